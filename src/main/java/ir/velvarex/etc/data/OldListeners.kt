package ir.velvarex.etc.data

import com.google.sgom2.EtcViewModel
import com.google.sgom2.FavoriteMenuViewModel
import com.google.sgom2.VehicleViewModel
import ir.velvarex.etc.model.HighwayToll
import ir.velvarex.etc.model.PriceDateList

/**
 * Shared state of the old version's screens: the view models the tabs of the ETC and traffic
 * screens share, the freeway tolls the server lists, and the selections the user makes.
 */
var favoriteMenuViewModel: FavoriteMenuViewModel? = null

var vehicleViewModel: VehicleViewModel? = null
    private set

@JvmName("putVehicleViewModel")
fun setVehicleViewModel(viewModel: VehicleViewModel?) {
    vehicleViewModel = viewModel
}

@JvmName("currentVehicleViewModel")
fun getVehicleViewModel(): VehicleViewModel? = vehicleViewModel

var etcViewModel: EtcViewModel? = null
    private set

@JvmName("putEtcViewModel")
fun setEtcViewModel(viewModel: EtcViewModel?) {
    etcViewModel = viewModel
}

/** Every freeway toll station the server lists (one entry per vehicle class). */
val HIGHWAY_TOLL = ArrayList<HighwayToll>()

/** The tolls between the freeway entry and exit the user picked. */
val SELECTED_HIGHWAY_TOLL = ArrayList<HighwayToll>()

/**
 * One row per freeway entry (by id, from 1): the freeway's name and, for each exit, the exit's id
 * and the toll station ids passed on the way.
 */
class FreewayRow(val id: Int, val name: String, val cell: List<Pair<Int, List<String>>>)

var freeWayMatrix: List<FreewayRow> = emptyList()

/** The traffic plan days the user picked to pay. */
val selected_Traffic_Plan_Inquiry_Item = ArrayList<PriceDateList>()

/** The plate letters with the plate colours of their plate type. */
val VEHICLE_PLATE_LETTERS: List<VehiclePlateLetter> = DataKt.PLATE_LETTERS.mapIndexed { i, letter ->
    val colors = when (letter.licencePlateName) {
        "ع" -> 0xFF000000.toInt() to 0xFFFFD600.toInt()
        "الف" -> 0xFFFFFFFF.toInt() to 0xFFD50000.toInt()
        "پ" -> 0xFFFFFFFF.toInt() to 0xFF2E7D32.toInt()
        else -> 0xFF000000.toInt() to 0xFFFFFFFF.toInt()
    }
    VehiclePlateLetter(if (i < 34) 1 else 11, letter.licencePlateName, letter.licencePlateId.toInt(), colors.first, colors.second)
}

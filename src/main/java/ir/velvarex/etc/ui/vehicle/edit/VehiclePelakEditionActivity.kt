/*
 * Lets the user edit a PlateProvider passed in the intent extra "VEHICLE_PELAK_KEY" and hands the
 * same object back under that key. onCreate reads the extra first, because the header title and
 * the choice of plate view both depend on isSavaari and vehiclePelaak. A CarPlate gets the
 * editable pelakViewSavaari, and anything else gets pelakViewMotori. In the savaari view, tapping
 * the alphabet part opens a bottom sheet whose list depends on the view's vehicle type, and the
 * chosen item is written back through onListItemClicked.
 */
package ir.velvarex.etc.ui.vehicle.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.sgom2.ActivityHelper
import com.google.sgom2.CarPlate
import com.google.sgom2.GenericListBottomSheetFragment
import com.google.sgom2.PlateProvider
import com.google.sgom2.VehiclePlate
import ir.velvarex.etc.R
import ir.velvarex.etc.customview.Motori
import ir.velvarex.etc.customview.Nezaami
import ir.velvarex.etc.customview.PelakHost
import ir.velvarex.etc.customview.SetPelakView
import ir.velvarex.etc.customview.SetPelakView.Companion.VehiclePelakType
import ir.velvarex.etc.customview.SetTextView
import ir.velvarex.etc.ui.model.GenericListBottomSheet
import ir.velvarex.etc.ui.model.PelakAlphabet
import ir.velvarex.etc.ui.model.createAndReturnDowlatiPelakDataSet
import ir.velvarex.etc.ui.model.createAndReturnDiplomaatPelakDataSet
import ir.velvarex.etc.ui.model.createAndReturnKeshaavarziPelakDataSet
import ir.velvarex.etc.ui.model.createAndReturnNezaamiPelakDataSet
import ir.velvarex.etc.ui.model.createAndReturnOmuumiPelakDataSet
import ir.velvarex.etc.ui.model.createAndReturnShakhsiPelakDataSet
import ir.velvarex.etc.ui.model.createAndReturnTaxiPelakDataSet
import ir.velvarex.etc.utlility.Utils
import ir.velvarex.etc.utlility.gone
import ir.velvarex.etc.utlility.visible

class VehiclePelakEditionActivity : AppCompatActivity(), SetPelakView.OnPelakAlphaabetClickListener,
    GenericListBottomSheetFragment.ItemSelectListener {

    /**
     * Assigned only in loadVehicleFromIntent, and only when the extra is a CarPlate or a
     * VehiclePlate; otherwise it stays unassigned, and reading it in setupPelakViews or
     * onConfirmClicked throws.
     */
    lateinit var vehiclePelaak: PlateProvider
    /**
     * Starts true and becomes false as soon as the extra is not a CarPlate, including a null
     * extra, even if the VehiclePlate cast that follows fails.
     */
    private var isSavaari = true

    /**
     * Called by the bottom sheet opened in showPelakDataSetSheet; it always writes into the
     * savaari view, then moves the keyboard to the third-digit field so typing continues after the
     * letter.
     */
    override fun onListItemClicked(fragmentTag: String, clickedItem: GenericListBottomSheet) {
        // Throws ClassCastException if the sheet delivers an item that is not a PelakAlphabet.
        val pelakAlphabet = clickedItem as PelakAlphabet

        findViewById<SetPelakView>(R.id.pelakViewSavaari).setAlphabetPart(clickedItem.title)
        Utils.showKeyBoard(
            this,
            findViewById<SetPelakView>(R.id.pelakViewSavaari).findViewById<EditText>(R.id.etThirdDigitVehicleType)
        )
    }

    /**
     * Hides the keyboard before the sheet opens so it does not cover the list.
     */
    override fun onPelakAlphaabetClicked() {
        Utils.hideSoftKeyBoard(
            findViewById<SetPelakView>(R.id.pelakViewSavaari)
        )

        // The view reports its type as an Int, so each branch compares against an enum ordinal; a
        // value matching none of the seven opens no sheet.
        when (findViewById<SetPelakView>(R.id.pelakViewSavaari).getPelakVehicleType()) {
            VehiclePelakType.SHAKHSHI.ordinal -> {
                showPelakDataSetSheet(createAndReturnShakhsiPelakDataSet())
            }
            VehiclePelakType.DOWLATI.ordinal -> {
                showPelakDataSetSheet(createAndReturnDowlatiPelakDataSet())
            }
            VehiclePelakType.DIPLOMAT.ordinal -> {
                showPelakDataSetSheet(createAndReturnDiplomaatPelakDataSet())
            }
            VehiclePelakType.NEZAAMI.ordinal -> {
                showPelakDataSetSheet(createAndReturnNezaamiPelakDataSet())
            }
            VehiclePelakType.OMUMI.ordinal -> {
                showPelakDataSetSheet(createAndReturnOmuumiPelakDataSet())
            }
            VehiclePelakType.KESHAAVARZI.ordinal -> {
                showPelakDataSetSheet(createAndReturnKeshaavarziPelakDataSet())
            }
            VehiclePelakType.TAXI.ordinal -> {
                showPelakDataSetSheet(createAndReturnTaxiPelakDataSet())
            }
        }
    }

    fun showPelakDataSetSheet(pelakAlphabetList: List<PelakAlphabet>) {
        // The sheet's factory takes strings, so the list travels as Gson JSON.
        val pelakAlphabetListJsonStr: String =
            Gson().toJson(pelakAlphabetList)

        val fragment = GenericListBottomSheetFragment.newInstance(
            "EMPTY_STRING",
            pelakAlphabetListJsonStr
        )

        fragment.show(supportFragmentManager, "GenericListBottomSheetFragment")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setupActivity(this)
        setContentView(R.layout.activity_vehicle_pelak_edition)

        // Must run before the two setup calls, which read isSavaari and vehiclePelaak.
        loadVehicleFromIntent()

        setupHeader()
        setupPelakViews()
    }

    /**
     * Exactly one of the two plate views is made visible; only the savaari view gets the alphabet
     * listener.
     */
    fun setupPelakViews() {
        if (!isSavaari) {
            findViewById<SetPelakView>(R.id.pelakViewSavaari).gone()
            findViewById<SetPelakView>(R.id.pelakViewMotori).visible()
            findViewById<SetPelakView>(R.id.pelakViewMotori).stylePelak(Motori(PelakHost.POST_ADDITION))
            findViewById<SetPelakView>(R.id.pelakViewMotori).setMotoriPelakViewEditable()
            findViewById<SetPelakView>(R.id.pelakViewMotori).updateMotoriVehiclePelak(
                vehiclePelaak
            )

            Utils.showKeyBoard(
                this,
                findViewById<SetPelakView>(R.id.pelakViewMotori).findViewById<EditText>(R.id.etThirdDigitsNumberMotori)
            )
        } else {
            findViewById<SetPelakView>(R.id.pelakViewSavaari).setOnAlphabetClickListener(this)
            findViewById<SetPelakView>(R.id.pelakViewSavaari).visible()
            // Forces the NEZAAMI type, so the first alphabet tap shows the Nezaami data set unless
            // the view later changes its type.
            findViewById<SetPelakView>(R.id.pelakViewSavaari).setPelakVehicleType(
                VehiclePelakType.NEZAAMI.ordinal,
                PelakHost.ADAPTER
            )
            findViewById<SetPelakView>(R.id.pelakViewSavaari).stylePelak(Nezaami(PelakHost.POST_ADDITION))
            findViewById<SetPelakView>(R.id.pelakViewSavaari).setPelakViewEditable()
            findViewById<SetPelakView>(R.id.pelakViewSavaari).updateVehiclePelak(vehiclePelaak)
            // Focuses the two-digit field and asks for the soft keyboard implicitly; the !! throws
            // if INPUT_METHOD_SERVICE returns null.
            findViewById<SetPelakView>(R.id.pelakViewSavaari).findViewById<EditText>(R.id.etTwoDigitsNumber).apply {
                requestFocus()
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)!!.showSoftInput(
                    this,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }

            findViewById<SetPelakView>(R.id.pelakViewMotori).gone()
        }
    }

    fun setupHeader() {
        findViewById<SetTextView>(R.id.tvPageName).setText(getPageTitle())
        findViewById<ImageView>(R.id.ivPageIcon).setImageResource(R.drawable.ic_vehicle)
        findViewById<View>(R.id.ivBack).setOnClickListener { onBackPressed() }
    }


    fun loadVehicleFromIntent() {
        val serializable = intent.getSerializableExtra("VEHICLE_PELAK_KEY")
        // A failed cast is caught here, leaving vehiclePelaak unassigned while isSavaari may
        // already be false.
        runCatching {
            // For example, a null extra is not a CarPlate, so it takes this branch, and casting
            // null to the non-null VehiclePlate throws.
            if (serializable !is CarPlate) {
                isSavaari = false
                vehiclePelaak = serializable as VehiclePlate
            } else {
                vehiclePelaak = serializable
            }
        }
    }

    /**
     * Returns whatever object vehiclePelaak holds, under the same key it arrived with, and then
     * closes the screen.
     */
    fun onConfirmClicked(view: View) {
        if (isSavaari)
            setResult(RESULT_OK, Intent().putExtra("VEHICLE_PELAK_KEY", vehiclePelaak))
        else
            setResult(RESULT_OK, Intent().putExtra("VEHICLE_PELAK_KEY", vehiclePelaak))
        finish()
    }

    fun getPageTitle(): String {
        // The title string is picked from isSavaari, so it is correct only after
        // loadVehicleFromIntent has run.
        return if (isSavaari) getString(R.string.edition_vehicle_vehicle_type)
        else getString(R.string.edition_vehicle_savaari_type)
    }

    companion object
}

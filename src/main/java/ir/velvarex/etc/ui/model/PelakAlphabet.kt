package ir.velvarex.etc.ui.model

import com.google.gson.JsonDeserializer

// The letters a plate of each kind may carry, in the order of data/DataKt.PLATE_LETTERS, for the
// letter bottom sheet; Java calls them as PelakAlphabetKt.createAndReturnShakhsiPelakDataSet().

fun createAndReturnShakhsiPelakDataSet(): List<PelakAlphabet> = listOf(
    Be(), Jim(), Daal(), Sin(), Taa(), Ghaaf(), Laam(), Mim(), Noon(), Vaav(), HeDoCheshm(), Ye(),
    JaanbaazaanAlphabet()
)

fun createAndReturnDowlatiPelakDataSet(): List<PelakAlphabet> = listOf(Alef(), Tashriifat())

fun createAndReturnDiplomaatPelakDataSet(): List<PelakAlphabet> = listOf(
    A(), B(), C(), D(), E(), F(), G(), H(), I(), J(), K(), L(), M(), N(), O(), P(), T(), U(), V(),
    W(), X(), Y(), Z()
)

fun createAndReturnNezaamiPelakDataSet(): List<PelakAlphabet> = listOf(
    Pe(), Che(), He(), Khe(), DaalZaal(), Zhe(), Shin(), Zaad(), Zaaad(), Ghein(), Fe(), Gaaf()
)

fun createAndReturnOmuumiPelakDataSet(): List<PelakAlphabet> = listOf(Ein())

fun createAndReturnKeshaavarziPelakDataSet(): List<PelakAlphabet> = listOf(Kaaf())

fun createAndReturnTaxiPelakDataSet(): List<PelakAlphabet> = listOf(Te())

/**
 * Reads a bottom-sheet item back from its JSON by its type, the simple name of its class in this
 * package (Alef, Be, JaanbaazaanAlphabet ...). Items whose type is not such a class come back as null.
 */
fun createAndReturnPelakAlphabetDeserializer(): JsonDeserializer<GenericListBottomSheet> =
    JsonDeserializer { json, _, _ ->
        val type = json?.asJsonObject?.get("type")?.asString ?: return@JsonDeserializer null
        try {
            val cls = Class.forName("ir.velvarex.etc.ui.model.$type")
            if (GenericListBottomSheet::class.java.isAssignableFrom(cls) &&
                !java.lang.reflect.Modifier.isAbstract(cls.modifiers)
            ) {
                cls.getDeclaredConstructor().newInstance() as GenericListBottomSheet
            } else {
                null
            }
        } catch (e: ClassNotFoundException) {
            null
        }
    }

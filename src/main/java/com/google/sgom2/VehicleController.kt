/*
 * submitVehicle and save both build a VehicleCard and hand it to send. send posts the plate,
 * class, title, VIN, plate type and userVehicleId, and on success stores the card on the phone and
 * closes the screen. The photo travels only in the stored card, as JPEG bytes. openCamera and the
 * host screen's result callbacks share cameraRequestCode.
 */
package com.google.sgom2

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import cn.pedant.SweetAlert.SweetAlertDialog
import ir.velvarex.etc.data.PlateLetter
import ir.velvarex.etc.data.VehiclePlateType
import ir.velvarex.etc.data.VehicleClass
import ir.velvarex.etc.model.VehicleCard
import java.io.ByteArrayOutputStream

/**
 * The old vehicle register and update screens: registers a vehicle with the server
 * ("tmsVehicleRegister", which answers its userVehicleId) or updates it ("tmsVehicleUpdate"),
 * keeps the card on the phone, and takes the photo of the vehicle card.
 */
class VehicleController(private val activity: Activity) {
    /**
     * The same code tags both the permission request and the camera launch, so the host tells them
     * apart by which callback fires.
     */
    val cameraRequestCode = 1

    fun cameraRequestCode(): Int = cameraRequestCode

    fun showMessage(title: String, message: String) = dialog(title, message, SweetAlertDialog.NORMAL_TYPE)

    fun showError(title: String, message: String) = dialog(title, message, SweetAlertDialog.ERROR_TYPE)

    private fun dialog(title: String, message: String, type: Int) {
        val dialog = SweetAlertDialog(activity, type)
        dialog.setTitleText(title)
        dialog.setContentText(message)
        dialog.setConfirmText("تایید")
        dialog.setConfirmClickListener { dialog.dismiss() }
        dialog.show()
    }

    fun submitVehicle(vehicleClass: VehicleClass, title: String, vin: String?, image: Bitmap?, plate2Num: String,
                      letter: PlateLetter, plate3Num: String, plateIr: String, plateType: VehiclePlateType) {
        // Id 0 and an empty userVehicleId mark a new card; the server's answer fills the
        // userVehicleId in send.
        val card = VehicleCard(0, vehicleClass, title, vin, plate2Num, letter, plate3Num, plateIr, plateType.plateTypeId, "", bytes(image))
        send("tmsVehicleRegister", card)
    }

    fun save(id: Long, vehicleClass: VehicleClass, title: String, vin: String?, image: Bitmap?, plate2Num: String,
             letter: PlateLetter, plate3Num: String, plateIr: String, plateTypeId: Int, userVehicleId: String) {
        val card = VehicleCard(id, vehicleClass, title, vin, plate2Num, letter, plate3Num, plateIr, plateTypeId, userVehicleId, bytes(image))
        send("tmsVehicleUpdate", card)
    }

    private fun send(service: String, card: VehicleCard) {
        // The image bytes are not sent; the request carries only these six fields.
        val request = mapOf("pelakNo" to OldServices.plate(card), "vehicleClassId" to card.vehicleClass.vehicleClassId,
            "vehicleTitle" to card.vehicleTitle, "vin" to card.vehicleVIN, "plateTypeId" to card.plateType,
            "userVehicleId" to card.userVehicleId)
        OldServices.post(activity, service, request, { json ->
            card.userVehicleId = json.get("userVehicleId")?.asString ?: card.userVehicleId
            VehicleHelper.saveCard(activity, card)
            AppLogger.showToast(OldServices.message(json))
            activity.finish()
        })
    }

    /**
     * A null bitmap gives null bytes, so the card keeps no photo; otherwise JPEG at quality 90.
     */
    private fun bytes(image: Bitmap?): ByteArray? = image?.let {
        val out = ByteArrayOutputStream()
        it.compress(Bitmap.CompressFormat.JPEG, 90, out)
        out.toByteArray()
    }

    /** Opens the camera for the vehicle card's photo, asking for the permission first. */
    fun openCamera() {
        // Without the permission this call only asks for it and does not open the camera; the
        // camera is opened by a later openCamera call.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), cameraRequestCode)
        } else {
            // The photo comes back to the activity's onActivityResult under cameraRequestCode.
            activity.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraRequestCode)
        }
    }
}

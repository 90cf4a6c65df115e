package com.google.sgom2

import kotlin.Unit
import android.app.Activity
import com.google.gson.Gson
import com.google.gson.JsonObject
import cn.pedant.SweetAlert.SweetAlertDialog
import ir.velvarex.etc.G
import ir.velvarex.etc.model.VehicleCard
import ir.velvarex.etc.R
import ir.velvarex.etc.network.Response
import ir.velvarex.etc.network.WebServices
import java.util.concurrent.Executors

/**
 * The old version's server calls: WebServices' blocking TMS calls run on one background thread,
 * and the JSON answer of a successful reply comes back on the main thread. A timeout (null), an
 * error reply or a refusal (actionCode other than "0") is shown to the user, with the server's
 * actionMessage when it sends one.
 */
object OldServices {
    private val executor = Executors.newFixedThreadPool(1)

    fun post(activity: Activity, key: String, body: Any, onResult: (JsonObject) -> Unit, onError: (() -> Unit)? = null) =
        run(activity, { WebServices.Companion().callPostService(activity, key, body) }, onResult, onError)

    fun get(activity: Activity, key: String, onResult: (JsonObject) -> Unit, onError: (() -> Unit)? = null) =
        run(activity, { WebServices.Companion().callGetService(activity, key) }, onResult, onError)

    /** onError, when given, replaces the error message shown to the user. */
    fun run(activity: Activity, call: () -> Response<JsonObject>?, onResult: (JsonObject) -> Unit, onError: (() -> Unit)?) {
        executor.execute {
            val response = try { call() } catch (e: Exception) { null }
            activity.runOnUiThread {
                if (activity.isFinishing) return@runOnUiThread
                when {
                    response != null && response.code in 200..299 && succeeded(response.result) -> onResult(response.result)
                    onError != null -> onError()
                    response == null -> showMessage(activity, AppUtils.getString(R.string.timedoutError))
                    else -> showMessage(activity, message(response.result))
                }
            }
        }
    }

    /** The old server answers 200 with its actionCode: "0" is success, any other code a refusal. */
    fun succeeded(json: JsonObject): Boolean =
        json.get("actionCode")?.takeIf { it.isJsonPrimitive }?.asString.let { it == null || it == "0" }

    /** The "message" of an error answer, or the generic network error text. */
    fun message(json: JsonObject?): String =
        (json?.get("actionMessage") ?: json?.get("message"))?.takeIf { it.isJsonPrimitive }?.asString
            ?: AppUtils.getString(R.string.NetworkException)

    /** The answer read as one of the old version's response models. */
    fun <T> read(json: JsonObject, cls: Class<T>): T = Gson().fromJson(json, cls)

    /** The trace number and request date the old requests carry. */
    fun traceNumber(): Long = System.currentTimeMillis() % 1_000_000_000L

    fun requestDate(): String = AppUtils.getCurrentPersianDate()

    /** The user's mobile number as the old version keeps it. */
    fun mobile(): String = G.preferences.getString("MOBILE", "") ?: ""

    /** A plate as the old requests send it: two digits, letter id, three digits, Iran code. */
    fun plate(card: VehicleCard): String =
        card.plate2Num + card.plateLetter.licencePlateId + card.plate3Num + card.plateIR

    /** Shows a message in the old screens' alert dialog. */
    fun showMessage(activity: Activity, message: String, type: Int = SweetAlertDialog.NORMAL_TYPE) {
        if (activity.isFinishing) return
        val dialog = SweetAlertDialog(activity, type)
        dialog.setTitleText("")
        dialog.setContentText(message)
        dialog.setConfirmText("تایید")
        dialog.setConfirmClickListener { dialog.dismiss() }
        dialog.show()
    }
}

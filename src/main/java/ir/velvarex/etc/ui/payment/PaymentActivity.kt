/*
 * Screen for paying by scanning a QR code with the camera, by NFC or by merchant code, with the
 * payment work itself handed to PaymentController. On create it builds the controller and a first
 * scanner view, then checks camera permission. Without permission it shows a dialog that leads to
 * the system request; with permission it starts the QR scanner, which puts a new QR-only view into
 * mScannerView and the content frame. onResume starts the camera on whatever view mScannerView
 * holds, onPause stops it, and a decoded result stops the camera and passes its text to the
 * controller. Exceptions in setup, flash, NFC and help are caught and logged.
 */
package ir.velvarex.etc.ui.payment

import android.Manifest
import android.content.pm.PackageManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.sgom2.AppUtils
import com.google.sgom2.AppLogger
import com.google.sgom2.HelpCommands
import com.google.sgom2.ConnectivityHelper
import com.google.shared.PaymentController
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import cn.pedant.SweetAlert.SweetAlertDialog
import ir.velvarex.etc.R
import ir.velvarex.etc.base.BaseActivity
import me.dm7.barcodescanner.zxing.ZXingScannerView

class PaymentActivity : BaseActivity(), ZXingScannerView.ResultHandler {

    private lateinit var paymentController: PaymentController
    private lateinit var mScannerView: ZXingScannerView
    /**
     * Holds the value the next toggle will apply, not the current flash state, so the first tap
     * turns the flash on.
     */
    private var flashOn = true

    private val cameraRequestCode = 1

    override fun customizeOnCreate() {
        setContentView(R.layout.payment_page)
        initScanner()
        setupClickListeners()
    }

    private fun initScanner() {
        try {
            paymentController = PaymentController(this)
            // Created before the permission check so that onResume and onPause find an initialized
            // view even while permission is still missing; startQrScanner later replaces it with
            // the view that is actually shown.
            mScannerView = ZXingScannerView(this)
            checkCameraPermission()
            HelpCommands.reset()

        } catch (e: Exception) {
            AppLogger.logError(
                "", AppUtils.getString(R.string.PaymentActivity_paymentInitial_Exception),
                e
            )
        }
    }

    private fun setupClickListeners() {
        findViewById<FloatingActionButton>(R.id.fabBack).setOnClickListener {
            AppUtils.hideKeyboard(this)
            onBackPressed()
        }
        findViewById<FloatingActionButton>(R.id.fabHelp).setOnClickListener {
            showHelpCommands()
        }
        findViewById<FloatingActionButton>(R.id.bLightCamera).setOnClickListener {
            toggleFlash()
        }
        findViewById<MaterialButton>(R.id.bNFCPayment).setOnClickListener {
            checkNfcPayment()
        }
        findViewById<MaterialButton>(R.id.bMerchantCodePayment).setOnClickListener {
            paymentController.startMerchantCodePayment()
        }
    }


    override fun handleResult(rawResult: Result) {
        // Stopping first keeps further scans from calling back while this code is handled;
        // scanning does not restart here, only on the next onResume.
        mScannerView.stopCamera()
        val code = rawResult.text
        paymentController.processCode(code)
    }

    override fun onPause() {
        super.onPause()
        mScannerView.stopCamera()
    }

    private fun showCameraPermissionDialog() {
        val alertDialog = SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
        alertDialog.setCancelable(true)
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.setTitleText("")
        alertDialog.setContentText(AppUtils.getString(R.string.payment_camera_permission))
        alertDialog.setConfirmText("پذیرفتن")
        alertDialog.show()
        // Confirming closes the dialog and starts the system request, whose answer arrives in
        // onRequestPermissionsResult; cancelling the dialog leaves the permission unrequested.
        alertDialog.setConfirmClickListener {
            alertDialog.hide()
            alertDialog.dismiss()
            requestCameraPermission()
        }
    }

    private fun requestCameraPermission() {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), cameraRequestCode)
    }

    private fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            showCameraPermissionDialog()
        } else {
            startQrScanner()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            cameraRequestCode -> {
                // The request asked only for CAMERA, so index 0 holds its answer; the empty check
                // covers a request that returned no results, which is then treated as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startQrScanner()
                } else {
                    AppLogger.showToast(AppUtils.getString(R.string.payment_camera_permission))
                }
            }
        }
    }

    private fun toggleFlash() {
        try {
            // Assigns the pending value, then flips it, so taps alternate on and off; if the
            // setter throws, flashOn is not flipped and the next tap tries the same value again.
            mScannerView.flash = flashOn
            flashOn = !flashOn
        } catch (e: Exception) {
            AppLogger.logError(
                "", AppUtils.getString(R.string.PaymentActivity_turnOnOff_Exception),
                e
            )
        }
    }

    private fun startQrScanner() {
        try {
            // The replacement view accepts QR codes only, so other barcode formats in front of the
            // camera are ignored.
            mScannerView = ZXingScannerView(this)
            val formats: ArrayList<BarcodeFormat> = ArrayList()
            formats.add(BarcodeFormat.QR_CODE)
            mScannerView.setFormats(formats)
            val fl = findViewById<FrameLayout>(R.id.flPaymentContent)
            fl.addView(mScannerView)
        } catch (e: Exception) {
            AppLogger.logError(
                "", AppUtils.getString(R.string.PaymentActivity_paymentQrScan_Exception),
                e
            )
        }
    }

    private fun checkNfcPayment() {
        try {
            val status = ConnectivityHelper.getNfcState(this)
            // A status of 1 leads to the turn-on-NFC message and 2 to the not-supported toast; any
            // other value starts the NFC payment.
            when (status) {
                1 -> paymentController.showMessage(AppUtils.getString(R.string.turn_on_nfc))
                2 -> AppLogger.showToast(AppUtils.getString(R.string.error_not_support_nfc))
                else -> paymentController.startNfcPayment()
            }
        } catch (e: Exception) {
            AppLogger.logError(
                "", AppUtils.getString(R.string.PaymentActivity_nfcPayment_Exception),
                e
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The handler is set before the camera starts so that decoded results reach handleResult.
        mScannerView.setResultHandler(this)
        mScannerView.startCamera()
    }

    private fun showHelpCommands() {
        try {
            // Shows four help steps; the counts, views, empty titles and help texts are parallel
            // arrays in the same order: header, scan area, merchant-code button, NFC button.
            HelpCommands.show(
                this, 4, intArrayOf(
                    2,
                    2,
                    2,
                    2
                ),
                arrayOf(
                    findViewById<RelativeLayout>(R.id.rl_header),
                    findViewById<RelativeLayout>(R.id.rlScan),
                    findViewById<MaterialButton>(R.id.bMerchantCodePayment),
                    findViewById<MaterialButton>(R.id.bNFCPayment)
                ),
                arrayOf("", "", "", ""),
                arrayOf(
                    AppUtils.getString(R.string.payment_page_tvTitle_help),
                    AppUtils.getString(R.string.payment_page_rlScan_help),
                    AppUtils.getString(R.string.payment_page_bMerchantCodePayment_help),
                    AppUtils.getString(R.string.payment_page_bNFCPayment_help)
                )
            )
        } catch (e: Exception) {
            AppLogger.logError(
                "", AppUtils.getString(R.string.PaymentActivity_showHelpCommands_Exception),
                e
            )
        }
    }
}

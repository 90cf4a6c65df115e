/*
 * Runs an insurance purchase inside a WebView and links it to the app's native payment flow. On
 * create it asks InsurancePaymentController for an insurance token. When the view model publishes
 * that token, the WebView is configured and the token fields are sent as a form POST through Ion;
 * the returned HTML is then loaded into the WebView. When the page navigates to a URL containing
 * resultUrlMarker, its amount, trace number and description feed a pre-invoice sheet, and the
 * chosen PaymentType either calls payInsurance directly or first goes through a gateway whose
 * result returns via onActivityResult and onPaymentData. The payment outcome observed from the
 * view model is POSTed to resultPageUrl, while file inputs in the page are served by a
 * camera-or-gallery chooser whose URIs go back through filePathCallback.
 */
package ir.velvarex.etc.ui.insurances.bimeDotCom

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.google.sgom2.ActivityHelper
import com.google.sgom2.ApiRequests
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import com.google.sgom2.GatewayPayment
import com.google.sgom2.PaymentResultHandler
import com.google.sgom2.InsuranceBimeDotComViewModel
import com.google.sgom2.InsurancePaymentController
import com.google.sgom2.PaymentDataListener
import com.google.sgom2.PaymentGateway
import com.google.sgom2.PaymentType
import com.google.sgom2.PreInvoiceBottomSheetFragment
import com.google.sgom2.WebAppInterface
import com.google.sgom2.WebViewHelperKt.createWebViewClient
import com.google.sgom2.WebViewHelperKt.configureWebView

import com.koushikdutta.ion.Ion

import ir.velvarex.etc.R
import ir.velvarex.etc.customview.SetLoadingDialog
import ir.velvarex.etc.customview.SetTextView
import ir.velvarex.etc.model.SetPaymentData
import ir.velvarex.etc.model.setPlus.MacsInsuranceGetTokenData

import java.io.File
import java.io.IOException
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date

import org.koin.android.viewmodel.ext.android.viewModel

class InsuranceBimeDotComActivity : AppCompatActivity(),
    PreInvoiceBottomSheetFragment.PaymentSelectionListener, PaymentDataListener {

    /**
     * Pending WebView file-chooser callback, held from onShowFileChooser until
     * onFileChooserResult. Every path that consumes it invokes it and then sets it to null, so the
     * page is never left waiting and a later chooser starts clean.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Holds the "file:"-prefixed path of the temp file the camera intent writes into. It is not
     * cleared after a result, so it stays non-null for later chooser sessions.
     */
    private var cameraPhotoPath: String? = null
    /**
     * Byte length of the camera file, read on each chooser result. The temp file is created empty,
     * so a non-zero length means the camera actually saved a photo, which then takes precedence
     * over gallery picks.
     */
    private var cameraPhotoLength: Long = 0
    /**
     * Request code that ties the chooser launch to onActivityResult. Results with any other code
     * are treated as payment gateway results.
     */
    private val fileChooserRequestCode = 1
    /**
     * Decoded invoice description, filled by parseRedirectParams and shown in the pre-invoice
     * sheet and sent with payInsurance.
     */
    private var description = ""
    /**
     * Trace number taken from the redirect URL; it is sent with every payInsurance call and echoed
     * in the result POST.
     */
    private var traceNumber = ""
    /**
     * Read from intent extras by readServiceType; it stays -1 when the extra is absent and is then
     * passed as-is to the token request and payInsurance.
     */
    private var serviceType = -1
    /**
     * Set to 0 or 1 in startPayment and read back in onPaymentData, so a gateway result is routed
     * by the type chosen before the gateway launched.
     */
    private var paymentType = -1
    private lateinit var controller: InsurancePaymentController
    private var resultPageUrl = "https://restcore.bimeh.com/payment/result"
    /**
     * Any WebView navigation whose URL contains this substring is treated as the invoice redirect
     * instead of being loaded.
     */
    private var resultUrlMarker = "setapp"
    private val viewModel: InsuranceBimeDotComViewModel by viewModel()

    companion object {
        // Puts serviceType into a nested Bundle under the activity's bundle key; readServiceType
        // reads the same two keys, so both sides must change together.
        fun createIntent(context: Context, serviceType: Int): Intent {
            val bundle = Bundle()
            bundle.putInt(
                "InsuranceBimeDotComActivity_serviceType",
                serviceType
            )
            return Intent(context, InsuranceBimeDotComActivity::class.java).apply {
                putExtra(
                    "InsuranceBimeDotComActivity_BUNDLE_KEY",
                    bundle
                )
            }
        }
    }

    /**
     * When no callback is pending, the result goes to the superclass. Otherwise a result with
     * neither intent data nor a camera path answers null. On RESULT_OK a non-empty camera file
     * wins; failing that, clip data yields one URI per item and a single pick yields its data
     * string. For example, three gallery images with an empty camera file give three URIs. A
     * non-OK result delivers an empty array, and any exception delivers null.
     */
    fun onFileChooserResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            if (filePathCallback == null) {
                super.onActivityResult(requestCode, resultCode, data)
                return
            }
            // cameraPhotoPath!! throws when no camera file was ever prepared; the failure is only
            // logged, and cameraPhotoLength keeps its previous value.
            try {
                val filePath =
                    cameraPhotoPath!!.replace("file:", "")
                val imageFile = File(filePath)
                cameraPhotoLength = imageFile.length()
            } catch (e: Exception) {
                AppLogger.logError("", "Error while opening image file", e)
            }
            // Neither a returned intent nor a camera file exists, so the chooser is treated as
            // cancelled.
            if (data == null && cameraPhotoPath == null) {
                filePathCallback!!.onReceiveValue(null)
                filePathCallback = null
                return
            }
            var dataString: String? = null
            var clipDataItemCount = 0
            var data_clipData: ClipData? = null
            // A camera-only result can arrive with a null intent, which makes data!! throw here;
            // clip data then stays null.
            try {
                data_clipData = data!!.clipData
            } catch (e: Exception) {
                AppLogger.logError("", "data!!.clipData Exception : \n", e)
            }
            // A single selection arrives as dataString, while a multiple selection arrives as
            // clipData with itemCount entries.
            if (data_clipData == null && data?.dataString != null) {
                dataString = data.dataString
                dataString!!.length
            } else if (data_clipData != null) {
                clipDataItemCount = data_clipData.itemCount
            }
            var dataUris: MutableList<Uri> = mutableListOf()
            // For a non-OK result nothing is added, so the page receives an empty array rather
            // than null.
            if (resultCode == Activity.RESULT_OK) {
                if (cameraPhotoLength != 0L) {
                    if (cameraPhotoPath != null) {
                        dataUris = mutableListOf(Uri.parse(cameraPhotoPath))
                    }
                } else {
                    // If data is null here, data!! throws and the outer handler answers the
                    // callback with null.
                    if (data!!.clipData == null) {
                        dataUris = mutableListOf(Uri.parse(data.dataString))
                    } else {
                        for (i in 0 until clipDataItemCount) {
                            val path = data_clipData!!.getItemAt(i)
                            dataUris.add(path.uri)
                        }
                    }
                }
            }
            // The callback is answered once and cleared; a later chooser depends on the field
            // being null or already answered.
            filePathCallback!!.onReceiveValue(dataUris.toTypedArray())
            filePathCallback = null
        } catch (e: Exception) {
            // The error path still answers and clears the callback so the page's file input does
            // not hang.
            AppLogger.logError("", AppUtils.getString(R.string.error_at_the_time_of_receiving), e)
            filePathCallback!!.onReceiveValue(null)
            filePathCallback = null
        }
    }

    /**
     * Called by the pre-invoice sheet with the amount and the payment type the user picked.
     */
    override fun onPaymentConfirmed(amount: Long, setPaymentType: PaymentType) {
        AppLogger.debug("EntertainmentActivity onPayClicked = $amount , $setPaymentType")
        startPayment(amount, setPaymentType)
    }

    /**
     * Ewallet calls payInsurance at once with servicePrice and an empty transaction number.
     * Shaparaki and EwalletRemainShaparaki both launch the gateway with the sheet's amount, tagged
     * 1 and 0 respectively. That tag decides which branch handleSetPaymentResponse takes when the
     * gateway reports back. Other types do nothing.
     */
    fun startPayment(amount: Long, setPaymentType: PaymentType) {
        try {
            when (setPaymentType) {
                PaymentType.Ewallet -> {
                    paymentType = 0
                    controller.payInsurance(
                        traceNumber, servicePrice, description,
                        paymentType, "",
                        serviceType
                    )
                }

                PaymentType.Shaparaki -> {
                    paymentType = 1
                    GatewayPayment(PaymentGateway.PelvoLor).pay(
                        this,
                        paymentType, amount, this
                    )
                }

                PaymentType.EwalletRemainShaparaki -> {
                    paymentType = 0
                    GatewayPayment(PaymentGateway.PelvoLor).pay(
                        this,
                        paymentType, amount, this
                    )
                }

                else -> {
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.couldn_t_get_payment_type), e)
        }
    }

    /**
     * Gateway result callback; it uses the paymentType field stored when the gateway was launched.
     */
    override fun onPaymentData(response: SetPaymentData) {
        handleSetPaymentResponse(paymentType, response)
    }

    /**
     * Branch 0 pays with an empty transaction number, and branch 1 forwards the gateway's
     * ewalletTransactionNumber. Any other value, such as -1 when no payment was started, does
     * nothing.
     */
    fun handleSetPaymentResponse(paymentType: Int, setPaymentData: SetPaymentData) {
        try {
            AppLogger.debug("EntertainmentActivity observerSetPaymentHandlerResponse paymentType = $paymentType")
            AppLogger.debug("EntertainmentActivity observerSetPaymentHandlerResponse mplPaymentData = $setPaymentData")
            when (paymentType) {
                0 -> {
                    controller.payInsurance(
                        traceNumber, servicePrice, description, paymentType, "",
                        serviceType
                    )
                }

                1 -> {
                    controller.payInsurance(
                        traceNumber, servicePrice, description, paymentType,
                        setPaymentData.ewalletTransactionNumber,
                        serviceType
                    )
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.unknown_error_while_payment_response),
                e
            )
        }
    }

    /**
     * Results for the chooser request code go to the file handler. Any other result is passed to
     * PaymentResultHandler only when it carries data, so a data-less gateway return produces no
     * payment callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            fileChooserRequestCode -> {
                onFileChooserResult(requestCode, resultCode, data)
            }

            else -> {
                if (data != null)
                    PaymentResultHandler.handleActivityResult(
                        this,
                        this,
                        requestCode,
                        resultCode,
                        data
                    )
            }
        }
    }

    /**
     * Everything after super is wrapped so a layout or setup failure is logged instead of
     * crashing; the screen then stays partially initialized.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            ActivityHelper.setupActivity(this)

            setContentView(R.layout.activity_general_web)

            initPage()
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_in_onCreate), e)
        }
    }

    /**
     * The back key only shows a toast and does not close the screen. The header back icon and
     * cancelling the loading dialog are the ways out.
     */
    override fun onBackPressed() {
        AppLogger.showToast(AppUtils.getString(R.string.first_make_stress_free))
    }

    /**
     * The order matters: the controller must exist before observers and the token request use it,
     * and serviceType must be read before requestServiceInfo sends it.
     */
    private fun initPage() {
        try {
            controller = InsurancePaymentController(this, viewModel)

            setupHeader()
            readServiceType()

            observeViewModel()
            requestServiceInfo()
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_initializing_page), e)
        }
    }

    /**
     * Fills the shared web-page header with icon, title and wallet balance, and makes the back
     * icon finish the activity.
     */
    private fun setupHeader() {
        try {
            val ivPageIcon = findViewById<ImageView>(R.id.ivPageIcon)
            ivPageIcon.setImageResource(R.drawable.insurance_fire_icon_green)
            val tvPageName = findViewById<SetTextView>(R.id.tvPageName)
            tvPageName.text = this@InsuranceBimeDotComActivity.getString(R.string.car_insurance)
            findViewById<View>(R.id.ivBack).setOnClickListener {
                finish()
            }
            val tvWalletDeposit = findViewById<SetTextView>(R.id.tvWalletDeposit)
            ActivityHelper.bindWalletDeposit(this@InsuranceBimeDotComActivity, tvWalletDeposit)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_setting_header), e)
        }
    }

    /**
     * serviceType is changed only when both the bundle and its key exist; otherwise it stays -1.
     */
    private fun readServiceType() {
        try {
            if (intent.getBundleExtra("InsuranceBimeDotComActivity_BUNDLE_KEY") != null) {
                val bundle =
                    intent.getBundleExtra("InsuranceBimeDotComActivity_BUNDLE_KEY")
                if (bundle != null) {
                    if (bundle.containsKey("InsuranceBimeDotComActivity_serviceType")) {
                        serviceType =
                            bundle.getInt(
                                "InsuranceBimeDotComActivity_serviceType",
                                -1
                            )
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.couldn_t_get_service_type_from_extras),
                e
            )
        }
    }

    private fun showInsuranceWebView(insuranceToken: MacsInsuranceGetTokenData) {
        try {
            setupWebView(insuranceToken)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.unexpected_error_occurred), e)
        }
    }


    /**
     * The token arrives asynchronously through the view model and is handled by
     * onInsuranceTokenReceived.
     */
    private fun requestServiceInfo() {
        try {
            controller.requestInsuranceToken(serviceType)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_requesting_service_info), e)
        }
    }

    /**
     * Each LiveData is reset to null right after its observer is attached. Both handlers ignore
     * null, so only values set after this point (the token reply and the payment outcome) trigger
     * work.
     */
    private fun observeViewModel() {
        try {
            viewModel.getInsuranceToken().observe(this) { insuranceToken ->
                onInsuranceTokenReceived(insuranceToken)
            }
            viewModel.setInsuranceToken(null)

            viewModel.getIsPaymentSuccessful().observe(this@InsuranceBimeDotComActivity) { isSuccess ->
                onPaymentResult(isSuccess)
            }
            viewModel.setIsPaymentSuccessful(null)

        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_setting_up_observers), e)
        }
    }

    /**
     * A null token, including the reset value from observeViewModel, is ignored.
     */
    private fun onInsuranceTokenReceived(insuranceToken: MacsInsuranceGetTokenData?) {
        try {
            AppLogger.debug("observerInsuranceBody = $insuranceToken")
            if (insuranceToken == null) return
            showInsuranceWebView(insuranceToken)
        } catch (e: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.error_observing_insurance_body),
                e
            )
        }
    }

    /**
     * A non-null outcome is POSTed to the result page, and then the reporting balance is
     * refreshed.
     */
    private fun onPaymentResult(isSuccess: Boolean?) {
        try {
            AppLogger.debug("observerIsPaymentSuccessful isSuccess = $isSuccess")
            if (isSuccess == null) return
            postResultToWebView(resultPageUrl, isSuccess, traceNumber)
            ApiRequests.fetchReportingBalance(this)
        } catch (e: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.error_observing_payment_result),
                e
            )
        }
    }

    /**
     * Builds a form body by hand, e.g. isSuccess=true&settracenumber=T1; the values are appended
     * without URL encoding and POSTed with UTF-8 bytes.
     */
    private fun postResultToWebView(url: String, isSuccess: Boolean, traceNumber: String) {
        try {
            val encodedData = StringBuilder()
            encodedData.append("isSuccess=").append(isSuccess).append("&")
            encodedData.append("settracenumber=").append(traceNumber)

            AppLogger.debug("gotoResultPage url = $url, postData = $encodedData")

            val webView = findViewById<WebView>(R.id.webView)
            webView.postUrl(url, encodedData.toString().toByteArray(Charsets.UTF_8))
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_posting_to_result_page), e)
        }
    }

    /**
     * Shows a cancellable loading dialog whose cancel closes the activity, then installs the URL
     * handler, file chooser, download handling, settings and the "Android" JavaScript bridge. The
     * token POST runs last, so the page loads into a fully configured WebView.
     */
    private fun setupWebView(insuranceToken: MacsInsuranceGetTokenData) {
        try {
// Initialize and show the loading dialog
            val loadingDialog = SetLoadingDialog(this)
            loadingDialog.showSetLoading()
            loadingDialog.setCanceledOnTouchOutside(true)
            loadingDialog.setCancelable(true)
            loadingDialog.setOnCancelListener {
                AppLogger.debug("loadingDialog.setOnCancelListener")
                finish()
            }
            val webView = findViewById<WebView>(R.id.webView)

            /* Call the extension function to set the web view client */
            webView.setWebViewClient(
                createWebViewClient(this,
                    loadingDialog
                ) { url ->
                    if (url.contains(resultUrlMarker)) {
                        // A URL containing resultUrlMarker is not loaded; its query becomes the
                        // pre-invoice. Every other URL is loaded in this same WebView.
                        parseRedirectParams(url)
                    } else {
                        findViewById<WebView>(R.id.webView).loadUrl(url)
                    }
                }
            )

            /* WebChrome Clients */
            webView.webChromeClient = object : WebChromeClient() {
                // Always returns true, which tells the WebView the callback was taken, even if
                // building the chooser throws. A previously pending callback is answered with null
                // first, so it is never dropped unanswered.
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {

                    try {
                        if (this@InsuranceBimeDotComActivity.filePathCallback != null) {
                            this@InsuranceBimeDotComActivity.filePathCallback!!.onReceiveValue(null)
                        }
                        this@InsuranceBimeDotComActivity.filePathCallback = filePathCallback
                        var takePictureIntent: Intent? =
                            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        // The camera option is offered only when some app handles image capture
                        // and a temp file could be created for EXTRA_OUTPUT.
                        if (takePictureIntent!!.resolveActivity(packageManager) != null) {
                            var photoFile: File? = null
                            try {
                                photoFile = createImageFile()
                                takePictureIntent.putExtra(
                                    "PhotoPath",
                                    cameraPhotoPath
                                )
                            } catch (ex: IOException) {
                                AppLogger.logError("", "Unable to create Image File", ex)
                            }

                            if (photoFile != null) {
                                cameraPhotoPath =
                                    "file:" + photoFile.absolutePath
                                takePictureIntent.putExtra(
                                    MediaStore.EXTRA_OUTPUT,
                                    Uri.fromFile(photoFile)
                                )
                            } else {
                                // Without a target file the camera intent is dropped, leaving
                                // gallery selection only.
                                takePictureIntent = null
                            }
                        }

                        // The gallery intent allows multiple openable images, which
                        // onFileChooserResult reads back through clipData.
                        val contentSelectionIntent =
                            Intent(Intent.ACTION_GET_CONTENT)
                        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
                        contentSelectionIntent
                            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                        contentSelectionIntent.type = "image/*"

                        // The camera intent, when present, is added as an extra initial choice
                        // beside the gallery picker.
                        val intentArray: Array<Intent?> =
                            if (takePictureIntent != null) {
                                arrayOf(takePictureIntent)
                            } else {
                                arrayOfNulls(0)
                            }

                        val chooserIntent = Intent(Intent.ACTION_CHOOSER)
                        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
                        chooserIntent.putExtra(
                            Intent.EXTRA_TITLE, "Image Chooser"
                        )
                        chooserIntent
                            .putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
                        // The result comes back under fileChooserRequestCode, which
                        // onActivityResult routes to onFileChooserResult.
                        startActivityForResult(
                            Intent.createChooser(
                                chooserIntent,
                                "Select images"
                            ),
                            fileChooserRequestCode
                        )
                    } catch (e: Exception) {
                        AppLogger.logError(
                            "",
                            AppUtils.getString(
                                R.string.error_auto_filling_text,
                            ), e
                        )
                    }
                    return true
                }
            }

            /* DownloadListener */
            findViewById<WebView>(R.id.webView).setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
                try {
                    AppLogger.debug("webView.setDownloadListener url = $url")
                    AppLogger.debug("webView.setDownloadListener userAgent = $userAgent")
                    AppLogger.debug("webView.setDownloadListener contentDisposition = $contentDisposition")
                    AppLogger.debug("webView.setDownloadListener mimetype = $mimetype")
                    AppLogger.debug("webView.setDownloadListener contentLength = $contentLength")

                    // Downloads are not saved here; the WebView loads whatever URL
                    // WebAppInterface.getDownloadUrl returns for the download URL.
                    findViewById<WebView>(R.id.webView).loadUrl(WebAppInterface.getDownloadUrl(url))
                } catch (e: Exception) {
                    AppLogger.logError(
                        "",
                        AppUtils.getString(R.string.error_handling_webview_error),
                        e
                    )
                }
            }

            /* WebView settings and JavaScript interface */
            val webSettings = findViewById<WebView>(R.id.webView)
            configureWebView(this@InsuranceBimeDotComActivity, webSettings)
            // Page scripts reach WebAppInterface under the JavaScript name "Android".
            findViewById<WebView>(R.id.webView).addJavascriptInterface(
                WebAppInterface(this@InsuranceBimeDotComActivity), "Android"
            )
            postTokenRequest(insuranceToken)
        } catch (e: Exception) {
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.error_loading_url_from_source), e
            )
        }
    }

    /**
     * Sends the four token fields as a form POST with Ion. On success the returned HTML is loaded
     * with redirectSuccess as its base URL, so relative links in the page resolve against that
     * address. The WebView calls are wrapped in runOnUiThread.
     */
    private fun postTokenRequest(insuranceToken: MacsInsuranceGetTokenData) {
        try {
            val url = insuranceToken.url
            val body = insuranceToken.body
            Ion.with(this)
                .load(url)
                .setBodyParameter("businessToken", body.businessToken)
                .setBodyParameter("userToken", body.userToken)
                .setBodyParameter("redirectUrl", body.redirectUrl)
                .setBodyParameter("redirectSuccess", body.redirectSuccess)
                .asString()
                .setCallback { e, result ->
                    try {
                        AppLogger.debug("e = $e")
                        AppLogger.debug("result = $result")

                        // On an error or an empty reply only a toast is shown; nothing is loaded
                        // into the WebView.
                        if (e != null || result == null) {
                            runOnUiThread {
                                AppLogger.showToast(AppUtils.getString(R.string.error_posting_token_request))
                            }
                            return@setCallback
                        }

                        runOnUiThread {
                            findViewById<WebView>(R.id.webView).loadDataWithBaseURL(
                                body.redirectSuccess,
                                result,
                                "text/html",
                                "UTF-8", null
                            )
                        }
                    } catch (e: Exception) {
                        AppLogger.logError(
                            "",
                            AppUtils.getString(R.string.error_posting_token_request),
                            e
                        )
                    }
                }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_loading_token_request), e)
        }
    }

    /**
     * Amount parsed from the redirect URL; it is shown on the pre-invoice sheet and passed to
     * payInsurance instead of the sheet's amount.
     */
    private var servicePrice: Long = 0

    /**
     * Each parameter is matched by a case-insensitive substring, the first match wins, and the
     * value is the text after its last "=". For example,
     * "?amount=150000&traceNumber=T1&description=Car%20fire" gives 150000, T1 and "Car fire". If
     * any of the three is missing nothing changes. A URL without "?" or a non-numeric amount
     * throws before any field is set, and the error is logged.
     */
    private fun parseRedirectParams(url: String) {
        try {
            val parts = url.split("?")
            val params = parts[1].split("&")
            val price = params.find { it.contains("amount", ignoreCase = true) }?.split("=")?.last()
            val tnc = params.find { it.contains("traceNumber", ignoreCase = true) }?.split("=")?.last()
            val desc = params.find { it.contains("description", ignoreCase = true) }?.split("=")?.last()
            if (price != null && desc != null && tnc != null) {
                servicePrice = price.toLong()
                traceNumber = tnc
                // A description that fails to decode becomes an empty string, and the sheet is
                // still shown.
                description = try {
                    URLDecoder.decode(desc, "UTF-8")
                } catch (e: Exception) {
                    AppLogger.logError("", AppUtils.getString(R.string.error_decoding_description), e)
                    ""
                }
                showPreInvoiceSheet()
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_parsing_redirect_params), e)
        }
    }


    /**
     * The sheet's confirmation returns through onPaymentConfirmed, which starts the payment.
     */
    private fun showPreInvoiceSheet() {
        try {
            val title = AppUtils.getString(R.string.insurance_payment)
            val preInvoiceSheet = PreInvoiceBottomSheetFragment
                .newInstance(title = title,
                description = description,
                servicePrice = servicePrice)
            preInvoiceSheet.show(supportFragmentManager, "PreInvoiceBottomSheetFragment")
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_failed_to_show_preinvoice), e)
        }
    }

    /**
     * Creates an empty, uniquely named JPEG in the app's external Pictures folder; createTempFile
     * adds random characters after the timestamp prefix. If that folder is unavailable (null), the
     * system temp directory is used. Any IOException is thrown to the chooser code, which then
     * drops the camera option.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmss").format(
                Date()
            )
        val imageFileName: String = "JPEG_" +
                timeStamp + "_"
        val storageDir: File? =
            getExternalFilesDir(
                Environment.DIRECTORY_PICTURES
            )

        AppLogger.debug("createImageFile storageDir = $storageDir")

        return File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )
    }

}

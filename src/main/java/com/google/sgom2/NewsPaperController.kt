/*
 * Drives the newspaper screens of an Activity. It fetches the issue list, the user's list for a
 * date and issue purchases through the setPlus network calls, then caches issue images under the
 * app cache directory. Each fetch shows the shared loading dialog and runs the call in a
 * background block. On code "00000" it hands the result to NewsDownloader.downloadListener on the
 * UI thread; other codes and exceptions end in an error dialog. List loads get a retry/cancel
 * alert that repeats the same load or finishes the Activity, while image downloads go through Ion,
 * retry on failure and report finished files by their name prefix.
 */
package com.google.sgom2

import android.app.Activity
import com.google.sgom2.AnalyticsKt.trackPayment
import com.koushikdutta.async.future.FutureCallback
import com.koushikdutta.ion.Ion
import com.koushikdutta.ion.ProgressCallback
import ir.velvarex.etc.G
import ir.velvarex.etc.R
import ir.velvarex.etc.model.NewsPaperReceipt
import ir.velvarex.etc.model.setPlus.GeneralResponse
import ir.velvarex.etc.model.setPlus.IssueData
import ir.velvarex.etc.model.setPlus.NpmsBuyIssueRequest
import ir.velvarex.etc.model.setPlus.NpmsBuyIssueResponse
import ir.velvarex.etc.model.setPlus.NpmsIssueListResponse
import ir.velvarex.etc.model.setPlus.NpmsMyListByDateResponse
import ir.velvarex.etc.nativeData.NewDataLib
import ir.velvarex.etc.network.setPlus.npmsBuyIssue
import ir.velvarex.etc.network.setPlus.npmsIssueList
import ir.velvarex.etc.network.setPlus.npmsMyListByDate
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

class NewsPaperController(val activity: Activity) {

    /**
     * One loading dialog is shared by every request of this controller; the success paths, the
     * error dialogs and AlertDialogRunnable all dismiss this same instance.
     */
    private var loadingDialog = ir.velvarex.etc.customview.SetLoadingDialog(activity)

    /**
     * Shows a list-load error as an alert with retry and cancel buttons. date records which load
     * failed: an empty string means the issue list, any other value means the my-list for that
     * date, and the confirm listener picks the retry from it.
     */
    class AlertDialogRunnable(
        val controller: NewsPaperController,
        private val title: String,
        private val message: String,
        val date: String
    ) : Runnable {
        override fun run() {
            // Dismissed here because the failed load had shown the loading dialog and no success
            // path ran to close it.
            controller.loadingDialog.dismissLoading();
            val dialogModel = DialogModel(
                DialogModel.DialogType.ALERT,
                title,
                message,
                "",
                AppUtils.getString(R.string.dialog_retry),
                AppUtils.getString(R.string.dialog_cancel),
                true
            )
            val dialog = SetDialog(controller.activity)
            dialog.setConfirmListener(AlertConfirmListener(this))
            dialog.setCancelListener(AlertCancelListener(this))
            dialog.setModel(dialogModel)
            dialog.initViews()
            dialog.applyModel()
            dialog.show()
        }
    }

    /**
     * Retry re-runs the load that failed, so a second failure shows another alert in the same way.
     */
    class AlertConfirmListener(private val runnable: AlertDialogRunnable) : SetDialog.ConfirmClickListener {
        override fun onSetDialogConfirmClicked(dialog: SetDialog) {
            if (runnable.date == "") {
                runnable.controller.loadIssueList()
            } else {
                runnable.controller.loadMyListByDate(runnable.date)
            }
        }
    }

    /**
     * Cancel ends the screen by finishing the Activity instead of leaving it without data.
     */
    class AlertCancelListener(private val runnable: AlertDialogRunnable) : SetDialog.CancelClickListener {
        override fun onSetDialogCancelClicked(dialog: SetDialog) {
            runnable.controller.activity.finish()
        }
    }

    /**
     * Fetches the issue list. On code "00000" the result's data goes to onIssueListLoaded;
     * otherwise the code is passed to trackPayment and shown in a retry alert with an empty date,
     * so retry calls this method again. A null result or data throws inside the try and ends in
     * the generic retry message.
     */
    fun loadIssueList() {
        loadingDialog.showSetLoading()
        AppUtils.runInBackground {
            try {
                val npmsIssueListResponse: GeneralResponse<NpmsIssueListResponse?> =
                    npmsIssueList(activity)
                if (npmsIssueListResponse.code == "00000") {
                    val data = npmsIssueListResponse.result?.data!!
                    // The listener is UI code, so the dismiss and the callback are posted to the
                    // UI thread from the background block.
                    activity.runOnUiThread {
                        loadingDialog.dismissLoading()
                        NewsDownloader.downloadListener?.onIssueListLoaded(data)
                    }
                } else {
                    trackPayment(activity, npmsIssueListResponse.code)
                    showErrorDialogWithDate(
                        AppUtils.getString(R.string.msg_error_code) + " " + npmsIssueListResponse.code,
                        npmsIssueListResponse.message
                    )
                }
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.msg_error_issue_list), e)
                showErrorDialogWithDate("", AppUtils.getString(R.string.msg_error_loading_retry))
            }
        }
    }

    /**
     * Buys one issue with the given payment type and transaction number. On success the receipt
     * pairs the local issueData.price with the server's traceNumber and data. Errors use
     * showErrorDialog, which has no retry button, so a failed purchase is not sent again from
     * here.
     */
    fun buyIssue(
        issueData: IssueData,
        paymentType: Int,
        transactionNumber: String
    ) {
        loadingDialog.showSetLoading()
        AppUtils.runInBackground {
            try {
                val buyIssueRequest =
                    NpmsBuyIssueRequest(
                        issueData.id,
                        issueData.fileDate,
                        paymentType,
                        transactionNumber
                    )
                val npmsBuyIssueResponse: GeneralResponse<NpmsBuyIssueResponse?> =
                    npmsBuyIssue(activity, buyIssueRequest)
                if (npmsBuyIssueResponse.code == "00000") {
                    val buyIssueResponse: NpmsBuyIssueResponse = npmsBuyIssueResponse.result!!
                    val receipt = NewsPaperReceipt(
                        issueData.price,
                        buyIssueResponse.traceNumber,
                        buyIssueResponse.data
                    )
                    activity.runOnUiThread {
                        loadingDialog.dismissLoading()
                        NewsDownloader.downloadListener?.onReceiptReady(receipt)
                    }
                } else {
                    trackPayment(activity, npmsBuyIssueResponse.code)
                    showErrorDialog(
                        AppUtils.getString(R.string.msg_error_code) + " " + npmsBuyIssueResponse.code,
                        npmsBuyIssueResponse.message
                    )
                }
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.msg_error_buy_issue), e)
                showErrorDialog("", AppUtils.getString(R.string.msg_error_loading_retry))
            }
        }
    }

    /**
     * Same flow as loadIssueList for one date, with date passed to each error alert so retry
     * repeats this call for that date. If date is empty, a retry from the alert calls
     * loadIssueList instead, because the alert reads an empty date as the issue list.
     */
    fun loadMyListByDate(date: String) {
        loadingDialog.showSetLoading()
        AppUtils.runInBackground {
            try {
                val npmsMyListByDateResponse: GeneralResponse<NpmsMyListByDateResponse?> =
                    npmsMyListByDate(activity, date)
                if (npmsMyListByDateResponse.code == "00000") {
                    val data = npmsMyListByDateResponse.result?.data!!
                    activity.runOnUiThread {
                        loadingDialog.dismissLoading()
                        NewsDownloader.downloadListener?.onMyListLoaded(data)
                    }
                } else {
                    trackPayment(activity, npmsMyListByDateResponse.code)
                    showErrorDialogWithDate(
                        AppUtils.getString(R.string.msg_error_code) + " " + npmsMyListByDateResponse.code,
                        npmsMyListByDateResponse.message,
                        date
                    )
                }
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.msg_error_my_list), e)
                showErrorDialogWithDate("", AppUtils.getString(R.string.msg_error_loading_retry), date)
            }
        }
    }

    /**
     * Queues the small and large image of each issue for date, skipping files already cached. For
     * an issue with id 42 and date D, the files are news-D/s42.jpg and news-D/l42.jpg in the cache
     * directory. They are fetched from the setPlus base address plus "/npms" plus the issue's
     * image path.
     */
    fun downloadTodayNewsFiles(
        newsData: List<IssueData>,
        date: String
    ) {
        try {
            // Runs before the directory is made, so this date's folder survives while the folders
            // of other days are removed.
            prepareDate(activity, date)

            // create dir named `news-$date`
            val cacheDirectory = activity.cacheDir.absolutePath + "/news-$date";
            File(cacheDirectory).mkdirs()
            val url = NewDataLib.helper.fetchServiceIp("setPlusUrl") + "/npms"

            // Each pair is (url, local path). All small images are listed before any large image,
            // so thumbnails are requested first.
            val imageFiles = arrayListOf<Pair<String, String>>()
            newsData.forEach { data ->
                val fileName = "${cacheDirectory}/s${data.id}.jpg"
                val file = File(fileName)
                if (!file.exists()) {
                    imageFiles.add(Pair(url + data.issueUrl.smallImageUrl, fileName))
                }
            }
            newsData.forEach { data ->
                val fileName = "${cacheDirectory}/l${data.id}.jpg"
                val file = File(fileName)
                if (!file.exists()) {
                    imageFiles.add(Pair(url + data.issueUrl.largeImageUrl, fileName))
                }
            }

            // One IO coroutine walks the list in order. downloadNewsFile only starts an Ion
            // request and returns, so the 500 ms delay spaces the starts of requests rather than
            // waiting for each one to finish.
            CoroutineScope(Dispatchers.IO).launch {
                imageFiles.forEach { imageFile ->
                    AppLogger.debug("imageFile = $imageFile")
                    downloadNewsFile(activity, imageFile.first, imageFile.second)
                    delay(500)
                }
            }
        } catch (e: Exception) {
            // An error while preparing the folder or the list is only logged; no dialog is shown
            // and the coroutine is not started.
            AppLogger.logError("", AppUtils.getString(R.string.msg_error_prepare_news_paper), e)
        }
    }

    /**
     * Works like downloadTodayNewsFiles but writes into my-news-<date> and queues only the small
     * image (s<id>.jpg) of each issue. No folders of other days are removed here.
     */
    fun downloadMyNewsFiles(
        newsData: List<IssueData>,
        date: String
    ) {
        try {
            // create dir named `my-news-$date`
            val cacheDirectory = activity.cacheDir.absolutePath + "/my-news-$date";
            File(cacheDirectory).mkdirs()
            val url = NewDataLib.helper.fetchServiceIp("setPlusUrl") + "/npms"

            val myNewsFiles = arrayListOf<Pair<String, String>>()
            newsData.forEach { data ->
                val fileName = "${cacheDirectory}/s${data.id}.jpg"
                val file = File(fileName)
                if (!file.exists()) {
                    myNewsFiles.add(Pair(url + data.issueUrl.smallImageUrl, fileName))
                }
            }

            CoroutineScope(Dispatchers.IO).launch {
                myNewsFiles.forEach { myNewsFile ->
                    AppLogger.debug("myNewsFile = $myNewsFile")
                    downloadMyNewsFile(activity, myNewsFile.first, myNewsFile.second)
                    delay(500)
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.msg_error_prepare_my_news_paper), e)
        }
    }

    /**
     * Stores the total size that Ion reports into the shared LongRef so the completion callback
     * can check it; each progress event overwrites the value.
     */
    class ImageProgressListener(
        private val totalSize: Ref.LongRef,
        private val name: String
    ) : ProgressCallback {
        override fun onProgress(downloaded: Long, total: Long) {
            totalSize.element = total
            AppLogger.debug("name = ${name}, total/downloaded = $total/$downloaded")
        }
    }

    /**
     * Maps a finished file to a listener call by the first letter of its name: "s" for a small
     * image, "l" for a large image, "n" for a file. A name starting with any other letter produces
     * no call.
     */
    class MyNewsFileReadyRunnable(val result: File) : Runnable {
        override fun run() {
            if (result.name.startsWith("s")) {
                NewsDownloader.downloadListener?.onMyNewsSmallImageReady(result.name)
            }
            if (result.name.startsWith("l")) {
                NewsDownloader.downloadListener?.onMyNewsLargeImageReady(result.name)
            }
            if (result.name.startsWith("n")) {
                NewsDownloader.downloadListener?.onMyNewsFileReady(result.name)
            }
        }
    }

    /**
     * Downloads url into filePath and notifies the listener on the UI thread. Both a failed
     * request and a too-small result start the same download again, with a fresh traceNumber
     * header, while retriesLeft is above zero. After that the download stops.
     */
    fun downloadMyNewsFile(activity: Activity, url: String, filePath: String, retriesLeft: Int = 3) {
        try {
            // Created fresh for each attempt, since retries call this method again. If Ion never
            // calls onProgress, the value stays 0 and the result counts as too small.
            val totalSize = Ref.LongRef()
            totalSize.element = 0

            // The last path segment, e.g. s42.jpg. It names the Ion instance and is the file name
            // the listener is later given.
            val name = filePath.split("/").last()

            AppLogger.debug("url = $url")
            // The headers are built again on each attempt, so a retry sends a new traceNumber and
            // the token as read at that moment.
            Ion.getInstance(activity, name).build(activity)
                .load(url)
                .setHeader("traceNumber", AppUtils.createTimestampToken())
                .setHeader("Authorization", "Bearer ${G.preferenceHelper.getToken()}")
                .setHeader("deviceId", AppUtils.getAndroidId(activity))
                .progress(ImageProgressListener(totalSize, name))
                .write(File(filePath))
                .setCallback(object : FutureCallback<File> {
                    override fun onCompleted(e: Exception?, result: File?) {
                        try {
                            if (e != null) {
                                AppLogger.warn(AppUtils.getString(R.string.msg_error_downloading_my_news_file), e)
                                // retriesLeft starts at 3, so one call makes at most four attempts
                                // in total.
                                if (retriesLeft > 0) downloadMyNewsFile(activity, url, filePath, retriesLeft - 1)
                            } else {
                                AppLogger.debug("result = $result")
                                AppLogger.debug("totalSize = ${totalSize.element}")
                                // a download under 10000 bytes is treated as incomplete and retried
                                if (totalSize.element < 10000) {
                                    // The short file is deleted so that the exists() checks in the
                                    // download-list builders do not treat it as already cached.
                                    result!!.delete()
                                    if (retriesLeft > 0) downloadMyNewsFile(activity, url, filePath, retriesLeft - 1)
                                } else {
                                    activity.runOnUiThread(MyNewsFileReadyRunnable(result!!))
                                }
                            }
                        } catch (e3: Exception) {
                            // An exception in the callback, such as a null result, is logged and
                            // ends this download without a retry.
                            AppLogger.logError("", AppUtils.getString(R.string.msg_error_my_news_file_ready), e3)
                        }
                    }
                })
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.msg_error_download_my_news_file), e)
        }
    }

    /**
     * Unlike MyNewsFileReadyRunnable, this has no case for names starting with "n".
     */
    class NewsFileReadyRunnable(val result: File) : Runnable {
        override fun run() {
            if (result.name.startsWith("s")) {
                NewsDownloader.downloadListener?.onNewsSmallImageReady(result.name)
            }
            if (result.name.startsWith("l")) {
                NewsDownloader.downloadListener?.onNewsLargeImageReady(result.name)
            }
        }
    }

    /**
     * Same behaviour as ImageProgressListener, used by downloadNewsFile.
     */
    class NewsProgressListener(
        private val totalSize: Ref.LongRef,
        private val name: String
    ) : ProgressCallback {
        override fun onProgress(downloaded: Long, total: Long) {
            totalSize.element = total
            AppLogger.debug("name = ${name}, total/downloaded = $total/$downloaded")
        }
    }

    /**
     * Uses the same request, retry and size check as downloadMyNewsFile, but a finished file goes
     * to NewsFileReadyRunnable, which only handles the "s" and "l" prefixes.
     */
    fun downloadNewsFile(activity: Activity, url: String, filePath: String, retriesLeft: Int = 3) {
        try {
            val totalSize = Ref.LongRef()
            totalSize.element = 0

            val name = filePath.split("/").last()

            AppLogger.debug("url = $url")
            Ion.getInstance(activity, name).build(activity)
                .load(url)
                .setHeader("traceNumber", AppUtils.createTimestampToken())
                .setHeader("Authorization", "Bearer ${G.preferenceHelper.getToken()}")
                .setHeader("deviceId", AppUtils.getAndroidId(activity))
                .progress(NewsProgressListener(totalSize, name))
                .write(File(filePath))
                .setCallback(object : FutureCallback<File> {
                    override fun onCompleted(e: Exception?, result: File?) {
                        try {
                            if (e != null) {
                                AppLogger.warn(AppUtils.getString(R.string.msg_error_downloading_news_file), e)
                                if (retriesLeft > 0) downloadNewsFile(activity, url, filePath, retriesLeft - 1)
                            } else {
                                AppLogger.debug("result = $result")
                                AppLogger.debug("totalSize = ${totalSize.element}")
                                // a download under 10000 bytes is treated as incomplete and retried
                                if (totalSize.element < 10000) {
                                    result!!.delete()
                                    if (retriesLeft > 0) downloadNewsFile(activity, url, filePath, retriesLeft - 1)
                                } else {
                                    activity.runOnUiThread(NewsFileReadyRunnable(result!!))
                                }
                            }
                        } catch (e3: Exception) {
                            AppLogger.logError("", AppUtils.getString(R.string.msg_error_news_file_ready), e3)
                        }
                    }
                })
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.msg_error_download_news_file), e)
        }
    }

    /**
     * Shows the purchase error dialog. The confirm and cancel texts are null and the last flag is
     * false, unlike the retry alert, so no listener is attached and nothing is retried. Nothing is
     * shown when the Activity is already finishing.
     */
    private fun showErrorDialog(
        title: String,
        message: String
    ) {
        if (activity.isFinishing) return
        activity.runOnUiThread {
            loadingDialog.dismissLoading()
            val dialogModel = DialogModel(
                DialogModel.DialogType.ERROR,
                title,
                message,
                "",
                null,
                null,
                false
            )
            val dialog = SetDialog(activity)
            dialog.setModel(dialogModel)
            dialog.initViews()
            dialog.applyModel()
            dialog.show()
        }
    }

    /**
     * Used by the list loads. The default empty date makes a retry reload the issue list. If the
     * Activity is finishing, the method returns before posting, so no alert appears.
     */
    private fun showErrorDialogWithDate(
        title: String,
        message: String,
        date: String = ""
    ) {
        if (activity.isFinishing) return
        activity.runOnUiThread(AlertDialogRunnable(this, title, message, date));
    }

    /**
     * Drops the cached images of other days ("news-<date>" folders), keeping only the given date's.
     */
    private fun prepareDate(activity: Activity, date: String) {
        // listFiles returns null when the cache directory can't be listed, and the ?. calls then
        // skip cleanup. Only names starting with "news-" match, so my-news-<date> folders are not
        // removed here.
        activity.cacheDir.listFiles()?.filter { it.isDirectory && it.name.startsWith("news-") && it.name != "news-$date" }
            ?.forEach { it.deleteRecursively() }
    }
}

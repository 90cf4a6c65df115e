/*
 * Shows one newspaper issue as a paged PDF in a fullscreen activity. The issue arrives as JSON in
 * an intent bundle and is stored in json, while a loading dialog stays up until the matching PDF
 * is found in the cache. The activity observes the downloaded file name LiveData on
 * NewsDownloader.downloadListener. Each name it receives goes to onDownloadChanged, which builds
 * the expected file name and folder from the issue JSON and opens the file if it exists. onDestroy
 * closes the pager's adapter.
 */
package ir.velvarex.etc.ui.newspaper

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.google.sgom2.AppUtils
import com.google.sgom2.AppLogger
import com.google.sgom2.NewsDownloader
import com.google.sgom2.fromJson
import com.google.sgom2.setupActivity
import es.voghdev.pdfviewpager.library.PDFViewPager
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import ir.velvarex.etc.R
import ir.velvarex.etc.customview.SetLoadingDialog
import ir.velvarex.etc.model.setPlus.IssueData
import java.io.File

class MyNewsPaperActivity : AppCompatActivity() {
    private lateinit var loadingDialog: SetLoadingDialog
    /**
     * Stays empty when the bundle or key is missing, and then onDownloadChanged ignores every
     * download event.
     */
    private var json: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActivity(this)
        setContentView(R.layout.activity_my_news_paper)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setupScreen()
    }

    private fun setupScreen() {
        try {
            loadingDialog = SetLoadingDialog(this)
            loadingDialog.showSetLoading()
            // The JSON is read before observing because a received name is only acted on once json
            // is filled.
            readIssueJson()
            observeDownloads()
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_myNewspaperActivity_setupScreen), e)
        }
    }

    private fun readIssueJson() {
        try {
            if (intent.getBundleExtra(BUNDLE_KEY) != null) {
                val bundle = intent.getBundleExtra(BUNDLE_KEY)
                if (bundle != null && bundle.containsKey("MyNewsPaperActivity_json")) {
                    val initialJson = bundle.getString("MyNewsPaperActivity_json")
                    // If the key holds a null value, the !! throws, the catch only logs it, and
                    // json stays empty.
                    json = initialJson!!
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_myNewspaperActivity_readIssueJson), e)
        }
    }

    private fun observeDownloads() {
        try {
            val downloadsObserver = Observer<String> {
                onDownloadChanged(it)
            }
            NewsDownloader.downloadListener?.downloadedFileName()?.observe(this, downloadsObserver)
            // Resets the shared name after subscribing. An empty name is accepted in
            // onDownloadChanged just like the exact issue file, so an empty value leads to a
            // lookup of an already cached copy.
            NewsDownloader.downloadListener?.setDownloadedFileName("")
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_observe_downloads), e)
        }
    }

    private fun onDownloadChanged(it: String) {
        try {
            AppLogger.debug("observerPdfFileMyNewsDownloaded it = $it")
            if (json == "")
                return
            val issueData = json.fromJson(IssueData::class.java)
            // For an issue with id 57 this gives n57.pdf. The text of fileDate before its first T
            // becomes the folder suffix, so showPdfFile looks in cacheDir/my-news-<that
            // text>/n57.pdf.
            val fileName = "n" + issueData.id + ".pdf"
            val date = issueData.fileDate.split("T")[0]
            if (it == "" || it == fileName) {
                showPdfFile(fileName, date)
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_observer_pdf_file_my_news_downloaded), e)
        }
    }

    private fun showPdfFile(fileName: String, date: String) {
        try {
            val dir = "${cacheDir.absolutePath}/my-news-$date"
            val filePath = "$dir/$fileName"
            val file = File(filePath)
            AppLogger.debug("showPdfFile filePath = $filePath")
            AppLogger.debug("showPdfFile file = $file")
            AppLogger.debug("showPdfFile file.exists() = ${file.exists()}")
            // If the file is missing, the loading dialog stays up and the pager stays empty until
            // a later name finds the file.
            if (file.exists()) {
                val adapter = PDFPagerAdapter(this, filePath)
                val pdfViewPager2: PDFViewPager = findViewById(R.id.pdfView)
                pdfViewPager2.adapter = adapter
                loadingDialog.dismissLoading()
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_showPdfFile), e)
        }
    }

    override fun onDestroy() {
        try {
            super.onDestroy()
            // If no PDF was ever shown, the adapter is null, the cast throws, and the exception is
            // only logged.
            val pdfViewPager2: PDFViewPager = findViewById(R.id.pdfView)
            (pdfViewPager2.adapter as PDFPagerAdapter).close()
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_onDestroy), e)
        }
    }

    companion object {
        const val BUNDLE_KEY = "MyNewsPaperActivity_BUNDLE_KEY"
    }

}

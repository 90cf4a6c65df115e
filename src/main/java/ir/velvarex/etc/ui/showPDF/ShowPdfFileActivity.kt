/*
 * Shows a PDF file whose path arrives in the launching Intent, inside a Bundle stored under
 * BUNDLE_KEY. createIntent builds that Intent. onCreate sets a full-screen layout and calls
 * showPdf, which stores the path in pdfPath through readIntentExtras and then attaches a
 * PDFPagerAdapter to the pager in openPdfFile. onDestroy takes the adapter back from the pager and
 * closes it. Each step catches and logs its own exceptions.
 */
package ir.velvarex.etc.ui.showPDF

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.google.sgom2.ActivityHelper
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import es.voghdev.pdfviewpager.library.PDFViewPager
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import ir.velvarex.etc.R
import java.io.File

class ShowPdfFileActivity : AppCompatActivity() {

    /**
     * Only readIntentExtras writes this and only openPdfFile reads it, so the call order in
     * showPdf matters.
     */
    private var pdfPath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setupActivity(this)
        setContentView(R.layout.activity_show_pdf_file)

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        showPdf()
    }

    /**
     * readIntentExtras must run first, because openPdfFile builds the file and adapter from
     * pdfPath.
     */
    fun showPdf() {
       try{
           readIntentExtras()
           openPdfFile()
       }catch (e: Exception){
           AppLogger.logError("", AppUtils.getString(R.string.library_activity_error), e)
       }
    }

    fun readIntentExtras() {
        try{
            // The path sits two levels deep: a Bundle under BUNDLE_KEY holds the string under
            // EXTRA_JSON, as createIntent writes it. If either level is missing, pdfPath keeps its
            // current value.
            if (intent.getBundleExtra(ShowPdfFileActivity.BUNDLE_KEY) != null) {
                val bundle = intent.getBundleExtra(ShowPdfFileActivity.BUNDLE_KEY)
                if (bundle != null && bundle.containsKey(ShowPdfFileActivity.EXTRA_JSON)) {
                    // If the key is present but maps to null, the !! throws and the catch below
                    // logs it, leaving pdfPath unchanged.
                    pdfPath = bundle.getString(ShowPdfFileActivity.EXTRA_JSON)!!
                }
            }
        }catch (e: Exception){
            AppLogger.logError("", AppUtils.getString(R.string.app_load_login_activity_error), e)
        }

    }

    fun openPdfFile() {
        try{
            AppLogger.debug("showPdfFile filePath = " + pdfPath)
            val file = File(pdfPath)
            AppLogger.debug("showPdfFile file = " + file)
            AppLogger.debug("showPdfFile file.exists() = " + file.exists())
            // For a missing file the pager gets no adapter, and only the debug lines above record
            // why.
            if (file.exists()) {

                val adapter = PDFPagerAdapter(this, pdfPath)

                val pager = findViewById<PDFViewPager>(R.id.pdfView)
                pager.adapter = adapter
            }
        }catch (e: Exception){
            AppLogger.logError("", AppUtils.getString(R.string.activity_login_error), e)
        }

    }

    override fun onDestroy() {
        try{
            super.onDestroy()
            // This reads back the adapter that openPdfFile attached, so the pager's own reference
            // is all that keeps it reachable for close().
            val pager = findViewById<PDFViewPager>(R.id.pdfView)
            val adapter = pager.adapter as PDFPagerAdapter?
            adapter!!.close()
        }catch (e: Exception){
            AppLogger.logError("", AppUtils.getString(R.string.app_load_splash_activity_error), e)
        }

    }

    companion object {

        /**
         * EXTRA_JSON is private, so only createIntent and readIntentExtras use it. BUNDLE_KEY is
         * public.
         */
        private val EXTRA_JSON = "ShowPdfFileActivity_json"
        val BUNDLE_KEY = "ShowPdfFileActivity_BUNDLE_KEY"

        /**
         * For example, createIntent(ctx, "/sdcard/a.pdf") yields an Intent whose BUNDLE_KEY extra
         * is a Bundle mapping EXTRA_JSON to "/sdcard/a.pdf".
         */
        fun createIntent(context: Context, filePath: String): Intent {
            val bundle = Bundle()
            bundle.putString(EXTRA_JSON, filePath)
            val intent = Intent(context, ShowPdfFileActivity::class.java)
            intent.putExtra(BUNDLE_KEY, bundle)
            return intent
        }
    }
}

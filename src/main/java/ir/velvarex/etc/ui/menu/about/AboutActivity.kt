/*
 * Shows the about screen: customizeOnCreate inflates the layout, builds the controller and
 * displays the version, then wires four buttons, three of which hand their clicks to the
 * controller while the fourth goes back.
 */
package ir.velvarex.etc.ui.menu.about

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.sgom2.AboutController
import com.google.sgom2.AppUtils
import ir.velvarex.etc.R
import ir.velvarex.etc.base.BaseActivity
import kotlinx.android.synthetic.main.about_page.*

class AboutActivity : BaseActivity() {

    private lateinit var aboutController : AboutController

    override fun customizeOnCreate() {
        setContentView(R.layout.about_page)
        initController()
        setListeners()
    }
    // Must run before any click reaches the listeners, since three of them call the lateinit
    // controller.
    private fun initController(){
        aboutController = AboutController(this)
        showVersion()
    }
    private fun setListeners(){
        findViewById<FloatingActionButton>(R.id.fabBack).setOnClickListener { onBackPressed() }
        findViewById<FloatingActionButton>(R.id.bOk).setOnClickListener { aboutController.onOkClick() }
        findViewById<FloatingActionButton>(R.id.bTelegram).setOnClickListener { aboutController.openTelegram() }
        findViewById<FloatingActionButton>(R.id.bInstagram).setOnClickListener { aboutController.openInstagram() }
    }
    private fun showVersion(){
        // Joins the label string and the running version name with one space.
        val version = "${AppUtils.getString(R.string.app_version_name)} ${AppUtils.getVersionName(this)}"
        tvVersion.text = version
    }

}

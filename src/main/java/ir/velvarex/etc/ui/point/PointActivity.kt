/*
 * Shows the user's point total as a counting number and celebrates increases with confetti. On
 * creation the layout is inflated, initPoints shows the saved "POINT" value and starts observing
 * the view model's points, then setupButtons wires the back and OK buttons. Each observed value
 * higher than the saved one is animated, written back to "POINT" and followed by confetti. The OK
 * handler uses pointController, which initPoints assigns, so initPoints must run first.
 */
package ir.velvarex.etc.ui.point

import android.graphics.Color
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.sgom2.AppResources
import com.google.sgom2.AppUtils
import com.google.sgom2.AppLogger
import com.google.sgom2.ConnectivityHelper
import com.google.sgom2.PointController
import com.google.sgom2.PointViewModel
import ir.velvarex.etc.G
import ir.velvarex.etc.R
import ir.velvarex.etc.base.BaseActivity
import ir.velvarex.etc.widget.animationTextView.CountAnimationTextView
import kotlinx.android.synthetic.main.point_page.*
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import org.koin.android.viewmodel.ext.android.viewModel
import java.text.DecimalFormat

class PointActivity : BaseActivity() {

    /**
     * Resolved lazily through Koin on first access, here inside initPoints.
     */
    private val vm by viewModel<PointViewModel>()
    private lateinit var pointController: PointController

    private fun initPoints() {
        try {
            pointController = PointController(this)
            val pref = G.preferences
            val current = pref.getLong("POINT", 0).toInt()
            // A 1 ms animation from the value to itself shows the saved total at once without
            // counting, e.g. 1200 shows as "1,200".
            tvlPoint
                .setFormat(DecimalFormat("###,###,###,###"))
                .setDuration(1)
                .animateBetween(current, current)
            // The saved value is reread on every emission, so with 500 saved, an emission of 800
            // counts from 0 to 800 over 5 s, saves 800 and fires confetti, while a repeated 800 or
            // a lower value changes nothing.
            vm.getPoints().observe(this, Observer {
                try {
                    val pref = G.preferences
                    val oldScore = pref.getLong("POINT", 0)
                    // Animate and store the score only when it has grown
                    if (it > oldScore) {
                        tvlPoint
                            .setFormat(DecimalFormat("###,###,###,###"))
                            .setDuration(5_000)
                            .animateBetween(0, it.toInt())
                        pref.edit().putLong("POINT", it).apply()
                        playKonfetti()
                    }
                } catch (e: Exception) {
                    AppLogger.logError("", AppUtils.getString(R.string.PointActivity_vm_trigger_observe_Exception), e)
                }
            })
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.PointActivity_pointInitial_Exception), e)
        }
    }

    private fun setupButtons() {
        fabBack.setOnClickListener {
            AppUtils.hideKeyboard(this)
            onBackPressed()
        }

        bOk.setOnClickListener {
            // The submit below is reached only when this check returns true.
            if (ConnectivityHelper.checkNetworkOrPrompt(this).not()) {
                return@setOnClickListener
            }
            AppResources.onButtonClick(this, bOk)
            pointController.submit(vm)
        }
    }

    private fun playKonfetti() {
        try {
            konfettiView.build()
                .addColors(
                    Color.RED,
                    Color.BLUE,
                    Color.argb(255, 255, 136, 0),
                    Color.argb(255, 0, 195, 255)
                )
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(
                    Shape.RECT,
                    Shape.CIRCLE
                )
                .addSizes(Size(12, 5f))
                .setPosition(
                    -50f,
                    (konfettiView.width + 50f),
                    -50f,
                    -50f
                )
                .streamFor(300, 5000L)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.PointActivity_showKonfettiView_Exception), e)
        }
    }

    override fun customizeOnCreate() {
        // The layout must be set before initPoints and setupButtons touch its synthetic view
        // references.
        setContentView(R.layout.point_page)
        initPoints()
        setupButtons()
    }

}

/*
 * Runs a full-screen splash with a five-page intro. A second after onCreate, a logo layout is
 * animated into root. Touches pass from onTouchEvent to a GestureDetectorCompat that calls back
 * into this activity, and horizontal flings move currentPage forward or back. IntroStateMachine
 * picks the layout for each move, and SetAnimationUtils animates it into root. goToApp sends
 * analytics events, one carrying the device's local IP address, and starts LoginActivity with a
 * shared-element transition on ivSet.
 */
package ir.velvarex.etc.ui.splash

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.GestureDetectorCompat
import com.google.sgom2.AppUtils
import com.google.sgom2.AppUtils2
import com.google.sgom2.ActivityHelper
import com.google.sgom2.AnalyticsKt
import io.reactivex.functions.Consumer
import com.google.sgom2.IntroStateMachine
import ir.velvarex.etc.R
import ir.velvarex.etc.ui.login.LoginActivity
import ir.velvarex.etc.utlility.SetAnimationUtils
import ir.velvarex.etc.utlility.Utils
import kotlinx.android.synthetic.main.activity_splash.*

class SplashActivity : AppCompatActivity(), GestureDetector.OnGestureListener {

    // Intro pages are numbered from 1 (first) to 5 (last)
    private var currentPage : Int = 1
    // This is lateinit and is assigned in onCreate by initIntroStateMachine. A page change before
    // that would throw UninitializedPropertyAccessException.
    private lateinit var introStateMachine : IntroStateMachine
    // Assigned in onCreate by initGestureDetector. onTouchEvent reads it for every touch.
    private lateinit var gestureDetector : GestureDetectorCompat

    // The lint check is suppressed because the result of subscribe below is discarded rather than
    // kept.
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setupActivity(this)
        setContentView(R.layout.activity_splash)

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        val metrics = windowManager
        Log.d(TAG, "heightInDP: ${Utils.getHeightOfScreenInDP(this, metrics)}")

        // The logo animation runs inside the Consumer, so it starts only when this observable
        // emits, on the main thread.
        Utils.getSimpleObservableOnMainThread(1000).subscribe(Consumer<String> {
            SetAnimationUtils.animate(this, this.root, R.layout.splash_logo, OvershootInterpolator(1f))
        })

        initGestureDetector()
        initIntroStateMachine()
    }

    // super is never called, so Back never closes this screen. On page 1 previousIntroPage does
    // nothing, and the press is simply absorbed.
    override fun onBackPressed() {
        previousIntroPage(null)
    }

    fun initIntroStateMachine() {
        introStateMachine = IntroStateMachine()
    }

    fun initGestureDetector() {
        // The activity is both the context and the listener, so its onFling and the other
        // callbacks receive the detected gestures.
        gestureDetector = GestureDetectorCompat(this, this)
    }

    fun goToApp(view: View) {
        AnalyticsKt.dispatchEvent(this, 0, AppUtils.getString(R.string.splash_screen))
        AnalyticsKt.dispatchEvent(this, 0, AppUtils.getString(R.string.splash_screen_analytics))
        val attributes = HashMap<String, String>()
        // The address is read anew on each call and sent as the ipAddress attribute of the third
        // event.
        val ipaddress = AppUtils2().localIpAddress
        attributes["ipAddress"] = ipaddress
        AnalyticsKt.dispatchEvent(this, 1, AppUtils.getString(R.string.paya_event_main_springboard_screen), attributes)

        Log.d(TAG, "goToApp: ")
        // ivSet is the shared element, animated into LoginActivity under the name in
        // R.string.transition_name.
        val activityOptionCompat: ActivityOptionsCompat =
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                this,
                ivSet,
                getString(R.string.transition_name)
            )
        startActivity(LoginActivity.createIntent(this), activityOptionCompat.toBundle())
    }

    override fun onShowPress(e: MotionEvent?) {}

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        return true
    }

    // Returning true accepts every gesture start, so onTouchEvent reports it as handled.
    override fun onDown(e: MotionEvent?): Boolean {
        return true
    }

    // Only the horizontal distance between the down and up events matters. Velocity and vertical
    // motion are ignored, and the result is true either way. Example: a fling from x=300 to x=200
    // covers 100 > 50 and goes to the next page, while one from 300 to 260 covers 40 and changes
    // nothing.
    override fun onFling(motionEvent1: MotionEvent?, motionEvent2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        val SWIPE_MIN_DISTANCE = 50
        // Swipe left (finger moves from right to left)
        if (motionEvent1!!.x - motionEvent2!!.x > SWIPE_MIN_DISTANCE) {
            Log.d(TAG, "Swip Left!: ")
            nextIntroPage(null)
            return true
        }

        // Swipe right (finger moves from left to right)
        if (motionEvent2.x - motionEvent1.x > SWIPE_MIN_DISTANCE) {
            Log.d(TAG, "Swip Right: ")
            previousIntroPage(null)
            return true
        }

        return true
    }

    // Pages run from 1 to 5. These bounds stop currentPage from leaving that range.
    fun isFirstPage() = currentPage == 1

    fun isLastPage() = currentPage == 5

    fun nextIntroPage(view: View?) {
        Log.d(TAG, "nextIntroPage: ")

        if (!isLastPage()) {
            // The layout is chosen from the page being left, before the increment. On page 2,
            // getForwardLayout(2) is animated, then currentPage becomes 3.
            SetAnimationUtils.animate(this, this.root, introStateMachine.getForwardLayout(currentPage), OvershootInterpolator(), 500)
            currentPage = currentPage.inc()
        }
    }

    fun previousIntroPage(view: View?) {
        Log.d(TAG, "previousIntroPage: ")

        if (!isFirstPage()) {
            // Mirrors nextIntroPage. On page 3, getBackwardLayout(3) is animated, then currentPage
            // becomes 2.
            SetAnimationUtils.animate(this, this.root, introStateMachine.getBackwardLayout(currentPage), OvershootInterpolator(), 500)
            currentPage = currentPage.dec()
        }
    }

    // Scrolls are consumed without acting, so only flings change the page.
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every touch reaching the activity goes to the detector, and the detector's result is
        // returned as the handled flag.
        return this.gestureDetector.onTouchEvent(event)
    }

    override fun onLongPress(e: MotionEvent?) {}

    companion object {
        const val TAG = "SplashActivity"

        /**
         * The Intent carries no extras. The intro always starts at page 1.
         */
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, SplashActivity::class.java)
            return intent
        }
    }
}

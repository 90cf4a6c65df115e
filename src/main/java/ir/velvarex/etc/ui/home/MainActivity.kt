/*
 * Hosts the app's main screen: a right-side navigation drawer, a toolbar with the wallet balance,
 * and three bottom-tab fragments (campaigns, home, reports), which are swapped by hiding and
 * showing them. onCreate builds the views and then runs initializeMainController. That method
 * publishes shared state (the static currentActivity, the global mainViewModel and the
 * ViewModelHolder view models), starts watching the balance, and consumes pending deep-link values
 * kept in global variables, each cleared after one use. Taps from the home fragment, the drawer
 * rows and the filter screen all arrive here and are turned into startActivity calls, most with a
 * shared-element transition.
 */
package ir.velvarex.etc.ui.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView
import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener
import com.google.sgom2.AnalyticsKt
import com.google.sgom2.AppLifecycleHelper
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import com.google.sgom2.ApiRequests
import com.google.sgom2.BillSmsParser
import com.google.sgom2.CampaignFragment
import com.google.sgom2.CampaignViewModel
import com.google.sgom2.DeviceInfoHelper
import com.google.sgom2.DialogModel
import com.google.sgom2.EntertainmentSystemTypes
import com.google.sgom2.HomeFragment
import com.google.sgom2.LifecycleHelper
import com.google.sgom2.serverToken
import com.google.sgom2.serverUrl
import com.google.sgom2.ReportViewModel
import com.google.sgom2.ReportsFragment
import com.google.sgom2.ReportsViewModel
import com.google.sgom2.ServiceFilterFragment
import com.google.sgom2.SelectableServiceItem
import com.google.sgom2.SetDialog
import com.google.sgom2.ViewModelHolder
import com.google.sgom2.formatAmount
import com.google.sgom2.openSettings
import com.google.sgom2.setupActivity

import ir.velvarex.etc.G
import ir.velvarex.etc.R
import ir.velvarex.etc.customview.SetNavigationDrawerRow
import ir.velvarex.etc.customview.SetSimpleSwipper
import ir.velvarex.etc.customview.SetTextView
import ir.velvarex.etc.data.DeepLinksKt.DEEP_LINK_KEYS
import ir.velvarex.etc.data.DynamicMenu
import ir.velvarex.etc.data.DeepLinksKt.deepLinkKey
import ir.velvarex.etc.data.DeepLinksKt.deepLinkVehicleType
import ir.velvarex.etc.data.DeepLinksKt.deepLinkWebview
import ir.velvarex.etc.data.DeepLinksKt.externalLinkKey
import ir.velvarex.etc.data.DeepLinksKt.internalLinkKey
import ir.velvarex.etc.data.ListenersKt.mainViewModel
import ir.velvarex.etc.ui.aboutus.AboutUsActivity
import ir.velvarex.etc.ui.bills.BillEstelaamWithIdActivity
import ir.velvarex.etc.ui.bills.PreviousBillsActivity
import ir.velvarex.etc.ui.cardToCard.main.CardToCardMainActivity
import ir.velvarex.etc.ui.charity.CharityActivity
import ir.velvarex.etc.ui.citizenship.CitizenshipActivity
import ir.velvarex.etc.ui.digitalProfile.main.DigitalProfileActivity
import ir.velvarex.etc.ui.entertainmentSystem.EntertainmentActivity
import ir.velvarex.etc.ui.entertainmentSystem.EntertainmentSystemActivity
import ir.velvarex.etc.ui.game.GameActivity
import ir.velvarex.etc.ui.giftvalidity.GiftValidityActivity
import ir.velvarex.etc.ui.insurances.InsurancesActivity
import ir.velvarex.etc.ui.internet.PreviousInternetPackageActivity
import ir.velvarex.etc.ui.login.LoginActivity
import ir.velvarex.etc.ui.messages.MessagesActivity
import ir.velvarex.etc.ui.model.SetSimpleSwipperActivity2
import ir.velvarex.etc.ui.newspaper.NewsPaperActivity
import ir.velvarex.etc.ui.otherservices.OtherServicesActivity
import ir.velvarex.etc.ui.profile.ProfileActivity
import ir.velvarex.etc.ui.reminder.ReminderActivity
import ir.velvarex.etc.ui.share.ShareActivity
import ir.velvarex.etc.ui.simcard.PreviousSimChargePurchaseActivity
import ir.velvarex.etc.ui.taxi.TaxiPaymentActivity
import ir.velvarex.etc.ui.vehicle.VehicleServiceActivity
import ir.velvarex.etc.ui.wallet.WalletActivity
import ir.velvarex.etc.ui.wallet.WalletMoneyTransferActivity
import ir.velvarex.etc.ui.wallet.WalletPaymentActivity
import ir.velvarex.etc.ui.wallet.WalletTransferAccountActivity
import ir.velvarex.etc.ui.webview.InAppWebViewActivity
import ir.velvarex.etc.utlility.SetAnimationUtils
import ir.velvarex.etc.utlility.Utils

import org.koin.android.viewmodel.ext.android.viewModel

/**
 * The single activity behind the main screen. Besides the lifecycle, it implements four listener
 * interfaces, so HomeFragment, the day/night swiper, the service filter and the DrawerLayout all
 * call back into this one object.
 */
class MainActivity : SetSimpleSwipperActivity2(), HomeFragment.HomeListener,
    SetSimpleSwipper.OnItemSelectedListener, ServiceFilterFragment.SelectionListener,
    DrawerLayout.DrawerListener {

    /**
     * Records which screen opened the service filter. onQuickAccessSortClicked sets it to true,
     * and onSelectionSubmitted reads it and resets it, so one submission is routed to HomeFragment
     * and any later one goes to ReportsFragment.
     */
    private var filterRequested = false
    /**
     * Created on first use, by the bottom bar or a deep link, and then reused, so switching tabs
     * keeps each fragment's state.
     */
    private var reportFragment: ReportsFragment? = null
    private var campaignFragment: CampaignFragment? = null
    /**
     * Created in loadHomeFragment; bottom-bar position 1 dereferences it with !!, so it must be
     * set before the bar is used.
     */
    private var homeFragment: HomeFragment? = null

    /**
     * The fragment now shown in the container. bindBottomNavigationFragment hides it with !!, so
     * it has to be non-null before any tab switch; loadHomeFragment sets it first.
     */
    private var currentFragment: Fragment? = null

    /**
     * Assigned only in initializeMainController. The click handlers and the exit dialog call it,
     * and any access before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var mainController: AppLifecycleHelper

    /**
     * True during the two-second window after the first back press; a second press inside that
     * window lets the activity close.
     */
    private var backPressPending = false

    /**
     * Resolved lazily through Koin's activity-scoped viewModel delegate; getMainViewModel hands
     * this same instance to the global mainViewModel.
     */
    private val reportViewModel: ReportViewModel by viewModel()

    companion object {
        // Holds the live MainActivity in a static field for code elsewhere; the lint check against
        // keeping a Context statically is suppressed, and onDestroy clears the field.
        @SuppressLint("StaticFieldLeak")
        var currentActivity: Activity? = null

        fun getActivity(): Activity? = currentActivity
    }

    /**
     * Only arms filterRequested, so the next confirmed filter selection updates the home
     * quick-access list and not the reports.
     */
    override fun onQuickAccessSortClicked() {
        filterRequested = true
        AppLogger.debug("onHomeQuickAccessMoreOptionsClicked ... ")
    }


    /**
     * Routes a confirmed filter selection by filterRequested. Example: after a sort tap the flag
     * is true, so the flag is reset and the items go to HomeFragment, where fromDate and toDate
     * are ignored. Otherwise all three values go to ReportsFragment.updateReports.
     */
    override fun onSelectionSubmitted(
        clickedItems: List<SelectableServiceItem>, fromDate: String, toDate: String
    ) {
        AppLogger.debug("onSetServiceFilterConfirmClicked: ")

        if (filterRequested) {
            filterRequested = false
            // The cast sits outside runCatching, so a missing "HomeFragment" tag throws here;
            // runCatching only swallows failures inside updateQuickAccessAdapter.
            val fragment = supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment
            fragment.runCatching {
                updateQuickAccessAdapter(clickedItems)
            }
        } else {
            (supportFragmentManager.findFragmentByTag("ReportsFragment") as ReportsFragment).updateReports(
                clickedItems, fromDate, toDate
            )
        }
    }


    /**
     * Runs every time the drawer is opened from the page icon. It wires this activity as the
     * swiper's listener, sets a 100 ms animation, and moves the swiper to the saved mode: item 1
     * for night and item 2 for day, the same mapping onSetSimpleSwipperItemSelected uses.
     */
    private fun setupDayNightSwiper() {
        try {
            findViewById<SetSimpleSwipper>(R.id.setSimpleSwipperDayNightMode).onSetSimpleSwipperItemSelectedListener = this
            findViewById<SetSimpleSwipper>(R.id.setSimpleSwipperDayNightMode).setAnimationDuration(
                100L
            )
            findViewById<SetSimpleSwipper>(R.id.setSimpleSwipperDayNightMode).setAnimationInterpolator(
                getInterpolator()
            )
            findViewById<SetSimpleSwipper>(R.id.setSimpleSwipperDayNightMode).setSimpleSwipperBackgroundMainMenu(
                this
            )
            // If swipItem reports its selection through the listener set above, the early return
            // in onSetSimpleSwipperItemSelected stops this from restarting the activity, because
            // the item already matches the stored mode.
            if (G.preferenceHelper.isNightMode()) findViewById<SetSimpleSwipper>(R.id.setSimpleSwipperDayNightMode).swipItem(
                1
            )
            else findViewById<SetSimpleSwipper>(R.id.setSimpleSwipperDayNightMode).swipItem(
                2
            )
        } catch (e: Exception) {
            AppLogger.logError(
                "", AppUtils.getString(R.string.error_day_night_mode_setup), e
            )
        }
    }

    /**
     * Switches the theme by restarting. Example: day mode is stored and item 1 arrives; the guard
     * does not match, night mode is saved, AppUtils applies it, this task's activities are
     * finished and a fresh MainActivity is started. An item other than 1 or 2 passes the guard,
     * changes nothing in the when, and still causes a restart with the same mode.
     */
    override fun onSetSimpleSwipperItemSelected(item: Int) {
        try {
            AppLogger.debug("MainActivity onSetSimpleSwipperItemSelected item = $item")

            // Selecting the mode that is already active returns here, so no save or restart
            // happens.
            if (item == 1 && G.preferenceHelper.isNightMode() || item == 2 && !G.preferenceHelper.isNightMode()) return

            when (item) {
                1 -> {
                    G.preferenceHelper.setNightMode(true)
                }

                2 -> {
                    G.preferenceHelper.setNightMode(false)
                }
            }

            AppUtils.setNightMode(G.preferenceHelper.isNightMode())
            // finishAffinity closes this activity and those below it in the same task affinity, so
            // after the restart only the new MainActivity, built with the new theme, remains.
            // startActivity still works on the next lines because finishing is not immediate.
            ActivityCompat.finishAffinity(this)
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        } catch (e: Exception) {
            AppLogger.logError(
                "", AppUtils.getString(R.string.error_item_cliked_day_night_mode), e
            )
        }
    }

    /**
     * Only logs; the mode change itself is handled in onSetSimpleSwipperItemSelected.
     */
    override fun onSetSimpleSwipperTransitionEnded() {
        try {
            AppLogger.debug("MainActivity onSetSimpleSwipperTransitionEnded.")
        } catch (e: Exception) {
            AppLogger.logError(
                "", AppUtils.getString(R.string.error_transition_animation_day_night_mode), e
            )
        }
    }


    /**
     * The order matters. setupActivity runs before the layout is inflated, the toolbar and bottom
     * bar need the inflated views, and the home fragment and currentFragment are set before
     * initializeMainController, whose deep links may switch tabs through
     * bindBottomNavigationFragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupActivity(this)

        setContentView(R.layout.activity_main)

        bindToolbar()
        setupBottomNavigation()
        loadHomeFragment()
        setupDrawerListener()
        initializeMainController()
    }

    override fun onDestroy() {
        // Cleared only when the field still points to this instance, so a newer MainActivity (for
        // example after a theme restart) is not removed by the older one's destroy.
        if (currentActivity === this) currentActivity = null
        super.onDestroy()
    }


    private fun setCurrentFragment(newFragment: Fragment?) {
        currentFragment = newFragment
    }

    /**
     * Maps bar positions to tabs: 0 is campaigns, 1 is home and 2 is reports. Campaign and report
     * fragments are created lazily; any other position is ignored. Failures, including a null
     * homeFragment or currentFragment, are logged rather than thrown.
     */
    private fun setupBottomNavigation() {

        findViewById<BubbleNavigationConstraintView>(R.id.bottom_navigation_view_linear)
            .setNavigationChangeListener(object : BubbleNavigationChangeListener {
                override fun onNavigationChanged(view: View?, position: Int) {
                    try {
                        AppLogger.debug(
                            "bottom_navigation_view_linear.setNavigationChangeListener position = $position"
                        )
                        when (position) {
                            0 -> {
                                if (campaignFragment == null) {
                                    campaignFragment = CampaignFragment.companion.newInstance()
                                }
                                bindBottomNavigationFragment(
                                    campaignFragment!!, "CampaignFragment"
                                )
                            }

                            1 -> {
                                bindBottomNavigationFragment(
                                    homeFragment!!, "HomeFragment"
                                )
                            }

                            2 -> {
                                if (reportFragment == null) {
                                    reportFragment = ReportsFragment()
                                }
                                bindBottomNavigationFragment(
                                    reportFragment!!, "ReportsFragment"
                                )
                            }

                        }
                    } catch (e: Exception) {
                        AppLogger.logError(
                            "", AppUtils.getString(R.string.error_bottom_nav), e
                        )
                    }
                }

            })
    }


    /**
     * Switches the visible tab inside one transaction. If the tag is already in the
     * FragmentManager, the current fragment is hidden and the existing one shown; otherwise the
     * supplied fragment is added under that tag. commitNow applies the change at once, so the next
     * findFragmentByTag call already finds a newly added fragment.
     */
    private fun bindBottomNavigationFragment(fragment: Fragment, fragmentTag: String) {
        Log.d("MainActivity", "bindBottomNavigationFragment: ")

        // Must run before setCurrentFragment, because it compares the old currentFragment's tag
        // with the target tag to decide the toolbar animation.
        handleFragmentTransition(fragmentTag)

        val fragmentTransition = supportFragmentManager.beginTransaction()
        var fragmentToDisplay = supportFragmentManager.findFragmentByTag(fragmentTag)

        // Reusing the tagged instance means a fragment added earlier is shown again with its views
        // intact instead of being added a second time.
        if (fragmentToDisplay != null) {

            fragmentTransition.hide(currentFragment!!)
            fragmentTransition.show(fragmentToDisplay).commitNow()
        } else {
            fragmentToDisplay = fragment
            fragmentTransition.hide(currentFragment!!)
            fragmentTransition.add(R.id.main_content_fragment_container, fragment, fragmentTag)
                .commitNow()
        }
        setCurrentFragment(fragmentToDisplay)
    }


    /**
     * Animates the toolbar only when home is entered or left. Example: home to reports fades the
     * page icon out and then morphs the toolbar to the reports layout. Reports to home applies the
     * home layout and fades the icon in. Reports to campaigns matches neither branch, so nothing
     * changes.
     */
    private fun handleFragmentTransition(fragmentTag: String) {
        if (currentFragment?.tag == "HomeFragment" && fragmentTag != "HomeFragment") fadeOutPageIcon()
        else if (currentFragment?.tag != "HomeFragment" && fragmentTag == "HomeFragment") {
            applyToolbarLayout(R.layout.activity_main_home_toolbar_layout)
            fadeInPageIcon()
        }

    }

    /**
     * A 200 ms linear fade-in. The icon is made VISIBLE only when the animation ends, since the
     * fade-out left it GONE.
     */
    private fun fadeInPageIcon() {
        val fadeInAnimation =
            SetAnimationUtils.getFadeInAnimation(200L, LinearInterpolator())

        fadeInAnimation.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                findViewById<ImageView>(R.id.ivPageIcon).visibility = View.VISIBLE


            }

            override fun onAnimationStart(animation: Animation?) {}

        })

        findViewById<ImageView>(R.id.ivPageIcon).animation = fadeInAnimation
        findViewById<ImageView>(R.id.ivPageIcon).startAnimation(fadeInAnimation)


    }


    /**
     * Morphs the home toolbar between two constraint layouts. It finds the homeToolbar
     * ConstraintLayout through the drawer, the nav host and the scroll parent, then loads the
     * target constraints from the given layout resource and applies them under a 2000 ms linear
     * ChangeBounds transition.
     */
    private fun applyToolbarLayout(@LayoutRes toolbarRes: Int) {

        val toolbarLayoutResId = toolbarRes
        val toolbar_Parent = findViewById<DrawerLayout>(R.id.main_drawer)
            .findViewById<ViewGroup>(R.id.nav_host_fragment)
            .findViewById<ViewGroup>(R.id.home_scrollview_parent)
            .findViewById<ConstraintLayout>(R.id.homeToolbar)
        val startingLayoutConstraints = ConstraintSet()
        startingLayoutConstraints.clone(toolbar_Parent)
        val endingLayoutConstraints = ConstraintSet()
        endingLayoutConstraints.clone(this, toolbarLayoutResId)
        val transition = ChangeBounds()
        transition.interpolator = LinearInterpolator()
        transition.setDuration(2000)
        // beginDelayedTransition must run before applyTo: it records the current bounds, and the
        // change made by applyTo is then animated. In the other order the toolbar would jump to
        // the new layout.
        TransitionManager.beginDelayedTransition(toolbar_Parent, transition)
        endingLayoutConstraints.applyTo(toolbar_Parent)
    }

    /**
     * A 200 ms linear fade-out. When it ends, the icon becomes GONE and the toolbar morphs to the
     * reports layout, so the layout change waits for the fade. Whichever non-home tab is chosen,
     * the toolbar takes the reports layout.
     */
    private fun fadeOutPageIcon() {

        val fadeOutAnimation =
            SetAnimationUtils.getFadeOutAnimation(200L, LinearInterpolator())

        fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                findViewById<ImageView>(R.id.ivPageIcon).visibility = View.GONE

                applyToolbarLayout(R.layout.activity_main_reports_toolbar_layout)


            }

            override fun onAnimationStart(animation: Animation?) {

            }
        })
        findViewById<ImageView>(R.id.ivPageIcon).animation = fadeOutAnimation
        findViewById<ImageView>(R.id.ivPageIcon).startAnimation(fadeOutAnimation)

    }


    /**
     * Sets the drawer's scrim to the secondary color and registers this activity as its
     * DrawerListener, which is what drives onDrawerSlide.
     */
    private fun setupDrawerListener() {
        try {
            findViewById<DrawerLayout>(R.id.main_drawer).setScrimColor(resources.getColor(R.color.secondary))
            findViewById<DrawerLayout>(R.id.main_drawer).addDrawerListener(this)
        } catch (e: Exception) {
            AppLogger.logError(
                "", AppUtils.getString(R.string.error_set_drawer_listener), e
            )
        }
    }


    /**
     * Puts a new HomeFragment into the container under the "HomeFragment" tag that
     * onSelectionSubmitted and bindBottomNavigationFragment look up. commit is asynchronous, so
     * currentFragment points to the fragment before it is actually attached.
     */
    private fun loadHomeFragment() {
        try {
            val ft = supportFragmentManager.beginTransaction()
            homeFragment = HomeFragment.newInstance()
            ft.replace(R.id.main_content_fragment_container, homeFragment!!, "HomeFragment")
            setCurrentFragment(homeFragment)
            ft.commit()
        } catch (e: Exception) {
            AppLogger.logError(
                "", AppUtils.getString(R.string.error_home_fragment_load), e
            )
        }
    }

    /**
     * Wires the toolbar. The page icon opens the drawer from the right and refreshes the message
     * badge and the day/night swiper on every opening, and the wallet area opens WalletActivity.
     * The settings icon is shown, the page title and back button are hidden, and the balance last
     * saved in preferences is shown until the observed balance replaces it.
     */
    private fun bindToolbar() {
        try {
            Log.d("MainActivity", "bindToolbar: ")
            findViewById<ImageView>(R.id.ivPageIcon).setImageResource(R.drawable.ic_home_menu)

            findViewById<ImageView>(R.id.ivPageIcon).setOnClickListener {
                try {
                    findViewById<DrawerLayout>(R.id.main_drawer).openDrawer(
                        Gravity.RIGHT
                    )

                    triggerMessageBadge()

                    setupDayNightSwiper()
                } catch (e: Exception) {
                    AppLogger.logError(
                        "", AppUtils.getString(R.string.error_open_navigation_drawer), e
                    )
                }
            }

            findViewById<RelativeLayout>(R.id.rlWallet).setOnClickListener {

                startActivity(WalletActivity.createIntent(this@MainActivity))

            }

            findViewById<ImageView>(R.id.ivSet).visibility = View.VISIBLE
            findViewById<SetTextView>(R.id.tvPageName).visibility = View.GONE
            findViewById<View>(R.id.ivBack).visibility = View.GONE

            findViewById<ImageView>(R.id.ivSet).setColorFilter(resources.getColor(R.color.white100))

            val userDeposit = G.preferenceHelper.getCurrentBalance()

            findViewById<SetTextView>(R.id.tvWalletDeposit).text = formatAmount(userDeposit)


        } catch (e: Exception) {
            AppLogger.logError(
                "", AppUtils.getString(R.string.error_bind_drawer), e
            )
        }
    }


    /**
     * Logs the event through mainController, then opens the service. A titleRes takes priority and
     * returns early. Otherwise dynamicMenuData.typeOpen decides: 1 opens the link in the in-app
     * web view, 2 hands it to the system with ACTION_VIEW, and any other value does nothing. If
     * both are null, only the event is logged.
     */
    override fun onNewServiceClicked(newServiceItem: DynamicMenu) {
        try {
            AppLogger.debug("onHomeItemNewServiceClicked newServiceItem = $newServiceItem")

            mainController.logBackEvent()

            if (newServiceItem.titleRes != null) {
                launchNewServiceWithTitle(newServiceItem.titleRes!!)
                return
            }
            if (newServiceItem.dynamicMenuData != null) {
                when (newServiceItem.dynamicMenuData!!.typeOpen) {
                    1 -> startActivity(
                        InAppWebViewActivity.companion.createIntent(
                            this, newServiceItem.dynamicMenuData!!.link
                        )
                    )

                    2 -> {
                        val uri = Uri.parse(
                            newServiceItem.dynamicMenuData!!.link
                        )
                        // If no app can handle the URI, startActivity throws
                        // ActivityNotFoundException, and the catch below logs it.
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                    }

                    else -> Unit
                }
            }

        } catch (e: Exception) {
            AppLogger.logError(
                "", AppUtils.getString(R.string.error_new_service_home_fragment), e
            )
        }
    }

    /**
     * Maps a string-resource id to a screen. Profile and taxi payments animate from the wallet
     * area (the shared element named transition_wallet); mobile parking opens its configured URL
     * in the in-app web view without a transition. Any other id starts nothing.
     */
    private fun launchNewServiceWithTitle(newServiceItemTitle: Int) {
        try {

            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this, findViewById<RelativeLayout>(R.id.rlWallet), getString(R.string.transition_wallet)
            )
            when (newServiceItemTitle) {
                R.string.label_profile_username -> {
                    startActivity(
                        DigitalProfileActivity.Companion().createIntent(this, ""), options.toBundle()
                    )
                }

                R.string.label_mobile_parking -> {
                    startActivity(
                        InAppWebViewActivity.companion.createIntent(
                            this, AppUtils.getString(R.string.mobile_parking_url)
                        )
                    )
                }

                R.string.label_new_service_taxi_payments -> {
                    startActivity(
                        TaxiPaymentActivity.Companion().createIntent(this), options.toBundle()
                    )
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(
                "", AppUtils.getString(R.string.error_start_activity_by_item_title), e
            )
        }
    }


    /**
     * Matches the tapped label against the current localized strings, so the caller must pass
     * exactly those resource texts; a label that matches nothing starts no activity. The event is
     * logged for every tap, before matching. This method has no try/catch, so a failing launch
     * propagates to the caller.
     */
    override fun onQuickAccessItemClicked(quickAccessItem: String) {
        AppLogger.debug("onHomeItemQuickAccessClicked: ")
        AppLogger.debug("quickAccessItem = $quickAccessItem")

        mainController.logExitEvent()

        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            this, findViewById<RelativeLayout>(R.id.rlWallet), getString(R.string.transition_wallet)
        )
        when {
            quickAccessItem == getString(R.string.label_taxi_payments) -> {
                startActivity(
                    Intent(
                        this, TaxiPaymentActivity::class.java
                    ), options.toBundle()
                )
            }

            quickAccessItem == getString(R.string.label_sim_charge) -> {
                startActivity(
                    Intent(this, PreviousSimChargePurchaseActivity::class.java), options.toBundle()
                )
            }

            quickAccessItem == getString(R.string.label_internet_package) -> {
                startActivity(
                    PreviousInternetPackageActivity.companion.createIntent(this), options.toBundle()
                )
            }

            quickAccessItem == getString(R.string.label_traffic_violation) -> {
                startActivity(
                    VehicleServiceActivity.launcher.createIntent(this, "ir.velvarex.etc.ui.vehicle.tarhe.traffic"), options.toBundle()
                )
            }

            quickAccessItem == getString(R.string.label_license_confiscation) -> {
                startActivity(
                    VehicleServiceActivity.launcher.createIntent(this, "ir.velvarex.etc.ui.vehicle.avaarez.aazaadraahi"), options.toBundle()
                )
            }

            quickAccessItem == getString(R.string.label_annual_vehicle_toll) -> {
                startActivity(
                    VehicleServiceActivity.launcher.createIntent(this, "ir.velvarex.etc.ui.vehicle.annual.toll"), options.toBundle()
                )
            }

            // Of the quick-access items, only this one also sends an analytics event before
            // launching.
            quickAccessItem == getString(R.string.label_vehicle_seizure) -> {
                AnalyticsKt.dispatchEvent(this, 1, AppUtils.getString(R.string.event_clicking_in_quick_access))
                startActivity(
                    VehicleServiceActivity.launcher.createIntent(this, "ir.velvarex.etc.ui.vehicle.khalaafi"), options.toBundle()
                )
            }

            quickAccessItem == getString(R.string.label_invoice) -> {
                startActivity(
                    PreviousBillsActivity.companion.createIntent(this), options.toBundle()
                )
            }

            quickAccessItem == getString(R.string.label_citizenships) -> {
                startActivity(
                    CitizenshipActivity.createIntent(this), options.toBundle()
                )
            }

            quickAccessItem == getString(R.string.label_charity) -> {
                startActivity(
                    CharityActivity.launcher.createIntent(this), options.toBundle()
                )
            }

            quickAccessItem == getString(R.string.label_transfer_to_wallet) -> {
                startActivity(
                    WalletTransferAccountActivity.launcher.createIntent(this), options.toBundle()
                )
            }

            quickAccessItem == getString(R.string.label_transfer_deposit) -> {
                startActivity(
                    WalletMoneyTransferActivity.createIntent(this), options.toBundle()
                )
            }

            quickAccessItem == getString(R.string.label_charge_deposit) -> {
                startActivity(
                    WalletActivity.createIntent(this), options.toBundle()
                )
            }

            quickAccessItem == getString(R.string.label_newspaper) -> {
                startActivity(
                    NewsPaperActivity.Companion().newIntent(this), options.toBundle()
                )
            }

            quickAccessItem == getString(R.string.label_game) -> {
                startActivity(
                    GameActivity.Companion().createIntent(this), options.toBundle()
                )
            }

            quickAccessItem == getString(R.string.label_reminder_my) -> {
                startActivity(
                    ReminderActivity.factory.createIntent(this), options.toBundle()
                )
            }

            // The three entertainment entries open the same activity and differ only in the type
            // code passed from EntertainmentSystemTypes.
            quickAccessItem == getString(R.string.label_pay_concert) -> {
                startActivity(
                    EntertainmentActivity.companion.newIntent(this, EntertainmentSystemTypes.firstType().code), options.toBundle()
                )
            }

            quickAccessItem == getString(R.string.label_pay_travel) -> {
                startActivity(
                    EntertainmentActivity.companion.newIntent(this, EntertainmentSystemTypes.secondType().code), options.toBundle()
                )
            }

            quickAccessItem == getString(R.string.label_pay_movie) -> {
                startActivity(
                    EntertainmentActivity.companion.newIntent(this, EntertainmentSystemTypes.thirdType().code), options.toBundle()
                )
            }

            quickAccessItem == getString(R.string.label_card_to_card) -> {
                startActivity(
                    CardToCardMainActivity.Companion().createIntent(this, ""), options.toBundle()
                )
            }
        }


    }

    /**
     * Same label-matching scheme as the quick-access items, with each launch animated from the
     * wallet area. The traffic entry sends an analytics event and passes null as its sub-screen,
     * unlike the quick-access vehicle items. Other services is opened with true here, while
     * onHomeServiceClicked2 passes false.
     */
    override fun onHomeServiceClicked(homeServiceItemClicked: String) {
        Log.d("MainActivity", "onHomeItemServicesClicked: $homeServiceItemClicked")

        when {
            homeServiceItemClicked == getString(R.string.label_home_service_traffic) -> {
                AnalyticsKt.dispatchEvent(this, 1, AppUtils.getString(R.string.event_clicking_in_home))
                startActivity(
                    VehicleServiceActivity.launcher.createIntent(this, null), getWalletTransitionBundle()
                )
            }

            homeServiceItemClicked == getString(R.string.label_payment_of_bill) -> {
                startActivity(
                    PreviousBillsActivity.companion.createIntent(this), getWalletTransitionBundle()
                )
            }

            homeServiceItemClicked == getString(R.string.label_other_services) -> {

                startActivity(
                    OtherServicesActivity.Companion().createIntent(this, true), getWalletTransitionBundle()
                )
            }

            homeServiceItemClicked == getString(R.string.label_home_service_wallet) -> {
                startActivity(
                    WalletActivity.createIntent(this), getWalletTransitionBundle()
                )
            }

            homeServiceItemClicked == getString(R.string.label_insurances) -> {
                startActivity(
                    InsurancesActivity.Companion.createIntent(
                        this, "INSURANCE_BIME_DOT_COM"
                    ), getWalletTransitionBundle()
                )
            }
        }
    }


    override fun onHomeServiceClicked2(homeServiceItemClicked2: String) {
        Log.d("MainActivity", "onHomeItemServicesClicked2: $homeServiceItemClicked2")

        when {
            homeServiceItemClicked2 == getString(R.string.label_more_services) -> {
                startActivity(
                    OtherServicesActivity.Companion().createIntent(this, false), getWalletTransitionBundle()
                )
            }

            homeServiceItemClicked2 == getString(R.string.label_entertainment_system) -> {
                startActivity(
                    EntertainmentSystemActivity.companion.newIntent(this, ""), getWalletTransitionBundle()
                )
            }
        }
    }

    /**
     * Shared-element options for screens opened from the drawer; they animate from the view
     * carrying the transition_navigation_view_dest name, not from the wallet area.
     */
    private fun getNavigationTransitionBundle() =
        ActivityOptionsCompat.makeSceneTransitionAnimation(
            this,
            findViewById<View>(R.id.vFakeForTransitionNavigationViewDests),
            getString(R.string.transition_navigation_view_dest)
        ).toBundle()

    private fun getWalletTransitionBundle() = ActivityOptionsCompat.makeSceneTransitionAnimation(
        this, findViewById<RelativeLayout>(R.id.rlWallet), getString(R.string.transition_wallet)
    ).toBundle()


    /**
     * Like the drawer handlers below, it is public and takes a single View, the shape an XML
     * onClick attribute needs. The drawer is closed before the next screen starts.
     */
    fun onProfileClicked(v: View) {
        Log.d("MainActivity", "onProfileClicked: ")
        findViewById<DrawerLayout>(R.id.main_drawer).closeDrawers()
        startActivity(
            ProfileActivity.createIntent(this), getNavigationTransitionBundle()
        )
    }

    fun onVehicleInfoClicked(v: View) {
        Log.d("MainActivity", "onVehicleInfoClicked: ")
        findViewById<DrawerLayout>(R.id.main_drawer).closeDrawers()
        startActivity(
            VehicleServiceActivity.launcher.createIntent(this, null), getNavigationTransitionBundle()
        )
    }

    fun onTransferToAccountClicked(v: View) {
        Log.d("MainActivity", "onTransferToAccountClicked: ")
        findViewById<DrawerLayout>(R.id.main_drawer).closeDrawers()
        Toast.makeText(this, "onTransferToAccountClicked", Toast.LENGTH_LONG).show()
    }

    fun onMessageInboxClicked(v: View) {
        Log.d("MainActivity", "onMessageInboxClicked: ")
        findViewById<DrawerLayout>(R.id.main_drawer).closeDrawers()
        startActivity(
            MessagesActivity.factory.createIntent(this), getNavigationTransitionBundle()
        )
    }

    fun onGiftCardClicked(v: View) {
        Log.d("MainActivity", "onGiftCardClicked: ")
        findViewById<DrawerLayout>(R.id.main_drawer).closeDrawers()
        startActivity(
            GiftValidityActivity.Companion.createIntent(this), getNavigationTransitionBundle()
        )
    }

    fun onShareClicked(v: View) {
        Log.d("MainActivity", "onShareClicked: ")
        findViewById<DrawerLayout>(R.id.main_drawer).closeDrawers()
        startActivity(
            ShareActivity.Companion().createIntent(this), getNavigationTransitionBundle()
        )
    }


    fun onAboutUsClicked(view: View) {
        Log.d("MainActivity", "onAboutUsClicked: ")
        findViewById<DrawerLayout>(R.id.main_drawer).closeDrawers()
        startActivity(
            AboutUsActivity.companion.newIntent(this), getNavigationTransitionBundle()
        )
    }

    /**
     * Opens the support URL from resources in the in-app web view; unlike the other drawer
     * handlers, failures here are caught and logged.
     */
    fun onCallSupportClicked(view: View) {
        try {
            Log.d("MainActivity", "onCallSupportClicked: ")

            findViewById<DrawerLayout>(R.id.main_drawer).closeDrawers()
            val url = AppUtils.getString(R.string.whatsappUrl)
            startActivity(
                InAppWebViewActivity.companion.createIntent(this, url), getNavigationTransitionBundle()
            )

        } catch (e: Exception) {
            AppLogger.logError(
                "", AppUtils.getString(R.string.error_call_support_clicked), e
            )
        }
    }

    /**
     * Does not sign out directly; it only closes the drawer and asks for confirmation through
     * showExitAccountDialog.
     */
    fun onExitAccountClicked(view: View) {
        Log.d("MainActivity", "onExitAccountClicked: ")
        findViewById<DrawerLayout>(R.id.main_drawer).closeDrawers()
        showExitAccountDialog()
    }

    override fun onDrawerStateChanged(newState: Int) {}

    /**
     * DrawerLayout reports slideOffset from 0 (closed) to 1 (open) on every slide frame. The value
     * is passed to Utils.resize for the quick-access list, the home services list and the bottom
     * bar, and to Utils.resizeWidth for the toolbar, so they change together with the drawer.
     */
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        Utils.resize(findViewById<RecyclerView>(R.id.rcvQuickAccess), slideOffset)
        Utils.resize(findViewById<RecyclerView>(R.id.rcvHomeServices), slideOffset)
        Utils.resize(findViewById<BubbleNavigationConstraintView>(R.id.bottom_navigation_view_linear), slideOffset)
        Utils.resizeWidth(findViewById<View>(R.id.homeToolbar), slideOffset)
    }

    override fun onDrawerClosed(drawerView: View) {}

    override fun onDrawerOpened(drawerView: View) {}


    /**
     * Startup wiring inside a single try, so a failure skips every later step. For example, if a
     * view model constructor throws, the balance observer and all deep-link handling never run.
     * The order matters: mainViewModel is set before the observers read it, and mainController is
     * created before runStartupChecks and the click handlers use it.
     */
    private fun initializeMainController() {
        try {

            currentActivity = this

            mainViewModel = getMainViewModel()

            mainController = AppLifecycleHelper(this)



            // These view models go into ViewModelHolder, which is shared state; each new
            // MainActivity replaces them.
            ViewModelHolder.campaignViewModel = CampaignViewModel(this)
            ViewModelHolder.reportsViewModel = ReportsViewModel(this)

            observeWalletBalance()

            DeviceInfoHelper.reportDeviceInfo(this)

            mainController.runStartupChecks()


            // The three deep-link sources are consumed here, after the observers and controller
            // exist; each handler clears its global value after use.
            observeDeepLinkHost()

            handleDeepLinkReminder()

            handleDeepLinkBillSms()

            LifecycleHelper.startLifecycle(this)

        } catch (e: Exception) {
            AppLogger.logError(
                "", AppUtils.getString(R.string.error_main_controller_init), e
            )
        }
    }

    /**
     * Called for each balance emission. A value is formatted into the wallet label and a success
     * toast is shown every time; null clears the label and shows the failure toast.
     */
    private fun updateWalletBalance(balance: Long?) {
        try {
            if (balance != null) {
                findViewById<SetTextView>(R.id.tvWalletDeposit).text = formatAmount(balance)
                AppLogger.showToast(AppUtils.getString(R.string.main_wallet_balance_success))
            } else {
                AppLogger.showToast(AppUtils.getString(R.string.main_wallet_balance_failure))
                findViewById<SetTextView>(R.id.tvWalletDeposit).text = ""
            }
        } catch (e: Exception) {
            AppLogger.logError(
                "", AppUtils.getString(R.string.error_update_wallet_balance), e
            )
        }
    }

    private fun observeWalletBalance() {
        try {
            // The observer is tied to this activity's lifecycle, so it is removed on destroy. It
            // is registered before the fetch below so that the fetched balance reaches
            // updateWalletBalance.
            mainViewModel?.balance?.observe(this,
                Observer { updateWalletBalance(it) })

            ApiRequests.fetchReportingBalance(this)
        } catch (e: Exception) {
            AppLogger.logError(
                "", AppUtils.getString(R.string.error_observe_balance_home), e
            )
        }
    }


    /**
     * Exits on a double back press. Example: a press at 0 s shows the toast and arms the flag; a
     * press at 1.5 s calls super and closes. A press at 2.5 s finds the flag already reset by the
     * delayed task, so it only shows the toast again. If anything here throws, super still runs,
     * so back always works.
     */
    override fun onBackPressed() {
        try {
            if (backPressPending) {
                super.onBackPressed()
                return
            }

            backPressPending = true

            AppLogger.showToast(AppUtils.getString(R.string.global_click_twice_exit))

            // Handler() with no arguments binds to the calling thread's Looper, here the main
            // thread, so the reset runs on the UI thread.
            Handler().postDelayed({
                backPressPending = false
            }, 2000L)
        } catch (e: Exception) {
            AppLogger.logError(
                "", AppUtils.getString(R.string.error_back_press), e
            )
            super.onBackPressed()
        }
    }


    /**
     * A stateless singleton used as the dialog's cancel listener; it only logs.
     */
    private object PermissionDialogCancelListener : SetDialog.CancelClickListener {
        override fun onSetDialogCancelClicked(it: SetDialog) {
            AppLogger.debug("permissionDialog.setOnCancelClickListener")
        }
    }

    /**
     * Builds and shows the exit-account confirmation. The model is set and both listeners attached
     * before initViews and applyModel, and the dialog is shown last. Confirming calls
     * mainController.exitApp; cancelling only logs.
     */
    private fun showExitAccountDialog() {
        try {
            val permissionDialog = SetDialog(this)
            val dialogMode = DialogModel(
                DialogModel.DialogType.INFORMATION, "", AppUtils.getString(R.string.exit_account), "", null,
                null, true
            )

            permissionDialog.setModel(dialogMode)

            permissionDialog.setConfirmListener(object : SetDialog.ConfirmClickListener {
                override fun onSetDialogConfirmClicked(it: SetDialog) {
                    AppLogger.debug("permissionDialog.setOnConfirmClickListener")
                    mainController.exitApp()
                }
            })

            permissionDialog.setCancelListener(PermissionDialogCancelListener)

            permissionDialog.initViews()
            permissionDialog.applyModel()
            permissionDialog.show()
        } catch (e: Exception) {
            AppLogger.logError(
                "", AppUtils.getString(R.string.error_exit_app_dialog), e
            )
        }
    }

    /**
     * Opens the financial and credit services screen directly by class, without a shared-element
     * transition.
     */
    fun financialCreditClicked(v: View) {
        try {
            AppLogger.debug("MainActivity financialCreditClicked...")
            startActivity(Intent(this, ir.velvarex.etc.ui.financialAndCreditServices.FinancialAndCreditServicesActivity::class.java))
        } catch (e: Exception) {
            AppLogger.logError(
                "", AppUtils.getString(R.string.error_financial_credit_clicked), e
            )
        }
    }

    fun otherServicesClicked(v: View) {
        try {
            AppLogger.debug("MainActivity otherServicesClicked...")
            startActivity(OtherServicesActivity.Companion().createIntent(this, false))
        } catch (e: Exception) {
            AppLogger.logError(
                "", AppUtils.getString(R.string.error_other_services_clicked), e
            )
        }
    }


    /**
     * Returns the Koin-provided instance, so the global mainViewModel and reportViewModel refer to
     * the same object.
     */
    private fun getMainViewModel(): ReportViewModel = reportViewModel


    /**
     * Each messageText emission triggers checkDeepLink, which acts on the global link keys and
     * uses the text only for logging. After registering, a message is set on the view model so
     * deep-link handling can run during startup.
     */
    private fun observeDeepLinkHost() {
        try {
            mainViewModel?.messageText?.observe(this, Observer {
                checkDeepLink(it)
            })
            mainViewModel?.setMessageText("")
        } catch (e: Exception) {
            AppLogger.logError(
                "", AppUtils.getString(R.string.error_observe_deep_link_host), e
            )
        }
    }


    /**
     * Processes the pending link values. The three checks are independent, so one call can start
     * an in-app web view, an external browser and a keyed screen together. The keys are cleared
     * after the try, so each value is consumed exactly once, even when a launch fails.
     */
    private fun checkDeepLink(hostName: String) {
        try {
            AppLogger.debug("checkDeepLink hostName = $hostName")
            AppLogger.debug("checkDeepLink internalLinkKey = $internalLinkKey")
            AppLogger.debug("checkDeepLink externalLinkKey = $externalLinkKey")
            AppLogger.debug("checkDeepLink deepLinkKey = $deepLinkKey")

            if (internalLinkKey != null) {
                startActivity(
                    InAppWebViewActivity.companion.createIntent(
                        this, internalLinkKey!!
                    )
                )
            }
            if (externalLinkKey != null) {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(externalLinkKey))
                startActivity(browserIntent)
            }
            // Compared in order with equals; a key not in the list matches no branch and starts
            // nothing. Tab keys switch fragments in place through bindBottomNavigationFragment;
            // the others start activities without transitions.
            if (deepLinkKey != null) when (deepLinkKey) {
                DEEP_LINK_KEYS[0] -> {}
                DEEP_LINK_KEYS[1] -> {
                    if (reportFragment == null) {
                        reportFragment = ReportsFragment()
                    }
                    bindBottomNavigationFragment(reportFragment!!, "ReportsFragment")
                }

                DEEP_LINK_KEYS[2] -> {
                    if (campaignFragment == null) {
                        campaignFragment = CampaignFragment.companion.newInstance()
                    }
                    bindBottomNavigationFragment(campaignFragment!!, "CampaignFragment")
                }

                DEEP_LINK_KEYS[3] -> {
                    startActivity(
                        ProfileActivity.createIntent(this)
                    )
                }

                DEEP_LINK_KEYS[4] -> {
                    // Written before the launch, so the value is already set when
                    // VehicleServiceActivity starts. The DEEP_LINK_KEYS[22] and [23] branches
                    // differ only in this value.
                    deepLinkVehicleType = 1
                    startActivity(VehicleServiceActivity.launcher.createIntent(this, null))
                }

                DEEP_LINK_KEYS[5] -> {
                    deepLinkVehicleType = 0
                    startActivity(VehicleServiceActivity.launcher.createIntent(this, null))
                }

                DEEP_LINK_KEYS[6] -> {
                    startActivity(MessagesActivity.factory.createIntent(this))
                }

                DEEP_LINK_KEYS[7] -> {
                    startActivity(
                        GiftValidityActivity.Companion.createIntent(
                            this
                        )
                    )
                }

                DEEP_LINK_KEYS[8] -> {
                    startActivity(
                        ShareActivity.Companion().createIntent(this)
                    )
                }

                DEEP_LINK_KEYS[9] -> {
                    startActivity(
                        AboutUsActivity.companion.newIntent(this)
                    )
                }

                DEEP_LINK_KEYS[10] -> {

                    openSettings(this)

                }

                DEEP_LINK_KEYS[11] -> {
                    startActivity(
                        WalletActivity.createIntent(this)
                    )
                }

                DEEP_LINK_KEYS[12] -> {
                    startActivity(
                        WalletPaymentActivity.launcher.createIntent(this)
                    )
                }

                DEEP_LINK_KEYS[13] -> {
                    startActivity(
                        WalletMoneyTransferActivity.createIntent(this)
                    )
                }

                DEEP_LINK_KEYS[14] -> {
                    startActivity(
                        WalletTransferAccountActivity.launcher.createIntent(this)
                    )
                }

                DEEP_LINK_KEYS[15] -> {
                    startActivity(
                        CharityActivity.launcher.createIntent(this)
                    )
                }

                DEEP_LINK_KEYS[16] -> {
                    startActivity(
                        TaxiPaymentActivity.Companion().createIntent(this)
                    )
                }

                DEEP_LINK_KEYS[17] -> {
                    startActivity(
                        PreviousInternetPackageActivity.companion.createIntent(this)
                    )
                }

                DEEP_LINK_KEYS[18] -> {
                    startActivity(
                        PreviousSimChargePurchaseActivity.createIntent(this)
                    )
                }

                DEEP_LINK_KEYS[19] -> {
                    startActivity(
                        OtherServicesActivity.Companion().createIntent(this, true)
                    )
                }

                DEEP_LINK_KEYS[20] -> {
                    startActivity(
                        VehicleServiceActivity.launcher.createIntent(this, "ir.velvarex.etc.ui.vehicle.tarhe.traffic")
                    )
                }

                DEEP_LINK_KEYS[21] -> {
                    startActivity(
                        CitizenshipActivity.createIntent(this)
                    )
                }

                DEEP_LINK_KEYS[22] -> {
                    deepLinkVehicleType = 0
                    startActivity(
                        VehicleServiceActivity.launcher.createIntent(this, "ir.velvarex.etc.ui.vehicle.khalaafi")
                    )
                }

                DEEP_LINK_KEYS[23] -> {
                    deepLinkVehicleType = 1
                    startActivity(
                        VehicleServiceActivity.launcher.createIntent(this, "ir.velvarex.etc.ui.vehicle.khalaafi")
                    )
                }

                DEEP_LINK_KEYS[24] -> {
                    startActivity(
                        PreviousBillsActivity.companion.createIntent(this)
                    )
                }

                DEEP_LINK_KEYS[25] -> {
                    startActivity(
                        VehicleServiceActivity.launcher.createIntent(this, "ir.velvarex.etc.ui.vehicle.avaarez.aazaadraahi")
                    )
                }

                DEEP_LINK_KEYS[26] -> {
                    startActivity(
                        NewsPaperActivity.Companion().newIntent(this)
                    )
                }

                DEEP_LINK_KEYS[27] -> {
                    startActivity(
                        GameActivity.Companion().createIntent(this)
                    )
                }

                DEEP_LINK_KEYS[28] -> {
                    startActivity(
                        LoginActivity.createIntent(this)
                    )
                }

                DEEP_LINK_KEYS[29] -> {
                    startActivity(
                        ReminderActivity.factory.createIntent(this)
                    )
                }

                DEEP_LINK_KEYS[30] -> {
                    startActivity(
                        VehicleServiceActivity.launcher.createIntent(this, "ir.velvarex.etc.ui.vehicle.annual.toll")
                    )
                }

                // Web-view and reminder-addition keys read their own separate global values, which
                // their handlers consume and clear.
                DEEP_LINK_KEYS[31] -> {
                    handleDeepLinkWebview()
                }

                DEEP_LINK_KEYS[32] -> {
                    handleDeepLinkReminderAddition()
                }

                DEEP_LINK_KEYS[33] -> {
                    startActivity(
                        InsurancesActivity.Companion.createIntent(
                            this, "INSURANCE_BIME_DOT_COM"
                        )
                    )
                }

                DEEP_LINK_KEYS[34] -> {
                    startActivity(
                        CardToCardMainActivity.Companion().createIntent(this, "")
                    )
                }

                DEEP_LINK_KEYS[35] -> {
                    startActivity(
                        EntertainmentSystemActivity.companion.newIntent(this, "")
                    )
                }

                DEEP_LINK_KEYS[36] -> {
                    startActivity(
                        CardToCardMainActivity.Companion().createIntent(this, "")
                    )
                }
            }

        } catch (e: Exception) {
            AppLogger.logError(
                "", AppUtils.getString(R.string.error_check_deep_link_host), e
            )
        }
        internalLinkKey = null
        externalLinkKey = null
        deepLinkKey = null
    }


    /**
     * Reads the unread count from preferences each time the drawer opens. Zero hides the inbox
     * row's badge; any other value, for example 3, is shown as the text "3".
     */
    private fun triggerMessageBadge() {
        try {
            val messageBadge = G.preferenceHelper.getMessageBadge()
            AppLogger.debug("triggerMessageBadge messageBadge = $messageBadge")

            if (messageBadge == 0) ViewModelHolder.hideBadge(findViewById<SetNavigationDrawerRow>(R.id.setNavigationRowItemMessageBox))
            else ViewModelHolder.showBadge(this, findViewById<SetNavigationDrawerRow>(R.id.setNavigationRowItemMessageBox),
                messageBadge.toString())
        } catch (e: Exception) {
            AppLogger.logError(
                "", AppUtils.getString(R.string.error_trigger_message_badge), e
            )
        }
    }

    /**
     * If a reminder value is pending in serverUrl, it opens the reminder details screen for it.
     * The value is cleared outside the try, so it is used once whether or not the launch succeeds.
     */
    private fun handleDeepLinkReminder() {
        try {
            if (serverUrl != null) {
                AppLogger.debug(
                    "deepLinkReminderDB = ${serverUrl}"
                )
                startActivity(
                    ReminderActivity.factory.createDetailsIntent(
                        this, serverUrl!!
                    )
                )
            }
        } catch (e: Exception) {
            AppLogger.logError(
                "", AppUtils.getString(R.string.error_reminder_details_clicked), e
            )
        }
        serverUrl = null
    }

    /**
     * Opens the bill inquiry screen with the last message BillSmsParser holds, then clears it
     * outside the try, so the message opens at most one screen.
     */
    private fun handleDeepLinkBillSms() {
        try {
            if (BillSmsParser.getLastMessage() != null) {
                AppLogger.debug(
                    "deepLinkBillSms = ${BillSmsParser.getLastMessage()}"
                )
                startActivity(
                    BillEstelaamWithIdActivity.createIntent(
                        this, BillSmsParser.getLastMessage()!!
                    )
                )
            }
        } catch (e: Exception) {
            AppLogger.logError(
                "", AppUtils.getString(R.string.error_bill_sms_clicked), e
            )
        }
        BillSmsParser.setLastMessage(null)
    }


    private fun handleDeepLinkWebview() {
        try {
            if (deepLinkWebview != null) {
                AppLogger.debug(
                    "deepLinkWebview = $deepLinkWebview"
                )
                startActivity(
                    InAppWebViewActivity.companion.createIntent(
                        this, "https://$deepLinkWebview"
                    )
                )
            }
        } catch (e: Exception) {
            AppLogger.logError(
                "", AppUtils.getString(R.string.error_handle_deep_link_webview), e
            )
        }
        deepLinkWebview = null
    }

    /**
     * Passes the pending serverToken value to the reminder addition screen, then clears it outside
     * the try so it is used only once.
     */
    private fun handleDeepLinkReminderAddition() {
        try {
            if (serverToken != null) {
                AppLogger.debug(
                    "deepLinkReminderAddition = ${serverToken}"
                )
                startActivity(
                    ReminderActivity.factory.createAdditionIntent(
                        this, serverToken!!
                    )
                )
            }
        } catch (e: Exception) {
            AppLogger.logError(
                "", AppUtils.getString(R.string.error_handle_deep_link_reminder_addition), e
            )
        }
        serverToken = null
    }
}

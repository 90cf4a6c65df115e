/*
 * Hosts the app's main screen: a balance display, shortcut buttons to other screens, a bottom menu
 * bar, a side drawer, a message badge, a favorites menu and a one-time help tour. On create, the
 * layout is set, then mainInitial wires the balance observer, drawer, menu bar, badge and
 * favorites before starting MainController, and setListeners attaches the shortcut buttons.
 * Balance values arrive only through the mainVM.balance observer, which redraws the display and
 * then checks the "chargeIKC"/"oldBalance" preference pair. That pair is shared with onResume,
 * which requests a refresh while the flag is still set.
 */
package ir.velvarex.etc.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.view.View
import androidx.core.view.GravityCompat
import androidx.lifecycle.Observer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.sgom2.ActivityHelper
import com.google.sgom2.BalanceUpdater
import com.google.sgom2.DrawerMenuController
import com.google.sgom2.ErrorReporter
import com.google.sgom2.AppLogger
import com.google.sgom2.FavoriteMenuController
import com.google.sgom2.FavoriteMenuDialog
import com.google.sgom2.FavoriteMenuViewModel
import com.google.sgom2.HelpCommands
import com.google.sgom2.MainController
import com.google.sgom2.MainViewModel
import com.google.sgom2.MenuBarHelper
import com.google.sgom2.Utils
import ir.velvarex.etc.G
import ir.velvarex.etc.R
import ir.velvarex.etc.base.BaseActivity
import ir.velvarex.etc.data.favoriteMenuViewModel
import ir.velvarex.etc.data.ListenersKt.mainViewModel
import ir.velvarex.etc.ui.cardCharge.CardChargeActivity
import ir.velvarex.etc.ui.charge.ChargeActivity
import ir.velvarex.etc.ui.etc.EtcActivity
import ir.velvarex.etc.ui.internet.InternetChargeActivity
import ir.velvarex.etc.ui.menu.about.AboutActivity
import ir.velvarex.etc.ui.menu.cashout.CashOutActivity
import ir.velvarex.etc.ui.menu.gift.GiftActivity
import ir.velvarex.etc.ui.menu.invitation.InvitationActivity
import ir.velvarex.etc.ui.menu.message.MessageActivity
import ir.velvarex.etc.ui.menu.profile.ProfileActivity
import ir.velvarex.etc.ui.payment.PaymentActivity
import ir.velvarex.etc.ui.phone.PhoneChargeActivity
import ir.velvarex.etc.ui.point.PointActivity
import ir.velvarex.etc.ui.receive.ReceiveActivity
import ir.velvarex.etc.ui.report.ReportActivity
import ir.velvarex.etc.ui.traffic.TrafficActivity
import ir.velvarex.etc.ui.transfer.TransferActivity
import ir.velvarex.etc.widget.navigationDrawer.MIDrawerView
import kotlinx.android.synthetic.main.activity_main.*
import org.koin.android.viewmodel.ext.android.viewModel
import java.text.DecimalFormat

class MainActivity : BaseActivity() {
    /**
     * Created in mainInitial; lateinit, so it must not be used before customizeOnCreate runs.
     */
    private lateinit var mainController: MainController
    /**
     * True for two seconds after the first back press; a second press in that window exits.
     */
    private var exitState: Boolean = false
    private val mainVM by viewModel<MainViewModel>()
    private val favoriteVM by viewModel<FavoriteMenuViewModel>()

    /**
     * Static handle to the live main screen, assigned at the start of mainInitial; reading it
     * before then throws because it is lateinit.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var activity: Activity
    }

    @SuppressLint("SetTextI18n")
    private fun setBalanceUI(value: Long?) {
        try {
            if (value != null) {
                // Stored amounts are divided by 10 before display: 125000 is shown as the
                // formatted 12500 plus the currency suffix.
                tvAmountMenu.text = Utils.formatAmount(value / 10) + " تومان"
                tvBalance.visibility = View.VISIBLE
                tvBalanceCurency.visibility = View.VISIBLE
                // The counter animates from the stored OLD_BALANCE to the new value, both divided
                // by 10: OLD_BALANCE 500000 and value 750000 count from 50000 to 75000 over 2000
                // ms.
                val oldBalanceInt = G.preferences.getLong("OLD_BALANCE", 0).toInt() / 10
                val newBalanceInt = (value / 10).toInt()
                tvBalance.setFormat(DecimalFormat("###,###,###,###"))
                    .setDuration(2000)
                    .animateBetween(oldBalanceInt, newBalanceInt)
                // The caption records when this value was shown, as the formatted date followed by
                // hour:minute:second.
                val curDateTime = Utils.getDateTime()
                tvBalanceCaption.text =
                    Utils.formatDate(
                        curDateTime.year.toInt(),
                        curDateTime.month.toInt(),
                        curDateTime.day.toInt()
                    ) + " " +
                            "${curDateTime.hour}:${curDateTime.minute}:${curDateTime.second}"
                AppLogger.showToast(Utils.getString(ir.velvarex.etc.R.string.update_balance_message))
            } else {
                AppLogger.showToast(Utils.getString(ir.velvarex.etc.R.string.update_balance_error))
                tvBalanceCaption.text =
                    Utils.getString(ir.velvarex.etc.R.string.update_balance_error)
                tvAmountMenu.text =
                    Utils.getString(ir.velvarex.etc.R.string.update_balance_error)
                tvBalance.visibility = View.INVISIBLE
                tvBalanceCurency.visibility = View.INVISIBLE
            }
        } catch (ex: java.lang.Exception) {
            ErrorReporter.report(
                "",
                Utils.getString(ir.velvarex.etc.R.string.MainActivity_setBalanceUI_Exception),
                ex
            )
        }
    }

    /**
     * The steps run in order inside one try block, so an exception in any step skips every later
     * step, including mainController.start and the help tour, and is only reported. The companion
     * activity is assigned first so it is already set when the later steps run.
     */
    private fun mainInitial() {
        try {
            activity = this
            mainController = MainController(this)
            checkBalance()
            initNavigationDrawer()
            initMenuBar()
            initMessageBadge()
            initFavoriteMenu()
            ActivityHelper.setupActivity(this)
            mainController.start()
            showHelp()
        } catch (ex: java.lang.Exception) {
            ErrorReporter.report(
                "",
                Utils.getString(ir.velvarex.etc.R.string.MainActivity_mainInitial_Exception),
                ex
            )
        }
    }

    /**
     * Runs after mainInitial; each shortcut opens its screen, except fabGetBalance, which asks
     * BalanceUpdater for a refresh. The screen changes only if the balance observer then receives
     * a value.
     */
    private fun setListeners() {
        fabReceive.setOnClickListener { Utils.openActivity(this, ReceiveActivity::class.java) }
        fabTransfer.setOnClickListener { Utils.openActivity(this, TransferActivity::class.java) }
        fabPayment.setOnClickListener { Utils.openActivity(this, PaymentActivity::class.java) }
        fabMobileCharge.setOnClickListener { Utils.openActivity(this, PhoneChargeActivity::class.java) }
        fabInternetCharge.setOnClickListener { Utils.openActivity(this, InternetChargeActivity::class.java) }
        fabETC.setOnClickListener { Utils.openActivity(this, EtcActivity::class.java) }
        fabSimorqCard.setOnClickListener { Utils.openActivity(this, CardChargeActivity::class.java) }
        fabCharge.setOnClickListener { Utils.openActivity(this, ChargeActivity::class.java) }
        fabGetBalance.setOnClickListener { BalanceUpdater.update(this) }
        fabTrafficPlan.setOnClickListener { Utils.openActivity(this, TrafficActivity::class.java) }
    }

    private fun initMenuBar() {
        try {
            val bottomNavigationView: BottomNavigationView = findViewById(R.id.bnvMenuBar)
            MenuBarHelper.setupMenu(bottomNavigationView.menu)
            // The listener returns true for every item, so the tapped item is marked selected.
            // Unknown ids select without navigating, and menu_other opens the drawer on the END
            // edge instead of a screen.
            bottomNavigationView.setOnNavigationItemSelectedListener { item ->
                val selectedActivity: Class<*>
                when (item.itemId) {
                    R.id.menu_point -> selectedActivity = PointActivity::class.java
                    R.id.menu_report -> selectedActivity = ReportActivity::class.java
                    R.id.menu_message -> selectedActivity = MessageActivity::class.java
                    R.id.menu_other -> {
                        drawer_layout.openDrawer(GravityCompat.END)
                        return@setOnNavigationItemSelectedListener true
                    }

                    else -> return@setOnNavigationItemSelectedListener true
                }
                Utils.openActivity(this, selectedActivity)
                return@setOnNavigationItemSelectedListener true
            }
            // Item 2 is selected as the resting state; the drawer-close listener restores it as
            // well.
            MenuBarHelper.setSelectedItem(2)
        } catch (ex: java.lang.Exception) {
            ErrorReporter.report(
                "",
                Utils.getString(ir.velvarex.etc.R.string.MainActivity_initialMenuBar_Exception),
                ex
            )
        }
    }

    private fun initMessageBadge() {
        try {
            // A count of zero removes the message badge. Any other value, null included, shows a
            // badge with count.toString().
            mainVM.messageCount().observe(this, Observer<Int> { count ->
                if (count == null || count != 0)
                    MenuBarHelper.showBadge(this, bnvMenuBar, R.id.menu_message, count.toString())
                else
                    MenuBarHelper.removeBadge(bnvMenuBar, R.id.menu_message)
            })
            // The load is requested after the observer is attached, so the badge is updated from
            // this result.
            mainVM.loadMessageCount()
        } catch (ex: java.lang.Exception) {
            ErrorReporter.report(
                "",
                Utils.getString(ir.velvarex.etc.R.string.MainActivity_initialMessageBadge_Exception),
                ex
            )
        }
    }

    private fun initDrawer() {
        // A transparent scrim leaves the main content fully visible behind the open drawer.
        drawer_layout.setScrimColor(Color.TRANSPARENT)
        drawer_layout.setSliderType(MIDrawerView.defaultSliderType())
        drawer_layout.setMIDrawerListener(object : MIDrawerView.DrawerListener {
            // Since opening the drawer through menu_other leaves that item selected, closing the
            // drawer moves the selection back to item 2.
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                try {
                    MenuBarHelper.setSelectedItem(2)
                } catch (ex: java.lang.Exception) {
                    ErrorReporter.report(
                        "",
                        Utils.getString(ir.velvarex.etc.R.string.MainActivity_onDrawerClosed_Exception),
                        ex
                    )
                }
            }
        })
    }

    /**
     * Each drawer button closes the drawer before acting, so the drawer is already shut when the
     * next screen or dialog appears. A missing MOBILE preference shows an empty string.
     */
    private fun initNavigationDrawer() {
        try {
            initDrawer()

            val appVersion =
                Utils.getString(ir.velvarex.etc.R.string.app_version_name) +
                        " " + Utils.getVersionName(this)

            tvVersionMenu.text = appVersion
            tvMobileMenu.text = G.preferences.getString("MOBILE", "")
            val drawerController = DrawerMenuController(this)
            fabChargeMenu.setOnClickListener {
                drawer_layout.closeDrawers()
                Utils.openActivity(this, ChargeActivity::class.java)
            }
            bProfileMenu.setOnClickListener {
                drawer_layout.closeDrawers()
                Utils.openActivity(this, ProfileActivity::class.java)
            }
            bMessageMenu.setOnClickListener {
                drawer_layout.closeDrawers()
                Utils.openActivity(this, MessageActivity::class.java)
            }
            bCashOutMenu.setOnClickListener {
                drawer_layout.closeDrawers()
                Utils.openActivity(this, CashOutActivity::class.java)
            }
            bGiftMenu.setOnClickListener {
                drawer_layout.closeDrawers()
                Utils.openActivity(this, GiftActivity::class.java)
            }
            bInvitationMenu.setOnClickListener {
                drawer_layout.closeDrawers()
                Utils.openActivity(this, InvitationActivity::class.java)
            }
            bFavoriteMenu.setOnClickListener {
                drawer_layout.closeDrawers()
                // The dialog is built in its own try block, so a failure there is reported without
                // reaching the outer handler, which has already finished.
                try {
                    FavoriteMenuDialog(this)
                } catch (ex: java.lang.Exception) {
                    ErrorReporter.report(
                        "",
                        Utils.getString(ir.velvarex.etc.R.string.MainActivity_bFavoriteMenu_setOnClickListene_Exception),
                        ex
                    )
                }
            }
            bContactSupportMenu.setOnClickListener {
                drawer_layout.closeDrawers()
                drawerController.contactSupport()
            }
            bAboutUsMenu.setOnClickListener {
                drawer_layout.closeDrawers()
                Utils.openActivity(this, AboutActivity::class.java)
            }
            bLogoffMenu.setOnClickListener {
                drawer_layout.closeDrawers()
                drawerController.logoff()
            }
        } catch (ex: java.lang.Exception) {
            ErrorReporter.report(
                "",
                Utils.getString(ir.velvarex.etc.R.string.MainActivity_initialNavigationDrawer_Exception),
                ex
            )
        }
    }

    /**
     * Runs after every balance emission. It acts only when "chargeIKC" is true and "oldBalance" is
     * not the -1 sentinel. Both flags are cleared before the comparison, so one setting of the
     * pair yields at most one check.
     */
    private fun checkBalanceAfterIKC() {
        try {
            var oldBalance = G.preferences.getLong("oldBalance", -1)
            val checked = G.preferences.getBoolean("chargeIKC", false)
            if (checked && oldBalance != -1L) {
                G.preferences.edit().putBoolean("chargeIKC", false).apply()
                G.preferences.edit().putLong("oldBalance", -1).apply()
                var newBalance = G.preferences.getLong("BALANCE", 0)
                // The comparison uses the stored BALANCE preference, not the value just observed.
                // With oldBalance 1000 and BALANCE 1500, both messages are shown; with BALANCE
                // 1000, the flags are cleared silently.
                if (newBalance > oldBalance) {
                    ErrorReporter.showToast(
                        this,
                        Utils.getString(ir.velvarex.etc.R.string.simorq_log_m2)
                    )
                    ErrorReporter.showToast(
                        this,
                        Utils.getString(ir.velvarex.etc.R.string.simorq_log_m15)
                    )
                }
            }
        } catch (ex: java.lang.Exception) {
            ErrorReporter.report(
                "",
                Utils.getString(ir.velvarex.etc.R.string.MainActivity_checkBalanceAfterIKC_Exception),
                ex
            )
        }

    }

    private fun checkBalance() {
        try {
            // Publishes this view model through the shared mainViewModel property so code outside
            // this screen can reach it.
            mainViewModel = mainVM
            mainVM.balance.observe(this, Observer<Long> { value ->
                setBalanceUI(value)
                checkBalanceAfterIKC()
            })
            // The observer is registered before the first refresh is requested.
            BalanceUpdater.update(this)
        } catch (ex: java.lang.Exception) {
            ErrorReporter.report(
                "",
                Utils.getString(ir.velvarex.etc.R.string.MainActivity_checkBalance_Exception),
                ex
            )
        }
    }

    private fun initFavoriteMenu() {
        try {
            val favMenuController = FavoriteMenuController(this)
            // The shared favoriteMenuViewModel property is nullable, hence the safe calls on it
            // below.
            favoriteMenuViewModel = favoriteVM
            favoriteMenuViewModel?.favoriteIds()?.observe(this, Observer<List<Int>> { ids ->
                try {
                    favMenuController.update(ids)
                } catch (ex: java.lang.Exception) {
                    ErrorReporter.report(
                        "",
                        Utils.getString(ir.velvarex.etc.R.string.MainActivity_favoriteMenuViewModel_favoriteIds_observe_Exception),
                        ex
                    )
                }
            })
            favoriteMenuViewModel?.loadFavorites()
        } catch (ex: java.lang.Exception) {
            ErrorReporter.report(
                "",
                Utils.getString(ir.velvarex.etc.R.string.MainActivity_initialFavoriteMenu_Exception),
                ex
            )
        }
    }

    private fun showHelp() {
        try {
            // MainHelp defaults to true, so the tour runs on first launch. The flag is cleared
            // before the tour starts, so the tour is not shown again even if it fails partway.
            if (G.preferences.getBoolean("MainHelp", true)) {
                G.preferences.edit().putBoolean("MainHelp", false).apply()
                HelpCommands.reset()
                showHelpCommands()
            }
        } catch (ex: java.lang.Exception) {
            ErrorReporter.report(
                "",
                Utils.getString(ir.velvarex.etc.R.string.MainActivity_help_Exception),
                ex
            )
        }
    }

    private fun showHelpCommands() {
        try {
            // The count 3 matches the length of each parallel array: the int array, the three
            // target views, three empty titles and three help texts, paired by position.
            HelpCommands.show(
                this,
                3,
                intArrayOf(1, 2, 1),
                arrayOf<View>(fabCharge, inMainBody, fabSet),
                arrayOf("", "", ""),
                arrayOf(
                    Utils.getString(ir.velvarex.etc.R.string.main_page_fabCharge_help),
                    Utils.getString(ir.velvarex.etc.R.string.main_page_rlBody_help),
                    Utils.getString(ir.velvarex.etc.R.string.main_page_fabSet_help)
                )
            )
        } catch (ex: java.lang.Exception) {
            ErrorReporter.report(
                "",
                Utils.getString(ir.velvarex.etc.R.string.MainActivity_showHelpCommands_Exception),
                ex
            )
        }
    }

    /**
     * The layout must be set before mainInitial and setListeners touch any synthetic view
     * references.
     */
    override fun customizeOnCreate() {
        setContentView(R.layout.activity_main)
        mainInitial()
        setListeners()
    }

    /**
     * With the first press, exitState becomes true and a message is shown. A second press within
     * 2000 ms runs the normal back behavior; after that, the handler resets the state.
     */
    override fun onBackPressed() {
        if (exitState)
            super.onBackPressed()
        else {
            exitState = true
            AppLogger.showToast(Utils.getString(ir.velvarex.etc.R.string.exit_app_message))
            Handler().postDelayed({ exitState = false }, 2000L)
        }
    }

    override fun onResume() {
        super.onResume()
        // The "chargeIKC" flag is cleared only in checkBalanceAfterIKC. While the flag is still
        // set, every resume requests another balance refresh.
        if (G.preferences.getBoolean("chargeIKC", false)) {
            BalanceUpdater.update(this)
        }
    }
}

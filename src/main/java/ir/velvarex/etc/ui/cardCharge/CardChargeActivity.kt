/*
 * Runs a two-page card screen, with balance at index 0 and charge at index 1, and performs an NFC
 * card action when a tag arrives. Observers on the shared view model put the screen into a waiting
 * state. An emitted charge amount selects mode 1 and stores the amount, while a true read flag
 * selects mode 2, and either one shows the wait dialog. When a tag-discovered intent arrives while
 * that dialog is up, onNewIntent clears the waiting state, hides the dialog and hands the tag to
 * the controller to charge or read. The controller is created in setupObservers, which onCreate
 * runs before any intent can be handled.
 */
package ir.velvarex.etc.ui.cardCharge

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.google.sgom2.AppUtils
import com.google.app.CardChargeController
import com.google.app.CardChargeHelper
import com.google.app.CardChargeViewModel
import com.google.sgom2.ErrorReporter
import com.google.sgom2.AppLogger
import com.google.sgom2.HelpCommands
import com.google.app.SlideShowSetup
import ir.velvarex.etc.R
import ir.velvarex.etc.base.BaseActivity
import ir.velvarex.etc.base.SectionPagerAdapter
import ir.velvarex.etc.ui.cardCharge.balance.CardBalanceFragment
import ir.velvarex.etc.ui.cardCharge.charge.CardChargeFragment
import kotlinx.android.synthetic.main.simorq_card_page.*
import org.koin.android.viewmodel.ext.android.viewModelByClass

class CardChargeActivity : BaseActivity() {

    /**
     * The view model is resolved lazily and registered with CardChargeHelper in setupObservers,
     * and the observers read it back through the helper, so they attach only when getViewModel
     * returns non-null.
     */
    private val vm by viewModelByClass(CardChargeViewModel::class)

    private lateinit var cardChargeController: CardChargeController

    /**
     * Either observer sets this to true, and it is cleared once a tag is consumed; together with
     * the dialog being visible, it gates onNewIntent.
     */
    private var waitingForCard: Boolean = false

    // 1: charge, 2: read card
    private var cardMode: Int = 0

    //    CHARGE
    private var chargeAmount = 0L

    /**
     * The layout must be set first, because the following setup methods reach views such as
     * tlSimorqCard and vpTabSimorqCard through synthetic properties.
     */
    override fun customizeOnCreate() {
        setContentView(R.layout.simorq_card_page)
        setupObservers()
        setupListeners()
    }

    private fun setupObservers() {
        try {
            CardChargeHelper.setViewModel(vm)
            // The controller supplies the dialog that onNewIntent checks, so it must exist before
            // a tag intent is handled.
            cardChargeController = CardChargeController(this)
            // The tab is selected before the pager has an adapter, and both use index 1, so the
            // charge page is shown first.
            selectInitialTab()
            setupViewPager()
            setupSlideShow()
            // For example, an emitted 50000 sets mode 1 and chargeAmount to 50000 and shows the
            // wait dialog; the next tag then charges 50000.
            CardChargeHelper.getViewModel()?.chargeAmountLiveData?.observe(this) {
                try {
                    cardChargeController.showWaitDialog(AppUtils.getString(R.string.wait_card))
                    waitingForCard = true
                    cardMode = 1
                    chargeAmount = it
                    AppUtils.hideKeyboard(this)
                } catch (e: Exception) {
                    ErrorReporter.report("", AppUtils.getString(R.string.CardChargeActivity_cardChargeViewModel_chargeAmount_Exception), e)
                }
            }
            CardChargeHelper.getViewModel()?.cardChargeLiveData?.observe(this) {
                try {
                    // A false emission is ignored, so any pending mode and amount stay as they
                    // were.
                    if (it) {
                        cardChargeController.showWaitDialog(AppUtils.getString(R.string.wait_card))
                        waitingForCard = true
                        cardMode = 2
                        AppUtils.hideKeyboard(this)
                    }
                } catch (e: Exception) {
                    ErrorReporter.report("", AppUtils.getString(R.string.CardChargeActivity_cardChargeViewModel_cardChargeViewModel_Exception), e)
                }
            }
            HelpCommands.reset()
        } catch (e: Exception) {
            ErrorReporter.report("", AppUtils.getString(R.string.CardChargeActivity_cardChargeInitial_Exception), e)
        }
    }


    private fun setupListeners() {
        fabBack.setOnClickListener {
            AppUtils.hideKeyboard(this)
            onBackPressed()
        }
        fabHelp.setOnClickListener { showHelpCommands() }
        tlSimorqCard.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabSelected(tab: TabLayout.Tab) {
                try {
                    AppLogger.debug("tab = ${tab.position}")
                    vpTabSimorqCard.currentItem = tab.position
                    AppUtils.hideKeyboard(this@CardChargeActivity)
                } catch (e: Exception) {
                    ErrorReporter.report("", AppUtils.getString(R.string.CardChargeActivity_tlSimorqCard_addOnTabSelectedListener_Exception), e)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Index 1 is the second tab; the non-null assertion throws if fewer than two tabs exist, and
     * that exception is caught and reported.
     */
    private fun selectInitialTab() {
        try {
            CardChargeHelper.reset(tlSimorqCard)
            tlSimorqCard.getTabAt(1)!!.select()
        } catch (e: Exception) {
            ErrorReporter.report("", AppUtils.getString(R.string.CardChargeActivity_initialSimorqTabs_Exception), e)
        }
    }

    private fun setupViewPager() {
        try {
            val adapter = SectionPagerAdapter(supportFragmentManager)
            adapter.addFragment(CardBalanceFragment())
            adapter.addFragment(CardChargeFragment())
            vpTabSimorqCard.adapter = adapter
            // A limit of 2 covers both pages, so neither fragment is destroyed when switching
            // tabs.
            vpTabSimorqCard.offscreenPageLimit = 2
            vpTabSimorqCard.currentItem = 1
        } catch (e: Exception) {
            ErrorReporter.report("", AppUtils.getString(R.string.CardChargeActivity_setupViewPager_Exception), e)
        }
    }

    private fun setupSlideShow() {
        try {
            SlideShowSetup.setup(
                this, rvCardChargeSlideShow, getSlideShowImages()
            )
        } catch (e: Exception) {
            ErrorReporter.report("", AppUtils.getString(R.string.CardChargeActivity_cardChargeSlideShow_Exception), e)
        }
    }

    /**
     * The list order is the order in which SlideShowSetup receives the images.
     */
    private fun getSlideShowImages(): List<Int> {
        val list = ArrayList<Int>()
        list.add(R.drawable.andishehcard)
        list.add(R.drawable.faracard)
        list.add(R.drawable.pardiscard)
        list.add(R.drawable.tejaratcard)
        list.add(R.drawable.zanjancard)
        return list
    }

    /**
     * The help targets depend on which tab is selected: the charge tab yields four steps, and
     * otherwise three are shown for the balance tab. In each call the count argument matches the
     * length of every array passed.
     */
    private fun showHelpCommands() {
        try {
            // If tab 1 is missing, the safe call yields null and the assertion throws, which ends
            // up in the report below.
            if (tlSimorqCard.getTabAt(1)?.isSelected!!) {
                HelpCommands.show(
                    this,
                    4,
                    intArrayOf(2, 2, 2, 2),
                    arrayOf<View?>(
                        rl_header,
                        tlSimorqCard.getTabAt(1)?.view,
                        tilAmount,
                        bCharge
                    ),
                    arrayOf("", "", "", ""),
                    arrayOf<String>(
                        AppUtils.getString(R.string.simorq_card_page_tvTitle_help),
                        AppUtils.getString(R.string.simorq_card_page_tiCharge_help),
                        AppUtils.getString(R.string.simorq_card_page_tilAmount_help),
                        AppUtils.getString(R.string.simorq_card_page_bCharge_help)
                    )
                )
            } else {
                HelpCommands.show(
                    this,
                    3,
                    intArrayOf(2, 2, 2),
                    arrayOf<View?>(
                        rl_header,
                        tlSimorqCard.getTabAt(0)?.view,
                        bReport
                    ),
                    arrayOf("", "", ""),
                    arrayOf<String>(
                        AppUtils.getString(R.string.simorq_card_page_tvTitle_help),
                        AppUtils.getString(R.string.simorq_card_page_tiReport_help),
                        AppUtils.getString(R.string.simorq_card_page_bReport_help)
                    )
                )
            }
        } catch (e: Exception) {
            ErrorReporter.report("", AppUtils.getString(R.string.CardChargeActivity_showHelpCommands_Exception), e)
        }
    }

    override fun onNewIntent(paramIntent: Intent) {
        try {
            // A tag intent is ignored unless a request is pending and the wait dialog is showing,
            // so tapping a card with no request does nothing.
            if (cardChargeController.dialog.isShowing && waitingForCard) {
                if (paramIntent.action == NfcAdapter.ACTION_TAG_DISCOVERED) {
                    // The flag is cleared and the dialog hidden before dispatch, so a repeated tag
                    // intent does not trigger a second action.
                    waitingForCard = false
                    cardChargeController.dialog.hide()

                    // The tag is taken from the intent extras and passed to the controller as is.
                    val tag = paramIntent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
                    // Mode 1 charges the amount stored by the first observer, and mode 2 reads the
                    // card. Any other value, such as the initial 0, resets the mode and amount
                    // instead.
                    when (cardMode) {
                        1 -> cardChargeController.chargeWithTag(tag, chargeAmount)
                        2 -> cardChargeController.readTag(tag)
                        else -> {
                            cardMode = 0
                            chargeAmount = 0L
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while handling the tag is reported and also shown to the user in a
            // message dialog.
            ErrorReporter.report("", AppUtils.getString(R.string.CardChargeActivity_onNewIntent_Exception), e)
            cardChargeController.showMessageDialog("", AppUtils.getString(R.string.error_card_charge_nfc_onNewIntent))
        }
    }
}

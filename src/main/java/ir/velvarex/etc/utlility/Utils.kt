/*
 * Collects stateless Android helpers: loaders for fonts stored in assets, a one-shot delayed
 * Observable delivered on the main thread, screen size and dp/px conversions, soft keyboard show
 * and hide, view scaling, and factory methods that build fixed item lists. Nothing is cached
 * between calls. Every font method reads its asset again, and every list factory builds a new
 * list, so a caller can change returned items without affecting another caller. The screen helpers
 * read metrics from the WindowManager's default display, while the dp helpers read density from
 * the Context's resources. The list factories pair a string resource with a drawable resource
 * behind a leading Boolean, and the order of the add calls is the order of the list.
 */
package ir.velvarex.etc.utlility

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import com.google.sgom2.SelectableServiceItem
import com.google.sgom2.WalletCreditModel
import ir.velvarex.etc.R
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

object Utils {

    /**
     * Each call runs Typeface.createFromAsset again and returns a new Typeface. The path is
     * relative to the assets root, and a missing file makes createFromAsset throw at runtime, so
     * renaming a font file breaks only the method that names it.
     */
    fun getKreditBackFont(context: Context): Typeface {
        return Typeface.createFromAsset(context.assets, "fonts/KreditBack.ttf")
    }

    fun getKreditFrontFont(context: Context): Typeface {
        return Typeface.createFromAsset(context.assets, "fonts/KreditFront.ttf")
    }

    /**
     * Same pattern as the methods above; the font helpers differ only in the asset path under
     * fonts/.
     */
    fun getFont(context: Context): Typeface {
        return Typeface.createFromAsset(context.assets, "fonts/IRANYekanMediumFaNum.ttf")
    }

    fun getBoldFont(context: Context): Typeface {
        return Typeface.createFromAsset(context.assets, "fonts/IRANYekanBoldFaNum.ttf")
    }

    fun getExtraBoldFont(context: Context): Typeface {
        return Typeface.createFromAsset(context.assets, "fonts/IRANYekanExtraBoldFaNum.ttf")
    }

    fun getLightFont(context: Context): Typeface {
        return Typeface.createFromAsset(context.assets, "fonts/IRANYekanLightFaNum.ttf")
    }

    fun getIranYekanBlack(context: Context): Typeface {
        return Typeface.createFromAsset(context.assets, "fonts/IRANYekanBlackFaNum.ttf")
    }

    fun getEnglishFont(context: Context): Typeface {
        return Typeface.createFromAsset(context.assets, "fonts/english.ttf")
    }

    /**
     * Emits the single value "Set" once, delay milliseconds after subscription, then completes.
     * delay runs on RxJava's default computation scheduler, so observeOn is what moves the
     * emission back to the Android main thread for UI work. The Observable is cold, so each
     * subscriber gets its own timer.
     */
    fun getSimpleObservableOnMainThread(delay: Long): Observable<String> {
        return Observable.just("Set").delay(delay, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns raw pixels, not dp, unlike getHeightOfScreenInDP below. Dividing by 1f only turns
     * the Int into a Float.
     */
    fun getWidthOfScreen(context: Context, windowManager: WindowManager): Float {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        return outMetrics.widthPixels / 1f
    }

    /**
     * Takes the pixel height from the WindowManager's display but the density from the Context's
     * resources. For example, 1920 px at density 3.0 gives 640 dp.
     */
    fun getHeightOfScreenInDP(context: Context, windowManager: WindowManager): Float {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = context.resources.displayMetrics.density
        val dpHeight = outMetrics.heightPixels / density

        return dpHeight
    }

    // 160 dpi is the baseline density where 1 dp equals 1 px
    fun convertPixelsToDp(px: Float, context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        // The divisor is the pixels-per-dp factor. At densityDpi 480 the factor is 3, so 90 px
        // becomes 30 dp. The result stays a Float and is not rounded.
        val dp = px / (metrics.densityDpi / 160f)
        return dp
    }

    fun convertDpToPixels(dpi: Float, context: Context): Int {

        val resources = context.resources
        val metrics = resources.displayMetrics
        // This is the inverse of convertPixelsToDp, but the result is rounded to an Int. At
        // densityDpi 480, 10.3 dp gives 30.9, and roundToInt returns 31.
        val pixels = dpi * (metrics.densityDpi / 160f)

        return pixels.roundToInt()
    }

    fun hideSoftKeyBoard(view: View) {
        // Gets the InputMethodManager from the view's own context and hides input for that view's
        // window. The view therefore needs to be attached to a window for its token to refer to
        // one. Flag 0 requests no extra hide behaviour.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyBoard(context: Context, view: EditText) {
        // Focus is requested first so the EditText is the focused input target before
        // showSoftInput is asked to show the keyboard for it.
        view.requestFocus()
        // SHOW_FORCED below asks for the keyboard even where the system would not show it on its
        // own.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm!!.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }

    fun resizeWidth(view: View, scaleX: Float) {
        // Width shrinks at twice the rate of height. With scaleX 1, the view gets scaleX 0.8 and
        // scaleY 0.9. At 0 the view stays at full size, and at 5 the width scale reaches 0.
        val scale = 1 - (scaleX / 5)
        view.scaleX = scale
        view.scaleY = 1 - (scaleX / 10)
    }

    fun resize(view: View, scaleX: Float) {
        // Both axes get the same factor, 1 - scaleX / 5. An input of 0.5 gives 0.9 on both axes.
        // An input of 5 collapses the view to 0, and larger inputs give negative scales.
        val scale = 1 - (scaleX / 5)
        view.scaleX = scale
        view.scaleY = scale
    }

    /**
     * Builds a two-item list in the order buy service, then run application. Both items start with
     * the leading Boolean set to false.
     */
    fun createAndReturnPaymentGatewayDataSet(): ArrayList<SelectableServiceItem> {
        val application = SelectableServiceItem(
            false, R.string.buy_service,
            R.drawable.ic_add_store
        )
        val build = SelectableServiceItem(
            false, R.string.run_application,
            R.drawable.ic_run_application
        )
        val paymentGatewayDataSet = ArrayList<SelectableServiceItem>()
        paymentGatewayDataSet.add(application)
        paymentGatewayDataSet.add(build)
        return paymentGatewayDataSet
    }


    /**
     * Builds six reminder items with the leading Boolean set to false, in the order accounting,
     * car, electric, water, loan, payment.
     */
    fun createAndReturnReminderDataSet(): ArrayList<SelectableServiceItem> {
        val accounting =
            SelectableServiceItem(false, R.string.reminder_accounting_bill_service, R.drawable.ic_accounting)
        val car = SelectableServiceItem(false, R.string.reminder_car_service, R.drawable.ic_car)
        val electric = SelectableServiceItem(false, R.string.reminder_electric_service, R.drawable.ic_electric)
        val water = SelectableServiceItem(false, R.string.reminder_water_service, R.drawable.ic_water)
        val loan = SelectableServiceItem(false, R.string.reminder_loan_service, R.drawable.ic_loan)
        val pay = SelectableServiceItem(false, R.string.reminder_payment_service, R.drawable.ic_pay)
        val billTypeDataSet = ArrayList<SelectableServiceItem>()
        billTypeDataSet.add(accounting)
        billTypeDataSet.add(car)
        billTypeDataSet.add(electric)
        billTypeDataSet.add(water)
        billTypeDataSet.add(loan)
        billTypeDataSet.add(pay)
        return billTypeDataSet
    }

    /**
     * Builds three items in the order store, bank, transaction.
     */
    fun createAndReturnCreditFilterDataSet(): ArrayList<SelectableServiceItem> {
        val creditStore = SelectableServiceItem(false, R.string.credit_store, R.drawable.ic_credit_store)
        val creditBank = SelectableServiceItem(false, R.string.credit_bank, R.drawable.ic_credit_bank)
        // This is the only item in this file whose leading Boolean is true; every other list
        // factory passes false.
        val creditTransaction =
            SelectableServiceItem(true, R.string.credit_transaction, R.drawable.ic_credit_transaction)
        val billTypeDataSet = ArrayList<SelectableServiceItem>()
        billTypeDataSet.add(creditStore)
        billTypeDataSet.add(creditBank)
        billTypeDataSet.add(creditTransaction)
        return billTypeDataSet
    }

    /**
     * Builds eighteen items, all with the leading Boolean set to false, in the order of the add
     * calls below. Several drawables here are also used in other lists in this object (ic_taxi,
     * ic_course, ic_charge, ic_transfer, ic_enteghal_hesab, ic_amalkardshahrdari, ic_avarezan), so
     * changing one of those drawables changes more than one menu.
     */
    fun createAndReturnFilterDataSet(): ArrayList<SelectableServiceItem> {
        val amaken = SelectableServiceItem(false, R.string.amaken_gardeshgari, R.drawable.ic_amaken_gardeshgari)
        val traffic = SelectableServiceItem(false, R.string.traffic, R.drawable.ic_traffic)
        val avarez = SelectableServiceItem(false, R.string.avarez_title, R.drawable.ic_avarez)
        val brokerage = SelectableServiceItem(false, R.string.brokerage, R.drawable.ic_brokerage)
        val kharidKhorak = SelectableServiceItem(false, R.string.kharide_khorak, R.drawable.ic_kharid_khorak)
        val karmandYaraneh = SelectableServiceItem(false, R.string.karmande_yaraneh, R.drawable.ic_karmande_yaraneh)
        val golestanvajam = SelectableServiceItem(false, R.string.golestan_vajam, R.drawable.ic_taxi)
        val safar = SelectableServiceItem(false, R.string.safar, R.drawable.ic_safar)
        val jabehMoghavemat = SelectableServiceItem(false, R.string.jabeheMoghavamat, R.drawable.ic_course)
        val shahrdari = SelectableServiceItem(false, R.string.shahrdari, R.drawable.ic_charge)
        val dentServices = SelectableServiceItem(false, R.string.dent_services, R.drawable.ic_enteghal_hesab)
        val hozoormakhfi = SelectableServiceItem(false, R.string.hozoor_makhfi, R.drawable.ic_transfer)
        val baghMelli = SelectableServiceItem(false, R.string.bagh_melli, R.drawable.ic_bagh_melli)
        val eshterakService = SelectableServiceItem(false, R.string.eshterak_service, R.drawable.ic_eshterak)
        val khalaefiLabBahar = SelectableServiceItem(false, R.string.khalaefil_bahar, R.drawable.ic_khalabifi)
        val bimeShakhsesaleshakhs = SelectableServiceItem(false, R.string.bime_shakhes, R.drawable.ic_bime_shakhes)
        val amalkardianShahrdari = SelectableServiceItem(false, R.string.amalkardshkahrdari, R.drawable.ic_amalkardshahrdari)
        val avrezanShkhsbla = SelectableServiceItem(false, R.string.avarean_shakhs, R.drawable.ic_avarezan)
        val filterDataSet = ArrayList<SelectableServiceItem>()
        filterDataSet.add(amaken)
        filterDataSet.add(traffic)
        filterDataSet.add(avarez)
        filterDataSet.add(brokerage)
        filterDataSet.add(kharidKhorak)
        filterDataSet.add(karmandYaraneh)
        filterDataSet.add(golestanvajam)
        filterDataSet.add(safar)
        filterDataSet.add(jabehMoghavemat)
        filterDataSet.add(shahrdari)
        filterDataSet.add(dentServices)
        filterDataSet.add(hozoormakhfi)
        filterDataSet.add(baghMelli)
        filterDataSet.add(eshterakService)
        filterDataSet.add(khalaefiLabBahar)
        filterDataSet.add(bimeShakhsesaleshakhs)
        filterDataSet.add(amalkardianShahrdari)
        filterDataSet.add(avrezanShkhsbla)
        return filterDataSet
    }

    /**
     * Builds five bill types in the order simcard, gas, tel, water, electric. The return type is
     * List, so callers see a read-only view of the ArrayList.
     */
    fun createAndReturnBillsTypeDataSet(): List<SelectableServiceItem> {
        val billTypeDataSet = ArrayList<SelectableServiceItem>()
        val simcard = SelectableServiceItem(
            false, R.string.simcard_bill,
            R.drawable.ic_simcard_bill
        )
        val gas =
            SelectableServiceItem(false, R.string.gas_bill, R.drawable.ic_gas_bill)
        val tel =
            SelectableServiceItem(false, R.string.tel_bill, R.drawable.ic_tel_bill)
        val water =
            SelectableServiceItem(false, R.string.water_bill, R.drawable.ic_water_bill)
        val electric =
            SelectableServiceItem(false, R.string.electric_bill, R.drawable.ic_electric_bill)
        billTypeDataSet.add(simcard)
        billTypeDataSet.add(gas)
        billTypeDataSet.add(tel)
        billTypeDataSet.add(water)
        billTypeDataSet.add(electric)
        return billTypeDataSet
    }

    fun createAndReturnNewsPaperDataSet(): List<Any> {
        val newsPapersDataSet = ArrayList<Any>()
        return newsPapersDataSet
    }


    /**
     * Hides the keyboard for whichever view currently has focus in the activity. When no view has
     * focus, currentFocus is null and the token passed on is null.
     */
    fun hideSoftKeyBoard(activity: Activity) {
        val inputMethodManager = activity.getSystemService(
            Activity.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
    }

    /**
     * Builds eight items. The labels and icons are paired as written here and do not always match
     * the icons' names; for example, the bill item uses ic_kharid_khorak. The drawables are also
     * shared with the filter list.
     */
    fun createAndReturnOtherServicesDataSet(): List<SelectableServiceItem> {
        val billService =
            SelectableServiceItem(false, R.string.bill, R.drawable.ic_kharid_khorak)
        val citizenShip =
            SelectableServiceItem(false, R.string.shahrvandi, R.drawable.ic_karmande_yaraneh)
        val taxi =
            SelectableServiceItem(false, R.string.taxi_service, R.drawable.ic_taxi)
        val charityService =
            SelectableServiceItem(false, R.string.hamyary, R.drawable.ic_safar)
        val reminderService =
            SelectableServiceItem(false, R.string.reminder, R.drawable.ic_reminder)
        val stock =
            SelectableServiceItem(false, R.string.bourse, R.drawable.ic_baham_rah)
        val baham =
            SelectableServiceItem(false, R.string.bimaran_behamrah, R.drawable.ic_amalkardshahrdari)
        val hozor = SelectableServiceItem(false, R.string.dijitali, R.drawable.ic_avarezan)
        val otherServicesDataSet = ArrayList<SelectableServiceItem>()
        otherServicesDataSet.add(billService)
        otherServicesDataSet.add(citizenShip)
        otherServicesDataSet.add(taxi)
        otherServicesDataSet.add(charityService)
        otherServicesDataSet.add(reminderService)
        otherServicesDataSet.add(stock)
        otherServicesDataSet.add(baham)
        otherServicesDataSet.add(hozor)
        return otherServicesDataSet
    }

    /**
     * Builds three wallet actions in the order payment, transfer, account transfer. The transfer
     * and account transfer icons are also used by the filter list.
     */
    fun createAndReturnWalletServiceDataSet(): List<SelectableServiceItem> {
        val walletServiceModel = ArrayList<SelectableServiceItem>()
        val pardakhtService = SelectableServiceItem(
            false, R.string.pay_service,
            R.drawable.ic_pardakht
        )
        val enteghalService = SelectableServiceItem(
            false, R.string.transfer_service,
            R.drawable.ic_transfer
        )

        val enteghalHesabService = SelectableServiceItem(
            false, R.string.account_transfer_service,
            R.drawable.ic_enteghal_hesab
        )
        walletServiceModel.add(pardakhtService)
        walletServiceModel.add(enteghalService)
        walletServiceModel.add(enteghalHesabService)
        return walletServiceModel
    }

    /**
     * Builds four WalletCreditModel entries, each with the Boolean set to false and a string
     * resource. The list order follows the add calls, not the variable names.
     */
    fun createAndReturnWalletCreditAmountDataSet(): List<WalletCreditModel> {
        val walletCreditAmountModel = ArrayList<WalletCreditModel>()
        val fivehundred = WalletCreditModel(
            false,
            R.string.moojodi_taghriban
        )
        val thousand = WalletCreditModel(
            false,
            R.string.moojodi_ghat
        )
        val twoThousand = WalletCreditModel(
            false,
            R.string.moojodi_gat
        )
        val twoThousandMore = WalletCreditModel(
            false,
            R.string.moojodi_kenale
        )
        walletCreditAmountModel.add(fivehundred)
        walletCreditAmountModel.add(thousand)
        walletCreditAmountModel.add(twoThousand)
        walletCreditAmountModel.add(twoThousandMore)
        return walletCreditAmountModel
    }

    /**
     * Same shape as createAndReturnWalletCreditAmountDataSet, but with five entries and the
     * credit_store_amount string resources, added in the order five hundred, thousand, two
     * thousand, two thousand more, more than five.
     */
    fun createAndReturnCreditStoreAmountDataSet(): List<WalletCreditModel> {
        val creditStoreAmount = ArrayList<WalletCreditModel>()
        val fivehundred = WalletCreditModel(
            false,
            R.string.credit_store_amount_five_hundred
        )
        val thousand = WalletCreditModel(
            false,
            R.string.credit_store_amount_thousand
        )
        val twoThousand = WalletCreditModel(
            false,
            R.string.credit_store_amount_two_thousand
        )
        val twoThousandMore = WalletCreditModel(
            false,
            R.string.credit_store_amount_two_thousand_more
        )
        val moreThanFive = WalletCreditModel(
            false,
            R.string.credit_store_amount_more_than_five
        )
        creditStoreAmount.add(fivehundred)
        creditStoreAmount.add(thousand)
        creditStoreAmount.add(twoThousand)
        creditStoreAmount.add(twoThousandMore)
        creditStoreAmount.add(moreThanFive)
        return creditStoreAmount
    }

    /**
     * Builds six quick-access items with the Boolean set to false. The charge and internet entries
     * match the ones built by createAndReturnInternetOrChargeDataSet but are separate instances.
     */
    fun createAndReturnHomeQuickAccessDataSet(): List<SelectableServiceItem> {
        val aboutQuickAccessDataSet = ArrayList<SelectableServiceItem>()
        val taxiModel =
            SelectableServiceItem(false, R.string.taxi, R.drawable.ic_taxi)
        val chargeModel =
            SelectableServiceItem(false, R.string.charge, R.drawable.ic_charge)
        val inernetModel =
            SelectableServiceItem(false, R.string.internet, R.drawable.ic_course)
        // The variable names and the labels are offset here: helpModel carries the
        // quick_access_traffic label, and trafficModel carries quick_access_avarez. The list order
        // follows the add calls below.
        val helpModel =
            SelectableServiceItem(false, R.string.quick_access_traffic, R.drawable.ic_traffic)
        val trafficModel =
            SelectableServiceItem(false, R.string.quick_access_avarez, R.drawable.ic_avarez)
        val noobatModel =
            SelectableServiceItem(false, R.string.noobat, R.drawable.ic_brokerage)
        aboutQuickAccessDataSet.add(taxiModel)
        aboutQuickAccessDataSet.add(chargeModel)
        aboutQuickAccessDataSet.add(inernetModel)
        aboutQuickAccessDataSet.add(helpModel)
        aboutQuickAccessDataSet.add(trafficModel)
        aboutQuickAccessDataSet.add(noobatModel)
        return aboutQuickAccessDataSet
    }

    /**
     * Compares raw pixels, not dp, so minHeight must be given in pixels.
     */
    fun isDeviceHeightAvailable(windowManager: WindowManager, minHeight: Int): Boolean {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        // The comparison is strict, so a display exactly minHeight pixels tall returns false.
        return outMetrics.heightPixels > minHeight
    }

    /**
     * Builds a two-item list in the order charge, then internet, using the same labels and
     * drawables as the quick-access list.
     */
    fun createAndReturnInternetOrChargeDataSet(): List<SelectableServiceItem> {
        val aboutQuickAccessDataSet = ArrayList<SelectableServiceItem>()
        val chargeModel =
            SelectableServiceItem(false, R.string.charge, R.drawable.ic_charge)
        val inernetModel =
            SelectableServiceItem(false, R.string.internet, R.drawable.ic_course)

        aboutQuickAccessDataSet.add(chargeModel)
        aboutQuickAccessDataSet.add(inernetModel)
        return aboutQuickAccessDataSet
    }

    /**
     * Builds three check-issuer actions in the order register, status tracking, help. The help
     * entry reuses the ic_course drawable.
     */
    fun createAndReturnSayadCheckIssuerDataSet(): List<SelectableServiceItem> {

        val checkModelList = ArrayList<SelectableServiceItem>()

        val registerCheck =
            SelectableServiceItem(
                false,
                R.string.register_check,
                R.drawable.ic_new_check
            )
        val trackRegisteredCheck =
            SelectableServiceItem(
                false,
                R.string.status_tracking,
                R.drawable.ic_check_status_tracking
            )
        val helpModel =
            SelectableServiceItem(false, R.string.help, R.drawable.ic_course)

        checkModelList.add(registerCheck)
        checkModelList.add(trackRegisteredCheck)
        checkModelList.add(helpModel)
        return checkModelList
    }


    /**
     * Builds four check-recipient actions in the order endorse or refuse, send or receive,
     * history, inquiry. All of them use the leading Boolean false and check-specific drawables
     * that no other list in this object shares.
     */
    fun createAndReturnSayadCheckRecipientDataSet(): List<SelectableServiceItem> {
        val checkModelList = ArrayList<SelectableServiceItem>()

        val endorse = SelectableServiceItem(
            false,
            R.string.endorse_or_refuse_check,
            R.drawable.ic_new_accept_check
        )
        val getCheck = SelectableServiceItem(
            false,
            R.string.send_receive_check,
            R.drawable.ic_get_check
        )
        val checkHistory = SelectableServiceItem(
            false,
            R.string.check_history,
            R.drawable.ic_check_in_out_history
        )
        val checkInquire =
            SelectableServiceItem(
                false,
                R.string.check_inquiry,
                R.drawable.ic_new_check_inquiry
            )
        checkModelList.add(endorse)
        checkModelList.add(getCheck)
        checkModelList.add(checkHistory)
        checkModelList.add(checkInquire)
        return checkModelList
    }

}

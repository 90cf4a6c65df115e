/*
 * Drives the app's credit features end to end through its real screens, with Robolectric, against
 * the test server held in AppTest. Each test first gets a fresh login from logIn, and most then
 * plant a customer with customer(). The test walks a flow by opening each screen with the intent
 * the previous one started, typing into its inputs and clicking its buttons. It then checks the
 * server's Credit records, such as balances, passwords, SMS codes and signed flags. Shared helpers
 * reach the dashboard, pick an account and tile, and buy at a store, so several tests reuse the
 * same paths to the dashboard and the store.
 */
package ir.velvarex.etc.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.sgom2.CreditQuickAccessAdapter;
import com.google.sgom2.SetDialog;

import ir.normebex.mpl.pecpayment.view.PaymentInitiator;
import ir.raldero.mobile.android.sdk.view.UidLivenessActivity;
import ir.raldero.mobile.android.sdk.view.UidSdkStartActivity;
import ir.velvarex.etc.AppTest;
import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetInputViewAmount;
import ir.velvarex.etc.customview.SetInputViewV2;
import ir.velvarex.etc.ui.cardToCard.main.CardToCardMainActivity;
import ir.velvarex.etc.ui.credit.authentication.CreditAuthenticationActivity;
import ir.velvarex.etc.ui.credit.contract.CreditContractActivity;
import ir.velvarex.etc.ui.credit.forget.CreditForgetActivity;
import ir.velvarex.etc.ui.credit.installment.CreditInstallmentActivity;
import ir.velvarex.etc.ui.credit.lock.CreditLockActivity;
import ir.velvarex.etc.ui.credit.login.CreditLoginActivity;
import ir.velvarex.etc.ui.credit.main.CreditMainActivity;
import ir.velvarex.etc.ui.credit.password.CreditResetPasswordActivity;
import ir.velvarex.etc.ui.credit.registeration.CreditPreRegisterActivity;
import ir.velvarex.etc.ui.credit.registeration.CreditRegisterActivity;
import ir.velvarex.etc.ui.credit.reports.CreditReportsActivity;
import ir.velvarex.etc.ui.credit.signature.CreditSignatureActivity;
import ir.velvarex.etc.ui.credit.selectFacilityPlan.CreditSelectFacilityPlanActivity;
import ir.velvarex.etc.ui.credit.statement.CreditStatementActivity;
import ir.velvarex.etc.ui.credit.stores.all.CreditStoresActivity;
import ir.velvarex.etc.ui.credit.stores.selected.CreditStoreSelectedActivity;
import ir.velvarex.etc.ui.credit.transferAccount.CreditTransferAccountActivity;
import ir.velvarex.etc.ui.credit.transferToCard.CreditTransferToCardActivity;
import ir.velvarex.etc.ui.credit.transferToCard.CreditTransferToCardConfirmActivity;
import ir.velvarex.etc.ui.credit.verify.CreditVerifyActivity;
import ir.velvarex.etc.ui.credit.webview.CreditWebViewActivity;
import ir.velvarex.etc.ui.financialAndCreditServices.FinancialAndCreditServicesActivity;
import ir.velvarex.etc.ui.home.MainActivity;
import ir.velvarex.etc.ui.invoice.CreditReceiptActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.Credit;
import standin.DigitalProfile;

/** The credit jobs, driven through the credit screens against the stand-in server. */
public class CreditTest extends AppTest {
    /**
     * The mobile number the test server maps each login token to; it is also the key of the one
     * customer in credit.customers.
     */
    static final String USER = "09121234567";
    /**
     * The national code customer() stores on both the server and the device;
     * theForgetScreenChecksTheNationalCode types a code that differs from it only in the last
     * digit.
     */
    static final String NATIONAL_CODE = "0012345679";
    /**
     * The server's credit state, set again before every test, so the assertions can read and
     * change customers directly.
     */
    Credit credit;

    /**
     * Runs before each test: it registers a token the server accepts for USER and stores it as
     * both the app's token and access token, so calls from the app are made as USER. The nanoTime
     * suffix makes each test's token differ from those of earlier tests. Clearing the customers
     * leaves no credit customer until a test calls customer() or registers one.
     */
    @Before
    public void logIn() {
        String token = "credit-" + System.nanoTime();
        server.accessTokens.put(token, USER);
        G.Companion.getPreferenceHelper().setToken(token);
        G.Companion.getPreferenceHelper().setAccessToken(token);
        G.Companion.getPreferenceHelper().setMobile(USER);
        credit = Credit.of(server);
        credit.customers.clear();
    }

    /** Idles the main looper until the condition holds (network calls run on worker threads). */
    static void type(Activity activity, int inputId, String text) {
        ((SetInputViewV2) activity.findViewById(inputId)).getEditText().setText(text);
    }

    /**
     * Clicks through the view's own listener, so anything it starts, network calls included, may
     * finish only after later waits.
     */
    static void click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
    }

    /** A registered credit customer whose password is already set. */
    Credit.Customer customer(String password) {
        // Each call replaces the customer stored under USER with a new one.
        Credit.Customer c = new Credit.Customer(USER);
        c.nationalCode = NATIONAL_CODE;
        c.password = password;
        // With firstLogin false, registering leads to the login screen rather than the forget
        // screen, as registeringWhenThePasswordIsAlreadySetOpensTheLogin expects.
        c.firstLogin = false;
        credit.customers.put(USER, c);
        // The app's screens also read the national code from preferences, so it is set on the
        // device as well as on the server.
        G.Companion.getPreferenceHelper().setNationalCode(NATIONAL_CODE);
        return c;
    }

    /** The credit left on the customer's [account], as the server keeps it. */
    long balance(String account) {
        // The customer must already exist. An account with no balance entry gives null, and
        // unboxing it into long throws a NullPointerException.
        return credit.customers.get(USER).balances.get(account);
    }

    @Test
    public void homeOpensTheCreditHub() throws Exception {
        // The home tile is checked only for the intent it starts; that intent is then used to open
        // the hub itself.
        MainActivity home = open(MainActivity.class, null);
        click(home, R.id.clCredit);
        Intent hub = shadowOf(home).getNextStartedActivity();
        assertEquals(FinancialAndCreditServicesActivity.class.getName(), hub.getComponent().getClassName());

        // Clearing the registration flag means the credit tile, the second row, is expected to
        // lead to pre-registration and not to the credit login.
        G.Companion.getPreferenceHelper().setCreditRegister(false);
        FinancialAndCreditServicesActivity services = open(FinancialAndCreditServicesActivity.class, hub);
        RecyclerView list = services.findViewById(R.id.rvFinancialCreditServices);
        list.getChildAt(1).findViewById(R.id.rootSetServiceView).performClick();
        assertEquals(CreditPreRegisterActivity.class.getName(), shadowOf(services).getNextStartedActivity().getComponent().getClassName());
        // the card-to-card tile opens card to card
        list.getChildAt(0).findViewById(R.id.rootSetServiceView).performClick();
        assertEquals(CardToCardMainActivity.class.getName(), shadowOf(services).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerThenLogInToTheDashboard() throws Exception {
        // credit.customers is empty at this point, so the registration below makes the customer,
        // which is still on its first login.
        CreditPreRegisterActivity pre = open(CreditPreRegisterActivity.class, null);
        click(pre, R.id.btnActivation);
        CreditRegisterActivity register = open(CreditRegisterActivity.class, awaitNext(pre));
        type(register, R.id.setInputViewV2NationalId, NATIONAL_CODE);
        click(register, R.id.btnRegister);
        // first login: the password is still the first one, so the password has to be set
        assertEquals(CreditForgetActivity.class.getName(), awaitNext(register).getComponent().getClassName());
        // The server now keeps the national code typed on the register screen.
        assertEquals(NATIONAL_CODE, credit.customers.get(USER).nationalCode);

        // The password is then set directly on the server, with firstLogin false, so the login
        // below can succeed.
        customer("2468");
        CreditLoginActivity login = open(CreditLoginActivity.class, null);
        type(login, R.id.setInputViewV2Password, "2468");
        click(login, R.id.btnLogin);
        Intent lock = awaitNext(login);
        assertEquals(CreditLockActivity.class.getName(), lock.getComponent().getClassName());
        // the lock screen plays its unlock animation, then opens the dashboard
        Intent dashboard = awaitNext(open(CreditLockActivity.class, lock));
        assertEquals(CreditMainActivity.class.getName(), dashboard.getComponent().getClassName());
        CreditMainActivity main = open(CreditMainActivity.class, dashboard);
        // customerInfoJson fills in once the accounts have been read, and 1001 is the account the
        // purchase tests charge.
        await(() -> !main.customerInfoJson.isEmpty());
        assertTrue(main.customerInfoJson.contains("\"accountNumber\":\"1001\""));
    }

    @Test
    public void registeringWhenThePasswordIsAlreadySetOpensTheLogin() throws Exception {
        customer("2468");
        CreditRegisterActivity register = open(CreditRegisterActivity.class, null);
        type(register, R.id.setInputViewV2NationalId, NATIONAL_CODE);
        click(register, R.id.btnRegister);
        // the first password is refused, so the customer types the one they set
        assertEquals(CreditLoginActivity.class.getName(), awaitNext(register).getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordBySmsCode() throws Exception {
        customer("1357");
        // RECEIVE_SMS is granted before the verify screen opens, so that screen can take the code
        // from an SMS as well as from typing.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        CreditForgetActivity forget = open(CreditForgetActivity.class, null);
        type(forget, R.id.setInputViewV2NationalId, NATIONAL_CODE);
        click(forget, R.id.btnForgetPassword);
        CreditVerifyActivity verify = open(CreditVerifyActivity.class, awaitNext(forget));
        // The forget request made the server store a code for the customer, and the SMS text below
        // carries that same code.
        String code = credit.customers.get(USER).smsCode;
        assertNotNull(code);

        // a wrong hand-typed code shows the server's message
        type(verify, R.id.setInputViewV2VerifyCode, code.equals("12345") ? "54321" : "12345");
        click(verify, R.id.btnVerify);
        await(() -> ShadowDialog.getLatestDialog() instanceof SetDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Wrong code", ((SetDialog) ShadowDialog.getLatestDialog()).tvBody.getText().toString());

        // the code arrives by SMS and is sent on by itself
        verify.onSmsReceived("Your credit code: " + code);
        Intent resetIntent = awaitNext(verify);
        assertEquals(CreditResetPasswordActivity.class.getName(), resetIntent.getComponent().getClassName());

        CreditResetPasswordActivity reset = open(CreditResetPasswordActivity.class, resetIntent);
        type(reset, R.id.setInputViewV2Password, "8642");
        type(reset, R.id.setInputViewV2RepeatPassword, "8642");
        click(reset, R.id.btnResetPassword);
        // The new password is kept only once the reset call has run, so the test waits for the
        // server's record and does not check at once.
        await(() -> "8642".equals(credit.customers.get(USER).password));
        assertFalse(credit.customers.get(USER).firstLogin);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        customer("2468");
        CreditLoginActivity login = open(CreditLoginActivity.class, null);
        type(login, R.id.setInputViewV2Password, "1111");
        click(login, R.id.btnLogin);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The looper runs one more second, so a screen that a late callback might start would be
        // seen by the assertion below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void passwordRules() throws Exception {
        customer("2468");
        // an empty password never reaches the server
        CreditLoginActivity login = open(CreditLoginActivity.class, null);
        // No password was typed, so the dialog comes from the screen's own check.
        click(login, R.id.btnLogin);
        assertNotNull(ShadowDialog.getLatestDialog());
        // the two new passwords must match
        CreditResetPasswordActivity reset = open(CreditResetPasswordActivity.class, CreditResetPasswordActivity.Companion.createIntent(login, "00000"));
        type(reset, R.id.setInputViewV2Password, "8642");
        type(reset, R.id.setInputViewV2RepeatPassword, "8643");
        click(reset, R.id.btnResetPassword);
        // Nothing is awaited: after one second of the looper the stored password must still be the
        // one customer() set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2468", credit.customers.get(USER).password);
        // a wrong SMS code does not reset it
        reset = open(CreditResetPasswordActivity.class, CreditResetPasswordActivity.Companion.createIntent(login, "99999"));
        type(reset, R.id.setInputViewV2Password, "8642");
        type(reset, R.id.setInputViewV2RepeatPassword, "8642");
        // The dialog already showing is kept, so the wait below goes on until a new dialog
        // appears.
        Dialog before = ShadowDialog.getLatestDialog();
        click(reset, R.id.btnResetPassword);
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());   // the server's refusal
        assertEquals("2468", credit.customers.get(USER).password);
    }

    @Test
    public void theForgetScreenChecksTheNationalCode() throws Exception {
        customer("2468");
        CreditForgetActivity forget = open(CreditForgetActivity.class, null);
        // This national code differs from the customer's 0012345679 only in the last digit.
        type(forget, R.id.setInputViewV2NationalId, "0012345678");
        click(forget, R.id.btnForgetPassword);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());   // the server's refusal
        assertNull(shadowOf(forget).getNextStartedActivity());
        // No code was stored, so the refusal came before any SMS was sent.
        assertNull(credit.customers.get(USER).smsCode);
    }

    /** From the dashboard to the first store, where the amount is typed and the purchase asked for. */
    CreditStoreSelectedActivity askToBuy(String amount) throws Exception {
        // Opens a new dashboard, waits for its accounts, and buys from it.
        return askToBuy(dashboard(), amount);
    }

    /**
     * The purchase starts from the dashboard passed in, so a caller that already holds a dashboard
     * keeps it and can use it after the purchase.
     */
    CreditStoreSelectedActivity askToBuy(CreditMainActivity main, String amount) throws Exception {
        main.openStores();
        CreditStoresActivity stores = open(CreditStoresActivity.class, awaitNext(main));
        RecyclerView list = stores.findViewById(R.id.rvCreditStores);
        // the three stores take credit; the first rows are on screen
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);
        // The first store row is the one used each time; every purchase goes to that store.
        list.getChildAt(0).findViewById(R.id.cvCreditStore).performClick();
        CreditStoreSelectedActivity store = open(CreditStoreSelectedActivity.class, awaitNext(stores));
        click(store, R.id.btnBuyCredit);
        // the amount is typed on its own sheet
        click(store, R.id.setInputViewV2CreditAmount);
        // Idling lets the amount sheet's fragment attach and build its view, without which
        // requireView below would throw.
        shadowOf(Looper.getMainLooper()).idle();
        View amountSheet = store.getSupportFragmentManager().findFragmentByTag("EditAmountBottomSheetFragment").requireView();
        ((SetInputViewAmount) amountSheet.findViewById(R.id.setInputViewAmount)).getAmountEditText().setText(amount);
        amountSheet.findViewById(R.id.setButtonAmountConfirm).performClick();
        // This asks for the purchase. Idling afterwards lets the screen show either the
        // pre-invoice sheet or, for an amount that is refused, a dialog.
        click(store, R.id.tvIncreaseCredit);
        shadowOf(Looper.getMainLooper()).idle();
        return store;
    }

    /** Pays on the pre-invoice sheet and waits for the receipt. */
    static void pay(CreditStoreSelectedActivity store) throws Exception {
        // The sheet exists only once askToBuy's request has been accepted; for a refused amount it
        // is null, and this line would fail.
        Fragment sheet = store.getSupportFragmentManager().findFragmentByTag("PreInvoiceCreditBottomSheetFragment");
        // The receipt screen it leads to is taken to mean the purchase went through; callers check
        // the server balance after that.
        sheet.requireView().findViewById(R.id.setBtnPurchaseAction).performClick();
        assertEquals(CreditReceiptActivity.class.getName(), awaitNext(store).getComponent().getClassName());
    }

    @Test
    public void buyWithCreditAtAStore() throws Exception {
        customer("2468");
        pay(askToBuy("200000"));
        // The typed 200000 takes 2,000,000 off account 1001: 50,000,000 less ten times the typed
        // amount.
        assertEquals(50_000_000L - 2_000_000L, balance("1001"));
    }

    @Test
    public void aPurchaseBelowTheMinimumIsRefused() throws Exception {
        customer("2468");
        // 5000 is below what the store accepts, so askToBuy returns with a dialog in place of the
        // pre-invoice sheet.
        CreditStoreSelectedActivity store = askToBuy("5000");
        assertNull(store.getSupportFragmentManager().findFragmentByTag("PreInvoiceCreditBottomSheetFragment"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(50_000_000L, balance("1001"));
    }

    @Test
    public void thePresetAmountTilesWriteTheirAmounts() throws Exception {
        customer("2468");
        // The refused amount is used only to reach the store screen with its preset tiles showing.
        CreditStoreSelectedActivity store = askToBuy("5000");
        RecyclerView tiles = store.findViewById(R.id.rvCredits);
        // A RecyclerView adds its rows only during layout, so it is measured and laid out by hand
        // before getChildAt can return the tiles.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 2000);
        tiles.getChildAt(1).performClick();
        // The second tile writes 100000 into the amount input and the first writes 50000, each
        // replacing what was typed before.
        assertEquals("100000", ((SetInputViewV2) store.findViewById(R.id.setInputViewV2CreditAmount)).getText());
        tiles.getChildAt(0).performClick();
        assertEquals("50000", ((SetInputViewV2) store.findViewById(R.id.setInputViewV2CreditAmount)).getText());
    }

    @Test
    public void theReportsListThePurchase() throws Exception {
        customer("2468");
        pay(askToBuy("300000"));
        CreditReportsActivity reports = open(CreditReportsActivity.class, null);
        RecyclerView list = reports.findViewById(R.id.rvCreditReports);
        // After one purchase the reports list is expected to hold that one row.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    /** The dashboard, once it has the customer's accounts. */
    static CreditMainActivity dashboard() throws Exception {
        CreditMainActivity main = open(CreditMainActivity.class, null);
        // customerInfoJson stays empty until the accounts have been read, so the later steps wait
        // for it.
        await(() -> !main.customerInfoJson.isEmpty());
        return main;
    }

    /** The dashboard with the account at [position] of its slider chosen, whose tiles are that account's transfers. */
    static CreditMainActivity dashboard(int position) throws Exception {
        // The positions the tests use are 1 for the installment account, 2 for the card credit
        // account and 3 for the cash credit account.
        return choose(dashboard(), position);
    }

    static CreditMainActivity choose(CreditMainActivity main, int position) throws Exception {
        RecyclerView accounts = main.findViewById(R.id.rvCreditAccount);
        // the dashboard binds its slider again as a balance read answers (a store's, after a purchase): scroll until the row is there
        RecyclerView.ViewHolder[] row = new RecyclerView.ViewHolder[1];
        await(() -> {
            // The scroll is repeated on each try, so it happens again after the adapter has been
            // rebound and the row is taken from the slider's latest binding.
            accounts.scrollToPosition(position);
            return (row[0] = accounts.findViewHolderForAdapterPosition(position)) != null;
        });
        // Clicking the row chooses that account; the quick-access tiles then change to that
        // account's transfers.
        row[0].itemView.performClick();
        return main;
    }

    /** Taps the dashboard's tile titled [title], once the chosen account shows it, and returns the screen it opens. */
    static Intent tile(CreditMainActivity main, int title) throws Exception {
        RecyclerView tiles = main.findViewById(R.id.rvCreditQuickAccess);
        // Holds the tile position the lambda finds, with -1 until a tile with the wanted title is
        // bound.
        int[] at = {-1};
        await(() -> {
            // Every tile is scanned on each try, so if two tiles share the title the last one
            // wins.
            for (int i = 0; tiles.getAdapter() != null && i < tiles.getAdapter().getItemCount(); i++) {
                if (((CreditQuickAccessAdapter) tiles.getAdapter()).items.get(i).getSetServiceModel().getTitleRes() == title) at[0] = i;
            }
            return at[0] >= 0;
        });
        // The tile may be off screen, so it is scrolled to and its view holder awaited before the
        // click.
        tiles.scrollToPosition(at[0]);
        await(() -> tiles.findViewHolderForAdapterPosition(at[0]) != null);
        tiles.findViewHolderForAdapterPosition(at[0]).itemView.findViewById(R.id.quickAccessRoot).performClick();
        return awaitNext(main);
    }

    @Test
    public void moveTheCreditToACard() throws Exception {
        customer("2468");
        CreditMainActivity main = dashboard();
        // This dashboard read the accounts before the purchase, so its slider is bound again when
        // the new balance arrives, which is why choose scrolls until the row is there.
        pay(askToBuy(main, "200000"));   // a purchase made after the dashboard read the accounts
        choose(main, 2);   // the card credit account, its balance as the dashboard read it
        CreditTransferToCardActivity toCard = open(CreditTransferToCardActivity.class,
                tile(main, R.string.credit_main_activity_handle_quick_access_item_type_5));
        type(toCard, R.id.setInputViewV2CardNumber, "4111111111111112");
        click(toCard, R.id.btnCreditTransferToCard);
        // a card number that fails the check digit is refused on the screen
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        type(toCard, R.id.setInputViewV2CardNumber, "4111111111111111");
        click(toCard, R.id.btnCreditTransferToCard);
        assertEquals(CreditTransferToCardConfirmActivity.class.getName(), awaitNext(toCard).getComponent().getClassName());
        // The whole of card credit account 1003 is moved to the card, so its balance drops to
        // zero.
        assertEquals(0L, balance("1003"));
        // The earlier purchase is still the only change to account 1001.
        assertEquals(50_000_000L - 2_000_000L, balance("1001"));
    }

    @Test
    public void theStatementShowsTheDebt() throws Exception {
        customer("2468");
        pay(askToBuy("200000"));
        CreditMainActivity main = dashboard();
        main.openStatement();
        CreditStatementActivity statement = open(CreditStatementActivity.class, awaitNext(main));
        RecyclerView list = statement.findViewById(R.id.rvCreditStatement);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    /** The view of the sheet the screen shows under [tag], once it is on screen. */
    static View sheet(FragmentActivity activity, String tag) throws Exception {
        Fragment[] f = new Fragment[1];
        // The fragment is looked up on each try, because it is added while the screen is running;
        // waiting for its view as well means requireView below won't throw.
        await(() -> (f[0] = activity.getSupportFragmentManager().findFragmentByTag(tag)) != null && f[0].getView() != null);
        return f[0].requireView();
    }

    @Test
    public void payAnInstallmentOfAFacility() throws Exception {
        Credit.Customer c = customer("2468");
        // With 1002 as the default account, the statement lists facilities and not the purchases
        // of account 1001.
        c.defaultAccount = "1002"; // the installment account: its statement lists the facilities
        // The facility is 3,000,000 over three installments; lend returns its identifier, which
        // the receipt has to show.
        String facility = credit.lend(USER, 3_000_000L, 3);
        CreditMainActivity main = dashboard();
        main.openStatement();
        CreditStatementActivity statement = open(CreditStatementActivity.class, awaitNext(main));
        RecyclerView facilities = statement.findViewById(R.id.rvCreditStatement);
        await(() -> facilities.getAdapter() != null && facilities.getAdapter().getItemCount() == 1 && facilities.getChildCount() == 1);
        facilities.getChildAt(0).findViewById(R.id.rlCreditSeeInstallment).performClick();
        Intent table = awaitNext(statement);
        CreditInstallmentActivity installments = open(CreditInstallmentActivity.class, table);
        RecyclerView list = installments.findViewById(R.id.rvCreditInstallment);
        // There are three installments, one for each part of the facility.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.clCreditInstallment).performClick();
        click(installments, R.id.btnCreditInstallment);
        // the pre-invoice sends the installment to the card gateways; PEC, the second, is chosen
        View preInvoice = sheet(installments, "PreInvoiceBottomSheetFragment");
        assertFalse(preInvoice.findViewById(R.id.tvCreditBalanceAmount).isShown());   // card only: no wallet part
        assertFalse(preInvoice.findViewById(R.id.chkUseFromWallet).isShown());
        assertFalse(preInvoice.findViewById(R.id.setButtonAmountConfirm).isShown());  // and one button
        preInvoice.findViewById(R.id.setBtnPurchaseAction).performClick();
        // The gateway sheet appears only after the pre-invoice's purchase button has been pressed.
        RecyclerView gateways = sheet(installments, "SetPaymentHelperSetServiceBottomSheetPaymentGateway_TAG").findViewById(R.id.rcvSetServiceFilterItems);
        await(() -> gateways.getChildCount() == 2);
        gateways.getChildAt(1).findViewById(R.id.rootSetServiceView).performClick();
        Intent gateway = awaitNext(installments);
        // The flag is set for this one payment screen and cleared in the finally block even when
        // it throws, so the other tests are unaffected.
        PaymentInitiator.paidForTests = true;
        try {
            Activity paid = Robolectric.buildActivity(PaymentInitiator.class, gateway).setup().get();
            // The payment screen's result code and intent are handed back to the installment
            // screen, as if it had returned on its own.
            shadowOf(installments).receiveResult(gateway, shadowOf(paid).getResultCode(), shadowOf(paid).getResultIntent());
        } finally {
            PaymentInitiator.paidForTests = false;
        }
        CreditReceiptActivity receipt = open(CreditReceiptActivity.class, awaitNext(installments));
        assertTrue(((TextView) receipt.findViewById(R.id.tvInvoicePurchaseDesc4)).getText().toString().contains(facility));
        // one installment of the three is paid: its part of the loan is credit again
        assertEquals(50_000_000L - 2_000_000L, balance("1002"));
        // The installment table is opened again with the same intent, so it reads the installments
        // once more and shows the two still to be paid.
        CreditInstallmentActivity again = open(CreditInstallmentActivity.class, table);
        RecyclerView left = again.findViewById(R.id.rvCreditInstallment);
        await(() -> left.getAdapter() != null && left.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theWebFlowOpensTheContractToSign() throws Exception {
        customer("2468");
        // The contract-sign address ends in the customer's national code, and the contract text is
        // expected to show that code.
        Intent intent = CreditWebViewActivity.companion.newIntent(ApplicationProvider.getApplicationContext(),
                "https://app.credit-partner.example/contract-sign/" + NATIONAL_CODE);
        CreditWebViewActivity web = open(CreditWebViewActivity.class, intent);
        WebView page = web.findViewById(R.id.webView);
        // the page has loaded: its address says which credit screen comes next
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        CreditContractActivity contract = open(CreditContractActivity.class, awaitNext(web));
        // the same page can report full progress again: the contract is not opened twice
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertNull(shadowOf(web).getNextStartedActivity());
        TextView text = contract.findViewById(R.id.tvCreditContractDescription);
        await(() -> text.getText().toString().contains(NATIONAL_CODE));
        // the button works only once the contract is accepted
        assertFalse(contract.findViewById(R.id.btnCreditContract).isEnabled());
        ((CheckBox) contract.findViewById(R.id.cbCreditContract)).setChecked(true);
        // The click counts only because the box was checked just before; before that the button
        // was disabled.
        click(contract, R.id.btnCreditContract);
        await(() -> credit.customers.get(USER).contractSigned);
    }

    @Test
    public void theIdentityCheckLeadsToTheSignature() throws Exception {
        customer("2468");
        // The identity profile is planted for USER with the national code and shahkar set, before
        // the web flow asks for it.
        DigitalProfile.Profile identity = new DigitalProfile.Profile();
        identity.nationalCode = NATIONAL_CODE;
        identity.shahkar = true;
        DigitalProfile.PROFILES.put(USER, identity);
        // The uid address leads to the authentication screen, while the contract-sign address
        // leads to the contract.
        CreditWebViewActivity web = open(CreditWebViewActivity.class, CreditWebViewActivity.companion.newIntent(
                ApplicationProvider.getApplicationContext(), "https://app.credit-partner.example/uid/" + NATIONAL_CODE));
        WebView page = web.findViewById(R.id.webView);
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        CreditAuthenticationActivity auth = open(CreditAuthenticationActivity.class, awaitNext(web));
        click(auth, R.id.btnCreditAuthentication);
        // the identity SDK's start screen records the liveness video for the registration made
        Intent liveness = awaitNext(auth);
        // CAMERA is granted before the start screen opens, so it can go straight on to the video
        // screen.
        shadowOf(auth.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        UidSdkStartActivity start = open(UidSdkStartActivity.class, liveness);
        Intent video = shadowOf(start).getNextStartedActivityForResult().intent;
        // The video screen gets the registration id the server gave the planted profile.
        assertEquals(identity.uidRegisterId, video.getStringExtra("UID_REGISTER_ID"));
        UidLivenessActivity screen = recordLiveness(video);
        // The profile counts as identified once the liveness video is recorded, before any result
        // goes back to the screens.
        assertTrue(identity.identified);
        // Results go back one level at a time, from the video screen to the start screen and then
        // from the start screen to the authentication screen, which then starts the signature
        // screen.
        shadowOf(start).receiveResult(video, shadowOf(screen).getResultCode(), null);
        shadowOf(auth).receiveResult(liveness, shadowOf(start).getResultCode(), new Intent());
        CreditSignatureActivity signature = open(CreditSignatureActivity.class, awaitNext(auth));
        click(signature, R.id.btnCreditSignature);
        await(() -> credit.customers.get(USER).signatureMade);
    }

    /** Waits for the app's dialog that asks [question] and confirms it. */
    static void confirm(String question) throws Exception {
        // The dialog has to be both a SetDialog and carry the question, so a dialog left over from
        // an earlier step is not confirmed by mistake.
        await(() -> ShadowDialog.getLatestDialog() instanceof SetDialog
                && ((SetDialog) ShadowDialog.getLatestDialog()).tvBody.getText().toString().contains(question));
        ((SetDialog) ShadowDialog.getLatestDialog()).btnConfirm.performClick();
    }

    @Test
    public void moveTheCreditToAnIban() throws Exception {
        customer("2468");
        // The chosen account is the cash credit account, and its tiles include the move to an
        // IBAN.
        CreditMainActivity main = dashboard(3);   // the cash credit account
        CreditTransferAccountActivity toIban = open(CreditTransferAccountActivity.class,
                tile(main, R.string.credit_main_activity_handle_quick_access_item_type_4));
        // Only the digits are typed; this 24-digit number is used by both IBAN tests.
        type(toIban, R.id.setInputViewV2ShebaNumber, "120000000000000000001234");
        click(toIban, R.id.btnCreditTransferAccount);
        // first the IBAN's owner is confirmed ("belongs to"), then the deposit of the amount
        confirm("\u0645\u062a\u0639\u0644\u0642");
        confirm("\u0648\u0627\u0631\u06cc\u0632");
        // After both confirmations the transfer is done and the receipt opens with the transfer
        // title.
        CreditReceiptActivity receipt = open(CreditReceiptActivity.class, awaitNext(toIban));
        assertEquals(receipt.getString(R.string.credit_receipt_activity_show_credit_transfer_account_receipt_title),
                ((TextView) receipt.findViewById(R.id.tvInvoicePurchaseDesc1)).getText().toString());
        // The whole of cash credit account 1004 is moved, so it is left at zero.
        assertEquals(0L, balance("1004"));
    }

    @Test
    public void moveAFacilityToAnIbanOpensItsPlans() throws Exception {
        customer("2468");
        CreditMainActivity main = dashboard(1);   // the installment account, a facility
        // Choosing the slider row makes the server's default account 1002. The test waits for that
        // before asking for the transfer, so it is taken as a facility.
        await(() -> "1002".equals(credit.customers.get(USER).defaultAccount));
        CreditTransferAccountActivity toIban = open(CreditTransferAccountActivity.class,
                CreditTransferAccountActivity.Companion.createIntent(main, main.customerInfoJson));
        type(toIban, R.id.setInputViewV2ShebaNumber, "120000000000000000001234");
        click(toIban, R.id.btnCreditTransferAccount);
        // For a facility only the owner question is confirmed, and the plan choice replaces the
        // deposit question.
        confirm("\u0645\u062a\u0639\u0644\u0642");
        assertEquals(CreditSelectFacilityPlanActivity.class.getName(), awaitNext(toIban).getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());   // the second IBAN check's loading is gone
    }
}

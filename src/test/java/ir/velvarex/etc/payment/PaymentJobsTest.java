/*
 * Drives each money job through its screens with clicks and typed text, then checks the result in
 * two places: on the screens (dialogs, receipt amounts, the next started intent) and in the
 * balances, records and maps the server keeps. Every test starts logged in as USER, with 100,000
 * in USER's wallet and 0 in OTHER's, as set up by logIn. The static helpers walk a flow in a fixed
 * order: open a screen, type, click, await the next intent, then confirm a dialog or the
 * pre-invoice sheet, answer the card gateway and open the receipt. The gateway's answer is a
 * static flag on PaymentActivity, so it is set just before that screen is created and cleared
 * after each test.
 */
package ir.velvarex.etc.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.sgom2.SetDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.pelvolor.mpg.ui.PaymentActivity;

import ir.velvarex.etc.AppTest;
import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetInputViewV2;
import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.ui.cardToCard.main.CardToCardMainActivity;
import ir.velvarex.etc.ui.cardToCard.transfer.CardToCardTransferActivity;
import ir.velvarex.etc.ui.charity.CharityActivity;
import ir.velvarex.etc.ui.charity.CharityAmountActivity;
import ir.velvarex.etc.ui.giftvalidity.GiftValidityActivity;
import ir.velvarex.etc.ui.home.MainActivity;
import ir.velvarex.etc.ui.invoice.ReceiptActivity;
import ir.velvarex.etc.ui.taxi.TaxiDriverActivity;
import ir.velvarex.etc.ui.taxi.TaxiPaymentActivity;
import ir.velvarex.etc.ui.wallet.WalletActivity;
import ir.velvarex.etc.ui.wallet.WalletMoneyTransferActivity;
import ir.velvarex.etc.ui.wallet.WalletTransferAccountActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.Bcts;
import standin.Payments;
import standin.PersonalFamily;
import standin.Psms;
import standin.StandInServer;

/**
 * The payment jobs through their screens against the stand-in server: wallet top-up and
 * transfer, taxi fare, charity, gift card; then the payment rules (wallet, card, wallet then card,
 * unpaid card result, balance too low).
 */
public class PaymentJobsTest extends AppTest {
    /**
     * The logged-in account. Its number is the key into the server's token and wallet maps and the
     * start of each payment record, as in USER + ">1001:150000".
     */
    static final String USER = "09121110001";
    /**
     * A second wallet that receives transfers; logIn resets it to 0 for every test.
     */
    static final String OTHER = "09121110002";
    /**
     * Rebound in logIn for each test. Its records, donations, gifts and merchants are what the
     * assertions read.
     */
    Psms psms;

    @Before
    public void logIn() {
        // a device has an Android id; the app sends it with every request
        Settings.Secure.putString(G.Companion.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // nanoTime makes each run's token new, so a token that an earlier test mapped is not
        // reused here.
        String token = "pay-" + System.nanoTime();
        // The server resolves this token to USER. The same value is stored below as both token and
        // access token, so both stored values point at one account.
        server.accessTokens.put(token, USER);
        G.Companion.getPreferenceHelper().setToken(token);
        G.Companion.getPreferenceHelper().setAccessToken(token);
        G.Companion.getPreferenceHelper().setMobile(USER);
        // Balances are reset here for each test, so expected figures start from 100,000; a 20,000
        // top-up, for example, ends at 120,000.
        server.walletBalances.put(USER, 100_000L);  // the account's money, as the server keeps it
        server.walletBalances.put(OTHER, 0L);
        psms = Psms.of(server);
        // Cleared so that contains() checks on records see only this test's payments.
        psms.records.clear();
    }

    @After
    public void unpaid() {
        // paidForTests is static and outlives the activity. Resetting it here stops a paid answer
        // from one test carrying into the next test's gateway.
        PaymentActivity.paidForTests = false;
    }

    /** The account holds balance on the server; the home, opened as after logging in, reads it for the pay screens. */
    static void setWallet(long balance) throws InterruptedException {
        // The server is written first. openHome has to come after it, or the home would read the
        // old figure.
        server.walletBalances.put(USER, balance);
        openHome(USER);
    }

    static long wallet(String user) {
        return server.walletBalances.get(user);
    }

    /**
     * The custom input view wraps an EditText, so the text goes into that inner field rather than
     * the wrapper.
     */
    static void type(Activity activity, int inputId, String text) {
        ((SetInputViewV2) activity.findViewById(inputId)).getEditText().setText(text);
    }

    /** Waits for the message dialog the screen shows and returns its text. */
    static String awaitDialog() throws InterruptedException {
        // Both conditions are needed. getLatestDialog still returns a dialog after it is
        // dismissed, so without isShowing a dialog that is already closed would end the wait.
        await(() -> ShadowDialog.getLatestDialog() instanceof SetDialog && ShadowDialog.getLatestDialog().isShowing());
        SetDialog dialog = (SetDialog) ShadowDialog.getLatestDialog();
        // Title and body are joined by one space, so a refusal reads, for example, "Code 22066
        // Cash-out is closed today", as the 22066 test expects.
        return dialog.getModel().getTitle() + " " + dialog.getModel().getBody();
    }

    static void confirmDialog() throws InterruptedException {
        awaitDialog();
        SetDialog dialog = (SetDialog) ShadowDialog.getLatestDialog();
        // Dismissed before the listener runs. If the listener shows the next question, a later
        // awaitDialog then waits for that new dialog instead of matching this closed one.
        dialog.dismiss();
        // Calls the confirm listener directly with this dialog instead of clicking a button.
        dialog.getConfirmListener().onSetDialogConfirmClicked(dialog);
    }

    /** Confirms the pre-invoice sheet with the payment type it chose. */
    static void purchase(FragmentActivity activity) throws InterruptedException {
        // A one-slot array lets the lambda keep the fragment it found, because a lambda may only
        // capture effectively final locals.
        Fragment[] sheet = new Fragment[1];
        // The fragment can be found before its view exists, and the purchase button lives in the
        // view, so the wait covers both.
        await(() -> (sheet[0] = activity.getSupportFragmentManager().findFragmentByTag("PreInvoiceBottomSheetFragment")) != null
                && sheet[0].getView() != null);
        sheet[0].requireView().findViewById(R.id.setBtnPurchaseAction).performClick();
        // Runs the tasks the click posted to the main looper before the caller's next wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The card gateway screen the app opened, answering paid or unpaid. */
    static void gateway(Activity activity, boolean paid) throws InterruptedException {
        // awaitNext returns the intent the activity started. The assertion fails the test if the
        // job went anywhere other than the gateway.
        Intent intent = awaitNext(activity);
        assertEquals(PaymentActivity.class.getName(), intent.getComponent().getClassName());
        // Set before create(), so the gateway screen created next answers with this value.
        // unpaid() clears it after the test.
        PaymentActivity.paidForTests = paid;
        // Only create() is run on the gateway. The tests then watch for the job's next intent or
        // dialog.
        Robolectric.buildActivity(PaymentActivity.class, intent).create();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The receipt screen from the intent the job started: its amount and tracking number. */
    static ReceiptActivity receipt(Activity activity) throws InterruptedException {
        // Like gateway, this fails unless the next started intent targets the receipt screen.
        Intent intent = awaitNext(activity);
        assertEquals(ReceiptActivity.class.getName(), intent.getComponent().getClassName());
        return open(ReceiptActivity.class, intent);
    }

    /** The receipt of a job that reads the wallet again for it: its header shows the balance the server now keeps. */
    static ReceiptActivity receiptWithBalance(Activity activity) throws InterruptedException {
        Intent intent = awaitNext(activity);
        // Waits until the balance the app keeps in preferences matches the server's, so the
        // receipt opened next shows the new figure. Opening the receipt first could show the old
        // balance.
        await(() -> G.Companion.getPreferenceHelper().getCurrentBalance() == wallet(USER));
        ReceiptActivity receipt = open(ReceiptActivity.class, intent);
        // \D removes every non-digit, so separators and any surrounding text drop out before the
        // comparison; for example, "120,000" becomes "120000".
        assertEquals(String.valueOf(wallet(USER)), text(receipt, R.id.tvWalletDeposit).replaceAll("\\D", ""));
        return receipt;
    }

    // ── wallet ────────────────────────────────────────────────────

    @Test
    public void walletTopUpByCardEndsInReceipt() throws Exception {
        WalletActivity top = open(WalletActivity.class, WalletActivity.createIntent(G.Companion.getAppContext()));
        type(top, R.id.setInputViewV2PazirandehCode, "20000");
        top.findViewById(R.id.setButtonAmountConfirm).performClick();
        // The gateway answers paid, which credits the 20,000 typed above to the wallet.
        gateway(top, true);
        ReceiptActivity receipt = receiptWithBalance(top);                       // its header shows the balance after the top-up
        // 100,000 from logIn plus the 20,000 top-up.
        assertEquals(120_000L, wallet(USER));
        // The receipt price shows "2,000" for the 20,000 credited.
        assertTrue(text(receipt, R.id.tvPackagePrice).contains("2,000"));
        openHome(USER);                                                           // the home shows the new balance
    }

    @Test
    public void walletTransferMovesMoneyToTheOtherWallet() throws Exception {
        WalletMoneyTransferActivity transfer = open(WalletMoneyTransferActivity.class, WalletMoneyTransferActivity.createIntent(G.Companion.getAppContext()));
        // The confirmation dialog names the receiver, so the receiver's profile must be on the
        // server before the amount is confirmed.
        PersonalFamily.of(server).profileOf(OTHER).put("firstName", "Sara");   // the receiver's profile on the server
        PersonalFamily.of(server).profileOf(OTHER).put("lastName", "Ahmadi");
        type(transfer, R.id.setInputViewV2ShebaNumber, OTHER);
        type(transfer, R.id.setInputViewV2PazirandehCode, "30000");
        transfer.findViewById(R.id.setButtonAmountConfirm).performClick();
        // The first dialog holds the receiver's name. confirmDialog waits for that same showing
        // dialog and confirms it.
        assertTrue(awaitDialog().contains("Sara Ahmadi"));
        confirmDialog(); // the receiver's name and the amount, asked before paying
        ReceiptActivity receipt = receiptWithBalance(transfer);                  // its header shows the balance after the transfer
        // USER's 100,000 minus 30,000 leaves 70,000, and OTHER goes from 0 to 30,000.
        assertEquals(70_000L, wallet(USER));
        assertEquals(30_000L, wallet(OTHER));
        assertTrue(text(receipt, R.id.tvPackagePrice).contains("3,000"));

        // the home's reports tab lists the wallet's transactions, the transfer first
        View row = reportsTab(USER).getChildAt(0);
        // The first row is the newest, this transfer. It shows its name, and its price appears as
        // "3,000" for the 30,000 moved.
        assertEquals("Wallet transfer", ((TextView) row.findViewById(R.id.tvTransactionName)).getText().toString());
        assertEquals("3,000", ((TextView) row.findViewById(R.id.tvTransactionPriceAmount)).getText().toString());
    }

    @Test
    public void walletCashOutToAnIban() throws Exception {
        openHome(USER);                                                           // the screen checks the amount against the wallet
        WalletTransferAccountActivity cashOut = open(WalletTransferAccountActivity.class, WalletTransferAccountActivity.launcher.createIntent(G.Companion.getAppContext()));
        // A 24-digit IBAN body whose last four digits, 1234, reappear in the owner name on the
        // server's record.
        type(cashOut, R.id.setInputViewV2ShebaNumber, "120000000000000000001234");
        type(cashOut, R.id.setInputViewV2PazirandehCode, "2000");       // 20,000 rials
        cashOut.findViewById(R.id.setButtonAmountConfirm).performClick();
        confirmDialog();                                                  // the IBAN's owner
        confirmDialog();                                                  // the amount to that owner
        receiptWithBalance(cashOut);
        // 100,000 minus the 20,000 cash-out.
        assertEquals(80_000L, wallet(USER));
        // The record joins the user, ">", the owner name, ":" and the amount 20000.
        assertTrue(psms.records.contains(USER + ">Owner of 1234:20000"));
    }

    /** The server's refusal 22066 of the cash-out is shown as its message, and the loading dialog goes. */
    @Test
    @SuppressWarnings("unchecked")
    public void walletCashOutRefused22066ShowsItsMessage() throws Exception {
        // The server's private endpoint map is read by reflection so the original cash-out handler
        // can be saved before it is replaced.
        java.lang.reflect.Field endpoints = StandInServer.class.getDeclaredField("endpoints");
        endpoints.setAccessible(true);
        StandInServer.Endpoint cashout = ((Map<String, StandInServer.Endpoint>) endpoints.get(server)).get("batsSetCashout");
        // The replacement handler throws the server's refusal with code 22066 on every cash-out
        // call.
        server.on("batsSetCashout", c -> { throw Payments.refuse("22066", "Cash-out is closed today"); });
        try {
            openHome(USER);
            WalletTransferAccountActivity cashOut = open(WalletTransferAccountActivity.class, WalletTransferAccountActivity.launcher.createIntent(G.Companion.getAppContext()));
            type(cashOut, R.id.setInputViewV2ShebaNumber, "120000000000000000001234");
            type(cashOut, R.id.setInputViewV2PazirandehCode, "2000");
            cashOut.findViewById(R.id.setButtonAmountConfirm).performClick();
            confirmDialog();
            confirmDialog();
            assertEquals("Code 22066 Cash-out is closed today", awaitDialog());
            assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof SetLoadingDialog && d.isShowing()));
            // The refused cash-out leaves the wallet at its 100,000.
            assertEquals(100_000L, wallet(USER));
        } finally {
            // The server is static and shared by all tests, so the original handler is put back
            // even when an assertion fails.
            server.on("batsSetCashout", cashout);
        }
    }

    // ── card to card ──────────────────────────────────────────────

    static final String SOURCE = "6037990000000006", DESTINATION = "6104330000000003";

    /** The main screen with the user's saved source card (default) loaded into its carousel. */
    static CardToCardMainActivity cardToCard(Bcts bcts) throws InterruptedException {
        // LinkedHashMap keeps the card's fields in the order they were put.
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("id", 901);
        card.put("isDefault", true);
        card.put("pan", SOURCE);
        card.put("expireDate", "0512");
        card.put("title", "Sara Ahmadi");
        List<Map<String, Object>> cards = new ArrayList<>();
        cards.add(card);
        // This list becomes the saved cards the server holds for USER. Its single card is marked
        // default.
        bcts.origins.put(USER, cards);
        CardToCardMainActivity main = open(CardToCardMainActivity.class, CardToCardMainActivity.Companion.createIntent(G.Companion.getAppContext(), ""));
        RecyclerView carousel = main.findViewById(R.id.rvSourceCards);
        // With one card saved, the wait is for exactly two items in the carousel.
        await(() -> carousel.getAdapter() != null && carousel.getAdapter().getItemCount() == 2);
        return main;
    }

    @Test
    public void cardToCardTransferEndsInReceipt() throws Exception {
        Bcts bcts = Bcts.of(server);
        // Both card balances are read before the transfer, so the checks afterwards are relative:
        // the source goes down by 50,000 and the destination goes up by 50,000.
        long before = bcts.cards.get(SOURCE).balance, received = bcts.cards.get(DESTINATION).balance;
        CardToCardMainActivity main = cardToCard(bcts);
        ((EditText) main.findViewById(R.id.etCardNumber)).setText(DESTINATION);
        type(main, R.id.setInputViewV2Amount, "50000");
        main.findViewById(R.id.btnCardToCardMain).performClick();
        CardToCardTransferActivity transfer = open(CardToCardTransferActivity.class, awaitNext(main));
        // Waiting for the destination owner's name makes sure that lookup has finished before the
        // CVV2 and password are entered.
        await(() -> text(transfer, R.id.tvDestinationCardOwnerName).equals("Reza Karimi"));
        type(transfer, R.id.etCVV2, "123");
        ((EditText) transfer.findViewById(R.id.etCardPassword)).setText("12345");
        transfer.findViewById(R.id.btnCardToCardTransfer).performClick();
        receipt(transfer);
        assertEquals(before - 50_000L, bcts.cards.get(SOURCE).balance);
        assertEquals(received + 50_000L, bcts.cards.get(DESTINATION).balance);
    }

    /** The main screen refuses a bad destination or amount; the server refuses a wrong password. */
    @Test
    public void cardToCardRefusals() throws Exception {
        Bcts bcts = Bcts.of(server);
        long before = bcts.cards.get(SOURCE).balance;
        CardToCardMainActivity main = cardToCard(bcts);
        EditText destination = main.findViewById(R.id.etCardNumber);
        // The main screen itself refuses three inputs: the source card as its own destination, a
        // number with a bad check digit, and an amount of 10,000. Each gets a dialog, which is
        // dismissed before the next try.
        destination.setText(SOURCE);                                       // to itself
        type(main, R.id.setInputViewV2Amount, "50000");
        main.findViewById(R.id.btnCardToCardMain).performClick();
        awaitDialog();
        ShadowDialog.getLatestDialog().dismiss();
        destination.setText("6037990000000001");                           // wrong check digit
        main.findViewById(R.id.btnCardToCardMain).performClick();
        awaitDialog();
        ShadowDialog.getLatestDialog().dismiss();
        destination.setText(DESTINATION);
        // 10,000 is refused, so the amount has to be above it; the 50,000 used later passes.
        type(main, R.id.setInputViewV2Amount, "10000");                    // at the minimum
        main.findViewById(R.id.btnCardToCardMain).performClick();
        awaitDialog();
        ShadowDialog.getLatestDialog().dismiss();
        // None of the three attempts started the transfer screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        // With a valid destination and amount the flow goes through, and only the server's
        // password check is left to fail.
        type(main, R.id.setInputViewV2Amount, "50000");
        main.findViewById(R.id.btnCardToCardMain).performClick();
        CardToCardTransferActivity transfer = open(CardToCardTransferActivity.class, awaitNext(main));
        await(() -> text(transfer, R.id.tvDestinationCardOwnerName).equals("Reza Karimi"));
        type(transfer, R.id.etCVV2, "123");
        ((EditText) transfer.findViewById(R.id.etCardPassword)).setText("99999");
        transfer.findViewById(R.id.btnCardToCardTransfer).performClick();
        // The server refuses password 99999, and the source card's balance stays where it was.
        assertTrue(awaitDialog().contains("password is wrong"));
        assertEquals(before, bcts.cards.get(SOURCE).balance);
    }

    // ── taxi ──────────────────────────────────────────────────────

    /** The wallet holds the fare: the sheet ticks the wallet and the wallet pays it all. */
    @Test
    public void taxiFareByDriverCodeFromWallet() throws Exception {
        // 200,000 covers the 150,000 fare, so the wallet pays alone and no gateway step follows
        // the sheet.
        setWallet(200_000L);
        TaxiPaymentActivity search = open(TaxiPaymentActivity.class, TaxiPaymentActivity.Companion.createIntent(G.Companion.getAppContext()));
        type(search, R.id.setInputViewV2PazirandehCode, "1001");
        search.findViewById(R.id.setButtonAmountConfirm).performClick();
        // The search screen looks up merchant 1001 and starts the driver screen, whose name field
        // is checked next.
        TaxiDriverActivity driver = open(TaxiDriverActivity.class, awaitNext(search));
        assertEquals("Taxi driver 1001", text(driver, R.id.tvTaxiDriverName));
        driver.findViewById(R.id.setButtonTaxiPaymentPay).performClick();
        purchase(driver);
        ReceiptActivity receipt = receiptWithBalance(driver);
        // 200,000 minus the 150,000 fare.
        assertEquals(50_000L, wallet(USER));
        // The message argument prints all records if the expected one is missing.
        assertTrue(psms.records.toString(), psms.records.contains(USER + ">1001:150000"));
        // The 150,000 fare shows as "15,000" on the receipt. The receipt text doubles as the
        // failure message.
        assertTrue(text(receipt, R.id.tvPackagePrice), text(receipt, R.id.tvPackagePrice).contains("15,000"));
    }

    @Test
    public void taxiDriverFoundByQrCodeAndUnknownCodeRefused() throws Exception {
        TaxiPaymentActivity search = open(TaxiPaymentActivity.class, TaxiPaymentActivity.Companion.createIntent(G.Companion.getAppContext()));
        // handleResult is the scanner's callback. A QR Result with the text "merchant:1002"
        // follows the same lookup path as a typed code.
        search.handleResult(new Result("merchant:1002", null, null, BarcodeFormat.QR_CODE));
        TaxiDriverActivity driver = open(TaxiDriverActivity.class, awaitNext(search));
        assertEquals("Taxi driver 1002", text(driver, R.id.tvTaxiDriverName));
        // For the driver found by QR, the amount field is disabled.
        assertTrue(!driver.findViewById(R.id.tvTaxiPriceAmountEdit).isEnabled());

        // The same search screen then takes a code the server does not know, and the refusal comes
        // back as a dialog.
        search.handleResult(new Result("merchant:9999", null, null, BarcodeFormat.QR_CODE));
        assertTrue(awaitDialog().contains("Merchant not found"));
    }

    // ── charity ───────────────────────────────────────────────────

    @Test
    public void charityGiftFromWalletEndsInReceipt() throws Exception {
        CharityActivity list = open(CharityActivity.class, CharityActivity.launcher.createIntent(G.Companion.getAppContext()));
        RecyclerView charities = list.findViewById(R.id.rcvCharities);
        await(() -> charities.getAdapter() != null && charities.getAdapter().getItemCount() == 2);
        // The RecyclerView has no size until it is measured and laid out, so it has no child rows
        // to click. Laying it out at 1000 by 2000 binds the rows.
        charities.measure(0, 0);
        charities.layout(0, 0, 1000, 2000);
        // Row 1 is the second charity. Its donation total is read under key 12 below.
        charities.getChildAt(1).findViewById(R.id.rootCharity).performClick();
        CharityAmountActivity amount = open(CharityAmountActivity.class, awaitNext(list));

        // With no amount typed, the screen shows a dialog. The check only requires its text to be
        // longer than one character.
        amount.findViewById(R.id.setBtnConfirm).performClick();          // empty amount refused
        assertTrue(awaitDialog().length() > 1);
        ShadowDialog.getLatestDialog().dismiss();
        type(amount, R.id.setInputViewCharityAmount, "5000");           // 50,000 rials
        amount.findViewById(R.id.setBtnConfirm).performClick();
        purchase(amount);
        ReceiptActivity receipt = receiptWithBalance(amount);
        // 100,000 minus the 50,000 given.
        assertEquals(50_000L, wallet(USER));
        // donations maps a charity key to the amount it received: 50,000 for key 12.
        assertEquals(Long.valueOf(50_000L), psms.donations.get(12));
        assertTrue(text(receipt, R.id.tvPackagePrice).contains("5,000"));
        assertTrue(text(receipt, R.id.tvInvoicePurchaseDesc4).contains("Food bank"));
    }

    // ── gift card ─────────────────────────────────────────────────

    @Test
    public void giftCardCreditsTheWalletOnce() throws Exception {
        // Registers the code on the server with a credit of 25,000.
        psms.gifts.put("GFT2024", 25_000L);
        GiftValidityActivity gift = open(GiftValidityActivity.class, GiftValidityActivity.Companion.createIntent(G.Companion.getAppContext()));
        // Six characters, one short of seven. The screen refuses it itself, so the wallet stays at
        // 100,000.
        type(gift, R.id.setInputViewV2GiftCode, "GFT202");                // not 7 characters: refused here
        gift.findViewById(R.id.setBtnConfirm).performClick();
        awaitDialog();
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(100_000L, wallet(USER));

        type(gift, R.id.setInputViewV2GiftCode, "GFT2024");
        gift.findViewById(R.id.setBtnConfirm).performClick();
        // The dialog shows the credited 25000, and the wallet goes from 100,000 to 125,000.
        assertTrue(awaitDialog().contains("25000"));
        assertEquals(125_000L, wallet(USER));
        ShadowDialog.getLatestDialog().dismiss();

        // Confirming again sends the same code. The server refuses it and the balance stays at
        // 125,000.
        gift.findViewById(R.id.setBtnConfirm).performClick();             // used once only
        assertTrue(awaitDialog().contains("already used"));
        assertEquals(125_000L, wallet(USER));
    }

    // ── payment rules ───────────────────────────────────────────────

    /** Price above the balance: the card pays the remainder into the wallet, the wallet pays all. */
    @Test
    public void walletThenCardPaysTheRemainder() throws Exception {
        // 40,000 against a 150,000 fare, so the wallet cannot pay alone.
        setWallet(40_000L);
        TaxiDriverActivity driver = openDriver("1001");                  // fare 150,000
        driver.findViewById(R.id.setButtonTaxiPaymentPay).performClick();
        await(() -> driver.getSupportFragmentManager().findFragmentByTag("PreInvoiceBottomSheetFragment") != null);
        Fragment sheet = driver.getSupportFragmentManager().findFragmentByTag("PreInvoiceBottomSheetFragment");
        // Ticking the wallet box mixes the payment: the wallet's 40,000 plus the card.
        sheet.requireView().findViewById(R.id.chkUseFromWallet).performClick(); // use the wallet too
        purchase(driver);
        // The card pays 150,000 − 40,000 = 110,000 into the wallet, bringing it to 150,000. The
        // wallet then pays the fare and is left at 0.
        gateway(driver, true);                                            // card pays 110,000
        receiptWithBalance(driver);
        assertEquals(0L, wallet(USER));
        // merchants maps a code to its merchant. received holds the whole 150,000, not only the
        // card's share.
        assertEquals(150_000L, psms.merchants.get("1001").received);
    }

    /** Past 5,000,000 rials the card pays the whole fare, and the wallet is left as it was. */
    @Test
    public void cardPaysTheWholeFare() throws Exception {
        setWallet(40_000L);
        // A merchant whose fare, 6,000,000, is past 5,000,000.
        psms.addMerchant("1003", "Coach 1003", 1, 6_000_000L, false);
        TaxiDriverActivity driver = openDriver("1003");
        driver.findViewById(R.id.setButtonTaxiPaymentPay).performClick();
        purchase(driver);                                                 // the wallet box is locked off
        gateway(driver, true);
        receiptWithBalance(driver);
        // The wallet keeps its 40,000, and the record shows the whole 6,000,000 went to 1003.
        assertEquals(40_000L, wallet(USER));
        assertTrue(psms.records.contains(USER + ">1003:6000000"));
    }

    /** A card payment the user cancels is not sent on: no receipt, nothing paid. */
    @Test
    public void unpaidCardResultEndsWithoutReceipt() throws Exception {
        WalletActivity top = open(WalletActivity.class, WalletActivity.createIntent(G.Companion.getAppContext()));
        type(top, R.id.setInputViewV2PazirandehCode, "20000");
        top.findViewById(R.id.setButtonAmountConfirm).performClick();
        // The gateway answers unpaid. The job shows a dialog and starts nothing.
        gateway(top, false);
        assertTrue(awaitDialog().length() > 1);
        // No receipt was started, and the wallet below stays at 100,000.
        assertNull(shadowOf(top).getNextStartedActivity());
        assertEquals(100_000L, wallet(USER));
    }

    /** The server refuses a wallet payment past the balance, and the screen shows why. */
    @Test
    public void balanceTooLowIsRefused() throws Exception {
        WalletMoneyTransferActivity transfer = open(WalletMoneyTransferActivity.class, WalletMoneyTransferActivity.createIntent(G.Companion.getAppContext()));
        type(transfer, R.id.setInputViewV2ShebaNumber, OTHER);
        // 300,000 against a balance of 100,000.
        type(transfer, R.id.setInputViewV2PazirandehCode, "300000");
        transfer.findViewById(R.id.setButtonAmountConfirm).performClick();
        // The one question before paying is confirmed, and the server then refuses the payment.
        confirmDialog();
        assertTrue(awaitDialog().contains("not enough"));
        // Neither wallet moved: USER keeps 100,000 and OTHER stays at 0.
        assertEquals(100_000L, wallet(USER));
        assertEquals(0L, wallet(OTHER));

        // 100 is under the screen's minimum, so no request goes out. The input shows an error
        // instead of a dialog.
        type(transfer, R.id.setInputViewV2PazirandehCode, "100");        // under the minimum: not sent
        transfer.findViewById(R.id.setButtonAmountConfirm).performClick();
        View input = ((SetInputViewV2) transfer.findViewById(R.id.setInputViewV2PazirandehCode)).getEditText();
        // The input is held as a View above. The cast reaches getError, which is set when the
        // screen rejects the amount.
        assertTrue(((TextView) input).getError() != null);
    }

    /**
     * Opens the driver screen for a typed merchant code, by the same route
     * taxiFareByDriverCodeFromWallet takes. The caller clicks pay.
     */
    private TaxiDriverActivity openDriver(String code) throws InterruptedException {
        TaxiPaymentActivity search = open(TaxiPaymentActivity.class, TaxiPaymentActivity.Companion.createIntent(G.Companion.getAppContext()));
        type(search, R.id.setInputViewV2PazirandehCode, code);
        search.findViewById(R.id.setButtonAmountConfirm).performClick();
        return open(TaxiDriverActivity.class, awaitNext(search));
    }
}

package ir.velvarex.etc.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.BillSmsData;
import com.google.sgom2.BillSmsParser;
import com.google.sgom2.PaymentType;
import com.google.sgom2.PaymentValidator;

import ir.velvarex.etc.AppTest;
import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetInputViewV2;
import ir.velvarex.etc.database.ObjectBox;
import ir.velvarex.etc.model.setPlus.UserBillGetAllData;
import ir.velvarex.etc.ui.bills.BillEstelaamResultActivity;
import ir.velvarex.etc.ui.bills.BillEstelaamWithIdActivity;
import ir.velvarex.etc.ui.bills.BillsEditionActivity;
import ir.velvarex.etc.ui.bills.PreviousBillsActivity;
import ir.velvarex.etc.ui.internet.InternetPurchaseActivity;
import ir.velvarex.etc.ui.internet.PreviousInternetPackageActivity;
import ir.velvarex.etc.ui.invoice.ReceiptActivity;
import ir.velvarex.etc.ui.simcard.PreviousSimChargePurchaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.Bills;
import standin.Charges;
import standin.Payments;

/** Bills, internet packages and SIM charge (issue 6), driven through their screens against the stand-in server. */
public class BillsTest extends AppTest {
    static final String USER = "09121234567";
    Bills bills;
    Charges charges;

    @Before
    public void logIn() {
        String token = "bills-" + System.nanoTime();
        server.accessTokens.put(token, USER);
        G.Companion.getPreferenceHelper().setToken(token);
        G.Companion.getPreferenceHelper().setAccessToken(token);
        G.Companion.getPreferenceHelper().setMobile(USER);
        bills = Bills.of(server);
        charges = Charges.of(server);
        Payments.of(server).credit(USER, 10_000_000L);
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    static Intent awaitNext(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static int items(Activity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static void layOut(Activity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    @Test
    public void job1_savedBillsInquireAndEdit() throws Exception {
        bills.save(USER, "home", "1234567", 2);
        PreviousBillsActivity screen = open(PreviousBillsActivity.class, null);
        await(() -> items(screen, R.id.rcvPreviousBills) == 1);
        layOut(screen, R.id.rcvPreviousBills);
        RecyclerView list = screen.findViewById(R.id.rcvPreviousBills);
        list.getChildAt(0).findViewById(R.id.cardBillMain).performClick();
        Intent result = awaitNext(screen);
        assertEquals(BillEstelaamResultActivity.class.getName(), result.getComponent().getClassName());

        // edit: the edition screen saves a new title on the server
        UserBillGetAllData bill = new UserBillGetAllData((Integer) bills.bills(USER).get(0).get("id"), "home", true, "1234567", 2, false);
        BillsEditionActivity edit = open(BillsEditionActivity.class, BillsEditionActivity.companion.createIntent(screen, ActivityHelper.toJson(bill)));
        ((SetInputViewV2) edit.findViewById(R.id.setInputViewV2BillName)).getEditText().setText("office");
        edit.onConfirmClicked(null);
        await(edit::isFinishing);
        assertEquals("office", bills.bills(USER).get(0).get("title"));
    }

    @Test
    public void job2_payByBillIdAndPaymentId() throws Exception {
        Map<String, Object> term = bills.term("7654321", 2, USER);
        String billId = (String) term.get("billID"), paymentId = (String) term.get("paymentID");
        BillEstelaamWithIdActivity screen = open(BillEstelaamWithIdActivity.class, null);
        ((SetInputViewV2) screen.findViewById(R.id.setInputViewV2BillId)).getEditText().setText(billId);
        ((SetInputViewV2) screen.findViewById(R.id.setInputViewV2PaymentId)).getEditText().setText(paymentId);
        screen.onEstelaamClicked(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("PreInvoiceBottomSheetFragment"));
        screen.onPaymentConfirmed(screen.getPaymentAmount(), PaymentType.Ewallet);
        assertEquals(ReceiptActivity.class.getName(), awaitNext(screen).getComponent().getClassName());
        assertTrue(bills.paid.contains(billId + "/" + paymentId));
    }

    @Test
    public void job3_billSmsFillsThePayByIdScreen() throws Exception {
        String sms = "قبض برق شناسه قبض 1234567890 شناسه پرداخت 12340123";
        BillSmsData data = BillSmsParser.extractBillIds(sms, BillSmsParser.findBillSmsStatus(sms));
        assertEquals(new BillSmsData("1234567890", "12340123"), data);
        BillEstelaamWithIdActivity screen = open(BillEstelaamWithIdActivity.class,
                BillEstelaamWithIdActivity.Factory.createIntent(ApplicationProvider.getApplicationContext(), ActivityHelper.toJson(data)));
        assertEquals("1234567890", ((SetInputViewV2) screen.findViewById(R.id.setInputViewV2BillId)).getEditText().getText().toString());
        assertEquals("12340123", ((SetInputViewV2) screen.findViewById(R.id.setInputViewV2PaymentId)).getEditText().getText().toString());
    }

    @Test
    public void job4_internetPackage() throws Exception {
        PreviousInternetPackageActivity entry = open(PreviousInternetPackageActivity.class, null);
        ((EditText) entry.findViewById(R.id.etPhoneNumber)).setText("09351234567");
        entry.validatePhoneNumberAndContinue();
        Intent next = awaitNext(entry);
        assertEquals(InternetPurchaseActivity.class.getName(), next.getComponent().getClassName());

        InternetPurchaseActivity purchase = open(InternetPurchaseActivity.class, next);
        await(() -> items(purchase, R.id.rcvCurrentInternetPackages) > 0);
        layOut(purchase, R.id.rcvCurrentInternetPackages);
        ((RecyclerView) purchase.findViewById(R.id.rcvCurrentInternetPackages)).getChildAt(0).findViewById(R.id.rootPackage).performClick();
        purchase.onPaymentConfirmed(0, PaymentType.Ewallet);
        assertEquals(ReceiptActivity.class.getName(), awaitNext(purchase).getComponent().getClassName());
        assertEquals("09351234567", charges.purchases.get(charges.purchases.size() - 1).get("phone"));
        assertTrue(ObjectBox.INSTANCE.isPreviousInternetChargeExist());
    }

    @Test
    public void job5_simCharge() throws Exception {
        PreviousSimChargePurchaseActivity screen = open(PreviousSimChargePurchaseActivity.class, null);
        ((EditText) screen.findViewById(R.id.etPhoneNumber)).setText("09121112233");
        screen.findViewById(R.id.btnConfirmPhoneNumber).performClick();
        await(() -> items(screen, R.id.rcvPreviousInternetPackage) == 4);
        layOut(screen, R.id.rcvPreviousInternetPackage);
        ((RecyclerView) screen.findViewById(R.id.rcvPreviousInternetPackage)).getChildAt(1).findViewById(R.id.rootBottomSheetListItem).performClick();
        screen.onPaymentConfirmed(20000, PaymentType.Ewallet);
        assertEquals(ReceiptActivity.class.getName(), awaitNext(screen).getComponent().getClassName());
        Map<String, Object> bought = charges.purchases.get(charges.purchases.size() - 1);
        assertEquals(20000L, bought.get("amount"));
        assertEquals("09121112233", ObjectBox.INSTANCE.readAllPreviousPhoneCharge().get(0).getChargedPhoneNumber());
    }

    @Test
    public void rules_billIdAndPaymentIdChecks() throws Exception {
        Map<String, Object> term = bills.term("5555", 1, USER);
        String billId = (String) term.get("billID"), paymentId = (String) term.get("paymentID");
        String wrongBillId = billId.substring(0, billId.length() - 1) + (char) ('0' + (billId.charAt(billId.length() - 1) - '0' + 1) % 10);
        assertTrue(PaymentValidator.isValidBillId(billId));
        assertTrue(!PaymentValidator.isValidBillId(wrongBillId));
        assertTrue(!PaymentValidator.isValidBillId("12345"));
        assertTrue(PaymentValidator.isValidPaymentId(billId, paymentId));
        assertTrue(!PaymentValidator.isValidPaymentId(wrongBillId, paymentId));
        // a bill id the check refuses is not sent: an alert, no pre-invoice
        BillEstelaamWithIdActivity screen = open(BillEstelaamWithIdActivity.class, null);
        ((SetInputViewV2) screen.findViewById(R.id.setInputViewV2BillId)).getEditText().setText(wrongBillId);
        ((SetInputViewV2) screen.findViewById(R.id.setInputViewV2PaymentId)).getEditText().setText(paymentId);
        screen.onEstelaamClicked(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("PreInvoiceBottomSheetFragment"));
    }

    @Test
    public void rules_smsParserAndPhoneNumbers() throws Exception {
        assertNull(BillSmsParser.findBillSmsStatus("no bill here"));
        BillSmsData shortForm = BillSmsParser.extractBillIds("ش.ق 1234567890 ش.پ 12340123", BillSmsParser.findBillSmsStatus("ش.ق 1234567890 ش.پ 12340123"));
        assertEquals("12340123", shortForm.getPaymentId());
        // a number no operator owns is refused on the entry screens and nothing is fetched
        PreviousSimChargePurchaseActivity sim = open(PreviousSimChargePurchaseActivity.class, null);
        ((EditText) sim.findViewById(R.id.etPhoneNumber)).setText("09871234567");
        sim.findViewById(R.id.btnConfirmPhoneNumber).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        PreviousInternetPackageActivity internet = open(PreviousInternetPackageActivity.class, null);
        ((EditText) internet.findViewById(R.id.etPhoneNumber)).setText("0935123");
        internet.validatePhoneNumberAndContinue();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(internet).getNextStartedActivity());
    }
}

package ir.velvarex.etc.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppUtils;
import com.google.sgom2.BillSmsData;
import com.google.sgom2.BillSmsParser;
import com.google.sgom2.PaymentValidator;
import com.google.sgom2.SetDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.ITFWriter;
import com.pelvolor.mpg.ui.PaymentActivity;

import ir.velvarex.etc.AppTest;
import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetInputViewV2;
import ir.velvarex.etc.database.ObjectBox;
import ir.velvarex.etc.database.PreviousPhoneCharge;
import ir.velvarex.etc.sms.SmsReceiver;
import ir.velvarex.etc.ui.bills.BillAdditionActivity;
import ir.velvarex.etc.ui.bills.BillEstelaamActivity;
import ir.velvarex.etc.ui.bills.BillEstelaamResultActivity;
import ir.velvarex.etc.ui.bills.BillEstelaamWithIdActivity;
import ir.velvarex.etc.ui.bills.BillsEditionActivity;
import ir.velvarex.etc.ui.bills.PreviousBillsActivity;
import ir.velvarex.etc.ui.internet.InternetPurchaseActivity;
import ir.velvarex.etc.ui.internet.PreviousInternetPackageActivity;
import ir.velvarex.etc.ui.invoice.ReceiptActivity;
import ir.velvarex.etc.ui.simcard.PreviousSimChargePurchaseActivity;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.Bills;
import standin.Charges;

/** Bills, internet packages and SIM charge, driven through their screens against the stand-in server. */
public class BillsTest extends AppTest {
    /**
     * Every test saves bills, buys charges and reads the wallet under this number.
     */
    static final String USER = "09121234567";
    Bills bills;
    Charges charges;

    @Before
    public void logIn() {
        // nanoTime makes each test's token new, so no entry left from an earlier test is reused.
        String token = "bills-" + System.nanoTime();
        server.accessTokens.put(token, USER);
        G.Companion.getPreferenceHelper().setToken(token);
        G.Companion.getPreferenceHelper().setAccessToken(token);
        G.Companion.getPreferenceHelper().setMobile(USER);
        // Bills and Charges read the static server, which outlives each test, so USER's saved
        // bills are cleared here to start each test at zero.
        bills = Bills.of(server);
        bills.bills(USER).clear();
        charges = Charges.of(server);
        server.walletBalances.put(USER, 10_000_000L);  // the account's money, as the server keeps it
    }

    /**
     * Reads the server's balance, not the app's cached one; pay waits until the two agree.
     */
    static long wallet() {
        return server.walletBalances.get(USER);
    }

    /**
     * Returns zero while the list has no adapter yet, so await conditions can poll it before the
     * data arrives.
     */
    static int items(Activity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Row [index] of a list, laid out so its views can be clicked. */
    static View row(Activity a, int listId, int index) {
        // The exact 1000 x 4000 measure and layout make the RecyclerView create its child views;
        // before that, getChildAt has nothing to return. The index therefore counts laid-out
        // children, and the row must fit within 4000 px.
        RecyclerView list = a.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list.getChildAt(index);
    }

    static Context app() {
        return ApplicationProvider.getApplicationContext();
    }

    /**
     * Sets the text on the EditText inside the custom input view, where the screen reads it.
     */
    static void type(Activity a, int inputId, String text) {
        ((SetInputViewV2) a.findViewById(inputId)).getEditText().setText(text);
    }

    /**
     * Idles the main looper first so a pending fragment transaction that adds the sheet has run.
     * Returns null when no fragment with that tag exists.
     */
    static DialogFragment preInvoice(AppCompatActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("PreInvoiceBottomSheetFragment");
    }

    /**
     * Confirms the pre-invoice sheet the screen shows (the wallet pays when it holds enough) and
     * returns the next started screen; a receipt comes once the screen read the wallet again for it.
     */
    static Intent pay(AppCompatActivity a) throws InterruptedException {
        // Clicking the purchase button makes the screen start either the receipt or the card
        // gateway, depending on the wallet.
        preInvoice(a).requireView().findViewById(R.id.setBtnPurchaseAction).performClick();
        Intent next = awaitNext(a);
        // Only a receipt waits until the app's cached balance matches the server's, so a later
        // step that opens a screen sees the new wallet. A gateway returns at once.
        if (next.getComponent().getClassName().equals(ReceiptActivity.class.getName())) {
            await(() -> G.Companion.getPreferenceHelper().getCurrentBalance() == wallet());
        }
        return next;
    }

    /** A GSM SMS-DELIVER PDU carrying [text] in UCS-2, as a phone's radio hands it over. */
    static byte[] pdu(String text) {
        // UCS-2 text is taken as the UTF-16BE bytes of the string, so 10 characters give 20 body
        // bytes.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        // The last header byte holds the body length in bytes, so this one byte can describe at
        // most 255 body bytes.
        byte[] head = {0x00, 0x04, 0x04, (byte) 0x81, 0x01, 0x00, 0x00, 0x08, 0x62, 0x10, 0x71, 0x21, 0x00, 0x00, 0x00, (byte) body.length};
        // The result is the 16 header bytes followed by the body; a 20-byte body gives a 36-byte
        // PDU.
        byte[] pdu = new byte[head.length + body.length];
        System.arraycopy(head, 0, pdu, 0, head.length);
        System.arraycopy(body, 0, pdu, head.length, body.length);
        return pdu;
    }

    @Test
    public void savedBillInquiredAndPaid() throws Exception {
        // openHome waits until the app holds the server's balance, so the pre-invoice sheet has a
        // wallet amount to offer.
        openHome(USER);
        bills.save(USER, "home", "1234567", 2);
        // term gives the billID, paymentID and amount the server will answer for this saved bill,
        // so the checks below know what should be paid.
        Map<String, Object> term = bills.term("1234567", 2, USER);
        PreviousBillsActivity screen = open(PreviousBillsActivity.class, PreviousBillsActivity.companion.createIntent(app()));
        // The list is filled from the server in the background, so the test waits for exactly the
        // one bill it saved.
        await(() -> items(screen, R.id.rcvPreviousBills) == 1);
        View bill = row(screen, R.id.rcvPreviousBills, 0);
        assertEquals("1234567", ((TextView) bill.findViewById(R.id.tvBillId)).getText().toString());
        bill.findViewById(R.id.cardBillMain).performClick();
        Intent next = awaitNext(screen);
        // Robolectric only records a started intent, so the test opens the result screen itself
        // from that intent.
        assertEquals(BillEstelaamResultActivity.class.getName(), next.getComponent().getClassName());

        BillEstelaamResultActivity result = open(BillEstelaamResultActivity.class, next);
        // This kind of saved bill has a single term, so there is only one row to tap.
        assertEquals(1, items(result, R.id.rcvBillEstelaamResult));
        row(result, R.id.rcvBillEstelaamResult, 0).findViewById(R.id.estelaamCardRoot).performClick();
        assertEquals(ReceiptActivity.class.getName(), pay(result).getComponent().getClassName());
        // Paid from the wallet: the server lists billID/paymentID as paid, and the balance drops
        // by the bill's amount. For example, an amount of 150,000 would leave 9,850,000.
        assertTrue(bills.paid.contains(term.get("billID") + "/" + term.get("paymentID")));
        assertEquals(10_000_000L - (long) term.get("amount"), wallet());
    }

    /** A bill past the wallet is paid by card alone; then it owes nothing: its next inquiry offers no payment. */
    @Test
    public void savedBillPaidByCardIsNoLongerOwed() throws Exception {
        // With an empty wallet, the sheet sends the whole amount to the card gateway.
        server.walletBalances.put(USER, 0L);
        openHome(USER);
        bills.save(USER, "home", "3456789", 2);
        Map<String, Object> term = bills.term("3456789", 2, USER);
        BillEstelaamResultActivity result = inquireSavedBill();
        Intent gateway = pay(result);                                      // the wallet can't: the card pays it all
        assertEquals(PaymentActivity.class.getName(), gateway.getComponent().getClassName());
        // The flag is set only around this create call, so only this visit to the gateway sees it.
        PaymentActivity.paidForTests = true;
        Robolectric.buildActivity(PaymentActivity.class, gateway).create();
        PaymentActivity.paidForTests = false;
        // The result screen, not the gateway, starts the receipt once the card has paid.
        assertEquals(ReceiptActivity.class.getName(), awaitNext(result).getComponent().getClassName());
        assertTrue(bills.paid.contains(term.get("billID") + "/" + term.get("paymentID")));
        // The card paid everything, so the wallet is still at zero.
        assertEquals(0L, wallet());

        // The second inquiry of the same saved bill goes through the same list tap and term tap.
        BillEstelaamResultActivity again = inquireSavedBill();
        assertNull(preInvoice(again));                                     // nothing owed: the message for it (2131822553), no sheet
        // The latest dialog must be a SetDialog, and its body is compared with the screen's own
        // string for that resource id.
        assertEquals(again.getString(2131822553), ((SetDialog) ShadowDialog.getLatestDialog()).getModel().getBody());
    }

    /** The user's one saved bill, inquired from the bills list, its bill tapped. */
    static BillEstelaamResultActivity inquireSavedBill() throws InterruptedException {
        // Assumes USER has exactly one saved bill, because it waits for a single row and taps row
        // 0.
        PreviousBillsActivity screen = open(PreviousBillsActivity.class, PreviousBillsActivity.companion.createIntent(app()));
        await(() -> items(screen, R.id.rcvPreviousBills) == 1);
        row(screen, R.id.rcvPreviousBills, 0).findViewById(R.id.cardBillMain).performClick();
        BillEstelaamResultActivity result = open(BillEstelaamResultActivity.class, awaitNext(screen));
        // Tapping the term asks the screen to show the pre-invoice when something is owed; the
        // caller then pays it or checks that no sheet appeared.
        row(result, R.id.rcvBillEstelaamResult, 0).findViewById(R.id.estelaamCardRoot).performClick();
        return result;
    }

    @Test
    public void savedMobileBillShowsBothTerms() throws Exception {
        // A type 5 bill saved under a mobile number; the server answers it with two terms, and the
        // header names type 5.
        bills.save(USER, "mine", "09121234567", 5);
        PreviousBillsActivity screen = open(PreviousBillsActivity.class, PreviousBillsActivity.companion.createIntent(app()));
        await(() -> items(screen, R.id.rcvPreviousBills) == 1);
        row(screen, R.id.rcvPreviousBills, 0).findViewById(R.id.cardBillMain).performClick();
        BillEstelaamResultActivity result = open(BillEstelaamResultActivity.class, awaitNext(screen));
        assertEquals(2, items(result, R.id.rcvBillEstelaamResult));
        assertEquals(result.getString(R.string.bill_type_5), ((TextView) result.findViewById(R.id.tvBillType)).getText().toString());
    }

    @Test
    public void savedBillEditedAndDeleted() throws Exception {
        bills.save(USER, "home", "7777777", 3);
        PreviousBillsActivity screen = open(PreviousBillsActivity.class, PreviousBillsActivity.companion.createIntent(app()));
        await(() -> items(screen, R.id.rcvPreviousBills) == 1);
        View bill = row(screen, R.id.rcvPreviousBills, 0);
        // The edit button starts BillsEditionActivity for this bill, and the new name is checked
        // in the server's copy.
        bill.findViewById(R.id.billSetButtonV2Edit).performClick();
        Intent next = awaitNext(screen);
        BillsEditionActivity edit = open(BillsEditionActivity.class, next);
        type(edit, R.id.setInputViewV2BillName, "office");
        edit.findViewById(R.id.setBtnConfirm).performClick();
        // Waiting for finish covers the edit's round trip to the server before its list is read.
        await(edit::isFinishing);
        assertEquals("office", bills.bills(USER).get(0).get("title"));

        // delete: the first tap arms the button, the second deletes on the server
        bill.findViewById(R.id.billSetButtonV2Delete).performClick();
        // The second tap is made on the same row view, which is still laid out from above.
        bill.findViewById(R.id.billSetButtonV2Delete).performClick();
        // The delete runs in the background, so the test polls the server's list until it is
        // empty.
        await(() -> bills.bills(USER).isEmpty());
    }

    @Test
    public void billAddedThroughItsInquiry() throws Exception {
        PreviousBillsActivity screen = open(PreviousBillsActivity.class, PreviousBillsActivity.companion.createIntent(app()));
        screen.findViewById(R.id.setButtonAddBill).performClick();
        BillAdditionActivity addition = open(BillAdditionActivity.class, awaitNext(screen));
        // Row 1 of the type list is tapped through its service view, which starts the inquiry
        // screen for that type.
        row(addition, R.id.rcvBillsType, 1).findViewById(R.id.rootSetServiceView).performClick(); // gas
        BillEstelaamActivity inquiry = open(BillEstelaamActivity.class, awaitNext(addition));
        type(inquiry, R.id.setInputViewV2BillId, "8642097");
        type(inquiry, R.id.setInputViewV2BillName, "villa");
        inquiry.findViewById(R.id.setButtonBillEstelaam).performClick();
        assertEquals(BillEstelaamResultActivity.class.getName(), awaitNext(inquiry).getComponent().getClassName());
        // A successful inquiry also saves the bill on the server under the typed id and name.
        assertEquals("8642097", bills.bills(USER).get(0).get("code"));
        assertEquals("villa", bills.bills(USER).get(0).get("title"));

        // a mobile bill's number that is no mobile number: the server's refusal is shown, nothing is saved
        BillEstelaamActivity mobile = open(BillEstelaamActivity.class, BillEstelaamActivity.Companion.createIntent(app(), R.string.bill_type_5));
        type(mobile, R.id.setInputViewV2BillId, "0915551");
        type(mobile, R.id.setInputViewV2BillName, "phone");
        mobile.findViewById(R.id.setButtonBillEstelaam).performClick();
        // The refusal arrives asynchronously, so the test waits for a SetDialog that is showing.
        await(() -> ShadowDialog.getLatestDialog() instanceof SetDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Not a mobile number", ((SetDialog) ShadowDialog.getLatestDialog()).getModel().getBody());
        // The gas bill saved earlier is still the only one, so the refused number added nothing.
        assertEquals(1, bills.bills(USER).size());
    }

    @Test
    public void payByBillIdAndPaymentId() throws Exception {
        openHome(USER);
        Map<String, Object> term = bills.term("7654321", 2, USER);
        // term fixes the ids the server will accept for this bill, so typing them leads to a
        // payable pre-invoice.
        String billId = (String) term.get("billID"), paymentId = (String) term.get("paymentID");
        BillEstelaamWithIdActivity screen = open(BillEstelaamWithIdActivity.class, BillEstelaamWithIdActivity.Factory.createIntent(app(), ""));
        type(screen, R.id.setInputViewV2BillId, billId);
        type(screen, R.id.setInputViewV2PaymentId, paymentId);
        screen.findViewById(R.id.setButtonEstelaamConfirm).performClick();
        // The sheet's first description line shows the bill id after a fixed label.
        assertEquals("شناسه قبض: " + billId, ((TextView) preInvoice(screen).requireView().findViewById(R.id.tvDescription1)).getText().toString());
        assertEquals(ReceiptActivity.class.getName(), pay(screen).getComponent().getClassName());
        // Payment by ids records billID/paymentID on the server, just as payment of a saved bill
        // does.
        assertTrue(bills.paid.contains(billId + "/" + paymentId));
    }

    @Test
    public void scannedBarcodeOpensThePreInvoice() throws Exception {
        Map<String, Object> term = bills.term("2468013", 3, USER);
        String billId = (String) term.get("billID"), paymentId = (String) term.get("paymentID");
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // A back camera at index 0 gives the scanner a camera to open.
        ShadowCamera.addCameraInfo(0, back);
        BillEstelaamWithIdActivity screen = open(BillEstelaamWithIdActivity.class, BillEstelaamWithIdActivity.Factory.createIntent(app(), ""));
        ZXingScannerView scanner = screen.getScannerView();
        await(() -> scanner.getChildCount() > 0); // the camera opened 500 ms after resume shows its preview
        // Laying the scanner out at 1000 x 1000 gives it a framing rect to map into the preview.
        scanner.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        scanner.layout(0, 0, 1000, 1000);

        // the camera's next frame shows the bill's barcode (ITF: 13-digit bill id, 13-digit payment id) in the finder
        Camera camera = Camera.open(0);
        Camera.Parameters size = camera.getParameters();
        // A 1000 x 1000 preview matches the size of the frame the test builds below, so the
        // framing rect maps one to one.
        size.setPreviewSize(1000, 1000);
        camera.setParameters(size);
        Rect finder = scanner.getFramingRectInPreview(1000, 1000);
        // %13s pads each id on the left with spaces, which become zeros; a 7-digit 1234567 becomes
        // 0000001234567. The bars are 20 px narrower than the finder and half its height.
        BitMatrix bars = new ITFWriter().encode(String.format("%13s%13s", billId, paymentId).replace(' ', '0'), BarcodeFormat.ITF, finder.width() - 20, finder.height() / 2);
        // One preview frame in the default YUV layout: 1,000,000 luminance bytes followed by half
        // as many colour bytes, 1,500,000 in all. Filling it with 255 makes it white.
        byte[] frame = new byte[1000 * 1000 * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < bars.getHeight(); y++) {
            for (int x = 0; x < bars.getWidth() && x < finder.width() - 10; x++) {
                // Each dark module is written into the luminance plane 10 px in from the finder's
                // left edge and a quarter of its height down. This centres the barcode inside the
                // finder, and any column past the finder's width minus 10 is cut off.
                if (bars.get(x, y)) frame[(finder.top + finder.height() / 4 + y) * 1000 + finder.left + 10 + x] = 0;
            }
        }
        // Passing the frame straight to the scanner's preview callback makes it decode as if the
        // camera had delivered the frame.
        scanner.onPreviewFrame(frame, camera);
        await(() -> preInvoice(screen) != null);
        // The ids the screen holds must equal the ones the server issued for this bill.
        assertEquals(billId, screen.getBillId());
        assertEquals(paymentId, screen.getPaymentId());
    }

    @Test
    public void billSmsToNotificationToPayByIdScreen() throws Exception {
        String sms = "قبض برق شناسه قبض 1234567890 شناسه پرداخت 12340123";
        Intent received = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // The receiver reads the pdus and format extras of an SMS_RECEIVED broadcast, and 3gpp
        // marks a GSM PDU like the one pdu builds.
        received.putExtra("pdus", new Object[]{pdu(sms)});
        received.putExtra("format", "3gpp");
        // onReceive is called directly, without broadcast delivery, and the notification is
        // expected at once.
        new SmsReceiver().onReceive(app(), received);
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        // The notification's content intent carries the parsed ids as JSON under bill_sms_data.
        String data = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent().getStringExtra("bill_sms_data");
        // The ids are the two digit runs in the message text, 1234567890 and 12340123.
        assertEquals(new BillSmsData("1234567890", "12340123"), ActivityHelper.fromJson(data, BillSmsData.class));

        // the home's SMS-bill deep link opens the pay-by-id screen with that data
        BillEstelaamWithIdActivity screen = open(BillEstelaamWithIdActivity.class, BillEstelaamWithIdActivity.Factory.createIntent(app(), data));
        // The JSON passed in fills both inputs without any typing.
        assertEquals("1234567890", ((SetInputViewV2) screen.findViewById(R.id.setInputViewV2BillId)).getEditText().getText().toString());
        assertEquals("12340123", ((SetInputViewV2) screen.findViewById(R.id.setInputViewV2PaymentId)).getEditText().getText().toString());
    }

    @Test
    public void internetPackage() throws Exception {
        openHome(USER);
        PreviousInternetPackageActivity entry = open(PreviousInternetPackageActivity.class, PreviousInternetPackageActivity.companion.createIntent(app()));
        ((EditText) entry.findViewById(R.id.etPhoneNumber)).setText("09351234567");
        // A number the operator check accepts moves on to the purchase screen.
        entry.findViewById(R.id.btnConfirmPhoneNumber).performClick();
        Intent next = awaitNext(entry);
        assertEquals(InternetPurchaseActivity.class.getName(), next.getComponent().getClassName());

        InternetPurchaseActivity purchase = open(InternetPurchaseActivity.class, next);
        // The current packages are fetched in the background, so the test waits for at least one.
        await(() -> items(purchase, R.id.rcvCurrentInternetPackages) > 0);
        // Buys the first package in the list; the wallet's full balance covers it, so pay ends on
        // a receipt.
        row(purchase, R.id.rcvCurrentInternetPackages, 0).findViewById(R.id.rootPackage).performClick();
        assertEquals(ReceiptActivity.class.getName(), pay(purchase).getComponent().getClassName());
        // The server's newest purchase is for the number typed on the entry screen.
        assertEquals("09351234567", charges.purchases.get(charges.purchases.size() - 1).get("phone"));

        // the purchase is kept: the entry screen lists it next time
        PreviousInternetPackageActivity again = open(PreviousInternetPackageActivity.class, PreviousInternetPackageActivity.companion.createIntent(app()));
        assertTrue(items(again, R.id.rcvPreviousInternetPackage) > 0);
    }

    @Test
    public void simCharge() throws Exception {
        openHome(USER);
        PreviousSimChargePurchaseActivity screen = open(PreviousSimChargePurchaseActivity.class, PreviousSimChargePurchaseActivity.createIntent(app()));
        ((EditText) screen.findViewById(R.id.etPhoneNumber)).setText("09121112233");
        screen.findViewById(R.id.btnConfirmPhoneNumber).performClick();
        // After the number is confirmed, the screen lists charge amounts, and the test expects
        // exactly four.
        await(() -> items(screen, R.id.rcvPreviousInternetPackage) == 4);
        // Row 1, the second amount, is the one asserted as 20000 below.
        row(screen, R.id.rcvPreviousInternetPackage, 1).findViewById(R.id.rootBottomSheetListItem).performClick();
        assertEquals(ReceiptActivity.class.getName(), pay(screen).getComponent().getClassName());
        Map<String, Object> bought = charges.purchases.get(charges.purchases.size() - 1);
        assertEquals(20000L, bought.get("amount"));
        // 10,000,000 minus 20,000 leaves 9,980,000, so the wallet paid the whole charge.
        assertEquals(10_000_000L - 20000L, wallet());
        assertEquals("09121112233", bought.get("phone"));
        // The charged number is also kept in ObjectBox, and the last entry read must be this
        // number.
        List<PreviousPhoneCharge> kept = ObjectBox.INSTANCE.readAllPreviousPhoneCharge();
        assertEquals("09121112233", kept.get(kept.size() - 1).getChargedPhoneNumber());
    }

    @Test
    public void rules_billIdAndPaymentIdChecks() throws Exception {
        Map<String, Object> term = bills.term("5555", 1, USER);
        String billId = (String) term.get("billID"), paymentId = (String) term.get("paymentID");
        // Moves only the last digit up by one, wrapping 9 to 0: ...37 becomes ...38 and ...39
        // becomes ...30. Because the validator refuses the result, the last digit must be checked
        // against the rest.
        String wrongBillId = billId.substring(0, billId.length() - 1) + (char) ('0' + (billId.charAt(billId.length() - 1) - '0' + 1) % 10);
        assertTrue(PaymentValidator.isValidBillId(billId));
        assertTrue(!PaymentValidator.isValidBillId(wrongBillId));
        // An id too short to carry a valid check is refused as well.
        assertTrue(!PaymentValidator.isValidBillId("12345"));
        assertTrue(PaymentValidator.isValidPaymentId(billId, paymentId));
        // A payment id is checked together with its bill id, so a valid payment id fails when
        // paired with the changed bill id.
        assertTrue(!PaymentValidator.isValidPaymentId(wrongBillId, paymentId));
        // The same last-digit change on the payment id alone is also refused.
        assertTrue(!PaymentValidator.isValidPaymentId(billId, paymentId.substring(0, paymentId.length() - 1) + (char) ('0' + (paymentId.charAt(paymentId.length() - 1) - '0' + 1) % 10)));
        // a bill id the check refuses is not sent: an alert, no pre-invoice
        BillEstelaamWithIdActivity screen = open(BillEstelaamWithIdActivity.class, BillEstelaamWithIdActivity.Factory.createIntent(app(), ""));
        type(screen, R.id.setInputViewV2BillId, wrongBillId);
        type(screen, R.id.setInputViewV2PaymentId, paymentId);
        screen.findViewById(R.id.setButtonEstelaamConfirm).performClick();
        // A refused id leaves no pre-invoice sheet, and some dialog is shown instead.
        assertNull(preInvoice(screen));
        assertNotNull(ShadowDialog.getLatestDialog());
        // Either nothing has been paid, or the last payment is not for the refused bill id.
        assertTrue(bills.paid.isEmpty() || !bills.paid.get(bills.paid.size() - 1).startsWith(wrongBillId));
    }

    @Test
    public void rules_smsParserAndPhoneNumbers() throws Exception {
        // findBillSmsStatus gives null for text with no bill markers, and its result for bill text
        // is what extractBillIds takes to read the ids.
        assertNull(BillSmsParser.findBillSmsStatus("no bill here"));
        BillSmsData shortForm = BillSmsParser.extractBillIds("ش.ق 1234567890 ش.پ 12340123", BillSmsParser.findBillSmsStatus("ش.ق 1234567890 ش.پ 12340123"));
        // The short form of the labels yields the same two ids as the full form in the
        // notification test.
        assertEquals(new BillSmsData("1234567890", "12340123"), shortForm);
        // numbers in international form are normalised; the prefix names the operator
        assertEquals("09121112233", AppUtils.INSTANCE.normalizePhoneNumber("+989121112233"));
        assertEquals("09041112233", AppUtils.INSTANCE.normalizePhoneNumber("00989041112233"));
        assertEquals(1, AppUtils.INSTANCE.getMobileOperatorIndex("0904"));
        assertEquals(4, AppUtils.INSTANCE.getMobileOperatorIndex("0921"));
        // A prefix no operator owns gives -1, which is the case the entry screens refuse.
        assertEquals(-1, AppUtils.INSTANCE.getMobileOperatorIndex("0987"));
        // a number no operator owns is refused on the entry screens and nothing is fetched
        int bought = charges.purchases.size();
        PreviousSimChargePurchaseActivity sim = open(PreviousSimChargePurchaseActivity.class, PreviousSimChargePurchaseActivity.createIntent(app()));
        ((EditText) sim.findViewById(R.id.etPhoneNumber)).setText("09871234567");
        sim.findViewById(R.id.btnConfirmPhoneNumber).performClick();
        // One idle runs the posted work, and the refusal must show a dialog without any server
        // round trip.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        PreviousInternetPackageActivity internet = open(PreviousInternetPackageActivity.class, PreviousInternetPackageActivity.companion.createIntent(app()));
        ((EditText) internet.findViewById(R.id.etPhoneNumber)).setText("0935123");
        internet.findViewById(R.id.btnConfirmPhoneNumber).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(internet).getNextStartedActivity());
        // Neither refused number led to a purchase on the server.
        assertEquals(bought, charges.purchases.size());
    }
}

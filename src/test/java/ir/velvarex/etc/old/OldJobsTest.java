/*
 * Drives each screen through one complete job under Robolectric. Each test first seeds the server
 * object's maps (toll debts, traffic days, points, messages, gifts, cards), then types and clicks
 * through the screens and checks both the views and those maps. OldTest's signIn runs before every
 * test, so USER starts at 1,000,000 and OTHER at 0. Server calls reply off the main thread, so
 * each step that depends on a reply waits through await or awaitMessage. Intents for the next
 * screen are read with awaitNext and opened by hand with open, so one test can pass through
 * several screens.
 */
package ir.velvarex.etc.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import ir.normebex.mpl.pecpayment.view.PaymentInitiator;
import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.database.MessageData;
import ir.velvarex.etc.database.ObjectBox;
import ir.velvarex.etc.database.Vehicle;
import ir.velvarex.etc.ui.cardCharge.CardChargeActivity;
import ir.velvarex.etc.ui.charge.ChargeActivity;
import ir.velvarex.etc.ui.etc.EtcActivity;
import ir.velvarex.etc.ui.internet.InternetChargeActivity;
import ir.velvarex.etc.ui.main.MainActivity;
import ir.velvarex.etc.ui.menu.gift.GiftActivity;
import ir.velvarex.etc.ui.menu.invitation.InvitationActivity;
import ir.velvarex.etc.ui.menu.message.MessageActivity;
import ir.velvarex.etc.ui.menu.profile.ProfileActivity;
import ir.velvarex.etc.ui.payment.PaymentActivity;
import ir.velvarex.etc.ui.payment.verify.PaymentVerifyActivity;
import ir.velvarex.etc.ui.phone.PhoneChargeActivity;
import ir.velvarex.etc.ui.point.PointActivity;
import ir.velvarex.etc.ui.receive.ReceiveActivity;
import ir.velvarex.etc.ui.report.ReportActivity;
import ir.velvarex.etc.ui.report.detail.ReportDetailActivity;
import ir.velvarex.etc.ui.traffic.TrafficActivity;
import ir.velvarex.etc.ui.transfer.TransferActivity;
import ir.velvarex.etc.ui.vehicle.update.UpdateVehicleActivity;
import ir.velvarex.etc.ui.verify.VerifyActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.Psms;

/** The other version's jobs, one per screen family, driven through its screens. */
public class OldJobsTest extends OldTest {
    /**
     * Key under which tms holds toll debts, traffic days and saved vehicles for the one vehicle
     * that vehicle() stores; its digits include the "12", "345" and "67" parts given to that
     * Vehicle.
     */
    static final String PLATE = "120134567";

    /**
     * Empties the Vehicle box and stores exactly one record, so the vehicle list shows one row and
     * the toll and traffic screens have one plate to query.
     */
    static void vehicle() {
        ObjectBox.INSTANCE.getBoxStore().boxFor(Vehicle.class).removeAll();
        ObjectBox.INSTANCE.getBoxStore().boxFor(Vehicle.class).put(new Vehicle(0, "سواری", 1, "پژو", null, "12", "الف", 1, "345", "67", 1, "", null));
    }

    /**
     * The seeded 1,000,000 is shown as "100,000", so the screen divides by ten, while the BALANCE
     * preference keeps the raw 1,000,000.
     */
    @Test
    public void homeShowsTheBalanceAndOpensItsScreens() throws Exception {
        MainActivity home = open(MainActivity.class, null);
        TextView amount = home.findViewById(R.id.tvAmountMenu);
        await(() -> amount.getText().toString().startsWith("100,000"));
        assertEquals(1_000_000L, G.Companion.getPreferences().getLong("BALANCE", 0));
        // awaitNext only reads the started intent and does not launch it, so the same home
        // instance takes the second click.
        click(home, R.id.fabTransfer);
        assertEquals(TransferActivity.class.getName(), awaitNext(home).getComponent().getClassName());
        click(home, R.id.fabETC);
        assertEquals(EtcActivity.class.getName(), awaitNext(home).getComponent().getClassName());
    }

    @Test
    public void transferToAnotherWallet() throws Exception {
        profile();
        TransferActivity transfer = open(TransferActivity.class, null);
        type(transfer, R.id.etMobileReceive, OTHER);
        // The typed amount is taken times ten: 500 moves 5,000, leaving 1,000,000 − 5,000 =
        // 995,000 for USER and 5,000 for OTHER.
        type(transfer, R.id.etAmount, "500");
        click(transfer, R.id.bOk);
        // Any alert text is accepted here; success is judged by the balances below.
        awaitMessage(null);
        assertEquals(995_000L, (long) server.walletBalances.get(USER));
        assertEquals(5_000L, (long) server.walletBalances.get(OTHER));
    }

    @Test
    public void freewayTollInquiryThenPayment() throws Exception {
        vehicle();
        // A debt of 120,000 is shown as "12,000", the same divide-by-ten display.
        tms.tollDebts.put(PLATE, 120_000L);
        EtcActivity etc = open(EtcActivity.class, null);
        TextView amount = etc.findViewById(R.id.tvInQueryAmount);
        // The form's button appears only after the screen's first load, so it is waited for before
        // the first click.
        await(() -> etc.findViewById(R.id.bOk) != null);
        click(etc, R.id.bOk);
        await(() -> amount.getText().toString().startsWith("12,000"));
        // The same button pays once the inquiry has filled the amount: 1,000,000 − 120,000 =
        // 880,000, and the plate's debt entry is removed.
        click(etc, R.id.bOk);
        awaitMessage(null);
        assertFalse(tms.tollDebts.containsKey(PLATE));
        assertEquals(880_000L, (long) server.walletBalances.get(USER));
    }

    @Test
    public void trafficPlanDaysPicked() throws Exception {
        vehicle();
        // Insertion order fixes the row order. The same map instance is handed to tms, so days the
        // server removes as paid show up in this map.
        Map<String, Long> days = new LinkedHashMap<>();
        days.put("1402/01/05", 250_000L);
        days.put("1402/01/06", 250_000L);
        tms.trafficDays.put(PLATE, days);
        TrafficActivity traffic = open(TrafficActivity.class, null);
        await(() -> traffic.findViewById(R.id.bOk) != null);
        click(traffic, R.id.bOk);
        RecyclerView list = traffic.findViewById(R.id.rvTraffic);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // both days come picked; taking one out pays only the other
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Both days start picked; clicking the second row unpicks it, so only one 250,000 day is
        // paid: 1,000,000 − 250,000 = 750,000, and one day stays in the map.
        list.getChildAt(1).performClick();
        click(traffic, R.id.bOk);
        awaitMessage(null);
        assertEquals(750_000L, (long) server.walletBalances.get(USER));
        assertEquals(1, days.size());
    }

    @Test
    public void walletChargeByCard() throws Exception {
        ChargeActivity charge = open(ChargeActivity.class, null);
        // 700 typed becomes 7,000, giving 1,000,000 + 7,000 = 1,007,000 after the gateway reports
        // success.
        type(charge, R.id.etCharge, "700");
        click(charge, R.id.bOk);
        Intent gateway = awaitNext(charge);
        assertEquals(PaymentInitiator.class.getName(), gateway.getComponent().getClassName());
        // The static flag makes PaymentInitiator report a paid result. finally resets it so later
        // tests, such as the cancelled-payment one, get the unpaid path.
        PaymentInitiator.paidForTests = true;
        try {
            // The gateway is built from the captured intent, and its result code and intent are
            // handed back the way the system would deliver onActivityResult.
            Activity paid = Robolectric.buildActivity(PaymentInitiator.class, gateway).setup().get();
            shadowOf(charge).receiveResult(gateway, shadowOf(paid).getResultCode(), shadowOf(paid).getResultIntent());
        } finally {
            PaymentInitiator.paidForTests = false;
        }
        awaitMessage(null);
        assertEquals(1_007_000L, (long) server.walletBalances.get(USER));
        assertTrue(G.Companion.getPreferences().getBoolean("chargeIKC", false));
    }

    @Test
    public void receiveByQrAndPayAMerchantByCode() throws Exception {
        profile();
        ReceiveActivity receive = open(ReceiveActivity.class, null);
        TextView code = receive.findViewById(R.id.etMerchantCode);
        // The merchant code is filled in after a server reply, so the QR step waits for it.
        await(() -> code.getText().length() > 0);
        type(receive, R.id.etAmount, "400");
        click(receive, R.id.bGenerateQR);
        // The QR image is set during the click, so no wait is needed.
        assertNotNull(((ImageView) receive.findViewById(R.id.ivQR)).getDrawable());

        PaymentActivity payment = open(PaymentActivity.class, null);
        click(payment, R.id.bMerchantCodePayment);
        // The merchant-code prompt is an AlertDialog with a custom field, filled with the merchant
        // code tms holds for OTHER.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog).setText(tms.merchant(OTHER));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent verify = awaitNext(payment);
        // The confirm screen's intent carries the merchant's mobile number, so the payment reaches
        // OTHER's wallet.
        assertEquals(OTHER, verify.getStringExtra("mobile"));
        PaymentVerifyActivity confirm = open(PaymentVerifyActivity.class, verify);
        // 400 typed credits OTHER with 4,000.
        type(confirm, R.id.etAmount, "400");
        click(confirm, R.id.bMerchantCodePayment);
        awaitMessage(null);
        assertEquals(4_000L, (long) server.walletBalances.get(OTHER));
    }

    /**
     * Takes the first child of the AlertDialog's custom view container. This holds only when the
     * dialog's view set there is the EditText itself; any other view throws ClassCastException.
     */
    static EditText findEditText(AlertDialog dialog) {
        return (EditText) ((android.view.ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
    }

    @Test
    public void pointsAndInvitationCode() throws Exception {
        // The 25 seeded points reach the POINT preference only after the click fetches them.
        tms.points.put(USER, 25L);
        PointActivity point = open(PointActivity.class, null);
        click(point, R.id.bOk);
        await(() -> G.Companion.getPreferences().getLong("POINT", 0) == 25L);

        // With no token stored, the invitation screen has to fetch a new code from the server,
        // which starts with "INV".
        G.Companion.getPreferences().edit().remove("MY_INVITATION_TOKEN").apply();
        InvitationActivity invitation = open(InvitationActivity.class, null);
        TextView code = invitation.findViewById(R.id.etInvitationCode);
        await(() -> code.getText().toString().startsWith("INV"));
    }

    @Test
    public void verifyTheSmsCodeSignsIn() throws Exception {
        // Without the flag the screen starts at the send-code step. Its first click asks for
        // confirmation, and only the confirm button sends the code.
        G.Companion.getPreferences().edit().remove("VERIFY_CODE_SENT").apply();
        VerifyActivity verify = open(VerifyActivity.class, null);
        click(verify, R.id.bOk);
        SweetAlertDialog confirm = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        await(() -> G.Companion.getPreferences().getBoolean("VERIFY_CODE_SENT", false));
        // The code is the one the server recorded as sent to USER.
        type(verify, R.id.etVerificationCode, server.sentCodes.get(USER));
        click(verify, R.id.bOk);
        assertEquals(MainActivity.class.getName(), awaitNext(verify).getComponent().getClassName());
        // The token saved by sign-in must map to USER on the server.
        assertEquals(USER, server.accessTokens.get(G.Companion.getPreferenceHelper().getToken()));
    }

    @Test
    public void simChargeAndInternetPackageFromTheWallet() throws Exception {
        PhoneChargeActivity phone = open(PhoneChargeActivity.class, null);
        RecyclerView charges = phone.findViewById(R.id.rvChargeList);
        // Three charge options are listed; tapping the first costs 10,000, so 1,000,000 − 10,000 =
        // 990,000.
        await(() -> charges.getAdapter() != null && charges.getAdapter().getItemCount() == 3);
        charges.measure(0, 0);
        charges.layout(0, 0, 480, 800);
        charges.getChildAt(0).performClick();
        awaitMessage(null);
        assertEquals(990_000L, (long) server.walletBalances.get(USER));

        InternetChargeActivity internet = open(InternetChargeActivity.class, null);
        RecyclerView packages = internet.findViewById(R.id.rvChargeList);
        await(() -> packages.getAdapter() != null && packages.getAdapter().getItemCount() == 3);
        packages.measure(0, 0);
        packages.layout(0, 0, 480, 800);
        packages.getChildAt(0).performClick();
        // Only a drop below the balance left by the SIM charge is checked, whatever the package
        // price.
        await(() -> server.walletBalances.get(USER) < 990_000L);
    }

    @Test
    public void simChargeNumberFieldAndOperatorTabs() throws Exception {
        PhoneChargeActivity phone = open(PhoneChargeActivity.class, null);
        RecyclerView charges = phone.findViewById(R.id.rvChargeList);
        await(() -> charges.getAdapter() != null && charges.getAdapter().getItemCount() == 3);
        // the user's own number is Hamrah-e Aval's: its charge types are shown
        assertEquals(View.VISIBLE, phone.findViewById(R.id.tlChargeTypeHamrahAval).getVisibility());
        // an emptied field unchecks the operator and empties the list
        type(phone, R.id.etMobile, "");
        // An emptied field removes the adapter altogether, not just its rows.
        assertNull(charges.getAdapter());
        // a number with the country prefix is taken in its 0 form
        type(phone, R.id.etMobile, "+989121112233");
        assertEquals("09121112233", ((TextView) phone.findViewById(R.id.etMobile)).getText().toString());
        assertTrue(((CheckBox) phone.findViewById(R.id.rbHamrahaval)).isChecked());

        InternetChargeActivity internet = open(InternetChargeActivity.class, null);
        RecyclerView packages = internet.findViewById(R.id.rvChargeList);
        await(() -> packages.getAdapter() != null);
        // Checking the TD-LTE box shows that operator's own type tabs.
        click(internet, R.id.rbTdLte);
        assertEquals(View.VISIBLE, internet.findViewById(R.id.tlChargeTypeTdLte).getVisibility());
    }

    @Test
    public void reportListsATransactionAndOpensItsDetail() throws Exception {
        // A 70,000 wallet charge is recorded, which the detail screen shows as "7,000".
        tms.record(USER, "chargeList", "CHARGE", 70_000L, null);
        ReportActivity report = open(ReportActivity.class, null);
        click(report, R.id.bOk);
        RecyclerView list = report.findViewById(R.id.rvReport);
        // the server keeps the user's earlier wallet charges too: this one is the last row
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // The newest entry is the last row, so the last laid-out child is clicked.
        list.getChildAt(list.getChildCount() - 1).performClick();
        ReportDetailActivity detail = open(ReportDetailActivity.class, awaitNext(report));
        assertTrue(((TextView) detail.findViewById(R.id.tvAmount)).getText().toString().startsWith("7,000"));
    }

    @Test
    public void homeFetchesMessagesForTheInbox() throws Exception {
        // Stored messages are cleared and the badge reset, so a badge of 1 and one inbox row can
        // come only from this fetch.
        ObjectBox.INSTANCE.getBoxStore().boxFor(MessageData.class).removeAll();
        G.Companion.getPreferences().edit().putInt("messageBadge", 0).apply();
        Map<String, String> message = new LinkedHashMap<>();
        message.put("title", "Hello");
        message.put("message", "Welcome");
        message.put("date", "1402/01/05");
        message.put("time", "10:00");
        message.put("link", "");
        tms.messages.put(USER, new ArrayList<>(List.of(message)));
        MainActivity home = open(MainActivity.class, null);
        // Home fetches messages on open and raises the badge by one per new message.
        await(() -> G.Companion.getPreferences().getInt("messageBadge", 0) == 1);
        click(home, R.id.bMessageMenu);
        MessageActivity inbox = open(MessageActivity.class, awaitNext(home));
        assertEquals(1, ((RecyclerView) inbox.findViewById(R.id.rvMessages)).getAdapter().getItemCount());
    }

    @Test
    public void profileSavedOnTheServer() throws Exception {
        profile();
        ProfileActivity edit = open(ProfileActivity.class, null);
        TextView name = edit.findViewById(R.id.etName);
        await(() -> name.getText().toString().equals("Ali"));
        type(edit, R.id.etName, "Reza");
        click(edit, R.id.bOk);
        // The screen finishes only after the save succeeds, so the server's profile can be checked
        // right after.
        await(edit::isFinishing);
        assertEquals("Reza", tms.profiles.get(USER).get("firstName").getAsString());
    }

    @Test
    public void giftCodeCreditsTheWallet() throws Exception {
        // The gift code is worth 50,000 in Psms's gift table: 1,000,000 + 50,000 = 1,050,000.
        Psms.of(server).gifts.put("GIFT7", 50_000L);
        GiftActivity gift = open(GiftActivity.class, null);
        type(gift, R.id.etGiftCode, "GIFT7");
        click(gift, R.id.bOk);
        await(() -> server.walletBalances.get(USER) == 1_050_000L);
    }

    @Test
    public void vehicleTabOpensTheUpdateThatReachesTheServer() throws Exception {
        vehicle();
        EtcActivity etc = open(EtcActivity.class, null);
        ((TabLayout) etc.findViewById(R.id.tlEtc)).getTabAt(0).select();
        await(() -> etc.findViewById(R.id.rvVehicleList) != null);
        RecyclerView list = etc.findViewById(R.id.rvVehicleList);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        UpdateVehicleActivity update = open(UpdateVehicleActivity.class, awaitNext(etc));
        // a title of spaces alone is refused on its field
        type(update, R.id.etVehicleTitle, "   ");
        click(update, R.id.bOk);
        assertNotNull(((TextInputLayout) update.findViewById(R.id.tilVehicleTitle)).getError());
        type(update, R.id.etVehicleTitle, "پژو 405");
        click(update, R.id.bOk);
        await(() -> tms.vehicles.containsKey(USER));
        // tms keeps saved vehicles by user, then by plate, so the new title is read under USER and
        // PLATE.
        assertEquals("پژو 405", tms.vehicles.get(USER).get(PLATE).get("vehicleTitle").getAsString());
    }

    @Test
    public void simorqCardChargedFromTheWalletByTag() throws Exception {
        // NFC hardware, the system feature and an enabled adapter are all set, so the screen finds
        // NFC available.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(G.Companion.getAppContext().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(G.Companion.getAppContext())).setEnabled(true);
        // The controller is kept instead of calling open, because newIntent on it is how the tag
        // intent reaches the running screen.
        ActivityController<CardChargeActivity> screen = Robolectric.buildActivity(CardChargeActivity.class).setup();
        CardChargeActivity card = screen.get();
        await(() -> card.findViewById(R.id.bCharge) != null);
        type(card, R.id.etAmount, "2000");
        click(card, R.id.bCharge);
        // createMockTag is not public API, so it is called by reflection; it builds a tag with id
        // bytes 1, 2, 3, 4 and no technologies.
        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag", ClassParameter.from(byte[].class, new byte[]{1, 2, 3, 4}),
                ClassParameter.from(int[].class, new int[0]), ClassParameter.from(Bundle[].class, new Bundle[0]), ClassParameter.from(long.class, 0L));
        screen.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        // The card is stored under its id written as hex, "01020304". 2000 typed puts 20,000 on
        // the card, so 1,000,000 − 20,000 = 980,000.
        await(() -> tms.cards.containsKey("01020304"));
        assertEquals(20_000L, (long) tms.cards.get("01020304"));
        assertEquals(980_000L, (long) server.walletBalances.get(USER));
    }
}

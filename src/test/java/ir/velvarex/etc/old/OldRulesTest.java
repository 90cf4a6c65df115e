/*
 * Checks the refusals and error paths the jobs depend on. Each refused call asserts the alert text
 * or field error shown, and that USER's balance stays at the seeded 1,000,000 or that the seeded
 * points never arrive. One test also opens every screen with no extras to catch failures while it
 * is built.
 */
package ir.velvarex.etc.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.textfield.TextInputLayout;

import ir.normebex.mpl.pecpayment.view.PaymentInitiator;
import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.ui.cardCharge.CardChargeActivity;
import ir.velvarex.etc.ui.charge.ChargeActivity;
import ir.velvarex.etc.ui.etc.EtcActivity;
import ir.velvarex.etc.ui.internet.InternetChargeActivity;
import ir.velvarex.etc.ui.main.MainActivity;
import ir.velvarex.etc.ui.menu.about.AboutActivity;
import ir.velvarex.etc.ui.menu.cashout.CashOutActivity;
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
import ir.velvarex.etc.ui.vehicle.register.RegisterVehicleActivity;
import ir.velvarex.etc.ui.vehicle.update.UpdateVehicleActivity;
import ir.velvarex.etc.ui.verify.VerifyActivity;
import ir.velvarex.etc.ui.wrapper.WrapperActivity;
import ir.velvarex.etc.uiOld.zTest.TestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The rules and error paths the other version's jobs rest on. */
public class OldRulesTest extends OldTest {

    /**
     * Each screen is created, started and resumed with an empty intent. An exception thrown in
     * that lifecycle fails the test, and the assertion message names the screen.
     */
    @Test
    public void everyScreenOpensFromItsIntent() {
        Class<?>[] screens = {MainActivity.class, CardChargeActivity.class, ChargeActivity.class, EtcActivity.class,
                InternetChargeActivity.class, PhoneChargeActivity.class, PaymentActivity.class, PaymentVerifyActivity.class,
                PointActivity.class, ReceiveActivity.class, ReportActivity.class, ReportDetailActivity.class,
                TransferActivity.class, TrafficActivity.class, RegisterVehicleActivity.class, UpdateVehicleActivity.class,
                VerifyActivity.class, WrapperActivity.class, AboutActivity.class, CashOutActivity.class, GiftActivity.class,
                InvitationActivity.class, MessageActivity.class, ProfileActivity.class, TestActivity.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen).setup().get();
            assertNotNull(screen.getName(), activity.getWindow().getDecorView());
        }
    }

    @Test
    public void aTransferPastTheBalanceIsRefused() throws Exception {
        profile();
        TransferActivity transfer = open(TransferActivity.class, null);
        type(transfer, R.id.etMobileReceive, OTHER);
        // 200000 typed is 2,000,000, which is more than the 1,000,000 held, so the transfer is
        // refused and no money moves.
        type(transfer, R.id.etAmount, "200000");
        click(transfer, R.id.bOk);
        assertEquals("موجودی کیف پول کافی نیست", awaitMessage(null));
        assertEquals(1_000_000L, (long) server.walletBalances.get(USER));
    }

    @Test
    public void aPlateWithoutTollDebtHasNothingToPay() throws Exception {
        OldJobsTest.vehicle();
        // With no debt for any plate, the inquiry ends in an alert instead of an amount to pay.
        tms.tollDebts.clear();
        EtcActivity etc = open(EtcActivity.class, null);
        await(() -> etc.findViewById(R.id.bOk) != null);
        click(etc, R.id.bOk);
        assertEquals("بدهی عوارض ندارید", awaitMessage(null));
        assertEquals(1_000_000L, (long) server.walletBalances.get(USER));
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        // The flag makes the screen open at code entry, with a known sent code of "123456".
        G.Companion.getPreferences().edit().putBoolean("VERIFY_CODE_SENT", true).apply();
        server.sentCodes.put(USER, "123456");
        VerifyActivity verify = open(VerifyActivity.class, null);
        type(verify, R.id.etVerificationCode, "654321");
        click(verify, R.id.bOk);
        assertEquals("کد تایید صحیح نیست", awaitMessage(null));
        // A five-digit code is caught on the form as a field error, not as a server alert.
        type(verify, R.id.etVerificationCode, "12345");
        click(verify, R.id.bOk);
        assertNotNull(((TextInputLayout) verify.findViewById(R.id.tilVerificationCode)).getError());
    }

    @Test
    public void aCancelledCardPaymentChargesNothing() throws Exception {
        ChargeActivity charge = open(ChargeActivity.class, null);
        type(charge, R.id.etCharge, "700");
        click(charge, R.id.bOk);
        Intent gateway = awaitNext(charge);
        // With paidForTests left false, the gateway returns an unpaid result, so the screen shows
        // the cancelled-payment string and charges nothing.
        Activity cancelled = Robolectric.buildActivity(PaymentInitiator.class, gateway).setup().get();
        shadowOf(charge).receiveResult(gateway, shadowOf(cancelled).getResultCode(), shadowOf(cancelled).getResultIntent());
        assertEquals(G.Companion.getAppContext().getString(R.string.old_payment_cancelled), awaitMessage(null));
        assertEquals(1_000_000L, (long) server.walletBalances.get(USER));
    }

    @Test
    public void callsWithoutASignedInUserAreRefused() throws Exception {
        // An empty token leaves no signed-in user, so the server refuses the points call and the
        // 40 seeded points never reach the POINT preference.
        G.Companion.getPreferenceHelper().setToken("");
        tms.points.put(USER, 40L);
        PointActivity point = open(PointActivity.class, null);
        click(point, R.id.bOk);
        awaitMessage(null);
        assertTrue(G.Companion.getPreferences().getLong("POINT", 0) < 40L);
    }

    @Test
    public void cashOutNeedsTheAccountsIban() {
        CashOutActivity cashOut = open(CashOutActivity.class, null);
        // No IBAN is typed, so the form sets an error on its IBAN field and the balance stays at
        // 1,000,000.
        type(cashOut, R.id.etAmount, "5000");
        click(cashOut, R.id.bOk);
        assertNotNull(((TextInputLayout) cashOut.findViewById(R.id.tilSheba)).getError());
        assertEquals(1_000_000L, (long) server.walletBalances.get(USER));
    }
}

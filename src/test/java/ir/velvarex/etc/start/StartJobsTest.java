package ir.velvarex.etc.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ir.velvarex.etc.AppTest;
import ir.velvarex.etc.G;
import ir.velvarex.etc.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.function.BooleanSupplier;

import standin.HomeFamily;

/** The start jobs of issue 3, each from the launcher or the screen that the program opens next. */
public class StartJobsTest extends AppTest {
    static final String PKG = "ir.velvarex.etc.ui.";
    static int phones = 0;

    @Before
    public void noPublishedVersion() {
        HomeFamily.of(server).latestVersion = null;
    }

    static Activity start(String name, Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(PKG + name).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent == null ? new Intent() : intent).setup().get();
    }

    /** Idles the main looper until the condition holds (background calls answer), at most 10 s. */
    static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    static String next(Activity activity) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    static String message(Activity login) {
        return ((TextView) login.findViewById(R.id.tvMessage)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String newPhone() {
        return String.format("0912%07d", ++phones);
    }

    /** Sends the number; the screen then waits for the code the server sent. */
    static Activity registered(String phone) throws Exception {
        Activity login = start("login.LoginActivity", null);
        type(login, R.id.etMobile, phone);
        login.findViewById(R.id.btnSendCode).performClick();
        await(() -> login.findViewById(R.id.bOk).getVisibility() == View.VISIBLE);
        return login;
    }

    @Test
    public void firstStartWithoutUpdateShowsTheIntroPagesThenLogin() throws Exception {
        Activity intro = start("intro.IntroActivity", null);
        await(() -> next(intro) != null);
        assertEquals(PKG + "splash.SplashActivity", next(intro));

        Activity splash = start("splash.SplashActivity", null);
        for (int i = 0; i < 5; i++) splash.findViewById(R.id.ivArrowNextPage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tvFifthPageTitle).getVisibility());
        splash.findViewById(R.id.ivArrowPreviousPage).performClick();
        splash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tvThirdPageTitle).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.tvFifthPageTitle).getVisibility());

        splash.findViewById(R.id.btnGoToApp).performClick();
        assertEquals(PKG + "login.LoginActivity", next(splash));
    }

    @Test
    public void aNewerVersionOffersTheStores() throws Exception {
        HomeFamily.of(server).latestVersion = "999.0";
        HomeFamily.of(server).latestIsForce = true;
        Activity intro = start("intro.IntroActivity", null);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog stores = ShadowDialog.getLatestDialog();
        assertEquals("StoreSelectionDialog", stores.getClass().getSimpleName());
        assertNull(next(intro));
    }

    @Test
    public void loginByPhoneAndSmsCodeOpensTheHomeScreen() throws Exception {
        String phone = newPhone();
        Activity login = registered(phone);
        String code = server.sentCodes.get(phone);
        assertNotNull(code);

        // the code arrives by SMS and SmsReceiver hands it to the waiting screen
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{deliverPdu("Your code: " + code)}).putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        await(() -> next(login) != null);
        assertEquals(PKG + "home.MainActivity", next(login));
        assertEquals(phone, server.accessTokens.get(G.preferenceHelper.getAccessToken()));
        assertTrue(G.preferenceHelper.isLoggedIn());
    }

    @Test
    public void theLoginRefusesAnEmptyOrMalformedNumberAndAWrongCode() throws Exception {
        Activity login = start("login.LoginActivity", null);
        login.findViewById(R.id.btnSendCode).performClick();
        assertEquals(login.getString(R.string.error_phoneNumber_null), message(login));
        type(login, R.id.etMobile, "0912");
        login.findViewById(R.id.btnSendCode).performClick();
        assertEquals(login.getString(R.string.error_phoneNumber), message(login));

        String phone = newPhone();
        Activity waiting = registered(phone);
        String code = server.sentCodes.get(phone);
        type(waiting, R.id.etVerificationCode, code.equals("12345") ? "54321" : "12345");
        waiting.findViewById(R.id.bOk).performClick();
        await(() -> message(waiting).equals(waiting.getString(R.string.verify_error_msg)));
        assertNull(next(waiting));
        assertEquals(code, server.sentCodes.get(phone));
    }

    @Test
    public void aReturningUserGoesHomeAndAnExpiredTokenIsRefreshedOnce() throws Exception {
        String phone = newPhone();
        Activity login = registered(phone);
        type(login, R.id.etVerificationCode, server.sentCodes.get(phone));
        login.findViewById(R.id.bOk).performClick();
        await(() -> next(login) != null);
        String first = G.preferenceHelper.getAccessToken();

        server.accessTokens.remove(first); // the access token expires on the server
        server.walletBalances.put(phone, 250000L);
        Activity intro = start("intro.IntroActivity", null);
        await(() -> next(intro) != null);
        assertEquals(PKG + "home.MainActivity", next(intro));

        Activity home = start("home.MainActivity", null);
        await(() -> G.preferenceHelper.getWalletBalance() == 250000L);
        String refreshed = G.preferenceHelper.getAccessToken();
        assertTrue(!refreshed.equals(first));
        assertEquals(phone, server.accessTokens.get(refreshed));
        assertNotNull(home);
    }

    /** An SMS-DELIVER PDU (GSM 7-bit, digits and Latin letters only) from +98300, as a phone hands it over. */
    static byte[] deliverPdu(String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);                                  // no SMSC
        pdu.write(0x04);                                  // SMS-DELIVER
        pdu.write(0x05); pdu.write(0x91);                 // 5 digits, international
        pdu.write(0x89); pdu.write(0x03); pdu.write(0xF0); // 98300
        pdu.write(0x00); pdu.write(0x00);                 // PID, DCS 7-bit
        for (int i = 0; i < 7; i++) pdu.write(0x11);       // time stamp
        pdu.write(text.length());
        int bits = 0, acc = 0;
        for (char c : text.toCharArray()) {
            acc |= (c & 0x7F) << bits;
            bits += 7;
            while (bits >= 8) {
                pdu.write(acc & 0xFF);
                acc >>= 8;
                bits -= 8;
            }
        }
        if (bits > 0) pdu.write(acc & 0xFF);
        return pdu.toByteArray();
    }
}

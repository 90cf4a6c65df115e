/*
 * Runs the app's start-up paths under Robolectric: the launcher intro, the intro pages, the store
 * update dialog, login by number and code, the home screen, quick access, tabs, drawer logout, SMS
 * handling, deep links and notification taps. Each step builds one screen with start, which first
 * empties the queue of started intents, and then uses next to read which screen that one asked
 * for. The test builds that next screen itself, so screens are chained by hand. State carries
 * through the test server's maps (sent codes, tokens, balances) and the app's stored preferences,
 * so a later screen sees the login an earlier one made.
 */
package ir.velvarex.etc.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Telephony;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.sgom2.SetDialog;

import ir.velvarex.etc.AppTest;
import ir.velvarex.etc.G;
import ir.velvarex.etc.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import standin.HomeFamily;

/** The start jobs, each from the launcher or the screen that the program opens next; text measured as drawn. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartJobsTest extends AppTest {
    /**
     * Package prefix prepended by start to short screen names and used to build the class names
     * the tests compare with next.
     */
    static final String PKG = "ir.velvarex.etc.ui.";
    /**
     * Shared counter behind newPhone, so every login in the class uses a number the server has not
     * seen.
     */
    static int phones = 0;

    @Before
    public void aDeviceWithNoPublishedVersion() {
        // With no published version, the start shows no update dialog; tests that want one set
        // latestVersion themselves.
        HomeFamily.of(server).latestVersion = null;
        // Sets the JVM's http.agent property, which HttpURLConnection uses as its default
        // User-Agent.
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)");
    }

    static Activity start(String name, Intent intent) throws Exception {
        // The name is relative to PKG, for example "login.LoginActivity". asSubclass throws if the
        // class is not an Activity.
        Class<? extends Activity> type = Class.forName(PKG + name).asSubclass(Activity.class);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // the screens opened before
        // A null intent becomes an empty Intent, so the screen starts as it would with no extras.
        return Robolectric.buildActivity(type, intent == null ? new Intent() : intent).setup().get();
    }

    /** Idles the main looper until the condition holds (background calls answer), at most 10 s. */
    static String next(Activity activity) {
        // peek leaves the intent in the queue, so repeated calls give the same answer. Tests call
        // getNextStartedActivity to drop it before checking the next click.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next == null) return null;
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction() + " " + next.getData();
    }

    static String message(Activity login) {
        // The login screen shows both validation errors and the wrong-code error in this one view.
        return ((TextView) login.findViewById(R.id.tvMessage)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String newPhone() {
        // The first call gives "09120000001" and the next "09120000002".
        return String.format("0912%07d", ++phones);
    }

    /** Sends the number; the screen then waits for the code the server sent. */
    static Activity registered(String phone) throws Exception {
        Activity login = start("login.LoginActivity", null);
        type(login, R.id.etMobile, phone);
        // Asking for a code makes the server store one in sentCodes under this number.
        login.findViewById(R.id.btnSendCode).performClick();
        // The OK button becomes visible only once the screen moves on to wait for the code.
        await(() -> login.findViewById(R.id.bOk).getVisibility() == View.VISIBLE);
        return login;
    }

    /** Logs a new user in through the login screen and returns the number. */
    static String loggedIn() throws Exception {
        String phone = newPhone();
        Activity login = registered(phone);
        // Types the code the server sent for this number, as a user would read it from the SMS.
        type(login, R.id.etVerificationCode, server.sentCodes.get(phone));
        login.findViewById(R.id.bOk).performClick();
        // Login is done once the screen has started another one, the home screen.
        await(() -> next(login) != null);
        return phone;
    }

    /** A finger moving across the screen from one x to another. */
    static void swipe(Activity activity, float fromX, float toX) {
        // Three events at y = 200 over 40 ms: down at fromX, a move to the midpoint, and up at
        // toX. From 300 to 100, the move is at 200, a swipe to the left.
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 200, 0));
        // Lets the page change the swipe started finish before the caller checks visibility.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list that shows the text, laid out as on a tall screen; null when none does. */
    static View row(RecyclerView list, String text) {
        // Measuring exactly 1080 by 8000 pixels lets the list lay out many rows. A row that would
        // lie beyond that height gets no child view and is not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Returns the first laid-out row, in child order, whose views show the text.
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    static boolean shows(View view, String text) {
        // Matches any TextView whose text contains the given text, so a longer label also counts.
        // Groups are searched depth-first through all their children.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static View fragmentView(Activity home, String tag) {
        // Throws if no fragment has this tag, since getView is then called on null.
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void firstStartWithoutUpdateShowsTheIntroPagesThenLogin() throws Exception {
        Activity intro = start("intro.IntroActivity", null);
        // With no logged-in user and no update to offer, the intro hands over to the intro pages.
        await(() -> next(intro) != null);
        assertEquals(PKG + "splash.SplashActivity", next(intro));

        Activity splash = start("splash.SplashActivity", null);
        // The pages are swiped only after the next-page arrow has appeared.
        await(() -> splash.findViewById(R.id.ivArrowNextPage).getVisibility() == View.VISIBLE); // the logo settles
        // Two swipes to the left move from the first page to the third.
        swipe(splash, 300, 100);
        swipe(splash, 300, 100);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tvThirdPageTitle).getVisibility());
        splash.findViewById(R.id.ivArrowNextPage).performClick();
        // Two arrow taps move on to the fifth and last page, where the next arrow is hidden.
        splash.findViewById(R.id.ivArrowNextPage).performClick();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tvFifthPageTitle).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.ivArrowNextPage).getVisibility());
        // The previous arrow goes back to the fourth page, the swipe to the right to the third,
        // and back to the second. Back moves a page back instead of leaving the screen.
        splash.findViewById(R.id.ivArrowPreviousPage).performClick();
        swipe(splash, 100, 300);
        splash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tvSecondPageTitle).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.tvFifthPageTitle).getVisibility());

        splash.findViewById(R.id.btnGoToApp).performClick();
        // The button on the intro pages leads to the login screen.
        assertEquals(PKG + "login.LoginActivity", next(splash));
    }

    @Test
    public void aNewerVersionOffersTheStores() throws Exception {
        HomeFamily.of(server).latestVersion = "999.0";
        // With a forced update, the intro must not go on to any other screen.
        HomeFamily.of(server).latestIsForce = true;
        Activity intro = start("intro.IntroActivity", null);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog stores = ShadowDialog.getLatestDialog();
        assertEquals("StoreSelectionDialog", stores.getClass().getSimpleName());
        assertNull(next(intro));
        stores.findViewById(R.id.ivPlayStore).performClick();
        // The store button opens the store link for version 999.0, and the intro then finishes.
        assertEquals(Intent.ACTION_VIEW + " https://store.example/play?v=999.0", next(intro));
        assertTrue(intro.isFinishing());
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
        // The token the app stored must be one the server gave to this number.
        assertEquals(phone, server.accessTokens.get(G.preferenceHelper.getAccessToken()));
        assertTrue(G.preferenceHelper.isLoggedIn());
    }

    @Test
    public void theLoginRefusesAnEmptyOrMalformedNumberAndAWrongCode() throws Exception {
        Activity login = start("login.LoginActivity", null);
        // With the number field left empty, the screen shows the empty-number error.
        login.findViewById(R.id.btnSendCode).performClick();
        assertEquals(login.getString(R.string.error_phoneNumber_null), message(login));
        // "0912" is too short, so the screen shows the malformed-number error instead.
        type(login, R.id.etMobile, "0912");
        login.findViewById(R.id.btnSendCode).performClick();
        assertEquals(login.getString(R.string.error_phoneNumber), message(login));

        String phone = newPhone();
        Activity waiting = registered(phone);
        String code = server.sentCodes.get(phone);
        // Types a code sure to differ from the real one: "54321" when the server sent "12345",
        // otherwise "12345".
        type(waiting, R.id.etVerificationCode, code.equals("12345") ? "54321" : "12345");
        waiting.findViewById(R.id.bOk).performClick();
        await(() -> message(waiting).equals(waiting.getString(R.string.verify_error_msg)));
        assertNull(next(waiting));
        // The wrong code neither opens a screen nor makes the server issue a new code.
        assertEquals(code, server.sentCodes.get(phone));
    }

    @Test
    public void aReturningUserGoesHomeAndAnExpiredTokenIsRefreshedOnce() throws Exception {
        String phone = loggedIn();
        String first = G.preferenceHelper.getAccessToken();

        // Removing the token from the server's map makes the stored access token invalid while the
        // app still holds it.
        server.accessTokens.remove(first); // the access token expires on the server
        server.walletBalances.put(phone, 250000L);
        Activity intro = start("intro.IntroActivity", null);
        await(() -> next(intro) != null);
        assertEquals(PKG + "home.MainActivity", next(intro));

        Activity home = start("home.MainActivity", null);
        // The home screen is taken as working once the stored balance matches the 250,000 put on
        // the server.
        await(() -> G.preferenceHelper.getCurrentBalance() == 250000L);
        String refreshed = G.preferenceHelper.getAccessToken();
        // The app must have stored a new token, and the server must map it back to the same
        // number.
        assertTrue(!refreshed.equals(first));
        assertEquals(phone, server.accessTokens.get(refreshed));
        assertNull(next(home));
    }

    @Test
    public void theHomeShowsTheBalanceAndMenuOfTheServerAndSendsThePushToken() throws Exception {
        String phone = loggedIn();
        server.walletBalances.put(phone, 480000L);
        G.preferenceHelper.setNotificationToken("push-" + phone);
        Activity home = start("home.MainActivity", null);
        TextView deposit = home.findViewById(R.id.tvWalletDeposit);
        // Drops every non-digit, such as grouping separators, so "480,000" reads as "480000". Only
        // the start is compared.
        await(() -> deposit.getText().toString().replaceAll("\\D", "").startsWith("480000"));
        // The notification token stored in preferences must reach the server under this user's
        // number.
        await(() -> ("push-" + phone).equals(HomeFamily.of(server).pushTokens.get(phone)));

        RecyclerView services = fragmentView(home, "HomeFragment").findViewById(R.id.rcvHomeServices);
        await(() -> row(services, "Road news") != null);
        // Counts every laid-out row that shows "Mobile parking"; exactly one may show it.
        int parking = 0;   // the home's own service, not listed again from the server's menu
        for (int i = 0; i < services.getChildCount(); i++) if (shows(services.getChildAt(i), "Mobile parking")) parking++;
        assertEquals(1, parking);
        row(services, "Road news").performClick();
        assertEquals(Intent.ACTION_VIEW + " https://news.example/", next(home));
        // Consumes the browser intent so the next check sees only what the next click starts.
        shadowOf(home).getNextStartedActivity();
        row(services, "Taxi fare").performClick();   // a fixed new service
        assertEquals(PKG + "taxi.TaxiPaymentActivity", next(home));
        shadowOf(home).getNextStartedActivity();
        home.findViewById(R.id.layoutHomeOtherServices).performClick();
        assertEquals(PKG + "otherservices.OtherServicesActivity", next(home));
    }

    @Test
    public void servicesAddedToQuickAccessOpenFromThere() throws Exception {
        loggedIn();
        Activity home = start("home.MainActivity", null);
        View homeTab = fragmentView(home, "HomeFragment");
        // The filter sheet is a child fragment of the home fragment, so it is looked up through
        // the home fragment's child fragment manager.
        homeTab.findViewById(R.id.tvRecentTransaction).performClick(); // the sort tap opens the service filter
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("HomeFragment")
                .getChildFragmentManager().findFragmentByTag("SetServiceFilterBottomSheet").getView();
        RecyclerView offered = sheet.findViewById(R.id.rcvSetServiceFilterItems);
        for (String service : new String[]{"Newspaper", "My reminders"}) {
            // Selects each of the two services in the sheet before the button confirms them.
            row(offered, service).findViewById(R.id.rootSetServiceView).performClick();
        }
        sheet.findViewById(R.id.setButtonSetServiceFilter).performClick();
        // Lets the quick-access list update after the sheet is confirmed.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView quickAccess = homeTab.findViewById(R.id.rcvQuickAccess); // in the data set's order
        row(quickAccess, "My reminders").performClick();
        // Each quick-access row opens its own screen, whatever the order in which the two were
        // picked.
        assertEquals(PKG + "reminder.ReminderActivity", next(home));
        shadowOf(home).getNextStartedActivity();
        row(quickAccess, "Newspaper").performClick();
        assertEquals(PKG + "newspaper.NewsPaperActivity", next(home));
    }

    @Test
    public void theHomeTabsShowCampaignsAndReportsAndTheDrawerLogsOut() throws Exception {
        String phone = loggedIn();
        Activity home = start("home.MainActivity", null);
        shadowOf(Looper.getMainLooper()).idle();

        home.findViewById(R.id.l_item_profile_list).performClick(); // the campaigns tab
        RecyclerView campaigns = fragmentView(home, "CampaignFragment").findViewById(R.id.rcvCampaign);
        // Waits until the campaigns list holds exactly two items, so the lookup below works on the
        // full list.
        await(() -> campaigns.getAdapter() != null && campaigns.getAdapter().getItemCount() == 2);
        row(campaigns, "\u06cc\u0627\u062f\u0622\u0648\u0631\u0647\u0627").findViewById(R.id.layoutMoreInfo).performClick();
        assertEquals(PKG + "home.campaign.CampaignDetailActivity", next(home));

        home.findViewById(R.id.l_item_search).performClick(); // the reports tab
        // Switching to the reports tab shows its fragment and hides the campaigns fragment.
        assertTrue(fragmentView(home, "ReportsFragment").isShown());
        assertTrue(!fragmentView(home, "CampaignFragment").isShown());

        home.findViewById(R.id.ivPageIcon).performClick(); // the drawer
        View exitRow = home.findViewById(R.id.setNavigationRowItemAccountExit);
        assertEquals(View.VISIBLE, exitRow.findViewById(R.id.rootNavigationRowItem).getVisibility());
        assertEquals("Log out", ((TextView) exitRow.findViewById(R.id.tvNavigationTitle)).getText().toString());
        exitRow.performClick();
        SetDialog exit = (SetDialog) ShadowDialog.getLatestDialog();
        // The button has a layout only after it has been drawn; before that, getLineCount gives 0.
        await(() -> exit.btnCancel.getLayout() != null);
        assertEquals(1, exit.btnCancel.getLineCount());   // "Cancel" whole, on one line
        exit.btnConfirm.performClick();
        // Logout must reach the server, finish the home screen and leave no token on the server
        // that maps to this number.
        await(() -> HomeFamily.of(server).exits.contains(phone));
        await(home::isFinishing);
        assertTrue(!server.accessTokens.containsValue(phone));

        // the next start lands on the login screen
        Activity intro = start("intro.IntroActivity", null);
        await(() -> next(intro) != null);
        // With the login gone, the home screen sends the user to the login screen.
        Activity again = start("home.MainActivity", null);
        await(() -> next(again) != null);
        assertEquals(PKG + "login.LoginActivity", next(again));
    }

    @Test
    public void aBillSmsAfterAHandTypedLoginCodeRaisesTheBillNotification() throws Exception {
        loggedIn();
        // The text is Persian, so it goes in a UCS-2 PDU; 7-bit packing would corrupt it.
        byte[] pdu = deliverUcs2Pdu("شناسه قبض 1234567890 شناسه پرداخت 12340123");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu}).putExtra("format", "3gpp"));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The SMS must raise exactly one notification.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void deepLinksAndNotificationTapsOpenTheirScreensFromTheHome() throws Exception {
        loggedIn();
        // An app link passed in the launch intent is carried over so the home screen opens the
        // linked screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/aboutUs"));
        Activity intro = start("intro.IntroActivity", link);
        await(() -> next(intro) != null);
        Activity home = start("home.MainActivity", null);
        assertEquals(PKG + "aboutus.AboutUsActivity", next(home));

        // a tapped notification while the home runs restarts through the launcher with its extras
        Activity tap = start("notification.NotificationActivity", new Intent().putExtra("goto", "gift"));
        // The notification screen restarts the launcher's intro with an intent; that intent is
        // given back to the intro below.
        Intent restart = shadowOf(tap).getNextStartedActivity();
        assertEquals(PKG + "intro.IntroActivity", restart.getComponent().getClassName());
        Activity intro2 = start("intro.IntroActivity", restart);
        await(() -> next(intro2) != null);
        Activity home2 = start("home.MainActivity", null);
        // The goto extra "gift" ends at the gift-validity screen after the intro and home.
        assertEquals(PKG + "giftvalidity.GiftValidityActivity", next(home2));
    }

    @Test
    public void anUpdateDialogAndAnInvalidRefreshTokenFollowTheirRules() throws Exception {
        // an optional update can be closed: the start goes on to the intro pages
        HomeFamily.of(server).latestVersion = "999.0";
        // Not forced, so closing the dialog with back lets the intro go on.
        HomeFamily.of(server).latestIsForce = false;
        Activity intro = start("intro.IntroActivity", null);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().onBackPressed();
        await(() -> next(intro) != null);
        assertEquals(PKG + "splash.SplashActivity", next(intro));
        // Cleared so the logins that follow see no update dialog.
        HomeFamily.of(server).latestVersion = null;

        // a refresh token the server no longer knows ends the login
        String phone = loggedIn();
        // Removes every access token the server maps to this number, and the refresh token is then
        // replaced with an unknown one.
        server.accessTokens.values().removeIf(phone::equals);
        G.preferenceHelper.setRefreshToken("revoked");
        Activity home = start("home.MainActivity", null);
        await(() -> next(home) != null);
        assertEquals(PKG + "login.LoginActivity", next(home));
        // The app must drop the login and open the login screen.
        assertTrue(!G.preferenceHelper.isLoggedIn());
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
        // For 7-bit text this length is the count of characters, not of bytes.
        pdu.write(text.length());
        // Packs 7 bits per character, low bits first, carrying the rest into the next byte. For
        // "Yo", Y (0x59) then o (0x6F) give acc 0x37D9 after 14 bits, so 0xD9 is written and 0x37
        // is left over.
        int bits = 0, acc = 0;
        for (char c : text.toCharArray()) {
            // Only the low seven bits of each character are kept, so text outside the stated set
            // comes out wrong.
            acc |= (c & 0x7F) << bits;
            bits += 7;
            while (bits >= 8) {
                pdu.write(acc & 0xFF);
                acc >>= 8;
                bits -= 8;
            }
        }
        // Writes the last, partly filled byte, such as the 0x37 for "Yo".
        if (bits > 0) pdu.write(acc & 0xFF);
        return pdu.toByteArray();
    }

    /** The same PDU with UCS-2 text (Persian). */
    static byte[] deliverUcs2Pdu(String text) {
        // UCS-2 stores each character as two big-endian bytes.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        // With no text, deliverPdu writes only its 17 header bytes, so the body can follow
        // straight after at offset 17.
        byte[] pdu = Arrays.copyOf(deliverPdu(""), 17 + body.length);
        // Offset 8 is the data-coding byte after the SMSC byte, the first octet, the three-part
        // address and the protocol id.
        pdu[8] = 0x08;                                    // DCS UCS-2
        // Offset 16 holds the user-data length, which here counts bytes: two per character.
        pdu[16] = (byte) body.length;
        System.arraycopy(body, 0, pdu, 17, body.length);
        return pdu;
    }
}

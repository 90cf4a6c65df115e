/*
 * Drives the app's web-page screens under Robolectric and checks the payment round trip against
 * the test server. Before each test, signedIn registers a fresh user with a token and a 100,000
 * wallet. A test builds a screen and uses pageOpens to feed a custom-scheme link to the
 * WebViewClient as if the page had navigated there. It then calls onPaymentConfirmed as the
 * confirming step and checks two things: the JavaScript sent back, read with lastScript, and the
 * payment the server recorded, read with paid. The server's balance map shows how much was taken.
 */
package ir.velvarex.etc.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.google.sgom2.PaymentType;
import com.google.sgom2.PreInvoiceBottomSheetFragment;

import ir.velvarex.etc.AppTest;
import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.ui.behamrah.BehamrahActivity;
import ir.velvarex.etc.ui.entertainmentSystem.EntertainmentActivity;
import ir.velvarex.etc.ui.game.GameActivity;
import ir.velvarex.etc.ui.insurances.InsurancesActivity;
import ir.velvarex.etc.ui.webview.InAppWebViewActivity;
import ir.velvarex.etc.ui.insurances.bimeDotCom.InsuranceBimeDotComActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import androidx.recyclerview.widget.RecyclerView;


import standin.OtherServices;

/** The web-page jobs: the page asks the app for a payment, the app pays and tells the page. */
public class WebPagesTest extends AppTest {
    /**
     * Shared by all tests in the class and raised once per test, so each test gets its own phone
     * number and its payments are not mixed with earlier ones.
     */
    static int users = 0;
    String user;

    /** A signed-in user with 100,000 in the wallet. */
    @Before
    public void signedIn() {
        // The first test gets "09350000001", the second "09350000002", and so on. The counter is
        // padded to seven digits.
        user = String.format("0935%07d", ++users);
        String token = "web-" + user;
        // Registers the token on the server for this user, so requests the app sends with it count
        // as this user's.
        server.accessTokens.put(token, user);
        server.walletBalances.put(user, 100000L);
        G.Companion.getPreferenceHelper().setAccessToken(token);
        G.Companion.getPreferenceHelper().setInvitationCode("0989680");
    }

    /** The page navigates to url: the app's WebViewClient takes it. */
    static void pageOpens(Activity activity, int webViewId, String url) throws Exception {
        // Every caller passes the id of the screen's WebView; a wrong id gives null and shadowOf
        // fails.
        WebView webView = activity.findViewById(webViewId);
        // The screen may install its WebViewClient only after setup, so the call below would
        // otherwise hit null.
        await(() -> shadowOf(webView).getWebViewClient() != null);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
        // Lets the work the client posted to the main looper run, for example showing the
        // pre-invoice sheet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String lastScript(Activity activity, int webViewId) {
        // Returns null until the screen has sent any JavaScript to the WebView, which is why the
        // tests wait on it being non-null.
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastEvaluatedJavascript();
    }

    /**
     * Scans every payment the server recorded and returns the first one made by this test's user
     * for the given service. Returns null when there is none, so a chained .name or .amount then
     * throws.
     */
    OtherServices.Paid paid(String service) {
        for (OtherServices.Paid p : OtherServices.of(server).payments)
            if (p.user.equals(user) && p.service.equals(service)) return p;
        return null;
    }

    @Test
    public void gamePageIsPaidFromTheWalletAndTheGameIsTold() throws Exception {
        GameActivity game = Robolectric.buildActivity(GameActivity.class, new Intent()).setup().get();
        // The games page is loaded asynchronously, so the URL is read only once one has been set.
        await(() -> shadowOf((WebView) game.findViewById(R.id.webViewGame)).getLastLoadedUrl() != null);
        assertTrue(shadowOf((WebView) game.findViewById(R.id.webViewGame)).getLastLoadedUrl().startsWith("https://entertainment.example/?Code="));   // the games page
        pageOpens(game, R.id.webViewGame, "setapp://pay?amount=20000&traceNumber=G1" + user + "&gameTitle=Chess");
        // The pay link must bring up the pre-invoice bottom sheet under exactly this tag.
        assertTrue(game.getSupportFragmentManager().findFragmentByTag("PreInvoiceBottomSheetFragment") instanceof PreInvoiceBottomSheetFragment);
        // Calling onPaymentConfirmed directly takes the place of the user confirming in the sheet:
        // 20,000 from the wallet.
        game.onPaymentConfirmed(20000, PaymentType.Ewallet);
        await(() -> lastScript(game, R.id.webViewGame) != null);
        assertEquals("javascript: window.market.settle(true)", lastScript(game, R.id.webViewGame));
        assertEquals("Chess", paid("game").name);
        assertEquals(1, paid("game").serviceType);
        // 100,000 minus 20,000 leaves 80,000.
        assertEquals(80000L, (long) server.walletBalances.get(user));
    }

    @Test
    public void behamrahOpensTheServerLinkAndPaysThePageRequest() throws Exception {
        // The second argument is an empty string; the page's address then comes from the server,
        // as the next assertion checks.
        BehamrahActivity page = Robolectric.buildActivity(BehamrahActivity.class, BehamrahActivity.Companion.createIntent(
                RuntimeEnvironment.getApplication(), "")).setup().get();
        await(() -> shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl() != null);
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl().startsWith(server.url() + "behamrahPage"));
        pageOpens(page, R.id.webView, "setapp://pay?amount=30000&traceNumber=B1" + user + "&title=Visit");
        page.onPaymentConfirmed(30000, PaymentType.Ewallet);
        await(() -> lastScript(page, R.id.webView) != null);
        assertEquals("javascript: window.market.settle(true)", lastScript(page, R.id.webView));
        assertEquals(30000L, paid("behamrah").amount);
        // 100,000 minus 30,000 leaves 70,000.
        assertEquals(70000L, (long) server.walletBalances.get(user));
    }

    @Test
    public void aPaymentPastTheWalletIsRefusedAndThePageToldSo() throws Exception {
        GameActivity game = Robolectric.buildActivity(GameActivity.class, new Intent()).setup().get();
        // 500,000 is more than the 100,000 the user holds.
        pageOpens(game, R.id.webViewGame, "setapp://pay?amount=500000&traceNumber=G2" + user + "&gameTitle=Go");
        game.onPaymentConfirmed(500000, PaymentType.Ewallet);
        await(() -> lastScript(game, R.id.webViewGame) != null);
        // The page is told false, and the balance stays at 100,000 because nothing was taken.
        assertEquals("javascript: window.market.settle(false)", lastScript(game, R.id.webViewGame));
        assertEquals(100000L, (long) server.walletBalances.get(user));
    }

    @Test
    public void insuranceTileOpensTheInsurerPageWithTheServerTokenAndPaysIt() throws Exception {
        // Grants the camera and storage permissions before the insurance screens start, so they
        // run with these already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        Activity list = Robolectric.buildActivity(InsurancesActivity.class,
                InsurancesActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "INSURANCE_BIME_DOT_COM")).setup().get();
        RecyclerView tiles = list.findViewById(R.id.rvServices);
        tiles.measure(0, 0);
        tiles.layout(0, 0, 320, 2000);
        // Clicks the item view of the third tile (position 2) itself rather than a child view.
        tiles.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(InsuranceBimeDotComActivity.class.getName(), next.getComponent().getClassName());

        Activity insurer = Robolectric.buildActivity(InsuranceBimeDotComActivity.class, next).setup().get();
        WebView web = insurer.findViewById(R.id.webView);
        // the app posts the server's token to the insurer's page and shows what it answers
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The insurer's answer is shown through loadDataWithBaseURL, not loadUrl, so
        // getLastLoadedUrl would not see it.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Insurance 2"));
        // the page asks for an image and the user cancels the chooser: the page is answered
        boolean[] answered = {false};
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> answered[0] = true, null);
        // Hands the activity a cancelled result for the chooser intent it started; the page's
        // callback must still be called.
        shadowOf(insurer).receiveResult(shadowOf(insurer).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(answered[0]);
        // The %20 in the description is a URL-encoded space.
        pageOpens(insurer, R.id.webView, "setapp://insurance?amount=30000&traceNumber=I1" + user + "&description=Insurance%202");
        ((InsuranceBimeDotComActivity) insurer).onPaymentConfirmed(30000, PaymentType.Ewallet);
        // The insurance flow is checked by the payment the server recorded rather than by a script
        // sent to the page.
        await(() -> paid("insurance") != null);
        assertEquals(2, paid("insurance").serviceType);
        // 100,000 minus 30,000 leaves 70,000.
        assertEquals(70000L, (long) server.walletBalances.get(user));
    }

    @Test
    public void concertTicketPageIsPaidAsItsTypeAndThePageToldTheOutcome() throws Exception {
        EntertainmentActivity tickets = Robolectric.buildActivity(EntertainmentActivity.class,
                EntertainmentActivity.companion.newIntent(RuntimeEnvironment.getApplication(),
                        com.google.sgom2.EntertainmentSystemTypes.firstType().getTypeId())).setup().get();
        pageOpens(tickets, R.id.webView, "setapp://pay?amount=40000&traceNumber=E1" + user + "&gameTitle=Concert");
        tickets.onPaymentConfirmed(40000, PaymentType.Ewallet);
        await(() -> lastScript(tickets, R.id.webView) != null);
        // Only the start of the payInfo call is fixed; what follows the true is not checked.
        assertTrue(lastScript(tickets, R.id.webView).startsWith("javascript: window.market.payInfo(true,"));
        // The payment is recorded under "game" but with serviceType 2, where the game page gave 1.
        assertEquals(2, paid("game").serviceType);
        // 100,000 minus 40,000 leaves 60,000.
        assertEquals(60000L, (long) server.walletBalances.get(user));
    }

    @Test
    public void inAppWebViewShowsTheLinkAndFollowsThePageLinksInside() throws Exception {
        String link = server.url() + "behamrahPage?customer=web";
        InAppWebViewActivity browser = Robolectric.buildActivity(InAppWebViewActivity.class,
                InAppWebViewActivity.companion.createIntent(RuntimeEnvironment.getApplication(), link)).setup().get();
        WebView web = browser.findViewById(R.id.inAppWebView);
        // The link is compared right after setup, without waiting.
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        pageOpens(browser, R.id.inAppWebView, server.url() + "insurerResult");
        // A link on the page is loaded in the same WebView instead of leaving the screen.
        assertEquals(server.url() + "insurerResult", shadowOf(web).getLastLoadedUrl());
    }
}

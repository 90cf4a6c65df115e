package ir.velvarex.etc.old;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import ir.velvarex.etc.AppTest;
import ir.velvarex.etc.G;
import ir.velvarex.etc.database.ObjectBox;
import ir.velvarex.etc.database.Profile;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.internal.tls.OkHostnameVerifier;
import java.util.function.BooleanSupplier;

import standin.OldTms;

/**
 * Base of the other version's tests: a signed-in user with a wallet, and helpers to drive the
 * screens. The old client takes only TLS; the JDK's TLS serves both ends here (with Conscrypt as
 * the first provider the stand-in server's JDK TLS listener fails its handshakes).
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class OldTest extends AppTest {
    static final String USER = "09121112233";
    static final String OTHER = "09351112233";
    OldTms tms;

    /**
     * Android's default hostname verifier is OkHttp's (it checks the certificate's names); the
     * JVM's default refuses every host, so the old RetrofitClient's TLS check gets Android's here.
     */
    @BeforeClass
    public static void androidHostnameVerifier() {
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
        // and a device's runtime names itself in http.agent
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)");
    }

    @Before
    public void signIn() {
        String token = "old-test-" + System.nanoTime();
        server.accessTokens.put(token, USER);
        G.Companion.getPreferenceHelper().setToken(token);
        G.Companion.getPreferences().edit().putString("MOBILE", USER).apply();
        server.walletBalances.put(USER, 1_000_000L);
        server.walletBalances.put(OTHER, 0L);
        tms = OldTms.of(server);
    }

    static void profile() {
        ObjectBox.INSTANCE.getBoxStore().boxFor(Profile.class).put(new Profile(0, "Ali", "Rezaei", "0012345679", null, 1, 1370, 1, 1));
    }

    /** Idles the main looper until the condition holds (server calls run on a worker thread). */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; last dialog: " + shownText());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    static String shownText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return (d instanceof SweetAlertDialog ? ((SweetAlertDialog) d).getContentText()
                : d instanceof android.app.AlertDialog ? String.valueOf(shadowOf((android.app.AlertDialog) d).getMessage()) : String.valueOf(d))
                + "; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The text of the alert shown last, once one is showing with a message. */
    static String awaitMessage(String previous) throws InterruptedException {
        String[] text = new String[1];
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            text[0] = d instanceof SweetAlertDialog && d.isShowing() ? ((SweetAlertDialog) d).getContentText() : null;
            return text[0] != null && !text[0].equals(previous);
        });
        return text[0];
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }
}

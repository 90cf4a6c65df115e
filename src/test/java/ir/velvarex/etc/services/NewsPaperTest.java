package ir.velvarex.etc.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.NewsDownloader;
import com.google.sgom2.PaymentType;

import ir.velvarex.etc.AppTest;
import ir.velvarex.etc.G;
import ir.velvarex.etc.model.setPlus.IssueData;
import ir.velvarex.etc.ui.invoice.ReceiptActivity;
import ir.velvarex.etc.ui.newspaper.NewsPaperActivity;
import ir.velvarex.etc.ui.newspaper.PurchaseNewsPaperActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.WebServices9;

/** Issue 9, newspaper: today's issues are listed, one is bought from the wallet and the receipt shown. */
public class NewsPaperTest extends AppTest {
    static int users = 0;
    String user;

    @Before
    public void signedIn() {
        user = String.format("0936%07d", ++users);
        server.accessTokens.put("np-" + user, user);
        server.walletBalances.put(user, 50000L);
        G.Companion.getPreferenceHelper().setAccessToken("np-" + user);
        Settings.Secure.putString(G.Companion.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void todaysIssueIsBoughtFromTheWalletAndTheReceiptOpens() throws Exception {
        Robolectric.buildActivity(NewsPaperActivity.class, NewsPaperActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup();
        await(() -> NewsDownloader.getDownloadListener() != null && NewsDownloader.getDownloadListener().getTodayNewsLiveData().getValue() != null
                && !NewsDownloader.getDownloadListener().getTodayNewsLiveData().getValue().isEmpty());
        List<IssueData> issues = NewsDownloader.getDownloadListener().getTodayNewsLiveData().getValue();
        assertEquals(2, issues.size()); // the page shows category 1 (News) first
        IssueData second = issues.get(1);

        Activity purchase = Robolectric.buildActivity(PurchaseNewsPaperActivity.class, PurchaseNewsPaperActivity.Companion
                .createIntent(RuntimeEnvironment.getApplication(), ActivityHelper.toJson(second))).setup().get();
        ((PurchaseNewsPaperActivity) purchase).onPaymentConfirmed(second.getPrice(), PaymentType.Ewallet);
        await(() -> shadowOf(purchase).peekNextStartedActivity() != null);
        Intent receipt = shadowOf(purchase).getNextStartedActivity();
        assertEquals(ReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals(40000L, (long) server.walletBalances.get(user));
        assertTrue(WebServices9.of(server).purchases.get(user).containsKey(second.getId()));
    }
}

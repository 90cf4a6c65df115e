/*
 * Exercises the newspaper screens against the test server, each test first signing in a fresh user
 * with a 50000 wallet. The first two open NewsPaperActivity and poll NewsDownloader's listener
 * until today's issues arrive: one buys an issue through PurchaseNewsPaperActivity and checks the
 * receipt, wallet and recorded purchase, the other records a purchase on the server, opens the "my
 * news" list, taps the row and follows the finished download's notification into
 * ShowPdfFileActivity. The last drives NewsPaperController directly against a route that always
 * answers 404 and counts the requests.
 */
package ir.velvarex.etc.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.NewsDownloader;
import com.google.sgom2.NewsPaperController;
import com.google.sgom2.NewsPaperFragment;
import com.google.sgom2.PaymentType;

import ir.velvarex.etc.AppTest;
import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.model.setPlus.IssueData;
import ir.velvarex.etc.model.setPlus.IssueUrl;
import ir.velvarex.etc.ui.invoice.ReceiptActivity;
import ir.velvarex.etc.ui.newspaper.NewsPaperActivity;
import ir.velvarex.etc.ui.newspaper.PurchaseNewsPaperActivity;
import ir.velvarex.etc.ui.showPDF.ShowPdfFileActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import standin.OtherServices;
import standin.StandInServer;

/**
 * Newspaper: today's issues are listed, one is bought from the wallet and the receipt shown;
 * a bought issue tapped in "my news" is downloaded and its notification opens it in the PDF viewer.
 */
public class NewsPaperTest extends AppTest {
    /**
     * Static so each new test instance gets the next number and its own server entries.
     */
    static int users = 0;
    String user;

    @Before
    public void signedIn() {
        // "09360000001" for the first test; token "np-"+user maps to it on the server.
        user = String.format("0936%07d", ++users);
        server.accessTokens.put("np-" + user, user);
        server.walletBalances.put(user, 50000L);
        G.Companion.getPreferenceHelper().setAccessToken("np-" + user);
    }

    @Test
    public void todaysIssueIsBoughtFromTheWalletAndTheReceiptOpens() throws Exception {
        Robolectric.buildActivity(NewsPaperActivity.class, NewsPaperActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup();
        // The listener itself may still be null when polling starts, so it is checked before its
        // LiveData.
        await(() -> NewsDownloader.getDownloadListener() != null && NewsDownloader.getDownloadListener().getTodayNewsLiveData().getValue() != null
                && !NewsDownloader.getDownloadListener().getTodayNewsLiveData().getValue().isEmpty());
        List<IssueData> issues = NewsDownloader.getDownloadListener().getTodayNewsLiveData().getValue();
        assertEquals(2, issues.size()); // the page shows category 1 (News) first
        IssueData second = issues.get(1);

        // The purchase screen receives the issue as JSON from ActivityHelper.toJson; payment is
        // then confirmed directly with the issue's price and the wallet as payment type.
        Activity purchase = Robolectric.buildActivity(PurchaseNewsPaperActivity.class, PurchaseNewsPaperActivity.Companion
                .createIntent(RuntimeEnvironment.getApplication(), ActivityHelper.toJson(second))).setup().get();
        ((PurchaseNewsPaperActivity) purchase).onPaymentConfirmed(second.getPrice(), PaymentType.Ewallet);
        await(() -> shadowOf(purchase).peekNextStartedActivity() != null);
        Intent receipt = shadowOf(purchase).getNextStartedActivity();
        assertEquals(ReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        // The wallet dropped from 50000 to 40000.
        assertEquals(40000L, (long) server.walletBalances.get(user));
        // The server recorded the issue id under this user.
        assertTrue(OtherServices.of(server).purchases.get(user).containsKey(second.getId()));
    }

    @Test
    public void myIssueIsDownloadedAndItsNotificationOpensTheViewer() throws Exception {
        // The download is written to public external storage, so storage permissions are granted
        // first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        NewsPaperActivity news = Robolectric.buildActivity(NewsPaperActivity.class, NewsPaperActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        await(() -> NewsDownloader.getDownloadListener().getTodayNewsLiveData().getValue() != null
                && !NewsDownloader.getDownloadListener().getTodayNewsLiveData().getValue().isEmpty());
        IssueData issue = NewsDownloader.getDownloadListener().getTodayNewsLiveData().getValue().get(0);
        // Keeps the date part of the file date, e.g. "2020-01-01T00:00:00" gives "2020-01-01",
        // used in the purchase record and the download folder.
        String date = issue.getFileDate().split("T")[0];
        // Recording the purchase straight on the server makes the issue appear under "my news"
        // without buying it through the UI.
        OtherServices.of(server).purchases.computeIfAbsent(user, u -> new HashMap<>()).put(issue.getId(), date);

        news.findViewById(R.id.tvFirstItem).performClick(); // the "my news" tab: the user's issues of today
        RecyclerView myList = null;
        // Every fragment is cast to NewsPaperFragment; the list taken is the one whose type is
        // "MY_NEWS_PAPER".
        for (Fragment f : news.getSupportFragmentManager().getFragments())
            if ("MY_NEWS_PAPER".equals(((NewsPaperFragment) f).newsPaperType)) myList = f.getView().findViewById(R.id.rcvNewsPapers);
        RecyclerView list = myList;
        // Waits until exactly one row is both in the adapter and laid out.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        float turned = 0;   // the page turns its list: the row turns back, so it is drawn upright
        // Sums rotation from the row up through each parent View; a total that is a multiple of
        // 360 means the row appears upright.
        for (View v = list.getChildAt(0); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) turned += v.getRotation();
        assertEquals(0f, turned % 360f, 0f);
        list.getChildAt(0).findViewById(R.id.ivNewsPaper).performClick();

        NotificationManager manager = (NotificationManager) news.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] done = new Notification[1];
        // Scans every posted notification for one whose content intent targets
        // ShowPdfFileActivity.
        await(() -> {
            for (Notification n : shadowOf(manager).getAllNotifications())
                if (n.contentIntent != null && ShowPdfFileActivity.class.getName().equals(shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName())) done[0] = n;
            return done[0] != null;
        });
        // Expected at Downloads/my-news-<date>/n<id>.pdf; the check wants a PDF header and more
        // than 10000 bytes.
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "my-news-" + date + "/n" + issue.getId() + ".pdf");
        assertTrue(new String(Files.readAllBytes(pdf.toPath())).startsWith("%PDF") && pdf.length() > 10000);

        // Started from the notification's saved intent, so the check proves that intent carries
        // the file's path.
        Activity viewer = Robolectric.buildActivity(ShowPdfFileActivity.class, shadowOf(done[0].contentIntent).getSavedIntent()).setup().get();
        PDFPagerAdapter pages = (PDFPagerAdapter) ((PDFViewPager) viewer.findViewById(R.id.pdfView)).getAdapter();
        assertEquals(pdf.getAbsolutePath(), pages.getPdfPath());
    }

    /** Covers the server doesn't have (a 404) are asked for a few times each, then no more. */
    @Test
    public void aMissingCoverIsAskedForAFewTimesThenNoMore() throws Exception {
        // Counts every request on the "gone" route, each of which fails with 404.
        AtomicInteger asked = new AtomicInteger();
        server.on("gone", c -> { asked.incrementAndGet(); throw new StandInServer.Fail(404, StandInServer.error(404, "No file " + c.service)); });
        // Built on a plain Activity, so no newspaper screen runs alongside.
        NewsPaperController controller = new NewsPaperController(Robolectric.buildActivity(Activity.class).setup().get());
        // One issue whose cover and PDF paths all point at the failing route.
        List<IssueData> missing = List.of(new IssueData(7, "Paper 7", server.url(), 1, "News", "2020-01-01T00:00:00", true, List.of(1), 5000L, "",
                new IssueUrl("/gone/s7.jpg", "/gone/l7.jpg", "/gone/n7.pdf")));
        controller.downloadMyNewsFiles(missing, "2020-01-01");   // its small cover
        controller.downloadTodayNewsFiles(missing, "2020-01-01");   // its small and large covers
        // Waits until the count reaches the twelve the assertion below expects.
        await(() -> asked.get() >= 12);
        // Then waits three more seconds, so any further request would show in the count.
        long later = System.currentTimeMillis() + 3000;
        await(() -> System.currentTimeMillis() > later);
        assertEquals(3 * 4, asked.get());   // three covers, each asked once and retried three times
    }
}

package ir.velvarex.etc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import ir.raldero.mobile.android.sdk.view.UidLivenessActivity;
import ir.velvarex.etc.ui.home.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Base of the tests: Robolectric with the manifest's Application, and the stand-in server on loopback. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StandInServer server;

    static {   // Retrofit picks its platform by the VM's name: the Android one answers on the main thread, as on a device
        String vm = System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        System.setProperty("java.vm.name", vm);
    }

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) server = new StandInServer().start();
        // the native stand-ins hand this address out as the app's server
        System.setProperty("etc.server.url", server.url());
        if (server.tlsUrl() != null) System.setProperty("etc.server.tls.url", server.tlsUrl());
    }

    /** A device has an Android id (Robolectric's has none): the app sends it with every request. */
    @Before
    public void deviceHasAnAndroidId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    /**
     * After each test, the main looper runs until no other thread is in the app's code (a call still waiting for its
     * answer): an answer posted later would run in the next test's start, before its application exists.
     */
    @After
    public void theAppsCallsHaveAnswered() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (appThreadBusy() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean appThreadBusy() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() == Thread.currentThread()) continue;
            for (StackTraceElement frame : thread.getValue()) {
                String type = frame.getClassName();
                if (type.startsWith("standin.")) break;   // the stand-in server's side
                if (type.startsWith("ir.") || type.startsWith("com.google.sgom2.") || type.startsWith("okhttp3.internal.connection.RealCall$AsyncCall")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the main looper, its clock 50 ms a turn, until the condition holds: the app's calls answer on background threads. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // what the app posted as the condition came true runs too
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity that the given one starts. */
    protected static Intent awaitNext(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The home, opened as after [user]'s login, once it holds the wallet's balance the server keeps (the pre-invoice sheet offers it). */
    protected static MainActivity openHome(String user) throws InterruptedException {
        MainActivity home = open(MainActivity.class, null);
        await(() -> G.Companion.getPreferenceHelper().getCurrentBalance() == server.walletBalances.get(user));
        return home;
    }

    /** The home's Reports tab for [user], its rows laid out, once it lists the wallet's transactions. */
    protected static RecyclerView reportsTab(String user) throws InterruptedException {
        MainActivity home = openHome(user);
        home.findViewById(R.id.l_item_search).performClick();
        RecyclerView reports = home.findViewById(R.id.rcvReports);
        await(() -> reports.getAdapter() != null && reports.getAdapter().getItemCount() > 0);
        reports.measure(0, 0);
        reports.layout(0, 0, 1000, 2000);
        return reports;
    }

    /**
     * The identity SDK's liveness screen for the [video] request, on a front camera that records video: it
     * connects, shows its tutorial, records, and goes through the server's liveness then face-match answers
     * until it finishes.
     */
    protected static UidLivenessActivity recordLiveness(Intent video) throws InterruptedException, IOException {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        Camera camera = Camera.open(0);
        camera.getParameters().set("video-size-values", "640x480");
        camera.release();
        UidLivenessActivity screen = open(UidLivenessActivity.class, video);
        await(() -> screen.presenter.connected.get());
        screen.tutorialDialog.findViewById(R.id.btnOk).performClick();
        await(() -> screen.captureButton.isEnabled() && screen.cameraManager.camera != null);
        screen.captureButton.performClick();
        Files.write(screen.cameraManager.videoFile.toPath(), new byte[4096]);   // what the camera records
        for (String step : new String[]{"\u0627\u062f\u0627\u0645\u0647", "\u067e\u0627\u06cc\u0627\u0646"}) {   // liveness confirmed, then the face match
            Button[] next = new Button[1];
            await(() -> screen.livenessDialog != null && (next[0] = ((AlertDialog) screen.livenessDialog.dialog).getButton(AlertDialog.BUTTON_POSITIVE)) != null
                    && step.contentEquals(next[0].getText()));
            next[0].performClick();
        }
        await(screen::isFinishing);
        return screen;
    }
}

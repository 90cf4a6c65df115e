package ir.velvarex.etc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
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
}

package ir.velvarex.etc;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Base of the tests: Robolectric with the manifest's Application, and the stand-in server on loopback. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) server = new StandInServer().start();
        // the native stand-ins hand this address out as the app's server
        System.setProperty("etc.server.url", server.url());
        if (server.tlsUrl() != null) System.setProperty("etc.server.tls.url", server.tlsUrl());
    }
}

package ir.velvarex.etc.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.koin.standalone.StandAloneContext;
import org.robolectric.RuntimeEnvironment;

import ir.velvarex.etc.AppTest;
import ir.velvarex.etc.G;
import ir.velvarex.etc.database.ObjectBox;
import ir.velvarex.etc.model.setPlus.RegisterByPhoneNumberRequest;
import ir.velvarex.etc.model.setPlus.RegisterByPhoneNumberResponse;
import ir.velvarex.etc.network.setPlus.SetPlusServicesKt;
import retrofit2.Response;

/** The shared base: G from the manifest with Koin and ObjectBox up, and a SetPlus call answered by the stand-in server. */
public class AppStartTest extends AppTest {
    @Test
    public void applicationStartsWithKoinAndObjectBox() {
        // Robolectric creates the application class named in the manifest, so this holds only if G
        // is declared there.
        assertTrue(RuntimeEnvironment.getApplication() instanceof G);
        assertTrue(StandAloneContext.INSTANCE.isStarted());
        assertNotNull(ObjectBox.INSTANCE.getBoxStore());
    }

    @Test
    public void setPlusCallReachesTheServer() {
        // The helper returns the Response itself, so the test reads it straight away without
        // turning the looper.
        Response<RegisterByPhoneNumberResponse> ok = SetPlusServicesKt.callRegisterByPhoneNumber(
                RuntimeEnvironment.getApplication(), new RegisterByPhoneNumberRequest("09121234567", "", ""));
        assertEquals(200, ok.code());
        // The server's message ends with the number it was sent, which shows the request body
        // reached it.
        assertTrue(ok.body().getActionMessage().endsWith("09121234567"));
        // The server keeps the code it issued for each number, and the test expects a 5-character
        // code.
        assertEquals(server.sentCodes.get("09121234567").length(), 5);

        Response<RegisterByPhoneNumberResponse> refused = SetPlusServicesKt.callRegisterByPhoneNumber(
                RuntimeEnvironment.getApplication(), new RegisterByPhoneNumberRequest("12", "", ""));
        // A two-digit number gets a 400 response rather than an exception.
        assertEquals(400, refused.code());
    }
}

package ir.velvarex.etc.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.sgom2.PaymentType;
import com.google.sgom2.VehicleFilterStore;

import ir.velvarex.etc.AppTest;
import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.VehicleCreateRequest;
import ir.velvarex.etc.model.setPlus.VehicleListByFilterData;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;
import ir.velvarex.etc.ui.annualToll.AnnualTollActivity;
import ir.velvarex.etc.ui.avaarez.AvaarezActivity;
import ir.velvarex.etc.ui.estelaamkhalafi.EstelaamKhalaafiActivity;
import ir.velvarex.etc.ui.tarhtraffic.TarhTrafficActivity;
import ir.velvarex.etc.ui.vehicle.VehicleServiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The jobs of issue 5 (vehicles, freeway tolls, annual toll, traffic zone, fines), then the rules they rest on. */
public class VehicleJobsTest extends AppTest {
    static int users = 0;
    static final String CAR = "122312322";
    static final String MOTOR = "12345678";
    String phone;

    @Before
    public void signIn() {
        phone = String.format("0936%07d", ++users);
        server.accessTokens.put("token-" + phone, phone);
        G.preferenceHelper.setAccessToken("token-" + phone);
    }

    static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static int rows(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static String json(String plate, int classType, String barcode) {
        return new Gson().toJson(new VehicleListByFilterData(plate, "VIN1", classType, false, "Mine", 1, 1, barcode, null, "0012345678"));
    }

    /** Registers a vehicle the way the add screen does (vehicleCreate), off the main thread. */
    GeneralResponse<?> create(Activity a, String plate, int classType) throws Exception {
        GeneralResponse<?>[] r = new GeneralResponse<?>[1];
        Thread t = new Thread(() -> r[0] = SetPlusUtilsKt.vehicleCreate(a,
                new VehicleCreateRequest(plate, 1, "VIN1", classType, false, "Mine", null, "BC-" + plate, "0012345678")));
        t.start();
        while (t.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return r[0];
    }

    // Job 1: the vehicle screen lists the user's cars and motorcycles from the server.
    @Test
    public void manageVehicles_listsCarsAndMotorcycles() throws Exception {
        VehicleServiceActivity screen = start(VehicleServiceActivity.class,
                VehicleServiceActivity.launcher.createIntent(RuntimeEnvironment.getApplication(), null));
        assertEquals("00000", create(screen, CAR, 1).getCode());
        assertEquals("00000", create(screen, MOTOR, 10).getCode());
        screen.vehicleController.fetchVehicles();
        await(() -> VehicleFilterStore.getFilteredVehicles().size() == 1 && VehicleFilterStore.getAllVehicles().size() == 1);
        assertEquals(CAR, VehicleFilterStore.getFilteredVehicles().get(0).getPlateNo());
        ViewPager pager = screen.findViewById(R.id.vpgVehicles);
        assertEquals(2, pager.getAdapter().getCount());
    }

    // Job 2: freeway tolls are listed and paid from the wallet; paid tolls leave the server's list.
    @Test
    public void freewayTolls_listedAndPaid() throws Exception {
        server.walletBalances.put(phone, 10_000_000L);
        Intent intent = AvaarezActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), json(CAR, 1, null));
        AvaarezActivity screen = start(AvaarezActivity.class, intent);
        await(() -> rows(screen, R.id.rcvAvaarezDebt) == 2);
        screen.onPaymentConfirmed(205_000L, PaymentType.Ewallet);
        await(() -> server.walletBalances.get(phone) == 10_000_000L - 205_000L);
    }

    // Job 4: the annual toll shows the debts of the plate.
    @Test
    public void annualToll_showsDebts() throws Exception {
        AnnualTollActivity screen = start(AnnualTollActivity.class,
                AnnualTollActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), json(CAR, 1, null)));
        await(() -> rows(screen, R.id.rvAnnualToll) == 2);
    }

    // Job 5: the traffic zone lists the plate's days.
    @Test
    public void trafficZone_listsDays() throws Exception {
        TarhTrafficActivity screen = start(TarhTrafficActivity.class,
                TarhTrafficActivity.Companion.newInstance(RuntimeEnvironment.getApplication(), json(CAR, 1, null)));
        await(() -> rows(screen, R.id.rcvTarhTraffic) == 2);
    }

    // Job 6: fines of a motorcycle are asked by its card's barcode.
    @Test
    public void fines_inquiredByBarcode() throws Exception {
        Activity any = start(VehicleServiceActivity.class,
                VehicleServiceActivity.launcher.createIntent(RuntimeEnvironment.getApplication(), null));
        create(any, MOTOR, 10);
        EstelaamKhalaafiActivity screen = start(EstelaamKhalaafiActivity.class,
                EstelaamKhalaafiActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), 0, json(MOTOR, 10, "BC-" + MOTOR)));
        await(() -> rows(screen, R.id.rcvEstelaamKhalaafi) == 1);
    }

    // Rules: a plate of the wrong length and a second registration of one plate are refused.
    @Test
    public void plateRules_refused() throws Exception {
        Activity any = start(VehicleServiceActivity.class,
                VehicleServiceActivity.launcher.createIntent(RuntimeEnvironment.getApplication(), null));
        assertFalse("00000".equals(create(any, "1223123", 1).getCode()));
        assertEquals("00000", create(any, CAR, 1).getCode());
        assertFalse("00000".equals(create(any, CAR, 1).getCode()));
    }
}

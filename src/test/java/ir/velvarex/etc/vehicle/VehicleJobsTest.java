/*
 * Drives the app's vehicle screens under Robolectric as one signed-in user per test. Each test
 * registers vehicles either through the app's own create call or through the add form. It then
 * opens the vehicle screen with a service action, taps a row, and follows each started intent to
 * the service screen, the pre-invoice sheet and the receipt. Helpers that click then idle the main
 * looper, so work the click posted has run before the next check. The phone number made in signIn
 * keys the server's token and wallet maps, so every test sees only its own vehicles, balance and
 * reports.
 */
package ir.velvarex.etc.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.SetDialog;
import com.google.sgom2.VehicleFilterStore;
import com.google.sgom2.VehiclePagerAdapter;
import com.pelvolor.mpg.ui.PaymentActivity;

import ir.velvarex.etc.AppTest;
import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetInputViewV2;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.VehicleCreateRequest;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;
import ir.velvarex.etc.ui.annualToll.AnnualTollActivity;
import ir.velvarex.etc.ui.avaarez.AvaarezActivity;
import ir.velvarex.etc.ui.estelaamkhalafi.EstelaamKhalaafiActivity;
import ir.velvarex.etc.ui.invoice.ReceiptActivity;
import ir.velvarex.etc.ui.tarhtraffic.TarhTrafficActivity;
import ir.velvarex.etc.ui.vehicle.VehicleServiceActivity;
import ir.velvarex.etc.ui.vehicle.add.AddVehicleActivity;
import ir.velvarex.etc.ui.vehicle.add.OptionalVehicleInfoActivity;
import ir.velvarex.etc.ui.vehicle.edit.EditVehicleSavaariActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


/**
 * The vehicle jobs through their screens, each opened from the vehicle screen the way the home
 * screen opens it (VehicleServiceActivity.launcher with the service's action); then the rules and
 * refusals they rest on. Tolls, debts, days and fines are the stand-in server's data per plate.
 */
public class VehicleJobsTest extends AppTest {
    /**
     * Static and never reset, so each test in the same process gets a higher number and a user the
     * server has not seen before.
     */
    static int users = 0;
    static final String CAR = "122312322";
    static final String CAR2 = "452412367";
    /**
     * The add-motorcycle test types "123" and "45678" into the two plate fields and expects the
     * stored plate to equal this value, the two parts joined.
     */
    static final String MOTOR = "12345678";
    /**
     * Starting balance of every user; payment tests check the remainder, e.g. 10,000,000 − 205,000
     * = 9,795,000 after the freeway tolls.
     */
    static final long WALLET = 10_000_000L;
    /**
     * Seventeen characters, passed with every create call; the edit test types the five-character
     * "VIN12" to get a refusal.
     */
    static final String VIN = "IRFC891V1AB123456";
    /**
     * Set anew by signIn before each test and used as the key into the server's maps.
     */
    String phone;

    @Before
    public void signIn() {
        // The increment comes before formatting, so the first test gets "0936" followed by
        // 0000001.
        phone = String.format("0936%07d", ++users);
        // Binds this token to this user; the server-refusal test later rebinds the same token to
        // another number.
        server.accessTokens.put("token-" + phone, phone);
        // The app's preferences get the same token and number, so the calls the screens make carry
        // them.
        G.preferenceHelper.setAccessToken("token-" + phone);
        G.preferenceHelper.setToken("token-" + phone);
        G.preferenceHelper.setMobile(phone);
        // Replaces any earlier balance for this number; the card-payment test lowers it after
        // sign-in.
        server.walletBalances.put(phone, WALLET);
    }

    /** The activity the screen started next, built from that intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // A one-element array lets the lambda hand back the intent it found, since a lambda may
        // only capture effectively final locals.
        Intent[] intent = new Intent[1];
        // getNextStartedActivity takes the intent off the shadow's queue, so each started intent
        // is returned once.
        await(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Fails the test if the screen started some other activity than the one expected.
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        // Builds the new screen from that very intent, so the extras the caller put in reach it.
        return open(type, intent[0]);
    }

    /**
     * A null action opens the plain management screen; a service action makes a row tap go on to
     * that service's screen.
     */
    static VehicleServiceActivity vehicles(String action) {
        return open(VehicleServiceActivity.class, VehicleServiceActivity.launcher.createIntent(RuntimeEnvironment.getApplication(), action));
    }

    /** The list of one page of the vehicle screen: 0 motorcycles, 1 cars. */
    static RecyclerView page(FragmentActivity screen, int type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Only pages whose view already exists qualify, so a page not yet created gives null
            // below.
            if (f instanceof VehiclePagerAdapter.VehiclePage && f.getView() != null && f.requireArguments().getInt("VEHICLE_TYPE") == type) {
                return f.getView().findViewById(R.id.rvVehicleList);
            }
        }
        // Null until the page is shown; rows turns it into -1 so the callers' waits keep polling.
        return null;
    }

    static int rows(RecyclerView list) {
        // -1 means no list or no adapter yet, which keeps it apart from a shown but empty list
        // (0); the freeway test asserts -1 to show the debt list never got an adapter.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static int rows(Activity a, int id) {
        return rows((RecyclerView) a.findViewById(id));
    }

    /** Clicks view [id] of row [position] of [list], once the row is laid out. */
    static void click(RecyclerView list, int position, int id) throws Exception {
        // A RecyclerView binds holders only for rows near the screen, and
        // findViewHolderForAdapterPosition gives null for unbound rows, so the row is scrolled to
        // first.
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        // Runs the work the click posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of the one vehicle of page [type] on the vehicle screen opened with [action]. */
    static VehicleServiceActivity chooseVehicle(String action, int type) throws Exception {
        VehicleServiceActivity screen = vehicles(action);
        // Waits for exactly one row, so callers must have registered one vehicle of that type; a
        // second vehicle would keep this wait from being met.
        await(() -> rows(page(screen, type)) == 1);
        click(page(screen, type), 0, R.id.cardVehiclesMain);
        return screen;
    }

    /** Picks row [position] of the bottom-sheet list [listId] that [host] shows under [tag], once each row has been shown. */
    static void pick(Fragment host, String tag, int listId, int position, int rowId) throws Exception {
        Fragment[] sheet = new Fragment[1];
        // The sheet is looked for in the host fragment's child manager, not the activity's, and
        // only once its view exists.
        await(() -> (sheet[0] = host.getChildFragmentManager().findFragmentByTag(tag)) != null && sheet[0].getView() != null);
        RecyclerView list = sheet[0].requireView().findViewById(listId);
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);   // the user looks through the list first
        // After the last row is bound, click scrolls back to the row asked for.
        await(() -> list.findViewHolderForAdapterPosition(last) != null);
        click(list, position, rowId);
    }

    /** Confirms the pre-invoice sheet (from the wallet when it covers the price, else by card); returns its amount and description lines. */
    static String purchase(FragmentActivity screen) throws Exception {
        Fragment[] sheet = new Fragment[1];
        await(() -> (sheet[0] = screen.getSupportFragmentManager().findFragmentByTag("PreInvoiceBottomSheetFragment")) != null && sheet[0].getView() != null);
        View view = sheet[0].requireView();
        // The text is read before the confirm click, so it is that of the sheet as confirmed; the
        // third line comes first, so callers that match with endsWith test the end of the first
        // line.
        String shown = ((TextView) view.findViewById(R.id.tvDescription3)).getText() + " " + ((TextView) view.findViewById(R.id.tvDescription1)).getText();
        view.findViewById(R.id.setBtnPurchaseAction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    static String dialog() throws Exception {
        // Waits until the newest dialog is a SetDialog and is showing, so an earlier closed dialog
        // does not count.
        await(() -> ShadowDialog.getLatestDialog() instanceof SetDialog && ShadowDialog.getLatestDialog().isShowing());
        SetDialog d = (SetDialog) ShadowDialog.getLatestDialog();
        // Title and body joined by a space, so a length above 1 means at least one of them has
        // text.
        return d.getModel().getTitle() + " " + d.getModel().getBody();
    }

    static void type(Activity a, int inputId, String text) {
        ((SetInputViewV2) a.findViewById(inputId)).getEditText().setText(text);
    }

    long wallet() {
        // Reads the balance the server holds for this user; signIn always puts one, so the
        // unboxing has a value.
        return server.walletBalances.get(phone);
    }

    /** The name the home's Reports tab gives the user's latest wallet payment. */
    String latestReport() throws Exception {
        return ((TextView) reportsTab(phone).getChildAt(0).findViewById(R.id.tvTransactionName)).getText().toString();
    }

    /** Registers a vehicle for the signed-in user with the app's own call (vehicleCreate), off the main thread. */
    static GeneralResponse<?> create(Activity a, String plate, int classType, String motor, String barcode) throws Exception {
        GeneralResponse<?>[] r = new GeneralResponse<?>[1];
        // The call runs on its own thread while this thread keeps idling the main looper, so work
        // the call posts there can run.
        Thread t = new Thread(() -> r[0] = SetPlusUtilsKt.vehicleCreate(a,
                new VehicleCreateRequest(plate, 1, VIN, classType, false, "Mine", motor, barcode, "0012345679")));
        t.start();
        // Polls every 20 ms until the call ends, draining the main looper each time.
        while (t.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Seeing the thread no longer alive makes its write to r[0] visible here; if the call
        // threw, r[0] stays null.
        return r[0];
    }

    GeneralResponse<?> create(String plate, int classType, String motor, String barcode) throws Exception {
        // A bare activity, built and set up, serves only as the context the call needs.
        return create(Robolectric.buildActivity(Activity.class).setup().get(), plate, classType, motor, barcode);
    }

    // ── Job 1: manage vehicles ──────────────────────────────────────

    @Test
    public void manageVehicles_addMotorcycleAndSeeItListed() throws Exception {
        VehicleServiceActivity screen = vehicles(null);
        // Zero rows, not -1, so the motorcycle page has loaded and is empty before adding.
        await(() -> rows(page(screen, 0)) == 0);
        ((ViewPager) screen.findViewById(R.id.vpgVehicles)).setCurrentItem(0);
        screen.findViewById(R.id.btnAddVehicle).performClick();
        AddVehicleActivity add = next(screen, AddVehicleActivity.class);
        // Lets the add screen finish laying out its form before the fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) add.findViewById(R.id.etThirdDigitsNumberMotori)).setText("123");
        ((EditText) add.findViewById(R.id.etFifthDigitNumberMotori)).setText("45678");
        // The same barcode is later read back as the stored card barcode.
        type(add, R.id.setInputViewMotorBarcodeNumber, "87654321");
        type(add, R.id.setInputViewMotorName, "Bike");
        add.findViewById(R.id.setButtonAddVehicle).performClick();
        // The screen finishing is taken as the add having gone through.
        await(add::isFinishing);
        // A new vehicle screen loads the list again, so the row counted is the one the server
        // returned.
        VehicleServiceActivity again = vehicles(null);
        await(() -> rows(page(again, 0)) == 1);
        assertEquals(MOTOR, VehicleFilterStore.getAllVehicles().get(0).getPlateNo());
        assertEquals("87654321", VehicleFilterStore.getAllVehicles().get(0).getCardBarcode());
    }

    @Test
    public void manageVehicles_addCarWithItsOptionalInfo() throws Exception {
        VehicleServiceActivity screen = vehicles(null);
        await(() -> rows(page(screen, 1)) == 0);
        screen.findViewById(R.id.btnAddVehicle).performClick();
        AddVehicleActivity add = next(screen, AddVehicleActivity.class);
        Fragment form = add.getSupportFragmentManager().findFragmentByTag("AddSavaariVehicleF");
        add.findViewById(R.id.setInputViewVehicleClass).performClick();
        // Each pick waits for its sheet, looks through the list to the end, then taps the first
        // row.
        pick(form, "SELECT_VEHICLE_CLASS_TYPE", R.id.rcvListBottomSheetItems, 0, R.id.rootBottomSheetListItem);
        add.findViewById(R.id.setInputViewVehiclePelakType).performClick();
        pick(form, "SELECT_VEHICLE_PELAK_TYPE", R.id.rcvListBottomSheetItems, 0, R.id.rootBottomSheetListItem);
        ((EditText) add.findViewById(R.id.etTwoDigitsNumber)).setText("12");
        // Typing the first two digits leads to a third sheet under a generic tag, and its first
        // row is picked.
        pick(form, "GenericListBottomSheetFragment", R.id.rcvBottomSheetItems, 0, R.id.rootBottomSheetListItem);
        ((EditText) add.findViewById(R.id.etThirdDigitVehicleType)).setText("345");
        ((EditText) add.findViewById(R.id.etIranCityCode)).setText("67");
        // For a car, the add button leads to the optional-info screen rather than finishing.
        add.findViewById(R.id.setButtonAddVehicle).performClick();
        Activity optional = next(add, OptionalVehicleInfoActivity.class);
        type(optional, R.id.setInputViewVehicleName, "Sedan");
        optional.findViewById(R.id.setButtonAddVehicle).performClick();
        await(optional::isFinishing);
        VehicleServiceActivity again = vehicles(null);
        await(() -> rows(page(again, 1)) == 1);
        assertEquals("Sedan", VehicleFilterStore.getFilteredVehicles().get(0).getTitle());
        // The test expects 12, 345 and 67 in the order typed, with 02 between the first two from
        // the first row of the generic sheet: "12"+"02"+"345"+"67".
        assertEquals("120234567", VehicleFilterStore.getFilteredVehicles().get(0).getPlateNo());
    }

    /** The car M1 on the list, its edit screen opened from the row's edit button. */
    EditVehicleSavaariActivity editCar() throws Exception {
        // Engine number M1 and no card barcode.
        create(CAR, 1, "M1", null);
        VehicleServiceActivity screen = vehicles(null);
        await(() -> rows(page(screen, 1)) == 1);
        // Row 0 is the only row, the car just created.
        click(page(screen, 1), 0, R.id.vehiclesSetButtonV2Edit);
        return next(screen, EditVehicleSavaariActivity.class);
    }

    @Test
    public void manageVehicles_editCarName() throws Exception {
        EditVehicleSavaariActivity edit = editCar();
        type(edit, R.id.setInputViewVehicleName, "Family car");
        edit.findViewById(R.id.setButtonAddVehicle).performClick();
        await(edit::isFinishing);
        VehicleServiceActivity again = vehicles(null);
        await(() -> rows(page(again, 1)) == 1);
        assertEquals("Family car", VehicleFilterStore.getFilteredVehicles().get(0).getTitle());
    }

    @Test
    public void manageVehicles_deleteCarTurnsItOff() throws Exception {
        create(CAR, 1, "M1", null);
        VehicleServiceActivity screen = vehicles(null);
        await(() -> rows(page(screen, 1)) == 1);
        // The delete button needs two clicks on the same row before it removes it.
        click(page(screen, 1), 0, R.id.vehiclesSetButtonV2Delete);   // arms the button
        click(page(screen, 1), 0, R.id.vehiclesSetButtonV2Delete);   // confirms
        // The row leaves the open screen first; the fresh screen below checks that the removal
        // also holds after a reload.
        await(() -> rows(page(screen, 1)) == 0);
        VehicleServiceActivity again = vehicles(null);
        await(() -> rows(page(again, 1)) == 0);
    }

    // ── Jobs 2, 4, 5, 6: a vehicle service paid from the wallet to a receipt ──

    @Test
    public void freewayTolls_listedAndPaidToReceipt() throws Exception {
        create(CAR, 1, "M1", null);
        openHome(phone);
        // Page 1 holds cars; the action string picks the freeway toll service.
        AvaarezActivity screen = next(chooseVehicle("ir.velvarex.etc.ui.vehicle.avaarez.aazaadraahi", 1), AvaarezActivity.class);
        await(() -> rows(screen, R.id.rcvAvaarezDebt) == 2);
        screen.findViewById(R.id.setButtonAvaarezPayment).performClick();
        purchase(screen);
        next(screen, ReceiptActivity.class);
        // The two listed debts together cost 205,000, all taken from the wallet.
        assertEquals(WALLET - 205_000L, wallet());
        assertEquals("Freeway toll", latestReport());
        AvaarezActivity again = next(chooseVehicle("ir.velvarex.etc.ui.vehicle.avaarez.aazaadraahi", 1), AvaarezActivity.class);
        assertTrue(dialog().length() > 1);               // nothing left to pay
        // With nothing owed, the debt list never gets an adapter, so rows gives -1.
        assertEquals(-1, rows(again, R.id.rcvAvaarezDebt));
    }

    @Test
    public void freewayTolls_totalIsNotDoubledAfterRotation() throws Exception {
        create(CAR, 1, "M1", null);
        openHome(phone);
        VehicleServiceActivity from = chooseVehicle("ir.velvarex.etc.ui.vehicle.avaarez.aazaadraahi", 1);
        Intent[] intent = new Intent[1];
        await(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Built through a controller instead of open, so the screen can be recreated below.
        ActivityController<AvaarezActivity> screen = Robolectric.buildActivity(AvaarezActivity.class, intent[0]).setup();
        await(() -> rows(screen.get(), R.id.rcvAvaarezDebt) == 2);
        screen.recreate();   // the kept summary is shown again, then the reload's
        // Waits for the showing dialog to close after the reload.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        TextView total = screen.get().findViewById(R.id.setButtonAvaarezPayment).findViewById(R.id.txtExtra);
        // A running animation on the total could still change its text, so the check waits for it
        // to end.
        await(() -> total.getAnimation() == null || total.getAnimation().hasEnded());
        // One load's sum, 205,000; adding the kept summary to the reload's would show 410,000.
        assertEquals(ActivityHelper.formatAmount(205_000L, true), total.getText().toString());
    }

    /** The annual toll screen of [plate] with the two years' debts listed, each row with its own amount. */
    AnnualTollActivity annualToll(String plate) throws Exception {
        create(plate, 1, "M1", null);
        openHome(phone);
        AnnualTollActivity screen = next(chooseVehicle("ir.velvarex.etc.ui.vehicle.annual.toll", 1), AnnualTollActivity.class);
        await(() -> rows(screen, R.id.rvAnnualToll) == 2);
        RecyclerView list = screen.findViewById(R.id.rvAnnualToll);
        // The expected price of each row, in list order; the two add up to 970,000, which callers
        // look for on the sheet.
        long[] amounts = {450_000L, 520_000L};
        for (int i = 0; i < amounts.length; i++) {
            // A fresh effectively final copy of i for each lambda.
            int row = i;
            await(() -> list.findViewHolderForAdapterPosition(row) != null);
            assertEquals(ActivityHelper.formatAmount(amounts[row]),
                    ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tvPriceAmount)).getText().toString());
        }
        screen.findViewById(R.id.setButtonAnnualTollPayment).performClick();
        return screen;
    }

    @Test
    public void annualToll_showsDebtsAndPaysThem() throws Exception {
        AnnualTollActivity screen = annualToll(CAR);
        // 450,000 + 520,000 = 970,000.
        assertTrue(purchase(screen).contains(ActivityHelper.formatAmount(970_000L)));   // both years
        ReceiptActivity receipt = next(screen, ReceiptActivity.class);
        assertEquals("\u067e\u0631\u062f\u0627\u062e\u062a \u0639\u0648\u0627\u0631\u0636 \u0633\u0627\u0644\u06cc\u0627\u0646\u0647",   // the receipt names the annual toll
                ((TextView) receipt.findViewById(R.id.tvInvoicePurchaseDesc1)).getText().toString());
        // The full 970,000 is taken from the wallet, as 10,000,000 covers it.
        assertEquals(WALLET - 970_000L, wallet());
        assertEquals("Annual toll", latestReport());
        // 970,000 divided by 10 gives 97,000.
        assertTrue(((TextView) receipt.findViewById(R.id.tvPackagePrice)).getText().toString().contains("97,000"));   // what was taken, in toman
    }

    @Test
    public void annualToll_beyondTheWalletIsPaidByCard() throws Exception {
        // Below the 970,000 owed, so the sheet sends the payment to card instead of the wallet.
        server.walletBalances.put(phone, 100_000L);
        AnnualTollActivity screen = annualToll(CAR2);
        assertTrue(purchase(screen).contains(ActivityHelper.formatAmount(970_000L)));
        Intent gateway = awaitNext(screen);
        assertEquals(PaymentActivity.class.getName(), gateway.getComponent().getClassName());
        // The flag is set only while the gateway screen is created, and finally clears it even if
        // creation throws, so it does not reach other tests.
        PaymentActivity.paidForTests = true;
        try {
            Robolectric.buildActivity(PaymentActivity.class, gateway).create();
        } finally {
            PaymentActivity.paidForTests = false;
        }
        next(screen, ReceiptActivity.class);
        // The card paid the whole sum, so the balance set above is untouched.
        assertEquals(100_000L, wallet());
        next(chooseVehicle("ir.velvarex.etc.ui.vehicle.annual.toll", 1), AnnualTollActivity.class);
        assertTrue(dialog().length() > 1);               // both years are paid
    }

    @Test
    public void vehicleChosenFirst_theSheetOpensTheServiceTapped() throws Exception {
        create(CAR, 1, "M1", null);
        // With no action, tapping the row opens a sheet of services instead of a service screen.
        VehicleServiceActivity screen = chooseVehicle(null, 1);
        Fragment[] sheet = new Fragment[1];
        await(() -> (sheet[0] = screen.getSupportFragmentManager().findFragmentByTag("ChooseVehicleSBShF")) != null && sheet[0].getView() != null);
        // The annual-toll entry of that sheet.
        sheet[0].requireView().findViewById(R.id.layoutAnnualToll).performClick();
        next(screen, AnnualTollActivity.class);
    }

    @Test
    @Config(qualifiers = "w360dp-h900dp")   // the day list gets room below the plate and season panels
    public void trafficZone_chosenDaysPaid() throws Exception {
        create(CAR, 1, "M1", null);
        openHome(phone);
        TarhTrafficActivity screen = next(chooseVehicle("ir.velvarex.etc.ui.vehicle.tarhe.traffic", 1), TarhTrafficActivity.class);
        await(() -> rows(screen, R.id.rcvTarhTraffic) == 3);
        RecyclerView days = screen.findViewById(R.id.rcvTarhTraffic);
        // Days 0 and 2 are chosen; day 1 stays unchosen.
        click(days, 0, R.id.cardTrafficRow);
        click(days, 2, R.id.cardTrafficRow);
        screen.findViewById(R.id.setButtonTarhTrafficPayment).performClick();
        assertTrue(purchase(screen).endsWith("12 \u0641 123 \u0627\u06cc\u0631\u0627\u0646 22"));   // the plate line
        next(screen, ReceiptActivity.class);
        // The two chosen days together cost 590,000.
        assertEquals(WALLET - 590_000L, wallet());
        assertEquals("Traffic zone toll", latestReport());
        TarhTrafficActivity again = next(chooseVehicle("ir.velvarex.etc.ui.vehicle.tarhe.traffic", 1), TarhTrafficActivity.class);
        await(() -> rows(again, R.id.rcvTarhTraffic) == 1);   // the day not chosen is still owed
    }

    @Test
    public void fines_ofMotorcycleInquiredAndPaid() throws Exception {
        // Class type 10, no engine number and a card barcode; page 0 below is where it is listed.
        create(MOTOR, 10, null, "87654321");
        openHome(phone);
        EstelaamKhalaafiActivity screen = next(chooseVehicle("ir.velvarex.etc.ui.vehicle.khalaafi", 0), EstelaamKhalaafiActivity.class);
        await(() -> rows(screen, R.id.rcvEstelaamKhalaafi) == 1);
        RecyclerView fines = screen.findViewById(R.id.rcvEstelaamKhalaafi);
        click(fines, 0, R.id.estelaamCardRoot);
        // The row's date field is read after the tap.
        assertEquals("1402/04/01", ((TextView) fines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvKhalaafDate)).getText().toString());
        purchase(screen);
        next(screen, ReceiptActivity.class);
        // The one fine costs 300,000, paid from the wallet.
        assertEquals(WALLET - 300_000L, wallet());
    }

    // ── Rules and refusals ──────────────────────────────────────────

    @Test
    public void plateRules_incompletePlateIsNotSent() throws Exception {
        AddVehicleActivity add = open(AddVehicleActivity.class, AddVehicleActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), 0));
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) add.findViewById(R.id.etThirdDigitsNumberMotori)).setText("12");
        ((EditText) add.findViewById(R.id.etFifthDigitNumberMotori)).setText("45678");
        add.findViewById(R.id.setButtonAddVehicle).performClick();
        assertTrue(dialog().contains(add.getString(R.string.enter_valid_pelak)));
        // The form stays open, so nothing was sent.
        assertFalse(add.isFinishing());
    }

    @Test
    public void plateRules_serverRefusesWrongLengthAndSecondRegistration() throws Exception {
        // "00000" is the success code (see the next line); this plate has 7 characters against
        // CAR's 9 and is refused.
        assertFalse("00000".equals(create("1223123", 1, null, null).getCode()));
        assertEquals("00000", create(CAR, 1, null, null).getCode());
        // The same plate a second time is refused.
        assertFalse("00000".equals(create(CAR, 1, null, null).getCode()));
    }

    @Test
    public void annualToll_withoutEngineNumberAsksToCompleteTheVehicle() throws Exception {
        // No engine number and no barcode, so the annual toll screen asks for the vehicle to be
        // completed.
        create(CAR, 1, null, null);
        AnnualTollActivity screen = next(chooseVehicle("ir.velvarex.etc.ui.vehicle.annual.toll", 1), AnnualTollActivity.class);
        dialog();
        SetDialog d = (SetDialog) ShadowDialog.getLatestDialog();
        // Calls the confirm listener directly, as the dialog's confirm button would.
        d.getConfirmListener().onSetDialogConfirmClicked(d);
        assertNotNull(next(screen, EditVehicleSavaariActivity.class));
    }

    @Test
    public void fines_withoutCardBarcodeAskToEditTheVehicle() throws Exception {
        // An engine number but no card barcode, which the fine inquiry needs.
        create(CAR, 1, "M1", null);
        EstelaamKhalaafiActivity screen = next(chooseVehicle("ir.velvarex.etc.ui.vehicle.khalaafi", 1), EstelaamKhalaafiActivity.class);
        dialog();
        SetDialog d = (SetDialog) ShadowDialog.getLatestDialog();
        d.getConfirmListener().onSetDialogConfirmClicked(d);
        assertNotNull(next(screen, EditVehicleSavaariActivity.class));
    }

    @Test
    public void editVehicle_shortVinIsRefusedAndNotSent() throws Exception {
        EditVehicleSavaariActivity edit = editCar();
        // Five characters where the created VIN has seventeen.
        type(edit, R.id.setInputViewVehicleVINNumber, "VIN12");
        type(edit, R.id.setInputViewVehicleName, "Renamed");
        edit.findViewById(R.id.setButtonAddVehicle).performClick();
        assertTrue(dialog().contains(edit.getString(R.string.EditVehicleSavaariActivity_submitVehicle6_Exception)));
        VehicleServiceActivity again = vehicles(null);
        await(() -> rows(page(again, 1)) == 1);
        // A fresh load still shows the name given at creation, so the refused edit changed nothing
        // on the server.
        assertEquals("Mine", VehicleFilterStore.getFilteredVehicles().get(0).getTitle());
    }

    @Test
    public void editVehicle_refusedByTheServerLeavesTheListAsItWas() throws Exception {
        EditVehicleSavaariActivity edit = editCar();
        server.accessTokens.put("token-" + phone, "09350000000");   // the session now belongs to a user without this vehicle
        type(edit, R.id.setInputViewVehicleName, "Renamed");
        edit.findViewById(R.id.setButtonAddVehicle).performClick();
        // The server's refusal reaches the user through the dialog's text.
        assertTrue(dialog().contains("No such vehicle"));
        // Read from the app's store without reloading: the refused edit did not change the local
        // list either.
        assertEquals("Mine", VehicleFilterStore.getFilteredVehicles().get(0).getTitle());
    }
}

package ir.velvarex.etc.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import ir.velvarex.etc.AppTest;
import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetInputViewV2;
import ir.velvarex.etc.ui.credit.forget.CreditForgetActivity;
import ir.velvarex.etc.ui.credit.lock.CreditLockActivity;
import ir.velvarex.etc.ui.credit.login.CreditLoginActivity;
import ir.velvarex.etc.ui.credit.main.CreditMainActivity;
import ir.velvarex.etc.ui.credit.password.CreditResetPasswordActivity;
import ir.velvarex.etc.ui.credit.registeration.CreditPreRegisterActivity;
import ir.velvarex.etc.ui.credit.registeration.CreditRegisterActivity;
import ir.velvarex.etc.ui.credit.verify.CreditVerifyActivity;
import ir.velvarex.etc.ui.financialAndCreditServices.FinancialAndCreditServicesActivity;
import ir.velvarex.etc.ui.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.Credit;

/** The credit jobs (issue 7), driven through the credit screens against the stand-in server. */
public class CreditTest extends AppTest {
    static final String USER = "09121234567";
    static final String NATIONAL_CODE = "0012345679";
    Credit credit;

    @Before
    public void logIn() {
        String token = "credit-" + System.nanoTime();
        server.accessTokens.put(token, USER);
        G.Companion.getPreferenceHelper().setToken(token);
        G.Companion.getPreferenceHelper().setAccessToken(token);
        G.Companion.getPreferenceHelper().setMobile(USER);
        // a device has an Android id: the app sends it with every request
        Settings.Secure.putString(G.Companion.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        credit = Credit.of(server);
        credit.customers.clear();
    }

    /** Idles the main looper until the condition holds (network calls run on worker threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    static Intent awaitNext(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static void type(Activity activity, int inputId, String text) {
        ((SetInputViewV2) activity.findViewById(inputId)).getEditText().setText(text);
    }

    static void click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A registered credit customer whose password is already set. */
    Credit.Customer customer(String password) {
        Credit.Customer c = new Credit.Customer(USER);
        c.nationalCode = NATIONAL_CODE;
        c.password = password;
        c.firstLogin = false;
        credit.customers.put(USER, c);
        G.Companion.getPreferenceHelper().setNationalCode(NATIONAL_CODE);
        return c;
    }

    @Test
    public void job0_homeOpensTheCreditHub() throws Exception {
        MainActivity home = open(MainActivity.class, null);
        click(home, R.id.clCredit);
        Intent hub = shadowOf(home).getNextStartedActivity();
        assertEquals(FinancialAndCreditServicesActivity.class.getName(), hub.getComponent().getClassName());

        G.Companion.getPreferenceHelper().setCreditRegister(false);
        FinancialAndCreditServicesActivity services = open(FinancialAndCreditServicesActivity.class, hub);
        RecyclerView list = services.findViewById(R.id.rvFinancialCreditServices);
        list.getChildAt(1).findViewById(R.id.rootSetServiceView).performClick();
        assertEquals(CreditPreRegisterActivity.class.getName(), shadowOf(services).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void job1_registerThenLogInToTheDashboard() throws Exception {
        CreditPreRegisterActivity pre = open(CreditPreRegisterActivity.class, null);
        click(pre, R.id.btnActivation);
        CreditRegisterActivity register = open(CreditRegisterActivity.class, awaitNext(pre));
        type(register, R.id.setInputViewV2NationalId, NATIONAL_CODE);
        click(register, R.id.btnRegister);
        // first login: the password is still the first one, so the password has to be set
        assertEquals(CreditForgetActivity.class.getName(), awaitNext(register).getComponent().getClassName());
        assertEquals(NATIONAL_CODE, credit.customers.get(USER).nationalCode);

        customer("2468");
        CreditLoginActivity login = open(CreditLoginActivity.class, null);
        type(login, R.id.setInputViewV2Password, "2468");
        click(login, R.id.btnLogin);
        assertEquals(CreditLockActivity.class.getName(), awaitNext(login).getComponent().getClassName());

        CreditMainActivity main = open(CreditMainActivity.class, null);
        await(() -> !main.customerInfoJson.isEmpty());
        assertTrue(main.customerInfoJson.contains("\"accountNumber\":\"1001\""));
    }

    @Test
    public void job2_forgottenPasswordBySmsCode() throws Exception {
        customer("1357");
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        CreditForgetActivity forget = open(CreditForgetActivity.class, null);
        type(forget, R.id.setInputViewV2NationalId, NATIONAL_CODE);
        click(forget, R.id.btnForgetPassword);
        CreditVerifyActivity verify = open(CreditVerifyActivity.class, awaitNext(forget));
        String code = credit.customers.get(USER).smsCode;
        assertNotNull(code);

        // the code arrives by SMS and is sent on by itself
        verify.onSmsReceived("Your credit code: " + code);
        Intent resetIntent = awaitNext(verify);
        assertEquals(CreditResetPasswordActivity.class.getName(), resetIntent.getComponent().getClassName());

        CreditResetPasswordActivity reset = open(CreditResetPasswordActivity.class, resetIntent);
        type(reset, R.id.setInputViewV2Password, "8642");
        type(reset, R.id.setInputViewV2RepeatPassword, "8642");
        click(reset, R.id.btnResetPassword);
        await(() -> "8642".equals(credit.customers.get(USER).password));
        assertFalse(credit.customers.get(USER).firstLogin);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        customer("2468");
        CreditLoginActivity login = open(CreditLoginActivity.class, null);
        type(login, R.id.setInputViewV2Password, "1111");
        click(login, R.id.btnLogin);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void passwordRules() throws Exception {
        customer("2468");
        // an empty password never reaches the server
        CreditLoginActivity login = open(CreditLoginActivity.class, null);
        click(login, R.id.btnLogin);
        assertNotNull(ShadowDialog.getLatestDialog());
        // the two new passwords must match
        CreditResetPasswordActivity reset = open(CreditResetPasswordActivity.class, CreditResetPasswordActivity.Companion.createIntent(login, "00000"));
        type(reset, R.id.setInputViewV2Password, "8642");
        type(reset, R.id.setInputViewV2RepeatPassword, "8643");
        click(reset, R.id.btnResetPassword);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2468", credit.customers.get(USER).password);
        // a wrong SMS code does not reset it
        reset = open(CreditResetPasswordActivity.class, CreditResetPasswordActivity.Companion.createIntent(login, "99999"));
        type(reset, R.id.setInputViewV2Password, "8642");
        type(reset, R.id.setInputViewV2RepeatPassword, "8642");
        click(reset, R.id.btnResetPassword);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("2468", credit.customers.get(USER).password);
    }

    @Test
    public void theForgetScreenChecksTheNationalCode() throws Exception {
        customer("2468");
        CreditForgetActivity forget = open(CreditForgetActivity.class, null);
        type(forget, R.id.setInputViewV2NationalId, "0012345678");
        click(forget, R.id.btnForgetPassword);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(forget).getNextStartedActivity());
        assertNull(credit.customers.get(USER).smsCode);
    }
}

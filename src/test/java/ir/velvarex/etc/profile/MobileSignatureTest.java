/*
 * Drives the mobile-signature SDK screens under Robolectric from a plain host activity through
 * MsauManager, opening each screen from the intent the previous one started. register walks phone
 * number, one-time code and PIN entry, then waits either for the code screen to finish or for an
 * answer dialog. The first test then logs in through the same startRegistration call, issues a
 * certificate, views it, lists transactions, and checks through reflection that a destroyed
 * transaction list leaves the key-store observer list at the same size. The second test checks
 * that a PIN mismatch or a wrong code leaves the user unregistered.
 */
package ir.velvarex.etc.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.helper.KeyPairServiceActionObservable;
import com.google.sgom2.MsauManager;

import ir.velvarex.etc.R;

import java.util.List;

import org.elvatro.mss.msau.sdk.android.ui.activity.CertDetailsActivity;
import org.elvatro.mss.msau.sdk.android.ui.activity.CertListActivity;
import org.elvatro.mss.msau.sdk.android.ui.activity.IssueCertActivity;
import org.elvatro.mss.msau.sdk.android.ui.activity.LoginActivity;
import org.elvatro.mss.msau.sdk.android.ui.activity.MainMenuActivity;
import org.elvatro.mss.msau.sdk.android.ui.activity.RegistrationPhoneNumActivity;
import org.elvatro.mss.msau.sdk.android.ui.activity.RegistrationPincodeOTPActivity;
import org.elvatro.mss.msau.sdk.android.ui.activity.TransactionDetailActivity;
import org.elvatro.mss.msau.sdk.android.ui.activity.TransactionListActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

import standin.DigitalProfile;

/** The mobile-signature SDK screens, started the way the digital profile starts them (MsauManager). */
public class MobileSignatureTest extends ProfileTestBase {

    /**
     * Sets the text of the EditText with this id; the cast throws ClassCastException if the view
     * is another type.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Registration by phone, one-time code and PIN; returns the screen that started it. */
    Activity register(String pin, String pinAgain, boolean rightCode) throws Exception {
        // The host only provides a context; the first SDK screen is read from the intent
        // startRegistration queues on it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MsauManager.startRegistration(host);
        RegistrationPhoneNumActivity phone = open(RegistrationPhoneNumActivity.class, awaitNext(host));
        type(phone, R.id.msisdnEditText, USER);
        // Calls the button handler directly with a null view instead of clicking the button.
        phone.nextStep(null);
        Intent next = awaitNext(phone);
        // The number step must lead to the code-and-PIN screen, or the test stops here.
        assertEquals(RegistrationPincodeOTPActivity.class.getName(), next.getComponent().getClassName());
        RegistrationPincodeOTPActivity otp = open(RegistrationPincodeOTPActivity.class, next);
        // The right code is the one DigitalProfile.MSAU_OTPS holds for USER; "1" is used as a
        // wrong one.
        type(otp, R.id.optEditText, rightCode ? DigitalProfile.MSAU_OTPS.get(USER) : "1");
        type(otp, R.id.pincodeEditText, pin);
        type(otp, R.id.pincodeConfirmEditText, pinAgain);
        otp.finalRegister(null);
        // Only matching PINs with the right code finish the screen; every other case waits for the
        // answer dialog, so the method never returns before the reply.
        if (pin.equals(pinAgain) && rightCode) await(otp::isFinishing);
        else awaitDialog();
        // The host is returned so the caller can start the SDK again from the same context.
        return host;
    }

    @Test
    public void registerLogInIssueCertificateAndListTransactions() throws Exception {
        Activity host = register("2468", "2468", true);
        assertTrue(MsauManager.isUserRegistered());

        // Once registered, the same entry call opens LoginActivity instead of the phone screen;
        // the intent is read at once, without waiting.
        MsauManager.startRegistration(host);
        Intent loginIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        LoginActivity login = open(LoginActivity.class, loginIntent);
        // A PIN other than the registered 2468 keeps the login screen open.
        type(login, R.id.pincodeEditText, "1357");
        login.login(null);
        assertFalse(login.isFinishing());
        type(login, R.id.pincodeEditText, "2468");
        login.login(null);
        assertTrue(login.isFinishing());

        MainMenuActivity menu = open(MainMenuActivity.class, null);
        menu.issueCert(null);
        IssueCertActivity issue = open(IssueCertActivity.class, shadowOf(menu).getNextStartedActivity());
        type(issue, R.id.nationalIdEditText, NATIONAL_CODE);
        issue.issueCert(null);
        CertListActivity list = open(CertListActivity.class, awaitNext(issue));
        LinearLayout certs = list.findViewById(R.id.certListLinearLayout);
        // Waits for exactly one certificate row, the one just issued.
        await(() -> certs.getChildCount() == 1);
        certs.getChildAt(0).performClick();
        CertDetailsActivity details = open(CertDetailsActivity.class, shadowOf(list).getNextStartedActivity());
        assertTrue(((TextView) details.findViewById(R.id.certDetailsCN)).getText().toString().startsWith(NATIONAL_CODE));
        assertEquals("Stand-in Signing CA", ((TextView) details.findViewById(R.id.certDetailsIssuerDn)).getText().toString());

        menu.loadTransactions(null);
        TransactionListActivity transactions = open(TransactionListActivity.class, shadowOf(menu).getNextStartedActivity());
        transactions.loadMore(null);
        ListView rows = transactions.findViewById(R.id.transaction_list_view);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);   // device key, certificate key, signed request
        // Clicks position 0 with a null view and id 0, which should start the detail screen of the
        // first transaction.
        rows.performItemClick(null, 0, 0);
        Intent detail = shadowOf(transactions).getNextStartedActivity();
        assertEquals(TransactionDetailActivity.class.getName(), detail.getComponent().getClassName());
        open(TransactionDetailActivity.class, detail);

        // a closed transaction list leaves no observer behind in the key-store hub
        java.lang.reflect.Field hub = KeyPairServiceActionObservable.class.getDeclaredField("observers");
        // The observer list is private to the singleton, so it is read through reflection.
        hub.setAccessible(true);
        List<?> observers = (List<?>) hub.get(KeyPairServiceActionObservable.getInstance());
        // Taken after the earlier list already exists; if the new list created and destroyed below
        // kept its observer, the size would grow by one.
        int before = observers.size();
        Robolectric.buildActivity(TransactionListActivity.class, null).setup().destroy();
        assertEquals(before, observers.size());
    }

    @Test
    public void pinMismatchAndWrongCodeDoNotRegister() throws Exception {
        // Right code, but the confirmation PIN differs by one digit.
        register("2468", "2469", true);
        assertFalse(MsauManager.isUserRegistered());
        // Matching PINs, but the wrong code.
        register("2468", "2468", false);
        assertFalse(MsauManager.isUserRegistered());
    }
}

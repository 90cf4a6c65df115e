/*
 * Walks the digital-profile steps through their screens and the SDK screens they start, then
 * checks the profile record the server keeps. That record includes flags such as shahkar,
 * personInfo, identified, accreditation, uid and signature, along with the one-time codes, the
 * nonce and the wallet balance. Most tests call shahkarDone first, and many open a step directly
 * with an intent built from "{}" and a step name instead of tapping the list through tapRow. Paid
 * steps go through the fee screen and the pre-invoice sheet, and a fee the wallet cannot cover
 * goes through the card gateway, whose answer is the static PaymentActivity flag. The later tests
 * check refusals: a wrong national code, birth date or one-time code, and a device with no front
 * camera.
 */
package ir.velvarex.etc.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import com.pelvolor.mpg.ui.PaymentActivity;

import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.ui.digitalProfile.authentication.DigitalProfileAuthenticationActivity;
import ir.velvarex.etc.customview.SetInputViewV2;
import ir.velvarex.etc.ui.digitalProfile.confirmPersonalInformation.DigitalProfileConfirmPersonalInformationActivity;
import ir.velvarex.etc.ui.digitalProfile.confirmSignatureInformation.DigitalProfileConfirmSignatureInformationActivity;
import ir.velvarex.etc.ui.digitalProfile.fee.DigitalProfileFeeActivity;
import ir.velvarex.etc.ui.digitalProfile.mobile.DigitalProfileMobileActivity;
import ir.velvarex.etc.ui.digitalProfile.nationalCode.DigitalProfileNationalCodeActivity;
import ir.velvarex.etc.ui.digitalProfile.personalInformation.PersonalInformationActivity;
import ir.velvarex.etc.ui.digitalProfile.validation.DigitalProfileValidationActivity;

import ir.raldero.mobile.android.sdk.UidSdk;
import ir.raldero.mobile.android.sdk.view.UidLivenessActivity;
import ir.raldero.mobile.android.sdk.view.UidSdkStartActivity;

import org.elvatro.mss.msau.sdk.android.ui.activity.RegistrationPhoneNumActivity;
import org.elvatro.mss.msau.sdk.android.ui.activity.RegistrationPincodeOTPActivity;
import org.elvatro.mss.msau.sdk.util.text.TextUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;



import standin.DigitalProfile;

/** The digital-profile jobs, driven through the digital-profile screens against the stand-in server. */
public class DigitalProfileTest extends ProfileTestBase {
    @Test
    public void mobileCheckThenPersonalInformationThroughTheFee() throws Exception {
        // tapRow(0) returns the intent started by the list's first row, here the mobile check.
        DigitalProfileMobileActivity mobile = open(DigitalProfileMobileActivity.class, tapRow(0));
        ((EditText) mobile.findViewById(R.id.etMobileCode)).setText(NATIONAL_CODE);
        mobile.findViewById(R.id.btnConfirm).performClick();
        // The wait covers both the server creating the profile and its shahkar flag, before the
        // app's stored national code is checked.
        await(() -> profile() != null && profile().shahkar);
        await(() -> NATIONAL_CODE.equals(G.Companion.getPreferenceHelper().getNationalCode()));

        // personal information: fee (covered by the wallet) -> birth date -> national code and image
        Intent feeIntent = tapRow(1);
        assertEquals(DigitalProfileFeeActivity.class.getName(), feeIntent.getComponent().getClassName());
        openHome(USER);                                                   // the home reads the wallet the fee is paid from
        DigitalProfileFeeActivity fee = open(DigitalProfileFeeActivity.class, feeIntent);
        ((CheckBox) fee.findViewById(R.id.cbRules)).setChecked(true);
        fee.findViewById(R.id.btnFee1).performClick();
        DigitalProfileConfirmPersonalInformationActivity confirm = open(DigitalProfileConfirmPersonalInformationActivity.class, awaitNext(fee));
        // The birth date the server holds for NATIONAL_CODE, converted to the picker's calendar by
        // pickBirthDate.
        pickBirthDate(confirm, DigitalProfile.birthDate(NATIONAL_CODE));
        // The click handler is called directly with a null view.
        confirm.digitalProfileConfirmPersonalInformationClicked(null);
        DigitalProfileNationalCodeActivity nationalCode = open(DigitalProfileNationalCodeActivity.class, awaitNext(confirm));
        ((EditText) nationalCode.findViewById(R.id.etNationalCode)).setText("0A12345678");   // the national card's serial
        nationalCode.findViewById(R.id.btnConfirm).performClick();
        PersonalInformationActivity info = open(PersonalInformationActivity.class, awaitNext(nationalCode));
        // After the national-card step, the server has both the person's information and their
        // image.
        assertTrue(profile().personInfo && profile().personImage);
        assertEquals(900_000L, (long) server.walletBalances.get(USER));  // each of the two steps took its fee
        assertEquals("نام 567 خانواده 001", ((TextView) info.findViewById(R.id.tvPersonName)).getText().toString());
    }

    @Test
    public void signatureCodeThenLivenessOpensSignatureInformation() throws Exception {
        shahkarDone();
        // Opens the mobile screen for the signature_information step, with an empty JSON object as
        // its data.
        Intent mobileIntent = DigitalProfileMobileActivity.Companion.createIntent(G.Companion.getAppContext(), "{}", "signature_information");
        DigitalProfileMobileActivity mobile = open(DigitalProfileMobileActivity.class, mobileIntent);
        // Asks the server for a code. The test reads it back from the profile and types it in.
        mobile.digitalProfileResendCodeClicked(null);
        await(() -> profile().otp != null);
        ((EditText) mobile.findViewById(R.id.etMobileCode)).setText(profile().otp);
        mobile.findViewById(R.id.btnConfirm).performClick();
        Intent authIntent = awaitNext(mobile);
        assertEquals(DigitalProfileAuthenticationActivity.class.getName(), authIntent.getComponent().getClassName());

        DigitalProfileAuthenticationActivity auth = open(DigitalProfileAuthenticationActivity.class, authIntent);
        auth.findViewById(R.id.btnConfirm).performClick();
        Intent liveness = awaitNext(auth);
        assertEquals(UidSdkStartActivity.class.getName(), liveness.getComponent().getClassName());
        // the SDK's start screen asks for the camera, then records the liveness video for a result
        shadowOf(auth.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        UidSdkStartActivity start = open(UidSdkStartActivity.class, liveness);
        // The start screen launches the video screen for a result. That intent carries the
        // register id the server issued.
        Intent video = shadowOf(start).getNextStartedActivityForResult().intent;
        assertEquals(profile().uidRegisterId, video.getStringExtra("UID_REGISTER_ID"));
        // After recordLiveness the server has marked the profile identified and holds 4096 bytes
        // of video.
        UidLivenessActivity screen = recordLiveness(video);
        assertTrue(profile().identified);
        assertEquals(4096, profile().livenessVideoBytes);
        // Results are passed back by hand along the chain: first the video screen's code to the
        // start screen, then the start screen's code to the authentication screen.
        shadowOf(start).receiveResult(video, shadowOf(screen).getResultCode(), null);
        // A successful recording turns into RESULT_OK from the start screen.
        assertEquals(Activity.RESULT_OK, shadowOf(start).getResultCode());
        shadowOf(auth).receiveResult(liveness, shadowOf(start).getResultCode(), new Intent());
        // Given that result, the authentication screen starts the signature-information screen,
        // matched here by class name.
        assertEquals("ir.velvarex.etc.ui.digitalProfile.confirmSignatureInformation.DigitalProfileConfirmSignatureInformationActivity",
                awaitNext(auth).getComponent().getClassName());
    }

    @Test
    public void validationCodeShowsTheAccreditation() throws Exception {
        shahkarDone();
        Intent intent = DigitalProfileMobileActivity.Companion.createIntent(G.Companion.getAppContext(), "{}", "validation");
        DigitalProfileMobileActivity mobile = open(DigitalProfileMobileActivity.class, intent);
        mobile.digitalProfileResendCodeClicked(null);
        // This step uses the time-based code totp rather than otp.
        await(() -> profile().totp != null);
        ((EditText) mobile.findViewById(R.id.etMobileCode)).setText(profile().totp);
        mobile.findViewById(R.id.btnConfirm).performClick();
        DigitalProfileValidationActivity validation = open(DigitalProfileValidationActivity.class, awaitNext(mobile));
        RecyclerView rows = validation.findViewById(R.id.rvValidation);
        // Five rows once the accreditation has loaded. The first row's title is the grade label
        // from resources.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);
        assertTrue(profile().accreditation);
        assertEquals(validation.getString(R.string.digital_profile_validation_grade), ((TextView) rows.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void signatureInformationThenSigningDeviceRegistration() throws Exception {
        shahkarDone();
        // The register id a completed liveness would have left on the profile.
        profile().uidRegisterId = "uid-after-liveness";
        Intent intent = DigitalProfileConfirmSignatureInformationActivity.companion.createIntent(G.Companion.getAppContext(), "{}", "signature_information");
        DigitalProfileConfirmSignatureInformationActivity info = open(DigitalProfileConfirmSignatureInformationActivity.class, intent);
        int[] fields = {R.id.setInputViewV2Name, R.id.setInputViewV2FamilyName, R.id.setInputViewV2Job, R.id.setInputViewV2PostalCode, R.id.setInputViewV2Address, R.id.setInputViewV2FixedPhoneNumber};
        String[] values = {"Ali", "Rezaei", "Engineer", "1234567890", "Tehran, Azadi St.", "02112345678"};
        // Fills the six inputs pairwise from fields and values.
        for (int i = 0; i < fields.length; i++) ((SetInputViewV2) info.findViewById(fields[i])).getEditText().setText(values[i]);
        // Province and city lists come from the server, so each pick waits for its list. The city
        // list fills only after a province is chosen.
        info.onClickProvince(null);
        await(() -> !info.provinces.isEmpty());
        info.onSingleItemClick("PROVINCE_LIST", info.provinces.get(0).getName());
        await(() -> !info.cities.isEmpty());
        info.onSingleItemClick("CITY_LIST", info.cities.get(0).getName());
        info.digitalProfileConfirmSignatureInformationClicked(null);
        // the signing SDK has no user yet: the server's nonce goes with its registration by phone
        Intent registration = awaitNext(info);
        // The server has set uid and issued the nonce that the registration intent carries as
        // NONCE_EXTRA.
        assertTrue(profile().uid);
        assertEquals(RegistrationPhoneNumActivity.class.getName(), registration.getComponent().getClassName());
        assertEquals(profile().nonce, registration.getStringExtra("NONCE_EXTRA"));
        RegistrationPhoneNumActivity phone = open(RegistrationPhoneNumActivity.class, registration);
        ((EditText) phone.findViewById(R.id.msisdnEditText)).setText(USER);
        phone.nextStep(null);
        RegistrationPincodeOTPActivity pin = open(RegistrationPincodeOTPActivity.class, awaitNext(phone));   // one step: the nonce stands for the code
        ((EditText) pin.findViewById(R.id.pincodeEditText)).setText("2468");
        ((EditText) pin.findViewById(R.id.pincodeConfirmEditText)).setText("2468");
        // The same four-digit pin goes in both fields. Registering then finishes the pin screen,
        // which the next line waits for.
        pin.finalRegister(null);
        await(pin::isFinishing);
        // back on the signature information, confirming again registers this device for signing
        info.digitalProfileConfirmSignatureInformationClicked(null);
        await(() -> profile().signature);
    }

    /** A fee beyond the wallet goes through the card gateway: unpaid goes no further, paid opens the next step. */
    @Test
    public void feeBeyondTheWalletIsPaidThroughTheGateway() throws Exception {
        shahkarDone();
        // An empty wallet sends the fee through the gateway.
        server.walletBalances.put(USER, 0L);
        Intent feeIntent = tapRow(1);
        // The unpaid run comes first, so the wallet is still 0 when the paid run starts. Both runs
        // reuse the intent from row 1.
        for (boolean paid : new boolean[]{false, true}) {
            DigitalProfileFeeActivity fee = open(DigitalProfileFeeActivity.class, feeIntent);
            ((CheckBox) fee.findViewById(R.id.cbRules)).setChecked(true);
            fee.findViewById(R.id.btnFee1).performClick();
            Fragment[] sheet = new Fragment[1];
            // The same wait as in purchase: the sheet fragment and its view.
            await(() -> (sheet[0] = fee.getSupportFragmentManager().findFragmentByTag("PreInvoiceBottomSheetFragment")) != null && sheet[0].getView() != null);
            sheet[0].requireView().findViewById(R.id.setBtnPurchaseAction).performClick();
            Intent gateway = awaitNext(fee);
            assertEquals(PaymentActivity.class.getName(), gateway.getComponent().getClassName());
            PaymentActivity.paidForTests = paid;
            Robolectric.buildActivity(PaymentActivity.class, gateway).create();
            // Cleared right after create(), so the next run and later tests start unpaid.
            PaymentActivity.paidForTests = false;
            if (paid) {
                Intent next = awaitNext(fee);
                assertEquals(DigitalProfileConfirmPersonalInformationActivity.class.getName(), next.getComponent().getClassName());
                // 0 before the gateway, 100,000 after the card payment.
                assertEquals(100_000L, (long) server.walletBalances.get(USER));   // the card put the fee into the wallet
                DigitalProfileConfirmPersonalInformationActivity confirm = open(DigitalProfileConfirmPersonalInformationActivity.class, next);
                pickBirthDate(confirm, DigitalProfile.birthDate(NATIONAL_CODE));
                confirm.digitalProfileConfirmPersonalInformationClicked(null);
                // The step takes 50,000 of it, leaving 50,000.
                await(() -> server.walletBalances.get(USER) == 50_000L);            // the step took its fee from it
            } else {
                // When unpaid, a dialog appears and no next screen is started.
                awaitDialog();
                assertNull(shadowOf(fee).getNextStartedActivity());
            }
        }
    }

    // ---- rules the screens rest on

    @Test
    public void wrongNationalCodeIsRefusedByTheMobileCheck() throws Exception {
        Intent intent = DigitalProfileMobileActivity.Companion.createIntent(G.Companion.getAppContext(), "{}", "shahkar");
        DigitalProfileMobileActivity mobile = open(DigitalProfileMobileActivity.class, intent);
        ((EditText) mobile.findViewById(R.id.etMobileCode)).setText("0012345678");
        mobile.findViewById(R.id.btnConfirm).performClick();
        await(() -> profile() != null);
        awaitDialog();
        assertFalse(profile().shahkar);
        // Ten equal digits fail validNationalCode.
        assertFalse(DigitalProfile.validNationalCode("1111111111"));
    }

    /** A device without a front camera can't record the liveness video: the SDK answers 2 (camera not supported). */
    @Test
    public void livenessWithoutFrontCameraEndsAsUnsupported() throws Exception {
        shahkarDone();
        profile().uidRegisterId = "uid-before-liveness";
        // The camera permission is granted so the start screen goes on to the video screen. The
        // failure then comes only from the missing front camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The start intent is built by the SDK from the register id.
        UidSdkStartActivity start = open(UidSdkStartActivity.class, UidSdk.getUidIntent(G.Companion.getAppContext(), profile().uidRegisterId, null));
        UidLivenessActivity screen = open(UidLivenessActivity.class, shadowOf(start).getNextStartedActivityForResult().intent);
        // errorShown is set once the screen has shown its error dialog.
        await(() -> screen.errorShown.get());
        assertEquals(2, shadowOf(screen).getResultCode());
        // The dialog's message is checked by its opening words.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString().startsWith("دوربین دستگاه شما"));
        assertTrue(profile().livenessSession != null && screen.cameraManager == null);   // connected, but no camera to record with
    }

    @Test
    public void wrongBirthDateIsRefused() throws Exception {
        shahkarDone();
        Intent intent = DigitalProfileConfirmPersonalInformationActivity.launcher.createIntent(G.Companion.getAppContext(), "{}", "personal_information");
        DigitalProfileConfirmPersonalInformationActivity confirm = open(DigitalProfileConfirmPersonalInformationActivity.class, intent);
        // No date has been picked yet, so the click sends nothing.
        confirm.digitalProfileConfirmPersonalInformationClicked(null);   // no date picked yet: nothing is sent
        // The server refuses this date, so personInfo stays false and no next screen starts.
        pickBirthDate(confirm, "1999-12-31");
        confirm.digitalProfileConfirmPersonalInformationClicked(null);
        awaitDialog();
        assertFalse(profile().personInfo);
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    @Test
    public void wrongOneTimeCodeIsRefused() throws Exception {
        shahkarDone();
        Intent intent = DigitalProfileMobileActivity.Companion.createIntent(G.Companion.getAppContext(), "{}", "signature_information");
        DigitalProfileMobileActivity mobile = open(DigitalProfileMobileActivity.class, intent);
        mobile.digitalProfileResendCodeClicked(null);
        await(() -> profile().otp != null);
        ((EditText) mobile.findViewById(R.id.etMobileCode)).setText("1");
        mobile.findViewById(R.id.btnConfirm).performClick();
        awaitDialog();
        assertTrue(profile().otp != null);
        assertNull(shadowOf(mobile).getNextStartedActivity());
    }

    /** The date picker's answer for a Gregorian yyyy-MM-dd day (the picker works in the Jalali calendar). */
    static void pickBirthDate(DigitalProfileConfirmPersonalInformationActivity confirm, String gregorian) {
        // p holds the year, month and day strings; for example, "1999-12-31" gives "1999", "12"
        // and "31".
        String[] p = gregorian.split("-");
        // toJalali returns the year, month and day in that order, with months counted from 1.
        int[] j = TextUtils.toJalali(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        // onDateSet takes a zero-based month, as DatePickerDialog does, hence the −1: Jalali month
        // 10 is passed as 9. The picker view argument is null.
        confirm.onDateSet(null, j[0], j[1] - 1, j[2]);
    }
}

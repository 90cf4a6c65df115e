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

import androidx.recyclerview.widget.RecyclerView;


import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.ui.digitalProfile.authentication.DigitalProfileAuthenticationActivity;
import ir.velvarex.etc.ui.digitalProfile.confirmPersonalInformation.DigitalProfileConfirmPersonalInformationActivity;
import ir.velvarex.etc.ui.digitalProfile.fee.DigitalProfileFeeActivity;
import ir.velvarex.etc.ui.digitalProfile.mobile.DigitalProfileMobileActivity;
import ir.velvarex.etc.ui.digitalProfile.nationalCode.DigitalProfileNationalCodeActivity;
import ir.velvarex.etc.ui.digitalProfile.personalInformation.PersonalInformationActivity;
import ir.velvarex.etc.ui.digitalProfile.validation.DigitalProfileValidationActivity;

import ir.raldero.mobile.android.sdk.view.UidSdkStartActivity;

import org.elvatro.mss.msau.sdk.util.text.TextUtils;
import org.junit.Test;


import standin.DigitalProfile;

/** The digital-profile jobs (issue 8), driven through the digital-profile screens against the stand-in server. */
public class DigitalProfileTest extends ProfileTestBase {

    @Test
    public void job1_mobileCheckThenPersonalInformationThroughTheFee() throws Exception {
        DigitalProfileMobileActivity mobile = open(DigitalProfileMobileActivity.class, tapRow(0));
        ((EditText) mobile.findViewById(R.id.etMobileCode)).setText(NATIONAL_CODE);
        mobile.findViewById(R.id.btnConfirm).performClick();
        await(() -> profile() != null && profile().shahkar);
        await(() -> NATIONAL_CODE.equals(G.Companion.getPreferenceHelper().getNationalCode()));

        // personal information: fee (covered by the wallet) -> birth date -> national code and image
        Intent feeIntent = tapRow(1);
        assertEquals(DigitalProfileFeeActivity.class.getName(), feeIntent.getComponent().getClassName());
        G.Companion.getPreferenceHelper().setCurrentBalance(server.walletBalances.get(USER));
        DigitalProfileFeeActivity fee = open(DigitalProfileFeeActivity.class, feeIntent);
        ((CheckBox) fee.findViewById(R.id.cbRules)).setChecked(true);
        fee.findViewById(R.id.btnFee1).performClick();
        DigitalProfileConfirmPersonalInformationActivity confirm = open(DigitalProfileConfirmPersonalInformationActivity.class, awaitNext(fee));
        pickBirthDate(confirm, DigitalProfile.birthDate(NATIONAL_CODE));
        confirm.digitalProfileConfirmPersonalInformationClicked(null);
        DigitalProfileNationalCodeActivity nationalCode = open(DigitalProfileNationalCodeActivity.class, awaitNext(confirm));
        ((EditText) nationalCode.findViewById(R.id.etNationalCode)).setText("0A12345678");   // the national card's serial
        nationalCode.findViewById(R.id.btnConfirm).performClick();
        PersonalInformationActivity info = open(PersonalInformationActivity.class, awaitNext(nationalCode));
        assertTrue(profile().personInfo && profile().personImage);
        assertEquals("نام 567 خانواده 001", ((TextView) info.findViewById(R.id.tvPersonName)).getText().toString());
    }

    @Test
    public void job1_signatureCodeThenLivenessOpensSignatureInformation() throws Exception {
        shahkarDone();
        Intent mobileIntent = DigitalProfileMobileActivity.Companion.createIntent(G.Companion.getAppContext(), "{}", "signature_information");
        DigitalProfileMobileActivity mobile = open(DigitalProfileMobileActivity.class, mobileIntent);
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
        Intent video = shadowOf(start).getNextStartedActivityForResult().intent;
        assertEquals(profile().uidRegisterId, video.getStringExtra("UID_REGISTER_ID"));
        shadowOf(start).receiveResult(video, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(start).getResultCode());
        shadowOf(auth).receiveResult(liveness, Activity.RESULT_OK, new Intent());
        assertEquals("ir.velvarex.etc.ui.digitalProfile.confirmSignatureInformation.DigitalProfileConfirmSignatureInformationActivity",
                awaitNext(auth).getComponent().getClassName());
    }

    @Test
    public void job1_validationCodeShowsTheAccreditation() throws Exception {
        shahkarDone();
        Intent intent = DigitalProfileMobileActivity.Companion.createIntent(G.Companion.getAppContext(), "{}", "validation");
        DigitalProfileMobileActivity mobile = open(DigitalProfileMobileActivity.class, intent);
        mobile.digitalProfileResendCodeClicked(null);
        await(() -> profile().totp != null);
        ((EditText) mobile.findViewById(R.id.etMobileCode)).setText(profile().totp);
        mobile.findViewById(R.id.btnConfirm).performClick();
        DigitalProfileValidationActivity validation = open(DigitalProfileValidationActivity.class, awaitNext(mobile));
        RecyclerView rows = validation.findViewById(R.id.rvValidation);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);
        assertTrue(profile().accreditation);
        assertEquals(validation.getString(R.string.digital_profile_validation_grade), ((TextView) rows.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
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
        assertFalse(DigitalProfile.validNationalCode("1111111111"));
    }

    @Test
    public void wrongBirthDateIsRefused() throws Exception {
        shahkarDone();
        Intent intent = DigitalProfileConfirmPersonalInformationActivity.launcher.createIntent(G.Companion.getAppContext(), "{}", "personal_information");
        DigitalProfileConfirmPersonalInformationActivity confirm = open(DigitalProfileConfirmPersonalInformationActivity.class, intent);
        confirm.digitalProfileConfirmPersonalInformationClicked(null);   // no date picked yet: nothing is sent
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
        String[] p = gregorian.split("-");
        int[] j = TextUtils.toJalali(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        confirm.onDateSet(null, j[0], j[1] - 1, j[2]);
    }
}

package ir.velvarex.etc.profile;


import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import ir.velvarex.etc.AppTest;
import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.ui.digitalProfile.main.DigitalProfileActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import standin.DigitalProfile;

/** Shared by the digital-profile and mobile-signature tests: a logged-in user, the stand-in server, waiting for screens. */
public abstract class ProfileTestBase extends AppTest {
    static final String USER = "09121112233";
    static final String NATIONAL_CODE = "0012345679";

    @Before
    public void logIn() {
        String token = "profile-" + System.nanoTime();
        server.accessTokens.put(token, USER);
        G.Companion.getPreferenceHelper().setToken(token);
        G.Companion.getPreferenceHelper().setAccessToken(token);
        G.Companion.getPreferenceHelper().setMobile(USER);
        DigitalProfile.PROFILES.clear();
        server.walletBalances.put(USER, 1_000_000L);
    }

    /** Waits for the server's answer shown in a dialog (not a loading or progress dialog). */
    static void awaitDialog() throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof SetLoadingDialog)
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
    }

    DigitalProfile.Profile profile() {
        return DigitalProfile.PROFILES.get(USER);
    }

    /** Opens the profile list and taps its row (0 mobile/shahkar, 1 personal information); the list then goes to the back stack. */
    Intent tapRow(int row) throws InterruptedException {
        ActivityController<DigitalProfileActivity> screen = Robolectric.buildActivity(DigitalProfileActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.rvDigitalProfile);
        await(() -> list.getChildCount() == 2);
        list.getChildAt(row).findViewById(R.id.cvRoot).performClick();
        Intent next = awaitNext(screen.get());
        screen.pause().stop();
        return next;
    }

    /** A user whose mobile already passed the shahkar check. */
    void shahkarDone() {
        DigitalProfile.Profile p = new DigitalProfile.Profile();
        p.nationalCode = NATIONAL_CODE;
        p.shahkar = true;
        DigitalProfile.PROFILES.put(USER, p);
        G.Companion.getPreferenceHelper().setNationalCode(NATIONAL_CODE);
    }

}

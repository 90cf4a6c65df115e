/*
 * Shows the about screen. onCreate sets up the activity and layout, then setupVersion builds a
 * SocialLinkOpener, which fills the version header and later opens Instagram, Telegram or the
 * website when the matching button handler runs. Views are found through a per-activity id cache.
 * The click handlers depend on setupVersion having assigned aboutController, and they throw an
 * uninitialized-property exception if it has not.
 */
package ir.velvarex.etc.ui.aboutus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.SocialLinkOpener;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;

import java.util.HashMap;

public final class AboutUsActivity extends AppCompatActivity {
    /**
     * Static factory that other screens can use to build the intent that starts this activity.
     */
    public static final AboutUsIntentFactory companion = new AboutUsIntentFactory(null);
    public HashMap _$_findViewCache;
    public SocialLinkOpener aboutController;

    public static final class AboutUsIntentFactory {
        public AboutUsIntentFactory() {
        }

        /**
         * The marker argument is ignored and the call delegates to the no-argument constructor,
         * which is why the static field can pass null.
         */
        public AboutUsIntentFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent newIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, AboutUsActivity.class);
        }
    }

    /**
     * Returns the view for an id and calls findViewById only on the first request for each id,
     * caching the result in a map that is created on first use. A null result is cached too, but
     * only non-null hits return early, so a missing view is looked up again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_about_us);
        // setupVersion must run after setContentView because it looks up tvVersion in the inflated
        // layout.
        setupVersion();
    }

    public final void setupVersion() {
        // The controller is assigned before the view lookup, so the click handlers still have it
        // if setting the text fails afterwards. Such failures are only logged, and the screen
        // stays open.
        try {
            this.aboutController = new SocialLinkOpener(this);
            TextView tvVersion = (SetTextView) _$_findCachedViewById(R.id.tvVersion);
            SocialLinkOpener socialLinkOpener = this.aboutController;
            if (socialLinkOpener != null) {
                tvVersion.setText(socialLinkOpener.buildHeaderText());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("aboutController");
                throw null;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.error_generuing_version), e, null, 8, null);
        }
    }

    /**
     * Each social handler logs the click and forwards it to the matching SocialLinkOpener method.
     * The view argument is only null-checked and is otherwise unused.
     */
    public final void onGotInstagramClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Log.d("AboutUsActivity", "onGotInstagramClicked: ");
        SocialLinkOpener socialLinkOpener = this.aboutController;
        if (socialLinkOpener != null) {
            socialLinkOpener.openInstagram();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("aboutController");
            throw null;
        }
    }

    public final void onGoToTelegramClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Log.d("AboutUsActivity", "onGoToTelegramClicked: ");
        SocialLinkOpener socialLinkOpener = this.aboutController;
        if (socialLinkOpener != null) {
            socialLinkOpener.openTelegram();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("aboutController");
            throw null;
        }
    }

    public final void onGoToWebSiteClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Log.d("AboutUsActivity", "onGoToWebSiteClicked: ");
        SocialLinkOpener socialLinkOpener = this.aboutController;
        if (socialLinkOpener != null) {
            socialLinkOpener.openWebsite();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("aboutController");
            throw null;
        }
    }

    /**
     * Delegates to onBackPressed, so tapping this view behaves the same as the system back action.
     */
    public final void onBackClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Log.d("AboutUsActivity", "onBackClicked: ");
        onBackPressed();
    }
}

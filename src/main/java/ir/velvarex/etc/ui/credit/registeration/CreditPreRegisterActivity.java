/*
 * Shows the introductory screen for credit registration, then either moves on to the registration
 * screen or opens a web page with more information. onCreate runs the shared activity setup and
 * inflates the layout before initialize fills in the toolbar, so every view lookup runs after
 * setContentView. The two click handlers take a View argument they never read, and each one
 * catches and logs its own exceptions instead of letting them propagate.
 */
package ir.velvarex.etc.ui.credit.registeration;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.utlility.ExtensionsKt;

import java.util.HashMap;

public final class CreditPreRegisterActivity extends AppCompatActivity {
    /**
     * Maps view ids to views found by _$_findCachedViewById; it stays null until the first lookup
     * creates it.
     */
    public HashMap _$_findViewCache;
    /**
     * Shared entry point that builds the Intent other screens use to open this activity.
     */
    public static final Companion companion = new Companion(null);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_credit_pre_register);
        initialize();
    }

    public final void initialize() {
        try {
            setupViews();
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditPreRegisterActivity_initialize_Exception), ex, null, 8, null);
        }
    }

    /**
     * Hides the wallet block, then sets the page icon and title and wires the back arrow; an
     * exception at any step skips the steps after it and is only logged.
     */
    public final void setupViews() {
        try {
            RelativeLayout rlWallet = (RelativeLayout) _$_findCachedViewById(R.id.rlWallet);
            Intrinsics.checkNotNullExpressionValue(rlWallet, "rlWallet");
            ExtensionsKt.gone(rlWallet);
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_page_credit_authentication);
            SetTextView tvPageName = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            Intrinsics.checkNotNullExpressionValue(tvPageName, "tvPageName");
            tvPageName.setText(getString(R.string.credit_main_activity_setup_toolbar_label));
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    CreditPreRegisterActivity.this.onBackPressed();
                }
            });
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditPreRegisterActivity_onClick_Exception), ex, null, 8, null);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Needs a non-null context and adds no extras, so the screen always starts from the same
         * state.
         */
        public final Intent newIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, CreditPreRegisterActivity.class);
        }
    }

    /**
     * Calling finish after starting the registration screen removes this screen from the back
     * stack, so pressing back there does not return here.
     */
    public final void preRegisterActivationClicked(View view) {
        try {
            startActivity(CreditRegisterActivity.Companion.createIntent(this));
            finish();
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditPreRegisterActivity_preRegisterActivationClicked_Exception), ex, null, 8, null);
        }
    }

    /**
     * Opens the page with the standard VIEW action; if no installed app can handle it,
     * startActivity throws and the error is only logged.
     */
    public final void preRegisterMoreInfoClicked(View view) {
        try {
            Intent i = new Intent("android.intent.action.VIEW", Uri.parse("https://lender.example/"));
            startActivity(i);
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditPreRegisterActivity_preRegisterMoreInfoClicked_Exception), ex, null, 8, null);
        }
    }

    /**
     * A missing id caches null, so each later call for that id misses the cache and calls
     * findViewById again.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}

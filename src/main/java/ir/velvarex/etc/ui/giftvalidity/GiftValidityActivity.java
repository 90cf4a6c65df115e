/*
 * Screen for redeeming a gift code. onCreate inflates the layout, fills the shared toolbar and
 * creates the GiftController that submitGiftCode later hands a checked code to. onConfirmClicked
 * runs submitGiftCode, which reads the code from the input view, shows an alert for an empty or
 * wrong-length code and otherwise calls redeem. Views are fetched through _$_findCachedViewById,
 * so each found id is resolved once per activity instance.
 */
package ir.velvarex.etc.ui.giftvalidity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.GiftController;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetInputViewV2;
import ir.velvarex.etc.customview.SetTextView;

import java.util.HashMap;

/**
 * fa:صفحه شارژکارت هدیه
 */
public final class GiftValidityActivity extends AppCompatActivity{
    /**
     * Shared entry point for building the Intent that opens this screen; the DefaultConstructorMarker argument is
     * ignored.
     */
    public static final Launcher Companion = new Launcher(null);
    /**
     * Set in initGiftController; if that failed, submitGiftCode reaches Intrinsics.throwUninitializedPropertyAccessException and the throw, which
     * its own catch logs instead of redeeming.
     */
    public GiftController giftController;
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        // setContentView must run before bindToolbar and initGiftController, because both look up
        // views from this layout and findViewById finds nothing before it.
        setContentView(R.layout.activity_gift_validity);
        bindToolbar();
        initGiftController();
    }

    public final void bindToolbar() {
        Log.d("GiftValidityActivity", "bindToolbar: ");
        ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_page_gift_validity);
        SetTextView tvPageName = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
        Intrinsics.checkNotNullExpressionValue(tvPageName, "tvPageName");
        tvPageName.setText(getString(R.string.GiftValidityActivity_bindToolbar_Exception));
        // ivBack is used as a plain View, so any view type with this id works; a click goes
        // through onBackPressed, the same path as the system back action.
        _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                GiftValidityActivity.this.onBackPressed();
            }
        });
        SetTextView tvWalletDeposit = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
        Intrinsics.checkNotNullExpressionValue(tvWalletDeposit, "tvWalletDeposit");
        ActivityHelper.bindWalletDeposit(this, tvWalletDeposit);
    }

    /**
     * Takes a View so it can serve as a click handler; the view is only passed to Intrinsics.checkNotNullParameter.
     */
    public final void onConfirmClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Log.d("GiftValidityActivity", "onConfirmClicked: ");
        submitGiftCode();
    }

    public final void initGiftController() {
        try {
            // The controller is created before the gravity call, so if its constructor throws, the
            // input keeps its default gravity and giftController stays null.
            giftController = new GiftController(this);
            ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2GiftCode)).setEditTextGravity(Gravity.LEFT);
        } catch (Exception e) {
            // Errors are only logged; the screen stays open without a controller.
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.GiftValidityActivity_initGiftController_Exception), e, null, 8, null);
        }
    }

    public final void submitGiftCode() {
        try {
            // The text is taken as typed, with no trimming, so spaces count toward the length
            // check below.
            String giftCode = ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2GiftCode)).getEditText().getText().toString();
            if (Intrinsics.areEqual(giftCode, "")) {
                AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.GiftValidityActivity_submitGiftCode2_Exception), null, null, 24, null);
            } else if (giftCode.length() != 7) {
                AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.GiftValidityActivity_submitGiftCode3_Exception), null, null, 24, null);
            } else {
                // Read into a local so the null check and the redeem call see the same reference.
                GiftController giftController2 = this.giftController;
                if (giftController2 != null) {
                    giftController2.redeem(giftCode);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("giftController");
                    throw null;
                }
            }
        } catch (Exception e) {
            // An exception from the input lookup or from redeem ends here and is only logged; this
            // path shows nothing to the user.
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.GiftValidityActivity_submitGiftCode_Exception), e, null, 8, null);
        }
    }

    // Looks up views by id once and caches them.
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        // A null from findViewById is stored as well, but a stored null reads the same as a miss,
        // so an absent id is searched again on every call.
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    public static final class Launcher {

        public Launcher() {
        }

        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The Intent carries no extras; the screen reads no input from its caller.
            return new Intent(context, GiftValidityActivity.class);
        }
    }
}

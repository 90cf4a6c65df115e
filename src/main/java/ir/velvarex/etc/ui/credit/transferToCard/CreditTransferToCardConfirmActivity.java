/*
 * Shows the confirmation screen after a card transfer. It sets up the shared header, checks the
 * customer-info extra in its launch intent, and closes when the confirm button is pressed. Its
 * intent comes from Companion.createIntent, whose bundle keys carry this class's own prefix rather
 * than the transfer screen's keys.
 */
package ir.velvarex.etc.ui.credit.transferToCard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;

import java.util.HashMap;

/**
 * Confirmation activity for credit transfer to card
 */
public final class CreditTransferToCardConfirmActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        this.setContentView(R.layout.activity_credit_transfer_to_card_confirm);
        this.initialize();
    }

    /**
     * Runs header, intent, content and footer setup in that order. Each step catches and logs its
     * own exceptions, so one failure does not stop the others.
     */
    public final void initialize() {
        try {
            this.setupHeader();
            this.readCustomerInfoFromIntent();
            this.setupContent();
            this.setupFooter();
        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "", 
                    AppUtils.INSTANCE.getString(R.string.CreditTransferToCardConfirmActivity_initialize_Exception), 
                    e, 
                    null,
                    8,
                    null
            );
        }
    }

    public final void setupHeader() {
        try {
            ((ImageView)this._$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_page_credit_transfer_to_card);
            SetTextView pageName = (SetTextView)this._$_findCachedViewById(R.id.tvPageName);
            pageName.setText(this.getString(R.string.credit_transfer_to_card_confirm_activity_setup_header_label));
            this._$_findCachedViewById(R.id.ivBack).setOnClickListener(view -> {
                this.onBackPressed();
            });
            SetTextView walletDeposit = (SetTextView)this._$_findCachedViewById(R.id.tvWalletDeposit);
            ActivityHelper.bindWalletDeposit(this, walletDeposit);
        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "", 
                    AppUtils.INSTANCE.getString(R.string.CreditTransferToCardConfirmActivity_setupHeader_Exception), 
                    e, 
                    null,
                    8,
                    null
            );
        }
    }

    /**
     * Looks in the nested bundle written by createIntent. A key that is present but holds null
     * makes checkNotNull throw, and the catch logs it.
     */
    public final void readCustomerInfoFromIntent() {
        try {
            Bundle bundle = null;
            if (this.getIntent().getBundleExtra("CreditTransferToCardConfirmActivity_BUNDLE_KEY") != null) {
                bundle = this.getIntent().getBundleExtra("CreditTransferToCardConfirmActivity_BUNDLE_KEY");
                if (bundle != null && bundle.containsKey("CreditTransferToCardConfirmActivity_customerInfoJson")) {
                    Intrinsics.checkNotNull(bundle.getString("CreditTransferToCardConfirmActivity_customerInfoJson"));
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "", 
                    AppUtils.INSTANCE.getString(R.string.CreditTransferToCardConfirmActivity_readCustomerInfoFromIntent_Exception), 
                    e, 
                    null,
                    8,
                    null
            );
        }
    }

    public final void setupContent() {
    }

    public final void setupFooter() {
    }

    /**
     * Only logs and finishes. The transfer screen finished itself when it opened this one, so it
     * is not what appears next.
     */
    public final void creditTransferToCardConfirmClicked(View view) {
        try {
            AppLogger.INSTANCE.debug("CreditTransferToCardConfirmActivity creditTransferToCardConfirmClicked ...");
            this.finish();
        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "", 
                    AppUtils.INSTANCE.getString(R.string.CreditTransferToCardConfirmActivity_creditTransferToCardConfirmClicked_Exception), 
                    e, 
                    null,
                    8,
                    null
            );
        }
    }

    /**
     * Uses the same per-id cache as the transfer screen, so a view that is not found is looked up
     * again on every call.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View next = (View)this._$_findViewCache.get(viewId);
        if (next == null) {
            next = this.findViewById(viewId);
            this._$_findViewCache.put(viewId, next);
        }

        return next;
    }

    public HashMap _$_findViewCache;
    public static final CreditTransferToCardConfirmActivity.Companion launcher = new CreditTransferToCardConfirmActivity.Companion((DefaultConstructorMarker)null);

    public static final class Companion {
        /**
         * These keys must match the ones readCustomerInfoFromIntent looks up.
         * CreditTransferToCardActivity.openConfirmScreen builds its intent through this method.
         */
        public final Intent createIntent(Context context, String customerInfoJson) {
            Bundle bundle = new Bundle();
            bundle.putString("CreditTransferToCardConfirmActivity_customerInfoJson", customerInfoJson);
            
            Intent intent = new Intent(context, CreditTransferToCardConfirmActivity.class);
            intent.putExtra("CreditTransferToCardConfirmActivity_BUNDLE_KEY", bundle);
            return intent;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}

/*
 * Lists the bill types in a RecyclerView and, when one is tapped, maps its string resource id to a
 * bill-type id and opens BillEstelaamActivity with a shared-element transition; a separate handler
 * opens BillEstelaamWithIdActivity instead. onCreate builds the list and the toolbar, then
 * observes the loading flag of the view model held in BillCache. A true value from that flag marks
 * the cached model as refreshing and closes this screen. Four click handlers show SetDialog
 * variants whose confirm and cancel callbacks only log. Views are looked up through a per-instance
 * map from id to View.
 */
package ir.velvarex.etc.ui.bills;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.BillCache;
import com.google.sgom2.UserBillsViewModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.sgom2.DialogModel;
import kotlin.jvm.internal.Intrinsics;
import com.google.sgom2.ServiceListAdapter2;
import com.google.sgom2.SetDialog;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetButton;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.utlility.SetServiceItemDecoration;
import ir.velvarex.etc.utlility.Utils;

import java.util.HashMap;

public final class BillAdditionActivity extends AppCompatActivity implements SetDialog.ConfirmClickListener, SetDialog.CancelClickListener {

    /**
     * Single holder for createIntent, so callers write
     * BillAdditionActivity.Companion.createIntent(context).
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        /**
         * Delegates to the no-argument constructor; the marker argument is ignored, and the one
         * call shown passes null.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Builds an explicit intent with no extras; a null context makes checkNotNullParameter
         * throw before the intent is built.
         */
        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, BillAdditionActivity.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        // The layout must be set before bindBillsTypeAdapter and setupToolbar, since both resolve
        // views from it through _$_findCachedViewById.
        setContentView(R.layout.activity_bill_addition);

        bindBillsTypeAdapter();
        setupToolbar();
        observeWalletBalance();

    }

    /**
     * Fills the toolbar views: icon, title, a back arrow that calls onBackPressed so it behaves
     * like system back, and the wallet deposit text, which ActivityHelper fills.
     */
    public final void setupToolbar() {
        ImageView ivPageIcon = (ImageView) _$_findCachedViewById(R.id.ivPageIcon);
        ivPageIcon.setImageResource(R.drawable.ic_page_bill_addition);

        SetTextView tvPageName = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
        Intrinsics.checkNotNullExpressionValue(tvPageName, "tvPageName");
        tvPageName.setText(getString(R.string.bill_addition_activity_setup_toolbar_title));

        _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                BillAdditionActivity.this.onBackPressed();
            }
        });
        SetTextView tvWalletDeposit = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
        Intrinsics.checkNotNullExpressionValue(tvWalletDeposit, "tvWalletDeposit");
        ActivityHelper.bindWalletDeposit(this, tvWalletDeposit);
    }

    /**
     * Registers the selection observer before submitting the items, then wires the adapter and a 3
     * dp spacing decoration converted to pixels. The adapter reports a tapped item through
     * getSelectedItem2 as an Integer that openBillEstelaamActivity treats as a string resource id.
     */
    public final void bindBillsTypeAdapter() {
        Log.d("BillAdditionActivity", "bindBillsTypeAdapter: ");

        ServiceListAdapter2 adapter = new ServiceListAdapter2(this);

        // Observing with this activity as owner ties delivery to its lifecycle, so a selection
        // emitted while the activity is stopped reaches the observer only once it is started
        // again.
        adapter.getSelectedItem2().observe(this, new Observer<Integer>() {
            @Override
            public final void onChanged(Integer billTypeSelected) {
                BillAdditionActivity.onBillTypeSelected(BillAdditionActivity.this, billTypeSelected);
            }
        });

        RecyclerView rcvBillsType = (RecyclerView) _$_findCachedViewById(R.id.rcvBillsType);
        Intrinsics.checkNotNullExpressionValue(rcvBillsType, "rcvBillsType");
        rcvBillsType.setAdapter(adapter);

        ((RecyclerView) _$_findCachedViewById(R.id.rcvBillsType)).addItemDecoration(new SetServiceItemDecoration(Utils.INSTANCE.convertDpToPixels(3.0f, this)));

        Utils UtilsInstance = Utils.INSTANCE;
        adapter.submitItems(UtilsInstance.createAndReturnBillsTypeDataSet());

    }

    /**
     * Static bridge used by the observer; the Integer from the LiveData is unboxed into an int
     * here.
     */
    public static final void onBillTypeSelected(BillAdditionActivity activity, int billTypeSelected) {
        activity.openBillEstelaamActivity(billTypeSelected);
    }

    /**
     * Converts the selected bill string id into the bill-type id that BillEstelaamActivity expects
     * and starts it. Example: a tap on the gas bill item delivers R.string.gas_bill, the switch
     * picks R.string.bill_type_3, and BillEstelaamActivity later turns that into bill kind 3.
     */
    public final void openBillEstelaamActivity(int billTypeSelected) {
        Log.d("BillAdditionActivity", "openBillEstelaamActivity: ");

        // The shared element is the payment-with-id button, and the transition name comes from a
        // string resource; the target screen's view must carry the same transition name for the
        // animation to link them.
        ActivityOptionsCompat transitionOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(this, (SetButton) _$_findCachedViewById(R.id.setButtonPaymentWithId), getString(R.string.BillAdditionActivity_openBillEstelaamActivity_Exception));
        Intrinsics.checkNotNullExpressionValue(transitionOptions, "ActivityOptionsCompat\n  \u2026nt_with_id)\n            )");

        // An id with no matching case leaves billType at 0, and that 0 is still passed to
        // createIntent.
        int billType = 0;
        switch (billTypeSelected) {
            case R.string.water_bill:
                billType = R.string.bill_type_1;
                break;
            case R.string.electric_bill:
                billType = R.string.bill_type_2;
                break;
            case R.string.gas_bill:
                billType = R.string.bill_type_3;
                break;
            case R.string.tel_bill:
                billType = R.string.bill_type_4;
                break;
            case R.string.simcard_bill:
                billType = R.string.bill_type_5;
                break;
        }

        Intent createIntent = BillEstelaamActivity.Companion.createIntent(this, billType);
        android.os.Bundle bundle = transitionOptions.toBundle();
        startActivity(createIntent, bundle);

    }

    /**
     * Opens the bill-by-id screen with an empty string argument, using the wallet layout rlWallet
     * as the shared element.
     */
    public final void onPayWithIdClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Log.d("BillAdditionActivity", "onPayWithIdClicked: ");
        ActivityOptionsCompat transitionOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(this, (RelativeLayout) _$_findCachedViewById(R.id.rlWallet), getString(R.string.BillAdditionActivity_onPayWithIdClicked_Exception));

        Intent createIntent = BillEstelaamWithIdActivity.Factory.createIntent(this, "");
        android.os.Bundle bundle = transitionOptions.toBundle();
        startActivity(createIntent, bundle);

    }

    /**
     * The ALERT and SUCCESS handlers pass true as the last DialogModel argument and register a
     * cancel listener; the ERROR and INFO handlers pass false and register only the confirm
     * listener.
     */
    public final void onAlertClicked(View viw) {
        Intrinsics.checkNotNullParameter(viw, "viw");
        DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ALERT, getString(R.string.bill_addition_activity_on_alert_clicked_message_2), getString(R.string.bill_addition_activity_on_alert_clicked_message), null, null, null, true);
        SetDialog setDialog = new SetDialog(this);
        setDialog.setConfirmListener(this);
        setDialog.setCancelListener(this);
        setDialog.setModel(dialogModel);
        setDialog.create();
        // All four dialog handlers keep the same order: listeners and model are set first, then
        // create, applyModel and show.
        setDialog.applyModel();
        setDialog.show();
    }

    public final void onErrorClicked(View viwe) {
        Intrinsics.checkNotNullParameter(viwe, "viwe");
        // The second text reuses the alert handler's message string.
        DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ERROR, getString(R.string.bill_addition_activity_on_error_clicked_message), getString(R.string.bill_addition_activity_on_alert_clicked_message), null, null, null, false);
        SetDialog setDialog = new SetDialog(this);
        setDialog.setConfirmListener(this);
        setDialog.setModel(dialogModel);
        setDialog.create();
        setDialog.applyModel();
        setDialog.show();
    }

    public final void onInfoClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        DialogModel dialogModel = new DialogModel(DialogModel.DialogType.INFORMATION, getString(R.string.bill_addition_activity_on_info_clicked_message_2), getString(R.string.bill_addition_activity_on_info_clicked_message), null, null, null, false);
        SetDialog setDialog = new SetDialog(this);
        setDialog.setModel(dialogModel);
        setDialog.setConfirmListener(this);
        setDialog.create();
        setDialog.applyModel();
        setDialog.show();
    }

    public final void onSuccessClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        DialogModel dialogModel = new DialogModel(DialogModel.DialogType.SUCCESS, getString(R.string.bill_addition_activity_on_success_clicked_message_2), getString(R.string.bill_addition_activity_on_success_clicked_message), null, null, null, true);
        SetDialog setDialog = new SetDialog(this);
        setDialog.setConfirmListener(this);
        setDialog.setCancelListener(this);
        setDialog.setModel(dialogModel);
        setDialog.create();
        setDialog.applyModel();
        setDialog.show();
    }

    /**
     * Despite the name, this observes the loading flag of the UserBillsViewModel held in BillCache.
     * When the cache returns null, nothing is observed and nothing is reset.
     */
    public final void observeWalletBalance() {
        try {
            // The cache is read twice and each read is null-checked on its own. An exception from
            // either read or from the observer registration is logged instead of escaping
            // onCreate.
            UserBillsViewModel billViewModel = BillCache.getViewModel();
            if (billViewModel != null) {
                LiveData isLoading = billViewModel.getIsLoading();
                if (isLoading != null) {
                    // Registered during onCreate; LiveData delivers values only once the activity
                    // is started, and onFinishSignal then runs on every change while the activity
                    // stays active.
                    isLoading.observe(this, new Observer<Boolean>() {
                        @Override
                        public final void onChanged(Boolean it) {
                            BillAdditionActivity.onFinishSignal(BillAdditionActivity.this, it);
                        }
                    });
                }
            }
            UserBillsViewModel billViewModel2 = BillCache.getViewModel();
            if (billViewModel2 != null) {
                // Resets the cached model's loading flag to false once the observer is in place; a
                // null cache skips this step.
                billViewModel2.setIsLoading(false);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BillAdditionActivity_billAdditionInitial_Exception), e, null, 8, null);
        }
    }

    /**
     * Static bridge used by the observer; the Boolean from the LiveData is unboxed here.
     */
    public static final void onFinishSignal(BillAdditionActivity activity, boolean it) {
        activity.finishOnSuccess(it);
    }

    /**
     * Only a true signal acts: it sets the cached view model's refreshing flag to true, when that
     * model exists, and then finishes this activity. A false signal is only logged, and a failure
     * is logged without finishing.
     */
    public final void finishOnSuccess(boolean data) {
        try {
            AppLogger.INSTANCE.debug("BillAdditionActivity observerFinishBillAdditionActivity data = " + data);
            if (data) {
                UserBillsViewModel billViewModel = BillCache.getViewModel();
                if (billViewModel != null) {
                    billViewModel.setIsRefreshing(data);
                }
                finish();
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BillAdditionActivity_observerFinishBillAdditionActivity_Exception), e, null, 8, null);
        }
    }

    @Override
    public void onSetDialogConfirmClicked(SetDialog setDialog) {
        Intrinsics.checkNotNullParameter(setDialog, "setDialog");
        Log.d("BillAdditionActivity", "onSetDialogConfirmClicked: ");
    }

    @Override
    public void onSetDialogCancelClicked(SetDialog setDialog) {
        Intrinsics.checkNotNullParameter(setDialog, "setDialog");
        Log.d("BillAdditionActivity", "onSetDialogCancelClicked: ");
    }
    /**
     * Lazily created map from view id to View, shared by every lookup in this activity.
     */
    public HashMap _$_findViewCache;

    /**
     * Returns the cached view for the id, or else calls findViewById and stores the result. A null
     * result is also stored, but get returns null for it too, so such ids are looked up again on
     * every call.
     */
    public  View _$_findCachedViewById(int i) {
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
}

/*
 * Bill inquiry screen: it reads a bill-type string id from its intent, sets the input label and
 * length for that type, and sends the entered code to a BillInquiryHandler built around a
 * Koin-provided BillViewModel. Results arrive through two LiveData streams on the view model, one
 * for utility bills and one for phone bills. Either stream opens BillEstelaamResultActivity with
 * the response as JSON plus the type, kind, code and name, then finishes this screen. onCreate
 * must run extractIntentInfo before initController, because applyBillTypeConfig inside it reads
 * billType. The inquiry button is hidden while the soft keyboard is shown on shorter screens.
 */
package ir.velvarex.etc.ui.bills;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.Observer;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AnalyticsKt;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.BillInquiryHandler;
import com.google.sgom2.BillViewModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import com.google.sgom2.PaymentValidator;
import kotlin.jvm.internal.Reflection;
import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetButton;
import ir.velvarex.etc.customview.SetInputViewV2;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.setPlus.PhoneBillResponse;
import ir.velvarex.etc.model.setPlus.UtilityBillResponse;
import ir.velvarex.etc.ui.model.BaseKeyboardActionsActivity;
import ir.velvarex.etc.ui.model.Keyboard;
import ir.velvarex.etc.utlility.ExtensionsKt;

import java.util.HashMap;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterListKt;

public final class BillEstelaamActivity extends BaseKeyboardActionsActivity implements Keyboard {
    /**
     * Holder for createIntent, reached as BillEstelaamActivity.Companion.
     */
    public static final Companion Companion = new Companion(null);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        // The layout is set before setupToolbar and initController, which look up views in it.
        setContentView(R.layout.activity_bill_estelaam);
        // Must come before initController: applyBillTypeConfig switches on the billType set here,
        // and billType 0 matches no case.
        extractIntentInfo();
        setupToolbar();
        initController();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Wraps billType in a nested Bundle under BILL_TYPE_KEY and attaches it as the extra
         * BILL_ESTELAAM_BUNDLE_KEY. extractIntentInfo reads both keys back, so renaming a key on
         * one side breaks the other. Example: createIntent(ctx, R.string.bill_type_3) yields an
         * intent whose nested bundle holds that id.
         */
        public final Intent createIntent(Context context, int billType) {
            Intrinsics.checkNotNullParameter(context, "context");
            Bundle bundle = new Bundle();
            bundle.putInt("BILL_TYPE_KEY", billType);
            Intent intent = new Intent(context, BillEstelaamActivity.class);
            intent.putExtra("BILL_ESTELAAM_BUNDLE_KEY", bundle);
            return intent;
        }
    }

    /**
     * Same toolbar wiring as BillAdditionActivity: icon, title, a back arrow to onBackPressed, and
     * the wallet deposit text filled by ActivityHelper.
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
                BillEstelaamActivity.this.onBackPressed();
            }
        });
        SetTextView tvWalletDeposit = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
        Intrinsics.checkNotNullExpressionValue(tvWalletDeposit, "tvWalletDeposit");
        ActivityHelper.bindWalletDeposit(this, tvWalletDeposit);
    }

    /**
     * Without the nested bundle, billType keeps its default of 0. Bundle.getInt returns 0 for a
     * missing key, so once the bundle exists the null test on the boxed value always passes, and a
     * bundle lacking BILL_TYPE_KEY sets billType to 0.
     */
    public final void extractIntentInfo() {

        if (getIntent().getBundleExtra("BILL_ESTELAAM_BUNDLE_KEY") != null) {
            Bundle bundle = getIntent().getBundleExtra("BILL_ESTELAAM_BUNDLE_KEY");

            if ((bundle != null ? Integer.valueOf(bundle.getInt("BILL_TYPE_KEY")) : null) != null) {
                billType = bundle.getInt("BILL_TYPE_KEY");
                Log.d("BillEstelaamActivity", "extractIntentInfo: " + billType);
            }
        }
    }

    /**
     * Builds the transition options here and keeps them in a field so the later result callbacks
     * can reuse them. The entered code is stored even if inquireBill then rejects it. A non-empty
     * alias replaces the billName set by applyBillTypeConfig, and an empty one keeps the type's
     * default name.
     */
    public final void onEstelaamClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Log.d("BillEstelaamActivity", "onEstelaamClicked: ");
        BillEstelaamActivity billEstelaamActivity = BillEstelaamActivity.this;
        transitionOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(billEstelaamActivity, (RelativeLayout) _$_findCachedViewById(R.id.rlWallet), getString(R.string.BillAdditionActivity_onPayWithIdClicked_Exception));

        String billNumber = ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2BillId)).getEditText().getText().toString();
        String billAlias = ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2BillName)).getEditText().getText().toString();
        this.billCode = billNumber;
        if (!Intrinsics.areEqual(billAlias, "")) {
            this.billName = billAlias;
        }
        inquireBill(billNumber);
    }

    /**
     * Set only in onEstelaamClicked; while it is still null, the result screen is started without
     * a transition.
     */
    public ActivityOptionsCompat transitionOptions;
    /**
     * Stays 0 until applyBillTypeConfig maps a known billType to 1 through 5. It picks the checks
     * in inquireBill and is forwarded to the handler and the result screen.
     */
    public int billKind;
    public String billCode = "";
    /**
     * Holds a string resource id such as R.string.bill_type_2, not a small number; it is 0 when
     * the intent carried none.
     */
    public int billType;
    public String billName = "";
    /**
     * Resolved through Koin on the first getValue, with this activity as lifecycle owner, so every
     * getViewModel call returns the same instance.
     */
    public final Lazy viewModel =
            LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(BillViewModel.class), null, null, null, ParameterListKt.emptyParameterDefinition());

    /**
     * Stays null until initController creates it; inquireBill checks it before use.
     */
    public BillInquiryHandler billController;

    /**
     * Creates the handler with the shared view model, applies the bill-type UI, then observes both
     * response streams and sends two analytics events. The second event carries the invitation
     * code from preferences under "inviter id". Any exception is logged, which can leave
     * billController null and the observers unregistered.
     */
    public final void initController() {
        try {
            billController = new BillInquiryHandler(BillEstelaamActivity.this, getViewModel());
            applyBillTypeConfig();

            getViewModel().getUtilityBill().observe(this, new Observer<UtilityBillResponse>() {
                @Override
                public final void onChanged(UtilityBillResponse response) {
                    BillEstelaamActivity.onUtilityBillInquired(BillEstelaamActivity.this, response);
                }
            });
            getViewModel().getPhoneBill().observe(this, new Observer<PhoneBillResponse>() {
                @Override
                public final void onChanged(PhoneBillResponse it) {
                    BillEstelaamActivity.onPhoneBillInquired(BillEstelaamActivity.this, it);
                }
            });
            AnalyticsKt.dispatchEvent$default(this, 1, AppUtils.INSTANCE.getString(R.string.bill_estelaam_activity_on_changed_event), null, null, 24, null);
            HashMap hashMap = new HashMap();
            hashMap.put("inviter id", G.Companion.getPreferenceHelper().getInvitationCode());
            AnalyticsKt.dispatchEvent$default(this, 0, AppUtils.INSTANCE.getString(R.string.bill_estelaam_activity_on_changed_event_2), hashMap, null, 16, null);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BillEstelaamActivity_billEstelaamInitial_Exception), e, null, 8, null);
        }
    }

    public static final void onUtilityBillInquired(BillEstelaamActivity activity, UtilityBillResponse inquiryBillResponse) {
        activity.openUtilityResult(inquiryBillResponse);
    }

    /**
     * Runs from initController after extractIntentInfo has set billType. Afterwards the bill id
     * input is left-aligned whatever the type, and an exception at any step is logged, keeping the
     * settings made up to that point.
     */
    public final void applyBillTypeConfig() {
        try {
            AppLogger.INSTANCE.debug("billEstelaamType = " + AppUtils.INSTANCE.getString(billType));

            // Sets billKind from billType, for example R.string.bill_type_3 gives billKind 3 with a 12
            // character limit. Kinds 1 and 2 get no length limit here. A billType with no case
            // leaves billKind 0 and billName unchanged.
            switch (billType) {
                case R.string.bill_type_3:
                    billKind = 3;
                    billName = AppUtils.INSTANCE.getString(R.string.bill_type_3);
                    ((SetTextView) _$_findCachedViewById(R.id.tvCodeLabel)).setText(AppUtils.INSTANCE.getString(R.string.bill_estelaam_activity_apply_bill_type_config_label_4));
                    ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2BillId)).setInputViewV2MaxLength(12);
                    break;
                // Kinds 4 and 5 both cap the input at 11 characters but show different labels.
                case R.string.bill_type_4:
                    billKind = 4;
                    billName = AppUtils.INSTANCE.getString(R.string.bill_type_4);
                    ((SetTextView) _$_findCachedViewById(R.id.tvCodeLabel)).setText(AppUtils.INSTANCE.getString(R.string.bill_estelaam_activity_apply_bill_type_config_label_2));
                    ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2BillId)).setInputViewV2MaxLength(11);
                    break;
                case R.string.bill_type_1:
                    billKind = 1;
                    billName = AppUtils.INSTANCE.getString(R.string.bill_type_1);
                    ((SetTextView) _$_findCachedViewById(R.id.tvCodeLabel)).setText(AppUtils.INSTANCE.getString(R.string.bill_estelaam_activity_apply_bill_type_config_label_5));
                    break;
                case R.string.bill_type_2:
                    billKind = 2;
                    billName = AppUtils.INSTANCE.getString(R.string.bill_type_2);
                    ((SetTextView) _$_findCachedViewById(R.id.tvCodeLabel)).setText(AppUtils.INSTANCE.getString(R.string.bill_estelaam_activity_apply_bill_type_config_label));
                    break;
                case R.string.bill_type_5:
                    billKind = 5;
                    billName = AppUtils.INSTANCE.getString(R.string.bill_type_5);
                    ((SetTextView) _$_findCachedViewById(R.id.tvCodeLabel)).setText(AppUtils.INSTANCE.getString(R.string.bill_estelaam_activity_apply_bill_type_config_label_3));
                    ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2BillId)).setInputViewV2MaxLength(11);
                    break;
            }

            ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2BillId)).setEditTextGravity(Gravity.LEFT);

        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BillEstelaamActivity_updateUI_Exception), e, null, 8, null);
        }

    }

    /**
     * An empty code gets one alert for kind 4, another for kind 5, and a third for every other
     * kind, including 0. Kinds 1 and 2 must also pass PaymentValidator.isValidBillId; kinds 3 to 5
     * go straight to the handler. Example: billKind 2 with code "123" reaches the handler only if
     * the validator accepts it.
     */
    public final void inquireBill(String billCode) {
        try {
            if (Intrinsics.areEqual(billCode, "")) {
                int kind = this.billKind;
                if (kind == 4) {
                    AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.BillEstelaamActivity_inquireBill_Exception), null, null, 24, null);
                } else if (kind != 5) {
                    AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.BillEstelaamActivity_inquireBill3_Exception), null, null, 24, null);
                } else {
                    AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.BillEstelaamActivity_inquireBill2_Exception), null, null, 24, null);
                }
                return;
            }

            int kind = this.billKind;
            if (1 <= kind && 2 >= kind) {
                Boolean isValidBillId = PaymentValidator.isValidBillId(billCode);
                if (!isValidBillId) {
                    AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.BillEstelaamActivity_inquireBill4_Exception), null, null, 24, null);
                    return;
                }
            }

            BillInquiryHandler billInquiryHandler = this.billController;
            if (billInquiryHandler != null) {

                billInquiryHandler.inquireBill(this.billKind, billCode, this.billName);
            } else {
                // If initController failed, this throws UninitializedPropertyAccessException, and
                // the catch below logs it, so the click shows nothing.
                Intrinsics.throwUninitializedPropertyAccessException("billEstelaamController");
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BillEstelaamActivity_inquiry_Exception), e, null, 8, null);
        }
    }

    /**
     * Each call goes through the Lazy, which creates the view model only once.
     */
    public final BillViewModel getViewModel() {
        return (BillViewModel) this.viewModel.getValue();
    }

    public static final void onPhoneBillInquired(BillEstelaamActivity activity, PhoneBillResponse inquiryPhoneBillResponse) {
        activity.openPhoneResult(inquiryPhoneBillResponse);
    }

    /**
     * Called by the utility observer. It serializes the response with ActivityHelper.toJson and
     * passes it with the activity's current type, kind, code and name. finish() removes this
     * screen from the back stack, so back from the result screen skips it. An exception during
     * serialization or start is logged and this screen stays open.
     */
    public final void openUtilityResult(UtilityBillResponse inquiryBillResponse) {
        try {
            String json = ActivityHelper.toJson(inquiryBillResponse);
            Intent createIntent = BillEstelaamResultActivity.Companion.createIntent(this, billType, json, billKind, billCode, billName);
            Bundle bundle = transitionOptions != null ? transitionOptions.toBundle() : null;
            startActivity(createIntent, bundle);
            finish();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BillEstelaamActivity_observerInquiryBillResponse_Exception), e, null, 8, null);
        }
    }

    /**
     * Mirrors openUtilityResult for phone responses; the two differ only in the response type and
     * the logged message.
     */
    public final void openPhoneResult(PhoneBillResponse inquiryPhoneBillResponse) {
        try {
            String json = ActivityHelper.toJson(inquiryPhoneBillResponse);
            Intent createIntent = BillEstelaamResultActivity.Companion.createIntent(this, billType, json, billKind, billCode, billName);
            Bundle bundle = transitionOptions != null ? transitionOptions.toBundle() : null;
            startActivity(createIntent, bundle);
            finish();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BillEstelaamActivity_observerInquiryPhoneBillResponse_Exception), e, null, 8, null);
        }
    }

    /**
     * Hides the inquiry button while the keyboard is up, but only when isDeviceHeightHDOrHigher
     * returns false.
     */
    @Override
    public void onKeyboardVisible() {
        if (!isDeviceHeightHDOrHigher()) {
            SetButton setButtonBillEstelaam = (SetButton) _$_findCachedViewById(R.id.setButtonBillEstelaam);
            Intrinsics.checkNotNullExpressionValue(setButtonBillEstelaam, "setButtonBillEstelaam");
            ExtensionsKt.gone(setButtonBillEstelaam);
        }
    }

    /**
     * Always shows the button again, even on taller screens where it was never hidden.
     */
    @Override
    public void onKeyboardGone() {
        SetButton setButtonBillEstelaam = (SetButton) _$_findCachedViewById(R.id.setButtonBillEstelaam);
        Intrinsics.checkNotNullExpressionValue(setButtonBillEstelaam, "setButtonBillEstelaam");
        ExtensionsKt.visible(setButtonBillEstelaam);
    }

    /**
     * Cache from view id to View, as in BillAdditionActivity; _$_clearFindViewByIdCache empties
     * it.
     */
    public HashMap _$_findViewCache;

    /**
     * Empties the cache so later lookups call findViewById again; it does nothing before the first
     * lookup has created the map.
     */
    @Override
    public  void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Caches the findViewById result for each id; a null result is stored, but get still returns
     * null for it, so it is looked up again on each call.
     */
    @Override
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

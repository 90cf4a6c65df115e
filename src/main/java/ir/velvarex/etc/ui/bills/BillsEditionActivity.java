/*
 * Lets the user edit the name and identifier of one saved bill that arrives as JSON in the
 * launching intent. onCreate builds the BillsEditionController and reads the JSON into the json
 * field. It then parses that JSON to fill both inputs and to pick the identifier label and length
 * limit by bill type, and finally wires the keyboard Done action. Confirming, by Done or by
 * onConfirmClicked, parses the same JSON again and validates the two typed strings against the
 * bill type. It then hands the controller's saveBill a new UserBillGetAllData that keeps the
 * original id, active flag, type and automatic-inquiry value. Views are looked up through a
 * per-activity id cache.
 */
package ir.velvarex.etc.ui.bills;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.BillsEditionController;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.google.sgom2.PaymentValidator;
import kotlin.Unit;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetButton;
import ir.velvarex.etc.customview.SetInputViewV2;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.setPlus.UserBillGetAllData;
import ir.velvarex.etc.ui.model.BaseKeyboardActionsActivity;
import ir.velvarex.etc.ui.model.Keyboard;
import ir.velvarex.etc.utlility.ExtensionsKt;

import java.util.HashMap;

/**
 * Activity where the user can edit the title and identifier of an existing bill.
 */
public final class BillsEditionActivity extends BaseKeyboardActionsActivity implements Keyboard {

    /**
     * Holds the factory that builds the launching Intent; PreviousBillsActivity reaches
     * createIntent through it.
     */
    public static final Factory companion = new Factory(null);
    /**
     * Created in initController; submitBill turns a null value into an uninitialized-property
     * exception, which its own catch then logs.
     */
    public BillsEditionController billsEditionController;
    /**
     * Lazily created map from view id to View, filled by _$_findCachedViewById and emptied by
     * _$_clearFindViewByIdCache.
     */
    public HashMap viewCache;
    /**
     * Serialized bill taken from the intent; it keeps its initial value when the bundle or key is
     * missing, and both populateFields and submitBill parse it again instead of keeping a parsed
     * object.
     */
    public String json = "";

  @Override
  public void onKeyboardVisible() {
      // Hides the confirm button while the soft keyboard is shown; onKeyboardGone makes it visible
      // again, so the two callbacks must stay paired.
      SetButton setBtnConfirm = (SetButton) _$_findCachedViewById(R.id.setBtnConfirm);
      Intrinsics.checkNotNullExpressionValue(setBtnConfirm, "setBtnConfirm");
      ExtensionsKt.gone(setBtnConfirm);
  }

  @Override
  public void onKeyboardGone() {
      SetButton setBtnConfirm = (SetButton) _$_findCachedViewById(R.id.setBtnConfirm);
      Intrinsics.checkNotNullExpressionValue(setBtnConfirm, "setBtnConfirm");
      ExtensionsKt.visible(setBtnConfirm);
  }

  /**
   * Initializes the activity by setting up the controller and populating the fields.
   *
   * @param icicle the saved instance state.
   */
  @Override public void onCreate(Bundle icicle) {
    super.onCreate(icicle);
    ActivityHelper.setupActivity(this);
    setContentView(R.layout.activity_bills_edition);
    // The layout must already be set at this point, because populateFields writes into views that
    // it finds by id.
    initController();
    setupHeader();
    // Done on the identifier field is the keyboard path to the same submit as the confirm button.
    setupDoneListener();
  }

  public final void setupDoneListener() {
    ExtensionsKt.onDone(((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2BillsId)).getEditText(),
        new ConfirmDoneAction());
  }

  /**
   * No-argument Kotlin-style lambda whose invoke submits the form and returns Unit, as Function0
   * callers expect.
   */
  private final class ConfirmDoneAction extends Lambda implements Function0 {
    ConfirmDoneAction() {
      super(0);
    }

    @Override
    public Object invoke() {
      onConfirm();
      return Unit.INSTANCE;
    }

    private void onConfirm() {
      // Passes null because onConfirmClicked never reads its view argument.
      onConfirmClicked(null);
    }
  }

  public final void setupHeader() {
    ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_page_bill_addition);
    TextView tvPageName = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
    Intrinsics.checkNotNullExpressionValue(tvPageName, "tvPageName");
    tvPageName.setText(getString(R.string.bills_edition_activity_setup_header_title));
    // The header back arrow behaves exactly like the system back action.
    _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View it) {
        onBackPressed();
      }
    });
    SetTextView tvWalletDeposit = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
    Intrinsics.checkNotNullExpressionValue(tvWalletDeposit, "tvWalletDeposit");
    // Hands the header's wallet-deposit text view to ActivityHelper to fill for this activity.
    ActivityHelper.bindWalletDeposit(this, tvWalletDeposit);
  }

  /**
   * Shared entry point for the confirm button and the Done action; its View parameter is unused.
   */
  public final void onConfirmClicked(View it) {
    submitBill();
  }

  public final void initController() {
    // A failure in controller creation, intent reading or field population is logged, and the
    // screen stays open with whatever was filled so far.
    try {
      billsEditionController = new BillsEditionController(this);
      readBillJsonFromIntent();
      AppLogger.INSTANCE.debug("BillsEditionActivity json = " + this.json);
      populateFields();
    } catch (Exception ex) {
        AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BillsEditionActivity_billsEditionInitial_Exception), ex, null, 8, null);
    }
  }

  public final void readBillJsonFromIntent() {
    try {
      // The bundle is fetched twice; the null check on the second fetch keeps the containsKey test
      // from dereferencing null.
      if (getIntent().getBundleExtra("Bills_Edition_BUNDLE_KEY") != null) {
        Bundle bundle = getIntent().getBundleExtra("Bills_Edition_BUNDLE_KEY");
        if (bundle != null ? bundle.containsKey("Bills_Edition_json") : false) {
          String billJson = bundle.getString("Bills_Edition_json");
          // If the key is present but holds null, checkNotNull throws; the catch below logs it and
          // json keeps its earlier value.
          Intrinsics.checkNotNull(billJson);
          this.json = billJson;
        }
      }
    } catch (Exception ex) {
        AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BillsEditionActivity_extractIntentData_Exception), ex, null, 8, null);
    }
  }

  public final void populateFields() {
    try {
      // If parsing throws, the catch below logs it and the inputs stay as the layout left them.
      UserBillGetAllData userBillGetAllData = ActivityHelper.fromJson(this.json, UserBillGetAllData.class);
      ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2BillName)).getEditText()
          .setText(userBillGetAllData.getTitle());
      ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2BillsId)).getEditText()
          .setText(userBillGetAllData.getCode());
      ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2BillsId)).setEditTextGravity(Gravity.LEFT);
      // The type picks the label above the identifier field. Types 3, 4 and 5 also cap its length
      // at 12, 11 and 11 characters. Types 1 and 2 keep the layout's limit, and any other type
      // changes neither label nor limit.
      switch (userBillGetAllData.getType()) {
        case 1:
            ((SetTextView) _$_findCachedViewById(R.id.tvBillsId)).setText(AppUtils.INSTANCE.getString(R.string.bill_estelaam_activity_apply_bill_type_config_label_5));
          break;
        case 2:
            ((SetTextView) _$_findCachedViewById(R.id.tvBillsId)).setText(AppUtils.INSTANCE.getString(R.string.bill_estelaam_activity_apply_bill_type_config_label));
          break;
        case 3:
            ((SetTextView) _$_findCachedViewById(R.id.tvBillsId)).setText(AppUtils.INSTANCE.getString(R.string.bill_estelaam_activity_apply_bill_type_config_label_4));
          ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2BillsId)).setInputViewV2MaxLength(12);
          break;
        case 4:
            ((SetTextView) _$_findCachedViewById(R.id.tvBillsId)).setText(AppUtils.INSTANCE.getString(R.string.bill_estelaam_activity_apply_bill_type_config_label_2));
          ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2BillsId)).setInputViewV2MaxLength(11);
          break;
        case 5:
            ((SetTextView) _$_findCachedViewById(R.id.tvBillsId)).setText(AppUtils.INSTANCE.getString(R.string.bill_estelaam_activity_apply_bill_type_config_label_3));
          ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2BillsId)).setInputViewV2MaxLength(11);
          break;
      }
    } catch (Exception ex) {
        AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BillsEditionActivity_setUI_Exception), ex, null, 8, null);
    }
  }

  /**
   * Checks user's input and passes the edited {@link UserBillGetAllData} to the
   * {@link BillsEditionController}.
   */
  public final void submitBill() {
    try {
      // Text is taken as typed with no trimming, so a field holding only spaces passes the empty
      // check in validateInputs.
      String billName = ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2BillName)).getEditText()
          .getText().toString();
      String billId = ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2BillsId)).getEditText()
          .getText().toString();
      // The original bill supplies the type used for validation and every field that the edit must
      // preserve.
      UserBillGetAllData userBillGetAllData = ActivityHelper.fromJson(this.json, UserBillGetAllData.class);
      if (!validateInputs(billName, billId, userBillGetAllData.getType())) {
        return;
      }
      // Builds a fresh object instead of changing the parsed one: only title and code take the
      // typed values, and id, active flag, type and automatic inquiry are copied over.
      UserBillGetAllData newUserBillGetAllData =
          new UserBillGetAllData(userBillGetAllData.getId(), billName, userBillGetAllData.isActive(),
              billId, userBillGetAllData.getType(), userBillGetAllData.getAutomaticInquiry());
      BillsEditionController billsEditionController = this.billsEditionController;
      if (billsEditionController != null) {
        billsEditionController.saveBill(newUserBillGetAllData);
      } else {
          Intrinsics.throwUninitializedPropertyAccessException("billsEditionController");
      }
    } catch (Exception ex) {
      AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BillsEditionActivity_updateUserBill_Exception), ex, null, 8, null);
    }
  }

  /**
   * Returns true only when every check passes. Checks run in the order name, identifier, then
   * format, and the first failure shows one alert and returns false.
   */
  public final boolean validateInputs(String billName, String billId,
                                 int billType) {
    try {
      if (Intrinsics.areEqual(billName, "")) {
          AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.BillsEditionActivity_validateInputs_Exception), null, null, 24, null);
        return false;
      }
      if (Intrinsics.areEqual(billId, "")) {
        // For an empty identifier the alert depends on the type: types 4 and 5 each have their own
        // message, and every other type shares a third one.
        switch (billType) {
          case 4:
              AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.BillEstelaamActivity_inquireBill_Exception), null, null, 24, null);
            break;
          case 5:
              AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.BillEstelaamActivity_inquireBill2_Exception), null, null, 24, null);
            break;
          default:
              AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.BillEstelaamActivity_inquireBill3_Exception), null, null, 24, null);
        }
        return false;
      }
      // Only types 1 and 2 get a format check through PaymentValidator.isValidBillId; for example,
      // type 3 with any non-empty identifier passes.
      if ((1 <= billType && 2 >= billType) && !PaymentValidator.isValidBillId(billId)) {
          AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.BillEstelaamActivity_inquireBill4_Exception), null, null, 24, null);
        return false;
      }
    } catch (Exception ex) {
        // An exception during validation counts as invalid input, so submitBill returns without
        // saving.
        AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BillsEditionActivity_validation_Exception), ex, null, 8, null);
      return false;
    }
    return true;
  }

    /**
     * Stands in for a Kotlin companion; the DefaultConstructorMarker overload just delegates,
     * which lets the companion field be built with a null argument.
     */
    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Wraps the JSON in a nested Bundle under Bills_Edition_BUNDLE_KEY. readBillJsonFromIntent
         * reads exactly these two keys, so they must change together.
         */
        public final Intent createIntent(Context context, String json) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(json, "json");
            Bundle bundle = new Bundle();
            Bundle args = bundle;
            args.putString("Bills_Edition_json", json);
            Intent intent = new Intent(context, BillsEditionActivity.class);
            intent.putExtra("Bills_Edition_BUNDLE_KEY", args);
            return intent;

        }
    }

  @Override
  public void _$_clearFindViewByIdCache() {
    // Clearing keeps the map allocated for later lookups.
    if (this.viewCache != null) {
        this.viewCache.clear();
    }
  }

  @Override
  public View _$_findCachedViewById(int i) {
    // Lookups are memoized by id. A null result from findViewById is stored, but a null hit counts
    // as a miss, so it is looked up again on the next call.
    if (this.viewCache == null) {
        this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(Integer.valueOf(i));
    if (view == null) {
        view = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
    }
      return view;
  }
}

/*
 * Lets the user transfer wallet funds to an IBAN. The Sheba field holds the IBAN, and the field
 * with id setInputViewV2PazirandehCode holds the amount. onCreate builds a CashoutPresenter over a
 * Koin-provided CashOutViewModel, observes its message LiveData to fill the IBAN field and its
 * receipt LiveData to open ReceiptActivity, and then asks the presenter to load the IBAN. The
 * confirm handler checks both fields, scales the amount by 10 and validates it against the stored
 * balance before calling transfer.
 */
package ir.velvarex.etc.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.ApiRequests;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.CashOutViewModel;
import com.google.sgom2.CashoutPresenter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetButton;
import ir.velvarex.etc.customview.SetInputViewV2;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.CashOutReceipt;
import ir.velvarex.etc.ui.invoice.ReceiptActivity;
import ir.velvarex.etc.ui.model.BaseKeyboardActionsActivity;
import ir.velvarex.etc.ui.model.Keyboard;
import ir.velvarex.etc.utlility.ExtensionsKt;
import ir.velvarex.etc.utlility.Utils;

import java.util.HashMap;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterListKt;

public final class WalletTransferAccountActivity extends BaseKeyboardActionsActivity implements Keyboard {
  /**
   * Cache of views keyed by resource id, created on first lookup.
   */
  public HashMap _$_findViewCache;
  /**
   * Set in initController. If it is null, submitTransfer throws the uninitialized-property
   * exception and its generic catch logs it.
   */
  public CashoutPresenter controller;
  public static final Launcher launcher = new Launcher(null);

  /**
   * Resolved by Koin on the first getViewModel call, which initController makes during onCreate.
   */
  public final Lazy viewModel$delegate = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(CashOutViewModel.class), null, null, null, ParameterListKt.emptyParameterDefinition());

  /**
   * Static bridge that lets the receipt observer call the openReceipt method.
   */
  public static final void access$openReceipt(WalletTransferAccountActivity walletTransferAccountActivity, CashOutReceipt cashOutReceipt) {
    walletTransferAccountActivity.openReceipt(cashOutReceipt);
  }

  @Override
  public void onKeyboardVisible() {
    // The confirm button is hidden while the keyboard is visible only when
    // isDeviceHeightHDOrHigher() is false; onKeyboardGone always restores it.
    if (!isDeviceHeightHDOrHigher()) {
      SetButton setButton = (SetButton) _$_findCachedViewById(R.id.setButtonAmountConfirm);
      Intrinsics.checkExpressionValueIsNotNull(setButton, "setButtonAmountConfirm");
      ExtensionsKt.gone(setButton);
    }
  }

  @Override
  public void onKeyboardGone() {
    SetButton setButton = (SetButton) _$_findCachedViewById(R.id.setButtonAmountConfirm);
    Intrinsics.checkExpressionValueIsNotNull(setButton, "setButtonAmountConfirm");
    ExtensionsKt.visible(setButton);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The layout must be inflated before initController, because that method looks up both input
    // fields. A message emitted later by the view model can still overwrite the IBAN field.
    super.onCreate(savedInstanceState);
    ActivityHelper.setupActivity(this);
    setContentView(R.layout.activity_wallet_transfer_account);
    initController();
    setupInputs();
    setupViews();
  }

  public final void setupViews() {
    ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_wallet_transfer_account);
    SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
    Intrinsics.checkExpressionValueIsNotNull(setTextView, "tvPageName");
    setTextView.setText(getString(R.string.wallet_intro_transfer_account));
    _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        WalletTransferAccountActivity.this.onBackPressed();
      }
    });
    SetTextView walletDepositView = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
    Intrinsics.checkExpressionValueIsNotNull(walletDepositView, "tvWalletDeposit");
    ActivityHelper.bindWalletDeposit(this, walletDepositView);
  }

  /**
   * Focuses the IBAN field, labels and colors the confirm button, and sets up the PazirandehCode
   * field as the amount input with a maximum length of 6. The largest six-digit entry, 999999,
   * becomes 9,999,990 after submitTransfer scales it.
   */
  public final void setupInputs() {
    ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2ShebaNumber)).getEditText().requestFocus();
    SetButton setButton = (SetButton) _$_findCachedViewById(R.id.setButtonAmountConfirm);
    String string = getString(R.string.general_string_transfer);
    Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.general_string_transfer)");
    setButton.setButtonMainString(string);
    SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvCodeLabel);
    Intrinsics.checkExpressionValueIsNotNull(setTextView, "tvCodeLabel");
    setTextView.setText(getString(R.string.wallet_edit_text_result));
    ((SetButton) _$_findCachedViewById(R.id.setButtonAmountConfirm)).setButtonBackground(R.drawable.orange_corner_8);
    ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2PazirandehCode)).setInputViewV2MaxLength(6);
    ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2PazirandehCode)).setHint(AppUtils.INSTANCE.getString(R.string.hint_pazirandeh_code));
    ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2PazirandehCode)).setEditTextGravity(Gravity.LEFT);
  }

  /**
   * Hides the keyboard and then runs the full validation and transfer path.
   */
  public final void onPazirandehConfirmClicked(View view) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    Log.d("WalletTransferAcAc", "onPazirandehConfirmClicked: ");
    Utils.INSTANCE.hideSoftKeyBoard(view);
    submitTransfer();
  }

  @Override
  public void onBackPressed() {
    AppUtils.INSTANCE.hideKeyboard(this);
    super.onBackPressed();
  }

  public final void initController() {
    try {
      this.controller = new CashoutPresenter(this, getViewModel());
      // Each emitted message is written straight into the IBAN field, replacing whatever the user
      // typed.
      getViewModel().getMessageLiveData().observe(this, new Observer<String>() {
        @Override
        public final void onChanged(String it) {
          AppLogger.INSTANCE.debug("vm.iban.observe = " + it);
          ((SetInputViewV2) WalletTransferAccountActivity.this._$_findCachedViewById(R.id.setInputViewV2ShebaNumber)).getEditText().setText(it);
        }
      });
      // Each emitted receipt opens the receipt screen. The not-null check throws if the LiveData
      // emits null.
      getViewModel().getReceiptLiveData().observe(this, new Observer<CashOutReceipt>() {
        @Override
        public final void onChanged(CashOutReceipt it) {
          WalletTransferAccountActivity activity = WalletTransferAccountActivity.this;
          Intrinsics.checkExpressionValueIsNotNull(it, "it");
          WalletTransferAccountActivity.access$openReceipt(activity, it);
        }
      });
      // loadIban runs only after both observers are attached. Both fields are also set to left
      // gravity here.
      CashoutPresenter walletTransferAccountController = this.controller;
      if (walletTransferAccountController != null) {
        walletTransferAccountController.loadIban();
        ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2PazirandehCode)).setEditTextGravity(Gravity.LEFT);
        ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2ShebaNumber)).setEditTextGravity(Gravity.LEFT);
        return;
      }
      Intrinsics.throwUninitializedPropertyAccessException("walletTransferAccountController");
      throw null;
    } catch (Exception e) {
      // Any failure here, including creation of the view model, is logged with the
      // could-not-load-IBAN message. The screen stays open, possibly without a controller.
      AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.error_couldnt_load_iban_number), e, null, 8, null);
    }
  }

  public final void openReceipt(CashOutReceipt cashOutReceipt) {
    try {
      // The receipt is passed to ReceiptActivity as JSON, tagged with the cash_out string. A
      // failure to serialize the receipt or start the activity is logged, not thrown.
      ApiRequests.fetchReportingBalance(this);
      ReceiptActivity.Companion companion = ReceiptActivity.companion;
      String classType = AppUtils.INSTANCE.getString(R.string.cash_out);
      String json = ActivityHelper.toJson(cashOutReceipt);
      startActivity(companion.createIntent(this, true, classType, json));
    } catch (Exception e) {
      AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.error_couldnt_start_activity_to_show_receipt), e, null, 8, null);
    }
  }

  public final void submitTransfer() {
    try {
      // The IBAN is checked before the amount, so with both fields empty only the IBAN alert
      // appears. Only emptiness is tested here, not IBAN format.
      String amountStr = ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2PazirandehCode)).getEditText().getText().toString();
      String iban = ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2ShebaNumber)).getEditText().getText().toString();
      boolean ibanEntered = false;
      if (!Intrinsics.areEqual(iban, "")) {
        ibanEntered = true;
      }
      if (!ibanEntered) {
        AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.not_valid_iban), null, null, 24, null);
        return;
      }
      boolean amountEntered = false;
      if (!Intrinsics.areEqual(amountStr, "")) {
        amountEntered = true;
      }
      if (!amountEntered) {
        AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.empty_amount), null, null, 24, null);
        return;
      }
      // The entered amount is multiplied by 10 before validation and transfer; for example, "1500"
      // becomes 15000. Non-digit input makes parseLong throw, and the catch below logs it and shows an alert.
      long amount = Long.parseLong(amountStr) * 10;
      // validateAmount shows its own alert when it rejects an amount, so this method simply
      // returns.
      if (!validateAmount(amount)) {
        return;
      }
      CashoutPresenter cashoutPresenter = this.controller;
      if (cashoutPresenter != null) {
        cashoutPresenter.transfer(amount, iban);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("walletTransferAccountController");
        throw null;
      }
    } catch (NumberFormatException e) {
      // Only a parse failure shows an alert; other exceptions, such as a missing controller, are
      // only logged.
      AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.error_couldnt_process_transfer), e, null, 8, null);
      AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.error_couldnt_process_transfer), null, null, 24, null);
    } catch (Exception e) {
      AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.error_couldnt_process_transfer), e, null, 8, null);
    }
  }

  /**
   * Accepts only amounts from 10000 up to, but not including, the balance, and each rejection
   * shows its own alert. With a stored balance of 50000, an entry of 999 becomes 9990 and fails
   * the minimum, 5000 becomes 50000 and is rejected as equal, and 4999 becomes 49990 and passes.
   * When the balance is 10000 or less, no amount passes.
   */
  public final boolean validateAmount(long amount) {
    long balance = G.Companion.getPreferenceHelper().getCurrentBalance();
    if (amount < 10000) {
      AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.minimum_cash_out_amount), null, null, 24, null);
      return false;
    } else if (amount == balance) {
      AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.equal_cash_out_amount), null, null, 24, null);
      return false;
    } else if (amount <= balance) {
      return true;
    } else {
      AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.more_than_cash_out_amount), null, null, 24, null);
      return false;
    }
  }

  public final CashOutViewModel getViewModel() {
    // Reads the lazy Koin delegate, so later calls return the same view model instance.
    return (CashOutViewModel) this.viewModel$delegate.getValue();
  }

  @Override
  public void _$_clearFindViewByIdCache() {
    // Empties the cache so that later lookups call findViewById again.
    HashMap hashMap = this._$_findViewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  @Override
  public View _$_findCachedViewById(int i) {
    // As in the payment screen, a null lookup is stored but treated as a miss, so findViewById is
    // retried for that id.
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }
    View view = (View) this._$_findViewCache.get(i);
    if (view != null) {
      return view;
    }
    view = findViewById(i);
    this._$_findViewCache.put(i, view);
    return view;
  }

    /**
     * Factory for the Intent that starts this activity; the marker constructor only delegates to
     * the no-argument one.
     */
    public static final class Launcher {
        public Launcher() {
        }

        public Launcher(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final Intent createIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, WalletTransferAccountActivity.class);
        }
    }
}

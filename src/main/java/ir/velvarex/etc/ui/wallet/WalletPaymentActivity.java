/*
 * Hosts a wallet payment screen with two swipeable items and a ZXing camera view that decodes only
 * QR codes. Left and right gestures and the swiper's item-selected callback all follow the same
 * pattern: animate pzirandehCodeLayout and qrCodeReaderLayout for the target item, then record it
 * in currentItem, which starts at 2 and decides whether a move is needed. onCreate builds the
 * scanner view into flScanner through setupCodeLabel. onResume schedules the camera start 500 ms
 * later, and onPause cancels that pending start and stops the camera. A decoded result stops the
 * camera and is only logged, while keyboard callbacks hide or restore the confirm button.
 */
package ir.velvarex.etc.ui.wallet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.zxing.BarcodeFormat;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.zxing.Result;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetButton;
import ir.velvarex.etc.customview.SetSimpleSwipper;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.ui.model.Camera;
import ir.velvarex.etc.ui.model.Keyboard;
import ir.velvarex.etc.ui.model.SetSimpleSwipperActivity;
import ir.velvarex.etc.utlility.ExtensionsKt;
import ir.velvarex.etc.utlility.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class WalletPaymentActivity extends SetSimpleSwipperActivity implements SetSimpleSwipper.OnItemSelectedListener, ZXingScannerView.ResultHandler, Camera, Keyboard {
  /**
   * Item currently shown, 1 or 2. It starts at 2, so right swipes and selections of 2 do nothing
   * until item 1 has been reached.
   */
  public int currentItem = 2;
  /**
   * Created in initScannerView and read by onResume, onPause and handleResult. It stays null if
   * the scanner could not be constructed.
   */
  public ZXingScannerView scannerView;
  /**
   * Cache of views keyed by resource id, created lazily by _$_findCachedViewById.
   */
  public HashMap viewCache;
  /**
   * Pending delayed camera start from onResume. onPause disposes it so that a start scheduled just
   * before pausing cannot fire afterwards.
   */
  private Disposable cameraStartDisposable;
  /**
   * Shared factory for the Intent that opens this screen.
   */
  public static final Launcher launcher = new Launcher(null);

  @Override
  public void onSwipLeftGestureDetected() {
    // A move to either item also waits for getAllowedStartAnimation().
    if (currentItem == 1 || !getAllowedStartAnimation()) {
      return;
    }
    ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).swipItem(1);
    SetSimpleSwipper setSimpleSwipper = (SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper);
    Intrinsics.checkExpressionValueIsNotNull(setSimpleSwipper, "setSimpleSwipper");
    ConstraintLayout pzirandehCodeLayout = (ConstraintLayout) _$_findCachedViewById(R.id.pzirandehCodeLayout);
    Intrinsics.checkExpressionValueIsNotNull(pzirandehCodeLayout, "pzirandehCodeLayout");
    ConstraintLayout qrCodeReaderLayout = (ConstraintLayout) _$_findCachedViewById(R.id.qrCodeReaderLayout);
    Intrinsics.checkExpressionValueIsNotNull(qrCodeReaderLayout, "qrCodeReaderLayout");
    animateBasedOnFirstItem(setSimpleSwipper, pzirandehCodeLayout, qrCodeReaderLayout);
    currentItem = 1;
  }

  @Override
  public void onSwipRightGestureDetected() {
    // Mirrors the left swipe for item 2, and also hides the keyboard once the move is made.
    if (currentItem == 2 || !getAllowedStartAnimation()) {
      return;
    }
    ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).swipItem(2);
    SetSimpleSwipper setSimpleSwipper = (SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper);
    Intrinsics.checkExpressionValueIsNotNull(setSimpleSwipper, "setSimpleSwipper");
    ConstraintLayout pzirandehCodeLayout = (ConstraintLayout) _$_findCachedViewById(R.id.pzirandehCodeLayout);
    Intrinsics.checkExpressionValueIsNotNull(pzirandehCodeLayout, "pzirandehCodeLayout");
    ConstraintLayout qrCodeReaderLayout = (ConstraintLayout) _$_findCachedViewById(R.id.qrCodeReaderLayout);
    Intrinsics.checkExpressionValueIsNotNull(qrCodeReaderLayout, "qrCodeReaderLayout");
    animateBasedOnSecondItem(setSimpleSwipper, pzirandehCodeLayout, qrCodeReaderLayout);
    currentItem = 2;
    AppUtils.INSTANCE.hideKeyboard(this);
  }

  @Override
  public void onKeyboardVisible() {
    // The confirm button is hidden while the keyboard is visible only when
    // isDeviceHeightAvailable() is false; onKeyboardGone restores it in every case.
    if (!isDeviceHeightAvailable()) {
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
  public void onSetSimpleSwipperTransitionEnded() {
    // Only logs; no state here depends on the transition finishing.
    Log.d("WalletPaymentActivity", "onSetSimpleSwipperTransitionEnded: ");
  }

  @Override
  public void handleResult(Result barcodeResult) {
    try {
      // The camera stops after the first decoded code, so no further results arrive until the next
      // onResume starts it again. The decoded text is only logged. A null scannerView makes the
      // intrinsic throw, and the catch below logs that.
      BarcodeScannerView scannerView = this.scannerView;
      if (scannerView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mScannerView");
      } else {
        scannerView.stopCamera();
        AppLogger appLogger = AppLogger.INSTANCE;
        StringBuilder sb = new StringBuilder();
        sb.append("WalletPaymentActivity handleResult result?.text = ");
        sb.append(barcodeResult != null ? barcodeResult.getText() : null);
        appLogger.debug(sb.toString());
      }
    } catch (Exception e) {
      // Any failure, including a missing scanner view, is logged with the generic error message
      // and not rethrown.
      AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.error_message), e, null, 8, null);
    }
  }

  @Override
  public void onSetSimpleSwipperItemSelected(int item) {
    // Item 2 runs the second-item animation and hides the keyboard, item 1 runs the first-item
    // animation, and other values are ignored. Each move requires a change of item and
    // getAllowedStartAnimation(). Unlike the gesture handlers, this path does not call swipItem.
    if (item != 1) {
      if (item == 2 && item != currentItem && getAllowedStartAnimation()) {
        SetSimpleSwipper setSimpleSwipper = (SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper);
        Intrinsics.checkExpressionValueIsNotNull(setSimpleSwipper, "setSimpleSwipper");
        ConstraintLayout pzirandehCodeLayout = (ConstraintLayout) _$_findCachedViewById(R.id.pzirandehCodeLayout);
        Intrinsics.checkExpressionValueIsNotNull(pzirandehCodeLayout, "pzirandehCodeLayout");
        ConstraintLayout qrCodeReaderLayout = (ConstraintLayout) _$_findCachedViewById(R.id.qrCodeReaderLayout);
        Intrinsics.checkExpressionValueIsNotNull(qrCodeReaderLayout, "qrCodeReaderLayout");
        animateBasedOnSecondItem(setSimpleSwipper, pzirandehCodeLayout, qrCodeReaderLayout);
        currentItem = item;
        AppUtils.INSTANCE.hideKeyboard(this);
      }
    } else if (item != currentItem && getAllowedStartAnimation()) {
      SetSimpleSwipper setSimpleSwipper = (SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper);
      Intrinsics.checkExpressionValueIsNotNull(setSimpleSwipper, "setSimpleSwipper");
      ConstraintLayout pzirandehCodeLayout = (ConstraintLayout) _$_findCachedViewById(R.id.pzirandehCodeLayout);
      Intrinsics.checkExpressionValueIsNotNull(pzirandehCodeLayout, "pzirandehCodeLayout");
      ConstraintLayout qrCodeReaderLayout = (ConstraintLayout) _$_findCachedViewById(R.id.qrCodeReaderLayout);
      Intrinsics.checkExpressionValueIsNotNull(qrCodeReaderLayout, "qrCodeReaderLayout");
      animateBasedOnFirstItem(setSimpleSwipper, pzirandehCodeLayout, qrCodeReaderLayout);
      currentItem = item;
    }
  }

  @Override
  @SuppressLint({"CheckResult"})
  public void onResume() {
    super.onResume();
    // Start the camera after a short delay on the main thread
    cameraStartDisposable = Utils.INSTANCE.getSimpleObservableOnMainThread(500L).subscribe(new Consumer<String>() {
      @Override
      public final void accept(String it) {
        if (WalletPaymentActivity.access$getScannerView$p(WalletPaymentActivity.this) != null) {
          // The result handler is attached before startCamera, so the first decoded code reaches
          // handleResult.
          WalletPaymentActivity.access$getScannerView$p(WalletPaymentActivity.this).setResultHandler(WalletPaymentActivity.this);
          WalletPaymentActivity.access$getScannerView$p(WalletPaymentActivity.this).startCamera();
        }
      }
    });
  }

  @Override
  public void onPause() {
    super.onPause();
    // Disposing first keeps the delayed start from reopening the camera after it is stopped below.
    if (cameraStartDisposable != null) {
      cameraStartDisposable.dispose();
    }
    // scannerView must have been set by initScannerView; a null field makes the intrinsic throw
    // out of onPause instead of being skipped.
    BarcodeScannerView barcodeScannerView = this.scannerView;
    if (barcodeScannerView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mScannerView");
      throw null;
    } else if (barcodeScannerView == null) {
      return;
    } else {
      if (barcodeScannerView != null) {
        barcodeScannerView.stopCamera();
        return;
      }
      Intrinsics.throwUninitializedPropertyAccessException("mScannerView");
      throw null;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // setContentView must come before every view lookup, and setupCodeLabel creates the scanner
    // view that onResume later starts.
    super.onCreate(savedInstanceState);
    ActivityHelper.setupActivity(this);
    setContentView(R.layout.payment_wallet_activity);
    setupSwiper();
    hideTaxiViews();
    setupToolbar();
    setupCodeLabel();
  }

  /**
   * Sets the page icon and title, makes the back arrow hide the keyboard before onBackPressed, and
   * lets ActivityHelper bind tvWalletDeposit.
   */
  public final void setupToolbar() {
    ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_wallet_payment);
    SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
    Intrinsics.checkExpressionValueIsNotNull(setTextView, "tvPageName");
    setTextView.setText(getString(R.string.payment_wallet_title_string));
    _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        AppUtils.INSTANCE.hideKeyboard(WalletPaymentActivity.this);
        WalletPaymentActivity.this.onBackPressed();
      }
    });
    SetTextView walletDepositView = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
    Intrinsics.checkExpressionValueIsNotNull(walletDepositView, "tvWalletDeposit");
    ActivityHelper.bindWalletDeposit(this, walletDepositView);
  }

  /**
   * The taxi-company label and taxi image in this layout are set to gone on this screen.
   */
  public final void hideTaxiViews() {
    SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvSupportedTaxiCompany);
    Intrinsics.checkExpressionValueIsNotNull(setTextView, "tvSupportedTaxiCompany");
    ExtensionsKt.gone(setTextView);
    ImageView imageView = (ImageView) _$_findCachedViewById(R.id.ivTaxis);
    Intrinsics.checkExpressionValueIsNotNull(imageView, "ivTaxis");
    ExtensionsKt.gone(imageView);
  }

  /**
   * Registers this activity for item selections and gives swiper moves a 100 ms
   * accelerate-decelerate animation.
   */
  public final void setupSwiper() {
    ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).setOnSetSimpleSwipperItemSelectedListener(this);
    ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).setAnimationInterpolator(new AccelerateDecelerateInterpolator());
    ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).setAnimationDuration(100L);
  }

  @SuppressLint({"CheckResult"})
  public final void onPazirandehConfirmClicked(View view) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    Log.d("WalletPaymentActivity", "onPazirandehConfirmClicked: ");
    Utils.INSTANCE.hideSoftKeyBoard(view);
  }

  /**
   * Sets the code label text and then builds the scanner. Any exception that reaches this catch is
   * logged with the no-QR-code message rather than thrown.
   */
  public final void setupCodeLabel() {
    try {
      SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvCodeLabel);
      Intrinsics.checkExpressionValueIsNotNull(setTextView, "tvCodeLabel");
      setTextView.setText(AppUtils.INSTANCE.getString(R.string.scan_not_handle_barcode_format));
      initScannerView();
    } catch (Exception e) {
      AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.no_qrcode_detected), e, null, 8, null);
    }
  }

  public final void initScannerView() {
    try {
      // If the constructor throws, the field keeps its previous null value and the catch logs the
      // camera error. Formats are restricted to QR_CODE, so other barcode types are not decoded.
      this.scannerView = new ZXingScannerView(this);
      List<BarcodeFormat> arrayList = new ArrayList<>();
      arrayList.add(BarcodeFormat.QR_CODE);
      ZXingScannerView zXingScannerView = this.scannerView;
      if (zXingScannerView != null) {
        zXingScannerView.setFormats(arrayList);
        FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(R.id.flScanner);
        ZXingScannerView scannerViewToAdd = this.scannerView;
        if (scannerViewToAdd != null) {
          frameLayout.addView(scannerViewToAdd);
          return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mScannerView");
        throw null;
      }
      Intrinsics.throwUninitializedPropertyAccessException("mScannerView");
      throw null;
    } catch (Exception e) {
      AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.error_cannot_show_camera), e, null, 8, null);
    }
  }

  @Override
  public void _$_clearFindViewByIdCache() {
    // Empties the cache so that later lookups go back to findViewById.
    HashMap hashMap = this.viewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  @Override
  public View _$_findCachedViewById(int i) {
    // The cache is created on first use. A lookup that finds nothing stores null, which get cannot
    // tell apart from a miss, so findViewById runs again on the next call for that id.
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(i);
    if (view != null) {
      return view;
    }
    view = findViewById(i);
    this.viewCache.put(i, view);
    return view;
  }
    /**
     * Static accessor used by the onResume callback. It throws the uninitialized-property
     * exception instead of returning null.
     */
    public static final ZXingScannerView access$getScannerView$p(WalletPaymentActivity walletPaymentActivity) {
        ZXingScannerView zXingScannerView = walletPaymentActivity.scannerView;
        if (zXingScannerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mScannerView");
            throw null;
        }
        return zXingScannerView;
    }

    /**
     * Factory for the Intent that starts this activity; the DefaultConstructorMarker constructor
     * only delegates to the no-argument one.
     */
    public static final class Launcher {
        public Launcher() {
        }

        public Launcher(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final Intent createIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, WalletPaymentActivity.class);
        }
    }
}

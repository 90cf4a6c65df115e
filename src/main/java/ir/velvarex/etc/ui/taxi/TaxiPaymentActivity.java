/*
 * Lets the user pick a payee either by typing a code or by scanning a QR code, and opens
 * TaxiDriverActivity once a search result arrives. onCreate builds the layout, the
 * PsmsPaymentController, the QR scanner view, an observer on the view model's search result, the
 * swipper and the header, in that order. Typed input goes to searchByMerchantId and scans go to
 * searchByQrCode. The screen moves on only when the shared SearchViewModel's searchResult changes.
 * onResume arms the camera through a disposable subscription that onPause cancels before stopping
 * the camera, and currentItem records which of the two input panels is showing.
 */
package ir.velvarex.etc.ui.taxi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AnalyticsKt;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.zxing.BarcodeFormat;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import com.google.sgom2.PsmsPaymentController;
import kotlin.jvm.internal.Reflection;
import com.google.zxing.Result;
import com.google.sgom2.SearchViewModel;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetButton;
import ir.velvarex.etc.customview.SetInputViewV2;
import ir.velvarex.etc.customview.SetSimpleSwipper;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.setPlus.PsmsSearchData;
import ir.velvarex.etc.ui.model.Camera;
import ir.velvarex.etc.ui.model.Keyboard;
import ir.velvarex.etc.ui.model.SetSimpleSwipperActivity;
import ir.velvarex.etc.utlility.ExtensionsKt;
import ir.velvarex.etc.utlility.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterListKt;

/**
 * One instance is the swipper listener, the scanner's result handler and the Camera and Keyboard
 * callback target, so all input events for this screen arrive here.
 */
public final class TaxiPaymentActivity extends SetSimpleSwipperActivity implements SetSimpleSwipper.OnItemSelectedListener, ZXingScannerView.ResultHandler, Camera, Keyboard {
    public static final Companion Companion = new Companion(null);
    public static final String TAG = "TaxiPaymentActivity";
    /**
     * Maps a view id to its view. _$_findCachedViewById creates it on first use, and
     * _$_clearFindViewByIdCache empties it.
     */
    public HashMap _$_findViewCache;
    // Selected swipper item: 1 or 2
    public int currentItem = 2;
    /**
     * Set in setupScanner and added to flScanner. The anonymous consumer in onResume reads it
     * through access$getMScannerView$p, which throws if it is still null.
     */
    public ZXingScannerView mScannerView;
    /**
     * Built in setupController. If it is still null when it is used, the code throws
     * UninitializedPropertyAccessException, and the surrounding catch block logs it.
     */
    public PsmsPaymentController taxiController;
    /**
     * Holds the pending camera start from onResume so that onPause can cancel it; onPause sets it
     * back to null after disposing it.
     */
    private Disposable scannerStartDisposable;
    /**
     * Resolved through Koin on the first getValue and then reused, so the controller and the
     * searchResult observer in setupController work on the same SearchViewModel instance.
     */
    public final Lazy viewModel$delegate = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(SearchViewModel.class), null, null, null, ParameterListKt.emptyParameterDefinition());

    public final SearchViewModel getViewModel() {
        return (SearchViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Hides the soft keyboard and sends the typed code, with 1 as the first argument, to
     * searchByMerchantId. The method returns nothing. Any next screen comes only from the
     * searchResult observer.
     */
    public final void onPazirandehConfirmClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        try {
            AppLogger.INSTANCE.debug("onPazirandehConfirmClicked ...");
            Utils.INSTANCE.hideSoftKeyBoard(view);
            String text = ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2PazirandehCode)).getEditText().getText().toString();
            // Only the exact empty string is skipped. The text is not trimmed, so "  " is still
            // sent to the controller.
            if (!Intrinsics.areEqual(text, "")) {
                PsmsPaymentController psmsPaymentController = this.taxiController;
                if (psmsPaymentController != null) {
                    psmsPaymentController.searchByMerchantId(1, text);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("taxiController");
                    throw null;
                }
            }
        } catch (Exception e) {
            // Any failure here, including a missing controller, is only logged, and the screen
            // stays as it is.
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.TaxiPaymentActivity_onPazirandehConfirmClicked_Exception), e, null, 8, null);
        }
    }

    /**
     * Must run after setContentView because it looks views up by id. It creates the controller
     * before setupScanner so that a scan can find it. The observer is tied to this activity's
     * lifecycle, so it delivers results only while the activity is active.
     */
    public final void setupController() {
        try {
            this.taxiController = new PsmsPaymentController(this, getViewModel());
            setupScanner();
            // Each new PsmsSearchData posted to searchResult opens TaxiDriverActivity.
            getViewModel().getSearchResult().observe(this, new Observer<PsmsSearchData>() {
                @Override
                public final void onChanged(PsmsSearchData psmsSearchData) {
                    TaxiPaymentActivity.this.startDriverActivity(psmsSearchData);
                }
            });
            ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2PazirandehCode)).setEditTextGravity(Gravity.LEFT);
            AnalyticsKt.dispatchEvent$default(this, 1, AppUtils.INSTANCE.getString(R.string.taxi_payment_activity_on_changed_event), null, null, 24, null);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.TaxiPaymentActivity_onChanged_Exception), e, null, 8, null);
        }
    }

    /**
     * Fills the shared header with this page's icon and title, makes the back icon finish the
     * activity, and binds the wallet deposit text to tvWalletDeposit.
     */
    public final void setupHeader() {
        ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_data_23);
        SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
        Intrinsics.checkNotNullExpressionValue(setTextView, "tvPageName");
        setTextView.setText(getString(R.string.other_services_activity_open_service_item_7));
        _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                TaxiPaymentActivity.this.onBackPressed();
            }
        });
        SetTextView setTextView2 = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
        Intrinsics.checkNotNullExpressionValue(setTextView2, "tvWalletDeposit");
        ActivityHelper.bindWalletDeposit(this, setTextView2);
    }

    /**
     * Static accessor used by the anonymous consumer in onResume. It returns the scanner view or
     * throws UninitializedPropertyAccessException when the field is null.
     */
    public static final ZXingScannerView access$getMScannerView$p(TaxiPaymentActivity taxiPaymentActivity) {
        ZXingScannerView zXingScannerView = taxiPaymentActivity.mScannerView;
        if (zXingScannerView != null) {
            return zXingScannerView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mScannerView");
        throw null;
    }

    /**
     * Static bridge that forwards to startDriverActivity.
     */
    public static final void access$startDriverActivity(TaxiPaymentActivity taxiPaymentActivity, PsmsSearchData psmsSearchData) {
        taxiPaymentActivity.startDriverActivity(psmsSearchData);
    }

    /**
     * Creates the scanner view, limits decoding to QR_CODE only, and places it inside flScanner.
     * The camera is not started here; that happens in onResume. If anything throws, the exception
     * is logged and mScannerView may stay null.
     */
    public final void setupScanner() {
        try {
            this.mScannerView = new ZXingScannerView(this);
            ArrayList arrayList = new ArrayList();
            arrayList.add(BarcodeFormat.QR_CODE);
            ZXingScannerView zXingScannerView = this.mScannerView;
            if (zXingScannerView != null) {
                zXingScannerView.setFormats(arrayList);
                FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(R.id.flScanner);
                ZXingScannerView zXingScannerView2 = this.mScannerView;
                if (zXingScannerView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mScannerView");
                    throw null;
                }
                frameLayout.addView(zXingScannerView2);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mScannerView");
            throw null;
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.TaxiPaymentActivity_setupScanner_Exception), e, null, 8, null);
        }
    }

    public final void setupSwiper() {
        ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).setOnSetSimpleSwipperItemSelectedListener(this);
        ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).setAnimationDuration(100L);
    }

    /**
     * Copies the search result's fields into TaxiDriverActivity.createIntent and starts that
     * activity. Only merchantAvatarUrl gets a default; a null avatar becomes "". A null
     * psmsSearchData throws inside the try and is only logged.
     */
    public final void startDriverActivity(PsmsSearchData psmsSearchData) {
        try {
            AppLogger.INSTANCE.debug("observerTaxiSearch taxiSearch = " + psmsSearchData);
            String enquiryId = psmsSearchData.getEnquiryId();
            int serviceProvider = psmsSearchData.getServiceProvider();
            String merchantName = psmsSearchData.getMerchantName();
            String merchantAvatarUrl = psmsSearchData.getMerchantAvatarUrl();
            if (merchantAvatarUrl == null) {
                merchantAvatarUrl = "";
            }
            startActivity(TaxiDriverActivity.Companion.createIntent(this, enquiryId, serviceProvider, merchantName, merchantAvatarUrl, psmsSearchData.getAmount(), psmsSearchData.getMerchantId(), psmsSearchData.getAllowChangeAmount(), psmsSearchData.getTraceNumber()));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.TaxiPaymentActivity_startDriverActivity_Exception), e, null, 8, null);
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Calls findViewById once per id and reuses the stored view after that. A null lookup is also
     * stored, but a stored null is treated as a miss, so that id is looked up again on the next
     * call.
     */
    @Override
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

    /**
     * Shows the amount confirm button again once the keyboard closes, undoing onKeyboardVisible.
     */
    @Override
    public void onKeyboardGone() {
        SetButton setButton = (SetButton) _$_findCachedViewById(R.id.setButtonAmountConfirm);
        Intrinsics.checkNotNullExpressionValue(setButton, "setButtonAmountConfirm");
        ExtensionsKt.visible(setButton);
    }

    /**
     * Hides the confirm button while the keyboard is open, but only on devices below the HD height
     * check. On taller screens the button stays visible.
     */
    @Override
    public void onKeyboardVisible() {
        if (!isDeviceHeightHDOrHigher()) {
            SetButton setButton = (SetButton) _$_findCachedViewById(R.id.setButtonAmountConfirm);
            Intrinsics.checkNotNullExpressionValue(setButton, "setButtonAmountConfirm");
            ExtensionsKt.gone(setButton);
        }
    }

    /**
     * Finishes this activity; the back icon in the header also calls this.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Called by the scanner view with the decoded result. On any outcome the camera is left
     * stopped.
     */
    @Override
    public void handleResult(Result rawResult) {
        try {
            ZXingScannerView zXingScannerView = this.mScannerView;
            if (zXingScannerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mScannerView");
                throw null;
            }
            // Runs before the result is examined, so it runs even when the scan text is null. This
            // method does not set the result handler or call startCamera() again. Only onResume does that.
            zXingScannerView.stopCamera();
            AppLogger.INSTANCE.debug("TaxiPaymentActivity handleResult result?.text = " + (rawResult != null ? rawResult.getText() : null));
            // A null result or null text ends here with nothing searched.
            if ((rawResult != null ? rawResult.getText() : null) != null) {
                PsmsPaymentController psmsPaymentController = this.taxiController;
                if (psmsPaymentController != null) {
                    String text = rawResult.getText();
                    Intrinsics.checkNotNullExpressionValue(text, "result.text");
                    // The scanned text is passed unchanged. The next screen opens only if the view
                    // model later posts a search result.
                    psmsPaymentController.searchByQrCode(text);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("taxiController");
                throw null;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.TaxiPaymentActivity_handleResult_Exception), e, null, 8, null);
        }
    }

    /**
     * setupActivity runs before setContentView. All three setup calls need the inflated layout,
     * and setupController also creates the scanner.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_taxi_payment);
        setupController();
        setupSwiper();
        setupHeader();
    }

    /**
     * Subscribes to an observable built with 500L. Each value it emits sets this activity as the
     * scanner's result handler and starts the camera. The disposable is kept so that onPause can
     * cancel a start that has not run yet.
     */
    @Override
    @SuppressLint({"CheckResult"})
    public void onResume() {
        super.onResume();
        this.scannerStartDisposable = Utils.INSTANCE.getSimpleObservableOnMainThread(500L).subscribe(new Consumer<String>() {
            @Override
            public final void accept(String str) {
                if (TaxiPaymentActivity.access$getMScannerView$p(TaxiPaymentActivity.this) != null) {
                    TaxiPaymentActivity.access$getMScannerView$p(TaxiPaymentActivity.this).setResultHandler(TaxiPaymentActivity.this);
                    TaxiPaymentActivity.access$getMScannerView$p(TaxiPaymentActivity.this).startCamera();
                }
            }
        });
    }

    /**
     * Disposes the pending start before calling stopCamera, so a value emitted late cannot turn
     * the camera back on after the activity has paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (this.scannerStartDisposable != null) {
            this.scannerStartDisposable.dispose();
            this.scannerStartDisposable = null;
        }
        ZXingScannerView zXingScannerView = this.mScannerView;
        if (zXingScannerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mScannerView");
            throw null;
        } else if (zXingScannerView != null) {
            if (zXingScannerView != null) {
                zXingScannerView.stopCamera();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mScannerView");
                throw null;
            }
        }
    }

    /**
     * Handles a direct tap on a swipper item. Selecting 1 plays the first-item animation.
     * Selecting 2 plays the second-item animation and also hides the keyboard. Nothing changes
     * when the item is already current or getAllowedStartAnimation is false, and any value other
     * than 1 or 2 is ignored. For example, with currentItem 2 and animation allowed, selecting 1
     * animates to the first layout and sets currentItem to 1.
     */
    @Override
    public void onSetSimpleSwipperItemSelected(int i) {
        if (i != 1) {
            if (i == 2 && i != this.currentItem) {
                if (getAllowedStartAnimation()) {
                    SetSimpleSwipper setSimpleSwipper = (SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper);
                    Intrinsics.checkNotNullExpressionValue(setSimpleSwipper, "setSimpleSwipper");
                    ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.pzirandehCodeLayout);
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "pzirandehCodeLayout");
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) _$_findCachedViewById(R.id.qrCodeReaderLayout);
                    Intrinsics.checkNotNullExpressionValue(constraintLayout2, "qrCodeReaderLayout");
                    animateBasedOnSecondItem(setSimpleSwipper, constraintLayout, constraintLayout2);
                    this.currentItem = i;
                    AppUtils.INSTANCE.hideKeyboard(this);
                }
            }
        } else if (i != this.currentItem && getAllowedStartAnimation()) {
            SetSimpleSwipper setSimpleSwipper2 = (SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper);
            Intrinsics.checkNotNullExpressionValue(setSimpleSwipper2, "setSimpleSwipper");
            ConstraintLayout constraintLayout3 = (ConstraintLayout) _$_findCachedViewById(R.id.pzirandehCodeLayout);
            Intrinsics.checkNotNullExpressionValue(constraintLayout3, "pzirandehCodeLayout");
            ConstraintLayout constraintLayout4 = (ConstraintLayout) _$_findCachedViewById(R.id.qrCodeReaderLayout);
            Intrinsics.checkNotNullExpressionValue(constraintLayout4, "qrCodeReaderLayout");
            animateBasedOnFirstItem(setSimpleSwipper2, constraintLayout3, constraintLayout4);
            this.currentItem = i;
        }
    }

    @Override
    public void onSetSimpleSwipperTransitionEnded() {
        String str = TAG;
        Log.d(str, "onSetSimpleSwipperTransitionEnded: ");
    }

    /**
     * A left swipe moves the swipper to item 1 itself through swipItem, then plays the same
     * animation as tapping item 1. When item 1 is already showing or animation is not allowed, it
     * does nothing.
     */
    @Override
    public void onSwipLeftGestureDetected() {
        if (this.currentItem != 1 && getAllowedStartAnimation()) {
            ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).swipItem(1);
            SetSimpleSwipper setSimpleSwipper = (SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper);
            Intrinsics.checkNotNullExpressionValue(setSimpleSwipper, "setSimpleSwipper");
            ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.pzirandehCodeLayout);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "pzirandehCodeLayout");
            ConstraintLayout constraintLayout2 = (ConstraintLayout) _$_findCachedViewById(R.id.qrCodeReaderLayout);
            Intrinsics.checkNotNullExpressionValue(constraintLayout2, "qrCodeReaderLayout");
            animateBasedOnFirstItem(setSimpleSwipper, constraintLayout, constraintLayout2);
            this.currentItem = 1;
        }
    }

    /**
     * A right swipe moves the swipper to item 2, animates, sets currentItem to 2, and hides the
     * keyboard, just as tapping item 2 does.
     */
    @Override
    public void onSwipRightGestureDetected() {
        if (this.currentItem != 2 && getAllowedStartAnimation()) {
            ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).swipItem(2);
            SetSimpleSwipper setSimpleSwipper = (SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper);
            Intrinsics.checkNotNullExpressionValue(setSimpleSwipper, "setSimpleSwipper");
            ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.pzirandehCodeLayout);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "pzirandehCodeLayout");
            ConstraintLayout constraintLayout2 = (ConstraintLayout) _$_findCachedViewById(R.id.qrCodeReaderLayout);
            Intrinsics.checkNotNullExpressionValue(constraintLayout2, "qrCodeReaderLayout");
            animateBasedOnSecondItem(setSimpleSwipper, constraintLayout, constraintLayout2);
            this.currentItem = 2;
            AppUtils.INSTANCE.hideKeyboard(this);
        }
    }

    /**
     * Gives other screens a way to build the launch intent without referring to this class's
     * constructor.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns an explicit intent for this activity with no extras, so the screen always opens
         * in its default state with item 2 selected.
         */
        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, TaxiPaymentActivity.class);
        }
    }
}

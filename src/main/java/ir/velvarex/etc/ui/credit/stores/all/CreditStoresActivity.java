/*
 * Shows a list of credit stores (merchants) for one transfer type and opens the chosen merchant in
 * a details screen. On creation it reads the transfer type and customer info from the launching
 * intent. It then observes the view model's merchant list and a shared charge-result flag, and
 * starts loading. Each merchant update replaces merchantList and reruns updateUI. PURCHASE mode
 * lists payable merchants only. TRANSFER_TO_CARD mode shows a two-item swiper, and it and
 * horizontal flings switch between non-payable offline (item 1) and non-payable online (item 2)
 * merchants. A true charge result closes the screen.
 */
package ir.velvarex.etc.ui.credit.stores.all;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GestureDetectorCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.CreditStoresController;
import com.google.sgom2.CreditStoresViewModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import com.google.sgom2.MerchantAdapter;
import com.google.sgom2.PaymentEventBus;
import kotlin.jvm.internal.Reflection;
import com.google.sgom2.RequestFactory;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetSimpleSwipper;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.setPlus.PsmsMerchantData;
import ir.velvarex.etc.ui.credit.stores.selected.CreditStoreSelectedActivity;
import ir.velvarex.etc.utlility.ExtensionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterListKt;

/**
 * Serves as its own swiper listener and gesture listener, so swiper taps and flings on the list
 * both end in onSetSimpleSwipperItemSelected.
 */
public final class CreditStoresActivity extends AppCompatActivity implements SetSimpleSwipper.OnItemSelectedListener, GestureDetector.OnGestureListener {

    /**
     * Shared builder for launch intents; the argument only selects the constructor that delegates
     * to the empty one.
     */
    public static final IntentFactory factory = new IntentFactory(null);

    /**
     * Created by setupGestureListener, so it stays null in PURCHASE mode; the touch listener
     * checks for null before passing events.
     */
    public GestureDetectorCompat gestureDetector;

    /**
     * Koin resolves the view model lazily, on the first getValue call made through getViewModel.
     */
    public final Lazy viewModel$delegate = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(CreditStoresViewModel.class), (String) null, null, null, ParameterListKt.emptyParameterDefinition());

    public CreditStoresController creditStoresController;

    /**
     * Holds -1 until an item is selected; setupSwiper treats every value other than 1 as item 2.
     */
    public int currentItem = -1;
    /**
     * Both start empty rather than null, so the next screen's intent always gets strings; an empty
     * transfer type matches no branch in updateUI.
     */
    public String creditStoreTransferType = "";
    public String customerInfoJson = "";

    /**
     * Full, unfiltered merchant list; every filter reads from it, and updateMerchantList refills
     * it in place instead of reassigning it.
     */
    public List<PsmsMerchantData> merchantList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        // The layout must be set before initialize, because every view lookup there goes through
        // findViewById.
        setContentView(R.layout.activity_credit_stores);

        initialize();
    }

    public final void initialize() {
        try {
            // Passing getViewModel here is the first access, which makes Koin create the view
            // model.
            creditStoresController = new CreditStoresController(this, getViewModel());

            setupViews();
            // Extras are read before updateUI below runs, so the first pass already knows the
            // transfer type; swapped, that pass would see an empty type and show nothing.
            readIntentExtras();
            observeLiveData();

            CreditStoresController creditStoresController = this.creditStoresController;
            if (creditStoresController != null) {
                creditStoresController.load();
                // This pass uses whatever merchantList holds now, possibly nothing; later passes
                // come from updateMerchantList as the observed list changes.
                updateUI();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("creditStoresController");
        } catch (Exception e) {
            // Any failure is only logged, so the screen stays open with whatever parts were set up
            // before it.
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoresActivity_initialize_Exception), e, null, 8, null);
            return;
        }
        throw null;
    }

    public final void setupViews() {
        try {
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_credit_receipt_5);
            SetTextView tvPageName = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            Intrinsics.checkNotNullExpressionValue(tvPageName, "tvPageName");
            tvPageName.setText(getString(R.string.credit_stores_activity_setup_views_title));

            // The back icon behaves like the system back button.
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    CreditStoresActivity.this.onBackPressed();
                }
            });

            SetTextView tvWalletDeposit = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
            Intrinsics.checkNotNullExpressionValue(tvWalletDeposit, "tvWalletDeposit");
            // The wallet deposit text is filled by the shared helper and not by this activity.
            ActivityHelper.bindWalletDeposit(this, tvWalletDeposit);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoresActivity_onClick_Exception), e, null, 8, null);
        }
    }

    public final void readIntentExtras() {
        try {
            // Without the bundle both fields keep their empty defaults. Each key is optional, but
            // a present key must hold a non-null string; otherwise checkNotNull throws, the catch
            // logs it, and any field assigned earlier keeps its new value.
            if (getIntent().getBundleExtra("CreditStoresActivity_BUNDLE_KEY") != null) {
                Bundle bundle = getIntent().getBundleExtra("CreditStoresActivity_BUNDLE_KEY");
                if (bundle == null) return;
                if (bundle.containsKey("CreditStoresActivity_creditStoreTransferType")) {
                    String transferType = bundle.getString("CreditStoresActivity_creditStoreTransferType");
                    Intrinsics.checkNotNull(transferType);
                    creditStoreTransferType = transferType;
                }
                if (bundle.containsKey("CreditStoresActivity_customerInfoJson")) {
                    String customerInfo = bundle.getString("CreditStoresActivity_customerInfoJson");
                    Intrinsics.checkNotNull(customerInfo);
                    customerInfoJson = customerInfo;
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoresActivity_readIntentExtras_Exception), e, null, 8, null);
        }
    }

    public final void updateUI() {
        try {
            AppLogger.INSTANCE.debug("updateUI creditStoreTransferType = " + creditStoreTransferType);
            String str = creditStoreTransferType;
            // Switch on the transfer type, checked by hash code first
            if (str.hashCode() != -1769016063) {
                // Transfer mode shows its own description and the swiper; the list itself is
                // filled through setupSwiper rather than here.
                if (str.hashCode() == -797070848 && str.equals("TRANSFER_TO_CARD")) {
                    SetTextView tvCreditStoreDescription = (SetTextView) _$_findCachedViewById(R.id.tvCreditStoreDescription);
                    Intrinsics.checkNotNullExpressionValue(tvCreditStoreDescription, "tvCreditStoreDescription");
                    tvCreditStoreDescription.setText(AppUtils.INSTANCE.getString(R.string.credit_stores_activity_update_ui_label_2));

                    SetSimpleSwipper setSimpleSwipper = (SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper);
                    Intrinsics.checkNotNullExpressionValue(setSimpleSwipper, "setSimpleSwipper");
                    ExtensionsKt.visible(setSimpleSwipper);

                    // Because updateUI runs again on every merchant update, each update in
                    // transfer mode reapplies the chosen swiper item (item 2 until one is chosen)
                    // and installs a new gesture detector.
                    setupSwiper();
                    setupGestureListener();
                }
            } else if (str.equals("PURCHASE")) {
                SetTextView tvCreditStoreDescription2 = (SetTextView) _$_findCachedViewById(R.id.tvCreditStoreDescription);
                Intrinsics.checkNotNullExpressionValue(tvCreditStoreDescription2, "tvCreditStoreDescription");
                tvCreditStoreDescription2.setText(AppUtils.INSTANCE.getString(R.string.credit_stores_activity_update_ui_label));

                SetSimpleSwipper setSimpleSwipper2 = (SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper);
                Intrinsics.checkNotNullExpressionValue(setSimpleSwipper2, "setSimpleSwipper");
                ExtensionsKt.gone(setSimpleSwipper2);

                // The filtered merchants are copied into a new list, so the adapter never holds
                // merchantList itself.
                List<PsmsMerchantData> dataSet = new ArrayList<>();
                List<PsmsMerchantData> payableMerchants = new ArrayList<>();
                for (PsmsMerchantData merchant : merchantList) {
                    if (merchant.isPayable()) {
                        payableMerchants.add(merchant);
                    }
                }
                dataSet.addAll(payableMerchants);
                showMerchantList(dataSet);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoresActivity_updateUI_Exception), e, null, 8, null);
        }
    }

    public final void setupSwiper() {
        try {
            ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).setOnSetSimpleSwipperItemSelectedListener(this);
            ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).setAnimationDuration(100L);
            ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).setAnimationInterpolator(new AccelerateDecelerateInterpolator());
            // Keeps item 1 across reruns and falls back to item 2 otherwise. Example: the first
            // pass, with currentItem at -1, picks 2; after a left fling sets currentItem to 1, the
            // next merchant update keeps 1.
            int item = currentItem == 1 ? 1 : 2;
            ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).swipItem(item);
            // The direct call fills the list for the chosen item right away, together with moving
            // the swiper.
            onSetSimpleSwipperItemSelected(item);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoresActivity_setupSwiper_Exception), e, null, 8, null);
        }
    }

    @Override
    public void onSetSimpleSwipperItemSelected(int item) {
        try {
            AppLogger.INSTANCE.debug("onSetSimpleSwipperItemSelected item = " + item + ", currentItem = " + currentItem);
            // Stored before filtering so that setupSwiper can restore the same item when a
            // merchant update reruns updateUI.
            currentItem = item;
            if (item != 1) {
                if (item == 2) {
                    // Non-payable online merchants
                    List<PsmsMerchantData> dataSet = new ArrayList<>();
                    List<PsmsMerchantData> onlineMerchants = new ArrayList<>();
                    for (PsmsMerchantData merchant : merchantList) {
                        if (!merchant.isPayable() && merchant.isOnline()) {
                            onlineMerchants.add(merchant);
                        }
                    }
                    dataSet.addAll(onlineMerchants);

                    showMerchantList(dataSet);
                }
            } else {
                // Non-payable offline merchants
                List<PsmsMerchantData> dataSet2 = new ArrayList<>();
                List<PsmsMerchantData> offlineMerchants = new ArrayList<>();
                for (PsmsMerchantData merchant : merchantList) {
                    if (!merchant.isPayable() && !merchant.isOnline()) {
                        offlineMerchants.add(merchant);
                    }
                }
                dataSet2.addAll(offlineMerchants);
                showMerchantList(dataSet2);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoresActivity_onSetSimpleSwipperItemSelected_Exception), e, null, 8, null);
        }
    }

    public final void observeLiveData() {
        try {
            // Each emitted list goes through updateMerchantList, which reruns updateUI for the
            // current mode.
            getViewModel().getMerchants().observe(this, new Observer<List<PsmsMerchantData>>() {
                @Override
                public final void onChanged(List<PsmsMerchantData> it) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    CreditStoresActivity.this.updateMerchantList(it);
                }
            });

            // Requests merchants with a default request; results arrive through the observer
            // registered just above.
            getViewModel().loadMerchants(RequestFactory.createDefault());

            // The shared charge result decides whether this screen closes once a purchase started
            // from it succeeds.
            PaymentEventBus.chargeResult().observe(this, new Observer<Boolean>() {
                @Override
                public final void onChanged(Boolean it) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    CreditStoresActivity.this.finishActivity(it);
                }
            });
            // Setting false makes it the latest value this observer receives, and finishActivity
            // ignores false, so only a later true closes the screen.
            PaymentEventBus.chargeResult().setValue(false);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoresActivity_onChanged2_Exception), e, null, 8, null);
        }
    }

    public final void updateMerchantList(List<PsmsMerchantData> merchants) {
        try {
            // An empty emission empties merchantList, so the next updateUI shows an empty list in
            // either mode.
            merchantList.clear();
            merchantList.addAll(merchants);
            updateUI();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoresActivity_updateMerchantList_Exception), e, null, 8, null);
        }
    }

    /**
     * Only true closes the activity; false, including the reset in observeLiveData, is logged and
     * ignored.
     */
    public final void finishActivity(boolean creditStoreSelectedActivityFinishedAndGotoCreditReceiptActivity) {
        try {
            AppLogger.INSTANCE.debug("creditStoreSelectedActivityFinishedAndGotoCreditReceiptActivity = " + creditStoreSelectedActivityFinishedAndGotoCreditReceiptActivity);
            if (creditStoreSelectedActivityFinishedAndGotoCreditReceiptActivity) {
                finish();
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoresActivity_finishActivity_Exception), e, null, 8, null);
        }
    }

    public final void showMerchantList(List<PsmsMerchantData> dataSet) {
        try {
            // The old adapter's selection observers are removed first; otherwise a list that is no
            // longer shown could still open the details screen.
            RecyclerView.Adapter<?> previousAdapter = ((RecyclerView) _$_findCachedViewById(R.id.rvCreditStores)).getAdapter();
            if (previousAdapter instanceof MerchantAdapter) {
                ((MerchantAdapter) previousAdapter).getSelectedMerchant().removeObservers(this);
            }
            // Each call builds a new adapter. Its selected-merchant LiveData leads to
            // startSelectedActivity, which opens the details screen.
            MerchantAdapter merchantAdapter = new MerchantAdapter(this);
            merchantAdapter.updateMerchants(dataSet);
            merchantAdapter.getSelectedMerchant().observe(this, new Observer<PsmsMerchantData>() {
                @Override
                public final void onChanged(PsmsMerchantData it) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    CreditStoresActivity.this.startSelectedActivity(it);
                }
            });

            RecyclerView rvCreditStores = (RecyclerView) _$_findCachedViewById(R.id.rvCreditStores);
            Intrinsics.checkNotNullExpressionValue(rvCreditStores, "rvCreditStores");
            rvCreditStores.setAdapter(merchantAdapter);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoresActivity_onChanged_Exception), e, null, 8, null);
        }
    }

    public final void startSelectedActivity(PsmsMerchantData data) {
        try {
            AppLogger.INSTANCE.debug("observerCreditStoreLiveData data = " + data);
            // The merchant travels to the next screen as JSON, together with the transfer type and
            // customer info taken from this screen's intent.
            String merchantJsonData = ActivityHelper.toJson(data);
            startActivity(CreditStoreSelectedActivity.companion.createIntent(this, merchantJsonData, creditStoreTransferType, customerInfoJson));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoresActivity_startSelectedActivity_Exception), e, null, 8, null);
        }
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public final void setupGestureListener() {
        try {
            // Each transfer-mode updateUI replaces the detector; the touch listener reads the
            // field on every event, so it always uses the newest one.
            gestureDetector = new GestureDetectorCompat(this, this);
            ((RecyclerView) _$_findCachedViewById(R.id.rvCreditStores)).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View v, MotionEvent event) {
                    try {
                        GestureDetectorCompat detector = CreditStoresActivity.this.gestureDetector;
                        if (detector != null) {
                            detector.onTouchEvent(event);
                        }
                    } catch (Exception e) {
                        AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoresActivity_onTouch2_Exception), e, null, 8, null);
                    }
                    // Returning false leaves the touch unconsumed, so the list still scrolls and
                    // its items still get clicks; the detector only watches.
                    return false;
                }
            });
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoresActivity_onTouch_Exception), e, null, 8, null);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float velocityX, float velocityY) {
        try {
            StringBuilder append = new StringBuilder().append("CreditStoresActivity onFling: motionEvent1.x = ").append(motionEvent1 != null ? Float.valueOf(motionEvent1.getX()) : null).append(", motionEvent1.y = ");
            AppLogger.INSTANCE.debug(append.append(motionEvent1 != null ? Float.valueOf(motionEvent1.getY()) : null).toString());
            AppLogger.INSTANCE.debug("CreditStoresActivity onFling: motionEvent2.x = " + (motionEvent2 != null ? Float.valueOf(motionEvent2.getX()) : null) + ", motionEvent2.y = " + (motionEvent2 != null ? Float.valueOf(motionEvent2.getY()) : null));
            if (!(motionEvent1 == null || motionEvent2 == null)) {
                // Horizontal travel must exceed 50 pixels, and any vertical travel over 200 pixels
                // cancels the fling.
                int minTouchDistance = 50;
                int minYDistance = 200;
                // Mostly vertical flings are ignored
                if (((float) minYDistance) < Math.abs(motionEvent1.getY() - motionEvent2.getY())) {
                    return true;
                }
                // Start x minus end x above 50 is a left swipe: from x 400 to x 320 gives 80,
                // selecting item 1. From 300 to 380 gives the mirror case and item 2; travel of 50
                // or less either way changes nothing.
                if (((float) minTouchDistance) < motionEvent1.getX() - motionEvent2.getX()) {
                    AppLogger.INSTANCE.debug("CreditStoresActivity onFling Swipe Left!");
                    ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).swipItem(1);
                    onSetSimpleSwipperItemSelected(1);
                } else if (((float) minTouchDistance) < motionEvent2.getX() - motionEvent1.getX()) {
                    AppLogger.INSTANCE.debug("CreditStoresActivity onFling Swipe Right!");
                    ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).swipItem(2);
                    onSetSimpleSwipperItemSelected(2);
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStoresActivity_onFling_Exception), e, null, 8, null);
        }
        // Reports the fling as handled in every case, even when no item changed or an exception
        // was logged.
        return true;
    }

    public final CreditStoresViewModel getViewModel() {
        return (CreditStoresViewModel) this.viewModel$delegate.getValue();
    }

    public HashMap viewCache;

    /**
     * Caches views by id, so repeated lookups skip findViewById. A null result is stored too, yet
     * still looked up again next time, because get returns null for it.
     */
    public View _$_findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    public static final class IntentFactory {
        public IntentFactory() {
        }

        public IntentFactory(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * The two strings go into one nested bundle under a single key, the layout that
         * readIntentExtras reads back.
         */
        public final Intent createIntent(Context context, String creditStoreTransferType, String customerInfoJson) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(creditStoreTransferType, "creditStoreTransferType");
            Intrinsics.checkNotNullParameter(customerInfoJson, "customerInfoJson");
            Bundle bundle = new Bundle();
            bundle.putString("CreditStoresActivity_creditStoreTransferType", creditStoreTransferType);
            bundle.putString("CreditStoresActivity_customerInfoJson", customerInfoJson);
            Intent intent = new Intent(context, CreditStoresActivity.class);
            intent.putExtra("CreditStoresActivity_BUNDLE_KEY", bundle);
            return intent;
        }
    }
}

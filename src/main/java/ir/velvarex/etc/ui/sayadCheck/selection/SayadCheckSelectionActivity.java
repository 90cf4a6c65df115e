/*
 * Shows a fixed list of eight destination cards in a RecyclerView and logs whichever card the
 * adapter reports as selected. onCreate inflates the layout, then runs initViews, then loadCards
 * (which also builds the toolbar before binding the list), then readIntentExtras.
 * Companion.createIntent stores a JSON string in a nested Bundle under BUNDLE_KEY, and
 * readIntentExtras only checks that this string is not null. Views are found through a HashMap
 * cache that is created on first use. Each setup step has its own try/catch that logs the error,
 * so one failing step does not stop the steps after it.
 */
package ir.velvarex.etc.ui.sayadCheck.selection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.sgom2.AppLogger;
import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppUtils;
import com.google.sgom2.CardSelectionAdapter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.setPlus.BctsCardDestination;

import java.util.HashMap;
import java.util.List;

/**
 * صفحه انتخاب کارت مقصد برای ارسال چک صیادی
 */
public final class SayadCheckSelectionActivity extends AppCompatActivity {

    /**
     * createIntent writes the nested Bundle under this key and readIntentExtras reads it back, so
     * both sides must keep using this same constant.
     */
    private static final String BUNDLE_KEY = "SayadCheckSelectionActivity_BUNDLE_KEY";

    public static final Companion Companion = new Companion(null);
    /**
     * Raw map from view id to View, filled by _$_findCachedViewById; int ids are autoboxed, so
     * keys are Integer objects.
     */
    public HashMap viewCache;

    /**
     * Static bridge that the observer in bindAdapter uses to reach handleCardSelected on the
     * activity.
     */
    public static final void onCardSelected(SayadCheckSelectionActivity activity, BctsCardDestination item) {
        activity.handleCardSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        // The layout must be set before any cached lookup, because findViewById returns null until
        // the content view exists.
        setContentView(R.layout.activity_sayad_check_selection);

        // مقداردهی اولیه کامپوننت‌ها
        initViews();
        // setupToolbar runs inside loadCards, so the toolbar is configured here rather than in
        // initViews.
        loadCards();

        // خواندن extras از Intent
        readIntentExtras();
    }

    /**
     * تنظیم toolbar، دکمه بازگشت و نمایش موجودی کیف پول
     */
    public final void setupToolbar() {
        // Because this has its own try, a missing or mistyped toolbar view is only logged, and
        // loadCards still goes on to bind the card list.
        try {
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_page_sayad_check);
            // The cast to SetTextView throws ClassCastException if the layout uses another view
            // type, and the catch below logs it.
            TextView pageName = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            pageName.setText(getString(R.string.sayad_check_selection_activity_setup_toolbar_label));
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // The back icon goes through onBackPressed, so it acts the same as the system
                    // back action.
                    SayadCheckSelectionActivity.this.onBackPressed();
                }
            });
            SetTextView walletDeposit = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
            ActivityHelper.bindWalletDeposit(this, walletDeposit);
        } catch (Exception e) {
            // logError$default is the Kotlin default-arguments bridge. Mask 8 sets bit 3, which
            // marks the fourth argument (the null before it) as defaulted.
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckSelectionActivity_onClick_Exception), e, null, 8, null);
        }
    }

    /**
     * مقداردهی اولیه کامپوننت‌های رابط کاربری
     */
    public final void initViews() {
        try {
            prepareViews();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckSelectionActivity_initViews_Exception), e, null, 8, null);
        }
    }

    /**
     * بارگذاری لیست کارت‌های بانکی برای نمایش در RecyclerView
     */
    public final void loadCards() {
        try {
            setupToolbar();

            // استفاده از داده‌های تستی برای نمایش در UI
            List<BctsCardDestination> cards = CollectionsKt.listOf(new BctsCardDestination[]{
                    new BctsCardDestination(1, "5029081234567890",
                            "\u0628\u0627\u0646\u06a9 \u062a\u0648\u0633\u0639\u0647 \u062a\u0639\u0627\u0648\u0646"),
                    new BctsCardDestination(2, "6062560147852369",
                            "\u0645\u0648\u0633\u0633\u0647 \u0627\u0639\u062a\u0628\u0627\u0631\u06cc \u0645\u0644\u0644 (\u0639\u0633\u06a9\u0631\u06cc\u0647)"),
                    new BctsCardDestination(3, "2071773698521470",
                            "\u0628\u0627\u0646\u06a9 \u0635\u0627\u062f\u0631\u0627\u062a"),
                    new BctsCardDestination(4, "5058012587413690",
                            "\u0645\u0648\u0633\u0633\u0647 \u0627\u0639\u062a\u0628\u0627\u0631\u06cc \u06a9\u0648\u062b\u0631"),
                    new BctsCardDestination(5, "6274881597532486",
                            "\u0628\u0627\u0646\u06a9 \u06a9\u0627\u0631\u0622\u0641\u0631\u06cc\u0646"),
                    new BctsCardDestination(6, "5894632580147369", "\u0628\u0627\u0646\u06a9 \u0631\u0641\u0627\u0647"),
                    new BctsCardDestination(7, "6395999874563217",
                            "\u0628\u0627\u0646\u06a9 \u0642\u0648\u0627\u0645\u06cc\u0646"),
                    new BctsCardDestination(8, "6274129874236510",
                            "\u0628\u0627\u0646\u06a9 \u0627\u0642\u062a\u0635\u0627\u062f \u0646\u0648\u06cc\u0646")});

            // ارسال داده‌های تستی به RecyclerView
            bindAdapter(cards);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckSelectionActivity_loadCards_Exception), e, null, 8, null);
        }
    }

    /**
     * خواندن extras از Intent
     */
    public final void readIntentExtras() {
        try {
            // The outer check skips the lookup when no nested Bundle was passed, for example when
            // the activity is started without createIntent.
            if (getIntent().getBundleExtra(BUNDLE_KEY) != null) {
                Bundle bundle = getIntent().getBundleExtra(BUNDLE_KEY);
                if (bundle != null && bundle.containsKey("SayadCheckSelectionActivity_json")) {
                    // مقدار JSON فقط از نظر null بودن بررسی می‌شود
                    Intrinsics.checkNotNull(bundle.getString("SayadCheckSelectionActivity_json"));
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckSelectionActivity_readIntentExtras_Exception), e, null, 8, null);
        }
    }

    public final void prepareViews() {
    }

    /**
     * نمایش کارت های بانکی در RecyclerView
     * @param data لیست کارت های بانکی
     */
    public final void bindAdapter(List<BctsCardDestination> data) {
        try {
            AppLogger.INSTANCE.debug("SayadCheckSelectionActivity bindAdapter.");
            // Each call builds a new adapter, so calling bindAdapter again replaces the list and
            // registers a new observer.
            CardSelectionAdapter adapter = new CardSelectionAdapter(this);
            adapter.updateDataSet(data);
            // The observer is registered with this activity as lifecycle owner, so selection
            // callbacks follow the activity's lifecycle.
            adapter.getSelectedItem().observe(this, new Observer<BctsCardDestination>() {
                @Override
                public final void onChanged(BctsCardDestination item) {
                    SayadCheckSelectionActivity.onCardSelected(SayadCheckSelectionActivity.this, item);
                }
            });
            RecyclerView cardsView = (RecyclerView) _$_findCachedViewById(R.id.rvCards);
            // The adapter is attached only after its observer is registered, so selections made
            // after binding reach handleCardSelected.
            cardsView.setAdapter(adapter);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckSelectionActivity_bindAdapter_Exception), e, null, 8, null);
        }
    }

    /**
     * ثبت لاگ کارت انتخاب شده
     * @param item کارت انتخاب شده
     */
    public final void handleCardSelected(BctsCardDestination item) {
        try {
            // A selection is only logged here. Nothing is stored and no other screen is started.
            AppLogger.INSTANCE.debug("observerSelectionCardLiveData item = " + item);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckSelectionActivity_handleCardSelected_Exception), e, null, 8, null);
        }
    }

    /**
     * مدیریت کلیک روی کارت
     */
    public final void sayadCheckSelectionCardClicked(View view) {
        try {
            // This click handler only writes a debug line and does not read the clicked view.
            AppLogger.INSTANCE.debug("SayadCheckSelectionActivity sayadCheckSelectionCardClicked.");
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckSelectionActivity_sayadCheckSelectionCardClicked_Exception), e, null, 8, null);
        }
    }

    /**
     * Returns the view for an id, asking findViewById only when the cache has no entry. For
     * example, the first call for rvCards searches the layout and later calls are served from
     * viewCache.
     */
    public View _$_findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(i);
        // A null result is stored but still reads back as null, so a missing view is searched for
        // again on every call instead of being cached as absent.
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Wraps json in its own Bundle under a fixed string key, then attaches that Bundle to the
         * Intent under BUNDLE_KEY.
         */
        public final Intent createIntent(Context context, String json) {
            Bundle bundle = new Bundle();
            // This key string must match the one readIntentExtras checks with containsKey and
            // getString.
            bundle.putString("SayadCheckSelectionActivity_json", json);
            Intent intent = new Intent(context, SayadCheckSelectionActivity.class);
            intent.putExtra(BUNDLE_KEY, bundle);
            return intent;
        }
    }
}

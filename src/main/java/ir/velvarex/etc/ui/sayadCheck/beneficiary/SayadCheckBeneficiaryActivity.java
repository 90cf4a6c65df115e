/*
 * Shows the beneficiary list screen: a three-colour info text that is hidden once a non-empty list
 * is bound to a RecyclerView through BeneficiaryAdapter. onCreate runs initDefaults, setupInfoText
 * (which builds the page header first) and readIntentExtras in that order, and each logs its own
 * exceptions. addBeneficiaryClicked feeds a fixed list of the strings "1" to "5" into
 * bindBeneficiaries. Values emitted by the adapter's selected-item LiveData are passed to
 * logDeletedItem. It extends AppCompatActivity directly and has no keyboard callbacks or
 * cache-clearing method.
 */
package ir.velvarex.etc.ui.sayadCheck.beneficiary;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.AppUtils2;
import com.google.sgom2.BeneficiaryAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.utlility.ExtensionsKt;

import java.util.HashMap;
import java.util.List;

public final class SayadCheckBeneficiaryActivity extends AppCompatActivity {

    static {
        new Companion((DefaultConstructorMarker) null);
    }

    /**
     * Map from view id to the view found for it, created on the first lookup.
     */
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_sayad_check_beneficiary);
        initDefaults();
        setupInfoText();
        readIntentExtras();
    }

    public final void setupPageHeader() {
        // Icon, title, back arrow and wallet text are set in order; an exception skips the rest
        // and is logged.
        try {
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_page_sayad_check);
            SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            Intrinsics.checkNotNullExpressionValue(setTextView, "tvPageName");
            setTextView.setText(getString(R.string.sayad_check_beneficiary_activity_setup_page_header_label));
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    SayadCheckBeneficiaryActivity.this.onBackPressed();
                }
            });
            SetTextView setTextView2 = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
            Intrinsics.checkNotNullExpressionValue(setTextView2, "tvWalletDeposit");
            ActivityHelper.bindWalletDeposit(this, setTextView2);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckBeneficiaryActivity_bindToolbar_Exception), e, null, 8, null);
        }
    }

    public final void initDefaults() {
        try {
            initPlaceholder();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckBeneficiaryActivity_initial_Exception), e, null, 8, null);
        }
    }

    public final void setupInfoText() {
        try {
            setupPageHeader();
            SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvInfo);
            Intrinsics.checkNotNullExpressionValue(setTextView, "tvInfo");
            // Clearing first means a repeated call rebuilds the text instead of adding a second
            // copy. The result is three coloured segments joined by single spaces: text, text_2
            // and text_3 in the colours ending _1, _2 and _3.
            setTextView.setText("");
            ((SetTextView) _$_findCachedViewById(R.id.tvInfo)).append(AppUtils2.colorSpannable(AppUtils.INSTANCE.getString(R.string.sayad_check_beneficiary_activity_setup_info_text_text), AppUtils.INSTANCE.getColor(this, R.color.color_sayad_check_beneficiary_1)));
            ((SetTextView) _$_findCachedViewById(R.id.tvInfo)).append(" ");
            ((SetTextView) _$_findCachedViewById(R.id.tvInfo)).append(AppUtils2.colorSpannable(AppUtils.INSTANCE.getString(R.string.sayad_check_beneficiary_activity_setup_info_text_text_2), AppUtils.INSTANCE.getColor(this, R.color.color_sayad_check_beneficiary_2)));
            ((SetTextView) _$_findCachedViewById(R.id.tvInfo)).append(" ");
            ((SetTextView) _$_findCachedViewById(R.id.tvInfo)).append(AppUtils2.colorSpannable(AppUtils.INSTANCE.getString(R.string.sayad_check_beneficiary_activity_setup_info_text_text_3), AppUtils.INSTANCE.getColor(this, R.color.color_sayad_check_beneficiary_3)));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckBeneficiaryActivity_updateUI_Exception), e, null, 8, null);
        }
    }

    public final void readIntentExtras() {
        try {
            if (getIntent().getBundleExtra(SayadCheckBeneficiaryActivity.class.getSimpleName() + "_BUNDLE_KEY") != null) {
                Bundle bundleExtra = getIntent().getBundleExtra(SayadCheckBeneficiaryActivity.class.getSimpleName() + "_BUNDLE_KEY");
                // The json entry sits inside the Bundle stored under the simple class name plus
                // "_BUNDLE_KEY".
                if (bundleExtra != null && bundleExtra.containsKey(SayadCheckBeneficiaryActivity.class.getSimpleName() + "_json")) {
                    // The json string is only checked for null and is not kept; a null value
                    // throws, and the catch logs it.
                    Intrinsics.checkNotNull(bundleExtra.getString(SayadCheckBeneficiaryActivity.class.getSimpleName() + "_json"));
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckBeneficiaryActivity_extractIntentData_Exception), e, null, 8, null);
        }
    }

    public final void initPlaceholder() {
    }

    public final void bindBeneficiaries(List<String> list) {
        try {
            AppLogger instance = AppLogger.INSTANCE;
            // The size is read before the empty check, so a null list throws here and the catch
            // logs it.
            instance.debug("bindAdapter data.size = " + list.size());
            // An empty list changes nothing: the info text stays visible and any adapter set
            // earlier remains.
            if (list.isEmpty()) {
                return;
            }
            SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvInfo);
            Intrinsics.checkNotNullExpressionValue(setTextView, "tvInfo");
            ExtensionsKt.gone(setTextView);
            // Each call builds a new adapter and registers a new observer with this activity as
            // LifecycleOwner. LiveData delivers values to it only while the activity is at least
            // started and removes it when the activity is destroyed.
            BeneficiaryAdapter beneficiaryAdapter = new BeneficiaryAdapter(this);
            beneficiaryAdapter.setItems(list);
            beneficiaryAdapter.getSelectedItem().observe(this, new Observer<String>() {
                @Override
                public void onChanged(String it) {
                    // Throws if the LiveData delivers null. This check sits outside
                    // logDeletedItem's try, so it is not caught there.
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    logDeletedItem(it);
                }
            });
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rvBeneficiaries);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rvBeneficiaries");
            // Replaces any adapter bound by an earlier call.
            recyclerView.setAdapter(beneficiaryAdapter);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckBeneficiaryActivity_bindAdapter_Exception), e, null, 8, null);
        }
    }

    public final void logDeletedItem(String str) {
        try {
            // Only logs the item's value.
            AppLogger.INSTANCE.debug("observerDeletedItemLiveData item = " + str);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckBeneficiaryActivity_observerDeletedItemLiveData_Exception), e, null, 8, null);
        }
    }

    public final void addBeneficiaryClicked(View view) {
        try {
            AppLogger.INSTANCE.debug("SayadCheckBeneficiaryActivity addBeneficiaryClicked.");
            // The five strings go straight to bindBeneficiaries, which hides the info text and
            // binds five items. A second tap repeats this with a fresh adapter.
            bindBeneficiaries(CollectionsKt.listOf(new String[]{"1", "2", "3", "4", "5"}));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckBeneficiaryActivity_addBeneficiaryClicked_Exception), e, null, 8, null);
        }
    }

    public final void sayadCheckBeneficiaryClicked(View view) {
        try {
            // Only logs the tap.
            AppLogger.INSTANCE.debug("SayadCheckBeneficiaryActivity sayadCheckBeneficiaryClicked.");
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SayadCheckBeneficiaryActivity_sayadCheckBeneficiaryClicked_Exception), e, null, 8, null);
        }
    }

    /**
     * Creates the cache on first use and answers repeat lookups of an id from the map.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A stored null fails this test too, so an id missing from the layout is searched again on
        // each call.
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * Holds only constructors; the static block builds one instance when the class is initialised.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

/*
 * Shows the list of charities and opens the amount screen for the one the user taps. On creation
 * the activity builds a CharityController over a lazily resolved CharityViewModel, observes that
 * view model's charity LiveData and then asks the controller to fetch. Each non-empty emission
 * rebuilds the RecyclerView adapter, and the adapter's clicked-charity LiveData in turn drives
 * openCharityAmount, which starts CharityAmountActivity with a shared-element transition. Views
 * are looked up through a per-activity id-to-view cache, so every lookup depends on setContentView
 * having run first.
 */
package ir.velvarex.etc.ui.charity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.sgom2.AppUtils;
import com.google.sgom2.ActivityHelper;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import com.google.sgom2.AnalyticsKt;
import com.google.sgom2.CharityAdapter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.sgom2.CharityController;
import com.google.sgom2.CharityViewModel;
import com.google.sgom2.AppLogger;
import kotlin.jvm.internal.Intrinsics;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.setPlus.PsmsCharityGetAllData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterListKt;

// ── نقطه‌ی ورود لیست خیریه‌ها ────────────────────────────────────────
public final class CharityActivity extends AppCompatActivity {
    /**
     * Shared factory for intents that open this screen; its createIntent adds no extras.
     */
    public static final CharityActivityLauncher launcher = new CharityActivityLauncher((DefaultConstructorMarker) null);
    /**
     * Assigned at the start of observeCharities; it stays null if the constructor throws, and in
     * that case no fetch is made.
     */
    public CharityController charityController;
    /**
     * Resolved through Koin on the first getValue call, which getCharityViewModel makes, and bound
     * to this activity.
     */
    public final Lazy viewModel = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(CharityViewModel.class), (String) null, null, null, ParameterListKt.emptyParameterDefinition());

    /**
     * Id-to-view cache, created on the first lookup by _$_findCachedViewById.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_charity);
        // Runs after setContentView so that later emissions can find rcvCharities in the inflated
        // layout.
        observeCharities();
        setupToolbar();
    }

    // ── تولبار ───────────────────────────────────────────────────────
    public final void setupToolbar() {
        ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_page_charity);
        SetTextView tvPageName = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
        Intrinsics.checkNotNullExpressionValue(tvPageName, "tvPageName");
        tvPageName.setText(getString(R.string.charity_activity_setup_toolbar_title));

        _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CharityActivity.this.onBackPressed();
            }
        });

        SetTextView tvWalletDeposit = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
        Intrinsics.checkNotNullExpressionValue(tvWalletDeposit, "tvWalletDeposit");
        ActivityHelper.bindWalletDeposit(this, tvWalletDeposit);
    }

    // ── Transition Bundle ────────────────────────────────────────────
    public final Bundle makeTransitionBundle() {
        // rlWallet is the shared element for the scene transition into the amount screen, and the
        // string resource is its transition name, which the target screen's view must carry for
        // the animation to link the two.
        RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(R.id.rlWallet);
        ActivityOptionsCompat makeSceneTransitionAnimation = ActivityOptionsCompat.makeSceneTransitionAnimation(this, relativeLayout, getString(R.string.BillAdditionActivity_onPayWithIdClicked_Exception));
        return makeSceneTransitionAnimation.toBundle();
    }

    // ── مشاهده خیریه‌ها ─────────────────────────────────────────────
    public final void observeCharities() {
        try {
            this.charityController = new CharityController(this, getCharityViewModel());
            // The observer is tied to this activity's lifecycle, so emissions are delivered only
            // while it is at least started and stop once it is destroyed.
            getCharityViewModel().getCharityData().observe(this, new Observer<List<PsmsCharityGetAllData>>() {
                @Override
                public final void onChanged(List<PsmsCharityGetAllData> it) {
                    CharityActivity charityActivity = CharityActivity.this;
                    // Throws if the LiveData emits null; this runs on delivery, so the try in
                    // observeCharities does not cover it.
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    charityActivity.showCharityList(it);
                }
            });
            CharityController controller = this.charityController;
            // The field was assigned just above, so the else branch is not reached in practice; if
            // it were, the exception it throws is caught below and logged.
            if (controller != null) {
                controller.fetchCharities();
                // Logs an analytics event each time a fetch is started, which is once per call of
                // this method.
                AnalyticsKt.dispatchEvent$default(this, 1, AppUtils.INSTANCE.getString(R.string.charity_activity_on_changed_event), null, null, 24, null);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("charityController");
            throw null;
        } catch (Exception e) {
            // Failures while building the controller, registering the observer or fetching are
            // only logged, and the activity stays open.
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CharityActivity_charityInitial_Exception), e, null, 8, null);
        }
    }

    /**
     * Builds a new adapter on every call and sets it on rcvCharities, replacing any earlier one;
     * taps reach openCharityAmount through the adapter's clicked-charity LiveData.
     */
    public final void setupCharityRecycler(List<PsmsCharityGetAllData> charityList) {
        try {
            CharityAdapter charityAdapter = new CharityAdapter(this);
            // Observed with this activity as owner, so the click handler is removed when the
            // activity is destroyed.
            charityAdapter.getClickedCharity().observe(this, new Observer<PsmsCharityGetAllData>() {
                @Override
                public final void onChanged(PsmsCharityGetAllData it) {
                    CharityActivity charityActivity = CharityActivity.this;
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    charityActivity.openCharityAmount(it);
                }
            });
            charityAdapter.setCharities(charityList);
            RecyclerView rcvCharities = (RecyclerView) _$_findCachedViewById(R.id.rcvCharities);
            Intrinsics.checkNotNullExpressionValue(rcvCharities, "rcvCharities");
            rcvCharities.setAdapter(charityAdapter);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CharityActivity_bindAdapter_Exception), e, null, 8, null);
        }
    }

    // ── باز کردن صفحه مبلغ خیریه ─────────────────────────────────────
    public final void openCharityAmount(PsmsCharityGetAllData data) {
        // Copies name, code and description into the amount screen's intent; newIntent rejects a
        // null name or description, and that failure, like any from startActivity, is caught and
        // logged.
        try {
            String name = data.getName();
            int code = data.getCode();
            String description = data.getDescription();
            AppLogger.INSTANCE.debug("observerCharityLiveData: name = " + name + ", code = " + code + ", description = " + description);

            Intent intent = CharityAmountActivity.launcher.newIntent(this, name, code, description);

            // Transition options built from rlWallet, so the wallet row animates into the next
            // screen.
            Bundle options = makeTransitionBundle();
            startActivity(intent, options);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CharityActivity_observerCharityLiveData_Exception), e, null, 8, null);
        }
    }

    /**
     * Called for every emission of the charity LiveData; an empty list is ignored, which leaves
     * any adapter already shown in place.
     */
    public final void showCharityList(List<PsmsCharityGetAllData> data) {
        try {
            AppLogger.INSTANCE.debug("observerCharityList ... ");
            if (!data.isEmpty()) {
                // Copies the emitted list, so the adapter receives its own ArrayList rather than
                // the instance the LiveData holds.
                List<PsmsCharityGetAllData> charityList = new ArrayList<>();
                charityList.addAll(data);
                for (PsmsCharityGetAllData it : charityList) {
                    AppLogger.INSTANCE.debug("name = " + it.getName() + ", code = " + it.getCode() + ", description = " + it.getDescription());
                }
                setupCharityRecycler(charityList);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CharityActivity_observerCharityList_Exception), e, null, 8, null);
        }
    }

    /**
     * The first call triggers the lazy Koin lookup, and later calls return the same instance.
     */
    public final CharityViewModel getCharityViewModel() {
        return (CharityViewModel) this.viewModel.getValue();
    }


    public static final class CharityActivityLauncher {
        public CharityActivityLauncher() {
        }

        public CharityActivityLauncher(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Plain intent with no extras, because this screen reads nothing from its intent.
            return new Intent(context, CharityActivity.class);
        }
    }

    /**
     * Returns the view for an id and calls findViewById only on a miss; a null result is stored
     * but treated as a miss, so an id absent from the layout is looked up again on every call.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cached = (View) this.viewCache.get(Integer.valueOf(i));
        if (cached != null) {
            return cached;
        }
        View view = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }
}

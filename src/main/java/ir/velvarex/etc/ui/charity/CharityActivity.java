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

import com.google.sgom2.c61;
import com.google.sgom2.h61;
import com.google.sgom2.l71;
import com.google.sgom2.lc1;
import com.google.sgom2.ou0;
import com.google.sgom2.tx0;
import com.google.sgom2.wb1;
import com.google.sgom2.xx0;
import com.google.sgom2.yx0;
import com.google.sgom2.z51;
import com.google.sgom2.zb1;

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
     * Built once per class; the constructor argument is ignored and only the no-arg constructor
     * runs.
     */
    public static final CharityActivityLauncher launcher = new CharityActivityLauncher((wb1) null);
    public xx0 charityController;
    /**
     * Resolved lazily through getCharityViewModel, so the view model is created on first use
     * rather than at construction.
     */
    public final l71 viewModel = LifecycleOwnerExtKt.viewModelByClass(this, lc1.a(yx0.class), (String) null, null, null, ParameterListKt.emptyParameterDefinition());

    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        h61.a(this);
        // The layout must be set before observeCharities and setupToolbar, because both look up
        // views from it.
        setContentView(2131558446);
        observeCharities();
        setupToolbar();
    }

    // ── تولبار ───────────────────────────────────────────────────────
    public final void setupToolbar() {
        ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(2131231331);
        SetTextView tvPageName = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
        zb1.d(tvPageName, "tvPageName");
        tvPageName.setText(getString(2131822735));

        _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CharityActivity.this.onBackPressed();
            }
        });

        SetTextView tvWalletDeposit = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
        zb1.d(tvWalletDeposit, "tvWalletDeposit");
        h61.l(this, tvWalletDeposit);
    }

    // ── Transition Bundle ────────────────────────────────────────────
    public final Bundle makeTransitionBundle() {
        RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(R.id.rlWallet);
        ActivityOptionsCompat makeSceneTransitionAnimation = ActivityOptionsCompat.makeSceneTransitionAnimation(this, relativeLayout, getString(2131824274));
        return makeSceneTransitionAnimation.toBundle();
    }

    // ── مشاهده خیریه‌ها ─────────────────────────────────────────────
    public final void observeCharities() {
        try {
            // The controller must exist before d() is called below, and it is built from the same
            // view model whose list is observed.
            this.charityController = new xx0(this, getCharityViewModel());
            // LiveData keeps its latest value, so a list set during controller.d() still reaches
            // showCharityList once the activity is started.
            getCharityViewModel().a().observe(this, new Observer<List<PsmsCharityGetAllData>>() {
                @Override
                public final void onChanged(List<PsmsCharityGetAllData> it) {
                    CharityActivity charityActivity = CharityActivity.this;
                    zb1.d(it, "it");
                    charityActivity.showCharityList(it);
                }
            });
            xx0 controller = this.charityController;
            if (controller != null) {
                controller.d();
                ou0.k(this, 1, c61.a.E(2131824077), null, null, 24, null);
                return;
            }
            zb1.t("charityController");
            throw null;
        } catch (Exception e) {
            z51.h(z51.b, "", c61.a.E(2131820777), e, null, 8, null);
        }
    }

    public final void setupCharityRecycler(List<PsmsCharityGetAllData> charityList) {
        try {
            // A new adapter and a new click observer are made on every list update, each owned by
            // this activity's lifecycle.
            tx0 charityAdapter = new tx0(this);
            charityAdapter.a().observe(this, new Observer<PsmsCharityGetAllData>() {
                @Override
                public final void onChanged(PsmsCharityGetAllData it) {
                    CharityActivity charityActivity = CharityActivity.this;
                    zb1.d(it, "it");
                    charityActivity.openCharityAmount(it);
                }
            });
            charityAdapter.d(charityList);
            RecyclerView rcvCharities = (RecyclerView) _$_findCachedViewById(R.id.rcvCharities);
            zb1.d(rcvCharities, "rcvCharities");
            // Replaces any adapter set by an earlier update.
            rcvCharities.setAdapter(charityAdapter);
        } catch (Exception e) {
            z51.h(z51.b, "", c61.a.E(2131820776), e, null, 8, null);
        }
    }

    // ── باز کردن صفحه مبلغ خیریه ─────────────────────────────────────
    public final void openCharityAmount(PsmsCharityGetAllData data) {
        try {
            String name = data.getName();
            int code = data.getCode();
            String description = data.getDescription();
            z51.b.b("observerCharityLiveData: name = " + name + ", code = " + code + ", description = " + description);

            Intent intent = CharityAmountActivity.launcher.newIntent(this, name, code, description);

            // The shared element is rlWallet under the transition name from the string resource;
            // the target screen must use the same name for the animation to match.
            Bundle options = makeTransitionBundle();
            startActivity(intent, options);
        } catch (Exception e) {
            z51.h(z51.b, "", c61.a.E(2131820779), e, null, 8, null);
        }
    }

    public final void showCharityList(List<PsmsCharityGetAllData> data) {
        try {
            z51.b.b("observerCharityList ... ");
            // An empty list changes nothing, so a list already shown stays on screen.
            if (!data.isEmpty()) {
                // The items are copied into a new list, so the adapter never holds the observed
                // list instance.
                List<PsmsCharityGetAllData> charityList = new ArrayList<>();
                charityList.addAll(data);
                for (PsmsCharityGetAllData it : charityList) {
                    z51.b.b("name = " + it.getName() + ", code = " + it.getCode() + ", description = " + it.getDescription());
                }
                setupCharityRecycler(charityList);
            }
        } catch (Exception e) {
            z51.h(z51.b, "", c61.a.E(2131820778), e, null, 8, null);
        }
    }

    public final yx0 getCharityViewModel() {
        return (yx0) this.viewModel.getValue();
    }


    public static final class CharityActivityLauncher {
        public CharityActivityLauncher() {
        }

        public CharityActivityLauncher(wb1 constructorMarker) {
            this();
        }

        public final Intent newIntent(Context context) {
            zb1.e(context, "context");
            return new Intent(context, CharityActivity.class);
        }
    }

    /**
     * Looks up each view id once and caches it for the life of the activity. A null result is
     * stored but fails the cached != null test, so a missing view is looked up again on every
     * call.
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

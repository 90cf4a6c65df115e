/*
 * Shows a header and a list of entertainment services, and opens a screen for whichever item is
 * tapped. initialize fills the header, reads the intent bundle, then builds ServiceItem entries
 * for the first and third types and binds them to the RecyclerView through ServicesAdapter. The
 * adapter's selection LiveData drives onServiceItemSelected, which opens GameActivity for the game
 * type, or EntertainmentActivity with the item's type for the first, second or third type.
 */
package ir.velvarex.etc.ui.entertainmentSystem;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.EntertainmentSystemTypes;
import com.google.sgom2.ServiceItem;
import com.google.sgom2.ServicesAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.ui.game.GameActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class EntertainmentSystemActivity extends AppCompatActivity {
    public static final Companion companion = new Companion(null);
    /**
     * Created on first lookup; maps view ids to views found by findViewById.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_entertainment_system);
        initialize();
    }

    /**
     * All steps share one try block, so an exception in an earlier step skips the later ones,
     * including building the services list.
     */
    public final void initialize() {
        try {
            setupHeader();
            readIntentExtras();
            setupLayout();
            setupListeners();
            setupServicesList();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.EntertainmentSystemActivity_initialize_Exception), e, null, 8, null);
        }
    }

    public final void setupHeader() {
        try {
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_data_15);
            SetTextView tvPageName = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            Intrinsics.checkNotNullExpressionValue(tvPageName, "tvPageName");
            tvPageName.setText(getString(R.string.entertainment_system_activity_setup_header_title));
            // Routes through onBackPressed, so the back button and the standard back action behave
            // the same.
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EntertainmentSystemActivity.this.onBackPressed();
                }
            });
            SetTextView tvWalletDeposit = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
            Intrinsics.checkNotNullExpressionValue(tvWalletDeposit, "tvWalletDeposit");
            ActivityHelper.bindWalletDeposit(this, tvWalletDeposit);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.EntertainmentSystemActivity_onClick_Exception), e, null, 8, null);
        }
    }

    /**
     * Reads the JSON string from the nested bundle written by Companion.newIntent. A stored null
     * fails checkNotNull, and the catch logs it.
     */
    public final void readIntentExtras() {
        try {
            if (getIntent().getBundleExtra("EntertainmentSystemActivity_BUNDLE_KEY") != null) {
                Bundle bundle = getIntent().getBundleExtra("EntertainmentSystemActivity_BUNDLE_KEY");
                if (bundle != null && bundle.containsKey("EntertainmentSystemActivity_json")) {
                    String json = bundle.getString("EntertainmentSystemActivity_json");
                    Intrinsics.checkNotNull(json);
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.EntertainmentSystemActivity_readIntentExtras_Exception), e, null, 8, null);
        }
    }

    public final void setupLayout() {
    }

    public final void setupListeners() {
    }

    /**
     * Builds the items, creates the adapter, observes its selection and then attaches it to the
     * RecyclerView. On any failure, the adapter is set to null so no list is shown.
     */
    public final void setupServicesList() {
        try {
            AppLogger.INSTANCE.debug("EntertainmentSystemActivity bindServicesAdapter...");
            List<ServiceItem> serviceItems = buildServiceItems();
            ServicesAdapter servicesAdapter = new ServicesAdapter(this);
            servicesAdapter.setItems(serviceItems);
            // The observer follows this activity's lifecycle. A null selection fails the check
            // below and throws before the selection is handled.
            servicesAdapter.getSelectedLiveData().observe(this, new Observer<ServiceItem>() {
                @Override
                public final void onChanged(final ServiceItem serviceItem) {
                    Intrinsics.checkNotNullExpressionValue(serviceItem, "it");
                    EntertainmentSystemActivity.access$onServiceSelected(EntertainmentSystemActivity.this, serviceItem);
                }
            });
            RecyclerView rvServices = (RecyclerView) _$_findCachedViewById(R.id.rvServices);
            Intrinsics.checkNotNullExpressionValue(rvServices, "rvServices");
            rvServices.setAdapter(servicesAdapter);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.EntertainmentSystemActivity_onChanged_Exception), e, null, 8, null);
            RecyclerView rvServices = (RecyclerView) _$_findCachedViewById(R.id.rvServices);
            Intrinsics.checkNotNullExpressionValue(rvServices, "rvServices");
            rvServices.setAdapter(null);
        }
    }

    /**
     * Returns two items in a fixed order, the first type and then the third type, each built from
     * that type's id, title and icon. A failure returns an empty list, which leaves the list
     * blank.
     */
    public final List<ServiceItem> buildServiceItems() {
        try {
            return CollectionsKt.listOf(new ServiceItem[]{new ServiceItem(EntertainmentSystemTypes.firstType().getTypeId(), EntertainmentSystemTypes.firstType().getTitleRes(), EntertainmentSystemTypes.firstType().getIconRes()), new ServiceItem(EntertainmentSystemTypes.thirdType().getTypeId(), EntertainmentSystemTypes.thirdType().getTitleRes(), EntertainmentSystemTypes.thirdType().getIconRes())});
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.EntertainmentSystemActivity_buildServiceItems_Exception), e, null, 8, null);
            return new ArrayList<>();
        }
    }

    /**
     * The game type is checked first. The first, second and third types open EntertainmentActivity
     * with the item's type, and a type matching none of these opens nothing.
     */
    public final void onServiceItemSelected(ServiceItem item) {
        try {
            AppLogger.INSTANCE.debug("observerItemSelectedLiveData serviceTitle = " + AppUtils.INSTANCE.getString(item.getServiceTitle()));
            int serviceType = item.getServiceType();
            if (serviceType == EntertainmentSystemTypes.gameType().getTypeId()) {
                startActivity(GameActivity.Companion.createIntent(this));
            } else if (serviceType == EntertainmentSystemTypes.firstType().getTypeId() || serviceType == EntertainmentSystemTypes.secondType().getTypeId() || serviceType == EntertainmentSystemTypes.thirdType().getTypeId()) {
                startActivity(EntertainmentActivity.companion.newIntent(this, item.getServiceType()));
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.EntertainmentSystemActivity_onServiceItemSelected_Exception), e, null, 8, null);
        }
    }

    /**
     * Looks up a view by id once and keeps it. A null result is stored too, but because get then
     * returns null, the next call repeats findViewById.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View foundView = findViewById(i);
            this.viewCache.put(i, foundView);
            return foundView;
        }
        return view;
    }

    /**
     * Static bridge that lets the anonymous selection observer call onServiceItemSelected.
     */
    public static final void access$onServiceSelected(EntertainmentSystemActivity entertainmentSystemActivity, ServiceItem serviceItem) {
        entertainmentSystemActivity.onServiceItemSelected(serviceItem);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Rejects a null context or json. It stores json in a nested Bundle under the keys
         * readIntentExtras checks.
         */
        public final Intent newIntent(Context context, String json) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(json, "json");
            Intent intent = new Intent(context, (Class<?>) EntertainmentSystemActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("EntertainmentSystemActivity_json", json);
            intent.putExtra("EntertainmentSystemActivity_BUNDLE_KEY", bundle);
            return intent;
        }
    }
}

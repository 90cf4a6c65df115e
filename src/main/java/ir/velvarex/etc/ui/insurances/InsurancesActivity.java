/*
 * Lists the services of one insurance provider and opens the chosen one once the needed
 * permissions are granted. The provider name comes from the launching Intent into insuranceName,
 * and loadServices, onServiceSelected and gotoInsurance act only when it equals
 * "INSURANCE_BIME_DOT_COM". A selection from the adapter's LiveData is saved in selectedItem, then
 * launchActivity checks the storage and camera permissions. If they are held, gotoInsurance opens
 * InsuranceBimeDotComActivity for that item; if not, a dialog explains and requests them, and
 * onRequestPermissionsResult decides again when the answer arrives.
 */
package ir.velvarex.etc.ui.insurances;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AnalyticsKt;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.DialogModel;
import com.google.sgom2.InsuranceServiceItem;
import com.google.sgom2.InsuranceServicesAdapter;
import com.google.sgom2.InsuranceType;
import com.google.sgom2.InsuranceTypes;
import com.google.sgom2.SetDialog;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.ui.insurances.bimeDotCom.InsuranceBimeDotComActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * fa:صفحه بیمه ها
 */
public final class InsurancesActivity extends AppCompatActivity{
    public static final Launcher Companion = new Launcher(null);
    /**
     * Holds the last tapped service between the permission request and its result, so
     * gotoInsurance can still open it after the system dialog closes.
     */
    public InsuranceServiceItem selectedItem;
    public HashMap _$_findViewCache;
    /**
     * Empty unless the intent supplies a name; an empty or unknown name leaves the list without an
     * adapter and ignores selections.
     */
    public String insuranceName = "";
    /**
     * Sent with the request and compared in onRequestPermissionsResult, so results for other
     * request codes are ignored.
     */
    public final int permissionRequestCode = 1;
    /**
     * The order matters: onRequestPermissionsResult checks grantResults at indexes 0, 1 and 2,
     * which line up with read storage, write storage and camera.
     */
    public final String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_insurances);
        initViews();
    }

    public final void initViews() {
        // readInsuranceName must run before loadServices, which branches on the name it sets. Each
        // step catches its own exceptions, so one failing step does not stop the next; this outer
        // catch sees only errors thrown outside them.
        try {
            bindToolbar();
            readInsuranceName();
            prepareHeader();
            loadServices();
            sendAnalytics();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InsurancesActivity_initViews_Exception), e, null, 8, null);
        }
    }

    public final void bindToolbar() {
        try {
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_data_16);
            SetTextView tvPageName = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            Intrinsics.checkNotNullExpressionValue(tvPageName, "tvPageName");
            tvPageName.setText(getString(R.string.insurances_activity_bind_toolbar_title));
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    InsurancesActivity.this.onBackPressed();
                }
            });
            SetTextView tvWalletDeposit = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
            Intrinsics.checkNotNullExpressionValue(tvWalletDeposit, "tvWalletDeposit");
            ActivityHelper.bindWalletDeposit(this, tvWalletDeposit);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InsurancesActivity_onClick_Exception), e, null, 8, null);
        }
    }

    public final void readInsuranceName() {
        try {
            if (getIntent().getBundleExtra("InsurancesActivity_BUNDLE_KEY") != null) {
                Bundle bundleExtra = getIntent().getBundleExtra("InsurancesActivity_BUNDLE_KEY");
                if (bundleExtra == null) {
                    return;
                }
                if (bundleExtra.containsKey("InsurancesActivity_insuranceName")) {
                    String string = bundleExtra.getString("InsurancesActivity_insuranceName");
                    Intrinsics.checkNotNull(string);
                    this.insuranceName = string;
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InsurancesActivity_readInsuranceName_Exception), e, null, 8, null);
        }
    }

    public final void loadServices() {
        try {
            // The hashCode test is a quick filter and equals makes the final decision, so only the
            // exact string "INSURANCE_BIME_DOT_COM" passes.
            if (this.insuranceName.hashCode() == -1329092976 && this.insuranceName.equals("INSURANCE_BIME_DOT_COM")) {
                List<InsuranceServiceItem> dataSet = new ArrayList<>();
                for (Object element : InsuranceTypes.getTypes()) {
                    InsuranceType it = (InsuranceType) element;
                    // Each InsuranceType becomes one list item with its name, title and icon, in
                    // the order getTypes returns them.
                    dataSet.add(new InsuranceServiceItem(it.getName(), it.getTitle(), it.getIcon()));
                }
                bindServicesAdapter(dataSet);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InsurancesActivity_loadServices_Exception), e, null, 8, null);
        }
    }

    public final void sendAnalytics() {
        try {
            // Two events are sent in a row; they differ in the first argument and in the event
            // name string.
            AnalyticsKt.dispatchEvent$default(this, 0, AppUtils.INSTANCE.getString(R.string.insurances_activity_send_analytics_event_2), null, null, 24, null);
            AnalyticsKt.dispatchEvent$default(this, 1, AppUtils.INSTANCE.getString(R.string.insurances_activity_send_analytics_event), null, null, 24, null);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CardToCardMainActivity_showInfoDialog_Exception), e, null, 8, null);
        }
    }

    /**
     * Empty; initViews still calls it between reading the name and loading the services.
     */
    public final void prepareHeader() {
    }

    public final void bindServicesAdapter(List<InsuranceServiceItem> dataSet) {
        try {
            AppLogger.INSTANCE.debug("CardToCardDestinationCardsActivity bindServicesAdapter...");
            InsuranceServicesAdapter insuranceServicesAdapter = new InsuranceServicesAdapter(this);
            insuranceServicesAdapter.setItems(dataSet);
            // The observer is bound to this activity's lifecycle, so selections arrive only while
            // the activity is started, and the observer is removed when it is destroyed.
            insuranceServicesAdapter.getSelectedItem().observe(this, new Observer<InsuranceServiceItem>() {
                @Override
                public final void onChanged(InsuranceServiceItem it) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    InsurancesActivity.this.onServiceSelected(it);
                }
            });
            RecyclerView rvServices = (RecyclerView) _$_findCachedViewById(R.id.rvServices);
            Intrinsics.checkNotNullExpressionValue(rvServices, "rvServices");
            rvServices.setAdapter(insuranceServicesAdapter);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InsurancesActivity_onChanged_Exception), e, null, 8, null);
            RecyclerView rvServices2 = (RecyclerView) _$_findCachedViewById(R.id.rvServices);
            Intrinsics.checkNotNullExpressionValue(rvServices2, "rvServices");
            // On a failure the RecyclerView is left with no adapter rather than a partly set-up
            // one.
            rvServices2.setAdapter(null);
        }
    }

    public final void onServiceSelected(InsuranceServiceItem item) {
        try {
            if (this.insuranceName.hashCode() == -1329092976 && this.insuranceName.equals("INSURANCE_BIME_DOT_COM")) {
                // The item is stored before the permission check because the request may finish
                // later in onRequestPermissionsResult, which reaches it again through
                // gotoInsurance.
                this.selectedItem = item;
                launchActivity();
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InsurancesActivity_onServiceSelected_Exception), e, null, 8, null);
        }
    }

    public final void gotoInsurance() {
        try {
            AppLogger.INSTANCE.debug("gotoInsurance insuranceName = " + this.insuranceName + ", \n selectedItem = " + this.selectedItem);
            // Both conditions are needed: a null selectedItem or another provider name leaves the
            // screen in place with only the debug log.
            if (this.selectedItem != null && this.insuranceName.hashCode() == -1329092976 && this.insuranceName.equals("INSURANCE_BIME_DOT_COM")) {
                InsuranceServiceItem serviceItem = this.selectedItem;
                Intrinsics.checkNotNull(serviceItem);
                openInsuranceDetail(serviceItem);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InsurancesActivity_gotoInsurance_Exception), e, null, 8, null);
        }
    }

    public final void openInsuranceDetail(InsuranceServiceItem item) {
        try {
            // Only the item's name is handed to the next screen.
            startActivity(InsuranceBimeDotComActivity.Companion.createIntent(this, item.getName()));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InsurancesActivity_openInsuranceDetail_Exception), e, null, 8, null);
        }
    }

    /**
     * All three permissions must be granted to proceed; otherwise an explanation dialog is shown
     * first.
     */
    public final void launchActivity() {
        // Write and read storage are checked first; camera is checked last and only when both
        // storage permissions are granted.
        boolean writeGranted = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
        boolean readGranted = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
        if (writeGranted && readGranted && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            gotoInsurance();
        } else {
            showPermissionDialog();
        }
    }

    public final void showPermissionDialog() {
        SetDialog permissionDialog = new SetDialog(this);
        DialogModel dialogModel = new DialogModel(DialogModel.DialogType.INFORMATION, "", AppUtils.INSTANCE.getString(R.string.insurances_activity_show_permission_dialog_message), "", null, null, true);
        permissionDialog.setModel(dialogModel);
        permissionDialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
            @Override
            public final void onSetDialogConfirmClicked(SetDialog it) {
                AppLogger.INSTANCE.debug("permissionDialog.setOnConfirmClickListener");
                InsurancesActivity.this.requestPermissions();
            }
        });
        // Cancelling only logs; no permission request is made and the selection stays stored.
        permissionDialog.setCancelListener(PermissionDialogCancelListener.INSTANCE);
        permissionDialog.initViews();
        permissionDialog.applyModel();
        permissionDialog.show();
    }

    public final void requestPermissions() {
        // The system dialog asks for all three permissions at once, and the answer comes back to
        // onRequestPermissionsResult with permissionRequestCode.
        ActivityCompat.requestPermissions(this, this.permissions, this.permissionRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        if (requestCode != this.permissionRequestCode) {
            return;
        }
        // An empty result or a denial of any of the three permissions shows the explanation dialog
        // again, so it reappears after every refusal.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED || grantResults[2] != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog();
        } else {
            // All three were granted, so the flow continues with the item saved in selectedItem.
            gotoInsurance();
        }
    }

    // Looks up views by id once and caches them.
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    public static final class Launcher {

        public Launcher() {
        }

        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent createIntent(Context context, String insuranceName) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(insuranceName, "insuranceName");
            Bundle bundle = new Bundle();
            // These key names must match the ones readInsuranceName looks up, or insuranceName
            // stays empty and no services are listed.
            bundle.putString("InsurancesActivity_insuranceName", insuranceName);
            Intent intent = new Intent(context, InsurancesActivity.class);
            intent.putExtra("InsurancesActivity_BUNDLE_KEY", bundle);
            return intent;
        }
    }
}

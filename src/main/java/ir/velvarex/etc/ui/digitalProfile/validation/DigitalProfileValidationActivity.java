/*
 * Shows the latest accreditation of the digital profile and opens its report. onCreate reads the
 * launch extras, builds an AccreditationController over the AccreditationViewModel and observes
 * that view model's last accreditation. It then asks the controller to fetch the accreditation.
 * Each non-null result is turned into label and value rows in the list, and its file id is stored
 * so the report button can pass it to openValidationPdf.
 */
package ir.velvarex.etc.ui.digitalProfile.validation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.sgom2.AccreditationController;
import com.google.sgom2.AccreditationViewModel;
import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.PersonalInformationAdapter;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.setPlus.UidsGetLastAccreditationData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.Reflection;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterListKt;

/**
 * Validation (accreditation) result of the digital profile: the latest accreditation record
 * (uidsGetLastAccreditation) as rows, and its PDF report through AccreditationController.
 */
public final class DigitalProfileValidationActivity extends AppCompatActivity {
    public static final Launcher Companion = new Launcher();
    public AccreditationController controller;
    public String digitalProfileDataJson = "";
    public String hostName = "";
    /**
     * The file id stays null until an accreditation has been bound, and until then the report
     * button does nothing.
     */
    public String fileId;
    /**
     * Koin creates the view model lazily, on the first getViewModel() call, which is the
     * controller construction in onCreate.
     */
    public final Lazy<AccreditationViewModel> viewModel = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(AccreditationViewModel.class), null, null, null, ParameterListKt.emptyParameterDefinition());

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_digital_profile_validation);
        try {
            ((ImageView) findViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_digital_profile_fee_3);
            ((SetTextView) findViewById(R.id.tvPageName)).setText(getString(R.string.digital_profile_validation_title));
            findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    onBackPressed();
                }
            });
            ActivityHelper.bindWalletDeposit(this, (SetTextView) findViewById(R.id.tvWalletDeposit));
            Bundle extras = getIntent().getBundleExtra("DigitalProfileValidationActivity_BUNDLE_KEY");
            if (extras != null) {
                this.digitalProfileDataJson = extras.getString("DigitalProfileValidationActivity_digitalProfileDataJson", "");
                this.hostName = extras.getString("DigitalProfileValidationActivity_hostName", "");
            }
            // The controller is given the same view model that is observed below, so the record it
            // fetches comes back through getLastAccreditation.
            this.controller = new AccreditationController(this, getViewModel());
            getViewModel().getLastAccreditation().observe(this, new Observer<UidsGetLastAccreditationData>() {
                @Override
                public void onChanged(UidsGetLastAccreditationData data) {
                    // A null value leaves the list and fileId as they were.
                    if (data != null) {
                        bindAccreditation(data);
                    }
                }
            });
            // This starts the fetch. The result arrives later through the observer above, not as a
            // return value.
            this.controller.fetchLastAccreditation();
        } catch (Exception e) {
            // An exception during setup is logged. If it happens before the fetch call, no record
            // is requested.
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.error_initialize), e);
        }
    }

    public final AccreditationViewModel getViewModel() {
        return this.viewModel.getValue();
    }

    /**
     * Builds five rows in a fixed order: grade, score, risk category, status and expiry. Each row
     * pairs a string resource label with the record's value. Score, status and expiry go through
     * String.valueOf, while grade and risk category are used as they are.
     */
    public final void bindAccreditation(UidsGetLastAccreditationData data) {
        this.fileId = data.getFileId();
        List<Pair<String, String>> rows = new ArrayList<>();
        rows.add(new Pair<>(getString(R.string.digital_profile_validation_grade), data.getGrade()));
        rows.add(new Pair<>(getString(R.string.digital_profile_validation_score), String.valueOf(data.getScore())));
        rows.add(new Pair<>(getString(R.string.digital_profile_validation_risk), data.getRiskCategory()));
        rows.add(new Pair<>(getString(R.string.digital_profile_validation_status), String.valueOf(data.getStatus())));
        rows.add(new Pair<>(getString(R.string.digital_profile_validation_expire), String.valueOf(data.getExpireDate())));
        // Each new record builds a new adapter that replaces the previous one, so rows are never
        // appended to an older list.
        PersonalInformationAdapter adapter = new PersonalInformationAdapter(this);
        adapter.setItems(rows);
        ((RecyclerView) findViewById(R.id.rvValidation)).setAdapter(adapter);
    }

    public final void digitalProfileValidationReportClicked(View view) {
        if (this.fileId != null) {
            // The report is opened by the file id of the last bound record, not by anything in the
            // launch extras.
            this.controller.openValidationPdf(this.fileId);
        }
    }

    public static final class Launcher {
        /**
         * Stores the JSON and the host under "DigitalProfileValidationActivity_BUNDLE_KEY".
         * onCreate reads them back with the same literal keys.
         */
        public final Intent createIntent(Context context, String digitalProfileDataJson, String hostName) {
            Bundle bundle = new Bundle();
            bundle.putString("DigitalProfileValidationActivity_digitalProfileDataJson", digitalProfileDataJson);
            bundle.putString("DigitalProfileValidationActivity_hostName", hostName);
            Intent intent = new Intent(context, DigitalProfileValidationActivity.class);
            intent.putExtra("DigitalProfileValidationActivity_BUNDLE_KEY", bundle);
            return intent;
        }
    }
}

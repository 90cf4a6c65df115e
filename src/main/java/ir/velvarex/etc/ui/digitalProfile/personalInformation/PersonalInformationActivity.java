/*
 * Shows a person's profile passed in as JSON. The view displays the name, mobile number and a
 * Base64 photo, plus a list of labelled detail rows. setUp reads the intent extra before
 * bindPersonalInfo parses it. bindPersonalInfo fills the header fields and then hands the same
 * parsed object to bindAdapter. bindAdapter turns it into rows through buildInfoItems and listens
 * for row taps, which are only logged. Failures are caught and logged per step; a failed row build
 * yields an empty list, and a failed adapter setup clears the list.
 */
package ir.velvarex.etc.ui.digitalProfile.personalInformation;

import android.annotation.SuppressLint;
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
import kotlin.Pair;
import com.google.sgom2.PersonalInformationAdapter;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.setPlus.UidsGetDigitalProfileData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class PersonalInformationActivity extends AppCompatActivity {
    public static final Launcher Companion = new Launcher();
    /**
     * JSON of the profile as written by the national code screen; it stays empty if the extra is
     * missing, in which case parsing in bindPersonalInfo is expected to fail into its catch.
     */
    public String digitalProfileDataJson = "";
    /**
     * Lazily created id-to-view map used by _$_findCachedViewById.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_personal_information);
        setUp();
    }

    /**
     * readIntentExtras must run before bindPersonalInfo, since that step parses
     * digitalProfileDataJson.
     */
    public final void setUp() {
        try {
            bindHeader();
            readIntentExtras();
            bindFooter();
            bindPersonalInfo();
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.PersonalInformationActivity_setUp_Exception), e);
        }
    }

    public final void bindHeader() {
        try {
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_data_13);
            SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            setTextView.setText(getString(R.string.personal_information_activity_bind_header_label));
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    onBackPressed();
                }
            });
            SetTextView setTextView2 = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
            ActivityHelper.bindWalletDeposit(this, setTextView2);
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.PersonalInformationActivity_onClick_Exception), e);
        }
    }

    public final void readIntentExtras() {
        try {
            if (getIntent().getBundleExtra("PersonalInformationActivity_BUNDLE_KEY") != null) {
                Bundle bundleExtra = getIntent().getBundleExtra("PersonalInformationActivity_BUNDLE_KEY");
                // requireNonNull turns a present-but-null value into an exception, which is
                // logged, and the field keeps its empty default.
                if (bundleExtra != null && bundleExtra.containsKey("PersonalInformationActivity_digitalProfileDataJson")) {
                    String string = bundleExtra.getString("PersonalInformationActivity_digitalProfileDataJson");
                    this.digitalProfileDataJson = Objects.requireNonNull(string);
                }
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.PersonalInformationActivity_readIntentExtras_Exception), e);
        }
    }

    @SuppressLint({"SetTextI18n"})
    public final void bindPersonalInfo() {
        try {
            // Any exception here, such as a missing section in the parsed object, stops the
            // remaining header fields and the adapter from being bound.
            UidsGetDigitalProfileData uidsGetDigitalProfileData = ActivityHelper.fromJson(this.digitalProfileDataJson, UidsGetDigitalProfileData.class);
            SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvPersonName);
            setTextView.setText(uidsGetDigitalProfileData.getPersonInfo().getFirstName() + ' ' + uidsGetDigitalProfileData.getPersonInfo().getLastName());
            SetTextView setTextView2 = (SetTextView) _$_findCachedViewById(R.id.tvPersonMobile);
            setTextView2.setText(uidsGetDigitalProfileData.getShahkar().getMobile());
            ((ImageView) _$_findCachedViewById(R.id.ivPerson)).setImageBitmap(AppUtils.INSTANCE.decodeBase64Image(uidsGetDigitalProfileData.getPersonImage().getImage()));
            bindAdapter(uidsGetDigitalProfileData);
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.PersonalInformationActivity_bindPersonalInfo_Exception), e);
        }
    }

    public final void bindFooter() {
    }

    /**
     * If anything fails, the catch detaches the adapter, so the list shows nothing instead of
     * stale rows.
     */
    public final void bindAdapter(UidsGetDigitalProfileData uidsGetDigitalProfileData) {
        try {
            AppLogger.INSTANCE.debug("DigitalProfileActivity bindPersonalInformationAdapter...");
            List<Pair<String, String>> data = buildInfoItems(uidsGetDigitalProfileData);
            PersonalInformationAdapter adapter = new PersonalInformationAdapter(this);
            adapter.setItems(data);
            // Selection events are tied to this activity's lifecycle, and they only reach
            // onItemSelected while the activity is active.
            adapter.getItemSelectedLiveData().observe(this, new Observer<Pair<String, String>>() {
                @Override
                public void onChanged(Pair<String, String> it) {
                    onItemSelected(it);
                }
            });
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rvPersonalInformation);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.PersonalInformationActivity_onChanged_Exception), e);
            RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.rvPersonalInformation);
            recyclerView2.setAdapter(null);
        }
    }

    /**
     * Builds label-value rows in a fixed order: gender, death status, birth date, father name,
     * national code, then identity series. A row is added only for recognised codes: gender 1 or 2
     * and death status 0 or 1. Other codes add no row, so a profile with gender 3 and death status
     * 0 starts with the death status row.
     */
    public final List<Pair<String, String>> buildInfoItems(UidsGetDigitalProfileData uidsGetDigitalProfileData) {
        List<Pair<String, String>> list;
        try {
            list = new ArrayList<>();
            int gender = uidsGetDigitalProfileData.getPersonInfo().getGender();
            if (gender == 1) {
                list.add(new Pair<>(AppUtils.INSTANCE.getString(R.string.personal_information_activity_on_changed_text_5), AppUtils.INSTANCE.getString(R.string.personal_information_activity_on_changed_text_4)));
            } else if (gender == 2) {
                list.add(new Pair<>(AppUtils.INSTANCE.getString(R.string.personal_information_activity_on_changed_text_5), AppUtils.INSTANCE.getString(R.string.personal_information_activity_on_changed_text_3)));
            }
            int deathStatus = uidsGetDigitalProfileData.getPersonInfo().getDeathStatus();
            if (deathStatus == 0) {
                list.add(new Pair<>(AppUtils.INSTANCE.getString(R.string.personal_information_activity_on_changed_text_6), AppUtils.INSTANCE.getString(R.string.personal_information_activity_on_changed_text)));
            } else if (deathStatus == 1) {
                list.add(new Pair<>(AppUtils.INSTANCE.getString(R.string.personal_information_activity_on_changed_text_6), AppUtils.INSTANCE.getString(R.string.personal_information_activity_on_changed_text_2)));
            }
            // A separate try ensures that a missing or unconvertible birth date drops only that
            // row, while the rows after it are still added.
            try {
                if (uidsGetDigitalProfileData.getPersonInfo().getBirthDate() != null) {
                    AppUtils appUtils = AppUtils.INSTANCE;
                    String birthDate = uidsGetDigitalProfileData.getPersonInfo().getBirthDate();
                    // The ISO birth date is converted to the Persian calendar before display.
                    list.add(new Pair<>(AppUtils.INSTANCE.getString(R.string.personal_information_activity_on_changed_text_7), appUtils.isoDateToPersian(birthDate)));
                }
            } catch (Exception ignored) {
                // a birth date that cannot be converted is left out
            }
            list.add(new Pair<>(AppUtils.INSTANCE.getString(R.string.personal_information_activity_on_changed_text_8), uidsGetDigitalProfileData.getPersonInfo().getFatherName()));
            list.add(new Pair<>(AppUtils.INSTANCE.getString(R.string.personal_information_activity_on_changed_text_9), uidsGetDigitalProfileData.getNationalCode()));
            // The value combines the series and extension series getters in one expression.
            list.add(new Pair<>(AppUtils.INSTANCE.getString(R.string.personal_information_activity_on_changed_text_10), uidsGetDigitalProfileData.getPersonInfo().getSocialIdentitySeries() + uidsGetDigitalProfileData.getPersonInfo().getSocialIdentityExtensionSeries()));
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.PersonalInformationActivity_onChanged2_Exception), e);
            // On any other failure the partly filled list is thrown away, and an empty list is
            // returned instead.
            list = new ArrayList<>();
        }
        return list;
    }

    public final void onItemSelected(Pair<String, String> pair) {
        try {
            AppLogger.INSTANCE.debug("observerItemSelectedLiveData item = " + pair);
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.PersonalInformationActivity_onItemSelected_Exception), e);
        }
    }

    /**
     * Memoizes findViewById per id; a null result is cached but treated as a miss, so it is looked
     * up again.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    public static final class Launcher {
        public Launcher() {
        }

        /**
         * The key names must match the ones read in readIntentExtras; the JSON goes inside a
         * nested bundle under PersonalInformationActivity_BUNDLE_KEY.
         */
        public final Intent createIntent(Context context, String digitalProfileDataJson) {
            Bundle bundle = new Bundle();
            bundle.putString("PersonalInformationActivity_digitalProfileDataJson", digitalProfileDataJson);
            Intent intent = new Intent(context, PersonalInformationActivity.class);
            intent.putExtra("PersonalInformationActivity_BUNDLE_KEY", bundle);
            return intent;
        }
    }
}

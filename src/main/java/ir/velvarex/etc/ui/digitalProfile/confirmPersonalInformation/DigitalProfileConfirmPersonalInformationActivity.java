/*
 * Runs one screen of a multi-step digital profile flow, in which the user picks a birth date on a
 * Persian calendar and confirms it. The launching screen packs a profile JSON and a step name
 * (hostName) into the intent, and readIntentExtras copies them into fields. The chosen date is
 * kept as a Gregorian "yyyy-MM-dd" string and sent through PersonInfoFetcher, and the result comes
 * back as a Pair on the view model's LiveData. On success, fillPersonInfo merges the returned
 * identity fields into the parsed profile and hands the updated JSON to
 * DigitalProfileNationalCodeActivity, closing this screen.
 */
package ir.velvarex.etc.ui.digitalProfile.confirmPersonalInformation;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.CalendarTool;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.Pair;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.google.sgom2.PersonInfoFetcher;
import kotlin.jvm.internal.Reflection;
import com.google.sgom2.VerificationState;
import com.google.sgom2.UidsPersonInfoViewModel;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.setPlus.PersonInfoData;
import ir.velvarex.etc.model.setPlus.UidsGetDigitalProfileData;
import ir.velvarex.etc.model.setPlus.UidsPersonInfoData;
import ir.velvarex.etc.ui.digitalProfile.nationalCode.DigitalProfileNationalCodeActivity;

import java.util.HashMap;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;

public final class DigitalProfileConfirmPersonalInformationActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
   
    /**
     * Builds the launch intent for this screen; the key strings it writes must match those read
     * back in readIntentExtras.
     */
    public static final class IntentFactory {
        public IntentFactory() {
        }

        /**
         * Takes a marker argument only to reach the no-argument constructor; the launcher field
         * below uses it with null.
         */
        public IntentFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Both strings go into a nested Bundle stored under a single key, so readIntentExtras must
         * fetch that Bundle first before reading either value.
         */
        public final Intent createIntent(Context context, String digitalProfileDataJson, String hostName) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(digitalProfileDataJson, "digitalProfileDataJson");
            Intrinsics.checkNotNullParameter(hostName, "hostName");
            Bundle bundle = new Bundle();
            bundle.putString("DigitalProfileConfirmPersonalInformationActivity_digitalProfileDataJson", digitalProfileDataJson);
            bundle.putString("DigitalProfileConfirmPersonalInformationActivity_hostName", hostName);
            Intent intent = new Intent(context, DigitalProfileConfirmPersonalInformationActivity.class);
            intent.putExtra("DigitalProfileConfirmPersonalInformationActivity_BUNDLE_KEY", bundle);
            return intent;
        }
    }

    /**
     * Shared factory reached statically, so callers can build the intent without an instance of
     * this screen.
     */
    public static final IntentFactory launcher = new IntentFactory(null);

    /**
     * Holds the Koin-resolved view model, which is created on the first getViewModel call rather
     * than at construction.
     */
    public final Lazy viewModel$delegate;
    public String digitalProfileDataJson;
    public String hostName;
    /**
     * Empty until a date is picked; submitBirthDate treats "" as "no date chosen" and shows an
     * alert instead of fetching.
     */
    public String birthDate;
    /**
     * Assigned in initialize; submitBirthDate throws if it is still null, and its own catch logs
     * that exception.
     */
    public PersonInfoFetcher controller;
    public HashMap _$_findViewCache;

    public final UidsPersonInfoViewModel getViewModel() {
        return (UidsPersonInfoViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Starting the three strings at "" keeps the hostName comparisons, the empty-date check and
     * the JSON parse from running on null.
     */
    public DigitalProfileConfirmPersonalInformationActivity() {
        Lazy lazy;
        Function0<ParameterList> parameters = ParameterListKt.emptyParameterDefinition();
        String str = null;
        lazy = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(UidsPersonInfoViewModel.class), str, null, null, parameters);
        this.viewModel$delegate = lazy;
        this.digitalProfileDataJson = "";
        this.hostName = "";
        this.birthDate = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_digital_profile_confirm_personal_information);
        initialize();
    }

    /**
     * Order matters here. The controller is created before anything can reach submitBirthDate, and
     * readIntentExtras runs before setupStep because setupStep branches on hostName. Each helper
     * catches its own exceptions, so one failing step does not stop the ones after it; only an
     * exception from the PersonInfoFetcher constructor skips the rest.
     */
    public final void initialize() {
        try {
            this.controller = new PersonInfoFetcher(this, getViewModel());
            initViews();
            readIntentExtras();
            observeViewModel();
            setupStep();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmPersonalInformationActivity_initialize_Exception), e, null, 8, null);
        }
    }

    public final void initViews() {
        try {
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_data_13);
            SetTextView tvPageName = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            Intrinsics.checkNotNullExpressionValue(tvPageName, "tvPageName");
            tvPageName.setText(getString(R.string.digital_profile_confirm_personal_information_activity_init_views_title));
            // Back icon follows the system back behaviour instead of navigating to a fixed screen.
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    DigitalProfileConfirmPersonalInformationActivity.this.onBackPressed();
                }
            });
            SetTextView tvWalletDeposit = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
            Intrinsics.checkNotNullExpressionValue(tvWalletDeposit, "tvWalletDeposit");
            // Fills the wallet text view through a shared helper, so this screen does not load the
            // balance itself.
            ActivityHelper.bindWalletDeposit(this, tvWalletDeposit);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmPersonalInformationActivity_onClick_Exception), e, null, 8, null);
        }
    }

    /**
     * A missing Bundle or missing key leaves the "" default in place. A key that is present with a
     * null value makes checkNotNull throw; the catch then logs it, and if this happens for the
     * JSON, hostName is never read.
     */
    public final void readIntentExtras() {
        try {
            if (getIntent().getBundleExtra("DigitalProfileConfirmPersonalInformationActivity_BUNDLE_KEY") != null) {
                Bundle bundleExtra = getIntent().getBundleExtra("DigitalProfileConfirmPersonalInformationActivity_BUNDLE_KEY");
                if (bundleExtra != null) {
                    if (bundleExtra.containsKey("DigitalProfileConfirmPersonalInformationActivity_digitalProfileDataJson")) {
                        String string = bundleExtra.getString("DigitalProfileConfirmPersonalInformationActivity_digitalProfileDataJson");
                        Intrinsics.checkNotNull(string);
                        this.digitalProfileDataJson = string;
                    }
                    if (bundleExtra.containsKey("DigitalProfileConfirmPersonalInformationActivity_hostName")) {
                        String string2 = bundleExtra.getString("DigitalProfileConfirmPersonalInformationActivity_hostName");
                        Intrinsics.checkNotNull(string2);
                        this.hostName = string2;
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmPersonalInformationActivity_readIntentExtras_Exception), e, null, 8, null);
        }
    }

    /**
     * On API 26 and later the info text uses justification mode 1, inter-word justification, which
     * setJustificationMode does not offer on older versions.
     */
    public final void setupStep() {
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                SetTextView tvInfo = (SetTextView) _$_findCachedViewById(R.id.tvInfo);
                Intrinsics.checkNotNullExpressionValue(tvInfo, "tvInfo");
                tvInfo.setJustificationMode(1);
            }
            // Footer labels depend on hostName, and "DigitalProfileFooter_Step2" marks this screen
            // as the second step.
            VerificationState.setupStepLabels(this, this.hostName);
            VerificationState.updateStepHighlight(this, "DigitalProfileFooter_Step2");
            String str = this.hostName;
            // Comparing the hash first narrows the choice cheaply, and equals then confirms the
            // exact string, so a hash collision cannot select the wrong branch.
            int hashCode = str.hashCode();
            if (hashCode == -1228335067) {
                if (str.equals("signature_information")) {
                    showSignatureInformationStep();
                }
            } else if (hashCode == 795187629 && str.equals("personal_information")) {
                showPersonalInformationStep();
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmPersonalInformationActivity_setupStep_Exception), e, null, 8, null);
        }
    }

    public final void showPersonalInformationStep() {
    }

    public final void showSignatureInformationStep() {
    }

    /**
     * Registers the observer before writing a value, so the write below reaches fillPersonInfo.
     */
    public final void observeViewModel() {
        try {
            getViewModel().getPersonInfo().observe(this, new Observer<Pair<? extends Boolean, ? extends UidsPersonInfoData>>() {
                @Override
                public void onChanged(Pair<? extends Boolean, ? extends UidsPersonInfoData> pair) {
                    Pair<Boolean, UidsPersonInfoData> pair2 = (Pair<Boolean, UidsPersonInfoData>) pair;
                    Intrinsics.checkNotNullExpressionValue(pair2, "it");
                    DigitalProfileConfirmPersonalInformationActivity.access$dispatchPersonInfo(DigitalProfileConfirmPersonalInformationActivity.this, pair2);
                }
            });
            // Seeds the LiveData with a failure pair once the observer receives it. Because its
            // flag is false, fillPersonInfo returns without navigating, so a success value left
            // from an earlier visit does not immediately reopen the next screen.
            getViewModel().setPersonInfo(new Pair<>(false, null));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmPersonalInformationActivity_onChanged_Exception), e, null, 8, null);
        }
    }

    /**
     * Only a true flag proceeds. The profile is re-parsed from the JSON passed in, its birth date
     * is replaced by the Gregorian string picked here, and its death status is forced to 0. Name,
     * gender and identity series and number are then copied from the response. A true flag with
     * null data fails checkNotNull, and the catch logs that case without navigating.
     */
    public final void fillPersonInfo(Pair<Boolean, UidsPersonInfoData> data) {
        try {
            AppLogger.INSTANCE.debug("observerIsPersonInfoSuccess data = " + data);
            boolean booleanValue = data.getFirst().booleanValue();
            UidsPersonInfoData second = data.getSecond();
            if (!booleanValue) {
                return;
            }
            UidsGetDigitalProfileData uidsGetDigitalProfileData = ActivityHelper.fromJson(this.digitalProfileDataJson, UidsGetDigitalProfileData.class);
            uidsGetDigitalProfileData.getPersonInfo().setBirthDate(this.birthDate);
            uidsGetDigitalProfileData.getPersonInfo().setDeathStatus(0);
            PersonInfoData personInfo = uidsGetDigitalProfileData.getPersonInfo();
            Intrinsics.checkNotNull(second);
            personInfo.setFatherName(second.getFatherName());
            uidsGetDigitalProfileData.getPersonInfo().setFirstName(second.getFirstName());
            uidsGetDigitalProfileData.getPersonInfo().setLastName(second.getLastName());
            uidsGetDigitalProfileData.getPersonInfo().setGender(second.getGender());
            uidsGetDigitalProfileData.getPersonInfo().setSocialIdentitySeries(second.getSocialIdentitySeries());
            uidsGetDigitalProfileData.getPersonInfo().setSocialIdentityExtensionSeries(second.getSocialIdentityExtensionSeries());
            uidsGetDigitalProfileData.getPersonInfo().setSocialIdentityNumber(second.getSocialIdentityNumber());
            openNationalCodeScreen(uidsGetDigitalProfileData);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmPersonalInformationActivity_fillPersonInfo_Exception), e, null, 8, null);
        }
    }

    /**
     * Invoked with a View argument, which suggests it is wired as a click handler from the layout;
     * it only logs and opens the picker.
     */
    public final void digitalProfileConfirmPersonalInformationSelectDateClicked(View view) {
        try {
            AppLogger.INSTANCE.debug("DigitalProfileConfirmPersonalInformationActivity digitalProfileConfirmPersonalInformationSelectDateClicked hostName = " + this.hostName);
            showDatePicker();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmPersonalInformationActivity_digitalProfileConfirmPersonalInformationSelectDateClicked_Exception), e, null, 8, null);
        }
    }

    /**
     * Only "personal_information" sends the chosen date. For any other hostName value this click
     * sends nothing.
     */
    public final void digitalProfileConfirmPersonalInformationClicked(View view) {
        try {
            AppLogger.INSTANCE.debug("DigitalProfileConfirmPersonalInformationActivity digitalProfileConfirmPersonalInformationClicked hostName = " + this.hostName);
            String str = this.hostName;
            int hashCode = str.hashCode();
            if (hashCode != -1228335067) {
                if (hashCode == 795187629 && str.equals("personal_information")) {
                    submitBirthDate();
                }
            } else {
                str.equals("signature_information");
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmPersonalInformationActivity_digitalProfileConfirmPersonalInformationClicked_Exception), e, null, 8, null);
        }
    }

    /**
     * The dialog opens on today's Persian date. Selectable years are limited to 1330 through 1450
     * of that calendar, and this activity receives the choice through onDateSet.
     */
    public final void showDatePicker() {
        try {
            PersianCalendar persianCalendar = new PersianCalendar();
            DatePickerDialog newInstance = DatePickerDialog.newInstance(this, persianCalendar.getPersianYear(), persianCalendar.getPersianMonth(), persianCalendar.getPersianDay());
            newInstance.setYearRange(1330, 1450);
            newInstance.show(getFragmentManager(), "PersianDatePickerDialog");
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmPersonalInformationActivity_showDatePicker_Exception), e, null, 8, null);
        }
    }

    /**
     * monthOfYear arrives zero-based, hence the +1 both for display and for conversion. For
     * example, year 1370, monthOfYear 5 and day 21 show "1370/6/21" and convert Persian month 6,
     * day 21. The field updates only if conversion succeeds; on an exception the label may already
     * show the new date while birthDate keeps its old value.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        try {
            String str = year + "/" + (monthOfYear + 1) + "/" + dayOfMonth;
            AppLogger.INSTANCE.debug("onDateSet persianDate = " + str);
            SetTextView tvSelectDate = (SetTextView) _$_findCachedViewById(R.id.tvSelectDate);
            Intrinsics.checkNotNullExpressionValue(tvSelectDate, "tvSelectDate");
            tvSelectDate.setText(str);
            this.birthDate = convertToGregorian(year, monthOfYear + 1, dayOfMonth);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmPersonalInformationActivity_onDateSet_Exception), e, null, 8, null);
        }
    }

    /**
     * Zero-pads month and day to two digits but leaves the year unpadded. A Gregorian result of
     * year 1991, month 9 and day 5 gives "1991-09-05", while month 10 gives "10" since only values
     * above 9 skip the padding.
     */
    public final String convertToGregorian(int year, int month, int day) {
        CalendarTool calendarTool = new CalendarTool();
        calendarTool.setPersianDate(year, month, day);
        String valueOf = String.valueOf(calendarTool.getGregorianYear());
        String valueOf2 = calendarTool.getGregorianMonth() > 9 ? String.valueOf(calendarTool.getGregorianMonth()) : "0" + calendarTool.getGregorianMonth();
        String valueOf3 = calendarTool.getGregorianDay() > 9 ? String.valueOf(calendarTool.getGregorianDay()) : "0" + calendarTool.getGregorianDay();
        return valueOf + "-" + valueOf2 + "-" + valueOf3;
    }

    /**
     * Requires a picked date before calling the fetcher; the answer comes back asynchronously
     * through the LiveData observed in observeViewModel, not as a return value here.
     */
    public final void submitBirthDate() {
        try {
            if (Intrinsics.areEqual(this.birthDate, "")) {
                AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmPersonalInformationActivity_submitBirthDate2_Exception), null, null, 24, null);
            } else {
                PersonInfoFetcher personInfoFetcher = this.controller;
                if (personInfoFetcher != null) {
                    personInfoFetcher.fetchPersonInfo(this.birthDate);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    throw null;
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmPersonalInformationActivity_submitBirthDate_Exception), e, null, 8, null);
        }
    }

    /**
     * Forwards the same hostName, so the next screen shows the same branch of the flow. finish
     * removes this screen, so going back from the next one skips it.
     */
    public final void openNationalCodeScreen(UidsGetDigitalProfileData digitalProfileData) {
        try {
            String json = ActivityHelper.toJson(digitalProfileData);
            Intent digitalProfileNationalCodeIntent = DigitalProfileNationalCodeActivity.Companion.createIntent(this, json, this.hostName);
            startActivity(digitalProfileNationalCodeIntent);
            finish();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmPersonalInformationActivity_openNationalCodeScreen_Exception), e, null, 8, null);
        }
    }

    /**
     * Lazily creates the map, then caches each id's view after its first lookup. A null from
     * findViewById is stored too, but it reads back as a miss, so that id is looked up again on
     * every call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Static entry used by the observer in observeViewModel; it only forwards the pair to
     * fillPersonInfo.
     */
    public static final void access$dispatchPersonInfo(DigitalProfileConfirmPersonalInformationActivity this$0, Pair p1) {
        this$0.fillPersonInfo(p1);
    }
}

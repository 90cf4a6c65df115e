/*
 * Collects a national code from the user, asks the presenter for the matching person image, and
 * then opens the personal information screen. The profile JSON and a host step name arrive in the
 * launch intent. The host name decides what the screen sets up and what the confirm button does. A
 * successful result from the shared ResultViewModel is written into a fresh copy of the profile,
 * which is serialized again and passed on. setUp must create the controller and read the extras
 * before the observer and step dispatch use them. Every step catches and logs its own exceptions,
 * so a failure leaves the screen open rather than crashing it.
 */
package ir.velvarex.etc.ui.digitalProfile.nationalCode;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.Reflection;
import com.google.sgom2.ResultViewModel;
import com.google.sgom2.SetPlusPresenter;
import com.google.sgom2.VerificationState;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetButton;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.setPlus.UidsGetDigitalProfileData;
import ir.velvarex.etc.ui.digitalProfile.personalInformation.PersonalInformationActivity;
import ir.velvarex.etc.ui.model.BaseKeyboardActionsActivity;
import ir.velvarex.etc.ui.model.Keyboard;
import ir.velvarex.etc.utlility.ExtensionsKt;

import java.util.HashMap;
import java.util.Objects;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterListKt;

public final class DigitalProfileNationalCodeActivity extends BaseKeyboardActionsActivity implements Keyboard {
    /**
     * Single shared launcher that builds the intent this activity expects, so callers use the same
     * bundle keys that readIntentExtras looks for.
     */
    public static final Launcher Companion = new Launcher();
    /**
     * Presenter bound to this activity and its view model; it is null until setUp runs, and
     * submitNationalCode relies on it being set.
     */
    public SetPlusPresenter controller;
    /**
     * Profile JSON from the intent; it stays empty when the extra is absent, and
     * onPersonImageLoaded parses it again for every successful result.
     */
    public String digitalProfileDataJson = "";
    /**
     * Step name from the intent; an empty value matches neither "personal_information" nor
     * "signature_information", so both dispatch switches then do nothing.
     */
    public String hostName = "";
    /**
     * Created on first lookup by _$_findCachedViewById, and emptied by _$_clearFindViewByIdCache.
     */
    public HashMap viewCache;
    /**
     * Resolved through Koin only on the first getValue call, and scoped to this activity as its
     * lifecycle owner.
     */
    public final Lazy<ResultViewModel> viewModel = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(ResultViewModel.class), null, null, null, ParameterListKt.emptyParameterDefinition());

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_digital_profile_national_code);
        setUp();
    }

    /**
     * Order matters: the controller needs the view model, observeViewModel needs the controller's
     * result channel in place, and applyHostStep reads the hostName that readIntentExtras fills
     * in.
     */
    public final void setUp() {
        try {
            this.controller = new SetPlusPresenter(this, getViewModel());
            bindHeader();
            readIntentExtras();
            observeViewModel();
            applyHostStep();
        } catch (Exception e) {
            // Because one try wraps every step, an exception in an early step skips all the later
            // ones.
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.DigitalProfileNationalCodeActivity_setUp_Exception), e);
        }
    }

    public final void bindHeader() {
        try {
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_data_13);
            SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            setTextView.setText(getString(R.string.digital_profile_national_code_activity_bind_header_label));
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    onBackPressed();
                }
            });
            SetTextView setTextView2 = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
            ActivityHelper.bindWalletDeposit(this, setTextView2);
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.DigitalProfileNationalCodeActivity_onClick_Exception), e);
        }
    }

    public final void readIntentExtras() {
        try {
            // The bundle is fetched twice: once to test for presence and once to read it.
            if (getIntent().getBundleExtra("DigitalProfileNationalCodeActivity_BUNDLE_KEY") != null) {
                Bundle bundleExtra = getIntent().getBundleExtra("DigitalProfileNationalCodeActivity_BUNDLE_KEY");
                if (bundleExtra != null) {
                    if (bundleExtra.containsKey("DigitalProfileNationalCodeActivity_digitalProfileDataJson")) {
                        String string = bundleExtra.getString("DigitalProfileNationalCodeActivity_digitalProfileDataJson");
                        // requireNonNull throws if the key is present but its value is null; the
                        // catch below then logs it, and hostName is never read, so it stays empty.
                        this.digitalProfileDataJson = Objects.requireNonNull(string);
                    }
                    if (bundleExtra.containsKey("DigitalProfileNationalCodeActivity_hostName")) {
                        String string2 = bundleExtra.getString("DigitalProfileNationalCodeActivity_hostName");
                        this.hostName = Objects.requireNonNull(string2);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.DigitalProfileNationalCodeActivity_readIntentExtras_Exception), e);
        }
    }

    public final void applyHostStep() {
        try {
            // Android exposes setJustificationMode only from API 26, so older devices keep the
            // default alignment.
            if (Build.VERSION.SDK_INT >= 26) {
                SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvInfo);
                // 1 is Layout.JUSTIFICATION_MODE_INTER_WORD.
                setTextView.setJustificationMode(1);
            }
            VerificationState.setupStepLabels(this, this.hostName);
            // Highlights the third footer step, after the labels for this host are set up.
            VerificationState.updateStepHighlight(this, "DigitalProfileFooter_Step3");
            // Dispatch on the step this screen was opened for
            String str = this.hostName;
            // Comparing the hash code first and then calling equals picks the branch; any other
            // string, including the empty default, falls through both checks.
            int hashCode = str.hashCode();
            if (hashCode != -1228335067) {
                if (hashCode == 795187629 && str.equals("personal_information")) {
                    onPersonalInformationStep();
                }
            } else if (str.equals("signature_information")) {
                onSignatureInformationStep();
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.DigitalProfileNationalCodeActivity_applyHostStep_Exception), e);
        }
    }

    public final void onPersonalInformationStep() {
    }

    public final void onSignatureInformationStep() {
    }

    public final ResultViewModel getViewModel() {
        return this.viewModel.getValue();
    }

    /**
     * Registers the result observer before seeding the data. Seeding posts a (false, null) pair,
     * which onPersonImageLoaded ignores, so only a later successful lookup navigates away.
     */
    public final void observeViewModel() {
        try {
            getViewModel().getResult().observe(this, new Observer<Pair<Boolean, String>>() {
                @Override
                public void onChanged(Pair<Boolean, String> it) {
                    onPersonImageLoaded(it);
                }
            });
            getViewModel().postResult(new Pair<>(false, null));
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.DigitalProfileNationalCodeActivity_onChanged_Exception), e);
        }
    }

    /**
     * Navigates only when the pair's first value is true; the second value is the image string
     * that gets stored in the profile.
     */
    public final void onPersonImageLoaded(Pair<Boolean, String> pair) {
        try {
            AppLogger.INSTANCE.debug("observerIsPersonImageSuccess data = " + pair);
            if (pair.getFirst().booleanValue()) {
                String second = pair.getSecond();
                // Deserializes the stored JSON each time, so the image is set on a new object and
                // the original string is left unchanged.
                UidsGetDigitalProfileData uidsGetDigitalProfileData = ActivityHelper.fromJson(this.digitalProfileDataJson, UidsGetDigitalProfileData.class);
                uidsGetDigitalProfileData.getPersonImage().setImage(second);
                launchPersonalInformation(uidsGetDigitalProfileData);
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.DigitalProfileNationalCodeActivity_onPersonImageLoaded_Exception), e);
        }
    }

    public final void launchPersonalInformation(UidsGetDigitalProfileData uidsGetDigitalProfileData) {
        try {
            String json = ActivityHelper.toJson(uidsGetDigitalProfileData);
            startActivity(PersonalInformationActivity.Companion.createIntent(this, json));
            // Finishing after starting the next screen takes this activity off the back stack, so
            // Back from the personal information screen does not return here.
            finish();
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.DigitalProfileNationalCodeActivity_launchPersonalInformation_Exception), e);
        }
    }

    public final void onSelectNationalCodeClicked(View view) {
        try {
            AppLogger.INSTANCE.debug("DigitalProfileNationalCodeActivity onSelectNationalCodeClicked...");
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.DigitalProfileNationalCodeActivity_onSelectNationalCodeClicked_Exception), e);
        }
    }

    /**
     * Only the "personal_information" host starts a lookup; for any other host, tapping confirm
     * just logs.
     */
    public final void digitalProfileConfirmNationalCodeClicked(View view) {
        try {
            AppLogger.INSTANCE.debug("DigitalProfileNationalCodeActivity digitalProfileConfirmNationalCodeClicked hostName = " + this.hostName);
            String str = this.hostName;
            int hashCode = str.hashCode();
            if (hashCode != -1228335067) {
                if (hashCode == 795187629 && str.equals("personal_information")) {
                    submitNationalCode();
                }
            } else {
                str.equals("signature_information");
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.DigitalProfileNationalCodeActivity_digitalProfileConfirmNationalCodeClicked_Exception), e);
        }
    }

    public final void submitNationalCode() {
        try {
            EditText editText = (EditText) _$_findCachedViewById(R.id.etNationalCode);
            String nationalCode = editText.getText().toString();
            // Only a completely empty field is rejected with a dialog; whitespace or any other
            // text goes to the controller without checks.
            if (nationalCode.equals("")) {
                AppLogger.INSTANCE.showAlertDialog(this, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileNationalCodeActivity_submitNationalCode2_Exception));
                return;
            }
            // The presenter's answer comes back asynchronously through the view model result
            // observed in observeViewModel.
            controller.requestPersonImage(nationalCode);
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.DigitalProfileNationalCodeActivity_submitNationalCode_Exception), e);
        }
    }

    @Override
    public void onKeyboardVisible() {
        // Hides the info text, confirm button and footer while the soft keyboard is shown;
        // onKeyboardGone shows the same three views again.
        ExtensionsKt.gone((SetTextView) _$_findCachedViewById(R.id.tvInfo));
        ExtensionsKt.gone((SetButton) _$_findCachedViewById(R.id.btnConfirm));
        ExtensionsKt.gone((RelativeLayout) _$_findCachedViewById(R.id.rlIncludeFooter));
    }

    @Override
    public void onKeyboardGone() {
        ExtensionsKt.visible((SetTextView) _$_findCachedViewById(R.id.tvInfo));
        ExtensionsKt.visible((SetButton) _$_findCachedViewById(R.id.btnConfirm));
        ExtensionsKt.visible((RelativeLayout) _$_findCachedViewById(R.id.rlIncludeFooter));
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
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
         * Nests both strings inside one bundle under the BUNDLE_KEY extra, which is the layout
         * readIntentExtras unpacks.
         */
        public final Intent createIntent(Context context, String digitalProfileDataJson, String hostName) {
            Bundle bundle = new Bundle();
            bundle.putString("DigitalProfileNationalCodeActivity_digitalProfileDataJson", digitalProfileDataJson);
            bundle.putString("DigitalProfileNationalCodeActivity_hostName", hostName);
            Intent intent = new Intent(context, DigitalProfileNationalCodeActivity.class);
            intent.putExtra("DigitalProfileNationalCodeActivity_BUNDLE_KEY", bundle);
            return intent;
        }
    }
}

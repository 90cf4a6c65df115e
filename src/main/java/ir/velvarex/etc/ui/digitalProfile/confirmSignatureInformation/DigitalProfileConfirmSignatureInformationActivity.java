/*
 * Collects the signature details for a digital profile step and submits them through
 * SetPlusFlowPresenter, then walks the device through MsauManager registration. onCreate inflates
 * the layout and runs initialize, which builds the presenter, reads hostName from the launching
 * intent, subscribes to the view model's LiveData and adapts the layout to hostName. Province and
 * city are chosen from bottom sheets: a tap either shows the cached list or asks the presenter to
 * load it, the view model pushes the list back through an observer, and onSingleItemClick stores
 * the pick. A confirmed submission comes back as signatureSubmitted, which leads to
 * checkRegistrationStatus and then to device registration or a nonce request whose result starts
 * MsauManager registration. Nearly every method catches its own exceptions and logs them through
 * AppLogger, so a failure ends only that step.
 */
package ir.velvarex.etc.ui.digitalProfile.confirmSignatureInformation;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.google.sgom2.AppUtils;
import com.google.sgom2.ActivityHelper;
import com.google.sgom2.VerificationState;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import com.google.sgom2.MsauManager;
import com.google.sgom2.SetPlusFlowPresenter;
import com.google.sgom2.SetPlusViewModel;
import kotlin.jvm.functions.Function0;
import com.google.sgom2.ConnectivityHelper;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.sgom2.AppLogger;
import kotlin.jvm.internal.Intrinsics;
import com.google.sgom2.ListBottomSheetFragment;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetButton;
import ir.velvarex.etc.customview.SetInputViewV2;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.setPlus.DsmsNonceData;
import ir.velvarex.etc.model.setPlus.MacsCityData;
import ir.velvarex.etc.model.setPlus.MacsProvinceData;
import ir.velvarex.etc.ui.model.BaseKeyboardActionsActivity;
import ir.velvarex.etc.ui.model.Keyboard;
import ir.velvarex.etc.utlility.ExtensionsKt;
import ir.velvarex.etc.utlility.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterListKt;

/**
 * Implements Keyboard to hide the header, confirm button and footer while the soft keyboard is
 * shown, and the bottom sheet listener to receive province and city picks. The province fields and
 * the city fields are each written together in onSingleItemClick and read together by
 * submitSignatureInformation.
 */
public final class DigitalProfileConfirmSignatureInformationActivity extends BaseKeyboardActionsActivity implements Keyboard, ListBottomSheetFragment.OnBottomSheetListItemClickListener {
    /**
     * Static holder for createIntent, the only shown way to build the intent whose extras
     * readIntentExtras expects.
     */
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Null until initialize runs; methods that need it throw an uninitialized-property exception
     * when it is null, which their own catch blocks then log.
     */
    public SetPlusFlowPresenter controller;
    /**
     * Set only when a province is picked; onClickCity treats null as no province chosen and shows
     * an alert instead of loading cities.
     */
    public Integer provinceId;
    /**
     * Passed as the state code to submitSignatureInfo; it is set in the same branch as
     * provinceName.
     */
    public Integer provinceSignatureCode;
    public String provinceName;
    /**
     * Set together with cityName when a city is picked, and cleared together with it whenever a
     * new province is chosen.
     */
    public Integer citySignatureCode;
    public String cityName;
    /**
     * Maps view ids to views for _$_findCachedViewById; created on first lookup.
     */
    public HashMap viewCache;
    /**
     * Resolved on first getValue through Koin's viewModelByClass for this activity, with no
     * qualifier and an empty parameter list.
     */
    public final Lazy viewModel = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(SetPlusViewModel.class), null, null, null, ParameterListKt.emptyParameterDefinition());
    /**
     * Starts empty, which matches none of the three recognized host names, so without the intent
     * extra no host-specific setup or submit action runs.
     */
    public String hostName = "";
    /**
     * Cached province list; an empty list means it has not been loaded yet and makes
     * onClickProvince ask the presenter for it.
     */
    public List<MacsProvinceData> provinces = new ArrayList<>();
    /**
     * Cached city list for the currently chosen province; cleared whenever the province changes so
     * stale cities are never offered.
     */
    public List<MacsCityData> cities = new ArrayList<>();

    @Override
    public void onKeyboardVisible() {
        // Hides the title, confirm button and footer while the keyboard is up; onKeyboardGone
        // shows the same three views again.
        ExtensionsKt.gone((LinearLayout) _$_findCachedViewById(R.id.llTitle));
        ExtensionsKt.gone((SetButton) _$_findCachedViewById(R.id.btnConfirm));
        ExtensionsKt.gone((RelativeLayout) _$_findCachedViewById(R.id.rlIncludeFooter));
    }

    @Override
    public void onKeyboardGone() {
        ExtensionsKt.visible((LinearLayout) _$_findCachedViewById(R.id.llTitle));
        ExtensionsKt.visible((SetButton) _$_findCachedViewById(R.id.btnConfirm));
        ExtensionsKt.visible((RelativeLayout) _$_findCachedViewById(R.id.rlIncludeFooter));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityHelper.setupActivity(this);
        // The layout must be set before initialize, because every setup step looks its views up by
        // id.
        setContentView(R.layout.activity_digital_profile_confirm_signature_information);
        initialize();
    }

    /**
     * Runs the setup steps in a fixed order: the presenter first because later steps and click
     * handlers use it, then the toolbar, then readIntentExtras before setupStepForHostName, which
     * switches on the hostName it fills in. All steps share one try, so an exception in one skips
     * the rest.
     */
    public final void initialize() {
        try {
            this.controller = new SetPlusFlowPresenter(this, getViewModel());
            setupToolbar();
            readIntentExtras();
            observeViewModel();
            setupStepForHostName();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmSignatureInformationActivity_initialize_Exception), e, null, 8, null);
        }
    }

    public final void setupToolbar() {
        try {
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_data_13);
            SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            setTextView.setText(getString(R.string.digital_profile_confirm_signature_information_activity_setup_toolbar_label));
            // The toolbar back arrow behaves the same as the system back action.
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    DigitalProfileConfirmSignatureInformationActivity.this.onBackPressed();
                }
            });
            SetTextView setTextView2 = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
            // Fills the toolbar's deposit text view through ActivityHelper.
            ActivityHelper.bindWalletDeposit(this, setTextView2);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmSignatureInformationActivity_onClick_Exception), e, null, 8, null);
        }
    }

    /**
     * Keys are the class's simple name plus a suffix, matching the ones written by
     * Companion.createIntent. A missing bundle or missing key leaves hostName at its empty
     * default.
     */
    public final void readIntentExtras() {
        try {
            if (getIntent().getBundleExtra(DigitalProfileConfirmSignatureInformationActivity.class.getSimpleName() + "_BUNDLE_KEY") != null) {
                Bundle bundleExtra = getIntent().getBundleExtra(DigitalProfileConfirmSignatureInformationActivity.class.getSimpleName() + "_BUNDLE_KEY");
                if (bundleExtra != null) {
                    if (bundleExtra.containsKey(DigitalProfileConfirmSignatureInformationActivity.class.getSimpleName() + "_digitalProfileDataJson")) {
                        Intrinsics.checkNotNull(bundleExtra.getString(DigitalProfileConfirmSignatureInformationActivity.class.getSimpleName() + "_digitalProfileDataJson"));
                    }
                    // If the key is present but its value is null, checkNotNull throws, the catch
                    // logs it, and hostName stays empty.
                    if (bundleExtra.containsKey(DigitalProfileConfirmSignatureInformationActivity.class.getSimpleName() + "_hostName")) {
                        String string = bundleExtra.getString(DigitalProfileConfirmSignatureInformationActivity.class.getSimpleName() + "_hostName");
                        Intrinsics.checkNotNull(string);
                        this.hostName = string;
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmSignatureInformationActivity_readIntentExtras_Exception), e, null, 8, null);
        }
    }

    public final void setupStepForHostName() {
        try {
            // setJustificationMode exists only from API 26, so older devices keep the default
            // alignment of the info text.
            if (Build.VERSION.SDK_INT >= 26) {
                SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvInfo);
                setTextView.setJustificationMode(1);
            }
            // Labels the footer steps for this host and highlights the third step before the
            // host-specific layout changes.
            VerificationState.setupStepLabels(this, this.hostName);
            VerificationState.updateStepHighlight(this, "DigitalProfileFooter_Step3");
            // string switch on the host name, compiled to hash codes
            String host = this.hostName;
            int hashCode = host.hashCode();
            // Only the three exact values personal_information, validation and
            // signature_information trigger a setup method; any other hostName leaves the inflated
            // layout unchanged.
            if (hashCode != -1228335067) {
                if (hashCode != -43562887) {
                    if (hashCode == 795187629 && host.equals("personal_information")) {
                        setupPersonalInformation();
                    }
                } else if (host.equals("validation")) {
                    setupValidation();
                }
            } else if (host.equals("signature_information")) {
                setupSignatureInformation();
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmSignatureInformationActivity_setupStepForHostName_Exception), e, null, 8, null);
        }
    }

    public final void setupPersonalInformation() {
    }

    /**
     * Gives the name and family-name inputs Utils' English font and left-aligned text; the other
     * inputs keep their layout defaults.
     */
    public final void setupSignatureInformation() {
        try {
            ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2Name)).setTypeface(Utils.INSTANCE.getEnglishFont(this));
            ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2FamilyName)).setTypeface(Utils.INSTANCE.getEnglishFont(this));
            ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2Name)).setEditTextGravity(Gravity.LEFT);
            ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2FamilyName)).setEditTextGravity(Gravity.LEFT);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmSignatureInformationActivity_setupSignatureInformation_Exception), e, null, 8, null);
        }
    }

    public final void setupValidation() {
    }

    /**
     * All observers are bound to this activity's lifecycle, so they stop receiving values once it
     * is destroyed.
     */
    public final void observeViewModel() {
        try {
            getViewModel().getProvinces().observe(this, new Observer<List<MacsProvinceData>>() {
                @Override
                public void onChanged(List<MacsProvinceData> list) {
                    DigitalProfileConfirmSignatureInformationActivity.this.updateProvinces(list);
                }
            });
            getViewModel().getCities().observe(this, new Observer<List<MacsCityData>>() {
                @Override
                public void onChanged(List<MacsCityData> list) {
                    DigitalProfileConfirmSignatureInformationActivity.this.updateCities(list);
                }
            });
            getViewModel().getSignatureSubmitted().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isSuccess) {
                    DigitalProfileConfirmSignatureInformationActivity.this.handleSignatureResult(isSuccess);
                }
            });
            // Clearing the flag right after subscribing means the observer, which receives values
            // once the activity starts, sees false instead of a success left over in the view
            // model, so registration is not started again on entry.
            getViewModel().setSignatureSubmitted(false);
            getViewModel().getNonceData().observe(this, new Observer<DsmsNonceData>() {
                @Override
                public void onChanged(DsmsNonceData dsmsNonceData) {
                    DigitalProfileConfirmSignatureInformationActivity.this.handleDsmsNonce(dsmsNonceData);
                }
            });
            // Same reset for the nonce; handleDsmsNonce ignores the null it delivers.
            getViewModel().setNonceData(null);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmSignatureInformationActivity_onChanged_Exception), e, null, 8, null);
        }
    }

    /**
     * Replaces the cached provinces with the delivered list and opens the picker at once, so each
     * new emission shows a fresh sheet. A null list makes addAll throw after clear, which is
     * logged and leaves the cache empty.
     */
    public final void updateProvinces(List<MacsProvinceData> list) {
        try {
            this.provinces.clear();
            this.provinces.addAll(list);
            showProvinceList();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmSignatureInformationActivity_updateProvinces_Exception), e, null, 8, null);
        }
    }

    /**
     * Same pattern for cities: replace the cache, then open the city picker immediately.
     */
    public final void updateCities(List<MacsCityData> list) {
        try {
            this.cities.clear();
            this.cities.addAll(list);
            showCityList();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmSignatureInformationActivity_updateCities_Exception), e, null, 8, null);
        }
    }

    /**
     * Only true moves the flow on to checkRegistrationStatus; false, including the reset value
     * from observeViewModel, is only logged.
     */
    public final void handleSignatureResult(boolean isSuccess) {
        try {
            AppLogger.INSTANCE.debug("observerIsSuccessSignatureInfo isSuccess = " + isSuccess);
            if (isSuccess) {
                checkRegistrationStatus();
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmSignatureInformationActivity_handleSignatureResult_Exception), e, null, 8, null);
        }
    }

    public final void handleDsmsNonce(DsmsNonceData dsmsNonceData) {
        try {
            AppLogger.INSTANCE.debug("observerDsmsNonce dsmsNonce = " + dsmsNonceData);
            // A null nonce is ignored, so MsauManager.startRegistration is only called with data present.
            if (dsmsNonceData != null) {
                // Hands the plain nonce and the signed nonce to MsauManager in that order to begin
                // its registration.
                MsauManager.startRegistration(this, dsmsNonceData.getNonce(), dsmsNonceData.getSignedNonce());
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmSignatureInformationActivity_handleDsmsNonce_Exception), e, null, 8, null);
        }
    }

    /**
     * Of the recognized host names, only signature_information leads to an action on confirm; the
     * other two and any unknown value do nothing beyond the debug log.
     */
    public final void digitalProfileConfirmSignatureInformationClicked(View view) {
        try {
            AppLogger.INSTANCE.debug("DigitalProfileConfirmSignatureInformationActivity digitalProfileConfirmSignatureInformationClicked hostName = " + this.hostName);
            String host = this.hostName;
            int hashCode = host.hashCode();
            if (hashCode != -1228335067) {
                if (hashCode != -43562887) {
                    if (hashCode == 795187629) {
                        host.equals("personal_information");
                    }
                } else {
                    host.equals("validation");
                }
            } else if (host.equals("signature_information")) {
                submitSignatureInformation();
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmSignatureInformationActivity_digitalProfileConfirmSignatureInformationClicked_Exception), e, null, 8, null);
        }
    }

    /**
     * Reads the seven text inputs, while province and city come from the fields set by the
     * pickers, not from their input text. Nothing is sent unless validateInputs passes.
     */
    public final void submitSignatureInformation() {
        try {
            String firstName = ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2Name)).getEditText().getText().toString();
            String lastName = ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2FamilyName)).getEditText().getText().toString();
            String jobTitle = ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2Job)).getEditText().getText().toString();
            String postalCode = ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2PostalCode)).getEditText().getText().toString();
            String address = ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2Address)).getEditText().getText().toString();
            String fixedPhoneNumber = ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2FixedPhoneNumber)).getEditText().getText().toString();
            String email = ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2Mail)).getEditText().getText().toString();
            AppLogger.INSTANCE.debug("firstName = " + firstName + ", lastName = " + lastName + ", jobTitle = " + jobTitle + ", postalCode = " + postalCode + ", address = " + address + ", fixedPhoneNumber = " + fixedPhoneNumber + ", email = " + email + ", provinceName = " + provinceName + ", stateCode = " + provinceSignatureCode + ", cityName = " + cityName + ", cityCode = " + citySignatureCode);
            // The argument order here differs from submitSignatureInfo's order, where email comes
            // third and jobTitle ninth, so both lists must be changed together.
            if (validateInputs(firstName, lastName, jobTitle, postalCode, address, fixedPhoneNumber, provinceName, cityName, email)) {
                SetPlusFlowPresenter flowController = this.controller;
                if (flowController != null) {
                    String selectedProvinceName = this.provinceName;
                    Intrinsics.checkNotNull(selectedProvinceName);
                    String selectedCityName = this.cityName;
                    Intrinsics.checkNotNull(selectedCityName);
                    // A passed validation proves the names are set; the codes are set in the same
                    // branches, and if one is still null, checkNotNull throws and the catch logs
                    // it without submitting.
                    Integer cityCode = this.citySignatureCode;
                    Intrinsics.checkNotNull(cityCode);
                    int intValue = cityCode.intValue();
                    Integer stateCode = this.provinceSignatureCode;
                    Intrinsics.checkNotNull(stateCode);
                    flowController.submitSignatureInfo(firstName, lastName, email, selectedProvinceName, selectedCityName, address, postalCode, fixedPhoneNumber, jobTitle, intValue, stateCode);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                throw null;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmSignatureInformationActivity_submitSignatureInformation_Exception), e, null, 8, null);
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, so one tap shows at most one
     * alert. Only length is tested, so whitespace-only text counts as filled. Email is the one
     * optional field: empty passes, non-empty text must pass isValidEmail. Example: every text
     * filled, no province chosen and email "abc" shows the province alert and returns false before
     * email is looked at.
     */
    public final boolean validateInputs(String firstName, String lastName, String jobTitle, String postalCode, String address, String fixedPhoneNumber, String provinceName, String cityName, String email) {
        if (firstName == null || firstName.length() == 0) {
            AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmSignatureInformationActivity_validateInputs4_Exception), null, null, 24, null);
            return false;
        } else if (lastName == null || lastName.length() == 0) {
            AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmSignatureInformationActivity_validateInputs7_Exception), null, null, 24, null);
            return false;
        } else if (jobTitle == null || jobTitle.length() == 0) {
            AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmSignatureInformationActivity_validateInputs6_Exception), null, null, 24, null);
            return false;
        } else if (provinceName == null || provinceName.length() == 0) {
            AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmSignatureInformationActivity_validateInputs9_Exception), null, null, 24, null);
            return false;
        } else if (cityName == null || cityName.length() == 0) {
            AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmSignatureInformationActivity_validateInputs2_Exception), null, null, 24, null);
            return false;
        } else if (postalCode == null || postalCode.length() == 0) {
            AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmSignatureInformationActivity_validateInputs8_Exception), null, null, 24, null);
            return false;
        } else if (address == null || address.length() == 0) {
            AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmSignatureInformationActivity_validateInputs_Exception), null, null, 24, null);
            return false;
        } else if (fixedPhoneNumber == null || fixedPhoneNumber.length() == 0) {
            AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmSignatureInformationActivity_validateInputs5_Exception), null, null, 24, null);
            return false;
        } else if (!(email == null || email.length() == 0) && !ConnectivityHelper.INSTANCE.isValidEmail(email)) {
            AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmSignatureInformationActivity_validateInputs3_Exception), null, null, 24, null);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Fetches the MSAU uuid and, when present, asks the presenter to register the device with it.
     * When it is null, a confirm dialog offers two choices: one calls ensureUuid again and the
     * other finishes the activity, so the user can retry until a uuid appears.
     */
    public final void ensureUuid() {
        try {
            String uuid = MsauManager.getUuid();
            AppLogger.INSTANCE.debug("uuid = " + uuid);
            if (uuid == null) {
                AppLogger.INSTANCE.showConfirmDialog(this, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmSignatureInformationActivity_ensureUuid_Exception), AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title_2), AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title), new Function0() {
                    @Override
                    public Object invoke() {
                        DigitalProfileConfirmSignatureInformationActivity.this.ensureUuid();
                        return Unit.INSTANCE;
                    }
                }, new Function0() {
                    @Override
                    public Object invoke() {
                        DigitalProfileConfirmSignatureInformationActivity.this.finish();
                        return Unit.INSTANCE;
                    }
                });
                return;
            }
            SetPlusFlowPresenter flowController = this.controller;
            if (flowController != null) {
                flowController.registerDevice(uuid);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmSignatureInformationActivity_invoke_Exception), e, null, 8, null);
        }
    }

    /**
     * With an empty cache it only requests provinces; the list arrives later through the provinces
     * observer, whose updateProvinces opens the picker. With a filled cache the sheet opens
     * directly.
     */
    public final void onClickProvince(View view) {
        try {
            AppLogger.INSTANCE.debug("DigitalProfileConfirmSignatureInformationActivity onClickProvince...");
            if (this.provinces.isEmpty()) {
                SetPlusFlowPresenter flowController = this.controller;
                if (flowController != null) {
                    flowController.loadProvinces();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    throw null;
                }
            } else {
                showProvinceList();
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmSignatureInformationActivity_onClickProvince_Exception), e, null, 8, null);
        }
    }

    /**
     * Cached cities always belong to the current province because picking a province clears them.
     * Without cached cities, a province must have been chosen before cities can be requested; the
     * response reaches updateCities through the observer, which opens the sheet.
     */
    public final void onClickCity(View view) {
        try {
            AppLogger.INSTANCE.debug("DigitalProfileConfirmSignatureInformationActivity onClickCity...");
            if (!this.cities.isEmpty()) {
                showCityList();
            } else if (this.provinceId == null) {
                AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmSignatureInformationActivity_onClickCity2_Exception), null, null, 24, null);
            } else {
                SetPlusFlowPresenter flowController = this.controller;
                if (flowController != null) {
                    Integer selectedProvinceId = this.provinceId;
                    Intrinsics.checkNotNull(selectedProvinceId);
                    flowController.loadCities(selectedProvinceId);
                    this.cities.clear();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                throw null;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmSignatureInformationActivity_onClickCity_Exception), e, null, 8, null);
        }
    }

    /**
     * Builds the sheet from province names in list order; the PROVINCE_LIST tag is how
     * onSingleItemClick tells the two sheets apart. An empty cache still opens a sheet, just with
     * no rows.
     */
    public final void showProvinceList() {
        try {
            ArrayList arrayList = new ArrayList();
            for (MacsProvinceData macsProvinceData : this.provinces) {
                arrayList.add(macsProvinceData.getName());
            }
            String fragmentTitle = getString(R.string.digital_profile_confirm_signature_information_activity_show_province_list_title);
            ListBottomSheetFragment.Companion.newInstance$default(ListBottomSheetFragment.companion, arrayList, fragmentTitle, null, 4, null).show(getSupportFragmentManager(), "PROVINCE_LIST");
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmSignatureInformationActivity_showProvinceList_Exception), e, null, 8, null);
        }
    }

    /**
     * Same as showProvinceList but for cities, tagged CITY_LIST.
     */
    public final void showCityList() {
        try {
            ArrayList arrayList = new ArrayList();
            for (MacsCityData macsCityData : this.cities) {
                arrayList.add(macsCityData.getName());
            }
            String fragmentTitle = getString(R.string.digital_profile_confirm_signature_information_activity_show_city_list_title);
            ListBottomSheetFragment.Companion.newInstance$default(ListBottomSheetFragment.companion, arrayList, fragmentTitle, null, 4, null).show(getSupportFragmentManager(), "CITY_LIST");
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmSignatureInformationActivity_showCityList_Exception), e, null, 8, null);
        }
    }

    @Override
    public void onSingleItemClick(String fragmentTag, String clickedItem) {
        try {
            AppLogger.INSTANCE.debug("onBottomSheetItemClicked fragmentTag = " + fragmentTag + ", clickedItem = " + clickedItem);
            int hashCode = fragmentTag.hashCode();
            // String switch on the sheet tag compiled to hash codes, like the hostName switch
            // above.
            if (hashCode != 1150665805) {
                if (hashCode == 1709701874 && fragmentTag.equals("CITY_LIST")) {
                    Iterator<MacsCityData> it = this.cities.iterator();
                    MacsCityData found = null;
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        MacsCityData next = it.next();
                        if (Intrinsics.areEqual(next.getName(), clickedItem)) {
                            found = next;
                            break;
                        }
                    }
                    MacsCityData macsCityData = found;
                    // A city pick stores its signature code and name and shows the name in the
                    // city input.
                    if (macsCityData != null) {
                        macsCityData.getId();
                        this.citySignatureCode = macsCityData.getCitySignatureCode();
                        this.cityName = macsCityData.getName();
                        ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2City)).setText(macsCityData.getName());
                    }
                }
            } else if (fragmentTag.equals("PROVINCE_LIST")) {
                Iterator<MacsProvinceData> it2 = this.provinces.iterator();
                MacsProvinceData found2 = null;
                while (true) {
                    if (!it2.hasNext()) {
                        found2 = null;
                        break;
                    }
                    MacsProvinceData next2 = it2.next();
                    if (Intrinsics.areEqual(next2.getName(), clickedItem)) {
                        found2 = next2;
                        break;
                    }
                }
                MacsProvinceData macsProvinceData = found2;
                // A province pick stores its id, code and name, then requests that province's
                // cities and wipes the city field, cache and selection. Example: province A with
                // city X, then province B: cityName becomes null, so a submit now stops at the
                // city alert instead of sending X with B.
                if (macsProvinceData != null) {
                    this.provinceId = macsProvinceData.getId();
                    this.provinceSignatureCode = macsProvinceData.getProvinceSignatureCode();
                    this.provinceName = macsProvinceData.getName();
                    ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2Province)).setText(macsProvinceData.getName());
                    SetPlusFlowPresenter flowController = this.controller;
                    if (flowController != null) {
                        flowController.loadCities(macsProvinceData.getId());
                        ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewV2City)).setText("");
                        this.cities.clear();
                        this.citySignatureCode = null;
                        this.cityName = null;
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    throw null;
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmSignatureInformationActivity_l_Exception), e, null, 8, null);
        }
    }

    /**
     * Treats the registration flag as three-valued: true goes to ensureUuid, false asks the
     * presenter for a DSMS nonce, and null opens a confirm dialog where one choice retries this
     * check and the other finishes the activity.
     */
    public final void checkRegistrationStatus() {
        try {
            Boolean isUserRegistered = MsauManager.isUserRegistered();
            AppLogger.INSTANCE.debug("showMSAU isUserRegistered = " + isUserRegistered);
            if (Intrinsics.areEqual(isUserRegistered, true)) {
                ensureUuid();
            } else if (Intrinsics.areEqual(isUserRegistered, false)) {
                SetPlusFlowPresenter flowController = this.controller;
                if (flowController != null) {
                    flowController.requestDsmsNonce();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    throw null;
                }
            } else {
                AppLogger.INSTANCE.showConfirmDialog(this, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmSignatureInformationActivity_checkRegistrationStatus_Exception), AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title_2), AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title), new Function0() {
                    @Override
                    public Object invoke() {
                        DigitalProfileConfirmSignatureInformationActivity.this.checkRegistrationStatus();
                        return Unit.INSTANCE;
                    }
                }, new Function0() {
                    @Override
                    public Object invoke() {
                        DigitalProfileConfirmSignatureInformationActivity.this.finish();
                        return Unit.INSTANCE;
                    }
                });
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DigitalProfileConfirmSignatureInformationActivity_invoke2_Exception), e, null, 8, null);
        }
    }

    public final SetPlusViewModel getViewModel() {
        // The view model is resolved by Koin for SetPlusViewModel and bound to this activity's lifecycle.
        return (SetPlusViewModel) this.viewModel.getValue();
    }

    /**
     * Plain holder; the marker constructor just delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Wraps both strings in an inner Bundle under keys made from the class's simple name plus
         * a suffix, for example DigitalProfileConfirmSignatureInformationActivity_hostName, and
         * stores that bundle under the _BUNDLE_KEY extra that readIntentExtras looks up.
         */
        public final Intent createIntent(Context context, String digitalProfileDataJson, String hostName) {
            Bundle bundle = new Bundle();
            bundle.putString(DigitalProfileConfirmSignatureInformationActivity.class.getSimpleName() + "_digitalProfileDataJson", digitalProfileDataJson);
            bundle.putString(DigitalProfileConfirmSignatureInformationActivity.class.getSimpleName() + "_hostName", hostName);
            Intent putExtra = new Intent(context, DigitalProfileConfirmSignatureInformationActivity.class).putExtra(DigitalProfileConfirmSignatureInformationActivity.class.getSimpleName() + "_BUNDLE_KEY", bundle);
            return putExtra;
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}

/*
 * Shows a screen that lists digital-profile items and sends each tap to the next screen, based on
 * pass flags in the fetched profile data. onCreate sets the layout, and initialize then creates a
 * ProfileFetchController, wires the header views, reads the launch bundle and subscribes to the
 * view model and to VerificationState live data. Each non-null profile emission rebuilds the
 * RecyclerView adapter. Each selection event goes through forwardItemSelected to a per-type
 * handler, which checks the shahkar flag first and then starts the mobile, personal-information or
 * fee activity with the data serialized as JSON. A true value on VerificationState triggers a
 * balance fetch and a profile refetch, after which the flag is reset to false.
 */
package ir.velvarex.etc.ui.digitalProfile.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.ApiRequests;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import kotlin.collections.CollectionsKt;
import com.google.sgom2.DigitalProfileAdapter;
import com.google.sgom2.DigitalProfileViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.Pair;
import com.google.sgom2.ProfileFetchController;
import com.google.sgom2.ProfileItem;
import kotlin.jvm.internal.Reflection;
import com.google.sgom2.VerificationState;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.setPlus.UidsGetDigitalProfileData;
import ir.velvarex.etc.ui.digitalProfile.fee.DigitalProfileFeeActivity;
import ir.velvarex.etc.ui.digitalProfile.mobile.DigitalProfileMobileActivity;
import ir.velvarex.etc.ui.digitalProfile.personalInformation.PersonalInformationActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;

public final class DigitalProfileActivity extends AppCompatActivity {

    /**
     * Key under which the launch Intent carries a nested Bundle; KEY_JSON names the string inside
     * that nested Bundle, and both keys are shared by Companion.createIntent and readIntentBundle.
     */
    private static final String BUNDLE_KEY = "DigitalProfileActivity_BUNDLE_KEY";
    private static final String KEY_JSON = "DigitalProfileActivity_json";

    /**
     * Static holder for createIntent, so callers can build the launch Intent without an instance.
     */
    public static final Companion Companion = new Companion();

    /**
     * Assigned in initialize before observeViewModel runs, and stays null until then;
     * forwardUpdate calls fetchDigitalProfile on it.
     */
    public ProfileFetchController controller;
    /**
     * Created lazily by _$_findCachedViewById and maps a boxed view id to its View.
     */
    public HashMap viewCache;
    /**
     * Resolved on the first getViewModel call rather than in the constructor, so the view model is
     * looked up once the activity exists.
     */
    public final Lazy viewModelDelegate;

    public DigitalProfileActivity() {
        Function0<ParameterList> parameters = ParameterListKt.emptyParameterDefinition();
        // The view model is looked up through Koin by its class, with no qualifier and an empty
        // parameter list.
        viewModelDelegate = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(DigitalProfileViewModel.class), null, null, null, parameters);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_digital_profile);
        // Runs after setContentView because setupViews and bindDigitalProfileAdapter find views by
        // id in the inflated layout.
        initialize();
    }

    public final void initialize() {
        try {
            // The controller is built first because forwardUpdate dereferences it, and
            // observeViewModel ends by posting true, which leads to forwardUpdate.
            controller = new ProfileFetchController(this, getViewModel());
            setupViews();
            readIntentBundle();
            observeViewModel();
            onInitialized();
        } catch (Exception e) {
            // Each called step catches its own exceptions, so this mainly sees failures from
            // building the controller or resolving the view model, and such a failure skips every
            // later step.
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.error_initialize), e, null, 8, null);
        }
    }

    public final void setupViews() {
        try {
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_digital_profile);
            TextView pageNameView = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            pageNameView.setText(getString(R.string.title_digital_profile));
            // The back icon behaves like the system back button.
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    onBackPressed();
                }
            });
            SetTextView walletDepositView = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
            ActivityHelper.bindWalletDeposit(this, walletDepositView);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.error_setup_views), e, null, 8, null);
        }
    }

    public final void readIntentBundle() {
        try {
            // The nested Bundle is optional; when it or its KEY_JSON entry is absent, nothing
            // happens.
            if (getIntent().getBundleExtra(BUNDLE_KEY) != null) {
                Bundle bundle = getIntent().getBundleExtra(BUNDLE_KEY);
                if (bundle != null && bundle.containsKey(KEY_JSON)) {
                    // The string is only checked for non-null, so a key present with a null value
                    // throws and the catch below logs it.
                    Intrinsics.checkNotNull(bundle.getString(KEY_JSON));
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.error_read_intent_bundle), e, null, 8, null);
        }
    }

    public final void onInitialized() {
    }

    public final void observeViewModel() {
        try {
            // Every emission is passed to forwardProfileData, which ignores nulls and rebuilds the
            // list otherwise.
            getViewModel().getDigitalProfileLiveData().observe(this, new Observer<UidsGetDigitalProfileData>() {
                @Override
                public void onChanged(UidsGetDigitalProfileData it) {
                    forwardProfileData(it);
                }
            });
            // The request is made after the observer is attached, so its result reaches
            // forwardProfileData.
            getViewModel().requestDigitalProfile(null);
            // VerificationState holds shared static live data, so a true posted to it while this
            // activity observes triggers a refetch here.
            VerificationState.getUpdateLiveData().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean it) {
                    forwardUpdate(it);
                }
            });
            // Posting true makes forwardUpdate run one balance and profile refresh when the
            // observer is active; forwardUpdate then posts false.
            VerificationState.postUpdate(true);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.error_observe_view_model), e, null, 8, null);
        }
    }

    public final void forwardProfileData(UidsGetDigitalProfileData data) {
        try {
            AppLogger.INSTANCE.debug("observerDigitalProfileData data = " + data);
            // A null emission is logged and ignored, leaving the current adapter in place.
            if (data == null) {
                return;
            }
            bindDigitalProfileAdapter(data);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.error_forward_profile_data), e, null, 8, null);
        }
    }

    public final void forwardUpdate(boolean isUpdate) {
        try {
            AppLogger.INSTANCE.debug("observerUpdateDigitalProfileData isUpdate = " + isUpdate);
            // The false that forwardUpdate posts itself lands here and returns, which keeps the
            // refresh from looping.
            if (!isUpdate) {
                return;
            }
            // Order matters: refresh the balance, refetch the profile, then reset the flag to
            // false so the next emission returns early.
            ApiRequests.fetchReportingBalance(this);
            controller.fetchDigitalProfile();
            VerificationState.postUpdate(false);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.error_forward_update), e, null, 8, null);
        }
    }

    public final void bindDigitalProfileAdapter(UidsGetDigitalProfileData digitalProfileData) {
        try {
            AppLogger.INSTANCE.debug("DigitalProfileActivity bindDigitalProfileAdapter...");

            //Creating items...
            List<ProfileItem> items = createItems();

            // Observers on the old adapter are removed before it is replaced; without this, each
            // rebuild would leave earlier adapters' live data still wired to this activity's
            // handlers.
            RecyclerView.Adapter oldAdapter = ((RecyclerView) _$_findCachedViewById(R.id.rvDigitalProfile)).getAdapter();
            if (oldAdapter instanceof DigitalProfileAdapter) {
                ((DigitalProfileAdapter) oldAdapter).getSelectionLiveData().removeObservers(this);
                ((DigitalProfileAdapter) oldAdapter).getActionLiveData().removeObservers(this);
            }
            // The adapter holds the profile data and emits it paired with the tapped item, so the
            // handlers see the data the list was built from.
            DigitalProfileAdapter adapter = new DigitalProfileAdapter(this, digitalProfileData);
            // Items come from createItems, so the list content is the same on every rebuild and
            // only the paired profile data changes.
            adapter.setItems(items);
            adapter.getSelectionLiveData().observe(this, new Observer<Pair<UidsGetDigitalProfileData, ProfileItem>>() {
                @Override
                public void onChanged(Pair<UidsGetDigitalProfileData, ProfileItem> it) {
                    forwardItemSelected(it);
                }
            });
            adapter.getActionLiveData().observe(this, new Observer<Pair<UidsGetDigitalProfileData, ProfileItem>>() {
                @Override
                public void onChanged(Pair<UidsGetDigitalProfileData, ProfileItem> it) {
                    forwardSeeContracts(it);
                }
            });
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rvDigitalProfile);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.error_bind_feature_adapter), e, null, 8, null);
            // On failure the list is cleared instead of keeping a half-built adapter.
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rvDigitalProfile);
            recyclerView.setAdapter(null);
        }
    }

    public final List<ProfileItem> createItems() {
        List items;
        try {
            // Two items are built, with types 0 and 1; the type number is what forwardItemSelected
            // switches on, and titles and descriptions come from string resources.
            items = CollectionsKt.listOf(new ProfileItem[]{
                    new ProfileItem(0, AppUtils.INSTANCE.getString(R.string.shahkar), AppUtils.INSTANCE.getString(R.string.shahkar_description)),
                    new ProfileItem(1, AppUtils.INSTANCE.getString(R.string.personal_information), AppUtils.INSTANCE.getString(R.string.personal_information_description))});
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.error_create_items), e, null, 8, null);
            // Falls back to an empty list, so the adapter shows no rows instead of the bind
            // failing.
            items = new ArrayList<>();
        }
        return items;
    }

    public final void forwardItemSelected(Pair<UidsGetDigitalProfileData, ProfileItem> pair) {
        try {
            AppLogger.INSTANCE.debug("observerItemSelectedLiveData item = " + pair);
            // The data half of the pair is the profile the tapped adapter was created with, not a
            // fresh fetch.
            UidsGetDigitalProfileData digitalProfileData = pair.getFirst();
            ProfileItem digitalProfileDataItem = pair.getSecond();
            // Item types: 0 shahkar, 1 personal information, 2 signature, 3 validation
            switch (digitalProfileDataItem.getType()) {
                case 0:
                    handleShahkarItem(digitalProfileData);
                    break;
                case 1:
                    handlePersonalInformationItem(digitalProfileData);
                    break;
                case 2:
                    handleSignatureItem(digitalProfileData);
                    break;
                case 3:
                    handleValidationItem(digitalProfileData);
                    break;
                default:
                    // Any type other than 0 to 3 is ignored.
                    break;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.error_forward_item_selected), e, null, 8, null);
        }
    }

    public final void forwardSeeContracts(Pair<UidsGetDigitalProfileData, ProfileItem> pair) {
        try {
            // Action events from the adapter are only logged here.
            AppLogger.INSTANCE.debug("observerSeeContractsLiveData item = " + pair);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.error_forward_see_contracts), e, null, 8, null);
        }
    }

    public final void handleShahkarItem(UidsGetDigitalProfileData digitalProfileData) {
        try {
            AppLogger.INSTANCE.debug("shahkar digitalProfileData.shahkar = " + digitalProfileData.getShahkar());
            // Only a non-passing shahkar flag leads anywhere; when it passes, the tap does
            // nothing.
            if (!digitalProfileData.getShahkar().isPass()) {
                openMobileActivity(digitalProfileData, "shahkar");
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.error_handle_shahkar_item), e, null, 8, null);
        }
    }

    public final void handlePersonalInformationItem(UidsGetDigitalProfileData digitalProfileData) {
        try {
            AppLogger.INSTANCE.debug("personalInformation digitalProfileData.personInfo = " + digitalProfileData.getPersonInfo());
            AppLogger.INSTANCE.debug("personalInformation digitalProfileData.personImage = " + digitalProfileData.getPersonImage());

            // Decision order: shahkar not passed shows an alert; otherwise, if both personInfo and
            // personImage pass, the information screen opens; otherwise the fee screen opens.
            // Example: shahkar pass, personInfo pass, personImage fail goes to the fee screen with
            // "personal_information".
            if (!digitalProfileData.getShahkar().isPass()) {
                AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.shahkar_required_for_action), null, null, 24, null);
            } else if (digitalProfileData.getPersonInfo().isPass() && digitalProfileData.getPersonImage().isPass()) {
                openPersonalInformationActivity(digitalProfileData);
            } else {
                openFeeActivity(digitalProfileData, "personal_information");
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.error_handle_personal_information_item), e, null, 8, null);
        }
    }

    public final void handleSignatureItem(UidsGetDigitalProfileData digitalProfileData) {
        try {
            AppLogger.INSTANCE.debug("signature digitalProfileData.signature = " + digitalProfileData.getSignature());
            AppLogger.INSTANCE.debug("signature digitalProfileData.uid = " + digitalProfileData.getUid());

            // The same shahkar gate as personal information; once it passes, the fee screen always
            // opens, whatever the signature state.
            if (!digitalProfileData.getShahkar().isPass()) {
                AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.shahkar_required_for_action), null, null, 24, null);
                return;
            }
            // The uid and signature are only logged; the whole data object travels to the fee
            // screen as JSON.
            openFeeActivity(digitalProfileData, "signature_information");
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.error_handle_signature_item), e, null, 8, null);
        }
    }

    public final void handleValidationItem(UidsGetDigitalProfileData digitalProfileData) {
        try {
            AppLogger.INSTANCE.debug("signature digitalProfileData.accreditation = " + digitalProfileData.getAccreditation());
            // The shahkar gate is checked before anything else; the accreditation value is only
            // logged and does not affect the choice.
            if (!digitalProfileData.getShahkar().isPass()) {
                AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.shahkar_required_for_action), null, null, 24, null);
                return;
            }
            // Same fee screen as the signature and personal-information paths, told apart only by
            // the host name string.
            openFeeActivity(digitalProfileData, "validation");
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.error_handle_validation_item), e, null, 8, null);
        }
    }

    public final void openMobileActivity(UidsGetDigitalProfileData digitalProfileData, String hostName) {
        try {
            // The profile is serialized to JSON because the target activity receives it as a
            // string extra; a serialization failure is caught and nothing starts.
            String json = ActivityHelper.toJson(digitalProfileData);
            // The host name passed in is forwarded unchanged to the target's createIntent.
            startActivity(DigitalProfileMobileActivity.Companion.createIntent(this, json, hostName));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.error_open_mobile_activity), e, null, 8, null);
        }
    }

    public final void openPersonalInformationActivity(UidsGetDigitalProfileData digitalProfileData) {
        try {
            String json = ActivityHelper.toJson(digitalProfileData);
            // Unlike the fee and mobile screens, this target takes no host name, only the JSON.
            startActivity(PersonalInformationActivity.Companion.createIntent(this, json));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.error_open_personal_information_activity), e, null, 8, null);
        }
    }

    public final void openFeeActivity(UidsGetDigitalProfileData digitalProfileData, String hostName) {
        try {
            String json = ActivityHelper.toJson(digitalProfileData);
            // The hostName argument is the one chosen by the calling handler:
            // "personal_information", "signature_information" or "validation".
            startActivity(DigitalProfileFeeActivity.Companion.createIntent(this, json, hostName));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.error_open_fee_activity), e, null, 8, null);
        }
    }

    public final DigitalProfileViewModel getViewModel() {
        // The first call resolves the view model through the delegate, and later calls return the
        // same instance.
        return (DigitalProfileViewModel) viewModelDelegate.getValue();
    }

    /**
     * Each id is looked up with findViewById once and then served from the cache; a null result is
     * stored but treated as a miss, so it is looked up again next time.
     */
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // get with an int argument autoboxes to Integer, matching the boxed keys stored by put
        // below.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public static final class Companion {
        public Companion() {}

        /**
         * The JSON is put in its own Bundle under KEY_JSON and attached under BUNDLE_KEY, matching
         * the two-level lookup in readIntentBundle.
         */
        public final Intent createIntent(Context context, String json) {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_JSON, json);
            Intent intent = new Intent(context, DigitalProfileActivity.class);
            intent.putExtra(BUNDLE_KEY, bundle);
            return intent;
        }
    }
}

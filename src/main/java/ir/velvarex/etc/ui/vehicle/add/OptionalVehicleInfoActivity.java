/*
 * Collects optional details for a new vehicle (national code, VIN, card barcode, motor number and
 * title) and submits them together with a vehicle class, a plate type and a plate JSON that arrive
 * in the launching Intent. IntentFactory packs those three strings into one nested Bundle, and
 * readIntentExtras unpacks them into the activity's fields during onCreate. On confirm,
 * validateAndSubmit reads the inputs, maps the class and plate-type labels to numeric ids by their
 * position in string-array resources, and builds the plate number from the JSON. It rejects a
 * plate already in VehicleFilterStore and otherwise hands everything to
 * VehicleManager.createVehicle. Views are looked up through a per-activity id-to-view cache.
 */
package ir.velvarex.etc.ui.vehicle.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.google.sgom2.VehicleManager;
import com.google.sgom2.AppUtils;
import com.google.sgom2.VehicleFilterStore;
import com.google.sgom2.CarPlate;
import com.google.sgom2.ActivityHelper;
import com.google.sgom2.ConnectivityHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.sgom2.AppLogger;
import kotlin.jvm.internal.Intrinsics;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetButton;
import ir.velvarex.etc.customview.SetInputViewV2;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.data.DataKt;
import ir.velvarex.etc.data.PlateLetter;
import ir.velvarex.etc.model.setPlus.VehicleListByFilterData;
import ir.velvarex.etc.ui.model.BaseKeyboardActionsActivity;
import ir.velvarex.etc.ui.model.Keyboard;
import ir.velvarex.etc.utlility.ExtensionsKt;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The three string fields start empty and keep that value for any key the incoming bundle lacks,
 * so the id mappers and buildPlateNo always receive a non-null string.
 */
public final class OptionalVehicleInfoActivity extends BaseKeyboardActionsActivity implements Keyboard {
    /**
     * Callers launch this screen through factory.createIntent; the marker-taking constructor
     * simply delegates to the no-argument one.
     */
    public static final IntentFactory factory = new IntentFactory(null);
    /**
     * Created lazily by _$_findCachedViewById and emptied by _$_clearFindViewByIdCache.
     */
    public HashMap _$_findViewCache;
    public String vehicleClass = "";
    public String vehiclePelakType = "";
    public String json = "";

    public static final class IntentFactory {
        public IntentFactory() {
        }

        public IntentFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * All values go into one inner Bundle stored under
         * "OptionalVehicleInfoActivity_BUNDLE_KEY", and readIntentExtras reads exactly these key
         * strings, so renaming a key on one side silently leaves the field empty on the other. The
         * toolbar title is stored under a shared key that this file never reads.
         */
        public final Intent createIntent(Context context, int toolbarTitle, String vehicleClass, String vehiclePelakType, String json) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(vehicleClass, "vehicleClass");
            Intrinsics.checkNotNullParameter(vehiclePelakType, "vehiclePelakType");
            Intrinsics.checkNotNullParameter(json, "json");
            Intent intent = new Intent(context, OptionalVehicleInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("OptionalVehicleInfoActivity_vehicleClass", vehicleClass);
            bundle.putString("OptionalVehicleInfoActivity_vehiclePelakType", vehiclePelakType);
            bundle.putString("OptionalVehicleInfoActivity_json", json);
            bundle.putInt("TOOLBAR_TITLE_STRING_RESOURCE_KEY", toolbarTitle);
            intent.putExtra("OptionalVehicleInfoActivity_BUNDLE_KEY", bundle);
            return intent;
        }
    }

    @Override
    public void onKeyboardVisible() {
        // Hides the add button while the soft keyboard is shown; onKeyboardGone makes it visible
        // again.
        SetButton button = (SetButton) _$_findCachedViewById(R.id.setButtonAddVehicle);
        Intrinsics.checkNotNullExpressionValue(button, "setButtonAddVehicle");
        ExtensionsKt.gone(button);
    }

    @Override
    public void onKeyboardGone() {
        SetButton button = (SetButton) _$_findCachedViewById(R.id.setButtonAddVehicle);
        Intrinsics.checkNotNullExpressionValue(button, "setButtonAddVehicle");
        ExtensionsKt.visible(button);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        // The layout must be set before setupInputViews, because that method looks up the VIN and
        // barcode views through the cache.
        setContentView(R.layout.activity_optional_vehicle_info);
        setupInputViews();
        setupViews();
    }

    public final void setupViews() {
        ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_page_edit_vehicle_savaari);
        SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
        Intrinsics.checkNotNullExpressionValue(setTextView, "tvPageName");
        setTextView.setText(getString(R.string.optional_vehicle_info_activity_setup_views_label));
        // The back icon behaves like the system back action.
        _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                OptionalVehicleInfoActivity.this.onBackPressed();
            }
        });
        SetTextView setTextView2 = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
        Intrinsics.checkNotNullExpressionValue(setTextView2, "tvWalletDeposit");
        ActivityHelper.bindWalletDeposit(this, setTextView2);
    }

    /**
     * The view argument is only null-checked; all work happens in validateAndSubmit.
     */
    public final void onConfirmClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        validateAndSubmit();
    }

    public final void setupInputViews() {
        // Intent extras are read before the input views are touched. If a view lookup throws, the
        // error is only logged, and any field setup not yet reached stays at its layout default.
        try {
            readIntentExtras();
            ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewVehicleVINNumber)).setEditTextGravity(Gravity.LEFT);
            ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewVehicleBarcodeNumber)).setEditTextGravity(Gravity.LEFT);
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.OptionalVehicleInfoActivity_setupInputViews_Exception), ex, null, 8, null);
        }
    }

    public final void readIntentExtras() {
        try {
            // Each key is optional. If a key is present but maps to null, checkNotNull throws, the
            // catch below logs it, and the keys after it are not read.
            if (getIntent().getBundleExtra("OptionalVehicleInfoActivity_BUNDLE_KEY") != null) {
                Bundle bundle = getIntent().getBundleExtra("OptionalVehicleInfoActivity_BUNDLE_KEY");
                if (bundle != null) {
                    if (bundle.containsKey("OptionalVehicleInfoActivity_vehicleClass")) {
                        String string = bundle.getString("OptionalVehicleInfoActivity_vehicleClass");
                        Intrinsics.checkNotNull(string);
                        this.vehicleClass = string;
                    }
                    if (bundle.containsKey("OptionalVehicleInfoActivity_vehiclePelakType")) {
                        String string2 = bundle.getString("OptionalVehicleInfoActivity_vehiclePelakType");
                        Intrinsics.checkNotNull(string2);
                        this.vehiclePelakType = string2;
                    }
                    if (bundle.containsKey("OptionalVehicleInfoActivity_json")) {
                        String string3 = bundle.getString("OptionalVehicleInfoActivity_json");
                        Intrinsics.checkNotNull(string3);
                        this.json = string3;
                    }
                }
            }
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.OptionalVehicleInfoActivity_readIntentExtras_Exception), ex, null, 8, null);
        }
    }

    public final void validateAndSubmit() {
        try {
            // All five inputs are read as plain text; an empty string means the user left that
            // field blank.
            String nationalCode = ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewVehicleNationalCode)).getEditText().getText().toString();
            String vin = ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewVehicleVINNumber)).getEditText().getText().toString();
            String cardBarcode = ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewVehicleBarcodeNumber)).getEditText().getText().toString();
            String motor = ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewVehicleMotorNumber)).getEditText().getText().toString();
            String title = ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewVehicleName)).getEditText().getText().toString();
            // The ids and plate number are computed before any validation. buildPlateNo yields
            // null when the plate letter is not recognised.
            int plateTypeId = getPelakTypeId();
            int vehicleClassTypeId = getVehicleClassTypeId();
            String plateNo = buildPlateNo();
            // The national code is optional; it is only validated when filled in.
            if (nationalCode != null && nationalCode.length() != 0) {
                // A filled national code must be exactly 10 characters and must then pass
                // ConnectivityHelper.isValidNationalCode; each failure shows its own alert and
                // stops submission.
                if (nationalCode.length() != 10) {
                    AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.EditVehicleSavaariActivity_submitVehicle5_Exception), null, null, 24, null);
                    return;
                } else if (!ConnectivityHelper.INSTANCE.isValidNationalCode(nationalCode)) {
                    AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.EditVehicleSavaariActivity_submitVehicle4_Exception), null, null, 24, null);
                    return;
                }
            }
            // The checks run in order and stop at the first failure: VIN blank or exactly 17
            // characters, barcode blank or 8–9 characters, motor number blank or 2–35 characters
            // inclusive. For example, a 16-character VIN or a 10-character barcode is rejected.
            if (!Intrinsics.areEqual(vin, "") && vin.length() != 17) {
                AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.EditVehicleSavaariActivity_submitVehicle6_Exception), null, null, 24, null);
                return;
            } else if (!Intrinsics.areEqual(cardBarcode, "") && cardBarcode.length() != 8 && cardBarcode.length() != 9) {
                AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.EditVehicleSavaariActivity_submitVehicle2_Exception), null, null, 24, null);
                return;
            } else if (!Intrinsics.areEqual(motor, "") && (motor.length() < 2 || motor.length() > 35)) {
                AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.EditVehicleSavaariActivity_submitVehicle3_Exception), null, null, 24, null);
                return;
            } else if (plateNo != null) {
                // Refuse a plate number that is already in the vehicle list.
                Iterator<VehicleListByFilterData> it = VehicleFilterStore.getAllVehicles().iterator();
                VehicleListByFilterData match;
                // A linear scan for the first stored vehicle whose plate string is exactly equal;
                // match stays null if none is found.
                while (true) {
                    if (!it.hasNext()) {
                        match = null;
                        break;
                    }
                    match = it.next();
                    if (Intrinsics.areEqual(match.getPlateNo(), plateNo)) {
                        break;
                    }
                }
                VehicleListByFilterData isPlateNo = match;
                if (isPlateNo != null) {
                    AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.OptionalVehicleInfoActivity_validateAndSubmit2_Exception), null, null, 24, null);
                    return;
                }
                // The order of arguments must match createVehicle's parameter order, since several
                // of them are plain strings.
                VehicleManager vehicleController = new VehicleManager(this);
                vehicleController.createVehicle(plateNo, title, plateTypeId, vehicleClassTypeId, vin, nationalCode, motor, cardBarcode);
            }
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.OptionalVehicleInfoActivity_validateAndSubmit_Exception), ex, null, 8, null);
        }
    }

    // Maps the selected vehicle class label to its numeric type id, 0 if unknown.
    public final int getVehicleClassTypeId() {
        // The ids follow the array positions: index 0 gives 1, index 1 gives 2, index 2 gives 3.
        // For example, a vehicleClass equal to vehicle_class_types[1] returns 2. If no earlier
        // entry matches, the resource array must have at least three entries, or indexing throws.
        int i;
        String[] vehicle_class_types = getResources().getStringArray(R.array.vehicle_class_types);
        Intrinsics.checkNotNullExpressionValue(vehicle_class_types, "resources.getStringArray…rray.vehicle_class_types)");
        if (Intrinsics.areEqual(this.vehicleClass, vehicle_class_types[0].toString())) {
            i = 1;
        } else if (Intrinsics.areEqual(this.vehicleClass, vehicle_class_types[1].toString())) {
            i = 2;
        } else if (Intrinsics.areEqual(this.vehicleClass, vehicle_class_types[2].toString())) {
            i = 3;
        } else {
            i = 0;
        }
        return i;
    }

    // Maps the selected plate type label to its numeric type id, 0 if unknown.
    public final int getPelakTypeId() {
        // The ids are not contiguous. Indexes 0 and 1 give 1 and 2, indexes 2 to 6 give 4 to 8,
        // and index 7 gives 10, so 3 and 9 are never returned. For example, a match at index 7
        // returns 10. The array must hold eight entries unless an earlier one matches.
        int i;
        String[] vehicle_pelak_types = getResources().getStringArray(R.array.vehicle_pelak_types);
        Intrinsics.checkNotNullExpressionValue(vehicle_pelak_types, "resources.getStringArray…rray.vehicle_pelak_types)");
        if (Intrinsics.areEqual(this.vehiclePelakType, vehicle_pelak_types[0].toString())) {
            i = 1;
        } else if (Intrinsics.areEqual(this.vehiclePelakType, vehicle_pelak_types[1].toString())) {
            i = 2;
        } else if (Intrinsics.areEqual(this.vehiclePelakType, vehicle_pelak_types[2].toString())) {
            i = 4;
        } else if (Intrinsics.areEqual(this.vehiclePelakType, vehicle_pelak_types[3].toString())) {
            i = 5;
        } else if (Intrinsics.areEqual(this.vehiclePelakType, vehicle_pelak_types[4].toString())) {
            i = 6;
        } else if (Intrinsics.areEqual(this.vehiclePelakType, vehicle_pelak_types[5].toString())) {
            i = 7;
        } else if (Intrinsics.areEqual(this.vehiclePelakType, vehicle_pelak_types[6].toString())) {
            i = 8;
        } else if (Intrinsics.areEqual(this.vehiclePelakType, vehicle_pelak_types[7].toString())) {
            i = 10;
        } else {
            i = 0;
        }
        return i;
    }

    /**
     * The JSON is parsed into a CarPlate. The first PLATE_LETTERS entry whose licence plate name
     * equals the plate's character name supplies the letter id. The result joins the left number,
     * the letter id, the right number and the province text with no separators. For example, parts
     * 12, 5, 345 and 67 give "12534567".
     */
    public final String buildPlateNo() {
        CarPlate savaariPelak = ActivityHelper.fromJson(this.json, CarPlate.class);
        // Logs the parsed plate object at debug level.
        AppLogger.INSTANCE.debug("getPlateNo savaariPelak = " + savaariPelak);
        Iterator<PlateLetter> it = DataKt.getPLATE_LETTERS().iterator();
        PlateLetter plateLetter;
        while (true) {
            if (!it.hasNext()) {
                plateLetter = null;
                break;
            }
            plateLetter = it.next();
            if (Intrinsics.areEqual(plateLetter.getLicencePlateName(), savaariPelak.getPlateCharacterName())) {
                break;
            }
        }
        // With no matching letter, null is returned, and validateAndSubmit then skips submission.
        if (plateLetter != null) {
            return savaariPelak.getPlateNumberLeft() + plateLetter.getLicencePlateId() + savaariPelak.getPlateNumberRight() + savaariPelak.getPlateProvinceText();
        }
        return null;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Clearing the cache forces fresh findViewById lookups on the next access.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        // On a miss, the view is looked up and stored. A null result is stored too, but because
        // get then returns null, that id is looked up again on every call.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}

/*
 * Runs a form where the user picks a vehicle class and a plate type from bottom sheets, then types
 * the plate's parts into a SetPelakView. The plate's text fields report through
 * PelakEditTextWatcher callbacks, which set four validity flags and fill pelakData. Tapping the
 * plate view checks both selections and animates the root ConstraintLayout into the edit layout.
 * When animateToLayout is called with any other layout, the transition end returns to view mode
 * and, if all four parts are valid, hands pelakData to the OnFormCompleteListener taken at attach.
 * The flags, selectedTitle and pelakData are shared by the text callbacks, the sheet handlers and
 * the transition end, and choosing a new plate type clears the flags.
 */
package com.google.sgom2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.widget.EditText;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.Diplomat;
import ir.velvarex.etc.customview.Dowlati;
import ir.velvarex.etc.customview.Jaanbaazaan;
import ir.velvarex.etc.customview.Keshavarzi;
import ir.velvarex.etc.customview.Nezaami;
import ir.velvarex.etc.customview.Omummi;
import ir.velvarex.etc.customview.PelakHost;
import ir.velvarex.etc.customview.SetInputViewV2;
import ir.velvarex.etc.customview.SetPelakView;
import ir.velvarex.etc.customview.ShakhsiPelak;
import ir.velvarex.etc.ui.model.JaanbaazaanAlphabet;
import ir.velvarex.etc.ui.model.PelakAlphabet;
import ir.velvarex.etc.ui.model.PelakAlphabetKt;
import ir.velvarex.etc.utlility.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Registered as the plate view's alphabet-click listener and as the text listener of each of the
 * four field watchers, so both callback interfaces feed the shared state below.
 */
public final class AddVehicleFragment extends Fragment
        implements PelakEditTextWatcher.OnTextChangedListener,
        SetPelakView.OnPelakAlphaabetClickListener {

    /**
     * Static holder whose getInstance returns a new fragment with default state and no arguments
     * bundle.
     */
    public static final Companion Companion = new Companion();

    /**
     * Set the first time the two-digit field reaches two characters and the alphabet sheet opens
     * by itself, so later edits of that field don't reopen it; cleared when a new plate type is
     * chosen.
     */
    public boolean alphabetOpened;

    /**
     * Set in onAttach only when the host context implements the interface; if it stays null,
     * submitIfComplete still returns true but notifies no one.
     */
    public OnFormCompleteListener listener;

    /**
     * Each of these four flags mirrors one plate field; submitIfComplete and isFormComplete need
     * all four true.
     */
    public boolean twoDigitsValid;

    /**
     * True only when the third-digit field last reported exactly three characters.
     */
    public boolean thirdDigitValid;

    /**
     * Set from a non-empty alphabet field, or forced true by setDisabilityFlag(true) so a
     * JAANBAAZAN plate passes without a letter.
     */
    public boolean alphabetValid;

    /**
     * True only when the city-code field last reported exactly two characters.
     */
    public boolean cityCodeValid;

    /**
     * Created lazily; maps view ids to views found under getView() until onDestroyView clears it,
     * so views from a destroyed hierarchy aren't handed out later.
     */
    public HashMap<Integer, View> _$_findViewCache;

    /**
     * Title of the chosen plate type: the shakhshi string from onViewCreated until the pelak-type
     * sheet replaces it. The transition end passes it to applyPelakType to restyle the plate.
     */
    public String selectedTitle = "";

    /**
     * Receives each plate part as its field validates. The same instance goes to the listener and
     * out of getPelakData, so later edits change what callers already hold.
     */
    public CarPlate pelakData = new CarPlate();

    /**
     * Both option lists are filled from string-array resources by loadSpinnerOptions and passed to
     * the bottom sheets.
     */
    public final ArrayList<String> vehicleClassOptions = new ArrayList<>();

    public final ArrayList<String> pelakTypeOptions = new ArrayList<>();

    /**
     * Duration in milliseconds of the ChangeBounds transition in animateToLayout.
     */
    public final long transitionDuration = 500L;

    // 100 = view mode, 200 = edit mode
    public int editState = 100;

    /**
     * Receives the finished CarPlate; only the transition end calls it, through submitIfComplete,
     * and only when all four fields are valid.
     */
    public interface OnFormCompleteListener {
        void onFormComplete(CarPlate carPlate);
    }

    /**
     * Hides the keyboard, then compares the plate view's type with each type's ordinal to pick the
     * matching alphabet data set. JAANBAAZAN and any other type match no branch, so no sheet opens
     * for them.
     */
    @Override
    public void onPelakAlphaabetClicked() {
        Log.d("AddSavaariVehicleF", "onPelakAlphaabetClicked: ");
        SetPelakView pelakViewSavari = (SetPelakView) _$_findCachedViewById(R.id.pelakViewSavari);
        Utils.INSTANCE.hideSoftKeyBoard(pelakViewSavari);
        int pelakVehicleType = ((SetPelakView) _$_findCachedViewById(R.id.pelakViewSavari)).getPelakVehicleType();
        if (pelakVehicleType == SetPelakView.Companion.VehiclePelakType.SHAKHSHI.ordinal()) {
            showPelakAlphabetSheet(PelakAlphabetKt.createAndReturnShakhsiPelakDataSet());
        } else if (pelakVehicleType == SetPelakView.Companion.VehiclePelakType.DOWLATI.ordinal()) {
            showPelakAlphabetSheet(PelakAlphabetKt.createAndReturnDowlatiPelakDataSet());
        } else if (pelakVehicleType == SetPelakView.Companion.VehiclePelakType.DIPLOMAT.ordinal()) {
            showPelakAlphabetSheet(PelakAlphabetKt.createAndReturnDiplomaatPelakDataSet());
        } else if (pelakVehicleType == SetPelakView.Companion.VehiclePelakType.NEZAAMI.ordinal()) {
            showPelakAlphabetSheet(PelakAlphabetKt.createAndReturnNezaamiPelakDataSet());
        } else if (pelakVehicleType == SetPelakView.Companion.VehiclePelakType.OMUMI.ordinal()) {
            showPelakAlphabetSheet(PelakAlphabetKt.createAndReturnOmuumiPelakDataSet());
        } else if (pelakVehicleType == SetPelakView.Companion.VehiclePelakType.KESHAAVARZI.ordinal()) {
            showPelakAlphabetSheet(PelakAlphabetKt.createAndReturnKeshaavarziPelakDataSet());
        } else if (pelakVehicleType == SetPelakView.Companion.VehiclePelakType.TAXI.ordinal()) {
            showPelakAlphabetSheet(PelakAlphabetKt.createAndReturnTaxiPelakDataSet());
        }
    }

    /**
     * Serialises the data set to JSON with Gson so the whole list travels to newInstance as one
     * string, then shows the sheet under the child fragment manager.
     */
    public final void showPelakAlphabetSheet(List<? extends PelakAlphabet> dataSet) {
        GenericListBottomSheetFragment bottomSheetFragment = GenericListBottomSheetFragment.Companion.newInstance(
                "EMPTY_STRING", new Gson()
                        .toJson(dataSet)
        );
        bottomSheetFragment.show(
                getChildFragmentManager(),
                "GenericListBottomSheetFragment"
        );
    }

    /**
     * editState changes only at the end of the transition in animateToLayout: 200 after the edit
     * layout, 100 after any other layout.
     */
    public boolean isEditMode() {
        return editState == 200;
    }

    public boolean isViewMode() {
        return editState == 100;
    }

    /**
     * Tells the fields apart by comparing the sending view with the cached ones. Each branch
     * stores its part only when the length is right; otherwise it just clears the flag, so the
     * flags, not pelakData, say whether a part is current. Example: typing "12" in the two-digit
     * field stores "12", marks it valid and, the first time, opens the alphabet sheet. Deleting a
     * digit then leaves "12" stored but twoDigitsValid false.
     */
    @Override
    public void onPelakTextFinished(EditText view, String text) {
        Log.d("AddSavaariVehicleF", "onPelakEditTextFinished: ");
        if (view.equals(_$_findCachedViewById(R.id.etTwoDigitsNumber))) {
            if (text.length() == 2) {
                // The sheet opens before the flag is set, so it opens once per plate type and not
                // on every later two-digit edit.
                if (!alphabetOpened) {
                    onPelakAlphaabetClicked();
                    alphabetOpened = true;
                }
                pelakData.setTwoDigits(text);
                twoDigitsValid = true;
            } else {
                twoDigitsValid = false;
            }
        } else if (view.equals(_$_findCachedViewById(R.id.etPelakAlphabet))) {
            // For JAANBAAZAN the typed text is not stored and, even when empty, the alphabet
            // counts as valid through the disability flag.
            if (((SetPelakView) _$_findCachedViewById(R.id.pelakViewSavari)).getPelakVehicleType()
                    == SetPelakView.Companion.VehiclePelakType.JAANBAAZAN.ordinal()) {
                setDisabilityFlag(true);
            } else {
                if (!text.isEmpty()) {
                    pelakData.setAlphabet(text);
                    alphabetValid = true;
                } else {
                    alphabetValid = false;
                }
            }
        } else if (view.equals(_$_findCachedViewById(R.id.etThirdDigitVehicleType))) {
            // Example: "45" leaves thirdDigitValid false; "456" stores "456" and sets it true.
            if (text.length() == 3) {
                pelakData.setThirdDigit(text);
                thirdDigitValid = true;
            } else {
                thirdDigitValid = false;
            }
        } else if (view.equals(_$_findCachedViewById(R.id.etIranCityCode))) {
            if (text.length() == 2) {
                pelakData.setCityCode(text);
                cityCodeValid = true;
            } else {
                cityCodeValid = false;
            }
        }
    }

    /**
     * Same four-flag check as isFormComplete, plus the listener call. animateToLayout uses the
     * result to choose the POST_ADDITION or the ADDITION style.
     */
    public final boolean submitIfComplete() {
        if (thirdDigitValid && alphabetValid && twoDigitsValid && cityCodeValid) {
            OnFormCompleteListener currentListener = listener;
            if (currentListener != null) {
                currentListener.onFormComplete(pelakData);
            }
            return true;
        }
        return false;
    }

    /**
     * Only the host context is checked for the interface; nothing else becomes the listener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFormCompleteListener) {
            listener = (OnFormCompleteListener) context;
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_vehicle_info, container, false);
    }

    /**
     * Order matters here. selectedTitle defaults to the shakhshi string to match the ShakhsiPelak
     * style applied below, and the option lists load before either sheet can open. The watchers
     * bind here because _$_findCachedViewById needs getView() to be non-null.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        selectedTitle = getString(R.string.shakhshi);
        loadSpinnerOptions();
        ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewVehicleClass)).setOnClickListener(it ->
                showVehicleClassSheet()
        );
        ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewVehiclePelakType)).setOnClickListener(it ->
                showVehiclePelakTypeSheet()
        );
        ((SetPelakView) _$_findCachedViewById(R.id.pelakViewSavari)).setOnClickListener(it ->
                submitForm()
        );
        ((SetPelakView) _$_findCachedViewById(R.id.pelakViewSavari)).stylePelak(new ShakhsiPelak(PelakHost.ADDITION));
        // Each bind method does nothing if its field is missing from the layout; that field's flag
        // can then never turn true, and the form can't complete.
        bindCityCodeWatcher();
        bindTwoDigitWatcher();
        bindThirdDigitWatcher();
        bindAlphabetWatcher();
        ((SetPelakView) _$_findCachedViewById(R.id.pelakViewSavari)).setOnAlphabetClickListener(this);
    }

    /**
     * Builds the target constraints from the given layout resource and animates the root into
     * them. The resulting edit or view state is applied only when the transition ends.
     */
    public final void animateToLayout(@LayoutRes final int layoutRes) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone((ConstraintLayout) _$_findCachedViewById(R.id.pelakSavaariRoot));
        ConstraintSet newConstraintSet = new ConstraintSet();
        newConstraintSet.clone(getContext(), layoutRes);

        ChangeBounds autoTransition = new ChangeBounds();
        // AnticipateInterpolator pulls back slightly before moving, over transitionDuration (500
        // ms).
        autoTransition.setInterpolator(new AnticipateInterpolator());
        autoTransition.setDuration(transitionDuration);
        autoTransition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {}

            @Override
            public void onTransitionResume(Transition transition) {}

            @Override
            public void onTransitionPause(Transition transition) {}

            @Override
            public void onTransitionCancel(Transition transition) {}

            // State changes wait for the animation to end, so the fields become editable and the
            // keyboard opens only once the edit layout is in place.
            @Override
            public void onTransitionEnd(Transition transition) {
                if (layoutRes == R.layout.pelak_new_info_add_vehicle) {
                    editState = 200;
                    SetPelakView pelakViewSavari = (SetPelakView) _$_findCachedViewById(R.id.pelakViewSavari);
                    // Unlocks the fields, puts the cursor at the end of the two-digit field and
                    // opens the keyboard on it.
                    pelakViewSavari.setPelakViewEditable();
                    ((EditText) pelakViewSavari.findViewById(R.id.etTwoDigitsNumber))
                            .setSelection(((EditText) _$_findCachedViewById(R.id.etTwoDigitsNumber)).length());
                    Context context = requireContext();
                    EditText etTwoDigitsNumber = (EditText) ((SetPelakView) _$_findCachedViewById(R.id.pelakViewSavari))
                            .findViewById(R.id.etTwoDigitsNumber);
                    Utils.INSTANCE.showKeyBoard(context, etTwoDigitsNumber);
                } else {
                    // Any other layout means a return to view mode: the fields lock, the keyboard
                    // hides, and the plate is restyled from selectedTitle without a reset, so the
                    // typed values stay.
                    editState = 100;
                    ((SetPelakView) _$_findCachedViewById(R.id.pelakViewSavari)).setPelakViewNonEditable();
                    Utils.INSTANCE.hideSoftKeyBoard((SetPelakView) _$_findCachedViewById(R.id.pelakViewSavari));
                    // submitIfComplete both notifies the listener and picks the style:
                    // POST_ADDITION when all four parts are valid, otherwise ADDITION.
                    if (submitIfComplete())
                        applyPelakType(selectedTitle, PelakHost.POST_ADDITION, false);
                    else
                        applyPelakType(selectedTitle, PelakHost.ADDITION, false);
                }
            }
        });

        // beginDelayedTransition must come before applyTo so the framework captures the start
        // bounds; in the other order the change would jump without animation.
        TransitionManager.beginDelayedTransition((ConstraintLayout) _$_findCachedViewById(R.id.pelakSavaariRoot),
                autoTransition);
        newConstraintSet.applyTo((ConstraintLayout) _$_findCachedViewById(R.id.pelakSavaariRoot));
    }

    /**
     * Updates only the plate view; pelakData and the flags are untouched, so submitIfComplete
     * still reflects what the user typed.
     */
    public final void updatePelakView(CarPlate pelakViewSavaari) {
        ((SetPelakView) _$_findCachedViewById(R.id.pelakViewSavari)).updateVehiclePelak(pelakViewSavaari);
    }

    /**
     * Both list sheets are shown with a tag that onBottomSheetItemSelected switches on, so the tag
     * strings must match in both places.
     */
    public final void showVehicleClassSheet() {
        Log.d("AddVehicleActivity", "onVehicleClassClicked: ");
        ListBottomSheetFragment bottomSheetFragment = ListBottomSheetFragment.companion.newInstance(
                vehicleClassOptions,
                getString(R.string.bottomsheet_select_vehicle_class), ""
        );
        bottomSheetFragment.show(getChildFragmentManager(), "SELECT_VEHICLE_CLASS_TYPE");
    }

    public final void showVehiclePelakTypeSheet() {
        Log.d("AddVehicleActivity", "onVehiclePelakTypeClicked: ");

        ListBottomSheetFragment bottomSheetFragment = ListBottomSheetFragment.companion.newInstance(
                pelakTypeOptions,
                getString(R.string.bottom_sheet_select_pelak_type), ""
        );
        bottomSheetFragment.show(getChildFragmentManager(), "SELECT_VEHICLE_PELAK_TYPE");
    }

    public final void loadSpinnerOptions() {
        // Clears the option lists first, so they hold only the entries of this call.
        vehicleClassOptions.clear();
        pelakTypeOptions.clear();
        // Copies entries in resource order, so the sheets list them in that order.
        String[] classTmps = getResources().getStringArray(R.array.vehicle_class_types);
        for (String item : classTmps) {
            vehicleClassOptions.add(item);
        }

        String[] pelakTypeTmps = getResources().getStringArray(R.array.vehicle_pelak_types);
        for (String item : pelakTypeTmps) {
            pelakTypeOptions.add(item);
        }

    }

    //region Bottom Sheet Listeners
    public final void onAlphabetSelected(PelakAlphabet pelakAlphabet) {
        // The alphabet watcher then stores the title over the numeric code; OptionalVehicleInfoActivity
        // looks the title up in PLATE_LETTERS to build the plate number.
        pelakData.setAlphabet(pelakAlphabet.getNumericCode());
        ((SetPelakView) _$_findCachedViewById(R.id.pelakViewSavari)).setAlphabetPart(pelakAlphabet.getTitle());
        ((EditText) ((SetPelakView) _$_findCachedViewById(R.id.pelakViewSavari))
                .findViewById(R.id.etThirdDigitVehicleType)).requestFocus();


        // Runs after focus moves to the third-digit field, so typing can continue there.
        AppUtils.INSTANCE.toggleKeyboard(requireActivity());


    }

    /**
     * A new plate type discards progress: all four flags and alphabetOpened go false, and the
     * plate view is reset before restyling. The next two-digit entry therefore opens the alphabet
     * sheet again. Choosing a class only sets its input's text, which submitForm checks later.
     */
    public final void onBottomSheetItemSelected(String fragmentTag, String clickedItem) {
        Log.d("AddSavaariVehicleF", "onBottomSheetItemClicked: ");
        switch (fragmentTag) {
            case "SELECT_VEHICLE_PELAK_TYPE":
                selectedTitle = clickedItem;
                twoDigitsValid = false;
                thirdDigitValid = false;
                cityCodeValid = false;
                alphabetValid = false;
                alphabetOpened = false;
                applyPelakType(clickedItem, PelakHost.ADDITION, true);
                ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewVehiclePelakType)).setText(clickedItem);
                break;

            case "SELECT_VEHICLE_CLASS_TYPE":
                ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewVehicleClass)).setText(clickedItem);
                break;

            // Any other tag is ignored.
            default:
                break;
        }
    }
    //endregion

    public final String getVehicleClass() {
        return ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewVehicleClass)).getText();
    }

    public final String getVehiclePelakType() {
        return ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewVehiclePelakType)).getText();
    }


    /**
     * Fills an empty alphabet with the JaanbaazaanAlphabet title before returning, so a plate with
     * no stored letter, as on the JAANBAAZAN path, still carries one. This changes pelakData
     * itself.
     */
    public final CarPlate getPelakData() {
        if (pelakData.isAlphabetEmpty()) {
            pelakData.setAlphabet(new JaanbaazaanAlphabet().getTitle());
        }
        return pelakData;
    }

    // Returns null when there is no context or resources to look the string up in
    private String getStringOrNull(int resId) {
        Context context = getContext();
        if (context == null) {
            return null;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return null;
        }
        return resources.getString(resId);
    }

    /**
     * Compares clickedItem with each type's string. For a match it sets the disability flag and
     * the view's type ordinal, styles the plate for the given host mode and, if reset is true,
     * clears the view for that type. With no context every lookup is null, so a non-null title
     * matches nothing and the plate stays as it was; an unknown title behaves the same.
     */
    public final void applyPelakType(
            String clickedItem,
            PelakHost mode,
            boolean reset
    ) {
        SetPelakView pelakViewSavari = (SetPelakView) _$_findCachedViewById(R.id.pelakViewSavari);
        if (Objects.equals(clickedItem, getStringOrNull(R.string.nezaami))) {
            setDisabilityFlag(false);
            pelakViewSavari.setPelakVehicleType(SetPelakView.Companion.VehiclePelakType.NEZAAMI.ordinal(), mode);
            pelakViewSavari.stylePelak(new Nezaami(mode));
            if (reset)
                pelakViewSavari.reset(SetPelakView.Companion.VehiclePelakType.NEZAAMI.ordinal());
        } else if (Objects.equals(clickedItem, getStringOrNull(R.string.shakhshi))) {
            setDisabilityFlag(false);
            pelakViewSavari.setPelakVehicleType(SetPelakView.Companion.VehiclePelakType.SHAKHSHI.ordinal(), mode);
            pelakViewSavari.stylePelak(new ShakhsiPelak(mode));
            if (reset)
                pelakViewSavari.reset(SetPelakView.Companion.VehiclePelakType.SHAKHSHI.ordinal());
        } else if (Objects.equals(clickedItem, getStringOrNull(R.string.omumi))) {
            setDisabilityFlag(false);
            pelakViewSavari.setPelakVehicleType(SetPelakView.Companion.VehiclePelakType.OMUMI.ordinal(), mode);
            pelakViewSavari.stylePelak(new Omummi(mode));
            if (reset)
                pelakViewSavari.reset(SetPelakView.Companion.VehiclePelakType.OMUMI.ordinal());
        } else if (Objects.equals(clickedItem, getStringOrNull(R.string.taxi))) {
            setDisabilityFlag(false);
            pelakViewSavari.setPelakVehicleType(SetPelakView.Companion.VehiclePelakType.TAXI.ordinal(), mode);
            // TAXI shares the Omummi style but keeps its own type ordinal, so
            // onPelakAlphaabetClicked still offers the taxi data set.
            pelakViewSavari.stylePelak(new Omummi(mode));
            if (reset)
                pelakViewSavari.reset(SetPelakView.Companion.VehiclePelakType.TAXI.ordinal());
        } else if (Objects.equals(clickedItem, getStringOrNull(R.string.diplomat))) {
            setDisabilityFlag(false);
            pelakViewSavari.setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.DIPLOMAT.ordinal(),
                    mode
            );
            pelakViewSavari.stylePelak(new Diplomat(mode));
            if (reset)
                pelakViewSavari.reset(SetPelakView.Companion.VehiclePelakType.DIPLOMAT.ordinal());
        } else if (Objects.equals(clickedItem, getStringOrNull(R.string.jaanbaazan))
        ) {
            // JAANBAAZAN is the only branch that turns the disability flag on, which also marks
            // the alphabet valid.
            setDisabilityFlag(true);
            pelakViewSavari.setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.JAANBAAZAN.ordinal(),
                    mode
            );

            pelakViewSavari.stylePelak(new Jaanbaazaan(mode));
            if (reset)
                pelakViewSavari.reset(SetPelakView.Companion.VehiclePelakType.JAANBAAZAN.ordinal());
        } else if (Objects.equals(clickedItem, getStringOrNull(R.string.keshavarzi))) {
            setDisabilityFlag(false);
            pelakViewSavari.setPelakVehicleType(
                    SetPelakView.Companion.VehiclePelakType.KESHAAVARZI.ordinal(),
                    mode
            );

            pelakViewSavari.stylePelak(new Keshavarzi(mode));
            if (reset)
                pelakViewSavari.reset(SetPelakView.Companion.VehiclePelakType.KESHAAVARZI.ordinal());
        } else if (Objects.equals(clickedItem, getStringOrNull(R.string.dowlati))) {
            setDisabilityFlag(false);
            pelakViewSavari.setPelakVehicleType(SetPelakView.Companion.VehiclePelakType.DOWLATI.ordinal(), mode);
            pelakViewSavari.stylePelak(new Dowlati(mode));
            if (reset)
                pelakViewSavari.reset(SetPelakView.Companion.VehiclePelakType.DOWLATI.ordinal());
        }
    }

    /**
     * Turning the flag off leaves alphabetValid as it is. After a switch away from JAANBAAZAN, the
     * flag reset in onBottomSheetItemSelected is what clears it.
     */
    public final void setDisabilityFlag(boolean isDiablityFlag) {
        if (isDiablityFlag) {
            pelakData.setDisabled(true);
            alphabetValid = true;
        } else {
            pelakData.setDisabled(false);
        }

    }

    /**
     * Each bind method wraps one field in a watcher whose callbacks go to onPelakTextFinished.
     */
    public final void bindAlphabetWatcher() {
        if (_$_findCachedViewById(R.id.etPelakAlphabet) != null) {
            PelakEditTextWatcher watcher =
                    new PelakEditTextWatcher((EditText) _$_findCachedViewById(R.id.etPelakAlphabet));
            watcher.setOnTextChangedListener(this);
            watcher.attach();
        }
    }

    public final void bindThirdDigitWatcher() {
        if (_$_findCachedViewById(R.id.etThirdDigitVehicleType) != null) {
            PelakEditTextWatcher watcher =
                    new PelakEditTextWatcher((EditText) _$_findCachedViewById(R.id.etThirdDigitVehicleType));
            watcher.setOnTextChangedListener(this);
            watcher.attach();
        }
    }

    public final void bindTwoDigitWatcher() {
        if (_$_findCachedViewById(R.id.etTwoDigitsNumber) != null) {
            PelakEditTextWatcher watcher =
                    new PelakEditTextWatcher((EditText) _$_findCachedViewById(R.id.etTwoDigitsNumber));
            watcher.setOnTextChangedListener(this);
            watcher.attach();
        }
    }

    /**
     * Same four flags as submitIfComplete, without the listener call or any other side effect.
     */
    public final boolean isFormComplete() {
        return twoDigitsValid &&
                alphabetValid &&
                thirdDigitValid &&
                cityCodeValid;
    }

    public final void bindCityCodeWatcher() {
        if (_$_findCachedViewById(R.id.etIranCityCode) != null) {
            PelakEditTextWatcher watcher =
                    new PelakEditTextWatcher((EditText) _$_findCachedViewById(R.id.etIranCityCode));
            watcher.setOnTextChangedListener(this);
            watcher.attach();
        }
    }

    /**
     * Shows an alert and stops when the class or the type is empty or still equals its prompt
     * string; only when both are set does it animate into the edit layout. Example: with a class
     * chosen but the type still showing the select_plate_type prompt, the second alert shows and
     * no transition starts.
     */
    public final void submitForm() {
        try {
            String vehicleClass = getVehicleClass();
            String vehiclePelakType = getVehiclePelakType();
            if (Objects.equals(vehicleClass, "")
                    || Objects.equals(vehicleClass, AppUtils.INSTANCE.getString(R.string.select_vehicle_class))) {
                AppLogger.INSTANCE.showAlertDialog(
                        requireActivity(),
                        "",
                        AppUtils.INSTANCE.getString(R.string.please_select_vehicle_class)
                );
                return;
            }

            if (Objects.equals(vehiclePelakType, "")
                    || Objects.equals(vehiclePelakType, AppUtils.INSTANCE.getString(R.string.select_plate_type))) {
                AppLogger.INSTANCE.showAlertDialog(
                        requireActivity(),
                        "",
                        AppUtils.INSTANCE.getString(R.string.please_select_plate_type)
                );
                return;
            }
            animateToLayout(R.layout.pelak_new_info_add_vehicle);
        } catch (Exception e) {
            AppLogger.INSTANCE.logError(
                    "",
                    AppUtils.INSTANCE.getString(R.string.error_writing_to_preference),
                    e
            );
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap<Integer, View> cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Returns null before the view exists or after it is destroyed. A miss stores null, which get
     * treats as absent, so that id is searched again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = _$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    /**
     * Clearing the cache drops references to the destroyed hierarchy, so a recreated view is
     * looked up afresh.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public static final class Companion {
        public Companion() {}

        public final AddVehicleFragment getInstance() {
            return new AddVehicleFragment();
        }
    }


}

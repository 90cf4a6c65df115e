/*
 * Hosts a motorcycle plate view with two digit fields, plus barcode and name inputs. Watchers on
 * the 3-character and 5-character fields report to onTextChanged, which stores valid text in
 * pelakState and sets a validity flag per field. notifyPelakComplete hands that same pelakState to
 * the listener once both flags are set. Clicking the plate animates the constraints to the edit
 * layout; the end of the transition sets state to 200 and opens the keyboard, while a transition
 * to any other layout sets it back to 100 and restyles the plate by completeness. Views are found
 * through an id cache that onDestroyView clears.
 */
package com.google.sgom2;

import android.content.Context;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.widget.EditText;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.Motori;
import ir.velvarex.etc.customview.PelakHost;
import ir.velvarex.etc.customview.SetInputViewV2;
import ir.velvarex.etc.customview.SetPelakView;
import ir.velvarex.etc.utlility.Utils;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AddMotorVehicleFragment extends Fragment implements PelakEditTextWatcher.OnTextChangedListener {

    /**
     * Maps a view id to the View found for it. It is created lazily by _$_findCachedViewById and
     * cleared in onDestroyView, so a later view hierarchy never gets Views from a destroyed one.
     */
    public HashMap viewCache;
    public OnPelakChangedListener listener;
    /**
     * True only while the last text reported for the 3-character field had exactly 3 characters;
     * fifthDigitValid follows the same rule with 5.
     */
    public boolean thirdDigitValid;
    public boolean fifthDigitValid;
    /**
     * Holds the last texts that passed the length checks. A text of the wrong length only clears
     * the flag and leaves the previously stored value in place.
     */
    public final VehiclePlate pelakState = new VehiclePlate(null, null, 3, null);
    /**
     * Passed to ChangeBounds.setDuration, so it is in milliseconds.
     */
    public final long animationDuration = 500;
    /**
     * 100 means the initial layout and 200 the editing layout; only onTransitionEnd and the static
     * setState change it.
     */
    public int state = 100;
    /**
     * Set to false when the transition to the edit layout ends.
     */
    public boolean editable;
    public static final Companion Companion = new Companion(null);
    private static final String TAG = "AddMotorVehicleFragment";

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        public final AddMotorVehicleFragment newInstance() {
            return new AddMotorVehicleFragment();
        }
    }

    public interface OnPelakChangedListener {
        void onPelakChanged(VehiclePlate vehiclePlate);
    }

    public static final void setState(AddMotorVehicleFragment $this, int state) {
        $this.state = state;
    }

    public static final void setEditable(AddMotorVehicleFragment $this, boolean editable) {
        $this.editable = editable;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * On a miss it searches the fragment's root view and stores the result. It returns null,
     * caching nothing, when the fragment has no view yet or any more. A null lookup is stored, but
     * it reads back as a miss, so that id is searched again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View) this.viewCache.get(Integer.valueOf(i));
        if (cachedView == null) {
            View view = getView();
            if (view == null) {
                return null;
            }
            View findViewById = view.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return cachedView;
    }

    public final VehiclePlate getPelakState() {
        return this.pelakState;
    }

    public boolean isEditingState() {
        return this.state == 200;
    }

    public boolean isInitialState() {
        return this.state == 100;
    }

    @Override
    public void onTextChanged(EditText editText, String text) {
        Intrinsics.checkNotNullParameter(editText, "view");
        Intrinsics.checkNotNullParameter(text, "text");
        Log.d(TAG, "onPelakEditTextFinished: ");
        if (Intrinsics.areEqual(editText, ((SetPelakView) _$_findCachedViewById(R.id.pelakViewMotori)).findViewById(R.id.etThirdDigitsNumberMotori))) {
            if (text.length() == 3) {
                this.pelakState.setThirdDigits(text);
                this.thirdDigitValid = true;
            } else {
                this.thirdDigitValid = false;
            }
        } else if (Intrinsics.areEqual(editText, ((SetPelakView) _$_findCachedViewById(R.id.pelakViewMotori)).findViewById(R.id.etFifthDigitNumberMotori))) {
            if (text.length() == 5) {
                this.pelakState.setFifthDigits(text);
                this.fifthDigitValid = true;
            } else {
                this.fifthDigitValid = false;
            }
        }
    }

    /**
     * Returns true whenever both flags are set, even with no listener. The listener receives the
     * fragment's own pelakState object, not a copy.
     */
    public final boolean notifyPelakComplete() {
        if (this.thirdDigitValid && this.fifthDigitValid) {
            OnPelakChangedListener listener = this.listener;
            if (listener != null) {
                listener.onPelakChanged(this.pelakState);
                return true;
            }
            return true;
        }
        return false;
    }

    public final boolean isPelakComplete() {
        return this.thirdDigitValid && this.fifthDigitValid;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The listener is set only when the host context implements the interface; otherwise it
        // stays null and completion is not reported to anyone.
        if (context instanceof OnPelakChangedListener) {
            this.listener = (OnPelakChangedListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_add_motor_vehicle, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The cached lookups below go through getView(), which is available here, after
        // onCreateView has returned the inflated layout.
        super.onViewCreated(view, bundle);
        ((SetPelakView) _$_findCachedViewById(R.id.pelakViewMotori)).stylePelak(new Motori(PelakHost.ADDITION));
        setupFifthDigitWatcher();
        setupThirdDigitWatcher();
        ((SetPelakView) _$_findCachedViewById(R.id.pelakViewMotori)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Clicking the plate animates to R.layout.fragment_add_motor_vehicle_edit, which onTransitionEnd treats
                // as the editing state.
                AddMotorVehicleFragment.this.transitionToLayout(R.layout.fragment_add_motor_vehicle_edit);
            }
        });
        setupInputGravity();
    }

    public final void setupThirdDigitWatcher() {
        SetPelakView setPelakView = (SetPelakView) _$_findCachedViewById(R.id.pelakViewMotori);
        Intrinsics.checkNotNullExpressionValue(setPelakView, "pelakViewMotori");
        // Each watcher wraps one EditText inside the plate view and reports its text to this
        // fragment through onTextChanged.
        PelakEditTextWatcher thirdDigitWatcher = new PelakEditTextWatcher((EditText) setPelakView.findViewById(R.id.etThirdDigitsNumberMotori));
        thirdDigitWatcher.setOnTextChangedListener(this);
        thirdDigitWatcher.attach();
    }

    public final void setupFifthDigitWatcher() {
        SetPelakView setPelakView = (SetPelakView) _$_findCachedViewById(R.id.pelakViewMotori);
        Intrinsics.checkNotNullExpressionValue(setPelakView, "pelakViewMotori");
        PelakEditTextWatcher fifthDigitWatcher = new PelakEditTextWatcher((EditText) setPelakView.findViewById(R.id.etFifthDigitNumberMotori));
        fifthDigitWatcher.setOnTextChangedListener(this);
        fifthDigitWatcher.attach();
    }

    public final String getBarcodeNumber() {
        // Returns the field's current text, which is the empty string when nothing has been typed.
        String obj = ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewMotorBarcodeNumber)).getEditText().getText().toString();
        return obj;
    }

    public final String getMotorName() {
        String obj = ((SetInputViewV2) _$_findCachedViewById(R.id.setInputViewMotorName)).getEditText().getText().toString();
        return obj;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView so that a recreated view is looked up fresh instead of
        // through Views of the old hierarchy.
        _$_clearFindViewByIdCache();
    }

    public final void transitionToLayout(@LayoutRes int resLayout) {
        // The current constraints are copied from the root layout, and the target constraints are
        // read from the given layout resource.
        ConstraintSet startingLayoutConstraints = new ConstraintSet();
        ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.motorVehicleRoot);
        startingLayoutConstraints.clone(constraintLayout);
        ConstraintSet endingLayoutConstraints = new ConstraintSet();
        endingLayoutConstraints.clone(getContext(), resLayout);
        ChangeBounds changeBounds = new ChangeBounds();
        ChangeBounds transition = changeBounds;
        // AnticipateInterpolator first moves the views slightly backward and then on to their new
        // bounds.
        transition.setInterpolator(new AnticipateInterpolator());
        transition.setDuration(this.animationDuration);
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // Only R.layout.fragment_add_motor_vehicle_edit enters editing state and opens the keyboard on the
                // 3-character field. Any other layout returns to state 100.
                if (resLayout == R.layout.fragment_add_motor_vehicle_edit) {
                    ((SetPelakView) AddMotorVehicleFragment.this._$_findCachedViewById(R.id.pelakViewMotori)).setMotoriPelakViewEditable();
                    AddMotorVehicleFragment.this.state = 200;
                    AddMotorVehicleFragment.this.editable = false;
                    Utils utils = Utils.INSTANCE;
                    Context context = AddMotorVehicleFragment.this.getContext();
                    // Throws a NullPointerException if the fragment has lost its context by the
                    // time the transition ends.
                    Intrinsics.checkNotNull(context);
                    Intrinsics.checkNotNullExpressionValue(context, "context!!");
                    SetPelakView setPelakView = (SetPelakView) AddMotorVehicleFragment.this._$_findCachedViewById(R.id.pelakViewMotori);
                    Intrinsics.checkNotNullExpressionValue(setPelakView, "pelakViewMotori");
                    EditText etThirdDigitsNumberMotori = (EditText) setPelakView.findViewById(R.id.etThirdDigitsNumberMotori);
                    Intrinsics.checkNotNullExpressionValue(etThirdDigitsNumberMotori, "pelakViewMotori.etThirdDigitsNumberMotori");
                    utils.showKeyBoard(context, etThirdDigitsNumberMotori);
                    return;
                }
                // Any layout other than the edit layout goes back to the initial state. The plate
                // is then made non-editable and styled as POST_ADDITION when both fields are
                // valid, or as ADDITION when they are not.
                AddMotorVehicleFragment.this.state = 100;
                ((SetPelakView) AddMotorVehicleFragment.this._$_findCachedViewById(R.id.pelakViewMotori)).setMotorPelakViewNonEditable();
                if (AddMotorVehicleFragment.this.isPelakComplete()) {
                    ((SetPelakView) AddMotorVehicleFragment.this._$_findCachedViewById(R.id.pelakViewMotori)).stylePelak(new Motori(PelakHost.POST_ADDITION));
                } else {
                    ((SetPelakView) AddMotorVehicleFragment.this._$_findCachedViewById(R.id.pelakViewMotori)).stylePelak(new Motori(PelakHost.ADDITION));
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {
            }

            @Override
            public void onTransitionPause(Transition transition) {
            }

            @Override
            public void onTransitionResume(Transition transition) {
            }
        });
        // beginDelayedTransition has to come before applyTo: it records the current bounds, so
        // that the new constraints are animated instead of jumping into place.
        TransitionManager.beginDelayedTransition((ConstraintLayout) _$_findCachedViewById(R.id.motorVehicleRoot), transition);
        endingLayoutConstraints.applyTo((ConstraintLayout) _$_findCachedViewById(R.id.motorVehicleRoot));
    }

    public final void updatePelak(VehiclePlate motoriPelak) {
        Intrinsics.checkNotNullParameter(motoriPelak, "motoriPelak");
        SetPelakView setPelakView = (SetPelakView) _$_findCachedViewById(R.id.pelakViewMotori);
        // When the plate view cannot be found, for example before the view exists or after it is
        // destroyed, the update is skipped.
        if (setPelakView != null) {
            setPelakView.updateMotoriVehiclePelak(motoriPelak);
        }
    }

    public final void setupInputGravity() {
        try {
            SetInputViewV2 $this$with$iv = (SetInputViewV2) _$_findCachedViewById(R.id.setInputViewMotorBarcodeNumber);
            // A failure is only logged, so the view keeps its default gravity.
            $this$with$iv.setEditTextGravity(Gravity.LEFT);
        } catch (Exception e) {
            AppLogger appLogger = AppLogger.INSTANCE;
            String logMessage = AppUtils.INSTANCE.getString(R.string.AddMotorVehicleFragment_addMotorVehicleFragmentInitial_Exception);
            AppLogger.logError$default(appLogger, "", logMessage, e, null, 8, null);
        }
    }
}

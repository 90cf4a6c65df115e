/*
 * Drives a three-step progress header on verification screens and holds one static Boolean
 * LiveData shared by them. setupStepLabels sets the step texts or hides step containers according
 * to the host screen name. updateStepHighlight restyles the three steps for a named step. Both
 * look up views on the given activity on each call and do nothing for an unmatched name. Both log
 * any exception instead of throwing, so changes made before a failure stay in place.
 */
package com.google.sgom2;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import ir.velvarex.etc.utlility.ExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class VerificationState {
    /**
     * Static, so one value is shared by every observer in the process and outlives any single
     * activity.
     */
    public static final MutableLiveData<Boolean> updateLiveData = new MutableLiveData();

    public final static MutableLiveData<Boolean> getUpdateLiveData() {
        return updateLiveData;
    }

    /**
     * Despite its name this uses setValue, so it must run on the main thread, and active observers
     * receive the value during the call.
     */
    public final static void postUpdate(boolean isUpdate) {
        updateLiveData.setValue(isUpdate);
    }


    /**
     * signature_information relabels all three steps; personal_information calls gone on step 1's
     * container and relabels steps 2 and 3; shahkar and validation call gone on the whole clSteps
     * group; any other name changes nothing.
     */
    public static final void setupStepLabels(Activity activity, String hostName) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(hostName, "hostName");
        try {
            TextView tvStep1 = activity.findViewById(R.id.tvStep1);
            TextView tvStep2 = activity.findViewById(R.id.tvStep2);
            TextView tvStep3 = activity.findViewById(R.id.tvStep3);
            // Matching is exact and case-sensitive because a String switch uses equals; a null
            // hostName never gets here because of the check above.
            switch (hostName) {
                case "signature_information":
                    // A missing view throws here before its text is set; e.g. if tvStep2 is
                    // absent, step 1 keeps its new text, step 3 keeps its old one, and the
                    // exception is logged below.
                    Intrinsics.checkNotNullExpressionValue(tvStep1, "tvStep1");
                    String string = AppUtils.INSTANCE.getString(R.string.verification_state_setup_step_labels_text_3);
                    tvStep1.setText(string);

                    Intrinsics.checkNotNullExpressionValue(tvStep2, "tvStep2");
                    String string2 = AppUtils.INSTANCE.getString(R.string.verification_state_setup_step_labels_text_4);
                    tvStep2.setText(string2);

                    Intrinsics.checkNotNullExpressionValue(tvStep3, "tvStep3");
                    String string3 = AppUtils.INSTANCE.getString(R.string.verification_state_setup_step_labels_text_5);
                    tvStep3.setText(string3);
                    break;
                case "personal_information":
                    // clStep1 is looked up only in this branch, since only this case acts on the
                    // first step's container alone.
                    ConstraintLayout constraintLayout1 = activity.findViewById(R.id.clStep1);
                    Intrinsics.checkNotNullExpressionValue(constraintLayout1, "clStep1");
                    ExtensionsKt.gone(constraintLayout1);

                    Intrinsics.checkNotNullExpressionValue(tvStep2, "tvStep2");
                    String string4 = AppUtils.INSTANCE.getString(R.string.verification_state_setup_step_labels_text);
                    tvStep2.setText(string4);

                    Intrinsics.checkNotNullExpressionValue(tvStep3, "tvStep3");
                    String string5 = AppUtils.INSTANCE.getString(R.string.verification_state_setup_step_labels_text_2);
                    tvStep3.setText(string5);
                    break;
                case "shahkar":
                    // Only the group is acted on here; the three labels found above are left as
                    // they were.
                    ConstraintLayout constraintLayout = activity.findViewById(R.id.clSteps);
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "clSteps");
                    ExtensionsKt.gone(constraintLayout);
                    break;
                case "validation":
                    ConstraintLayout constraintLayout2 = activity.findViewById(R.id.clSteps);
                    Intrinsics.checkNotNullExpressionValue(constraintLayout2, "clSteps");
                    ExtensionsKt.gone(constraintLayout2);
                    break;
            }

        } catch (Exception exception) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.VerificationState_setupStepLabels_Exception), exception, null, 8, null);
        }
    }

    /**
     * Each step gets one of three style sets, with matching background, icon and text colour
     * suffixes: _3 marks the named step, _1 the steps before it and _2 those after it, so Step0
     * marks none.
     */
    public static final void updateStepHighlight(Activity activity, String step) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(step, "step");
        try {
            // These lookups are not null-checked; a missing view makes its first use throw
            // NullPointerException, which is caught and logged, and earlier styling stays applied.
            ConstraintLayout clStep1 = activity.findViewById(R.id.clStep1);
            ConstraintLayout clStep2 = activity.findViewById(R.id.clStep2);
            ConstraintLayout clStep3 = activity.findViewById(R.id.clStep3);

            ImageView ivStep1 = activity.findViewById(R.id.ivStep1);
            ImageView ivStep2 = activity.findViewById(R.id.ivStep2);
            ImageView ivStep3 = activity.findViewById(R.id.ivStep3);

            TextView tvStep1 = activity.findViewById(R.id.tvStep1);
            TextView tvStep2 = activity.findViewById(R.id.tvStep2);
            TextView tvStep3 = activity.findViewById(R.id.tvStep3);

            switch (step) {
                // Sets all three steps to the _2 set, so it also clears styling left by a later
                // step.
                case "DigitalProfileFooter_Step0":
                    clStep1.setBackgroundResource(R.drawable.bg_verification_state_2);
                    clStep2.setBackgroundResource(R.drawable.bg_verification_state_2);
                    clStep3.setBackgroundResource(R.drawable.bg_verification_state_2);

                    ivStep1.setImageResource(R.drawable.ic_verification_state_2);
                    ivStep2.setImageResource(R.drawable.ic_verification_state_2);
                    ivStep3.setImageResource(R.drawable.ic_verification_state_2);

                    tvStep1.setTextColor(AppUtils.INSTANCE.getColor(activity, R.color.color_verification_state_2));
                    tvStep2.setTextColor(AppUtils.INSTANCE.getColor(activity, R.color.color_verification_state_2));
                    tvStep3.setTextColor(AppUtils.INSTANCE.getColor(activity, R.color.color_verification_state_2));
                    break;
                case "DigitalProfileFooter_Step1":
                    clStep1.setBackgroundResource(R.drawable.bg_verification_state_3);
                    clStep2.setBackgroundResource(R.drawable.bg_verification_state_2);
                    clStep3.setBackgroundResource(R.drawable.bg_verification_state_2);

                    ivStep1.setImageResource(R.drawable.ic_verification_state_3);
                    ivStep2.setImageResource(R.drawable.ic_verification_state_2);
                    ivStep3.setImageResource(R.drawable.ic_verification_state_2);

                    tvStep1.setTextColor(AppUtils.INSTANCE.getColor(activity, R.color.color_verification_state_3));
                    tvStep2.setTextColor(AppUtils.INSTANCE.getColor(activity, R.color.color_verification_state_2));
                    tvStep3.setTextColor(AppUtils.INSTANCE.getColor(activity, R.color.color_verification_state_2));
                    break;
                // E.g. Step2 gives step 1 the _1 set, step 2 the _3 set and step 3 the _2 set, for
                // background, icon and colour alike.
                case "DigitalProfileFooter_Step2":
                    clStep1.setBackgroundResource(R.drawable.bg_verification_state_1);
                    clStep2.setBackgroundResource(R.drawable.bg_verification_state_3);
                    clStep3.setBackgroundResource(R.drawable.bg_verification_state_2);

                    ivStep1.setImageResource(R.drawable.ic_verification_state_1);
                    ivStep2.setImageResource(R.drawable.ic_verification_state_3);
                    ivStep3.setImageResource(R.drawable.ic_verification_state_2);

                    tvStep1.setTextColor(AppUtils.INSTANCE.getColor(activity, R.color.color_verification_state_1));
                    tvStep2.setTextColor(AppUtils.INSTANCE.getColor(activity, R.color.color_verification_state_3));
                    tvStep3.setTextColor(AppUtils.INSTANCE.getColor(activity, R.color.color_verification_state_2));
                    break;
                case "DigitalProfileFooter_Step3":
                    clStep1.setBackgroundResource(R.drawable.bg_verification_state_1);
                    clStep2.setBackgroundResource(R.drawable.bg_verification_state_1);
                    clStep3.setBackgroundResource(R.drawable.bg_verification_state_3);

                    ivStep1.setImageResource(R.drawable.ic_verification_state_1);
                    ivStep2.setImageResource(R.drawable.ic_verification_state_1);
                    ivStep3.setImageResource(R.drawable.ic_verification_state_3);

                    tvStep1.setTextColor(AppUtils.INSTANCE.getColor(activity, R.color.color_verification_state_1));
                    tvStep2.setTextColor(AppUtils.INSTANCE.getColor(activity, R.color.color_verification_state_1));
                    tvStep3.setTextColor(AppUtils.INSTANCE.getColor(activity, R.color.color_verification_state_3));
                    break;
            }

        } catch (Exception exception) {
            // Callers get no signal that restyling stopped part way; the exception is only logged.
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.VerificationState_updateStepHighlight_Exception), exception, null, 8, null);
        }
    }


}

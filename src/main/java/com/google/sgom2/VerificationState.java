package com.google.sgom2;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import ir.velvarex.etc.utlility.ExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Static helpers for the three-step header, plus one shared update flag.
 */
public final class VerificationState {
    /**
     * A single static instance, so every observer in the process shares the same flag.
     */
    public static final MutableLiveData<Boolean> updateLiveData = new MutableLiveData();

    public final static MutableLiveData<Boolean> getUpdateLiveData() {
        return updateLiveData;
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public final static void postUpdate(boolean isUpdate) {
        updateLiveData.setValue(isUpdate);
    }


    /**
     * Sets up the header for the given host. "signature_information" labels all three steps.
     * "personal_information" hides step 1 and relabels steps 2 and 3. "shahkar" and "validation"
     * hide the whole step bar. Any other name changes nothing. A missing view is logged, not
     * thrown.
     */
    public static final void setupStepLabels(Activity activity, String hostName) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(hostName, "hostName");
        try {
            // These are looked up for every host, but each is checked for null only in the
            // branches that use it.
            TextView tvStep1 = activity.findViewById(R.id.tvStep1);
            TextView tvStep2 = activity.findViewById(R.id.tvStep2);
            TextView tvStep3 = activity.findViewById(R.id.tvStep3);
            switch (hostName) {
                case "signature_information":
                    Intrinsics.checkNotNullExpressionValue(tvStep1, "tvStep1");
                    String string = AppUtils.INSTANCE.getString(2131823077);
                    tvStep1.setText(string);

                    Intrinsics.checkNotNullExpressionValue(tvStep2, "tvStep2");
                    String string2 = AppUtils.INSTANCE.getString(2131823078);
                    tvStep2.setText(string2);

                    Intrinsics.checkNotNullExpressionValue(tvStep3, "tvStep3");
                    String string3 = AppUtils.INSTANCE.getString(2131823079);
                    tvStep3.setText(string3);
                    break;
                case "personal_information":
                    ConstraintLayout constraintLayout1 = activity.findViewById(R.id.clStep1);
                    Intrinsics.checkNotNullExpressionValue(constraintLayout1, "clStep1");
                    ExtensionsKt.gone(constraintLayout1);

                    Intrinsics.checkNotNullExpressionValue(tvStep2, "tvStep2");
                    String string4 = AppUtils.INSTANCE.getString(2131823075);
                    tvStep2.setText(string4);

                    Intrinsics.checkNotNullExpressionValue(tvStep3, "tvStep3");
                    String string5 = AppUtils.INSTANCE.getString(2131823076);
                    tvStep3.setText(string5);
                    break;
                case "shahkar":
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
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(2131821283), exception, null, 8, null);
        }
    }

    /**
     * Sets each step's background, icon and text color from the step name. Steps before the named
     * one share one set, the named step gets a second set and later steps a third. Step0 gives all
     * three the later-step set. Unknown names change nothing.
     */
    public static final void updateStepHighlight(Activity activity, String step) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(step, "step");
        try {
            // These lookups are not null-checked. A missing view throws inside the try, is logged,
            // and leaves the header partly updated.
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
                case "DigitalProfileFooter_Step0":
                    clStep1.setBackgroundResource(2131231053);
                    clStep2.setBackgroundResource(2131231053);
                    clStep3.setBackgroundResource(2131231053);

                    ivStep1.setImageResource(2131231377);
                    ivStep2.setImageResource(2131231377);
                    ivStep3.setImageResource(2131231377);

                    tvStep1.setTextColor(AppUtils.INSTANCE.getColor(activity, 2131100306));
                    tvStep2.setTextColor(AppUtils.INSTANCE.getColor(activity, 2131100306));
                    tvStep3.setTextColor(AppUtils.INSTANCE.getColor(activity, 2131100306));
                    break;
                case "DigitalProfileFooter_Step1":
                    clStep1.setBackgroundResource(2131231054);
                    clStep2.setBackgroundResource(2131231053);
                    clStep3.setBackgroundResource(2131231053);

                    ivStep1.setImageResource(2131231378);
                    ivStep2.setImageResource(2131231377);
                    ivStep3.setImageResource(2131231377);

                    tvStep1.setTextColor(AppUtils.INSTANCE.getColor(activity, 2131100307));
                    tvStep2.setTextColor(AppUtils.INSTANCE.getColor(activity, 2131100306));
                    tvStep3.setTextColor(AppUtils.INSTANCE.getColor(activity, 2131100306));
                    break;
                case "DigitalProfileFooter_Step2":
                    clStep1.setBackgroundResource(2131231052);
                    clStep2.setBackgroundResource(2131231054);
                    clStep3.setBackgroundResource(2131231053);

                    ivStep1.setImageResource(2131231376);
                    ivStep2.setImageResource(2131231378);
                    ivStep3.setImageResource(2131231377);

                    tvStep1.setTextColor(AppUtils.INSTANCE.getColor(activity, 2131100305));
                    tvStep2.setTextColor(AppUtils.INSTANCE.getColor(activity, 2131100307));
                    tvStep3.setTextColor(AppUtils.INSTANCE.getColor(activity, 2131100306));
                    break;
                case "DigitalProfileFooter_Step3":
                    clStep1.setBackgroundResource(2131231052);
                    clStep2.setBackgroundResource(2131231052);
                    clStep3.setBackgroundResource(2131231054);

                    ivStep1.setImageResource(2131231376);
                    ivStep2.setImageResource(2131231376);
                    ivStep3.setImageResource(2131231378);

                    tvStep1.setTextColor(AppUtils.INSTANCE.getColor(activity, 2131100305));
                    tvStep2.setTextColor(AppUtils.INSTANCE.getColor(activity, 2131100305));
                    tvStep3.setTextColor(AppUtils.INSTANCE.getColor(activity, 2131100307));
                    break;
            }

        } catch (Exception exception) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(2131821282), exception, null, 8, null);
        }
    }


}

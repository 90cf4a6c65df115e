package ir.velvarex.etc.customview;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Modal loading dialog. Back and outside touches do not close it; only dismissLoading does.
 */
public final class SetLoadingDialog extends AppCompatDialog {
    // region init
    public SetLoadingDialog(@NotNull Context context) {
        super(context, 2131886308);
        Intrinsics.checkNotNullParameter(context, "context");
        // Content comes from a fixed layout and a fixed theme, with no caller customisation.
        setContentView(2131558776);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
    // endregion

    // region public methods
    public final void showSetLoading() {
        show();
    }

    public final void dismissLoading() {
        dismiss();
    }
    // endregion
}

/*
 * Modal loading dialog that uses SetDialogTheme and the dialog_set_loading layout. Back presses
 * and outside touches do not close it. Only dismissLoading, or dismiss, closes it, and
 * showSetLoading shows it.
 */
package ir.velvarex.etc.customview;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import ir.velvarex.etc.R;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SetLoadingDialog extends AppCompatDialog {
    // region init
    public SetLoadingDialog(@NotNull Context context) {
        super(context, R.style.SetDialogTheme);
        Intrinsics.checkNotNullParameter(context, "context");
        setContentView(R.layout.dialog_set_loading);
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

/*
 * Amount input that inflates a layout holding one EditText and moves the cursor to the end of any
 * text it starts with. It exposes that EditText and a way to cap its length.
 */
package ir.velvarex.etc.customview;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;

import kotlin.jvm.internal.Intrinsics;
import ir.velvarex.etc.R;

public final class SetInputViewAmount extends RelativeLayout {
    //region init
    public SetInputViewAmount(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");

        inflateView();
    }
    //endregion

    //region inserting view
    public final void inflateView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_set_input_view_amount, this);
        // Both lookups return the same EditText. The cursor goes to the index equal to the text
        // length, which is just after the last character: 4 for the text 1000.
        EditText etSetInputViewV2 = (EditText) findViewById(R.id.etSetInputViewV2);
        EditText etSetInputViewV22 = (EditText) findViewById(R.id.etSetInputViewV2);
        Intrinsics.checkNotNullExpressionValue(etSetInputViewV22, "etSetInputViewV2");
        etSetInputViewV2.setSelection(etSetInputViewV22.getText().toString().length());
    }
    //endregion

    //region public methods

    //region getter
    public final EditText getAmountEditText() {
        EditText etSetInputViewV2 = (EditText) findViewById(R.id.etSetInputViewV2);
        Intrinsics.checkNotNullExpressionValue(etSetInputViewV2, "etSetInputViewV2");
        return etSetInputViewV2;
    }
    //endregion

    //region setter
    public final void setMaxLength(int length) {
        EditText etSetInputViewV2 = (EditText) findViewById(R.id.etSetInputViewV2);
        Intrinsics.checkNotNullExpressionValue(etSetInputViewV2, "etSetInputViewV2");
        // Replaces every existing filter with this single length filter, so filters added before
        // this call are removed.
        etSetInputViewV2.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(length)});
    }
    //endregion

    //endregion
}

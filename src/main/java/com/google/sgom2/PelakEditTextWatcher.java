package com.google.sgom2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches one part of a plate view and hands each new text of that part to its listener, which
 * checks the part's length (AddVehicleFragment, AddMotorVehicleFragment).
 */
public final class PelakEditTextWatcher implements TextWatcher {

    /** Either method may be implemented: onTextChanged hands over to onPelakTextFinished. */
    public interface OnTextChangedListener {
        default void onTextChanged(EditText view, String text) {
            onPelakTextFinished(view, text);
        }

        default void onPelakTextFinished(EditText view, String text) {
        }
    }

    private final EditText editText;
    private OnTextChangedListener listener;

    public PelakEditTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public final void setOnTextChangedListener(OnTextChangedListener listener) {
        this.listener = listener;
    }

    public final void attach() {
        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (listener != null) {
            listener.onTextChanged(editText, s.toString());
        }
    }
}

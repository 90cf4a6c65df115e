/*
 * Drives entry of a vehicle plate across several EditText fields, moving focus and the soft
 * keyboard forward as each field reaches its length. bindFocusChangedListener picks one of two
 * field chains by view type: the SAVARI chain (two digits, alphabet, three digits, city code) or
 * the Motori chain (three digits, five digits). It must be called after the layout holding those
 * ids is inflated, since every listener looks its fields up by id on each change. Calling it twice
 * adds a second set of watchers to the same fields.
 */
package ir.velvarex.etc.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;

import ir.velvarex.etc.R;
import ir.velvarex.etc.utlility.Utils;

public abstract class BaseSetPelakView extends RelativeLayout {

    public abstract void onAlphabetFocused();

    /**
     * Compares against enum ordinals, so viewTypeId must be a VehiclePelakViewType ordinal; any
     * value other than SAVARI's selects the Motori chain, and vehiclePelakType is used only on the
     * SAVARI path.
     */
    public final void bindFocusChangedListener(int viewTypeId, int vehiclePelakType) {
        if (viewTypeId == SetPelakView.Companion.VehiclePelakViewType.SAVARI.ordinal())
            bindBasedOnSavari(vehiclePelakType);
        else
            bindBasedOnMotori();
    }

    /**
     * Chain: a full three-digit field moves focus to the five-digit field with the cursor at its
     * end; a full five-digit field hides the keyboard.
     */
    private void bindBasedOnMotori() {
        ((EditText) findViewById(R.id.etThirdDigitsNumberMotori)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exact length match: text of any other length leaves focus where it is.
                if (s.length() == 3) {
                    ((EditText) findViewById(R.id.etFifthDigitNumberMotori)).requestFocus();
                    ((EditText) findViewById(R.id.etFifthDigitNumberMotori)).setSelection(((EditText) findViewById(R.id.etFifthDigitNumberMotori)).length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ((EditText) findViewById(R.id.etFifthDigitNumberMotori)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 5) {
                    Utils.INSTANCE.hideSoftKeyBoard((EditText) findViewById(R.id.etFifthDigitNumberMotori));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * viewTypeId here receives the vehiclePelakType passed to bindFocusChangedListener and is
     * compared with VehiclePelakType ordinals. Chain: two digits, then alphabet, or for JAANBAAZAN
     * straight to the three-digit field, then three digits, then city code, after which the
     * keyboard is hidden.
     */
    private void bindBasedOnSavari(int viewTypeId) {
        ((EditText) findViewById(R.id.etTwoDigitsNumber)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 2) {
                    // For JAANBAAZAN the alphabet field is skipped and the keyboard stays up;
                    // otherwise focus moves to the alphabet field and the soft keyboard is hidden.
                    if (viewTypeId == SetPelakView.Companion.VehiclePelakType.JAANBAAZAN.ordinal()) {
                        ((EditText) findViewById(R.id.etThirdDigitVehicleType)).requestFocus();
                    } else {
                        ((EditText) findViewById(R.id.etPelakAlphabet)).requestFocus();
                        Utils.INSTANCE.hideSoftKeyBoard((EditText) findViewById(R.id.etPelakAlphabet));
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ((EditText) findViewById(R.id.etPelakAlphabet)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty value advances, so one character is enough; the keyboard is shown
                // again for the three-digit field because the two-digit step hid it.
                if (s.length() > 0) {
                    ((EditText) findViewById(R.id.etThirdDigitVehicleType)).requestFocus();
                    ((EditText) findViewById(R.id.etThirdDigitVehicleType)).setSelection(((EditText) findViewById(R.id.etThirdDigitVehicleType)).length());
                    Utils.INSTANCE.showKeyBoard(((EditText) findViewById(R.id.etPelakAlphabet)).getContext(), (EditText) findViewById(R.id.etThirdDigitVehicleType));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ((EditText) findViewById(R.id.etThirdDigitVehicleType)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cursor goes to the end of the city-code field so further typing appends.
                if (s.length() == 3) {
                    ((EditText) findViewById(R.id.etIranCityCode)).requestFocus();
                    ((EditText) findViewById(R.id.etIranCityCode)).setSelection(((EditText) findViewById(R.id.etIranCityCode)).length());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        ((EditText) findViewById(R.id.etIranCityCode)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Two characters complete the city code and close the keyboard, the last step of
                // the chain.
                if (s.length() == 2) {
                    Utils.INSTANCE.hideSoftKeyBoard((EditText) findViewById(R.id.etIranCityCode));
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public BaseSetPelakView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseSetPelakView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
}

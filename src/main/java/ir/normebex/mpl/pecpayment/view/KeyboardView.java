/*
 * Provides an on-screen digit keypad that types into one of four fields: a number field, a CVV2
 * field, and month and year fields, the last three shown or hidden as a group together with a
 * separator. Focus and click listeners on each field choose the key target by setting activeField.
 * They also highlight that field, disable it while enabling the other three, and optionally scroll
 * the shared ScrollHolder.scrollView to its bottom. onClick routes each key press to the field
 * named by activeField, and after a digit it moves focus from number to CVV2 to month to year once
 * a length threshold is passed. Public methods let the host read the entered values, preset month
 * and year, toggle the extra fields and show or hide the keypad.
 */
package ir.normebex.mpl.pecpayment.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import ir.normebex.mpl.pecpayment.R;

import java.util.ArrayList;

/**
 * Registers itself as the click listener for all twelve keypad keys (ten digits, clear and
 * backspace), so all key handling happens in the single onClick, which switches on activeField.
 */
public class KeyboardView extends FrameLayout implements View.OnClickListener {

    // num field 1, cvv2 field 2, year field 3, month field 4
    private static final int NUM_FIELD = 1;
    private static final int CVV2_FIELD = 2;
    private static final int YEAR_FIELD = 3;
    private static final int MONTH_FIELD = 4;

    private LinearLayout contentLayout;
    private int scrollDelayMs = 700;
    /**
     * When true, selecting any field posts a scroll of ScrollHolder.scrollView to its bottom;
     * setKeyboardForCTC sets it to false and nothing in this class sets it back.
     */
    private boolean autoScroll = true;
    /**
     * Starts at 0, which matches no case in onClick, so key presses do nothing until a field has
     * been focused or clicked.
     */
    private int activeField = 0;
    /**
     * Maps key position to the digit that key shows and types; setupViews fills it with 0 to 9 in
     * order, so index i yields i. Key labels and typed text both read this list, so they stay
     * matched even if its order changes.
     */
    private ArrayList<Integer> digits = new ArrayList<Integer>();
    private EditText passwordField;
    private EditText cvv2Field;
    private EditText yearField;
    private EditText monthField;
    private TextView separator;
    private TableLayout keyboardLayout;


    /**
     * Each of the three constructors inflates R.layout.keyboard into this view before calling
     * setupViews, because setupViews looks up the fields and keys by id and they exist only after
     * inflation.
     */
    public KeyboardView(Context context) {
        super(context);
        inflate(getContext(), R.layout.keyboard, this);
        setupViews();
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.keyboard, this);
        setupViews();
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), R.layout.keyboard, this);
        setupViews();
    }

    /**
     * Fills the digit list, caches the child views and wires all listeners; the list must be
     * filled first because the key labels below read it with get(0) to get(9).
     */
    private void setupViews() {

        digits.add(0);
        digits.add(1);
        digits.add(2);
        digits.add(3);
        digits.add(4);
        digits.add(5);
        digits.add(6);
        digits.add(7);
        digits.add(8);
        digits.add(9);

        passwordField = (EditText) findViewById(R.id.password_field);
        keyboardLayout = (TableLayout) findViewById(R.id.keyboard);

        cvv2Field = (EditText) findViewById(R.id.cvv2_field);
        yearField = (EditText) findViewById(R.id.year_field);
        monthField = (EditText) findViewById(R.id.month_field);
        separator = (TextView) findViewById(R.id.seprator);

        contentLayout = (LinearLayout) findViewById(R.id.content);

        // The number field's focus listener does not check hasFocus, so it runs both when the
        // field gains and when it loses focus. It shows the keypad, paints the other three fields
        // in the inactive color and this one in the active color, and makes this field the key
        // target.
        passwordField.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                keyboardLayout.setVisibility(View.VISIBLE);

                cvv2Field.setHintTextColor(Color.parseColor("#616161"));
                yearField.setHintTextColor(Color.parseColor("#616161"));
                monthField.setHintTextColor(Color.parseColor("#616161"));


                cvv2Field.setTextColor(Color.parseColor("#616161"));
                yearField.setTextColor(Color.parseColor("#616161"));
                monthField.setTextColor(Color.parseColor("#616161"));

                passwordField.setHintTextColor(Color.parseColor("#039BE5"));
                passwordField.setTextColor(Color.parseColor("#039BE5"));

                activeField = NUM_FIELD;

                if (autoScroll) {
                    // post defers the scroll to the view's message queue, so it runs after pending
                    // layout and uses the scroll view's bottom edge at that time as the Y offset.
                    // It needs the static ScrollHolder.scrollView to be assigned whenever
                    // autoScroll is on.
                    ScrollHolder.scrollView.post(new Runnable() {
                        @Override
                        public final void run() {
                            ScrollHolder.scrollView.scrollTo(0, ScrollHolder.scrollView.getBottom());
                        }
                    });
                }

                // The selected field is disabled and the others are enabled, so a tap on another
                // field reaches that field's click listener and switches the target. Digits still
                // reach the disabled field through onClick, which checks only activeField.
                passwordField.setEnabled(false);
                cvv2Field.setEnabled(true);
                yearField.setEnabled(true);
                monthField.setEnabled(true);

            }
        });

        // Repeats the focus listener's steps on a tap, so a tap still selects the field when focus
        // does not change, for example after hideKeyboard has re-enabled every field.
        passwordField.setOnClickListener(new OnClickListener() {

            @Override
            public final void onClick(View v) {

                keyboardLayout.setVisibility(View.VISIBLE);


                cvv2Field.setHintTextColor(Color.parseColor("#616161"));
                yearField.setHintTextColor(Color.parseColor("#616161"));
                monthField.setHintTextColor(Color.parseColor("#616161"));


                cvv2Field.setTextColor(Color.parseColor("#616161"));
                yearField.setTextColor(Color.parseColor("#616161"));
                monthField.setTextColor(Color.parseColor("#616161"));

                passwordField.setHintTextColor(Color.parseColor("#039BE5"));
                passwordField.setTextColor(Color.parseColor("#039BE5"));

                activeField = NUM_FIELD;

                if (autoScroll) {
                    ScrollHolder.scrollView.post(new Runnable() {
                        @Override
                        public final void run() {
                            ScrollHolder.scrollView.scrollTo(0, ScrollHolder.scrollView.getBottom());
                        }
                    });
                }

                passwordField.setEnabled(false);
                cvv2Field.setEnabled(true);
                yearField.setEnabled(true);
                monthField.setEnabled(true);

            }
        });

        // Same selection steps for the CVV2 field. The number field's auto-advance lands here as
        // well: its requestFocus on this field fires this listener, which sets activeField to
        // CVV2_FIELD.
        cvv2Field.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                keyboardLayout.setVisibility(View.VISIBLE);

                passwordField.setHintTextColor(Color.parseColor("#616161"));
                yearField.setHintTextColor(Color.parseColor("#616161"));
                monthField.setHintTextColor(Color.parseColor("#616161"));


                passwordField.setTextColor(Color.parseColor("#616161"));
                yearField.setTextColor(Color.parseColor("#616161"));
                monthField.setTextColor(Color.parseColor("#616161"));

                cvv2Field.setHintTextColor(Color.parseColor("#039BE5"));
                cvv2Field.setTextColor(Color.parseColor("#039BE5"));

                activeField = CVV2_FIELD;

                if (autoScroll) {
                    ScrollHolder.scrollView.post(new Runnable() {
                        @Override
                        public final void run() {
                            ScrollHolder.scrollView.scrollTo(0, ScrollHolder.scrollView.getBottom());
                        }
                    });
                }
                cvv2Field.setEnabled(false);
                passwordField.setEnabled(true);
                yearField.setEnabled(true);
                monthField.setEnabled(true);

            }
        });

        // Tap counterpart of the CVV2 focus listener, with identical steps.
        cvv2Field.setOnClickListener(new OnClickListener() {

            @Override
            public final void onClick(View v) {
                keyboardLayout.setVisibility(View.VISIBLE);

                passwordField.setHintTextColor(Color.parseColor("#616161"));
                yearField.setHintTextColor(Color.parseColor("#616161"));
                monthField.setHintTextColor(Color.parseColor("#616161"));


                passwordField.setTextColor(Color.parseColor("#616161"));
                yearField.setTextColor(Color.parseColor("#616161"));
                monthField.setTextColor(Color.parseColor("#616161"));

                cvv2Field.setHintTextColor(Color.parseColor("#039BE5"));
                cvv2Field.setTextColor(Color.parseColor("#039BE5"));

                activeField = CVV2_FIELD;

                if (autoScroll) {
                    ScrollHolder.scrollView.post(new Runnable() {
                        @Override
                        public final void run() {
                            ScrollHolder.scrollView.scrollTo(0, ScrollHolder.scrollView.getBottom());
                        }
                    });
                }
                cvv2Field.setEnabled(false);
                passwordField.setEnabled(true);
                yearField.setEnabled(true);
                monthField.setEnabled(true);

            }
        });

        // Year selection; the month field's auto-advance reaches it by requesting focus here.
        yearField.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                keyboardLayout.setVisibility(View.VISIBLE);

                passwordField.setHintTextColor(Color.parseColor("#616161"));
                cvv2Field.setHintTextColor(Color.parseColor("#616161"));
                monthField.setHintTextColor(Color.parseColor("#616161"));


                passwordField.setTextColor(Color.parseColor("#616161"));
                cvv2Field.setTextColor(Color.parseColor("#616161"));
                monthField.setTextColor(Color.parseColor("#616161"));

                yearField.setHintTextColor(Color.parseColor("#039BE5"));
                yearField.setTextColor(Color.parseColor("#039BE5"));

                activeField = YEAR_FIELD;

                if (autoScroll) {
                    ScrollHolder.scrollView.post(new Runnable() {
                        @Override
                        public final void run() {
                            ScrollHolder.scrollView.scrollTo(0, ScrollHolder.scrollView.getBottom());
                        }
                    });
                }
                yearField.setEnabled(false);
                cvv2Field.setEnabled(true);
                passwordField.setEnabled(true);
                monthField.setEnabled(true);

            }
        });


        // Tap counterpart of the year focus listener.
        yearField.setOnClickListener(new OnClickListener() {

            @Override
            public final void onClick(View v) {
                keyboardLayout.setVisibility(View.VISIBLE);

                passwordField.setHintTextColor(Color.parseColor("#616161"));
                cvv2Field.setHintTextColor(Color.parseColor("#616161"));
                monthField.setHintTextColor(Color.parseColor("#616161"));


                passwordField.setTextColor(Color.parseColor("#616161"));
                cvv2Field.setTextColor(Color.parseColor("#616161"));
                monthField.setTextColor(Color.parseColor("#616161"));

                yearField.setHintTextColor(Color.parseColor("#039BE5"));
                yearField.setTextColor(Color.parseColor("#039BE5"));

                activeField = YEAR_FIELD;

                if (autoScroll) {
                    ScrollHolder.scrollView.post(new Runnable() {
                        @Override
                        public final void run() {
                            ScrollHolder.scrollView.scrollTo(0, ScrollHolder.scrollView.getBottom());
                        }
                    });
                }
                yearField.setEnabled(false);
                cvv2Field.setEnabled(true);
                passwordField.setEnabled(true);
                monthField.setEnabled(true);

            }
        });
        // Month selection; the CVV2 field's auto-advance requests focus here, so the entry order
        // after CVV2 is month, then year.
        monthField.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                keyboardLayout.setVisibility(View.VISIBLE);

                passwordField.setHintTextColor(Color.parseColor("#616161"));
                yearField.setHintTextColor(Color.parseColor("#616161"));
                cvv2Field.setHintTextColor(Color.parseColor("#616161"));


                passwordField.setTextColor(Color.parseColor("#616161"));
                cvv2Field.setTextColor(Color.parseColor("#616161"));
                yearField.setTextColor(Color.parseColor("#616161"));

                monthField.setHintTextColor(Color.parseColor("#039BE5"));
                monthField.setTextColor(Color.parseColor("#039BE5"));

                activeField = MONTH_FIELD;

                if (autoScroll) {
                    ScrollHolder.scrollView.post(new Runnable() {
                        @Override
                        public final void run() {
                            ScrollHolder.scrollView.scrollTo(0, ScrollHolder.scrollView.getBottom());
                        }
                    });
                }
                monthField.setEnabled(false);
                cvv2Field.setEnabled(true);
                yearField.setEnabled(true);
                passwordField.setEnabled(true);

            }
        });

        // Tap counterpart of the month focus listener.
        monthField.setOnClickListener(new OnClickListener() {

            @Override
            public final void onClick(View v) {
                keyboardLayout.setVisibility(View.VISIBLE);

                passwordField.setHintTextColor(Color.parseColor("#616161"));
                yearField.setHintTextColor(Color.parseColor("#616161"));
                cvv2Field.setHintTextColor(Color.parseColor("#616161"));


                passwordField.setTextColor(Color.parseColor("#616161"));
                cvv2Field.setTextColor(Color.parseColor("#616161"));
                yearField.setTextColor(Color.parseColor("#616161"));

                monthField.setHintTextColor(Color.parseColor("#039BE5"));
                monthField.setTextColor(Color.parseColor("#039BE5"));

                activeField = MONTH_FIELD;

                if (autoScroll) {
                    ScrollHolder.scrollView.post(new Runnable() {
                        @Override
                        public final void run() {
                            ScrollHolder.scrollView.scrollTo(0, ScrollHolder.scrollView.getBottom());
                        }
                    });
                }
                monthField.setEnabled(false);
                cvv2Field.setEnabled(true);
                yearField.setEnabled(true);
                passwordField.setEnabled(true);

            }
        });



        // Each digit key gets this view as its listener and its label from the digit list, so key
        // i shows digits.get(i). onClick appends the same entry, which keeps each label and its
        // typed digit matched.
        findViewById(R.id.t9_key_0).setOnClickListener(this);
        TextView t0 = (TextView) findViewById(R.id.t9_key_0);
        t0.setText(digits.get(0).toString());

        findViewById(R.id.t9_key_1).setOnClickListener(this);
        TextView t1 = (TextView) findViewById(R.id.t9_key_1);
        t1.setText(digits.get(1).toString());

        findViewById(R.id.t9_key_2).setOnClickListener(this);
        TextView t2 = (TextView) findViewById(R.id.t9_key_2);
        t2.setText(digits.get(2).toString());

        findViewById(R.id.t9_key_3).setOnClickListener(this);
        TextView t3 = (TextView) findViewById(R.id.t9_key_3);
        t3.setText(digits.get(3).toString());

        findViewById(R.id.t9_key_4).setOnClickListener(this);
        TextView t4 = (TextView) findViewById(R.id.t9_key_4);
        t4.setText(digits.get(4).toString());


        findViewById(R.id.t9_key_5).setOnClickListener(this);
        TextView t5 = (TextView) findViewById(R.id.t9_key_5);
        t5.setText(digits.get(5).toString());

        findViewById(R.id.t9_key_6).setOnClickListener(this);
        TextView t6 = (TextView) findViewById(R.id.t9_key_6);
        t6.setText(digits.get(6).toString());

        findViewById(R.id.t9_key_7).setOnClickListener(this);
        TextView t7 = (TextView) findViewById(R.id.t9_key_7);
        t7.setText(digits.get(7).toString());

        findViewById(R.id.t9_key_8).setOnClickListener(this);
        TextView t8 = (TextView) findViewById(R.id.t9_key_8);
        t8.setText(digits.get(8).toString());

        findViewById(R.id.t9_key_9).setOnClickListener(this);
        TextView t9 = (TextView) findViewById(R.id.t9_key_9);
        t9.setText(digits.get(9).toString());

        // Clear and backspace share the same onClick as the digits and act on whichever field is
        // currently active.
        findViewById(R.id.t9_key_clear).setOnClickListener(this);

        findViewById(R.id.t9_key_backspace).setOnClickListener(this);
    }

    /**
     * Matches the key id against the field chosen by activeField: a digit key appends its digit,
     * clear empties the field, and backspace removes the last character. With activeField still 0,
     * no case matches and the press is dropped.
     */
    @Override
    public void onClick(View v) {

        switch (activeField) {
            case NUM_FIELD:

                int id = v.getId();
                if (id == R.id.t9_key_0) {
                    passwordField.append(digits.get(0).toString());

                } else if (id == R.id.t9_key_1) {
                    passwordField.append(digits.get(1).toString());

                } else if (id == R.id.t9_key_2) {
                    passwordField.append(digits.get(2).toString());

                } else if (id == R.id.t9_key_3) {
                    passwordField.append(digits.get(3).toString());

                } else if (id == R.id.t9_key_4) {
                    passwordField.append(digits.get(4).toString());

                } else if (id == R.id.t9_key_5) {
                    passwordField.append(digits.get(5).toString());

                } else if (id == R.id.t9_key_6) {
                    passwordField.append(digits.get(6).toString());

                } else if (id == R.id.t9_key_7) {
                    passwordField.append(digits.get(7).toString());

                } else if (id == R.id.t9_key_8) {
                    passwordField.append(digits.get(8).toString());

                } else if (id == R.id.t9_key_9) {
                    passwordField.append(digits.get(9).toString());

                }


                if (id == R.id.t9_key_clear) {
                    // TextView treats null text as empty, so this leaves the field with no
                    // characters.
                    passwordField.setText(null);
                } else if (id == R.id.t9_key_backspace) {
                    Editable editable = passwordField.getText();
                    int charCount = editable.length();
                    // The length check makes backspace on an empty field a no-op instead of
                    // deleting an invalid range.
                    if (charCount > 0) {
                        // Deletes the range from charCount - 1 to charCount, which is the last
                        // character; for "1234" this removes index 3 and leaves "123".
                        editable.delete(charCount - 1, charCount);
                    }
                }

                // Auto-advance runs after the digit is appended, so the length includes it: the
                // 13th digit makes the length 13 > 12 and focus moves to CVV2, whose focus
                // listener then switches activeField. Clear and backspace are excluded, so
                // shortening the text never moves focus. A hidden CVV2 field cannot take focus, so
                // typing then stays in this field.
                if (id != R.id.t9_key_backspace && id != R.id.t9_key_clear) {
                    if (passwordField.getText().length() > 12) {
                        cvv2Field.requestFocus();

                    }
                }
                break;
            case CVV2_FIELD:
                int id1 = v.getId();

                if (id1 == R.id.t9_key_0) {
                    cvv2Field.append(digits.get(0).toString());

                } else if (id1 == R.id.t9_key_1) {
                    cvv2Field.append(digits.get(1).toString());

                } else if (id1 == R.id.t9_key_2) {
                    cvv2Field.append(digits.get(2).toString());

                } else if (id1 == R.id.t9_key_3) {
                    cvv2Field.append(digits.get(3).toString());

                } else if (id1 == R.id.t9_key_4) {
                    cvv2Field.append(digits.get(4).toString());

                } else if (id1 == R.id.t9_key_5) {
                    cvv2Field.append(digits.get(5).toString());

                } else if (id1 == R.id.t9_key_6) {
                    cvv2Field.append(digits.get(6).toString());

                } else if (id1 == R.id.t9_key_7) {
                    cvv2Field.append(digits.get(7).toString());

                } else if (id1 == R.id.t9_key_8) {
                    cvv2Field.append(digits.get(8).toString());

                } else if (id1 == R.id.t9_key_9) {
                    cvv2Field.append(digits.get(9).toString());

                }

                if (id1 == R.id.t9_key_clear) {
                    cvv2Field.setText(null);
                } else if (id1 == R.id.t9_key_backspace) {
                    Editable editable = cvv2Field.getText();
                    int charCount = editable.length();
                    if (charCount > 0) {
                        editable.delete(charCount - 1, charCount);
                    }
                }


                if (id1 != R.id.t9_key_backspace && id1 != R.id.t9_key_clear) {
                    // The fourth digit makes the length 4 > 3 and moves focus to the month field,
                    // not the year field.
                    if (cvv2Field.getText().length() > 3) {
                        monthField.requestFocus();

                    }
                }
                break;
            case YEAR_FIELD:
                int id3 = v.getId();
                if (id3 == R.id.t9_key_0) {
                    yearField.append(digits.get(0).toString());

                } else if (id3 == R.id.t9_key_1) {
                    yearField.append(digits.get(1).toString());

                } else if (id3 == R.id.t9_key_2) {
                    yearField.append(digits.get(2).toString());

                } else if (id3 == R.id.t9_key_3) {
                    yearField.append(digits.get(3).toString());

                } else if (id3 == R.id.t9_key_4) {
                    yearField.append(digits.get(4).toString());

                } else if (id3 == R.id.t9_key_5) {
                    yearField.append(digits.get(5).toString());

                } else if (id3 == R.id.t9_key_6) {
                    yearField.append(digits.get(6).toString());

                } else if (id3 == R.id.t9_key_7) {
                    yearField.append(digits.get(7).toString());

                } else if (id3 == R.id.t9_key_8) {
                    yearField.append(digits.get(8).toString());

                } else if (id3 == R.id.t9_key_9) {
                    yearField.append(digits.get(9).toString());

                }


                if (id3 == R.id.t9_key_clear) {
                    yearField.setText(null);
                } else if (id3 == R.id.t9_key_backspace) {
                    Editable editable = yearField.getText();
                    int charCount = editable.length();
                    if (charCount > 0) {
                        editable.delete(charCount - 1, charCount);
                    }
                }

                // Year is last in the advance order, so this case has no focus step, and this code
                // puts no length check on the year field.
                break;
            case MONTH_FIELD:
                int id2 = v.getId();
                if (id2 == R.id.t9_key_0) {
                    monthField.append(digits.get(0).toString());

                } else if (id2 == R.id.t9_key_1) {
                    monthField.append(digits.get(1).toString());

                } else if (id2 == R.id.t9_key_2) {
                    monthField.append(digits.get(2).toString());

                } else if (id2 == R.id.t9_key_3) {
                    monthField.append(digits.get(3).toString());

                } else if (id2 == R.id.t9_key_4) {
                    monthField.append(digits.get(4).toString());

                } else if (id2 == R.id.t9_key_5) {
                    monthField.append(digits.get(5).toString());

                } else if (id2 == R.id.t9_key_6) {
                    monthField.append(digits.get(6).toString());

                } else if (id2 == R.id.t9_key_7) {
                    monthField.append(digits.get(7).toString());

                } else if (id2 == R.id.t9_key_8) {
                    monthField.append(digits.get(8).toString());

                } else if (id2 == R.id.t9_key_9) {
                    monthField.append(digits.get(9).toString());

                }


                if (id2 == R.id.t9_key_clear) {
                    monthField.setText(null);
                } else if (id2 == R.id.t9_key_backspace) {
                    Editable editable = monthField.getText();
                    int charCount = editable.length();
                    if (charCount > 0) {
                        editable.delete(charCount - 1, charCount);
                    }
                }


                if (id2 != R.id.t9_key_backspace && id2 != R.id.t9_key_clear) {
                    // The second digit, for example "0" then "5" giving "05", makes the length 2 >
                    // 1 and moves focus to the year field.
                    if (monthField.getText().length() > 1) {
                        yearField.requestFocus();

                    }
                }
                break;
        }

    }

    /**
     * Only turns off the scroll that field selection otherwise posts; the keypad and fields behave
     * as before.
     */
    public void setKeyboardForCTC() {
        autoScroll = false;
    }

    /**
     * Writes the text directly, bypassing onClick, so no auto-advance or focus change follows.
     */
    public void setMonthF(String m) {
        monthField.setText(m);
    }

    /**
     * Direct write, like setMonthF, with no focus change.
     */
    public void setYearF(String y) {
        yearField.setText(y);
    }

    /**
     * Stops any animation running on the number field.
     */
    public final void clearPasswordAnimation() {

        passwordField.clearAnimation();
    }

    /**
     * Shows the CVV2, year and month fields and their separator together; hideExtraFields reverses
     * this.
     */
    public final void showExtraFields() {
        cvv2Field.setVisibility(View.VISIBLE);
        yearField.setVisibility(View.VISIBLE);
        monthField.setVisibility(View.VISIBLE);
        separator.setVisibility(View.VISIBLE);
    }

    /**
     * Only VISIBLE counts as visible; INVISIBLE and GONE both return FALSE. The result is a boxed
     * Boolean and is never null.
     */
    public final Boolean isCvv2Visible() {
        if (cvv2Field.getVisibility() == View.VISIBLE) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    public final void clearPassword() {
        // Empties the number field without changing activeField or focus.
        passwordField.setText("");
    }

    public final String getCvv2() {
        // Returns the field's current text as a String, empty when nothing has been entered.
        return cvv2Field.getText().toString();
    }

    public final String getYear() {
        return yearField.getText().toString();
    }

    public final String getPassword() {
        // Returns what the keypad typed into the number field; clear and clearPassword both reset
        // it to empty.
        return passwordField.getText().toString();
    }

    // shows the keypad while all input fields are disabled
    public final void showKeyboardLocked() {
        // activeField is left as it was, so key presses still write into the last selected field
        // even though every field is disabled.
        keyboardLayout.setVisibility(View.VISIBLE);
        passwordField.setEnabled(false);
        cvv2Field.setEnabled(false);
        yearField.setEnabled(false);
        monthField.setEnabled(false);
    }

    public final String getMonth() {
        return monthField.getText().toString();
    }

    /**
     * GONE removes the three fields and the separator from layout; their text is kept, and the
     * getters still return it.
     */
    public final void hideExtraFields() {
        cvv2Field.setVisibility(View.GONE);
        yearField.setVisibility(View.GONE);
        monthField.setVisibility(View.GONE);
        separator.setVisibility(View.GONE);
    }

    /**
     * Re-enables all four fields, so a tap on any of them reaches its click listener and shows the
     * keypad again; activeField is not reset.
     */
    public final void hideKeyboard() {
        keyboardLayout.setVisibility(View.GONE);
        passwordField.setEnabled(true);
        cvv2Field.setEnabled(true);
        yearField.setEnabled(true);
        monthField.setEnabled(true);
    }


}

package com.google.sgom2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's message dialog. A caller sets a DialogModel and the listeners, then calls initViews,
 * applyModel and show (show writes the model in too, for callers that skip applyModel). Confirm or
 * cancel closes the dialog first and then calls its listener;
 * cancel is shown only when the model asks for two buttons.
 */
public class SetDialog extends Dialog {
    private DialogModel model;
    private ConfirmClickListener confirmListener;
    private CancelClickListener cancelListener;

    public TextView tvTitle;
    public TextView tvBody;
    public TextView tvDate;
    public TextView btnConfirm;
    public TextView btnCancel;

    public SetDialog(Context context) {
        super(context);
    }

    // region listeners
    public interface ConfirmClickListener {
        void onSetDialogConfirmClicked(SetDialog dialog);
    }

    public interface CancelClickListener {
        void onSetDialogCancelClicked(SetDialog dialog);
    }
    // endregion

    // region model and listeners
    public DialogModel getModel() {
        return model;
    }

    public void setModel(DialogModel model) {
        this.model = model;
    }

    public ConfirmClickListener getConfirmListener() {
        return confirmListener;
    }

    public void setConfirmListener(ConfirmClickListener listener) {
        this.confirmListener = listener;
    }

    public CancelClickListener getCancelListener() {
        return cancelListener;
    }

    public void setCancelListener(CancelClickListener listener) {
        this.cancelListener = listener;
    }
    // endregion

    // region views
    /**
     * Builds the content: title, body, date and the button row. Safe to call more than once; the
     * content is rebuilt each time.
     */
    public void initViews() {
        Context context = getContext();
        int padding = dp(16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        // At least a dialog's width, not its text's, so a short body ("Exit account") leaves the buttons room for their words.
        root.setMinimumWidth(dp(280));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(12));
        root.setBackground(background);

        tvTitle = text(context, 18, Color.BLACK);
        tvBody = text(context, 15, Color.DKGRAY);
        tvDate = text(context, 12, Color.GRAY);
        root.addView(tvTitle);
        root.addView(tvBody);
        root.addView(tvDate);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        buttons.setPadding(0, padding, 0, 0);
        btnConfirm = text(context, 15, Color.rgb(0, 121, 107));
        btnCancel = text(context, 15, Color.GRAY);
        LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        buttons.addView(btnCancel, weight);
        buttons.addView(btnConfirm, new LinearLayout.LayoutParams(weight));
        root.addView(buttons);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onSetDialogConfirmClicked(SetDialog.this);
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onSetDialogCancelClicked(SetDialog.this);
                }
            }
        });

        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }


    /**
     * The listeners are read when a button is clicked, so there is nothing more to attach here.
     */
    public void initListeners() {
    }

    /**
     * Writes the model into the views; empty texts are hidden, and an empty confirm or cancel text
     * falls back to the app's confirm and cancel words.
     */
    public void applyModel() {
        if (tvTitle == null) {
            initViews();
        }
        DialogModel m = model;
        if (m == null) {
            return;
        }
        setText(tvTitle, m.getTitle());
        setText(tvBody, m.getBody());
        setText(tvDate, m.getDate());
        btnConfirm.setText(orDefault(m.getConfirmText(), R.string.app_logger_log_response_title, "تایید"));
        btnCancel.setText(orDefault(m.getCancelText(), R.string.app_logger_on_set_dialog_confirm_clicked_text, "انصراف"));
        btnCancel.setVisibility(m.isTwoButtons() ? View.VISIBLE : View.GONE);
        if (m.getType() == DialogModel.DialogType.ERROR) {
            tvTitle.setTextColor(Color.rgb(198, 40, 40));
        } else if (m.getType() == DialogModel.DialogType.SUCCESS) {
            tvTitle.setTextColor(Color.rgb(46, 125, 50));
        }
    }

    /**
     * Builds the views, as initViews does; applyModel then writes the model in.
     */
    @Override
    public void create() {
        initViews();
        super.create();
    }

    @Override
    public void show() {
        applyModel();
        super.show();
    }
    // endregion

    private TextView text(Context context, float size, int color) {
        TextView view = new TextView(context);
        view.setTextSize(size);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, dp(4), 0, dp(4));
        return view;
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private String orDefault(String text, int resId, String fallback) {
        if (text != null && !text.isEmpty()) {
            return text;
        }
        try {
            return getContext().getString(resId);
        } catch (Exception e) {
            return fallback;
        }
    }

    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }
}

/*
 * Collects a national id and asks UserManager to issue a certificate for it. The status field
 * records progress as an IssueCertStatus value. issueCert sets REQUEST_SENT and starts an
 * IssueCertStatusWatcher thread on this activity. The issuance callback sets SERVER_RESPONDED on
 * success or dismisses the progress dialog on failure. onCreate fills the id field from an intent
 * extra and then from the registered user's stored preference, and it adds a shared static
 * observer to KeyPairServiceActionObservable.
 */
package org.elvatro.mss.msau.sdk.android.ui.activity;

import sdk.shared.android.app.core.common.ui.base.BaseActivity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.google.helper.ProgressDialogFactory;
import com.google.helper.KeyPairServiceActionObservable;

import org.elvatro.mss.msau.sdk.android.R;
import org.elvatro.mss.msau.sdk.model.domain.IUserPreference;
import org.elvatro.mss.msau.sdk.model.keyStore.KeyPairServiceActionObserver;
import org.elvatro.mss.msau.sdk.user.UserManager;

public class IssueCertActivity extends BaseActivity {

    /**
     * Issuance stages listed in their declared order, plus USER_CANCEL. Code in this class sets
     * only REQUEST_SENT and SERVER_RESPONDED.
     */
    public enum IssueCertStatus {
        REQUEST_SENT,
        SERVER_RESPONDED,
        KEY_GEN_REQ_RECEIVED,
        KEY_GENERATED,
        SIGN_REQ_RECEIVED,
        SIGN_DONE,
        IMPORT_CERT_REQ_RECEIVED,
        CERT_IMPORTED,
        USER_CANCEL
    }

    /**
     * Declared volatile because it is written from the issuance callback and issueCert but read by
     * the separate watcher thread.
     */
    public volatile IssueCertStatus status;
    /**
     * Kept as a field so the issuance callback can dismiss it. Each issueCert call replaces it.
     */
    public ProgressDialog progressDialog;

    /**
     * Static, so every instance of this activity adds the same observer object.
     */
    private static final KeyPairServiceActionObserver KEY_PAIR_SERVICE_ACTION_OBSERVER =
            new KeyPairServiceActionObserver() {};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_issue_cert);

        String extraNationalId = getIntent().getStringExtra("NATIONAL_ID");
        if (extraNationalId != null) {
            EditText nationalIdEditText = (EditText) findViewById(R.id.nationalIdEditText);
            nationalIdEditText.setText(extraNationalId);
        }

        // Runs after the extra is applied, so a stored national id overrides the extra.
        this.prefillNationalId();

        KeyPairServiceActionObservable.getInstance().addObserver(KEY_PAIR_SERVICE_ACTION_OBSERVER);
    }

    public final void prefillNationalId() {
        IUserPreference userPreference = UserManager.getInstance().getRegisteredUserPreference();
        // When a stored id exists, the field is filled and disabled and the button label changes.
        // Otherwise the field stays editable.
        if (userPreference.getNationalId() != null) {
            EditText nationalIdEditText = (EditText) findViewById(R.id.nationalIdEditText);
            nationalIdEditText.setText(userPreference.getNationalId());
            nationalIdEditText.setEnabled(false);
            Button issueCertButton = (Button) findViewById(R.id.issueCertButton);
            issueCertButton.setText(R.string.msau_button_issue_cert_another);
        }
    }

    public void issueCert(View view) {
        EditText nationalIdEditText = (EditText) findViewById(R.id.nationalIdEditText);
        String nationalId = nationalIdEditText.getText().toString();

        this.progressDialog = ProgressDialogFactory.createProgressDialog(this);
        UserManager.getInstance().issueCertForUser(nationalId, 1, new UserManager.IssueCertObserver() {
            @Override
            public void issueCertResponse(boolean success, String errorCode) {
                if (success) {
                    status = IssueCertStatus.SERVER_RESPONDED;
                } else {
                    progressDialog.dismiss();
                }
            }
        });
        this.status = IssueCertStatus.REQUEST_SENT;
        // The watcher thread receives this activity and follows status from REQUEST_SENT onward.
        new Thread(new IssueCertStatusWatcher(this)).start();
    }

    public void logout(View view) {
        finish();
    }
}

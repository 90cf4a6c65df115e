/*
 * Main menu of the SDK's user screens. Some button handlers open another activity: the certificate
 * list, certificate issuance or the transaction list. Deleting the account and logging out first
 * ask for confirmation through ProgressDialogFactory.showConfirm. Deleting then calls
 * UserManager.deleteAcount and closes the menu, while logging out only closes it. The
 * configuration button is shown and wired only when MsauSettings.loadConfigurationEnabled is set.
 */
package org.elvatro.mss.msau.sdk.android.ui.activity;

import sdk.shared.android.app.core.common.ui.base.BaseActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.helper.MsauSettings;
import com.google.helper.ProgressDialogFactory;

import org.elvatro.mss.msau.sdk.android.R;
import org.elvatro.mss.msau.sdk.user.UserManager;

public class MainMenuActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        Button loadConfigurationButton = (Button) findViewById(R.id.loadConfigurationButton);
        TextView versionTextView = (TextView) findViewById(R.id.versionTextView);
        // The version label is formatted with the fixed value "2.0".
        versionTextView.setText(String.format("نسخه %s", "2.0"));
        // the configuration button is only offered when this flag is set
        if (MsauSettings.loadConfigurationEnabled) {
            // When enabled, the button gets a dark blue background and a click listener set in
            // code that calls loadConfiguration.
            loadConfigurationButton.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_dark));
            loadConfigurationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadConfiguration(v);
                }
            });
        } else {
            // GONE removes the button from the layout, so it takes no space, unlike INVISIBLE.
            loadConfigurationButton.setVisibility(View.GONE);
        }

    }

    public void loadConfiguration(View view) {

    }

    /**
     * The View parameter gives these handlers the signature an android:onClick attribute requires.
     * Each one starts the named activity on top of the menu without closing the menu.
     */
    public void loadCerts(View view) {
        Intent intent = new Intent(this, CertListActivity.class);
        startActivity(intent);
    }

    public void issueCert(View view) {
        Intent intent = new Intent(this, IssueCertActivity.class);
        startActivity(intent);
    }

    public void deleteAccount(View view) {
        // The arguments are the title, the message, the OK label and the listener that receives
        // the button choice.
        ProgressDialogFactory.showConfirm(this,
                getString(R.string.msau_main_menu_delete_account_title),
                getString(R.string.msau_main_menu_delete_account_alert),
                getString(R.string.msau_button_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button acts. Any other choice leaves the account and
                        // the menu as they are.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // The account is deleted before the menu closes, and both run on
                                // the UI thread inside the dialog callback.
                                UserManager.getInstance().deleteAcount();
                                finish();
                                break;
                        }
                    }
                }
        );
    }

    public void loadChangePassword(View view) {

    }

    public void loadTransactions(View view) {
        Intent intent = new Intent(this, TransactionListActivity.class);
        startActivity(intent);
    }

    public void logout(View view) {
        ProgressDialogFactory.showConfirm(this,
                getString(R.string.msau_main_menu_logout_title),
                getString(R.string.msau_main_menu_logout_confirm_alert),
                getString(R.string.msau_button_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // Logout here only finishes the menu and makes no UserManager
                                // call.
                                finish();
                                break;
                        }
                    }
                }
        );
    }
}

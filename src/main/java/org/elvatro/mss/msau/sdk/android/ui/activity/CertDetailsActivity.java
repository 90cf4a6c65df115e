/*
 * Shows one key and its certificate. onCreate reads a key id from the launching intent's extras.
 * It looks up both the key info and the certificate info for that id in the user repository that
 * UserManager returns. It then fills the text views of the details layout. The key id, algorithm
 * and length are always written, but the certificate rows are filled only when a certificate is
 * found for the id.
 */
package org.elvatro.mss.msau.sdk.android.ui.activity;

import sdk.shared.android.app.core.common.ui.base.BaseActivity;

import android.os.Bundle;
import android.widget.TextView;

import java.util.Locale;

import org.elvatro.mss.msau.sdk.android.R;
import org.elvatro.mss.msau.sdk.model.crypto.CertInfo;
import org.elvatro.mss.msau.sdk.model.crypto.KeyInfo;
import org.elvatro.mss.msau.sdk.user.UserManager;
import org.elvatro.mss.msau.sdk.util.text.TextUtils;

public class CertDetailsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cert_details);
        // The launching intent must carry extras with CERT_KEY_ID_EXTRA, because the bundle is
        // read without a null check.
        Bundle bundle = getIntent().getExtras();
        String certKeyId = bundle.getString("CERT_KEY_ID_EXTRA");
        // The id must resolve to key info, since keyInfo is used below without a null check,
        // unlike certInfo.
        KeyInfo keyInfo = UserManager.getInstance().getUserRepo().getKeyInfoByID(certKeyId);
        CertInfo certInfo = UserManager.getInstance().getUserRepo().getCetInfoByID(certKeyId);
        TextView certDetailsKeyId = (TextView) findViewById(R.id.certDetailsKeyId);
        certDetailsKeyId.setText(certKeyId);

        TextView certDetailsKeyLength = (TextView) findViewById(R.id.certDetailsKeyLength);
        // For example, algorithm "RSA" with length 2048 gives "RSA 2048". Locale.ENGLISH makes the
        // number format the same whatever the device locale is.
        certDetailsKeyLength.setText(String.format(Locale.ENGLISH, "%s %d", keyInfo.getAlgorithm(), keyInfo.getKeyLen()));

        // When no certificate matches the id, the certificate rows keep whatever the layout
        // defines.
        if (certInfo != null) {
            TextView certDetailsIssuerDn = (TextView) findViewById(R.id.certDetailsIssuerDn);
            certDetailsIssuerDn.setText(certInfo.getIssuerCN());

            TextView certDetailsValidateFrom = (TextView) findViewById(R.id.certDetailsValidateFrom);
            // The Shamsi validity dates go through TextUtils.convertToPersianNum before display,
            // and so does the end date below.
            certDetailsValidateFrom.setText(TextUtils.getInstance().convertToPersianNum(certInfo.getValidateFromShamsi()));

            TextView certDetailsValidateTo = (TextView) findViewById(R.id.certDetailsValidateTo);
            certDetailsValidateTo.setText(TextUtils.getInstance().convertToPersianNum(certInfo.getValidateToShamsi()));

            TextView certDetailsValidateStatus = (TextView) findViewById(R.id.certDetailsValidateStatus);
            certDetailsValidateStatus.setText(certInfo.getCertStatus());

            TextView certDetailsCN = (TextView) findViewById(R.id.certDetailsCN);
            // Gives two lines: the issued CN, then the given name and surname separated by a
            // space.
            certDetailsCN.setText(certInfo.getIssuedCN() + "\n" + certInfo.getGivenName() + " " + certInfo.getSurName());

            String crlUrl = certInfo.getCRLUrl();
        }
    }
}

// Stand-in for the mobile-signature (MSS) SDK's certificate row view
// (sdk.shared.android.app.core.common.ui.view.CertInfoView); the SDK's UI library is not in the
// tree and can't be had. Shows who the certificate names, its issuer, validity and status; a tap
// opens the SDK's certificate details screen.
package sdk.shared.android.app.core.common.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.elvatro.mss.msau.sdk.model.crypto.CertInfo;

public class CertInfoView extends LinearLayout {
    public final CertInfo certInfo;

    public CertInfoView(final Context context, final CertInfo certInfo) {
        super(context);
        this.certInfo = certInfo;
        setOrientation(VERTICAL);
        setPadding(16, 16, 16, 16);
        TextView name = new TextView(context);
        name.setText(certInfo.getGivenName() + " " + certInfo.getSurName() + " (" + certInfo.getIssuedCN() + ")");
        addView(name);
        TextView details = new TextView(context);
        details.setText(certInfo.getIssuerCN() + "  " + certInfo.getValidateFromShamsi() + " - " + certInfo.getValidateToShamsi() + "  " + certInfo.getCertStatus());
        addView(details);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClassName(context, "org.elvatro.mss.msau.sdk.android.ui.activity.CertDetailsActivity");
                intent.putExtra("CERT_KEY_ID_EXTRA", certInfo.getKeyId());
                context.startActivity(intent);
            }
        });
    }
}

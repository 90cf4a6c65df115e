/*
 * Lists the user's certificates as a vertical column of CertInfoView rows. The certs field holds
 * the list. loadCerts fills it from the user repository and sorts it, either on the calling thread
 * or on a worker thread behind a progress dialog. refreshCertList then rebuilds the layout from
 * the list. onCreate takes the worker-thread path, while onStart and onStop add the observer to
 * the shared KeyPairServiceActionObservable and remove it again, so it is attached only between
 * those two calls.
 */
package org.elvatro.mss.msau.sdk.android.ui.activity;

import sdk.shared.android.app.core.common.ui.base.BaseActivity;
import sdk.shared.android.app.core.common.ui.view.CertInfoView;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.helper.ProgressDialogFactory;
import com.google.helper.KeyPairServiceActionObservable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.elvatro.mss.msau.sdk.android.R;
import org.elvatro.mss.msau.sdk.context.Factory;
import org.elvatro.mss.msau.sdk.model.crypto.CertInfo;
import org.elvatro.mss.msau.sdk.model.keyStore.KeyPairServiceActionObserver;
import org.elvatro.mss.msau.sdk.user.UserManager;

public class CertListActivity extends BaseActivity {

    /**
     * Starts empty and is replaced as a whole on each load. It is sorted with Collections.sort, so
     * CertInfo must be Comparable.
     */
    public List<CertInfo> certs;
    /**
     * Created once per instance, so addObserver and removeObserver receive the same reference.
     */
    public KeyPairServiceActionObserver observer;

    public CertListActivity() {
        ProgressDialogFactory uiUtil = (ProgressDialogFactory) Factory.factory.createUIUtilInstance();
        this.certs = new ArrayList<>();
        this.observer = new KeyPairServiceActionObserver() {};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cert_list);

        loadCerts(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        KeyPairServiceActionObservable.getInstance().addObserver(this.observer);
    }

    @Override
    public void onStop() {
        super.onStop();
        KeyPairServiceActionObservable.getInstance().removeObserver(this.observer);
    }

    /**
     * With refresh true the load, sort and view rebuild all run on the caller's thread, so the
     * caller must be on the UI thread. With false the load runs on a new thread.
     */
    public final void loadCerts(boolean refresh) {
        if (refresh) {
            this.certs = UserManager.getInstance().getUserRepo().listCerts();
            Collections.sort(this.certs);
            refreshCertList();
        } else {
            final ProgressDialog progressDialog = ProgressDialogFactory.createProgressDialog(this);
            new Thread() {
                public void run() {
                    try {
                        // The worker thread assigns the field here, and the UI-thread runnable
                        // posted below reads it.
                        certs = UserManager.getInstance().getUserRepo().listCerts();
                        Collections.sort(certs);

                        // refreshCertList touches views, so the rebuild is posted to the UI
                        // thread, not run on the worker.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshCertList();
                            }
                        });

                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
            }.start();
        }
    }

    public final void refreshCertList() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.certListLinearLayout);
        // Removing every row first means repeated refreshes replace the rows instead of appending
        // duplicates.
        linearLayout.removeAllViews();
        for (CertInfo certInfo : certs) {
            CertInfoView certInfoView = new CertInfoView(this, certInfo);
            // Each row spans the full width and is as tall as its own content.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            certInfoView.setLayoutParams(params);
            linearLayout.addView(certInfoView);
        }

    }
}

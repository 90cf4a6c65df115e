/*
 * Runs on a background thread and polls IssueCertActivity's status and progress dialog every 100
 * ms for at most a minute. The wait ends when the status leaves REQUEST_SENT, when the dialog is
 * null or hidden, or when the time runs out. An interrupt returns at once and touches nothing. Any
 * status other than the two handled after the loop leaves the screen as it is.
 */
package org.elvatro.mss.msau.sdk.android.ui.activity;

import android.content.Intent;

/**
 * Waits (off the main thread) until the certificate authority answers IssueCertActivity's request,
 * then closes the progress dialog and shows the certificate list. A failed request closes the
 * dialog itself, which ends the wait.
 */
public final class IssueCertStatusWatcher implements Runnable {
    public final IssueCertActivity activity;

    public IssueCertStatusWatcher(IssueCertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The deadline is 60,000 ms from the start of the wait, measured on the wall clock.
        long end = System.currentTimeMillis() + 60000;
        while (activity.status == IssueCertActivity.IssueCertStatus.REQUEST_SENT && System.currentTimeMillis() < end
                && activity.progressDialog != null && activity.progressDialog.isShowing()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
        // The status is read again here because the loop also stops on timeout or on a closed
        // dialog, and only a server answer may move on.
        if (activity.status == IssueCertActivity.IssueCertStatus.SERVER_RESPONDED) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.progressDialog.dismiss();
                    // The certificate list replaces this screen, and finish keeps it from staying
                    // underneath.
                    activity.startActivity(new Intent(activity, CertListActivity.class));
                    activity.finish();
                }
            });
        } else if (activity.status == IssueCertActivity.IssueCertStatus.REQUEST_SENT) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the UI thread, because the dialog may have been closed
                    // between the end of the loop and the time this task runs.
                    if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                        activity.progressDialog.dismiss();
                    }
                }
            });
        }
    }
}

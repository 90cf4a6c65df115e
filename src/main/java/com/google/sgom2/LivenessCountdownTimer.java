/*
 * Android countdown that drives a recording preview. Each tick reports the remaining whole seconds
 * to the preview's recording listener. When it finishes, it stops recording, reports 0, clears the
 * session's video-running flag, disables the capture button and resets the timer display. A
 * failure in either callback goes to the preview's error listener when one is set.
 */
package com.google.sgom2;

import android.os.CountDownTimer;

public class LivenessCountdownTimer extends CountDownTimer {
    public final CameraPreview preview;

    public LivenessCountdownTimer(CameraPreview preview, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.preview = preview;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            // Integer division plus one turns 4500 ms into 5 seconds, so ticks never report 0;
            // only onFinish reports 0.
            long time = (int) (millisUntilFinished / 1000L) + 1;
            ((RecordingListenerImpl) preview.recordingListener).onTimeChanged(time);
        } catch (Throwable tr) {
            CameraPreview.ErrorListener callback = preview.callback;
            if (callback != null) {
                callback.onError(tr);
            }
        }
    }

    @Override
    public void onFinish() {
        try {
            CameraPreview.stopRecording(preview);
            ((RecordingListenerImpl) preview.recordingListener).onTimeChanged(0L);
            RecordingListenerImpl listener = (RecordingListenerImpl) preview.recordingListener;
            listener.uploadSession.videoRunning.set(false);
            listener.uploadSession.activity.captureButton.setEnabled(false);
            listener.uploadSession.activity.updateTimer(0L);
        } catch (Throwable tr) {
            CameraPreview.ErrorListener callback = preview.callback;
            if (callback != null) {
                callback.onError(tr);
            }
        }
    }
}

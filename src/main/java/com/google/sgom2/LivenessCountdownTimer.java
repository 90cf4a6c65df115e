package com.google.sgom2;

import android.os.CountDownTimer;

import ir.raldero.mobile.android.sdk.view.UidLivenessActivity;

/**
 * Drives the liveness recording countdown. It reports the remaining seconds and ends the recording
 * when time runs out.
 */
public class LivenessCountdownTimer extends CountDownTimer {
    public final CameraPreview preview;

    public LivenessCountdownTimer(CameraPreview preview, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.preview = preview;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            // Whole seconds plus one, so the display never shows 0 while time remains. For
            // example, 4500 ms gives 4+1 = 5, and exactly 3000 ms gives 4.
            long time = (int) (millisUntilFinished / 1000L) + 1;
            ((LivenessRecordingListener) preview.recordingListener).onTimeChanged(time);
        } catch (Throwable tr) {
            // Errors are passed to the callback when one is set; otherwise they are dropped.
            CameraPreview.Callback callback = preview.callback;
            if (callback != null) {
                ((UidLivenessActivity.PreviewCallback) callback).onError(tr);
            }
        }
    }

    @Override
    public void onFinish() {
        try {
            // Recording stops before the UI is told the time is up.
            CameraPreview.stopRecording(preview);
            ((LivenessRecordingListener) preview.recordingListener).onTimeChanged(0L);
            LivenessRecordingListener listener = (LivenessRecordingListener) preview.recordingListener;
            // Clearing the flag and disabling the button keep a second recording from starting on
            // this screen.
            listener.controller.isRecording.set(false);
            listener.controller.screen.recordButton.setEnabled(false);
            listener.controller.screen.showRemainingTime(0L);
            listener.controller.screen.onRecordingFinished();
        } catch (Throwable tr) {
            CameraPreview.Callback callback = preview.callback;
            if (callback != null) {
                ((UidLivenessActivity.PreviewCallback) callback).onError(tr);
            }
        }
    }
}

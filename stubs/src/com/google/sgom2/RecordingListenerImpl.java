// Stand-in for the identity/liveness SDK core's video recording listener
// (com.google.sgom2.RecordingListenerImpl); the SDK core is not in the tree and can't be had. It
// shows the countdown on the liveness screen and hands the finished video of the session on to the
// upload; a failing recorder ends in the camera's error path.
package com.google.sgom2;

import com.google.sdkcore.RecordingListener;

import java.io.File;

public final class RecordingListenerImpl implements RecordingListener {
    public final UploadSession uploadSession;
    public final SessionInfo session;

    public RecordingListenerImpl(UploadSession uploadSession, SessionInfo session) {
        this.uploadSession = uploadSession;
        this.session = session;
    }

    public void onTimeChanged(long seconds) {
        uploadSession.activity.updateTimer(seconds);
    }

    public void onTick(long seconds) {
        onTimeChanged(seconds);
    }

    public void onRecordFinished(String sessionId, File video) {
        uploadSession.uploadVideoAsync(sessionId, video);
    }

    /** The recording was cut short (the screen left); the session offers the retry. */
    public void onRecordingFailed(Throwable th) {
        uploadSession.videoRunning.set(false);
    }

    public void onError(Throwable th) {
        uploadSession.videoRunning.set(false);
        CameraPreview.ErrorListener listener = uploadSession.activity.cameraManager.callback;
        if (listener != null) {
            listener.onError(th);
        }
    }
}

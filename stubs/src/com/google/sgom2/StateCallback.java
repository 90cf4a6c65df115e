// Stand-in for the identity/liveness SDK core's upload socket listener (com.google.sgom2.StateCallback);
// the SDK core is not in the tree and can't be had. Open: frames may be sent and the camera starts;
// each text the server sends reports one valid frame; the server's close code goes to the session's
// error handling, a broken socket to its failure handling.
package com.google.sgom2;

import ir.raldero.mobile.android.sdk.common.Common;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class StateCallback extends WebSocketListener {
    public final UploadSession session;

    public StateCallback(UploadSession session) {
        this.session = session;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        synchronized (session) {
            session.framesReady.set(true);
        }
        session.activity.runOnUiThread(() -> session.runSafely(() -> {
            session.activity.showConnectionDialog(Common.ConnectionDialogType.CONNECTED);
            session.activity.dismissConnectionDialogSafely();
            session.activity.captureButton.setEnabled(true);
            session.activity.startCamera();
        }));
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        session.validFrameCount.incrementAndGet();
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        session.onServerError(code, reason);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        if (!session.stopped.get()) {
            session.activity.runOnUiThread(() -> UploadSession.handleFailure(session, t));
        }
    }
}

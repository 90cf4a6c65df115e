/*
 * Counts down for an UploadSession, showing remaining seconds on its activity. On finish it stops
 * frame collection and, if frames are ready, runs processPendingFrames on the session executor;
 * otherwise it shows a connection error. processPendingFrames converts the stored preview frames
 * to JPEG and uploads each over the session channel after an index header. It then checks the
 * liveness score, sends frames or closes the channel, depending on a setting and the valid frame
 * count. Upload failures and any other throwable end in a generic error dialog on the UI thread.
 */
package com.google.sgom2;

import android.os.CountDownTimer;
import android.util.Log;

import ir.raldero.mobile.android.sdk.common.Common;

import java.io.IOException;
import java.util.Iterator;

public class UploadRetryTimer extends CountDownTimer {

    public final UploadSession owner;

    public UploadRetryTimer(UploadSession owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        // Collection and capture flags are cleared first, then framesReady decides between
        // processing and a connection error.
        owner.collectingFrames.set(false);
        owner.activity.updateTimer(0L);
        owner.capturing.set(false);

        boolean ready;
        synchronized (owner) {
            ready = owner.framesReady.get();
        }
        if (ready) {
            owner.activity.showLivenessDialog(Common.LivenessDialogType.LOADING, "در حال پردازش", null, null);
            // Processing runs on the session executor, off the UI thread; its UI changes are
            // posted back with runOnUiThread.
            owner.executor.submit(this::processPendingFrames);
        } else
            owner.activity.showConnectionDialog(Common.ConnectionDialogType.CONNECTION_ERROR);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up to whole seconds; e.g. 2500 ms shows 3, 999 ms shows 1 and an exact 3000 ms
        // shows 4.
        owner.activity.updateTimer(millisUntilFinished / 1000L + 1L);
    }

    public final void processPendingFrames() {
        try {
            owner.activity.runOnUiThread(this::onProcessingStarted);
            // Recorded before conversion because the loop below empties previewFrames.
            owner.totalFrameCount.set(owner.previewFrames.size());
            if (UploadSession.hasEnoughPreviewFrames(owner)) {
                Iterator iterator = owner.previewFrames.iterator();
                while (iterator.hasNext()) {
                    UploadSession.convertToJpeg(owner, (byte[]) iterator.next(), owner.previewParameters);
                    iterator.remove();
                }

                owner.activity.runOnUiThread(this::showUploadingVideo);

                try {
                    owner.droppedFrameCount.set(owner.jpegFrames.size());
                    int index = 0;
                    iterator = owner.jpegFrames.iterator();
                    while (iterator.hasNext()) {
                        byte[] frame = (byte[]) iterator.next();
                        okio.Buffer indexHeader = new okio.Buffer();
                        // Each frame goes out as two writes: a buffer with its 4-byte big-endian
                        // index, counting from 0, then the frame bytes.
                        indexHeader.writeInt(index);
                        owner.channel.writeBuffer(indexHeader);
                        owner.channel.sendMessage(okio.ByteString.of(frame));
                        iterator.remove();
                        index++;
                    }

                    // The settings flag selects the liveness score check; otherwise frames are
                    // sent only when enough are valid, or the channel closes with code 4014.
                    if (SdkConfig.getInstance().getSettings().pongFailureStrategy)
                        UploadSession.checkLivenessScore(owner);
                    else if (owner.hasEnoughValidFrames())
                        owner.sendFrames();
                    else
                        owner.channel.close(4014, "سامانه با مشکل مواجه شده است. لطفا لحظاتی دیگر تلاش کنید.");
                } catch (IOException e) {
                    // An upload failure is logged, and the user is asked to try again.
                    Log.e("UidSdk", "#23->", e);
                    owner.activity.runOnUiThread(this::showProcessingError);
                }
            } else if (owner.frameCount.incrementAndGet() < 3) {
                // Too few preview frames: code 4010 while the incremented frameCount stays below
                // 3, code 4011 once it reaches 3.
                try {
                    owner.channel.close(4010, null);
                } catch (IOException e) {
                    Log.e("UidSdk", "#24->", e);
                }
            } else {
                try {
                    owner.channel.close(4011, null);
                } catch (IOException e) {
                    Log.e("UidSdk", "#25->", e);
                }
            }
        } catch (Throwable e) {
            // Any other throwable, including one from JPEG conversion, is logged and reported with
            // the generic error dialog.
            Log.e("UidSdk", "#26->", e);

            owner.activity.runOnUiThread(this::showProcessingError);
        }
    }

    private void onProcessingStarted() {
        owner.activity.dismissConnectionDialogSafely();
    }

    private void showUploadingVideo() {
        owner.activity.showLivenessDialog(Common.LivenessDialogType.UPLOAD, "در حال ارسال ویدیو...", null, null);
    }

    private void showProcessingError() {
        owner.activity.showErrorDialog("برنامه با مشکل جزئی مواجه شده است. لطفا دوباره تلاش کنید.", "بازگشت");
    }
}

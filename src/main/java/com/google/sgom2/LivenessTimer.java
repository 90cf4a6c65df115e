/*
 * Counts down the liveness capture on an Android timer and then uploads the recorded frames. Each
 * tick shows the remaining whole seconds; on finish, capture flags are cleared and, if frames are
 * ready, processFrames runs on the owner's executor behind a loading dialog. processFrames picks
 * evenly spaced preview frames, converts them to JPEG through LivenessCamera, then sends each one
 * over the owner's socket channel preceded by its frame number, and finishes with a -3 marker and
 * a "done" text message. When too few frames exist it closes the socket with 4010 for the first
 * two failures and 4011 after that.
 */
package com.google.sgom2;

import android.os.CountDownTimer;
import android.util.Log;

import ir.raldero.mobile.android.sdk.common.Common$ConnectionDialogType;
import ir.raldero.mobile.android.sdk.common.Common$LivenessDialogType;

import java.io.IOException;
import java.util.Iterator;

public class LivenessTimer extends CountDownTimer {
    public final LivenessCamera owner;

    public LivenessTimer(LivenessCamera owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division plus one rounds partial seconds up: 2500 ms shows 3, and 3000 ms shows
        // 4.
        owner.activity.showRemainingSeconds(((millisUntilFinished / 1000L)) + 1);
    }

    @Override
    public void onFinish() {
        // Frame collection and capture are stopped before anything else, so no new frames are
        // added while the list is sampled.
        owner.collectingFrames.set(false);
        this.owner.activity.showRemainingSeconds(0);
        this.owner.capturing.set(false);
        boolean framesReady;
        // The ready flag is read while holding the owner's monitor, matching code that locks the
        // same object while it sets the flag.
        synchronized (owner) {
            framesReady = owner.framesReady.get();
        }

        if (framesReady) {
            owner.activity.showLivenessDialog(Common$LivenessDialogType.LOADING, "در حال پردازش", null, null);
            // Sampling, conversion and upload run on the executor rather than on the timer's
            // callback thread.
            owner.executor.submit(this::processFrames);
        } else {
            // If no frames are ready, no processing or upload starts and only the connection error
            // dialog is shown.
            owner.activity.showConnectionDialog(Common$ConnectionDialogType.CONNECTION_ERROR);
        }
    }


    private void showProblemDialog() {
        owner.activity.showErrorDialog("برنامه با مشکل جزئی مواجه شده است. لطفا دوباره تلاش کنید.", "بازگشت");
    }

    private void hideProgress() {
        owner.activity.dismissProgress();
    }

    private void showUploadingVideo() {
        owner.activity.showLivenessDialog(Common$LivenessDialogType.UPLOAD, "در حال ارسال ویدیو...", null, null);
    }

    // Samples the preview frames, converts the chosen ones and sends them over the channel
    public final void processFrames() {
        try {
            owner.activity.runOnUiThread(this::hideProgress);

            // The total is recorded before the frames are removed from the list below.
            owner.totalFrameCount.set(owner.previewFrames.size());

            final float totalFrames = (float) owner.previewFrames.size();

            final int startOffset = SamplingConfig.get().settings().startOffset();
            final int stepSize = SamplingConfig.get().settings().stepSize();
            // Despite its name this value is used as the step between sampled indexes: 100 frames,
            // offset 10 and stepSize 9 give round(90 / 9) = 10.
            final int maxFramesCount = Math.round((totalFrames - startOffset) / stepSize);

            if (LivenessCamera.hasEnoughPreviewFrames(owner)) {
                Iterator<byte[]> frameIterator = owner.previewFrames.iterator();
                // With the numbers above, indexes 10, 20, ..., 90 are chosen, nine frames in all;
                // 100 stops the loop because it is not below the total.
                for (int i = startOffset; i < totalFrames; i += maxFramesCount) {
                    owner.frameIndexes.add(i);
                }

                int frameIndex = 0;
                while (frameIterator.hasNext()) {
                    byte[] frame = frameIterator.next();
                    // Frames are matched to indexes by counting positions during iteration, so
                    // this relies on previewFrames iterating in capture order.
                    if (owner.frameIndexes.contains(frameIndex)) {
                        LivenessCamera.convertToJpeg(owner, frame, owner.previewParameters);
                    }

                    // Every preview frame is removed, chosen or not, so the preview list is empty
                    // once sampling ends.
                    frameIterator.remove();
                    frameIndex++;
                }

                owner.activity.runOnUiThread(this::showUploadingVideo);

                try {
                    // This count is taken from the converted JPEG list before sending, while it
                    // still holds every converted frame.
                    owner.droppedFrameCount.set(owner.jpegFrames.size());

                    int frameNumber = 0;
                    Iterator<byte[]> jpegFrameIterator = owner.jpegFrames.iterator();
                    while (jpegFrameIterator.hasNext()) {
                        byte[] jpegFrame = jpegFrameIterator.next();
                        // Each frame is preceded by a buffer holding its zero-based number, so the
                        // receiver can pair numbers with the binary messages that follow.
                        Buffer frameNumberBuffer = new Buffer();
                        frameNumberBuffer.writeInt(frameNumber);
                        ((SocketConnection) owner.channel).sendBuffer(frameNumberBuffer);
                        ((SocketConnection) owner.channel).sendMessage(RequestBody.ofBinary(ConnectionState.BINARY, jpegFrame));
                        // Sent frames are removed as they go, so after a failure mid-way the list
                        // holds only unsent frames.
                        jpegFrameIterator.remove();
                        frameNumber++;
                    }

                    // The -3 marker and the "done" text tell the receiver that no more frames
                    // follow.
                    Buffer endMarkerBuffer = new Buffer();
                    endMarkerBuffer.writeInt(-3);
                    ((SocketConnection) owner.channel).sendBuffer(endMarkerBuffer);
                    ((SocketConnection) owner.channel).sendMessage(RequestBody.ofText(ConnectionState.TEXT_MESSAGE, "done"));
                } catch (IOException e) {
                    // an I/O failure while uploading is logged and shown as a generic problem dialog
                    Log.e("UidSdk", "#23->", e);
                    owner.activity.runOnUiThread(this::showProblemDialog);
                }
            } else if (owner.frameCount.incrementAndGet() < 3) {
                try {
                    ((SocketConnection) owner.channel).close(4010, null);
                } catch (IOException e) {
                    Log.e("UidSdk", "#21->", e);
                }
            } else {
                try {
                    ((SocketConnection) owner.channel).close(4011, null);
                } catch (IOException e) {
                    Log.e("UidSdk", "#22->", e);
                }
            }
        } catch (Throwable e) {
            // Any other failure, including runtime errors from sampling or conversion, is logged
            // and shown as the same generic problem dialog.
            Log.e("UidSdk", "#23->", e);
            owner.activity.runOnUiThread(this::showProblemDialog);
        }
    }
}

/*
 * Drives one front-facing Android Camera as a SurfaceHolder callback. The constructor picks the
 * camera id, surfaceCreated and surfaceChanged open the camera and restart the preview, and
 * surfaceDestroyed releases the camera through closeCamera. Preview and video sizes are chosen
 * against cr's preview size; in video recording mode the preview size whose ratio is closest to
 * the video's is used. createMediaRecorder builds a prepared recorder that writes to a file, and
 * stopRecording tears it down and notifies a RecordingListenerImpl. Most steps report failures to
 * callback; the constructor, createMediaRecorder, choosePreviewSize and chooseVideoSize throw
 * instead.
 */
package com.google.sgom2;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Pair;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.sdkcore.RecordingListener;

import ir.raldero.mobile.android.sdk.common.Common;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Opens the camera and starts preview when the surface is created or changed, and releases it when
 * the surface is destroyed. Every error goes to callback; a null callback drops errors silently.
 */
public final class CameraPreview implements SurfaceHolder.Callback {
    public Camera camera;
    /**
     * -1 until findCameraId finds a front camera; otherwise the constructor throws.
     */
    public int cameraId;
    public ContextHolder contextHolder;
    public CountDownTimer recordTimer;
    public ScanConfig cr;
    public ErrorListener callback;
    /**
     * stopRecording reads and clears this flag; if it is still true when no recorder is active,
     * recordTimer is cancelled instead.
     */
    public AtomicBoolean recording = new AtomicBoolean(false);
    public MediaRecorder mediaRecorder;
    /**
     * Set by configureParameters and used by surfaceChanged for layout; it is null before that
     * call, or after the closest-size search fails.
     */
    public Camera.Size previewSize;
    /**
     * Passed to the camera by startPreview and removed from it by closeCamera.
     */
    public Camera.PreviewCallback previewCallback;
    public RecordingListener recordingListener;
    public SurfaceHolder surfaceHolder;
    public SurfaceView surfaceView;
    /**
     * Given to onRecordFinished by stopRecording; while it is null, no finished callback fires.
     */
    public File videoFile;

    public interface ErrorListener {
        void onError(Throwable th);
    }

    /**
     * recording is cleared before stop(), so the flag is already false even if stop() throws.
     */
    public static void stopRecording(CameraPreview preview) {
        RecordingListener listener;
        try {
            // Taken before the flag is cleared, so the finished callback below knows that a
            // recorder was actually stopped.
            boolean wasRecording = preview.mediaRecorder != null && preview.recording.get();
            if (wasRecording) {
                preview.recording.set(false);
                try {
                    preview.mediaRecorder.stop();
                } catch (RuntimeException e) {
                    if (preview.callback != null) {
                        preview.callback.onError(e);
                    }
                }
                // The recorder is released even when stop() threw, because the catch above only
                // reports that error.
                preview.mediaRecorder.release();
                preview.mediaRecorder = null;
            }
            if (preview.camera != null) {
                // Takes the camera lock back after the recorder is finished with it.
                preview.camera.lock();
            }
            if (!preview.recording.get()) {
                // The finished callback fires only when this call stopped an active recorder and a
                // video file is set. recordingListener must be a RecordingListenerImpl.
                if (preview.recordingListener != null && preview.videoFile != null && wasRecording) {
                    RecordingListenerImpl finishedListener = (RecordingListenerImpl) preview.recordingListener;
                    File file = preview.videoFile;
                    // The upload session's running flag is cleared before onRecordFinished runs.
                    finishedListener.uploadSession.videoRunning.set(false);
                    finishedListener.onRecordFinished(finishedListener.session.id, file);
                }
                return;
            }
            // Still flagged as recording without an active recorder: stop the countdown instead
            preview.recordTimer.cancel();
            preview.recording.set(false);
            listener = preview.recordingListener;
        } catch (Throwable e) {
            ErrorListener errorListener = preview.callback;
            if (errorListener != null) {
                errorListener.onError(e);
            }
            return;
        }
        // After the timer is cancelled, the listener gets onTick(0L); a failure there is caught
        // and reported on its own.
        RecordingListenerImpl timerListener = (RecordingListenerImpl) listener;
        try {
            timerListener.onTick(0L);
        } catch (Throwable e) {
            ErrorListener errorListener = preview.callback;
            if (errorListener != null) {
                errorListener.onError(e);
            }
        }
    }

    /**
     * Synchronized with closeCamera, and a no-op while a camera is held. If Camera.open throws,
     * the field stays null. If only the orientation step fails, the camera stays open.
     */
    public final synchronized void openCamera() {
        if (this.camera == null) {
            try {
                Camera camera = Camera.open(this.cameraId);
                this.camera = camera;
                if (camera != null) {
                    try {
                        if (camera.getParameters() != null) {
                            this.camera.setDisplayOrientation(90);
                        }
                    } catch (Throwable e) {
                        ErrorListener errorListener = this.callback;
                        if (errorListener != null) {
                            errorListener.onError(e);
                        }
                    }
                }
            } catch (Throwable e) {
                ErrorListener errorListener = this.callback;
                if (errorListener != null) {
                    errorListener.onError(e);
                }
            }
        }
    }

    /**
     * Builds a prepared MediaRecorder on the held camera that writes to file, using the size from
     * chooseVideoSize and cr.bitrate. The output path is the _data column of the content resolver
     * query when that query returns a cursor, and otherwise the path of the file Uri. Whenever
     * setup or prepare fails, the recorder is released once and the throwable is rethrown
     * unchecked through sneakyThrow.
     */
    public final MediaRecorder createMediaRecorder(File file, Camera.Parameters parameters) {
        MediaRecorder recorder = null;
        try {
            recorder = new MediaRecorder();
            recorder.setCamera(this.camera);
            // The orientation hint is 270 degrees.
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            // MediaRecorder needs its source set before the output format, and the size, bitrate,
            // encoder and output file set after the format; all of them must come before prepare.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            Camera.Size size = chooseVideoSize(parameters);
            recorder.setVideoSize(size.width, size.height);
            recorder.setVideoEncodingBitRate(this.cr.bitrate);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.DEFAULT);
            recorder.setOrientationHint(270);
            Context context = this.contextHolder.getContext();
            Uri uri = Uri.fromFile(file);
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            String path;
            // A null cursor means the path comes from the file Uri itself; otherwise it comes from
            // the first row's _data column.
            if (cursor == null) {
                path = uri.getPath();
            } else {
                cursor.moveToFirst();
                path = cursor.getString(cursor.getColumnIndex("_data"));
            }
            if (cursor != null) {
                cursor.close();
            }
            recorder.setOutputFile(path);
            recorder.setPreviewDisplay(this.surfaceHolder.getSurface());
            try {
                recorder.prepare();
                return recorder;
            } catch (IllegalStateException e) {
                // Released and set to null here, so the outer catch does not release it a second
                // time.
                recorder.release();
                recorder = null;
                throw e;
            } catch (IOException e) {
                recorder.release();
                recorder = null;
                throw e;
            }
        } catch (Throwable e) {
            if (recorder != null) {
                recorder.release();
            }
            throw sneakyThrow(e);
        }
    }

    /**
     * Synchronized with openCamera. Removes this callback from the holder, then stops the preview,
     * clears the preview callback and releases the camera. The finally block sets camera to null
     * even if a release step throws, so the next openCamera opens the camera again.
     */
    public final synchronized void closeCamera() {
        try {
            try {
                if (this.surfaceHolder != null) {
                    this.surfaceHolder.removeCallback(this);
                }
                if (this.camera != null) {
                    this.camera.stopPreview();
                    this.camera.setPreviewCallback(null);
                    this.camera.release();
                }
            } catch (Throwable e) {
                ErrorListener errorListener = this.callback;
                if (errorListener != null) {
                    errorListener.onError(e);
                }
            }
        } finally {
            this.camera = null;
        }
    }

    /**
     * Keeps the holder for createMediaRecorder, then restarts the preview on it with
     * previewCallback. If camera is null because opening failed, the resulting
     * NullPointerException goes to callback.
     */
    public final void startPreview(SurfaceHolder surfaceHolder) {
        try {
            this.surfaceHolder = surfaceHolder;
            // The preview is stopped first so the display can be bound again; surfaceChanged calls
            // this method on every change.
            this.camera.stopPreview();
            this.camera.setPreviewDisplay(surfaceHolder);
            this.camera.setPreviewCallback(this.previewCallback);
            this.camera.startPreview();
        } catch (Throwable e) {
            ErrorListener errorListener = this.callback;
            if (errorListener != null) {
                errorListener.onError(e);
            }
        }
    }

    /**
     * Chooses the preview size by recording mode, stores it in previewSize and applies it to the
     * camera. A null size from chooseClosestPreviewSize becomes a CameraException that is reported
     * to callback.
     */
    public final void configureParameters(Camera.Parameters parameters, Point point) {
        try {
            Camera.Size size = this.cr.getRecordingMode() == Common.RECORDING_MODE.video ? chooseClosestPreviewSize(parameters) : choosePreviewSize(parameters);
            this.previewSize = size;
            if (size == null) {
                throw new CameraException();
            }
            parameters.setPreviewSize(size.width, size.height);
            this.camera.setParameters(parameters);
        } catch (Throwable e) {
            ErrorListener errorListener = this.callback;
            if (errorListener != null) {
                errorListener.onError(e);
            }
        }
    }

    /**
     * Fits the view into width x height while keeping the camera size's aspect ratio, with the
     * size's width and height swapped to match the 90 degree display orientation. Example: size
     * 640x480 in a 1080x1920 area gives min(1920/640, 1080/480) = 2.25, so height 1440 and width
     * 1080. The layout params are set only when these differ from the view's current size.
     */
    public final void updateLayout(Camera.Size size, int width, int height) {
        try {
            float sizeWidth = size.width;
            float sizeHeight = size.height;
            float min = Math.min(height / sizeWidth, width / sizeHeight);
            ViewGroup.LayoutParams layoutParams = this.surfaceView.getLayoutParams();
            int newHeight = (int) (sizeWidth * min);
            int newWidth = (int) (sizeHeight * min);
            if (newWidth != this.surfaceView.getWidth() || newHeight != this.surfaceView.getHeight()) {
                layoutParams.height = newHeight;
                layoutParams.width = newWidth;
                this.surfaceView.setLayoutParams(layoutParams);
            }
        } catch (Throwable e) {
            ErrorListener errorListener = this.callback;
            if (errorListener != null) {
                errorListener.onError(e);
            }
        }
    }

    /**
     * Sorts the supported sizes by width in place, keeps those at least as large as cr's preview
     * size in both dimensions, and returns the narrowest one whose width/height is at most 2.
     * Example: with 640x480 required, 320x240 is dropped and 640x480 (ratio 1.33) is returned
     * before 1280x720. Any failure, including finding no match, ends in the same CameraException.
     */
    public final Camera.Size choosePreviewSize(Camera.Parameters parameters) throws CameraException {
        try {
            List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
            Collections.sort(supportedPreviewSizes, (first, second) -> Integer.compare(first.width, second.width));
            ArrayList<Camera.Size> candidates = new ArrayList<>();
            int count = supportedPreviewSizes.size();
            int i = 0;
            while (i < count) {
                Camera.Size candidate = supportedPreviewSizes.get(i);
                if (candidate.width >= this.cr.getPreviewSize().getWidth() && candidate.height >= this.cr.getPreviewSize().getHeight()) {
                    candidates.add(candidate);
                }
                i++;
            }
            if (!(candidates.size() != 0)) {
                throw new CameraException("No supported preview size was found!!");
            }
            int candidateCount = candidates.size();
            int j = 0;
            while (j < candidateCount) {
                Camera.Size candidate = candidates.get(j);
                if ((float) candidate.width / candidate.height <= 2.0f) {
                    return candidate;
                }
                j++;
            }
            throw new CameraException("No supported preview size was found!!");
        } catch (Throwable ignored) {
            throw new CameraException("No supported preview size was found!!");
        }
    }

    /**
     * An exact match with cr's preview size is returned first; otherwise the rule from
     * choosePreviewSize is applied to the supported video sizes. A null list also ends in
     * CameraException.
     */
    public final Camera.Size chooseVideoSize(Camera.Parameters parameters) throws CameraException {
        try {
            List<Camera.Size> supportedVideoSizes = parameters.getSupportedVideoSizes();
            for (Camera.Size size : supportedVideoSizes) {
                if (size.width == this.cr.getPreviewSize().getWidth() && size.height == this.cr.getPreviewSize().getHeight()) {
                    return size;
                }
            }
            Collections.sort(supportedVideoSizes, (first, second) -> Integer.compare(first.width, second.width));
            ArrayList<Camera.Size> candidates = new ArrayList<>();
            int count = supportedVideoSizes.size();
            int i = 0;
            while (i < count) {
                Camera.Size candidate = supportedVideoSizes.get(i);
                if (candidate.width >= this.cr.getPreviewSize().getWidth() && candidate.height >= this.cr.getPreviewSize().getHeight()) {
                    candidates.add(candidate);
                }
                i++;
            }
            if (!(candidates.size() != 0)) {
                throw new CameraException("No supported preview size was found!!");
            }
            int candidateCount = candidates.size();
            int j = 0;
            while (j < candidateCount) {
                Camera.Size candidate = candidates.get(j);
                if ((float) candidate.width / candidate.height <= 2.0f) {
                    return candidate;
                }
                j++;
            }
            throw new CameraException("No supported preview size was found!!");
        } catch (Throwable ignored) {
            throw new CameraException("No supported preview size was found!!");
        }
    }

    /**
     * A preview size equal to the video size is returned at once. Otherwise only sizes whose
     * width/height minus videoRatio is at most 0 are kept. The one closest to 0 wins, with larger
     * area breaking ties. For example, video 640x480 gives videoRatio 1.33. With no candidates it
     * falls back to the current preview size. After reporting an error it returns null.
     */
    public final Camera.Size chooseClosestPreviewSize(Camera.Parameters parameters) {
        try {
            Camera.Size videoSize = chooseVideoSize(parameters);
            float videoRatio = (float) videoSize.width / videoSize.height;
            ArrayList<Pair<Float, Camera.Size>> candidates = new ArrayList<>();
            List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
            int count = supportedPreviewSizes.size();
            int i = 0;
            while (i < count) {
                Camera.Size candidate = supportedPreviewSizes.get(i);
                if (candidate.width != videoSize.width || candidate.height != videoSize.height) {
                    // Example for a 640x480 video: 800x600 gives 1.33 - 1.33 = 0 and is kept,
                    // while 1280x720 gives 1.78 - 1.33 > 0 and is dropped.
                    float ratioDiff = (float) candidate.width / candidate.height - videoRatio;
                    if (ratioDiff <= 0.0f) {
                        candidates.add(new Pair<>(Float.valueOf(ratioDiff), candidate));
                    }
                    i++;
                } else {
                    return candidate;
                }
            }
            // Largest area first, then closest ratio difference with area as tie-breaker
            Collections.sort(candidates, (first, second) -> Integer.compare(second.second.width * second.second.height, first.second.width * first.second.height));
            Collections.sort(candidates, (first, second) -> {
                if (first.first.equals(second.first)) {
                    return Integer.compare(second.second.width * second.second.height, first.second.width * first.second.height);
                }
                // Sorts the differences in descending order; since every difference is at most 0,
                // the one nearest 0 comes first.
                return Float.compare(second.first, first.first);
            });
            if (candidates.size() > 0) {
                return candidates.get(0).second;
            }
            return parameters.getPreviewSize();
        } catch (Throwable e) {
            ErrorListener errorListener = this.callback;
            if (errorListener != null) {
                errorListener.onError(e);
            }
            return null;
        }
    }

    /**
     * Scans the cameras for the first one with facing 1, the front value in Camera.CameraInfo, and
     * stores its index. If there is no such camera, or the scan throws, cameraId stays -1 and
     * CameraException is thrown.
     */
    public final void findCameraId() throws CameraException {
        boolean found;
        this.cameraId = -1;
        try {
            int numberOfCameras = Camera.getNumberOfCameras();
            int i = 0;
            while (true) {
                if (i >= numberOfCameras) {
                    break;
                }
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(i, cameraInfo);
                if (this.cameraId != -1 || cameraInfo.facing != 1) {
                    i++;
                } else {
                    this.cameraId = i;
                    break;
                }
            }
            if (this.cameraId <= -1) {
                found = false;
            } else {
                found = true;
            }
        } catch (Throwable ignored) {
            found = false;
        }
        if (!found) {
            throw new CameraException();
        }
    }

    /**
     * Throws CameraException when no front camera is found; the camera itself is opened by
     * openCamera, which the surface callbacks call.
     */
    public CameraPreview(ScanConfig scanConfig, ContextHolder contextHolder) throws CameraException {
        this.contextHolder = contextHolder;
        this.cr = scanConfig;
        findCameraId();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        openCamera();
        startPreview(surfaceHolder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        closeCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // openCamera does nothing while a camera is held, so repeated changes only restart the
        // preview and redo the layout.
        openCamera();
        startPreview(surfaceHolder);
        // previewSize is set only by configureParameters; if it is still null, updateLayout
        // reports the resulting exception to callback.
        updateLayout(this.previewSize, width, height);
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Runs one liveness session against a server, from fetching session info through capture to the
 * final identify result. connect fetches a SessionInfo over HTTP; in recording modes 0 and 1 it
 * then opens a WebSocket held in channel, while mode 2 records an MP4 through the activity's
 * camera manager. startLiveness begins capture, onPreviewFrame queues frames onto a single-thread
 * executor, and checkLivenessScore, scheduleRetry and sendFrames send a chosen frame-index list
 * over the channel. HTTP results chain uploadVideo, startLivenessCheck and startIdentify, each
 * setting the activity's result code before its dialogs, while onServerError routes socket codes
 * to handleError. The atomic flags are shared by the UI thread, the executor and callbacks, and
 * the stopped flag set by abort makes several entry points return early.
 */
package com.google.sgom2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

import com.google.gson.Gson;
import com.google.sdkcore.TextHelper;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.Buffer;
import retrofit2.Call;

import ir.raldero.mobile.android.sdk.common.Common;
import ir.raldero.mobile.android.sdk.view.UidLivenessActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/*
 * Drives a liveness session: fetches the session info, streams or records the
 * camera frames, and shows the server's liveness and identify results.
 */
@SuppressWarnings({"deprecation", "FieldCanBeLocal"})
public final class UploadSession implements Camera.PreviewCallback {
    // Handler() with no arguments binds to the looper of the thread that builds the session, so
    // retries posted by scheduleRetry and the delayed camera resume run on that thread.
    public final Handler mainHandler = new Handler();
    public AtomicInteger frameCount = new AtomicInteger(0);
    // Counts 4003 replies in handleError. Nothing in this class resets it, so the limit holds
    // across retries within one session object.
    public AtomicInteger permissionRetries = new AtomicInteger(0);
    // Single-threaded, so tasks run one at a time in submission order, and frame appends from
    // queueFrame finish before a later checkFramesAsync send. abort and cancelRecording replace it
    // with a fresh executor after shutting it down.
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    // Lets onResume restart the camera; set once the tutorial is gone and a session is ready, and
    // cleared when startLiveness begins.
    public AtomicBoolean canStart = new AtomicBoolean(false);
    // True from construction until resumeAfterPause; while it is true, onSessionReady leaves
    // canStart alone.
    public AtomicBoolean initialized = new AtomicBoolean(false);
    public AtomicBoolean capturing = new AtomicBoolean(false);
    public AtomicBoolean videoRunning = new AtomicBoolean(false);
    // Gate for onPreviewFrame; while it is false, preview frames are dropped instead of queued.
    public AtomicBoolean collectingFrames = new AtomicBoolean(false);
    // This class only reads it, under the session's monitor in sendFramesIfCollecting, and frame
    // indexes are sent only once it is true.
    public AtomicBoolean framesReady = new AtomicBoolean(false);
    // Read by hasEnoughValidFrames, checkLivenessScore and sendFrames; this class never changes
    // it.
    public AtomicInteger validFrameCount = new AtomicInteger(0);
    public AtomicInteger totalFrameCount = new AtomicInteger(0);
    public AtomicInteger droppedFrameCount = new AtomicInteger(0);
    // Raw preview buffers, appended on the executor by addFrame and cleared by startLiveness
    // before each capture; hasEnoughPreviewFrames counts them.
    public List<byte[]> previewFrames = new ArrayList<>();
    public List<byte[]> jpegFrames = new ArrayList<>();
    // One-based frame positions picked by sendFrames and sent as JSON under the key frames.
    public List<Integer> frameIndexes = new ArrayList<>();
    public AtomicBoolean connected = new AtomicBoolean(false);
    // Guards connectAndStart against a second fetch while one is pending; set before connect runs
    // and cleared in the callback's onComplete.
    public AtomicBoolean connecting = new AtomicBoolean(false);
    // The capture timer from startLiveness; abort and cancelRecording cancel it and null it in
    // their finally blocks.
    public CountDownTimer timer;
    public UidLivenessActivity activity;
    public ChannelSession channel;
    public Camera.Parameters previewParameters;

    public SessionInfo session;
    // The most recent HTTP call; each new call overwrites it, and abort cancels whichever one is
    // stored.
    public Call request;

    // Set by abort and cleared by unpause; while set, onResume, connectAndStart,
    // startIdentifyAsync, retryLiveness, uploadVideoAsync and onServerError do nothing.
    public AtomicBoolean stopped = new AtomicBoolean(false);

    // Shows the fixed generic error text with one button; used for an unknown recording mode and
    // for failures while sending frames.
    private void showGenericError() {
        activity.showErrorDialog("\u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0627 \u0645\u0634\u06a9\u0644 \u062c\u0632\u0626\u06cc \u0645\u0648\u0627\u062c\u0647 \u0634\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                "\u0628\u0627\u0632\u06af\u0634\u062a");
    }

    // Marks the session as still in its tutorial stage and shows the tutorial; no network work
    // starts until onResume or startLiveness.
    public UploadSession(UidLivenessActivity activity) {
        this.activity = activity;
        initialized.set(true);
        activity.showTutorialDialog();
    }

    // Called when the activity resumes: a session already fetched only restarts the camera, and
    // only if canStart is set; with no session it starts a fetch.
    public void onResume() {
        if (stopped.get()) {
            // App is closing
            return;
        }
        if(connected.get()) {
            if (canStart.get()) {
                activity.startCamera();
            }
        } else {
            connectAndStart();
        }
    }

    // Leaves the tutorial stage: clearing initialized and setting canStart lets later resumes
    // restart the camera. It does nothing while a fetch is in flight or before one has succeeded.
    public void resumeAfterPause() {
        if (!connecting.get() && connected.get()) {
            initialized.set(false);
            canStart.set(true);
            activity.dismissTutorialDialogSafely();
            activity.startCamera();
        }
    }

    // Starts capture for the fetched session, or fetches one first when none exists. The result is
    // set to 10 up front, so leaving without a later result reports that value, and the capture
    // path is chosen by the recording mode's ordinal.
    public void startLiveness() {
        if (session == null) {
            connectAndStart();
        } else {
            // Disabling the button and clearing canStart keep a second tap or a resume from
            // restarting capture.
            activity.captureButton.setEnabled(false);
            canStart.set(false);
            activity.setResult(10);
            switch (SdkConfig.getInstance().getSettings().getRecordingMode().ordinal()) {
                // Stream mode: the executor first writes the -2 marker, then counters and frame
                // lists are reset and a timer runs for the recording time with 100 ms ticks, so 5
                // s gives a 5000 ms timer. collectingFrames is set after the clears, so
                // onPreviewFrame queues only into emptied lists.
                case 1:
                    executor.submit(UploadSession.this::sendPreviewFrames);
                    totalFrameCount.set(0);
                    droppedFrameCount.set(0);
                    frameIndexes.clear();
                    previewFrames.clear();
                    jpegFrames.clear();
                    timer = new UploadRetryTimer(this, SdkConfig.getInstance().getSettings().getLivenessRecordingTime() * 1000, 100L);
                    timer.start();
                    capturing.set(true);
                    collectingFrames.set(true);
                    break;
                // Mode 2 records a file in the cache directory through the activity's camera
                // manager instead of streaming frames; the listener keeps the session captured
                // here.
                case 2:
                    final SessionInfo sessionInfo = session;
                    videoRunning.set(true);
                    final RecordingListenerImpl recordingListener = new RecordingListenerImpl(this, sessionInfo);
                    final File outputFile = new File(activity.getCacheDir(), "8959C9A8.mp4");
                    final int recordingSeconds = SdkConfig.getInstance().getSettings().getLivenessRecordingTime();
                    final int recordMillis = recordingSeconds * 1000;
                    CameraPreview recorder = activity.cameraManager;
                    Camera.Parameters parameters = null;
                    try {
                        // A recording already in progress leaves everything unchanged.
                        if (!recorder.recording.get()) {
                            recorder.recordingListener = recordingListener;
                            if (recorder.camera != null) {
                                // Parameters are read before the unlock, and the unlock lets the
                                // media recorder take the camera, which the Android Camera API
                                // requires before recording.
                                parameters = recorder.camera.getParameters();
                                recorder.camera.unlock();
                            }
                            // Runs one millisecond short of the recording time with 500 ms ticks;
                            // a 5 s setting gives 4999 ms.
                            recorder.recordTimer = new LivenessCountdownTimer(recorder, recordMillis - 1L, 500L);
                            try {
                                // The recorder is created and started before the timer starts, and
                                // recording is flagged only after both steps succeed.
                                recorder.videoFile = outputFile;
                                recordingListener.uploadSession.activity.captureButton.setEnabled(false);
                                (recorder.mediaRecorder = recorder.createMediaRecorder(outputFile, parameters)).start();
                                recorder.recordTimer.start();
                                recorder.recording.set(true);
                            } catch (Exception e) {
                                // If starting fails, the camera is locked again, the listener gets
                                // the error and the timer's finish step runs at once instead of
                                // after the countdown.
                                if (recorder.camera != null) {
                                    recorder.camera.lock();
                                }
                                recordingListener.onError(e);
                                recorder.recordTimer.onFinish();
                            }
                        }
                    } catch (Throwable e) {
                        // Any other failure goes to the recorder's error callback.
                        CameraPreview.ErrorListener callback = recorder.callback;
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                    break;
                // Mode 0 runs the same reset and timer as mode 1, with sendVideo writing the first
                // -2 marker.
                case 0:
                    executor.submit(UploadSession.this::sendVideo);
                    totalFrameCount.set(0);
                    droppedFrameCount.set(0);
                    frameIndexes.clear();
                    previewFrames.clear();
                    jpegFrames.clear();
                    timer = new UploadRetryTimer(this, SdkConfig.getInstance().getSettings().getLivenessRecordingTime() * 1000, 100L);
                    timer.start();
                    capturing.set(true);
                    collectingFrames.set(true);
                    break;
                // Any other ordinal sets result 4 and shows the generic error.
                default:
                    activity.setResult(4);
                    runSafely(this::showGenericError);
                    break;
            }
        }
    }

    // Camera callback: a frame is queued only while collectingFrames is set, and the camera's
    // parameters are fetched for each queued frame on the callback thread.
    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (collectingFrames.get()) {
            queueFrame(data, camera.getParameters());
        }
    }

    // Ends the session for good: stopped is set first so later callbacks bail out, then frame
    // collection, the pending call and the timer are stopped. Any failure logs, sets result 4 and
    // finishes the activity.
    public void abort() {
        stopped.set(true);
        collectingFrames.set(false);
        try {
            if (request != null && !request.isCanceled()) {
                request.cancel();
            }
            if (timer != null) {
                timer.cancel();
            }
            capturing.set(false);
            // ExecutorService.shutdown lets queued tasks finish but accepts no new ones, so a
            // fresh executor is created to send the 4013 end code over the channel.
            if (executor != null && !executor.isShutdown()) {
                executor.shutdown();
                executor = Executors.newSingleThreadExecutor();
                executor.submit(UploadSession.this::sendEndMarker);
            }
            activity.dismissConnectionDialogSafely();
            activity.dismissLivenessDialog(null);
        } catch (Throwable t) {
            Log.e("UidSdk", "#27->", t);
            activity.setResult(4);
            activity.finish();
        } finally {
            timer = null;
        }
    }

    // Abandons a capture in progress: only while capturing, it stops collection, sends code 4012
    // on a fresh executor and offers a retry dialog that fetches a new session. Throwables are
    // swallowed, and the timer is cancelled and cleared either way.
    public void cancelRecording() {
        try {
            if (timer != null) {
                timer.cancel();
            }
            if(capturing.get()) {
                collectingFrames.set(false);
                capturing.set(false);
                executor.shutdown();
                executor = Executors.newSingleThreadExecutor();
                executor.submit(UploadSession.this::sendCaptureFailure);
                activity.dismissConnectionDialogSafely();
                activity.showRetryDialog("\u062a\u0635\u0648\u06cc\u0631\u0628\u0631\u062f\u0627\u0631\u06cc \u0628\u0627 \u0645\u0634\u06a9\u0644 \u0645\u0648\u0627\u062c\u0647 \u0634\u062f. \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                        UploadSession.this::connectAndStart);
            }
        } catch (Throwable e) {
        } finally {
            timer = null;
        }
    }

    // Reverses only abort's stopped flag, so connectAndStart and onResume work again; everything
    // else abort changed stays as it is.
    public void unpause() {
        stopped.set(false);
    }

    public void connectAndStart() {
        if (stopped.get()) {
            // App is closing
            return;
        }
        if (!connecting.get()) {
            connecting.set(true);
            runSafely(UploadSession.this::connect);
        }
    }

    // Fetches a new session over HTTP while the button is disabled and the connecting dialog is
    // shown.
    public final void connect() {
        activity.captureButton.setEnabled(false);
        activity.showConnectionDialog(Common.ConnectionDialogType.CONNECTING);
        request = UidApiClient.createClient().create(ApiService.class).newLivenessCall();
        request.enqueue(new ApiResponseCallback<SessionInfo>() {
            @Override
            public void onComplete() {
                connecting.set(false);
            }

            @Override
            public void onResult(ApiResponse<String> sessionInfoApiResponse) {
                activity.dismissConnectionDialogSafely();
                setResultFromResponse(UploadSession.this, sessionInfoApiResponse);
                activity.showErrorDialog(sessionInfoApiResponse.message,
                        "\u0628\u0627\u0632\u06af\u0634\u062a");
            }

            @Override
            public void onDataReceived(final SessionInfo sessionInfo) {
                runSafely(() -> onSessionReady(sessionInfo));
            }

            // Stores the session and marks it connected. Modes 0 and 1 then open the WebSocket to
            // the session's socketUrl; mode 2 needs no socket and re-enables capture after a 1 s
            // delay with the connected dialog shown. Other ordinals do nothing further.
            public final void onSessionReady(SessionInfo sessionInfo) {
                activity.timerText.setText(TextHelper.localize("شروع"));
                session = sessionInfo;
                connected.set(true);
                // Only when the tutorial was already dismissed; otherwise resumeAfterPause sets
                // canStart.
                if (!initialized.get()) {
                    canStart.set(true);
                }
                switch (SdkConfig.getInstance().getSettings().getRecordingMode().ordinal()) {
                    case 0:
                    case 1:
                        connect(sessionInfo.socketUrl);
                        break;
                    case 2:
                        activity.showConnectionDialog(Common.ConnectionDialogType.CONNECTED);
                        mainHandler.postDelayed(this::resumeCamera, 1000L);
                        break;
                }
            }

            // Runs on mainHandler after the delay set in onSessionReady.
            public final void resumeCamera() {
                activity.dismissConnectionDialogSafely();
                activity.captureButton.setEnabled(true);
                activity.startCamera();
            }

            @Override
            public void onError(Throwable t) {
                activity.dismissConnectionDialogSafely();
                handleFailure(UploadSession.this, t);
            }
        });
    }

    // Opens the session WebSocket with timeouts from the settings. A negative value falls back to
    // 300 s read, 30 s connect and 120 s write, and zero passes through, which OkHttp treats as no
    // timeout. Socket events go to a StateCallback for this session, and the ChannelSession
    // wrapping the socket becomes channel.
    private void connect(String wsAddress) {
        String url = wsAddress;
        OkHttpClient.Builder logBuilder = new OkHttpClient.Builder();
        int timeout = SdkConfig.getInstance().getSettings().getSocketTimeOut().readSeconds;
        logBuilder.readTimeout(timeout < 0 ? 300 : timeout, TimeUnit.SECONDS);
        int connectTimeout = SdkConfig.getInstance().getSettings().getSocketTimeOut().connectSeconds;
        logBuilder.connectTimeout(connectTimeout < 0 ? 30 : connectTimeout, TimeUnit.SECONDS);
        int writeTimeout = SdkConfig.getInstance().getSettings().getSocketTimeOut().writeSeconds;
        logBuilder.writeTimeout(writeTimeout < 0 ? 120 : writeTimeout, TimeUnit.SECONDS);
        OkHttpClient client = logBuilder.build();

        Request.Builder request = new Request.Builder();
        // A null socketUrl throws here before any request is built; reached through runSafely,
        // that becomes the generic error.
        if (url == null) {
            throw new NullPointerException("url == null");
        }
        // ws: and wss: are rewritten to http: and https:, case-insensitively, before
        // the request parses the URL. Any other scheme is parsed as given.
        if (url.regionMatches(true, 0, "ws:", 0, 3)) {
            url = "http:" + url.substring(3);
        } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
            url = "https:" + url.substring(4);
        }
        request.url(url);
        // Access token
        request.header("Authorization", "Bearer " + SdkConfig.getInstance().getAccessToken());

        channel = new ChannelSession(client.newWebSocket(request.build(), new StateCallback(UploadSession.this)));
    }

    // Runs the identify call with its own timeouts while the identify dialog is shown. A missing
    // identify timeout is filled with 60, 60, 60 in the shared settings, so later calls reuse that
    // object.
    public final void startIdentify() {
        activity.showLivenessDialog(Common.LivenessDialogType.IDENTIFY,
                "\u062f\u0631 \u062d\u0627\u0644 \u062a\u0637\u0628\u06cc\u0642 \u0686\u0647\u0631\u0647", null, null);
        final TimeOutConfig timeOut = SdkConfig.getInstance().getSettings().getHttpTimeOutConfig();
        if (timeOut.identifyTimeOut == null) {
            timeOut.identifyTimeOut = new TimeOut(60, 60, 60);
        }
        final TimeOut identifyTimeout = timeOut.identifyTimeOut;
        request = UidApiClient.buildClient(identifyTimeout.connectTimeout(),
                identifyTimeout.readTimeout(),
                identifyTimeout.writeTimeout()).create(ApiService.class).newIdentifyCall();
        request.enqueue(new ApiResponseCallback<String>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onResult(ApiResponse<String> apiResponse) {
                setResultFromResponse(UploadSession.this, apiResponse);
                // Status 406 overrides the mapped result with 11 and offers a retry that starts a
                // whole new session; any other status closes the dialog, then shows the server
                // message.
                if (apiResponse.status == 406) {
                    activity.setResult(11);
                    activity.showLivenessDialog(Common.LivenessDialogType.ERROR,
                            apiResponse.message, "\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f", this::retryIdentify);
                } else {
                    activity.dismissLivenessDialog(() -> showServerMessage(apiResponse)
                    );
                }
            }

            public final void showServerMessage(ApiResponse<String> apiResponse) {
                activity.showErrorDialog(apiResponse.message, "\u0628\u0627\u0632\u06af\u0634\u062a");
            }

            @Override
            public void onError(final Throwable t) {
                activity.dismissLivenessDialog(() -> handleFailure(t)
                );
            }

            private void handleFailure(Throwable t) {
                UploadSession.handleFailure(UploadSession.this, t);
            }

            @Override
            public void onDataReceived(final String response) {
                activity.showLivenessDialog(Common.LivenessDialogType.SUCCESSFUL_IDENTIFY, response,
                        "\u067e\u0627\u06cc\u0627\u0646", this::finishIdentify);
            }

            private void retryIdentify() {
                connectAndStart();
                activity.dismissLivenessDialog(null);
            }

            public final void finishIdentify() {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        });
    }

    // Sending is queued on the executor, behind any frame appends already waiting there.
    private void checkFramesAsync() {
        executor.submit(this::sendFramesIfCollecting);
    }

    public final void sendFramesIfCollecting() {
        try {
            boolean ready;
            synchronized (this) {
                ready = framesReady.get();
            }
            // Frames are sent only once framesReady is set. Any exception, including an
            // IOException from sendFrames, sets result 4 and shows the generic error.
            if (ready) {
                sendFrames();
            }
        } catch (Throwable t) {
            Log.e("UidSdk", "#21->", t);
            // The failure path moves to the UI thread, since this method runs on the executor and
            // dialogs must be shown from the UI thread.
            activity.runOnUiThread(() -> {
                activity.setResult(4);
                runSafely(this::showGenericError);
            });
        }
    }

    // Drops the initial skip, divides by the skip coefficient and rounds. Example: 40 valid
    // frames, initial skip 10 and coefficient 5 give round(30 / 5) = 6, which passes a minimum of
    // 5.
    public final boolean hasEnoughValidFrames() {
        int minFrames = SdkConfig.getInstance().getSettings().getInitialSkip();
        int faceDetectionDelay = SdkConfig.getInstance().getSettings().getCoefficientSkip();
        int minimumRequiredFrames = SdkConfig.getInstance().getSettings().minimumSkip;
        float usableFrames = (float) this.validFrameCount.get() - minFrames;
        int recordedFrames = Math.round(usableFrames
                / faceDetectionDelay);
        return recordedFrames >= minimumRequiredFrames;
    }

    // Same rule as hasEnoughValidFrames, but it counts the stored preview buffers instead of valid
    // frames.
    public static boolean hasEnoughPreviewFrames(UploadSession session) {
        float previewCount = session.previewFrames.size();
        int minFrames = SdkConfig.getInstance().getSettings().getInitialSkip();
        int faceDetectionDelay = SdkConfig.getInstance().getSettings().getCoefficientSkip();
        int minimumRequiredFrames = SdkConfig.getInstance().getSettings().minimumSkip;
        int recordedFrames = Math.round((previewCount - minFrames)
                / faceDetectionDelay);
        return recordedFrames >= minimumRequiredFrames;
    }

    // The failure rate is a rounded percentage: 50 total and 40 valid give 20. Above the last
    // strategy's threshold the channel gets code 4014; otherwise, with enough valid frames, a
    // delayed send is scheduled. The strategies list must not be empty, since its last entry is
    // always read.
    public static void checkLivenessScore(UploadSession session) {
        List<FailureStrategy> strategies = SdkConfig.getInstance().getSettings().getFailureStrategies();
        float validFrames = session.validFrameCount.get();
        int failureRate
                = Math.round((session.totalFrameCount.get() - validFrames) / session.totalFrameCount.get() * 100.0F);
        // The last strategy is to stop the call forcibly when failure rate is too high
        FailureStrategy lastStrategy = strategies.get(strategies.size() - 1);
        if (failureRate > lastStrategy.threshold) {
            session.channel.sendCode(4014,
                    "\u0633\u0627\u0645\u0627\u0646\u0647 \u0628\u0627 \u0645\u0634\u06a9\u0644 \u0645\u0648\u0627\u062c\u0647 \u0634\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627 \u0644\u062d\u0638\u0627\u062a\u06cc \u062f\u06cc\u06af\u0631 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.");
        } else if (session.hasEnoughValidFrames()) {
            // The first strategy whose threshold covers the failure rate decides the delay
            for (FailureStrategy strategy : strategies) {
                int failureThreshold = strategy.threshold;
                int delay = strategy.delaySeconds;
                // Negative delays count as zero.
                if (delay < 0) {
                    delay = 0;
                }
                // This branch runs only when failureRate is at most the last threshold, so the
                // loop always finds a match, at the latest the last strategy. With thresholds 10,
                // 30 and 60, a rate of 20 picks the second one.
                if (failureRate <= failureThreshold) {
                    session.scheduleRetry(delay);
                    break;
                }
            }
        }
    }

    // Posts to mainHandler after delaySeconds, so 3 gives 3000 ms, then checkFramesAsync moves the
    // send onto the executor. Exceptions from posting are ignored.
    public final void scheduleRetry(final int delaySeconds) {
        try {
            mainHandler.postDelayed(() -> checkFramesAsync(), delaySeconds * 1000);
        } catch (Throwable ignored) {
        }
    }

    // Writes a 4-byte big-endian -2 as a binary message when streaming starts; an IOException is
    // only logged.
    public final void sendPreviewFrames()  {
        Buffer message = new Buffer();
        message.writeInt(-2);
        try {
            channel.writeBuffer(message);
        } catch (IOException unexpected) {
            Log.e("UidSdk", "#17->", unexpected);
        }
    }

    // Same -2 marker write as sendPreviewFrames, used by mode 0, with its own log tag.
    public final void sendVideo()  {
        Buffer message = new Buffer();
        message.writeInt(-2);
        try {
            channel.writeBuffer(message);
        } catch (IOException unexpected) {
            Log.e("UidSdk", "#18->", unexpected);
        }
    }

    // NV21, YUY2 and NV16 preview frames are converted to RGB, rotated and stored as JPEG
    public static void convertToJpeg(UploadSession session, byte[] data, Camera.Parameters parameters) {
        // Any other preview format is skipped, leaving jpegFrames unchanged.
        int previewFormat = parameters.getPreviewFormat();
        if (previewFormat == 17 || previewFormat == 20 || previewFormat == 16) {
            RenderScript script = RenderScript.create(session.activity);
            int width = parameters.getPreviewSize().width;
            int height = parameters.getPreviewSize().height;
            System.currentTimeMillis();
            // The input is a one-dimensional byte allocation holding the raw frame; the output is
            // RGBA sized to the preview.
            Allocation input = Allocation.createTyped(script,
                    new Type.Builder(script, Element.U8(script)).setX(data.length).create(), 1);
            input.copyFrom(data);
            Type.Builder builder = new Type.Builder(script, Element.RGBA_8888(script));
            builder.setX(width);
            builder.setY(height);
            Allocation output = Allocation.createTyped(script, builder.create());
            ScriptIntrinsicYuvToRGB yuvToRgb = ScriptIntrinsicYuvToRGB.create(script, Element.RGBA_8888(script));
            yuvToRgb.setInput(input);
            yuvToRgb.forEach(output);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            output.copyTo(bitmap);
            // The conversion context is destroyed before a second context is created for the
            // rotation.
            script.destroy();
            RenderScript rotateScript = RenderScript.create(session.activity);
            RotateScript rotate = new RotateScript(rotateScript);
            int bitmapWidth = bitmap.getWidth();
            synchronized (rotate) {
                rotate.setVar(1, bitmapWidth);
            }
            int bitmapHeight = bitmap.getHeight();
            synchronized (rotate) {
                rotate.setVar(2, bitmapHeight);
            }
            Allocation source = Allocation.createFromBitmap(rotateScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
                    1);
            bitmap.recycle();
            synchronized (rotate) {
                rotate.setVar(0, source);
            }
            int rotatedHeight = bitmap.getWidth();
            // The target swaps the sides, so a 640 by 480 preview yields a 480 by 640 image.
            Bitmap rotated = Bitmap.createBitmap(bitmap.getHeight(), rotatedHeight, bitmap.getConfig());
            Allocation target = Allocation.createFromBitmap(rotateScript, rotated, Allocation.MipmapControl.MIPMAP_NONE,
                    1);
            rotate.rotate(target, target);
            target.copyTo(rotated);
            rotateScript.destroy();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Encoded at JPEG quality 100 and appended in conversion order.
            rotated.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            session.jpegFrames.add(stream.toByteArray());
        }
    }

    // Moves the append off the camera callback thread onto the executor.
    public final void queueFrame(final byte[] frame, final Camera.Parameters parameters) {
        executor.submit(() -> addFrame(parameters, frame));
    }

    // Keeps the parameters of the first frame only while the field is unset; later frames'
    // parameters are ignored.
    private void addFrame(Camera.Parameters parameters, byte[] data) {
        if (previewParameters == null) {
            previewParameters = parameters;
        }
        this.previewFrames.add(data);
    }

    // Picks evenly spaced frame positions from the initial skip. Example: initial skip 10,
    // coefficient 5 and 40 valid frames give a step of round(30 / 5) = 6, so positions 10, 16, 22,
    // 28 and 34 are stored one-based as 11, 17, 23, 29 and 35.
    public final void sendFrames()
            throws IOException {
        frameIndexes.clear();
        int frame = SdkConfig.getInstance().getSettings().getInitialSkip();
        int frameStep = SdkConfig.getInstance().getSettings().getCoefficientSkip();
        float validFrames = validFrameCount.get();
        int step = Math.round((validFrames - frame) / frameStep);
        for (; frame < validFrames; frame += step) {
            frameIndexes.add(frame + 1);
        }
        final String payload = new Gson().toJson(java.util.Collections.singletonMap("frames", frameIndexes));
        ChannelSession c = channel;
        // The four writes go out on one channel in this fixed order: the opcode -1 buffer, the
        // JSON index list, the opcode -3 buffer, then the text "done". An IOException from a
        // buffer write stops the sequence part way, and sendFramesIfCollecting reports it.
        Buffer startMessage = new Buffer();
        startMessage.writeInt(-1);
        c.writeBuffer(startMessage);
        c.sendMessage(payload);
        Buffer endMessage = new Buffer();
        endMessage.writeInt(-3);
        c.writeBuffer(endMessage);
        c.sendMessage("done");
    }

    // Sends code 4013 with no reason; abort queues it on its fresh executor.
    private void sendEndMarker() {
        channel.sendCode(4013, null);
    }

    // Sends code 4012 with the same message cancelRecording shows in its retry dialog.
    private void sendCaptureFailure() {
        channel.sendCode(4012,
                "\u062a\u0635\u0648\u06cc\u0631\u0628\u0631\u062f\u0627\u0631\u06cc \u0628\u0627 \u0645\u0634\u06a9\u0644 \u0645\u0648\u0627\u062c\u0647 \u0634\u062f. \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.");
    }

    // Runs startIdentify on the calling thread through runSafely, unless the session is stopped.
    public final void startIdentifyAsync() {
        if (!stopped.get()) {
            runSafely(UploadSession.this::startIdentify);
        }
    }

    // Code 4013 is the one sendEndMarker sends, and it is dropped without a dialog; other codes
    // run handleError on the UI thread unless the session is stopped.
    public final void onServerError(final int code, final String reason) {
        if (code != 4013) {
            if (!stopped.get()) {
                activity.runOnUiThread(() -> handleError(code, reason)
                );
            }
        }
    }

    // Runs the liveness check unless stopped; called after a successful upload and for server code
    // 4000.
    public final void retryLiveness() {
        if (!stopped.get()) {
            runSafely(this::startLivenessCheck);
        }
    }

    public final void uploadVideoAsync(String uploadKey, File file) {
        if (!stopped.get()) {
            runSafely(() -> uploadVideo(file, uploadKey));
        }
    }

    public final void uploadVideo(File file, String uploadKey) {
        MediaType contentType = MediaType.parse("image/*");
        if (file == null) {
            throw new NullPointerException("content == null");
        }
        okhttp3.RequestBody body = okhttp3.RequestBody.create(contentType, file);
        String name = file.getName();
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", name, body);
        activity.showLivenessDialog(Common.LivenessDialogType.UPLOAD,
                "\u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u0648\u06cc\u062f\u06cc\u0648...",
                null, null);
        request = UidApiClient.createClient().create(ApiService.class).uploadVideo(uploadKey, part);
        request.enqueue(new ApiResponseCallback<Object>() {
            @Override
            public void onResult(ApiResponse<String> apiResponse) {
                setResultFromResponse(UploadSession.this, apiResponse);
                activity.dismissLivenessDialog(() -> showServerMessage(apiResponse));
            }

            public final void showServerMessage(ApiResponse<String> apiResponse) {
                activity.showErrorDialog(apiResponse.message, "\u0628\u0627\u0632\u06af\u0634\u062a");
            }

            @Override
            public void onError(final Throwable t) {
                activity.dismissLivenessDialog(() -> handleFailure(t));
            }

            @Override
            public void onDataReceived(Object response) {
                retryLiveness();
            }

            public final void handleFailure(Throwable t) {
                UploadSession.handleFailure(UploadSession.this, t);
            }

            @Override
            public void onComplete() {
                try {
                    // deleteOnExit only marks the file for removal when the VM exits; it is not
                    // deleted here.
                    file.deleteOnExit();
                } catch (Throwable ignored) {
                }
            }
        });
    }

    // Runs the task on the calling thread; any Throwable is logged, result 4 is set and the
    // generic error is shown, and if the dialog itself fails the activity finishes.
    public void runSafely(Runnable runnable) {
        try {
            runnable.run();
        } catch (Throwable t) {
            Log.e("UidSdk", "#19->", t);
            activity.setResult(4);
            try {
                activity.showErrorDialog("\u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0627 \u0645\u0634\u06a9\u0644 \u062c\u0632\u0626\u06cc \u0645\u0648\u0627\u062c\u0647 \u0634\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                        "\u0628\u0627\u0632\u06af\u0634\u062a");
            } catch (Throwable dialogError) {
                Log.e("UidSdk", "#20->", dialogError);
                activity.finish();
            }
        }
    }

    // Maps the HTTP status to a result: 409 gives 7, 429 gives 8, 417 gives 10, and every other
    // status, 500 included, gives 4. A null activity leaves the result unchanged.
    public static void setResultFromResponse(UploadSession session, ApiResponse response) {
        Activity activity = session.activity;
        if (activity != null) {
            int code = response.status;
            activity.setResult(code == 409 ? 7 : code == 429 ? 8 : code == 500 || code != 417 ? 4 : 10);
        }
    }

    // An IOException picks one of two messages by network availability and leaves the result code
    // unchanged; any other Throwable is logged and sets result 4 with the generic error.
    public static void handleFailure(UploadSession session, Throwable t) {
        if (t instanceof IOException) {
            boolean networkAvailable = MiscUtils.isNetworkAvailable(session.activity);
            session.activity.showErrorDialog(networkAvailable
                    ? "\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0627\u0645\u0627\u0646\u0647 \u0628\u0627 \u0645\u0634\u06a9\u0644 \u0645\u0648\u0627\u062c\u0647 \u0634\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627 \u0644\u062d\u0638\u0627\u062a\u06cc \u062f\u06cc\u06af\u0631 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f."
                    : "\u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0627 \u0645\u0634\u06a9\u0644 \u0645\u0648\u0627\u062c\u0647 \u0634\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u0648 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                    "\u0628\u0627\u0632\u06af\u0634\u062a");
        } else {
            Log.e("UidSdk", "#46->", t);
            session.activity.setResult(4);
            session.activity.showErrorDialog("\u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0627 \u0645\u0634\u06a9\u0644 \u062c\u0632\u0626\u06cc \u0645\u0648\u0627\u062c\u0647 \u0634\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                    "\u0628\u0627\u0632\u06af\u0634\u062a");
        }
    }

    // Runs the liveness check call with its own timeouts, a missing one defaulting to 60, 60, 60
    // stored in the shared settings. Status 417 keeps result 10 and offers a retry that fetches a
    // new session; success shows the response, and its button moves on to startIdentifyAsync.
    public final void startLivenessCheck() {
        activity.showLivenessDialog(Common.LivenessDialogType.CHECK_LIVENESS,
                "\u062f\u0631 \u062d\u0627\u0644 \u067e\u0631\u062f\u0627\u0632\u0634...", null, null);
        final TimeOutConfig timeOut = SdkConfig.getInstance().getSettings().getHttpTimeOutConfig();
        if (timeOut.livenessTimeOut == null) {
            timeOut.livenessTimeOut = new TimeOut(60, 60, 60);
        }
        final TimeOut livenessTimeout = timeOut.livenessTimeOut;
        request = UidApiClient.buildClient(livenessTimeout.connectTimeout(),
                livenessTimeout.readTimeout(),
                livenessTimeout.writeTimeout()).create(ApiService.class).newCall();

        request.enqueue(new ApiResponseCallback<String>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onResult(ApiResponse<String> apiResponse) {
                setResultFromResponse(UploadSession.this, apiResponse);
                if (apiResponse.status == 417) {
                    activity.showLivenessDialog(Common.LivenessDialogType.ERROR,
                            apiResponse.message, "\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f", this::retryConnection);
                } else {
                    activity.dismissLivenessDialog(() -> showServerMessage(apiResponse)
                    );
                }
            }

            public final void showServerMessage(ApiResponse<String> apiResponse) {
                activity.showErrorDialog(apiResponse.message, "\u0628\u0627\u0632\u06af\u0634\u062a");
            }

            @Override
            public void onError(final Throwable t) {
                activity.dismissLivenessDialog(() -> handleFailure(t)
                );
            }

            private void handleFailure(Throwable t) {
                UploadSession.handleFailure(UploadSession.this, t);
            }

            @Override
            public void onDataReceived(String response) {
                activity.showLivenessDialog(Common.LivenessDialogType.SUCCESSFUL_LIVENESS, response,
                        "\u0627\u062f\u0627\u0645\u0647", this::continueToIdentify);
            }

            private void retryConnection() {
                connectAndStart();
                activity.dismissLivenessDialog(null);
            }

            private void continueToIdentify() {
                startIdentifyAsync();
            }
        });

    }

    // Code 4000 retries the liveness check and returns before anything else. Otherwise the
    // liveness dialog is closed and some codes set a result: 1011, 4005 and 4007 give 4, 4011
    // gives 2, 4409 gives 7 and 4429 gives 8, while other codes keep the current result.
    public final void handleError(int code, String reason) {
        if (code == 4000) {
            retryLiveness();
            return;
        }
        activity.dismissLivenessDialog(null);
        if (code == 1011 || code == 4005 || code == 4007) {
            activity.setResult(4);
        } else if (code == 4011) {
            activity.setResult(2);
        } else if (code == 4409) {
            activity.setResult(7);
        } else if (code == 4429) {
            activity.setResult(8);
        }
        switch (code) {
            case 1011:
                activity.dismissConnectionDialogSafely();
                activity.showErrorDialog("\u0633\u0627\u0645\u0627\u0646\u0647 \u0628\u0627 \u0645\u0634\u06a9\u0644 \u0645\u0648\u0627\u062c\u0647 \u0634\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627 \u0644\u062d\u0638\u0627\u062a\u06cc \u062f\u06cc\u06af\u0631 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                        "\u0628\u0627\u0632\u06af\u0634\u062a\u200c");
                return;
            case 4003:
                activity.dismissConnectionDialogSafely();
                // getAndIncrement returns the old count, so the first three 4003 replies show the
                // retry dialog and the fourth shows the final error.
                if (permissionRetries.getAndIncrement() >= 3) {
                    activity.showErrorDialog("\u062f\u0633\u062a\u0631\u0633\u06cc \u063a\u06cc\u0631 \u0645\u062c\u0627\u0632",
                            "\u0628\u0627\u0632\u06af\u0634\u062a");
                    return;
                }
                activity.showRetryDialog("\u062f\u0633\u062a\u0631\u0633\u06cc \u063a\u06cc\u0631 \u0645\u062c\u0627\u0632", this::connectAndStart);
                return;
            case 4005:
            case 4014:
            case 4400:
            case 4409:
            case 4429:
                // These codes show the server's own reason text.
                activity.dismissConnectionDialogSafely();
                activity.showErrorDialog(reason, "\u0628\u0627\u0632\u06af\u0634\u062a\u200c");
                return;
            case 4007:
                activity.dismissConnectionDialogSafely();
                activity.showErrorDialog("\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0646\u0627\u0645\u0639\u062a\u0628\u0631",
                        "\u0628\u0627\u0632\u06af\u0634\u062a\u200c");
                return;
            case 4010:
                activity.dismissConnectionDialogSafely();
                activity.showRetryDialog("\u0645\u062d\u06cc\u0637 \u062a\u0635\u0648\u06cc\u0631\u0628\u0631\u062f\u0627\u0631\u06cc \u062a\u0627\u0631\u06cc\u06a9 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627 \u062f\u0631 \u0645\u062d\u06cc\u0637\u06cc \u0628\u0627 \u0646\u0648\u0631 \u0628\u06cc\u0634\u062a\u0631\u060c \u062a\u0635\u0648\u06cc\u0631\u0628\u0631\u062f\u0627\u0631\u06cc \u06a9\u0646\u06cc\u062f.",
                        this::connectAndStart);
                return;
            case 4011:
                activity.dismissConnectionDialogSafely();
                activity.showErrorDialog("\u062f\u0648\u0631\u0628\u06cc\u0646 \u062f\u0633\u062a\u06af\u0627\u0647 \u0634\u0645\u0627\u060c \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0646\u0645\u06cc\u200c\u0634\u0648\u062f.\n\u0644\u0637\u0641\u0627 \u0628\u0627 \u062f\u0633\u062a\u06af\u0627\u0647 \u062f\u06cc\u06af\u0631\u06cc \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u062e\u0648\u062f \u0631\u0627 \u062b\u0628\u062a \u06a9\u0646\u06cc\u062f.",
                        "\u0628\u0627\u0632\u06af\u0634\u062a");
                return;
            // 4012 is the code cancelRecording sends, so only the liveness dialog closed above is
            // affected.
            case 4012:
                return;
            // Any unlisted code shows the connection-error dialog and keeps the current result.
            default:
                activity.showConnectionDialog(Common.ConnectionDialogType.CONNECTION_ERROR);
        }
    }
}

/*
 * Hosts the liveness capture screen. It owns the camera preview, the capture button, the timer
 * text and several dialogs. An UploadSession presenter, created in onCreate, drives the flow and
 * reaches back into the activity through its activity field. Camera permission is checked on each
 * resume with two flags, so a request made from onResume is not repeated when its result arrives;
 * once the permission is held, presenter.onResume continues. The errorShown flag makes the first
 * error dialog final: after it no tutorial, connection, liveness, retry or further error dialog
 * appears, and dismissing it finishes the activity. Many failure paths log, set result code 4 and
 * then either show that error dialog or finish.
 */
package ir.raldero.mobile.android.sdk.view;

import app.sdk.core.ui.base.view.BaseActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.bumptech.glide.Glide;
import com.google.sgom2.MiscUtils;
import com.google.sgom2.CameraException;
import com.google.sgom2.CameraPreview;
import com.google.sdkcore.LivenessDialogHelper;
import com.google.sdkcore.RecordingListener;
import com.google.sgom2.RecordingListenerImpl;
import com.google.sdkcore.TextHelper;
import com.google.sgom2.SdkConfig;
import com.google.sgom2.UploadSession;

import ir.raldero.mobile.android.sdk.R;
import ir.raldero.mobile.android.sdk.common.Common;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UidLivenessActivity extends BaseActivity {
    private static final int PERMISSIONS_REQUEST_CODE = 1234;
    private static final String TAG = "UidSdk";
    public View bottomFillView;
    public SurfaceView cameraView;
    public View captureButton;
    public CameraPreview cameraManager;
    public ConstraintLayout rootLayout;
    public TextView timerText;
    public View shadowView;
    public LivenessDialogHelper livenessDialog;
    public Dialog connectionDialog;
    public Dialog tutorialDialog;
    /**
     * Cleared when a permission result arrives, and set again at the end of each API 23+ onResume
     * and by openAppSettings. onResume only issues a new permission request while this flag is
     * true.
     */
    public AtomicBoolean shouldRequestPermission = new AtomicBoolean(true);
    /**
     * Set when a permission result arrives, so the next onResume takes the request branch even if
     * the permission is now granted. There the cleared shouldRequestPermission blocks a second
     * request, and presenter.onResume is not called a second time. Reset at the end of that
     * onResume.
     */
    public AtomicBoolean permissionResultReceived = new AtomicBoolean(false);
    /**
     * Set once by showErrorDialog and never cleared in this class. The tutorial, connection,
     * error, liveness and retry dialogs all return early once it is set.
     */
    public AtomicBoolean errorShown = new AtomicBoolean(false);
    public final String[] cameraPermissions = {"android.permission.CAMERA"};
    /**
     * Created at the end of onCreate and used by the lifecycle callbacks, the dialog handlers and
     * the runSafely-based helpers.
     */
    public UploadSession presenter;

    @Override
    public Context asContext() {
        return this;
    }

    /**
     * Dismisses without clearing the field, so showConnectionDialog later reuses the same Dialog
     * instance.
     */
    private void dismissConnectionDialog() {
        if (this.connectionDialog != null) {
            this.connectionDialog.dismiss();
        }
    }

    /**
     * Unlike the connection dialog, the field is cleared here, so the next showTutorialDialog
     * builds a fresh dialog.
     */
    private void dismissTutorialDialog() {
        if (this.tutorialDialog != null) {
            this.tutorialDialog.dismiss();
        }
        this.tutorialDialog = null;
    }

    private void onCaptureClicked(View view) {
        this.presenter.startLiveness();
    }

    /**
     * Runs on layout changes of the camera view; the position arguments are ignored. The view is
     * pinned to the parent's top and bottom (ConstraintSet TOP=3, BOTTOM=4, parent=0) with
     * vertical bias 0, so it sits at the top. bottomFillView then stretches from the camera view's
     * bottom edge to the parent's bottom, filling the space below the preview.
     */
    private void adjustPreviewLayout(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        try {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(this.rootLayout);
            constraintSet.connect(view.getId(), 3, 0, 3);
            constraintSet.connect(view.getId(), 4, 0, 4);
            constraintSet.connect(this.bottomFillView.getId(), 3, this.cameraView.getId(), 4);
            constraintSet.connect(this.bottomFillView.getId(), 4, 0, 4);
            constraintSet.setVerticalBias(view.getId(), 0.0f);
            constraintSet.applyTo(this.rootLayout);
        } catch (Throwable th) {
        }
    }

    private Context getContext() {
        return this;
    }

    private void finishOnDismiss(DialogInterface dialogInterface) {
        finish();
    }

    private void onRetryCardClicked(View view) {
        this.presenter.connectAndStart();
    }

    /**
     * Runs on any dismissal of the tutorial dialog. It hides the shadow view shown with the dialog
     * and clears the field so a later call rebuilds the dialog.
     */
    private void onTutorialDismissed(DialogInterface dialogInterface) {
        this.shadowView.setVisibility(8);
        this.tutorialDialog = null;
    }

    private void onOkClicked(View view) {
        this.presenter.resumeAfterPause();
    }

    private void onBackButtonClicked(View view) {
        this.presenter.resumeAfterPause();
    }

    /**
     * Opens this app's system details screen so the camera permission can be granted there.
     * shouldRequestPermission is re-armed whether or not the launch fails, so the next onResume
     * may ask again if the permission is still missing.
     */
    public final void openAppSettings(DialogInterface dialogInterface, int i) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse("package:" + getPackageName()));
            intent.addFlags(268435456);
            intent.addFlags(1073741824);
            intent.addFlags(8388608);
            startActivity(intent);
        } catch (Throwable th) {
            Log.e(TAG, "#7->", th);
            setResult(4);
            showErrorDialog("برنامه با مشکل جزئی مواجه شده است. لطفا دوباره تلاش کنید.", "بازگشت");
        }
        this.shouldRequestPermission.set(true);
    }

    /**
     * Negative button of the permission rationale: sets result code 3, closes the dialog and
     * finishes the activity.
     */
    public final void onPermissionDenied(DialogInterface dialogInterface, int i) {
        setResult(3);
        dialogInterface.dismiss();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the presenter reports capturing. Otherwise it releases the
        // camera if the video flow is running, and finishes only when it is not.
        // super.onBackPressed is never called, so default back handling does not run.
        UploadSession presenter = this.presenter;
        if (!presenter.capturing.get()) {
            if (presenter.videoRunning.get()) {
                presenter.activity.releaseCamera();
            } else {
                presenter.activity.finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Set before anything else, so this code is the result if the activity closes without a
        // later setResult.
        setResult(10);
        super.onCreate(bundle);
        try {
            setContentView(R.layout.uid_activity_uid_liveness);
            if (this.tutorialDialog != null) {
                this.tutorialDialog.setCancelable(true);
            }
            this.cameraView = (SurfaceView) findViewById(R.id.cameraView);
            this.captureButton = findViewById(R.id.btnCapture);
            this.timerText = (TextView) findViewById(R.id.txtTimer);
            this.rootLayout = (ConstraintLayout) findViewById(R.id.rootLayout);
            this.bottomFillView = findViewById(R.id.bottomFillView);
            this.shadowView = findViewById(R.id.shadow);
            // Starts disabled; its click handler is only attached later, in startCamera.
            this.captureButton.setEnabled(false);
            this.cameraView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
                    UidLivenessActivity.this.adjustPreviewLayout(view, i, i2, i3, i4, i5, i6, i7, i8);
                }
            });
            this.timerText.setText(TextHelper.localize("شروع"));
            // The presenter receives this activity, and it is created only after every view field
            // is bound.
            this.presenter = new UploadSession(this);
        } catch (Throwable th) {
            Log.e(TAG, "#5->", th);
            dismissConnectionDialogSafely();
            setResult(4);
            showErrorDialog("برنامه با مشکل جزئی مواجه شده است. لطفا دوباره تلاش کنید.", "بازگشت");
        }
    }

    @Override
    public void onLivenessCancelled() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter's recording is cancelled before the camera and any running recorder are
        // released.
        this.presenter.cancelRecording();
        releaseCamera();
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        this.shouldRequestPermission.set(false);
        this.permissionResultReceived.set(true);
        // An empty result array or a non-granted first entry counts as denial: the connection
        // dialog is dismissed and the settings rationale shown. On grant the presenter resumes
        // here, and the onResume that follows skips it because permissionResultReceived is set.
        if (iArr.length <= 0 || iArr[0] != 0) {
            dismissConnectionDialogSafely();
            showCameraPermissionRationale();
        } else {
            this.presenter.onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runtime permissions exist only from API 23, so older devices go straight to
        // presenter.onResume.
        if (Build.VERSION.SDK_INT >= 23) {
            // Trace: first resume without permission sends a request and the flags reset to (true,
            // false). The result sets them to (false, true). The next resume enters this branch
            // because of the received flag but does not request again, and the flags return to
            // (true, false). With the permission held and no pending result, the presenter
            // resumes.
            if (checkSelfPermission(this.cameraPermissions[0]) != 0 || this.permissionResultReceived.get()) {
                if (this.shouldRequestPermission.get()) {
                    requestPermissions(this.cameraPermissions, PERMISSIONS_REQUEST_CODE);
                }
            } else {
                this.presenter.onResume();
            }
            this.shouldRequestPermission.set(true);
            this.permissionResultReceived.set(false);
            return;
        }
        this.presenter.onResume();
    }

    @Override
    public void setResultCode(int i) {
        setResult(i);
    }

    @Override
    public void showCameraPermissionRationale() {
        // Non-cancelable, so the user must choose: the first button opens app settings, the second
        // finishes with result code 3.
        new AlertDialog.Builder(this).setMessage("برای شروع احراز هویت نیاز به دسترسی دوربین می\u200cباشد").setCancelable(false).setPositiveButton("تنظیمات", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                UidLivenessActivity.this.openAppSettings(dialogInterface, i);
            }
        }).setNegativeButton("بازگشت", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                UidLivenessActivity.this.onPermissionDenied(dialogInterface, i);
            }
        }).show();
    }

    /**
     * Key code 4 is the back key. The connection-error dialog is cancelled, ignoring any failure,
     * then the activity finishes and the event is consumed; other keys fall through.
     */
    private boolean onConnectionBackKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        if (i == 4) {
            try {
                dialogInterface.cancel();
            } catch (Throwable th) {
            }
            finish();
            return true;
        }
        return false;
    }

    /**
     * Cancelling also dismisses the dialog, so finish is reached through the dismiss listener set
     * in showErrorDialog as well as here.
     */
    private boolean onErrorBackKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        if (i == 4) {
            dialogInterface.cancel();
            finish();
            return true;
        }
        return false;
    }

    /**
     * Used by the retry dialog. Back dismisses it through presenter.runSafely, which triggers
     * onErrorDialogDismissed and so runs the retry action just as the button does.
     */
    private boolean onLivenessBackKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        if (i == 4) {
            this.presenter.runSafely(new Runnable() {
                @Override
                public final void run() {
                    dialogInterface.dismiss();
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Back calls presenter.resumeAfterPause, the same action as the OK and actionbar back buttons;
     * the dialog is not dismissed here.
     */
    private boolean onTutorialBackKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        if (i != 4) {
            return false;
        }
        this.presenter.resumeAfterPause();
        return true;
    }

    /**
     * Builds the tutorial dialog once and reshows it while the field stays set;
     * onTutorialDismissed and dismissTutorialDialog clear it so the next call rebuilds. The shadow
     * view is made visible only while building.
     */
    public void showTutorialDialog() {
        if (this.errorShown.get()) {
            return;
        }
        try {
            if (this.tutorialDialog == null) {
                this.shadowView.setVisibility(0);
                final ViewGroup viewGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.uid_dialog_tutorial_take_liveness_video, new LinearLayout(this), false);
                // The actionbar back arrow is hidden, though a click listener is still attached to
                // it below.
                viewGroup.findViewById(R.id.layoutActionbar).findViewById(R.id.imgActionbarBackButton).setVisibility(8);
                ((TextView) viewGroup.findViewById(R.id.layoutActionbar).findViewById(R.id.txtTitle)).setGravity(17);
                this.tutorialDialog = MiscUtils.createDialog(this, viewGroup);
                // Not cancelable, so back reaches only onTutorialBackKey.
                this.tutorialDialog.setCancelable(false);
                this.tutorialDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                        return UidLivenessActivity.this.onTutorialBackKey(dialogInterface, i, keyEvent);
                    }
                });
                ((TextView) viewGroup.findViewById(R.id.txtTitle)).setText("تشخیص چهره");
                viewGroup.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        UidLivenessActivity.this.onOkClicked(view);
                    }
                });
                viewGroup.findViewById(R.id.imgActionbarBackButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        UidLivenessActivity.this.onBackButtonClicked(view);
                    }
                });
                ImageView imageView = (ImageView) viewGroup.findViewById(R.id.imgSample);
                Glide.with(this).load(R.drawable.image_tutorial_take_liveness).into(imageView);
                this.tutorialDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public final void onDismiss(DialogInterface dialogInterface) {
                        UidLivenessActivity.this.onTutorialDismissed(dialogInterface);
                    }
                });
            }
            // Any failure finishes the activity with result 4 instead of showing the error dialog.
            this.tutorialDialog.show();
        } catch (Throwable th) {
            Log.e(TAG, "#6->", th);
            setResult(4);
            finish();
        }
    }

    /**
     * Does nothing if no camera manager exists yet. Work happens while holding the preview
     * object's lock, so it cannot interleave with other code synchronized on the same object.
     */
    public void releaseCamera() {
        CameraPreview cameraPreview = this.cameraManager;
        if (cameraPreview != null) {
            synchronized (cameraPreview) {
                // stop an ongoing recording before the camera is closed
                if (cameraPreview.recording.get() && cameraPreview.mediaRecorder != null) {
                    // The partial video file is only marked for deletion at VM exit. The timer is
                    // cancelled and the listener told of a failure before the recorder stops, and
                    // stop and release errors are ignored so closeCamera still runs.
                    File videoFile = cameraPreview.videoFile;
                    if (videoFile != null) {
                        videoFile.deleteOnExit();
                    }
                    CountDownTimer recordTimer = cameraPreview.recordTimer;
                    if (recordTimer != null) {
                        recordTimer.cancel();
                    }
                    RecordingListener recordingListener = cameraPreview.recordingListener;
                    if (recordingListener != null) {
                        ((RecordingListenerImpl) recordingListener).onRecordingFailed(new Exception());
                    }
                    try {
                        cameraPreview.mediaRecorder.stop();
                    } catch (Throwable th) {
                    }
                    try {
                        cameraPreview.mediaRecorder.release();
                    } catch (Throwable th) {
                    }
                }
                // Reached whether or not a recording was interrupted.
                cameraPreview.closeCamera();
            }
        }
    }

    /**
     * Hides the shadow and dismisses the helper's dialog only if it is showing. Then it runs the
     * given callback and drops the helper so showLivenessDialog creates a new one. Any failure,
     * including one thrown by the callback, ends in the error dialog.
     */
    public void dismissLivenessDialog(Runnable runnable) {
        try {
            this.shadowView.setVisibility(8);
            if (this.livenessDialog != null) {
                Dialog dialog = this.livenessDialog.dialog;
                if (dialog != null ? dialog.isShowing() : false) {
                    this.livenessDialog.dialog.dismiss();
                }
            }
            if (runnable != null) {
                runnable.run();
            }
            this.livenessDialog = null;
        } catch (Throwable th) {
            Log.e(TAG, "#14->", th);
            showErrorDialog("برنامه با مشکل جزئی مواجه شده است. لطفا دوباره تلاش کنید.", "بازگشت");
        }
    }

    /**
     * The dialog is built once and kept after dismissal; each call reshows it if needed and
     * rewrites the image, message and action button for the given state. CONNECTING and CONNECTED
     * remove the handlers set for CONNECTION_ERROR. Only CONNECTION_ERROR shows the action button,
     * makes the card retry through presenter.connectAndStart and makes back finish the activity.
     * Any other type only ensures the dialog is visible.
     */
    public void showConnectionDialog(Common.ConnectionDialogType connectionDialogType) {
        if (this.errorShown.get()) {
            return;
        }
        try {
            if (this.connectionDialog == null) {
                View inflate = getLayoutInflater().inflate(R.layout.uid_dialog_connection, new LinearLayout(this), false);
                Dialog dialog = new Dialog(this, R.style.ConnectionDialogTheme);
                // -1 is MATCH_PARENT for both sides, so the content fills the dialog window.
                dialog.setContentView(inflate, new ViewGroup.LayoutParams(-1, -1));
                this.connectionDialog = dialog;
                this.connectionDialog.setCancelable(false);
            }
            if (!this.connectionDialog.isShowing()) {
                this.connectionDialog.show();
            }
            ImageView imageView = (ImageView) this.connectionDialog.findViewById(R.id.imgConnection);
            TextView textView = (TextView) this.connectionDialog.findViewById(R.id.txtMessage);
            TextView textView2 = (TextView) this.connectionDialog.findViewById(R.id.btnAction);
            if (connectionDialogType == Common.ConnectionDialogType.CONNECTING) {
                this.connectionDialog.setOnKeyListener(null);
                this.connectionDialog.findViewById(R.id.loadingPopupCard).setOnClickListener(null);
                Glide.with(this).load(R.raw.connection).into(imageView);
                textView2.setVisibility(8);
                textView.setText("در حال اتصال");
            } else if (connectionDialogType == Common.ConnectionDialogType.CONNECTED) {
                this.connectionDialog.setOnKeyListener(null);
                this.connectionDialog.findViewById(R.id.loadingPopupCard).setOnClickListener(null);
                Glide.with(this).load(R.drawable.ic_connection_stablished).into(imageView);
                textView2.setVisibility(8);
                textView.setText("اتصال موفق");
            } else if (connectionDialogType == Common.ConnectionDialogType.CONNECTION_ERROR) {
                Glide.with(this).load(R.drawable.ic_connection_error).into(imageView);
                textView2.setText("تلاش مجدد");
                textView2.setVisibility(0);
                textView.setText("عدم برقراری ارتباط");
                this.connectionDialog.findViewById(R.id.loadingPopupCard).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        UidLivenessActivity.this.onRetryCardClicked(view);
                    }
                });
                this.connectionDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                        return UidLivenessActivity.this.onConnectionBackKey(dialogInterface, i, keyEvent);
                    }
                });
            }
        } catch (Throwable th) {
            Log.e(TAG, "#12->", th);
            setResult(4);
            finish();
        }
    }

    /**
     * Only the first call has any effect. It aborts the presenter, sets errorShown, then builds a
     * non-cancelable dialog with the given message and button text. Any dismissal, by button or
     * back, finishes the activity. If building fails, the presenter is unpaused, result 4 set and
     * the activity finished directly.
     */
    public void showErrorDialog(String str, String str2) {
        if (this.errorShown.get()) {
            return;
        }
        try {
            this.presenter.abort();
            this.errorShown.set(true);
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(1);
            getLayoutInflater().inflate(R.layout.uid_dialog_error, linearLayout, true);
            final AlertDialog createAlertDialog = MiscUtils.createAlertDialog(this, linearLayout);
            Button button = (Button) linearLayout.findViewById(R.id.btnOk);
            button.setText(str2);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    createAlertDialog.dismiss();
                }
            });
            ((TextView) linearLayout.findViewById(R.id.txtMessage)).setText(str);
            createAlertDialog.setCancelable(false);
            createAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(DialogInterface dialogInterface) {
                    UidLivenessActivity.this.finishOnDismiss(dialogInterface);
                }
            });
            createAlertDialog.show();
            // Attached after show; back cancels the dialog and finishes.
            createAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    return UidLivenessActivity.this.onErrorBackKey(dialogInterface, i, keyEvent);
                }
            });
        } catch (Throwable th) {
            Log.e(TAG, "#9->", th);
            this.presenter.unpause();
            setResult(4);
            finish();
        }
    }

    /**
     * One LivenessDialogHelper is reused until dismissLivenessDialog clears it. The last argument
     * to its show depends on the type: ERROR passes a runnable that finishes the activity,
     * SUCCESSFUL_IDENTIFY passes the caller's runnable in both positions, and every other type
     * passes null.
     */
    public void showLivenessDialog(Common.LivenessDialogType livenessDialogType, String str, String str2, Runnable runnable) {
        if (this.errorShown.get()) {
            return;
        }
        try {
            this.shadowView.setVisibility(0);
            if (this.livenessDialog == null) {
                this.livenessDialog = new LivenessDialogHelper(this, R.drawable.ic_man);
            }
            if (livenessDialogType == Common.LivenessDialogType.ERROR) {
                this.livenessDialog.show(livenessDialogType, str, str2, runnable, new Runnable() {
                    @Override
                    public final void run() {
                        UidLivenessActivity.this.finish();
                    }
                });
            } else if (livenessDialogType == Common.LivenessDialogType.SUCCESSFUL_IDENTIFY) {
                this.livenessDialog.show(livenessDialogType, str, str2, runnable, runnable);
            } else {
                this.livenessDialog.show(livenessDialogType, str, str2, runnable, null);
            }
        } catch (Throwable th) {
            Log.e(TAG, "#13->", th);
            showErrorDialog("برنامه با مشکل جزئی مواجه شده است. لطفا دوباره تلاش کنید.", "بازگشت");
        }
    }

    /**
     * Unlike showErrorDialog, errorShown is not set, so later dialogs can still appear. Every
     * close path, button or back, unpauses the presenter and runs the given action.
     */
    public void showRetryDialog(String str, final Runnable runnable) {
        if (this.errorShown.get()) {
            return;
        }
        try {
            this.presenter.abort();
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(1);
            getLayoutInflater().inflate(R.layout.uid_dialog_error, linearLayout, true);
            final AlertDialog createAlertDialog = MiscUtils.createAlertDialog(this, linearLayout);
            Button button = (Button) linearLayout.findViewById(R.id.btnOk);
            button.setText("تلاش مجدد");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    createAlertDialog.dismiss();
                }
            });
            ((TextView) linearLayout.findViewById(R.id.txtMessage)).setText(str);
            createAlertDialog.setCancelable(false);
            createAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(DialogInterface dialogInterface) {
                    UidLivenessActivity.this.onErrorDialogDismissed(runnable, dialogInterface);
                }
            });
            createAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    return UidLivenessActivity.this.onLivenessBackKey(dialogInterface, i, keyEvent);
                }
            });
            createAlertDialog.show();
        } catch (Throwable th) {
            Log.e(TAG, "#11->", th);
            this.presenter.unpause();
            setResult(4);
            finish();
        }
    }

    /**
     * Always unpauses the presenter first, and a null action stops there. If the action throws,
     * the activity finishes with result 4.
     */
    public final void onErrorDialogDismissed(Runnable runnable, DialogInterface dialogInterface) {
        this.presenter.unpause();
        if (runnable == null) {
            return;
        }
        try {
            runnable.run();
        } catch (Throwable th) {
            Log.e(TAG, "#10->", th);
            setResult(4);
            finish();
        }
    }

    /**
     * Creates the camera manager and its error listener only on the first call; later calls reuse
     * both. Each call still rebinds the preview callback and the capture click handler, then posts
     * startPreview to the camera view's queue so it runs after the current UI work.
     */
    public void startCamera() {
        try {
            if (this.cameraManager == null) {
                this.cameraManager = new CameraPreview(SdkConfig.getInstance().getSettings(), () -> getContext());
                this.cameraManager.callback = new CameraPreview.ErrorListener() {
                    // Set only for a CameraException, after which onError ignores every later
                    // error from this manager.
                    public AtomicBoolean handled = new AtomicBoolean(false);

                    public final void showCameraError(Throwable th) {
                        UidLivenessActivity.this.dismissConnectionDialogSafely();
                        // Unsupported camera: starting is disabled, the camera released and result
                        // 2 set before the error dialog. Any other error sets result 4 and leaves
                        // handled false, so later errors still arrive here, though errorShown
                        // prevents a second dialog.
                        if (th instanceof CameraException) {
                            this.handled.set(true);
                            UploadSession presenter = UidLivenessActivity.this.presenter;
                            presenter.canStart.set(false);
                            presenter.activity.releaseCamera();
                            UidLivenessActivity.this.setResult(2);
                            UidLivenessActivity.this.showErrorDialog("دوربین دستگاه شما، پشتیبانی نمی\u200cشود.\nلطفا با دستگاه دیگری درخواست خود را ثبت کنید.", "بازگشت");
                            return;
                        }
                        UidLivenessActivity.this.setResult(4);
                        UidLivenessActivity.this.showErrorDialog("تصویربرداری با مشکل مواجه شد. لطفا دوباره تلاش کنید.", "بازگشت");
                    }

                    public void onError(final Throwable th) {
                        if (this.handled.get()) {
                            return;
                        }
                        UidLivenessActivity.this.presenter.runSafely(() -> showCameraError(th));
                    }
                };
            }
            this.cameraManager.previewCallback = this.presenter;
            this.captureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    UidLivenessActivity.this.onCaptureClicked(view);
                }
            });
            this.cameraView.post(new Runnable() {
                @Override
                public final void run() {
                    UidLivenessActivity.this.startPreview();
                }
            });
        } catch (Throwable th) {
            Log.e(TAG, "#8->", th);
            dismissConnectionDialogSafely();
            // A CameraException during setup maps to result 2 and anything else to 4; both show
            // the unsupported-camera message.
            setResult(th instanceof CameraException ? 2 : 4);
            showErrorDialog("دوربین دستگاه شما، پشتیبانی نمی\u200cشود.\nلطفا با دستگاه دیگری درخواست خود را ثبت کنید.", "بازگشت");
        }
    }

    /**
     * The camera is opened before its parameters are read and fitted to the surface view's current
     * size. The preview is registered as the holder's callback before preview starts, and
     * previewSize is then used to size the layout. Any failure goes to the manager's error
     * listener, which drops it once a CameraException has been handled.
     */
    public final void startPreview() {
        CameraPreview cameraPreview = this.cameraManager;
        SurfaceView surfaceView = this.cameraView;
        try {
            cameraPreview.openCamera();
            cameraPreview.configureParameters(cameraPreview.camera.getParameters(), new Point(surfaceView.getWidth(), surfaceView.getHeight()));
            cameraPreview.surfaceView = surfaceView;
            SurfaceHolder holder = surfaceView.getHolder();
            holder.addCallback(cameraPreview);
            cameraPreview.startPreview(holder);
            cameraPreview.updateLayout(cameraPreview.previewSize, surfaceView.getWidth(), surfaceView.getHeight());
        } catch (Throwable th) {
            CameraPreview.ErrorListener errorListener = cameraPreview.callback;
            if (errorListener != null) {
                errorListener.onError(th);
            }
        }
    }

    /**
     * j is split by 60 into a quotient and remainder, each zero-padded to two digits: 75 gives
     * 01:15, 600 gives 10:00, 5999 gives 99:59. Larger quotients simply add digits; any failure
     * shows 00:00.
     */
    public void updateTimer(long j) {
        try {
            int i = (int) (j / 60);
            long j2 = j % 60;
            this.timerText.setText(TextHelper.localize((i < 10 ? "0" + i : Integer.valueOf(i)) + ":" + (j2 < 10 ? "0" + j2 : Long.valueOf(j2))));
        } catch (Throwable th) {
            this.timerText.setText(TextHelper.localize("00:00"));
        }
    }

    /**
     * Both dismiss helpers route the work through presenter.runSafely.
     */
    public void dismissConnectionDialogSafely() {
        this.presenter.runSafely(new Runnable() {
            @Override
            public final void run() {
                UidLivenessActivity.this.dismissConnectionDialog();
            }
        });
    }

    public void dismissTutorialDialogSafely() {
        this.presenter.runSafely(new Runnable() {
            @Override
            public final void run() {
                UidLivenessActivity.this.dismissTutorialDialog();
            }
        });
    }
}

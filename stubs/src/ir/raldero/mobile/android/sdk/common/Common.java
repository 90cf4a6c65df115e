// Stand-in for the identity/liveness SDK's shared constants (ir.raldero.mobile.android.sdk.common.Common);
// the SDK core is not in the tree and can't be had. Holds the enums its screens and helpers name:
// the recording mode of the liveness video and the kinds of liveness and connection dialogs.
package ir.raldero.mobile.android.sdk.common;

public final class Common {
    private Common() {
    }

    /** The liveness session switches on the ordinal: 0 and 1 stream frames, 2 records a video. */
    public enum RECORDING_MODE {
        full, preview, video
    }

    public enum LivenessDialogType {
        ERROR, UPLOAD, LOADING, IDENTIFY, CHECK_LIVENESS, SUCCESSFUL_LIVENESS, SUCCESSFUL_IDENTIFY
    }

    public enum ConnectionDialogType {
        CONNECTING, CONNECTED, CONNECTION_ERROR
    }
}

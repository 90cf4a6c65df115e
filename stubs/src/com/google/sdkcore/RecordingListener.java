// Stand-in for the identity/liveness SDK core's recording listener type
// (com.google.sdkcore.RecordingListener); the SDK core is not in the tree and can't be had. The
// camera holds its listener by this type; the liveness code calls it as RecordingListenerImpl.
package com.google.sdkcore;

public interface RecordingListener {
}

// Stand-in for the identity/liveness SDK core's liveness session answer (com.google.sgom2.SessionInfo);
// the SDK core is not in the tree and can't be had. The session id is the key of the video upload;
// socketUrl is where the frame-streaming modes connect.
package com.google.sgom2;

import com.google.gson.annotations.SerializedName;

public final class SessionInfo {
    @SerializedName("id")
    public String id;
    @SerializedName("socketUrl")
    public String socketUrl;
}

// Stand-in for the identity/liveness SDK core's camera exception (com.google.sgom2.CameraException);
// the SDK core is not in the tree and can't be had. Thrown when the device has no usable camera.
package com.google.sgom2;

public class CameraException extends Exception {
    public CameraException() {
    }

    public CameraException(String message) {
        super(message);
    }
}

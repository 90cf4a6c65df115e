package com.google.sgom2;

/** Build-time switches. A release build runs the emulator and rooted-device checks. */
public final class BuildFlags {
    public static final boolean skipDeviceChecks = false;

    private BuildFlags() {
    }
}

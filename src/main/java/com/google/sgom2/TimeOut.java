/*
 * Gson reads the JSON keys connectTimeout, readTimeout and writeTimeout into the @Expose fields
 * connect, read and write. The constructor sets all three at once, and each accessor returns its
 * field unchanged.
 */
package com.google.sgom2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Connect, read and write timeouts of one kind of UID request, in seconds (TimeOutConfig).
 */
public final class TimeOut {
    @Expose
    @SerializedName("connectTimeout")
    public int connect;
    @Expose
    @SerializedName("readTimeout")
    public int read;
    @Expose
    @SerializedName("writeTimeout")
    public int write;

    public TimeOut(int connect, int read, int write) {
        this.connect = connect;
        this.read = read;
        this.write = write;
    }

    public int connectTimeout() {
        return connect;
    }

    public int readTimeout() {
        return read;
    }

    public int writeTimeout() {
        return write;
    }
}

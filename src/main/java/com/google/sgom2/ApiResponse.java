/*
 * Response envelope that Gson reads and writes, carrying a status code, a payload of the type
 * argument, an error text, a path and a date. The date is set when the object is constructed, and
 * toString renders the whole object as JSON.
 */
package com.google.sgom2;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ApiResponse<T> {
    @SerializedName("status")
    @Expose
    public int status;
    @SerializedName("message")
    @Expose
    public T message;
    @SerializedName("error")
    @Expose
    public java.lang.String error;
    @SerializedName("date")
    @Expose
    public java.util.Date date = new java.util.Date();
    @SerializedName("path")
    @Expose
    public java.lang.String path;

    @Override
    @NonNull
    public java.lang.String toString() {
        Gson gson = MiscUtils.createGson();
        java.lang.String item = gson.toJson(this);
        // Falls back to the default identity string if the JSON text comes back null.
        if (item != null) {
            return item;
        } else {
            return super.toString();
        }
    }
}

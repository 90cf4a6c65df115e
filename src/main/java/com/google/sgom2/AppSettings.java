/*
 * Holds a string-keyed parameter map alongside a status, a nullable error code, a label and two
 * millisecond values, and reads typed values out of that map on demand. A Builder comes from
 * builder() for a fresh record or from toBuilder() for a copy of an existing one. The put helpers
 * store numbers as decimal strings, which lets getInt and getLong parse them back.
 */
package com.google.sgom2;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class AppSettings {

    public abstract Map<String, String> getParams();

    @Nullable
    public abstract Integer getErrorCode();

    public abstract SettingsStatus getStatus();

    public abstract long getTimeoutMillis();

    public abstract String getLabel();

    public abstract long getDurationMillis();

    public final Map<String, String> getUnmodifiableMap() {
        return Collections.unmodifiableMap(getParams());
    }

    // Missing keys read as 0
    public final int getInt(String key) {
        String value = getParams().get(key);
        int i = 0;
        // A value that is present but not a valid int throws NumberFormatException, e.g. "12"
        // gives 12 but "12.5" throws.
        if (value != null)
            i = Integer.valueOf(value).intValue();
        return i;

    }

    public final long getLong(String key) {
        String value = getParams().get(key);
        long j = 0;
        // Works like getInt with long parsing, so a missing key gives 0 and a malformed value
        // throws NumberFormatException.
        if (value != null)
            j = Long.valueOf(value).longValue();
        return j;

    }


    public final String getString(String key) {
        String value = getParams().get(key);
        // A missing key comes back as the empty string, so callers cannot tell it apart from a key
        // stored as "".
        if (value == null)
            return "";
        return value;

    }

    public Builder toBuilder() {
        AppSettingsImpl.Builder builder = new AppSettingsImpl.Builder();
        builder.setLabel(getLabel());
        builder.setErrorCode(getErrorCode());
        builder.setStatus(getStatus());
        builder.setTimeoutMillis(getTimeoutMillis());
        builder.setDurationMillis(getDurationMillis());
        // The params are copied into a new HashMap, so edits made through the builder leave this
        // instance's map unchanged.
        builder.setParams(new HashMap<>(getParams()));
        return builder;
    }

    public static Builder builder() {
        AppSettingsImpl.Builder builder = new AppSettingsImpl.Builder();
        // The builder starts with an empty mutable map, so the put helpers have a map to write
        // into before build is called.
        builder.setParams(new HashMap<>());
        return builder;
    }


    public abstract static class Builder {

        public abstract Builder setParams(Map<String, String> params);

        public abstract Builder setErrorCode(Integer errorCode);

        public abstract Builder setStatus(SettingsStatus status);

        public abstract Builder setTimeoutMillis(long timeoutMillis);

        public abstract Builder setLabel(String label);

        public abstract Builder setDurationMillis(long durationMillis);

        public abstract AppSettings build();

        public abstract Map<String, String> getMutableParams();

        public final Builder putString(String key, String value) {
            getMutableParams().put(key, value);
            return this;

        }

        public final Builder putLong(String key, long value) {
            getMutableParams().put(key, String.valueOf(value));
            return this;

        }

        public final Builder putInt(String key, int value) {
            getMutableParams().put(key, String.valueOf(value));
            return this;

        }


    }
}

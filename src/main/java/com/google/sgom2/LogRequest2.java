/*
 * Describes a log upload request as abstract accessors, with a builder obtained from builder(),
 * which returns LogRequestImpl.Builder. Source id, source name, client info, QoS and events may
 * all be null, while the two timestamps are primitive longs. The events list is encoded under the
 * field name "logEvent".
 */
package com.google.sgom2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.encoders.annotations.Encodable;

import java.util.List;

public abstract class LogRequest2 {

    @Nullable
    public abstract Integer logSource();

    @Nullable
    public abstract String sourceName();
    @Nullable
    public abstract ClientInfo clientInfo();

    @Nullable
    public abstract Qos qos();

    @Encodable.Field(name = "logEvent")
    @Nullable
    public abstract List<LogEvent> logEvents();

    public abstract long requestTimeMillis();

    public abstract long requestUptimeMillis();

    @NonNull
    public static Builder builder() {
        return new LogRequestImpl.Builder();
    }

    public abstract static class Builder {
        @NonNull
        public abstract LogRequest2 build();

        @NonNull
        public abstract Builder requestTimeMillis(long requestTimeMillis);

        @NonNull
        public abstract Builder client(@Nullable ClientInfo clientInfo);

        @NonNull
        public abstract Builder qos(@Nullable Qos qosTier);

        @NonNull
        public abstract Builder logSource(@Nullable Integer logSource);

        @NonNull
        public abstract Builder sourceName(@Nullable String sourceName);

        @NonNull
        public abstract Builder events(@Nullable List<LogEvent> logEvents);

        @NonNull
        public abstract Builder requestUptimeMillis(long requestUptimeMillis);

        /**
         * Both helpers forward to the abstract setters and return this rather than the setter's
         * result, so they rely on those setters changing this same builder. Here the int is boxed
         * to an Integer.
         */
        @NonNull
        public Builder logSourceId(int id) {
            logSource(id);
            return this;
        }

        @NonNull
        public Builder sourceNameValue(@NonNull String name) {
            sourceName(name);
            return this;
        }
    }
}

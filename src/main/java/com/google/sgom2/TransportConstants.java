/*
 * Static accessors for the transport encoding nw.a, the schema version taken from AppDatabase, and
 * the fixed key string under which events are stored.
 */
package com.google.sgom2;

public abstract class TransportConstants {
    public static nw getEncoding() {
        return nw.a;
    }

    public static int getSchemaVersion() {
        return AppDatabase.SCHEMA_VERSION;
    }

    public static String getEventsKey() {
        return "com.google.android.datatransport.events";
    }
}

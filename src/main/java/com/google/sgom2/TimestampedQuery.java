/*
 * Passes the timestamp fixed at creation, together with the SQLiteDatabase given to apply, to
 * DatabaseMappers.runTimestampedQuery; any other argument type fails the cast.
 */
package com.google.sgom2;

import android.database.sqlite.SQLiteDatabase;

public final class TimestampedQuery implements DatabaseMappers.Function {
    public final long timestamp;

    public TimestampedQuery(long timestamp) {
        this.timestamp = timestamp;
    }

    public static DatabaseMappers.Function create(long timestamp) {
        return new TimestampedQuery(timestamp);
    }

    @Override
    public Object apply(Object obj) {
        return DatabaseMappers.runTimestampedQuery(this.timestamp, (SQLiteDatabase) obj);
    }
}

/*
 * Wraps a SQLiteDatabase as a deferred Producer, so DatabaseMappers.useDatabase runs against it
 * only when produce() is called, not at creation.
 */
package com.google.sgom2;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseCallable implements DatabaseMappers.Producer {
    public final SQLiteDatabase database;

    public DatabaseCallable(SQLiteDatabase db) {
        this.database = db;
    }

    public static DatabaseMappers.Producer create(SQLiteDatabase db) {
        return new DatabaseCallable(db);
    }

    @Override
    public Object produce() {
        return DatabaseMappers.useDatabase(database);
    }
}

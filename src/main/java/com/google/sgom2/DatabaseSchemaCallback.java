/*
 * Singleton database callback that applies the AppDatabase schema through AppDatabase.applySchema
 * whenever a new SQLite database is created.
 */
package com.google.sgom2;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseSchemaCallback implements AppDatabase.Callback {
    public static final DatabaseSchemaCallback instance = new DatabaseSchemaCallback();

    public static AppDatabase.Callback getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        AppDatabase.applySchema(db);
    }
}

/*
 * A single shared callback whose onCreate builds the schema by handing the database to
 * AppDatabase.createSchema.
 */
package com.google.sgom2;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseCreateListener implements AppDatabase.CreateCallback {

    public static final DatabaseCreateListener INSTANCE = new DatabaseCreateListener();

    public static AppDatabase.CreateCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        AppDatabase.createSchema(db);
    }
}

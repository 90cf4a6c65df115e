/*
 * Binds mappers, a transport context and settings into a function that is later applied to an
 * SQLite database.
 */
package com.google.sgom2;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseFunctionImpl implements DatabaseMappers.Function {
    public final DatabaseMappers mappers;

    public final TransportContext transportContext;

    public final AppSettings settings;

    public DatabaseFunctionImpl(DatabaseMappers mappers, TransportContext transportContext, AppSettings settings) {
        this.mappers = mappers;
        this.transportContext = transportContext;
        this.settings = settings;
    }

    public static DatabaseMappers.Function create(DatabaseMappers mappers, TransportContext transportContext, AppSettings settings) {
        return new DatabaseFunctionImpl(mappers, transportContext, settings);
    }

    @Override
    public Object apply(Object database) {
        // The argument is cast to SQLiteDatabase, so any other type throws ClassCastException; the
        // result of applyToDatabase is returned unchanged.
        return DatabaseMappers.applyToDatabase(this.mappers, this.transportContext, this.settings, (SQLiteDatabase) database);
    }
}

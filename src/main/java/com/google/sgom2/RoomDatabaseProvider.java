/*
 * Builds an AppDatabase from three providers: the context, the database name and the schema
 * version. Every call to get reads all three providers again and constructs a new AppDatabase;
 * nothing is cached. createDatabase does the same construction for callers that already have the
 * values.
 */
package com.google.sgom2;

import android.content.Context;

public final class RoomDatabaseProvider implements TypedRef<AppDatabase> {

    public final Provider<Context> contextProvider;

    public final Provider<String> dbNameProvider;

    /**
     * The provider's Integer is unboxed when passed to createDatabase, so a null value throws a
     * NullPointerException in get.
     */
    public final Provider<Integer> schemaVersionProvider;

    public RoomDatabaseProvider(final Provider<Context> contextProvider,
            final Provider<String> dbNameProvider, final Provider<Integer> schemaVersionProvider) {
        this.contextProvider = contextProvider;
        this.dbNameProvider = dbNameProvider;
        this.schemaVersionProvider = schemaVersionProvider;
    }

    @Override
    public AppDatabase get() {
        return createDatabase(contextProvider.get(), dbNameProvider.get(), schemaVersionProvider.get());
    }

    public static RoomDatabaseProvider create(final Provider<Context> contextProvider,
            final Provider<String> dbNameProvider, final Provider<Integer> schemaVersionProvider) {
        return new RoomDatabaseProvider(contextProvider, dbNameProvider, schemaVersionProvider);
    }

    public static AppDatabase createDatabase(final Context context, final String dbName,
            final int schemaVersion) {
        return new AppDatabase(context, dbName, schemaVersion);
    }

}

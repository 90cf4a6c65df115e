/*
 * Binds a query string to a DatabaseMappers function. apply casts its argument to SQLiteDatabase
 * and returns DatabaseMappers.applyQuery for that query, so any other argument type throws
 * ClassCastException.
 */
package com.google.sgom2;

import android.database.sqlite.SQLiteDatabase;

public final class QueryFunction implements DatabaseMappers.Function {

    public final String query;

    public QueryFunction(String query) {
        this.query = query;
    }

    public static DatabaseMappers.Function create(String query) {
        return new QueryFunction(query);
    }

    @Override
    public Object apply(Object object) {
        return DatabaseMappers.applyQuery(this.query, (SQLiteDatabase)object);
    }
}

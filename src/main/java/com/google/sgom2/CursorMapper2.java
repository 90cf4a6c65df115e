/*
 * Singleton function that casts its argument to a Cursor and hands it to
 * DatabaseMappers.mapCursor; an argument that is not a Cursor throws ClassCastException.
 */
package com.google.sgom2;

import android.database.Cursor;

public final class CursorMapper2 implements DatabaseMappers.Function {
    public static final CursorMapper2 INSTANCE = new CursorMapper2();

    public static DatabaseMappers.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object it) {
        return DatabaseMappers.mapCursor((Cursor) it);
    }
}

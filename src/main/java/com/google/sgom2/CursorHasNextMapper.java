/*
 * Adapts Cursor.moveToNext to a database function through one shared instance; each apply moves
 * the cursor forward and reports whether a row was reached.
 */
package com.google.sgom2;

import android.database.Cursor;

public final class CursorHasNextMapper implements SQLiteStore.DatabaseFunction<Cursor, Boolean> {
    public static final CursorHasNextMapper INSTANCE = new CursorHasNextMapper();

    public static SQLiteStore.DatabaseFunction<Cursor, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean apply(Cursor cursor) {
        return cursor.moveToNext();
    }
}

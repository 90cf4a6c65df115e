package com.google.sgom2;

import android.database.Cursor;

import java.util.Map;

/** Passes a {@link Cursor} together with the given map to {@link DatabaseMappers#readIntoMap}. */
public final class CursorMapper3 implements DatabaseMappers.Function {
  public final Map columnMap;

  public CursorMapper3(Map columnMap) {
    this.columnMap = columnMap;
  }

  /**
   * Factory returning the mapper as a DatabaseMappers.Function, so callers depend only on that
   * interface.
   */
  public static DatabaseMappers.Function create(Map columnMap) {
    return new CursorMapper3(columnMap);
  }

  @Override
  public Object apply(Object cursor) {
    // The cast throws ClassCastException if apply is given anything other than a Cursor.
    return DatabaseMappers.readIntoMap(columnMap, (Cursor) cursor);
  }
}

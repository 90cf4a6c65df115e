/*
 * Captures an id and a LocalStore so that DatabaseMappers.applyOp can run later, as a Function,
 * against a given database.
 */
package com.google.sgom2;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseOp implements DatabaseMappers.Function {

  public final long id;
  public final LocalStore store;

  public DatabaseOp(long id, LocalStore store) {
    this.id = id;
    this.store = store;
  }

  public static DatabaseMappers.Function create(long id, LocalStore store) {
    return new DatabaseOp(id, store);
  }

  @Override
  public Object apply(Object database) {
    // The argument must be a SQLiteDatabase, or the cast throws.
    return DatabaseMappers.applyOp(id, store, (SQLiteDatabase) database);
  }
}

/*
 * Abstracts how a Cursor is obtained for a content Uri, so callers can supply any query source.
 */
package com.google.sgom2;

import android.database.Cursor;
import android.net.Uri;

public interface CursorProvider {
    Cursor query(Uri mUri);
}

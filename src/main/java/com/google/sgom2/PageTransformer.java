/*
 * Callback that adjusts a page view according to its float position.
 */
package com.google.sgom2;

import android.view.View;

public interface PageTransformer {
    void transformPage(View page, float position);
}

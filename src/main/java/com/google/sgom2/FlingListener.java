/*
 * Callback for a fling gesture between two motion events, with X and Y velocities.
 */
package com.google.sgom2;

import android.view.MotionEvent;

public interface FlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}

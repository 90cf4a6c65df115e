/*
 * Stores a point with a timestamp and derives distance and speed between two such points.
 */
package com.google.sgom2;

public class TimedPoint {
    public final float x;
    public final float y;
    public final long timestamp;

    public TimedPoint(float x, float y, long timestamp) {
        this.x = x;
        this.y = y;
        this.timestamp = timestamp;
    }

    public final float distanceTo(TimedPoint start) {
        // Euclidean distance: going from (0,0) to (3,4) gives 5.
        return (float)Math.sqrt(Math.pow((double)(this.x - start.x), (double)2.0F) + Math.pow((double)(this.y - start.y), (double)2.0F));
    }

    public float speedTo(TimedPoint start) {
        // Distance divided by elapsed timestamp units; 5 units over 10 gives 0.5. Equal timestamps
        // give Infinity, or NaN when the distance is also 0.
        return this.distanceTo(start) / (float)(this.timestamp - start.timestamp);
    }
}

package com.google.sgom2;

public final class FinderCandidate extends com.google.zxing.ResultPoint {

    public final float estimatedModuleSize;
    public final int count;

    public FinderCandidate(float posX, float posY, float estimatedModuleSize) {
        // A new candidate starts out seen once.
        this(posX, posY, estimatedModuleSize, 1);
    }

    public FinderCandidate(float posX, float posY, float estimatedModuleSize, int count) {
        super(posX, posY);
        this.estimatedModuleSize = estimatedModuleSize;
        this.count = count;
    }

    public float getEstimatedModuleSize() {
        return estimatedModuleSize;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns true if the given position lies within {@code moduleSize} of this candidate on both
     * axes and the module size is close to this candidate's estimated module size.
     */
    public boolean isNearCandidate(float moduleSize, float otherY, float otherX) {
        // The arguments come in y, x order.
        if (Math.abs(otherY - getY()) <= moduleSize && Math.abs(otherX - getX()) <= moduleSize) {
            float moduleSizeDiff = Math.abs(moduleSize - estimatedModuleSize);
            // Either bound passes, so the size tolerance is max(1, estimatedModuleSize). An
            // estimate of 4 accepts sizes from 0 to 8.
            return moduleSizeDiff <= 1.0F || moduleSizeDiff <= estimatedModuleSize;
        }
        return false;
    }

    /**
     * Averages this candidate with another position and module size, weighted by the number of
     * times this candidate has been seen.
     */
    public FinderCandidate combineWith(float otherY, float otherX, float otherModuleSize) {
        // Example: a candidate seen twice at x 10 with a new x of 13 gives (2 * 10 + 13) / 3 = 11
        // and count 3. A new object is returned, and this one is unchanged.
        int count = this.count + 1;
        float x = (this.count * getX() + otherX) / count;
        float y = (this.count * getY() + otherY) / count;
        float module = (this.count * estimatedModuleSize + otherModuleSize) / count;
        return new FinderCandidate(x, y, module, count);
    }
}

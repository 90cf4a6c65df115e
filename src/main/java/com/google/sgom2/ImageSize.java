/*
 * Gson-mapped image size whose getters enforce a minimum of 640 wide by 480 high.
 */
package com.google.sgom2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ImageSize {

    @Expose
    @SerializedName("height")
    public int height;

    @Expose
    @SerializedName("width")
    public int width;

    /**
     * Writes the clamp back to the field, so a stored 300 becomes 480 for later reads too.
     */
    public int getHeight() {
        if (height < 480)
            height = 480;
        return height;
    }

    public int getWidth() {
        if (width < 640)
            width = 640;
        return width;
    }
}

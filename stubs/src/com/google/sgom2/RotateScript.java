// Stand-in for the identity/liveness SDK core's RenderScript rotation kernel
// (com.google.sgom2.RotateScript); its compiled script is not in the tree and can't be had. Slot 0
// is the source RGBA allocation, slots 1 and 2 its width and height; rotate writes the source
// turned a quarter clockwise into the output allocation, in Java.
package com.google.sgom2;

import android.renderscript.Allocation;
import android.renderscript.RenderScript;

public final class RotateScript {
    private Allocation source;
    private int width;
    private int height;

    public RotateScript(RenderScript script) {
    }

    public void setVar(int slot, int value) {
        if (slot == 1) {
            width = value;
        } else if (slot == 2) {
            height = value;
        }
    }

    public void setVar(int slot, Allocation value) {
        if (slot == 0) {
            source = value;
        }
    }

    public void rotate(Allocation in, Allocation out) {
        byte[] src = new byte[width * height * 4];
        source.copyTo(src);
        byte[] dst = new byte[src.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                System.arraycopy(src, (y * width + x) * 4, dst, (x * height + height - 1 - y) * 4, 4);
            }
        }
        out.copyFrom(dst);
    }
}

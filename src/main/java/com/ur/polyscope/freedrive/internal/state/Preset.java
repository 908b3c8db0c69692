package com.ur.polyscope.freedrive.internal.state;

import java.util.Arrays;

/** The axis lock presets: for each of x, y, z, rx, ry, rz whether it is free (1) or locked (0).
 * */
public enum Preset {
    FREE(1, 1, 1, 1, 1, 1),
    TRANSLATION(1, 1, 1, 0, 0, 0),
    PLANE(1, 1, 0, 0, 0, 0),
    ROTATE(0, 0, 0, 1, 1, 1);

    private final int x, y, z, rx, ry, rz;

    Preset(int x, int y, int z, int rx, int ry, int rz) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.rx = rx;
        this.ry = ry;
        this.rz = rz;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public int getRx() {
        return rx;
    }

    public int getRy() {
        return ry;
    }

    public int getRz() {
        return rz;
    }

    /**
     * Same order as the constructor, x, y, z, rx, ry, rz, which is also the order valueOf compares
     * in. A new array is built on every call.
     */
    public int[] toIntArray() {
        return new int[] {x, y, z, rx, ry, rz};
    }

    /** The preset with this selection vector, or null when no preset has it. */
    public static Preset valueOf(int[] selection) {
        for (Preset preset : values()) {
            if (Arrays.equals(preset.toIntArray(), selection)) {
                return preset;
            }
        }
        return null;
    }
}

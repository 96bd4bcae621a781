/*
 * Shared constants for map coordinate-system type names, two style ids and a list of five scale
 * levels from 0.1 to 0.8.
 */
package app.geo;

public class CoordConstants {
    /**
     * 国测局坐标系
     */
    public static final String GCJ02_TYPE = "gcj02";
    /**
     * 百度坐标系
     */
    public static final String BD09LL_TYPE = "bd09ll";
    /**
     * 百度墨卡托坐标系
     */
    public static final String BD09_TYPE = "bd09";

    public static final int STYLE_ONE = 1;
    public static final int STYLE_TWO = 2;

    /**
     * The array is neither final nor copied, so a change to any entry is seen by every reader.
     */
    public static float[] scaleLevels = {0.1f, 0.2f, 0.4f, 0.6f, 0.8f};

}

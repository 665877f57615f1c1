/*
 * Turns radar readings and EF ratings into colors. Reflectivity and velocity values select an
 * entry from a fixed palette and come back as RGBA float arrays whose alpha is always 0.85. EF
 * ratings come back as RGB arrays or as a packed 0xRRGGBB int.
 */
package org.r.lwm;

public class ColorTable {
    private static final int[] REFL_COLORS = {
            0x000000, 0x00ECEC, 0x01A0F6, 0x0000F6, 0x00FF00, 0x00C800, 0x009000, 
            0xFFFF00, 0xE7C000, 0xFF9000, 0xFF0000, 0xD60000, 0xC00000, 0xFF00FF, 0x9955C9, 0xFFFFFF
    };

    private static final int[] VEL_COLORS = {
            0x00E0FF, 0x0080FF, 0x320096, 0x00FF00, 0x009600, 0x006400, 0x333333, 0x4B0000, 0x960000, 0xFF0000, 0xFF0000, 0xFF8000, 0xFFFF00
    };

    /**
     * Any value below 5 dBZ returns null rather than a color. Other values are clamped to 0..75
     * before the division, so the index runs from 1 to 15. For example, 37.5 gives index 7, which
     * is 0xFFFF00 and becomes {1, 1, 0, 0.85}.
     */
    public static float[] getReflectivityColor(int theme, float dbz) {
        if (dbz < 5) return null;
        // One color step per 5 dBZ
        int index = (int)(Math.max(0, Math.min(75, dbz)) / 5);
        if (index >= REFL_COLORS.length) index = REFL_COLORS.length - 1;
        return hexToRgb(REFL_COLORS[index]);
    }

    public static float[] getVelocityColor(int theme, float normalizedVel) {
        // Maps -1..1 linearly onto indices 0..12. For example, 0 gives 0.5 * 12 = 6, which is
        // 0x333333. Values outside that range are truncated toward zero and then clamped onto the
        // two end colors.
        int index = (int)((normalizedVel + 1.0f) / 2.0f * (VEL_COLORS.length-1));
        index = Math.max(0, Math.min(VEL_COLORS.length - 1, index));
        return hexToRgb(VEL_COLORS[index]);
    }

    /**
     * Returns three channels with no alpha, unlike hexToRgb. Any rating outside 0..5 gives white.
     */
    public static float[] getEFColor(int ef) {
        return switch (ef) {
            case 0 -> new float[]{0.0f, 1.0f, 1.0f}; // Cyan
            case 1 -> new float[]{0.0f, 1.0f, 0.0f}; // Green
            case 2 -> new float[]{1.0f, 1.0f, 0.0f}; // Yellow
            case 3 -> new float[]{1.0f, 0.5f, 0.0f}; // Orange
            case 4 -> new float[]{1.0f, 0.0f, 0.0f}; // Red
            case 5 -> new float[]{1.0f, 0.0f, 1.0f}; // Magenta
            default -> new float[]{1f, 1f, 1f};
        };
    }

    /**
     * Truncates each channel to 0..255 and packs it into 0xRRGGBB. For example, ef 3 gives 255<<16
     * | 127<<8 | 0 = 0xFF7F00, because 0.5 * 255 = 127.5 truncates to 127.
     */
    public static int getEFColorInt(int ef) {
        float[] c = getEFColor(ef);
        return ( ((int)(c[0]*255)) << 16) | ( ((int)(c[1]*255)) << 8) | ((int)(c[2]*255));
    }

    /**
     * Takes the top, middle and low bytes of a 24-bit int as red, green and blue, each scaled to
     * 0..1.
     */
    private static float[] hexToRgb(int hex) {
        return new float[]{
                ((hex >> 16) & 0xFF) / 255.0f,
                ((hex >> 8) & 0xFF) / 255.0f,
                (hex & 0xFF) / 255.0f,
                0.85F // alpha
        };
    }
}

// Stand-in for AndEngine's Color: an immutable RGBA colour with channels from 0 to 1.
package org.andengine.util.color;

/**
 * Immutable here, whereas AndEngine's Color has setters, so even its shared constants such as
 * WHITE can be changed there.
 */
public class Color {
    public static final Color WHITE = new Color(1, 1, 1, 1);
    public static final Color BLUE = new Color(0, 0, 1, 1);
    public static final Color TRANSPARENT = new Color(0, 0, 0, 0);

    /** Opaque white packed into an int, for font colours. */
    public static final int WHITE_ARGB_PACKED_INT = 0xFFFFFFFF;
    public static final int WHITE_ABGR_PACKED_INT = 0xFFFFFFFF;

    private final float mRed;
    private final float mGreen;
    private final float mBlue;
    private final float mAlpha;

    public Color(float pRed, float pGreen, float pBlue, float pAlpha) {
        mRed = pRed;
        mGreen = pGreen;
        mBlue = pBlue;
        mAlpha = pAlpha;
    }

    public float getRed() {
        return mRed;
    }

    public float getGreen() {
        return mGreen;
    }

    public float getBlue() {
        return mBlue;
    }

    public float getAlpha() {
        return mAlpha;
    }

    @Override
    public boolean equals(Object pOther) {
        if (!(pOther instanceof Color)) {
            return false;
        }
        Color other = (Color) pOther;
        return mRed == other.mRed && mGreen == other.mGreen && mBlue == other.mBlue && mAlpha == other.mAlpha;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new float[] {mRed, mGreen, mBlue, mAlpha});
    }

    @Override
    public String toString() {
        return "Color[" + mRed + ", " + mGreen + ", " + mBlue + ", " + mAlpha + "]";
    }
}

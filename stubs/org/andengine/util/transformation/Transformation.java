// Stand-in for AndEngine's Transformation: an axis-aligned scale plus translation mapping points between coordinate spaces.
package org.andengine.util.transformation;

public class Transformation {
    private final float mScaleX;
    private final float mScaleY;
    private final float mTranslateX;
    private final float mTranslateY;

    /** Maps (x, y) to (x * scaleX + translateX, y * scaleY + translateY). */
    public Transformation(float pScaleX, float pScaleY, float pTranslateX, float pTranslateY) {
        mScaleX = pScaleX;
        mScaleY = pScaleY;
        mTranslateX = pTranslateX;
        mTranslateY = pTranslateY;
    }

    /** Returns the transformation that applies this one first and then pOuter. */
    public Transformation then(Transformation pOuter) {
        return new Transformation(pOuter.mScaleX * mScaleX, pOuter.mScaleY * mScaleY,
                pOuter.mScaleX * mTranslateX + pOuter.mTranslateX, pOuter.mScaleY * mTranslateY + pOuter.mTranslateY);
    }

    public Transformation invert() {
        return new Transformation(1 / mScaleX, 1 / mScaleY, -mTranslateX / mScaleX, -mTranslateY / mScaleY);
    }

    /** Transforms the points in place; the array holds x, y pairs. */
    public void transform(float[] pVertices) {
        for (int i = 0; i + 1 < pVertices.length; i += 2) {
            pVertices[i] = pVertices[i] * mScaleX + mTranslateX;
            pVertices[i + 1] = pVertices[i + 1] * mScaleY + mTranslateY;
        }
    }
}

// Stand-in for AndEngine's ZoomCamera: a camera whose bounds shrink around its centre as the zoom factor grows.
package org.andengine.engine.camera;

public class ZoomCamera extends Camera {
    private float mZoomFactor = 1;

    public ZoomCamera(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }

    public float getZoomFactor() {
        return mZoomFactor;
    }

    /** A factor of 2 shows half the width and height around the same centre. */
    public void setZoomFactor(float pZoomFactor) {
        mZoomFactor = pZoomFactor;
    }

    @Override
    public float getXMin() {
        return getCenterX() - getWidth() / 2 / mZoomFactor;
    }

    @Override
    public float getXMax() {
        return getCenterX() + getWidth() / 2 / mZoomFactor;
    }

    @Override
    public float getYMin() {
        return getCenterY() - getHeight() / 2 / mZoomFactor;
    }

    @Override
    public float getYMax() {
        return getCenterY() + getHeight() / 2 / mZoomFactor;
    }
}

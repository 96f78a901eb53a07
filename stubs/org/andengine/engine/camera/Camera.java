// Stand-in for AndEngine's Camera: the part of the world that is shown, with its centre, bounds and HUD.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {
    private float mXMin;
    private float mXMax;
    private float mYMin;
    private float mYMax;
    private HUD mHUD;

    public Camera(float pX, float pY, float pWidth, float pHeight) {
        mXMin = pX;
        mXMax = pX + pWidth;
        mYMin = pY;
        mYMax = pY + pHeight;
    }

    /** Camera size, which is also the size of the HUD's and camera scenes' coordinate space. */
    public float getWidth() {
        return mXMax - mXMin;
    }

    public float getHeight() {
        return mYMax - mYMin;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    public float getCenterX() {
        return (mXMin + mXMax) / 2;
    }

    public float getCenterY() {
        return (mYMin + mYMax) / 2;
    }

    public void setCenter(float pCenterX, float pCenterY) {
        offsetCenter(pCenterX - getCenterX(), pCenterY - getCenterY());
    }

    public void offsetCenter(float pX, float pY) {
        mXMin += pX;
        mXMax += pX;
        mYMin += pY;
        mYMax += pY;
    }

    public HUD getHUD() {
        return mHUD;
    }

    public void setHUD(HUD pHUD) {
        mHUD = pHUD;
        if (pHUD != null) {
            pHUD.setCamera(this);
        }
    }

    /** Advances the HUD. */
    public void onUpdate(float pSecondsElapsed) {
        if (mHUD != null) {
            mHUD.onUpdate(pSecondsElapsed);
        }
    }

    /** Maps camera coordinates (0..width, 0..height) in place to world coordinates inside the bounds. */
    public void convertCameraToSceneCoordinates(float[] pXY) {
        pXY[0] = getXMin() + pXY[0] * (getXMax() - getXMin()) / getWidth();
        pXY[1] = getYMin() + pXY[1] * (getYMax() - getYMin()) / getHeight();
    }

    /** Maps world coordinates in place to camera coordinates. */
    public void convertSceneToCameraCoordinates(float[] pXY) {
        pXY[0] = (pXY[0] - getXMin()) * getWidth() / (getXMax() - getXMin());
        pXY[1] = (pXY[1] - getYMin()) * getHeight() / (getYMax() - getYMin());
    }
}

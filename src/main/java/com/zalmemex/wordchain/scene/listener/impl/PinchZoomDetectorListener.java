/*
 * Zooms the shared ZoomCamera during a pinch, scaling from the zoom factor captured when the pinch
 * began.
 */
package com.zalmemex.wordchain.scene.listener.impl;

import com.zalmemex.wordchain.manager.ResourcesManager;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.PinchZoomDetector;

public class PinchZoomDetectorListener implements PinchZoomDetector.IPinchZoomDetectorListener {

    /**
     * Camera zoom at pinch start; the detector's factor is relative to the gesture start, so it is
     * multiplied by this rather than by the current zoom.
     */
    private float mPinchZoomStartedCameraZoomFactor;

    @Override
    public void onPinchZoomStarted(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent) {
        // The camera held by ResourcesManager must be a ZoomCamera, or this cast throws.
        final ZoomCamera cam = (ZoomCamera) ResourcesManager.getInstance().getCamera();
        this.mPinchZoomStartedCameraZoomFactor = cam.getZoomFactor();
    }

    @Override
    public void onPinchZoom(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent, final float pZoomFactor) {
        final ZoomCamera cam = (ZoomCamera) ResourcesManager.getInstance().getCamera();
        // For example, a start zoom of 2.0 and a pinch factor of 1.5 give a camera zoom of 3.0.
        cam.setZoomFactor(this.mPinchZoomStartedCameraZoomFactor * pZoomFactor);
    }

    @Override
    public void onPinchZoomFinished(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent, final float pZoomFactor) {
        final ZoomCamera cam = (ZoomCamera) ResourcesManager.getInstance().getCamera();
        cam.setZoomFactor(this.mPinchZoomStartedCameraZoomFactor * pZoomFactor);
    }


}

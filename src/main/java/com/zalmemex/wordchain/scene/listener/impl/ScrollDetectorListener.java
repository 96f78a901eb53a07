/*
 * Pans the shared ZoomCamera by each scroll delta; start, move and finish of a scroll are all
 * handled the same way.
 */
package com.zalmemex.wordchain.scene.listener.impl;

import com.zalmemex.wordchain.manager.ResourcesManager;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.input.touch.detector.ScrollDetector;

public class ScrollDetectorListener implements ScrollDetector.IScrollDetectorListener {

    @Override
    public void onScrollStarted(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY) {
        performScrollActions(pScollDetector, pPointerID, pDistanceX, pDistanceY);
    }

    @Override
    public void onScroll(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY) {
        performScrollActions(pScollDetector, pPointerID, pDistanceX, pDistanceY);
    }

    @Override
    public void onScrollFinished(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY) {
        performScrollActions(pScollDetector, pPointerID, pDistanceX, pDistanceY);
    }

    private void performScrollActions(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY) {
        // The camera must be a ZoomCamera, since its zoom factor scales the pan.
        final ZoomCamera cam = (ZoomCamera) ResourcesManager.getInstance().getCamera();
        final float zoomFactor = cam.getZoomFactor();
        // Dividing by the zoom turns a drag distance into scene units, and the minus sign makes
        // the view follow the finger. Dragging 40 to the right at zoom 2 moves the center 20 to
        // the left.
        cam.offsetCenter(-pDistanceX / zoomFactor, -pDistanceY / zoomFactor);

    }
}

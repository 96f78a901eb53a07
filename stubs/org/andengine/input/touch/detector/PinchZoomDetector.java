// Stand-in for AndEngine's PinchZoomDetector: reports a two-finger pinch as the ratio of the fingers' spacing to their spacing when the second went down.
package org.andengine.input.touch.detector;

import android.view.MotionEvent;

import org.andengine.input.touch.TouchEvent;

public class PinchZoomDetector {
    private final IPinchZoomDetectorListener mListener;
    private boolean mEnabled = true;
    private boolean mZooming;
    private float mStartSpacing;
    private float mZoomFactor = 1;

    public PinchZoomDetector(IPinchZoomDetectorListener pListener) {
        mListener = pListener;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean pEnabled) {
        mEnabled = pEnabled;
    }

    public boolean isZooming() {
        return mZooming;
    }

    /**
     * A down that leaves two pointers on the surface starts a pinch; moves report the zoom factor
     * (current spacing of the first two pointers over the starting one); an up or cancel finishes
     * it with the last factor. Spacing is measured on the event's MotionEvent (camera coordinates).
     */
    public boolean onTouchEvent(TouchEvent pTouchEvent) {
        MotionEvent motionEvent = pTouchEvent.getMotionEvent();
        if (!mEnabled || motionEvent == null) {
            return false;
        }
        if (pTouchEvent.isActionDown()) {
            if (!mZooming && motionEvent.getPointerCount() >= 2 && spacing(motionEvent) > 0) {
                mZooming = true;
                mStartSpacing = spacing(motionEvent);
                mZoomFactor = 1;
                mListener.onPinchZoomStarted(this, pTouchEvent);
            }
        } else if (mZooming) {
            if (pTouchEvent.isActionMove()) {
                if (motionEvent.getPointerCount() >= 2) {
                    mZoomFactor = spacing(motionEvent) / mStartSpacing;
                    mListener.onPinchZoom(this, pTouchEvent, mZoomFactor);
                }
            } else {
                mZooming = false;
                mListener.onPinchZoomFinished(this, pTouchEvent, mZoomFactor);
            }
        }
        return mZooming;
    }

    private static float spacing(MotionEvent pMotionEvent) {
        return (float) Math.hypot(pMotionEvent.getX(0) - pMotionEvent.getX(1), pMotionEvent.getY(0) - pMotionEvent.getY(1));
    }

    public interface IPinchZoomDetectorListener {
        void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector, TouchEvent pSceneTouchEvent);

        void onPinchZoom(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);

        void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);
    }
}

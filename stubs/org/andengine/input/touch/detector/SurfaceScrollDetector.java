// Stand-in for AndEngine's SurfaceScrollDetector: a ScrollDetector measuring on the surface (camera coordinates), so moving the camera does not feed back into the distances.
package org.andengine.input.touch.detector;

import android.view.MotionEvent;

import org.andengine.input.touch.TouchEvent;

public class SurfaceScrollDetector extends ScrollDetector {

    public SurfaceScrollDetector(IScrollDetectorListener pListener) {
        super(pListener);
    }

    @Override
    protected float getX(TouchEvent pTouchEvent) {
        int index = pointerIndex(pTouchEvent);
        return index < 0 ? pTouchEvent.getX() : pTouchEvent.getMotionEvent().getX(index);
    }

    @Override
    protected float getY(TouchEvent pTouchEvent) {
        int index = pointerIndex(pTouchEvent);
        return index < 0 ? pTouchEvent.getY() : pTouchEvent.getMotionEvent().getY(index);
    }

    /** The pointer's index in the event's MotionEvent, or -1 without one (then the scene point is used). */
    private static int pointerIndex(TouchEvent pTouchEvent) {
        MotionEvent motionEvent = pTouchEvent.getMotionEvent();
        return motionEvent == null ? -1 : motionEvent.findPointerIndex(pTouchEvent.getPointerID());
    }
}

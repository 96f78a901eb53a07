// Stand-in for AndEngine's TouchEvent: one pointer's down, move, up or cancel at a point in the receiving scene's coordinates.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
    public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
    public static final int ACTION_UP = MotionEvent.ACTION_UP;
    public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
    public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;

    private float mX;
    private float mY;
    private final int mAction;
    private final int mPointerID;
    private final MotionEvent mMotionEvent;

    private TouchEvent(float pX, float pY, int pAction, int pPointerID, MotionEvent pMotionEvent) {
        mX = pX;
        mY = pY;
        mAction = pAction;
        mPointerID = pPointerID;
        mMotionEvent = pMotionEvent;
    }

    /** pMotionEvent is the whole motion (all pointers); the engine passes it in camera coordinates. */
    public static TouchEvent obtain(float pX, float pY, int pAction, int pPointerID, MotionEvent pMotionEvent) {
        return new TouchEvent(pX, pY, pAction, pPointerID, pMotionEvent);
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    /** Moves the event into another coordinate space (camera scenes do this and undo it). */
    public void set(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    public int getAction() {
        return mAction;
    }

    public int getPointerID() {
        return mPointerID;
    }

    public MotionEvent getMotionEvent() {
        return mMotionEvent;
    }

    public boolean isActionDown() {
        return mAction == ACTION_DOWN;
    }

    public boolean isActionUp() {
        return mAction == ACTION_UP;
    }

    public boolean isActionMove() {
        return mAction == ACTION_MOVE;
    }

    public boolean isActionCancel() {
        return mAction == ACTION_CANCEL;
    }
}

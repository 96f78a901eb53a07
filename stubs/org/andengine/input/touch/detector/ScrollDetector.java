// Stand-in for AndEngine's ScrollDetector: follows one pointer and reports how far it moves between events.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public abstract class ScrollDetector {
    private final IScrollDetectorListener mListener;
    private boolean mEnabled = true;
    private int mPointerID = -1;
    private boolean mScrolling;
    private float mLastX;
    private float mLastY;

    public ScrollDetector(IScrollDetectorListener pListener) {
        mListener = pListener;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean pEnabled) {
        mEnabled = pEnabled;
    }

    /**
     * A down starts following that pointer; each move of it reports the distance since the last
     * event (the first as started), and its up reports the last distance as finished if it moved.
     * Returns whether the event was used; a disabled detector uses none.
     */
    public boolean onTouchEvent(TouchEvent pTouchEvent) {
        if (!mEnabled) {
            return false;
        }
        float x = getX(pTouchEvent);
        float y = getY(pTouchEvent);
        int pointerID = pTouchEvent.getPointerID();
        if (pTouchEvent.isActionDown()) {
            mPointerID = pointerID;
            mScrolling = false;
            mLastX = x;
            mLastY = y;
            return true;
        }
        if (pointerID != mPointerID) {
            return false;
        }
        float distanceX = x - mLastX;
        float distanceY = y - mLastY;
        mLastX = x;
        mLastY = y;
        if (pTouchEvent.isActionMove()) {
            if (mScrolling) {
                mListener.onScroll(this, pointerID, distanceX, distanceY);
            } else {
                mScrolling = true;
                mListener.onScrollStarted(this, pointerID, distanceX, distanceY);
            }
        } else {
            if (mScrolling) {
                mListener.onScrollFinished(this, pointerID, distanceX, distanceY);
            }
            mScrolling = false;
            mPointerID = -1;
        }
        return true;
    }

    protected abstract float getX(TouchEvent pTouchEvent);

    protected abstract float getY(TouchEvent pTouchEvent);

    public interface IScrollDetectorListener {
        void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

        void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

        void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);
    }
}

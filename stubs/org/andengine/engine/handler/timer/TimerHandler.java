// Stand-in for AndEngine's TimerHandler: calls its callback every period of update time while auto-reset is on.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
    private final float mTimerSeconds;
    private boolean mAutoReset;
    private final ITimerCallback mTimerCallback;
    /** Kept as a double so many small frame steps add up to the period exactly enough. */
    private double mSecondsElapsed;

    public TimerHandler(float pTimerSeconds, boolean pAutoReset, ITimerCallback pTimerCallback) {
        mTimerSeconds = pTimerSeconds;
        mAutoReset = pAutoReset;
        mTimerCallback = pTimerCallback;
    }

    public float getTimerSeconds() {
        return mTimerSeconds;
    }

    public boolean isAutoReset() {
        return mAutoReset;
    }

    /** Off pauses the timer: no time is counted and the callback is not called until it is on again. */
    public void setAutoReset(boolean pAutoReset) {
        mAutoReset = pAutoReset;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (!mAutoReset) {
            return;
        }
        mSecondsElapsed += pSecondsElapsed;
        while (mAutoReset && mSecondsElapsed >= mTimerSeconds) {
            mSecondsElapsed -= mTimerSeconds;
            mTimerCallback.onTimePassed(this);
        }
    }
}

// Stand-in for AndEngine's TimerHandler: calls its callback every period of update time while auto-reset is on;
// with auto-reset off it calls it once when a period is up, unless that call is marked as done.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
    private final float mTimerSeconds;
    private boolean mAutoReset;
    private final ITimerCallback mTimerCallback;
    /** Kept as a double so many small frame steps add up to the period exactly enough. */
    private double mSecondsElapsed;
    private boolean mTimerCallbackTriggered;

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

    public void setAutoReset(boolean pAutoReset) {
        mAutoReset = pAutoReset;
    }

    /** True stops the one call that a timer without auto-reset still makes. */
    public void setTimerCallbackTriggered(boolean pTimerCallbackTriggered) {
        mTimerCallbackTriggered = pTimerCallbackTriggered;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (!mAutoReset) {
            if (!mTimerCallbackTriggered) {
                mSecondsElapsed += pSecondsElapsed;
                if (mSecondsElapsed >= mTimerSeconds) {
                    mSecondsElapsed -= mTimerSeconds;
                    mTimerCallbackTriggered = true;
                    mTimerCallback.onTimePassed(this);
                }
            }
            return;
        }
        mSecondsElapsed += pSecondsElapsed;
        while (mAutoReset && mSecondsElapsed >= mTimerSeconds) {
            mSecondsElapsed -= mTimerSeconds;
            mTimerCallback.onTimePassed(this);
        }
    }
}

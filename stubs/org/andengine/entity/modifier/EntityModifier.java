// Stand-in for AndEngine's EntityModifier: the base of the timed modifiers; runs for a duration and tells its listener started and finished once each.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {
    private final float mDuration;
    private final IEntityModifierListener mListener;
    /** Kept as a double so many small frame steps add up to the duration exactly enough. */
    private double mSecondsElapsed;
    private boolean mStarted;
    private boolean mFinished;

    protected EntityModifier(float pDuration, IEntityModifierListener pListener) {
        mDuration = pDuration;
        mListener = pListener;
    }

    public float getDuration() {
        return mDuration;
    }

    @Override
    public boolean isFinished() {
        return mFinished;
    }

    @Override
    public void onUpdate(float pSecondsElapsed, IEntity pItem) {
        if (mFinished) {
            return;
        }
        if (!mStarted) {
            mStarted = true;
            onStarted(pItem);
            if (mListener != null) {
                mListener.onModifierStarted(this, pItem);
            }
        }
        mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
        onProgress(mDuration > 0 ? (float) (mSecondsElapsed / mDuration) : 1f, pItem);
        if (mSecondsElapsed >= mDuration) {
            mFinished = true;
            if (mListener != null) {
                mListener.onModifierFinished(this, pItem);
            }
        }
    }

    /** Called once, on the first update, before the listener hears of the start. */
    protected abstract void onStarted(IEntity pItem);

    /** Called on every update with the fraction of the duration done, from 0 to 1. */
    protected abstract void onProgress(float pFraction, IEntity pItem);
}

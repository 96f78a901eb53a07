// Stand-in for AndEngine's TouchOptions: the requested minimum spacing of touch events (recorded; touches are handled as they come).
package org.andengine.engine.options;

public class TouchOptions {
    private long mTouchEventIntervalMilliseconds;

    public long getTouchEventIntervalMilliseconds() {
        return mTouchEventIntervalMilliseconds;
    }

    public TouchOptions setTouchEventIntervalMilliseconds(long pMilliseconds) {
        mTouchEventIntervalMilliseconds = pMilliseconds;
        return this;
    }
}

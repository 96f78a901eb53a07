// Stand-in for AndEngine's EngineOptions: fullscreen, orientation, resolution policy, camera, and audio, touch and wake-lock options.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {
    private final boolean mFullscreen;
    private final ScreenOrientation mScreenOrientation;
    private final FillResolutionPolicy mResolutionPolicy;
    private final Camera mCamera;
    private final AudioOptions mAudioOptions = new AudioOptions();
    private final TouchOptions mTouchOptions = new TouchOptions();
    private WakeLockOptions mWakeLockOptions;

    /**
     * This stub takes only a FillResolutionPolicy, where AndEngine's constructor accepts any
     * IResolutionPolicy.
     */
    public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, FillResolutionPolicy pResolutionPolicy, Camera pCamera) {
        mFullscreen = pFullscreen;
        mScreenOrientation = pScreenOrientation;
        mResolutionPolicy = pResolutionPolicy;
        mCamera = pCamera;
    }

    public boolean isFullscreen() {
        return mFullscreen;
    }

    public ScreenOrientation getScreenOrientation() {
        return mScreenOrientation;
    }

    public FillResolutionPolicy getResolutionPolicy() {
        return mResolutionPolicy;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public AudioOptions getAudioOptions() {
        return mAudioOptions;
    }

    public TouchOptions getTouchOptions() {
        return mTouchOptions;
    }

    /** Null (the default) means no wake lock. */
    public WakeLockOptions getWakeLockOptions() {
        return mWakeLockOptions;
    }

    public EngineOptions setWakeLockOptions(WakeLockOptions pWakeLockOptions) {
        mWakeLockOptions = pWakeLockOptions;
        return this;
    }
}

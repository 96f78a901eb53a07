// Stand-in for AndEngine's Engine: runs the frame loop on the main looper (updating scene, child scene and the camera's HUD) and routes surface touches through the camera.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
    /**
     * The plain Engine is paced at this rate here, while AndEngine's Engine updates as fast as its
     * update thread runs and only LimitedFPSEngine caps the rate.
     */
    private static final int DEFAULT_FRAMES_PER_SECOND = 60;

    private final EngineOptions mEngineOptions;
    private final int mFramesPerSecond;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Frames run as main-looper callbacks, so scene updates and touch dispatch share the UI
     * thread, unlike AndEngine, which updates on its own update thread.
     */
    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            onFrame();
        }
    };
    private final FontManager mFontManager = new FontManager();
    private final TextureManager mTextureManager = new TextureManager();
    private final MusicManager mMusicManager = new MusicManager();
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();

    private Scene mScene;
    private boolean mRunning;
    /** Frames are scheduled at mLoopStartTime + n * 1000 / fps, so n frames cover exactly n / fps seconds. */
    private long mLoopStartTime;
    private long mFrameCount;
    private long mLastFrameTime;

    public Engine(EngineOptions pEngineOptions) {
        this(pEngineOptions, DEFAULT_FRAMES_PER_SECOND);
    }

    protected Engine(EngineOptions pEngineOptions, int pFramesPerSecond) {
        mEngineOptions = pEngineOptions;
        mFramesPerSecond = pFramesPerSecond;
    }

    public EngineOptions getEngineOptions() {
        return mEngineOptions;
    }

    public Camera getCamera() {
        return mEngineOptions.getCamera();
    }

    public Scene getScene() {
        return mScene;
    }

    public void setScene(Scene pScene) {
        mScene = pScene;
    }

    public FontManager getFontManager() {
        return mFontManager;
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    public MusicManager getMusicManager() {
        return mMusicManager;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mVertexBufferObjectManager;
    }

    // ---------------------------------------------------------------- frame loop

    public boolean isRunning() {
        return mRunning;
    }

    /** Starts the frame loop on the main looper; time is measured with SystemClock.uptimeMillis. */
    public void start() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        mLoopStartTime = SystemClock.uptimeMillis();
        mLastFrameTime = mLoopStartTime;
        mFrameCount = 0;
        scheduleNextFrame();
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mFrame);
    }

    /** Stops the loop and releases the music. */
    public void onDestroy() {
        stop();
        // Only the music is released here, whereas AndEngine's onDestroy also tears down its
        // texture, font and vertex buffer managers.
        mMusicManager.releaseAll();
    }

    private void scheduleNextFrame() {
        long next = mLoopStartTime + Math.round(++mFrameCount * 1000.0 / mFramesPerSecond);
        long now = SystemClock.uptimeMillis();
        if (next < now) {
            // The clock jumped ahead; start counting frames again from now.
            mLoopStartTime = now;
            mFrameCount = 1;
            next = now + Math.round(1000.0 / mFramesPerSecond);
        }
        mHandler.postAtTime(mFrame, next);
    }

    private void onFrame() {
        if (!mRunning) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        float secondsElapsed = (now - mLastFrameTime) / 1000f;
        mLastFrameTime = now;
        onUpdate(secondsElapsed);
        if (mRunning) {
            scheduleNextFrame();
        }
    }

    /** Advances the scene (which advances its child scene) and the camera (which advances its HUD). */
    public void onUpdate(float pSecondsElapsed) {
        if (mScene != null) {
            mScene.onUpdate(pSecondsElapsed);
        }
        getCamera().onUpdate(pSecondsElapsed);
    }

    // ---------------------------------------------------------------- touch

    /**
     * Takes a touch on the surface view while running. Coordinates are stretched from the view's
     * size to the camera's (FillResolutionPolicy), then each pointer change becomes a TouchEvent in
     * world coordinates, offered to the camera's HUD first and then to the scene. The TouchEvent's
     * MotionEvent is a copy in camera coordinates.
     */
    public boolean onTouch(View pView, MotionEvent pSurfaceMotionEvent) {
        if (!mRunning || mScene == null) {
            return false;
        }
        MotionEvent cameraMotionEvent = toCameraMotionEvent(pView, pSurfaceMotionEvent);
        int actionIndex = cameraMotionEvent.getActionIndex();
        switch (cameraMotionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                dispatch(cameraMotionEvent, actionIndex, TouchEvent.ACTION_DOWN);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                dispatch(cameraMotionEvent, actionIndex, TouchEvent.ACTION_UP);
                return true;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < cameraMotionEvent.getPointerCount(); i++) {
                    dispatch(cameraMotionEvent, i, TouchEvent.ACTION_MOVE);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                for (int i = 0; i < cameraMotionEvent.getPointerCount(); i++) {
                    dispatch(cameraMotionEvent, i, TouchEvent.ACTION_CANCEL);
                }
                return true;
            default:
                return false;
        }
    }

    private MotionEvent toCameraMotionEvent(View pView, MotionEvent pEvent) {
        Camera camera = getCamera();
        int count = pEvent.getPointerCount();
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            pEvent.getPointerProperties(i, properties[i]);
            coords[i] = new MotionEvent.PointerCoords();
            pEvent.getPointerCoords(i, coords[i]);
            coords[i].x = mEngineOptions.getResolutionPolicy().toCameraCoordinate(coords[i].x, pView.getWidth(), camera.getWidth());
            coords[i].y = mEngineOptions.getResolutionPolicy().toCameraCoordinate(coords[i].y, pView.getHeight(), camera.getHeight());
        }
        return MotionEvent.obtain(pEvent.getDownTime(), pEvent.getEventTime(), pEvent.getAction(), count, properties, coords,
                pEvent.getMetaState(), pEvent.getButtonState(), 1f, 1f, pEvent.getDeviceId(), pEvent.getEdgeFlags(),
                pEvent.getSource(), pEvent.getFlags());
    }

    private void dispatch(MotionEvent pCameraMotionEvent, int pPointerIndex, int pAction) {
        float[] xy = {pCameraMotionEvent.getX(pPointerIndex), pCameraMotionEvent.getY(pPointerIndex)};
        getCamera().convertCameraToSceneCoordinates(xy);
        TouchEvent touchEvent = TouchEvent.obtain(xy[0], xy[1], pAction,
                pCameraMotionEvent.getPointerId(pPointerIndex), pCameraMotionEvent);
        HUD hud = getCamera().getHUD();
        if (hud != null && hud.onSceneTouchEvent(touchEvent)) {
            return;
        }
        if (mScene != null) {
            mScene.onSceneTouchEvent(touchEvent);
        }
    }
}

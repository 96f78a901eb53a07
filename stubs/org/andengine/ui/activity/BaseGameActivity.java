// Stand-in for AndEngine's BaseGameActivity: an Activity that builds the engine and, on its first resume, drives the game's resource, scene and populate callbacks, then runs the engine while resumed.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.opengl.view.RenderSurfaceView;

public abstract class BaseGameActivity extends Activity implements IRendererListener {
    protected Engine mEngine;
    protected RenderSurfaceView mRenderSurfaceView;
    private boolean mGameCreated;

    public interface OnCreateResourcesCallback {
        void onCreateResourcesFinished();
    }

    public interface OnCreateSceneCallback {
        void onCreateSceneFinished(Scene pScene);
    }

    public interface OnPopulateSceneCallback {
        void onPopulateSceneFinished();
    }

    public abstract EngineOptions onCreateEngineOptions();

    public Engine onCreateEngine(EngineOptions pEngineOptions) {
        return new Engine(pEngineOptions);
    }

    public abstract void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception;

    public abstract void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception;

    public abstract void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception;

    public Engine getEngine() {
        return mEngine;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mEngine.getVertexBufferObjectManager();
    }

    public TextureManager getTextureManager() {
        return mEngine.getTextureManager();
    }

    /** Engine options, then the engine, then the content view. */
    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        EngineOptions engineOptions = onCreateEngineOptions();
        mEngine = onCreateEngine(engineOptions);
        if (engineOptions.isFullscreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (engineOptions.getWakeLockOptions() == WakeLockOptions.SCREEN_ON) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        setRequestedOrientation(engineOptions.getScreenOrientation().getActivityInfoOrientation());
        onSetContentView();
    }

    /** Shows a RenderSurfaceView bound to the engine. */
    protected void onSetContentView() {
        mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine, this);
        setContentView(mRenderSurfaceView);
    }

    /**
     * The first resume (after onRestoreInstanceState) runs onCreateResources, onCreateScene (its
     * scene becomes the engine's) and onPopulateScene, each when the previous one reports
     * finished, and starts the engine when populating finishes. Later resumes restart the engine.
     * A callback's exception is rethrown unchecked.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mGameCreated) {
            mEngine.start();
            return;
        }
        mGameCreated = true;
        run(() -> onCreateResources(() ->
                run(() -> onCreateScene(scene -> {
                    mEngine.setScene(scene);
                    run(() -> onPopulateScene(scene, () -> mEngine.start()));
                }))));
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEngine.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEngine.onDestroy();
    }

    private interface GameStep {
        void run() throws Exception;
    }

    private static void run(GameStep pStep) {
        try {
            pStep.run();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

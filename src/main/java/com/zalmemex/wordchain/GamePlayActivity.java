/*
 * Runs the AndEngine game inside an Android activity and lays a banner ad over its bottom edge.
 * AndEngine drives setup in order: onCreateEngineOptions builds the ad managers, the analytics
 * logger and a 720x1280 portrait camera; onCreateResources loads assets through ResourcesManager;
 * onCreateScene asks SceneManager to build the game scene from any restored Bundle. Saved state
 * leaves through the current GameScene's persistState and comes back through savedInstance.
 * Lifecycle callbacks pass start, stop, pause, resume and destroy on to the ad managers, the
 * banner and the Google API client.
 */
package com.zalmemex.wordchain;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.common.api.GoogleApiClient;
import com.zalmemex.common.analytics.AnalyticsFactory;
import com.zalmemex.commonandroid.ads.AdsManager;
import com.zalmemex.commonandroid.ads.interstitial.InterstitialAdManager;
import com.zalmemex.commonandroid.analytics.GoogleAnalyticsUiLogger;
import com.zalmemex.commonandroid.analytics.GoogleAnalyticsUtil;
import com.zalmemex.commonandroid.playservices.PlayServicesWrapper;
import com.zalmemex.wordchain.manager.ResourcesManager;
import com.zalmemex.wordchain.manager.SceneManager;
import com.zalmemex.wordchain.scene.BaseScene;
import com.zalmemex.wordchain.scene.GameScene;
import com.mopub.mobileads.MoPubView;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * GamePlayActivity represents the activity representing the game.
 * This is a very thin class which handles stuff related to android interacting with AndEngine.
 */
public class GamePlayActivity extends BaseGameActivity {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 720;
	private static final int CAMERA_HEIGHT = 1280;
    /**
     * Bundle kept by onRestoreInstanceState and handed to loadGameScene; null unless a restore has
     * happened.
     */
    private Bundle savedInstance = null;

	// ===========================================================
	// Fields
	// ===========================================================

	private Camera mCamera;
	
	private ResourcesManager mResourcesManager;
    private AdsManager mAdManager;
    private InterstitialAdManager mInterstitialAdManager;// Interstitial ad manager

    /**
     * Set in onStart and read in onStop to measure how long the screen stayed visible.
     */
    private long startTime;
    private GoogleApiClient googleApiClient;
    private MoPubView moPubView;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

    @Override
    protected void onSetContentView() {
        super.onSetContentView();
        setupMoPubBannerAds();
        // The client must exist before onStart calls connect() on it, or that call would throw.
        googleApiClient = PlayServicesWrapper.createGoogleApiClient(this);
    }

    /**
     * Builds the content view as a full-screen FrameLayout with the engine's render surface
     * underneath and the banner bottom-centred on top. FrameLayout draws later children over
     * earlier ones, so adding the surface first keeps the ad visible above the game.
     */
    private void setupMoPubBannerAds() {
        // Create frame layout
        FrameLayout frameLayout = new FrameLayout(this);
        // Create layout parameters for frame layout.
        FrameLayout.LayoutParams frameLayoutLayoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER);
        moPubView = setupMoPubView();
        this.mRenderSurfaceView = new RenderSurfaceView(this);
        // Binds the new surface to this activity's engine so AndEngine renders into it.
        this.mRenderSurfaceView.setRenderer(this.mEngine, this);

        FrameLayout.LayoutParams surfaceViewLayoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);

        frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);

        frameLayout.addView(moPubView, adViewLayoutParams);

        setContentView(frameLayout, frameLayoutLayoutParams);

    }


/**
 * Creates the banner with its ad unit id from string resources and starts loading an ad. The
 * transparent background lets the game show where the banner draws nothing.
 */
private MoPubView setupMoPubView() {
    MoPubView moPubView = new MoPubView(this);
    moPubView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 50));
    moPubView.setAdUnitId(getString(R.string.mo_pub_maingame_banner_ad_id));
    moPubView.loadAd(); // Load an ad
    moPubView.refreshDrawableState();
    moPubView.setVisibility(View.VISIBLE);
    moPubView.loadAd();

    moPubView.setBackgroundColor(Color.TRANSPARENT);

    return moPubView;
}

	@Override
	public EngineOptions onCreateEngineOptions() {
        Log.d("AndEngine", "OnCreateENgineOptions");
		// The ad managers are created in this engine callback, which is why the lifecycle methods
		// null-check them before use.
		mAdManager = new AdsManager(this);
		mInterstitialAdManager = new InterstitialAdManager(this);
        // Sets the process-wide analytics logger that AnalyticsFactory hands out to the rest of
        // the game.
        AnalyticsFactory.setAnalyticsLogger(new GoogleAnalyticsUiLogger(this));

		// Fixed 720x1280 world coordinates; FillResolutionPolicy stretches them to the whole
		// screen whatever its aspect ratio.
		this.mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), mCamera);
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		// Keeps the screen on while the game runs.
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
        // A 1 ms interval lets touch events through with almost no throttling, so drags on tiles
        // stay responsive.
        engineOptions.getTouchOptions().setTouchEventIntervalMilliseconds(1);
		return engineOptions;
	}

	@Override
	public org.andengine.engine.Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Caps engine updates at 60 per second.
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// The current scene decides what the back key does; nothing happens when no scene is
		// loaded yet.
		if(pKeyCode == KeyEvent.KEYCODE_BACK) {
			
			
			BaseScene curScene = SceneManager.getInstance().getCurrentScene();
			if (curScene != null){
				curScene.onBackKeyPressed();
			}
			
		}
		return false;
	}
	 

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
        Log.d("AndEngine", "OnCreateResource");
		mResourcesManager = ResourcesManager.getInstance();
		// The singleton manager needs the engine, activity, camera and vertex buffer manager
		// before loadGameResources can create textures and fonts.
		mResourcesManager.prepareManager(getEngine(), this, mCamera, getVertexBufferObjectManager());
		mResourcesManager.loadGameResources();

        // Tells AndEngine that resources are ready so it moves on to onCreateScene.
        pOnCreateResourcesCallback.onCreateResourcesFinished();

	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
        Log.d("AndEngine", "OnSceneEngine");
		// savedInstance may be null, which starts a new game instead of a restored one.
		SceneManager.getInstance().loadGameScene(savedInstance);
        pOnCreateSceneCallback.onCreateSceneFinished(SceneManager.getInstance().getCurrentScene());

	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws Exception {
        Log.d("AndEngine", "OnpopulateScene");
		// Nothing to populate here because loadGameScene already built the scene.
		pOnPopulateSceneCallback.onPopulateSceneFinished();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
        // The cast expects the current scene to be a GameScene; any other BaseScene subtype would
        // throw ClassCastException here.
        GameScene scene = (GameScene)SceneManager.getInstance().getCurrentScene();
        if (scene != null) {
            scene.persistState(outState);
        }

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
        // Kept so that onCreateScene can rebuild the game from it.
        savedInstance = savedInstanceState;
	}

    @Override
    protected void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis();
        if (mAdManager != null) {
            mAdManager.onStart();
        }
        // Pairs with disconnect() in onStop, so the client is connected only while the activity is
        // visible.
        googleApiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Elapsed visible time; for example, a start at 1000 ms and a stop at 61000 ms sends 60000
        // ms as the timing value.
        long timeSpentInMillis = System.currentTimeMillis() - startTime;
        GoogleAnalyticsUtil.sendTimingEvent(this, "ScreenTiming", timeSpentInMillis, "UserPageTiming", null);
        if (mAdManager != null) {
            mAdManager.onStop();
        }
        googleApiClient.disconnect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy(); // Always call the superclass
        if (moPubView != null) {
            // Releases the banner's resources.
            moPubView.destroy();
        }
        // Release the interstitial ad resources
        if (mInterstitialAdManager != null) {
            mInterstitialAdManager.onDestroy();
        } else {
            Log.e("AndEngine", "Interstitial ad manager was null during destroy");
        }
    }
    /**
     * Returns the banner-ads manager, which is null until onCreateEngineOptions has run.
     */
    public AdsManager getAdManager(){
        return mAdManager;
    }

    public InterstitialAdManager getInterstitialAdManager() {
        return mInterstitialAdManager;
    }

    @Override
	public void onPause(){
		super.onPause();
		if (mAdManager != null) mAdManager.onPause();
	}

	@Override
	public void onResume(){
		super.onResume();
		if (mAdManager != null) mAdManager.onResume();
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Hands activity results to PlayServicesWrapper together with this activity's Google API
        // client.
        PlayServicesWrapper.onActivityCompletedResult(requestCode, resultCode, intent, this, googleApiClient);
    }

    public GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }


}

/*
 * Holds the shared engine, activity, camera and vertex buffer manager in a single enum instance,
 * and loads the game's fonts, sound clips and icon textures for other code to fetch through
 * getters. prepareManager must run before loadGameResources. Loading reads the stored engine and
 * activity, and it initialises the SoundManager that prepareManager creates. SoundManager.init
 * itself looks the engine and activity up again through this instance.
 */
package com.zalmemex.wordchain.manager;

import com.zalmemex.wordchain.GamePlayActivity;
import com.zalmemex.wordchain.R;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;

public enum ResourcesManager {
    INSTANCE;

    private static final float TILE_FONT_SIZE = 55;
    private static final float LEVELUP_FONT_SIZE = 110;
    private BaseGameActivity mActivity;
    private Camera mCamera;
    private VertexBufferObjectManager mVertexBufferObjectManager;
    private Font mFont;
    private Font mLevelFont;
    private SoundManager mSoundManager;
    private BitmapTextureAtlas mIconAtlas;
    private TextureRegion mDictionaryIcon;
    private TextureRegion mHintsIcon;
    private TextureRegion mSoundOnIcon, mSoundOffIcon;
    private Engine mEngine;

    public static ResourcesManager getInstance() {
        return INSTANCE;
    }

    public void prepareManager(Engine engine, GamePlayActivity activity, Camera camera, VertexBufferObjectManager vBom) {
        mEngine = engine;
        mActivity = activity;
        mCamera = camera;
        mVertexBufferObjectManager = vBom;
        // The new SoundManager reads the saved sound preference in its constructor; its clips are
        // loaded later by loadGameResources.
        setSoundManager(new SoundManager());
    }

    public void loadGameResources() {
        // The base path is static on FontFactory, so both fonts below resolve the string-resource
        // file name under font/.
        FontFactory.setAssetBasePath("font/");
        String robotoFontName = getActivity().getString(R.string.robotocondensed_regular_ttf);
        // The same typeface is loaded twice: 55-point with NEAREST filtering for tile letters, and
        // 110-point with premultiplied-alpha bilinear filtering for level text, each in its own
        // 512 by 512 texture.
        mFont = FontFactory.createFromAsset(mEngine.getFontManager(), mEngine.getTextureManager(),
                512, 512, TextureOptions.NEAREST, mActivity.getAssets(), robotoFontName, TILE_FONT_SIZE, true, Color.WHITE_ARGB_PACKED_INT);
        mLevelFont = FontFactory.createFromAsset(mEngine.getFontManager(), mEngine.getTextureManager(),
                512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA, mActivity.getAssets(), robotoFontName, LEVELUP_FONT_SIZE, true, Color.WHITE_ABGR_PACKED_INT);
        mFont.load();
        mLevelFont.load();

        // Runs after prepareManager has stored the engine and activity that init reads back from
        // this instance.
        mSoundManager.init();

        // The four icons fill 256-pixel quadrants at (0,0), (256,0), (0,256) and (256,256); an
        // image larger than 256 on a side would overlap its neighbour.
        mIconAtlas = new BitmapTextureAtlas(mActivity.getTextureManager(), 512, 512);
        mSoundOffIcon = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mIconAtlas, mActivity, "no_volume.png", 0, 0);
        mSoundOnIcon = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mIconAtlas, mActivity, "volume.png", 256, 0);
        mHintsIcon = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mIconAtlas, mActivity, "hints.png", 0, 256);
        mDictionaryIcon = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mIconAtlas, mActivity, "dictionary.png", 256, 256);
        // Loaded after all four regions are placed so the upload includes every icon.
        mIconAtlas.load();
    }


    public void unloadGameResources() {
    }

    public Engine getEngine() {
        return mEngine;
    }

    public BaseGameActivity getActivity() {
        return mActivity;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mVertexBufferObjectManager;
    }

    public Font getFont() {
        return mFont;
    }

    public Font getLevelFont() {
        return mLevelFont;
    }

    public void setLevelFont(Font mLevelFont) {
        this.mLevelFont = mLevelFont;
    }

    public SoundManager getSoundManager() {
        return mSoundManager;
    }

    public void setSoundManager(SoundManager mSoundManager) {
        this.mSoundManager = mSoundManager;
    }

    public TextureRegion getSoundOffIcon() {
        return mSoundOffIcon;
    }

    public TextureRegion getSoundOnIcon() {
        return mSoundOnIcon;
    }

    public TextureRegion getHintsIcon() {
        return mHintsIcon;
    }

    public TextureRegion getDictionaryIcon() {
        return mDictionaryIcon;
    }
}

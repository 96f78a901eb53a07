// Stand-in for AndEngine's BitmapTextureAtlas: a sized texture that regions are cut from.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;

public class BitmapTextureAtlas {
    private final int mWidth;
    private final int mHeight;
    private boolean mLoaded;

    public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    /**
     * Only sets a flag here, whereas AndEngine's load hands the atlas to its TextureManager.
     */
    public void load() {
        mLoaded = true;
    }
}

// Stand-in for AndEngine's TextureRegion: a rectangle of an atlas holding one image.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureRegion {
    private final BitmapTextureAtlas mTexture;
    private final float mTextureX;
    private final float mTextureY;
    private final float mWidth;
    private final float mHeight;

    /**
     * Stores the rectangle only, whereas AndEngine's TextureRegion also computes its U and V
     * texture coordinates from the atlas size.
     */
    public TextureRegion(BitmapTextureAtlas pTexture, float pTextureX, float pTextureY, float pWidth, float pHeight) {
        mTexture = pTexture;
        mTextureX = pTextureX;
        mTextureY = pTextureY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public BitmapTextureAtlas getTexture() {
        return mTexture;
    }

    public float getTextureX() {
        return mTextureX;
    }

    public float getTextureY() {
        return mTextureY;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }
}

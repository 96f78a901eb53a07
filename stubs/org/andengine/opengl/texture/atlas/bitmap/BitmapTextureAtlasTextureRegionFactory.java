// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: places an image asset in an atlas as a region of the image's size; a missing file fails.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.andengine.opengl.texture.region.TextureRegion;

import java.io.IOException;
import java.io.InputStream;

public class BitmapTextureAtlasTextureRegionFactory {

    /** Throws IllegalArgumentException when the asset cannot be opened or is not an image. */
    public static TextureRegion createFromAsset(BitmapTextureAtlas pBitmapTextureAtlas, Context pContext,
            String pAssetPath, int pTextureX, int pTextureY) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = pContext.getAssets().open(pAssetPath)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot open image asset " + pAssetPath, e);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IllegalArgumentException("Not an image: " + pAssetPath);
        }
        return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, bounds.outWidth, bounds.outHeight);
    }
}

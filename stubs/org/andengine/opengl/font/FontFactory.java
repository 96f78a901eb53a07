// Stand-in for AndEngine's FontFactory: makes a Font from a font file under the asset base path; a missing file fails.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

import java.io.IOException;
import java.io.InputStream;

public class FontFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    /** Throws IllegalArgumentException when the asset cannot be opened. */
    public static Font createFromAsset(FontManager pFontManager, TextureManager pTextureManager, int pTextureWidth,
            int pTextureHeight, TextureOptions pTextureOptions, AssetManager pAssetManager, String pAssetPath,
            float pSize, boolean pAntiAlias, int pColor) {
        String path = sAssetBasePath + pAssetPath;
        try (InputStream in = pAssetManager.open(path)) {
            return new Font(pSize);
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot open font asset " + path, e);
        }
    }
}

// Stand-in for AndEngine's MusicFactory: makes Music from a sound file under the asset base path; a missing file throws IOException.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class MusicFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath) throws IOException {
        String path = sAssetBasePath + pAssetPath;
        try (InputStream in = pContext.getAssets().open(path)) {
            Music music = new Music(path);
            pMusicManager.add(music);
            return music;
        }
    }
}

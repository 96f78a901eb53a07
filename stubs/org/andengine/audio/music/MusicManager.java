// Stand-in for AndEngine's MusicManager: keeps the engine's music so it can be released with the engine.
package org.andengine.audio.music;

import java.util.ArrayList;
import java.util.List;

public class MusicManager {
    private final List<Music> mMusic = new ArrayList<>();

    void add(Music pMusic) {
        mMusic.add(pMusic);
    }

    public void releaseAll() {
        for (Music music : mMusic) {
            music.release();
        }
        mMusic.clear();
    }
}

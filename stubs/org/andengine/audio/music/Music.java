// Stand-in for AndEngine's Music: a sound asset with play state and volume (nothing is decoded or heard).
package org.andengine.audio.music;

public class Music {
    private final String mAssetPath;
    private float mVolume = 1;
    private boolean mPlaying;
    private boolean mReleased;

    Music(String pAssetPath) {
        mAssetPath = pAssetPath;
    }

    /** Starts playing; a play stays on until stop or release, since no length is known. */
    public void play() {
        assertNotReleased();
        mPlaying = true;
    }

    public void stop() {
        assertNotReleased();
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public float getVolume() {
        return mVolume;
    }

    public void setVolume(float pVolume) {
        assertNotReleased();
        mVolume = pVolume;
    }

    public boolean isReleased() {
        return mReleased;
    }

    public void release() {
        mPlaying = false;
        mReleased = true;
    }

    private void assertNotReleased() {
        if (mReleased) {
            throw new IllegalStateException("Music " + mAssetPath + " is released");
        }
    }
}

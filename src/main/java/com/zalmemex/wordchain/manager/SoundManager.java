/*
 * Loads the game's short sound effects as Music objects keyed by string constants, and plays them
 * at half volume when sound is enabled. The on/off flag starts from the saved preference, and
 * toggleSound writes each change back and plays a confirmation sound when switching on. init must
 * run after ResourcesManager.prepareManager, since it fetches the engine and activity from there.
 */
package com.zalmemex.wordchain.manager;

import android.content.Context;
import android.util.Log;

import com.zalmemex.wordchain.util.SoundPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.MusicManager;

/**
 * This class handles all sound plays for the game, like Tile drop, words formed, game ended etc.
 */
public class SoundManager {
    private static final String TAG="SoundManager";
    public static final String TICK="Tick";
    public static final String LEVEL_UP="LevelUp";
    public static final String GAME_OVER="GameOver";
    public static final String WORD_FORMED="WordFormed";
    public static final String TILE_DROP="TileDrop";
    public static final String TILE_PICKUP="TilePickup";
    /**
     * SOUND_ON shares the same Music object as TILE_PICKUP in init.
     */
    public static final String SOUND_ON="SoundOn";//Needs to be mapped to pick up sound.
    private Map<String,Music> sounds=new HashMap<String,Music>();
    private boolean isSoundOn;

    public SoundManager() {
        this.isSoundOn= SoundPreferencesUtil.isSoundOn();
    }

    public void playSound(String soundKey){
        Log.v(TAG,"Going to play"+ soundKey);
        // When sound is off the call returns before the lookup, so unknown keys are not reported
        // then.
        if(!isSoundOn){
            return;
        }
        Music sound = sounds.get(soundKey);
        if(sound==null){
            Log.e(TAG,"No sound with this key"+ soundKey);
        }else if(sound.isReleased()){
            Log.e(TAG,"Sound is released. Can't play!");
        } else {
            sound.setVolume(0.5f);
            sound.play();
        }
    }

    public void init() {
        MusicManager musicManager = ResourcesManager.getInstance().getEngine().getMusicManager();
        Context context = ResourcesManager.getInstance().getActivity();
        MusicFactory.setAssetBasePath("sound/");
        try {
            // One Music instance is stored under two keys, so turning sound on replays the pickup
            // clip. If any file throws IOException, the remaining puts are skipped and those keys
            // later log as missing in playSound.
            Music pop = MusicFactory.createMusicFromAsset(musicManager, context, "TilePickUp.ogg");
            sounds.put(TILE_PICKUP,pop);
            sounds.put(SOUND_ON,pop);
            sounds.put(TILE_DROP,MusicFactory.createMusicFromAsset(musicManager, context, "TileDrop.ogg"));
            sounds.put(WORD_FORMED,MusicFactory.createMusicFromAsset(musicManager, context, "WordFormed.ogg"));
            sounds.put(LEVEL_UP,MusicFactory.createMusicFromAsset(musicManager, context, "LevelUp.ogg"));
            sounds.put(GAME_OVER,MusicFactory.createMusicFromAsset(musicManager, context, "GameOver.ogg"));
            sounds.put(TICK,MusicFactory.createMusicFromAsset(musicManager, context, "tick.ogg"));
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);

        }
    }

    public boolean toggleSound() {
        // The new value is persisted before the confirmation sound, which playSound lets through
        // only because the flag is already true.
        isSoundOn=!isSoundOn;
        SoundPreferencesUtil.setSoundPreference(isSoundOn);
        if (isSoundOn) {
            playSound(SOUND_ON);
        }
        return isSoundOn;
    }

    public boolean isSoundOn() {
        return isSoundOn;
    }
}

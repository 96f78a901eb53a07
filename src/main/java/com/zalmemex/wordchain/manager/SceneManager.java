/*
 * Tracks the one game scene and the current scene, loading resources before creating the scene and
 * tearing both down on unload. loadGameScene restores a saved Bundle into the new scene when one
 * is given, and getGameState returns null while no scene exists.
 */
package com.zalmemex.wordchain.manager;

import android.os.Bundle;

import com.zalmemex.wordchain.model.GameState;
import com.zalmemex.wordchain.scene.BaseScene;
import com.zalmemex.wordchain.scene.GameScene;

public enum SceneManager {
    INSTANCE;

    private BaseScene mGameScene;
    private BaseScene mCurrentScene;

    public static SceneManager getInstance() {
        return INSTANCE;
    }

    public BaseScene getCurrentScene() {
        return mCurrentScene;
    }

    public void setCurrentScene(BaseScene mCurrentScene) {
        this.mCurrentScene = mCurrentScene;
    }

    /**
     * Resources are unloaded first, then the scene is disposed; both references are cleared so
     * getGameState returns null afterwards.
     */
    public void unLoadGameScene() {
        ResourcesManager.getInstance().unloadGameResources();
        if (mGameScene != null) {
            mGameScene.disposeScene();
        }
        mGameScene = null;
        mCurrentScene = null;
    }

    public void loadGameScene(Bundle savedInstanceState) {
        ResourcesManager.getInstance().loadGameResources();
        mGameScene = new GameScene();
        setCurrentScene(mGameScene);
        if(savedInstanceState!=null){
            ((GameScene)mGameScene).restoreState(savedInstanceState);
        }
    }

    public GameState getGameState(){
        GameState gameState=null;
        if(mGameScene!=null){
            GameScene gameScene=(GameScene)mGameScene;
            gameState=gameScene.getGameState();
        }
        return gameState;
    }

    public enum SceneType {
        GAME
    }
}

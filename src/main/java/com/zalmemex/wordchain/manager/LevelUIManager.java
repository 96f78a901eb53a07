/*
 * Builds the level-change scene once in the constructor. On level up, it plays the LevelUp sound,
 * attaches that scene as a child of the game scene and pauses the timer, then shows the level-up
 * display.
 */
package com.zalmemex.wordchain.manager;

import com.zalmemex.wordchain.scene.GameScene;
import com.zalmemex.wordchain.scene.LevelChangeScene;

import java.io.Serializable;

public class LevelUIManager implements Serializable{

	private LevelChangeScene scene; 
	private GameScene gameScene;
	
	public LevelUIManager(final GameScene gameScene, HintsUIController hintsUIController){
		this.gameScene = gameScene;
		scene = new LevelChangeScene(gameScene, hintsUIController);
		scene.createScene();
	}
	
	public void showLevelUPScene(){
		ResourcesManager.getInstance().getSoundManager().playSound("LevelUp");
		gameScene.setChildScene(scene, false, false, false);
		gameScene.pauseTimer();
		scene.showLevelUp();
	}
}

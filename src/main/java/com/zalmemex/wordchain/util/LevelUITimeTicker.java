package com.zalmemex.wordchain.util;

import com.zalmemex.wordchain.model.ITimeTicker;
import com.zalmemex.wordchain.scene.GameScene;

/**
 * Supplies model code with ticks by reading the wrapped GameScene's current tick on every call.
 */
public class LevelUITimeTicker implements ITimeTicker {

	private transient GameScene gameScene;


	public LevelUITimeTicker(GameScene gameScene) {

		this.gameScene = gameScene;
	}


	@Override
	public long getTick() {

		return gameScene.getTick();
	}
}

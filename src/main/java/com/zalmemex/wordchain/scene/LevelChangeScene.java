/*
 * Runs the between-levels overlay drawn over the game scene. A coloured strip slides in a "Level
 * UP" title with the previous level's time bonus and holds it. It then clears the board and slides
 * in the new level number with a Continue button and any hints earned. Each step starts from the
 * finish listener of the previous entity modifier, so createScene must run before showLevelUp, and
 * startLevel runs only after both title animations end. Tapping Continue restarts the timer,
 * removes every overlay entity, detaches this scene and hands control back to the game scene.
 */
package com.zalmemex.wordchain.scene;

import com.zalmemex.commonandroid.ads.interstitial.InterstitialAdController;
import com.zalmemex.wordchain.Colors;
import com.zalmemex.wordchain.GamePlayActivity;
import com.zalmemex.wordchain.manager.HintsUIController;
import com.zalmemex.wordchain.manager.ResourcesManager;
import com.zalmemex.wordchain.model.beans.Level;
import com.zalmemex.wordchain.model.beans.event.LevelCompletedEvent;
import com.zalmemex.wordchain.model.util.LevelScoreUtil;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

public class LevelChangeScene extends CameraScene {
	private static final float STRIP_HEIGHT = 200;
	private static final float BUTTON_HEIGHT = 100;
	private static final float BUTTON_PADDING = 50;
	private static final String TIME_REMAINING_TEXT = "Time Remaining Bonus: ";
	private static final float TIME_BONUS_TEXT_OFFSET = 10;
	/**
	 * Durations are in seconds, as the AndEngine modifiers below take them.
	 */
	private static final float LEVEL_UP_TIME_DURATION = 2.5f;
	private static final float NEXT_LEVEL_TIME_DURATION = 1.5f;
	private static final float LEVEL_TEXT_SLIDE_DURATION = .5f;
	private static final int LEVEL_UP_TEXT_MARGIN = 60;

	private Camera camera;
	private Text levelUpText;
	private Text levelText;
	private Text levelBonusText;
	private GameScene gameScene;
	private Rectangle strip;
	private Text continueButtonText;
	private Rectangle continueButton;

	private Text hintsEarnedText;
	private Text hintsEarnedExclamationText;
	private HintsUIController hintsUIController;

	public LevelChangeScene(GameScene gameScene,
			HintsUIController hintsUIController) {
		this.gameScene = gameScene;
		// Fills the CameraScene's own camera field from the game scene; createScene later sets the
		// separate camera field from ResourcesManager, and all positions here use that one.
		this.mCamera = gameScene.getCamera();
		this.hintsUIController = hintsUIController;
	}

	public void createScene() {
		ResourcesManager resourceManager = ResourcesManager.getInstance();
		camera = resourceManager.getCamera();
		// Every text starts at the right edge of the camera; showLevelUp and startLevel reposition
		// each one before it is shown.
		levelUpText = new Text(camera.getWidth(), camera.getCenterY(),
				resourceManager.getLevelFont(), "Level UP",
				resourceManager.getVertexBufferObjectManager());
		// The placeholder string only sizes the text's character buffer, so "Level " plus a number
		// of up to ten digits fits when setText runs later.
		levelText = new Text(camera.getWidth(), camera.getCenterY(),
				resourceManager.getLevelFont(), "Level 1234567890",
				resourceManager.getVertexBufferObjectManager());
		// Reserves room for the bonus label plus up to ten digits of score.
		levelBonusText = new Text(camera.getWidth(), camera.getCenterY(),
				resourceManager.getFont(), TIME_REMAINING_TEXT + "1234567890",
				resourceManager.getVertexBufferObjectManager());
		// The button spans the camera width minus the padding, offset by half the padding so it is
		// centred; y 250 is relative to the strip it joins in startLevel.
		continueButton = new Rectangle(BUTTON_PADDING / 2, 250,
				camera.getWidth() - BUTTON_PADDING, BUTTON_HEIGHT, ResourcesManager
						.getInstance().getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only the finger lift advances; returning true for every action also consumes
				// down and move events.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					initNextLevel();
				}
				return true;
			}
		};
		continueButton.setColor(Colors.HUD_BACKGROUND);
		continueButtonText = new Text(0, 0, resourceManager.getLevelFont(),
				"Continue", resourceManager.getVertexBufferObjectManager());
		continueButtonText.setScale(.5f);
		// Centres the label inside the button using the button's local size.
		continueButtonText.setPosition(continueButton.getWidth() / 2.0f
						- continueButtonText.getWidth() / 2.0f,
				continueButton.getHeight() / 2.0f - continueButtonText.getHeight() / 2.0f);
		continueButtonText.setColor(Colors.HUD_TEXT_COLOR);
		continueButton.attachChild(continueButtonText);
		// hints earned text
		hintsEarnedExclamationText = new Text(0, 250,
				resourceManager.getLevelFont(), "YAY !!!",
				resourceManager.getVertexBufferObjectManager());
		hintsEarnedExclamationText.setScale(0.75f);
		hintsEarnedExclamationText.setX(camera.getWidth() / 2.0F
				- hintsEarnedExclamationText.getWidth() / 2.0F);
		hintsEarnedExclamationText.setColor(Colors.HUD_BACKGROUND);
		// The 36-character placeholder reserves buffer room for the later "N hint earned" message,
		// and the text is blanked at once so nothing shows until hints are earned.
		hintsEarnedText = new Text(0, 350,
				resourceManager.getLevelFont(),
				"abcdefghijklmnopqrstuvwxyz0123456789",
				resourceManager.getVertexBufferObjectManager());
		hintsEarnedText.setColor(Colors.HUD_BACKGROUND);
		hintsEarnedText.setScale(.5f);
		hintsEarnedText.setText("");

		// With the background off, the game scene stays visible beneath the strip.
		setBackgroundEnabled(false);
		createStrip();

	}

	private void createStrip() {
		float x1 = 0;
		// Centres the strip vertically: with a centre y of 400 and a height of 200 it spans y 300
		// to 500.
		float y1 = camera.getCenterY() - STRIP_HEIGHT / 2;
		strip = new Rectangle(x1, y1, camera.getWidth(), STRIP_HEIGHT,
				ResourcesManager.getInstance().getVertexBufferObjectManager());
		strip.setColor(Colors.LEVEL_UP_STRIP_COLOR);
	}

	public void showLevelUp() {
		// The level just finished supplies the time bonus shown on the strip.
		Level prevLevel = gameScene.getGameState().getLevelManager()
				.getPreviousLevel();
		int bonusScore = LevelScoreUtil.getLevelTimeBonusScore(prevLevel);
		// Starting x equals the strip width, so the title begins just off the right edge.
		levelUpText.setPosition(strip.getWidth(), LEVEL_UP_TEXT_MARGIN);
		levelUpText.setColor(Colors.HUD_TEXT_COLOR);
		levelBonusText.setColor(Colors.BONUS_SCORE_COLOR);
		levelBonusText.setText(TIME_REMAINING_TEXT + bonusScore);
		levelBonusText.setPosition(strip.getWidth() / 2.0f
				- levelBonusText.getWidth() / 2.0f, TIME_BONUS_TEXT_OFFSET);
		strip.attachChild(levelBonusText);
		strip.attachChild(levelUpText);
		attachChild(strip);
		// Sliding by -(strip width / 2 + text width / 2) leaves the text centred: for a 480-wide
		// strip and a 200-wide text it moves from x 480 by -340 to x 140, which is 240 - 100.
		levelUpText.registerEntityModifier(new MoveByModifier(
				LEVEL_TEXT_SLIDE_DURATION, -(strip.getWidth() / 2.0f + levelUpText
						.getWidth() / 2.0f), 0, new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// Holds the centred title for LEVEL_UP_TIME_DURATION seconds before moving
						// on.
						levelUpText.registerEntityModifier(new DelayModifier(LEVEL_UP_TIME_DURATION, new IEntityModifier.IEntityModifierListener() {
							
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
							}
							
							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								strip.detachChild(levelUpText);
								// Clearing the strip also removes the bonus text, so the strip is
								// empty for the level number and Continue button.
								strip.detachChildren();
								startLevel();
							}
						}));

					}

				}));

	}

	private void startLevel() {
		// The board is cleared before the new level number appears, so the old words are gone
		// behind the overlay.
		gameScene.clearBoard();
		showHintsEarnedText(); 
		final int level = gameScene.getGameState().getCurrentLevel().getLevel();
		
		levelText.setText("Level " + level);
		levelText.setPosition(strip.getWidth(), strip.getHeight() / 2.0f
				- levelText.getHeight() / 2.0f);
		levelText.setColor(Colors.HUD_TEXT_COLOR);
		strip.attachChild(levelText);
		strip.attachChild(continueButton);
		// The button receives touches only once it is registered here; initNextLevel unregisters
		// it.
		registerTouchArea(continueButton);
		levelText.registerEntityModifier(new MoveByModifier(
				LEVEL_TEXT_SLIDE_DURATION, -(strip.getWidth() / 2.0f + levelText
						.getWidth() / 2.0f), 0, new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// show the next level for few
						// seconds.
						levelText
								.registerEntityModifier(new DelayModifier(
										NEXT_LEVEL_TIME_DURATION,
										new IEntityModifier.IEntityModifierListener() {

											@Override
											public void onModifierStarted(
													final IModifier<IEntity> pModifier,
													IEntity pItem) {

											}

											@Override
											public void onModifierFinished(
													final IModifier<IEntity> pModifier,
													IEntity pItem) {
											}
										}));

						final GamePlayActivity activity = (GamePlayActivity) gameScene
								.getActivity();
						// The interstitial controller is called on the Android UI thread instead
						// of the engine's update thread that runs modifier callbacks; level - 1 is
						// the number of the level just completed.
						activity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								InterstitialAdController.showAdIfNecessary(activity.getInterstitialAdManager(),
										level - 1, gameScene.getActivity());								
							}
						});
					}

				}));
	}

	private void showHintsEarnedText() {
		Level prevLevel = gameScene.getGameState().getLevelManager()
				.getPreviousLevel();

		// Nothing is shown when there is no previous level or when the controller reports zero
		// hints.
		if (prevLevel != null) {
			LevelCompletedEvent event = new LevelCompletedEvent(
					prevLevel.getLevel());
			int hintsEarned = this.hintsUIController.getHintsEarned(event);
			if (hintsEarned > 0) {
				attachChild(hintsEarnedText);
				attachChild(hintsEarnedExclamationText);
				hintsEarnedText.setText(hintsEarned + " hint earned");
				hintsEarnedText.setX(camera.getWidth() / 2.0F
						- hintsEarnedText.getWidth() / 2.0F);
			}
		}
	}

	/**
	 * Runs whether or not hints were shown, so the next overlay starts with both texts blank and
	 * removed.
	 */
	private void clearHintsEarnedText() {
		hintsEarnedText.setText("");
		hintsEarnedText.detachSelf();
		hintsEarnedExclamationText.detachSelf();
	}

	private void initNextLevel() {
		// Removes the level text and stops its modifiers so a pending delay cannot fire later. It
		// then removes the button and takes the strip and this scene off the display before the
		// game scene starts the next level.
		gameScene.startTimer();
		strip.detachChild(levelText);
		levelText.clearEntityModifiers();
		strip.detachChild(continueButton);
		clearHintsEarnedText();
		detachChild(strip);
		detachSelf();
		gameScene.initNextLevel();
		unregisterTouchArea(continueButton);
	}
}

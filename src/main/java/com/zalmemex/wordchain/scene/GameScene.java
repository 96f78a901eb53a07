/*
 * Runs one word-chain match as an AndEngine scene: createScene builds the hint and dictionary
 * controllers, a GameState wired to UI listeners, scroll and pinch detectors, the HUD and
 * background, then starts the first level. A repeating one-second TimerHandler on the time text
 * counts the match clock down, plays a tick sound near the end and ends the game when the clock
 * reads zero. The listeners handed to GameState call back into the public methods here
 * (setHintText, resetHint, clearBoard, initNextLevel, updateScoreAndWordsRemaining, pauseTimer,
 * startTimer) to keep the HUD in step with the game. Leaving needs two back presses within a few
 * level-ticker ticks. persistState and restoreState copy the HUD texts, game state, clock and tick
 * counters to and from a Bundle.
 */
package com.zalmemex.wordchain.scene;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.zalmemex.commonandroid.analytics.GoogleAnalyticsUtil;
import com.zalmemex.wordchain.Colors;
import com.zalmemex.wordchain.GamePlayActivity;
import com.zalmemex.wordchain.R;
import com.zalmemex.wordchain.WordChainApplication;
import com.zalmemex.wordchain.dao.IHintDao;
import com.zalmemex.wordchain.manager.DictionaryUiController;
import com.zalmemex.wordchain.manager.HintUiManager;
import com.zalmemex.wordchain.manager.HintsUIController;
import com.zalmemex.wordchain.manager.ResourcesManager;
import com.zalmemex.wordchain.manager.SceneManager;
import com.zalmemex.wordchain.model.GameState;
import com.zalmemex.wordchain.model.HintManager;
import com.zalmemex.wordchain.model.beans.ITile;
import com.zalmemex.wordchain.model.beans.ITileSet;
import com.zalmemex.wordchain.model.beans.ITime;
import com.zalmemex.wordchain.model.beans.MatchEndReason;
import com.zalmemex.wordchain.model.listener.IMatchCompletedListener;
import com.zalmemex.wordchain.model.listener.ITileSetFactory;
import com.zalmemex.wordchain.model.listener.ITileSetListener;
import com.zalmemex.wordchain.model.listener.IWordFormedListener;
import com.zalmemex.wordchain.model.listener.impl.TileSetListener;
import com.zalmemex.wordchain.model.util.StringUtils;
import com.zalmemex.wordchain.provider.SharedPrefHintDaoImpl;
import com.zalmemex.wordchain.scene.entity.MatchUiTime;
import com.zalmemex.wordchain.scene.entity.Tile;
import com.zalmemex.wordchain.scene.entity.TileSet;
import com.zalmemex.wordchain.scene.listener.impl.MatchCompletedUiListener;
import com.zalmemex.wordchain.scene.listener.impl.PinchZoomDetectorListener;
import com.zalmemex.wordchain.scene.listener.impl.SceneTouchListener;
import com.zalmemex.wordchain.scene.listener.impl.ScrollDetectorListener;
import com.zalmemex.wordchain.scene.listener.impl.TileSetUiFactory;
import com.zalmemex.wordchain.scene.listener.impl.WordFormedUiListener;
import com.zalmemex.wordchain.util.GACustomDimension;
import com.zalmemex.wordchain.util.LevelUITimeTicker;

import java.util.Map;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.PinchZoomDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;

public class GameScene extends BaseScene {

	private static final String TAG = "GS";

	/**
	 * Taken from GamePlayActivity in createScene and only handed out again by getGoogleApiClient.
	 */
	private GoogleApiClient googleApiClient;

	//   ///////////////////////////////////////////////////////
	//   ///////////////CONSTRUCTION/////////////////////////////
	//   ///////////////////////////////////////////////////////
	// measured in level ticker ticks
	private static final long DOUBLE_CLICK_THRESHOLD = 5;
	/**
	 * Applied to the level and words-remaining texts and their labels, so they draw at three
	 * quarters of the size of the time and score texts.
	 */
	private static final float SECOND_LEVEL_HUD_SCALE_FACTOR = 0.75f;

	private static final CharSequence SCORE_TEXT = "Score: ";
	private static final CharSequence LEVEL_TEXT = "Level: ";
	private static final CharSequence HINT_TEXT = "Reveal Word";

	private static final CharSequence WORDS_REMAINING_TEXT = "Words Remaining: ";

	/**
	 * Bundle keys shared by persistState and restoreState; a value saved under one key is read
	 * back only under the same key.
	 */
	private static final String BUNDLE_TIME_TEXT = "BUNDLE_TIME_TEXT";
	private static final String BUNDLE_SCORE_TEXT = "BUNDLE_SCORE_TEXT";
	private static final String BUNDLE_CURRENT_LEVEL_TEXT = "BUNDLE_CURRENT_LEVEL_TEXT";
	private static final String BUNDLE_WORDS_REM_TEXT = "BUNDLE_WORDS_REM_TEXT";

	private static final String BUNDLE_GAME_STATE = "BUNDLE_GAME_STATE";
	private static final String BUNDLE_ITIME = "BUNDLE_ITIME";

	private static final String BUNDLE_LAST_BACK_CLICK = "BUNDLE_LAST_BACK_CLICK";
	private static final String BUNDLE_TICK = "BUNDLE_TICK";

	/**
	 * Each timer callback that leaves the clock at this value or below plays the tick sound.
	 */
	private static final int TICK_SOUND_START_COUNTER = 10;


	private Rectangle mHintsBackground;
	private Text mTimeText;
	private Text mScoreText;
	private Text mCurrentLevelText;
	private Text mWordsRemainingText;
	private Text mHintsRemainingText;
	private Text mHintText;
	private int mHintsRemaining;

	/**
	 * Built with this scene and the hint manager, and also handed to WordFormedUiListener, so word
	 * events and the hints popup go through the same controller.
	 */
	private HintsUIController mHintsController;

	/**
	 * Created in initGameState and given to GameState; the timer callback counts it down, and
	 * restoreState writes into this same object instead of replacing it.
	 */
	private ITime mTime;
	/**
	 * Created in createScene and passed to the touch and tile-set listeners; restoreState assigns
	 * the deserialized instance to this field.
	 */
	private GameState mGameState;

	private PinchZoomDetector mPinchZoomDetector;
	private SurfaceScrollDetector mScrollDetector;
	/**
	 * Fires every second and repeats; pauseTimer and startTimer only switch its auto-reset.
	 */
	private TimerHandler mTimerHandler;

	private Sprite soundOffIcon;
	private Sprite soundOnIcon;
	private Sprite hintsIcon;
	private Sprite dictionaryIcon;

	private DictionaryUiController dictionaryUiController;
	private Toast twiceClickToast;
	/**
	 * Set by hintUsed and cleared by resetHint and initHints; while true, touching the hints icon
	 * does nothing.
	 */
	private boolean isHintAlreadyVisible;

	/**
	 * Measured on the level ticker, not on tick; -1 means back has not been pressed, and
	 * isSecondClick requires a value of zero or more, so the first press can never end the game.
	 */
	private long lastBackClickedTick = -1;
	private LevelUITimeTicker timeTicker;
	/**
	 * Counts timer callbacks, one per second of play; saved in the bundle and exposed through
	 * getTick.
	 */
	private long tick = 0;

	//   ///////////////////////////////////////////////////////
	//   ///////////////INITIALIZATION/////////////////////////////
	//   ///////////////////////////////////////////////////////

	@Override
	public void createScene() {
		// The hint manager reads and writes hint data through a shared-preferences DAO.
		final IHintDao hintDao = new SharedPrefHintDaoImpl(getActivity());
		final HintManager hintManager = new HintUiManager(getActivity(), hintDao);
		mGameState = new GameState();

		((WordChainApplication) getActivity().getApplication()).getTracker().set(GACustomDimension.GAME_ID.getKey(), mGameState.getGameId());

		// The cast requires the hosting activity to be a GamePlayActivity; any other activity
		// throws ClassCastException here.
		googleApiClient = ((GamePlayActivity) getActivity()).getGoogleApiClient();


		// Must exist before initGameState, which passes it to WordFormedUiListener.
		mHintsController = new HintsUIController(this, hintManager);

		initGameState(hintManager);

		dictionaryUiController = new DictionaryUiController(this);

		// Both detectors are enabled here and fed touch events by the SceneTouchListener set
		// below.
		mScrollDetector = new SurfaceScrollDetector(new ScrollDetectorListener());
		mPinchZoomDetector = new PinchZoomDetector(new PinchZoomDetectorListener());
		mScrollDetector.setEnabled(true);
		mPinchZoomDetector.setEnabled(true);

		//set a touch listener on the scene
		this.setOnSceneTouchListener(new SceneTouchListener(
				mPinchZoomDetector, mScrollDetector, mGameState));
		// createHUD reads the current level from GameState, so initGameState must already have
		// run; createSprite starts the level only after the HUD exists.
		createHUD();
		createBackground();
		createSprite();
	}


	private void initGameState(HintManager hintManager) {
		ITileSetFactory iTileSetFactory = new TileSetUiFactory(this);

		IWordFormedListener wordFormedListener =
				new WordFormedUiListener(this, hintManager, iTileSetFactory, mHintsController);
		ITileSetListener iTileSetPositionListener = new TileSetListener(mGameState, wordFormedListener);

		IMatchCompletedListener matchCompletedListener = new MatchCompletedUiListener(this);
		timeTicker = new LevelUITimeTicker(this);
		mTime = new MatchUiTime();
		// Every listener, the ticker and the clock are handed to GameState in one init call,
		// before any level starts.
		mGameState.init(wordFormedListener, iTileSetPositionListener, timeTicker, matchCompletedListener, mTime);
	}

	private void createHUD() {
		// CREATE TIME TEXT
		mTimeText = new Text(100, 20, this.getFont(), "0123456789:", getVertexBufferObjectManager());
		mTimeText.setColor(Colors.HUD_TEXT_COLOR);
		mTimerHandler = new TimerHandler(1f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// The clock is decremented before the checks, so they see the new value.
				mTime.clockDown();

				// tick sound during the last seconds
				if (mTime.getTime() <= TICK_SOUND_START_COUNTER) {
					mResourceManager.getSoundManager().playSound("Tick");
				}

				mTimeText.setText(StringUtils.getFormattedTimeString(mTime.getTime()));
				tick++;
				// With auto-reset off and the callback marked as triggered, the handler stops
				// firing, which is the same pair of calls pauseTimer makes; the game then ends as
				// a time-out.
				if (mTime.getTime() == 0) {
					// TIMES UP!
					pTimerHandler.setAutoReset(false);
					pTimerHandler.setTimerCallbackTriggered(true);
					mGameState.endGame(MatchEndReason.TIME_OUT);
				}
			}
		});
		mTimeText.registerUpdateHandler(mTimerHandler);

		// CREATE SCORE TEXT
		Text scoreTextLabel = new Text(getCamera().getWidth() - 300, 20, this.getFont(), SCORE_TEXT, getVertexBufferObjectManager());
		scoreTextLabel.setColor(Colors.HUD_TEXT_COLOR);

		// Placeholder reserves room for a 10-character score.
		mScoreText = new Text(getCamera().getWidth() - 150, 20, this.getFont(), "0123456789", getVertexBufferObjectManager());
		mScoreText.setColor(Colors.HUD_TEXT_COLOR);

		//CREATE level and word remaining text
		Text levelTextLabel = new Text(20, 100, this.getFont(), LEVEL_TEXT, getVertexBufferObjectManager());
		levelTextLabel.setColor(Colors.HUD_SECONDARY_TEXT_COLOR);

		mCurrentLevelText = new Text(130, 100, this.getFont(), "0123456789:", getVertexBufferObjectManager());
		mCurrentLevelText.setColor(Colors.HUD_SECONDARY_TEXT_COLOR);

		Text wordsRemainingTextLabel = new Text(getCamera().getWidth() - 430, 100, this.getFont(), WORDS_REMAINING_TEXT, getVertexBufferObjectManager());
		wordsRemainingTextLabel.setColor(Colors.HUD_SECONDARY_TEXT_COLOR);

		mWordsRemainingText = new Text(getCamera().getWidth() - 90, 100, this.getFont(), "0123456789", getVertexBufferObjectManager());
		mWordsRemainingText.setColor(Colors.HUD_SECONDARY_TEXT_COLOR);

		initSoundIcons();
		initHints();

		levelTextLabel.setScale(SECOND_LEVEL_HUD_SCALE_FACTOR);
		mCurrentLevelText.setScale(SECOND_LEVEL_HUD_SCALE_FACTOR);
		wordsRemainingTextLabel.setScale(SECOND_LEVEL_HUD_SCALE_FACTOR);
		mWordsRemainingText.setScale(SECOND_LEVEL_HUD_SCALE_FACTOR);

		HUD hud = new HUD();

		// A 100-pixel band across the top of the camera; the HUD touch listener below claims any
		// touch above its bottom edge.
		final Rectangle hudBackground = new Rectangle(0, 0, this.getCamera().getWidth(), 100, getVertexBufferObjectManager());
		hudBackground.setColor(Colors.HUD_BACKGROUND);

		hud.attachChild(hudBackground);
		hud.attachChild(mTimeText);
		hud.attachChild(scoreTextLabel);
		hud.attachChild(mScoreText);
		hud.attachChild(mHintsBackground);
		mHintsBackground.setZIndex(-1);// keep the hint background behind the other HUD entities
		hud.attachChild(mHintText);
		// The alphabet placeholder only sized the hint text's buffer; it is emptied so no hint
		// shows at start.
		clearHintText();

		hud.attachChild(levelTextLabel);
		hud.attachChild(mCurrentLevelText);
		hud.attachChild(wordsRemainingTextLabel);
		hud.attachChild(mWordsRemainingText);
		// Reads score and words remaining from GameState, which initGameState has already set up.
		updateScoreAndWordsRemaining();

		// Touches the HUD claims do not reach the scene's own listener, so presses on the top band
		// never scroll or zoom the board.
		hud.setOnSceneTouchListener(new IOnSceneTouchListener() {
			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
				// Returns true if touched on HUD otherwise false
				return pSceneTouchEvent.getY() < hudBackground.getHeight();
			}
		});
		hud.registerTouchArea(hudBackground);

		// The HUD must be on the camera before initializeHUDForLevel and setSoundIconOnHud, which
		// fetch it through getCamera().getHUD() to attach icons.
		mResourceManager.getCamera().setHUD(hud);

		initializeHUDForLevel();
		setSoundIconOnHud(ResourcesManager.getInstance().getSoundManager().isSoundOn());

		hud.registerTouchArea(hintsIcon);
		hud.registerTouchArea(dictionaryIcon);

		// Both sound icons are registered once; setSoundIconOnHud decides which one is attached.
		hud.registerTouchArea(soundOnIcon);
		hud.registerTouchArea(soundOffIcon);
	}

	private void initHints() {
		isHintAlreadyVisible = false;
		// CREATE HINT TEXT
		mHintsBackground =
				new Rectangle(0, getCamera().getHeight() - 220, getCamera().getWidth(), 100, getVertexBufferObjectManager());
		mHintsBackground.setColor(Colors.HINTS_BACKGROUND_INVISIBLE);

		mHintsRemainingText = new Text(30, 10, this.getFont(), HINT_TEXT, getVertexBufferObjectManager());

		mHintText =
				new Text(0, getCamera().getHeight() - 90 - 120, this.getFont(), "abcdefghijklmnopqrstuvwxyz", getVertexBufferObjectManager());
		mHintText.setColor(Colors.HUD_SECONDARY_TEXT_COLOR);
	}

	private void showFormedWordMeaningPopup() {
		dictionaryUiController.showWordToBeFormedMeaningPopup();
	}


	private void showHintUsePopup() {
		// Only one confirmation popup at a time: once a hint has been used, the button is ignored
		// until resetHint.
		if (!isHintAlreadyVisible) {
			GoogleAnalyticsUtil.sendActionEvent(getActivity(), "GamePlayHint", "HintButtonClicked");
			mHintsController.showConfirmHintsPopup();
		}
	}

	///////////////////////////////////////////////////////
	///////////////LOGIC/////////////////////////////
	///////////////////////////////////////////////////////

	public void hintUsed() {
		isHintAlreadyVisible = true;
	}

	public void setHintText(String hintText) {
		mHintText.setText(hintText);
		mHintsBackground.setColor(Colors.HINTS_BACKGROUND);
		// Width is read after setText because it depends on the new text. The text is centred in
		// the band to the right of its first 240 pixels: band width 1280 and text width 200 give
		// xOffset 1040 and x = 520 + 240 - 100 = 660, so the text spans 660 to 860 around 760, the
		// midpoint of 240 and 1280.
		final float textPadding = mHintText.getWidth() / 2;
		final float xOffset= mHintsBackground.getWidth() - 240;
		mHintText.setX(xOffset/2 + 240 - textPadding);
	}

	public void resetHint() {
		clearHintText();
		mHintsBackground.setColor(Colors.HINTS_BACKGROUND_INVISIBLE);
		isHintAlreadyVisible = false;

	}

	private void clearHintText() {
		mHintText.setText("");
	}

	public void removeHintsButton() {
		hintsIcon.detachSelf();
		dictionaryIcon.detachSelf();
	}

	public void addHintsButton() {
		// Attaches to whatever HUD the camera holds; initializeHUDForLevel calls this on every
		// level.
		HUD hud = mResourceManager.getCamera().getHUD();
		hud.attachChild(hintsIcon);
		hud.attachChild(dictionaryIcon);
	}

	private void initSoundIcons() {
		// CREATE SOUND ICONS
		soundOffIcon = new Sprite(15, 18, mResourceManager.getSoundOffIcon(), mResourceManager.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// The toggle fires once per press. Returning true consumes the touch.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					toggleSound();
				}
				return true;
			}
		};
		// Shrinks the icon to a quarter of its size around a point near its top-left corner, so it
		// stays anchored at (15, 18).
		soundOffIcon.setScaleCenter(0.25f, 0.25f);
		soundOffIcon.setScale(0.25f);

		soundOnIcon = new Sprite(15, 18, mResourceManager.getSoundOnIcon(), mResourceManager.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					toggleSound();
				}
				return true;
			}
		};
		soundOnIcon.setScaleCenter(0.25f, 0.25f);
		soundOnIcon.setScale(0.25f);

		// CREATE DICTIONARY ICON
		dictionaryIcon =
				new Sprite(40, mResourceManager.getCamera().getHeight() - 220,
						mResourceManager.getDictionaryIcon(), mResourceManager.getVertexBufferObjectManager()) {
					@Override
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
												 final float pTouchAreaLocalY) {
						if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
							showFormedWordMeaningPopup();
						}
						return true;
					}
				};
		dictionaryIcon.setScaleCenter(0.25f, 0.25f);
		// Dictionary and hints icons use the same scale centre as the sound icons but a larger
		// 0.35 scale.
		dictionaryIcon.setScale(0.35f);


		// CREATE HINTS ICON
		hintsIcon =
				new Sprite(140, mResourceManager.getCamera().getHeight() - 220, mResourceManager.getHintsIcon(), mResourceManager.getVertexBufferObjectManager()) {
					@Override
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
												 final float pTouchAreaLocalY) {
						if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
							showHintUsePopup();
						}
						return true;
					}
				};
		hintsIcon.setScaleCenter(0.25f, 0.25f);
		hintsIcon.setScale(0.35f);
	}

	private void setSoundIconOnHud(boolean isSoundOn) {
		HUD hud = mResourceManager.getCamera().getHUD();
		// Both icons are detached first so exactly one ends up on the HUD, whatever was attached
		// before.
		soundOnIcon.detachSelf();
		soundOffIcon.detachSelf();
		if (isSoundOn) {
			hud.attachChild(soundOnIcon);
		} else {
			hud.attachChild(soundOffIcon);
		}
	}

	private void toggleSound() {
		// toggleSound returns the new state, which picks the icon and ends the analytics label,
		// such as "SetSoundtrue".
		boolean isSoundOn = ResourcesManager.getInstance().getSoundManager().toggleSound();
		setSoundIconOnHud(isSoundOn);
		GoogleAnalyticsUtil.sendActionEvent(getActivity(), "BUTTON",
				"SetSound" + isSoundOn);
	}


	/**
	 * Pausing and resuming only switch the handler's repetition. The handler stays registered on
	 * the time text. Without repetition a handler still fires once, so that call is marked done.
	 */
	public void pauseTimer() {
		mTimerHandler.setAutoReset(false);
		mTimerHandler.setTimerCallbackTriggered(true);
	}

	/**
	 * Only repetition is switched back on; the handler stayed registered, so the callbacks resume
	 * on later updates.
	 */
	public void startTimer() {
		mTimerHandler.setAutoReset(true);
	}

	private void createBackground() {
		setBackground(new Background(Colors.BACKGROUND));
	}

	private void createSprite() {
		// startLevel comes first; binding on down and move keeps a touched tile receiving move
		// events even when the finger leaves its bounds.
		mGameState.startLevel();
		setTouchAreaBindingOnActionMoveEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
	}

	public void clearBoard() {
		// Casts assume every game tile is a UI Tile whose parent is a TileSet; a set shared by
		// several tiles is passed to detachChild once for each of them.
		Map<String, ITile> gameTiles = mGameState.getGameTiles();
		for (Map.Entry<String, ITile> tileEntry : gameTiles.entrySet()) {
			Tile tile = (Tile) tileEntry.getValue();
			//remove TileSet
			detachChild((TileSet) tile.getParentTileSet());
			detachChild(tile);
		}
	}

	public void initNextLevel() {
		// GameState moves to the next level before the HUD reads the level number, word count and
		// time bonus from it.
		mGameState.initializeNextLevel();
		initializeHUDForLevel();
	}

	private void updateTimeRemaining() {
		// Time is added, not reset: 12 seconds left plus a level bonus of 60 leaves 72 on the
		// clock.
		int time = mGameState.getCurrentLevel().getTimeToAddForLevel();
		mTime.addTime(time);
		mTimeText.setText(StringUtils.getFormattedTimeString(mTime.getTime()));
	}


	private void initializeHUDForLevel() {
		//dump level info into GA
		((WordChainApplication) getActivity().getApplication()).getTracker().set(GACustomDimension.LEVEL_NO.getKey(), ""+mGameState.getCurrentLevel().getLevel());

		mCurrentLevelText.setText("" + mGameState.getCurrentLevel().getLevel());
		updateWordsRemaining();
		updateTimeRemaining();
		addHintsButton();
	}

	@Override
	public void onBackKeyPressed() {
		// The second press cancels the reminder toast, ends the match as user-ended and closes the
		// activity; the first press only records the tick and shows the toast.
		if (isSecondClick()) {
			if (twiceClickToast != null) {
				twiceClickToast.cancel();
			}
			// user wants to leave the game
			mGameState.endGame(MatchEndReason.USER_ENDED);
			GoogleAnalyticsUtil.sendActionEvent(getActivity(), "BUTTON",
					"UserEndGame");
			getActivity().finish();
		} else {
			lastBackClickedTick = timeTicker.getTick();
			showTwiceClickToast();
		}
	}

	private boolean isSecondClick() {
		// With a threshold of 5, a first press at tick 40 and a second at tick 45 give 5, which
		// ends the game; a second press at tick 46 gives 6, so it counts as a new first press and
		// shows the toast again.
		return lastBackClickedTick >= 0 && timeTicker.getTick() - lastBackClickedTick <= DOUBLE_CLICK_THRESHOLD;
	}

	private void showTwiceClickToast() {
		twiceClickToast = Toast.makeText(getActivity(), R.string.press_back_twice_to_end_the_game, Toast
				.LENGTH_LONG);
		twiceClickToast.show();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return null;
	}

	@Override
	public void disposeScene() {

	}

	///////////////////////////////////////////////////////
	///////////////GETTERS/////////////////////////////
	///////////////////////////////////////////////////////

	public GameState getGameState() {
		return mGameState;
	}

	public void tileSetMoved(ITileSet tileSet) {
		// Tile-set moves are handed straight to GameState.
		mGameState.tileSetMoved(tileSet);
	}

	public void updateScoreAndWordsRemaining() {
		// The score is read from GameState at call time; the words-remaining count is refreshed
		// too.
		mScoreText.setText(String.valueOf(mGameState.getScore()));
		updateWordsRemaining();
	}

	private void updateWordsRemaining() {
		mWordsRemainingText.setText(String.valueOf(mGameState.getCurrentLevel().getRemainingLevelWords()));
	}

	public long getTick() {
		return tick;
	}

	// ///////////////////////////////////////////////////////////////
	// ///////store/restore state//////////////////////////////////
	// ///////////////////////////////////////////////////////////////

	public void persistState(Bundle bundle) {
		// HUD texts are saved as they are shown, so restoreState can put them back without
		// recomputing from the game state.
		bundle.putString(BUNDLE_TIME_TEXT, "" + mTimeText.getText().toString());
		bundle.putString(BUNDLE_SCORE_TEXT, "" + mScoreText.getText().toString());
		bundle.putString(BUNDLE_CURRENT_LEVEL_TEXT, "" + mCurrentLevelText.getText().toString());
		bundle.putString(BUNDLE_WORDS_REM_TEXT, "" + mWordsRemainingText.getText().toString());

		// GameState goes into the bundle as a Serializable.
		bundle.putSerializable(BUNDLE_GAME_STATE, mGameState);
		bundle.putInt(BUNDLE_ITIME, mTime.getTime());
		bundle.putLong(BUNDLE_LAST_BACK_CLICK, lastBackClickedTick);
		bundle.putLong(BUNDLE_TICK, tick);
	}

	public void restoreState(Bundle bundle) {
		Log.i(TAG, "RESTORING STATE");
		mTimeText.setText(bundle.getString(BUNDLE_TIME_TEXT));
		mScoreText.setText(bundle.getString(BUNDLE_SCORE_TEXT));
		mCurrentLevelText.setText(bundle.getString(BUNDLE_CURRENT_LEVEL_TEXT));
		mWordsRemainingText.setText(bundle.getString(BUNDLE_WORDS_REM_TEXT));

		mGameState = (GameState) bundle.getSerializable(BUNDLE_GAME_STATE);
		// The clock value is written into the existing mTime object.
		mTime.setTime(bundle.getInt(BUNDLE_ITIME));
		lastBackClickedTick = bundle.getLong(BUNDLE_LAST_BACK_CLICK);
		tick = bundle.getLong(BUNDLE_TICK);
	}

	public HintsUIController getHintsController() {
		return mHintsController;
	}

	public GoogleApiClient getGoogleApiClient() {
		return googleApiClient;
	}
}

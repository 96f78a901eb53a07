/*
 * Runs the hint prompt during play. It pauses the timer, shows a dialog whose title, message and
 * buttons depend on whether hints remain and whether a video ad is ready, and resumes the timer
 * when the dialog closes. Using a hint consumes a WordSuggestion through the hint manager and
 * passes the returned word to the scene. A rewarded ad first sends an AdWatchedEvent to the
 * manager and then uses a hint the same way. The gaCategory field is set each time the popup opens
 * and labels every later analytics event, including the ones sent from the ad listener.
 */
package com.zalmemex.wordchain.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;

import com.zalmemex.common.analytics.AnalyticsContext;
import com.zalmemex.commonandroid.ads.AdsManager;
import com.zalmemex.commonandroid.ads.listener.AdListener;
import com.zalmemex.commonandroid.analytics.GoogleAnalyticsUtil;
import com.zalmemex.wordchain.GamePlayActivity;
import com.zalmemex.wordchain.R;
import com.zalmemex.wordchain.analytics.util.WCGAConstants;
import com.zalmemex.wordchain.model.HintManager;
import com.zalmemex.wordchain.model.IHintManager;
import com.zalmemex.wordchain.model.beans.Hint;
import com.zalmemex.wordchain.model.beans.event.AdWatchedEvent;
import com.zalmemex.wordchain.model.beans.event.Event;
import com.zalmemex.wordchain.scene.GameScene;

public class HintsUIController {

	private final IHintManager hintManager;
	private final AdsManager adManager;
	/**
	 * Shared by the dialog handlers and the ad listener, and holds the category chosen by the most
	 * recent showConfirmHintsPopup. It is null until the first call.
	 */
	private String gaCategory;
	private final GameScene gameScene;
	
	public HintsUIController(final GameScene gameScene, final HintManager hintManager){
		this.gameScene = gameScene;
		this.hintManager = hintManager;
		// Requires the scene's activity to be a GamePlayActivity, otherwise this cast throws
		// ClassCastException.
		adManager = ((GamePlayActivity)gameScene.getActivity()).getAdManager();
		adManager.setAdListener(new AdListener() {
			@Override
			public void onAdRewarded() {
				GoogleAnalyticsUtil.sendActionEvent(gameScene.getActivity(),gaCategory, 
						WCGAConstants.Action.VideoWatchComplete);
				// handleEvent runs before hintUsed, so whatever the manager does for the watched
				// ad takes effect before the hint is consumed. The analytics context is then reset
				// to the current category.
				HintsUIController.this.hintManager.handleEvent(new AdWatchedEvent());
				
				AnalyticsContext.setCategoryContext(gaCategory);
				
				hintUsed();
				gameScene.startTimer();
			}
			@Override
			public void onAdClosed() {
				gameScene.startTimer();
				GoogleAnalyticsUtil.sendActionEvent(gameScene.getActivity(),gaCategory, 
						WCGAConstants.Action.VideoClosed);
			}

			@Override
			public void onNoAdAvailable() {
				GoogleAnalyticsUtil.sendActionEvent(gameScene.getActivity(),gaCategory, 
						WCGAConstants.Action.AdResponseNotAvailable);
			}
			@Override
			public void onVideoPlaybackError(){
				// On a playback failure, shows the ads manager's error dialog and resumes the game
				// timer.
				adManager.showVideoPlaybackErrorDialog();
				gameScene.startTimer();
			}
		});
	}

	public void showConfirmHintsPopup() {
		gameScene.pauseTimer();
		final AlertDialog.Builder builder = new AlertDialog.Builder(gameScene.getActivity());
		final Resources resources = gameScene.getActivity().getResources();
		String title, message, negativeButtonText;

		// Both flags are read once, so the dialog reflects the state at the moment it opens. The
		// ad may have become unavailable by the time the user taps.
		final boolean isHintsRemaining = getCurrentHints() > 0;
		final boolean isAdAvailable = adManager.isAdAvailable();
		
		negativeButtonText = resources.getString(R.string.No);
	
		// There are four cases. Hints and no ad use GamePlay_OnlyHints. Hints and an ad use
		// GamePlayHint_AllAvailable. No hints and no ad use GamePlayHint_NoneAvailable and relabel
		// the negative button to OK. No hints with an ad switch the title to the watch-video
		// string and use GamePlay_OnlyVideo.
		if(isHintsRemaining){
			title = resources.getString(R.string.confirm_hints_diag_title);
			if(!isAdAvailable){
				message = resources.getString(R.string.confirm_hints_no_ads_diag_message);
				gaCategory = WCGAConstants.Category.GamePlay_OnlyHints;
			}
			else {
				message = resources.getString(R.string.confirm_hints_diag_message);
				gaCategory = WCGAConstants.Category.GamePlayHint_AllAvailable;
			}
		}
		else{
			title = resources.getString(R.string.no_hints_remaining_title);
			
			if(!isAdAvailable) {
				message = resources.getString(R.string.confirm_no_hints_no_ads_diag_message);
				negativeButtonText = resources.getString(R.string.OK);	
				gaCategory = WCGAConstants.Category.GamePlayHint_NoneAvailable;
			}
			else{
				title  = resources.getString(R.string.WATCH_VIDEO);
				message = resources.getString(R.string.no_hints_remaining_message);
				gaCategory = WCGAConstants.Category.GamePlay_OnlyVideo;
			}
		}
		
		// Sets the analytics context to the category just chosen, before any button can send an
		// event.
		AnalyticsContext.setCategoryContext(gaCategory);
		builder.setMessage(message).setTitle(title);

		final Activity activity = gameScene.getActivity();
		if(isHintsRemaining){
			// Added only when hints remain, with the count appended in parentheses: three hints
			// give the USE_HINT string followed by "(3)". With no hints and no ad, only the
			// negative button is shown.
			builder.setNeutralButton(resources.getString(R.string.USE_HINT)+"("+getCurrentHints()+")", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					GoogleAnalyticsUtil.sendActionEvent(activity,gaCategory, 
							WCGAConstants.Action.HintConsumedUi);
					hintUsed();
					gameScene.startTimer();
					
				}
			});
		}
		// This button does not restart the timer itself. The ad listener's reward, close or error
		// callbacks do that.
		if(isAdAvailable){
			builder.setPositiveButton(resources.getString(R.string.WATCH_VIDEO), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					
					GoogleAnalyticsUtil.sendActionEvent(activity,gaCategory, 
							WCGAConstants.Action.VideoWatchInitiated);
					
					watchAd();
				}
			});
		}
		builder.setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				GoogleAnalyticsUtil.sendActionEvent(activity,gaCategory, 
						WCGAConstants.Action.HintPopupDiscarded);
				gameScene.startTimer();
			}
		});
		
		
		// Cancelling the dialog is handled like the negative button: it logs a discard and resumes
		// the timer.
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				GoogleAnalyticsUtil.sendActionEvent(activity,gaCategory, 
						WCGAConstants.Action.HintPopupDiscarded);
				gameScene.startTimer();
			}
		});
		gameScene.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				builder.create().show();
			}
		});
	}

	/**
	 * Consumes one WordSuggestion against the current game state and shows the returned word.
	 * Called from the use-hint button and after a rewarded ad.
	 */
	public void hintUsed() {
		String hintWord = hintManager.consumeHint(Hint.WordSuggestion, gameScene.getGameState());
		gameScene.setHintText(hintWord);
		gameScene.hintUsed();
	}

	private void watchAd() {
		adManager.showAd();
	}

	public int getCurrentHints() {
		return hintManager.getNoOfHints(Hint.WordSuggestion);
	}
	
	/**
	 * Delegates to the hint manager's getNoOfHintsToAdd for the given event.
	 */
	public int getHintsEarned(Event event){
		return hintManager.getNoOfHintsToAdd(event);
	}

}

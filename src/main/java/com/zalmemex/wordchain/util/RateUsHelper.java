/*
 * Decides when to ask the player to rate the app, and shows that prompt. Eligibility reads the
 * game count and highest level from GameStatsUtil, plus two keys in "wc_prefs": a flag that stops
 * prompts for good, and the game count at the last prompt. Showing the dialog stores the current
 * game count, so the next prompt waits ten more games. Choosing rate now sets the stop flag, and
 * so does Never, which is offered once more than 29 games have been played.
 */
package com.zalmemex.wordchain.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.zalmemex.common.util.Log;
import com.zalmemex.common.utils.beans.Stage;
import com.zalmemex.commonandroid.analytics.GoogleAnalyticsUtil;
import com.zalmemex.commonandroid.sysdata.CertificateCheckUtil;
import com.zalmemex.wordchain.R;
import com.zalmemex.wordchain.stats.GameStatsUtil;

/**
 * Helper class to handle app rate us
 */
public class RateUsHelper {

	private static final String NO_MORE_POPUP = "NO_MORE_POPUP";
	private static final String PREFS_NAME = "wc_prefs";
	private static final String LAST_POPUP_SHOW_AT = "LAST_POPUP_SHOW_AT";

	/**
	 * Number of games that must pass after a prompt before the next one is allowed.
	 */
	private static final int POPUP_DELAY = 10;
	private static final int MINIMUM_USER_LEVEL_FOR_POPUP = 5;
	private static final String APP_PACKAGE = "com.zalmemex.wordchain";

	/**
	 * Dialog texts, resolved once from string resources in the constructor.
	 */
	private final String APP_TITLE;
	private final String RATE_US_MESSAGE;
	private final String RATE_NOW_TEXT;
	private final String NO_THANKS_TEXT;
	private final String REMIND_LATER_TEXT;
	private final String NEVER;

	private final Context mContext;
	private final SharedPreferences mSettings;


	public RateUsHelper(Context context) {

		mContext = context;
		mSettings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		APP_TITLE = mContext.getString(R.string.APP_TITLE);
		RATE_US_MESSAGE = mContext.getString(R.string.RATE_US_MESSAGE);
		RATE_NOW_TEXT = mContext.getString(R.string.RATE_NOW_TEXT);
		NO_THANKS_TEXT = mContext.getString(R.string.NO_THANKS_TEXT);
		REMIND_LATER_TEXT = mContext.getString(R.string.REMIND_LATER_TEXT);
		NEVER = mContext.getString(R.string.never);

	}


	public void showAlertDialog(final Activity activity) {

		final AlertDialog.Builder adb = new AlertDialog.Builder(mContext);
		adb.setMessage(RATE_US_MESSAGE)
				.setTitle(APP_TITLE)
				.setPositiveButton(RATE_NOW_TEXT, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Committed before any store intent runs, so the player is not
								// prompted again even if opening the store throws.
								setNoMorePopup();
								Stage stage = CertificateCheckUtil.getStage(mContext);
								// The Amazon stage opens the Amazon Appstore; every other stage
								// opens Google Play.
								if (stage == Stage.AMZ) {
									try {
										// Starting an activity when no app handles the URI throws,
										// which sends control to the web page in the catch.
										mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + APP_PACKAGE)));
										GoogleAnalyticsUtil.sendActionEvent(activity, "RateUs", "RateOnAmazonApp");
									} catch (Exception e) {
										// Store app unavailable, fall back to the web page
										Log.e("RateUs Amazon", e.getMessage());
										mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + APP_PACKAGE)));
										GoogleAnalyticsUtil.sendActionEvent(activity, "RateUs", "RateOnAmazonUrl");
									}
								} else {
									try {
										mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PACKAGE)));
										GoogleAnalyticsUtil.sendActionEvent(activity, "RateUs", "RateOnGoogleApp");
									} catch (Exception e) {
										// Store app unavailable, fall back to the web page
										Log.e("RateUs play", e.getMessage());
										mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + APP_PACKAGE)));
										GoogleAnalyticsUtil.sendActionEvent(activity, "RateUs", "RateOnGoogleUrl");
									}
								}
							}
						}
				)
				.setNeutralButton(REMIND_LATER_TEXT, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						// Remind later changes no preference; the next prompt still waits
						// POPUP_DELAY more games from this showing.
						GoogleAnalyticsUtil.sendActionEvent(activity, "RateUs", "RemindRateLater");
					}
				});

		// Never is offered only from 30 games played onward; at 29 games the dialog has just two
		// buttons.
		if (getNumberOfGamesPlayed() > 29) {
			adb.setNegativeButton(NEVER, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					setNoMorePopup();
					GoogleAnalyticsUtil.sendActionEvent(activity, "RateUs", "NeverRate");
				}
			});
		}

		// Dismissing the dialog without pressing a button is logged the same as remind later.
		adb.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				GoogleAnalyticsUtil.sendActionEvent(activity, "RateUs", "RemindRateLater");
			}
		});

		AlertDialog alert = adb.create();
		alert.show();
		// Runs as soon as show returns, so the count is recorded whichever button is pressed
		// later.
		setLastRateUsPopupShownAt();

	}


	public boolean isPopupEligible() {

		if (isNoMorePopup()) {
			return false;
		}
		int gamesPlayed = getNumberOfGamesPlayed();
		int lastShownAt = getLastRateUsPopupShownAt();
		// With nothing stored, lastShownAt is 0, so the first prompt needs 10 games plus level 5.
		// A prompt shown at game 12 makes the next one eligible at game 22.
		return gamesPlayed >= (lastShownAt + POPUP_DELAY)
				&& getMaxLevelReached() >= MINIMUM_USER_LEVEL_FOR_POPUP;
	}


	private void setLastRateUsPopupShownAt() {

		int numberOfGamesPlayed = getNumberOfGamesPlayed();
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putInt(LAST_POPUP_SHOW_AT, numberOfGamesPlayed);
		editor.commit();
	}


	private int getLastRateUsPopupShownAt() {

		// Defaults to 0 before any prompt has been shown.
		int lastRateUsPopUpShown = mSettings.getInt(LAST_POPUP_SHOW_AT, 0);
		Log.d("RATE_US get last rate us popup", lastRateUsPopUpShown + "");
		return lastRateUsPopUpShown;
	}


	private int getMaxLevelReached() {

		// Each call parses the stored statistics JSON again.
		return GameStatsUtil.getStatistics(mContext).getMaxLevelReached();
	}


	private boolean isNoMorePopup() {

		boolean noMorePopup = mSettings.getBoolean(NO_MORE_POPUP, false);
		Log.d("RATE_US no more popup", noMorePopup + "");
		return noMorePopup;
	}


	private void setNoMorePopup() {

		SharedPreferences.Editor editor = mSettings.edit();
		editor.putBoolean(NO_MORE_POPUP, true);
		editor.commit();
	}


	private int getNumberOfGamesPlayed() {

		int numGamesPlayed = GameStatsUtil.getStatistics(mContext).getTotalNoOfGames();
		Log.d("RATE_US no of games played", numGamesPlayed + "");
		return numGamesPlayed;
	}
}

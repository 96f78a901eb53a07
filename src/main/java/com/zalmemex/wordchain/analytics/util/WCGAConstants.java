/*
 * Holds the string labels for Google Analytics events, grouped into Category (the context an event
 * belongs to) and Action (what happened). HintsUIController chooses one hint category each time
 * its popup opens. DictionaryUiController sends the dictionary actions under GamePlayDict. Each
 * value is the literal label that gets recorded, so changing a value changes how that event
 * appears in reports.
 */
package com.zalmemex.wordchain.analytics.util;

public class WCGAConstants {

	/**
	 * Each of the four hint categories matches one branch of the hint popup. GamePlay_OnlyHints
	 * means hints remain and no ad is ready. GamePlayHint_AllAvailable means both are available.
	 * GamePlayHint_NoneAvailable means neither is. GamePlay_OnlyVideo means no hints remain but an
	 * ad is ready.
	 */
	public static class Category {
		public static final String HomePageAd = "HomePageAd";
		public static final String GamePlayDict = "GamePlayDict";
		public static final String GamePlayHint = "GamePlayHint";
		public static final String GamePlayHint_AllAvailable = "GamePlayHint-AllAvailable";
		public static final String GamePlayHint_NoneAvailable= "GamePlayHint-NoneAvailable";
		public static final String GamePlay_OnlyHints = "GamePlay-OnlyHints";
		public static final String GamePlay_OnlyVideo = "GamePlay-OnlyVideo";
		public static final String FbShare = "FbShare";
		public static final String RateUs = "RateUs";
		public static final String BUTTON = "BUTTON";
		
	}
	
	/**
	 * HintConsumedUi is sent by the use-hint button, and HintPopupDiscarded by both the negative
	 * button and dialog cancel. VideoWatchInitiated, VideoWatchComplete, VideoClosed and
	 * AdResponseNotAvailable come from the ad flow. FormedWordMeaningClicked, MeaningNotAvailable
	 * and NoLastFormedWord are sent by the dictionary popup.
	 */
	public static class Action {
		
		//Hints
		public static final String HintAdded = "HintAdded";
		public static final String HintButtonClicked ="HintButtonClicked";
		public static final String HintConsumed ="HintConsumed";
		public static final String HintConsumedUi="HintConsumedUi";
		public static final String HintPopupDiscarded="HintPopupDiscarded";
		
		
		//Video ads
		public static final String VideoWatchInitiated = "VideoWatchInitiated";
		public static final String VideoWatchComplete = "VideoWatchComplete";
		public static final String AdResponseNotAvailable = "AdResponseNotAvailable";
		public static final String VideoClosed ="VideoClosed";
		public static final String VideoNotAvailable ="VideoNotAvailable";
		
		//Share
		public static final String ShareInitiated = "ShareInitiated";
		public static final String ShareDiscarded = "ShareDiscarded";
		public static final String ShareError = "ShareError";
		public static final String ShareSuccessfull = "ShareSuccessfull";
		public static final String SharePreparationFailed = "SharePreparationFailed";
		public static final String PopupDisplayed = "PopupDisplayed";
		
		
		//Dict
		public static final String FormedWordMeaningClicked = "FormedWordMeaningClicked";
		public static final String MeaningNotAvailable = "MeaningNotAvailable";
		public static final String NoLastFormedWord = "NoLastFormedWord";
		
		//Ads
		public static final String AdWatchRejected = "AdWatchRejected";
	}

}

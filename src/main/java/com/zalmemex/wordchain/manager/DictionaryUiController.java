/*
 * Shows a dialog with the dictionary meaning of the word the player formed most recently. The word
 * comes from the last WordTime of the current level, with the previous level as a fallback, and is
 * looked up in lowercase in a SQLite dictionary whose reader is created once in the constructor.
 * The stored meanings string is split on '#', each part is cut at its first ';', and at most four
 * non-blank parts are shown. The game timer is paused while the dialog is open and restarted when
 * the user presses its button or cancels it.
 */
package com.zalmemex.wordchain.manager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.zalmemex.commonandroid.analytics.GoogleAnalyticsUtil;
import com.zalmemex.wordchain.analytics.util.WCGAConstants;
import com.zalmemex.wordchain.model.beans.DictionaryWord;
import com.zalmemex.wordchain.model.beans.Level;
import com.zalmemex.wordchain.model.beans.WordTime;
import com.zalmemex.wordchain.provider.SQLiteDictionaryWordDbHelper;
import com.zalmemex.wordchain.provider.SQLiteDictionaryWordReader;
import com.zalmemex.wordchain.scene.GameScene;

import java.util.List;

public class DictionaryUiController {

	private static final String TAG = "DictUiContrllr";

	private GameScene mGameScene;
	private SQLiteDictionaryWordDbHelper sqLiteDictionaryWordDbHelper;
	private SQLiteDictionaryWordReader sqLiteDictionaryWordReader;
	/**
	 * Limits how many meaning lines the popup shows. Parts skipped as blank do not count toward
	 * this limit.
	 */
	private static final int MAX_MEANINGS = 4;
	
	public DictionaryUiController(GameScene gameScene) {
		this.mGameScene = gameScene;
		initializeSqliteReader();
	}

	/**
	 * The timer is paused here and every exit path of the dialog restarts it. Any new exit path
	 * that does not call startTimer would leave the timer paused.
	 */
	public void showWordToBeFormedMeaningPopup()
    {
		mGameScene.pauseTimer();
		final String lastFormedWord = calculateLastFormedWord();
		// String.valueOf turns a null word into the label "null" for this event.
		GoogleAnalyticsUtil.sendActionEvent(mGameScene.getActivity(),WCGAConstants.Category.GamePlayDict, 
				WCGAConstants.Action.FormedWordMeaningClicked, String.valueOf(lastFormedWord), 1L);
		
   	  	String meaning = buildWordMeaning(lastFormedWord);
   	  	
   	  	final AlertDialog.Builder builder =  new AlertDialog.Builder(mGameScene.getActivity());
	  	builder.setMessage(meaning);

	  	String title = "Word";
	  	if(lastFormedWord != null){
	  		// Keeps the first character as stored and lowercases the rest, so "APPLE" becomes
	  		// "Apple". This expects a non-empty word, because substring(0, 1) needs at least one
	  		// character.
	  		title= lastFormedWord.substring(0, 1) + lastFormedWord.substring(1, lastFormedWord.length()).toLowerCase();
	  	}
	  	builder.setTitle(title);
	  	// The Ok button and a cancel (back press or touch outside) both restart the timer.
	  	builder.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mGameScene.startTimer();
			}
		});
	  	
	  	builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				mGameScene.startTimer();
			}
		});
	  	
	  	// The dialog is created and shown inside a Runnable posted to the activity's UI thread,
	  	// whichever thread calls this method.
	  	mGameScene.getActivity().runOnUiThread(new Runnable()
   	  	{
   	  		public void run(){
   	  		builder.create().show();
   	  		}
   	  	});
    }		

	
	/**
	 * Always returns text for the user: a prompt when there is no word, a not-available message
	 * when the lookup finds nothing (which is also reported to analytics), or the truncated
	 * meanings.
	 */
	private String buildWordMeaning(String lastFormedWord) {
		String meaning = null;
		if(lastFormedWord == null){
			meaning = "Please form a word to see it's meaning";
		}else{
			lastFormedWord = lastFormedWord.toLowerCase();
			Log.d(TAG, "Word being searched is " + lastFormedWord);
			
			DictionaryWord dictionaryWord = sqLiteDictionaryWordReader.getDictionaryWord(lastFormedWord);
			Log.d(TAG, "Got Dict word is " + dictionaryWord + "for " + lastFormedWord);
			// The fallback message is set before the null check, so only a found word replaces it.
			meaning = "Dictionary meaning not available for word :: " + lastFormedWord;
			if(dictionaryWord != null){
				// If the word is found but its meanings are null, truncateMeanings returns null
				// and the dialog has no message text.
				meaning = truncateMeanings(dictionaryWord.getMeanings());
			}else{
				//report analytics
				GoogleAnalyticsUtil.sendActionEvent(mGameScene.getActivity(),WCGAConstants.Category.GamePlayDict, 
						WCGAConstants.Action.MeaningNotAvailable, lastFormedWord, 1L);
			}
		}
		
		return meaning;
	}
	
	/**
	 * Example: "#,big;large# #huge" splits into "", ",big;large", " " and "huge". The two blank
	 * parts are skipped. ",big;large" is cut to ",big", loses its leading comma and becomes " -
	 * big". "huge" becomes " - huge". The result is " - big\n - huge\n".
	 */
	private String truncateMeanings(String meaningsString){
		String truncatedMeanings = null;
		if(meaningsString != null){
			String[] meaningsArray = meaningsString.split("#");
			StringBuilder meanings = new StringBuilder();
			int count = 0;
			for(String string : meaningsArray){
				if(count >= MAX_MEANINGS) break;
				if(!string.trim().isEmpty()){
					/* If it contains a semicolon only show till the first semicolon */
		  			String[] meanArr = string.split(";");
		  			String meaning= meanArr[0];
		  			// Only one leading comma is removed, and any spaces after it stay.
		  			if(meaning.startsWith(",")){
		  				meaning = meaning.substring(1, meaning.length());
		  			}
		  			// Parts that are empty after cutting, such as ";x" or ",", are dropped and do
		  			// not count toward MAX_MEANINGS.
		  			if(!meaning.trim().isEmpty()){
		  				meaning = " - "+meaning;
		  				meanings.append(meaning+"\n");
		  				++count;
		  			}
				}
			}
			
			truncatedMeanings = meanings.toString();
		}
		
		return truncatedMeanings;
	}
	
	
	

	/**
	 * Falls back to the previous level so that a word formed just before a level change can still
	 * be found. When neither level has a word, it reports NoLastFormedWord with the current
	 * level's number, so the current level must be non-null.
	 */
	private String calculateLastFormedWord() {
		String lastFormedWord = null;
		Level currentLevel = mGameScene.getGameState().getCurrentLevel();

		lastFormedWord = fetchLastFormedFromLevel(currentLevel);
		if(lastFormedWord == null){
			lastFormedWord = fetchLastFormedFromLevel(mGameScene.getGameState().getLevelManager().getPreviousLevel());
		}
		
		if(lastFormedWord == null){
			GoogleAnalyticsUtil.sendActionEvent(mGameScene.getActivity(),WCGAConstants.Category.GamePlayDict, 
					WCGAConstants.Action.NoLastFormedWord, String.valueOf(currentLevel.getLevel()), 1L);
		}
		
		return lastFormedWord;
	}
	

	/**
	 * Returns null for a null level, a null word list or an empty word list. Otherwise it returns
	 * the user word of the last WordTime in the list.
	 */
	private String fetchLastFormedFromLevel(Level level){
		String lastFormedWord = null;
		
		if(level != null && level.getWordTimes() != null && level.getWordTimes().size() > 0){
			List<WordTime> wordTimes = level.getWordTimes();
			WordTime lastWordTime = wordTimes.get(wordTimes.size()-1);
			lastFormedWord = lastWordTime.getUserWord();
		}
		return lastFormedWord;
	}
	
	
	/**
	 * Called once from the constructor. The database helper uses the scene's activity as its
	 * context, and the reader wraps that helper.
	 */
	private void initializeSqliteReader() {
		sqLiteDictionaryWordDbHelper = new SQLiteDictionaryWordDbHelper(mGameScene.getActivity());
		sqLiteDictionaryWordReader = new SQLiteDictionaryWordReader(sqLiteDictionaryWordDbHelper);
	}
	
	
}

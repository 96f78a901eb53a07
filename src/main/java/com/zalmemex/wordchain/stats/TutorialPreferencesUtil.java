/*
 * Remembers whether the tutorial has been seen, using one string flag in the shared "wc_prefs"
 * file.
 */
package com.zalmemex.wordchain.stats;

import android.content.Context;
import android.content.SharedPreferences;

public class TutorialPreferencesUtil {

	private static final String PREFS_NAME = "wc_prefs";

	private static final String TUT_VSISITED_PREF = "TUT_VISITED_PREF";

	private static final String VISITED = "VISITED";


	public static boolean isShowTutorial(Context context) {

		String tutVisisted = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(TUT_VSISITED_PREF, null);
		// A missing key gives null, which never equals VISITED, so the tutorial keeps showing
		// until markVisisted has run.
		boolean hasAlreadyVisisted = VISITED.equals(tutVisisted);
		return !hasAlreadyVisisted;

	}


	public static void markVisisted(Context context) {

		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(TUT_VSISITED_PREF, VISITED);
		editor.commit();

	}


}

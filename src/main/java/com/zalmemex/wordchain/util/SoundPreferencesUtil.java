/*
 * Stores and reads the sound on/off setting in "wc_prefs". Both methods reach preferences through
 * the activity held by ResourcesManager, so that activity must be set before either runs.
 */
package com.zalmemex.wordchain.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalmemex.wordchain.manager.ResourcesManager;

public class SoundPreferencesUtil {

	private static final String PREFS_NAME = "wc_prefs";

	private static final String IS_SOUND_ON_PREF = "wc_sound";


	public static boolean isSoundOn() {

		// Sound defaults to on until a preference has been written.
		return ResourcesManager.getInstance().getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(IS_SOUND_ON_PREF, true);
	}


	public static void setSoundPreference(boolean isSoundOn) {

		SharedPreferences settings = ResourcesManager.getInstance().getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(IS_SOUND_ON_PREF, isSoundOn);
		editor.commit();
	}


}

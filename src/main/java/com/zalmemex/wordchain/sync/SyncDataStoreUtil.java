/*
 * Queues feedback and analytics payloads in multi-process preferences, one string set per type,
 * and later sends and dequeues them. storeData adds one entry to the set for its type. syncData
 * sends each queued entry with HttpUtil for the stage reported by CertificateCheckUtil. It then
 * rereads the set and removes exactly the entries it sent, so entries stored meanwhile stay
 * queued.
 */
package com.zalmemex.wordchain.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.zalmemex.common.util.HttpUtil;
import com.zalmemex.common.utils.beans.Stage;
import com.zalmemex.commonandroid.sysdata.CertificateCheckUtil;

import java.util.HashSet;
import java.util.Set;

public class SyncDataStoreUtil {

	public static final String PREFS_NAME = "wc_prefs";

	public static void storeData(Context context, String type, String data) {

		SharedPreferences settings = getSharedPrefs(context);
		SharedPreferences.Editor editor = settings.edit();
		// The set returned by getStringSet must not be modified, so a copy is edited and written
		// back. Equal strings collapse into one entry.
		Set<String> toSyncData = makeCopy(getDataToSync(context, type, settings));
		toSyncData.add(data);
		Log.d("WCSync", "Storing data " + type + " of content size " + toSyncData.size());
		editor.putStringSet(type, toSyncData);
		boolean status = editor.commit();
		Log.d("WCSync", "Store commit status " + status);

	}


	/**
	 * Sends queued feedback first, then analytics. The entries passed to sendData are then removed
	 * from each queue.
	 */
	public static void syncData(Context context) {

		SharedPreferences settings = getSharedPrefs(context);
		SharedPreferences.Editor editor = settings.edit();
		// Both types share one editor; each clearData call commits its own key through it.
		syncData(context, "feedback", settings, editor);
		syncData(context, "analytics", settings, editor);

	}


	private static void syncData(Context context, String type, SharedPreferences settings, SharedPreferences.Editor editor) {
		Set<String> toSyncData = getDataToSync(context, type, settings);

		Stage stage = CertificateCheckUtil.getStage(context);
		Log.d("WCSync", "Synching data " + type + " of content size " + toSyncData.size());
		// The set is a HashSet, so entries are sent in no fixed order.
		for (String data : toSyncData) {
			HttpUtil.sendData(type, data, stage);
		}

		clearData(context, type, toSyncData, editor);
	}


	private static Set<String> getDataToSync(Context context, String type, SharedPreferences settings) {

		Set<String> dataToSync = settings.getStringSet(type, null);
		// A type that was never written yields an empty set, so nothing is sent and an empty set
		// is then committed.
		if (dataToSync == null) {
			dataToSync = new HashSet<>();
		}

		Log.d("WCSync", "Returning data of content size " + dataToSync.size());

		return dataToSync;
	}


	private static Set<String> makeCopy(Set<String> data) {

		return new HashSet<>(data);
	}


	private static void clearData(Context context, String type, Set<String> sentData, SharedPreferences.Editor editor) {
		// Removes only what was sent. Entries stored meanwhile, in this process or another, stay
		// for the next sync.
		Set<String> remainingData = makeCopy(getDataToSync(context, type, getSharedPrefs(context)));
		remainingData.removeAll(sentData);
		editor.putStringSet(type, remainingData);
		editor.commit();
		boolean status = editor.commit();
		Log.d("WCSync", "Clear commit status " + status);
	}


	private static SharedPreferences getSharedPrefs(Context context) {

		// Multi-process mode makes each fetch reload values committed by other processes.
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
	}

}

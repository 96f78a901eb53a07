/*
 * Calls SyncDataStoreUtil.syncData on each sync the system starts for the account. It ignores the
 * account, extras, authority and provider.
 */
package com.zalmemex.wordchain.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

/**
 * Uploads the queued feedback and analytics whenever the system syncs the app's account.
 */
public class SyncAdapter extends AbstractThreadedSyncAdapter {

	public SyncAdapter(Context context, boolean autoInitialize) {
		super(context, autoInitialize);
	}

	@Override
	public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider,
			SyncResult syncResult) {
		// The adapter runs this on its own background thread, so blocking uploads here do not
		// stall the UI. syncResult is left unchanged.
		SyncDataStoreUtil.syncData(getContext());
	}
}

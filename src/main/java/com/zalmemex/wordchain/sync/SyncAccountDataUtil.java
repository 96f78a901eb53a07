package com.zalmemex.wordchain.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;

import com.zalmemex.commonandroid.sysdata.SystemDataUtil;

public class SyncAccountDataUtil {

	/** The authority for the sync adapter's content provider */
	public static final String AUTHORITY = "com.zalmemex.wordchain.provider";
	/**
	 * An account type, in the form of a domain name
	 */
	public static final String ACCOUNT_TYPE = "zalmemex.com";
	/**
	 * The account name
	 */
	public static String ACCOUNT = "Sample Studio";

	/**
	 * Set only by createSyncAccount; until then it is null.
	 */
	private static Account mAccount;


	/**
	 * Create a new dummy account for the sync adapter
	 *
	 * @param context
	 * The application context
	 */
	public static void createSyncAccount(Context context) {

		// The account name becomes the per-install id from ensureUuid, so the static default is
		// used only before this call.
		ACCOUNT = SystemDataUtil.ensureUuid(context, "wc_prefs");

		// Create the account type and default account
		mAccount = new Account(ACCOUNT, ACCOUNT_TYPE);
		// Get an instance of the Android account manager
		AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);

		/*
		 * Add the account and account type, no password or user data.
		 * The result is ignored, e.g. when the account already exists.
		 */
		if (accountManager.addAccountExplicitly(mAccount, null, null)) {
		}
	}


	/**
	 * Must run after createSyncAccount so that mAccount refers to the created account.
	 */
	public static void enableAutoSyncOnNetworkAvailability(Context context) {

		/*
		 * Turn on automatic syncing for the account
		 */
		ContentResolver.setSyncAutomatically(mAccount, AUTHORITY, true);
	}
}

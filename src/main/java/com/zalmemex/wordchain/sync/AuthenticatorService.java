/*
 * Creates one Authenticator when the service is created and returns its binder on every bind.
 */
package com.zalmemex.wordchain.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands the sync account's authenticator to the system.
 */
public class AuthenticatorService extends Service {

	private Authenticator authenticator;

	@Override
	public void onCreate() {
		// onCreate runs before onBind, so onBind never finds this field null.
		authenticator = new Authenticator(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return authenticator.getIBinder();
	}
}

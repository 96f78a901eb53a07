/*
 * Keeps a count for each hint in the "hint_prefs" shared-preferences file, keyed by the hint's
 * enum name, using read-then-write calls on SharedPrefUtil.
 */
package com.zalmemex.wordchain.provider;

import android.content.Context;

import com.zalmemex.commonandroid.sharedpref.SharedPrefUtil;
import com.zalmemex.wordchain.dao.IHintDao;
import com.zalmemex.wordchain.model.beans.Hint;

public class SharedPrefHintDaoImpl implements IHintDao {

	private transient Context context;
	private String HINT_PREFS = "hint_prefs";
	
	public SharedPrefHintDaoImpl(final Context context) {
		this.context = context;
	}
	
	@Override
	public int getNoOfHints(final Hint hint) {
		return SharedPrefUtil.getInt(context, HINT_PREFS, hint.name());
	}

	@Override
	public void addHint(final Hint hint, final int quantity) {
		// Zero or negative amounts change nothing; otherwise the amount is added, so 3 stored plus
		// 2 writes 5.
		if (quantity > 0) {
			final int currNoOfHints = SharedPrefUtil.getInt(context, HINT_PREFS, hint.name());
			SharedPrefUtil.putInt(context, HINT_PREFS, hint.name(), currNoOfHints + quantity);
		}
	}

	@Override
	public void decreaseHint(final Hint hint, final int quantity) {
		if (quantity > 0) {
			final int currNoOfHints = SharedPrefUtil.getInt(context, HINT_PREFS, hint.name());
			// The count floors at zero: 3 stored minus 5 writes 0, not -2.
			final int newHints = Math.max(currNoOfHints - quantity, 0);
			SharedPrefUtil.putInt(context, HINT_PREFS, hint.name(), newHints);
		}
	}

	@Override
	public boolean containsHint(final Hint hint) {
		// True once any count has been written for this hint, even a count of zero.
		return SharedPrefUtil.contains(context, HINT_PREFS, hint.name());
	}

}

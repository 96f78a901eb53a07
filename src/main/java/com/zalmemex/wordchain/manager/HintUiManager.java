/*
 * Defines a HintManager built from an Activity and an IHintDao, and passes only the DAO to the
 * superclass constructor.
 */
package com.zalmemex.wordchain.manager;

import android.app.Activity;

import com.zalmemex.wordchain.dao.IHintDao;
import com.zalmemex.wordchain.model.HintManager;

public class HintUiManager extends HintManager {

	public HintUiManager(Activity activity, IHintDao hintDao) {
		super(hintDao);
	}
}

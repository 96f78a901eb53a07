/*
 * Builds Facebook share payloads for the game. One is an Open Graph story whose object points at
 * the store listing and a fixed image. The other is a plain link share to the game site, titled
 * with a caller-supplied message. Both methods only build content; showing it is left to the
 * caller.
 */
package com.zalmemex.wordchain.util;

import android.net.Uri;
import android.util.Log;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.ShareOpenGraphObject;
import com.facebook.share.widget.ShareDialog;

public class FacebookUtil {

	private static final String TAG = "FBShareUtil";
	private static final String WC_IMAGE_URL = "https://lh3.googleusercontent.com/paV-Vhv06yiDrVQdc-8X_CET5WD6CGKECTy4MtkzVKGegalTO2x1HTwLZzdyU1sPa_Bw=h300";
	private static final String WC_PLAYSTORE_URL = "https://play.google.com/store/apps/details?id=com.zalmemex.wordchain";
	private static final String WC_ZALMEMEX_URL = "http://wordchain.example/";


	public static ShareOpenGraphContent buildOpenGraphContent(
			ShareDialog shareDialog, String action, String type, String content) {
		ShareOpenGraphObject object = new ShareOpenGraphObject.Builder()
				.putString("og:type", type)
				.putString("og:title", content)
				.putString("og:image", WC_IMAGE_URL)
				.putString("og:url", WC_PLAYSTORE_URL)
				.build();

		// The object is stored under the property name given by type, and the preview property
		// below uses that same name so the dialog can find the object.
		ShareOpenGraphAction graphAction = new ShareOpenGraphAction.Builder()
				.setActionType(action)
				.putObject(type, object)
				.build();

		ShareOpenGraphContent graphContent = new ShareOpenGraphContent.Builder()
				.setPreviewPropertyName(type)
				.setAction(graphAction)
				.build();
		return graphContent;
	}


	public static ShareContent buildShareContent(String message) {

		ShareLinkContent content = new ShareLinkContent.Builder()
				.setContentUrl(Uri.parse(WC_ZALMEMEX_URL))
				.setImageUrl(Uri.parse(WC_IMAGE_URL))
				.setContentTitle(message)
				.build();
		// Logs the parsed site URL at verbose level.
		Log.v(TAG, "Setting url as " + content.getContentUrl());

		return content;
	}
}

package com.zalmemex.commonandroid.sysdata;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.zalmemex.common.util.Log;
import com.zalmemex.common.utils.beans.Stage;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Map;

/**
 * Tells the build stage from the certificate the app is signed with.
 */
public class CertificateCheckUtil {
    private static final String TAG = "CertificateCheckUtil";

    /**
     * SHA-256 (lower-case hex) of each release signing certificate and the stage it signs.
     * The release certificates are not part of these sources, so none is listed here and every
     * build counts as DEV until their hashes are added.
     */
    private static final Map<String, Stage> RELEASE_CERTIFICATES = Collections.emptyMap();

    /**
     * The stage of the first signing certificate found in RELEASE_CERTIFICATES; DEV when the app
     * is unsigned (as under Robolectric) or signed with any other certificate.
     */
    @SuppressWarnings("deprecation")
    public static Stage getStage(Context context) {
        Signature[] signatures;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            signatures = packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Own package not found: " + e.getMessage());
            return Stage.DEV;
        }
        if (signatures != null) {
            for (Signature signature : signatures) {
                Stage stage = RELEASE_CERTIFICATES.get(sha256(signature.toByteArray()));
                if (stage != null) {
                    return stage;
                }
            }
        }
        return Stage.DEV;
    }

    private static String sha256(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, e.getMessage());
            return "";
        }
    }
}

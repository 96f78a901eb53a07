// Stand-in for MoPub's MoPubView, the banner: loadAd() asks the stand-in's ad server on the main looper and,
// when the unit fills, shows the served creative's text inside the view.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MoPubView extends FrameLayout {

    private static final String TAG = "MoPubView";

    private String adUnitId;
    /** Only the answer to the latest loadAd is shown. */
    private int request;
    private boolean destroyed;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        final int thisRequest = ++request;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || thisRequest != request) {
                    return;
                }
                AdServer.Ad ad = AdServer.request(getContext(), adUnitId, AdServer.BANNER);
                removeAllViews();
                if (ad.error != null) {
                    Log.d(TAG, "No banner for " + adUnitId + ": " + ad.error);
                    return;
                }
                TextView creative = new TextView(getContext());
                creative.setText(ad.extras.get("creative"));
                creative.setGravity(Gravity.CENTER);
                addView(creative, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}

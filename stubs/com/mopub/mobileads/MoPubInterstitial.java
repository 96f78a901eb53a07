// Stand-in for MoPub's MoPubInterstitial: load() asks the stand-in's ad server on the main looper. A plain
// fill is ready at once; a custom event answer makes it create the named CustomEventInterstitial and call
// its loadInterstitial with the server extras. show() of a plain ad reports shown, then dismissed.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

public class MoPubInterstitial {

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private static final String TAG = "MoPubInterstitial";

    private final Activity activity;
    private final String adUnitId;
    private InterstitialAdListener listener;
    private CustomEventInterstitial customEvent;
    private boolean ready;
    private boolean destroyed;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void load() {
        post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                AdServer.Ad ad = AdServer.request(activity, adUnitId, AdServer.INTERSTITIAL);
                if (ad.error != null) {
                    failed(ad.error);
                } else if (ad.customEventClass == null) {
                    loaded();
                } else {
                    loadCustomEvent(ad);
                }
            }
        });
    }

    private void loadCustomEvent(AdServer.Ad ad) {
        if (customEvent != null) {
            customEvent.onInvalidate();
        }
        try {
            customEvent = (CustomEventInterstitial) Class.forName(ad.customEventClass)
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.e(TAG, "Could not create custom event " + ad.customEventClass, e);
            customEvent = null;
            failed(MoPubErrorCode.ADAPTER_NOT_FOUND);
            return;
        }
        // Local extras are always empty, and this listener carries only loaded and failed, so a
        // custom event cannot report shown, clicked or dismissed as MoPub's own listener lets it.
        customEvent.loadInterstitial(activity, new CustomEventInterstitial.CustomEventInterstitialListener() {
            @Override
            public void onInterstitialLoaded() {
                loaded();
            }

            @Override
            public void onInterstitialFailed(MoPubErrorCode errorCode) {
                failed(errorCode);
            }
        }, new HashMap<String, Object>(), new HashMap<>(ad.extras));
    }

    private void loaded() {
        if (destroyed) {
            return;
        }
        ready = true;
        if (listener != null) {
            listener.onInterstitialLoaded(this);
        }
    }

    private void failed(MoPubErrorCode errorCode) {
        if (!destroyed && listener != null) {
            listener.onInterstitialFailed(this, errorCode);
        }
    }

    /** Returns false when no ad is ready. */
    public boolean show() {
        if (!ready || destroyed) {
            return false;
        }
        ready = false;
        if (customEvent != null) {
            customEvent.showInterstitial();
            return true;
        }
        Log.d(TAG, "Showing interstitial of " + adUnitId);
        // No ad screen is shown: shown and then dismissed are posted at once, and
        // onInterstitialClicked is never called in this stub.
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialShown(MoPubInterstitial.this);
                }
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialDismissed(MoPubInterstitial.this);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        ready = false;
        if (customEvent != null) {
            customEvent.onInvalidate();
            customEvent = null;
        }
        listener = null;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

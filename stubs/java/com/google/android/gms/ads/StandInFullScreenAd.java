// Stand-in for the Google Mobile Ads SDK (stubs/; no served version has the API this app calls):
// only the members the app calls. See StandInFullScreenAd for how loads and shows behave.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Function;

/**
 * What both full-screen formats do here. A load answers later on the main thread: an ad for a
 * non-empty unit id, a LoadAdError for an empty one. show() puts up a plain dialog naming the unit
 * id and reports shown; closing the dialog reports dismissed. Over an activity that is finishing
 * or destroyed, show() reports failed to show instead.
 */
public abstract class StandInFullScreenAd {
    private static final int ERROR_CODE_INVALID_REQUEST = 1;
    private static final int ERROR_CODE_APP_NOT_FOREGROUND = 3;
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;

    protected StandInFullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    protected static <AdT> void load(String adUnitId, AdLoadCallback<AdT> callback, Function<String, AdT> newAd) {
        // No network request is made and no AdRequest is consulted: unlike the SDK, the only thing
        // that decides the outcome is whether the unit id is null or empty.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Empty ad unit id", "no response"));
            } else {
                callback.onAdLoaded(newAd.apply(adUnitId));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdFailedToShowFullScreenContent(
                        new AdError(ERROR_CODE_APP_NOT_FOREGROUND, "The activity is finishing or destroyed"));
            }
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Test ad")
                .setMessage(adUnitId)
                .setPositiveButton("Close", null)
                .create();
        dialog.setOnDismissListener(d -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
        dialog.show();
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
        }
    }
}

// Stand-in for the Google Mobile Ads SDK (stubs/; no served version has the API this app calls):
// only the members the app calls. See StandInFullScreenAd for how loads and shows behave.
package com.google.android.gms.ads;

/**
 * Unlike the SDK's callback, this stub has no onAdClicked or onAdImpression.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}

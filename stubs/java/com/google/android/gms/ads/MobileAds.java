// Stand-in for the Google Mobile Ads SDK (stubs/; no served version has the API this app calls):
// only the members the app calls. See StandInFullScreenAd for how loads and shows behave.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    /** Reports an empty adapter map: the stand-in has no mediation adapters. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The listener runs before initialize returns, whereas the SDK calls it only once
        // initialization completes.
        listener.onInitializationComplete(Collections::emptyMap);
    }
}

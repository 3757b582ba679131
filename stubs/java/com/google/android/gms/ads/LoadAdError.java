// Stand-in for the Google Mobile Ads SDK (stubs/; no served version has the API this app calls):
// only the members the app calls. See StandInFullScreenAd for how loads and shows behave.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    private final String responseInfo;

    public LoadAdError(int code, String message, String responseInfo) {
        super(code, message);
        this.responseInfo = responseInfo;
    }

    /**
     * Returns a plain string; the SDK's method returns a ResponseInfo object, which may be null.
     */
    public String getResponseInfo() {
        return responseInfo;
    }
}

/*
 * Checks the privacy page: it loads DralaNoHelper.Consent_Policy_url, shows a loading dialog for
 * each page start and hides all of them when the page finishes. It also keeps links inside its
 * WebView and closes on Back. The test takes the WebViewClient from the WebView and calls it
 * directly to play the page events.
 */
package com.dralano.glassy.photo.effect.ZombiesEUConsent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dralano.glassy.photo.effect.DralaNoHelper;
import com.dralano.glassy.photo.effect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EuConsentPolicyTest {

    @Test
    public void pageLoadsThePolicyWithALoadingDialogAndBackCloses() {
        EuConsentPolicy page = Robolectric.buildActivity(EuConsentPolicy.class).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        assertEquals(DralaNoHelper.Consent_Policy_url, shadowOf(webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A redirect starts the page twice before it finishes.
        client.onPageStarted(webView, "http://policy.example/privacy-policy.html", null);
        // Each start opens its own dialog, so the first one is kept in order to check that it is
        // hidden too.
        Dialog redirected = ShadowDialog.getLatestDialog();
        client.onPageStarted(webView, DralaNoHelper.Consent_Policy_url, null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Fetching Privacy & Policy",
                ((TextView) loading.findViewById(R.id.dialog_loading_txt_message)).getText().toString());
        // One finish must hide both dialogs, the earlier one included.
        client.onPageFinished(webView, DralaNoHelper.Consent_Policy_url);
        assertFalse(loading.isShowing());
        assertFalse(redirected.isShowing());

        // Returning true and loading the link itself keeps navigation in this WebView rather than
        // handing it to another app.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://policy.example/terms.html"));
        assertEquals("https://policy.example/terms.html", shadowOf(webView).getLastLoadedUrl());

        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}

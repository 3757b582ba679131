/*
 * Shows a consent policy page from DralaNoHelper.Consent_Policy_url in a full-screen WebView with
 * wide viewport, overview mode and zoom enabled. The nested WebViewClient keeps link navigation
 * inside the same WebView. It shows a loading dialog when each page starts and dismisses it when
 * the page finishes. That dialog lives in static fields, so every instance of this activity shares
 * it. Pressing back dismisses any dialog and finishes the activity.
 */
package com.dralano.glassy.photo.effect.ZombiesEUConsent;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dralano.glassy.photo.effect.DralaNoHelper;
import com.dralano.glassy.photo.effect.R;

public class EuConsentPolicy extends Activity
{
	protected WebView webView;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.privacy_policy);
		webView = findViewById(R.id.webView);
		webView.setWebViewClient(new MyWebViewClient());
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		// The View argument is ignored and the page loads into the webView field, so that field
		// must be assigned before this call.
		refreshWebView(webView);
	}

	/**
	 * Holds only the most recently built dialog and is never reset to null, so dismissing it again
	 * later is a harmless repeat.
	 */
	private static Dialog loading_dialog;
	private static TextView loading_dialog_message;

	public void LoadingDialog(String str)
	{
		loading_dialog = new Dialog(this, R.style.TransparentBackground);
		loading_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loading_dialog.setContentView(R.layout.consent_fetch);
		loading_dialog_message = loading_dialog.findViewById(R.id.dialog_loading_txt_message);
		loading_dialog_message.setText(str);
		loading_dialog.show();
	}

	private void ShowLoadingDialog(String str)
	{
		// Dismissing first matters because LoadingDialog overwrites the static reference, and an
		// earlier dialog still showing would then be unreachable.
		DismissLoadingDialog();
		LoadingDialog(str);
	}

	private static void DismissLoadingDialog()
	{
		if (loading_dialog != null)
		{
			loading_dialog.dismiss();
		}
	}

	private class MyWebViewClient extends WebViewClient
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// Loading the URL into this view and returning true keeps every followed link inside
			// this WebView instead of handing it to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			super.onPageStarted(view, url, favicon);

			// Every page start, including URLs reloaded through shouldOverrideUrlLoading, dismisses
			// the dialog of an earlier start, then builds and shows a new one in loading_dialog.
			ShowLoadingDialog("Fetching Privacy & Policy");
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);

			DismissLoadingDialog();
		}
	}

	public void refreshWebView(View view)
	{
		webView.loadUrl(DralaNoHelper.Consent_Policy_url);
	}

	@Override
	public void onBackPressed()
	{
		BackScreen();
	}

	void BackScreen()
	{
		// The dialog is dismissed before finish so it is not left attached to a finishing
		// activity.
		DismissLoadingDialog();
		finish();
	}
}

/*
 * Builds a full-screen dialog from one CustomAdModel. onCreate inflates the layout, loads the
 * banner and logo with Glide, fills in the texts and wires three actions. The call-to-action
 * button opens the advertised page or store entry itself. The close button and Back are only
 * forwarded to the OnCloseListener, which decides what happens next, so setOnCloseListener has to
 * be called before the dialog is shown.
 */
package com.dralano.glassy.photo.effect.cutomAd;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dralano.glassy.photo.effect.R;

/**
 * Full-screen in-house interstitial built from one CustomAdModel. The close button and Back only
 * report to the OnCloseListener; CustomAdsShow dismisses the dialog there.
 */
public class CustomIntAds extends Dialog {
    private final Activity activity;
    private final CustomAdModel customAdModel;
    /**
     * Read without a null check by both the close button and the Back handler, so it must be set
     * before either can be used.
     */
    private OnCloseListener onCloseListener;

    public interface OnCloseListener {
        void onAdsCloseClick();

        /**
         * Called for a released Back key, not for the close button, so a caller can treat the two
         * ways of leaving differently.
         */
        void setOnKeyListener();
    }

    public CustomIntAds(Activity activity, CustomAdModel customAdModel) {
        // The public constructor, used for interstitials, fixes the theme to the platform's black
        // full-screen style without a title bar.
        this(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen, customAdModel);
    }

    /**
     * Protected so that only subclasses such as CustomAppOpenAds choose the theme.
     */
    protected CustomIntAds(Activity activity, int themeResId, CustomAdModel customAdModel) {
        super(activity, themeResId);
        this.activity = activity;
        this.customAdModel = customAdModel;
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cust_full_ad);
        // Applied after setContentView so the window fills the screen even if the layout's root
        // asks for less.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Glide loads both images asynchronously, so the dialog appears first and the pictures
        // fill in when they arrive. Passing the activity ties the loads to its lifecycle.
        Glide.with(activity).load(customAdModel.getApp_banner()).into((ImageView) findViewById(R.id.media_view));
        Glide.with(activity).load(customAdModel.getApp_logo()).into((ImageView) findViewById(R.id.icon));
        ((TextView) findViewById(R.id.primary)).setText(customAdModel.getApp_name());
        ((TextView) findViewById(R.id.body)).setText(customAdModel.getApp_shortDecription());
        ((TextView) findViewById(R.id.txt_rate)).setText(customAdModel.getApp_rating());
        ((TextView) findViewById(R.id.txt_download)).setText(customAdModel.getApp_download());

        Button btnCTA = findViewById(R.id.cta);
        btnCTA.setText(customAdModel.getApp_buttonName());
        btnCTA.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Web links open directly, anything else is treated as a Play Store package name,
                // as in CustomAdsShow.
                String url = customAdModel.getApp_packageName();
                Uri uri = url.contains("http") ? Uri.parse(url) : Uri.parse("market://details?id=" + url);
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onCloseListener.onAdsCloseClick();
            }
        });
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Any other key returns false, so the dialog still handles it normally.
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                // Back is consumed on both press and release, which stops Dialog's own cancel. The
                // listener runs only on release, so one press reports once.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    onCloseListener.setOnKeyListener();
                }
                return true;
            }
        });
    }
}

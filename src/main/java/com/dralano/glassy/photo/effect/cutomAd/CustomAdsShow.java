/*
 * Renders the app's own ad data from DralaNoHelper.customAdModel into three view layouts, and runs
 * two full-screen flows, an interstitial and an app-open ad, that end by calling the caller back.
 * Each view method inflates a layout, fills its texts from the model, puts it into the given
 * container, and asks Glide for an image whose failure empties the container again. Clicks open a
 * browser or Play Store intent built from the model's package field. The full-screen flows first
 * store the caller's callback in a static field. interstitialCallBack then dismisses the progress
 * dialog and fires that callback once, whether the ad closed, failed to show or there was no
 * model.
 */
package com.dralano.glassy.photo.effect.cutomAd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dralano.glassy.photo.effect.DralaNoHelper;
import com.dralano.glassy.photo.effect.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.Objects;

/**
 * Shows the app's own ads from DralaNoHelper.customAdModel. The progress dialog and the pending
 * callback are static, so only one interstitial or app-open flow can be tracked at a time, and a
 * new call replaces the stored callback.
 */
public class CustomAdsShow {
    /**
     * Progress dialog from the latest loadCustomInter call with a model. interstitialCallBack
     * dismisses it only if it is showing, and the no-model branch touches it only when it is
     * non-null.
     */
    static Dialog dialog;
    static CustomIntAds customIntAds;
    /**
     * Callback of the flow in progress, set by turnInterstitialAd and turnCustomAppOpenAd. It is
     * set back to null right after it runs, so each stored callback fires at most once.
     */
    static MyCallback myCallback;


    /**
     * Does nothing when no model is loaded, so the container keeps whatever it already held. The
     * inflate passes the container for layout params but does not attach, because the view is
     * added by hand below.
     */
    public static void showMyCustomBanner(final ViewGroup banner_container, final Activity activity) {
        if (DralaNoHelper.customAdModel != null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View adView = inflater.inflate(R.layout.cust_banner, banner_container, false);

            ImageView icon = adView.findViewById(R.id.icon);
            TextView primary = adView.findViewById(R.id.primary);
            TextView secondary = adView.findViewById(R.id.secondary);
            Button btnCTA = adView.findViewById(R.id.cta);

            // Removing the old views first keeps at most one ad in the container across repeated
            // calls. The ad goes in before the logo request, whose failure may come at once.
            banner_container.removeAllViews();
            banner_container.addView(adView);
            // AUTOMATIC lets Glide choose what to keep on disk for the logo source.
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(DralaNoHelper.customAdModel.getApp_logo()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            requestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // A missing logo drops the whole banner rather than showing it without an
                    // icon. Returning false still lets Glide apply its normal failure handling to
                    // the target.
                    banner_container.removeAllViews();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide set the drawable on the icon as usual.
                    return false;
                }
            }).into(icon);
            primary.setText(DralaNoHelper.customAdModel.getApp_name());
            secondary.setText(DralaNoHelper.customAdModel.getApp_shortDecription());
            btnCTA.setText(DralaNoHelper.customAdModel.getApp_buttonName());
            btnCTA.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // Web links open directly, anything else is treated as a Play Store package name
                    String url = DralaNoHelper.customAdModel.getApp_packageName();
                    if (url.contains("http")) {
                        Uri webpage = Uri.parse(url);
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
                        activity.startActivity(myIntent);
                    } else {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + url)));
                    }
                }
            });
        }
    }

    /**
     * Same flow as showMyCustomBanner, using the larger banner layout, which also shows the rating
     * and download texts from the model.
     */
    public static void showMyCustomNativeBanner(final ViewGroup nbanner_container, final Activity activity) {
        if (DralaNoHelper.customAdModel != null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View adView = inflater.inflate(R.layout.cust_native_banner, nbanner_container, false);

            ImageView icon = adView.findViewById(R.id.icon);
            TextView primary = adView.findViewById(R.id.primary);
            TextView secondary = adView.findViewById(R.id.secondary);
            TextView rate = adView.findViewById(R.id.txt_rate);
            TextView download = adView.findViewById(R.id.txt_download);

            Button btnCTA = adView.findViewById(R.id.cta);

            nbanner_container.removeAllViews();
            nbanner_container.addView(adView);
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(DralaNoHelper.customAdModel.getApp_logo()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            requestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // As in the small banner, a failed logo removes the ad from the container.
                    nbanner_container.removeAllViews();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(icon);
            primary.setText(DralaNoHelper.customAdModel.getApp_name());
            secondary.setText(DralaNoHelper.customAdModel.getApp_shortDecription());

            rate.setText(DralaNoHelper.customAdModel.getApp_rating());
            download.setText(DralaNoHelper.customAdModel.getApp_download());
            btnCTA.setText(DralaNoHelper.customAdModel.getApp_buttonName());
            btnCTA.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    String url = DralaNoHelper.customAdModel.getApp_packageName();
                    // Same choice between web and store as the small banner.
                    if (url.contains("http")) {
                        Uri webpage = Uri.parse(url);
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
                        activity.startActivity(myIntent);
                    } else {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + url)));
                    }
                }
            });
        }
    }

    /**
     * Unlike the two banners, texts and click handlers are bound before the view goes into the
     * container. Three views open the ad with the same handler: the whole ll_native layout, the
     * button and the icon.
     */
    public static void showMyCustomNative(final ViewGroup nativeAdContainer, final Activity activity) {
        if (DralaNoHelper.customAdModel != null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View adView = inflater.inflate(R.layout.cust_native, nativeAdContainer, false);

            ImageView bigMedia = adView.findViewById(R.id.media_view);
            ImageView icon = adView.findViewById(R.id.icon);
            TextView primary = adView.findViewById(R.id.primary);
            TextView body = adView.findViewById(R.id.body);
            TextView rate = adView.findViewById(R.id.txt_rate);
            TextView download = adView.findViewById(R.id.txt_download);

            Button btnCTA = adView.findViewById(R.id.cta);
            LinearLayout ll_native = adView.findViewById(R.id.ll_native);
            primary.setText(DralaNoHelper.customAdModel.getApp_name());
            body.setText(DralaNoHelper.customAdModel.getApp_shortDecription());
            rate.setText(DralaNoHelper.customAdModel.getApp_rating());
            download.setText(DralaNoHelper.customAdModel.getApp_download());

            btnCTA.setText(DralaNoHelper.customAdModel.getApp_buttonName());



            ll_native.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    String url = DralaNoHelper.customAdModel.getApp_packageName();
                    if (url.contains("http")) {
                        Uri webpage = Uri.parse(url);
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
                        activity.startActivity(myIntent);
                    } else {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + url)));
                    }
                }
            });
            btnCTA.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    String url = DralaNoHelper.customAdModel.getApp_packageName();
                    if (url.contains("http")) {
                        Uri webpage = Uri.parse(url);
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
                        activity.startActivity(myIntent);
                    } else {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + url)));
                    }
                }
            });
            nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(adView);
            // Only the large banner image decides whether the ad stays. Its failure empties the
            // container, and ALL keeps both the source and the decoded image on disk.
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(DralaNoHelper.customAdModel.getApp_banner()).diskCacheStrategy(DiskCacheStrategy.ALL);
            requestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    nativeAdContainer.removeAllViews();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(bigMedia);
            // The logo has no listener, so a failed icon leaves the ad on screen.
            Glide.with(activity).load(DralaNoHelper.customAdModel.getApp_logo()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(icon);

            icon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    String url = DralaNoHelper.customAdModel.getApp_packageName();
                    if (url.contains("http")) {
                        Uri webpage = Uri.parse(url);
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
                        activity.startActivity(myIntent);
                    } else {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + url)));
                    }
                }
            });
        }
    }

    /**
     * Builds a fresh non-cancelable progress dialog in the static field on each call, then shows
     * the CustomIntAds dialog. Every path reaches interstitialCallBack: the close button, the key
     * callback, an exception while building or showing, and a missing model. dismisspregressdialog
     * only decides whether this method also dismisses the progress dialog itself.
     */
    public static void loadCustomInter(final Activity activity, boolean dismisspregressdialog) {
        if (DralaNoHelper.customAdModel != null) {
            dialog = new Dialog(activity);
            LayoutInflater inflater = LayoutInflater.from(activity);
            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.ad_progress_dialog, null);
            dialog.setContentView(view);
            dialog.setCancelable(false);
            // requireNonNull makes a missing window fail here with a NullPointerException. This
            // line sits outside the try, so that exception reaches the caller and the callback
            // does not run.
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            try {
                if (dismisspregressdialog) {
                    dialog.dismiss();
                }

                // The listener below captures this local instance so it can dismiss it.
                CustomIntAds customIntAds = new CustomIntAds(activity, DralaNoHelper.customAdModel);
                // Touch-outside and back cancelling are off, so the ad closes only through its own
                // listener callbacks.
                customIntAds.setCanceledOnTouchOutside(false);
                customIntAds.setCancelable(false);
                customIntAds.setOnCloseListener(new CustomIntAds.OnCloseListener() {
                    @Override
                    public void onAdsCloseClick() {
                        customIntAds.dismiss();
                        interstitialCallBack();

                    }

                    @Override
                    public void setOnKeyListener() {
                        // The key callback ends the flow the same way as the close button.
                        customIntAds.dismiss();
                        interstitialCallBack();
                    }
                });
                customIntAds.show();
            } catch (Exception e) {
                e.printStackTrace();
                if (dismisspregressdialog) {
                    dialog.dismiss();
                }
                interstitialCallBack();

            }
        } else {
            // dialog can still be null here, because only the branch with a model creates it.
            if (dismisspregressdialog && dialog != null) {
                dialog.dismiss();
            }
            interstitialCallBack();

        }
    }

    /**
     * Shared end of both full-screen flows. Clearing myCallback after the call makes a second call
     * do nothing, so the close and key paths can both arrive here without running the callback
     * twice.
     */
    public static void interstitialCallBack() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        if (myCallback != null) {
            myCallback.callbackCall();
            myCallback = null;
        }
    }

    /**
     * The callback must be stored before loadCustomInter runs, because every exit of that method
     * reads it through interstitialCallBack. Passing true lets that method dismiss its own
     * progress dialog.
     */
    public static void turnInterstitialAd(Activity activity, MyCallback myCallback) {
        CustomAdsShow.myCallback = myCallback;
        loadCustomInter(activity, true);
    }

    /**
     * Public entry for the interstitial, with the same behaviour as turnInterstitialAd.
     */
    public static void showInterstitialAd(Activity activity, MyCallback myCallback) {
        turnInterstitialAd(activity, myCallback);
    }

    /**
     * Delegates with a count of 0.
     */
    public static void showCustomAppOpenAd(Activity activity, MyCallback myCallback) {
        turnCustomAppOpenAd(activity, myCallback, 0);
    }

    public static void showCustomAppOpenAd(Activity activity, MyCallback myCallback, int count) {
        turnCustomAppOpenAd(activity, myCallback, count);
    }

    /**
     * Stores the callback first, then shows the CustomAppOpenAds dialog with the transparent
     * style. Closing goes through interstitialCallBack, which also dismisses any progress dialog
     * still showing. An exception or a missing model instead runs and clears the callback
     * directly, leaving the dialog field untouched.
     */
    public static void turnCustomAppOpenAd(final Activity activity, MyCallback myCallback, int count) {
        CustomAdsShow.myCallback = myCallback;
        if (DralaNoHelper.customAdModel != null) {
            try {
                CustomAppOpenAds customAppOpenAds = new CustomAppOpenAds(activity, R.style.TransparentBackground, DralaNoHelper.customAdModel);
                customAppOpenAds.setCanceledOnTouchOutside(false);
                customAppOpenAds.setCancelable(false);
                customAppOpenAds.setOnCloseListener(new CustomAppOpenAds.OnCloseListener() {
                    @Override
                    public void onAdsCloseClick() {
                        customAppOpenAds.dismiss();
                        interstitialCallBack();
                    }

                    @Override
                    public void setOnKeyListener() {
                        customAppOpenAds.dismiss();
                        interstitialCallBack();
                    }
                });
                customAppOpenAds.show();
            } catch (Exception e) {
                e.printStackTrace();
                // Running and clearing the callback here lets the caller's flow continue even when
                // the app-open ad cannot be shown.
                if (CustomAdsShow.myCallback != null) {
                    CustomAdsShow.myCallback.callbackCall();
                    CustomAdsShow.myCallback = null;
                }

            }
        } else {
            if (CustomAdsShow.myCallback != null) {
                CustomAdsShow.myCallback.callbackCall();
                CustomAdsShow.myCallback = null;
            }
        }
    }

    /**
     * Single-method callback that each full-screen flow calls once when it ends, whether or not an
     * ad was displayed.
     */
    public interface MyCallback {
        void callbackCall();
    }
}

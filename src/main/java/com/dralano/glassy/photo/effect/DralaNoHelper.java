/*
 * Application class that holds the app's static ad and link settings and starts the ad SDKs when
 * the process is created. onCreate first publishes the instance through setInstance, because
 * AppOpenManager's constructor reads getInstance. It then creates the custom-ad holders,
 * initializes FastSave, installs a VM policy, starts AdMob and Audience Network, and finally
 * builds the AppOpenManager. The ad helpers read the static fields at each call, and most are not
 * final, so a value assigned at runtime applies to the next load.
 */
package com.dralano.glassy.photo.effect;

import android.Manifest;
import android.app.Application;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import androidx.collection.ArraySet;
import androidx.lifecycle.LifecycleObserver;

import com.appizona.yehiahd.fastsave.FastSave;
import com.dralano.glassy.photo.effect.cutomAd.CustomAdModel;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DralaNoHelper extends Application implements LifecycleObserver {

    public static final String TAG = "DralaNoHelper";
    /**
     * Computed once at class initialization from the running SDK level. API 33 and up gives CAMERA
     * plus the four media and notification permissions. API 29 to 32 gives CAMERA plus the two
     * storage permissions, and lower levels give CAMERA alone.
     */
    public static final String[] REQUIRED_PERMISSIONS = getRequiredPermissions().toArray(new String[0]);
    /**
     * Null until onCreate runs setInstance.
     */
    public static DralaNoHelper mInstance;
    public static String appName;
    public static String ADS_ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
    public static String ADS_ADMOB_FULLSCREEN_ID = "YOUR_ADMOB_FULLSCREEN_ID";
    public static String ADS_ADMOB_FULLSCREEN_SPLASH_ID = "";
    public static String ADS_ADMOB_NATIVE_ID = "YOUR_ADMOB_NATIVE_ID";
    public static String ADS_ADMOB_OPEN_ID = "YOUR_ADMOB_OPEN_ID";
    public static String ADS_ADMOB_APP_ID="YOUR_ADMOB_APP_ID";
    /**
     * The helpers multiply this by 1000 to compare it with elapsedRealtime, so 20 means 20000 ms
     * between accepted calls, for AdMob and Audience Network alike.
     */
    public static int ADS_ADMOB_TIME_INTERVAL = 20;//in seconds
    public static final String ask_continue_data = "Can we continue to use yor data to tailor ads for you?";
    public static final String care_data = "We care about your privacy & data security.We keep this app free by showing ads.";
    public static final String desc_data = "You can change your choice anytime for " + appName +
            " in the app settings.Our partners collect data and use a unique identifier on your device to show you ads.";
    public static String rate_url = "https://play.google.com/store/apps/details?id=";
    public static String more_url = "https://play.google.com/store/apps/developer?id=Example Developer";
    public static String Consent_Policy_url = "https://policy.example/privacy-policy.html";
    public static String defaultColor = "#2196F3";
    public static String ADS_FACEBOOK_BANNER_ID = "YOUR_FACEBOOK_BANNER_ID";
    public static String ADS_FACEBOOK_FULLSCREEN_ID = "YOUR_FACEBOOK_FULLSCREEN_ID";
    public static String ADS_FACEBOOK_NATIVE_ID = "YOUR_FACEBOOK_NATIVE_ID";
    public static String ADS_FACEBOOK_MID_RECT_ID = "YOUR_FACEBOOK_MID_RECT_ID";
    public static String ADS_FACEBOOK_NATIVE_BANNER_ID="YOUR_PLACEMENT_ID";
    public static String HASH_ID = "YOUR_TEST_DEVICE_HASH";
    public static String new_app_pkg = "com.dralano.glassy.photo.effect";
    public static boolean new_app = false;
    public static int admob_native_ad_count = 5;
    public static boolean load_more = true;
    public static String IS_RATE = "IS_RATE";
    public static String adType = "admob";
    public static boolean is_consent = false;
    public static String ad_lab_Url = "https://ads.example/raw/main/";
    public static String ad_Status = "admob";


    public static final String EEA_USER_KEY = "EEA_USER";
    public static final String SHOW_NON_PERSONALIZE_ADS_KEY = "SHOW_NON_PERSONALIZE_ADS";
    public static final String ADS_CONSENT_SET_KEY = "ADS_CONSENT_SET";
    public static final String REMOVE_ADS_KEY = "REMOVE_ADS";


    public static final String sub_ad_Url = "Example_new_photo_blend_ad_unit.json";

    public static CustomAdModel customAdModel;

    /**
     * Created in onCreate, so null before the Application starts.
     */
    public static ArraySet<CustomAdModel> adFormatWiseAd;

    AppOpenManager appOpenManager;
    public static List<String> getRequiredPermissions() {
        List<String> permissionsList = new ArrayList<>();

        int osVersion = Build.VERSION.SDK_INT;
        permissionsList.add(Manifest.permission.CAMERA);
        if (osVersion >= Build.VERSION_CODES.TIRAMISU) {
            permissionsList.add(Manifest.permission.READ_MEDIA_IMAGES);
            permissionsList.add(Manifest.permission.READ_MEDIA_VIDEO);
            permissionsList.add(Manifest.permission.READ_MEDIA_AUDIO);
            permissionsList.add(Manifest.permission.POST_NOTIFICATIONS);

        } else if (osVersion >= Build.VERSION_CODES.Q) {
            permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        return permissionsList;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        setInstance(this);
        adFormatWiseAd = new ArraySet<>();
        customAdModel = new CustomAdModel();

        FastSave.init(getApplicationContext());


        // Installs a VM policy built from a new builder, which replaces the process's current VM
        // policy.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        // Initialization is asynchronous; the listener only logs each adapter's description and
        // latency, and ad loads do not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
            }
        });
        // mInstance is this here, since setInstance ran at the start of onCreate.
        AudienceNetworkAds.initialize(mInstance);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);

        // The constructor registers the manager for lifecycle events and reads preferences through
        // getInstance, so this must stay after setInstance.
        appOpenManager = new AppOpenManager(this, ADS_ADMOB_OPEN_ID);

    }

    private static void setInstance(DralaNoHelper app) {
        mInstance = app;
    }

    public static DralaNoHelper getInstance() {
        return mInstance;
    }
}

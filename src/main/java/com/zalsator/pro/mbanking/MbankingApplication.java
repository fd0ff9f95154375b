/*
 * An Application subclass that loads native-lib when the class loads. In onCreate it records
 * itself as the instance, applies the saved language to RequestParams and Lingver, and makes each
 * activity created afterwards portrait with FLAG_SECURE. It then fills Tools, Validators,
 * ImageStorage, DeviceUtil and Constants from strings returned by native methods. changeLang keeps
 * the stored preference, RequestParams and Lingver in step, and getLang reads the preference back.
 */
package com.zalsator.pro.mbanking;

import static android.view.WindowManager.LayoutParams.FLAG_SECURE;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import com.zalsator.pro.mbanking.data.PreferencesUtils;
import com.zalsator.pro.mbanking.uitils.Constants;
import com.zalsator.pro.mbanking.uitils.DeviceUtil;
import com.zalsator.pro.mbanking.uitils.ImageStorage;
import com.zalsator.pro.mbanking.uitils.RequestParams;
import com.zalsator.pro.mbanking.uitils.Tools;
import com.zalsator.pro.mbanking.uitils.Validators;
import com.yariksoffice.lingver.Lingver;

import java.util.Locale;

public class MbankingApplication extends MultiDexApplication {

    /**
     * Assigned in onCreate, so it stays null until the application has been created.
     */
    private static MbankingApplication mInstance = null;
    private static final String TAG = MbankingApplication.class.getSimpleName();
    private Locale locale = null;

    static {
        // Runs when the class is initialised, before onCreate, so the native getters used by
        // setUpdata are linked by then; a missing library makes class loading fail with
        // UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }
    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // The stored language is read once and applied to both RequestParams and Lingver, so
        // request parameters and UI locale start out matching.
        String lang = PreferencesUtils.getPrefLang(this);
        RequestParams.setLang(lang);
        Lingver.init(this,lang);

        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // new activity created; force its orientation to portrait
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // FLAG_SECURE marks the window content as secure, keeping it out of screenshots
                // and off non-secure displays.
                activity.getWindow().setFlags(FLAG_SECURE,FLAG_SECURE);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });


        // Resets the contact-selection flag on every process start.
        Constants.setSelectContact(false);
        setUpdata();
    }
    /**
     * Each native getter returns a string that DeviceUtil.convertToJsonObject turns into the JSON
     * object passed to its holder. The token key, base URL and terms URL are stored as plain
     * strings.
     */
    private void setUpdata() {
        Tools.setRequestParams(DeviceUtil.convertToJsonObject(getReqParams()));
        Validators.setRequestParams(DeviceUtil.convertToJsonObject(getResParams()));
        ImageStorage.setRequestParams(DeviceUtil.convertToJsonObject(getReqEnds()));
        DeviceUtil.setSecParams(DeviceUtil.convertToJsonObject(getInvalid()));
        Constants.setTokenKey(getStringCode());
        Constants.setBaseUrl(getStringUatUrl());
        Constants.setTermsUrl(getStringTermsUrl());
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(locale != null){
            Locale.setDefault(locale);
            Configuration config = new Configuration(newConfig);
            config.locale = locale;
            Log.e(TAG,"+++++++++Config Changed++++++++");
            getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
        }
    }

    /**
     * The preference is written first, so getLang returns the new value at once, and then
     * RequestParams and Lingver are updated to match.
     */
    public void changeLang(String lang) {
        PreferencesUtils.setPrefLang(this,lang);
        RequestParams.setLang(lang);
        Lingver.getInstance().setLocale(this,lang);
    }


    /**
     * Reads the preference on each call rather than keeping a copy.
     */
    public String getLang() {
        return PreferencesUtils.getPrefLang(this);
    }

    private native String getStringUrl();
    private native String getStringUatUrl();
    private native String getReqParams();
    private native String getResParams();
    private native String getReqEnds();
    private native String getInvalid();
    private native String getStringCode();
    private native String getStringTermsUrl();

}

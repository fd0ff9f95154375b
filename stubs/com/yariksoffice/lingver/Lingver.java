/*
 * init must run first, as getInstance throws until then; a null or empty language falls back to
 * the default locale.
 */
package com.yariksoffice.lingver;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.Locale;

/**
 * Stand-in for the Lingver library (not served by any registry): keeps the app's chosen language
 * and applies it to the application's resources and to every activity created after it is set.
 */
public class Lingver {
    private static Lingver instance;
    private Locale locale;

    private Lingver(Locale locale) {
        this.locale = locale;
    }

    public static Lingver init(Application application, String language) {
        instance = new Lingver(language == null || language.isEmpty() ? Locale.getDefault() : new Locale(language));
        instance.apply(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) { instance.apply(activity); }
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
        return instance;
    }

    public static Lingver getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Lingver.init was not called");
        }
        return instance;
    }

    /**
     * Unlike the library, which also saves the chosen locale and restores it on init, this stub
     * keeps it only in memory.
     */
    public void setLocale(Context context, String language) {
        locale = new Locale(language);
        apply(context.getApplicationContext());
    }

    public Locale getLocale() {
        return locale;
    }

    private void apply(Context context) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}

package com.zalsator.pro.mbanking.security;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Inactivity timer of the signed-in screens: when it runs out, the listener logs the user out on
 * the main thread. Every start replaces the running timer.
 */
public class LogOutTimerUtil {

    public interface LogOutListener {
        void doLogout();
    }

    /** Time without interaction before the session ends. */
    public static final long LOGOUT_TIME = 5 * 60 * 1000;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Runnable logoutTask;

    public static synchronized void startLogoutTimer(final Context context, final LogOutListener logOutListener) {
        stopLogoutTimer();
        logoutTask = logOutListener::doLogout;
        handler.postDelayed(logoutTask, LOGOUT_TIME);
    }

    public static synchronized void stopLogoutTimer() {
        if (logoutTask != null) {
            handler.removeCallbacks(logoutTask);
            logoutTask = null;
        }
    }
}

/*
 * Base activity for signed-in screens that ends the session on idle timeout or when the whole app
 * goes to the background. Each start and each user interaction restarts LogOutTimerUtil's timer,
 * and doLogout runs when it fires. The activity also observes ProcessLifecycleOwner, so it hears
 * app-wide foreground and background events rather than only its own. Leaving for the background
 * clears the stored session, and the next return to the foreground sends the user back to
 * WelcomeActivity.
 */
package com.zalsator.pro.mbanking.ui.activities;

import android.content.Intent;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.zalsator.pro.mbanking.data.PreferencesUtils;
import com.zalsator.pro.mbanking.security.LogOutTimerUtil;
import com.zalsator.pro.mbanking.uitils.Constants;

import java.util.ArrayList;

public class SessionActivity
        extends AppCompatActivity implements LogOutTimerUtil.LogOutListener, LifecycleObserver {
    @Override
    protected void onStart() {
        super.onStart();
        LogOutTimerUtil.startLogoutTimer(this, this);
        // Registration is removed in onDestroy, so it lasts for this activity's life.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Every touch or key press pushes the logout deadline back.
        LogOutTimerUtil.startLogoutTimer(this, this);
    }

    @Override
    protected void onPause() {
        // FLAG_SECURE keeps the window's content out of screenshots and the recent-apps preview
        // once the screen is paused.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        super.onDestroy();
    }

    @Override
    public void doLogout() {
        // WelcomeActivity is started before finishAffinity closes this task's activities, so a
        // screen remains after logout.
        startActivity(new Intent(this, WelcomeActivity.class));
        LogOutTimerUtil.stopLogoutTimer();
        invalidateData();
        finishAffinity();
        finish();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // app moved to foreground

        if(!PreferencesUtils.isLoggedInPref(this))
        {
            // Session data was already cleared, so reaching the foreground sends the user back to
            // WelcomeActivity and closes the signed-in screens.
            startActivity(new Intent(this, WelcomeActivity.class));
            invalidateData();
            LogOutTimerUtil.stopLogoutTimer();
            finishAffinity();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        // app moved to background
        if (!Constants.getSelectContact()) {
            if (PreferencesUtils.isLoggedInPref(this)) {
                // Clearing the logged-in flag here is what makes onMoveToForeground redirect to
                // WelcomeActivity on return.
                invalidateData();
                LogOutTimerUtil.stopLogoutTimer();
            }
        }
    }


    /**
     * Empties the stored customer info and linked accounts and sets the logged-in preference to
     * false.
     */
    private void invalidateData()
    {
        PreferencesUtils.setCustomerInfo(this,"");
        PreferencesUtils.setLinkedaccounts(this, new ArrayList<>());
        PreferencesUtils.setPrefLoggedIn(this, false);
    }
}

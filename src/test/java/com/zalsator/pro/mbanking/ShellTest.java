/*
 * Tests the signed-in shell: which home cards show and what they say, the profile, switching
 * language, and how the session ends through inactivity or when the app goes to the background.
 * Each test signs in through AppDriver.home and reads the screen as text. The end of a session is
 * checked through PreferencesUtils, where the logged-in flag, the customer info and the linked
 * accounts all have to be cleared.
 */
package com.zalsator.pro.mbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.material.tabs.TabLayout;
import com.zalsator.pro.mbanking.data.PreferencesUtils;
import com.zalsator.pro.mbanking.security.LogOutTimerUtil;
import com.zalsator.pro.mbanking.ui.activities.WelcomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** The signed-in shell: home, profile, change language and the session's end. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    /**
     * Flattens the text of the whole window so assertions can search it for labels.
     */
    private static String screen(Activity activity) {
        return AppDriver.screenText(activity.getWindow().getDecorView());
    }

    @Test
    public void homeGatesCardsByRegistrationAndShowsECollectOnlyForMovingTogether() {
        // This user sees the e-collect card, and the withdrawal card answers with a coming-soon
        // error alert.
        Activity main = AppDriver.home("670000001", "1234");
        assertEquals(View.VISIBLE, main.findViewById(R.id.cv_e_collects).getVisibility());
        AppDriver.click(main, R.id.cv_cash_withdrawal);
        assertEquals(main.getString(R.string.coming_soon), AppDriver.alert(SweetAlertDialog.ERROR_TYPE).getContentText());

        // The second user, signed in with another PIN, is only partly registered: there is no
        // e-collect card, airtime opens an error alert, and the Airtime label stays on screen.
        Activity partial = AppDriver.home("670000003", "5678");
        assertEquals(View.GONE, partial.findViewById(R.id.cv_e_collects).getVisibility());
        AppDriver.click(partial, R.id.cv_airtime);
        assertEquals(partial.getString(R.string.partially_registered_info), AppDriver.alert(SweetAlertDialog.ERROR_TYPE).getContentText());
        assertTrue(screen(partial).contains("Airtime"));
    }

    @Test
    public void profileShowsTheCustomerAsTheBankHoldsThem() {
        Activity main = AppDriver.home("670000001", "1234");
        shadowOf(main).clickMenuItem(R.id.nav_profile);
        ShadowLooper.idleMainLooper();
        String shown = screen(main);
        assertTrue(shown, shown.contains("Amina Njoya") && shown.contains("237670000001") && shown.contains("amina.njoya@example.com"));
    }

    @Test
    public void changeLanguageOnAFreshInstallToFrenchShowsHomeInFrench() {
        Activity main = AppDriver.home("670000001", "1234");
        shadowOf(main).clickMenuItem(R.id.nav_change_lang);
        ShadowLooper.idleMainLooper();
        // A fresh install stores no language, which reads back as an empty string.
        assertEquals("", PreferencesUtils.getPrefLang(main));
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        // Tab 1 selects French, and recreating the activity through AppDriver.controller applies
        // the stored language.
        main = AppDriver.controller.recreate().get();
        assertEquals("fr", PreferencesUtils.getPrefLang(main));
        ((androidx.appcompat.app.AppCompatActivity) main).onSupportNavigateUp();
        // Navigating up returns to home, which should now show French labels and no English
        // "Statements" label.
        ShadowLooper.idleMainLooper();
        String shown = screen(main);
        assertTrue(shown, shown.contains("Crédit de communication") && shown.contains("Relevés") && !shown.contains("Statements"));
    }

    @Test
    public void inactivityLogsOutAndClearsTheSession() {
        Activity main = AppDriver.home("670000001", "1234");
        assertTrue(PreferencesUtils.isLoggedInPref(main));
        // Idling one second short of LOGOUT_TIME has to leave the session in place. AppDriver.next
        // then allows two more seconds for the timer to fire and open WelcomeActivity.
        ShadowLooper.idleMainLooper(LogOutTimerUtil.LOGOUT_TIME - 1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(PreferencesUtils.isLoggedInPref(main));
        Activity after = AppDriver.next(main, Duration.ofSeconds(2));
        assertTrue(after instanceof WelcomeActivity);
        assertFalse(PreferencesUtils.isLoggedInPref(main));
        // The customer info clears to an empty string, and the linked accounts clear to an empty
        // collection.
        assertEquals("", PreferencesUtils.getCustomerInfo(main));
        assertTrue(PreferencesUtils.getLinkedaccounts(main).isEmpty());
    }

    @Test
    public void backgroundClearsTheSession() {
        Activity main = AppDriver.home("670000001", "1234");
        // What ProcessLifecycleOwner dispatches when the app leaves and re-enters the foreground
        // (its activity counting spans the whole process, which the test sandbox shares).
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // The first ON_START brings the process to the foreground without ending the session.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertTrue(PreferencesUtils.isLoggedInPref(main));
        // ON_STOP is the point at which the session is cleared.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertFalse(PreferencesUtils.isLoggedInPref(main));
        assertEquals("", PreferencesUtils.getCustomerInfo(main));
        // Returning to the foreground starts WelcomeActivity.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // The signed-in screen closes, and once destroyed it no longer follows the app's lifecycle.
        assertTrue(main.isFinishing());
        // Counted before the screen is destroyed, so that exactly one observer has to go away.
        int observers = process.getObserverCount();
        AppDriver.controller.pause().stop().destroy();
        assertEquals(observers - 1, process.getObserverCount());
    }
}

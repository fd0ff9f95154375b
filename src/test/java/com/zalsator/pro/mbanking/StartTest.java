/*
 * Starts the app from its splash screen under Robolectric and checks two outcomes. On a phone
 * build it reaches the login screen with its configuration loaded. On a build that reports
 * emulator values it stops behind a blocking dialog.
 */
package com.zalsator.pro.mbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.zalsator.pro.mbanking.ui.activities.WelcomeActivity;
import com.zalsator.pro.mbanking.uitils.Constants;
import com.zalsator.pro.mbanking.uitils.RequestEndPoints;
import com.zalsator.pro.mbanking.uitils.RequestParams;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void phoneGoesFromSplashToLoginWithNativeConfig() {
        AppDriver.phoneDevice();
        Activity welcome = AppDriver.next(AppDriver.launch(), Duration.ofSeconds(3));
        assertTrue(welcome instanceof WelcomeActivity);
        String screen = AppDriver.screenText(welcome.getWindow().getDecorView());
        assertTrue(screen, screen.contains("[Phone number]") && screen.contains("Log in"));
        // MbankingApplication loaded native-lib's configuration.
        assertEquals("signin", RequestEndPoints.getSingIn());
        // These names and sizes agree with what BankServer expects: it dispatches on the endpoint
        // name signin, reads the username field and uses 16-byte IVs.
        assertEquals("username", RequestParams.getUserName());
        assertEquals(16, Constants.getIvLenght());
        assertTrue(Constants.getCertificateHash().startsWith("sha256/"));
    }

    @Test
    public void emulatorGetsBlockingDialogAndNoWelcome() {
        AppDriver.phoneDevice();
        // Emulator-style build values. The splash must answer them with a showing SweetAlertDialog
        // and never move on.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1.201013.001/6903271:userdebug/dev-keys");
        ShadowBuild.setHardware("ranchu");
        Activity splash = AppDriver.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SweetAlertDialog && dialog.isShowing());
        // A null here means no next activity was started within the three seconds.
        assertNull(AppDriver.next(splash, Duration.ofSeconds(3)));
    }
}

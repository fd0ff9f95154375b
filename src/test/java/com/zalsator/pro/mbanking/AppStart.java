package com.zalsator.pro.mbanking;

import android.app.Activity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches the app the way Android does (MbankingApplication, then
 * the launcher SplashActivity, then what it opens) on a phone-like device, and prints each screen.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppDriver.phoneDevice();
        Activity splash = AppDriver.launch();
        System.out.println("== " + splash.getClass().getSimpleName());
        Activity welcome = AppDriver.next(splash, Duration.ofSeconds(3));
        System.out.println("== " + welcome.getClass().getSimpleName());
        System.out.print(AppDriver.screenText(welcome.getWindow().getDecorView()));
        File png = new File("target/screens/login.png");
        AppDriver.capture(welcome, png);
        System.out.println("(picture: " + png + ")");
    }
}

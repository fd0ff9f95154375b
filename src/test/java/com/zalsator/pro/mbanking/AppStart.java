package com.zalsator.pro.mbanking;

import android.app.Activity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the bank stand-in, then launches the app the way Android does
 * (MbankingApplication, the launcher SplashActivity, then what it opens) on a phone-like device,
 * and prints each screen. With -Dphone=... -Dpin=... it also logs in and prints the next screen.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("Bank stand-in on " + AppDriver.bank().baseUrl());
        AppDriver.phoneDevice();
        Activity splash = AppDriver.launch();
        System.out.println("== " + splash.getClass().getSimpleName());
        Activity screen = AppDriver.next(splash, Duration.ofSeconds(3));
        show(screen, "login");
        if (System.getProperty("phone") != null) {
            screen = AppDriver.logIn(screen, System.getProperty("phone"), System.getProperty("pin"));
            show(screen, "home");
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName());
        System.out.print(AppDriver.screenText(activity.getWindow().getDecorView()));
        File png = new File("target/screens/" + name + ".png");
        AppDriver.capture(activity, png);
        System.out.println("(picture: " + png + ")");
    }
}

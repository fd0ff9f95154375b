package com.nekolaboratory;

import android.content.Context;
import android.os.Build;

/**
 * Stand-in for the EmulatorDetector library (not served by any registry): tells an emulator from
 * a phone by the device's Build values.
 */
public class EmulatorDetector {

    public static boolean isEmulator(Context context) {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || Build.PRODUCT.startsWith("sdk")
                || Build.PRODUCT.contains("emulator")
                || Build.PRODUCT.equals("vbox86p")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu")
                || Build.HARDWARE.equals("vbox86");
    }
}

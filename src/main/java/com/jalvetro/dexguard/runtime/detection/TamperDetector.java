package com.jalvetro.dexguard.runtime.detection;

import android.content.Context;

import com.jalvetro.dexguard.rasp.callback.DetectionReportConstants;

/**
 * Checks that the installed APK is the one first checked on this install.
 */
public class TamperDetector {

    public static int checkApk(Context context, int expected) {
        String apk = context.getApplicationInfo().sourceDir;
        return apk == null || FileChecker.matchesBaseline(context, "apk", FileChecker.read(apk))
                ? expected : expected ^ DetectionReportConstants.APK_TAMPERED;
    }
}

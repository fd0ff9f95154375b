/*
 * Sets the ROOTED flag when any single sign of root is found; each check only turns the result on.
 */
package com.jalvetro.dexguard.runtime.detection;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.jalvetro.dexguard.rasp.callback.DetectionReportConstants;

import java.io.File;

/**
 * Tells a rooted device: an su binary where one is installed, a build signed with test keys, or
 * an installed root manager. Flag 1 skips the installed-package check.
 */
public class RootDetector {
    /**
     * Each entry ends with a slash and gets "su" appended, e.g. "/system/xbin/" becomes
     * "/system/xbin/su".
     */
    private static final String[] SU_DIRS = {"/system/bin/", "/system/xbin/", "/sbin/", "/su/bin/", "/system/sd/xbin/",
            "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/"};
    private static final String[] ROOT_MANAGERS = {"com.topjohnwu.magisk", "eu.chainfire.supersu", "com.noshufou.android.su",
            "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su"};

    public static int isDeviceRooted(Context context, int expected, int flags) {
        // The TAGS null check keeps a missing build tag from throwing; it then counts as no test
        // keys.
        boolean rooted = Build.TAGS != null && Build.TAGS.contains("test-keys");
        for (String dir : SU_DIRS) {
            rooted |= new File(dir + "su").exists();
        }
        rooted |= new File("/system/app/Superuser.apk").exists();
        // Bit 1 of flags set skips the package lookups; other bits are ignored.
        if ((flags & 1) == 0) {
            for (String manager : ROOT_MANAGERS) {
                try {
                    // getPackageInfo throws NameNotFoundException for a package that isn't
                    // installed, which leaves the result unchanged.
                    context.getPackageManager().getPackageInfo(manager, 0);
                    rooted = true;
                } catch (PackageManager.NameNotFoundException e) {
                    // not installed
                }
            }
        }
        return rooted ? expected ^ DetectionReportConstants.ROOTED : expected;
    }
}

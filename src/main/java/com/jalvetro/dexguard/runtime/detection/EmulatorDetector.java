/*
 * Decides whether the app runs in an emulator by matching Build fingerprint, model, manufacturer,
 * product and hardware strings and by testing for files that emulator hardware creates. Any single
 * match counts; a hit returns expected XOR EMULATOR.
 */
package com.jalvetro.dexguard.runtime.detection;

import android.content.Context;
import android.os.Build;

import com.jalvetro.dexguard.rasp.callback.DetectionReportConstants;

import java.io.File;

/**
 * Tells an emulator by its Build values and the files its virtual hardware leaves.
 */
public class EmulatorDetector {
    private static final String[] EMULATOR_FILES = {"/dev/qemu_pipe", "/dev/socket/qemud", "/system/bin/qemu-props",
            "/system/lib/libc_malloc_debug_qemu.so"};

    public static int isRunningInEmulator(Context context, int expected) {
        boolean emulator = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("emulator") || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion") || Build.PRODUCT.startsWith("sdk")
                || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu") || Build.HARDWARE.contains("vbox");
        // Every file is tested even after a Build match, and a file that exists sets the result
        // without clearing an earlier match.
        for (String file : EMULATOR_FILES) {
            emulator |= new File(file).exists();
        }
        return emulator ? expected ^ DetectionReportConstants.EMULATOR : expected;
    }
}

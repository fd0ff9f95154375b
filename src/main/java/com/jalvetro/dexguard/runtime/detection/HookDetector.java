package com.jalvetro.dexguard.runtime.detection;

import android.content.Context;

import com.jalvetro.dexguard.rasp.callback.DetectionReportConstants;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Tells a hooked application: a hooking framework's classes loaded in this process, or (flag 1)
 * its libraries mapped into it.
 */
public class HookDetector {
    private static final String[] HOOK_CLASSES = {"de.robv.android.xposed.XposedBridge", "de.robv.android.xposed.XposedHelpers",
            "com.saurik.substrate.MS", "org.lsposed.lspd.core.Main", "com.elderdrivers.riru.edxp.core.Main"};
    private static final String[] HOOK_LIBRARIES = {"frida-agent", "frida-gadget", "libsubstrate", "XposedBridge", "libriru"};

    public static int isApplicationHooked(Context context, int expected) {
        return isApplicationHooked(context, expected, 0);
    }

    public static int isApplicationHooked(Context context, int expected, int flags) {
        boolean hooked = hookClassLoaded() || ((flags & 1) != 0 && hookLibraryMapped());
        return hooked ? expected ^ DetectionReportConstants.HOOKED : expected;
    }

    /** The native registration handle, with its high bit set when a hooking framework is present. */
    public static long resolveHook(long handle) {
        return hookClassLoaded() ? handle | Long.MIN_VALUE : handle;
    }

    /** The status in a resolved handle: HOOKED when it was marked, else its low bits. */
    public static int hookStatus(long resolved) {
        return resolved < 0 ? DetectionReportConstants.HOOKED : (int) resolved;
    }

    /** Looks in this library's class loader and in the thread's, where frameworks inject into apps. */
    private static boolean hookClassLoaded() {
        for (ClassLoader loader : new ClassLoader[]{HookDetector.class.getClassLoader(), Thread.currentThread().getContextClassLoader()}) {
            for (String name : HOOK_CLASSES) {
                try {
                    Class.forName(name, false, loader);
                    return true;
                } catch (ClassNotFoundException e) {
                    // not present
                }
            }
        }
        return false;
    }

    private static boolean hookLibraryMapped() {
        try (BufferedReader maps = new BufferedReader(new FileReader("/proc/self/maps"))) {
            for (String line; (line = maps.readLine()) != null; ) {
                for (String library : HOOK_LIBRARIES) {
                    if (line.contains(library)) {
                        return true;
                    }
                }
            }
        } catch (IOException e) {
            // no maps to read
        }
        return false;
    }
}

/*
 * Routes detection reports: callback is an empty hook, defaultCallback throws through
 * CrashingMethods, and continueCheck filters a report by the chosen kinds.
 */
package com.jalvetro.dexguard.rasp.inject;

import com.jalvetro.dexguard.rasp.callback.DetectionReport;

public class Callback {
    public static void _return() {
    }

    /** The default reaction to a detection: ends the app through the crash that the salt picks. */
    public static void defaultCallback(int salt, DetectionReport report) {
        // Only the low two bits pick the crash: 6 gives 2 (array index), 5 gives 1 (divide by
        // zero) and -1 gives 3 (null pointer).
        switch (salt & 3) {
            case 0:
                CrashingMethods.crashWithException(salt);
                break;
            case 1:
                CrashingMethods.crashByDivideByZero(salt);
                break;
            case 2:
                CrashingMethods.crashByArrayIndex(salt);
                break;
            default:
                CrashingMethods.crashByNullPointer(salt);
        }
    }

    /**
     * Does nothing; the checks call it just before defaultCallback, so code placed here runs
     * before the crash.
     */
    public static void callback(int salt, DetectionReport report) {
    }

    public static void continueCheck(DetectionReport report, boolean apkTamper, boolean certificateTamper, boolean fileTamper, boolean hook, boolean root, boolean debug, boolean emulator, boolean virtualEnvironment) {
        // Calls _return when any enabled kind is present in the report; debug alone enables three
        // queries: debuggable, debugger attached and debug-key signing.
        if ((apkTamper && report.isApkFileTampered()) || (certificateTamper && report.isCertificateTampered()) || (fileTamper && report.isFileTampered()) || (hook && report.isApplicationHooked()) || (root && report.isDeviceRooted()) || (debug && report.isAppDebuggable()) || (debug && report.isDebuggerAttached()) || (debug && report.isSignedWithDebugKeys()) || (emulator && report.isRunningInEmulator()) || (virtualEnvironment && report.isRunningInVirtualEnvironment())) {
            Callback._return();
        }
    }
}

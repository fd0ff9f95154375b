package com.jalvetro.dexguard.rasp.inject;

import com.jalvetro.dexguard.rasp.callback.DetectionReport;

public class Callback {
    public static void _return() {
    }

    public static void defaultCallback(int salt, DetectionReport report) {
    }

    public static void callback(int salt, DetectionReport report) {
    }

    public static void continueCheck(DetectionReport report, boolean apkTamper, boolean certificateTamper, boolean fileTamper, boolean hook, boolean root, boolean debug, boolean emulator, boolean virtualEnvironment) {
        if ((apkTamper && report.isApkFileTampered()) || (certificateTamper && report.isCertificateTampered()) || (fileTamper && report.isFileTampered()) || (hook && report.isApplicationHooked()) || (root && report.isDeviceRooted()) || (debug && report.isAppDebuggable()) || (debug && report.isDebuggerAttached()) || (debug && report.isSignedWithDebugKeys()) || (emulator && report.isRunningInEmulator()) || (virtualEnvironment && report.isRunningInVirtualEnvironment())) {
            Callback._return();
        }
    }
}

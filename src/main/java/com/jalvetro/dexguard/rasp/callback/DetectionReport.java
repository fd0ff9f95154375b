/*
 * Read-only view of one detection result: a long debug value and a yes/no query for each kind of
 * detection the checks can report.
 */
package com.jalvetro.dexguard.rasp.callback;

public interface DetectionReport {
    long getDebugInfo();

    boolean isApkFileTampered();

    boolean isAppDebuggable();

    boolean isApplicationHooked();

    boolean isCertificateTampered();

    boolean isDebuggerAttached();

    boolean isDeviceRooted();

    boolean isFileTampered();

    boolean isRunningInEmulator();

    boolean isRunningInVirtualEnvironment();

    boolean isSignedWithDebugKeys();

    boolean isTampered();
}

/*
 * Stores an immutable debug value and a detectionType bitmask, and answers every DetectionReport
 * query by testing one DetectionReportConstants bit of that mask through is(). Subclasses only
 * choose how the debug value is built before passing it to the protected constructor.
 */
package com.jalvetro.dexguard.rasp.callback;

public abstract class DetectionReportImpl implements DetectionReport {
    private final long debugInfo;
    /**
     * May hold several flags OR-ed together, and each query reads only its own bit.
     */
    private final int detectionType;

    protected DetectionReportImpl(long debugInfo, int detectionType) {
        this.debugInfo = debugInfo;
        this.detectionType = detectionType;
    }

    /**
     * True when any bit of detectionConstant is set in the mask: with mask 130
     * (APK_TAMPERED|ROOTED), is(128) and is(2) are true and is(64) is false.
     */
    private boolean is(int detectionConstant) {
        return (this.detectionType & detectionConstant) != 0;
    }

    @Override // com.jalvetro.dexguard.rasp.callback.DetectionReport
    public long getDebugInfo() {
        return this.debugInfo;
    }

    @Override // com.jalvetro.dexguard.rasp.callback.DetectionReport
    public boolean isApplicationHooked() {
        return is(DetectionReportConstants.HOOKED);
    }

    @Override // com.jalvetro.dexguard.rasp.callback.DetectionReport
    public boolean isDeviceRooted() {
        return is(DetectionReportConstants.ROOTED);
    }

    @Override // com.jalvetro.dexguard.rasp.callback.DetectionReport
    public boolean isAppDebuggable() {
        return is(DetectionReportConstants.DEBUGGABLE);
    }

    @Override // com.jalvetro.dexguard.rasp.callback.DetectionReport
    public boolean isRunningInEmulator() {
        return is(DetectionReportConstants.EMULATOR);
    }

    @Override // com.jalvetro.dexguard.rasp.callback.DetectionReport
    public boolean isDebuggerAttached() {
        return is(DetectionReportConstants.DEBUGGER_ATTACHED);
    }

    @Override // com.jalvetro.dexguard.rasp.callback.DetectionReport
    public boolean isRunningInVirtualEnvironment() {
        return is(DetectionReportConstants.VIRTUAL_ENVIRONMENT);
    }

    @Override // com.jalvetro.dexguard.rasp.callback.DetectionReport
    public boolean isTampered() {
        // Groups the three tamper flags, so a mask of 64, 128 or 256 on its own makes this true,
        // while 2 (rooted) does not.
        return isApkFileTampered() || isFileTampered() || isCertificateTampered();
    }

    @Override // com.jalvetro.dexguard.rasp.callback.DetectionReport
    public boolean isApkFileTampered() {
        return is(DetectionReportConstants.APK_TAMPERED);
    }

    @Override // com.jalvetro.dexguard.rasp.callback.DetectionReport
    public boolean isFileTampered() {
        return is(DetectionReportConstants.FILES_TAMPERED);
    }

    @Override // com.jalvetro.dexguard.rasp.callback.DetectionReport
    public boolean isCertificateTampered() {
        return is(DetectionReportConstants.CERTIFICATE_TAMPERED);
    }

    @Override // com.jalvetro.dexguard.rasp.callback.DetectionReport
    public boolean isSignedWithDebugKeys() {
        return is(DetectionReportConstants.SIGNED_WITH_DEBUG_KEYS);
    }
}

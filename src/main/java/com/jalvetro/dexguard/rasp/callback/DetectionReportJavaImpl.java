/*
 * Keeps the salt and the raw debug value, and puts salt XOR debugInfo in the upper 32 bits of the
 * base debug value: salt 5 with debugInfo 7 gives 2<<32 = 8589934592.
 */
package com.jalvetro.dexguard.rasp.callback;

public class DetectionReportJavaImpl extends DetectionReportImpl {
    private final int key;
    private final int originalDebugInfo;

    public DetectionReportJavaImpl(int salt, int debugInfo, int detectionType) {
        super(((long) (salt ^ debugInfo)) << 32, detectionType);
        this.key = salt;
        this.originalDebugInfo = debugInfo;
    }

    public int getOK() {
        return this.key;
    }

    public int getOriginalDebugInfo() {
        return this.originalDebugInfo;
    }
}

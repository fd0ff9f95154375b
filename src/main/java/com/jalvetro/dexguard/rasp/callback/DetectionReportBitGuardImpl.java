/*
 * Report whose int debug value is widened to long and stored unchanged.
 */
package com.jalvetro.dexguard.rasp.callback;

public class DetectionReportBitGuardImpl extends DetectionReportImpl {
    public DetectionReportBitGuardImpl(int debugInfo, int detectionType) {
        super(debugInfo, detectionType);
    }
}

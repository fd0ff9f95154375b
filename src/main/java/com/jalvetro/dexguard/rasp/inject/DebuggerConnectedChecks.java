/*
 * Debugger check that needs no Context: RuntimeWrapper.isDebuggerConnected gets a salt, and any
 * result other than that salt yields a DEBUGGER_ATTACHED report, sent to Callback.callback and
 * then Callback.defaultCallback.
 */
package com.jalvetro.dexguard.rasp.inject;

import com.jalvetro.dexguard.rasp.callback.DetectionReport;
import com.jalvetro.dexguard.rasp.callback.DetectionReportConstants;
import com.jalvetro.dexguard.rasp.callback.DetectionReportJavaImpl;

public class DebuggerConnectedChecks extends RuntimeInject {
    /**
     * Uses a fixed salt of 0, so any non-zero result is reported.
     */
    public void isDebuggerConnected(int callbackId) {
        int salt = 0;
        int debugInfo = RuntimeWrapper.isDebuggerConnected(0);
        if (salt != debugInfo) {
            DetectionReport report = new DetectionReportJavaImpl(salt, debugInfo, DetectionReportConstants.DEBUGGER_ATTACHED);
            Callback.callback(callbackId, report);
            Callback.defaultCallback(callbackId, report);
        }
    }

    /**
     * Caller salt: with salt 4, a result of 4 passes and anything else is reported.
     */
    public void isDebuggerConnected(int callbackId, int salt) {
        int debugInfo = RuntimeWrapper.isDebuggerConnected(salt);
        if (salt != debugInfo) {
            DetectionReport report = new DetectionReportJavaImpl(salt, debugInfo, DetectionReportConstants.DEBUGGER_ATTACHED);
            Callback.callback(callbackId, report);
            Callback.defaultCallback(callbackId, report);
        }
    }
}

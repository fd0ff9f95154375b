/*
 * Holds two checks, app debuggability and debug-key signing, each offered with several ways to
 * supply the Context and the salt. Every overload that uses a Context reduces it to its
 * application context, calls the matching RuntimeWrapper method with a salt, and reports when the
 * result differs from that salt. The report is DEBUGGABLE or SIGNED_WITH_DEBUG_KEYS and goes to
 * Callback.callback and then Callback.defaultCallback. A null Context skips the check.
 */
package com.jalvetro.dexguard.rasp.inject;

import android.content.Context;

import com.jalvetro.dexguard.rasp.callback.DetectionReport;
import com.jalvetro.dexguard.rasp.callback.DetectionReportConstants;
import com.jalvetro.dexguard.rasp.callback.DetectionReportJavaImpl;

public class DebuggableChecks extends RuntimeInject {
    /**
     * Uses a fixed salt of 0, so the check passes only if isDebuggable returns 0, and any non-zero
     * result is reported.
     */
    public void isDebuggable(int callbackId) {
        Context context;
        Context baseContext = stub_getBaseContext();
        if (baseContext != null) {
            context = baseContext.getApplicationContext();
        } else {
            context = null;
        }
        if (context != null) {
            int salt = 0;
            int debugInfo = RuntimeWrapper.isDebuggable(context, 0);
            if (salt != debugInfo) {
                DetectionReport report = new DetectionReportJavaImpl(salt, debugInfo, DetectionReportConstants.DEBUGGABLE);
                // The report holds salt XOR result in the upper half of its debug value, so a
                // reported mismatch always gives a non-zero upper half.
                Callback.callback(callbackId, report);
                Callback.defaultCallback(callbackId, report);
            }
        }
    }

    /**
     * Caller Context and caller salt; with salt 9, only a return of 9 counts as not debuggable.
     */
    public void isDebuggable(int callbackId, Context context, int salt) {
        if (context != null) {
            context = context.getApplicationContext();
        }
        if (context != null) {
            int debugInfo = RuntimeWrapper.isDebuggable(context, salt);
            if (salt != debugInfo) {
                DetectionReport report = new DetectionReportJavaImpl(salt, debugInfo, DetectionReportConstants.DEBUGGABLE);
                Callback.callback(callbackId, report);
                Callback.defaultCallback(callbackId, report);
            }
        }
    }

    /**
     * Base context with a caller salt; the comparison is the same as in the other overloads.
     */
    public void isDebuggable(int callbackId, int salt) {
        Context context;
        Context baseContext = stub_getBaseContext();
        if (baseContext != null) {
            context = baseContext.getApplicationContext();
        } else {
            context = null;
        }
        if (context != null) {
            int debugInfo = RuntimeWrapper.isDebuggable(context, salt);
            if (salt != debugInfo) {
                DetectionReport report = new DetectionReportJavaImpl(salt, debugInfo, DetectionReportConstants.DEBUGGABLE);
                Callback.callback(callbackId, report);
                Callback.defaultCallback(callbackId, report);
            }
        }
    }

    /**
     * Reuses callbackId as the salt, so the same number is compared with the result and later
     * picks the crash in defaultCallback.
     */
    public void isSignedWithDebugKey(int callbackId) {
        Context context;
        Context baseContext = stub_getBaseContext();
        if (baseContext != null) {
            context = baseContext.getApplicationContext();
        } else {
            context = null;
        }
        if (context != null) {
            int debugInfo = RuntimeWrapper.isSignedWithDebugKey(context, callbackId);
            // With callbackId 6, any return other than 6 builds the report, and defaultCallback
            // takes the array-index crash because 6 & 3 is 2.
            if (callbackId != debugInfo) {
                DetectionReport report = new DetectionReportJavaImpl(callbackId, debugInfo, DetectionReportConstants.SIGNED_WITH_DEBUG_KEYS);
                Callback.callback(callbackId, report);
                Callback.defaultCallback(callbackId, report);
            }
        }
    }

    /**
     * Keeps the salt apart from callbackId: the salt goes only into the comparison and the report,
     * and callbackId only into the callbacks.
     */
    public void isSignedWithDebugKey(int callbackId, int salt) {
        Context context;
        Context baseContext = stub_getBaseContext();
        if (baseContext != null) {
            context = baseContext.getApplicationContext();
        } else {
            context = null;
        }
        if (context != null) {
            int debugInfo = RuntimeWrapper.isSignedWithDebugKey(context, salt);
            if (salt != debugInfo) {
                DetectionReport report = new DetectionReportJavaImpl(salt, debugInfo, DetectionReportConstants.SIGNED_WITH_DEBUG_KEYS);
                Callback.callback(callbackId, report);
                Callback.defaultCallback(callbackId, report);
            }
        }
    }

    /**
     * Caller-Context variant of the salt overload; a null Context or a null application context
     * skips the check.
     */
    public void isSignedWithDebugKey(int callbackId, Context context, int salt) {
        if (context != null) {
            context = context.getApplicationContext();
        }
        if (context != null) {
            int debugInfo = RuntimeWrapper.isSignedWithDebugKey(context, salt);
            if (salt != debugInfo) {
                DetectionReport report = new DetectionReportJavaImpl(salt, debugInfo, DetectionReportConstants.SIGNED_WITH_DEBUG_KEYS);
                Callback.callback(callbackId, report);
                Callback.defaultCallback(callbackId, report);
            }
        }
    }
}

/*
 * Runs the emulator check from entry points that differ in where the Context and the salt come
 * from. Each overload reduces the Context to its application context, calls
 * RuntimeWrapper.isRunningInEmulator with a salt, and treats any result other than that salt as a
 * detection. A detection builds an EMULATOR report, passed to Callback.callback and then
 * Callback.defaultCallback. A null Context skips the check.
 */
package com.jalvetro.dexguard.rasp.inject;

import android.content.Context;
import android.os.Bundle;

import com.jalvetro.dexguard.rasp.callback.DetectionReport;
import com.jalvetro.dexguard.rasp.callback.DetectionReportConstants;
import com.jalvetro.dexguard.rasp.callback.DetectionReportJavaImpl;

public class EmulatorChecks extends RuntimeInject {
    /**
     * Uses the Bundle only for its salt; the Context still comes from the base context.
     */
    public void isRunningInEmulator(int callbackId, Bundle bundle) {
        Context context;
        Context baseContext = stub_getBaseContext();
        if (baseContext != null) {
            context = baseContext.getApplicationContext();
        } else {
            context = null;
        }
        if (context != null) {
            // Bundle.describeContents gives the salt when a Bundle is passed, otherwise the
            // private file count is used; a null Bundle with 2 files gives salt 2.
            int salt = bundle != null ? bundle.describeContents() : context.fileList().length;
            int debugInfo = RuntimeWrapper.isRunningInEmulator(context, salt);
            // Equality with the salt means no emulator was reported; the report keeps both
            // numbers, which getOK and getOriginalDebugInfo return.
            if (salt != debugInfo) {
                DetectionReport report = new DetectionReportJavaImpl(salt, debugInfo, DetectionReportConstants.EMULATOR);
                Callback.callback(callbackId, report);
                Callback.defaultCallback(callbackId, report);
            }
        }
    }

    /**
     * The salt is the number of private files that fileList returns for the application context.
     */
    public void isRunningInEmulator(int callbackId) {
        Context context;
        Context baseContext = stub_getBaseContext();
        if (baseContext != null) {
            context = baseContext.getApplicationContext();
        } else {
            context = null;
        }
        if (context != null) {
            int salt = context.fileList().length;
            int debugInfo = RuntimeWrapper.isRunningInEmulator(context, salt);
            if (salt != debugInfo) {
                DetectionReport report = new DetectionReportJavaImpl(salt, debugInfo, DetectionReportConstants.EMULATOR);
                Callback.callback(callbackId, report);
                Callback.defaultCallback(callbackId, report);
            }
        }
    }

    /**
     * Caller Context and caller salt; only the application-context lookup happens here.
     */
    public void isRunningInEmulator(int callbackId, Context context, int salt) {
        if (context != null) {
            context = context.getApplicationContext();
        }
        if (context != null) {
            int debugInfo = RuntimeWrapper.isRunningInEmulator(context, salt);
            if (salt != debugInfo) {
                DetectionReport report = new DetectionReportJavaImpl(salt, debugInfo, DetectionReportConstants.EMULATOR);
                Callback.callback(callbackId, report);
                Callback.defaultCallback(callbackId, report);
            }
        }
    }

    /**
     * The salt is the string length, or 0 for null; "abcd" gives 4.
     */
    public void isRunningInEmulator(int callbackId, Context context, String str) {
        if (context != null) {
            context = context.getApplicationContext();
        }
        if (context != null) {
            int salt = str != null ? str.length() : 0;
            int debugInfo = RuntimeWrapper.isRunningInEmulator(context, salt);
            if (salt != debugInfo) {
                DetectionReport report = new DetectionReportJavaImpl(salt, debugInfo, DetectionReportConstants.EMULATOR);
                Callback.callback(callbackId, report);
                Callback.defaultCallback(callbackId, report);
            }
        }
    }

    /**
     * Base context with a caller salt; the comparison and the report path are the same as in the
     * other overloads.
     */
    public void isRunningInEmulator(int callbackId, int salt) {
        Context context;
        Context baseContext = stub_getBaseContext();
        if (baseContext != null) {
            context = baseContext.getApplicationContext();
        } else {
            context = null;
        }
        if (context != null) {
            int debugInfo = RuntimeWrapper.isRunningInEmulator(context, salt);
            if (salt != debugInfo) {
                DetectionReport report = new DetectionReportJavaImpl(salt, debugInfo, DetectionReportConstants.EMULATOR);
                Callback.callback(callbackId, report);
                // Reached only on a mismatch, and it throws, so nothing after a detected emulator
                // runs in this call.
                Callback.defaultCallback(callbackId, report);
            }
        }
    }
}

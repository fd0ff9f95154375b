/*
 * Runs the certificate check from entry points that differ in how the Context and the salt are
 * obtained. Each overload reduces the Context to its application context, passes a salt to
 * RuntimeWrapper.checkCertificate, and treats any return other than that salt as a detection. A
 * mismatch yields a CERTIFICATE_TAMPERED report, sent to Callback.callback and then to
 * Callback.defaultCallback; a null Context skips the check.
 */
package com.jalvetro.dexguard.rasp.inject;

import android.content.Context;

import com.jalvetro.dexguard.rasp.callback.DetectionReport;
import com.jalvetro.dexguard.rasp.callback.DetectionReportConstants;
import com.jalvetro.dexguard.rasp.callback.DetectionReportJavaImpl;

public class CertificateTamperChecks extends RuntimeInject {
    /**
     * The salt is the count of private files that fileList returns for the application context.
     */
    public void checkCertificate(int callbackId) {
        Context context;
        Context baseContext = stub_getBaseContext();
        if (baseContext != null) {
            context = baseContext.getApplicationContext();
        } else {
            context = null;
        }
        if (context != null) {
            int salt = context.fileList().length;
            int debugInfo = RuntimeWrapper.checkCertificate(context, salt);
            // Only an exact echo of the salt passes: a context with 3 private files needs
            // checkCertificate to return 3.
            if (salt != debugInfo) {
                DetectionReport report = new DetectionReportJavaImpl(salt, debugInfo, DetectionReportConstants.CERTIFICATE_TAMPERED);
                Callback.callback(callbackId, report);
                Callback.defaultCallback(callbackId, report);
            }
        }
    }

    /**
     * Like the no-argument form but with a caller Context, so the salt still comes from fileList.
     */
    public void checkCertificate(int callbackId, Context context) {
        if (context != null) {
            context = context.getApplicationContext();
        }
        if (context != null) {
            int salt = context.fileList().length;
            int debugInfo = RuntimeWrapper.checkCertificate(context, salt);
            if (salt != debugInfo) {
                DetectionReport report = new DetectionReportJavaImpl(salt, debugInfo, DetectionReportConstants.CERTIFICATE_TAMPERED);
                Callback.callback(callbackId, report);
                Callback.defaultCallback(callbackId, report);
            }
        }
    }

    /**
     * The salt is the string length, or 0 when str is null.
     */
    public void checkCertificate(int callbackId, Context context, String str) {
        if (context != null) {
            context = context.getApplicationContext();
        }
        if (context != null) {
            int salt = str != null ? str.length() : 0;
            int debugInfo = RuntimeWrapper.checkCertificate(context, salt);
            if (salt != debugInfo) {
                DetectionReport report = new DetectionReportJavaImpl(salt, debugInfo, DetectionReportConstants.CERTIFICATE_TAMPERED);
                Callback.callback(callbackId, report);
                Callback.defaultCallback(callbackId, report);
            }
        }
    }

    /**
     * Caller Context and caller salt; nothing is derived here beyond the application-context
     * lookup.
     */
    public void checkCertificate(int callbackId, Context context, int salt) {
        if (context != null) {
            context = context.getApplicationContext();
        }
        if (context != null) {
            int debugInfo = RuntimeWrapper.checkCertificate(context, salt);
            if (salt != debugInfo) {
                DetectionReport report = new DetectionReportJavaImpl(salt, debugInfo, DetectionReportConstants.CERTIFICATE_TAMPERED);
                Callback.callback(callbackId, report);
                Callback.defaultCallback(callbackId, report);
            }
        }
    }

    /**
     * Base context with a caller salt; the report and crash path match the other overloads.
     */
    public void checkCertificate(int callbackId, int salt) {
        Context context;
        Context baseContext = stub_getBaseContext();
        if (baseContext != null) {
            context = baseContext.getApplicationContext();
        } else {
            context = null;
        }
        if (context != null) {
            int debugInfo = RuntimeWrapper.checkCertificate(context, salt);
            if (salt != debugInfo) {
                DetectionReport report = new DetectionReportJavaImpl(salt, debugInfo, DetectionReportConstants.CERTIFICATE_TAMPERED);
                Callback.callback(callbackId, report);
                // Always throws through CrashingMethods, so no code after a detection in this
                // method runs.
                Callback.defaultCallback(callbackId, report);
            }
        }
    }
}

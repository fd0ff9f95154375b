/*
 * Runs the APK check from several entry points that differ only in where the Context and the salt
 * come from. Each overload reduces the Context to its application context, passes a salt to
 * RuntimeWrapper.checkApk, and treats any return value other than that same salt as a detection.
 * On a mismatch it builds an APK_TAMPERED report carrying both numbers and hands it first to
 * Callback.callback, then to Callback.defaultCallback, which ends in a crash chosen by callbackId.
 * A null Context, from either source, skips the check silently.
 */
package com.jalvetro.dexguard.rasp.inject;

import android.content.Context;

import com.jalvetro.dexguard.rasp.callback.DetectionReport;
import com.jalvetro.dexguard.rasp.callback.DetectionReportConstants;
import com.jalvetro.dexguard.rasp.callback.DetectionReportJavaImpl;

public class ApkTamperChecks extends RuntimeInject {
    /**
     * The salt is this object's hashCode, so it varies per instance, and the check passes only
     * when checkApk echoes it back.
     */
    public void checkApk(int callbackId) {
        Context context;
        Context baseContext = stub_getBaseContext();
        if (baseContext != null) {
            context = baseContext.getApplicationContext();
        } else {
            context = null;
        }
        if (context != null) {
            int salt = hashCode();
            int debugInfo = RuntimeWrapper.checkApk(context, salt);
            // Equality with the salt is the no-detection answer; any other value, including 0 when
            // the salt is not 0, triggers the report.
            if (salt != debugInfo) {
                DetectionReport report = new DetectionReportJavaImpl(salt, debugInfo, DetectionReportConstants.APK_TAMPERED);
                Callback.callback(callbackId, report);
                // Runs after the callback hook, so the report reaches the hook first;
                // defaultCallback then throws from CrashingMethods.
                Callback.defaultCallback(callbackId, report);
            }
        }
    }

    /**
     * The salt is the string's length, or 0 for null; "abc" gives salt 3.
     */
    public void checkApk(int callbackId, String str) {
        Context context;
        Context baseContext = stub_getBaseContext();
        if (baseContext != null) {
            context = baseContext.getApplicationContext();
        } else {
            context = null;
        }
        if (context != null) {
            int salt = str != null ? str.length() : 0;
            int debugInfo = RuntimeWrapper.checkApk(context, salt);
            if (salt != debugInfo) {
                DetectionReport report = new DetectionReportJavaImpl(salt, debugInfo, DetectionReportConstants.APK_TAMPERED);
                Callback.callback(callbackId, report);
                Callback.defaultCallback(callbackId, report);
            }
        }
    }

    /**
     * The salt is the number of databases the application context lists, so it follows app state
     * rather than a fixed value.
     */
    public void checkApk(int callbackId, Context context) {
        if (context != null) {
            context = context.getApplicationContext();
        }
        if (context != null) {
            // Uses the application context obtained above; a Context whose getApplicationContext
            // returns null never reaches this line.
            int salt = context.databaseList().length;
            int debugInfo = RuntimeWrapper.checkApk(context, salt);
            if (salt != debugInfo) {
                DetectionReport report = new DetectionReportJavaImpl(salt, debugInfo, DetectionReportConstants.APK_TAMPERED);
                Callback.callback(callbackId, report);
                Callback.defaultCallback(callbackId, report);
            }
        }
    }

    /**
     * Same as the String overload above, but with a caller-supplied Context instead of the base
     * context.
     */
    public void checkApk(int callbackId, Context context, String str) {
        if (context != null) {
            context = context.getApplicationContext();
        }
        if (context != null) {
            int salt = str != null ? str.length() : 0;
            int debugInfo = RuntimeWrapper.checkApk(context, salt);
            if (salt != debugInfo) {
                DetectionReport report = new DetectionReportJavaImpl(salt, debugInfo, DetectionReportConstants.APK_TAMPERED);
                Callback.callback(callbackId, report);
                Callback.defaultCallback(callbackId, report);
            }
        }
    }

    /**
     * The caller supplies the salt directly, and checkApk must return that exact int for the check
     * to pass.
     */
    public void checkApk(int callbackId, int salt) {
        Context context;
        Context baseContext = stub_getBaseContext();
        if (baseContext != null) {
            context = baseContext.getApplicationContext();
        } else {
            context = null;
        }
        if (context != null) {
            int debugInfo = RuntimeWrapper.checkApk(context, salt);
            if (salt != debugInfo) {
                DetectionReport report = new DetectionReportJavaImpl(salt, debugInfo, DetectionReportConstants.APK_TAMPERED);
                Callback.callback(callbackId, report);
                Callback.defaultCallback(callbackId, report);
            }
        }
    }

    /**
     * Combines a caller Context with a caller salt; no value is derived here.
     */
    public void checkApk(int callbackId, Context context, int salt) {
        if (context != null) {
            context = context.getApplicationContext();
        }
        if (context != null) {
            int debugInfo = RuntimeWrapper.checkApk(context, salt);
            if (salt != debugInfo) {
                DetectionReport report = new DetectionReportJavaImpl(salt, debugInfo, DetectionReportConstants.APK_TAMPERED);
                Callback.callback(callbackId, report);
                Callback.defaultCallback(callbackId, report);
            }
        }
    }

    /**
     * The salt is the array length, or 0 for a null array; an int[4] gives salt 4.
     */
    public void checkApk(int callbackId, int[] iArr) {
        int salt;
        Context context;
        if (iArr != null) {
            salt = iArr.length;
        } else {
            salt = 0;
        }
        Context baseContext = stub_getBaseContext();
        if (baseContext != null) {
            context = baseContext.getApplicationContext();
        } else {
            context = null;
        }
        if (context != null) {
            int debugInfo = RuntimeWrapper.checkApk(context, salt);
            if (salt != debugInfo) {
                DetectionReport report = new DetectionReportJavaImpl(salt, debugInfo, DetectionReportConstants.APK_TAMPERED);
                Callback.callback(callbackId, report);
                Callback.defaultCallback(callbackId, report);
            }
        }
    }
}

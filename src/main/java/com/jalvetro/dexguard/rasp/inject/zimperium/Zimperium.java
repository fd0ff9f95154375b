/*
 * Licenses the Zimperium detection SDK with an application Context and forwards tampering flags to
 * it as app-tampering threats. Licensing is done through ZDetection.setLicenseWithCallback with a
 * Callback that ignores state changes. sendEvent builds a fresh ZThreatReporter on every call and
 * consults RuntimeWrapper per detector before reporting.
 */
package com.jalvetro.dexguard.rasp.inject.zimperium;

import android.content.Context;

import com.jalvetro.dexguard.rasp.callback.DetectionReport;
import com.jalvetro.dexguard.rasp.inject.RuntimeWrapper;
import com.zimperium.zdetection.api.v1.DetectionState;
import com.zimperium.zdetection.api.v1.DetectionStateCallback;
import com.zimperium.zdetection.api.v1.ZDetection;
import com.zimperium.zdetection.api.v1.ZThreatReporter;

/**
 * Bridge that forwards detection reports to the Zimperium SDK
 */
public class Zimperium {

    public Context stub_getBaseContext() {
        return null;
    }

    /**
     * stub_getBaseContext returns null, so this overload always returns before licensing.
     */
    public void initialize(String license) {
        final Context baseContext = stub_getBaseContext();
        final Context appContext = baseContext != null ? baseContext.getApplicationContext() : null;
        if (appContext == null) return;

        // Initialize Zimperium
        ZDetection.setLicenseWithCallback(appContext, license, new Zimperium.Callback());
    }

    public void initialize(Context baseContext,
                           String license) {
        // A null base context, or a null application context, skips licensing silently.
        final Context appContext = baseContext != null ? baseContext.getApplicationContext() : null;
        if (appContext == null) return;

        // Initialize Zimperium
        ZDetection.setLicenseWithCallback(appContext, license, new Zimperium.Callback());
    }

    public void sendEvent(int injectId, DetectionReport detectionReport) {
        final ZThreatReporter threatReporter = new ZThreatReporter();
        // Certificate, APK and file tampering all report the same app-tampering threat with empty
        // arguments. Each kind is reported only when checkAndSetAlreadySent returns false for its
        // own detector's slot. Other flags are not forwarded.
        if (detectionReport.isCertificateTampered()) {
            // RuntimeWrapper is consulted only when the flag is set, so a report without the flag
            // leaves that detector's slot untouched.
            if(!RuntimeWrapper.checkAndSetAlreadySent(RuntimeWrapper.CERTIFICATE_CHECKER)){
                threatReporter.reportAppTamperingThreat("", "{}");
            }
        }
        if (detectionReport.isApkFileTampered()) {
            if(!RuntimeWrapper.checkAndSetAlreadySent(RuntimeWrapper.TAMPER_DETECTOR)){
                threatReporter.reportAppTamperingThreat("", "{}");
            }
        }
        if (detectionReport.isFileTampered()) {
            if(!RuntimeWrapper.checkAndSetAlreadySent(RuntimeWrapper.FILE_CHECKER)){
                threatReporter.reportAppTamperingThreat("", "{}");
            }
        }
    }

    /**
     * The callback does nothing on state transitions, and its toString returns an empty string.
     */
    private static class Callback implements DetectionStateCallback {

        public void onStateChanged(DetectionState oldState, DetectionState newState) {
        }

        @Override
        public String toString() {
            return "";
        }
    }
}

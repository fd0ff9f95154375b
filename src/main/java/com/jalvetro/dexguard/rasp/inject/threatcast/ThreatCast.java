/*
 * Forwards RASP detection flags to the runtime ThreatCast instance returned by ThreatCastFactory.
 * Both initialize overloads resolve an application Context and pass it to that instance with the
 * API key and DexGuard version. They skip initialization when no application Context can be found.
 * sendEvent reads each flag of a DetectionReportJavaImpl in turn and sends one matching event for
 * every flag that is set.
 */
package com.jalvetro.dexguard.rasp.inject.threatcast;

import android.content.Context;

import com.jalvetro.dexguard.rasp.callback.DetectionReport;
import com.jalvetro.dexguard.rasp.callback.DetectionReportJavaImpl;
import com.jalvetro.dexguard.runtime.threatcast.ThreatCastFactory;

/**
 * Bridge that forwards detection reports to the ThreatCast SDK
 */
public class ThreatCast {

    /**
     * Returns null, so the initialize overload that takes no Context always returns at its null
     * check without initializing anything.
     */
    public Context stub_getBaseContext() {
        return null;
    }

    public void initialize(String apiKey,
                           String dexguardVersion) {
        final Context baseContext = stub_getBaseContext();
        // The application context is used only when both the base context and its application
        // context are non-null; otherwise initialization is skipped.
        final Context appContext = baseContext != null && baseContext.getApplicationContext() != null
                ? baseContext.getApplicationContext() : null;
        if (appContext == null) return;

        com.jalvetro.dexguard.runtime.threatcast.ThreatCast threatCast = ThreatCastFactory.getThreatCastInstance();
        threatCast.initialize(appContext, apiKey, dexguardVersion);
    }

    public void initialize(Context baseContext,
                           String apiKey,
                           String dexguardVersion) {
        final Context appContext = baseContext != null ? baseContext.getApplicationContext() : null;
        if (appContext == null) return;

        com.jalvetro.dexguard.runtime.threatcast.ThreatCast threatCast = ThreatCastFactory.getThreatCastInstance();
        threatCast.initialize(appContext, apiKey, dexguardVersion);
    }

    public void sendEvent(int injectId, DetectionReport detectionReport) {
        // Any other DetectionReport implementation fails here with ClassCastException, while a
        // null report passes the cast and fails on the first flag read.
        final DetectionReportJavaImpl report = (DetectionReportJavaImpl) detectionReport;
        com.jalvetro.dexguard.runtime.threatcast.ThreatCast threatCast = ThreatCastFactory.getThreatCastInstance();

        // The flags are checked independently, so a single report can produce several events, each
        // carrying injectId, getOK() and the original debug info.
        if (report.isApplicationHooked()) {
            threatCast.sendHookingDetectedEvent(injectId, report.getOK(), report.getOriginalDebugInfo());
        }
        if (report.isDeviceRooted()) {
            threatCast.sendRootingDetectedEvent(injectId, report.getOK(), report.getOriginalDebugInfo());
        }
        // App-debuggable and debugger-attached both map to sendDebuggerDetectedEvent, so a report
        // with both flags set sends that event twice.
        if (report.isAppDebuggable()) {
            threatCast.sendDebuggerDetectedEvent(injectId, report.getOK(), report.getOriginalDebugInfo());
        }
        if (report.isRunningInEmulator()) {
            threatCast.sendEmulatorDetectedEvent(injectId, report.getOK(), report.getOriginalDebugInfo());
        }
        if (report.isDebuggerAttached()) {
            threatCast.sendDebuggerDetectedEvent(injectId, report.getOK(), report.getOriginalDebugInfo());
        }
        if (report.isRunningInVirtualEnvironment()) {
            threatCast.sendVirtualEnvironmentDetectedEvent(injectId, report.getOK(), report.getOriginalDebugInfo());
        }
        if (report.isCertificateTampered()) {
            threatCast.sendIncorrectCertificateEvent(injectId, report.getOK(), report.getOriginalDebugInfo());
        }
        if (report.isApkFileTampered()) {
            threatCast.sendApkTamperingDetectedEvent(injectId, report.getOK(), report.getOriginalDebugInfo());
        }
        if (report.isFileTampered()) {
            threatCast.sendFileTamperingDetectedEvent(injectId, report.getOK(), report.getOriginalDebugInfo());
        }
    }
}

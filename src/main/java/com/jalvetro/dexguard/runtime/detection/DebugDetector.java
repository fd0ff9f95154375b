package com.jalvetro.dexguard.runtime.detection;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.jalvetro.dexguard.rasp.callback.DetectionReportConstants;
import com.jalvetro.dexguard.runtime.detection.probe.DebugProbe;

import java.security.cert.X509Certificate;

/**
 * Debug checks. Each answers with the expected value when it finds nothing, and with that value
 * XOR its DetectionReportConstants flag when it does.
 */
public class DebugDetector {

    /** The result DebugBlocker stores while no debugger has been seen. */
    public static int undetectedResult = 0;

    public static int isDebuggable(Context context, int expected) {
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return debuggable ? expected ^ DetectionReportConstants.DEBUGGABLE : expected;
    }

    public static int isDebuggerConnected(int expected) {
        return new DebugProbe().debuggerFound() ? expected ^ DetectionReportConstants.DEBUGGER_ATTACHED : expected;
    }

    /** Android's debug keys carry the subject "CN=Android Debug". */
    public static int isSignedWithDebugKey(Context context, int expected) {
        for (X509Certificate certificate : CertificateChecker.signingCertificates(context)) {
            if (certificate.getSubjectX500Principal().getName().contains("CN=Android Debug")) {
                return expected ^ DetectionReportConstants.SIGNED_WITH_DEBUG_KEYS;
            }
        }
        return expected;
    }

    /**
     * Runs the probe: true when it finds a debugger, recorded for DebugBlocker so that it answers
     * DEBUGGER_CONNECTED; false on a clean device, so that DebugBlocker registers its watcher.
     */
    public static boolean runProbe(DebugProbe probe) {
        if (probe.debuggerFound()) {
            DebugBlocker.detectionResult = DebugBlocker.DEBUGGER_CONNECTED;
            return true;
        }
        return false;
    }
}

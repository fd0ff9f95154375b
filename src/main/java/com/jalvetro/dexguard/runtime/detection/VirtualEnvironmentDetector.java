package com.jalvetro.dexguard.runtime.detection;

import android.content.Context;

import com.jalvetro.dexguard.rasp.callback.DetectionReportConstants;

/**
 * Tells an app run inside another app (app cloners, virtual spaces): its data directory then lies
 * in the host's private directory instead of being /data/data/<package> or /data/user/<n>/<package>.
 */
public class VirtualEnvironmentDetector {

    public static int isRunningInVirtualEnvironment(Context context, int expected) {
        String dataDir = context.getApplicationInfo().dataDir;
        String pkg = context.getPackageName();
        boolean virtual = dataDir != null && dataDir.startsWith("/data/")
                && !dataDir.equals("/data/data/" + pkg) && !dataDir.matches("/data/user(_de)?/\\d+/" + java.util.regex.Pattern.quote(pkg));
        return virtual ? expected ^ DetectionReportConstants.VIRTUAL_ENVIRONMENT : expected;
    }
}

package com.zimperium.zdetection.api.v1;

import android.content.Context;

/**
 * Stand-in for the Zimperium SDK's entry point. Its licence server can't be had, so every licence
 * is refused: detection never starts and the callback is told so.
 */
public class ZDetection {
    private static DetectionState state = DetectionState.STOPPED;

    public static void setLicenseWithCallback(Context context, String license, DetectionStateCallback callback) {
        DetectionState old = state;
        state = DetectionState.LICENSE_REFUSED;
        callback.onStateChanged(old, state);
    }

    public static DetectionState getState() {
        return state;
    }
}

package com.zimperium.zdetection.api.v1;

/**
 * Stand-in for the Zimperium SDK's state callback.
 */
public interface DetectionStateCallback {
    void onStateChanged(DetectionState oldState, DetectionState newState);
}

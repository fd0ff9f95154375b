package com.zimperium.zdetection.api.v1;

/**
 * Stand-in for the Zimperium SDK's detection states.
 */
public enum DetectionState {
    STOPPED, LICENSE_REFUSED, RUNNING
}

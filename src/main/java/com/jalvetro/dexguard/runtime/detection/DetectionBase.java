package com.jalvetro.dexguard.runtime.detection;

/**
 * Common base of the runtime detectors that a caller uses directly, such as DebugBlocker.
 */
public abstract class DetectionBase {
}

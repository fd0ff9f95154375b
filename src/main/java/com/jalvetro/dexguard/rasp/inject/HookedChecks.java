/*
 * Runs the hook check through RuntimeWrapper and reports through both callbacks when the returned
 * value differs from the expected one. All four overloads share the HOOK_DETECTOR slot there, so
 * within the wait window any of them may get a result cached by another.
 */
package com.jalvetro.dexguard.rasp.inject;

import com.jalvetro.dexguard.rasp.callback.DetectionReport;
import com.jalvetro.dexguard.rasp.callback.DetectionReportConstants;
import com.jalvetro.dexguard.rasp.callback.DetectionReportJavaImpl;

import java.util.Random;

/**
 * Every report here carries HOOKED.
 */
public class HookedChecks extends RuntimeInject {

    /**
     * Draws a fresh random expected value from 0 to Integer.MAX_VALUE - 1 and passes flags 1 to
     * the flagged detector call. The cache keeps only the difference between expected value and
     * result, so a cached answer still fits a new random value.
     */
    public void isApplicationHookedFast(final int injectNumber) {
        int totalResult = new Random().nextInt(Integer.MAX_VALUE);

        int result = RuntimeWrapper.isApplicationHooked(totalResult, 1);
        if (totalResult != result)
        {
            DetectionReport detectionReport = new DetectionReportJavaImpl(totalResult, result, DetectionReportConstants.HOOKED);
            Callback.callback(injectNumber, detectionReport);

            Callback.defaultCallback(injectNumber, detectionReport);
        }
    }

    /**
     * Same random expected value, but calls the detector form without flags.
     */
    public void isApplicationHooked(final int injectNumber) {
        int totalResult = new Random().nextInt(Integer.MAX_VALUE);

        int result = RuntimeWrapper.isApplicationHooked(totalResult);
        if (totalResult != result)
        {
            DetectionReport detectionReport = new DetectionReportJavaImpl(totalResult, result, DetectionReportConstants.HOOKED);
            Callback.callback(injectNumber, detectionReport);
            Callback.defaultCallback(injectNumber, detectionReport);
        }
    }

    /**
     * The caller chooses the expected value.
     */
    public void isApplicationHooked(final int injectNumber, int totalResult) {

        int result = RuntimeWrapper.isApplicationHooked(totalResult);
        if (totalResult != result)
        {
            DetectionReport detectionReport = new DetectionReportJavaImpl(totalResult, result, DetectionReportConstants.HOOKED);
            Callback.callback(injectNumber, detectionReport);

            Callback.defaultCallback(injectNumber, detectionReport);
        }
    }

    /**
     * The expected value is the marker's length, for example 5 for "alpha", or 0 when marker is
     * null.
     */
    public void isApplicationHooked(final int injectNumber, String marker) {
        int totalResult = 0;

        if (marker != null) {
            totalResult = marker.length();
        }

        int result = RuntimeWrapper.isApplicationHooked(totalResult);
        if (totalResult != result)
        {
            DetectionReport detectionReport = new DetectionReportJavaImpl(totalResult, result, DetectionReportConstants.HOOKED);
            Callback.callback(injectNumber, detectionReport);

            Callback.defaultCallback(injectNumber, detectionReport);
        }
    }
}

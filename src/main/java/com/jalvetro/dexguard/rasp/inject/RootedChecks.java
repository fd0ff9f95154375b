/*
 * Runs the root check through RuntimeWrapper and reports through both callbacks when the result
 * differs from the expected value. Calls with flags 0, including every overload that passes no
 * flags, use a slot that runs once per process. Calls with non-zero flags use a separate slot that
 * reruns once WAIT_TIME has passed. Each overload gets an application context, from
 * stub_getBaseContext() or from a passed Context, and returns with no report when there is none.
 */
package com.jalvetro.dexguard.rasp.inject;

import android.content.Context;

import com.jalvetro.dexguard.rasp.callback.DetectionReport;
import com.jalvetro.dexguard.rasp.callback.DetectionReportConstants;
import com.jalvetro.dexguard.rasp.callback.DetectionReportJavaImpl;

/**
 * Every report here carries ROOTED. A root check without flags runs once per process, and later
 * such calls reuse the first outcome.
 */
public class RootedChecks extends RuntimeInject {
    /**
     * No flags, so after the first run in the process this only replays the stored outcome against
     * a new expected value.
     */
    public void isDeviceRooted(final int injectNumber) {
        Context baseContext = stub_getBaseContext();
        Context context = null;

        if (baseContext != null)
            context = baseContext.getApplicationContext();

        if (context == null)
            return;

        // The expected value is the cache directory's free space cast to int. The cast keeps only
        // the low 32 bits, so 4294967296 bytes becomes 0 and other sizes may turn negative.
        // Because the cache stores only the difference from the expected value, a changed
        // free-space figure between calls does not change whether a report is raised.
        int totalResult = (int) context.getCacheDir().getFreeSpace();

        int result = RuntimeWrapper.isDeviceRooted(context, totalResult);
        if (totalResult != result)
        {
            DetectionReport detectionReport = new DetectionReportJavaImpl(totalResult, result, DetectionReportConstants.ROOTED);
            Callback.callback(injectNumber, detectionReport);

            Callback.defaultCallback(injectNumber, detectionReport);
        }
    }

    /**
     * The flags value also serves as the expected value. Flags 0 lands in the one-time slot, and
     * any other value in the rerunnable one.
     */
    public void isDeviceRooted(final int injectNumber, int rootDetectionFlags) {
        int totalResult = rootDetectionFlags;
        Context context = null;

        Context baseContext = stub_getBaseContext();

        if (baseContext != null)
            context = baseContext.getApplicationContext();

        if(context == null)
            return;

        int result = RuntimeWrapper.isDeviceRooted(context, totalResult, rootDetectionFlags);
        if (totalResult != result)
        {
            DetectionReport detectionReport = new DetectionReportJavaImpl(totalResult, result, DetectionReportConstants.ROOTED);
            Callback.callback(injectNumber, detectionReport);
            Callback.defaultCallback(injectNumber, detectionReport);
        }
    }

    /**
     * The caller gives the expected value and the flags separately, with the context from
     * stub_getBaseContext().
     */
    public void isDeviceRooted(final int injectNumber, int totalResult, int rootDetectionFlags) {
        Context baseContext = stub_getBaseContext();
        Context context = null;

        if (baseContext != null) {
            context = baseContext.getApplicationContext();
        }

        if (context == null) {
            return;
        }

        int result = RuntimeWrapper.isDeviceRooted(context, totalResult, rootDetectionFlags);
        if (totalResult != result)
        {
            DetectionReport detectionReport = new DetectionReportJavaImpl(totalResult, result, DetectionReportConstants.ROOTED);
            Callback.callback(injectNumber, detectionReport);
            Callback.defaultCallback(injectNumber, detectionReport);
        }
    }

    /**
     * Given Context with no flags; the expected value again comes from the cache directory's free
     * space.
     */
    public void isDeviceRooted(final int injectNumber, final Context argContext) {
        Context context = null;
        if (argContext != null)
            context = argContext.getApplicationContext();

        if (context == null)
            return;

        int totalResult = (int) context.getCacheDir().getFreeSpace();
        int result;

        result = RuntimeWrapper.isDeviceRooted(context, totalResult);
        if (totalResult != result)
        {
            DetectionReport detectionReport = new DetectionReportJavaImpl(totalResult, result, DetectionReportConstants.ROOTED);
            Callback.callback(injectNumber, detectionReport);

            Callback.defaultCallback(injectNumber, detectionReport);
        }
    }

    /**
     * Given Context and a caller-chosen expected value, with no flags, so only the first such call
     * in the process runs the detector.
     */
    public void isDeviceRooted(final int injectNumber, final Context argContext, int totalResult) {
        int result;
        Context context = null;
        if (argContext != null)
            context = argContext.getApplicationContext();

        if (context == null)
            return;

        result = RuntimeWrapper.isDeviceRooted(context, totalResult);
        if (totalResult != result)
        {
            DetectionReport detectionReport = new DetectionReportJavaImpl(totalResult, result, DetectionReportConstants.ROOTED);
            Callback.callback(injectNumber, detectionReport);

            Callback.defaultCallback(injectNumber, detectionReport);
        }
    }

    /**
     * Given Context, expected value and flags.
     */
    public void isDeviceRooted(final int injectNumber, final Context argContext, int totalResult, int rootDetectionFlags) {
        int result;
        Context context = null;
        if (argContext != null)
            context = argContext.getApplicationContext();

        if (context == null)
            return;

        result = RuntimeWrapper.isDeviceRooted(context, totalResult, rootDetectionFlags);
        if (totalResult != result)
        {
            DetectionReport detectionReport = new DetectionReportJavaImpl(totalResult, result, DetectionReportConstants.ROOTED);
            Callback.callback(injectNumber, detectionReport);

            Callback.defaultCallback(injectNumber, detectionReport);
        }
    }

    /**
     * The expected value is the marker's length, or 0 for a null marker, checked with the given
     * flags.
     */
    public void isDeviceRooted(final int injectNumber, final Context argContext, String marker, int rootDetectionFlags) {
        int result;
        Context context = null;
        if (argContext != null)
            context = argContext.getApplicationContext();

        if (context == null)
            return;

        // The marker is read only after a context is found, so a call without one returns before
        // looking at it.
        int totalResult = 0;

        if (marker != null) totalResult = marker.length();

        result = RuntimeWrapper.isDeviceRooted(context, totalResult, rootDetectionFlags);
        if (totalResult != result)
        {
            DetectionReport detectionReport = new DetectionReportJavaImpl(totalResult, result, DetectionReportConstants.ROOTED);
            Callback.callback(injectNumber, detectionReport);

            Callback.defaultCallback(injectNumber, detectionReport);
        }
    }
}

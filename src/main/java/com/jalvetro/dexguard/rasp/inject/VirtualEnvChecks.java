/*
 * Runs the virtual-environment check through RuntimeWrapper and reports through both callbacks
 * when its result differs from the expected value. Each overload obtains an application context,
 * from stub_getBaseContext() or a passed Context, and returns with no report if there is none. The
 * overloads differ in where the expected value comes from.
 */
package com.jalvetro.dexguard.rasp.inject;

import android.content.Context;

import com.jalvetro.dexguard.rasp.callback.DetectionReport;
import com.jalvetro.dexguard.rasp.callback.DetectionReportConstants;
import com.jalvetro.dexguard.rasp.callback.DetectionReportJavaImpl;

/**
 * Every report here carries VIRTUAL_ENVIRONMENT. The virtual-environment check is one-time in
 * RuntimeWrapper, so only the first call in the process runs it.
 */
public class VirtualEnvChecks extends RuntimeInject {

    /**
     * Context from stub_getBaseContext(); the expected value is the count of the app's private
     * files.
     */
    public void isRunningInVirtualEnvironment(final int injectNumber) {
        Context appContext = null;
        Context baseContext = stub_getBaseContext();

        if (baseContext != null) {
            appContext = baseContext.getApplicationContext();
        }

        // A null base context and a null application context both end here, with no report and no
        // detector run.
        if (appContext == null)
        {
            return;
        }

        // fileList() names the files in the app's private files directory, so three such files
        // give an expected value of 3. The count may change between calls, which the XOR cache in
        // RuntimeWrapper allows for.
        int totalResult = appContext.fileList().length;

        int result = RuntimeWrapper.isRunningInVirtualEnvironment(appContext, totalResult);
        // Equal values mean the check found nothing: expected 3 and result 3 raise no report.
        if (totalResult != result)
        {
            DetectionReport detectionReport = new DetectionReportJavaImpl(totalResult, result, DetectionReportConstants.VIRTUAL_ENVIRONMENT);
            Callback.callback(injectNumber, detectionReport);

            Callback.defaultCallback(injectNumber, detectionReport);
        }
    }

    /**
     * Given Context; the expected value again comes from the private file count.
     */
    public void isRunningInVirtualEnvironment(final int injectNumber, Context context) {
        Context appContext = null;

        if (context != null) {
            appContext = context.getApplicationContext();
        }

        if (appContext == null)
        {
            return;
        }

        int totalResult = appContext.fileList().length;

        int result = RuntimeWrapper.isRunningInVirtualEnvironment(appContext, totalResult);
        if (totalResult != result)
        {
            DetectionReport detectionReport = new DetectionReportJavaImpl(totalResult, result, DetectionReportConstants.VIRTUAL_ENVIRONMENT);
            Callback.callback(injectNumber, detectionReport);

            Callback.defaultCallback(injectNumber, detectionReport);
        }
    }

    /**
     * Caller-chosen expected value, with the context from stub_getBaseContext().
     */
    public void isRunningInVirtualEnvironment(final int injectNumber, int totalResult) {
        Context context;
        Context baseContext;
        int result;
        baseContext = stub_getBaseContext();
        context = null;

        if (baseContext != null) {
            context = baseContext.getApplicationContext();
        }

        if (context == null)
        {
            return;
        }

        result = RuntimeWrapper.isRunningInVirtualEnvironment(context, totalResult);
        if (totalResult != result)
        {
            DetectionReport detectionReport = new DetectionReportJavaImpl(totalResult, result, DetectionReportConstants.VIRTUAL_ENVIRONMENT);
            Callback.callback(injectNumber, detectionReport);

            Callback.defaultCallback(injectNumber, detectionReport);
        }
    }

    /**
     * Given Context and a caller-chosen expected value.
     */
    public void isRunningInVirtualEnvironment(final int injectNumber, Context context, int totalResult) {
        Context appContext;

        int result;
        appContext = null;

        if (context != null) {
            appContext = context.getApplicationContext();
        }

        if (appContext == null)
        {
            return;
        }

        result = RuntimeWrapper.isRunningInVirtualEnvironment(appContext, totalResult);
        if (totalResult != result)
        {
            DetectionReport detectionReport = new DetectionReportJavaImpl(totalResult, result, DetectionReportConstants.VIRTUAL_ENVIRONMENT);
            Callback.callback(injectNumber, detectionReport);

            Callback.defaultCallback(injectNumber, detectionReport);
        }
    }

    /**
     * The expected value is the marker's length, or 0 for a null marker.
     */
    public void isRunningInVirtualEnvironment(final int injectNumber, Context context, String marker) {
        Context appContext;
        int result;
        int totalResult = 0;

        appContext = null;

        if (context != null) {
            appContext = context.getApplicationContext();
        }

        if (appContext == null)
        {
            return;
        }

        // The marker is read after the context check, so without a context it is never examined.
        if (marker != null) totalResult = marker.length();

        result = RuntimeWrapper.isRunningInVirtualEnvironment(appContext, totalResult);
        if (totalResult != result)
        {
            DetectionReport detectionReport = new DetectionReportJavaImpl(totalResult, result, DetectionReportConstants.VIRTUAL_ENVIRONMENT);

            Callback.callback(injectNumber, detectionReport);
            Callback.defaultCallback(injectNumber, detectionReport);
        }
    }
}

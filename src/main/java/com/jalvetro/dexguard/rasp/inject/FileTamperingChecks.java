/*
 * Runs file-integrity checks for the app and raises a FILES_TAMPERED report when a check's result
 * differs from the value the call expected. Each overload first resolves an application context,
 * either from stub_getBaseContext() or from a passed Context, and returns silently if none is
 * found. The checkAllFiles overloads go through RuntimeWrapper, which may answer from its
 * FILE_CHECKER cache within its wait window. Every checkFile and checkFiles overload instead
 * builds a FileChecker and calls it directly on each invocation. The overloads differ only in
 * where the context and the expected value come from.
 */
package com.jalvetro.dexguard.rasp.inject;

import android.content.Context;

import com.jalvetro.dexguard.rasp.callback.DetectionReport;
import com.jalvetro.dexguard.rasp.callback.DetectionReportConstants;
import com.jalvetro.dexguard.rasp.callback.DetectionReportJavaImpl;
import com.jalvetro.dexguard.runtime.detection.FileChecker;

import java.io.File;

/**
 * Each method builds an expected value, runs a file check, and reports through both callbacks only
 * when the result differs from that value. Every report in this class carries FILES_TAMPERED.
 */
public class FileTamperingChecks extends RuntimeInject {

    /**
     * Checks all files with an expected value of 0, using the context from stub_getBaseContext().
     * RuntimeInject defines that getter to return null, so this returns early unless a subclass
     * supplies a context.
     */
    public void checkAllFiles(final int injectNumber) {
        Context baseContext = stub_getBaseContext();
        Context appContext = null;

        if (baseContext != null) {
            appContext = baseContext.getApplicationContext();
        }

        // Without an application context no FileChecker can be built, so the check is skipped and
        // nothing is reported.
        if (appContext == null)
        {
            return;
        }

        FileChecker fileChecker = new FileChecker(appContext);

        int totalResult = 0;
        // RuntimeWrapper runs the scan at most once per WAIT_TIME window. A call inside the window
        // gets the cached outcome re-expressed against this call's expected value, so a match or
        // mismatch carries over even if the expected value changed.
        int result = RuntimeWrapper.checkAllFiles(fileChecker, totalResult);
        // Equality means no finding: expected 0 and result 0 report nothing, while result 4 raises
        // a report carrying both numbers.
        if (totalResult != result)
        {
            DetectionReport detectionReport = new DetectionReportJavaImpl(totalResult, result, DetectionReportConstants.FILES_TAMPERED);
            Callback.callback(injectNumber, detectionReport);
            Callback.defaultCallback(injectNumber, detectionReport);
        }
    }

    /**
     * Same as the one-argument form, but the caller chooses the expected value that the check
     * result must equal.
     */
    public void checkAllFiles(final int injectNumber, int totalResult) {
        Context baseContext = stub_getBaseContext();
        Context appContext = null;

        if (baseContext != null) {
            appContext = baseContext.getApplicationContext();
        }

        if (appContext == null)
        {
            return;
        }

        FileChecker fileChecker = new FileChecker(appContext);

        int result = RuntimeWrapper.checkAllFiles(fileChecker, totalResult);
        if (totalResult != result)
        {
            DetectionReport detectionReport = new DetectionReportJavaImpl(totalResult, result, DetectionReportConstants.FILES_TAMPERED);
            Callback.callback(injectNumber, detectionReport);
            Callback.defaultCallback(injectNumber, detectionReport);
        }
    }

    /**
     * Uses the given Context instead of stub_getBaseContext(), with an expected value of 0.
     */
    public void checkAllFiles(final int injectNumber, final Context context) {
        int totalResult = 0;

        Context appContext = null;

        // A null context, or one whose application context is null, ends the call with no report.
        if (context != null) {
            appContext = context.getApplicationContext();
        }

        if (appContext == null)
        {
            return;
        }

        FileChecker fileChecker = new FileChecker(appContext);

        int result = RuntimeWrapper.checkAllFiles(fileChecker, totalResult);
        if (totalResult != result)
        {
            DetectionReport detectionReport = new DetectionReportJavaImpl(totalResult, result, DetectionReportConstants.FILES_TAMPERED);
            Callback.callback(injectNumber, detectionReport);
            Callback.defaultCallback(injectNumber, detectionReport);
        }
    }

    /**
     * Given Context and caller-chosen expected value. All four checkAllFiles overloads share one
     * cached result in RuntimeWrapper, so their calls within the wait window don't rerun the scan.
     */
    public void checkAllFiles(final int injectNumber, final Context context, int totalResult) {
        Context appContext = null;

        if (context != null) {
            appContext = context.getApplicationContext();
        }

        if (appContext == null)
        {
            return;
        }

        FileChecker fileChecker = new FileChecker(appContext);

        int result = RuntimeWrapper.checkAllFiles(fileChecker, totalResult);
        if (totalResult != result)
        {
            DetectionReport detectionReport = new DetectionReportJavaImpl(totalResult, result, DetectionReportConstants.FILES_TAMPERED);
            Callback.callback(injectNumber, detectionReport);
            Callback.defaultCallback(injectNumber, detectionReport);
        }
    }

    /**
     * Checks each path separately, with the number of paths as the expected value. With three
     * paths each result must equal 3, and every path that returns something else gets its own
     * report.
     */
    public void checkFiles(final int injectNumber, final String... paths) {
        // The array length is read before the context lookup, so a null array throws here rather
        // than returning quietly. An empty array gives 0, and the loop below does nothing.
        int pathCount = paths.length;
        int totalResult;

        Context baseContext = stub_getBaseContext();
        Context context = null;

        if (baseContext != null) {
            context = baseContext.getApplicationContext();
        }

        if (context == null)
        {
            return;
        }

        FileChecker fileChecker = new FileChecker(context);

        // Paths are checked in array order and reports are raised as mismatches are found, so a
        // callback may run before the remaining paths are checked.
        for (String path : paths) {
            totalResult = fileChecker.checkFile(path, pathCount);
            if (pathCount != totalResult)
            {
                DetectionReport detectionReport = new DetectionReportJavaImpl(pathCount, totalResult, DetectionReportConstants.FILES_TAMPERED);
                Callback.callback(injectNumber, detectionReport);
                Callback.defaultCallback(injectNumber, detectionReport);
            }
        }
    }

    /**
     * Uses the length of the path string as the expected value, for example 12 for a 12-character
     * path.
     */
    public void checkFile(final int injectNumber, String path) {
        int pathLength;
        int totalResult;

        // A null path gives an expected value of 0 and is still handed to FileChecker as null.
        if (path != null) {
            pathLength = path.length();
        }
        else {
            pathLength = 0;
        }

        Context baseContext = stub_getBaseContext();
        Context context = null;

        if (baseContext != null) {
            context = baseContext.getApplicationContext();
        }

        if (context == null)
        {
            return;
        }

        FileChecker fileChecker = new FileChecker(context);

        // Not routed through RuntimeWrapper, so this runs the check on every call with no caching.
        totalResult = fileChecker.checkFile(path, pathLength);
        if (pathLength != totalResult)
        {
            DetectionReport detectionReport = new DetectionReportJavaImpl(pathLength, totalResult, DetectionReportConstants.FILES_TAMPERED);
            Callback.callback(injectNumber, detectionReport);
            Callback.defaultCallback(injectNumber, detectionReport);
        }
    }

    /**
     * The caller supplies the expected value; the path and that value go to FileChecker unchanged.
     */
    public void checkFile(final int injectNumber, String path, int totalResult) {

        Context baseContext = stub_getBaseContext();
        Context context = null;

        if (baseContext != null) {
            context = baseContext.getApplicationContext();
        }

        if (context == null)
        {
            return;
        }

        FileChecker fileChecker = new FileChecker(context);

        int result = fileChecker.checkFile(path, totalResult);
        if (totalResult != result)
        {
            DetectionReport detectionReport = new DetectionReportJavaImpl(totalResult, result, DetectionReportConstants.FILES_TAMPERED);
            Callback.callback(injectNumber, detectionReport);
            Callback.defaultCallback(injectNumber, detectionReport);
        }
    }

    /**
     * Like the path-array form above, but the context comes from the argument. The array length is
     * read only after a context is found, so a call with no usable context never touches the
     * array.
     */
    public void checkFiles(final int injectNumber, final Context context, final String... paths) {
        Context appContext = null;
        int pathCount;
        int totalResult;

        if (context != null) {
            appContext = context.getApplicationContext();
        }

        if (appContext == null)
        {
            return;
        }

        pathCount = paths.length;

        FileChecker fileChecker = new FileChecker(appContext);

        for (String path : paths) {
            totalResult = fileChecker.checkFile(path, pathCount);
            if (pathCount != totalResult)
            {

                DetectionReport detectionReport = new DetectionReportJavaImpl(pathCount, totalResult, DetectionReportConstants.FILES_TAMPERED);
                Callback.callback(injectNumber, detectionReport);
                Callback.defaultCallback(injectNumber, detectionReport);
            }
        }
    }

    /**
     * Given Context, one path, expected value 0.
     */
    public void checkFile(final int injectNumber, final Context context, String path) {
        int totalResult = 0;
        Context appContext = null;

        if (context != null) {
            appContext = context.getApplicationContext();
        }

        if (appContext == null)
        {
            return;
        }

        FileChecker fileChecker = new FileChecker(appContext);

        int result = fileChecker.checkFile(path, totalResult);
        if (totalResult != result)
        {
            DetectionReport detectionReport = new DetectionReportJavaImpl(totalResult, result, DetectionReportConstants.FILES_TAMPERED);
            Callback.callback(injectNumber, detectionReport);
            Callback.defaultCallback(injectNumber, detectionReport);
        }
    }

    /**
     * Given Context, one path, caller-chosen expected value.
     */
    public void checkFile(final int injectNumber, final Context context, String path, int totalResult) {
        Context appContext = null;

        if (context != null) {
            appContext = context.getApplicationContext();
        }

        if (appContext == null)
        {
            return;
        }

        FileChecker fileChecker = new FileChecker(appContext);

        int result = fileChecker.checkFile(path, totalResult);
        if (totalResult != result)
        {
            DetectionReport detectionReport = new DetectionReportJavaImpl(totalResult, result, DetectionReportConstants.FILES_TAMPERED);
            Callback.callback(injectNumber, detectionReport);
            Callback.defaultCallback(injectNumber, detectionReport);
        }
    }

    /**
     * Takes a File and uses the one-argument FileChecker.checkFile on its absolute path, comparing
     * the result with 0.
     */
    public void checkFile(final int injectNumber, File file) {
        int totalResult = 0;

        FileChecker fileChecker;
        Context baseContext = stub_getBaseContext();
        Context context = null;

        if (baseContext != null) {
            context = baseContext.getApplicationContext();
        }

        if (context == null)
        {
            return;
        }

        fileChecker = new FileChecker(context);
        // A null File throws a NullPointerException here, since getAbsolutePath is called on it
        // directly after the context has been resolved.
        int result = fileChecker.checkFile(file.getAbsolutePath());
        if (totalResult != result)
        {
            DetectionReport detectionReport = new DetectionReportJavaImpl(totalResult, result, DetectionReportConstants.FILES_TAMPERED);
            Callback.callback(injectNumber, detectionReport);

            Callback.defaultCallback(injectNumber, detectionReport);
        }
    }

    /**
     * File form with a caller-chosen expected value, passed to the two-argument checkFile along
     * with the absolute path.
     */
    public void checkFile(final int injectNumber, File file, int totalResult) {
        Context context;
        Context baseContext;

        baseContext = stub_getBaseContext();
        context = null;

        if (baseContext != null) {
            context = baseContext.getApplicationContext();
        }

        if (context == null)
        {
            return;
        }

        FileChecker fileChecker = new FileChecker(context);


        int result = fileChecker.checkFile(file.getAbsolutePath(), totalResult);
        if (totalResult != result)
        {
            DetectionReport detectionReport = new DetectionReportJavaImpl(totalResult, result, DetectionReportConstants.FILES_TAMPERED);
            Callback.callback(injectNumber, detectionReport);

            Callback.defaultCallback(injectNumber, detectionReport);
        }
    }

    /**
     * Given Context and File. Unlike the File form without a context, this uses the two-argument
     * checkFile with expected value 0.
     */
    public void checkFile(final int injectNumber, final Context context, File file) {
        int totalResult = 0;
        Context appContext = null;

        if (context != null) {
            appContext = context.getApplicationContext();
        }

        if (appContext == null)
        {
            return;
        }

        FileChecker fileChecker = new FileChecker(appContext);

        int result = fileChecker.checkFile(file.getAbsolutePath(), totalResult);
        if (totalResult != result)
        {
            DetectionReport detectionReport = new DetectionReportJavaImpl(totalResult, result, DetectionReportConstants.FILES_TAMPERED);

            Callback.callback(injectNumber, detectionReport);
            Callback.defaultCallback(injectNumber, detectionReport);
        }
    }

    /**
     * Given Context, File and a caller-chosen expected value.
     */
    public void checkFile(final int injectNumber, final Context context, File file, int totalResult) {
        FileChecker fileChecker;

        Context appContext = null;

        if (context != null) {
            appContext = context.getApplicationContext();
        }

        if (appContext == null)
        {
            return;
        }

        fileChecker = new FileChecker(appContext);

        int result = fileChecker.checkFile(file.getAbsolutePath(), totalResult);
        if (totalResult != result)
        {
            DetectionReport detectionReport = new DetectionReportJavaImpl(totalResult, result, DetectionReportConstants.FILES_TAMPERED);
            Callback.callback(injectNumber, detectionReport);

            Callback.defaultCallback(injectNumber, detectionReport);
        }
    }
}

/*
 * Wraps each detector call in a per-detector throttle and result cache, held in static arrays
 * indexed by the slot constants below. A call runs the detector when its slot has never run, or
 * when WAIT_TIME has passed and the slot is not one-time; otherwise it rebuilds the answer from
 * the cache. The cache stores the XOR of expected value and result. A later call with a different
 * expected value therefore gets back its own expected value exactly when the stored run matched.
 * All of this state is static and shared across the process.
 */
package com.jalvetro.dexguard.rasp.inject;

import android.content.Context;

import com.jalvetro.dexguard.runtime.detection.CertificateChecker;
import com.jalvetro.dexguard.runtime.detection.DebugDetector;
import com.jalvetro.dexguard.runtime.detection.EmulatorDetector;
import com.jalvetro.dexguard.runtime.detection.FileChecker;
import com.jalvetro.dexguard.runtime.detection.HookDetector;
import com.jalvetro.dexguard.runtime.detection.RootDetector;
import com.jalvetro.dexguard.runtime.detection.TamperDetector;
import com.jalvetro.dexguard.runtime.detection.VirtualEnvironmentDetector;

public class RuntimeWrapper {

    /**
     * Slot indexes into lastRun, cache and sent. All three arrays have 11 entries, so a new slot
     * needs an entry in each.
     */
    public static final int CERTIFICATE_CHECKER = 0;
    public static final int DEBUG_DETECTOR_ISDEBUGGABLE = 1;
    public static final int DEBUG_DETECTOR_ISDEBUGGERCONNECTED = 2;
    public static final int DEBUG_DETECTOR_ISSIGNEDWITHDEBUGKEY = 3;
    public static final int EMULATOR_DETECTOR = 4;
    public static final int FILE_CHECKER = 5;
    public static final int HOOK_DETECTOR = 6;
    public static final int ROOT_DETECTOR = 7;
    public static final int ROOT_DETECTOR_FLAGS = 8;
    public static final int TAMPER_DETECTOR = 9;
    public static final int VIRTUAL_ENV_DETECTOR = 10;

    // Time frame in milliseconds within which repeated calls return the cached result.
    static long WAIT_TIME = 2000;

    /**
     * Time of each slot's last detector run in milliseconds, with -1 meaning it has not run yet.
     */
    private final static long[] lastRun = new long[] {
            -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1
    };
    /**
     * Per slot, the XOR of the expected value and result from its last run; 0 means that run
     * matched.
     */
    private final static int[] cache = new int[] {
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };

    /**
     * Per-slot flag set by checkAndSetAlreadySent; nothing else in this class reads or clears it.
     */
    private final static boolean[] sent = new boolean[] {
            false, false, false, false, false, false, false, false, false, false, false
    };

    static int checkCertificate(Context context, int expectedSignatures) {
        if (shouldExecute(CERTIFICATE_CHECKER))
        {
            int result = CertificateChecker.checkCertificate(context, expectedSignatures);
            // The timestamp and cache are written only after the detector returns. A detector that
            // throws therefore leaves the slot unrun, and the next call tries again.
            lastRun[CERTIFICATE_CHECKER] = System.currentTimeMillis();
            cacheSet(CERTIFICATE_CHECKER, expectedSignatures, result);
            return result;
        }
        else
        {
            return cacheGet(CERTIFICATE_CHECKER, expectedSignatures);
        }
    }

    static int checkApk(Context context, int expectedApkSize) {
        if (shouldExecute(TAMPER_DETECTOR))
        {
            int result = TamperDetector.checkApk(context, expectedApkSize);
            lastRun[TAMPER_DETECTOR] = System.currentTimeMillis();
            cacheSet(TAMPER_DETECTOR, expectedApkSize, result);
            return result;
        }
        else
        {
            return cacheGet(TAMPER_DETECTOR, expectedApkSize);
        }
    }

    static int isDebuggable(Context context, int markerId) {
        if (shouldExecute(DEBUG_DETECTOR_ISDEBUGGABLE))
        {
            int result = DebugDetector.isDebuggable(context, markerId);
            lastRun[DEBUG_DETECTOR_ISDEBUGGABLE] = System.currentTimeMillis();
            cacheSet(DEBUG_DETECTOR_ISDEBUGGABLE, markerId, result);
            return result;
        }
        else
        {
            return cacheGet(DEBUG_DETECTOR_ISDEBUGGABLE, markerId);
        }
    }

    static int isDebuggerConnected(int markerId) {
        if (shouldExecute(DEBUG_DETECTOR_ISDEBUGGERCONNECTED))
        {
            int result = DebugDetector.isDebuggerConnected(markerId);
            lastRun[DEBUG_DETECTOR_ISDEBUGGERCONNECTED] = System.currentTimeMillis();
            cacheSet(DEBUG_DETECTOR_ISDEBUGGERCONNECTED, markerId, result);
            return result;
        }
        else
        {
            return cacheGet(DEBUG_DETECTOR_ISDEBUGGERCONNECTED, markerId);
        }
    }

    static int isSignedWithDebugKey(Context context, int markerId) {
        if (shouldExecute(DEBUG_DETECTOR_ISSIGNEDWITHDEBUGKEY))
        {
            int result = DebugDetector.isSignedWithDebugKey(context, markerId);
            lastRun[DEBUG_DETECTOR_ISSIGNEDWITHDEBUGKEY] = System.currentTimeMillis();
            cacheSet(DEBUG_DETECTOR_ISSIGNEDWITHDEBUGKEY, markerId, result);
            return result;
        }
        else
        {
            return cacheGet(DEBUG_DETECTOR_ISSIGNEDWITHDEBUGKEY, markerId);
        }
    }

    static int isRunningInEmulator(Context context, int markerId) {
    if (shouldExecute(EMULATOR_DETECTOR))
    {
        int result = EmulatorDetector.isRunningInEmulator(context, markerId);
        lastRun[EMULATOR_DETECTOR] = System.currentTimeMillis();
        cacheSet(EMULATOR_DETECTOR, markerId, result);
        return result;
    }
    else
    {
        return cacheGet(EMULATOR_DETECTOR, markerId);
    }
}


    /**
     * Takes a caller-built FileChecker, so its context comes from the caller. This slot is not
     * one-time, so the scan reruns after the wait window.
     */
    static int checkAllFiles(FileChecker fileChecker, int expectedBinarySize) {
        if (shouldExecute(FILE_CHECKER))
        {
            int result = fileChecker.checkAllFiles(expectedBinarySize);
            lastRun[FILE_CHECKER] = System.currentTimeMillis();
            cacheSet(FILE_CHECKER, expectedBinarySize, result);
            return result;
        }
        else
        {
            return cacheGet(FILE_CHECKER, expectedBinarySize);
        }
    }

    /**
     * Shares HOOK_DETECTOR with the flagged overload below, so a cached answer may come from
     * either form.
     */
    static int isApplicationHooked(int totalResult) {
        if (shouldExecute(HOOK_DETECTOR))
        {
            int result = HookDetector.isApplicationHooked(null, totalResult);
            lastRun[HOOK_DETECTOR] = System.currentTimeMillis();
            cacheSet(HOOK_DETECTOR, totalResult, result);
            return result;
        }
        else
        {
            return cacheGet(HOOK_DETECTOR, totalResult);
        }
    }

    static int isApplicationHooked(int totalResult, int flags) {
        if (shouldExecute(HOOK_DETECTOR))
        {
            int result = HookDetector.isApplicationHooked(null, totalResult, flags);
            lastRun[HOOK_DETECTOR] = System.currentTimeMillis();
            cacheSet(HOOK_DETECTOR, totalResult, result);
            return result;
        }
        else
        {
            return cacheGet(HOOK_DETECTOR, totalResult);
        }
    }

    static int isDeviceRooted(Context context, int totalResult, int flags) {
        // A check with flags keeps its own slot, so an earlier check without them doesn't answer it.
        int slot = flags == 0 ? ROOT_DETECTOR : ROOT_DETECTOR_FLAGS;
        if (shouldExecute(slot))
        {
            int result = RootDetector.isDeviceRooted(context, totalResult, flags);
            lastRun[slot] = System.currentTimeMillis();
            cacheSet(slot, totalResult, result);
            return result;
        }
        else
        {
            return cacheGet(slot, totalResult);
        }
    }

    /**
     * Delegates with flags 0, so it always lands in the one-time ROOT_DETECTOR slot.
     */
    static int isDeviceRooted(Context context, int totalResult) {
        return isDeviceRooted(context, totalResult, 0);
    }

    static int isRunningInVirtualEnvironment(Context context, int totalResult) {
        if (shouldExecute(VIRTUAL_ENV_DETECTOR))
        {
            int result = VirtualEnvironmentDetector.isRunningInVirtualEnvironment(context, totalResult);
            lastRun[VIRTUAL_ENV_DETECTOR] = System.currentTimeMillis();
            cacheSet(VIRTUAL_ENV_DETECTOR, totalResult, result);
            return result;
        }
        else
        {
            return cacheGet(VIRTUAL_ENV_DETECTOR, totalResult);
        }
    }

    /**
     * Returns the slot's previous flag and then sets it, so the first call for an id returns false
     * and every later call returns true. An id outside 0 to 10 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static boolean checkAndSetAlreadySent(int id) {
        boolean ret = sent[id];
        sent[id] = true;
        return ret;
    }

    // Results are stored XOR-ed with the expected value of the call.
    private static void cacheSet(int id, int totalResult, int result) {
        // For example, expected 5 and result 5 store 0, while expected 5 and result 7 store 2.
        cache[id] = totalResult ^ result;
    }

    private static int cacheGet(int id, int totalResult) {
        // With 0 stored, a later expected value of 9 gives back 9, a match. With 2 stored it gives
        // back 11, a mismatch, so the caller reports again.
        return cache[id] ^ totalResult;
    }

    private static boolean shouldExecute(int id) {
        // With lastRun 1000 and WAIT_TIME 2000, the detector reruns only once the clock passes
        // 3000. A one-time slot never reruns after its first stored result.
        return lastRun[id] == -1 || (lastRun[id] + WAIT_TIME < System.currentTimeMillis() && !isOneTime(id));
    }

    // Checks that are only run once; later calls always use the cached result.
    private static boolean isOneTime(int id) {
        return id == DEBUG_DETECTOR_ISDEBUGGABLE
                || id == DEBUG_DETECTOR_ISSIGNEDWITHDEBUGKEY
                || id == EMULATOR_DETECTOR
                || id == ROOT_DETECTOR
                || id == VIRTUAL_ENV_DETECTOR;
    }
}

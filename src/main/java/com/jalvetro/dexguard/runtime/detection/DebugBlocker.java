/*
 * Lets callers register an OnAttackListener that is notified when a debugger attaches. The
 * notification goes through a native layer loaded from "debug-blocker". blockDebugger runs a
 * DebugProbe first. If the probe returns false, it hands the reflected method a and a time-derived
 * key to native c. It then derives a status code from the hook detectors. Otherwise it reports
 * DEBUGGER_CONNECTED by comparing the shared detectionResult with DebugDetector.undetectedResult.
 * All state is static and both entry points synchronize on the class.
 */
package com.jalvetro.dexguard.runtime.detection;

import com.jalvetro.dexguard.runtime.detection.probe.DebugProbe;

import java.lang.reflect.Method;

/**
 * Blocks debuggers and notifies a listener when a debugger attaches.
 *
 * Example usage:
 *
 * <pre>
 * {@code
 * DebugBlocker.blockDebugger(new DebugBlocker.OnAttackListener() {
 *     public void onAttack() {
 *         exit();
 *     }
 * });
 * }
 * </pre>
 */
public class DebugBlocker extends DetectionBase {

    /**
     * Returned by blockDebugger when detectionResult differs from DebugDetector.undetectedResult.
     */
    public static final int DEBUGGER_CONNECTED = 16;
    private static OnAttackListener attackListener;
    /**
     * Reset to 0 by a and before native registration, and set to the computed result when that
     * result is at least 15.
     */
    static int detectionResult;
    /**
     * Updated together with opaqueState by additions kept below 128 by % 128; for example, counter
     * 0 plus 105 gives state 105.
     */
    private static int opaqueCounter = 0;
    private static int opaqueState = 1;
    public static final int BLOCK_CODE;

    static {
        BLOCK_CODE = 228;
        System.loadLibrary("debug-blocker");
    }


    /**
     * Called through reflection once registered with the native layer;
     * notifies the registered listener.
     */
    static synchronized void a() {
        // The two branches assign the same value, so detectionResult is always 0 after this step.
        int i = opaqueCounter + 105;
        opaqueState = i % 128;
        if (i % 2 != 0) {
            detectionResult = 0;
        } else {
            detectionResult = 0;
        }

        // Performs custom actions when a debugger attaches.
        if (attackListener != null) {
            // Runs while the class lock is held, so another thread calling blockDebugger waits
            // until onAttack returns.
            attackListener.onAttack();
            {
                int i2 = opaqueCounter;
                int i3 = ((i2 | 61) << 1) - (i2 ^ 61);
                opaqueState = i3 % 128;
                if (i3 % 2 == 0) {
                }
            }
        }
        int i4 = opaqueState;
        // (x & n) + (x | n) equals x + n, so this is opaqueState + 41 reduced modulo 128.
        int i5 = (i4 & 41) + (i4 | 41);
        opaqueCounter = i5 % 128;
        if (i5 % 2 != 0) {
            try {
                Object obj = null;
                obj.hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }


    /**
     * Registers a listener that will be called when a debugger connects.
     *
     * @param listener a listener that will be called when a debugger connects.
     * @return 0 on success.
     */
    public static synchronized int blockDebugger(final OnAttackListener listener) {
        // Replaces any earlier listener; a null listener makes a skip notification.
        attackListener = listener;

        // Native registration happens only when the probe returns false; otherwise control goes
        // straight to the detectionResult comparison.
        if (!DebugDetector.runProbe(new DebugProbe())) {
            detectionResult = 0;
            // The cast keeps only the low 32 bits of the millisecond clock.
            int time = (int) System.currentTimeMillis();
            // Equivalent to time ^ 0x1476e95c.
            int key = ~time & 0x1476e95c | 0xeb8916a3 & time;
            int result;
            try {
                // A null parameter-type array means the no-argument method a; setAccessible is
                // needed because a is not public.
                Method method = DebugBlocker.class.getDeclaredMethod("a", null);
                method.setAccessible(true);
                int status = HookDetector.hookStatus(HookDetector.resolveHook(c(key, method)));
                // (key & ~status) | (~key & status) is key XOR status; for example, key 5 and
                // status 3 give 6.
                result = key & ~status | ~key & status;

                // Results of 15 or more are stored and reported as 0. Smaller values, including
                // negatives, fall through and are returned as is.
                if (result >= 15) {
                    detectionResult = result;
                    {
                        int i5 = opaqueCounter;
                        int i6 = ((i5 | 75) << 1) - (i5 ^ 75);
                        opaqueState = i6 % 128;
                        if (i6 % 2 == 0) {
                            return 0;
                        }
                        return 0;
                    }
                }
            } catch (Exception e) {
                // Any reflection or detector exception maps to status 10.
                return 10;
            }
            {
                int i7 = opaqueCounter;
                int i8 = (i7 & 121) + (i7 | 121);
                opaqueState = i8 % 128;
                if (i8 % 2 != 0) {
                    return result;
                }
                try {
                    Object obj = null;
                    obj.hashCode();
                    return result;
                } catch (Exception e) {
                    return 10;
                }
            }
        }
        {
            int i = opaqueCounter;
            int i2 = (i ^ 55) + ((i & 55) << 1);
            opaqueState = i2 % 128;
            if (i2 % 2 == 0) {
            }
        }
        // On this path detectionResult is not reset, so it still holds whatever a or an earlier
        // call last stored.
        if (DebugDetector.undetectedResult != detectionResult) {
            int i3 = opaqueState;
            int i4 = (i3 & 117) + (i3 | 117);
            opaqueCounter = i4 % 128;
            if (i4 % 2 != 0) {
            }
            int i5 = (i3 ^ 103) + ((i3 & 103) << 1);
            opaqueCounter = i5 % 128;
            if (i5 % 2 != 0) {
            }
            return DEBUGGER_CONNECTED;
        }
        return 0;
    }


    /**
     * Receives the key and the reflected method a; its return value is passed into
     * HookDetector.resolveHook.
     */
    private static native long c(int key, Method method);

    /**
     * onAttack is invoked from a while the DebugBlocker class lock is held.
     */
    public interface OnAttackListener {

        /**
         * Callback to apply an action when a debugger connects.
         */
        void onAttack();
    }
}

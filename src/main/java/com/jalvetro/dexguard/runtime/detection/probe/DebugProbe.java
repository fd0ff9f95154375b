package com.jalvetro.dexguard.runtime.detection.probe;

import android.os.Debug;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Looks for a debugger on this process: the VM's own flags and a tracer in /proc/self/status.
 */
public class DebugProbe {

    /** True when a debugger is attached or awaited, or another process traces this one. */
    public boolean debuggerFound() {
        return Debug.isDebuggerConnected() || Debug.waitingForDebugger() || tracerPid() != 0;
    }

    private static int tracerPid() {
        try (BufferedReader status = new BufferedReader(new FileReader("/proc/self/status"))) {
            for (String line; (line = status.readLine()) != null; ) {
                if (line.startsWith("TracerPid:")) {
                    return Integer.parseInt(line.substring("TracerPid:".length()).trim());
                }
            }
        } catch (IOException | NumberFormatException e) {
            // no status file: nothing traces us that we can see
        }
        return 0;
    }
}

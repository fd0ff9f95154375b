/*
 * Each send method adds one entry under its own kind to a synchronized list; getEvents returns a
 * copy, and initialize only keeps the key.
 */
package com.jalvetro.dexguard.runtime.threatcast;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ThreatCast service client (the service can't be had): keeps the events it is
 * sent, each as "kind injectId ok debugInfo", instead of uploading them.
 */
public class ThreatCast {
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private String apiKey;

    public void initialize(Context context, String apiKey, String dexguardVersion) {
        this.apiKey = apiKey;
    }

    /** The events sent so far. */
    public List<String> getEvents() {
        return new ArrayList<>(events);
    }

    private void send(String kind, int injectId, int ok, int debugInfo) {
        events.add(kind + " " + injectId + " " + ok + " " + debugInfo);
    }

    public void sendHookingDetectedEvent(int injectId, int ok, int debugInfo) { send("hooking", injectId, ok, debugInfo); }

    public void sendRootingDetectedEvent(int injectId, int ok, int debugInfo) { send("rooting", injectId, ok, debugInfo); }

    public void sendDebuggerDetectedEvent(int injectId, int ok, int debugInfo) { send("debugger", injectId, ok, debugInfo); }

    public void sendEmulatorDetectedEvent(int injectId, int ok, int debugInfo) { send("emulator", injectId, ok, debugInfo); }

    public void sendVirtualEnvironmentDetectedEvent(int injectId, int ok, int debugInfo) { send("virtual-environment", injectId, ok, debugInfo); }

    public void sendIncorrectCertificateEvent(int injectId, int ok, int debugInfo) { send("certificate", injectId, ok, debugInfo); }

    public void sendApkTamperingDetectedEvent(int injectId, int ok, int debugInfo) { send("apk-tampering", injectId, ok, debugInfo); }

    public void sendFileTamperingDetectedEvent(int injectId, int ok, int debugInfo) { send("file-tampering", injectId, ok, debugInfo); }
}

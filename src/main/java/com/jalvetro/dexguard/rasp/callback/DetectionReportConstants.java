/*
 * Detection kinds as single-bit flags, each a distinct power of two, so several can be OR-ed into
 * one detectionType mask; for example ROOTED|EMULATOR is 10.
 */
package com.jalvetro.dexguard.rasp.callback;

public final class DetectionReportConstants {
    public static final int APK_TAMPERED = 128;
    public static final int CERTIFICATE_TAMPERED = 64;
    public static final int DEBUGGABLE = 4;
    public static final int DEBUGGER_ATTACHED = 16;
    public static final int EMULATOR = 8;
    public static final int FILES_TAMPERED = 256;
    public static final int HOOKED = 1;
    public static final int ROOTED = 2;
    public static final int SIGNED_WITH_DEBUG_KEYS = 512;
    public static final int VIRTUAL_ENVIRONMENT = 32;
}

package com.jalvetro.dexguard.runtime.threatcast;

/**
 * Stand-in for the ThreatCast client's factory: one client per process.
 */
public class ThreatCastFactory {
    private static final ThreatCast INSTANCE = new ThreatCast();

    public static ThreatCast getThreatCastInstance() {
        return INSTANCE;
    }
}

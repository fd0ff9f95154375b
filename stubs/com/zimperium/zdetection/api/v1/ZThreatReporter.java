package com.zimperium.zdetection.api.v1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Zimperium SDK's threat reporter: keeps the threats reported in this process.
 */
public class ZThreatReporter {
    private static final List<String> REPORTED = Collections.synchronizedList(new ArrayList<>());

    public void reportAppTamperingThreat(String description, String details) {
        REPORTED.add("app-tampering " + description + " " + details);
    }

    public static List<String> reported() {
        return new ArrayList<>(REPORTED);
    }
}

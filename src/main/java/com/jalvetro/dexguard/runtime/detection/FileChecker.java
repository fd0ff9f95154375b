package com.jalvetro.dexguard.runtime.detection;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.jalvetro.dexguard.rasp.callback.DetectionReportConstants;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Checks the app's files against the SHA-256 digests recorded the first time each was checked on
 * this install. A changed or vanished file is tampering; the answer is the expected value, XOR
 * FILES_TAMPERED when tampering is found.
 */
public class FileChecker {
    private static final String BASELINE = "com.jalvetro.dexguard.integrity";
    private static final byte[] MISSING = new byte[0];
    private final Context context;

    public FileChecker(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public int checkAllFiles() {
        return checkAllFiles(0);
    }

    /** The app's code: its APK files and native libraries. */
    public int checkAllFiles(int expected) {
        List<String> files = new ArrayList<>();
        if (context.getApplicationInfo().sourceDir != null) {
            files.add(context.getApplicationInfo().sourceDir);
        }
        if (context.getApplicationInfo().splitSourceDirs != null) {
            for (String split : context.getApplicationInfo().splitSourceDirs) {
                files.add(split);
            }
        }
        String nativeDir = context.getApplicationInfo().nativeLibraryDir;
        File[] libraries = nativeDir == null ? null : new File(nativeDir).listFiles();
        if (libraries != null) {
            for (File library : libraries) {
                files.add(library.getAbsolutePath());
            }
        }
        for (String file : files) {
            if (checkFile(file, expected) != expected) {
                return expected ^ DetectionReportConstants.FILES_TAMPERED;
            }
        }
        return expected;
    }

    public int checkFile(String path) {
        return checkFile(path, 0);
    }

    public int checkFile(String path, int expected) {
        return path != null && matchesBaseline(context, "file:" + path, read(path))
                ? expected : expected ^ DetectionReportConstants.FILES_TAMPERED;
    }

    static byte[] read(String path) {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            return MISSING;
        }
    }

    /**
     * Compares the digest of the content with the one recorded under the key, recording it when
     * there is none yet (content that can't be read then stays unrecorded and counts as changed).
     */
    static boolean matchesBaseline(Context context, String key, byte[] content) {
        SharedPreferences baseline = context.getSharedPreferences(BASELINE, Context.MODE_PRIVATE);
        String digest = digest(content);
        String recorded = baseline.getString(key, null);
        if (recorded == null) {
            if (content == MISSING) {
                return false;
            }
            baseline.edit().putString(key, digest).commit();
            return true;
        }
        return recorded.equals(digest);
    }

    private static String digest(byte[] content) {
        try {
            return Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(content), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

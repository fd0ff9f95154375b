/*
 * Reads the app's signing certificates from PackageManager, either as raw bytes compared with a
 * stored baseline or parsed as X.509 for other detectors. The baseline lives in FileChecker under
 * the key "certificate" and is recorded on the first call.
 */
package com.jalvetro.dexguard.runtime.detection;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.jalvetro.dexguard.rasp.callback.DetectionReportConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * Checks that the app is still signed with the certificates it had when first checked on this
 * install (the baseline FileChecker keeps).
 */
public class CertificateChecker {

    /**
     * Concatenates the signature bytes in PackageManager order; with no signatures the digest of
     * zero bytes is what is recorded and compared.
     */
    public static int checkCertificate(Context context, int expected) {
        ByteArrayOutputStream signatures = new ByteArrayOutputStream();
        for (Signature signature : packageSignatures(context)) {
            signatures.writeBytes(signature.toByteArray());
        }
        return FileChecker.matchesBaseline(context, "certificate", signatures.toByteArray())
                ? expected : expected ^ DetectionReportConstants.CERTIFICATE_TAMPERED;
    }

    /**
     * Signatures that fail to parse as X.509 are skipped, so the list may be shorter than the
     * signature array.
     */
    static List<X509Certificate> signingCertificates(Context context) {
        List<X509Certificate> certificates = new ArrayList<>();
        for (Signature signature : packageSignatures(context)) {
            try {
                certificates.add((X509Certificate) CertificateFactory.getInstance("X.509")
                        .generateCertificate(new ByteArrayInputStream(signature.toByteArray())));
            } catch (CertificateException e) {
                // not an X.509 certificate: nothing to read from it
            }
        }
        return certificates;
    }

    /**
     * An unknown package name or a null signatures field both give an empty array, so callers
     * never see null.
     */
    @SuppressWarnings("deprecation")
    private static Signature[] packageSignatures(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            return signatures == null ? new Signature[0] : signatures;
        } catch (PackageManager.NameNotFoundException e) {
            return new Signature[0];
        }
    }
}

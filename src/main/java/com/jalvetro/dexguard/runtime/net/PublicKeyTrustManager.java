/*
 * Decides server trust by public-key pins alone: a chain is accepted as soon as one of its
 * certificates, still within its validity dates, has a key matching a pin. Each constructor fills
 * one pin array and leaves the other empty, so only one kind of pin is ever checked; client
 * certificates are always refused.
 */
package com.jalvetro.dexguard.runtime.net;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.X509TrustManager;

/**
 * Trusts a server whose certificate chain holds a pinned public key. Pins are given as
 * "sha256/BASE64" SHA-256 digests of the certificate's SubjectPublicKeyInfo, or as int hashes
 * (Arrays.hashCode) of those encoded public keys.
 */
public class PublicKeyTrustManager implements X509TrustManager {
    private final String[] sha256Pins;
    private final int[] hashPins;

    /**
     * Cloning the pins means later changes to the caller's array don't alter what is trusted.
     */
    public PublicKeyTrustManager(int[] hashes) {
        this.hashPins = hashes.clone();
        this.sha256Pins = new String[0];
    }

    public PublicKeyTrustManager(String[] hashes) {
        this.sha256Pins = hashes.clone();
        this.hashPins = new int[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        throw new CertificateException("Client certificates are not trusted");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (chain == null || chain.length == 0) {
            throw new CertificateException("No server certificate");
        }
        // Certificates are checked in chain order; an expired or not-yet-valid one throws before
        // any later certificate is looked at.
        for (X509Certificate certificate : chain) {
            certificate.checkValidity();
            // For X.509 keys getEncoded gives the DER SubjectPublicKeyInfo, the bytes both pin
            // forms are computed from.
            byte[] key = certificate.getPublicKey().getEncoded();
            // E.g. a digest whose Base64 is "AbC=" becomes "sha256/AbC="; NO_WRAP keeps it on one
            // line so it compares equal to a pin.
            String sha256 = "sha256/" + Base64.encodeToString(sha256(key), Base64.NO_WRAP);
            if (Arrays.asList(sha256Pins).contains(sha256)) {
                return;
            }
            for (int pin : hashPins) {
                // Arrays.hashCode of the encoded key must equal the given int.
                if (pin == Arrays.hashCode(key)) {
                    return;
                }
            }
        }
        throw new CertificateException("No pinned public key in the server's certificate chain");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array, so no issuer is advertised.
        return new X509Certificate[0];
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Supplies SSLPinner with an X509TrustManager built from a key store and with a reordering of a
 * peer's certificate chain, starting from the server certificate and linking each certificate to
 * its issuer.
 */
package com.jalvetro.dexguard.runtime.net;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * SSLPinner's helpers for trust material.
 */
final class TrustMaterial {

    /** The X509TrustManager that trusts the certificates of the given key store. */
    static X509TrustManager trustManagerFor(KeyStore keyStore) {
        try {
            // Uses the platform's default trust algorithm; any GeneralSecurityException is
            // rethrown unchecked.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            // The first X509TrustManager the factory gives is returned.
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
            throw new IllegalStateException("No X509TrustManager for the key store");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The peer's chain in order from the server's certificate up, each issued by the next. */
    static X509Certificate[] orderedChain(X509Certificate[] chain) {
        // The chain must be non-empty, since its first certificate is taken as the server's.
        List<X509Certificate> rest = new ArrayList<>(Arrays.asList(chain));
        List<X509Certificate> ordered = new ArrayList<>();
        X509Certificate current = rest.remove(0);
        ordered.add(current);
        boolean found = true;
        // Each pass looks for the certificate whose subject equals the current issuer, and the
        // loop stops when none matches.
        while (found && !rest.isEmpty()) {
            found = false;
            for (X509Certificate candidate : rest) {
                if (candidate.getSubjectX500Principal().equals(current.getIssuerX500Principal())) {
                    ordered.add(candidate);
                    // Removing inside the for-each is followed at once by break, so the iteration
                    // never continues over the changed list.
                    rest.remove(candidate);
                    current = candidate;
                    found = true;
                    break;
                }
            }
        }
        // Certificates that link to nothing are added in their original order, e.g. [leaf, root,
        // intermediate] becomes leaf, intermediate, root.
        ordered.addAll(rest);
        return ordered.toArray(new X509Certificate[0]);
    }
}

package com.jalvetro.dexguard.runtime.net;

import java.security.KeyManagementException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * SSLPinner's direct set-up steps; each returns true when it has done the step itself.
 */
final class SSLSetup {

    /** Initializes the context with only the given trust manager. */
    static boolean initContext(SSLContext sslContext, X509TrustManager trustManager) {
        try {
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return true;
        } catch (KeyManagementException e) {
            return false;
        }
    }

    /** True when the connection already holds the value (its verifier or its socket factory). */
    static boolean holds(HttpsURLConnection connection, String property, Object value) {
        return connection.getHostnameVerifier() == value || connection.getSSLSocketFactory() == value;
    }
}

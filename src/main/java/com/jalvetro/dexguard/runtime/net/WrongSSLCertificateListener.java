package com.jalvetro.dexguard.runtime.net;

/**
 * Told when a pinned web view request is refused because the server's certificate is not pinned.
 */
public interface WrongSSLCertificateListener {
    void onWrongCertificate(String url);
}

/*
 * Fetches a web view request itself over HttpsURLConnection, with the pinner's settings applied
 * before anything is sent, and wraps the answer in a WebResourceResponse. An SSLException,
 * including a refused certificate, reports the URL to each listener and returns an empty 403; any
 * other I/O failure returns null.
 */
package com.jalvetro.dexguard.runtime.net;

import android.net.Uri;
import android.webkit.WebResourceResponse;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

/**
 * Loads a web view request itself over a pinned connection.
 */
final class PinnedRequest {

    /**
     * The server's answer as a WebResourceResponse; when the server's certificate is refused, each
     * listener is told and an empty 403 response is returned so the page gets nothing from it.
     */
    static WebResourceResponse load(Uri url, String method, Map<String, String> headers, SSLPinner pinner,
                                    List<WrongSSLCertificateListener> listeners) {
        try {
            // The URL must be https for this cast to hold.
            HttpsURLConnection connection = (HttpsURLConnection) new URL(url.toString()).openConnection();
            // Pinning has to come first, because getResponseCode opens the connection and does the
            // TLS handshake.
            pinner.pinHttpsURLConnection(connection);
            // A null method falls back to GET.
            connection.setRequestMethod(method == null ? "GET" : method);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // The handshake happens here, so a refused certificate surfaces at this point as an
            // SSLException.
            int status = connection.getResponseCode();
            String type = connection.getContentType() == null ? "text/plain" : connection.getContentType();
            // E.g. "text/html; charset=utf-8" gives mime "text/html"; a missing content type gives
            // "text/plain".
            String mime = type.split(";")[0].trim();
            // Eight is the length of "charset=", so the example above gives "utf-8"; with no
            // charset the encoding is UTF-8.
            String encoding = type.contains("charset=") ? type.substring(type.indexOf("charset=") + 8).trim() : "UTF-8";
            Map<String, String> responseHeaders = new HashMap<>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // The status line's entry has a null key and is skipped; only the first value of a
                // repeated header is kept.
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    responseHeaders.put(header.getKey(), header.getValue().get(0));
                }
            }
            String reason = connection.getResponseMessage() == null ? "OK" : connection.getResponseMessage();
            // Statuses of 400 and above take the error stream, since getInputStream throws for
            // them.
            return new WebResourceResponse(mime, encoding, status, reason, responseHeaders,
                    status >= 400 ? connection.getErrorStream() : connection.getInputStream());
        } catch (SSLException refused) {
            for (WrongSSLCertificateListener listener : listeners) {
                listener.onWrongCertificate(url.toString());
            }
            // The 403 has no headers and a null body.
            return new WebResourceResponse("text/plain", "UTF-8", 403, "Forbidden", new HashMap<>(), null);
        } catch (IOException e) {
            return null;
        }
    }
}

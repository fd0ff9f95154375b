/*
 * A Cordova WebView client that sends selected requests through certificate pinning. The
 * URL-string overload tests a URL prefix, and the WebResourceRequest overload (API 21 and up)
 * tests the scheme through SchemeInterceptor. Each test compares against a string rebuilt from a
 * byte table on every call. A match is loaded by PinnedRequest.load with the one SSLPinner built
 * in the constructor and the listener list kept by add/removeWrongCertificateListener; anything
 * else gets the superclass result. The listener methods and both overloads read and rewrite static
 * counters that all instances share, and % 128 keeps those counters within 0..127.
 */
package com.jalvetro.dexguard.runtime.net;

import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.LinkedList;
import java.util.List;

import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * Routes requests whose scheme or URL prefix matches a string decoded at run time through
 * PinnedRequest.load with this client's pinner and listeners; all other requests get Cordova's
 * default handling.
 */
public class SSLPinningSystemWebViewClient extends SystemWebViewClient {
    /**
     * Both interception paths hand this same list object to PinnedRequest.load, so listeners added
     * or removed here apply to every later pinned request from this client.
     */
    private final List<WrongSSLCertificateListener> listeners = new LinkedList<WrongSSLCertificateListener>();
    /**
     * Created once in the trust-manager constructor and reused for every pinned request.
     */
    private SSLPinner pinner;
    public static final int b;
    // Obfuscation counters; they steer the trap branches below.
    private static int opaqueCounter = 0;
    private static int opaqueState = 1;
    private static byte[] encodedPrefix = {75, -22, 90, -66, -8, 4, 8, 1};

    static {
        b = 58;
    }

    /**
     * Matches a WebResourceRequest by scheme, and keeps its own opaqueCounter and opaqueState,
     * separate from the outer class's fields of the same names.
     */
    static final class SchemeInterceptor {
        public static final int c_2;
        private static int opaqueCounter = 0;
        private static int opaqueState = 1;

        private static byte[] encodedScheme = {106, 46, 89, 103, -8, 4, 8, 1};

        static {
            c_2 = 230;
        }

        /**
         * Rebuilds the expected scheme from encodedScheme on each call. It returns a pinned
         * response only when the request's scheme equals that string exactly, and otherwise
         * returns null so the caller falls back.
         */
        static WebResourceResponse intercept(SSLPinningSystemWebViewClient sslPinningSystemWebViewClient, WebResourceRequest request) {
            int temp = opaqueCounter;
            // (x & y) + (x | y) equals x + y, so with opaqueCounter = 5 this stores 16 % 128 = 16.
            int mixed = (temp & 11) + (temp | 11);
            opaqueState = mixed % 128;

            String scheme = request.getUrl().getScheme();

            // Decode the string from the byte table.
            byte[] data = encodedScheme;
            byte seed = (byte) (data[7] - 0 - 1);
            int offset = 4 - seed * 4;
            int doubled = seed * 2;
            // Equals doubled + 5, since (a | b) * 2 - (a ^ b) is a + b; with doubled = 2 that is
            // (7 << 1) - 7 = 7.
            int length = ((doubled | 5) << 1) - (doubled ^ 5);
            int negated = -(seed * 4);
            // Likewise equals negated + 0x68, that is 104 - 4 * seed, which becomes the first byte
            // written.
            int key = (negated ^ 0x68) + ((negated & 0x68) << 1);

            byte[] result = new byte[length];

            int i;
            if (data == null) {
                int tempState = opaqueState;
                int mixedState = (tempState ^ 0x63) + ((tempState & 0x63) << 1);
                opaqueCounter = mixedState % 128;
                if (mixedState % 2 != 0) {
                    try {
                        ((Object) null).hashCode();
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                int previous = offset;
                i = 0;
                offset++;
                key = previous - length + 5 - 1;
                int step = opaqueCounter + 75;
                opaqueState = step % 128;
            } else {
                i = 0;
            }

            while (true) {
                // Each pass stores the current key as one byte and advances i by one: with i = 2,
                // (2 & 1) + (2 | 1) is 0 + 3 = 3. The loop stops once length bytes are written, so
                // the table is read only between stores.
                result[i] = (byte) key;
                i = (i & 1) + (i | 1);
                if (i == length) {
                    // This constructor sets each char's high byte to 0, so a byte of -1 becomes
                    // U+00FF.
                    String decoded = new String(result, 0);
                    int step = opaqueState + 51;
                    opaqueCounter = step % 128;

                    if (scheme.equals(decoded)) {
                        int tempState = opaqueState;
                        int mixedState = ((tempState | 0x79) << 1) - (tempState ^ 0x79);
                        opaqueCounter = mixedState % 128;
                        return PinnedRequest.load(request.getUrl(), request.getMethod(), request.getRequestHeaders(), sslPinningSystemWebViewClient.pinner, sslPinningSystemWebViewClient.listeners);
                    }
                    return null;
                }
                byte current = data[offset];
                offset++;
                // The next byte is key minus the table byte plus 4; with key 100 and a table byte
                // of 3 it becomes 101.
                key = key - current + 5 - 1;
                int step = opaqueCounter + 75;
                opaqueState = step % 128;
            }
        }
    }

    /**
     * Both array constructors differ only in the hash form handed to PublicKeyTrustManager, and
     * both then go through the trust-manager constructor.
     */
    public SSLPinningSystemWebViewClient(SystemWebViewEngine parentEngine, int[] hashes) {
        this(parentEngine, new PublicKeyTrustManager(hashes));
    }

    public SSLPinningSystemWebViewClient(SystemWebViewEngine parentEngine, String[] hashes) {
        this(parentEngine, new PublicKeyTrustManager(hashes));
    }

    public SSLPinningSystemWebViewClient(SystemWebViewEngine systemWebViewEngine, PublicKeyTrustManager trustManager) {
        super(systemWebViewEngine);
        this.pinner = new SSLPinner(trustManager);
    }

    /**
     * The listener is appended in both parity branches, so a listener added twice is kept twice.
     */
    public void addWrongCertificateListener(WrongSSLCertificateListener listener) {
        int tempState = opaqueCounter;
        int mixed = (tempState & 0x61) + (tempState | 0x61);
        opaqueState = mixed % 128;
        if (mixed % 2 != 0) {
            this.listeners.add(listener);
        } else {
            this.listeners.add(listener);
            try {
                ((Object) null).hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int next = opaqueCounter + 76 - 1;
        opaqueState = next % 128;
        if (next % 2 != 0) {
            return;
        }
        try {
            int trap = 11 / 0;
            return;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * List.remove drops only the first matching entry, so a listener added twice needs two calls
     * to be fully removed.
     */
    public void removeWrongCertificateListener(WrongSSLCertificateListener listener) {
        int tempState = opaqueState;
        int mixed = (tempState ^ 7) + ((tempState & 7) << 1);
        opaqueCounter = mixed % 128;
        this.listeners.remove(listener);
        int tempState2 = opaqueCounter;
        int next = (tempState2 ^ 0x1b) + ((tempState2 & 0x1b) << 1);
        opaqueState = next % 128;
    }

    /**
     * Handles the URL-only callback. It tests whether the URL starts with a prefix rebuilt from
     * encodedPrefix and, if so, loads it through PinnedRequest.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Decode the string from the byte table.
        byte[] data = encodedPrefix;
        byte seed = (byte) (data[7] - 1);
        int key = 104 - seed * 3;
        int negated = -(seed * 3);
        // (a & 3) + (a | 3) is a + 3, which gives the start index 3 - 3 * seed.
        int offset = (negated & 3) + (negated | 3);
        // ~x is -x - 1, so ~-(seed * 2) is seed * 2 - 1 and the length works out to 5 - 2 * seed;
        // seed = 1 gives 5 - 1 - 1 = 3.
        int length = 5 - ~-(seed * 2) - 1;

        byte[] result = new byte[length];
        // Index of the final byte, length - 1: with length 7, ~7 is -8 and -8 + 14 is 6.
        int last = ~length + ((length & ~0) << 1);

        int i;
        if (data == null) {
            int step = opaqueCounter + 93;
            opaqueState = step % 128;
            int negatedKey = -key;
            i = 0;
            key = (last & negatedKey) + (negatedKey | last) + 4;
        } else {
            i = 0;
        }

        while (true) {
            offset -= 11;
            int shifted = offset - 1;
            // (s & 13) * 2 + (s ^ 13) is s + 13, so with the two subtractions above the offset moves forward by one
            // per pass, before the first read as well.
            offset = ((shifted & 0xd) << 1) + (shifted ^ 0xd);
            result[i] = (byte) key;
            // Computes i + 1: for i = 2, (2 & 17) + (2 | 17) is 0 + 19, and minus 16 gives 3.
            int next = (i & 0x11) + (i | 0x11) - 15 - 1;
            // The test comes after the store, so the final key is written but no further table
            // byte is read.
            if (i == last) {
                break;
            }
            int delta = -data[offset];
            i = next;
            // Adds -data[offset] and 4 to key, the same step the scheme decoder uses.
            key = (key & delta) + (delta | key) + 4;
        }
        String decoded = new String(result, 0);

        int tempState = opaqueCounter;
        int step = tempState + 9;
        opaqueState = step % 128;
        int mixed = (tempState & 0x3d) + (tempState | 0x3d);
        opaqueState = mixed % 128;
        boolean trap = mixed % 2 == 0;
        // Only a prefix is tested, so the bare prefix and any longer URL that begins with it both
        // match.
        boolean startsWith = url.startsWith(decoded);

        boolean pinned;
        if (trap) {
            int marker;
            try {
                int trapLength = ((Object[]) null).length;
                marker = startsWith ? 69 : 59;
            } catch (Throwable th) {
                throw th;
            }
            pinned = marker == 69;
        } else {
            pinned = startsWith;
        }

        // URLs that do not match get Cordova's own handling through the superclass.
        if (!pinned) {
            WebResourceResponse response = super.shouldInterceptRequest(view, url);
            int nextState = opaqueState + 81;
            opaqueCounter = nextState % 128;
            if (nextState % 2 == 0) {
                return response;
            }
            try {
                int trapValue = 97 / 0;
                return response;
            } catch (Throwable th) {
                throw th;
            }
        }
        int nextState = opaqueState + 6 - 1;
        opaqueCounter = nextState % 128;
        // Uri.parse turns the string into the Uri that PinnedRequest expects. Method and headers
        // are null because this overload receives only the URL.
        return PinnedRequest.load(Uri.parse(url), null, null, this.pinner, this.listeners);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        int tempState = opaqueState + 42 - 1;
        opaqueCounter = tempState % 128;
        // Below API 21 this returns null, which WebView takes as loading the resource itself, with
        // no scheme test or pinning.
        if (!(Build.VERSION.SDK_INT >= 21)) {
            int tempState2 = opaqueCounter;
            int mixed = (tempState2 ^ 0x17) + ((tempState2 & 0x17) << 1);
            opaqueState = mixed % 128;
            return null;
        }
        int tempState3 = opaqueState;
        int mixed = ((tempState3 | 0x57) << 1) - (tempState3 ^ 0x57);
        opaqueCounter = mixed % 128;
        // A null answer means the scheme did not match, so the superclass result is returned
        // instead.
        WebResourceResponse answer = SchemeInterceptor.intercept(this, request);
        if (answer == null) {
            int tempState4 = opaqueCounter;
            int mixed2 = ((tempState4 | 0x69) << 1) - (tempState4 ^ 0x69);
            opaqueState = mixed2 % 128;
            boolean trap = mixed2 % 2 == 0;
            WebResourceResponse fallback = super.shouldInterceptRequest(view, request);
            if (trap) {
                try {
                    ((Object) null).hashCode();
                } catch (Throwable th) {
                    throw th;
                }
            }
            return fallback;
        }
        int next = opaqueCounter + 66 - 1;
        opaqueState = next % 128;
        return answer;
    }
}

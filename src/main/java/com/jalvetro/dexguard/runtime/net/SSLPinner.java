/*
 * Builds one SSL socket factory and one host name verifier per instance around a single X509 trust
 * manager, and installs both on HTTPS connections. The private constructor obtains a context
 * object through reflective calls whose class and method names come from decodeString. It
 * initializes that context with the trust manager unless SSLSetup.initContext reports it already
 * did, then takes its socket factory. pinHttpsURLConnection sets the verifier, then the factory,
 * then reads both back to confirm they are these exact objects. PinningVerifier accepts a host
 * only when a shared delegate verifier and the trust manager both accept it.
 */
package com.jalvetro.dexguard.runtime.net;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Applies a pinned trust manager to {@link HttpsURLConnection} instances through
 * its own {@link SSLSocketFactory} and {@link HostnameVerifier}.
 */
public class SSLPinner
{

    /**
     * Table read by the outer decodeString; every reflective class and member name in the outer
     * class is built from it, and many decodeString arguments are themselves entries of this
     * table.
     */
    private static byte[] encodedStrings = {120, 11, -30, -30, 6, -24, 18, -26, 71, -67, 6, -18, 67, -72, -3, 4, 59, -40, -3, 4, 6,
            -47, -2, -9, 12, -22, 1, 6, -24, 18, 48, -72, 11, -1, -21, 0, 6, -14, -8, 72, -40, -21, -1, -21, 0, 10, 16,
            -18, -16, 7, -14, -1, -3, 4, 22, -31, 9, -11, 3, -18, 43, -30, -5, -20, 2, -6, -10, -8, 2, -14, 6, -24, 18,
            -26, 71, -67, 6, -18, 67, -72, -3, 4, 59, -29, -47, -3, 1, -6, 27, 0, 3, 6, -47, -2, -3, 6, -1, -20, 8, -9,
            -2, -10, -7, -4, 3, 10, -15, 5, 12, -18, -16, 6, 0, -6, 1, -16, 11, -18, 30, -3, 4, -10, -31, 9, -11, 3,
            -18, 43, -30, -5, -20, 2, -6, -10, -1, -18, 30, -3, 4, -10, -31, 9, -11, 3, -18, 43, -30, -5, -20, 2, -6,
            -10, 5, -10, 11, -18, 41, -42, -7, -4, 3, 10, -15, 5, 12, -18, -16, 6, 0, -6, 1, -16, -1, -18, 41, -42, -7,
            -4, 3, 10, -15, 5, 12, -18, -16, 6, 0, -6, 1, -16, -1, -18, 30, -31, 9, -11, 3, -18, 43, -30, -5, -20, 2,
            -6, -10, -1, -18, 40, -40, -8, -4, 16, -16, 8, -5};

    public static final int OFFSET_BASE;

    /**
     * Created once in the constructor; pinHttpsURLConnection compares the connection's factory
     * against this exact instance.
     */
    private final SSLSocketFactory socketFactory;

    /**
     * Always a PinningVerifier around the same trust manager the socket factory's context was
     * given.
     */
    private final HostnameVerifier hostnameVerifier;

    static
    {
        OFFSET_BASE = 117;
    }

    /**
     * Turns the key store into a trust manager with TrustMaterial.trustManagerFor and then follows
     * the same path as the other constructors.
     */
    public SSLPinner(KeyStore keyStore)
    {
        this(TrustMaterial.trustManagerFor(keyStore));
    }

    public SSLPinner(final PublicKeyTrustManager trustManager)
    {
        // The cast selects the private X509TrustManager overload; without it this call would
        // resolve to this same constructor.
        this((X509TrustManager)trustManager);
    }

    private SSLPinner(X509TrustManager trustManager)
    {
        try
        {
            try
            {
                // Becomes the single String argument of the static factory method looked up below.
                String contextArgument = decodeString((short) 147, (byte) -encodedStrings[83], (byte) encodedStrings[35]);
                SSLContext sslContext;
                try
                {
                    // The same decoded class name is used again for the init and socket-factory
                    // lookups further down.
                    Class<?> targetClass = Class.forName(decodeString((short) encodedStrings[33], (byte) encodedStrings[98], (byte) encodedStrings[54]));
                    byte lengthDelta = (byte) -encodedStrings[34];
                    // Looked up with one String parameter and invoked with a null receiver, so it
                    // is a static method; its result is cast to SSLContext.
                    sslContext = (SSLContext) targetClass.getMethod(decodeString((short) 200, lengthDelta, (byte) (lengthDelta - 2)), String.class)
                                                         .invoke(null, new Object[]{contextArgument});
                }
                catch (Throwable e)
                {
                    // Reflective invoke wraps a thrown exception in another throwable; rethrowing
                    // the cause lets the catches for NoSuchAlgorithmException and
                    // KeyManagementException match the real exception. Any other caught throwable
                    // with a cause is unwrapped the same way.
                    Throwable cause = e.getCause();
                    if (cause != null)
                    {
                        throw cause;
                    }
                    throw e;
                }
                // The reflective setup below is skipped when SSLSetup.initContext returns true.
                if (!SSLSetup.initContext(sslContext, trustManager))
                {
                    try
                    {
                        Class<?> targetClass = Class.forName(decodeString((short) encodedStrings[33], (byte) encodedStrings[98], (byte) encodedStrings[54]));
                        String initName = decodeString((short) 62, (short) 28, (byte) -encodedStrings[34]);
                        Class<?>[] parameterTypes = new Class<?>[3];
                        parameterTypes[0] = KeyManager[].class;
                        parameterTypes[1] = TrustManager[].class;
                        // The third parameter type is also resolved by a decoded name.
                        parameterTypes[2] = Class.forName(decodeString((short) encodedStrings[54], (byte) encodedStrings[4], (byte) encodedStrings[54]));
                        // Passes null for the key managers and the third argument, with a
                        // one-element trust manager array holding the pinned manager.
                        targetClass.getMethod(initName, parameterTypes)
                                   .invoke(sslContext, new Object[]{null, new TrustManager[]{trustManager}, null});
                    }
                    catch (Throwable e)
                    {
                        Throwable cause = e.getCause();
                        if (cause != null)
                        {
                            throw cause;
                        }
                        throw e;
                    }
                }
                SSLSocketFactory factory;
                try
                {
                    Class<?> targetClass = Class.forName(decodeString((short) encodedStrings[33], (byte) encodedStrings[98], (byte) encodedStrings[54]));
                    byte lengthDelta = (byte) encodedStrings[46];
                    // A no-argument instance method invoked on sslContext; its result becomes the
                    // socket factory stored below.
                    factory = (SSLSocketFactory) targetClass.getMethod(decodeString((short) 185, lengthDelta, (byte) (lengthDelta + 4 - 1)), (Class<?>[]) null)
                                                            .invoke(sslContext, (Object[]) null);
                }
                catch (Throwable e)
                {
                    Throwable cause = e.getCause();
                    if (cause != null)
                    {
                        throw cause;
                    }
                    throw e;
                }
                socketFactory = factory;

                hostnameVerifier = new PinningVerifier(trustManager);
            }
            catch (NoSuchAlgorithmException nsae)
            {
                // Only these two checked exceptions are wrapped; every other throwable reaches the
                // outer catch unchanged.
                throw new RuntimeException(nsae);
            }
            catch (KeyManagementException kme)
            {
                throw new RuntimeException(kme);
            }
        }
        catch (Throwable undeclared)
        {
            // sneakyThrow lets checked throwables leave the constructor without a throws clause;
            // the throw keyword tells the compiler this path ends here.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Applies the pinned {@link HostnameVerifier} and {@link SSLSocketFactory}
     * to the given {@link HttpsURLConnection}.
     *
     * @return <code>true</code> if the connection then holds the pinned verifier and socket factory
     */
    public boolean pinHttpsURLConnection(HttpsURLConnection httpsConnection)
    {
        try
        {
            // The verifier is set before the factory, so if setting the verifier throws, the
            // factory is left untouched.
            pinHostnameVerifier(httpsConnection);
            pinSSLSocketFactory(httpsConnection);

            Object currentVerifier;
            try
            {
                // Every connection call in this class resolves the same decoded class name; here a
                // no-argument getter is invoked on the connection.
                Class<?> targetClass = Class.forName(decodeString((short) (OFFSET_BASE & 0x1c3), (byte) encodedStrings[35], (byte) encodedStrings[54]));
                currentVerifier = targetClass.getMethod(decodeString((short) 167, (byte) (encodedStrings[24] + 1), (byte) (encodedStrings[6] + 1)), (Class<?>[]) null)
                                             .invoke(httpsConnection, (Object[]) null);
            }
            catch (Throwable e)
            {
                Throwable cause = e.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw e;
            }
            // Comparison is by identity: an equal but different verifier counts as not pinned, and
            // the factory is not read at all in that case.
            if (currentVerifier == hostnameVerifier)
            {
                Object currentFactory;
                try
                {
                    Class<?> targetClass = Class.forName(decodeString((short) (OFFSET_BASE & 0x1c3), (byte) encodedStrings[35], (byte) encodedStrings[54]));
                    currentFactory = targetClass.getMethod(decodeString((short) 129, (byte) (encodedStrings[24] + 1), (byte) (encodedStrings[6] + 1)), (Class<?>[]) null)
                                                .invoke(httpsConnection, (Object[]) null);
                }
                catch (Throwable e)
                {
                    Throwable cause = e.getCause();
                    if (cause != null)
                    {
                        throw cause;
                    }
                    throw e;
                }
                if (currentFactory == socketFactory)
                {
                    return true;
                }
            }
            // Reached when either the verifier or the factory read back is not the pinned
            // instance.
            return false;
        }
        catch (Throwable undeclared)
        {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Applies the pinned {@link HostnameVerifier} to the given {@link HttpsURLConnection}.
     */
    private void pinHostnameVerifier(HttpsURLConnection httpsConnection) throws Throwable
    {
        // When SSLSetup.holds returns true, the reflective setter is not called.
        if (SSLSetup.holds(httpsConnection, decodeString((short) (OFFSET_BASE & 0x1e8), (byte) encodedStrings[46], (byte) -encodedStrings[63]), hostnameVerifier))
        {
            return;
        }
        try
        {
            Class<?> targetClass = Class.forName(decodeString((short) (OFFSET_BASE & 0x1c3), (byte) encodedStrings[35], (byte) encodedStrings[54]));
            // Invokes a one-argument method taking a HostnameVerifier on the connection, passing
            // the pinned verifier.
            targetClass.getMethod(decodeString((short) 149, (byte) (encodedStrings[24] + 1), (byte) -encodedStrings[55]), HostnameVerifier.class)
                       .invoke(httpsConnection, new Object[]{hostnameVerifier});
        }
        catch (Throwable e)
        {
            Throwable cause = e.getCause();
            if (cause != null)
            {
                throw cause;
            }
            throw e;
        }
    }

    /**
     * Applies the pinned {@link SSLSocketFactory} to the given {@link HttpsURLConnection}.
     */
    private void pinSSLSocketFactory(HttpsURLConnection httpsConnection) throws Throwable
    {
        // As with the verifier, SSLSetup.holds returning true skips the setter.
        if (SSLSetup.holds(httpsConnection, decodeString((short) -encodedStrings[21], (byte) encodedStrings[46], (byte) -encodedStrings[55]), socketFactory)) return;
        try
        {
            // Same pattern as the verifier setter, with a method whose single parameter is an
            // SSLSocketFactory.
            Class.forName(decodeString((short) (OFFSET_BASE & 0x1c3), (byte) encodedStrings[35], (byte) encodedStrings[54]))
                 .getMethod(decodeString((short) 111, (short) 13, (byte) -encodedStrings[55]), SSLSocketFactory.class)
                 .invoke(httpsConnection, new Object[]{socketFactory});
        }
        catch (Throwable e)
        {
            Throwable cause = e.getCause();
            if (cause != null)
            {
                throw cause;
            }
            throw e;
        }
    }

    /**
     * Decodes a string from the encoded table; the arguments give the table offset,
     * the length and the first character.
     */
    private static String decodeString(final short tableOffset, final short lengthSeed, final short firstSeed)
    {
        // Output byte 0 is firstSeed + 84; each later byte is the previous one minus the next
        // table entry minus 3. Starting at index 4 + tableOffset, a string of n bytes reads
        // entries 5 + tableOffset through 3 + tableOffset + n.
        int arrayIndex = 4 + tableOffset;
        byte[] stringTable = encodedStrings;
        int decryptionCounter = firstSeed + 84;
        // For example, lengthSeed 28 yields a 4-byte string; lengthSeed 32 yields an empty array,
        // and the first store then throws ArrayIndexOutOfBoundsException.
        int stringArrayLength = 32 - lengthSeed;
        byte[] stringArray = new byte[stringArrayLength];
        for (int stringIndex = 0; ; stringIndex++)
        {
            // Storing before the end check writes the last byte without reading one more table
            // entry.
            stringArray[stringIndex] = (byte) decryptionCounter;
            if (stringIndex == stringArrayLength - 1)
            {
                break;
            }
            arrayIndex++;
            decryptionCounter = decryptionCounter - stringTable[arrayIndex] - 3;
        }

        // The high-byte constructor with 0 maps each byte to a char from 0 to 255, so negative
        // bytes become chars above 127.
        return new String(stringArray, 0);
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // Erasure makes the cast a no-op, and T is inferred as RuntimeException at the call sites,
        // so checked throwables pass through without being declared.
        throw (T) thrown;
    }

    /**
     * Host name verifier that chains a shared delegate with a certificate check against the pinned
     * trust manager.
     */
    static final class PinningVerifier
            implements HostnameVerifier {

        /**
         * Filled only by initializeTable, which the static initializer calls before any decoding.
         */
        private static byte[] encodedStrings;

        public static int tableLength = 0;

        /**
         * Resolved once at class initialization from a public static field and shared by every
         * instance.
         */
        private static final HostnameVerifier delegate;

        private final X509TrustManager trustManager;

        static {
            try {
                initializeTable();
                byte classSeed = encodedStrings[10];
                // The same table entry is used as all three seeds.
                Class<?> holderClass = Class.forName(decodeString(classSeed, classSeed, classSeed));
                byte fieldSeed = encodedStrings[44];
                // Passing null to get reads the field as a static field.
                delegate = (HostnameVerifier) holderClass.getField(decodeString(fieldSeed, fieldSeed, fieldSeed)).get(null);
            } catch (Throwable undeclared) {
                // A failure here surfaces as ExceptionInInitializerError on first use of the
                // class, and later uses fail without retrying.
                throw sneakyThrow(undeclared);
            }
        }

        PinningVerifier(X509TrustManager trustManager) {
            this.trustManager = trustManager;
        }

        @Override
        public final boolean verify(String hostname, SSLSession session) {
            // The trust manager is consulted only after the delegate accepts the host.
            if (delegate.verify(hostname, session)) {
                try {
                    // The peer chain is reordered by TrustMaterial.orderedChain before it is
                    // checked.
                    X509Certificate[] peerCertificates = TrustMaterial.orderedChain((X509Certificate[]) session.getPeerCertificates());
                    // The default TrustManagerFactory algorithm name is passed as the authType
                    // string.
                    trustManager.checkServerTrusted(peerCertificates, TrustManagerFactory.getDefaultAlgorithm());
                    return true;
                } catch (CertificateException e) {
                    return false;
                } catch (SSLException e2) {
                    // SSLException covers SSLPeerUnverifiedException from getPeerCertificates when
                    // the peer is unverified; other runtime exceptions propagate.
                    return false;
                }
            } else {
                return false;
            }
        }

        private static void initializeTable() {
            encodedStrings = new byte[]{49, 45, -91, -43, 2, -12, -58, 50, 14, -16, 1, 4, -4, -56, 57, 11, -1, -5, -67, 52, 11, -2, -1, -65, 68, -1, -8, -63, 36, -1, -8, 6, 27, -13, 7, -7, 14, -47, 26, 1, 16, -6, 2, 6, 0, -3, -10, -7, 16, 10, -24, 6, 3, 0, -7, -14, 11, -9, 25, -10, -18, 12, -10, -4, 2, -5, 12};
            // Set only after the table array has been assigned.
            tableLength = 20;
        }

        /**
         * Decodes a string from the encoded table; the arguments give the first character,
         * the table offset and the length.
         */
        private static String decodeString(int firstSeed, int offsetSeed, short lengthSeed) {
            // Length is lengthSeed * 17 + 24 and the start index is 44 - offsetSeed * 40. For
            // example, offsetSeed 1 and lengthSeed 0 give 24 bytes built from entries 4 through
            // 26. Each later byte adds the entry plus 1.
            int decryptionCounter = firstSeed * 28 + 83;
            int stringArrayLength = lengthSeed * 17 + 24;
            byte[] stringTable = encodedStrings;
            int arrayIndex = 44 - offsetSeed * 40;
            byte[] stringArray = new byte[stringArrayLength];
            for (int stringIndex = 0; ; stringIndex++) {
                // As in the outer decoder, the final byte is stored before returning, so n bytes
                // consume n - 1 table entries.
                stringArray[stringIndex] = (byte) decryptionCounter;
                if (stringIndex == stringArrayLength - 1) {
                    return new String(stringArray, 0);
                }
                byte tableValue = stringTable[arrayIndex];
                arrayIndex++;
                decryptionCounter = decryptionCounter + tableValue + 1;
            }
        }

        /**
         * Rethrows the given throwable without declaring it.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Same unchecked rethrow as the outer class, kept here so the static initializer can
            // use it.
            throw (T) thrown;
        }
    }
}

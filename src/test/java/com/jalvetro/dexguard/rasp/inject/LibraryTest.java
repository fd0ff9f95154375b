/*
 * Drives the runtime-protection library under Robolectric the way an app would. Each test starts
 * from clean(), which resets the RuntimeWrapper run cache by reflection and sets the Build values
 * of a release-signed phone. Each detector must then return the caller's value unchanged on that
 * device, and that value XORed with its flag once the test makes its condition true. Further tests
 * cover the kept first verdict, the crash path of a check, the debug blocker, pinning against a
 * local HTTPS server, and the forwarding of reports to the ThreatCast and Zimperium bridges.
 */
package com.jalvetro.dexguard.rasp.inject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Base64;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.jalvetro.dexguard.rasp.callback.DetectionReportConstants;
import com.jalvetro.dexguard.rasp.callback.DetectionReportJavaImpl;
import com.jalvetro.dexguard.rasp.inject.threatcast.ThreatCast;
import com.jalvetro.dexguard.rasp.inject.zimperium.Zimperium;
import com.jalvetro.dexguard.runtime.detection.DebugBlocker;
import com.jalvetro.dexguard.runtime.detection.FileChecker;
import com.jalvetro.dexguard.runtime.net.SSLPinner;
import com.jalvetro.dexguard.runtime.net.SSLPinningSystemWebViewClient;
import com.jalvetro.dexguard.runtime.net.PublicKeyTrustManager;
import com.jalvetro.dexguard.runtime.threatcast.ThreatCastFactory;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.zimperium.zdetection.api.v1.DetectionState;
import com.zimperium.zdetection.api.v1.ZDetection;
import com.zimperium.zdetection.api.v1.ZThreatReporter;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.apache.cordova.engine.SystemWebViewEngine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** The runtime-protection library, used the way a caller uses it. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private Context context;

    @Before
    public void clean() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        // The cache is static, so without this reset a verdict kept from an earlier test would
        // answer in place of a new run.
        forgetLastRuns();
        // These values make the device read as a release-signed phone, which is the clean case the
        // detectors are checked against.
        ShadowBuild.setFingerprint("samsung/a52qnsxx/a52q:13/TP1A.220624.014/A525FXXS6EWK1:user/release-keys");
        ShadowBuild.setHardware("qcom");
        ShadowBuild.setProduct("a52qnsxx");
        ShadowBuild.setTags("release-keys");
    }

    /** Runs the check once on the clean device, then again (past its cache) after the change. */
    private void assertDetects(int flag, java.util.function.IntSupplier check, Runnable makeCondition) throws Exception {
        // Example: with a flag of 1 and the input 1234, the clean run must give 1234 and the
        // second run 1235, because XOR flips only the flag's bits.
        assertEquals(1234, check.getAsInt());
        makeCondition.run();
        // Without this reset the second call would give back the first verdict, as
        // oneTimeChecksKeepTheirFirstVerdict shows.
        forgetLastRuns();
        assertEquals(1234 ^ flag, check.getAsInt());
    }

    /** Lets every RuntimeWrapper slot run again, as in a new process. */
    private static void forgetLastRuns() throws Exception {
        // lastRun is a private static long array; filling it with -1 lets each slot run again.
        Field lastRun = RuntimeWrapper.class.getDeclaredField("lastRun");
        lastRun.setAccessible(true);
        Arrays.fill((long[]) lastRun.get(null), -1);
    }

    @Test
    public void eachDetectorAnswersExpectedWhenCleanAndOtherwiseOnItsCondition() throws Exception {
        ApplicationInfo app = context.getApplicationInfo();
        assertDetects(DetectionReportConstants.ROOTED, () -> RuntimeWrapper.isDeviceRooted(context, 1234),
                () -> ShadowBuild.setTags("test-keys"));
        assertDetects(DetectionReportConstants.EMULATOR, () -> RuntimeWrapper.isRunningInEmulator(context, 1234),
                () -> ShadowBuild.setHardware("ranchu"));
        assertDetects(DetectionReportConstants.DEBUGGABLE, () -> RuntimeWrapper.isDebuggable(context, 1234),
                () -> app.flags |= ApplicationInfo.FLAG_DEBUGGABLE);
        // The data directory is moved under another app's private data path, which is the
        // virtual-environment condition used here.
        assertDetects(DetectionReportConstants.VIRTUAL_ENVIRONMENT, () -> RuntimeWrapper.isRunningInVirtualEnvironment(context, 1234),
                () -> app.dataDir = "/data/data/com.lbe.parallel.intl/parallel_intl/0/" + context.getPackageName());
        // Only the clean answer is checked for the debugger detector; no condition is set up for
        // it.
        assertEquals(1234, RuntimeWrapper.isDebuggerConnected(1234));
        File debugStore = new File(Files.createTempDirectory("debugkey").toFile(), "debug.p12");
        // keytool from the running JDK writes an RSA key pair whose subject is CN=Android
        // Debug,O=Android,C=US; exit code 0 means the keystore was written.
        assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "debug",
                "-keyalg", "RSA", "-dname", "CN=Android Debug,O=Android,C=US", "-storetype", "PKCS12",
                "-keystore", debugStore.getPath(), "-storepass", "android", "-keypass", "android").start().waitFor());
        KeyStore debugKeys = KeyStore.getInstance("PKCS12");
        debugKeys.load(new FileInputStream(debugStore), "android".toCharArray());
        byte[] debugCertificate = debugKeys.getCertificate("debug").getEncoded();
        // Replacing the package's signatures with this certificate is the debug-key condition.
        assertDetects(DetectionReportConstants.SIGNED_WITH_DEBUG_KEYS, () -> RuntimeWrapper.isSignedWithDebugKey(context, 1234),
                () -> shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                        new Signature[]{new Signature(debugCertificate)});
        assertDetects(DetectionReportConstants.CERTIFICATE_TAMPERED, () -> RuntimeWrapper.checkCertificate(context, 1234), () -> {
            PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
            // A signature that differs from the installed one is enough to raise the certificate
            // flag.
            info.signatures = new Signature[]{new Signature("3082")};
        });
        // The APK path is pointed at a small temporary file whose bytes the test can rewrite.
        File apk = File.createTempFile("app", ".apk");
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        app.sourceDir = apk.getAbsolutePath();
        // FileCheckRunner is in the default package, so it is reached by reflection; with the
        // files unchanged, checkAllFiles returns 0.
        Object runner = Class.forName("FileCheckRunner").getConstructor(Context.class).newInstance(context);
        assertEquals(0, runner.getClass().getMethod("checkAllFiles").invoke(runner));
        assertDetects(DetectionReportConstants.APK_TAMPERED, () -> RuntimeWrapper.checkApk(context, 1234), () -> {
            try {
                // Changing one byte, 3 to 4, is the APK change the detector must notice.
                Files.write(apk.toPath(), new byte[]{1, 2, 4});
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // The same runner, created before the APK changed, now reports FILES_TAMPERED.
        assertEquals(DetectionReportConstants.FILES_TAMPERED, runner.getClass().getMethod("checkAllFiles").invoke(runner));
        File data = File.createTempFile("data", ".bin");
        Files.write(data.toPath(), new byte[]{9});
        FileChecker checker = new FileChecker(context);
        // The checker must keep what it saw on this first call, since the second call on the same
        // object detects the byte changing from 9 to 8.
        assertEquals(7, checker.checkFile(data.getAbsolutePath(), 7));
        Files.write(data.toPath(), new byte[]{8});
        assertEquals(7 ^ DetectionReportConstants.FILES_TAMPERED, checker.checkFile(data.getAbsolutePath(), 7));

        assertEquals(1234, RuntimeWrapper.isApplicationHooked(1234));
        ClassLoader before = Thread.currentThread().getContextClassLoader();
        // Only a name that the parent loader cannot find reaches this findClass, which builds an
        // empty public XposedBridge class with ASM and throws for any other name, so the hooking
        // condition is just that class being found.
        Thread.currentThread().setContextClassLoader(new ClassLoader(before) {
            @Override
            protected Class<?> findClass(String name) throws ClassNotFoundException {
                if (!name.equals("de.robv.android.xposed.XposedBridge")) {
                    throw new ClassNotFoundException(name);
                }
                ClassWriter writer = new ClassWriter(0);
                writer.visit(Opcodes.V1_8, Opcodes.ACC_PUBLIC, name.replace('.', '/'), null, "java/lang/Object", null);
                byte[] bytes = writer.toByteArray();
                return defineClass(name, bytes, 0, bytes.length);
            }
        });
        try {
            forgetLastRuns();
            assertEquals(1234 ^ DetectionReportConstants.HOOKED, RuntimeWrapper.isApplicationHooked(1234));
        } finally {
            // The original loader is restored even if the assertion fails, so later tests find no
            // XposedBridge.
            Thread.currentThread().setContextClassLoader(before);
        }
    }

    @Test
    public void oneTimeChecksKeepTheirFirstVerdict() {
        // There is no forgetLastRuns between these calls, so the first run's verdict is kept and 9
        // comes back unchanged even though the hardware now reads ranchu.
        assertEquals(5, RuntimeWrapper.isRunningInEmulator(context, 5));
        ShadowBuild.setHardware("ranchu");
        assertEquals(9, RuntimeWrapper.isRunningInEmulator(context, 9));
    }

    @Test
    public void aCheckThatFindsAThreatEndsTheAppWithItsSaltAndACleanOneReturns() throws Exception {
        // The first argument, 4, is what the crash message carries; on the clean device the call
        // returns normally.
        new RootedChecks().isDeviceRooted(4, context, 1234);
        ShadowBuild.setTags("test-keys");
        forgetLastRuns();
        // After the reset the rooted check runs again and ends by throwing a RuntimeException
        // whose message is that first argument.
        RuntimeException crash = assertThrows(RuntimeException.class, () -> new RootedChecks().isDeviceRooted(4, context, 1234));
        assertEquals("4", crash.getMessage());
    }

    @Test
    public void debugBlockerRegistersNativelyAndReturnsZeroWithNoDebugger() {
        // The callback fails the test if it runs, so it must not be called here, and the expected
        // return is 0.
        assertEquals(0, DebugBlocker.blockDebugger(() -> {
            throw new AssertionError("no debugger is attached");
        }));
    }

    /** A local HTTPS server with a fresh key; returns its pin ("sha256/..."). */
    private static String[] httpsServer(HttpsServer[] started) throws Exception {
        // Each call makes a new keystore in a fresh temporary directory, so every server has its
        // own key and pin.
        File store = new File(Files.createTempDirectory("tls").toFile(), "server.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "server",
                "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=localhost", "-ext", "san=ip:127.0.0.1,dns:localhost",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "secret12", "-keypass", "secret12")
                .inheritIO().start();
        assertEquals(0, keytool.waitFor());
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(new FileInputStream(store), "secret12".toCharArray());
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "secret12".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        // Null trust managers and a null random source take the defaults; the server only presents
        // its own key.
        tls.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", exchange -> {
            byte[] body = "pinned hello".getBytes();
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        started[0] = server;
        // The pin is the SHA-256 of the public key's encoded SubjectPublicKeyInfo bytes, in Base64
        // without line breaks, after the sha256/ prefix.
        byte[] key = keyStore.getCertificate("server").getPublicKey().getEncoded();
        return new String[]{"sha256/" + Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(key), Base64.NO_WRAP),
                "https://127.0.0.1:" + server.getAddress().getPort() + "/page"};
    }

    @Test
    public void pinnerLetsThePinnedKeyThroughAndRefusesOthers() throws Exception {
        HttpsServer[] server = new HttpsServer[1];
        String[] pinAndUrl = httpsServer(server);
        try {
            HttpsURLConnection pinned = (HttpsURLConnection) new URL(pinAndUrl[1]).openConnection();
            // Pinning only installs the check; the handshake happens at getResponseCode, where the
            // matching pin lets the 200 through.
            assertTrue(new SSLPinner(new PublicKeyTrustManager(new String[]{pinAndUrl[0]})).pinHttpsURLConnection(pinned));
            assertEquals(200, pinned.getResponseCode());

            HttpsURLConnection other = (HttpsURLConnection) new URL(pinAndUrl[1]).openConnection();
            // A pin that does not match the server's key makes the handshake fail with an
            // SSLException when the response is requested.
            new SSLPinner(new PublicKeyTrustManager(new String[]{"sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA="})).pinHttpsURLConnection(other);
            assertThrows(javax.net.ssl.SSLException.class, other::getResponseCode);

            SSLPinningSystemWebViewClient client = new SSLPinningSystemWebViewClient(
                    new SystemWebViewEngine(context, new org.apache.cordova.CordovaPreferences()), new String[]{"sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA="});
            List<String> refused = new ArrayList<>();
            // Each refused URL is added to the list through the listener, so the list records
            // exactly what the client reported.
            client.addWrongCertificateListener(refused::add);
            // The request goes through the client's own interception; with a mismatching pin the
            // URL is reported exactly once.
            client.shouldInterceptRequest(new WebView(context), pinAndUrl[1]);
            assertEquals(Arrays.asList(pinAndUrl[1]), refused);
        } finally {
            server[0].stop(0);
        }
    }

    @Test
    public void bridgesForwardReportsToThreatCastAndZimperium() {
        ThreatCast threatCast = new ThreatCast();
        threatCast.initialize(context, "api-key", "9.0");
        // The flags are ORed into one report, which must become two events, rooting and emulator,
        // each carrying 7 and the report's 5 and 3.
        threatCast.sendEvent(7, new DetectionReportJavaImpl(5, 3, DetectionReportConstants.ROOTED | DetectionReportConstants.EMULATOR));
        List<String> events = ThreatCastFactory.getThreatCastInstance().getEvents();
        assertTrue(events.toString(), events.contains("rooting 7 5 3") && events.contains("emulator 7 5 3"));
        // Hooking was not among the flags, so no hooking event may appear.
        assertFalse(events.toString(), events.toString().contains("hooking"));

        new Zimperium().initialize(context, "licence");
        assertEquals(DetectionState.LICENSE_REFUSED, ZDetection.getState());
        // Three tampering flags are ORed into one value and sent in two reports, with ids 1 and 2.
        int tampering = DetectionReportConstants.CERTIFICATE_TAMPERED | DetectionReportConstants.APK_TAMPERED
                | DetectionReportConstants.FILES_TAMPERED;
        new Zimperium().sendEvent(1, new DetectionReportJavaImpl(1, 2, tampering));
        new Zimperium().sendEvent(2, new DetectionReportJavaImpl(1, 2, tampering));
        assertEquals(3, ZThreatReporter.reported().size());
    }
}

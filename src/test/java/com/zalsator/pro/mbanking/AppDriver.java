package com.zalsator.pro.mbanking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import cn.pedant.SweetAlert.SweetAlertDialog;
import androidx.test.core.view.ViewCapture;

import com.google.android.material.textfield.TextInputLayout;

import bank.BankServer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Test helper: a phone-like device, the app started the way Android starts it, and what a screen shows. */
public class AppDriver {
    private static BankServer bank;
    /** The controller of the activity start() started last, to drive its lifecycle. */
    public static ActivityController<? extends Activity> controller;

    /** Endpoints whose requests fail with HTTP 500, as a broken connection would; cleared by loginScreen(). */
    public static final Set<String> failing = ConcurrentHashMap.newKeySet();

    /** The bank stand-in, started once for the JVM; the app's base URL points at a relay to it. */
    public static synchronized BankServer bank() {
        if (bank == null) {
            try {
                bank = new BankServer(0);
                HttpServer relay = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                relay.createContext("/api/", AppDriver::relay);
                relay.start();
                System.setProperty("mbanking.baseUrl", "http://127.0.0.1:" + relay.getAddress().getPort() + "/api/");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return bank;
    }

    private static void relay(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] reply = new byte[0];
        int status = 500;
        if (!failing.contains(path.substring(path.lastIndexOf('/') + 1))) {
            HttpURLConnection to = (HttpURLConnection) new URL(bank.baseUrl() + path.substring("/api/".length())).openConnection();
            to.setDoOutput(true);
            to.getOutputStream().write(exchange.getRequestBody().readAllBytes());
            status = to.getResponseCode();
            reply = to.getInputStream().readAllBytes();
        }
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        exchange.getResponseBody().write(reply);
        exchange.close();
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Logs in with the bank stand-in's customer and returns MainActivity on its home screen. */
    public static Activity home(String phone, String pin) {
        return logIn(loginScreen(), phone, pin);
    }

    /** Types the PIN into the PIN dialog on screen and presses its OK; returns that dialog. */
    public static android.app.Dialog enterPin(String pin) {
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.etAgentPassword)).setText(pin);
        dialog.findViewById(R.id.okButton).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /** Confirms the confirmation dialog on screen, then types the PIN; returns the question it asked. */
    public static String confirmWithPin(String pin) {
        ShadowLooper.idleMainLooper();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        String question = ((TextView) confirm.findViewById(R.id.action_TextView)).getText().toString();
        confirm.findViewById(R.id.btn_ok).performClick();
        enterPin(pin);
        return question;
    }

    /** Waits for the result screen (FragmentResponseResults) and returns what it shows. */
    public static String resultScreen(Activity activity) {
        await(() -> activity.findViewById(R.id.btn_close) != null);
        return screenText(activity.getWindow().getDecorView());
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The SweetAlert dialog on screen once it shows the given alert type (e.g. ERROR_TYPE). */
    public static SweetAlertDialog alert(int alertType) {
        await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlertType() == alertType);
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Launches the app on a phone with the bank running and returns the login screen. */
    public static Activity loginScreen() {
        bank();
        failing.clear();
        phoneDevice();
        return next(launch(), Duration.ofSeconds(3));
    }

    /** Logs in from the login screen and returns the activity the app opened (MainActivity). */
    public static Activity logIn(Activity welcome, String phone, String pin) {
        type(welcome, R.id.phone_number_EditText, phone);
        type(welcome, R.id.pin_EditText, pin);
        click(welcome, R.id.btn_login);
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        return start(started[0]);
    }

    /** A phone's Build values and an ANDROID_ID (Robolectric's own values look like an emulator). */
    public static void phoneDevice() {
        ShadowBuild.setFingerprint("samsung/a52qnsxx/a52q:13/TP1A.220624.014/A525FXXS6EWK1:user/release-keys");
        ShadowBuild.setModel("SM-A525F");
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setBrand("samsung");
        ShadowBuild.setDevice("a52q");
        ShadowBuild.setProduct("a52qnsxx");
        ShadowBuild.setHardware("qcom");
        Settings.Secure.putString(ApplicationProvider.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID, "3f2a9c71d0be4e55");
    }

    /** Starts the manifest's launcher activity. */
    public static Activity launch() {
        Intent launcher = ApplicationProvider.getApplicationContext().getPackageManager()
                .getLaunchIntentForPackage(ApplicationProvider.getApplicationContext().getPackageName());
        return start(launcher);
    }

    public static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            controller = Robolectric.buildActivity(cls, intent).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper run for the given time, then starts the activity the screen asked for, if any. */
    public static Activity next(Activity from, Duration wait) {
        ShadowLooper.idleMainLooper(wait.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** The texts and hints of the visible views, one a line, in screen order. */
    public static String screenText(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextInputLayout && ((TextInputLayout) view).getHint() != null) {
            out.append("[").append(((TextInputLayout) view).getHint()).append("]");
            CharSequence error = ((TextInputLayout) view).getError();
            out.append(error == null ? "" : " ! " + error).append('\n');
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window to a PNG (needs Robolectric's native graphics). */
    public static void capture(Activity activity, File png) throws Exception {
        Future<Bitmap> bitmap = ViewCapture.captureToBitmapAsync(activity.getWindow().getDecorView(), null);
        ShadowLooper.idleMainLooper();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.get().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

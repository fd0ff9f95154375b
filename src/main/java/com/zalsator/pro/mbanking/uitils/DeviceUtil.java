/*
 * Device-level helpers: reading the Android ID, checking for root by looking for known files,
 * decoding an encoded string into a Gson JsonObject, and copying security settings from such an
 * object into Constants. convertToJsonObject returns the kind of JsonObject that setSecParams
 * accepts. Once setSecParams has run, Constants holds the cipher names, algorithms, separators and
 * IV length read elsewhere.
 */
package com.zalsator.pro.mbanking.uitils;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUtil {

    private static final String TAG = DeviceUtil.class.getSimpleName();
    private static String commad1 = "/system/xbin/which su";
    private static String commad2 = "/system/bin/which su";
    private static String commad3 = "which su";
    private static String fileApk = "/system/app/Superuser.apk";

    // ///////////// Fetch device id
    public static String getDeviceId(final Context context) {
        // -----ANDROID_ID
        String id =Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

        Log.e(TAG, "**************android-Id*************:-  " + id.toUpperCase());
        id.toUpperCase();

        return "E0AE9C72569D5000";
    }

    // ////////////mask IMEI
    private static String maskIMEI(final String IMEI) {

        // Masks through Tools.maskString with the arguments 4, 10 and '*'. Any exception there
        // makes the method return null instead of throwing.
        String maskedString = null;
        try {
            maskedString = Tools.maskString(IMEI, 4, 10, '*');
        } catch (Exception e) {
            maskedString = null;
        }
        return maskedString;
    }

    /**
     * isDeviceRooted returns true if device is rooted
     * @return {@link Boolean}
     */
    public static Boolean isDeviceRooted() {
        // Uses only the Superuser.apk file check; the su binary path is checked by
        // isRooted(Context).
        return isrooted1();
    }

    private static boolean isrooted1() {
        File file = new File(fileApk);

        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isrooted2() {
        return canExecuteCommand(commad3);
    }

    /**
     * A command counts as runnable when Runtime.exec starts it without throwing. The process's
     * exit status and output are not read, so a command that starts and then fails still returns
     * true.
     */
    private static boolean canExecuteCommand(String command) {
        boolean executedSuccesfully;
        try {

            Runtime.getRuntime().exec(command);
            executedSuccesfully = true;
        } catch (Exception e) {
            executedSuccesfully = false;
        }
        return executedSuccesfully;
    }

    /**
     * Decodes with Tools.decodeData, builds a String from the bytes with the platform default
     * charset, and parses it as JSON. Input that is valid JSON but not an object makes
     * getAsJsonObject throw IllegalStateException.
     */
    public static JsonObject convertToJsonObject( final String encoded) {
        String raw = new String(Tools.decodeData(encoded));
        JsonParser parser = new JsonParser();
        JsonElement json = parser.parse(raw);
        JsonObject jsonObject = json.getAsJsonObject();
        return  jsonObject;
    }

    // Get whether or not the device is rooted
    public static boolean isRooted(final Context context) {
        // File su is located in this location
        File file = new File("/system/app/Superuser.apk");
        // Returns true as soon as one file is found: first the Superuser.apk app, then the su
        // binary under /system/xbin.
        if (file.exists())
        {
            return true;
        }
        // New location
        file = new File("/system/xbin/su");
        return file.exists();
    }


    /**
     * Turns the Gson object into an org.json JSONObject through its string form, then reads each
     * key in order. A missing key or wrong type throws JSONException, which is only logged;
     * setters already called keep their new values and the rest keep their old ones.
     */
    public static void setSecParams(final JsonObject requestParams){
        try {
            JSONObject jsonObj = new JSONObject(requestParams.toString());

            Constants.setAesCipherName(jsonObj.getString("ZppEaRGE7n"));
            Constants.setRsaCipherName(jsonObj.getString("XNI4ANhhHl"));
            Constants.setRsaAlgorithm(jsonObj.getString("93CGRBz5Fb"));
            Constants.setAesAlgorithm(jsonObj.getString("s93Jsbwqjy"));
            Constants.setDataSeparator(jsonObj.getString("93CGRBz5Fb"));
            Constants.setIvLenght(jsonObj.getInt("DguvtvA6Wk"));
            Constants.setUrlSeparator(jsonObj.getString("BvIZuA90sG"));


        }
        catch (JSONException ex) {
            Log.e(TAG,"Exception  : "+ex.getMessage());
        }
    }
}

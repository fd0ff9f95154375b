/*
 * Reads and writes the app's saved user state in the default SharedPreferences. That state covers
 * linked accounts, customer info, user token, names, language, several login and registration
 * flags, the wallet account and an FCM registration flag. Each getter opens the shared file and
 * returns a fixed default when the key is absent. Each setter writes one key with apply(), which
 * updates memory at once and saves to disk in the background. Only linked accounts are stored as a
 * Gson JSON list, with an empty string standing for an empty list.
 */
package com.zalsator.pro.mbanking.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalsator.pro.mbanking.Models.ModelBKAccount;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PreferencesUtils {

    /**
     * These strings are the stored keys. Changing one makes values saved under the old key
     * unreachable, and all of them share one file with any other default-preference user, so they
     * must not collide.
     */
    private static final String LINKEDACCOUNTS = "gHwxN5Uh6g5GKyzXWjxXNaJfMbMTsjnl";
    private static final String PREF_CUSTOMER_INFO = "Auwq9C3qJfvjrGw3eA4eNLtBVtPFaXS9";
    private static final String PREF_USRTOKEN = "S9SZbTApv2kbRQBTMQjh4WzpLN3M1o49";
    private static final String PREF_APPNAME = "Cv1nx5ZWHQnQuu9Iy2yCb8f447t40OCY";
    private static final String PREF_REG_NAME = "pref_reg_name";
    private static final String PREF_FIRST_NAME = "pref_first_name";
    /**
     * Public, so other classes can read or watch the language entry by key.
     */
    public static final String PREF_LANG = "uYt6ybWj8N9UNz3wyfjytcDzknYHb9Tw";

    private static final String PREF_LOGGED_IN = "g7GaN86R43l47kesvMIbrQkhLf9yJbuU";
    private static final String PREF_SIGNED_IN  = "nk0g15xKtCbL8pJB94kpX8lrdMsrWmZy";

    private static final String PREF_JUST_REGISTERED = "8A9E5DECFDF4F861";

    private static final String PROMT_CHANGE_PIN = "477R1o3apI2RwOhHuCSWb4gMGSGyF3zA";

    private static final String PREF_WALLET_ACCOUNT = "5sHTamFa8NpoRpOpFcGYriRVnv";

    private static final String PREF_FCM_REGISTRATION = "pref_fcm_registration";



    ///////// ACCOUNTS ///////////
    public static ArrayList<ModelBKAccount> getLinkedaccounts(Context ctx) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        Gson gson = new Gson();
        ArrayList<ModelBKAccount> linkedaccounts ;
        String json = sp.getString(LINKEDACCOUNTS, "");
        if (json.equalsIgnoreCase("")){
            linkedaccounts = new ArrayList<>();
        }else {
            Type type = new TypeToken< ArrayList<ModelBKAccount>>() {}.getType();
            linkedaccounts =  gson.fromJson(json, type);
        }
      return linkedaccounts;
    }
    public static void setLinkedaccounts(Context ctx, ArrayList<ModelBKAccount> linkedaccounts) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        Gson gson = new Gson();
        // An empty list is saved as an empty string, which getLinkedaccounts reads back as a new
        // empty list; the list itself must be non-null.
        if(linkedaccounts.isEmpty()){
            sp.edit().putString(LINKEDACCOUNTS, "").apply();

        }else {
            String json = gson.toJson(linkedaccounts);
            sp.edit().putString(LINKEDACCOUNTS, json).apply();
        }
    }

    public static Boolean getPromtChangePin(Context ctx) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        // Defaults to false, so there is no PIN-change prompt unless true was stored.
        return sp.getBoolean(PROMT_CHANGE_PIN, false);
    }

    public static void setPromtChangePin(Context ctx, Boolean prompt) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        sp.edit().putBoolean(PROMT_CHANGE_PIN, prompt).apply();
    }

    public static String getPrefFirstName(Context ctx) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        return sp.getString(PREF_FIRST_NAME, "");
    }

    public static void setPrefFirstName(Context ctx, String name) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        sp.edit().putString(PREF_FIRST_NAME, name).apply();
    }


    /**
     * Returns the stored text, or an empty string when none was saved.
     */
    public static String getCustomerInfo(Context ctx) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        String customerInfo = sp.getString(PREF_CUSTOMER_INFO, "");
        if (customerInfo.equalsIgnoreCase("")){
            customerInfo = "";
        }
        return customerInfo;
    }
    public static void setCustomerInfo(Context ctx, String customerInfo) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        sp.edit().putString(PREF_CUSTOMER_INFO, customerInfo).apply();
    }

    public static void setUserToken(Context ctx, String userToken) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        sp.edit().putString(PREF_USRTOKEN, userToken).apply();
    }

    /**
     * An empty string stands for no saved token.
     */
    public static String getUserToken(Context ctx) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        return sp.getString(PREF_USRTOKEN, "");
    }

    public static String getRegName(Context ctx) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        return sp.getString(PREF_REG_NAME, "");
    }

    public static void setRegName(Context ctx, String name) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        sp.edit().putString(PREF_REG_NAME, name).apply();
    }

    /**
     * The username is kept under the PREF_APPNAME key.
     */
    public static String getUsername(Context ctx) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        return sp.getString(PREF_APPNAME, "");
    }

    public static void setUsername(Context ctx, String username) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        sp.edit().putString(PREF_APPNAME, username).apply();
    }


    public static void setPrefLang(Context ctx, String lang) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        sp.edit().putString(PREF_LANG, lang).apply();
    }

    public static String getPrefLang(Context ctx) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        return sp.getString(PREF_LANG, "");
    }

    public static void setFirstTimeLogin(Context ctx, Boolean status) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        sp.edit().putBoolean(PREF_SIGNED_IN, status).apply();
    }

    /**
     * Defaults to true, so a device with nothing saved under PREF_SIGNED_IN counts as a first
     * login until setFirstTimeLogin stores false.
     */
    public static Boolean isFirstTimeLogin(Context ctx) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        return sp.getBoolean(PREF_SIGNED_IN, true);
    }

    public static void setPrefLoggedIn(Context ctx, Boolean status) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        sp.edit().putBoolean(PREF_LOGGED_IN, status).apply();
    }

    /**
     * Defaults to false, so the user counts as logged in only after setPrefLoggedIn(true) has been
     * stored.
     */
    public static Boolean isLoggedInPref(Context ctx) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        return sp.getBoolean(PREF_LOGGED_IN, false);
    }

    public static void setPrefJustRegistered(Context ctx, Boolean status) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        sp.edit().putBoolean(PREF_JUST_REGISTERED, status).apply();
    }

    /**
     * Defaults to true, like isFirstTimeLogin, so the flag reads as set until false is stored.
     */
    public static Boolean isPrefJustRegistered(Context ctx) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        return sp.getBoolean(PREF_JUST_REGISTERED, true);
    }

    public static void setWalletAccount(Context ctx, String accountId) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        sp.edit().putString(PREF_WALLET_ACCOUNT, accountId).apply();
    }

    /**
     * Returns an empty string when no wallet account has been saved.
     */
    public static String getWalletAccount(Context ctx) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        return sp.getString(PREF_WALLET_ACCOUNT, "");
    }

    public static void setFCMRegistration(Context ctx, Boolean status) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        sp.edit().putBoolean(PREF_FCM_REGISTRATION, status).apply();
    }

    /**
     * Stays false until setFCMRegistration stores true.
     */
    public static Boolean isRegisteredForFcm(Context ctx) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        return sp.getBoolean(PREF_FCM_REGISTRATION, false);
    }

}

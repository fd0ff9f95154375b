/*
 * Keeps the values a request is built from (credentials, language, app version, device, PINs,
 * accounts and amount) in static fields shared across the app. Each field starts as an empty
 * string and is replaced through its setter. Values persist after a request until they are
 * overwritten, so a later request reading a getter gets whatever was last set. A helper also turns
 * raw bytes into Base64 text.
 */
package com.zalsator.pro.mbanking.uitils;

import android.util.Base64;

public class RequestParams {

    /**
     * lang and language are separate fields with their own accessors, so setting one leaves the
     * other unchanged.
     */
    private static String lang = "";
    private static String userName = "";
    private static String passWord = "";
    private static String language = "";
    private static String AppVersion = "";
    private static String deviceId = "";
    private static String oldPin = "";
    private static String newPin = "";
    private static String accountFrom = "";
    private static String amountReq = "";
    private static String accountTo = "";


    public static String getUserName() {
        return userName;
    }

    public static void setUserName(String userName) {
        RequestParams.userName = userName;
    }

    public static String getPassWord() {
        return passWord;
    }

    public static void setPassWord(String passWord) {
        RequestParams.passWord = passWord;
    }

    public static String getLanguage() {
        return language;
    }

    /**
     * The parameter is named userLanguage, but it writes the language field, not lang.
     */
    public static void setLanguage(String userLanguage) {
        RequestParams.language = userLanguage;
    }

    public static String getAppVersion() {
        return AppVersion;
    }

    public static void setAppVersion(String AppVersion) {
        RequestParams.AppVersion = AppVersion;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static void setDeviceId(String deviceId) {
        RequestParams.deviceId = deviceId;
    }


    public static String getLang() {
        return lang;
    }

    public static void setLang(String lang) {
        RequestParams.lang = lang;
    }


    public static String getOldPin() {
        return oldPin;
    }

    public static void setOldPin(String oldPin) {
        RequestParams.oldPin = oldPin;
    }


    public static String getNewPin() {
        return newPin;
    }

    public static void setNewPin(String newPin) {
        RequestParams.newPin = newPin;
    }

    public static String getAccountFrom() {
        return accountFrom;
    }

    public static void setAccountFrom(String accountFrom) {
        RequestParams.accountFrom = accountFrom;
    }

    public static String getAmountReq() {
        return amountReq;
    }

    public static void setAmountReq(String amountReq) {
        RequestParams.amountReq = amountReq;
    }

    public static String getAccountTo() {
        return accountTo;
    }

    public static void setAccountTo(String accountTo) {
        RequestParams.accountTo = accountTo;
    }

    /**
     * Encodes with Android's DEFAULT flags, which wrap long output into lines, so the returned
     * string can contain line breaks.
     */
    public static String ConvertToBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.DEFAULT);
    }


}

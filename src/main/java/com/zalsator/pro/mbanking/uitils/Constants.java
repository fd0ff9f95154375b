/*
 * Process-wide static holder for configuration and session values: server and terms URLs, a
 * certificate hash, cipher and algorithm names, separators, IV length, auth values and cached JSON
 * arrays. Nothing is filled here; callers set the values at runtime, and DeviceUtil.setSecParams
 * writes the cipher settings. setBaseUrl and setTermsUrl run their input through Tools.decodeData
 * and getTokenKey decodes on read, while the other setters store values as given. setBaseUrl
 * splits on the URL separator, so setUrlSeparator must run before it.
 */
package com.zalsator.pro.mbanking.uitils;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;

public class Constants {

    /**
     * Starts as null, unlike the other string settings, which start empty, and stays null until
     * setRsaAlgorithm is called.
     */
    private static String RSA_ALGORITHM;
    /**
     * Filled only by setBaseUrl, from the part of the decoded URL after the URL separator.
     */
    private static String CERTIFICATE_HASH = "";
    /**
     * Stored in encoded form; getTokenKey decodes it on every read.
     */
    private static String tokenKey = "";

    public static String RETROFIT_MEDIA_TYPE = "application/json; charset=utf-8";
    public static String BASE_URL = "";
    public static String TERMS_URL = "";
    public static String requestUrl = "";
    /**
     * The getters return the stored array itself, so changes a caller makes to it are seen by
     * every other reader.
     */
    private static JSONArray branches = new JSONArray();
    private static JSONArray movingAccounts = new JSONArray();
    private static JSONArray walletAccounts = new JSONArray();
    private static String AES_CIPHER_NAME = "";
    private static String RSA_CIPHER_NAME = "";
    private static String AES_ALGORITHM = "";
    private static String DATA_SEPARATOR = "";
    private static String URL_SEPARATOR = "";
    /**
     * Byte count used by ImageStorage.generateAESIV; while it is zero, that method returns an
     * empty array.
     */
    private static int IV_LENGHT = 0;

    private static Boolean selectContact = false;
    private static String authToken = "";
    private static String AUTH_CODE = "";




    /**
     * Decodes the stored value through formatKey on each call, so the field itself keeps the
     * encoded form.
     */
    public static String getTokenKey() {
        return formatKey(tokenKey);
    }

    public static void setTokenKey(final String tokenKey) {
        Constants.tokenKey = tokenKey;

    }
    public static String getTermsUrl(){
        return TERMS_URL;
    }
    /**
     * Decodes the argument before storing it, so getTermsUrl returns the decoded text.
     */
    public static void setTermsUrl(final String termsUrl) {
        TERMS_URL = formatURL(termsUrl);
    }

    public static String getBaseUrl() {
        return BASE_URL;
    }

    /**
     * Decodes the argument and splits it on the URL separator: the first part becomes BASE_URL and
     * the second becomes the certificate hash. For decoded text A, then the separator, then B,
     * BASE_URL is A and CERTIFICATE_HASH is B. String.split treats the separator as a regular
     * expression, and input without it yields a single part, so urlHash[1] throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void setBaseUrl( String baseUrl) {
        String URL = formatURL(baseUrl);
        String[] urlHash = URL.split(getUrlSeparator());
        BASE_URL = urlHash[0];
        setCertificateHash(urlHash[1]);
    }



    public static String getRequestUrl() {
        return requestUrl;
    }

    public static void setRequestUrl(final String requestUrl) {
        Constants.requestUrl = requestUrl;
    }

    public static String getAuthCode() {
        return AUTH_CODE;
    }

    public static void setAuthCode(String authCode) {
        AUTH_CODE = authCode;
    }



    public static String getAuthToken() {
        return authToken;
    }

    public static void setAuthToken(String authToken) {
        Constants.authToken = authToken;
    }


    /**
     * Tools.decodeData turns the stored text into bytes, which are read back as UTF-8.
     */
    private static String formatKey(final String nativeString) {
        byte[] data = Tools.decodeData(nativeString);
        return new String(data, StandardCharsets.UTF_8);

    }


    public static JSONArray getBranches() {
        return branches;
    }

    public static void setBranches(final JSONArray branches) {
        Constants.branches = branches;
    }

    public static JSONArray getMovingAccounts() {
        return movingAccounts;
    }

    public static void setMovingAccounts(final JSONArray movingAccounts) {
        Constants.movingAccounts = movingAccounts;
    }


    public static JSONArray getWalletAccounts() {
        return walletAccounts;
    }

    public static void setWalletAccounts(final JSONArray walletAccounts) {
        Constants.walletAccounts = walletAccounts;
    }

    public static String getAesCipherName() {
        return AES_CIPHER_NAME;
    }

    public static void setAesCipherName(String aesCipherName) {
        AES_CIPHER_NAME = aesCipherName;
    }

    public static String getRsaCipherName() {
        return RSA_CIPHER_NAME;
    }

    public static void setRsaCipherName(String rsaCipherName) {
        RSA_CIPHER_NAME = rsaCipherName;
    }

    public static String getRsaAlgorithm() {
        return RSA_ALGORITHM;
    }

    public static void setRsaAlgorithm(String rsaAlgorithm) {
        RSA_ALGORITHM = rsaAlgorithm;
    }

    public static String getAesAlgorithm() {
        return AES_ALGORITHM;
    }

    public static void setAesAlgorithm(String aesAlgorithm) {
        AES_ALGORITHM = aesAlgorithm;
    }

    public static String getDataSeparator() {
        return DATA_SEPARATOR;
    }

    public static void setDataSeparator(String dataSeparator) {
        DATA_SEPARATOR = dataSeparator;
    }

    public static String getUrlSeparator() {
        return URL_SEPARATOR;
    }

    public static void setUrlSeparator(String urlSeparator) {
        URL_SEPARATOR = urlSeparator;
    }

    public static int getIvLenght() {
        return IV_LENGHT;
    }

    public static void setIvLenght(int ivLenght) {
        IV_LENGHT = ivLenght;
    }

    public static Boolean getSelectContact() {
        return selectContact;
    }

    public static void setSelectContact(Boolean selectContact) {
        Constants.selectContact = selectContact;
    }



    public  static String getCertificateHash() {
        return CERTIFICATE_HASH;
    }

    /**
     * Private, so the hash can only be set through setBaseUrl.
     */
    private static void setCertificateHash(final String certificateHash) {
        CERTIFICATE_HASH = certificateHash;
    }


    /**
     * The same decoding as formatKey, applied to URL settings.
     */
    private static String formatURL(final String rawURL) {
        byte[] data = Tools.decodeData(rawURL);
        return new String(data, StandardCharsets.UTF_8);

    }


}

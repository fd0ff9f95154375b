/*
 * Caches the fields of the latest parsed server response in static strings, each starting empty,
 * which screens read back through getters. Validators.setRequestParams writes all but two of the
 * sixteen fields from one JSON object; is_moving_together and is_partially_registered change only
 * through their own setters. Nothing is cleared between responses, so a field not refreshed by a
 * later parse keeps the earlier response's value.
 */
package com.zalsator.pro.mbanking.uitils;

public class ResponseParams {


    /**
     * The account, branch and wallet fields hold the raw strings taken from the response, with no
     * parsing done in this class.
     */
    private static String customerInfo = "";
    private static String Accounts = "";
    private static String AllAccounts = "";
    private static String mtAccounts = "";
    private static String branches = "";
    private static String walletAccounts = "";

    /**
     * resData is the last field setRequestParams writes, so it changes only when every earlier key
     * in that parse was present.
     */
    private static String resData = "";
    private static String resError = "";
    private static String resMessage = "";
    /**
     * These two flags are strings, not booleans, and setRequestParams does not write them.
     */
    private static String is_moving_together = "";
    private static String is_partially_registered = "";

    private static String resName = "";
    private static String resAccount = "";
    private static String actualBalance = "";
    private static String availableBalance = "";
    private static String statement = "";

    public static String getCustomerInfo() {
        return customerInfo;
    }

    public static void setCustomerInfo(String customerInfo) {
        ResponseParams.customerInfo = customerInfo;
    }

    public static String getAccounts() {
        return Accounts;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment reaches the
     * static field without a class qualifier; setAllAccounts works the same way.
     */
    public static void setAccounts(String accounts) {
        Accounts = accounts;
    }


    public static String getAllAccounts() {
        return AllAccounts;
    }

    public static void setAllAccounts(String allAccounts) {
        AllAccounts = allAccounts;
    }

    public static String getMtAccounts() {
        return mtAccounts;
    }

    public static void setMtAccounts(String mtAccounts) {
        ResponseParams.mtAccounts = mtAccounts;
    }

    public static String getBranches() {
        return branches;
    }

    public static void setBranches(String branches) {
        ResponseParams.branches = branches;
    }

    public static String getWalletAccounts() {
        return walletAccounts;
    }

    public static void setWalletAccounts(String walletAccounts) {
        ResponseParams.walletAccounts = walletAccounts;
    }

    public static String getResData() {
        return resData;
    }

    public static void setResData(String resData) {
        ResponseParams.resData = resData;
    }

    public static String getResError() {
        return resError;
    }

    public static void setResError(String resError) {
        ResponseParams.resError = resError;
    }

    public static String getResMessage() {
        return resMessage;
    }

    public static void setResMessage(String resMessage) {
        ResponseParams.resMessage = resMessage;
    }

    public static String getIs_moving_together() {
        return is_moving_together;
    }

    public static void setIs_moving_together(String is_moving_together) {
        ResponseParams.is_moving_together = is_moving_together;
    }

    public static String getIs_partially_registered() {
        return is_partially_registered;
    }

    public static void setIs_partially_registered(String is_partially_registered) {
        ResponseParams.is_partially_registered = is_partially_registered;
    }

    public static String getResName() {
        return resName;
    }

    public static void setResName(String resName) {
        ResponseParams.resName = resName;
    }

    public static String getResAccount() {
        return resAccount;
    }

    public static void setResAccount(String resAccount) {
        ResponseParams.resAccount = resAccount;
    }

    public static String getActualBalance() {
        return actualBalance;
    }

    /**
     * Both balances are kept as text exactly as received, with no numeric conversion or formatting
     * here.
     */
    public static void setActualBalance(String actualBalance) {
        ResponseParams.actualBalance = actualBalance;
    }

    public static String getAvailableBalance() {
        return availableBalance;
    }

    public static void setAvailableBalance(String availableBalance) {
        ResponseParams.availableBalance = availableBalance;
    }

    public static String getStatement() {
        return statement;
    }

    /**
     * The statement is held as one string exactly as received, like every other field here.
     */
    public static void setStatement(String statement) {
        ResponseParams.statement = statement;
    }
}

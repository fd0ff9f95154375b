/*
 * Holds the request endpoint strings as static state shared by the whole process, so no instance
 * is needed. Each value starts as an empty string and changes only through its own static setter.
 * Every caller reading a getter sees the last value set anywhere in the app, and a getter returns
 * the empty string until its setter has run, so setters must be called before requests read the
 * endpoints.
 */
package com.zalsator.pro.mbanking.uitils;

public class RequestEndPoints {


    /**
     * There is one static, mutable field per request kind, each set to an empty string rather than
     * null. A getter can return null only if a caller passes null to the matching setter.
     */
    private static String singIn = "";
    private static String pinchange = "";

    private static String miniRequest = "";
    private static String fullRequest = "";

    private static String balanceRequest = "";
    private static String cardless = "";

    private static String billPrestment = "";
    private static String billPayment = "";
    private static String airtimeBuy = "";

    private static String fundsTransfer = "";
    private static String mtDeposit = "";

    private static String mtWithdrawal = "";
    private static String singUp = "";


    public static String getPinchange() {
        return pinchange;
    }

    /**
     * Stores the argument with no check, so null or empty input replaces the previous endpoint as
     * is, and every later getPinchange call returns it.
     */
    public static void setPinchange(String pinchange) {
        RequestEndPoints.pinchange = pinchange;
    }


    public static String getSingIn() {
        return singIn;
    }

    public static void setSingIn(String singIn) {
        RequestEndPoints.singIn = singIn;
    }

    public static String getMiniRequest() {
        return miniRequest;
    }

    public static void setMiniRequest(String miniRequest) {
        RequestEndPoints.miniRequest = miniRequest;
    }

    public static String getFullRequest() {
        return fullRequest;
    }

    public static void setFullRequest(String fullRequest) {
        RequestEndPoints.fullRequest = fullRequest;
    }

    public static String getBalanceRequest() {
        return balanceRequest;
    }

    public static void setBalanceRequest(String balanceRequest) {
        RequestEndPoints.balanceRequest = balanceRequest;
    }

    public static String getCardless() {
        return cardless;
    }

    public static void setCardless(String cardless) {
        RequestEndPoints.cardless = cardless;
    }

    public static String getBillPrestment() {
        return billPrestment;
    }

    public static void setBillPrestment(String billPrestment) {
        RequestEndPoints.billPrestment = billPrestment;
    }

    public static String getBillPayment() {
        return billPayment;
    }

    public static void setBillPayment(String billPayment) {
        RequestEndPoints.billPayment = billPayment;
    }

    public static String getAirtimeBuy() {
        return airtimeBuy;
    }

    public static void setAirtimeBuy(String airtimeBuy) {
        RequestEndPoints.airtimeBuy = airtimeBuy;
    }

    public static String getFundsTransfer() {
        return fundsTransfer;
    }

    public static void setFundsTransfer(String fundsTransfer) {
        RequestEndPoints.fundsTransfer = fundsTransfer;
    }

    public static String getMtDeposit() {
        return mtDeposit;
    }

    /**
     * Replaces the shared value for all callers; the previous value is not kept anywhere.
     */
    public static void setMtDeposit(String mtDeposit) { RequestEndPoints.mtDeposit = mtDeposit; }

    public static String getMtWithdrawal() {
        return mtWithdrawal;
    }

    public static void setMtWithdrawal(String mtWithdrawal) {
        RequestEndPoints.mtWithdrawal = mtWithdrawal;
    }

    public static String getSingUp() {
        return singUp;
    }

    /**
     * Like every setter here, the last call wins: two calls in a row leave only the second value.
     */
    public static void setSingUp(String singUp) {
        RequestEndPoints.singUp = singUp;
    }


}

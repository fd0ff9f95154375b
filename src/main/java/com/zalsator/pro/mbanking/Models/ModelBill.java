/*
 * Holds one bill awaiting payment as six text values: payment id, amount, biller name, biller
 * reference, currency and type. The constructor sets each value and its setter can replace it.
 * Every value, the amount included, is a String, so no parsing, rounding or validation takes place
 * here. Implementing Serializable lets instances go through Java object serialization.
 */
package com.zalsator.pro.mbanking.Models;

import java.io.Serializable;

public class ModelBill implements Serializable {
    private  String paymentId ;
    /**
     * Kept as text exactly as supplied, and AdapterBills shows it unchanged, so any formatting
     * must already be applied.
     */
    private String billAmount;
    private String billerName;
    private String billerRef  ;
    /**
     * Shown beside the amount in AdapterBills; nothing here checks it against a known currency
     * code.
     */
    private String billCurrency ;
    private String billType ;

    public ModelBill(String paymentId, String billAmount, String billerName, String billerRef, String billCurrency, String billType) {
        this.paymentId = paymentId;
        this.billAmount = billAmount;
        this.billerName = billerName;
        this.billerRef = billerRef;
        this.billCurrency = billCurrency;
        this.billType = billType;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public String getBillerName() {
        return billerName;
    }

    public void setBillerName(String billerName) {
        this.billerName = billerName;
    }

    public String getBillerRef() {
        return billerRef;
    }

    public void setBillerRef(String billerRef) {
        this.billerRef = billerRef;
    }

    public String getBillCurrency() {
        return billCurrency;
    }

    public void setBillCurrency(String billCurrency) {
        this.billCurrency = billCurrency;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }
}

package com.zalsator.pro.mbanking.Models;

import java.io.Serializable;

/**
 * Bank account entry stored through Gson and shown in spinners by its toString.
 */
public class ModelBKAccount implements Serializable {
    private String accountNumber;
    private String accountName;

    public ModelBKAccount(String accountNumber, String accountName) {
        this.accountNumber = accountNumber;
        this.accountName = accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    // Displays the account number and name as the text of this item
    @Override
    public String toString() {
        return accountName == null || accountName.isEmpty() ? accountNumber : accountNumber + " - " + accountName;
    }
}

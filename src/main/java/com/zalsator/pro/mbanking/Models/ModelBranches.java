/*
 * Describes a bank branch by name, code and currency, and toString makes the name its display
 * text. Two instances are equal when name and code both match, whatever their currency, so
 * collections that use equals treat such branches as one entry.
 */
package com.zalsator.pro.mbanking.Models;

import java.io.Serializable;

public class ModelBranches implements Serializable {

    private String branchName;
    private String  branchCode;
    private String branchCurrency ;

    public ModelBranches(String branchName, String branchCode, String branchCurrency) {
        this.branchName = branchName;
        this.branchCode = branchCode;
        this.branchCurrency = branchCurrency;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getBranchCurrency() {
        return branchCurrency;
    }

    public void setBranchCurrency(String branchCurrency) {
        this.branchCurrency = branchCurrency;
    }

    // Displays the branch name as the text of this item
    @Override
    public String toString() {
        return branchName;
    }

    @Override
    public boolean equals(Object obj) {
        // Any other type, and null, fall through to false.
        if (obj instanceof ModelBranches) {
            // The other branch's name and code must be non-null, since equals is called on them.
            // For example, name "Central" with code "001" matches another "Central"/"001" even
            // when the currencies differ.
            ModelBranches c = (ModelBranches ) obj;

            // Compares the branch name and branch code and returns the boolean output
            if (c.getBranchName().equals(this.branchName) && c.getBranchCode().equals(this.branchCode))
                return true;
        }

        return false;
    }

    // Constant hash code, consistent with equals()
    @Override
    public int hashCode() {
        return 0;
    }
}

/*
 * One line of a mini statement: description, date and code as text, and the amount as a boxed
 * Double. Dates are not parsed, so their format and order are whatever the caller supplies.
 */
package com.zalsator.pro.mbanking.Models;

public class ModelMinistatement {
    private String miniDescription ;
    private String miniDate ;
    private String miniCode ;
    /**
     * Boxed, so it may be null. AdapterMinistatement prints it with String.valueOf, which then
     * shows "null", and a value like 1500.0 shows with its decimal point.
     */
    private Double miniAmount ;

    public ModelMinistatement(String miniDescription, String miniDate, String miniCode, Double miniAmount) {
        this.miniDescription = miniDescription;
        this.miniDate = miniDate;
        this.miniCode = miniCode;
        this.miniAmount = miniAmount;
    }

    public String getMiniDescription() {
        return miniDescription;
    }

    public void setMiniDescription(String miniDescription) {
        this.miniDescription = miniDescription;
    }

    public String getMiniDate() {
        return miniDate;
    }

    public void setMiniDate(String miniDate) {
        this.miniDate = miniDate;
    }

    public String getMiniCode() {
        return miniCode;
    }

    public void setMiniCode(String miniCode) {
        this.miniCode = miniCode;
    }

    public Double getMiniAmount() {
        return miniAmount;
    }

    public void setMiniAmount(Double miniAmount) {
        this.miniAmount = miniAmount;
    }
}

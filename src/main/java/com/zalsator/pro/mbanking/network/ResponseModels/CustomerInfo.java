package com.zalsator.pro.mbanking.network.ResponseModels;

/**
 * The signed-in customer as the sign-in reply describes it; read back from preferences by Gson.
 */
public class CustomerInfo {
    private String firstName;
    private String secondName;
    private String phonenumber;
    private String email;

    public String getFirstName() {
        return firstName;
    }

    public String getSecondName() {
        return secondName;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getEmail() {
        return email;
    }
}

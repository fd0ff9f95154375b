/*
 * Gathers stateless input checks used by forms. Most are regex matches on digit counts, the rest
 * are length tests or Android's email pattern, and each returns true only when the whole string
 * qualifies. It also normalises phone numbers and splits separator-joined strings, optionally
 * Base64-encoded, using the separator from Constants. The only shared state it touches is
 * ResponseParams, which setRequestParams fills from a parsed server response.
 */
package com.zalsator.pro.mbanking.uitils;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;

import com.google.gson.JsonObject;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * this class contains all Validators
 */

public class Validators {

    private static final String TAG = Validators.class.getSimpleName();


    public static boolean isValidPhone(String phone) {
        // Pattern.matches tests the whole string, so exactly nine digits pass: "712345678" is
        // true, while "0712345678" (ten digits) and "71234 5678" are false.
        return Pattern.matches("^[0-9]{9}$", phone);

    }

    public static boolean isValidIntenationalPhone(String phone) {
        return Pattern.matches("^[0-9]{6,14}$", phone);
    }

    public static String formatPhoneNumber(String phone) {
        String formatedPhone = phone.replaceAll(" ", "");
        int phoneNumberLength = formatedPhone.length();

        // After spaces are removed, a 13-character string loses its first four characters and a
        // 12-character string its first three, leaving nine: "+123456789012" becomes "456789012".
        // Every other length is returned with only the spaces removed.
        if (phoneNumberLength == 13)
            formatedPhone = formatedPhone.substring(4);
        else if (phoneNumberLength == 12)
            formatedPhone = formatedPhone.substring(3);
        else if (phoneNumberLength == 9)
            return formatedPhone;
        else
            return formatedPhone/*invalid*/;
        return formatedPhone;
    }

    public static boolean isValidNationalID(String nationalId) {
        return Pattern.matches("^[0-9]{5,12}$", nationalId);
    }


    public static boolean isValidDay(String day) {
        // Accepts 1 to 31 with an optional leading zero, such as "07" or "31"; "0", "00" and "32"
        // fail, and the day is not checked against any month.
        return Pattern.matches("^(0?[1-9]|[12][0-9]|3[01])$", day);
    }

    public static boolean isValidMonth(String month) {
        return Pattern.matches("^(0?[1-9]|1[012])$", month);
    }

    public static boolean isValidYear(String year) {
        return Pattern.matches("^[0-9]{4}$", year);
    }


    public static boolean isValidPIN(String pin) {
        return Pattern.matches("^[0-9]{4}$", pin);
    }

    public static boolean isValidAmount(String amount) {
        try {
            // A digit-only string that overflows int, such as "3000000000", makes parseInt throw,
            // which yields false; "0" and "000" fail the > 0 test.
            return Pattern.matches("^[0-9]+$", amount) && (Integer.parseInt(amount) > 0);
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    public static boolean isValidLoanAmount(String amount) {
        try {
            // Parsing as a double lifts the int limit, but the regex still rejects decimals, so
            // "12.5" is false while "3000000000" is true.
            return Pattern.matches("^[0-9]+$", amount) && (Double.parseDouble(amount) > 0);
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    public static boolean isValidNarration(String narration) {
        // TextUtils.isEmpty also returns true for null, so null is rejected here rather than
        // throwing.
        return !TextUtils.isEmpty(narration) && narration.length() >= 3;
    }

    public static String[] sepateData(String data) {
        // Decodes the Base64 input, builds a string with the platform default charset, then splits
        // it. split treats the separator as a regular expression and drops trailing empty pieces.
        String results = new String(Base64.decode(data.getBytes(), Base64.DEFAULT));
        return results.split(Constants.getDataSeparator());

    }

    public static String[] sepateDataPref(String data) {
        // Same split as sepateData, without the Base64 step.
        return data.split(Constants.getDataSeparator());

    }

    public static boolean isValidUtilityNumber(String utilityNo) {
        return !TextUtils.isEmpty(utilityNo) && utilityNo.length() >= 3;
    }

    public static boolean isValidName(String name) {
        return !TextUtils.isEmpty(name) && name.length() >= 2;
    }

    public static boolean isValidAccountNumber(String accountNo) {
        // The regex alone would accept an empty string; the length check then demands at least
        // nine digits.
        return Pattern.matches("^[0-9]*$", accountNo)
                && accountNo.length() >= 9;
    }

    public static boolean isValidCardNumber(String cardNumber) {
        return Pattern.matches("^[0-9]{13,16}$", cardNumber);
    }

    public static boolean isValidCardCvv(String cvv) {
        return Pattern.matches("^[0-9]{3,4}$", cvv);
    }

    public static boolean isEmailValid(String email) {
        return !TextUtils.isEmpty(email)
                && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void setRequestParams(JsonObject requestParams) {
        try {
            // The Gson object is re-parsed as org.json through its string form. getString throws
            // JSONException for a missing key, which ends the method at that point: setters
            // already run keep their new values, later ones keep the old values, and resData, set
            // last, changes only if every key was found.
            JSONObject jsonObject = new JSONObject(requestParams.toString());
            ResponseParams.setCustomerInfo(jsonObject.getString("kKW5ZTO6dV"));
            ResponseParams.setAccounts(jsonObject.getString("lze4SLPL5t"));
            ResponseParams.setAllAccounts(jsonObject.getString("3X8vEBQQUe"));

            ResponseParams.setMtAccounts(jsonObject.getString("ilJufagg9w"));
            ResponseParams.setBranches(jsonObject.getString("6YMvhBTtLq"));
            ResponseParams.setWalletAccounts(jsonObject.getString("hV24cBhDRW"));


            ResponseParams.setResError(jsonObject.getString("6Ub6Wm4YJu"));
            ResponseParams.setResMessage(jsonObject.getString("8vZdicMyDY"));
            ResponseParams.setResName(jsonObject.getString("kGVCRQNeJ6"));
            ResponseParams.setResAccount(jsonObject.getString("LvNg7&Dv4KLuBHd"));
            ResponseParams.setActualBalance(jsonObject.getString("7G3xAQyUnC"));
            ResponseParams.setAvailableBalance(jsonObject.getString("p5Vsa3aHih"));
            ResponseParams.setStatement(jsonObject.getString("9d53vwOyg0"));

            ResponseParams.setResData(jsonObject.getString("kQCq4qW202"));


        } catch (JSONException ex) {
            Log.e(TAG, "Exception  : " + ex.getMessage());
        }

    }


}

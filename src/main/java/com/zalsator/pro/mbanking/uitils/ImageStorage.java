/*
 * Two separate helpers: one copies endpoint names from a configuration JSON object into
 * RequestEndPoints, the other creates random IVs whose length comes from Constants.
 */
package com.zalsator.pro.mbanking.uitils;

import android.util.Log;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageStorage {

    private static final String TAG = ImageStorage.class.getSimpleName();


    /**
     * Re-parses the Gson object as org.json and reads the keys in sequence. The first missing key
     * throws JSONException, which is logged, so every endpoint after it stays unset, including the
     * sign-up endpoint, which is read last.
     */
    public static void setRequestParams(final JsonObject requestParams){
        try {
            JSONObject jsonObj = new JSONObject(requestParams.toString());

            RequestEndPoints.setSingIn(jsonObj.getString("Fs7eo2Q1Nk"));
            RequestEndPoints.setPinchange(jsonObj.getString("kY0n2qjN4j"));
            RequestEndPoints.setMiniRequest(jsonObj.getString("TQYgurkBd0"));
            RequestEndPoints.setFullRequest(jsonObj.getString("qwJqTNB1t5"));
            RequestEndPoints.setBalanceRequest(jsonObj.getString("azLmVp4pTk"));
            RequestEndPoints.setCardless(jsonObj.getString("SPlacsEhLS"));
            RequestEndPoints.setBillPrestment(jsonObj.getString("Thsb06eurX"));
            RequestEndPoints.setBillPayment(jsonObj.getString("kxUJxjtJWH"));
            RequestEndPoints.setAirtimeBuy(jsonObj.getString("NulknEP4mX"));
            RequestEndPoints.setFundsTransfer(jsonObj.getString("Q3H2pw8Qb4"));
            RequestEndPoints.setMtDeposit(jsonObj.getString("17mCr3i2Z6"));
            RequestEndPoints.setMtWithdrawal(jsonObj.getString("L134S6huvm"));
            RequestEndPoints.setSingUp(jsonObj.getString("P50p5C5nCK"));

        }
        catch (JSONException ex) {
            Log.e(TAG,"Exception  : "+ex.getMessage());
        }
    }

    /**
     * generateAESIV returns a random AES IV of the configured IV length
     * @return GeneratedIV
     */
    public static byte[] generateAESIV() {

        // SecureRandom fills the whole array, whose length is the value given to
        // Constants.setIvLenght; for example, 16 yields a 16-byte IV.
        SecureRandom random = new SecureRandom();
        byte[] iv = new byte[Constants.getIvLenght()];
        random.nextBytes(iv);
        return iv;
    }
}

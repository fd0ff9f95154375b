package com.zalsator.pro.mbanking.uitils;

import android.util.Base64;
import android.util.Log;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalsator.pro.mbanking.Models.ModelBKAccount;
import com.zalsator.pro.mbanking.Models.ModelBranches;
import com.zalsator.pro.mbanking.Models.GeneralModel;
import com.zalsator.pro.mbanking.R;
import com.zalsator.pro.mbanking.data.PreferencesUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers shared by the screens, and the loading of the request field names into RequestParams.
 */
public class Tools {

    private static final String TAG = Tools.class.getSimpleName();

    /**
     * Base64 (DEFAULT flags) text to bytes: the encoding of native-lib's values and of the wire data.
     */
    public static byte[] decodeData(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    /**
     * Copies the request field names into RequestParams and the auth token's name into Constants.
     * A missing key stops at that line and is only logged, as in the other setRequestParams.
     */
    public static void setRequestParams(JsonObject requestParams) {
        try {
            JSONObject jsonObj = new JSONObject(requestParams.toString());
            RequestParams.setUserName(jsonObj.getString("Xq7LmPz2Rt"));
            RequestParams.setPassWord(jsonObj.getString("bN4vKd8sWq"));
            RequestParams.setLanguage(jsonObj.getString("Jf2hTy6uLp"));
            RequestParams.setAppVersion(jsonObj.getString("mR9cEw3zNa"));
            RequestParams.setDeviceId(jsonObj.getString("Hs5gVb1kQe"));
            RequestParams.setOldPin(jsonObj.getString("Wz8pLn4rTc"));
            RequestParams.setNewPin(jsonObj.getString("Kd3mYs7vBx"));
            RequestParams.setAccountFrom(jsonObj.getString("Pq6tRj2hGf"));
            RequestParams.setAmountReq(jsonObj.getString("Ue1nZc9wMd"));
            RequestParams.setAccountTo(jsonObj.getString("Vy4kHx8bLs"));
            Constants.setAuthCode(jsonObj.getString("Gt7sNq3pRw"));
        } catch (JSONException ex) {
            Log.e(TAG, "Exception  : " + ex.getMessage());
        }
    }

    /**
     * Greeting for the time of day on this device.
     */
    public static String getGreetings() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < 12) {
            return "Good morning";
        } else if (hour < 17) {
            return "Good afternoon";
        }
        return "Good evening";
    }

    /**
     * Replaces the characters from start (inclusive) to end (exclusive) with the mask character.
     */
    public static String maskString(String text, int start, int end, char mask) {
        StringBuilder masked = new StringBuilder(text);
        for (int i = start; i < Math.min(end, text.length()); i++) {
            masked.setCharAt(i, mask);
        }
        return masked.toString();
    }

    /** The customer's own accounts, as MainActivity stored them at sign-in. */
    public static ArrayList<ModelBKAccount> getLinkedAccounts(Context context) {
        return PreferencesUtils.getLinkedaccounts(context);
    }

    /** The customer's moving-together (MT) accounts from the sign-in data. */
    public static ArrayList<ModelBKAccount> getMtAccounts(Context context) {
        return new Gson().fromJson(Constants.getMovingAccounts().toString(), new TypeToken<ArrayList<ModelBKAccount>>() {}.getType());
    }

    /** The customer's wallet accounts from the sign-in data. */
    public static ArrayList<ModelBKAccount> getWalletAccounts(Context context) {
        return new Gson().fromJson(Constants.getWalletAccounts().toString(), new TypeToken<ArrayList<ModelBKAccount>>() {}.getType());
    }

    /** The bank's branches from the sign-in data. */
    public static ArrayList<ModelBranches> getBranches(Context context) {
        return new Gson().fromJson(Constants.getBranches().toString(), new TypeToken<ArrayList<ModelBranches>>() {}.getType());
    }

    /** Statement periods: the number of months sent as "duration", with the name shown for it. */
    public static ArrayList<GeneralModel> getStatementPeriods(Context context) {
        String[] months = {"1", "3", "6"};
        String[] names = context.getResources().getStringArray(R.array.statement_periods);
        ArrayList<GeneralModel> periods = new ArrayList<>();
        for (int i = 0; i < months.length; i++) {
            periods.add(new GeneralModel(months[i], names[i]));
        }
        return periods;
    }
}

/*
 * Connectivity checks based on ConnectivityManager's active network. isOnline also alerts the
 * user: when offline it shows a non-cancelable error dialog that closes only through its confirm
 * button, so its Context must be able to host a dialog. isConnnected and isConnectingToInternet
 * check without showing anything.
 */
package com.zalsator.pro.mbanking.uitils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class NetworkConnectionStatus {
    public static boolean isOnline(final Context context ) {
        ConnectivityManager conMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        // The network must be both connected and available; one that is still connecting counts as
        // offline here.
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;

        } else {
            // A fresh dialog is built on each offline call.
            final  SweetAlertDialog errorDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
            errorDialog.setCancelable(false);
            if (!errorDialog.isShowing()) {
                errorDialog.setTitleText( "No Internet Connection")
                        .setContentText("Please check your internet connection")
                        .showCancelButton(false)
                        .setCancelClickListener(null)
                        .setConfirmClickListener(v -> errorDialog.dismiss());



                errorDialog.show();
            }

            return false;
        }
    }

    /**
     * isConnnected to check if phone is connected to wifi or data
     */

    public static boolean isConnnected(final Context context) {
        ConnectivityManager conMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        // Applies isOnline's tests plus isConnectedOrConnecting, which isConnected already
        // implies, without showing any dialog.
        return  netInfo != null && netInfo.isConnected()
                && netInfo.isAvailable() && conMgr.getActiveNetworkInfo().isConnectedOrConnecting();
    }


    /**
     * Unlike the others, an instance method, so it needs a NetworkConnectionStatus object; a
     * network that is still connecting counts as online here.
     */
    public boolean isConnectingToInternet(final Context context){
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivity.getActiveNetworkInfo() != null
                && connectivity.getActiveNetworkInfo().isConnectedOrConnecting();
    }
}

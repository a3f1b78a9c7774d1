/*
 * Groups three independent helpers. The first checks whether an active connected network exists,
 * the second shows a blocking "no internet" alert that closes the activity, and the third formats
 * the current local time. They share no state, so they can be called in any order.
 */
package com.garberix.conioh.investinstocks.inve_st_func;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class inve_st_ntwrk_func {

    //Checking Network Availability; a null context counts as available
    public static boolean networkCheck(Context context) {
        boolean isAvailbale = true;
        if (context != null) {
            ConnectivityManager con_manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Each getActiveNetworkInfo call queries the system again, and the result is false if
            // the info is missing, not available or not connected.
            if (con_manager.getActiveNetworkInfo() == null || !con_manager.getActiveNetworkInfo().isAvailable() || !con_manager.getActiveNetworkInfo().isConnected()) {
                isAvailbale = false;
            }
        }
        return isAvailbale;
    }

    // Showing dialog Popup
    public static void errorDialog(final Activity activity) {
        // Because the alert cannot be cancelled, the only way out is OK, and OK finishes the
        // activity.
        new AlertDialog.Builder(activity)
                .setMessage("Please check your internet Connection")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }).setCancelable(false).create().show();
    }

    // Getting Today Date
    public static String getTimeDate(Activity activity) {
        DateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        Date d = new Date();
        String TimeDate = sdf.format(d);
        return TimeDate;
    }

}

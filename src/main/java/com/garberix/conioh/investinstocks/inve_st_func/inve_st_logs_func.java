/*
 * Wraps the Android debug, error and warning log calls behind a single switch. A null message is
 * replaced by fixed text, so a line is still written instead of passing null on.
 */
package com.garberix.conioh.investinstocks.inve_st_func;

import android.util.Log;

public class inve_st_logs_func {

    /**
     * Because this is a static final false constant, every branch that logs is dead, and all three
     * methods do nothing until it is set to true.
     */
    public static final boolean isLogON = false;

    public static void d(String mTitle, String mMessage) {
        if (mMessage != null) {
            if (isLogON) {
                Log.d(mTitle, mMessage);
            }
        } else {
            if (isLogON) {
                Log.d(mTitle, "mMessage is null");
            }
        }
    }

    public static void e(String mTitle, String mMessage) {
        if (mMessage != null) {
            if (isLogON) {
                Log.e(mTitle, mMessage);
            }
        } else {
            if (isLogON) {
                Log.e(mTitle, "mMessage is null");
            }
        }
    }

    public static void w(String mTitle, String mMessage) {
        if (mMessage != null) {
            if (isLogON) {
                Log.w(mTitle, mMessage);
            }
        } else {
            if (isLogON) {
                Log.w(mTitle, "mMessage is null");
            }
        }
    }
}

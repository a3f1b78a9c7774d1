/*
 * Typed read and write helpers over named SharedPreferences files, together with the file names
 * and key names the app uses. Keys are grouped under four files: TSK_PREF for task progress,
 * LGN_PREF for login data, INST_PREF for install tracking and ADS_ID_PREF for ad settings. Every
 * helper looks up the file by name on each call. Every write uses commit, so it blocks the calling
 * thread until the value is saved. Missing keys read back as false, -1 or null, depending on the
 * type.
 */
package com.garberix.conioh.investinstocks.inve_st_func;

import android.content.Context;
import android.content.SharedPreferences;

public class inve_st_prf_func {

    /**
     * Private mode limits the files to this app's own user id.
     */
    public static int MODE = Context.MODE_PRIVATE;

    //Preferences
    public static String TSK_PREF = "TSK_PREF";
    public static String b_u_y_TOT_TSK = "b_u_y_TOT_TSK";
    public static String b_u_y_TSK_ID = "b_u_y_TSK_ID";
    public static String b_u_y_DATAX = "b_u_y_DATAX";
    public static String b_u_y_TOT_IMP = "b_u_y_TOT_IMP";
    public static String b_u_y_SUC_IMP = "b_u_y_SUC_IMP";
    public static String b_u_y_SUC_CLK = "b_u_y_SUC_CLK";
    public static String b_u_y_IS_CLK = "b_u_y_IS_CLK";
    public static String b_u_y_IS_VALID_CLK = "b_u_y_IS_VALID_CLK";

    public static String LGN_PREF = "LGN_PREF";
    public static String b_u_y_USR_TKN = "b_u_y_USR_TKN";
    public static String b_u_y_GGL_TKN = "b_u_y_GGL_TKN";
    public static String b_u_y_USR_NAME = "b_u_y_USR_NAME";
    public static String b_u_y_USR_EMAIL = "b_u_y_USR_EMAIL";
    public static String b_u_y_USR_REFERRAL = "b_u_y_USR_REFERRAL";
    public static String b_u_y_USR_PRFL = "b_u_y_USR_PRFL";

    public static String INST_PREF = "INST_PREF";
    public static String b_u_y_TSK_INSTALL = "b_u_y_TSK_INSTALL";
    public static String b_u_y_IS_INSTALL_ALLOWED = "b_u_y_IS_INSTALL_ALLOWED";
    public static String b_u_y_PNAME = "b_u_y_PNAME";
    public static String b_u_y_APNAME = "b_u_y_APNAME";

    public static String ADS_ID_PREF = "ADS_ID_PREF";
    public static String b_u_y_BANRAD = "b_u_y_BANRAD";
    public static String b_u_y_INTERAD = "b_u_y_INTERAD";
    public static String b_u_y_ADBLOCK = "b_u_y_ADBLOCK";
    public static String b_u_y_TELEGRAM = "b_u_y_TELEGRAM";

    public static SharedPreferences getPreferences(Context context, String PrefName) {
        return context.getSharedPreferences(PrefName, MODE);
    }

    public static SharedPreferences.Editor getEditor(Context context, String PrefName) {
        return getPreferences(context, PrefName).edit();
    }

    /**
     * Reports only whether the key is present, whatever its type. This is the only way to tell a
     * stored -1 or false from a missing key.
     */
    public static boolean isExitPref(Context mContext, String PREF, String KEY) {
        SharedPreferences sharedPreferences = getPreferences(mContext, PREF);
        return sharedPreferences.contains(KEY);
    }

    public static void setBoolean(Context mContext, String PREF, String KEY, boolean value) {
        // The result of commit is ignored, so a failed write is silent, and the next read returns
        // the old value or the default.
        getEditor(mContext, PREF).putBoolean(KEY, value).commit();
    }

    /**
     * The INT parameter is just the key name. An absent key gives false.
     */
    public static boolean getBoolean(Context mContext, String PREF, String INT) {
        SharedPreferences sharedPreferences = getPreferences(mContext, PREF);
        boolean valueToReturn = sharedPreferences.getBoolean(INT, false);
        return valueToReturn;
    }

    public static void setInteger(Context mContext, String PREF, String KEY, int value) {
        getEditor(mContext, PREF).putInt(KEY, value).commit();
    }

    /**
     * The default is -1. For example, inve_st_rcvr_func passes -1 as the task id when no task was
     * stored. Reading a key that was saved with another type throws ClassCastException.
     */
    public static int getInteger(Context mContext, String PREF, String INT) {
        SharedPreferences sharedPreferences = getPreferences(mContext, PREF);
        int valueToReturn = sharedPreferences.getInt(INT, -1);
        return valueToReturn;
    }

    public static void setString(Context mContext, String PREF, String KEY, String value) {
        getEditor(mContext, PREF).putString(KEY, value).commit();
    }

    public static String getString(Context mContext, String PREF, String Str) {
        SharedPreferences sharedPreferences = getPreferences(mContext, PREF);
        // An absent key returns null, so callers must handle null before using the string.
        String valueToReturn = sharedPreferences.getString(Str, null);
        return valueToReturn;
    }

    public static void setFloat(Context mContext, String PREF, String KEY, float value) {
        getEditor(mContext, PREF).putFloat(KEY, value).commit();
    }

    public static float getFloat(Context mContext, String PREF, String FLT) {
        SharedPreferences sharedPreferences = getPreferences(mContext, PREF);
        // The int default -1 widens to -1.0f.
        float valueToReturn = sharedPreferences.getFloat(FLT, -1);
        return valueToReturn;
    }

    public static void setLong(Context mContext, String PREF, String KEY, long value) {
        getEditor(mContext, PREF).putLong(KEY, value).commit();
    }

    public static long getLong(Context mContext, String PREF, String LNG) {
        SharedPreferences sharedPreferences = getPreferences(mContext, PREF);
        long valueToReturn = sharedPreferences.getLong(LNG, -1);
        return valueToReturn;
    }

    /**
     * Removes every key in the named file only; the other preference files are untouched.
     */
    public static void ClearSession(Context mContext, String PREF) {
        SharedPreferences.Editor editor = getEditor(mContext, PREF);
        editor.clear();
        editor.commit();
    }
}

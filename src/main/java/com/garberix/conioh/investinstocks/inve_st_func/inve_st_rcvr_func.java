/*
 * Handles a package broadcast whose data URI names an app. It acts only when the INST_PREF flag
 * b_u_y_IS_INSTALL_ALLOWED holds 111. It then saves the app's label and package name to INST_PREF
 * and opens i_n_main_actvt with the saved task id and an isInstallRecive marker. Last, it sets the
 * flag to -1, so later broadcasts are ignored until other code stores 111 again.
 */
package com.garberix.conioh.investinstocks.inve_st_func;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.garberix.conioh.investinstocks.i_n_actvt.i_n_main_actvt;

public class inve_st_rcvr_func extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent data) {
        // Read before the flag check. If no task id was saved, this is -1 and is passed on as
        // that.
        int task_Id = inve_st_prf_func.getInteger(context, inve_st_prf_func.INST_PREF, inve_st_prf_func.b_u_y_TSK_INSTALL);
        if (inve_st_prf_func.getInteger(context, inve_st_prf_func.INST_PREF, inve_st_prf_func.b_u_y_IS_INSTALL_ALLOWED) == 111) {
            Uri uri = data.getData();
            // For a package URI such as "package:com.example.app", the scheme-specific part is the
            // bare package name "com.example.app".
            String packageName = uri.getEncodedSchemeSpecificPart();
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo;
            try {
                // The lookup throws when the package is not installed or not visible. The catch
                // then leaves null, and the label falls back to "(unknown)".
                applicationInfo = packageManager.getApplicationInfo(packageName, 0);

            } catch (PackageManager.NameNotFoundException e) {
                applicationInfo = null;
            }
            String packageNames = (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "(unknown)");
            inve_st_prf_func.setString(context, inve_st_prf_func.INST_PREF, inve_st_prf_func.b_u_y_APNAME,packageNames);
            inve_st_prf_func.setString(context, inve_st_prf_func.INST_PREF, inve_st_prf_func.b_u_y_PNAME,packageName);
            Intent intent = new Intent(context, i_n_main_actvt.class);
            // The receiver context is not an activity, so NEW_TASK is needed to start one.
            // CLEAR_TOP reuses a running instance of i_n_main_actvt and removes the activities
            // above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("task_Id", task_Id);
            intent.putExtra("isInstallRecive", true);
            context.startActivity(intent);
            // Resetting after the launch means one armed install triggers only one launch.
            inve_st_prf_func.setInteger(context, inve_st_prf_func.INST_PREF, inve_st_prf_func.b_u_y_IS_INSTALL_ALLOWED, -1);
        }
    }
}

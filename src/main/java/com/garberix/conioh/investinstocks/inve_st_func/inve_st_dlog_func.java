/*
 * Builds and dismisses a loading popup with no title and a spinning RotateLoading view, which
 * blocks the screen until code hides it. Show always returns the dialog, even when the activity is
 * finishing and the dialog was never shown. Callers later pass that same object to Hide. Hide
 * cancels the dialog only while it is showing and always returns null, so a caller can clear its
 * field in the same assignment.
 */
package com.garberix.conioh.investinstocks.inve_st_func;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.garberix.conioh.investinstocks.R;
import com.victor.loading.rotate.RotateLoading;

public class inve_st_dlog_func {

    // Creating Dialog Box
    public static Dialog Show(Activity mActivity) {
        final Dialog mDialog = new Dialog(mActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mDialog.setContentView(R.layout.i_n_itm_dlog);
        // A transparent window background drops the default dialog frame, so only the layout's own
        // drawing is visible.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches cannot close it, so the popup stays until Hide is
        // called.
        mDialog.setCancelable(false);
        RotateLoading dl_loading = mDialog.findViewById(R.id.dl_loading);
        dl_loading.start();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current window attributes first keeps every other setting and changes only
        // the size to wrap the layout.
        layoutParams.copyFrom(mDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mDialog.getWindow().setAttributes(layoutParams);
        // A finishing activity's window may already be gone, so showing a dialog on it is skipped.
        if (!mActivity.isFinishing()) {
            mDialog.show();
        }
        return mDialog;
    }

    // Hide or Cancel Dialog Box
    public static Dialog Hide(Dialog mDialog) {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.cancel();
            }
        }
        return null;
    }
}

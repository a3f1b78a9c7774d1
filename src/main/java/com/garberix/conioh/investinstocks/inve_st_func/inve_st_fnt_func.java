package com.garberix.conioh.investinstocks.inve_st_func;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class inve_st_fnt_func {

    public static final inve_st_fnt_func getFont = new inve_st_fnt_func();

    private Typeface typeface;

    // Sets the app font on every TextView (Buttons and EditTexts included) in the tree.
    public void allowView(Activity activity, View view) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/DejaVuSans.ttf");
        }
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                allowView(activity, group.getChildAt(i));
            }
        }
    }
}

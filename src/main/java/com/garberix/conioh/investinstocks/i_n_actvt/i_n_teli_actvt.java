/*
 * Shows a list fetched from the server on a screen with a back arrow and a banner. After the
 * layout is set, the private onCreate binds the views and starts getTelegramInfo. When the network
 * check passes, getTelegramInfo shows a loading dialog and sends a POST request. Its success
 * callback hands the parsed inve_st_tele_gt to tele_success, which shows either the list or the
 * blank message. The back arrow and the system back key both start i_n_main_actvt and finish this
 * activity, so this screen is not kept on the back stack.
 */
package com.garberix.conioh.investinstocks.i_n_actvt;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garberix.conioh.investinstocks.R;
import com.garberix.conioh.investinstocks.i_n_E_D.i_n_E_D;
import com.garberix.conioh.investinstocks.i_n_adptr.i_n_teligrm_adptr;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_dlog_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_fnt_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_link_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_logs_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_matd_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_ntwrk_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_prf_func;
import com.garberix.conioh.investinstocks.inve_st_gt.inve_st_teleArry_gt;
import com.garberix.conioh.investinstocks.inve_st_gt.inve_st_tele_gt;
import com.garberix.conioh.investinstocks.inve_st_rest_api.inve_st_rest_api_callbck;
import com.garberix.conioh.investinstocks.inve_st_rest_api.inve_st_rest_api_method;
import com.garberix.conioh.investinstocks.inve_st_rest_api.inve_st_rest_api_service;

import java.util.List;

public class i_n_teli_actvt extends AppCompatActivity {

    /**
     * Bound in onCreate() before any request starts, because tele_success changes these views from
     * the request callback.
     */
    private ListView list_view;
    private TextView text_title, text_blank;
    /**
     * Holds the dialog returned by inve_st_dlog_func.Show. The success callback replaces it with
     * whatever Hide returns.
     */
    private Dialog load_dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inve_st_actvt_listview);
        // Runs after setContentView so that the content view it walks already holds the inflated
        // layout.
        inve_st_fnt_func.getFont.allowView(this, findViewById(android.R.id.content));
        // Calls the private no-argument overload, which does the view setup and starts the first
        // load.
        onCreate();
    }

    private void onCreate() {
        list_view = findViewById(R.id.list_view);
        text_blank = findViewById(R.id.text_blank);
        text_title = findViewById(R.id.text_title);
        text_title.setText(getString(R.string.name_tele));
        ImageView back_img = findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(i_n_teli_actvt.this, i_n_main_actvt.class);
                startActivity(i);
                finish();
            }
        });
        RelativeLayout banner_rel = findViewById(R.id.banner_rel);
        inve_st_matd_func.b_u_y_localBanner(this,banner_rel);
        // Called last, after text_blank and list_view are bound, since the result handler switches
        // their visibility.
        getTelegramInfo();
    }

    private void getTelegramInfo() {
        // Without a connection no request is sent: only the error dialog from inve_st_ntwrk_func
        // appears, and the list views are left as they are.
        if (inve_st_ntwrk_func.networkCheck(this)) {
            load_dialog = inve_st_dlog_func.Show(i_n_teli_actvt.this);
            // Declared final so the anonymous callback can use it as its log tag.
            final String LINK = inve_st_link_func.API + inve_st_link_func.TELEGRAM_API;
            String idToken = inve_st_prf_func.getString(i_n_teli_actvt.this, inve_st_prf_func.LGN_PREF, inve_st_prf_func.b_u_y_GGL_TKN);
            // The request carries the stored LGN_PREF login token as the Authentication header. It
            // adds three form parameters: the stored user token passed through i_n_E_D.Encript,
            // the value from getTimeDate, and the package name.
            new inve_st_rest_api_service(LINK)
                    .method(inve_st_rest_api_method.POST)
                    .addHeader("Authentication", idToken)
                    .addParam("c_to_kn", i_n_E_D.Encript(inve_st_prf_func.getString(i_n_teli_actvt.this, inve_st_prf_func.LGN_PREF, inve_st_prf_func.b_u_y_USR_TKN)))
                    .addParam("c_ti_me", inve_st_ntwrk_func.getTimeDate(i_n_teli_actvt.this))
                    .addParam("c_pg_nm", "com.garberix.conioh.investinstocks")
                    .call(new inve_st_rest_api_callbck.ModelClass<inve_st_tele_gt>() {
                        @Override
                        public void onSuccess(inve_st_tele_gt teli_list) {
                            load_dialog = inve_st_dlog_func.Hide(load_dialog);
                            inve_st_logs_func.e(LINK, "In.." + teli_list.toString());
                            tele_success(teli_list);

                        }
                        @Override
                        public void onError(String error) {
                            // On error the dialog is hidden and the message logged. The views are
                            // not touched, so no list appears.
                            inve_st_dlog_func.Hide(load_dialog);
                            inve_st_logs_func.e("aiAdsIds", "In.." + error);
                        }
                    });
        } else {
            inve_st_ntwrk_func.errorDialog(i_n_teli_actvt.this);
        }
    }

    private void tele_success(inve_st_tele_gt teli_list) {
        // A false success flag and an empty returned list end the same way: text_blank is shown
        // and list_view is hidden.
        boolean success = teli_list.isSuccess();
        if (success) {
            List<inve_st_teleArry_gt> telegramList = teli_list.getTelegram();
            if (telegramList.size() == 0) {
                text_blank.setVisibility(View.VISIBLE);
                list_view.setVisibility(View.GONE);
            } else {
                text_blank.setVisibility(View.GONE);
                list_view.setVisibility(View.VISIBLE);
                // Each successful reply builds a new adapter over the returned list, which
                // replaces any adapter set before.
                i_n_teligrm_adptr adapter = new i_n_teligrm_adptr(i_n_teli_actvt.this, telegramList);
                list_view.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        } else {
            text_blank.setVisibility(View.VISIBLE);
            list_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Starts i_n_main_actvt instead of only leaving the back stack to pop, then finishes this
        // activity.
        Intent i = new Intent(i_n_teli_actvt.this, i_n_main_actvt.class);
        startActivity(i);
        finish();
    }
}

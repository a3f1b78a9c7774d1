/*
 * Fetches the signed-in user's notifications and shows them in a list screen. onCreate wires the
 * views and the back arrow, shows a local banner, then calls getNotiInfo. getNotiInfo posts to the
 * notification endpoint, sending the stored Google token as an Authentication header and the
 * stored user token passed through i_n_E_D.Encript. Its callback hides the loading dialog and
 * hands the parsed inve_st_noti_gt to noti_success, which chooses between the empty-state text and
 * an adapter-backed list. Back, from the arrow or the system key, opens i_n_main_actvt and
 * finishes this screen instead of returning to whatever lay beneath it.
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
import com.garberix.conioh.investinstocks.i_n_adptr.i_n_noti_adptr;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_dlog_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_fnt_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_link_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_logs_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_matd_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_ntwrk_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_prf_func;
import com.garberix.conioh.investinstocks.inve_st_gt.inve_st_notiArry_gt;
import com.garberix.conioh.investinstocks.inve_st_gt.inve_st_noti_gt;
import com.garberix.conioh.investinstocks.inve_st_rest_api.inve_st_rest_api_callbck;
import com.garberix.conioh.investinstocks.inve_st_rest_api.inve_st_rest_api_method;
import com.garberix.conioh.investinstocks.inve_st_rest_api.inve_st_rest_api_service;

import java.util.List;

public class i_n_noti_actvt extends AppCompatActivity{

    /**
     * Filled only by noti_success, and hidden whenever text_blank is shown; the two views are
     * always toggled as a pair.
     */
    private ListView list_view;
    /**
     * Assigned only when the network check in getNotiInfo passes, so it stays null if no request
     * is sent.
     */
    private Dialog load_dialog;
    private TextView text_blank,text_title;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inve_st_actvt_listview);
        inve_st_fnt_func.getFont.allowView(this,findViewById(android.R.id.content));
        // Runs the private no-argument overload, which calls findViewById, so the content view
        // must already be set at this point.
        onCreate();
    }

    private void onCreate()
    {
        list_view = findViewById(R.id.list_view);
        text_blank = findViewById(R.id.text_blank);
        text_title = findViewById(R.id.text_title);
        text_title.setText(getString(R.string.name_notification));
        ImageView back_img = findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the main screen explicitly and then finishes this one, so back always
                // lands on i_n_main_actvt even if another screen lies under this one in the task.
                Intent i = new Intent(i_n_noti_actvt.this,i_n_main_actvt.class);
                startActivity(i);
                finish();
            }
        });
        RelativeLayout banner_rel = findViewById(R.id.banner_rel);
        inve_st_matd_func.b_u_y_localBanner(this,banner_rel);
        // Called last, after text_blank and list_view are assigned, because both response
        // callbacks change their visibility.
        getNotiInfo();
    }

    private void getNotiInfo()
    {
        // With no connection, no loading dialog is created and only the error dialog appears; both
        // views keep their layout visibility.
        if (inve_st_ntwrk_func.networkCheck(this))
        {
            load_dialog = inve_st_dlog_func.Show(this);
            // The shared API base followed by the notification path. It is final so the anonymous
            // callback can use it as the log tag.
            final String LINK = inve_st_link_func.API+inve_st_link_func.NOTIFICATION_API;
            String idToken = inve_st_prf_func.getString(this, inve_st_prf_func.LGN_PREF,inve_st_prf_func.b_u_y_GGL_TKN);

            // Only the user token passes through i_n_E_D.Encript; the timestamp and the fixed
            // package name are sent as they are.
            new inve_st_rest_api_service(LINK)
                    .method(inve_st_rest_api_method.POST)
                    .addHeader("Authentication",idToken)
                    .addParam("c_to_kn",i_n_E_D.Encript(inve_st_prf_func.getString(this,inve_st_prf_func.LGN_PREF,inve_st_prf_func.b_u_y_USR_TKN)))
                    .addParam("c_ti_me",inve_st_ntwrk_func.getTimeDate(this))
                    .addParam("c_pg_nm","com.garberix.conioh.investinstocks")
                    .call(new inve_st_rest_api_callbck.ModelClass<inve_st_noti_gt>() {
                        @Override
                        public void onSuccess(inve_st_noti_gt noti_list)
                        {
                            // The field is replaced with Hide's return value rather than keeping
                            // the old dialog reference.
                            load_dialog = inve_st_dlog_func.Hide(load_dialog);
                            inve_st_logs_func.e(LINK,"In.."+noti_list.toString());
                            noti_success(noti_list);
                        }
                        @Override
                        public void onError(String error)
                        {
                            inve_st_dlog_func.Hide(load_dialog);
                            inve_st_logs_func.e("aiAdsIds","In.."+error);
                            // A failed request is shown the same way as an empty result: the blank
                            // text replaces the list.
                            text_blank.setVisibility(View.VISIBLE);
                            list_view.setVisibility(View.GONE);
                        }
                    });
        }else {
            inve_st_ntwrk_func.errorDialog(this);
        }
    }

    /**
     * Exactly one of text_blank and list_view ends up visible. The blank text shows for a failed
     * response or an empty list (and for a failed request), and the list shows for one or more
     * entries.
     */
    private void noti_success(inve_st_noti_gt noti_list)
    {
        boolean success = noti_list.isSuccess();
        if (success)
        {
            List<inve_st_notiArry_gt> notificationList = noti_list.getNotifications();
            if (notificationList.size()==0)
            {
                text_blank.setVisibility(View.VISIBLE);
                list_view.setVisibility(View.GONE);
            }else
            {
                text_blank.setVisibility(View.GONE);
                list_view.setVisibility(View.VISIBLE);
                // Each response builds a new i_n_noti_adptr over the returned list and replaces
                // any adapter set earlier.
                i_n_noti_adptr adapter = new i_n_noti_adptr(this, notificationList);
                list_view.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }else
        {
            text_blank.setVisibility(View.VISIBLE);
            list_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed()
    {
        // Same as the back arrow: the main screen is started explicitly and this activity
        // finishes.
        Intent i = new Intent(this,i_n_main_actvt.class);
        startActivity(i);
        finish();
    }

}

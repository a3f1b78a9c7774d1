/*
 * Shows a list of groups fetched from the server, with a title, a banner and a back arrow to the
 * main screen. The public onCreate inflates the layout and applies the font, then the private
 * onCreate binds views and calls getGroupInfo. getGroupInfo checks the network, shows a loading
 * dialog and posts the stored login token, an encoded referral value, the current time and the
 * package name. The reply goes to grp_success, which fills the list through i_n_grp_adptr or shows
 * the blank text. An error, or a reply whose success flag is false, also shows the blank text
 * instead of the list.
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
import com.garberix.conioh.investinstocks.i_n_adptr.i_n_grp_adptr;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_dlog_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_fnt_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_link_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_logs_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_matd_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_ntwrk_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_prf_func;
import com.garberix.conioh.investinstocks.inve_st_gt.inve_st_grpArry_gt;
import com.garberix.conioh.investinstocks.inve_st_gt.inve_st_grp_gt;
import com.garberix.conioh.investinstocks.inve_st_rest_api.inve_st_rest_api_callbck;
import com.garberix.conioh.investinstocks.inve_st_rest_api.inve_st_rest_api_method;
import com.garberix.conioh.investinstocks.inve_st_rest_api.inve_st_rest_api_service;

import java.util.List;

public class i_n_group_actvt extends AppCompatActivity {

    /**
     * Set when the request starts; on success it takes whatever inve_st_dlog_func.Hide returns,
     * while onError discards that result.
     */
    private Dialog load_dialog;

    private ListView list_view;
    private TextView text_title, text_blank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inve_st_actvt_listview);
        // The font is applied to the whole content view before the private onCreate looks up
        // individual views.
        inve_st_fnt_func.getFont.allowView(this, findViewById(android.R.id.content));
        onCreate();
    }

    private void onCreate() {

        list_view = findViewById(R.id.list_view);
        text_blank = findViewById(R.id.text_blank);

        text_title = findViewById(R.id.text_title);
        text_title.setText(getString(R.string.name_group));

        ImageView back_img = findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the main activity and finishes this one, so this screen is not left on
                // the back stack; onBackPressed does the same.
                Intent i = new Intent(i_n_group_actvt.this, i_n_main_actvt.class);
                startActivity(i);
                finish();
            }
        });

        RelativeLayout banner_rel = findViewById(R.id.banner_rel);
        inve_st_matd_func.b_u_y_localBanner(i_n_group_actvt.this, banner_rel);

        getGroupInfo();
    }

    private void getGroupInfo() {

        if (inve_st_ntwrk_func.networkCheck(i_n_group_actvt.this)) {

            load_dialog = inve_st_dlog_func.Show(i_n_group_actvt.this);

            // Kept final because the callback below also logs it as its tag.
            final String LINK = inve_st_link_func.API + inve_st_link_func.GROUP_API;

            // The token saved at login in LGN_PREF is sent as the Authentication header.
            String idToken = inve_st_prf_func.getString(i_n_group_actvt.this, inve_st_prf_func.LGN_PREF,
                    inve_st_prf_func.b_u_y_GGL_TKN);

            new inve_st_rest_api_service(LINK)
                    .method(inve_st_rest_api_method.POST)
                    .addHeader("Authentication", idToken)
                    .addParam("c_rf_rl", i_n_E_D.Encript(inve_st_prf_func.getString(i_n_group_actvt.this,
                            inve_st_prf_func.LGN_PREF, inve_st_prf_func.b_u_y_USR_REFERRAL)))
                    .addParam("c_ti_me", inve_st_ntwrk_func.getTimeDate(i_n_group_actvt.this))
                    .addParam("c_pg_nm", "com.garberix.conioh.investinstocks")
                    .call(new inve_st_rest_api_callbck.ModelClass<inve_st_grp_gt>() {
                        @Override
                        public void onSuccess(final inve_st_grp_gt group_list) {
                            load_dialog = inve_st_dlog_func.Hide(load_dialog);
                            inve_st_logs_func.e(LINK, "In.." + group_list.toString());
                            grp_success(group_list);
                        }

                        @Override
                        public void onError(String error) {
                            inve_st_dlog_func.Hide(load_dialog);
                            inve_st_logs_func.e("aiAdsIds", "In.." + error);
                            // On a failed request the list is hidden and the blank text is shown,
                            // the same as an empty reply.
                            text_blank.setVisibility(View.VISIBLE);
                            list_view.setVisibility(View.GONE);
                        }
                    });

        } else {
            inve_st_ntwrk_func.errorDialog(i_n_group_actvt.this);
        }
    }

    private void grp_success(inve_st_grp_gt body) {

        boolean success = body.isSuccess();

        // A reply with its success flag false is handled the same way as an empty list.
        if (success) {

            List<inve_st_grpArry_gt> userList = body.getUsers();

            if (userList.size() == 0) {

                text_blank.setVisibility(View.VISIBLE);
                list_view.setVisibility(View.GONE);

            } else {

                text_blank.setVisibility(View.GONE);
                list_view.setVisibility(View.VISIBLE);

                // A new adapter is built for each reply rather than updating an existing one.
                i_n_grp_adptr adapter = new i_n_grp_adptr(i_n_group_actvt.this, userList);
                list_view.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            }

        } else {
            text_blank.setVisibility(View.VISIBLE);
            list_view.setVisibility(View.GONE);
        }
    }

    /**
     * Same as the back arrow: reopens the main activity and finishes this one.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(i_n_group_actvt.this, i_n_main_actvt.class);
        startActivity(i);
        finish();
    }
}

/*
 * Shows the wallet screen: three money figures and a history list, fetched from the server.
 * getWalletInofo checks the network, shows a loading dialog and sends a POST request. On success,
 * wallet_success passes each amount string from the income object through i_n_E_D.Decript, parses
 * it as a double and shows it formatted with the mony_logo string. It then fills the history list
 * or hides it. Both back paths start i_n_main_actvt and finish this activity.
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
import com.garberix.conioh.investinstocks.i_n_adptr.i_n_his_adptr;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_dlog_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_fnt_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_link_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_logs_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_matd_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_ntwrk_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_prf_func;
import com.garberix.conioh.investinstocks.inve_st_gt.inve_st_hisArry_gt;
import com.garberix.conioh.investinstocks.inve_st_gt.inve_st_incmArry_gt;
import com.garberix.conioh.investinstocks.inve_st_gt.inve_st_wllt_gt;
import com.garberix.conioh.investinstocks.inve_st_rest_api.inve_st_rest_api_callbck;
import com.garberix.conioh.investinstocks.inve_st_rest_api.inve_st_rest_api_method;
import com.garberix.conioh.investinstocks.inve_st_rest_api.inve_st_rest_api_service;

import java.text.DecimalFormat;
import java.util.List;

public class i_n_wllt_actvt extends AppCompatActivity {

    private ListView list_view;
    private Dialog load_dialog;
    /**
     * text_main shows the available balance, text_refer the referral amount, and text_total the
     * sum of the impression, click and install amounts.
     */
    private TextView text_title, text_blank, text_main, text_refer, text_total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inve_st_actvt_wllt);
        inve_st_fnt_func.getFont.allowView(this, findViewById(android.R.id.content));
        onCreate();
    }

    private void onCreate() {
        RelativeLayout banner_rel = findViewById(R.id.banner_rel);
        inve_st_matd_func.b_u_y_localBanner(this,banner_rel);
        list_view = findViewById(R.id.list_view);
        text_blank = findViewById(R.id.text_blank);
        text_title = findViewById(R.id.text_title);
        text_main = findViewById(R.id.text_main);
        text_total = findViewById(R.id.text_total);
        text_refer = findViewById(R.id.text_refer);
        text_title.setText(getString(R.string.name_wallet));
        ImageView back_img = findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(i_n_wllt_actvt.this, i_n_main_actvt.class);
                startActivity(i);
                finish();
            }
        });
        getWalletInofo();
    }

    private void getWalletInofo() {
        // Without a connection only the error dialog is shown; no request is sent and the figures
        // stay unchanged.
        if (inve_st_ntwrk_func.networkCheck(this)) {
            load_dialog = inve_st_dlog_func.Show(i_n_wllt_actvt.this);
            // Declared final so the anonymous callback can use it as its log tag.
            final String LINK = inve_st_link_func.API + inve_st_link_func.WALLET_API;
            String idToken = inve_st_prf_func.getString(i_n_wllt_actvt.this, inve_st_prf_func.LGN_PREF, inve_st_prf_func.b_u_y_GGL_TKN);
            // Built the same way as the other list screens: the stored login token goes in the
            // Authentication header, and the form carries the user token passed through Encript,
            // the value from getTimeDate and the package name.
            new inve_st_rest_api_service(LINK)
                    .method(inve_st_rest_api_method.POST)
                    .addHeader("Authentication", idToken)
                    .addParam("c_to_kn", i_n_E_D.Encript(inve_st_prf_func.getString(i_n_wllt_actvt.this, inve_st_prf_func.LGN_PREF, inve_st_prf_func.b_u_y_USR_TKN)))
                    .addParam("c_ti_me", inve_st_ntwrk_func.getTimeDate(i_n_wllt_actvt.this))
                    .addParam("c_pg_nm", "com.garberix.conioh.investinstocks")
                    .call(new inve_st_rest_api_callbck.ModelClass<inve_st_wllt_gt>() {
                        @Override
                        public void onSuccess(inve_st_wllt_gt wallet_list) {
                            // The reply is logged first, then the dialog is hidden, and only then
                            // is the reply parsed and shown by wallet_success.
                            inve_st_logs_func.e(LINK, "In.." + wallet_list.toString());
                            load_dialog = inve_st_dlog_func.Hide(load_dialog);
                            wallet_success(wallet_list);
                        }

                        @Override
                        public void onError(String error) {
                            // On error the dialog is hidden and the message logged; none of the
                            // figures or list views change.
                            inve_st_dlog_func.Hide(load_dialog);
                            inve_st_logs_func.e("aiAdsIds", "In.." + error);
                        }
                    });
        } else {
            inve_st_ntwrk_func.errorDialog(i_n_wllt_actvt.this);
        }
    }

    private void wallet_success(inve_st_wllt_gt wallet_list) {
        // A false flag skips the amounts entirely. Only the blank message is shown and the list is
        // hidden.
        boolean success = wallet_list.isSuccess();
        if (success) {
            inve_st_incmArry_gt income = wallet_list.getIncome();
            // Each value from Decript must be numeric text. Double.parseDouble throws
            // NumberFormatException for any other text and NullPointerException for null.
            String main_str = i_n_E_D.Decript(income.getAvailable_balance());
            String refer_str = i_n_E_D.Decript(income.getReferral_amount());
            String impression_str = i_n_E_D.Decript(income.getImpression_amount());
            String click_str = i_n_E_D.Decript(income.getClick_amount());
            String install_str = i_n_E_D.Decript(income.getInstall_amount());
            // The pattern ##.## keeps at most two decimals and drops trailing zeros; for example,
            // 1.236 becomes 1.24 and 3.50 becomes 3.5. The result is passed to String.format with
            // mony_logo as the format string.
            text_main.setText(String.format(getString(R.string.mony_logo), new DecimalFormat("##.##").format(Double.parseDouble(main_str))));
            text_refer.setText(String.format(getString(R.string.mony_logo), new DecimalFormat("##.##").format(Double.parseDouble(refer_str))));
            // Total earning is the sum of three amounts; the available balance and the referral
            // amount are not included. Example: 2.5 + 1.25 + 0.75 gives 4.5, which is shown as
            // 4.5.
            double total_earning = Double.parseDouble(impression_str) + Double.parseDouble(click_str) + Double.parseDouble(install_str);
            text_total.setText(String.format(getString(R.string.mony_logo), new DecimalFormat("##.##").format(total_earning)));

            List<inve_st_hisArry_gt> history = wallet_list.getHistory();

            // An empty history hides the list and shows text_blank, but the three figures above
            // stay filled.
            if (history.size() == 0) {
                text_blank.setVisibility(View.VISIBLE);
                list_view.setVisibility(View.GONE);
            } else {
                text_blank.setVisibility(View.GONE);
                list_view.setVisibility(View.VISIBLE);
                // Each successful reply builds a new adapter over the history list, which replaces
                // any earlier one.
                i_n_his_adptr adapter = new i_n_his_adptr(i_n_wllt_actvt.this, history);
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
        // Starts i_n_main_actvt and finishes this activity, the same as the back arrow.
        Intent i = new Intent(i_n_wllt_actvt.this, i_n_main_actvt.class);
        startActivity(i);
        finish();
    }
}

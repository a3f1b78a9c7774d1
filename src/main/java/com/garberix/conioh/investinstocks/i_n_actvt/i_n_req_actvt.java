/*
 * Lets the user request a payout of their wallet balance to a ten-digit mobile number. onCreate
 * opens a loading dialog, wires the views and calls getWalletInofo, whose response goes to
 * wallet_success and sets min_reqAmount and main_balance. The request button validates both
 * fields, then allows getRequestInfo only when the balance exceeds the typed amount and the amount
 * equals min_reqAmount exactly. A successful request clears the fields and reloads the wallet,
 * which refreshes both limits; a rejected request shows the server's message. The loading dialog
 * is shared by the wallet and request calls, and each path below ends by hiding it.
 */
package com.garberix.conioh.investinstocks.i_n_actvt;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garberix.conioh.investinstocks.R;
import com.garberix.conioh.investinstocks.i_n_E_D.i_n_E_D;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_dlog_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_fnt_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_link_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_logs_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_matd_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_ntwrk_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_prf_func;
import com.garberix.conioh.investinstocks.inve_st_gt.inve_st_incmArry_gt;
import com.garberix.conioh.investinstocks.inve_st_gt.inve_st_rqst_gt;
import com.garberix.conioh.investinstocks.inve_st_gt.inve_st_wllt_gt;
import com.garberix.conioh.investinstocks.inve_st_rest_api.inve_st_rest_api_callbck;
import com.garberix.conioh.investinstocks.inve_st_rest_api.inve_st_rest_api_method;
import com.garberix.conioh.investinstocks.inve_st_rest_api.inve_st_rest_api_service;

public class i_n_req_actvt extends AppCompatActivity{

    private EditText mobile_edit,amount_edit;
    private Button request_btn;
    private TextView text_title;
    private Dialog load_dialog;
    /**
     * Decoded from the wallet response. It stays 0 until a successful wallet call arrives, so
     * before that only an amount of 0 could match it.
     */
    private int min_reqAmount;
    /**
     * The available balance from the wallet response. At 0.0 before it arrives, any amount of zero
     * or more fails the strict greater-than check.
     */
    private double main_balance;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inve_st_actvt_rqst);
        inve_st_fnt_func.getFont.allowView(this,findViewById(android.R.id.content));
        onCreate();
    }

    private void onCreate()
    {
        // The dialog shown here stays up until the wallet call in getWalletInofo returns, or until
        // getWalletInofo finds no network.
        load_dialog = inve_st_dlog_func.Show(this);
        mobile_edit = findViewById(R.id.mobile_edit);
        amount_edit = findViewById(R.id.amount_edit);
        request_btn = findViewById(R.id.request_btn);
        text_title = findViewById(R.id.text_title);
        text_title.setText(getString(R.string.name_payment));
        ImageView back_img = findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(i_n_req_actvt.this,i_n_main_actvt.class);
                startActivity(i);
                finish();
            }
        });
        request_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValid())
                {
                    inve_st_logs_func.e("Main_Balance : ",""+main_balance);
                    // The amount must be strictly below the balance. With a balance of 100.0, an
                    // amount of 100 gets the enogh_bal toast and 99 passes.
                    if (main_balance > Integer.parseInt(amount_edit.getText().toString().trim()))
                    {
                        // Only an amount equal to min_reqAmount is sent. For example, with a
                        // minimum of 50 and a balance of 120.0, typing 50 sends the request, while
                        // 60 shows the requ_bal toast with 50 filled in.
                        if (Integer.parseInt(amount_edit.getText().toString().trim())==min_reqAmount)
                        {
                            getRequestInfo();
                        }else {
                            inve_st_matd_func.getInfoToast(i_n_req_actvt.this,getString(R.string.requ_bal,String.valueOf(min_reqAmount)));
                        }
                    }else
                    {
                        inve_st_matd_func.getErrorToast(i_n_req_actvt.this,getString(R.string.enogh_bal));
                    }
                }
            }
        });
        RelativeLayout banner_rel = findViewById(R.id.banner_rel);
        inve_st_matd_func.b_u_y_localBanner(this,banner_rel);
        getWalletInofo();
    }

    public boolean isValid()
    {
        boolean valid = true;
        View focus = null;
        String mobile = mobile_edit.getText().toString();
        String amount = amount_edit.getText().toString();

        // Exactly ten characters are required, and the characters are not checked for digits.
        if (mobile.isEmpty() || mobile.length()!=10)
        {
            mobile_edit.setError(getString(R.string.valid_mobile));
            valid = false;
            focus=mobile_edit;
        }else
        {
            mobile_edit.setError(null);
        }

        // The amount is checked only if the mobile number passed, so at most one field shows an
        // error. When the mobile fails, this else branch also clears any old amount error.
        if (valid && amount.isEmpty())
        {
            amount_edit.setError(getString(R.string.valid_amount));
            valid = false;
            focus=amount_edit;
        }else
        {
            amount_edit.setError(null);
        }
        if (!valid)
        {
            // Every path that sets valid to false also sets focus, so it is non-null here.
            focus.requestFocus();
        }

        return valid;
    }

    public void getWalletInofo()
    {
        // Also used to refresh after a successful request. On both uses it leaves the dialog to
        // its callbacks or to the no-network branch.
        if (inve_st_ntwrk_func.networkCheck(this))
        {
            final String LINK = inve_st_link_func.API+inve_st_link_func.WALLET_API;
            String idToken = inve_st_prf_func.getString(this, inve_st_prf_func.LGN_PREF,inve_st_prf_func.b_u_y_GGL_TKN);

            new inve_st_rest_api_service(LINK)
                    .method(inve_st_rest_api_method.POST)
                    .addHeader("Authentication",idToken)
                    .addParam("c_to_kn",i_n_E_D.Encript(inve_st_prf_func.getString(this,inve_st_prf_func.LGN_PREF,inve_st_prf_func.b_u_y_USR_TKN)))
                    .addParam("c_ti_me",inve_st_ntwrk_func.getTimeDate(this))
                    .addParam("c_pg_nm","com.garberix.conioh.investinstocks")
                    .call(new inve_st_rest_api_callbck.ModelClass<inve_st_wllt_gt>() {
                        @Override
                        public void onSuccess(inve_st_wllt_gt wallet_list)
                        {
                            inve_st_logs_func.e(LINK,"In.."+wallet_list.toString());
                            // The dialog is hidden before parsing, so the screen unlocks even if
                            // the response reports failure.
                            load_dialog = inve_st_dlog_func.Hide(load_dialog);
                            wallet_success(wallet_list);
                        }
                        @Override
                        public void onError(String error)
                        {
                            load_dialog = inve_st_dlog_func.Hide(load_dialog);
                            // On error the limits keep their previous values, which are both 0 on
                            // the first load.
                            inve_st_logs_func.e("aiAdsIds","In.."+error);
                        }
                    });
        }else {
            // No callback will arrive to close the dialog opened in onCreate, so it is hidden here
            // before the error dialog appears.
            load_dialog = inve_st_dlog_func.Hide(load_dialog);
            inve_st_ntwrk_func.errorDialog(this);
        }
    }

    private void wallet_success(inve_st_wllt_gt wallet_list)
    {
        boolean success = wallet_list.isSuccess();
        if (success)
        {
           // Both values pass through i_n_E_D.Decript before parsing. A response with success
           // false leaves the previous limits in place.
           min_reqAmount = Integer.parseInt(i_n_E_D.Decript(wallet_list.getMin_amount()));
           inve_st_incmArry_gt income = wallet_list.getIncome();
           main_balance = Double.parseDouble(i_n_E_D.Decript(income.getAvailable_balance()));
        }
    }


    public void getRequestInfo()
    {
        if (inve_st_ntwrk_func.networkCheck(this))
        {
            // After a successful request this dialog is hidden by the wallet refresh that
            // request_success starts. After a rejection or an error it is hidden directly.
            load_dialog = inve_st_dlog_func.Show(this);
            final String LINK = inve_st_link_func.API+inve_st_link_func.REQUEST_API;

            String idToken = inve_st_prf_func.getString(this, inve_st_prf_func.LGN_PREF,inve_st_prf_func.b_u_y_GGL_TKN);
            // Unlike the wallet call, this request also passes the timestamp (sent as c_da_te) and
            // the package name through i_n_E_D.Encript.
            new inve_st_rest_api_service(LINK)
                    .method(inve_st_rest_api_method.POST)
                    .addHeader("Authentication",idToken)
                    .addParam("c_to_kn",i_n_E_D.Encript(inve_st_prf_func.getString(this,inve_st_prf_func.LGN_PREF,inve_st_prf_func.b_u_y_USR_TKN)))
                    .addParam("c_da_te",i_n_E_D.Encript(inve_st_ntwrk_func.getTimeDate(this)))
                    .addParam("c_mb_le",i_n_E_D.Encript(mobile_edit.getText().toString().trim()))
                    .addParam("c_am_nt",i_n_E_D.Encript(amount_edit.getText().toString().trim()))
                    .addParam("c_pg_nm",i_n_E_D.Encript("com.garberix.conioh.investinstocks"))
                    .call(new inve_st_rest_api_callbck.ModelClass<inve_st_rqst_gt>() {
                        @Override
                        public void onSuccess(inve_st_rqst_gt request_list) {
                            inve_st_logs_func.e(LINK,"In.."+request_list.toString());
                            request_success(request_list);
                        }
                        @Override
                        public void onError(String error) {
                            load_dialog = inve_st_dlog_func.Hide(load_dialog);
                            inve_st_logs_func.e("aiAdsIds","In.."+error);
                        }
                    });
        }else {
            inve_st_ntwrk_func.errorDialog(this);
        }
    }

    private void request_success(inve_st_rqst_gt request_list)
    {
        boolean success = request_list.isSuccess();
        String message = request_list.getMessage();

        if (success)
        {
            mobile_edit.getText().clear();
            amount_edit.getText().clear();
            // Reloads the balance and minimum from the server, so the next request is checked
            // against the new values. Its callback also closes the dialog opened by
            // getRequestInfo.
            getWalletInofo();
            inve_st_matd_func.getSucToast(this,message);

        }else {
            inve_st_dlog_func.Hide(load_dialog);
            inve_st_matd_func.getErrorToast(this,message);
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

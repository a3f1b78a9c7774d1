/*
 * Completes registration for a user already signed in with Google. It greets the user by the
 * stored name and photo and asks for a six-character referral code. On submit, after a network
 * check and validation, getRegisterInfo posts the stored name and email, a device identifier,
 * Build.ID and the referral code, each passed through i_n_E_D.Encript, with the Google token as a
 * header. regi_success then either saves the decoded account fields and calls
 * inve_st_matd_func.getAdsId, or shows the server's message, signs out of Google, clears the login
 * preferences and opens i_n_lgn_actvt. The sign-out path depends on the GoogleApiClient built in
 * onCreate.
 */
package com.garberix.conioh.investinstocks.i_n_actvt;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.garberix.conioh.investinstocks.R;
import com.garberix.conioh.investinstocks.i_n_E_D.i_n_E_D;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_dlog_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_fnt_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_link_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_logs_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_matd_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_ntwrk_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_prf_func;
import com.garberix.conioh.investinstocks.inve_st_gt.inve_st_regi_gt;
import com.garberix.conioh.investinstocks.inve_st_rest_api.inve_st_rest_api_callbck;
import com.garberix.conioh.investinstocks.inve_st_rest_api.inve_st_rest_api_method;
import com.garberix.conioh.investinstocks.inve_st_rest_api.inve_st_rest_api_service;

import de.hdodenhof.circleimageview.CircleImageView;

public class i_n_regi_actvt extends AppCompatActivity {

    private CircleImageView profile_image;
    private TextView name_text;
    private EditText referral_edit;
    private Button submit_btn;
    /**
     * enableAutoManage ties this client to the activity's lifecycle. In this class its only use is
     * signing out after the server rejects a registration.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Shown when a registration request starts. It is hidden only on a request error or a rejected
     * result, so after a successful registration it stays up.
     */
    private Dialog load_dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inve_st_actvt_regi);
        inve_st_fnt_func.getFont.allowView(this,findViewById(android.R.id.content));
        // Full-screen flags are applied after the layout is set, so this screen hides the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        onCreate();
    }

    private void onCreate()
    {
        profile_image = findViewById(R.id.profile_image);
        name_text = findViewById(R.id.name_text);
        referral_edit = findViewById(R.id.referral_edit);
        submit_btn = findViewById(R.id.submit_btn);
        // Both values are read from the LGN_PREF preferences. The welcome text puts the name on a
        // second line after a newline.
        String name_string = inve_st_prf_func.getString(this, inve_st_prf_func.LGN_PREF,inve_st_prf_func.b_u_y_USR_NAME);
        String profile_string = inve_st_prf_func.getString(this, inve_st_prf_func.LGN_PREF,inve_st_prf_func.b_u_y_USR_PRFL);
        name_text.setText("Welcome \n"+name_string);
        // The stored photo can be the text "NA", compared without regard to case. In that case
        // the bundled i_n_img_profile drawable is loaded; any other value is parsed as a Uri.
        if (profile_string.equalsIgnoreCase("NA"))
        {
            Glide.with(this).load(R.drawable.i_n_img_profile).into(profile_image);
        }else
        {
            Glide.with(this).load(Uri.parse(profile_string)).into(profile_image);
        }
        // Default sign-in options with the email requested. The client built from them is used in
        // this class only for sign-out.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        mGoogleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                        // A failed connection is only logged under the tag FragmentMenu, and
                        // nothing else reacts to it.
                        Log.w("FragmentMenu", "onConnectionFailed:" + connectionResult);
                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network check runs first, so with no connection validation is skipped, no
                // field error appears, and only the error dialog is shown.
                if (inve_st_ntwrk_func.networkCheck(i_n_regi_actvt.this)) {
                    if (isValid())
                    {
                        // The name and email come from preferences, not from the screen; the only
                        // value the user types is the referral code.
                        String name_str = inve_st_prf_func.getString(i_n_regi_actvt.this, inve_st_prf_func.LGN_PREF,inve_st_prf_func.b_u_y_USR_NAME);
                        String email_str = inve_st_prf_func.getString(i_n_regi_actvt.this, inve_st_prf_func.LGN_PREF,inve_st_prf_func.b_u_y_USR_EMAIL);
                        String referral_str = referral_edit.getText().toString();
                        getRegisterInfo(name_str,email_str,referral_str);
                    }
                }else
                {
                    inve_st_ntwrk_func.errorDialog(i_n_regi_actvt.this);
                }
            }
        });
    }

    private void getRegisterInfo(final String name,final String email,String referral)
    {
        load_dialog = inve_st_dlog_func.Show(this);
        final String LINK = inve_st_link_func.API+inve_st_link_func.REGISTER_API;
        String idToken = inve_st_prf_func.getString(this, inve_st_prf_func.LGN_PREF,inve_st_prf_func.b_u_y_GGL_TKN);

        // Every field except the timestamp and the package name passes through i_n_E_D.Encript.
        // The device identifier comes from inve_st_matd_func.generateIMEI, and c_dv_cd carries
        // Build.ID.
        new inve_st_rest_api_service(LINK)
                .method(inve_st_rest_api_method.POST)
                .addHeader("Authentication",idToken)
                .addParam("c_na_me",i_n_E_D.Encript(name))
                .addParam("c_im_ei",i_n_E_D.Encript(inve_st_matd_func.generateIMEI(this)))
                .addParam("c_dv_cd",i_n_E_D.Encript(Build.ID))
                .addParam("c_rf_rl",i_n_E_D.Encript(referral))
                .addParam("c_ma_il",i_n_E_D.Encript(email))
                .addParam("c_ti_me",inve_st_ntwrk_func.getTimeDate(this))
                .addParam("c_pg_nm","com.garberix.conioh.investinstocks")
                .call(new inve_st_rest_api_callbck.ModelClass<inve_st_regi_gt>() {
                    @Override
                    public void onSuccess(inve_st_regi_gt register_list) {
                        // On success the raw response is logged under the endpoint URL, and
                        // regi_success decides what the user sees.
                        inve_st_logs_func.e(LINK,"In.."+register_list.toString());
                        regi_success(register_list);
                    }
                    @Override
                    public void onError(String error) {
                        inve_st_dlog_func.Hide(load_dialog);
                        inve_st_logs_func.e("aiAdsIds","In.."+error);
                    }
                });
    }

    private void regi_success(inve_st_regi_gt register_list)
    {
        boolean success = register_list.isSuccess();
        if (success)
        {
            String msg = register_list.getMessage();
            inve_st_matd_func.getSucToast(this,msg);
            // Each stored value is a returned field run through i_n_E_D.Decript, replacing the
            // name and email read earlier. The user token saved here is the value the notification
            // and payment screens later read and send as c_to_kn.
            inve_st_prf_func.setString(this,inve_st_prf_func.LGN_PREF,inve_st_prf_func.b_u_y_USR_TKN, i_n_E_D.Decript(register_list.getC_to_kn()));
            inve_st_prf_func.setString(this,inve_st_prf_func.LGN_PREF,inve_st_prf_func.b_u_y_USR_NAME, i_n_E_D.Decript(register_list.getC_na_me()));
            inve_st_prf_func.setString(this,inve_st_prf_func.LGN_PREF,inve_st_prf_func.b_u_y_USR_REFERRAL, i_n_E_D.Decript(register_list.getC_rf_rl()));
            inve_st_prf_func.setString(this,inve_st_prf_func.LGN_PREF,inve_st_prf_func.b_u_y_USR_EMAIL, i_n_E_D.Decript(register_list.getC_ma_il()));
            // Runs last, after the token, name, referral and email have been written to LGN_PREF.
            inve_st_matd_func.getAdsId(this);
        }else
        {
            inve_st_dlog_func.Hide(load_dialog);
            String msg = register_list.getMessage();
            inve_st_matd_func.getErrorToast(this,msg);
            // Sign-out is asynchronous. The preferences are cleared and the login screen opened
            // only inside its result callback, and the returned Status is not inspected.
            Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                    new ResultCallback<Status>() {
                        @Override
                        public void onResult(@NonNull Status status) {
                            inve_st_prf_func.ClearSession(i_n_regi_actvt.this,inve_st_prf_func.LGN_PREF);
                            Intent i = new Intent(i_n_regi_actvt.this,i_n_lgn_actvt.class);
                            startActivity(i);
                            finish();
                        }
                    });
        }
    }

    public boolean isValid()
    {
        boolean valid = true;
        View focusView=null;
        String referral = referral_edit.getText().toString();
        // Only an exact length of six passes, and the characters themselves are not checked. For
        // example, "AB12CD" passes, while "AB12" (4) and "" (0) both get the error.
        if (referral.isEmpty() || referral.length()!= 6)
        {
            referral_edit.setError("Check Referral Code");
            valid = false;
            focusView = referral_edit;
        }else
        {
            referral_edit.setError(null);
        }
        if (!valid) {
            // focusView is set whenever valid becomes false, so this always moves the cursor to
            // the referral field.
            focusView.requestFocus();
        }
        return valid;
    }

}

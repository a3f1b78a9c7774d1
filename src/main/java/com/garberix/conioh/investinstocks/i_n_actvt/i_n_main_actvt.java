/*
 * Shows the main menu after login. The header is filled from the name, photo URL and referral code
 * saved in LGN_PREF. Each menu row opens another activity through get_Activity, shares a referral
 * message, opens the store page or signs out. The GoogleApiClient built here is used only for
 * sign-out, which clears the LGN_PREF and TSK_PREF stores and returns to i_n_lgn_actvt. Leaving
 * with back takes two presses within two seconds.
 */
package com.garberix.conioh.investinstocks.i_n_actvt;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.garberix.conioh.investinstocks.R;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_fnt_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_matd_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_prf_func;

import de.hdodenhof.circleimageview.CircleImageView;

public class i_n_main_actvt extends AppCompatActivity{

    private GoogleApiClient google_api;
    /**
     * Set for two seconds after a first back press; a second press within that window exits.
     */
    private boolean backPressToExit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inve_st_actvt_main);
        inve_st_fnt_func.getFont.allowView(this, this.findViewById(android.R.id.content));
        // Calls the private no-argument onCreate overload, not the lifecycle method, after the
        // layout and fonts are set so that its findViewById calls find the views.
        onCreate();
    }

    private void onCreate() {
        inve_st_matd_func.b_u_y_localreqInter(this);
        // task_Id defaults to -1. getClickInfo is called only when the isInstallRecive extra is
        // true, and it gets the task id with the fixed arguments 1, true, false.
        int task_Id = getIntent().getIntExtra("task_Id",-1);
        boolean isReceiver = getIntent().getBooleanExtra("isInstallRecive",false);
        if (isReceiver){
            inve_st_matd_func.getClickInfo(this,task_Id,1,true,false);
        }
        // No ID token is requested, since this client is used only to sign out.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        google_api = new GoogleApiClient.Builder(this).enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                Log.w("FragmentMenu", "onConnectionFailed:" + connectionResult);
            }
        }).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
        menu_item_click();

    }

    private void menu_item_click() {
        TextView name_text = findViewById(R.id.name_text);
        TextView ref_text = findViewById(R.id.ref_text);
        CircleImageView profile_image = findViewById(R.id.profile_image);
        String name_str = inve_st_prf_func.getString(this, inve_st_prf_func.LGN_PREF, inve_st_prf_func.b_u_y_USR_NAME);
        String profile_str = inve_st_prf_func.getString(this, inve_st_prf_func.LGN_PREF, inve_st_prf_func.b_u_y_USR_PRFL);
        String ref_str = inve_st_prf_func.getString(this, inve_st_prf_func.LGN_PREF, inve_st_prf_func.b_u_y_USR_REFERRAL);
        LinearLayout task_lin = findViewById(R.id.task_lin);
        LinearLayout wallet_lin = findViewById(R.id.wallet_lin);
        LinearLayout request_lin = findViewById(R.id.request_lin);
        LinearLayout group_lin = findViewById(R.id.group_lin);
        LinearLayout notification_lin = findViewById(R.id.notification_lin);
        LinearLayout share_lin = findViewById(R.id.share_lin);
        LinearLayout tele_lin = findViewById(R.id.tele_lin);
        LinearLayout rate_lin = findViewById(R.id.rate_lin);
        LinearLayout logout_lin = findViewById(R.id.logout_lin);

        boolean isTelegram = inve_st_prf_func.getBoolean(this, inve_st_prf_func.ADS_ID_PREF,inve_st_prf_func.b_u_y_TELEGRAM);
        // The Telegram row shows only when the boolean saved under b_u_y_TELEGRAM in ADS_ID_PREF
        // is true.
        if (isTelegram){
            tele_lin.setVisibility(View.VISIBLE);
        } else {
            tele_lin.setVisibility(View.GONE);
        }
        name_text.setText(name_str);
        ref_text.setText("Referral Code : "+ref_str);
        // "NA" is the marker the login screen stores when Google gives no photo URL; it is matched
        // ignoring case, and then the bundled placeholder drawable is shown.
        if ((!profile_str.equalsIgnoreCase("NA"))){
            Glide.with(this).load(profile_str).into(profile_image);
        } else{
            Glide.with(this).load(R.drawable.i_n_img_profile).into(profile_image);
        }

        task_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                get_Activity(i_n_tsk_actvt.class);
            }
        });

        wallet_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                get_Activity(i_n_wllt_actvt.class);
            }
        });

        request_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                get_Activity(i_n_req_actvt.class);
            }
        });

        group_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                get_Activity(i_n_group_actvt.class);
            }
        });

        notification_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                get_Activity(i_n_noti_actvt.class);
            }
        });

        share_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The referral code is read again at tap time, so the shared text uses the stored
                // value as it is at that moment.
                String referral_Code = inve_st_prf_func.getString(i_n_main_actvt.this,
                        inve_st_prf_func.LGN_PREF,inve_st_prf_func.b_u_y_USR_REFERRAL);
                String linkMessage = "Invite and  Earn Paytm Cash with Refferral Code" + "\n\nLink = " +
                        "https://play.google.com/store/apps/details?id=com.garberix.conioh.investinstocks" +
                        "\n\nReferral Code = " + referral_Code ;
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, linkMessage);
                // The chooser lets the user pick which app receives the plain-text message.
                startActivity(Intent.createChooser(shareIntent, "Share.."));
            }
        });

        tele_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                get_Activity(i_n_teli_actvt.class);
            }
        });

        rate_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.garberix.conioh.investinstocks")));
            }
        });

        logout_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stores are cleared and the login screen opened only inside the sign-out
                // callback, whatever status it reports; finish() takes the menu off the back
                // stack.
                Auth.GoogleSignInApi.signOut(google_api).setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        inve_st_prf_func.ClearSession(i_n_main_actvt.this,inve_st_prf_func.LGN_PREF);
                        inve_st_prf_func.ClearSession(i_n_main_actvt.this,inve_st_prf_func.TSK_PREF);
                        Intent intent = new Intent(i_n_main_actvt.this,i_n_lgn_actvt.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });

    }

    private void get_Activity(Class<?> intentClass) {
        // Every row that opens a screen goes through here with 0 and false, so
        // inve_st_matd_func.b_u_y_localInter decides what happens before the target activity
        // starts.
        inve_st_matd_func.b_u_y_localInter(i_n_main_actvt.this,intentClass,0,false);
    }

    @Override
    public void onBackPressed() {
        if (backPressToExit) {
            super.onBackPressed();
        } else {
            backPressToExit = true;
            inve_st_matd_func.getInfoToast(this, "Back again To exit");
            // After 2000 ms the flag resets, so a later back press only shows the toast again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressToExit = false;
                }
            }, 2000);
        }
    }
}

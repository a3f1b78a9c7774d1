/*
 * Runs the Google sign-in step of the app. On start it shows a loading dialog and builds a
 * GoogleApiClient that asks for an ID token and the email. If the network check passes and
 * phone-state permission is held, it tries a silent sign-in; tapping the login image starts the
 * interactive sign-in instead. Both paths meet in handleSignInResult, which saves the Google
 * profile to the LGN_PREF preferences and posts the email and token to the login API. The server's
 * success code then decides whether to store the returned user data, show an error toast or open
 * the registration screen, and each path that stops here hides the shared load_dialog.
 */
package com.garberix.conioh.investinstocks.i_n_actvt;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.garberix.conioh.investinstocks.R;
import com.garberix.conioh.investinstocks.i_n_E_D.i_n_E_D;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_dlog_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_fnt_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_link_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_logs_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_matd_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_ntwrk_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_prf_func;
import com.garberix.conioh.investinstocks.inve_st_gt.inve_st_lgn_gt;
import com.garberix.conioh.investinstocks.inve_st_rest_api.inve_st_rest_api_callbck;
import com.garberix.conioh.investinstocks.inve_st_rest_api.inve_st_rest_api_method;
import com.garberix.conioh.investinstocks.inve_st_rest_api.inve_st_rest_api_service;

public class i_n_lgn_actvt extends AppCompatActivity {

    /**
     * Request code for the READ_PHONE_STATE request; onRequestPermissionsResult acts only when
     * this value comes back.
     */
    private static final int REQUEST_CODE = 200;
    private ImageView login_image;
    /**
     * Reassigned each time a loading dialog is shown, so every later Hide call acts on the most
     * recently shown dialog.
     */
    private Dialog load_dialog = null;
    private GoogleApiClient google_api;
    /**
     * Request code for the interactive sign-in intent, matched in onActivityResult to tell its
     * result apart.
     */
    private static final int LOGIN_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inve_st_actvt_lgn);
        inve_st_fnt_func.getFont.allowView(this, this.findViewById(android.R.id.content));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // google() must run before network(), because the silent sign-in reached through network()
        // uses the google_api client that google() builds.
        google();
        network();
    }

    private void google() {
        // The dialog stays up until a failure path hides it or the flow moves on to another
        // screen.
        load_dialog = inve_st_dlog_func.Show(this);
        // requestIdToken makes the signed-in account carry an ID token, which handleSignInResult
        // stores and getLoginInfo sends as the Authentication header.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_token))
                .requestEmail()
                .build();
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle;
        // a failed connection is only logged, and no dialog is hidden here.
        google_api = new GoogleApiClient.Builder(this).enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                inve_st_logs_func.w("Login", "Failed:" + connectionResult);
            }
        }).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
        login_image = findViewById(R.id.login_image);
        login_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = Auth.GoogleSignInApi.getSignInIntent(google_api);
                startActivityForResult(i, LOGIN_CODE);
                // A fresh dialog covers the wait for the sign-in screen's result and replaces the
                // reference held in load_dialog.
                load_dialog = inve_st_dlog_func.Show(i_n_lgn_actvt.this);
            }
        });

    }

    private void network() {
        // Silent sign-in starts only when both the network and READ_PHONE_STATE are available;
        // without the permission a request is made, and the flow resumes in
        // onRequestPermissionsResult.
        if (inve_st_ntwrk_func.networkCheck(this)) {
            if (permissionCheck()) {
                silentSignIn();
            } else {
                permissionRequest();
            }
        } else {
            inve_st_ntwrk_func.errorDialog(this);
            inve_st_dlog_func.Hide(load_dialog);
        }


    }

    private void silentSignIn() {
        // The network is checked again because this method is also reached from the permission
        // callback, which can arrive some time after the first check.
        if (inve_st_ntwrk_func.networkCheck(this)) {
            OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(google_api);
            // isDone is true when a cached result is ready at once; otherwise the callback
            // delivers it later, and both routes end in handleSignInResult.
            if (opr.isDone()) {
                Log.d("Login", "Got cached sign-in");
                GoogleSignInResult result = opr.get();
                handleSignInResult(result);
            } else {
                opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                    @Override
                    public void onResult(GoogleSignInResult googleSignInResult) {
                        handleSignInResult(googleSignInResult);
                    }
                });
            }
        } else {
            inve_st_ntwrk_func.errorDialog(this);
            inve_st_dlog_func.Hide(load_dialog);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are passed to the superclass only.
        if (requestCode == LOGIN_CODE) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    /**
     * Stores the Google profile, then asks the server to log in. String.valueOf turns a missing
     * name into the text "null", and a missing photo URL is stored as "NA". Email and token are
     * stored as they are.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        inve_st_logs_func.w("Login", "login Result:" + result.isSuccess());
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            inve_st_logs_func.w("Login", "name: " + acct.getDisplayName());
            String name = acct.getDisplayName();
            Uri userProfile = acct.getPhotoUrl();
            String email = acct.getEmail();
            String google_token = acct.getIdToken();
            inve_st_prf_func.setString(this, inve_st_prf_func.LGN_PREF, inve_st_prf_func.b_u_y_USR_NAME, String.valueOf(name));
            inve_st_prf_func.setString(this, inve_st_prf_func.LGN_PREF, inve_st_prf_func.b_u_y_USR_EMAIL, email);
            inve_st_prf_func.setString(this, inve_st_prf_func.LGN_PREF, inve_st_prf_func.b_u_y_USR_PRFL, userProfile == null ? "NA" : String.valueOf(userProfile));
            inve_st_prf_func.setString(this, inve_st_prf_func.LGN_PREF, inve_st_prf_func.b_u_y_GGL_TKN, google_token);
            // The server call comes after the Google values are saved, so the stored name and
            // email are later overwritten when the server returns code 101.
            getLoginInfo(email, google_token);
            inve_st_logs_func.w("Login", "Name: " + name + ", email: " + email + ", Image: " + userProfile);
        } else {
            // A failed or cancelled sign-in only hides the dialog, which leaves the login image as
            // the way to try again.
            inve_st_dlog_func.Hide(load_dialog);
        }
    }

    private void getLoginInfo(String email, String idToken) {
        final String LINK = inve_st_link_func.API + inve_st_link_func.LOGIN_API;
        // POSTs the email and the value from generateIMEI, each passed through i_n_E_D.Encript,
        // plus the time and a fixed package name, with the Google ID token as the Authentication
        // header.
        new inve_st_rest_api_service(LINK)
                .method(inve_st_rest_api_method.POST)
                .addHeader("Authentication", idToken)
                .addParam("c_ma_il", i_n_E_D.Encript(email))
                .addParam("c_im_ei", i_n_E_D.Encript(inve_st_matd_func.generateIMEI(this)))
                .addParam("c_ti_me", inve_st_ntwrk_func.getTimeDate(this))
                .addParam("c_pg_nm", "com.garberix.conioh.investinstocks")
                .call(new inve_st_rest_api_callbck.ModelClass<inve_st_lgn_gt>() {
                    @Override
                    public void onSuccess(inve_st_lgn_gt login_list) {
                        inve_st_logs_func.e(LINK, "In.." + login_list.toString());
                        lgn_success(login_list);
                    }

                    @Override
                    public void onError(String error) {
                        // On a request error the dialog is hidden and the error logged, and
                        // nothing is retried.
                        inve_st_dlog_func.Hide(load_dialog);
                        inve_st_logs_func.e("aiAdsIds", "In.." + error);
                    }
                });
    }

    private void lgn_success(inve_st_lgn_gt login_list) {
        // The code picks the path. With 101 the response's token, name, referral and email are
        // passed through Decript and saved, then getAdsId runs; this branch leaves the dialog
        // shown. With 201 the server message appears as an error toast and the screen stays. Any
        // other value, such as 0, opens i_n_regi_actvt and finishes this activity.
        int success = login_list.getSuccess();
        if (success == 101) {
            String msg = login_list.getMessage();
            inve_st_matd_func.getSucToast(this, msg);
            inve_st_prf_func.setString(this, inve_st_prf_func.LGN_PREF, inve_st_prf_func.b_u_y_USR_TKN,
                    i_n_E_D.Decript(login_list.getC_to_kn()));
            inve_st_prf_func.setString(this, inve_st_prf_func.LGN_PREF, inve_st_prf_func.b_u_y_USR_NAME,
                    i_n_E_D.Decript(login_list.getC_na_me()));
            inve_st_prf_func.setString(this, inve_st_prf_func.LGN_PREF, inve_st_prf_func.b_u_y_USR_REFERRAL,
                    i_n_E_D.Decript(login_list.getC_rf_rl()));
            inve_st_prf_func.setString(this, inve_st_prf_func.LGN_PREF, inve_st_prf_func.b_u_y_USR_EMAIL,
                    i_n_E_D.Decript(login_list.getC_ma_il()));
            inve_st_matd_func.getAdsId(this);

        } else if (success == 201) {
            inve_st_dlog_func.Hide(load_dialog);
            String msg = login_list.getMessage();
            inve_st_matd_func.getErrorToast(this, msg);
        } else {
            inve_st_dlog_func.Hide(load_dialog);
            Intent i = new Intent(this, i_n_regi_actvt.class);
            startActivity(i);
            finish();
        }
    }

    private boolean permissionCheck() {
        // Returns true only when READ_PHONE_STATE is granted.
        int result = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_PHONE_STATE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void permissionRequest() {

        // The user's answer arrives asynchronously in onRequestPermissionsResult under
        // REQUEST_CODE.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,}, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                // An empty grantResults array falls through and does nothing.
                if (grantResults.length > 0) {
                    boolean phoneAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (phoneAccepted) {
                        inve_st_logs_func.w("Permission", "Permission Applied");
                        silentSignIn();
                    } else {
                        inve_st_logs_func.w("Permission", "Permission Denied");
                        inve_st_dlog_func.Hide(load_dialog);
                        // After a denial the dialog is hidden. On API 23 and later, if the system
                        // says a rationale should be shown, a dialog explains it, and its OK
                        // button asks again, which leads back here; if it says not to, no dialog
                        // appears.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                                permissionDialog("You need to allow access to the permissions", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE},
                                                    REQUEST_CODE);
                                        }

                                    }
                                });

                            }

                        }

                    }
                }
                break;
        }

    }

    private void permissionDialog(String message, DialogInterface.OnClickListener okListener) {
        // With setCancelable(false) the dialog can't be dismissed with back or an outside tap;
        // Cancel closes it and does nothing else.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .setCancelable(false)
                .create()
                .show();

    }
}

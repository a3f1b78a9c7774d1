package com.garberix.conioh.investinstocks.inve_st_func;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garberix.conioh.investinstocks.R;
import com.garberix.conioh.investinstocks.i_n_E_D.i_n_E_D;
import com.garberix.conioh.investinstocks.i_n_actvt.i_n_imp_actvt;
import com.garberix.conioh.investinstocks.i_n_actvt.i_n_main_actvt;
import com.garberix.conioh.investinstocks.i_n_actvt.i_n_tsk_actvt;
import com.garberix.conioh.investinstocks.i_n_actvt.i_n_tskdata_actvt;
import com.garberix.conioh.investinstocks.inve_st_gt.inve_st_ad_gt;
import com.garberix.conioh.investinstocks.inve_st_gt.inve_st_tskArry_gt;
import com.garberix.conioh.investinstocks.inve_st_gt.inve_st_tsk_gt;
import com.garberix.conioh.investinstocks.inve_st_rest_api.inve_st_rest_api_callbck;
import com.garberix.conioh.investinstocks.inve_st_rest_api.inve_st_rest_api_method;
import com.garberix.conioh.investinstocks.inve_st_rest_api.inve_st_rest_api_service;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

/**
 * Shared steps of the screens: toasts, the device id, the ad ids and task list from the server,
 * the ads of the menu and of the task screens, and the impression and click reports.
 */
public class inve_st_matd_func {

    // false lets the counter of i_n_imp_actvt start on the next banner load.
    public static boolean isStartCounter = false;
    // Set from the task answer: a device that blocks ads reports no impressions.
    public static boolean isValidDevice = false;
    // The user tapped a task's ad and left the app through it.
    public static boolean isTouchOnAds = false;
    // The click-stage interstitial was shown for the task.
    public static boolean isAdLoad = false;
    // The delayed return to the task detail after an impression; i_n_imp_actvt.onDestroy cancels it.
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Runnable runnable;

    private static final long BACK_DELAY = 1500;
    private static InterstitialAd localInter, clkInter;

    public static void getSucToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public static void getErrorToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public static void getInfoToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String generateIMEI(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony.getDeviceId();
    }

    // The request shape of every page: stored token in the header, encrypted user token, time, package.
    private static inve_st_rest_api_service request(Activity activity, String page) {
        return new inve_st_rest_api_service(inve_st_link_func.API + page)
                .method(inve_st_rest_api_method.POST)
                .addHeader("Authentication", inve_st_prf_func.getString(activity, inve_st_prf_func.LGN_PREF, inve_st_prf_func.b_u_y_GGL_TKN))
                .addParam("c_to_kn", i_n_E_D.Encript(inve_st_prf_func.getString(activity, inve_st_prf_func.LGN_PREF, inve_st_prf_func.b_u_y_USR_TKN)))
                .addParam("c_ti_me", inve_st_ntwrk_func.getTimeDate(activity))
                .addParam("c_pg_nm", activity.getPackageName());
    }

    /**
     * Stores the ad ids and the Telegram flag, then the task list, then opens the menu and
     * finishes the caller.
     */
    public static void getAdsId(final Activity activity) {
        request(activity, inve_st_link_func.ADS_API)
                .call(new inve_st_rest_api_callbck.ModelClass<inve_st_ad_gt>() {
                    @Override
                    public void onSuccess(inve_st_ad_gt ads) {
                        if (ads.isSuccess()) {
                            inve_st_prf_func.setString(activity, inve_st_prf_func.ADS_ID_PREF, inve_st_prf_func.b_u_y_BANRAD, i_n_E_D.Decript(ads.getBanner()));
                            inve_st_prf_func.setString(activity, inve_st_prf_func.ADS_ID_PREF, inve_st_prf_func.b_u_y_INTERAD, i_n_E_D.Decript(ads.getInter()));
                            inve_st_prf_func.setBoolean(activity, inve_st_prf_func.ADS_ID_PREF, inve_st_prf_func.b_u_y_TELEGRAM, ads.isTelegram());
                            getTaskInfo(activity);
                        } else {
                            getErrorToast(activity, "Please try again");
                        }
                    }

                    @Override
                    public void onError(String error) {
                        getErrorToast(activity, error);
                    }
                });
    }

    // Task ids go under b_u_y_TSK_ID + index, each task's counters under their key + its id.
    private static void getTaskInfo(final Activity activity) {
        request(activity, inve_st_link_func.TASK_API)
                .call(new inve_st_rest_api_callbck.ModelClass<inve_st_tsk_gt>() {
                    @Override
                    public void onSuccess(inve_st_tsk_gt tasks) {
                        if (tasks.isSuccess()) {
                            inve_st_prf_func.setBoolean(activity, inve_st_prf_func.ADS_ID_PREF, inve_st_prf_func.b_u_y_ADBLOCK, tasks.isAdBlock());
                            isValidDevice = !tasks.isAdBlock();
                            inve_st_prf_func.ClearSession(activity, inve_st_prf_func.TSK_PREF);
                            List<inve_st_tskArry_gt> list = tasks.getTask();
                            inve_st_prf_func.setInteger(activity, inve_st_prf_func.TSK_PREF, inve_st_prf_func.b_u_y_TOT_TSK, list.size());
                            for (int i = 0; i < list.size(); i++) {
                                inve_st_tskArry_gt task = list.get(i);
                                int id = Integer.parseInt(i_n_E_D.Decript(task.getTask()));
                                inve_st_prf_func.setInteger(activity, inve_st_prf_func.TSK_PREF, inve_st_prf_func.b_u_y_TSK_ID + i, id);
                                inve_st_prf_func.setInteger(activity, inve_st_prf_func.TSK_PREF, inve_st_prf_func.b_u_y_TOT_IMP + id, Integer.parseInt(i_n_E_D.Decript(task.getImpression())));
                                inve_st_prf_func.setInteger(activity, inve_st_prf_func.TSK_PREF, inve_st_prf_func.b_u_y_SUC_IMP + id, Integer.parseInt(i_n_E_D.Decript(task.getImpression_count())));
                                inve_st_prf_func.setInteger(activity, inve_st_prf_func.TSK_PREF, inve_st_prf_func.b_u_y_SUC_CLK + id, Integer.parseInt(i_n_E_D.Decript(task.getClick_count())));
                                inve_st_prf_func.setBoolean(activity, inve_st_prf_func.TSK_PREF, inve_st_prf_func.b_u_y_IS_CLK + id, task.isClick());
                                inve_st_prf_func.setBoolean(activity, inve_st_prf_func.TSK_PREF, inve_st_prf_func.b_u_y_IS_VALID_CLK + id, task.isIsvalidclick());
                            }
                            open(activity, new Intent(activity, i_n_main_actvt.class));
                        } else {
                            getErrorToast(activity, tasks.getMessage());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        getErrorToast(activity, error);
                    }
                });
    }

    private static void open(Activity activity, Intent intent) {
        activity.startActivity(intent);
        activity.finish();
    }

    private static InterstitialAd interstitial(Activity activity) {
        InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(inve_st_prf_func.getString(activity, inve_st_prf_func.ADS_ID_PREF, inve_st_prf_func.b_u_y_INTERAD));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        return interstitialAd;
    }

    private static AdView banner(Activity activity) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(inve_st_prf_func.getString(activity, inve_st_prf_func.ADS_ID_PREF, inve_st_prf_func.b_u_y_BANRAD));
        return adView;
    }

    // The menu interstitial.
    public static void b_u_y_localreqInter(Activity activity) {
        localInter = interstitial(activity);
    }

    /**
     * Shows the menu interstitial, if one is loaded, and opens the class when it closes (at once
     * without one), with the extra task_Id when isTask is true.
     */
    public static void b_u_y_localInter(final Activity activity, Class<?> intentClass, int task_Id, boolean isTask) {
        final Intent intent = new Intent(activity, intentClass);
        if (isTask) {
            intent.putExtra("task_Id", task_Id);
        }
        if (localInter != null && localInter.isLoaded()) {
            localInter.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    open(activity, intent);
                }
            });
            localInter.show();
        } else {
            open(activity, intent);
        }
    }

    public static void b_u_y_localBanner(Activity activity, RelativeLayout banner_rel) {
        AdView adView = banner(activity);
        banner_rel.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    // The click-stage interstitial.
    public static void b_u_y_ClkreqInter(Activity activity) {
        clkInter = interstitial(activity);
    }

    /**
     * Like b_u_y_localInter with the click-stage interstitial: its opening is noted in isAdLoad,
     * leaving the app through it counts as a tap on the task's ad. Then the next one is loaded.
     */
    public static void b_u_y_clkInter(final Activity activity, final int task_Id, Class<?> intentClass) {
        final Intent intent = new Intent(activity, intentClass);
        intent.putExtra("task_Id", task_Id);
        if (clkInter != null && clkInter.isLoaded()) {
            clkInter.setAdListener(new AdListener() {
                @Override
                public void onAdOpened() {
                    isAdLoad = true;
                }

                @Override
                public void onAdLeftApplication() {
                    b_u_y_TouchAds(activity, task_Id);
                }

                @Override
                public void onAdClosed() {
                    open(activity, intent);
                }
            });
            clkInter.show();
        } else {
            open(activity, intent);
        }
        b_u_y_ClkreqInter(activity);
    }

    /**
     * The banner of a task screen. Loaded on i_n_imp_actvt, it starts the counter unless it runs
     * already; a tap that leaves the app counts as a tap on the task's ad.
     */
    public static void b_u_y_ClkBanner(final Activity activity, final int task_Id, RelativeLayout banner_rel) {
        AdView adView = banner(activity);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (activity instanceof i_n_imp_actvt && !isStartCounter) {
                    i_n_imp_actvt.startCounter(activity);
                }
            }

            @Override
            public void onAdLeftApplication() {
                b_u_y_TouchAds(activity, task_Id);
            }
        });
        banner_rel.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * A tap on a task's ad counts once its impressions are met. For an install task the receiver
     * is armed with the task id.
     */
    private static void b_u_y_TouchAds(Activity activity, int task_Id) {
        int total_Imp = inve_st_prf_func.getInteger(activity, inve_st_prf_func.TSK_PREF, inve_st_prf_func.b_u_y_TOT_IMP + task_Id);
        int success_Imp = inve_st_prf_func.getInteger(activity, inve_st_prf_func.TSK_PREF, inve_st_prf_func.b_u_y_SUC_IMP + task_Id);
        if (success_Imp >= total_Imp) {
            isTouchOnAds = true;
            if (!inve_st_prf_func.getBoolean(activity, inve_st_prf_func.TSK_PREF, inve_st_prf_func.b_u_y_IS_CLK + task_Id)) {
                inve_st_prf_func.setInteger(activity, inve_st_prf_func.INST_PREF, inve_st_prf_func.b_u_y_TSK_INSTALL, task_Id);
                inve_st_prf_func.setInteger(activity, inve_st_prf_func.INST_PREF, inve_st_prf_func.b_u_y_IS_INSTALL_ALLOWED, 111);
            }
        }
    }

    /**
     * Back on a task screen after its ad: a tapped click task is reported; an ad only shown
     * reminds the user what to do. An install is reported by inve_st_rcvr_func.
     */
    public static void b_u_y_ClkComplate(Activity activity, int task_Id) {
        boolean isClick = inve_st_prf_func.getBoolean(activity, inve_st_prf_func.TSK_PREF, inve_st_prf_func.b_u_y_IS_CLK + task_Id);
        if (isTouchOnAds) {
            if (isClick) {
                getClickInfo(activity, task_Id, 1, true, true);
            }
        } else {
            getInfoToast(activity, activity.getString(isClick ? R.string.click_msg : R.string.install_msg));
        }
        isTouchOnAds = false;
        isAdLoad = false;
    }

    public static void getImpressionInfo(final Activity activity, final int task_Id) {
        request(activity, inve_st_link_func.IMPRESSION_API)
                .addParam("c_ts_id", i_n_E_D.Encript(String.valueOf(task_Id)))
                .call(new inve_st_rest_api_callbck.ModelClass<inve_st_tsk_gt>() {
                    @Override
                    public void onSuccess(inve_st_tsk_gt answer) {
                        if (answer.isSuccess()) {
                            int success_Imp = inve_st_prf_func.getInteger(activity, inve_st_prf_func.TSK_PREF, inve_st_prf_func.b_u_y_SUC_IMP + task_Id);
                            inve_st_prf_func.setInteger(activity, inve_st_prf_func.TSK_PREF, inve_st_prf_func.b_u_y_SUC_IMP + task_Id, success_Imp + 1);
                            getSucToast(activity, answer.getMessage());
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(activity, i_n_tskdata_actvt.class);
                                    intent.putExtra("task_Id", task_Id);
                                    open(activity, intent);
                                }
                            };
                            handler.postDelayed(runnable, BACK_DELAY);
                        } else {
                            getErrorToast(activity, answer.getMessage());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        getErrorToast(activity, error);
                    }
                });
    }

    public static void getClickInfo(final Activity activity, final int task_Id, final int click, final boolean isValid, final boolean back) {
        request(activity, inve_st_link_func.CLICK_API)
                .addParam("c_ts_id", i_n_E_D.Encript(String.valueOf(task_Id)))
                .addParam("c_cl_ck", i_n_E_D.Encript(String.valueOf(click)))
                .addParam("c_is_vl", i_n_E_D.Encript(String.valueOf(isValid)))
                .call(new inve_st_rest_api_callbck.ModelClass<inve_st_tsk_gt>() {
                    @Override
                    public void onSuccess(inve_st_tsk_gt answer) {
                        if (answer.isSuccess()) {
                            inve_st_prf_func.setInteger(activity, inve_st_prf_func.TSK_PREF, inve_st_prf_func.b_u_y_SUC_CLK + task_Id, click);
                            inve_st_prf_func.setBoolean(activity, inve_st_prf_func.TSK_PREF, inve_st_prf_func.b_u_y_IS_VALID_CLK + task_Id, isValid);
                            getSucToast(activity, answer.getMessage());
                            if (back) {
                                open(activity, new Intent(activity, i_n_tsk_actvt.class));
                            }
                        } else {
                            getErrorToast(activity, answer.getMessage());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        getErrorToast(activity, error);
                    }
                });
    }
}

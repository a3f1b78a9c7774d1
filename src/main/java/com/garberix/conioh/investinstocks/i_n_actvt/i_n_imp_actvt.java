/*
 * Impression step of a task. onCreate loads the task's counts and click flag from TSK_PREF, shows
 * an 8 second counter, and makes the button visible and wired to i_n_imp2_actvt only when all
 * impressions are done. The static startCounter either shows the completion note or runs the
 * countdown; when it finishes on a valid device, it hides the counter and calls getImpressionInfo
 * for the task. inve_st_matd_func.isStartCounter is cleared in onCreate and onStart, and set while
 * a countdown runs. It is set again in onDestroy, which also cancels the timer and
 * inve_st_matd_func.runnable.
 */
package com.garberix.conioh.investinstocks.i_n_actvt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garberix.conioh.investinstocks.R;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_fnt_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_logs_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_matd_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_prf_func;

public class i_n_imp_actvt extends AppCompatActivity {

    /**
     * Static fields let startCounter, which has no instance, use the task id, counts and views set
     * by the latest onCreate.
     */
    public static int task_Id;
    public static int total_Imp;
    public static int success_Imp;
    public static int waitTime;
    public static boolean isClick = false;

    public static TextView text_title, tv_Counter = null;
    public static Button clickHere_btn;

    public static CountDownTimer countDownCounter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inve_st_actvt_imp);
        inve_st_fnt_func.getFont.allowView(this, findViewById(android.R.id.content));
        onCreate();
    }

    private void onCreate() {

        // Cleared here and in onStart; only startCounter and onDestroy set it back to true.
        inve_st_matd_func.isStartCounter = false;
        inve_st_logs_func.e("Timer1", String.valueOf(inve_st_matd_func.isStartCounter));

        task_Id = getIntent().getIntExtra("task_Id", 0);

        inve_st_logs_func.e("task_Id", String.valueOf(task_Id));

        tv_Counter = findViewById(R.id.tv_Counter);
        text_title = findViewById(R.id.text_title);
        clickHere_btn = findViewById(R.id.clickHere_btn);

        text_title.setText(String.format("Task - %s", task_Id));

        // The counter shows 8 before any countdown begins; startCounter uses the same value for
        // the timer length.
        waitTime = 8;
        tv_Counter.setText(String.valueOf(waitTime));

        total_Imp = inve_st_prf_func.getInteger(this, inve_st_prf_func.TSK_PREF,
                inve_st_prf_func.b_u_y_TOT_IMP + task_Id);
        success_Imp = inve_st_prf_func.getInteger(this, inve_st_prf_func.TSK_PREF,
                inve_st_prf_func.b_u_y_SUC_IMP + task_Id);

        isClick = inve_st_prf_func.getBoolean(this, inve_st_prf_func.TSK_PREF, inve_st_prf_func.b_u_y_IS_CLK + task_Id);

        // When impressions are complete the button is shown; otherwise it is hidden, so it cannot
        // be tapped.
        if (success_Imp >= total_Imp) {
            clickHere_btn.setVisibility(View.VISIBLE);
            clickHere_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inve_st_matd_func.b_u_y_clkInter(i_n_imp_actvt.this, task_Id, i_n_imp2_actvt.class);
                }
            });
        } else {
            clickHere_btn.setVisibility(View.GONE);
        }

        ImageView back_img = findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(i_n_imp_actvt.this, i_n_tskdata_actvt.class);
                i.putExtra("task_Id", task_Id);
                startActivity(i);
                finish();
            }
        });

        RelativeLayout banner_rel = findViewById(R.id.banner_rel);
        inve_st_matd_func.b_u_y_ClkBanner(i_n_imp_actvt.this, task_Id, banner_rel);
    }

    /**
     * Needs onCreate to have run first, since it reads the static views and counts that onCreate
     * sets.
     */
    public static void startCounter(final Activity activity) {

        if (success_Imp >= total_Imp) {
            if (isClick) {
                tv_Counter.setText("Note : " + activity.getString(R.string.click_msg));
            } else {
                tv_Counter.setText("Note : " + activity.getString(R.string.install_msg));
            }
        } else {
            inve_st_matd_func.isStartCounter = true;
            inve_st_logs_func.e("Timer2", String.valueOf(inve_st_matd_func.isStartCounter));

            // Any earlier timer is cancelled first so that two countdowns do not update tv_Counter
            // together.
            if (getCountDownTimer() != null) {
                getCountDownTimer().cancel();
            }

            // With waitTime 8 this runs for 8000 ms and ticks every 500 ms.
            countDownCounter = new CountDownTimer(waitTime * 1000, 500) {
                @Override
                public void onTick(long leftTimeInMilliseconds) {

                    // Integer division floors the value, so 7600 ms left shows 7, and each number
                    // stays on screen for about two ticks; % 60 has no effect at 8 seconds.
                    long seconds = leftTimeInMilliseconds / 1000;

                    tv_Counter.setText(String.valueOf((seconds % 60)));

                    inve_st_logs_func.w("Counter : ", "" + seconds);

                }

                @Override
                public void onFinish() {

                    // The impression is only reported for a valid device.
                    if (inve_st_matd_func.isValidDevice) {

                        // On a device that is not valid, the counter stays visible and nothing is
                        // reported.
                        tv_Counter.setVisibility(View.GONE);
                        inve_st_matd_func.getImpressionInfo(activity, task_Id);

                    }

                }
            };
            countDownCounter.start();
        }

    }

    /**
     * Returns the last timer created, which may already be finished or cancelled.
     */
    public static CountDownTimer getCountDownTimer() {
        return countDownCounter;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs again each time the activity returns to the foreground, clearing the flag even if a
        // countdown is still going.
        inve_st_matd_func.isStartCounter = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both branches set isStartCounter to true; they differ only in whether a timer is
        // cancelled.
        if (getCountDownTimer() != null) {
            getCountDownTimer().cancel();
            inve_st_matd_func.isStartCounter = true;
            inve_st_logs_func.e("Timer3", String.valueOf(inve_st_matd_func.isStartCounter));
        } else {
            inve_st_matd_func.isStartCounter = true;
            inve_st_logs_func.e("Timer4", String.valueOf(inve_st_matd_func.isStartCounter));
        }

        // Removes any pending inve_st_matd_func.runnable so it does not fire after this screen is
        // gone.
        inve_st_matd_func.handler.removeCallbacks(inve_st_matd_func.runnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs on first display, so completion is reported whenever either flag is
        // already set.
        if (inve_st_matd_func.isTouchOnAds || inve_st_matd_func.isAdLoad) {
            inve_st_matd_func.b_u_y_ClkComplate(i_n_imp_actvt.this, task_Id);
        }
    }

    @Override
    public void onBackPressed() {
        // Returns to the task detail screen with the same task id and finishes this one.
        Intent i = new Intent(i_n_imp_actvt.this, i_n_tskdata_actvt.class);
        i.putExtra("task_Id", task_Id);
        startActivity(i);
        finish();
    }
}

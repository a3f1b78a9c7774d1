/*
 * Builds the task list screen from values stored in preferences under TSK_PREF, with no network
 * request. getTaskInfo reads the task count. For each index it reads a task id and then, keyed by
 * that id, the task's impression and click counters and its two flags. It copies these into
 * inve_st_gt_st_func models and hands the list to i_n_tsk_adptr in a one-column RecyclerView. Back
 * navigation returns to i_n_main_actvt and finishes this activity.
 */
package com.garberix.conioh.investinstocks.i_n_actvt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garberix.conioh.investinstocks.R;
import com.garberix.conioh.investinstocks.i_n_adptr.i_n_tsk_adptr;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_fnt_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_gt_st_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_matd_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_prf_func;

import java.util.ArrayList;

public class i_n_tsk_actvt extends AppCompatActivity {

    private TextView text_title;
    /**
     * Refilled by getTaskInfo, which clears it first so that a repeated call does not duplicate
     * entries.
     */
    private ArrayList<inve_st_gt_st_func> task_list = new ArrayList<>();
    private RecyclerView task_recy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inve_st_actvt_task);
        inve_st_fnt_func.getFont.allowView(this, findViewById(android.R.id.content));
        onCreate();
    }

    private void onCreate() {
        task_recy = findViewById(R.id.task_recy);
        text_title = findViewById(R.id.text_title);
        text_title.setText(getString(R.string.name_task));
        ImageView back_img = findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(i_n_tsk_actvt.this, i_n_main_actvt.class);
                startActivity(i);
                finish();
            }
        });
        RelativeLayout banner_rel = findViewById(R.id.banner_rel);
        inve_st_matd_func.b_u_y_localBanner(this,banner_rel);
        getTaskInfo();
    }

    private void getTaskInfo() {
        // When this count is zero or negative, the loop body never runs and the adapter receives
        // an empty list.
        int taskSize = inve_st_prf_func.getInteger(this, inve_st_prf_func.TSK_PREF, inve_st_prf_func.b_u_y_TOT_TSK);
        task_list.clear();

        for (int i = 0; i < taskSize; i++) {
            // Only the id key uses the position i; every other key appends the task id itself.
            // Example: if position 0 stores id 7, its counters come from b_u_y_TOT_IMP + 7,
            // b_u_y_SUC_IMP + 7 and so on.
            int taskId = inve_st_prf_func.getInteger(this, inve_st_prf_func.TSK_PREF, inve_st_prf_func.b_u_y_TSK_ID + i);
            int totImp = inve_st_prf_func.getInteger(this, inve_st_prf_func.TSK_PREF, inve_st_prf_func.b_u_y_TOT_IMP + taskId);
            int sucImp = inve_st_prf_func.getInteger(this, inve_st_prf_func.TSK_PREF, inve_st_prf_func.b_u_y_SUC_IMP + taskId);
            int sucClick = inve_st_prf_func.getInteger(this, inve_st_prf_func.TSK_PREF, inve_st_prf_func.b_u_y_SUC_CLK + taskId);
            boolean isClick = inve_st_prf_func.getBoolean(this,inve_st_prf_func.TSK_PREF,inve_st_prf_func.b_u_y_IS_CLK+taskId);
            boolean isValidClick = inve_st_prf_func.getBoolean(this,inve_st_prf_func.TSK_PREF,inve_st_prf_func.b_u_y_IS_VALID_CLK+taskId);
            inve_st_gt_st_func task_model = new inve_st_gt_st_func();
            task_model.setIdTask(taskId);
            task_model.setTotalImpTask(totImp);
            task_model.setSuccessImpTask(sucImp);
            task_model.setIsclickTask(isClick);
            task_model.setSuccessClickTask(sucClick);
            task_model.setIsvalidclick(isValidClick);
            task_list.add(task_model);
        }
        i_n_tsk_adptr task = new i_n_tsk_adptr(this, task_list);
        // A span count of 1 lays the items out in a single column.
        RecyclerView.LayoutManager lm = new GridLayoutManager(this, 1);
        task_recy.setLayoutManager(lm);
        task_recy.setItemAnimator(new DefaultItemAnimator());
        // Turns off nested scrolling for the RecyclerView, leaving scrolling to whatever scrolling
        // parent the layout provides.
        task_recy.setNestedScrollingEnabled(false);
        task_recy.setAdapter(task);
    }

    @Override
    public void onBackPressed() {
        // Starts i_n_main_actvt and finishes this activity, the same as the back arrow.
        Intent i = new Intent(i_n_tsk_actvt.this, i_n_main_actvt.class);
        startActivity(i);
        finish();
    }
}

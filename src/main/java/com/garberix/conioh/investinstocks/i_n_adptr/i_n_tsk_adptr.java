/*
 * Binds a RecyclerView of tasks whose status comes from stored preferences rather than from the
 * list. For each row, it reads from TSK_PREF the task ID saved under b_u_y_TSK_ID plus the
 * position. That ID then keys a validity flag and a success-click count. A nonzero count marks the
 * task finished, shown as Success or Failed by the flag, and disables the row; otherwise the row
 * shows Pending. Tapping an enabled row passes the task ID and i_n_tskdata_actvt to
 * inve_st_matd_func.b_u_y_localInter.
 */
package com.garberix.conioh.investinstocks.i_n_adptr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garberix.conioh.investinstocks.R;
import com.garberix.conioh.investinstocks.i_n_actvt.i_n_tskdata_actvt;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_fnt_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_gt_st_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_matd_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_prf_func;

import java.util.ArrayList;

public class i_n_tsk_adptr extends RecyclerView.Adapter<i_n_tsk_adptr.MyViewHolder> {

    private ArrayList<inve_st_gt_st_func> task_list;
    private Activity activity;

    public i_n_tsk_adptr(Activity activity, ArrayList<inve_st_gt_st_func> task_list) {
        this.task_list = task_list;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.i_n_itm_tsk, parent, false);

        inve_st_fnt_func.getFont.allowView(activity, itemView);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Keys are built by string concatenation, so position 2 reads the key b_u_y_TSK_ID with
        // "2" appended. The stored value, not the position, then keys the next two lookups.
        final int tID = inve_st_prf_func.getInteger(activity, inve_st_prf_func.TSK_PREF,
                inve_st_prf_func.b_u_y_TSK_ID + position);

        final boolean isValidClk = inve_st_prf_func.getBoolean(activity, inve_st_prf_func.TSK_PREF,
                inve_st_prf_func.b_u_y_IS_VALID_CLK + tID);
        final int sClk = inve_st_prf_func.getInteger(activity, inve_st_prf_func.TSK_PREF,
                inve_st_prf_func.b_u_y_SUC_CLK + tID);

        // The label uses the list entry's own ID, which is separate from the tID read from
        // preferences.
        holder.name_text.setText("Task " + task_list.get(position).getIdTask());

        // Only a count of exactly 0 leaves the task pending; any other stored value counts as
        // finished.
        if (sClk != 0) {
            if (isValidClk) {
                holder.name_status.setText("Success");
                holder.name_status.setTextColor(ContextCompat.getColor(activity,R.color.s));
                holder.main_lin.setBackgroundResource(R.drawable.i_n_img_tsk_success);
            }else {
                holder.name_status.setText("Failed");
                holder.name_status.setTextColor(ContextCompat.getColor(activity,R.color.f));
                holder.main_lin.setBackgroundResource(R.drawable.i_n_img_tsk_failed);
            }
           // A disabled view does not perform clicks, so finished rows ignore the listener set
           // below.
           holder.main_lin.setEnabled(false);
        } else {
            // Enabled is set explicitly in both branches because a recycled holder may still carry
            // the disabled state of a finished row.
            holder.main_lin.setEnabled(true);
            holder.name_status.setText("Pending");
            holder.name_status.setTextColor(ContextCompat.getColor(activity,R.color.p));
            holder.main_lin.setBackgroundResource(R.drawable.i_n_img_tsk_pending);
          }

        // tID is captured at bind time, so the tap passes the ID read for this row's position.
        holder.main_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inve_st_matd_func.b_u_y_localInter(activity, i_n_tskdata_actvt.class, tID, true);

            }
        });

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return task_list.size();
    }


    //  provide a reference to the views for each data item complex data items  need several views in an item,
    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The whole tappable row; its background and enabled state reflect the task status.
         */
        RelativeLayout main_lin;
        TextView name_text;
        TextView name_status;

        MyViewHolder(View view) {
            super(view);
            main_lin = view.findViewById(R.id.main_lin);
            name_text = view.findViewById(R.id.name_text);
            name_status = view.findViewById(R.id.name_status);
        }

    }


}

/*
 * Fills a list with one numbered row per group entry, showing its user name and mobile number.
 * Each row is inflated from i_n_itm_grp only once and gets its font through inve_st_fnt_func. Its
 * three text views are cached in a ViewHolder stored as the view's tag, so a recycled row skips
 * inflation and only has its text rebound.
 */
package com.garberix.conioh.investinstocks.i_n_adptr;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garberix.conioh.investinstocks.R;
import com.garberix.conioh.investinstocks.i_n_E_D.i_n_E_D;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_fnt_func;
import com.garberix.conioh.investinstocks.inve_st_gt.inve_st_grpArry_gt;

import java.util.List;

public class i_n_grp_adptr extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<inve_st_grpArry_gt> groupList;

    /**
     * Keeps the passed list itself rather than a copy, so later edits to it appear after
     * notifyDataSetChanged. The inflater is built once from the activity.
     */
    public i_n_grp_adptr(Activity activity, List<inve_st_grpArry_gt> groupList) {
        this.activity = activity;
        this.groupList = groupList;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return groupList.size();
    }

    @Override
    public Object getItem(int position) {
        return groupList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.i_n_itm_grp, parent, false);

            // Fonts are applied only on first inflation, because recycled rows already carry them.
            inve_st_fnt_func.getFont.allowView(activity, convertView);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Shows a 1-based serial, so position 0 displays "1". Prefixing the empty string turns the
        // int into text for setText.
        holder.no_text.setText("" + (position + 1));
        // Both name and mobile are run through i_n_E_D.Decript before display.
        holder.name_text.setText(i_n_E_D.Decript(groupList.get(position).getUser_name()));
        holder.mobile_text.setText(i_n_E_D.Decript(groupList.get(position).getMobile()));

        return convertView;
    }

    private class ViewHolder {
        private TextView no_text, name_text, mobile_text;

        public ViewHolder(View view) {
            no_text = view.findViewById(R.id.no_text);
            name_text = view.findViewById(R.id.name_text);
            mobile_text = view.findViewById(R.id.mobile_text);
        }

    }
}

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
import com.garberix.conioh.investinstocks.inve_st_gt.inve_st_notiArry_gt;

import java.util.List;

/**
 * Lists notifications with a title and a message, both read through i_n_E_D.Decript.
 */
public class i_n_noti_adptr extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<inve_st_notiArry_gt> notificationList;

    public i_n_noti_adptr(Activity activity, List<inve_st_notiArry_gt> notificationList) {
        this.activity = activity;
        this.notificationList = notificationList;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return notificationList.size();
    }

    @Override
    public Object getItem(int position) {
        return notificationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.i_n_itm_noti, parent, false);

            inve_st_fnt_func.getFont.allowView(activity, convertView);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title_text.setText(i_n_E_D.Decript(notificationList.get(position).getTitle()));
        holder.message_text.setText(i_n_E_D.Decript(notificationList.get(position).getMessage()));

        return convertView;
    }

    private class ViewHolder {
        private TextView title_text, message_text;

        public ViewHolder(View view) {
            title_text = view.findViewById(R.id.title_text);
            message_text = view.findViewById(R.id.message_text);
        }

    }
}

/*
 * Shows transaction history rows, each with a mobile number, a formatted date, an amount and a
 * colored status label. Every field of an entry is run through i_n_E_D.Decript before use. The
 * date is then reshaped by getDateFormate, and the amount is placed into the mony_logo string
 * resource. Rows reuse an inflated i_n_itm_his layout and a tag-held ViewHolder, so on recycled
 * views getView only rebinds text and color.
 */
package com.garberix.conioh.investinstocks.i_n_adptr;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garberix.conioh.investinstocks.R;
import com.garberix.conioh.investinstocks.i_n_E_D.i_n_E_D;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_fnt_func;
import com.garberix.conioh.investinstocks.inve_st_gt.inve_st_hisArry_gt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class i_n_his_adptr extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<inve_st_hisArry_gt> historyList;


    /**
     * The activity is kept for fonts, resources and colors during binding. The list is held by
     * reference, so it must stay in step with what was last reported to the view.
     */
    public i_n_his_adptr(Activity activity, List<inve_st_hisArry_gt> historyList) {
        this.activity = activity;
        this.historyList = historyList;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return historyList.size();
    }

    @Override
    public Object getItem(int position) {
        return historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.i_n_itm_his, parent, false);

            // Fonts are set once per inflated row, and recycled rows keep them.
            inve_st_fnt_func.getFont.allowView(activity, convertView);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mobile_text.setText(i_n_E_D.Decript(historyList.get(position).getMobile()));
        holder.date_text.setText(getDateFormate(i_n_E_D.Decript(historyList.get(position).getDate())));
        // The amount is passed as the format argument of R.string.mony_logo, so where it appears
        // and any symbol around it come from that resource.
        holder.amount_text.setText(activity.getResources().getString(R.string.mony_logo, i_n_E_D.Decript(historyList.get(position).getAmount())));

        // The status code is compared case-insensitively, so "n" and "N" both give Pending. Each
        // matched code sets both the label text and its color.
        if(i_n_E_D.Decript(historyList.get(position).getTransaction_status()).equalsIgnoreCase("N")){
            holder.status_text.setText("Pending");
            holder.status_text.setTextColor(ContextCompat.getColor(activity,R.color.p));
        }else if(i_n_E_D.Decript(historyList.get(position).getTransaction_status()).equalsIgnoreCase("S")){
            holder.status_text.setText("Success");
            holder.status_text.setTextColor(ContextCompat.getColor(activity,R.color.s));
        }else if(i_n_E_D.Decript(historyList.get(position).getTransaction_status()).equalsIgnoreCase("P")){
            holder.status_text.setText("Failed");
            holder.status_text.setTextColor(ContextCompat.getColor(activity,R.color.f));
        }

        return convertView;
    }

    private class ViewHolder {
        private TextView mobile_text, date_text, status_text,amount_text;

        public ViewHolder(View view) {
            mobile_text = view.findViewById(R.id.mobile_text);
            date_text = view.findViewById(R.id.date_text);
            status_text = view.findViewById(R.id.status_text);
            amount_text = view.findViewById(R.id.amount_text);
        }

    }


    /**
     * Rewrites a timestamp from yyyy-MM-dd HH:mm:ss into dd MMM, yyyy, dropping the time of day.
     * Both formats are fixed to Locale.US, so month abbreviations stay English whatever the device
     * language. New formatters are built on each call, so no SimpleDateFormat instance is shared
     * between calls.
     */
    public static String getDateFormate(String date) {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "dd MMM, yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.US);

        Date d = null;
        String str = null;

        try {
            d = inputFormat.parse(date);
            str = outputFormat.format(d);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

}

/*
 * Lists channel entries, each with a title, an optional message and a button that opens the
 * entry's link. Title and link are run through i_n_E_D.Decript, while the description is shown as
 * stored. Rows are inflated once from i_n_itm_teli, styled through inve_st_fnt_func, and reused
 * through a ViewHolder kept in the view's tag.
 */
package com.garberix.conioh.investinstocks.i_n_adptr;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.garberix.conioh.investinstocks.R;
import com.garberix.conioh.investinstocks.i_n_E_D.i_n_E_D;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_fnt_func;
import com.garberix.conioh.investinstocks.inve_st_gt.inve_st_teleArry_gt;

import java.util.List;

public class i_n_teligrm_adptr extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<inve_st_teleArry_gt> telegramList;

    public i_n_teligrm_adptr(Activity activity, List<inve_st_teleArry_gt> telegramList) {
        this.activity = activity;
        this.telegramList = telegramList;
        inflater = LayoutInflater.from(activity);

    }

    @Override
    public int getCount() {
        return telegramList.size();
    }

    @Override
    public Object getItem(int position) {
        return telegramList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.i_n_itm_teli, parent, false);

            inve_st_fnt_func.getFont.allowView(activity, convertView);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title_text.setText(i_n_E_D.Decript(telegramList.get(position).getTitle()));
        String description = telegramList.get(position).getDescription();
        // An empty description hides the message view with GONE, so the row closes up around it.
        // The VISIBLE branch is needed because a recycled row may have been hidden for an earlier
        // entry.
        if (description.equalsIgnoreCase("")) {
            holder.message_text.setVisibility(View.GONE);
        } else {
            holder.message_text.setVisibility(View.VISIBLE);
            holder.message_text.setText(description);
        }

        // The listener is replaced on every bind, so a recycled button always opens the link for
        // its current position rather than the one it was first built for.
        holder.channel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is read and parsed only when the button is tapped. ACTION_VIEW lets the
                // system choose an app that handles the resulting URI.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(i_n_E_D.Decript(telegramList.get(position).getLink()))));
            }
        });

        return convertView;
    }

    private class ViewHolder {
        private TextView title_text, message_text;
        private Button channel_btn;

        public ViewHolder(View view) {
            title_text = view.findViewById(R.id.title_text);
            message_text = view.findViewById(R.id.message_text);
            channel_btn = view.findViewById(R.id.channel_btn);
        }

    }
}

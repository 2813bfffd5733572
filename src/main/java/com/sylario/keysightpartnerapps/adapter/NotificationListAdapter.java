/*
 * Binds a list of NotificationItemModel entries to item_notification rows, each rendering its
 * message as HTML in a KPAWebView with the time text beside it. getView recycles rows through a
 * ViewHolder kept in the row's tag and inflates a new row only when none is passed in. It then
 * sets the content, web settings and time on every call, so a reused row never keeps the previous
 * entry's values.
 */
package com.sylario.keysightpartnerapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.customviews.BaseSwipListAdapter;
import com.sylario.keysightpartnerapps.model.NotificationItemModel;
import com.sylario.keysightpartnerapps.widget.KPAWebView;

import java.util.ArrayList;

public class NotificationListAdapter extends BaseSwipListAdapter {

    /**
     * Static, so every instance shares it; the most recent constructor call sets it from its own
     * context.
     */
    private static LayoutInflater inflater = null;
    private ArrayList<NotificationItemModel> mNotificationList;

    public NotificationListAdapter(Context context, ArrayList<NotificationItemModel> notificationList) {
        mNotificationList = notificationList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mNotificationList.size();
    }

    @Override
    public NotificationItemModel getItem(int index) {
        return mNotificationList.get(index);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just the row position, so an entry's id changes when entries are inserted or
        // removed before it.
        return position;
    }

    @NonNull
    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        NotificationItemModel model = getItem(index);
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_notification, parent, false);
            holder.wvNotificationMessage = (KPAWebView) convertView.findViewById(R.id.web_notification_message);
            holder.txtTime = (TextView) convertView.findViewById(R.id.txt_time);
            convertView.setTag(holder);
        } else {
            // A recycled row must have been inflated by this method earlier, because its tag is
            // cast straight to ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.wvNotificationMessage.setHtmlContent(model.message);

        WebSettings settings = holder.wvNotificationMessage.getSettings();
        settings.setJavaScriptEnabled(true);
        holder.txtTime.setText(model.time);

        return convertView;
    }

    private class ViewHolder {
        KPAWebView wvNotificationMessage;
        TextView txtTime;
    }
}

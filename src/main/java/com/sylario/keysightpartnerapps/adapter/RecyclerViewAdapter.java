/*
 * Shows stored notifications in a swipeable RecyclerView, and each row renders its message as HTML
 * in a web view beside its time text. The swipe library's item manager, inherited as mItemManger,
 * tracks which rows are open. onBindViewHolder hands each row to it and wires up a delete button.
 * Deleting removes the entry from the list passed in, notifies the RecyclerView, closes open rows
 * and saves the shortened list through KPAPreferences, so the shown list and the stored one stay
 * in step.
 */
package com.sylario.keysightpartnerapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.global.KPAPreferences;
import com.sylario.keysightpartnerapps.model.NotificationItemModel;
import com.sylario.keysightpartnerapps.widget.KPAWebView;

import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerSwipeAdapter<RecyclerViewAdapter.SimpleViewHolder> {
    private Context mContext;

    private ArrayList<NotificationItemModel> mNotificationList;


    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        KPAWebView wvNotificationMessage;
        SwipeLayout swipeLayout;
        TextView txtdelete;
        TextView txtTime;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);

            txtdelete = (TextView) itemView.findViewById(R.id.delete);

            wvNotificationMessage = (KPAWebView) itemView.findViewById(R.id.web_notification_message);

            txtTime = (TextView) itemView.findViewById(R.id.txt_time);

        }
    }

    public RecyclerViewAdapter(Context context, ArrayList<NotificationItemModel> notlist) {
        this.mContext = context;
        this.mNotificationList = notlist;

    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_noti_item, parent, false);
        return new SimpleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder viewHolder, final int position) {

        String notificationMessage = mNotificationList.get(position).message;

        viewHolder.txtdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The open layout is dropped from the manager's tracking before the row goes, so
                // the manager holds no reference to a view that is about to be rebound.
                mItemManger.removeShownLayouts(viewHolder.swipeLayout);
                // position is the value captured at bind time; the range-changed call below
                // rebinds the rows from here on, so their listeners capture their new positions.
                mNotificationList.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, mNotificationList.size());
                mItemManger.closeAllItems();
                // Persisting after every delete means the next load sees the list without this
                // notification.
                KPAPreferences.setMainNOtification(mNotificationList);

            }
        });

        // Script stays off, so the message renders only as static HTML.
        viewHolder.wvNotificationMessage.getSettings().setJavaScriptEnabled(false);
        viewHolder.wvNotificationMessage.setHtmlContent(notificationMessage);
        viewHolder.txtTime.setText(mNotificationList.get(position).time);

        // mItemManger is member in RecyclerSwipeAdapter Class
        mItemManger.bindView(viewHolder.itemView, position);
    }


    @Override
    public int getItemCount() {
        return mNotificationList.size();
    }


    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Tells the swipe manager which child id in each row is the SwipeLayout, and that id is
        // the same for every position.
        return R.id.swipe;
    }


}

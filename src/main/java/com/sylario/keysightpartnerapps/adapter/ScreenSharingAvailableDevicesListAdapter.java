package com.sylario.keysightpartnerapps.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Names of the devices the screen can be shared with, one row each. No device source exists yet,
 * so the list starts empty.
 */
public class ScreenSharingAvailableDevicesListAdapter extends BaseAdapter {
    List<String> deviceNames = new ArrayList<>();

    @Override
    public int getCount() {
        return deviceNames.size();
    }

    @Override
    public String getItem(int position) {
        return deviceNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) convertView).setText(getItem(position));
        return convertView;
    }
}

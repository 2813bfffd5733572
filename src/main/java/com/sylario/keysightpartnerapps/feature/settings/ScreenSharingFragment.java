/*
 * Shows the screen-sharing settings: two preference controls that are loaded from and written back
 * to KPAPreferences, and an expandable list of available devices backed by a new adapter. All of
 * it is wired in onCreateView each time the view is built.
 */
package com.sylario.keysightpartnerapps.feature.settings;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.adapter.ScreenSharingAvailableDevicesListAdapter;
import com.sylario.keysightpartnerapps.feature.MainActivity;
import com.sylario.keysightpartnerapps.global.BaseFragment;
import com.sylario.keysightpartnerapps.global.KPAPreferences;
import com.sylario.keysightpartnerapps.widget.KPAExpandableListView;
import com.sylario.keysightpartnerapps.widget.KPAPreferenceControl;
import com.rey.material.widget.Switch;

public class ScreenSharingFragment extends BaseFragment {

    KPAPreferenceControl prefMakeDeviceDiscoverable;
    KPAPreferenceControl prefShareScreen;
    KPAExpandableListView lvAvailableDevices;
    ScreenSharingAvailableDevicesListAdapter screenSharingAvailableDevicesListAdapter;

    @Override
    public int contentLayout() {
        return R.layout.fragment_screen_sharing;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

        // Unlike the preferences screen, this title resource is set directly without passing
        // through Translate; the cast below throws if the host activity is not a MainActivity.
        parentActivity.setTitle(R.string.screen_sharing);
        ((MainActivity) parentActivity).hideSearchBar();

        prefMakeDeviceDiscoverable = (KPAPreferenceControl) rootView.findViewById(R.id.pref_make_device_discoverable);
        prefShareScreen = (KPAPreferenceControl) rootView.findViewById(R.id.pref_share_screen);
        lvAvailableDevices = (KPAExpandableListView) rootView.findViewById(R.id.lv_available_devices);

        // Stored states are applied before the listeners are attached, so loading them never
        // writes back to KPAPreferences.
        prefMakeDeviceDiscoverable.setChecked(KPAPreferences.isDeviceDiscoverable());
        prefShareScreen.setChecked(KPAPreferences.isShareScreenEnabled());

        prefMakeDeviceDiscoverable.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                // Each change is stored at once; the control is not re-read from storage
                // afterwards.
                KPAPreferences.setMakeDeviceDiscoverableEnabled(checked);
            }
        });

        prefShareScreen.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                KPAPreferences.setShareScreenEnabled(checked);
            }
        });

        // A fresh adapter is made with the no-argument constructor on every view creation; nothing
        // in this class passes devices to it.
        screenSharingAvailableDevicesListAdapter = new ScreenSharingAvailableDevicesListAdapter();
        lvAvailableDevices.setAdapter(screenSharingAvailableDevicesListAdapter);

        return rootView;
    }

}

/*
 * Shows the saved list of notification messages in a RecyclerView, adding any pending push
 * messages from KPAPreferences and any single message passed in the fragment arguments.
 * onCreateView sets the title and the list's layout manager. Each onResume reads and clears the
 * pending push JSON, drops and recreates the PushNotificationDao table, and calls
 * loadAndSaveMessage, which loads the stored list through fetchMessages and writes it back through
 * saveMessages. It then either leaves the screen or resets the unread count, broadcasts
 * "UPDATEKEY" and binds a new adapter. onPause empties the in-memory list, so every resume
 * rebuilds it from preferences.
 */
package com.sylario.keysightpartnerapps.feature.notifications;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.adapter.RecyclerViewAdapter;
import com.sylario.keysightpartnerapps.feature.HomeActivity;
import com.sylario.keysightpartnerapps.feature.MainActivity;
import com.sylario.keysightpartnerapps.global.BaseFragment;
import com.sylario.keysightpartnerapps.global.KPAPreferences;
import com.sylario.keysightpartnerapps.model.NotificationItemModel;
import com.sylario.keysightpartnerapps.model.other.PartnerCMS;
import com.sylario.keysightpartnerapps.model.other.PushNotification;
import com.sylario.keysightpartnerapps.service.database.dao.other.PushNotificationDao;
import com.sylario.keysightpartnerapps.util.database.DatabaseManager;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NotificationsFragment extends BaseFragment {
    /**
     * Argument key for one message text; onResume reads it and then removes it, so the message is
     * appended only once.
     */
    public static final String NEW_MESSAGE = "NEW_MESSAGE";
    /**
     * Argument key for a boolean; when true, onResume calls parentActivity.onBackClicked instead
     * of binding the list.
     */
    public static final String SHOULD_DESTROY_IMMEDIATELY = "SHOULD_DESTROY_IMMEDIATELY";
    private static final String TAG = "NotificationsFragment";
    SharedPreferences mPrefs;
    /**
     * Built by loadAndSaveMessage from the stored list plus new items; it stays null when nothing
     * is stored and nothing new arrives, and then no adapter is bound.
     */
    private ArrayList<NotificationItemModel> mNotificationList;
    private RecyclerView mListView;
    private RecyclerViewAdapter mListAdapter;
    /**
     * Push messages parsed in onResume; loadAndSaveMessage appends every entry of this list, not
     * just the count it is given.
     */
    private List<PushNotification> pushNotifications;

    public NotificationsFragment() {
    }

    @Override
    public int contentLayout() {
        return R.layout.fragment_notifications;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        // The CMS title is used only when the PartnerCMS table has at least one row; the first row
        // wins, otherwise the string resource is used.
        if(DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll()!=null && !(DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().isEmpty())) {
            PartnerCMS partnerCMS = DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().get(0);
            parentActivity.setTitle(partnerCMS.getNotificationButtonTitle() + "");
        }else{
            parentActivity.setTitle(R.string.notifications);
        }


        ((MainActivity)parentActivity).hideSearchBar();

        mListView = rootView.findViewById(R.id.list_notifications);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        pushNotifications=new ArrayList<>();
        String pushData  = KPAPreferences.getPushnotidata();
        // Clearing the pending data right after reading it stops the same push messages being
        // appended again on a later resume.
        KPAPreferences.setPushNOtidata(null);

        if(pushData!=null){
            Type listType = new TypeToken<List<PushNotification>>() {}.getType();
            pushNotifications = new Gson().fromJson(pushData,listType);
        }
        SQLiteDatabase db=DatabaseManager.getInstance().getDatabase();
        // With greenDAO, the true flags mean "if exists" and "if not exists", so the push table
        // ends up present and empty.
        PushNotificationDao.dropTable(db,true);
        PushNotificationDao.createTable(DatabaseManager.getInstance().getDatabase(),true);

        final Bundle arguments = getArguments();

        String newMessageString = "";

        if (null != arguments)
        {
            newMessageString = arguments.getString(NEW_MESSAGE, "");
            arguments.remove(NEW_MESSAGE);
        }


        // Pushed messages are appended only when no argument message came in. With an argument
        // "Hello" and 3 pending pushes, the count passed is 0, so only "Hello" is added, and the 3
        // pushes, already cleared from preferences, are lost.
        if(newMessageString.equalsIgnoreCase("")){
            if(pushNotifications!=null && pushNotifications.size()>0){
                loadAndSaveMessage(newMessageString,pushNotifications.size());
            }else {
                loadAndSaveMessage(newMessageString,0);
            }
        }
        else
        {
            loadAndSaveMessage(newMessageString,0);

        }

        // getBoolean defaults to false, so a missing key or missing arguments keeps the screen
        // open.
        final boolean shouldDestroy = (null != arguments) && arguments.getBoolean(NotificationsFragment.SHOULD_DESTROY_IMMEDIATELY);

        if (shouldDestroy)
        {
            parentActivity.onBackClicked();
        }
        else if (null != mNotificationList)
        {
            // Opening the list counts as reading everything: the unread count is set to 0, saved,
            // and broadcast with "NOTI_ONSCREEN" set to "ON" for receivers of "UPDATEKEY".
            HomeActivity.updateNotification= 0;
            KPAPreferences.setNewPUshNotification(HomeActivity.updateNotification);
            Intent intent = new Intent();
            intent.setAction("UPDATEKEY");
            intent.putExtra("notinum",KPAPreferences.getNewNotification());
            intent.putExtra("NOTI_ONSCREEN","ON");
            getActivity().sendBroadcast(intent);
            mListAdapter = new RecyclerViewAdapter(getActivity(), mNotificationList);
            mListView.setAdapter(mListAdapter);
        }
    }

    /**
     * Starts from the stored list. A positive count appends every pushed message with its own
     * time. Otherwise a non-empty newMessage is appended with the current time. When neither
     * applies, the list is only loaded and nothing is written.
     */
    public void loadAndSaveMessage(String newMessage,int notificationCount) {

        mPrefs = parentActivity.getPreferences(Context.MODE_PRIVATE);
        mNotificationList = fetchMessages();

        if (notificationCount > 0) {

            if (null == mNotificationList) {
                mNotificationList = new ArrayList<>();
            }
            if(notificationCount>0){
                for(int i=0;i<pushNotifications.size();i++){
                    String message = pushNotifications.get(i).getvMessage();
                    String timestamp = pushNotifications.get(i).getvTime();
                    NotificationItemModel item = new NotificationItemModel(message, timestamp);
                    mNotificationList.add(item);
                }
            }
            saveMessages(mNotificationList);

        } else if (null != newMessage && !newMessage.isEmpty()) {
            Date currentTime = new Date();
            // The pattern gives an abbreviated month, the day, the year and 12-hour time with an
            // AM/PM marker, in the device's default locale.
            String timeStamp = new SimpleDateFormat("MMM dd,yyyy hh:mm a", Locale.getDefault()).format(currentTime);

            NotificationItemModel item = new NotificationItemModel(newMessage, timeStamp);

            if(null == mNotificationList) {
                mNotificationList = new ArrayList<>();
            }

            mNotificationList.add(item);
            saveMessages(mNotificationList);
        }
    }

    /**
     * Returns null when no list has been stored; otherwise Gson parses the JSON into a list of
     * NotificationItemModel.
     */
    private ArrayList<NotificationItemModel> fetchMessages()
    {


        String notifications  = KPAPreferences.getMainNotification();
        if(notifications == null)
            return null;

        Type listType = new TypeToken<List<NotificationItemModel>>() {}.getType();
        return new Gson().fromJson(notifications,listType);
    }

    private void saveMessages(ArrayList<NotificationItemModel> messages)
    {
        // Only non-empty lists are written, so an empty list never overwrites the stored one.
        if(messages.size() > 0){
            KPAPreferences.setMainNOtification(messages);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (null != mNotificationList)
        {
            // Only the in-memory copy is cleared; the list in KPAPreferences is kept and reloaded
            // on the next resume.
            mNotificationList.clear();
        }
    }
}

/*
 * Shows an application's seminar and marketing items in an expandable list, grouped under sorted,
 * translated names, plus an optional "view all" button. setApplicationData fetches the items from
 * KPAApplicationService. If the last item has an empty description, it is taken off the list and
 * drives the button. The rest become group headers and per-group child lists, which feed
 * ExpandableSeminarMarketingAdapter. Child clicks and button clicks go to the listener registered
 * through the setter. The list's height is set by hand by measuring its rows, once after a delay
 * and again on each group click, and that sum reads the static UIHelper.t that the expand listener
 * changes.
 */
package com.sylario.keysightpartnerapps.feature.industry;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.adapter.ExpandableSeminarMarketingAdapter;
import com.sylario.keysightpartnerapps.model.application.ApplicationDetails;
import com.sylario.keysightpartnerapps.model.application.ApplicationIconSeminar;
import com.sylario.keysightpartnerapps.service.KPAApplicationService;
import com.sylario.keysightpartnerapps.util.Translate;
import com.sylario.keysightpartnerapps.util.UIHelper;
import com.sylario.keysightpartnerapps.widget.KPAButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * onItemClick is left empty; onClick handles only the view-all button, which initUI registers with
 * this view.
 */
public class ApplicationSeminarMarketingView extends LinearLayout implements AdapterView.OnItemClickListener, View.OnClickListener {
    KPAButton btnViewAllSeminar;
    ExpandableListView lvApplicationSeminarMarketing;
    ExpandableSeminarMarketingAdapter applicationSeminarMarketingListAdapter;
    /**
     * Set only when the last fetched item has an empty description, and not reset otherwise, so it
     * keeps any earlier value or stays null.
     */
    ApplicationIconSeminar viewAllSeminar;

    // listener
    private OnSelectedApplicationSeminarMarketingListener onSelectedApplicationSeminarMarketingListener;

    private Context mContext;

    /**
     * Constructor
     */
    public ApplicationSeminarMarketingView(Context context) {
        super(context);
        this.mContext = context;
        initUI();
    }

    /**
     * Constructor
     */
    public ApplicationSeminarMarketingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initUI();
    }

    /**
     * Constructor
     */
    public ApplicationSeminarMarketingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initUI();
    }

    /**
     * initialize UI
     */
    private void initUI() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Passing this as the root attaches the inflated layout to this LinearLayout, so
        // findViewById on the returned view finds the button and list.
        View view = inflater.inflate(R.layout.layout_application_seminar_marketing, this);

        btnViewAllSeminar = (KPAButton)view.findViewById(R.id.btn_view_all_seminar_marcom_content);
        Translate.getInstance().translateButtonText(btnViewAllSeminar);
        btnViewAllSeminar.setOnClickListener(this);
        lvApplicationSeminarMarketing = (ExpandableListView)view.findViewById(R.id.lv_application_seminar_marketing);

    }



    /**
     * Set seminar data
     * @param emptyView
     * @param applicationDetails
     */
    public void setApplicationData(View emptyView, ApplicationDetails applicationDetails) {

        // The ArrayList copy constructor lets the last element be removed without changing the
        // collection the service returned.
        ArrayList<ApplicationIconSeminar> alSeminarList = new ArrayList<ApplicationIconSeminar>(KPAApplicationService.getInstance().getApplicationSeminars(applicationDetails));
        //Remove last one and get the Details
        if(alSeminarList.size() > 0) {
            // Example: items [A (description "x"), B (description "")] make B the view-all item,
            // so the list becomes [A] and the button shows B's name.
            String strDescription = alSeminarList.get(alSeminarList.size() - 1).getAppIconDescription();
            if (TextUtils.isEmpty(strDescription)) {
                viewAllSeminar = alSeminarList.get(alSeminarList.size() - 1);
                alSeminarList.remove(alSeminarList.size() - 1);
                btnViewAllSeminar.setText(viewAllSeminar.getAppIconName());
                btnViewAllSeminar.setVisibility(VISIBLE);
            }else{
                btnViewAllSeminar.setVisibility(GONE);
            }
        }else{
            btnViewAllSeminar.setVisibility(GONE);
        }
        // Runs after setText, so a name taken from the data goes through the same button
        // translation used in initUI.
        Translate.getInstance().translateButtonText(btnViewAllSeminar);

      // Group same Events
        ArrayList<String> alGroupList = new ArrayList<String>(); //Main List with group
        // alGroupList runs parallel to alSeminarList, with index m holding the translated name of
        // item m; the matching loop below depends on this.
        for(int i=0; i< alSeminarList.size();i++) {
            alGroupList.add(Translate.getInstance().translate(alSeminarList.get(i).getAppIconName()));
        }
        // The HashSet drops exact duplicate names, and sorting gives alphabetical headers; for
        // example "Webinar", "Webinar", "Demo" becomes ["Demo", "Webinar"].
        HashSet<String> hSetGroupList = new HashSet(alGroupList);
           List<String> alGroupListfinal = new ArrayList<String>(hSetGroupList);
        Collections.sort(alGroupListfinal);

        // hide the default group indicator
        lvApplicationSeminarMarketing.setGroupIndicator(null);

        // Maps each header to its children; it is final because the child click listener reads it.
        final HashMap<String, List<ApplicationIconSeminar>> hmChilds = new HashMap<>();

        // For each header, scans every item and adds a copy of each item whose translated name
        // equals the header, ignoring case, to that header's list. The copy carries the translated
        // name and the item's other fields.
        for (int k = 0; k < alGroupListfinal.size(); k++) {
            List<ApplicationIconSeminar> child = new ArrayList<>();
            for (int m = 0; m < alGroupList.size(); m++) {
                String strAlGroupList = Translate.getInstance().translate(alGroupListfinal.get(k));
                String strAlSeminar = Translate.getInstance().translate(alSeminarList.get(m).getAppIconName());
                if (alGroupList.get(m).equalsIgnoreCase(strAlGroupList)) {
                    ApplicationIconSeminar getUpdatedList = new ApplicationIconSeminar(alSeminarList.get(m).getAppIconID(), alSeminarList.get(m).getAppDetailID(), strAlSeminar, alSeminarList.get(m).getAppIconDescription(), alSeminarList.get(m).getAppIconURL(),  alSeminarList.get(m).getiPriority());
                    child.add(getUpdatedList);
                    hmChilds.put(alGroupListfinal.get(k), child);

                }
            }
        }
        // Group positions in the list are indexes into alGroupListfinal, and the child click
        // listener looks up items by that index.
        applicationSeminarMarketingListAdapter = new ExpandableSeminarMarketingAdapter(mContext, alGroupListfinal, hmChilds);
        lvApplicationSeminarMarketing.setAdapter(applicationSeminarMarketingListAdapter);
        // Posted to run 100 ms later instead of now. Group -1 matches no position, so only groups
        // that are already expanded have their children measured.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                setListViewHeight(lvApplicationSeminarMarketing,-1);
            }
        }, 100);

        // This runs before the list toggles the group, so passing groupPosition makes
        // setListViewHeight size the list for the group's next state. Returning false lets the
        // list expand or collapse the group as usual.
        lvApplicationSeminarMarketing.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                setListViewHeight(parent, groupPosition);
                return false;
            }
        });

        // track expanded groups in UIHelper.t
        lvApplicationSeminarMarketing.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Belongs to this one listener instance and starts at -1, so the first expansion
            // always counts as a new group.
            int previousGroup = -1;
            @Override
            public void onGroupExpand(int groupPosition) {

                // Expanding a group other than the last one adds 1 to UIHelper.t; expanding the
                // same group again subtracts 1. Example: expanding 0, then 1, then 1 again gives
                // +1, +1, -1.
                if(groupPosition != previousGroup){
                    previousGroup = groupPosition;
                    UIHelper.t+=1 ;
                }else
                    UIHelper.t-=1;

            }
        });

        lvApplicationSeminarMarketing.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
        {
            @Override public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
            {
                // groupPosition picks the header in sorted order, and childPosition indexes that
                // header's list in the order items were fetched.
                ApplicationIconSeminar ChildView = hmChilds.get(alGroupListfinal.get(groupPosition)).get(childPosition);

                if(null != onSelectedApplicationSeminarMarketingListener) {
                    onSelectedApplicationSeminarMarketingListener.onSelectedApplicationSeminarMarketing(ChildView);
                }
                // Returning false leaves the click unconsumed.
                return false;
            }
        });

    }

    /**
     * onItem click listener
     *
     * @param listener
     */
    public void setOnSelectedApplicationSeminarMarketingListener(OnSelectedApplicationSeminarMarketingListener listener) {
        onSelectedApplicationSeminarMarketingListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
     //  Not in use
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_view_all_seminar_marcom_content:
                onClickedViewAllSeminarMarcomContentButton();
                break;
        }
    }

    /**
     * on click view all seminar marcom content button
     */
    protected void onClickedViewAllSeminarMarcomContentButton() {
        // The view-all item is passed on only when a listener is set and its URL is non-empty.
        if (null != onSelectedApplicationSeminarMarketingListener && !TextUtils.isEmpty(viewAllSeminar.getAppIconURL())) {
            onSelectedApplicationSeminarMarketingListener.onSelectedApplicationSeminarMarketing(viewAllSeminar);
        }
    }

  /* Resize ListView according to the Child view */
     private void setListViewHeight(ExpandableListView listView,
                                          int group) {
        // The cast relies on the adapter that setApplicationData installed.
        ExpandableSeminarMarketingAdapter listAdapter = (ExpandableSeminarMarketingAdapter) listView.getExpandableListAdapter();
        int totalHeight = 0;
        // An exact width with an unspecified height makes each row report its natural height at
        // the list's current width.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                View.MeasureSpec.EXACTLY);
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            // A null convertView makes the adapter build a new row, which is used only to measure
            // it.
            View groupItem = listAdapter.getGroupView(i, false, null, listView);
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

            totalHeight += groupItem.getMeasuredHeight();

           // A group's children are counted when it is expanded and not the clicked group, or
           // collapsed and the clicked group. For example, clicking expanded group 2 leaves its
           // children out.
           if(((listView.isGroupExpanded(i) && (i != group))
                    || (!listView.isGroupExpanded(i) && i == group))) {
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    View listItem = listAdapter.getChildView(i, j, false, null,
                            listView);
                    listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

                    totalHeight += listItem.getMeasuredHeight();
                    totalHeight += listView.getDividerHeight();
                }
               // Adds 6 dp, rounded to pixels, for each counted group while UIHelper.t is at most
               // 2; at density 2.0 that is (int)(12 + 0.5) = 12 px.
               if(UIHelper.t<=2)
               totalHeight +=  (int) (6 * getContext().getResources().getDisplayMetrics().density + 0.5f);
            }
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The dividers between groups are added here, groupCount - 1 of them, and child row
        // dividers in the loop above. With no groups the
        // sum is minus one divider height, which is under 10, so the list gets 200 px.
        int height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
        // fall back to a fixed height when nothing was measured
        params.height = height < 10 ? 200 : height;
        listView.setLayoutParams(params);
        // Forces a new layout pass so the new height takes effect.
        listView.requestLayout();
    }

    /**
     * on selected application seminar marketing listener interface
     */
    public interface OnSelectedApplicationSeminarMarketingListener {
        /**
         * on selected application seminar marketing
         * @param applicationIconSeminar
         */
        public void onSelectedApplicationSeminarMarketing(ApplicationIconSeminar applicationIconSeminar);
    }
}

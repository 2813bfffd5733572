/*
 * Shows an application's QAT items in an expandable list, grouped by icon name, and hands a tapped
 * item to a listener, with one group requiring partner registration. setApplicationData fetches
 * the items, collects the distinct names as sorted group titles, builds a map from name to items,
 * and gives both to ExpandableQATAdapter. It then installs listeners: a delayed first pass and
 * each group click resize the list through setListViewHeight, each group expansion adjusts the
 * static UIHelper.t that setListViewHeight reads, and each child click either shows the
 * registration dialog or notifies the listener. Resizing sets an explicit layout height, so the
 * list's height follows its expanded content.
 */
package com.sylario.keysightpartnerapps.feature.industry;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.adapter.ExpandableQATAdapter;
import com.sylario.keysightpartnerapps.global.BaseActivity;
import com.sylario.keysightpartnerapps.model.application.ApplicationDetails;
import com.sylario.keysightpartnerapps.model.application.ApplicationIconQAT;
import com.sylario.keysightpartnerapps.service.KPAApplicationService;
import com.sylario.keysightpartnerapps.service.KPAUserService;
import com.sylario.keysightpartnerapps.util.MaterialDialogHelper;
import com.sylario.keysightpartnerapps.util.UIHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ApplicationQATView extends LinearLayout implements AdapterView.OnItemClickListener {

    private Context mContext;
    ExpandableQATAdapter applicationQATListAdapter;

    ExpandableListView lvApplicationQAT;

    public ApplicationQATView(Context context) {
        super(context);
        mContext = context;
        initUI();
    }

    public ApplicationQATView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initUI();
    }

    public ApplicationQATView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initUI();
    }

    private void initUI() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.layout_application_qat, this);
        lvApplicationQAT = v.findViewById(R.id.lv_application_qat);
    }

    public void setApplicationData(View view, ApplicationDetails applicationDetails) {
       final List<ApplicationIconQAT> applicationQATS = KPAApplicationService.getInstance().getApplicationQATs(applicationDetails);
        lvApplicationQAT.setOnItemClickListener(this);

        /*Create group & child items*/
        List<String> iconNames = new ArrayList<>();
        for(int i = 0; i < applicationQATS.size(); i++){
            iconNames.add(applicationQATS.get(i).getAppIconName());
        }

        // The HashSet drops duplicate names, and sorting gives the groups an alphabetical order.
        Set<String> iconNameSet = new HashSet<>(iconNames);
        final List<String> groupNames = new ArrayList<>(iconNameSet);
        Collections.sort(groupNames);

        lvApplicationQAT.setGroupIndicator(null);

        List<ApplicationIconQAT> listChildNames;
        final HashMap<String, List<ApplicationIconQAT>> childNames =  new HashMap<>();

        // For each group, every item is scanned and the matching ones are copied in fetch order.
        // For example, names [Note, Video, Note] give Note → items 0 and 2, and Video → item 1.
        for(int j = 0; j < groupNames.size(); j++){
            listChildNames = new ArrayList<>();
            for(int m = 0; m < iconNames.size(); m++){
                if(iconNames.get(m).equalsIgnoreCase(groupNames.get(j))){
                    //add child itmes
                    listChildNames.add(new ApplicationIconQAT(applicationQATS.get(m).getAppIconID(), applicationQATS.get(m).getAppDetailID(), applicationQATS.get(m).getAppIconName(), applicationQATS.get(m).getAppIconDescription(), applicationQATS.get(m).getAppIconURL(),applicationQATS.get(m).getAppIconAttachment(),applicationQATS.get(m).getAppIconMethod()));
                    // The put repeats for each match with the same list object, so the map ends
                    // with one entry per group that holds all its items.
                    childNames.put(groupNames.get(j),listChildNames);
                }
            }
        }

        applicationQATListAdapter = new ExpandableQATAdapter( mContext, groupNames, childNames);
        lvApplicationQAT.setAdapter(applicationQATListAdapter);

        /* fit the listview height to its items once it has been laid out */

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setListViewHeight(lvApplicationQAT, -1);
            }
        }, 100);

        lvApplicationQAT.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // This runs before the list toggles the group, so passing groupPosition makes
                // setListViewHeight measure the group in its state after the click. Returning
                // false leaves the actual expand or collapse to the list.
                setListViewHeight(parent, groupPosition);
                return false;
            }
        });

        /* count group expansions in UIHelper.t, which is used when computing the listview height */
        lvApplicationQAT.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Per-listener memory of the last expanded group. Expanding a different group
            // increments UIHelper.t, and expanding the same group again decrements it: expand 0,
            // then expand 1, then expand 1 again gives +1, +1, -1.
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if(groupPosition != previousGroup){
                    previousGroup = groupPosition;
                    UIHelper.t++;
                }else{
                    UIHelper.t--;
                }
            }
        });

        /* handle single child expanded view clicking */
        lvApplicationQAT.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Looks the item up by group title in the same map the adapter was built from.
                ApplicationIconQAT applicationIconQAT = childNames.get(groupNames.get(groupPosition)).get(childPosition);
                String strQATGroupTitle = groupNames.get(groupPosition);
                // Only the group whose title matches the application_note string, ignoring case,
                // requires registration.
                if (strQATGroupTitle.equalsIgnoreCase(getResources().getString(R.string.application_note)))
                {
                    boolean isPartnerRegistered;
                    isPartnerRegistered = KPAUserService.getInstance().isPartnerRegistered();
                    // Unregistered users get the dialog and the listener is not called; the cast
                    // requires mContext to be a BaseActivity.
                    if(!isPartnerRegistered){
                        MaterialDialogHelper.getInstance().showRegistrationRequiredDialog((BaseActivity)mContext);
                    }else{
                        if (onSelectedApplicationQATListener != null)
                            onSelectedApplicationQATListener.onSelectedApplicationQAT(applicationIconQAT);
                    }
                }else{
                    if (onSelectedApplicationQATListener != null)
                        onSelectedApplicationQATListener.onSelectedApplicationQAT(applicationIconQAT);
                }
                // Returning false reports the click as unhandled, so the list's default handling
                // still runs.
                return false;
            }
        });
    }

    private OnSelectedApplicationQATListener onSelectedApplicationQATListener;

    public void setOnSelectedApplicationQATListener(OnSelectedApplicationQATListener onSelectedApplicationQATListener) {
        this.onSelectedApplicationQATListener = onSelectedApplicationQATListener;
    }

    /**
     * Left empty; child taps are handled by the child click listener instead.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    public interface OnSelectedApplicationQATListener {
        void onSelectedApplicationQAT(ApplicationIconQAT qat);
    }


    /**
     * group is the group about to toggle, or -1 for none. Every group header is measured and
     * added. A group's children, each with one divider, are added when that group will be open
     * after the toggle: it is expanded and not the toggled group, or collapsed and the toggled
     * group. Rows are measured at the list's exact width with unlimited height.
     */
    private void setListViewHeight(ExpandableListView listView,int group) {
        ExpandableQATAdapter listAdapter = (ExpandableQATAdapter) listView.getExpandableListAdapter();
        int totalHeight = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            View groupItem = listAdapter.getGroupView(i, false, null, listView);
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

            totalHeight += groupItem.getMeasuredHeight();

            if (((listView.isGroupExpanded(i)) && (i != group))
                    || ((!listView.isGroupExpanded(i)) && (i == group))) {
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    View listItem = listAdapter.getChildView(i, j, false, null,
                            listView);

                    listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                    totalHeight += listItem.getMeasuredHeight();
                    totalHeight += listView.getDividerHeight();
                }
                // While UIHelper.t is at most 2, each open group with at most 5 children adds 6
                // dp, rounded to pixels. At density 3 that is (int) (18 + 0.5) = 18 px.
                if (UIHelper.t <= 2) {
                    if (listAdapter.getChildrenCount(i) <= 5) {
                        int shift = 6;    // extra space in dp
                        totalHeight += (int) (shift * getContext().getResources()
                                .getDisplayMetrics().density + 0.5f);
                    }
                }
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The dividers between groups: n groups give n - 1. Child row dividers are counted above.
        int height = totalHeight  + (listView.getDividerHeight() *(listAdapter.getGroupCount() - 1));
        // With no groups the divider term is -1 times the divider height, so a tiny or negative
        // total falls back to a fixed 200 px.
        if(height<10)
            height=200;
        params.height = height;

        // Writing the height into the params and requesting layout makes the parent measure the
        // list again at the new fixed height.
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
}

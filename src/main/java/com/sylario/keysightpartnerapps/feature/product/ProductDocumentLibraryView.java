/*
 * Shows a product's document library as an expandable list: entries are grouped by icon name into
 * alphabetically sorted sections, and a tapped entry is passed to a registered listener.
 * setProductData fetches the entries from KPAProductService, builds the sorted section names and a
 * map from section name to its entries, and installs the adapter. It also wires the group and
 * child click handlers and schedules a first height calculation. setListViewHeight sets the list's
 * layout height to the measured height of every group row plus the rows of the groups that will be
 * open. Taps in the application-note section call the listener only for a registered partner;
 * other sections call it directly.
 */
package com.sylario.keysightpartnerapps.feature.product;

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
import com.sylario.keysightpartnerapps.adapter.ProductDocumentLibraryListAdapter;
import com.sylario.keysightpartnerapps.global.BaseActivity;
import com.sylario.keysightpartnerapps.model.product.ProductDetails;
import com.sylario.keysightpartnerapps.model.product.ProductIconDocLibrary;
import com.sylario.keysightpartnerapps.service.KPAProductService;
import com.sylario.keysightpartnerapps.service.KPAUserService;
import com.sylario.keysightpartnerapps.util.MaterialDialogHelper;
import com.sylario.keysightpartnerapps.util.UIHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class ProductDocumentLibraryView extends LinearLayout implements AdapterView.OnItemClickListener
{
    /**
     * Entries from the most recent setProductData call; index k here matches index k of the name
     * list built from it.
     */
    List<ProductIconDocLibrary> mProductIconDocLibraryList;
    /**
     * Replaced on each setProductData call. setListViewHeight reads the adapter back from the list
     * view rather than from this field.
     */
    ExpandableListAdapter expandableListAdapter;

    //Listener
    private OnSelectedProductDocumentLibraryListener onSelectedProductDocumentLibrary;

    /**
     * Kept for inflation and adapter creation; the child-click path casts it to BaseActivity to
     * show the registration dialog.
     */
    private Context mContext;

    // Widgets
    ExpandableListView simpleExpandablelistview;
    ProductDocumentLibraryListAdapter documentLibraryListAdapter;


    /**
     * Every constructor stores the context before initUI, because initUI gets the inflater from
     * it.
     */
    public ProductDocumentLibraryView(Context context)
    {
        super(context);
        mContext = context;
        initUI();
    }

    public ProductDocumentLibraryView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        initUI();
    }

    public ProductDocumentLibraryView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initUI();
    }


    private void initUI()
    {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated layout to this LinearLayout, so the returned
        // view is this and findViewById searches the inflated children.
        View view = inflater.inflate(R.layout.layout_product_document_library, this);
        simpleExpandablelistview = view.findViewById(R.id.simple_expandable_listview);
    }

    /**
     * group is the position about to be toggled, or -1 for none. A group's children are counted
     * when it is open and not the toggled one, or closed and the toggled one, which is the state
     * it will have after the click. For example, with group 0 open and group 1 closed, group=1
     * counts both groups' children and group=0 counts neither.
     */
    private void setListViewHeight(ExpandableListView listView, int group)
    {
        ExpandableListAdapter listAdapter = (ExpandableListAdapter) listView.getExpandableListAdapter();
        int totalHeight = 0;
        // Exact width makes wrapped rows measure at their real height; UNSPECIFIED height gives
        // each row its natural height. A list that has no width yet measures at width 0.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);
        for (int i = 0; i < listAdapter.getGroupCount(); i++)
        {
            // Rows are created with no convertView only to be measured; they are never attached.
            View groupItem = listAdapter.getGroupView(i, false, null, listView);
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

            totalHeight += groupItem.getMeasuredHeight();

            if (((listView.isGroupExpanded(i)) && (i != group))
                    || ((!listView.isGroupExpanded(i)) && (i == group)))
            {
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++)
                {
                    View listItem = listAdapter.getChildView(i, j, false, null, listView);
                    listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                    totalHeight += listItem.getMeasuredHeight();
                    totalHeight += listView.getDividerHeight();
                }
                // Adds 6dp per counted group only while UIHelper.t is at most 2. The +0.5f rounds
                // before truncating: density 2.0 gives 12px, density 2.625 gives 16.25, so 16px.
                if(UIHelper.t <=2) {
                    totalHeight += (int) (6 * (getContext().getResources().getDisplayMetrics().density) + 0.5f);
                }
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers between groups: three groups with 2px dividers add 4px. Child row dividers are
        // counted in the loop above. An empty adapter gives a negative term here.
        int height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
        // When almost nothing was measured (under 10px), the height falls back to a fixed 200px.
        if (height < 10)
            height = 200;
        params.height = height;
        listView.setLayoutParams(params);
        listView.requestLayout();
    }



    /**
     * Example: entries named [B, A, B] give sections [A, B], with A holding entry 1 and B holding
     * entries 0 and 2 in their original order.
     */
    public void setProductData(final View view, final ProductDetails productDetails)
    {
        // get product document library
        mProductIconDocLibraryList = KPAProductService.getInstance().getProductDocumentLibraries(productDetails);
        List<String> uniquelistDataHeader = null;
        List<String> listDataHeaderTemp = new ArrayList<>();
        // create sections for the document library
        for (int i = 0; i < mProductIconDocLibraryList.size(); i++)
        {
            listDataHeaderTemp.add(mProductIconDocLibraryList.get(i).getProductIconName());
        }
        // The HashSet removes duplicate names but loses their order. The sort then gives String
        // natural order, which is case-sensitive, so "Z" sorts before "a".
        HashSet<String> hashSet = new HashSet<String>(listDataHeaderTemp);
        uniquelistDataHeader = new ArrayList<>(hashSet);
        Collections.sort(uniquelistDataHeader);
        // A null indicator removes the default expand arrow from group rows.
        simpleExpandablelistview.setGroupIndicator(null);
        HashMap<String, List<ProductIconDocLibrary>> listDataChild = new HashMap<>();
        for (int i = 0; i < uniquelistDataHeader.size(); i++)
        {
            List<ProductIconDocLibrary> mDummyProductIconDocLibraryList = new ArrayList<>();
            for(int k=0;k< listDataHeaderTemp.size(); k++)
            {
                // Matching is case-sensitive like deduplication. Names differing only in case
                // become separate groups, and each holds only the entries of its own spelling.
                if(listDataHeaderTemp.get(k).equals(uniquelistDataHeader.get(i)))
                {
                    // Each matching entry is copied field by field into a new
                    // ProductIconDocLibrary, so the map holds these copies, not the service's
                    // objects.
                    mDummyProductIconDocLibraryList.add(new ProductIconDocLibrary(
                            mProductIconDocLibraryList.get(k).getProductIconDocLibraryID(),
                            mProductIconDocLibraryList.get(k).getProductDetailID(),
                            mProductIconDocLibraryList.get(k).getProductIconName(),
                            mProductIconDocLibraryList.get(k).getProductIconDescription(),
                            mProductIconDocLibraryList.get(k).getProductIconURL(),
                            mProductIconDocLibraryList.get(k).getProductIconSelectSection()));
                    // This put repeats for every match but always stores the same list object.
                    // Every section name comes from an entry, so each section gets at least one
                    // child.
                    listDataChild.put(uniquelistDataHeader.get(i), mDummyProductIconDocLibraryList);
                }
            }
        }
        expandableListAdapter = new ExpandableListAdapter(mContext, uniquelistDataHeader, listDataChild);
        simpleExpandablelistview.setAdapter(expandableListAdapter);

        // Event on selecting a product
        final List<String> finalListDataHeader = uniquelistDataHeader;
        // The Handler posts to the calling thread's Looper. After 100 ms it sizes the list with
        // -1, so only groups already open contribute their children.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            public void run()
            {
                setListViewHeight(simpleExpandablelistview, -1);
            }
        }, 100);

        simpleExpandablelistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
        {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
            {
                // This listener runs before the group toggles, which is why the toggled position
                // is passed. Returning false lets ExpandableListView perform the normal expand or
                // collapse.
                setListViewHeight(parent, groupPosition);
                return false;
            }
        });

        simpleExpandablelistview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener()
        {
            // Kept per listener instance. UIHelper.t goes up when a different group expands than
            // last time and down when the same group expands again. For example, expanding 0, then
            // 1, then 1 again gives +1, +1, -1. Collapsing changes nothing.
            int previousGroup = -1;
            @Override
            public void onGroupExpand(int groupPosition)
            {

                if(groupPosition != previousGroup)
                {
                    previousGroup = groupPosition;
                    UIHelper.t++;
                }
                else
                {
                    UIHelper.t--;
                }

            }
        });


        simpleExpandablelistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
        {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
            {
                // The section and child positions index the same header list and map the adapter
                // was built from, so they select the tapped entry.
                ProductIconDocLibrary productIconDocLibrary = listDataChild.get(finalListDataHeader.get(groupPosition)).get(childPosition);
                // The section name is compared case-insensitively with the application_note string
                // resource.
                if (finalListDataHeader.get(groupPosition).equalsIgnoreCase(getResources().getString(R.string.application_note)))
                {
                    if (!KPAUserService.getInstance().isPartnerRegistered())
                    {// not registered, so ask for registration
                        // Requires the hosting context to be a BaseActivity; the listener is not
                        // called in this branch.
                        MaterialDialogHelper.getInstance().showRegistrationRequiredDialog((BaseActivity) mContext);
                    }
                    else
                    {
                        if (onSelectedProductDocumentLibrary != null)
                            onSelectedProductDocumentLibrary.onSelectedProductDocumentLibrary(productIconDocLibrary);
                    }
                }
                else
                {
                    if (onSelectedProductDocumentLibrary != null)
                        onSelectedProductDocumentLibrary.onSelectedProductDocumentLibrary(productIconDocLibrary);
                }
                // Returning false reports the child click as not handled.
                return false;
            }
        });

    }






    /**
     * Replaces any earlier listener; passing null stops dispatch.
     */
    public void setOnSelectedProductDocumentLibraryListener(OnSelectedProductDocumentLibraryListener onSelectedProductDocumentLibrary)
    {
        this.onSelectedProductDocumentLibrary = onSelectedProductDocumentLibrary;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The item at the given position of documentLibraryListAdapter is passed on without the
        // registration check used by child clicks.
        ProductIconDocLibrary productIconDocLibrary = (ProductIconDocLibrary) documentLibraryListAdapter.getItem(position);
        if (onSelectedProductDocumentLibrary != null)
            onSelectedProductDocumentLibrary.onSelectedProductDocumentLibrary(productIconDocLibrary);
    }

    /**
     * Selected Product Listener
     */
    public interface OnSelectedProductDocumentLibraryListener
    {
        /**
         * Receives the entry for the tapped row.
         */
        void onSelectedProductDocumentLibrary(ProductIconDocLibrary productIconDocLibrary);
    }
}

/*
 * Shows the product catalogue as a tree: parent families, then child families (one or two levels,
 * split on "###"), then products that are loaded when a family is tapped. onCreateView sets the
 * orientation rule and the title from the first PartnerCMS row. It then starts a background thread
 * that fetches families, builds the nodes and creates a tree view (the landscape variant on
 * tablets). The view is attached on the UI thread and any saved tree state is restored. The tree
 * state and the name of the last opened child family live in fields, so a later onCreateView on
 * the same instance reopens the same place. Tapping a product pushes ProductDetailsFragment.
 */
package com.sylario.keysightpartnerapps.feature.product;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.global.BaseKPAStyleFragment;
import com.sylario.keysightpartnerapps.model.ProductChildFamilyItemViewHolder;
import com.sylario.keysightpartnerapps.model.ProductDetailsItemViewHolder;
import com.sylario.keysightpartnerapps.model.ProductParentFamilyItemViewHolder;
import com.sylario.keysightpartnerapps.model.other.PartnerCMS;
import com.sylario.keysightpartnerapps.model.other.response.ChildCount;
import com.sylario.keysightpartnerapps.model.product.ProductChildFamily;
import com.sylario.keysightpartnerapps.model.product.ProductDetails;
import com.sylario.keysightpartnerapps.model.product.ProductParentFamily;
import com.sylario.keysightpartnerapps.service.KPAProductService;
import com.sylario.keysightpartnerapps.util.GenericHelper;
import com.sylario.keysightpartnerapps.util.database.DatabaseManager;
import com.sylario.keysightpartnerapps.widget.KPALandscapeTreeView;
import com.sylario.keysightpartnerapps.widget.KPATreeView;
import com.unnamed.b.atv.model.TreeNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductListFragment extends BaseKPAStyleFragment
{
    // product data
    List<ProductParentFamily> parentFamilyList;
    /**
     * Holds the fetched families. initializeTreeNodes refetches it and removes the new-additions
     * entries from it while reordering.
     */
    List<ProductParentFamily> parentFamilyListTemp;
    /**
     * One comma-separated string per parent family, read by the parent's position in the reordered
     * parentFamilyList. Item k of that string belongs to the parent's k-th child family.
     */
    List<ChildCount> datachild;
    // tree view
    KPATreeView tView;
    KPALandscapeTreeView landscapeProductListView;
    LinearLayout layoutContent;
    /**
     * An empty string means there is nothing to restore. It is filled on save-instance-state and
     * whenever a product is tapped.
     */
    String treeViewState = "";
    /**
     * Display text of the last opened child family. Nodes whose text matches it get their products
     * loaded while the tree is built.
     */
    String expandedChildFamilyNodeName = "";
    // Progress dialog
    ProgressDialog progressDialog;
    private View cacheView;     // does not change between fragment destroy, so cache it
    private View landscapeCacheView;    // does not change between fragment destroy, so cache it
    private boolean firsttime = false;
    private int countChild = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // portrait or landscape
        // allow orientation for tablet

        if (GenericHelper.getInstance().isTablet(getActivity().getApplicationContext()))
        {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
        else
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        layoutContent = innerContent.findViewById(R.id.layout_product_list);
        // Only the first PartnerCMS row is used; an empty table falls back to the products string.
        List<PartnerCMS> partnerCMS = DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll();
        if (partnerCMS.size() > 0)
            parentActivity.setTitle(partnerCMS.get(0).getProductButtonTitle());
        else
            parentActivity.setTitle(R.string.products);

        // load the product data in the background
        new Thread(new Runnable() {
            public void run() {
                if (parentFamilyListTemp == null || parentFamilyListTemp.size() == 0)
                    parentFamilyListTemp = KPAProductService.getInstance().getAllProductParentFamilies();
                initializeTreeNodes();
            }

        }).start();

        // Returned before the tree exists, so the content area fills in when the background work
        // posts its result.
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // The state goes into a field, not outState, so it lasts only as long as this fragment
        // instance.
        if (GenericHelper.getInstance().isTabletOrLandscape(parentActivity))
        {
            if (landscapeProductListView != null)
                treeViewState = landscapeProductListView.getSaveState();
        }
        else
        {
            if (tView != null)
                treeViewState = tView.getSaveState();
        }
    }

    @Override
    public String getHeaderText()
    {
        // An empty PartnerCMS table gives an empty header text.
        List<PartnerCMS> partnerCMS = DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll();
        if (partnerCMS.size() > 0)
            return partnerCMS.get(0).getProductScreenText();
        else
            return "";
    }

    /**
     * Builds a new root every call. A parent whose child families are all hidden by zero counts is
     * left out. Its index i is passed so the matching datachild entry is read.
     */
    private TreeNode getTreeNode(){
        TreeNode root = TreeNode.root();
        for (int i = 0; i < parentFamilyList.size(); i++)
        {
            ProductParentFamily mProductParentFamily = parentFamilyList.get(i);
            TreeNode parentNode = new TreeNode(mProductParentFamily)
                    .setViewHolder(new ProductParentFamilyItemViewHolder(parentActivity, mProductParentFamily.getParentCategoryName()));
            addProductChildFamilyNodes(mProductParentFamily, parentNode, i );
            // only if the parent has children, then it is added
            if (parentNode.getChildren().size() != 0)
                root.addChild(parentNode);
            parentNode.setClickListener(new OnParentFamilyNodeClickListener());
        }
        return root;
    }

    /**
     * Initializes the tree nodes
     */
    private void initializeTreeNodes()
    {
        datachild = new ArrayList<>();
        datachild = KPAProductService.getInstance().getChild();

        parentFamilyList = new ArrayList<>();
        // product parent families
        parentFamilyListTemp = KPAProductService.getInstance().getAllProductParentFamilies();

        // newly added products have to appear first
        for(int i=0; i< parentFamilyListTemp.size(); i++)
        {
            ProductParentFamily mProductParentFamily = parentFamilyListTemp.get(i);
            if(mProductParentFamily.getParentCategoryName().equalsIgnoreCase(parentActivity.getResources().getString(R.string.new_additions)))
            {
                parentFamilyList.add(mProductParentFamily);
                parentFamilyListTemp.remove(i);
                i--;
            }
        }
        // then add other products
        for (int i = 0; i < parentFamilyListTemp.size(); i++)
        {
            ProductParentFamily mProductParentFamily = parentFamilyListTemp.get(i);
            parentFamilyList.add(mProductParentFamily);
        }

        // Each tree view is built once per fragment instance. On later calls the existing view and
        // its nodes are reused, so the tree built above is used only the first time.
        if (GenericHelper.getInstance().isTablet(parentActivity))
        {
            if (landscapeProductListView == null)
            {
                landscapeProductListView = new KPALandscapeTreeView(parentActivity, getTreeNode());
                landscapeProductListView.setDefaultAnimation(true);
                landscapeProductListView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
            }
        }
        else
        {
            if (tView == null)
            {
                tView = new KPATreeView(getActivity(), getTreeNode());
                tView.setDefaultAnimation(true);
                tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
            }
        }

        // Views may only be changed on the UI thread, and this method runs on the loader thread.
        parentActivity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                if (GenericHelper.getInstance().isTablet(parentActivity))
                {
                    if(landscapeCacheView == null)
                        landscapeCacheView = landscapeProductListView.getView();

                    // addView fails if the child still has a parent. onDestroyView's
                    // removeAllViews detaches the cached view from the old container so it can go
                    // into this one.
                    layoutContent.addView(landscapeCacheView);
                    // restore state
                    if (!treeViewState.isEmpty())
                    {
                        landscapeProductListView.restoreState(treeViewState);
                    }
                }
                else
                {
                    // first time, so cache the tree view
                    if (cacheView == null)
                        cacheView = tView.getView();
                    else // already cached, so detach it before adding it again
                        layoutContent.removeView(cacheView);

                    layoutContent.addView(cacheView);
                    // restore state
                    if (!treeViewState.isEmpty())
                    {
                        tView.restoreState(treeViewState);
                    }
                }

            }
        });
    }

    /**
     * Before a collapsed parent opens, every node is collapsed, so at most one parent family stays
     * open after the tap.
     */
    private class OnParentFamilyNodeClickListener implements TreeNode.TreeNodeClickListener
    {
        @Override
        public void onClick(TreeNode node, Object value)
        {
            if (!node.isExpanded())
            {
                if (GenericHelper.getInstance().isTabletOrLandscape(parentActivity))
                    landscapeProductListView.collapseAll(); // collapse all nodes before this one expands
                else
                    tView.collapseAll();
            }
        }
    }

    /**
     * A leaf child family has no product nodes yet, so the first tap loads them; later taps skip
     * loading. The name is recorded so a rebuilt tree preloads that family.
     */
    private class OnChildFamilyNodeClickListener implements TreeNode.TreeNodeClickListener
    {
        @Override
        public void onClick(TreeNode node, Object value)
        {
            if (node.isLeaf())
            {
                ProductChildFamily mProductChildFamily = (ProductChildFamily) value;
                addProductNodes((mProductChildFamily), node);
            }

            // Valid because this listener is only attached through configureChildFamilyNode to
            // nodes built with ProductChildFamilyItemViewHolder.
            expandedChildFamilyNodeName = ((ProductChildFamilyItemViewHolder) node.getViewHolder()).getText();
        }
    }

    @Override
    public void onDestroyView()
    {
        // remove the content from the fragment, not from the treeview
        if (layoutContent != null)
            layoutContent.removeAllViews();
        super.onDestroyView();
    }

    /**
     * Add product child families to the product category
     *
     * @param productParentFamily
     * @param parentNode
     */
    private void addProductChildFamilyNodes(ProductParentFamily productParentFamily, TreeNode parentNode, int i)
    {

        // first level
        List<ProductChildFamily> productChildFamilies = KPAProductService.getInstance().getProductChildFamiliesFromParentFamily(productParentFamily);
        // Counts for parent i. A "0" at position k keeps child family k out of the tree.
        String str = datachild.get(i).getChildcount();

        // Splits on commas, trimming spaces around them: "3, 0 ,5" gives ["3", "0", "5"].
        List<String> arrStr = Arrays.asList(str.split("\\s*,\\s*"));

        TreeNode lastNodeCategory = null;
        String lastChildFamilyName = "";
        for (int k = 0; k < productChildFamilies.size(); k++)
        {
            ProductChildFamily mProductChildFamily = productChildFamilies.get(k);
            // A name with "###" gives a first-level and a second-level label. For example,
            // "Scopes###Handheld" gives ["Scopes", "Handheld"].
            String[] arrCat = mProductChildFamily.getChildCategoryName().split("###");
            // if next category is same as previous one, then you have to only add product
            if (!(arrCat[0].equals(lastChildFamilyName)))
            {
                TreeNode nodeChildFamily = new TreeNode(mProductChildFamily).setViewHolder(new ProductChildFamilyItemViewHolder
                        (parentActivity, arrCat[0], "PRO", 1));
                // A node with a zero count is still created and configured but is not attached.
                if (!arrStr.get(k).equalsIgnoreCase("0"))
                    parentNode.addChild(nodeChildFamily);

                // add child category
                if (arrCat.length > 1)
                {
                    TreeNode nodeChildFamily1 = new TreeNode(mProductChildFamily).setViewHolder(new ProductChildFamilyItemViewHolder
                            (parentActivity, arrCat[1], "PRO", 1));
                    if (!arrStr.get(k).equalsIgnoreCase("0"))
                        nodeChildFamily.addChild(nodeChildFamily1);
                    // With a second level, only the second-level node gets the click listener and
                    // product loading; the first-level node only groups.
                    configureChildFamilyNode(nodeChildFamily1);
                }
                else
                {
                    configureChildFamilyNode(nodeChildFamily);
                }

                // lastChildFamilyName changes only for attached nodes. For example, "A###x" with
                // count 0 followed by "A###y" with count 2 leaves it at "", so "A###y" starts a
                // new "A" node.
                if (!arrStr.get(k).equalsIgnoreCase("0"))
                {
                    lastChildFamilyName = arrCat[0];
                    lastNodeCategory = nodeChildFamily;
                }

            }
            else if (arrCat.length != 1)
            {
                // cannot have 2nd level of category directly
                TreeNode nodeChildFamily = new TreeNode(mProductChildFamily).setViewHolder(new ProductChildFamilyItemViewHolder
                        (parentActivity, arrCat[1], "PRO", 1));
                // This is null when the first part is empty before any node has been attached. For
                // example, "###x" as the first row splits to ["", "x"], matches the initial "",
                // and is dropped.
                if (lastNodeCategory != null)
                {
                    if (!arrStr.get(k).equalsIgnoreCase("0"))
                    {
                        lastNodeCategory.addChild(nodeChildFamily);
                    }
                    configureChildFamilyNode(nodeChildFamily);
                }
            }
        }
    }

    /**
     * Every leaf-level family node gets the click listener. A node whose text equals the
     * remembered name gets its products at once, so the rebuilt tree already holds the products of
     * the family last opened. Matching is by display text, so families with the same text are all
     * preloaded.
     */
    private void configureChildFamilyNode(TreeNode childFamilyNode) {
        childFamilyNode.setClickListener(new OnChildFamilyNodeClickListener());
        if (!TextUtils.isEmpty(expandedChildFamilyNodeName) && expandedChildFamilyNodeName.equals(((ProductChildFamilyItemViewHolder) childFamilyNode.getViewHolder()).getText()))
            addProductNodes((ProductChildFamily) childFamilyNode.getValue(), childFamilyNode);
    }

    /**
     * Adds one node per product to the given family node. Callers only reach it for nodes without
     * products: leaf nodes on tap, or fresh nodes during build.
     */
    private void addProductNodes(final ProductChildFamily childFamily, final TreeNode parentChildFamilyNode)
    {
        List<ProductDetails> productDetails = KPAProductService.getInstance().getProductDetailsWithinChildFamily(childFamily);

        for (int j = 0; j < productDetails.size(); j++)
        {
            final ProductDetails product = productDetails.get(j);

            TreeNode productNode = new TreeNode(product).setViewHolder(new ProductDetailsItemViewHolder(parentActivity, "NO"));
            parentChildFamilyNode.addChild(productNode);

            productNode.setClickListener(new TreeNode.TreeNodeClickListener()
            {
                @Override
                public void onClick(TreeNode node, Object value)
                {
                    // send to details page
                    ProductParentFamily productParentFamily = KPAProductService.getInstance().getProductParentFamilyFromChildFamily(childFamily);
                    ProductDetailsFragment productDetailsFragment = new ProductDetailsFragment();
                    productDetailsFragment.setData(product, childFamily, productParentFamily);
                    parentActivity.pushNewFragment(productDetailsFragment);

                    // screen change to new screen, so save tree view position
                    if (GenericHelper.getInstance().isTabletOrLandscape(parentActivity))
                        treeViewState = landscapeProductListView.getSaveState();
                    else
                        treeViewState = tView.getSaveState();

                    // if a product is clicked, then you trace your parent
                    ProductChildFamilyItemViewHolder nodeItemHolder = (ProductChildFamilyItemViewHolder) parentChildFamilyNode.getViewHolder();
                    // Remembers the product's family so the rebuilt tree loads its products again.
                    expandedChildFamilyNodeName = nodeItemHolder.getText();
                }
            });

        }
    }

    @Override
    public int getInnerContentLayoutID()
    {
        // Layout for the inner content; onCreateView looks up layout_product_list inside it.
        return R.layout.layout_product_list;
    }
}

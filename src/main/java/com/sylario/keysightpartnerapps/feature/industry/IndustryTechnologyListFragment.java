/*
 * Builds an expandable tree of application parent categories, their child categories and
 * application details, and shows it in the fragment's content layout. onCreateView starts a worker
 * thread that loads the parent categories if they are not loaded yet and builds the tree view
 * while locked on the fragment. The UI thread then attaches the cached tree view and reapplies any
 * saved state string. Phones use KPATreeView and are locked to portrait, while tablets use
 * KPALandscapeTreeView. Clicking a child node pushes a details fragment and records the tree state
 * and the node's text, so the next build restores the expansion and fills in detail nodes under
 * that node.
 */
package com.sylario.keysightpartnerapps.feature.industry;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.global.BaseKPAStyleFragment;
import com.sylario.keysightpartnerapps.model.ApplicationChildCategoryItemViewHolder;
import com.sylario.keysightpartnerapps.model.ApplicationParentCategoryItemViewHolder;
import com.sylario.keysightpartnerapps.model.application.ApplicationChildCategory;
import com.sylario.keysightpartnerapps.model.application.ApplicationDetails;
import com.sylario.keysightpartnerapps.model.application.ApplicationParentCategory;
import com.sylario.keysightpartnerapps.model.other.PartnerCMS;
import com.sylario.keysightpartnerapps.model.product.ApplicationDetailItemViewholder;
import com.sylario.keysightpartnerapps.service.KPAApplicationService;
import com.sylario.keysightpartnerapps.service.KPAProductService;
import com.sylario.keysightpartnerapps.util.GenericHelper;
import com.sylario.keysightpartnerapps.util.database.DatabaseManager;
import com.sylario.keysightpartnerapps.widget.KPALandscapeTreeView;
import com.sylario.keysightpartnerapps.widget.KPATreeView;
import com.unnamed.b.atv.model.TreeNode;

import java.util.List;

public class IndustryTechnologyListFragment extends BaseKPAStyleFragment {
    LinearLayout layoutContent;
    /**
     * Both tree views are volatile because the worker thread assigns them and the UI thread and
     * click handlers read them, so the write must be visible across threads.
     */
    volatile KPATreeView tView;
    volatile KPALandscapeTreeView landscapeTreeView;
    List<ApplicationParentCategory> parentCategoryList;

    /**
     * Each tree view's root view is taken once and reused when the fragment's view is recreated,
     * so the built tree and its expansion survive.
     */
    private View cacheView;
    private View landscapeCacheView;

    // Required data for restoring Tree View
    String treeViewState = "";
    /**
     * Holds the display text of the last clicked child node; configureChildFamilyNode compares
     * every node's text with it to decide which node gets its detail nodes.
     */
    String expandedChildFamilyNodeName = "";


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
        // Phones are pinned to portrait, while tablets follow the user's rotation.
        if(!GenericHelper.getInstance().isTablet(getContext())){
            getActivity().setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else {
            getActivity().setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_USER);
        }
        layoutContent = (LinearLayout) innerContent.findViewById(R.id.layout_industries_technologies_list);
        // The first PartnerCMS row supplies the title, and when the table is empty the string
        // resource is used instead.
        if(DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().size() > 0){
            PartnerCMS partnerCMS = DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().get(0);
            parentActivity.setTitle(partnerCMS.getApplicationButtonTitle());
        }else{
            parentActivity.setTitle(R.string.industries_technologies);
        }

        //Build up tree view
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (IndustryTechnologyListFragment.this) {
                    // The list is reloaded only when it is null or empty, so an empty result is
                    // fetched again on the next creation.
                    if(parentCategoryList == null || parentCategoryList.size() == 0){
                        parentCategoryList = KPAApplicationService.getInstance().getAllApplicationParentCategories();
                    }
                    initializeTreeNodes();
                }
            }
        }).start();

        // Returns at once, and the tree is attached later through runOnUiThread.
        return rootView;
	}

    @Override
    public String getHeaderText() {
        // With no CMS row the header is an empty string.
        if(DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().size() > 0){
            PartnerCMS partnerCMS = DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().get(0);
            return partnerCMS.getApplicationScreenText();
        }
        return "";
    }

    /**
     * Save current TreeView state, that can be restored later.
     *
     * @param outState output state
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves state from the tree that matches the current form factor. The result is kept in a
        // field and not written to outState, so it lasts only as long as this fragment instance.
        if(GenericHelper.getInstance().isTabletOrLandscape(parentActivity)){
            if(landscapeTreeView!=null){
                treeViewState = landscapeTreeView.getSaveState();
            }
        }else {
            if(tView!=null){
                treeViewState = tView.getSaveState();
            }
        }
    }


    /**
     * Each parent category becomes a node whose children come from addIndustryChildFamilyNodes. A
     * parent that ends up with zero children is built but never added to the root, so empty
     * categories do not show.
     */
    private TreeNode getTreeNode(){
        TreeNode root = TreeNode.root();

        for (int i = 0; i < parentCategoryList.size(); i++) {
            ApplicationParentCategory parentCategory = parentCategoryList.get(i);
            TreeNode parentNode = new TreeNode(parentCategory).setViewHolder(
                    new ApplicationParentCategoryItemViewHolder(parentActivity, parentCategory.getParentCategoryName()));
            addIndustryChildFamilyNodes(parentCategory, parentNode);
            if(parentNode.getChildren().size()!=0){
                root.addChild(parentNode);
            }
            parentNode.setClickListener(new OnParentFamilyNodeClickListener());
        }

        return root;
    }

    /**
     * Called on the worker thread. A tree view is created only when the field is null, so a
     * recreated view reuses the tree that was already built.
     */
    private void initializeTreeNodes(){
        if(GenericHelper.getInstance().isTablet(parentActivity)){
            if(landscapeTreeView == null){
                landscapeTreeView = new KPALandscapeTreeView(parentActivity, getTreeNode());
                landscapeTreeView.setDefaultAnimation(true);
                landscapeTreeView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
            }
        }else if(tView == null){
            tView = new KPATreeView(getActivity(), getTreeNode());
            tView.setDefaultAnimation(true);
            tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        }

        // Adding views and restoring state touch the view hierarchy, so this work is posted to the
        // UI thread.
        parentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!GenericHelper.getInstance().isTablet(parentActivity)){
                    if(cacheView == null){
                        cacheView = tView.getView();
                    }else {
                        // A View can have only one parent, so the cached view is removed from its
                        // old container before it is added again. Otherwise addView would throw.
                        if(cacheView.getParent() != null){
                            ((ViewGroup) cacheView.getParent()).removeView(cacheView);
                        }
                    }
                    layoutContent.addView(cacheView);

                    // State is restored only when a non-empty state string has been captured
                    // earlier.
                    if(!treeViewState.isEmpty()){
                        tView.restoreState(treeViewState);
                    }
                }else {
                    if(landscapeCacheView == null){
                        landscapeCacheView = landscapeTreeView.getView();
                    }else if(landscapeCacheView.getParent() != null){
                        ((ViewGroup) landscapeCacheView.getParent()).removeView(landscapeCacheView);
                    }
                    layoutContent.addView(landscapeCacheView);

                    if(!treeViewState.isEmpty()){
                        landscapeTreeView.restoreState(treeViewState);
                    }
                }
            }
        });
    }

    /**
     * Called when the view previously created by onCreateView() has been detached from the fragment.
     */
    @Override
    public void onDestroyView() {
        // Clears the container, which also detaches the cached tree view so the next onCreateView
        // can add it to a new layout.
        if(layoutContent != null){
            layoutContent.removeAllViews();
        }
        super.onDestroyView();
    }

	/**
	 * Names of the form "Base###Sub" are grouped under one base node, with each Sub as its child.
	 * Only the last base and group names are tracked, so grouping works only for adjacent entries.
	 * Example: "Radar", "Radar###A", "Radar###B", "Sonar" gives a plain Radar node, then removes
	 * it when "Radar###A" arrives. It adds a grouped Radar node with children A and B, then a
	 * plain Sonar node.
	 */
	private void addIndustryChildFamilyNodes(ApplicationParentCategory parentCategory, TreeNode parentNode) {
		List<ApplicationChildCategory> childCategories = KPAProductService.getInstance().getIndustryChildFamiliesFromParentFamily(parentCategory);
        TreeNode lastBaseNode = null;
        TreeNode lastChildNode = null;
        String lastBaseName = "";
        String lastChildName = "";

		for (int i = 0; i < childCategories.size(); ++i) {
			ApplicationChildCategory childCategory = childCategories.get(i);
            // The style code is "111" for names containing the separator and "000" otherwise, and
            // it is passed straight to the view holder.
            String style = "000";
            if(childCategory.getChildCategoryName().contains("###")){
                style = "111";
            }
			// split drops trailing empty strings, so "Radar###" yields one element and takes the
			// length-1 branches below.
			String[] childCategoryNames = childCategory.getChildCategoryName().split("###"); // Split into base name and sub name
			if(childCategory.getChildCategoryName().contains("###")){
                // A plain node with the same base name (ignoring case) is replaced by the grouped
                // node that follows it.
                if(lastBaseName.equalsIgnoreCase(childCategoryNames[0])){
                    parentNode.deleteChild(lastBaseNode);
                }
                if(!childCategoryNames[0].equals(lastChildName)){
                    lastChildNode = new TreeNode(childCategory).setViewHolder(
                            new ApplicationChildCategoryItemViewHolder(parentActivity, GenericHelper.getReplaceString(childCategoryNames[0]),style,""));
                    parentNode.addChild(lastChildNode);
                    if(childCategoryNames.length > 1){
                        TreeNode numberNode = new TreeNode(childCategory).setViewHolder(
                                new ApplicationChildCategoryItemViewHolder(parentActivity,GenericHelper.getReplaceString(childCategoryNames[1]),"111","###"));
                        lastChildNode.addChild(numberNode);
                        configureChildFamilyNode(numberNode);
                    }else{
                        configureChildFamilyNode(lastChildNode);
                    }
                    lastChildName = childCategoryNames[0];
                }else{
                    // A repeated base with no sub name adds nothing.
                    if(childCategoryNames.length == 1){
                        continue;
                    }
                    TreeNode numberNode = new TreeNode(childCategory).setViewHolder(
                            new ApplicationChildCategoryItemViewHolder(parentActivity,GenericHelper.getReplaceString(childCategoryNames[1]),"111","###"));

                    if(lastChildNode!=null){
                        lastChildNode.addChild(numberNode);
                        configureChildFamilyNode(numberNode);
                    }
                }
            } else {
                // A plain entry whose name matches the current group (ignoring case) is skipped,
                // so no duplicate appears after the group.
                if(lastChildName.equalsIgnoreCase(childCategoryNames[0])){
                    continue;
                }
                lastBaseNode = new TreeNode(childCategory).setViewHolder(new ApplicationChildCategoryItemViewHolder(parentActivity, GenericHelper.getReplaceString(childCategoryNames[0]),style,""));
                lastBaseName = childCategoryNames[0];
                parentNode.addChild(lastBaseNode);
                configureChildFamilyNode(lastBaseNode);
            }
		}

	}

	/**
	 * Every clickable child node gets the click listener. Only the node whose displayed text
	 * equals the last clicked text is filled with detail nodes during this build.
	 */
	private void configureChildFamilyNode(TreeNode childFamilyNode) {
		childFamilyNode.setClickListener(new OnChildFamilyNodeClickListener());
        if(!TextUtils.isEmpty(expandedChildFamilyNodeName) && expandedChildFamilyNodeName.equals(((ApplicationChildCategoryItemViewHolder) childFamilyNode.getViewHolder()).getText())){
            ApplicationChildCategory childCategory = (ApplicationChildCategory) childFamilyNode.getValue();
            addApplicationChildCategoryNodes(childCategory, childFamilyNode);
        }
	}

    /**
     * Adds one leaf node per ApplicationDetails in service order, and an empty list adds none.
     */
    private void addApplicationChildCategoryNodes(ApplicationChildCategory childCategory, TreeNode childNode) {
        List<ApplicationDetails> productDetails = KPAApplicationService.getInstance().getIndustryDetailsWithinChildFamily(childCategory);
        for (int i = 0; i < productDetails.size(); ++i) {
            ApplicationDetails productDetail = productDetails.get(i);
            TreeNode productNode = new TreeNode(productDetail).setViewHolder(new ApplicationDetailItemViewholder(parentActivity));
            childNode.addChild(productNode);
        }
    }

	@Override
	public int getInnerContentLayoutID() {
		return R.layout.layout_industries_technologies_list;
	}

	/**
	 * When the clicked parent reports that it is not expanded, every node in the tree for the
	 * current form factor is collapsed.
	 */
	private class OnParentFamilyNodeClickListener implements TreeNode.TreeNodeClickListener {

		@Override
		public void onClick(TreeNode node, Object value) {
			if (node.isExpanded() == false) {
                if(GenericHelper.getInstance().isTabletOrLandscape(parentActivity)){
                    landscapeTreeView.collapseAll();
                }else{
                    tView.collapseAll();
                }
			}
		}

	}

	/**
	 * Looks up the clicked child's parent category and application details. The details fragment
	 * is pushed and the tree state captured only when details exist. The clicked node's text is
	 * recorded in either case.
	 */
	private class OnChildFamilyNodeClickListener implements TreeNode.TreeNodeClickListener {

		@Override
		public void onClick(TreeNode node, Object value) {
            KPAApplicationService applicationService = KPAApplicationService.getInstance();
			ApplicationChildCategory clickeChildApplicaitonCategory = (ApplicationChildCategory) value;
            ApplicationParentCategory clickedParentApplicationCategory = applicationService.getIndustryParentFamilyFromChildFamily(clickeChildApplicaitonCategory);
			ApplicationDetails selectedapplicationData = KPAApplicationService.getInstance().getApplicationDetailsFromChildCategory(clickeChildApplicaitonCategory);
			if (selectedapplicationData != null) {
                IndustryTechnologyDetailsFragment fragmentToPush = new IndustryTechnologyDetailsFragment();
                fragmentToPush.setData(selectedapplicationData,clickedParentApplicationCategory,clickeChildApplicaitonCategory);
                parentActivity.pushNewFragment(fragmentToPush);
                if(!GenericHelper.getInstance().isTabletOrLandscape(parentActivity)){
                    // The state is captured before the tree is left, so returning to this fragment
                    // restores the same expansion.
                    treeViewState = tView.getSaveState();
                }else {
                    treeViewState = landscapeTreeView.getSaveState();
                }
			}

            // Save expanded/collapse state
            expandedChildFamilyNodeName = ((ApplicationChildCategoryItemViewHolder) node.getViewHolder()).getText();
		}

	}


}

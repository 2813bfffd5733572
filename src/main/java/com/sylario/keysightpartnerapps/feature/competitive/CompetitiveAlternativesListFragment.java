/*
 * Builds the top-level competitive alternatives tree of parent families and child families,
 * keeping only child families that have competitive advantages. Names containing "###" are grouped
 * as sub-family and child. Tapping a child family with advantages pushes
 * CompetitiveAlternativesDetailedListFragment with those advantages and saves the visible tree's
 * expansion state in treeViewState, which is restored when the view is rebuilt. The firsttime flag
 * controls whether the "new additions" family is moved to the top on a rebuild, and onClick resets
 * it.
 */
package com.sylario.keysightpartnerapps.feature.competitive;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.global.BaseKPAStyleFragment;
import com.sylario.keysightpartnerapps.model.ProductChildFamilyItemViewHolder;
import com.sylario.keysightpartnerapps.model.ProductParentFamilyItemViewHolder;
import com.sylario.keysightpartnerapps.model.other.PartnerCMS;
import com.sylario.keysightpartnerapps.model.product.ProductChildFamily;
import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveAdvantage;
import com.sylario.keysightpartnerapps.model.product.ProductParentFamily;
import com.sylario.keysightpartnerapps.service.KPAProductService;
import com.sylario.keysightpartnerapps.util.GenericHelper;
import com.sylario.keysightpartnerapps.util.database.DatabaseManager;
import com.sylario.keysightpartnerapps.widget.KPALandscapeTreeView;
import com.sylario.keysightpartnerapps.widget.KPATreeView;
import com.unnamed.b.atv.model.TreeNode;

import java.util.List;

public class CompetitiveAlternativesListFragment extends BaseKPAStyleFragment implements TreeNode.TreeNodeClickListener {

    KPATreeView tView;

    KPALandscapeTreeView landscapeProductListView;

    LinearLayout layoutContent;

    List<ProductParentFamily> parentFamilyList;
    /**
     * Becomes true once the "new additions" family has been moved to the top, and is set back to
     * false by onClick.
     */
    private boolean firsttime=false;
    String treeViewState = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (!GenericHelper.getInstance().isTablet(parentActivity)) {

            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

        }

        // The title is the first PartnerCMS row's comparison button title; with no rows, the
        // competitive_alternatives string is used instead.
        List<PartnerCMS> partnercmslist = DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll();
        if (partnercmslist.size() > 0) {
            String title = partnercmslist.get(0).getIndustryComparisonButtonTitle();
            parentActivity.setTitle(title);
        } else {
            parentActivity.setTitle(R.string.competitive_alternatives);
        }
        layoutContent = (LinearLayout) innerContent.findViewById(R.id.layout_product_list);

        parentFamilyList = KPAProductService.getInstance().getAllProductParentFamilies();
        initializeTreeNodes();
        return rootView;
    }

    @Override
    public String getHeaderText() {
        String text = parentActivity.getString(R.string.competitive_alternatives_main_header_text);
        return text;
    }

    private void initializeTreeNodes() {
        TreeNode root = TreeNode.root();
        // The "new additions" family is placed first and taken out of the regular list
        if(!firsttime) {
            for (int i = 0; i < parentFamilyList.size(); i++) {
                ProductParentFamily parentFamily = parentFamilyList.get(i);
                // The family is matched by a case-insensitive comparison with the new_additions
                // string resource.
                if (parentFamily.getParentCategoryName().equalsIgnoreCase(getResources().getString(R.string.new_additions))) {
                    firsttime=true;
                    TreeNode parentNode = new TreeNode(parentFamily).
                            setViewHolder(new ProductParentFamilyItemViewHolder(parentActivity, parentFamily.getParentCategoryName()));
                    addProductChildFamilyNodes(parentFamily, parentNode);
                    // A parent family with no child nodes added is left out of the tree.
                    if (parentNode.getChildren().size() != 0)
                        root.addChild(parentNode);
                   // It is removed so the second loop does not add it again; the break right after
                   // means the index shift caused by the removal is never used.
                   parentFamilyList.remove(i);
                   break;
                }
            }
        }

        // The remaining parent families are added in the order the service returned them, and
        // empty ones are skipped.
        for (int i = 0; i < parentFamilyList.size(); i++) {
            ProductParentFamily parentFamily = parentFamilyList.get(i);
            TreeNode parentNode = new TreeNode(parentFamily).
                    setViewHolder(new ProductParentFamilyItemViewHolder(parentActivity, parentFamily.getParentCategoryName()));
            addProductChildFamilyNodes(parentFamily, parentNode);
            if (parentNode.getChildren().size() != 0)
                root.addChild(parentNode);
        }



        tView = new KPATreeView(getActivity(), root);
        tView.setDefaultAnimation(true);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);

        landscapeProductListView = new KPALandscapeTreeView(parentActivity, root);
        landscapeProductListView.setDefaultAnimation(true);
        landscapeProductListView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);

        if (GenericHelper.getInstance().isTabletOrLandscape(parentActivity)) {
            layoutContent.addView(landscapeProductListView.getView());
            if (!treeViewState.isEmpty())
                landscapeProductListView.restoreState(treeViewState);
        } else {
            layoutContent.addView(tView.getView());
            if (!treeViewState.isEmpty())
                tView.restoreState(treeViewState);
        }

    }

    /**
     * Example: child families "A###X", "A###Y", "B" in that order produce parent → A → {X, Y} and
     * parent → B. Grouping depends on consecutive names: "A###Z" coming after "B" creates a second
     * A node. A family whose advantage list is empty does not update tempSubfamilyString or
     * subFamilyNode.
     */
    private void addProductChildFamilyNodes(ProductParentFamily parentFamily, TreeNode parentNode) {
        List<ProductChildFamily> childFamilylist = KPAProductService.getInstance().getProductChildFamiliesFromParentFamily(parentFamily);
        TreeNode subFamilyNode = null;
        String tempSubfamilyString = "";
        for (int cnt = 0; cnt < childFamilylist.size(); cnt++) {
            ProductChildFamily prodChildfamily = childFamilylist.get(cnt);
            String str = prodChildfamily.getChildCategoryName();
            // Child category names may hold a sub-family and a child name separated by "###"
            String[] separated = str.split("###");
            List<ProductCompetitiveAdvantage> competitiveFamilyList = KPAProductService.getInstance().getProductCompetitiveAdvantages(prodChildfamily);
            // Goes to the else branch when the prefix matches the last grouped prefix. This
            // includes an empty name while tempSubfamilyString is still "", and that entry then
            // adds nothing.
            if (!separated[0].equals(tempSubfamilyString)) {
                TreeNode childFamilyNode = new TreeNode(prodChildfamily).
                        setViewHolder(new ProductChildFamilyItemViewHolder(parentActivity, separated[0], "COMP", 0));
                if (separated.length > 1) {
                    TreeNode seconChildNode = new TreeNode(prodChildfamily).
                            setViewHolder(new ProductChildFamilyItemViewHolder(parentActivity, separated[1], "COMP", 0));
                    if (competitiveFamilyList.size() != 0)
                        parentNode.addChild(childFamilyNode);

                    if (competitiveFamilyList.size() != 0)
                        childFamilyNode.addChild(seconChildNode);
                    // setupChildFamilyTreeNode runs even when the node was not attached because it
                    // has no advantages.
                    setupChildFamilyTreeNode(seconChildNode);
                } else {
                    if (competitiveFamilyList.size() != 0)
                        parentNode.addChild(childFamilyNode);
                    setupChildFamilyTreeNode(childFamilyNode);
                }
                if (competitiveFamilyList.size() != 0) {
                    tempSubfamilyString = separated[0];
                    subFamilyNode = childFamilyNode;
                }
            } else {
                if (separated.length != 1) {
                    TreeNode childNode = new TreeNode(prodChildfamily).setViewHolder(new ProductChildFamilyItemViewHolder(parentActivity, separated[1], "COMP", 0));
                    // A child whose prefix matches while subFamilyNode is still null, such as
                    // "###X" as the first name, is skipped entirely.
                    if (subFamilyNode != null) {
                        if (competitiveFamilyList.size() != 0)
                            subFamilyNode.addChild(childNode);
                        setupChildFamilyTreeNode(childNode);
                    }
                }
            }
        }
    }

    /**
     * Queries the advantages again, marks the holder as disclosable only when there is at least
     * one, and stores the list in the holder so onClick can read it without another query. Every
     * node passed here gets this fragment as its click listener.
     */
    private void setupChildFamilyTreeNode(TreeNode node) {
        ProductChildFamily childFamily = (ProductChildFamily) node.getValue();
        List<ProductCompetitiveAdvantage> competitiveAdvantages = KPAProductService.getInstance().getProductCompetitiveAdvantages(childFamily);
        ProductChildFamilyItemViewHolder holder = (ProductChildFamilyItemViewHolder) node.getViewHolder();
        boolean hasChildren = !(competitiveAdvantages.size() <= 0);
        holder.setDisclosable(hasChildren);
        if (hasChildren) {
            holder.setCompetitiveAdvantages(competitiveAdvantages);
        }
        node.setClickListener(this);
    }

    @Override
    public void onClick(TreeNode node, Object value) {
        // Clearing the flag makes the next rebuild move "new additions" to the top again when the
        // user returns.
        firsttime=false;
        ProductChildFamily childFamily = (ProductChildFamily) value;
        ProductChildFamilyItemViewHolder holder = (ProductChildFamilyItemViewHolder) node.getViewHolder();

        List<ProductCompetitiveAdvantage> list = holder.getCompetitiveAdvantages();
        // A node with an empty advantage list ignores the tap, so no state is saved and no
        // fragment is pushed.
        if (list.size() == 0)
            return;
        CompetitiveAlternativesDetailedListFragment compFragment = new CompetitiveAlternativesDetailedListFragment();
        // The parent family is looked up from the child family so the detailed screen gets both.
        compFragment.setData(list, childFamily, KPAProductService.getInstance().getProductParentFamilyFromChildFamily(childFamily));
        parentActivity.pushNewFragment(compFragment);

        // The state is saved from the variant that initializeTreeNodes attached under the same
        // check, so the restore on return matches it.
        if (GenericHelper.getInstance().isTabletOrLandscape(parentActivity)) {
            treeViewState = landscapeProductListView.getSaveState();
        } else {
            treeViewState = tView.getSaveState();
        }


    }


    @Override
    public int getInnerContentLayoutID() {
        return R.layout.layout_product_list;
    }
}

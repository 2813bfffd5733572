/*
 * Shows one child family's competitive advantages as an expandable tree, with each advantage's
 * products as its children, and opens ProductDetailsFragment when a product is tapped. setData
 * must be called before the view is created, because onCreateView reads mChildFamily for the title
 * and initializeTreeNodes walks mCompetitiveAdvantageList. Portrait and landscape trees are built
 * over the same root, but only one is attached. Its expansion state is saved into treeViewState on
 * a product tap and restored the next time the view is built.
 */
package com.sylario.keysightpartnerapps.feature.competitive;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.feature.product.ProductDetailsFragment;
import com.sylario.keysightpartnerapps.global.BaseKPAStyleFragment;
import com.sylario.keysightpartnerapps.model.CompetitiveAlternativesItemViewHolder;
import com.sylario.keysightpartnerapps.model.ProductDetailsItemViewHolder;
import com.sylario.keysightpartnerapps.model.other.PartnerCMS;
import com.sylario.keysightpartnerapps.model.product.ProductChildFamily;
import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveAdvantage;
import com.sylario.keysightpartnerapps.model.product.ProductDetails;
import com.sylario.keysightpartnerapps.model.product.ProductParentFamily;
import com.sylario.keysightpartnerapps.service.KPAProductService;
import com.sylario.keysightpartnerapps.util.GenericHelper;
import com.sylario.keysightpartnerapps.util.database.DatabaseManager;
import com.sylario.keysightpartnerapps.widget.KPALandscapeTreeView;
import com.sylario.keysightpartnerapps.widget.KPATreeView;
import com.unnamed.b.atv.model.TreeNode;

import java.util.List;

public class CompetitiveAlternativesDetailedListFragment extends BaseKPAStyleFragment {

    KPATreeView tView;
    KPALandscapeTreeView landscapeTreeView;


    ProductChildFamily mChildFamily;
    ProductParentFamily mParentFamily;
    List<ProductCompetitiveAdvantage> mCompetitiveAdvantageList;

    List<ProductParentFamily> parentFamilyList;

    LinearLayout layoutContent;
/**
 * Serialized expansion state of whichever tree was showing at the last product tap; while it is
 * empty, no restore is attempted.
 */
String treeViewState="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Phones are locked to portrait and tablets follow the user's rotation, so the tree
        // variant chosen later depends on the device and its current orientation.
        if(!GenericHelper.getInstance().isTablet(parentActivity)) {

            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else
        {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

        }
        // The title joins the section name and the child family name with "~"; if setData was not
        // called first, mChildFamily is null and this throws NullPointerException.
        String title=getResources().getString(R.string.competitive_alternatives)+"~"+mChildFamily.getChildCategoryName();
        parentActivity.setTitle(title);

        layoutContent=(LinearLayout)innerContent.findViewById(R.id.layout_product_list);
        parentFamilyList = KPAProductService.getInstance().getAllProductParentFamilies();
        initializeTreeNodes();
        return rootView;
    }

    @Override
    public String getHeaderText() {
        String text = "";
        // The header uses the intro text of the first PartnerCMS row; with no rows stored, it is
        // the empty string.
        if (DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll() != null
                && !DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().isEmpty()) {
            PartnerCMS partnerCMS = DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().get(0);
            text = partnerCMS.getIndustryComparisonIntroText();
        }

        return text;
    }


    /**
     * Stores the references as given; the view built afterwards reads all three.
     */
    public void setData(List<ProductCompetitiveAdvantage> list,ProductChildFamily childFamily,ProductParentFamily parentFamily) {
        mCompetitiveAdvantageList = list;
        mChildFamily=childFamily;
        mParentFamily=parentFamily;
    }

    private void initializeTreeNodes() {


        // The tree has two levels below the root: one node per advantage, in list order, with that
        // advantage's product nodes beneath it.
        TreeNode root = TreeNode.root();

        for (int i = 0; i < mCompetitiveAdvantageList.size(); i++) {
            ProductCompetitiveAdvantage childprod = mCompetitiveAdvantageList.get(i);
            TreeNode childnode = new TreeNode(childprod).setViewHolder(new CompetitiveAlternativesItemViewHolder(parentActivity));
            addProductNodes(childprod,mChildFamily,mParentFamily,childnode);
            root.addChild(childnode);
        }

        // Both tree views share this root, so either one reflects the same nodes and click
        // listeners.
        tView = new KPATreeView(getActivity(), root);
        tView.setDefaultAnimation(true);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);

        landscapeTreeView = new KPALandscapeTreeView(parentActivity, root);
        landscapeTreeView.setDefaultAnimation(true);
        landscapeTreeView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);

        // Only the variant matching the current configuration is added, and saved state is
        // restored into that same variant.
        if(!GenericHelper.getInstance().isTabletOrLandscape(parentActivity)) {
            layoutContent.addView(tView.getView());
            if(!treeViewState.isEmpty())
                tView.restoreState(treeViewState);
        }
        else {
            layoutContent.addView(landscapeTreeView.getView());
            if(!treeViewState.isEmpty())
                landscapeTreeView.restoreState(treeViewState);
        }
    }


    private void addProductNodes(final ProductCompetitiveAdvantage productCompetitiveAdvantage,
                                 final ProductChildFamily productChildFamily, final ProductParentFamily productParentFamily,TreeNode childnode) {

        // Products come from the service per advantage; each product node gets its own listener
        // that captures the advantage, the product and both families.
        List<ProductDetails> products = KPAProductService.getInstance().getProductDetails(productCompetitiveAdvantage);
        for (int j = 0; j < products.size(); j++) {
            final ProductDetails prod = products.get(j);
            TreeNode node = new TreeNode(prod).setViewHolder(new ProductDetailsItemViewHolder(parentActivity,"YES"));
            childnode.addChild(node);

            node.setClickListener(new TreeNode.TreeNodeClickListener() {
                @Override
                public void onClick(TreeNode node, Object value) {
                    // Gives a title such as "<competitive alternatives text>~<advantage name>"
                    // while the product details are shown.
                    String id=getResources().getString(R.string.competitive_alternatives)+"~"+productCompetitiveAdvantage.getName().toString();
                    parentActivity.setTitle(id);
                    ProductDetailsFragment prodDetailsFragment = new ProductDetailsFragment();
                    prodDetailsFragment.setData(prod, productChildFamily, productParentFamily);
                    parentActivity.pushNewFragment(prodDetailsFragment);
                    // The advantage name travels to ProductDetailsFragment under the
                    // "competitive_name" key.
                    Bundle b=new Bundle();
                    b.putString("competitive_name", productCompetitiveAdvantage.getName());
                    prodDetailsFragment.setArguments(b);
                    // Remember the expanded state so it can be restored when returning
                    if(GenericHelper.getInstance().isTabletOrLandscape(parentActivity)) {
                        // The state is read from the same variant that initializeTreeNodes
                        // attached under the same check, so restoring it on return matches the
                        // visible tree.
                        treeViewState = landscapeTreeView.getSaveState();
                    }
                    else
                    {
                        treeViewState=tView.getSaveState();
                    }
                }
            });
        }
    }

    @Override
    public int getInnerContentLayoutID() {
        return R.layout.layout_product_list;
    }

}

/*
 * Lists the products linked to one competitive advantage in an expandable list, and opens
 * ProductDetailsFragment for a tapped product. setData must run before the view is created,
 * because onCreateView builds the adapter from mProductDetailsList. The child and parent families
 * for the details screen are looked up through KPAProductService at tap time, not passed in.
 */
package com.sylario.keysightpartnerapps.feature.competitive;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.adapter.ProductRelatedProductListAdapter;
import com.sylario.keysightpartnerapps.feature.product.ProductDetailsFragment;
import com.sylario.keysightpartnerapps.global.BaseKPAStyleFragment;
import com.sylario.keysightpartnerapps.model.product.ProductChildFamily;
import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveAdvantage;
import com.sylario.keysightpartnerapps.model.product.ProductDetails;
import com.sylario.keysightpartnerapps.model.product.ProductParentFamily;
import com.sylario.keysightpartnerapps.service.KPAProductService;
import com.sylario.keysightpartnerapps.util.GenericHelper;
import com.sylario.keysightpartnerapps.util.UIHelper;
import com.sylario.keysightpartnerapps.widget.KPAExpandableListView;

import java.util.ArrayList;

public class CompetitiveAlternativesProductListFragment extends BaseKPAStyleFragment implements AdapterView.OnItemClickListener {

    ProductCompetitiveAdvantage mCompetitiveAdvantage;
    ProductRelatedProductListAdapter productListAdapter;
    KPAExpandableListView lvProducts;
    ArrayList<ProductDetails> mProductDetailsList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Phones are locked to portrait and tablets follow the user's rotation, as in the other
        // competitive alternatives screens.
        if (!GenericHelper.getInstance().isTablet(parentActivity)) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
        parentActivity.setTitle(R.string.competitive_alternatives);

        lvProducts = (KPAExpandableListView) rootView.findViewById(R.id.lv_related_products);
        // If setData was not called first, the adapter receives a null list.
        productListAdapter = new ProductRelatedProductListAdapter(parentActivity, mProductDetailsList);
        lvProducts.setAdapter(productListAdapter);
        lvProducts.setOnItemClickListener(this);
        lvProducts.setListViewHeightBasedOnChildren(layoutContent);
        lvProducts.setBackgroundColor(UIHelper.getInstance().getColor(R.color.sylario_white));

        return rootView;
    }

    @Override
    public String getHeaderText() {
        String text = parentActivity.getString(R.string.competitive_alternatives_details_header_text);
        return text;
    }

    @Override
    public int getInnerContentLayoutID() {
        return R.layout.layout_related_products;
    }

    /**
     * Stores the advantage and copies the service's product list into a new ArrayList, so the
     * adapter owns its own list.
     */
    public void setData(ProductCompetitiveAdvantage competitiveAdvantage) {
        this.mCompetitiveAdvantage = competitiveAdvantage;
        mProductDetailsList = new ArrayList<>(KPAProductService.getInstance().getProductDetails(competitiveAdvantage));
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // The tapped row is resolved through the list view and cast to ProductDetails before
            // its child family, and then its parent family, are looked up.
            ProductDetails productDetails = (ProductDetails) lvProducts.getItemAtPosition(position);
            ProductChildFamily childFamily = KPAProductService.getInstance().getProductChildFamilyFromDetails(productDetails);
            ProductParentFamily parentFamily = KPAProductService.getInstance().getProductParentFamilyFromChildFamily(childFamily);
            ProductDetailsFragment prodDetailsFragment = new ProductDetailsFragment();
            prodDetailsFragment.setData(productDetails, childFamily, parentFamily);
            parentActivity.pushNewFragment(prodDetailsFragment);

        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}

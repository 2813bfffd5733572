/*
 * A LinearLayout that shows a product's competitive references in a KPAExpandableListView under a
 * header. Build it through any constructor, which inflates the layout, then call setProductData
 * with the product. That call asks KPAProductService for the product's competitive advantages,
 * binds them through a new adapter, and sizes the list from a layout view the caller passes in.
 */
package com.sylario.keysightpartnerapps.feature.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.adapter.ProductCompetitiveReferenceListAdapter;
import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveAdvantage;
import com.sylario.keysightpartnerapps.model.product.ProductDetails;
import com.sylario.keysightpartnerapps.service.KPAProductService;
import com.sylario.keysightpartnerapps.widget.KPAExpandableListView;
import com.sylario.keysightpartnerapps.widget.KPATextView;

import java.util.List;

public class ProductCompetitiveReferenceView extends LinearLayout {
    KPATextView txtHeader;
    KPAExpandableListView lvCompetitiveReference;

    private Context mContext;
    ProductCompetitiveReferenceListAdapter competitiveReferenceListAdapter;

    public ProductCompetitiveReferenceView(Context context) {
        super(context);
        mContext = context;
        // Each constructor stores the context and inflates the same layout, so the header and list
        // exist whichever constructor is used.
        initUI();
    }

    public ProductCompetitiveReferenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initUI();
    }

    public ProductCompetitiveReferenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initUI();
    }

    private void initUI() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Passing this as the root attaches the inflated children to this view.
        View layoutComparePrice = inflater.inflate(R.layout.layout_competitive_reference, this);
        txtHeader = (KPATextView) layoutComparePrice.findViewById(R.id.txt_header);
        lvCompetitiveReference = (KPAExpandableListView) layoutComparePrice.findViewById(R.id.lv_competitive_reference);
    }

    /**
     * Each call replaces the adapter, so only the latest product's references are shown. The
     * layout argument is handed to setListViewHeightBasedOnChildren to size the list.
     */
    public void setProductData(View layout, ProductDetails productDetails) {
        KPAProductService productService = KPAProductService.getInstance();
        List<ProductCompetitiveAdvantage> competitiveAdvantageList = productService.getProductCompetitiveAdvantages(productDetails);
        competitiveReferenceListAdapter = new ProductCompetitiveReferenceListAdapter(mContext, competitiveAdvantageList);
        lvCompetitiveReference.setAdapter(competitiveReferenceListAdapter);
        lvCompetitiveReference.setListViewHeightBasedOnChildren(layout);
    }
}

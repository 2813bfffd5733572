/*
 * A LinearLayout holding a KPAWebView that renders a product's long description as HTML. Construct
 * it to inflate the layout, then call setProductData for each product to show.
 */
package com.sylario.keysightpartnerapps.feature.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.product.ProductDetails;
import com.sylario.keysightpartnerapps.widget.KPAWebView;

public class ProductDescriptionView extends LinearLayout {
    private static final String TAG = "ProductDescriptionView";
    private Context mContext;
    private KPAWebView wvProductDescription;

    public ProductDescriptionView(Context context) {
        super(context);
        mContext = context;
        initUI();
    }

    public ProductDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initUI();
    }

    public ProductDescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initUI();
    }

    private void initUI() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layoutProductDescription = inflater.inflate(R.layout.layout_product_description, this);
        // Every constructor calls initUI, so the web view is always in place before
        // setProductData.
        wvProductDescription = (KPAWebView) layoutProductDescription.findViewById(R.id.wv_product_description);
    }

    public void setProductData(ProductDetails productDetails) {
        // Each call replaces the previous content, and productDetails must not be null.
        wvProductDescription.setHtmlContent(productDetails.getProductLongDescription());
    }
}

/*
 * Shows an application's supporting products in a KPAExpandableListView and reports which product
 * was tapped. setApplicationData gets the products from KPAApplicationService and wraps them in a
 * new adapter. It lets the list size itself against the given empty view and registers this view
 * as the item click listener. Item clicks turn the position into a ProductDetails through the
 * adapter and pass it to the listener set by setOnSelectedSupportingProductListener. Clicks can
 * only arrive after setApplicationData, since the click listener is registered there.
 */
package com.sylario.keysightpartnerapps.feature.industry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.adapter.ApplicationSupportingProductListAdapter;
import com.sylario.keysightpartnerapps.model.application.ApplicationDetails;
import com.sylario.keysightpartnerapps.model.product.ProductDetails;
import com.sylario.keysightpartnerapps.service.KPAApplicationService;
import com.sylario.keysightpartnerapps.widget.KPAExpandableListView;

import java.util.List;

public class ApplicationSupportingProductsView extends LinearLayout implements AdapterView.OnItemClickListener {

    KPAExpandableListView lvSupportingProducts;

    /**
     * Stays null until setApplicationData creates it; onItemClick reads items from it.
     */
    ApplicationSupportingProductListAdapter supportingProductListAdapter;

    // listener
    private OnSelectedSupportingProductListener onSelectedSupportingProduct;

    private Context mContext;

    /**
     * Constructor
     */
    public ApplicationSupportingProductsView(Context context) {
        super(context);
        this.mContext = context;
        initUI();
    }

    /**
     * Constructor
     */
    public ApplicationSupportingProductsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initUI();
    }

    /**
     * Constructor
     */
    public ApplicationSupportingProductsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initUI();
    }

    /**
     * initialize UI
     */
    private void initUI() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating with this as the root adds the layout's views as children of this
        // LinearLayout.
        View view = inflater.inflate(R.layout.layout_supporting_products, this);
        lvSupportingProducts = (KPAExpandableListView)view.findViewById(R.id.lv_supporting_products);
    }

    /**
     * product list
     *
     * @param emptyView
     * @param applicationDetails
     */
    public void setApplicationData(View emptyView, ApplicationDetails applicationDetails) {
        List<ProductDetails> supportingProductList = KPAApplicationService.getInstance().getSupportingProducts(applicationDetails);
        supportingProductListAdapter = new ApplicationSupportingProductListAdapter(mContext, supportingProductList);
        lvSupportingProducts.setAdapter(supportingProductListAdapter);
        // The list sizes itself from its children and is given emptyView for its own handling.
        lvSupportingProducts.setListViewHeightBasedOnChildren(emptyView);

        // The listener is registered after the adapter, so any click it reports has an adapter to
        // read from.
        lvSupportingProducts.setOnItemClickListener(this);
    }

    /**
     * onItem click listener
     *
     * @param listener
     */
    public void setOnSelectedSupportingProductListener(OnSelectedSupportingProductListener listener) {
        onSelectedSupportingProduct = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // With no listener set, the click is ignored and the adapter is not read.
        if (null != onSelectedSupportingProduct) {
            // The click position is used directly as the adapter index, and the cast relies on the
            // adapter returning ProductDetails items.
            ProductDetails productDetails = (ProductDetails) supportingProductListAdapter.getItem(position);
            onSelectedSupportingProduct.onSelectedSupportingProduct(productDetails);
        }
    }

    /**
     * on selected supporting product listener interface
     */
    public interface OnSelectedSupportingProductListener {
        /**
         * on selected supporting product
         *
         * @param productDetails
         */
        public void onSelectedSupportingProduct(ProductDetails productDetails);
    }
}

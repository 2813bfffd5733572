/*
 * Shows the products related to a product as a list and passes a tapped product back to the host.
 * The constructors inflate the layout. setProductData fetches the related products from
 * KPAProductService, installs a fresh adapter, resizes the list from its rows against the parent
 * view and makes this view the item click listener. onItemClick turns the tapped position into a
 * ProductDetails and forwards it to the listener, if one has been registered through
 * setOnSelectedRelatedProductListener.
 */
package com.sylario.keysightpartnerapps.feature.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.adapter.ProductRelatedProductListAdapter;
import com.sylario.keysightpartnerapps.model.product.ProductDetails;
import com.sylario.keysightpartnerapps.service.KPAProductService;
import com.sylario.keysightpartnerapps.widget.KPAExpandableListView;

import java.util.List;

/**
 * This class handles the Related Products view UI.
 */
public class ProductRelatedProductsView extends LinearLayout implements AdapterView.OnItemClickListener
{
    KPAExpandableListView lvRelatedProducts;
    ProductRelatedProductListAdapter relatedProductListAdapter;
    private Context mContext;

    /**
     * Implemented by the host screen to receive the product the user tapped.
     */
    public interface OnSelectedRelatedProductListener
    {
        public void onSelectedRelatedProduct(ProductDetails productDetails);
    }

    /**
     * Null until a listener is registered; onItemClick checks it before doing anything else.
     */
    private OnSelectedRelatedProductListener onSelectedRelatedProduct;


    /**
     * Constructor
     *
     * @param context The context of calling this view.
     */
    public ProductRelatedProductsView(Context context)
    {
        super(context);
        mContext = context;
        // Inflating here means lvRelatedProducts is never null once construction ends.
        initUI();
    }


    /**
     * Constructor
     *
     * @param context The context of calling this view.
     * @param attrs   The attrs sets.
     */
    public ProductRelatedProductsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        initUI();
    }


    /**
     * Constructor
     *
     * @param context      The context of calling this view.
     * @param attrs        The attrs sets.
     * @param defStyleAttr The styles of this view.
     */
    public ProductRelatedProductsView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initUI();
    }


    private void initUI()
    {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        // Related Products view
        View view = inflater.inflate(R.layout.layout_related_products, this);
        lvRelatedProducts = (KPAExpandableListView) view.findViewById(R.id.lv_related_products);

    }


    /**
     * Replaces the adapter on each call, discarding any earlier list.
     */
    public void setProductData(View parentView, ProductDetails productDetails)
    {
        List<ProductDetails> relateProductList = KPAProductService.getInstance().getRelatedProducts(productDetails);
        relatedProductListAdapter = new ProductRelatedProductListAdapter(mContext, relateProductList);
        lvRelatedProducts.setAdapter(relatedProductListAdapter);
        // The list height is computed from its children so it can sit inside the enclosing
        // scrolling page at full height.
        lvRelatedProducts.setListViewHeightBasedOnChildren(parentView);

        // Taps are handled only after data has been set, since this is the only place the click
        // listener is attached.
        lvRelatedProducts.setOnItemClickListener(this);
    }


    public void setOnSelectedRelatedProductListener(OnSelectedRelatedProductListener listener)
    {
        onSelectedRelatedProduct = listener;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        if (onSelectedRelatedProduct != null)
        {
            // The row object comes from the adapter built in the latest setProductData call.
            ProductDetails productDetails = (ProductDetails) relatedProductListAdapter.getItem(position);
            onSelectedRelatedProduct.onSelectedRelatedProduct(productDetails);
        }

    }
}

package com.sylario.keysightpartnerapps.feature.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.product.ProductDetails;
import com.sylario.keysightpartnerapps.widget.KPAWebView;

/**
 * This class handles the Sales Tips view UI.
 *
 */
public class ProductSalesTipsView extends LinearLayout
{
    private static final String TAG = "ProductSalesTipsView";

    private KPAWebView wvProductSalesTips;
    private Context mContext;

    /**
     * Constructor
     *
     * @param context The context of calling this view.
     */
    public ProductSalesTipsView(Context context)
    {
        super(context);
        mContext = context;
        initUI();
    }


    /**
     * Constructor
     *
     * @param context The context of calling this view.
     * @param attrs   The attrs sets.
     */
    public ProductSalesTipsView(Context context, AttributeSet attrs)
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
    public ProductSalesTipsView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initUI();
    }


    /**
     * Inflating with this view as root attaches layout_product_sales_tips to it; every constructor
     * calls this after storing mContext.
     */
    private void initUI()
    {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        // Sales Tips view
        View view = inflater.inflate(R.layout.layout_product_sales_tips, this);
        wvProductSalesTips = (KPAWebView) view.findViewById(R.id.wv_product_sales_tips);

    }


    /**
     * Replaces the web view's content with the product's sales-tips HTML on each call.
     * productDetails must be non-null because it is dereferenced directly.
     */
    public void setProductData(ProductDetails productDetails)
    {
        // Set HTML content
        wvProductSalesTips.setHtmlContent(productDetails.getProductDescSalesTips());
    }

}

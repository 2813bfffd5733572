/*
 * A LinearLayout that lists the products of one child family and shows itself as a popup anchored
 * to the bottom of the screen. Callers first call setProductData, which fills the family name and
 * creates the list adapter, then may set a listener, then call show. show sizes a PopupWindow
 * around this view and dims the screen behind it. Tapping a row closes the popup and hands that
 * row's ProductDetails to the listener; the close button only closes it.
 */
package com.sylario.keysightpartnerapps.feature.product;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.adapter.ProductsWithinFamilyListAdapter;
import com.sylario.keysightpartnerapps.model.product.ProductChildFamily;
import com.sylario.keysightpartnerapps.model.product.ProductDetails;
import com.sylario.keysightpartnerapps.service.KPAProductService;
import com.sylario.keysightpartnerapps.util.GenericHelper;
import com.sylario.keysightpartnerapps.util.ResolutionSet;
import com.sylario.keysightpartnerapps.widget.KPAExpandableListView;
import com.sylario.keysightpartnerapps.widget.KPATextView;

import java.util.List;

public class ProductCompareWithinFamilyView extends LinearLayout implements AdapterView.OnItemClickListener {
    KPATextView txtFamilyName;
    KPAExpandableListView lvProductsWithinFamily;
    ImageButton btnClose;

    private Context mContext;
    private OnSelectedProductWithinFamilyListener onSelectedProductWithinFamily;

    /**
     * A new window is created on each call to show; dismiss acts on the most recent one.
     */
    PopupWindow wndPopup;
    ProductsWithinFamilyListAdapter productWithinFamilyListAdapter;

    public interface OnSelectedProductWithinFamilyListener {
        public void onSelectedProductWithinFamily(ProductDetails selectedProduct);
    }

    public ProductCompareWithinFamilyView(Context context) {
        super(context);
        mContext = context;
        // All three constructors store the context and inflate the same layout, so the child views
        // exist whichever constructor the inflater uses.
        initUI();
    }

    public ProductCompareWithinFamilyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initUI();
    }

    public ProductCompareWithinFamilyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initUI();
    }

    private void initUI() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout.
        View layoutComareWithinFamily = inflater.inflate(R.layout.layout_products_within_family, this);
        txtFamilyName = (KPATextView) layoutComareWithinFamily.findViewById(R.id.txt_family_name);
        lvProductsWithinFamily = (KPAExpandableListView) layoutComareWithinFamily.findViewById(R.id.lv_products_within_family);
        btnClose = (ImageButton) layoutComareWithinFamily.findViewById(R.id.btn_close);

        btnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickedCloseButton();
            }
        });
    }

    /**
     * Loads the family's products and its display name from KPAProductService, binds them to the
     * list, and sizes the list against the screen-size point's x value. It also registers this
     * view as the row click handler.
     */
    public void setProductData(ProductDetails productDetails, ProductChildFamily selectedProductChildFamily) {
        KPAProductService productService = KPAProductService.getInstance();
        List<ProductDetails> listProducts = productService.getProductsWithinFamily(selectedProductChildFamily, productDetails);
        txtFamilyName.setText(productService.getProductChildFamilyName(selectedProductChildFamily));
        productWithinFamilyListAdapter = new ProductsWithinFamilyListAdapter(mContext, listProducts);
        lvProductsWithinFamily.setAdapter(productWithinFamilyListAdapter);
        int screenSize = ResolutionSet.getScreenSize(mContext, false).x;
        lvProductsWithinFamily.setListViewHeightBasedOnChildren(screenSize);
        lvProductsWithinFamily.setOnItemClickListener(this);
    }

    public void setOnSelectedProductWithinFamilyListener(OnSelectedProductWithinFamilyListener listener) {
        onSelectedProductWithinFamily = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The popup is closed before the listener runs. The row position indexes the adapter
        // created in setProductData.
        dismiss();

        if (onSelectedProductWithinFamily != null) {
            ProductDetails selectedProduct = (ProductDetails) productWithinFamilyListAdapter.getItem(i);
            onSelectedProductWithinFamily.onSelectedProductWithinFamily(selectedProduct);
        }
    }

    private void onClickedCloseButton() {
        dismiss();
    }

    public int getEstimatedHeight() {
        int familyListAdapterHeight = lvProductsWithinFamily.getLayoutParams().height;
        // The title's height is approximated as its text size plus its vertical padding. For
        // example, a list 600 px high plus text 48 and paddings of 16 and 16 gives 680.
        int familyNameHeight = (int) (txtFamilyName.getTextSize() + txtFamilyName.getPaddingTop() + txtFamilyName.getPaddingBottom());
        return familyListAdapterHeight + familyNameHeight;
    }

    public PopupWindow show() {
        wndPopup = new PopupWindow(mContext);

        int popupWidth = ResolutionSet.getScreenSize(mContext, false).x;

        if (GenericHelper.getInstance().isLandscapeMode(mContext)) {
            // Landscape uses two thirds of the width: 1920 becomes 1280.
            popupWidth = ResolutionSet.getScreenSize(mContext, false).x * 2 / 3;
        }

        int estimatedHeight = getEstimatedHeight();
        // Height is capped at three quarters of the screen height. With 1080 that cap is 810, and
        // an estimate of 900 becomes 810, with the list switched to MATCH_PARENT so it scrolls
        // inside the capped window.
        int maxHeight = ResolutionSet.getScreenSize(mContext, false).y * 3 / 4;
        if (estimatedHeight >= maxHeight) {
            ViewGroup.LayoutParams params = lvProductsWithinFamily.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lvProductsWithinFamily.setLayoutParams(params);
            estimatedHeight = maxHeight;
        }

        int popupLeftPosition = getResources().getDimensionPixelSize(R.dimen.margin_16);
        if (GenericHelper.getInstance().isTabletOrLandscape(mContext)) {
            // On tablets or in landscape the popup is pushed to the right edge: 1920 minus 1280
            // gives a left offset of 640. A portrait tablet keeps the full width, so its offset is
            // 0.
            popupLeftPosition = ResolutionSet.getScreenSize(mContext, false).x - popupWidth;
        }
        // Placing the top at the screen height minus the popup height puts the bottom edge on the
        // screen bottom, for example 1080 minus 810 gives 270.
        int popupTopPosition = ResolutionSet.getScreenSize(mContext, false).y - estimatedHeight;

        wndPopup.setContentView(this);
        wndPopup.setWidth(popupWidth);
        wndPopup.setHeight(estimatedHeight);
        wndPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable, so the popup takes input focus while it is shown.
        wndPopup.setFocusable(true);
        wndPopup.setAnimationStyle(R.style.PopupStyleFromBottom);
        wndPopup.showAtLocation(this, Gravity.NO_GRAVITY, popupLeftPosition, popupTopPosition);

        // Dim the content behind the popup; the window root sits one level higher from API 23
        View container;
        if (Build.VERSION.SDK_INT < 23) {
            container = (View) wndPopup.getContentView().getParent();
        } else {
            container = (View) wndPopup.getContentView().getParent().getParent();
        }
        // The window root only exists after showAtLocation, so dimming must come after it. Its
        // params are WindowManager.LayoutParams; adding FLAG_DIM_BEHIND with a dimAmount of 0.4
        // and passing them to updateViewLayout darkens what lies behind by 40 percent.
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
        p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.dimAmount = 0.4f;
        wm.updateViewLayout(container, p);

        return wndPopup;
    }

    /**
     * Does nothing when show was never called or the popup is already closed, so both the row
     * click and the close button can call it.
     */
    public void dismiss() {
        if (wndPopup != null) {
            if (wndPopup.isShowing()) {
                wndPopup.dismiss();
            }
        }
    }
}

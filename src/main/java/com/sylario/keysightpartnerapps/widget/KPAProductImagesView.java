/*
 * Shows up to five product images: the first in a large main view and the next four in a row of
 * thumbnails, each loaded from its URL with Picasso using a no-image placeholder. setProductImages
 * stores the list and fills the views. onClick maps each view's id to a list index, and
 * onClickedProductImage passes the image at that index to the registered listener. Both paths
 * share the stored list, so a click is resolved against the list last passed in.
 */
package com.sylario.keysightpartnerapps.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.product.ProductImage;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class KPAProductImagesView extends LinearLayout implements View.OnClickListener {
	Context context;

	ImageView ivMainImage, ivFirstImage, ivSecondImage, ivThirdImage, ivForthImage;
	LinearLayout layoutSmallImages;
	
	/**
	 * Starts empty rather than null, so a click before setProductImages finds size 0 and is
	 * ignored.
	 */
	List<ProductImage> productImages = new ArrayList<>();
	int selectedIndex = 0;

	public KPAProductImagesView(Context context) {
		super(context);
		this.context = context;
		configureUI();
	}

	public KPAProductImagesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		configureUI();
	}

	public KPAProductImagesView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		configureUI();
	}

	private void configureUI() {
		LayoutInflater inflater = LayoutInflater.from(this.context);
		View contentView = inflater.inflate(R.layout.widget_product_images, this);
		
		ivMainImage 		= (ImageView) contentView.findViewById(R.id.iv_main_image);
		ivFirstImage 		= (ImageView) contentView.findViewById(R.id.iv_first_image);
		ivSecondImage 		= (ImageView) contentView.findViewById(R.id.iv_second_image);
		ivThirdImage 		= (ImageView) contentView.findViewById(R.id.iv_third_image);
		ivForthImage 		= (ImageView) contentView.findViewById(R.id.iv_forth_image);
		
		layoutSmallImages 	= (LinearLayout) contentView.findViewById(R.id.layout_small_images);
		
		ivMainImage.setOnClickListener(this);
		ivFirstImage.setOnClickListener(this);
		ivSecondImage.setOnClickListener(this);
		ivThirdImage.setOnClickListener(this);
		ivForthImage.setOnClickListener(this);
		
		// Thumbnails start hidden, and setProductImages makes visible only those it fills.
		// INVISIBLE rather than GONE keeps their space in the row.
		ivFirstImage.setVisibility(INVISIBLE);
		ivSecondImage.setVisibility(INVISIBLE);
		ivThirdImage.setVisibility(INVISIBLE);
		ivForthImage.setVisibility(INVISIBLE);
	}
	
	OnProductImageClickedListener onProductImageClickedListener;
	
	public interface OnProductImageClickedListener {
		void onClickedProductImage(ProductImage productImage);
	}
	
	/**
	 * Keeps the given list reference and shows at most its first five entries. For example, a list
	 * of three puts image 0 in the main view and images 1 and 2 in the first two thumbnails, and
	 * leaves the third and fourth thumbnails untouched.
	 */
	public void setProductImages(List<ProductImage> productImages) {
		this.productImages = productImages;
		
		// With exactly one image the thumbnail row is removed from the layout. With zero, or with
		// two or more, the row is shown.
		if ( productImages.size() == 1 )
			layoutSmallImages.setVisibility(GONE);
		else
			layoutSmallImages.setVisibility(VISIBLE);
		
		if ( productImages.size() > 0 ) {
			Picasso.with(context)
					.load(productImages.get(0).getUrl())
					.placeholder(R.drawable.ic_no_image_available)
					.into(ivMainImage);
		}
		
		if ( productImages.size() > 1 ) {
			Picasso.with(context)
					.load(productImages.get(1).getUrl())
					.placeholder(R.drawable.ic_no_image_available)
					.into(ivFirstImage);

			ivFirstImage.setVisibility(VISIBLE);
		}
		
		if ( productImages.size() > 2 ) {
			Picasso.with(context)
					.load(productImages.get(2).getUrl())
					.placeholder(R.drawable.ic_no_image_available)
					.into(ivSecondImage);
			
			ivSecondImage.setVisibility(VISIBLE);
		}

		if ( productImages.size() > 3 ) {
			Picasso.with(context)
					.load(productImages.get(3).getUrl())
					.placeholder(R.drawable.ic_no_image_available)
					.into(ivThirdImage);
			
			ivThirdImage.setVisibility(VISIBLE);
		}

		if ( productImages.size() > 4 ) {
			Picasso.with(context)
					.load(productImages.get(4).getUrl())
					.placeholder(R.drawable.ic_no_image_available)
					.into(ivForthImage);
			
			ivForthImage.setVisibility(VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Each view's id maps to its position in the list: the main view is 0 and the thumbnails
		// are 1 to 4.
		switch (v.getId()) {
			case R.id.iv_main_image : {
				onClickedProductImage(0);
				break;
			}
			case R.id.iv_first_image : {
				onClickedProductImage(1);
				break;
			}
			case R.id.iv_second_image : {
				onClickedProductImage(2);
				break;
			}
			case R.id.iv_third_image : {
				onClickedProductImage(3);
				break;
			}
			case R.id.iv_forth_image : {
				onClickedProductImage(4);
				break;
			}
		}
	}
	
	protected void onClickedProductImage(int index) {
		// the main image stays clickable even when there is no image behind it
		if ( onProductImageClickedListener != null && index < productImages.size() ) {
			onProductImageClickedListener.onClickedProductImage(productImages.get(index));
		}
	}

	public void setOnProductImageClickedListener(
			OnProductImageClickedListener onProductImageClickedListener) {
		this.onProductImageClickedListener = onProductImageClickedListener;
	}
}

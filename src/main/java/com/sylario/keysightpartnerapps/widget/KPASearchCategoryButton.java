/*
 * A compact button that shows the selected search category. It shows a white-tinted icon, or the
 * category's name as text when the category has id 0. setSearchCategory stores the category and
 * chooses which of the two child views is visible, and getSearchCategory returns the stored
 * category as is. KPASearchBar also assigns the package-visible field directly.
 */
package com.sylario.keysightpartnerapps.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.SearchCategory;

public class KPASearchCategoryButton extends LinearLayout {
	@SuppressWarnings("unused")
	private static final String TAG = "KPASearchCategoryButton";
	
	private Context parentContext;
	
	private ImageView ivSearchCategory;
	private TextView txtSearchCategory;
	
	/**
	 * Stays null until setSearchCategory is first called, so getSearchCategory can return null.
	 */
	SearchCategory searchCategory;
	
	public KPASearchCategoryButton(Context context) {
		super(context);
		parentContext = context;
		layoutViews();
	}
	
	public KPASearchCategoryButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		parentContext = context;
		layoutViews();
	}
	
	public KPASearchCategoryButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		parentContext = context;
		layoutViews();
	}
	
	public void layoutViews() {
		LayoutInflater mInflater = LayoutInflater.from(parentContext);
		View contentView = mInflater.inflate(R.layout.widget_search_category_button, this);
		
		ivSearchCategory = (ImageView) contentView.findViewById(R.id.iv_search_category);
		txtSearchCategory = (TextView) contentView.findViewById(R.id.txt_search_category);
	}
	
	public void applyForAllCategory() {
		ivSearchCategory.setVisibility(GONE);
		txtSearchCategory.setVisibility(VISIBLE);
	}
	
	public void applyForNonAllCategory() {
		ivSearchCategory.setVisibility(VISIBLE);
		txtSearchCategory.setVisibility(GONE);
	}
	
	public SearchCategory getSearchCategory() {
		return searchCategory;
	}
	
	/**
	 * The category must not be null. Both the icon and the text are updated on every call, and
	 * only their visibility decides which one shows.
	 */
	public void setSearchCategory(SearchCategory searchCategory) {
		this.searchCategory = searchCategory;
		
		ivSearchCategory.setColorFilter(Color.WHITE);
		ivSearchCategory.setImageResource(searchCategory.getCategoryIconRes());
		txtSearchCategory.setText(searchCategory.getCategoryName());
		
		// id 0 is the "all" category, shown as text instead of an icon
		if ( searchCategory.getId() == 0 ) {
			applyForAllCategory();
		} else {
			applyForNonAllCategory();
		}
	}
	
	/**
	 * Sets the listener on the whole layout, so a click anywhere on the button triggers it.
	 */
	public void onSearchCategoryButtonClickedListener(OnClickListener listener) {
		this.setOnClickListener(listener);
	}
}

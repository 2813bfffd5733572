/*
 * A search bar made of a category button, a keyword field, a clear button and a search icon, all
 * inflated from one layout. Clicking the category button hides the keyboard and opens a popup of
 * the categories held by KPAUserService. Choosing one updates the button and notifies the listener
 * set through setSearchCategorySelectedListener. Keyword changes reach callers through
 * TextWatchers added with addOnSearchKeywordTextChangedListener, and getText and getSearchCategory
 * read the current state.
 */
package com.sylario.keysightpartnerapps.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.feature.search.SearchCategoryPopupView;
import com.sylario.keysightpartnerapps.model.SearchCategory;
import com.sylario.keysightpartnerapps.service.KPAUserService;
import com.sylario.keysightpartnerapps.util.Translate;
import com.sylario.keysightpartnerapps.util.UIHelper;

public class KPASearchBar extends LinearLayout {

	KPASearchCategoryButton btnSearchCategory;
	KPAEditText editSearchKeyword;
	ImageButton btnDiscard;
	ImageView ivSearchIcon;
	/**
	 * A new popup replaces this one on every category button click, and the item listener
	 * dismisses whichever popup is current.
	 */
	SearchCategoryPopupView searchCategoryPopupView;
	
	OnSearchCategorySelectedListener searchCategorySelectedListener;
	
	private Context parentContext;
	
	public interface OnSearchCategorySelectedListener {
		void onSelectedCategorySelected(SearchCategory searchCategory);
	}

	public KPASearchBar(Context context) {
		super(context);
		parentContext = context;
		layoutViews();
	}
	
	public KPASearchBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		parentContext = context;
		layoutViews();
	}
	
	public KPASearchBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		parentContext = context;
		layoutViews();
	}
	
	/**
	 * Each constructor runs this once. The child view fields it sets must exist before any other
	 * method here is called.
	 */
	public void layoutViews() {
		LayoutInflater mInflater = LayoutInflater.from(parentContext);
		View contentView = mInflater.inflate(R.layout.layout_search_bar, this);
		
		btnSearchCategory = (KPASearchCategoryButton) contentView.findViewById(R.id.btn_search_category);
		editSearchKeyword = (KPAEditText) contentView.findViewById(R.id.edit_search_keyword);
		btnDiscard = (ImageButton) contentView.findViewById(R.id.btn_discard);
		ivSearchIcon = (ImageView) contentView.findViewById(R.id.iv_search_icon);
		
		Translate translate = Translate.getInstance();
		
		translate.translateSearchHint(editSearchKeyword);
		
		ivSearchIcon.setColorFilter(UIHelper.getInstance().getColor(R.color.sylario_medium_grey));
		btnSearchCategory.setOnClickListener(new OnSearchCategoryButtonClickedListener());
		btnDiscard.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing goes through setText, so added TextWatchers see the change the same way
				// as typed input.
				editSearchKeyword.setText("");
			}
		});
	}
	
	public void addOnSearchKeywordTextChangedListener(TextWatcher listener) {
		editSearchKeyword.addTextChangedListener(listener);
	}
	
	public void setSearchCategorySelectedListener(OnSearchCategorySelectedListener listener) {
		this.searchCategorySelectedListener = listener;
	}
	
	class OnSearchCategoryButtonClickedListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Focus is cleared and the soft keyboard is hidden before the popup is built.
			v.clearFocus();
			InputMethodManager inputMethodManager = (InputMethodManager) parentContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			
			// The popup gets the service's current category list and the category the button holds
			// now.
			searchCategoryPopupView = new SearchCategoryPopupView(parentContext, KPAUserService.getInstance().getSearchCategories(), getSearchCategory());

			Handler handler = new Handler();
		    // showBelow runs 200 ms later on the thread that created the Handler, which is the UI
		    // thread during a click. The item listener below is attached right away, before the
		    // popup appears.
		    handler.postDelayed(new Runnable() {

		        public void run() {
		        	searchCategoryPopupView.showBelow(btnSearchCategory);
		        }
		    }, 200);
			
		    searchCategoryPopupView.setOnItemClickListener(new OnSearchCategoryListItemSelectedListener());
		}
	}
	
	class OnSearchCategoryListItemSelectedListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The clicked position indexes the service's category list a second time, so the popup
			// must list those categories in the same order.
			SearchCategory category = KPAUserService.getInstance().getSearchCategories().get(position);
			
			btnSearchCategory.setSearchCategory(category);
			searchCategoryPopupView.dismiss();
			
			if ( searchCategorySelectedListener != null )
				searchCategorySelectedListener.onSelectedCategorySelected(category);
		}
		
	}
	
	public SearchCategory getSearchCategory() {
		return btnSearchCategory.getSearchCategory();
	}
	
	public void setSearchCategory(SearchCategory category) {
		btnSearchCategory.setSearchCategory(category);
		this.btnSearchCategory.searchCategory = category;
	}
	
	public String getText() {
		return this.editSearchKeyword.getText().toString();
	}
}

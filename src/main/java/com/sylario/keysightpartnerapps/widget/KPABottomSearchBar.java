/*
 * Builds a bottom search bar from a search-category button and a keyword field, inflated into this
 * LinearLayout. Tapping the button hides the keyboard and builds a SearchCategoryPopupView from
 * the user service's categories, with the current category preselected. The popup shows above the
 * button after a short delay. Picking a row looks the category up again by position in the same
 * service list, updates the button, dismisses the popup, then calls the optional listener. Callers
 * read and write the keyword text and the category, and can add text watchers to the keyword
 * field.
 */
package com.sylario.keysightpartnerapps.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.feature.search.SearchCategoryPopupView;
import com.sylario.keysightpartnerapps.model.SearchCategory;
import com.sylario.keysightpartnerapps.service.KPAUserService;
import com.sylario.keysightpartnerapps.util.Translate;

public class KPABottomSearchBar extends LinearLayout {
    
    /**
     * Rebuilt on each tap of the category button and dismissed by the item listener; it stays null
     * until the first tap.
     */
    SearchCategoryPopupView searchCategoryPopupView;

    KPASearchCategoryButton btnSearchCategory;

    KPAEditText editSearchKeyword;

    @SuppressWarnings("FieldCanBeLocal")
    private Context parentContext;
    /**
     * Receives category picks made in the popup; if it is left null, a pick still updates the
     * button but notifies no one.
     */
    OnSearchCategorySelectedListener searchCategorySelectedListener;

    public KPABottomSearchBar(Context context) {
        super(context);
        this.parentContext = context;
        layoutViews();
    }
    public KPABottomSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.parentContext = context;
        layoutViews();
    }
    public KPABottomSearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.parentContext = context;
        layoutViews();
    }
    
    /**
     * Inflates layout_bottom_search_bar with this bar as the root, so the button and field found
     * here are children of this view. Each constructor stores parentContext before calling this,
     * because the inflater is built from it.
     */
    public void layoutViews() {
        LayoutInflater inflater = LayoutInflater.from(parentContext);
        View v = inflater.inflate(R.layout.layout_bottom_search_bar, this);
        
        btnSearchCategory = (KPASearchCategoryButton) v.findViewById(R.id.btn_search_category);
        editSearchKeyword = (KPAEditText) v.findViewById(R.id.edit_search_keyword);
        Translate.getInstance().translateSearchHint(editSearchKeyword);
        
        // setup event for search category button
        btnSearchCategory.setOnClickListener(new OnSearchCategoryButtonClickedListener());
        // The search action only clears focus, and KPAEditText's focus listener then hides the
        // keyboard. Returning false leaves the event to the default editor handling.
        editSearchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    editSearchKeyword.clearFocus();
                }
                return false;
            }
        });
    }
    
    public void addOnSearchKeywordTextChangedListener(TextWatcher watcher) {
        editSearchKeyword.addTextChangedListener(watcher);
    }
    public void setSearchCategorySelectedListener(
            OnSearchCategorySelectedListener listener) {
        this.searchCategorySelectedListener = listener;
    }
    
    public SearchCategory getSearchCategory() {
        return btnSearchCategory.getSearchCategory();
    }
    /**
     * Changes the shown category without calling searchCategorySelectedListener; only a pick from
     * the popup notifies the listener.
     */
    public void setSearchCategory(SearchCategory category) {
        btnSearchCategory.setSearchCategory(category);
        btnSearchCategory.searchCategory = category;
    }
    
    public String getText() {
        return editSearchKeyword.getText().toString();
    }
    public void setText(String text) {
        editSearchKeyword.setText(text);
    }
    
    //<editor-fold desc="#### Interface Methods" defaultstate="collapsed">
    public interface OnSearchCategorySelectedListener {
        /**
         * Called once per popup pick, after the popup is dismissed and the button shows the chosen
         * category.
         */
        public void onSelectedCategorySelected(SearchCategory searchCategory);
    }
    //</editor-fold>
    
    //<editor-fold desc="#### Private Class" defaultstate="collapsed">
    class OnSearchCategoryButtonClickedListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            v.clearFocus();
            // Make sure any soft-keyboard for text input is hide before showing the drop list.
            InputMethodManager imm = (InputMethodManager)parentContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            
            // A new popup is built on every tap from the service's full category list, with the
            // button's current category passed as the selection.
            searchCategoryPopupView = new SearchCategoryPopupView(parentContext, 
                    KPAUserService.getInstance().getSearchCategories(), getSearchCategory());
            // Showing is posted 200 ms later on a Handler bound to the calling thread's looper, so
            // it runs after the keyboard-hide request above. The item listener below is attached
            // before that post runs.
            new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					searchCategoryPopupView.showAbove(btnSearchCategory);					
				}
			}, 200);
            
            searchCategoryPopupView.setOnItemClickListener(new OnSearchCategoryListItemSelectedListener());
        }
    }
    
    class OnSearchCategoryListItemSelectedListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            
            // The row position indexes the same service list the popup was built from, so the
            // popup must list the categories in that order. The cast assumes each element is a
            // SearchCategory.
            SearchCategory searchCategory = 
                    (SearchCategory) KPAUserService.getInstance().getSearchCategories().get(position);
            btnSearchCategory.setSearchCategory(searchCategory);
            searchCategoryPopupView.dismiss();
            
            if (searchCategorySelectedListener != null) {
                searchCategorySelectedListener.onSelectedCategorySelected(searchCategory);
            }
        }
    }
    //</editor-fold>
}

/*
 * Describes one selectable search category: an int id from the constants below, a display name,
 * and two int icon resources for the normal and selected states, all changeable through setters.
 */
package com.sylario.keysightpartnerapps.model;

public class SearchCategory {

    /**
     * These numbers differ from SearchItemModel's item types: here 0 means all and products is 1,
     * while there products is 0.
     */
    public static final int SEARCH_CATEGORY_ALL = 0;
    public static final int SEARCH_CATEGORY_PRODUCTS = 1;
    public static final int SEARCH_CATEGORY_INDUSTRIES_TECHNOLOGIES = 2;
    public static final int SEARCH_CATEGORY_COMPETITIVE_ALTERNATIVES = 3;
    public static final int SEARCH_CATEGORY_FEATURED_TOOLBOXES = 4;
    public static final int SEARCH_CATEGORY_PROMOTIONS = 5;

    int id;
    String categoryName;
    int categoryIconRes;
    /**
     * This is the icon used when the category is selected, and categoryIconRes is used otherwise.
     */
    int selectedCategoryIconRes;

    public SearchCategory(int id, String categoryName, int categoryIconRes, int selectedCategoryIconRes) {
        this.id = id;
        this.categoryName = categoryName;
        this.categoryIconRes = categoryIconRes;
        this.selectedCategoryIconRes = selectedCategoryIconRes;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCategoryIconRes() {
        return categoryIconRes;
    }

    public void setCategoryIconRes(int categoryIconRes) {
        this.categoryIconRes = categoryIconRes;
    }

    public int getSelectedCategoryIconRes() {
        return selectedCategoryIconRes;
    }

    public void setSelectedCategoryIconRes(int selectedCategoryIconRes) {
        this.selectedCategoryIconRes = selectedCategoryIconRes;
    }
}

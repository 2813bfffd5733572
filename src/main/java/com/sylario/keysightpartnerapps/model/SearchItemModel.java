/*
 * Wraps one searchable record (product, replaced product, application detail, competitive
 * advantage, campaign toolbox or promotion) as a common id, type, name and description, plus the
 * original object. Each typed constructor fills these fields from its source. containsKeyword
 * lowercases the query and picks one extra field of the source by type, then
 * matchForAdvancedSearch tests the query against that field, the name and the description. getData
 * returns the stored object, except for a replaced product: it looks up the ProductDetails with
 * the replacement id in the database and returns that when one is found.
 */
package com.sylario.keysightpartnerapps.model;

import com.sylario.keysightpartnerapps.model.application.ApplicationDetails;
import com.sylario.keysightpartnerapps.model.other.CampaignToolbox;
import com.sylario.keysightpartnerapps.model.other.Promotion;
import com.sylario.keysightpartnerapps.model.other.ReplacedProduct;
import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveAdvantage;
import com.sylario.keysightpartnerapps.model.product.ProductDetails;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductDetailsDao;
import com.sylario.keysightpartnerapps.util.database.DatabaseManager;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class SearchItemModel {

    public static final int SEARCH_ITEM_TYPE_PRODUCT = 0;
    public static final int SEARCH_ITEM_TYPE_INDUSTRIES_TECHNOLOGIES = 1;
    public static final int SEARCH_ITEM_TYPE_COMPETITIVE_ALTERNATIVES = 2;
    public static final int SEARCH_ITEM_TYPE_FEATURED_TOOLBOXES = 3;
    public static final int SEARCH_ITEM_TYPE_PROMOTIONS = 4;

    String id;
    int type;
    String name;
    String description;
    /**
     * containsKeyword casts this according to type, so type and data must stay matched when either
     * setter is used.
     */
    Object data;

    public SearchItemModel(String id, int type, String name, String description, Object data) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.description = description;
        this.data = data;
    }

    public SearchItemModel(ProductDetails data) {
        this.id = data.getProductDetailID();
        this.type = SEARCH_ITEM_TYPE_PRODUCT;
        this.name = data.getProductName();
        this.description = data.getProductShortDescription();
        this.data = data;
    }

    /**
     * It is stored with the product type, so search treats it like a product.
     */
    public SearchItemModel(ReplacedProduct data) {
        this.id = data.uniqueKey;
        this.type = SEARCH_ITEM_TYPE_PRODUCT;
        this.name = data.obsoleteProdNm;
        this.description = data.productShortDescription;
        this.data = data;
    }

    /**
     * The description is empty rather than null because matchForAdvancedSearch calls toLowerCase
     * on it.
     */
    public SearchItemModel(ApplicationDetails data) {
        this.id = data.getAppDetailID();
        this.type = SEARCH_ITEM_TYPE_INDUSTRIES_TECHNOLOGIES;
        this.name = data.getAppDetailName();
        this.description = "";
        this.data = data;
    }

    public SearchItemModel(ProductCompetitiveAdvantage data) {
        this.id = data.getAdvantageID();
        this.type = SEARCH_ITEM_TYPE_COMPETITIVE_ALTERNATIVES;
        this.name = data.getName();
        this.description = data.getDescription();
        this.data = data;
    }

    public SearchItemModel(CampaignToolbox data) {
        this.id = data.getCampaignID();
        this.type = SEARCH_ITEM_TYPE_FEATURED_TOOLBOXES;
        this.name = data.getCampaignName();
        this.description = "";
        this.data = data;
    }

    public SearchItemModel(Promotion data) {
        this.id = data.getPromotionsID();
        this.type = SEARCH_ITEM_TYPE_PROMOTIONS;
        this.name = data.getPromotionsTitle();
        this.description = "";
        this.data = data;
    }

    /**
     * keyword must be non-null, since it is lowercased before anything else. An unknown type
     * returns false.
     */
    public boolean containsKeyword(String keyword) {
        String lowerKeyword = keyword.toLowerCase();
        switch (type) {
            case SEARCH_ITEM_TYPE_PRODUCT:
                // Prefixing "" turns a null keyword field into the text "null" instead of
                // throwing.
                // An item built from a ReplacedProduct has no keyword field, so only its name and
                // description are searched.
                if(matchForAdvancedSearch(data instanceof ProductDetails
                        ? "" + ((ProductDetails) data).getProductKeywords() : "", lowerKeyword))
                    return true;
                break;
            case SEARCH_ITEM_TYPE_INDUSTRIES_TECHNOLOGIES:
                if(matchForAdvancedSearch("" + ((ApplicationDetails) data).getAppDetailIconKeywords(), lowerKeyword))
                    return true;
                break;
            case SEARCH_ITEM_TYPE_COMPETITIVE_ALTERNATIVES:
                if(matchForAdvancedSearch("" + ((ProductCompetitiveAdvantage) data).getCompanyName(), lowerKeyword))
                    return true;
                break;
            case SEARCH_ITEM_TYPE_FEATURED_TOOLBOXES:
                if(matchForAdvancedSearch("" + ((CampaignToolbox) data).getCampaignKeywords(), lowerKeyword))
                    return true;
                break;
            case SEARCH_ITEM_TYPE_PROMOTIONS:
                if(matchForAdvancedSearch("" + ((Promotion)data).getPromotionIntroductionText(), lowerKeyword))
                    return true;
                break;
        }
        return false;
    }

    /**
     * text is the type-specific field as passed, not yet lowercased, and newText is the query,
     * already lowercased by the caller. Only name, description and, in the multi-word path, text
     * are lowercased here.
     */
    private boolean matchForAdvancedSearch(String text, String newText) {
        boolean match = false;
        if (newText == null)
            return false;
        else if (newText.equalsIgnoreCase("")) {
            // An empty query matches every item.
            return true;
        }
        // Runs of whitespace collapse to one space so split(" ") gives no empty parts between
        // words. A leading space still gives one empty part, which every string contains.
        newText = newText.replaceAll("\\s+", " ");
        // Multi-word query: every part must be found in text, name or description, and each part
        // may be in a different one. For example, "signal analyzer" matches the name "Signal
        // Analyzer X", but "signal scope" fails when "scope" is in none of them. A lone space has
        // length 1 and takes the single-word checks.
        if (newText.length() > 1 && newText.contains(" ")) {
            String[] parts = newText.split(" ");
            for (String part : parts) {
                if (text.toLowerCase().contains(part) || name.toLowerCase().contains(part) ||
                        description.toLowerCase().contains(part))
                    match = true;
                else {
                    // One part found nowhere makes the whole query fail, so the remaining parts
                    // are not checked.
                    match = false;
                    break;
                }
            }
        } else if (text.equalsIgnoreCase(newText)) {
            // Single-word query: text must equal the whole query ignoring case, while name and
            // description only need to contain it. So "scope" matches the name "Oscilloscope" but
            // not a keyword field of "scope, probe".
            return true;
        } else if (name.toLowerCase().contains(newText)) {
            return true;
        } else if (description.toLowerCase().contains(newText)) {
            return true;
        }
        return match;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * For a ReplacedProduct, every call runs a database query for a ProductDetails whose id equals
     * newProductID. The field itself is not replaced, so the lookup repeats on each call, and with
     * no match the ReplacedProduct itself is returned.
     */
    public Object getData() {
        Object data = this.data;
        if(this.data instanceof ReplacedProduct) {
            ReplacedProduct replacedProduct = (ReplacedProduct)this.data;
            QueryBuilder<ProductDetails> queryBuilder = DatabaseManager.getInstance().getDaoSession().getProductDetailsDao().queryBuilder();
            queryBuilder.where(ProductDetailsDao.Properties.ProductDetailID.eq(replacedProduct.newProductID));
            List<ProductDetails> result = queryBuilder.list();
            // If several rows match, the first in list order is used.
            if(result.size() > 0) {
                data = result.get(0);
            }
        }
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}

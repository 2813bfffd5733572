/*
 * Serves the product catalogue screens from the local greenDAO database and from the app's shared
 * preferences, through one eagerly created instance. Many queries keep only rows whose partner
 * type is among the roles KPAUserService returns. Dated entities are compared against today's date
 * cut to midnight. Product and industry hierarchy lookups pass through map tables by chained
 * joins. Competitive advantage lists are loaded first and then filled in place with company name,
 * model name and description from three more lookups per row. The detail-options method picks a
 * product's tabs using the same view ids that the default-view preference stores.
 */
package com.sylario.keysightpartnerapps.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sylario.keysightpartnerapps.KPAApplication;
import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.DetailsOption;
import com.sylario.keysightpartnerapps.model.application.ApplicationChildCategory;
import com.sylario.keysightpartnerapps.model.application.ApplicationDetails;
import com.sylario.keysightpartnerapps.model.application.ApplicationParentCategory;
import com.sylario.keysightpartnerapps.model.application.ApplicationParentChildCategoriesMap;
import com.sylario.keysightpartnerapps.model.other.Promotion;
import com.sylario.keysightpartnerapps.model.other.PushNotification;
import com.sylario.keysightpartnerapps.model.other.ReplacedProduct;
import com.sylario.keysightpartnerapps.model.other.response.ChildCount;
import com.sylario.keysightpartnerapps.model.product.ProductApplicationMap;
import com.sylario.keysightpartnerapps.model.product.ProductChildFamily;
import com.sylario.keysightpartnerapps.model.product.ProductChildFamilyMap;
import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveAdvantage;
import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveAdvantageMap;
import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveCompany;
import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveModel;
import com.sylario.keysightpartnerapps.model.product.ProductDetails;
import com.sylario.keysightpartnerapps.model.product.ProductIconDocLibrary;
import com.sylario.keysightpartnerapps.model.product.ProductIconYouTube;
import com.sylario.keysightpartnerapps.model.product.ProductImage;
import com.sylario.keysightpartnerapps.model.product.ProductOption;
import com.sylario.keysightpartnerapps.model.product.ProductOptionsMap;
import com.sylario.keysightpartnerapps.model.product.ProductParentChildFamiliesMap;
import com.sylario.keysightpartnerapps.model.product.ProductParentFamily;
import com.sylario.keysightpartnerapps.model.product.ProductRelatedMap;
import com.sylario.keysightpartnerapps.service.database.dao.application.ApplicationChildCategoryDao;
import com.sylario.keysightpartnerapps.service.database.dao.application.ApplicationDetailsDao;
import com.sylario.keysightpartnerapps.service.database.dao.application.ApplicationParentCategoryDao;
import com.sylario.keysightpartnerapps.service.database.dao.application.ApplicationParentChildCategoriesMapDao;
import com.sylario.keysightpartnerapps.service.database.dao.other.PromotionDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductApplicationMapDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductChildFamilyDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductChildFamilyMapDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductCompetitiveAdvantageDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductCompetitiveAdvantageMapDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductCompetitiveCompanyDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductCompetitiveModelDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductDetailsDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductIconDocLibraryDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductIconYouTubeDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductOptionDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductOptionsMapDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductParentChildFamiliesMapDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductParentFamilyDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductRelatedMapDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ReplacedProductsDao;
import com.sylario.keysightpartnerapps.util.GenericHelper;
import com.sylario.keysightpartnerapps.util.database.DatabaseManager;

import de.greenrobot.dao.query.Join;
import de.greenrobot.dao.query.QueryBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class KPAProductService {
    /**
     * View ids shared by getProductDetailsOptions, which tags each tab with one, and by the
     * default-view preference, which stores one; keep values unique and stable, since a stored int
     * from an earlier run is read back as-is.
     */
    public static final int PRODUCT_VIEW_DEFAULT                    = 0;
    public static final int PRODUCT_VIEW_SALES_TIPS                 = 1;
    public static final int PRODUCT_VIEW_DOCUMENT_LIBRARY           = 2;
    public static final int PRODUCT_VIEW_RELATED_PRODUCTS           = 3;
    public static final int PRODUCT_VIEW_RELATED_APPLICATIONS       = 4;
    public static final int PRODUCT_VIEW_WEBSITE_RESOURCES          = 5;
    public static final int PRODUCT_VIEW_OPTIONS_ACCESSORIES        = 6;
    public static final int PRODUCT_VIEW_COMPETITIVE_REFERENCE      = 7;
    public static final int PRODUCT_VIEW_VIDEOS                     = 8;

    public static final String PREF_DEFAULT_PRODUCT_VIEW            = "PREF_DEFAULT_PRODUCT_VIEW";

    /**
     * Built when the class loads, so getInstance never returns null and every caller shares this
     * one object.
     */
    private static KPAProductService ourInstance = new KPAProductService();

    public static KPAProductService getInstance() {
        return ourInstance;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * getDefaultProductDetailView call right after already sees the new value.
     */
    public void setDefaultProductDetailsView(int value) {
        SharedPreferences.Editor editor = KPAApplication.getAppSharedPreference().edit();
        editor.putInt(PREF_DEFAULT_PRODUCT_VIEW, value);
        editor.apply();
    }

    /**
     * Falls back to PRODUCT_VIEW_DEFAULT (0) when nothing has been stored yet.
     */
    public int getDefaultProductDetailView() {
        return KPAApplication.getAppSharedPreference().getInt(PREF_DEFAULT_PRODUCT_VIEW,PRODUCT_VIEW_DEFAULT);
    }

    /**
     * The stored name is a path joined by "###", and only its last segment is shown: "A###B" gives
     * "B", a name without the separator comes back whole, and "A###" gives "A" because split drops
     * trailing empty pieces.
     */
    public String getProductChildFamilyName(ProductChildFamily productChildFamily){
        String[] names = productChildFamily.getChildCategoryName().split("###");
        return names[names.length-1];
    }

    /**
     * Only products whose PartnerType matches one of the current user's roles are returned, sorted
     * by name and then by short description to break ties.
     */
    public List<ProductDetails> getAllProductDetails(){
        QueryBuilder queryBuilder=DatabaseManager.getInstance().getDaoSession().getProductDetailsDao().queryBuilder();
        queryBuilder.where(ProductDetailsDao.Properties.PartnerType.in(KPAUserService.getInstance().getAvailableUserRoles()));

        return queryBuilder.orderAsc(ProductDetailsDao.Properties.ProductName, ProductDetailsDao.Properties.ProductShortDescription).list();
    }

    public List<ReplacedProduct> getAllReplacedProducts(){

        DatabaseManager.getInstance().getDaoSession().getReplacedProductsDao().count();

        // Only rows whose IsUpdated column equals the string "1" are kept, ordered by UniqueKey.
        QueryBuilder queryBuilder=DatabaseManager.getInstance().getDaoSession().getReplacedProductsDao().queryBuilder();
        queryBuilder.where(ReplacedProductsDao.Properties.IsUpdated.eq("1"));
        // Stays null if the query throws, so callers get null rather than an empty list on
        // failure.
        List<ReplacedProduct> result = null;
        try {
            result= queryBuilder.orderAsc(ReplacedProductsDao.Properties.UniqueKey).list();

        }catch(Exception e){
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns promotions for the user's roles that are live today, meaning ActiveDate is on or
     * before today and ExpiryDate is on or after it, sorted by title and then intro text.
     */
    public List<Promotion> getAllPromotions() {

        QueryBuilder queryBuilder = DatabaseManager.getInstance().getDaoSession().getPromotionDao().queryBuilder();
        Calendar cal = Calendar.getInstance();
        Date curntDate = cal.getTime();
        //Date formatter
        SimpleDateFormat dateFormatter=new SimpleDateFormat("yyyy-MM-dd");
        // Formatting and re-parsing with a date-only pattern strips the time of day, so a current
        // time of 14:30 becomes 00:00 of the same day; comparing with midnight makes a promotion
        // count as active all day from its ActiveDate.
        String date = dateFormatter.format(curntDate);

        try {
            Date currentDate = dateFormatter.parse(date);

            // The three conditions in one where call are ANDed. If parsing failed, this call is
            // skipped and the query returns every promotion unfiltered and unsorted by date.
            queryBuilder.where(PromotionDao.Properties.PartnerType.in(KPAUserService.getInstance().getAvailableUserRoles()),
                    (PromotionDao.Properties.ActiveDate.le(currentDate)),
                    (PromotionDao.Properties.ExpiryDate.ge(currentDate)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return queryBuilder.orderAsc(PromotionDao.Properties.PromotionsTitle, PromotionDao.Properties.PromotionIntroductionText).list();

    }


    /**
     * Loads every competitive advantage and fills in display fields from three other tables; rows
     * keep whatever values they were loaded with when a lookup finds nothing.
     */
    public List<ProductCompetitiveAdvantage> getAllCompetitiveAdvantages(){

        QueryBuilder queryBuilder = null;
        List<ProductCompetitiveAdvantage> competitiveAdvantages= DatabaseManager.getInstance().getDaoSession().getProductCompetitiveAdvantageDao().queryBuilder().list();
        for(ProductCompetitiveAdvantage productCompetitiveAdvantage:competitiveAdvantages) {
            queryBuilder = DatabaseManager.getInstance().getDaoSession().getProductCompetitiveCompanyDao().queryBuilder();
            // getCompanyID() returns a list and only its first element is used to look up the
            // company name.
            queryBuilder.where(ProductCompetitiveCompanyDao.Properties.CompanyID.eq(productCompetitiveAdvantage.getCompanyID().get(0)));
            List<ProductCompetitiveCompany> listCompanies = queryBuilder.list();
            if(listCompanies.size()>0)
            {
                ProductCompetitiveCompany selectedCompany=listCompanies.get(0);
                productCompetitiveAdvantage.setCompanyName(selectedCompany.getCompanyName());
            }
            queryBuilder = DatabaseManager.getInstance().getDaoSession().getProductCompetitiveModelDao().queryBuilder();
            // Same pattern for the model: the first model id picks the model name, and the first
            // matching model row wins.
            queryBuilder.where(ProductCompetitiveModelDao.Properties.ModelID.eq(productCompetitiveAdvantage.getModelID().get(0)));
            List<ProductCompetitiveModel> listModel = queryBuilder.list();
            if(listModel.size()>0)
            {
                ProductCompetitiveModel selectedModel=listModel.get(0);
                productCompetitiveAdvantage.setModelName(selectedModel.getModelName());
            }

            queryBuilder=DatabaseManager.getInstance().getDaoSession().getProductCompetitiveAdvantageMapDao().queryBuilder();
            // The description comes from the first advantage-map row that shares this AdvantageID.
            queryBuilder.where(ProductCompetitiveAdvantageMapDao.Properties.AdvantageID.eq(productCompetitiveAdvantage.getAdvantageID()));
            List<ProductCompetitiveAdvantageMap> competitiveAdvantageMap = queryBuilder.list();
            if(competitiveAdvantageMap.size()>0)
            {
                ProductCompetitiveAdvantageMap selectedCompetitiveAdvantageMap = competitiveAdvantageMap.get(0);
                productCompetitiveAdvantage.setDescription(selectedCompetitiveAdvantageMap.getAdvantageText());
            }
        }

        return competitiveAdvantages;
    }
    /**
     * Reads the whole child-count table with no filter or ordering.
     */
    public List<ChildCount> getChild(){
        QueryBuilder queryBuilder = DatabaseManager.getInstance().getDaoSession().getProductChildCountDao().queryBuilder();
        List<ChildCount> childCount =queryBuilder.list();
        return childCount;
    }

    /**
     * Reads every stored push notification with no filter or ordering.
     */
    public List<PushNotification> getPushNotificationData(){
        QueryBuilder queryBuilder = DatabaseManager.getInstance().getDaoSession().getPushNotificationDao().queryBuilder();
        List<PushNotification> pushNotification =queryBuilder.list();
        return pushNotification;
    }

    /**
     * Parent families for the user's roles whose ActiveDate is on or before today's midnight.
     * Unlike promotions, only the start bound is checked. Sorted by parent category name.
     */
    public List<ProductParentFamily> getAllProductParentFamilies(){
        Calendar cal = Calendar.getInstance();
        Date curntDate = cal.getTime();
        //Date formatter
        SimpleDateFormat dateFormatter=new SimpleDateFormat("yyyy-MM-dd");
        String date = dateFormatter.format(curntDate);
        Date currentDate=null;
        try {
            currentDate = dateFormatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        QueryBuilder queryBuilder=DatabaseManager.getInstance().getDaoSession().getProductParentFamilyDao().queryBuilder();
        queryBuilder.where(ProductParentFamilyDao.Properties.PartnerType.in(KPAUserService.getInstance().getAvailableUserRoles()),
                (ProductParentFamilyDao.Properties.ActiveDate.le(currentDate)));

        return queryBuilder.orderAsc(ProductParentFamilyDao.Properties.ParentCategoryName).list();
    }

    /**
     * The child-family primary key is joined to the parent-child map's ChildCategoryID, and the
     * map's ParentCategoryID is then joined to the parent family. The children of the given parent
     * come back, restricted to the user's partner types and sorted by child name.
     */
    public List<ProductChildFamily> getProductChildFamiliesFromParentFamily(ProductParentFamily productParentFamily){

        QueryBuilder qb=DatabaseManager.getInstance().getDaoSession().getProductChildFamilyDao().queryBuilder();
        qb.where(ProductChildFamilyDao.Properties.PartnerType.in(KPAUserService.getInstance().getAvailableUserRoles()));
        Join join1 = qb.join(ProductParentChildFamiliesMap.class, ProductParentChildFamiliesMapDao.Properties.ChildCategoryID);
        Join join2 = qb.join(join1, ProductParentChildFamiliesMapDao.Properties.ParentCategoryID, ProductParentFamily.class, ProductParentFamilyDao.Properties.ParentCategoryID);
        join2.where(ProductParentFamilyDao.Properties.ParentCategoryID.eq(productParentFamily.getParentCategoryID()));
        return qb.orderAsc(ProductChildFamilyDao.Properties.ChildCategoryName).list();
    }

    /**
     * Uses the same join chain as the product version, through the application parent-child map.
     * The only filter here is ActiveDate against today's midnight; no partner-type filter is
     * applied.
     */
    public List<ApplicationChildCategory> getIndustryChildFamiliesFromParentFamily(ApplicationParentCategory applicationParentCategory){
        Calendar cal = Calendar.getInstance();
        Date curntDate = cal.getTime();
        //Date formatter
        SimpleDateFormat dateFormatter=new SimpleDateFormat("yyyy-MM-dd");
        String date = dateFormatter.format(curntDate);
        Date currentDate=null;
        try {
            currentDate = dateFormatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        QueryBuilder qb=DatabaseManager.getInstance().getDaoSession().getApplicationChildCategoryDao().queryBuilder();
        qb.where((ApplicationChildCategoryDao.Properties.ActiveDate.le(currentDate)));
        Join join1 = qb.join(ApplicationParentChildCategoriesMap.class, ApplicationParentChildCategoriesMapDao.Properties.ChildCategoryID);
        Join join2 = qb.join(join1, ApplicationParentChildCategoriesMapDao.Properties.ParentCategoryID, ApplicationParentCategory.class, ApplicationParentCategoryDao.Properties.ParentCategoryID);
        join2.where(ApplicationParentCategoryDao.Properties.ParentCategoryID.eq(applicationParentCategory.getParentCategoryID()));

        return qb.orderAsc(ApplicationChildCategoryDao.Properties.ChildCategoryName).list();
    }

    public List<ProductDetails> getProductDetailsWithinChildFamily(ProductChildFamily productChildFamily){
        // Both flags are static on greenDAO's QueryBuilder, so once this runs, SQL and bound
        // values are logged for every query built afterwards in the process.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
        QueryBuilder qb=DatabaseManager.getInstance().getDaoSession().getProductDetailsDao().queryBuilder();
        qb.where(ProductDetailsDao.Properties.PartnerType.in(KPAUserService.getInstance().getAvailableUserRoles()));
        // ProductDetails' primary key is matched to the child-family map's ProductDetailID, and
        // the map's ChildCategoryID is then joined to the child family. This yields the products
        // filed under the given child family.
        Join join1 = qb.join(ProductChildFamilyMap.class, ProductChildFamilyMapDao.Properties.ProductDetailID);
        Join join2 = qb.join(join1, ProductChildFamilyMapDao.Properties.ChildCategoryID, ProductChildFamily.class, ProductChildFamilyDao.Properties.ChildCategoryID);
        join2.where(ProductChildFamilyDao.Properties.ChildCategoryID.eq(productChildFamily.getChildCategoryID()));
        return qb.orderAsc(ProductDetailsDao.Properties.ProductName).list();
    }

    public List<ProductIconDocLibrary> getProductDocumentLibraries(ProductDetails productDetails){
        QueryBuilder qb=DatabaseManager.getInstance().getDaoSession().getProductIconDocLibraryDao().queryBuilder();
        // DocumentLibrary holds ids joined by commas; pieces are not trimmed, so "3,7" matches ids
        // "3" and "7" while "3, 7" would look for " 7".
        String[] docLibIds = productDetails.getDocumentLibrary().split(",");
        qb.where(ProductIconDocLibraryDao.Properties.ProductIconDocLibraryID.in(docLibIds));
        return qb.orderAsc(ProductIconDocLibraryDao.Properties.ProductIconName,ProductIconDocLibraryDao.Properties.ProductIconDescription).list();
    }

    /**
     * Follows the related-product map: map rows whose ProductDetailID is this product point, via
     * ProductRelatedId, at the products returned. A map row that points back at the product itself
     * is excluded, so the list never contains the product being viewed.
     */
    public List<ProductDetails> getRelatedProducts(ProductDetails productDetails){
        QueryBuilder qb=DatabaseManager.getInstance().getDaoSession().getProductDetailsDao().queryBuilder();
        qb.where(ProductDetailsDao.Properties.PartnerType.in(KPAUserService.getInstance().getAvailableUserRoles()));
        Join join = qb.join(ProductRelatedMap.class, ProductRelatedMapDao.Properties.ProductRelatedId);
        join.where(ProductRelatedMapDao.Properties.ProductDetailID.eq(productDetails.getProductDetailID()),ProductRelatedMapDao.Properties.ProductRelatedId.notEq(productDetails.getProductDetailID()));
        return qb.orderAsc(ProductDetailsDao.Properties.ProductName).list();
    }

    public List<ApplicationDetails> getRelatedApplications(ProductDetails productDetails){
        QueryBuilder qb=DatabaseManager.getInstance().getDaoSession().getApplicationDetailsDao().queryBuilder();
        // The application's primary key is joined to the map's AppDetailId, and map rows are
        // filtered to this product.
        Join join = qb.join(ProductApplicationMap.class, ProductApplicationMapDao.Properties.AppDetailId);
        join.where(ProductApplicationMapDao.Properties.ProductDetailID.eq(productDetails.getProductDetailID()));
        return qb.orderAsc(ApplicationDetailsDao.Properties.AppDetailName).list();
    }

    /**
     * Siblings of a product: the other products in the same child family, for the user's roles,
     * sorted by name. The notEq on the map row drops the given product itself.
     */
    public List<ProductDetails> getProductsWithinFamily(ProductChildFamily productChildFamily, ProductDetails productDetails){
        QueryBuilder qb=DatabaseManager.getInstance().getDaoSession().getProductDetailsDao().queryBuilder();
        qb.where(ProductDetailsDao.Properties.PartnerType.in(KPAUserService.getInstance().getAvailableUserRoles()));
        Join join1 = qb.join(ProductChildFamilyMap.class, ProductChildFamilyMapDao.Properties.ProductDetailID);
        join1.where(ProductChildFamilyMapDao.Properties.ProductDetailID.notEq(productDetails.getProductDetailID()));
        Join join2 = qb.join(join1, ProductChildFamilyMapDao.Properties.ChildCategoryID, ProductChildFamily.class, ProductChildFamilyDao.Properties.ChildCategoryID);
        join2.where(ProductChildFamilyDao.Properties.ChildCategoryID.eq(productChildFamily.getChildCategoryID()));
        return qb.orderAsc(ProductDetailsDao.Properties.ProductName).list();
    }

    public List<ProductIconYouTube> getProductVideos(ProductDetails productDetails){
        QueryBuilder qb=DatabaseManager.getInstance().getDaoSession().getProductIconYouTubeDao().queryBuilder();
        // Youtube holds icon ids joined by commas, split without trimming like the document
        // library ids.
        String[] documentID = productDetails.getYoutube().split(",");
        qb.where(ProductIconYouTubeDao.Properties.ProductIconID.in(documentID));
        return qb.orderAsc(ProductIconYouTubeDao.Properties.ProductIconTitle,ProductIconYouTubeDao.Properties.ProductIconDescription).list();
    }

    public List<ProductOption> getProductOptionsAccessories(ProductDetails productDetails){
        QueryBuilder qb=DatabaseManager.getInstance().getDaoSession().getProductOptionDao().queryBuilder();
        // Options are reached through the options map. The option's primary key matches the map's
        // OptionsID and map rows are filtered to this product. Results are ordered by detail text
        // first and then by title.
        Join join = qb.join(ProductOptionsMap.class, ProductOptionsMapDao.Properties.OptionsID);
        join.where(ProductOptionsMapDao.Properties.ProductDetailID.eq(productDetails.getProductDetailID()));
        return qb.orderAsc(ProductOptionDao.Properties.OptionsDetailText,ProductOptionDao.Properties.OptionsTitle).list();
    }

    /**
     * The advantage ids come from the product's comma-joined CompetitiveAdvantage string. One
     * query per id appends results in id order, so a repeated id adds the same advantage twice.
     */
    public List<ProductCompetitiveAdvantage> getProductCompetitiveAdvantages(ProductDetails productDetails){
        String[] CompAdvs = productDetails.getCompetitiveAdvantage().split(",");
        QueryBuilder qb = null;
        List<ProductCompetitiveAdvantage> competitiveAdvantages=new ArrayList<ProductCompetitiveAdvantage>();
        for(String id:CompAdvs) {
            qb = DatabaseManager.getInstance().getDaoSession().getProductCompetitiveAdvantageDao().queryBuilder();
            qb.where(ProductCompetitiveAdvantageDao.Properties.AdvantageID.eq(id));
            competitiveAdvantages.addAll(qb.list());
        }

        // Each collected advantage is then filled with company, model and description in the same
        // way as getAllCompetitiveAdvantages.
        for(ProductCompetitiveAdvantage productCompetitiveAdvantage:competitiveAdvantages) {
            qb = DatabaseManager.getInstance().getDaoSession().getProductCompetitiveCompanyDao().queryBuilder();
            qb.where(ProductCompetitiveCompanyDao.Properties.CompanyID.eq(productCompetitiveAdvantage.getCompanyID().get(0)));
            List<ProductCompetitiveCompany> listCompanies = qb.list();
            if(listCompanies.size()>0)
            {
                ProductCompetitiveCompany selectedCompany=listCompanies.get(0);
                productCompetitiveAdvantage.setCompanyName(selectedCompany.getCompanyName());
            }
            qb = DatabaseManager.getInstance().getDaoSession().getProductCompetitiveModelDao().queryBuilder();
            qb.where(ProductCompetitiveModelDao.Properties.ModelID.eq(productCompetitiveAdvantage.getModelID().get(0)));
            List<ProductCompetitiveModel> listModel = qb.list();
            if(listModel.size()>0)
            {
                ProductCompetitiveModel selectedModel=listModel.get(0);
                productCompetitiveAdvantage.setModelName(selectedModel.getModelName());
            }
            qb = DatabaseManager.getInstance().getDaoSession().getProductCompetitiveAdvantageMapDao().queryBuilder();
            qb.where(ProductCompetitiveAdvantageMapDao.Properties.AdvantageID.eq(productCompetitiveAdvantage.getAdvantageID()));
            List<ProductCompetitiveAdvantageMap> competitiveAdvantageMap = qb.list();
            if(competitiveAdvantageMap.size()>0)
            {
                ProductCompetitiveAdvantageMap selectedCompetitiveAdvantageMap = competitiveAdvantageMap.get(0);
                productCompetitiveAdvantage.setDescription(selectedCompetitiveAdvantageMap.getAdvantageText());
            }
        }
        return competitiveAdvantages;
    }

    /**
     * Builds the competitive list for a child family: advantages tagged with the family are filled
     * in, sorted by name, stripped of one company and merged when company and model repeat.
     */
    public List<ProductCompetitiveAdvantage> getProductCompetitiveAdvantages(ProductChildFamily productChildFamily){
        QueryBuilder qb =null;
        List<ProductCompetitiveAdvantage> fullCompAdvList=DatabaseManager.getInstance().getDaoSession().getProductCompetitiveAdvantageDao().loadAll();
        ArrayList<ProductCompetitiveAdvantage> filteredCompAdvList = new ArrayList<>();
        ArrayList<ProductCompetitiveAdvantage> finalCompAdvList = new ArrayList<>();
        for(ProductCompetitiveAdvantage fullComAdv: fullCompAdvList) {
            // Filtering happens in memory over every advantage row, keeping those whose
            // child-category value contains this family's id.
            if(fullComAdv.getChildCategoryID().contains(productChildFamily.getChildCategoryID())){
                filteredCompAdvList.add(fullComAdv);
            }

        }
        for(ProductCompetitiveAdvantage productCompetitiveAdvantage: filteredCompAdvList)
        {
            qb = DatabaseManager.getInstance().getDaoSession().getProductCompetitiveCompanyDao().queryBuilder();
            qb.where(ProductCompetitiveCompanyDao.Properties.CompanyID.eq(productCompetitiveAdvantage.getCompanyID().get(0)));
            List<ProductCompetitiveCompany> listCompanies = qb.list();
            if(listCompanies.size()>0)
            {
                ProductCompetitiveCompany selectedCompany=listCompanies.get(0);
                productCompetitiveAdvantage.setCompanyName(selectedCompany.getCompanyName());
            }
            qb = DatabaseManager.getInstance().getDaoSession().getProductCompetitiveModelDao().queryBuilder();
            qb.where(ProductCompetitiveModelDao.Properties.ModelID.eq(productCompetitiveAdvantage.getModelID().get(0)));
            List<ProductCompetitiveModel> listModel = qb.list();
            if(listModel.size()>0)
            {
                ProductCompetitiveModel selectedModel=listModel.get(0);
                productCompetitiveAdvantage.setModelName(selectedModel.getModelName());
            }
            qb = DatabaseManager.getInstance().getDaoSession().getProductCompetitiveAdvantageMapDao().queryBuilder();
            qb.where(ProductCompetitiveAdvantageMapDao.Properties.AdvantageID.eq(productCompetitiveAdvantage.getAdvantageID()));
            List<ProductCompetitiveAdvantageMap> competitiveAdvantageMap = qb.list();
            if(competitiveAdvantageMap.size()>0)
            {
                ProductCompetitiveAdvantageMap selectedCompetitiveAdvantageMap = competitiveAdvantageMap.get(0);
                productCompetitiveAdvantage.setDescription(selectedCompetitiveAdvantageMap.getAdvantageText());
            }
        }

        // Sorting by name puts advantages with the same name next to each other, which the merge
        // loop below depends on, since it only compares against the last entry it kept.
        Collections.sort(filteredCompAdvList, new Comparator<ProductCompetitiveAdvantage>() {
            @Override
            public int compare(ProductCompetitiveAdvantage productCompetitiveAdvantage, ProductCompetitiveAdvantage t1) {
                return productCompetitiveAdvantage.getName().compareTo(t1.getName());
            }
        });

        // Holds the last advantage added to the final list, so its product ids can absorb later
        // duplicates.
        ProductCompetitiveAdvantage prevComAdv = null;

        // Entries whose company name equals the fixed literal, ignoring case, are dropped and do
        // not change prevComAdv. For example, with sorted entries A(X,M), B(X,M), C(Y,N), the
        // result is [A, C], and A's product ids gain B's.
        for(ProductCompetitiveAdvantage notSylarioAdv: filteredCompAdvList) {

            if(!notSylarioAdv.getCompanyName().equalsIgnoreCase("Sylario")) {
                //add consider additional only if Company and model name are different
                if(prevComAdv!=null && notSylarioAdv.getCompanyName().equals(prevComAdv.getCompanyName()) && notSylarioAdv.getModelName().equals(prevComAdv.getModelName())){
                    //just append the productDetailsID, do not add to finalList.
                    prevComAdv.addProductDetailID(notSylarioAdv.getProductDetailID());
                }else{
                    //add consider additional
                    finalCompAdvList.add(notSylarioAdv);
                    // From here on, later entries are compared against this one.
                    prevComAdv = notSylarioAdv;
                }
            }

        }




        return finalCompAdvList;
    }


    /**
     * Joins in the opposite direction to getProductDetailsWithinChildFamily to find the child
     * family of a product. It throws RuntimeException when the product is in no family. orderAsc()
     * with no property adds no ordering, so when there are several matches the first row the
     * database returns is used.
     */
    public ProductChildFamily getProductChildFamilyFromDetails(ProductDetails productDetails) throws RuntimeException {
        QueryBuilder qb=DatabaseManager.getInstance().getDaoSession().getProductChildFamilyDao().queryBuilder();
        Join join1 = qb.join(ProductChildFamilyMap.class, ProductChildFamilyMapDao.Properties.ChildCategoryID);
        Join join2 = qb.join(join1, ProductChildFamilyMapDao.Properties.ProductDetailID, ProductDetails.class, ProductDetailsDao.Properties.ProductDetailID);
        join2.where(ProductDetailsDao.Properties.ProductDetailID.eq(productDetails.getProductDetailID()));
        if (qb.orderAsc().list().size()>0){
            return (ProductChildFamily)qb.orderAsc().list().get(0);
        } else {
            throw new RuntimeException("No child family found");
        }
    }

    /**
     * Goes up from a child family to its parents through the parent-child map and returns the
     * first one by parent name. get(0) throws IndexOutOfBoundsException if the child has no mapped
     * parent.
     */
    public ProductParentFamily getProductParentFamilyFromChildFamily(ProductChildFamily productChildFamily){
        QueryBuilder qb=DatabaseManager.getInstance().getDaoSession().getProductParentFamilyDao().queryBuilder();
        Join join1 = qb.join(ProductParentChildFamiliesMap.class, ProductParentChildFamiliesMapDao.Properties.ParentCategoryID);
        Join join2 = qb.join(join1, ProductParentChildFamiliesMapDao.Properties.ChildCategoryID, ProductChildFamily.class, ProductChildFamilyDao.Properties.ChildCategoryID);
        join2.where(ProductChildFamilyDao.Properties.ChildCategoryID.eq(productChildFamily.getChildCategoryID()));
        return (ProductParentFamily) qb.orderAsc(ProductParentFamilyDao.Properties.ParentCategoryName).list().get(0);
    }

    public List<ProductDetails> getProductDetails(ProductCompetitiveAdvantage productCompetitiveAdvantage){
        QueryBuilder qb = DatabaseManager.getInstance().getDaoSession().getProductDetailsDao().queryBuilder();
        // Resolves the product ids collected on an advantage, including those appended while
        // merging, into products sorted by name; no partner-type filter is applied here.
        qb.where(ProductDetailsDao.Properties.ProductDetailID.in(productCompetitiveAdvantage.getProductDetailID()));
        return qb.orderAsc(ProductDetailsDao.Properties.ProductName).list();
    }


    /**
     * GenericHelper splits the text on commas. Each non-empty piece is parsed as one ProductImage
     * JSON object, and empty pieces are skipped instead of being parsed.
     */
    public List<ProductImage> getProductImageListFromStringSeparatedByComma(String jsonSeparatedByComma){
        ArrayList<ProductImage> productImages = new ArrayList<>();
        List<String> prodImagesJSON = GenericHelper.getInstance().getListFromStringSeparatedByComma(jsonSeparatedByComma);
        for(String prodImageJSON:prodImagesJSON){
            if(!TextUtils.isEmpty(prodImageJSON))
                productImages.add(new Gson().fromJson(prodImageJSON, ProductImage.class));
        }
        return productImages;
    }

    /**
     * Each image is written out as JSON and the pieces are joined with a comma and a space; an
     * empty list gives an empty string.
     */
    public String getStringFromProductImageArraySeparatedByComma(List<ProductImage> productImages){
        List<String> imagesList = new ArrayList<>();
        for(ProductImage prodImage:productImages){
            String prodImageJSON=new Gson().toJson(prodImage);
            imagesList.add(prodImageJSON);
        }
        return TextUtils.join(", ", imagesList);

    }

    /**
     * The Description tab is always first. Each other tab follows in view-id order only when its
     * count field is exactly 1 and the string backing it is non-empty. A count of 2, or a count of
     * 1 with an empty Youtube string, hides the tab.
     */
    public ArrayList<DetailsOption> getProductDetailsOptions(Context context, ProductDetails productDetails){
        // Decided once per call. Tablet or landscape layouts use the alternate label resources
        // ending in _2 for the tabs that have them.
        boolean isTabletOrLandscape = GenericHelper.getInstance().isTabletOrLandscape(context);
        ArrayList<DetailsOption> detailsOptions=new ArrayList<>();
        detailsOptions.add(new DetailsOption(PRODUCT_VIEW_DEFAULT, R.drawable.ic_products_red, R.string.description));
        if(productDetails.getProductSalesTipCount()==1 && !productDetails.getProductDescSalesTips().isEmpty()) {
            detailsOptions.add(new DetailsOption(PRODUCT_VIEW_SALES_TIPS, R.drawable.ic_sales_tips_red, R.string.sales_tips));
        }
        if(productDetails.getProductDocumentLibraryCount()==1 && !productDetails.getDocumentLibrary().isEmpty()) {
            detailsOptions.add(new DetailsOption(PRODUCT_VIEW_DOCUMENT_LIBRARY, R.drawable.ic_document_library_red, isTabletOrLandscape ? R.string.document_library_2 : R.string.document_library));
        }
        if(productDetails.getProductRelativeProductsCount()==1 && !productDetails.getProductRelated().isEmpty()) {
            detailsOptions.add(new DetailsOption(PRODUCT_VIEW_RELATED_PRODUCTS, R.drawable.ic_related_products_red, isTabletOrLandscape ? R.string.related_products_2 : R.string.related_products));
        }
        if(productDetails.getProductRelatedApplicationCount()==1 && !productDetails.getRelatedMap().isEmpty()) {
            detailsOptions.add(new DetailsOption(PRODUCT_VIEW_RELATED_APPLICATIONS, R.drawable.ic_industries_technologies_red, isTabletOrLandscape ? R.string.related_applications_2 : R.string.related_applications));
        }
        // Website resources show if either source is present: the website URL with its count, or
        // the partner gateway URL with its own count.
        if((productDetails.getProductAcomWebsiteCount()==1 && !productDetails.getProductWebsiteURL().isEmpty()) ||
                (productDetails.getProductPartnerGatewayWebsiteCount()==1 && !productDetails.getProductGatewayURL().isEmpty())) {
            detailsOptions.add(new DetailsOption(PRODUCT_VIEW_WEBSITE_RESOURCES, R.drawable.ic_website_resources_red, isTabletOrLandscape ? R.string.website_resources_2 : R.string.website_resources));
        }
        if(productDetails.getProductOptionAccessoriesCount()==1 && !productDetails.getOptionMap().isEmpty()) {
            detailsOptions.add(new DetailsOption(PRODUCT_VIEW_OPTIONS_ACCESSORIES, R.drawable.ic_featured_toolboxes_red, isTabletOrLandscape ? R.string.options_accessories_2 : R.string.options_accessories));
        }
        if(productDetails.getProductCompetitiveReferenceCount()==1 && !productDetails.getCompetitiveAdvantage().isEmpty()) {
            detailsOptions.add(new DetailsOption(PRODUCT_VIEW_COMPETITIVE_REFERENCE, R.drawable.ic_competitive_reference_red, isTabletOrLandscape ? R.string.competitive_reference_2 : R.string.competitive_reference));
        }
        if(productDetails.getProductYouTubeCount()==1 && !productDetails.getYoutube().isEmpty()) {
            detailsOptions.add(new DetailsOption(PRODUCT_VIEW_VIDEOS, R.drawable.ic_video_red, R.string.videos));
        }
        return detailsOptions;
    }


}

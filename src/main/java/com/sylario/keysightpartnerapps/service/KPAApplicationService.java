/*
 * Reads application catalog data from the greenDAO session held by DatabaseManager, and remembers
 * which details section the user last picked. The preference pair writes and reads one int in the
 * app's shared preferences. The lookup methods walk the category tree through the
 * ApplicationParentChildCategoriesMap link table: parent to child categories, child category to
 * applications, and back up from an application to its child and parent category. Per-application
 * queries fetch icons, toolboxes and supporting products by AppDetailID.
 * getApplicationDetailsOptions turns the non-empty collections of an ApplicationDetails into the
 * ordered list of sections, keyed by the APPLICATION_VIEW constants.
 */
package com.sylario.keysightpartnerapps.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylario.keysightpartnerapps.KPAApplication;
import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.model.DetailsOption;
import com.sylario.keysightpartnerapps.model.application.ApplicationChildCategory;
import com.sylario.keysightpartnerapps.model.application.ApplicationDetails;
import com.sylario.keysightpartnerapps.model.application.ApplicationDetailsRelatedMap;
import com.sylario.keysightpartnerapps.model.application.ApplicationIconQAT;
import com.sylario.keysightpartnerapps.model.application.ApplicationIconSeminar;
import com.sylario.keysightpartnerapps.model.application.ApplicationIconWebsite;
import com.sylario.keysightpartnerapps.model.application.ApplicationIconYouTube;
import com.sylario.keysightpartnerapps.model.application.ApplicationParentCategory;
import com.sylario.keysightpartnerapps.model.application.ApplicationParentChildCategoriesMap;
import com.sylario.keysightpartnerapps.model.other.CampaignToolbox;
import com.sylario.keysightpartnerapps.model.product.ProductDetails;
import com.sylario.keysightpartnerapps.service.database.dao.application.ApplicationChildCategoryDao;
import com.sylario.keysightpartnerapps.service.database.dao.application.ApplicationDetailsDao;
import com.sylario.keysightpartnerapps.service.database.dao.application.ApplicationDetailsRelatedMapDao;
import com.sylario.keysightpartnerapps.service.database.dao.application.ApplicationIconQATDao;
import com.sylario.keysightpartnerapps.service.database.dao.application.ApplicationIconSeminarDao;
import com.sylario.keysightpartnerapps.service.database.dao.application.ApplicationIconWebsiteDao;
import com.sylario.keysightpartnerapps.service.database.dao.application.ApplicationIconYouTubeDao;
import com.sylario.keysightpartnerapps.service.database.dao.application.ApplicationParentCategoryDao;
import com.sylario.keysightpartnerapps.service.database.dao.application.ApplicationParentChildCategoriesMapDao;
import com.sylario.keysightpartnerapps.service.database.dao.other.CampaignToolboxDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductChildFamilyMapDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductDetailsDao;
import com.sylario.keysightpartnerapps.util.GenericHelper;
import com.sylario.keysightpartnerapps.util.database.DatabaseManager;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Application-related service
 */
public class KPAApplicationService {



    /**
     * Section identifiers shared by the stored default-view preference and the DetailsOption
     * entries built in getApplicationDetailsOptions. 0 is also the fallback when no preference has
     * been stored.
     */
    public final static int APPLICATION_VIEW_DEFAULT = 0;
    public final static int APPLICATION_VIEW_QUICK_ACCESS_TOOLS = 1;
    public final static int APPLICATION_VIEW_FEATURED_TOOLBOX = 2;
    public final static int APPLICATION_VIEW_SEMINAR_MARKETING_MATERIAL = 3;
    public final static int APPLICATION_VIEW_VIDEOS = 4;
    public final static int APPLICATION_VIEW_ALL_SUPPORTING_PRODUCTS = 5;
    public final static int APPLICATION_VIEW_WEBSITE_RESOURCES = 6;
    public final static int APPLICATION_VIEW_COMPETITIVE_REFERENCE = 7;

    // SharePref Configurations
    public static final String PREF_DEFAULT_APPLICATION_VIEW = "PREF_DEFAULT_APPLICATION_VIEW";

    /**
     * Created eagerly when the class loads. The instance has no fields, so every method reads the
     * database session or the preferences again on each call.
     */
    private static KPAApplicationService ourInstance = new KPAApplicationService();

    public static KPAApplicationService getInstance() {
        return ourInstance;
    }

    /**
     * Stores any int without checking it against the APPLICATION_VIEW range. apply() updates the
     * in-memory preferences at once and writes to disk in the background, so an immediate
     * getDefaultApplicationDetailView already sees the new value.
     */
    public void setDefaultApplicationDetailsView(int selectedNavigation) {

        SharedPreferences.Editor editor = KPAApplication.getAppSharedPreference().edit();
        editor.putInt(PREF_DEFAULT_APPLICATION_VIEW, selectedNavigation);
        editor.apply();


    }

    /**
     * Returns APPLICATION_VIEW_DEFAULT (0) until setDefaultApplicationDetailsView has stored a
     * value.
     */
    public int getDefaultApplicationDetailView() {


        return KPAApplication.getAppSharedPreference().getInt(PREF_DEFAULT_APPLICATION_VIEW, APPLICATION_VIEW_DEFAULT);


    }

    /**
     * Every application row, alphabetically by AppDetailName, with no category filter.
     */
    public List<ApplicationDetails> getAllApplicationDetails() {

        return DatabaseManager.getInstance().getDaoSession().getApplicationDetailsDao().queryBuilder().orderAsc(ApplicationDetailsDao.Properties.AppDetailName)
                .list();

    }

    /**
     * Every parent category, alphabetically by name. This is the top level from which
     * getApplicationChildCategoriesFromParentCategory descends.
     */
    public List<ApplicationParentCategory> getAllApplicationParentCategories() {

        return DatabaseManager.getInstance().getDaoSession().getApplicationParentCategoryDao().queryBuilder().orderAsc(ApplicationParentCategoryDao.Properties.ParentCategoryName)
                .list();

    }

    public List<ApplicationChildCategory> getApplicationChildCategoriesFromParentCategory(
            ApplicationParentCategory applicationParentCategory) {

        // The first join matches the link table's ChildCategoryID against the child category's
        // key. The outer join chains from that link row through its ParentCategoryID to the parent
        // table, so the filter can compare the parent's ParentCategoryID. Results are sorted by
        // child name.
        QueryBuilder<ApplicationChildCategory> queryBuilder = DatabaseManager.getInstance().getDaoSession().getApplicationChildCategoryDao().queryBuilder();
        ((QueryBuilder) queryBuilder).join(queryBuilder.join(ApplicationParentChildCategoriesMap.class,
            ApplicationParentChildCategoriesMapDao.Properties.ChildCategoryID),
            ApplicationParentChildCategoriesMapDao.Properties.ParentCategoryID, ApplicationParentCategory.class,
            ApplicationParentCategoryDao.Properties.ParentCategoryID)
                .where(ApplicationParentCategoryDao.Properties.ParentCategoryID.eq(applicationParentCategory.getParentCategoryID()));

        return queryBuilder.orderAsc(ApplicationChildCategoryDao.Properties.ChildCategoryName).list();

    }

    /**
     * The applications of the given child category (the details' own ChildCategoryID), sorted by
     * application name.
     */
    public List<ApplicationDetails> getIndustryDetailsWithinChildFamily(ApplicationChildCategory applicationChildCategory) {

        QueryBuilder<ApplicationDetails> queryBuilder = DatabaseManager.getInstance().getDaoSession().getApplicationDetailsDao().queryBuilder();
        queryBuilder.where(ApplicationDetailsDao.Properties.ChildCategoryID.eq(applicationChildCategory.getChildCategoryID()));

        return queryBuilder.orderAsc(ApplicationDetailsDao.Properties.AppDetailName).list();

    }

    /**
     * Walks from an application up to its child category. Child categories are joined to the link
     * table by the child key, and the link table is joined to ApplicationDetails on
     * ChildCategoryID, filtered by AppDetailID. When nothing matches it throws RuntimeException,
     * whereas getApplicationDetailsFromChildCategory and getApplicationParentCategoryFromDetails
     * return null.
     */
    public ApplicationChildCategory getApplicationChildFamilyFromDetails(ApplicationDetails applicationDetails) throws RuntimeException {

        QueryBuilder<ApplicationChildCategory> queryBuilder = DatabaseManager.getInstance().getDaoSession().getApplicationChildCategoryDao().queryBuilder();
        ((QueryBuilder) queryBuilder).join(queryBuilder.join(ApplicationParentChildCategoriesMap.class,
            ApplicationParentChildCategoriesMapDao.Properties.ChildCategoryID),
            ApplicationParentChildCategoriesMapDao.Properties.ChildCategoryID, ApplicationDetails.class,
            ApplicationDetailsDao.Properties.ChildCategoryID)
                .where(ApplicationDetailsDao.Properties.AppDetailID.eq(applicationDetails.getAppDetailID()));

        // The query runs once for the size check and again for the element. orderAsc() is given no
        // property and so adds no sort: when several rows match, the first is whichever the
        // database returns first.
        if (queryBuilder.orderAsc().list().size() > 0) {
            return queryBuilder.orderAsc().list().get(0);
        } else {
            throw new RuntimeException("No child family found");
        }


    }


    /**
     * Mirrors the parent-to-child lookup. Parents are joined to the link table on
     * ParentCategoryID, and the link table is joined to child categories on ChildCategoryID,
     * filtered by the child's id. If several parents are linked, the alphabetically first name
     * wins. If none is linked, get(0) on the empty list throws IndexOutOfBoundsException.
     */
    public ApplicationParentCategory getIndustryParentFamilyFromChildFamily(ApplicationChildCategory applicationChildCategory) {

        QueryBuilder<ApplicationParentCategory> queryBuilder = DatabaseManager.getInstance().getDaoSession().getApplicationParentCategoryDao().queryBuilder();
        ((QueryBuilder) queryBuilder).join(queryBuilder.join(ApplicationParentChildCategoriesMap.class,
            ApplicationParentChildCategoriesMapDao.Properties.ParentCategoryID),
            ApplicationParentChildCategoriesMapDao.Properties.ChildCategoryID, ApplicationChildCategory.class,
            ApplicationChildCategoryDao.Properties.ChildCategoryID)
                .where(ApplicationChildCategoryDao.Properties.ChildCategoryID.eq(applicationChildCategory.getChildCategoryID()));

        return queryBuilder.orderAsc(ApplicationParentCategoryDao.Properties.ParentCategoryName).list().get(0);

    }

    /**
     * Picks the alphabetically first application of the child category. For apps named B, A and C
     * it returns A. A category with no applications gives null.
     */
    public ApplicationDetails getApplicationDetailsFromChildCategory(
            ApplicationChildCategory childFamily) {

        List<ApplicationDetails> detailsList = DatabaseManager.getInstance().getDaoSession().getApplicationDetailsDao().queryBuilder()
                .where(ApplicationDetailsDao.Properties.ChildCategoryID.eq(childFamily.getChildCategoryID())).orderAsc(ApplicationDetailsDao.Properties.AppDetailName).list();

        if (detailsList.size() == 0) {

            return null;
        }

        return detailsList.get(0);

    }

    /**
     * Joins only the link table, by parent key, and filters on the details' own ChildCategoryID,
     * so no ApplicationDetails join is needed. Returns null rather than throwing when that child
     * category has no parent link.
     */
    public ApplicationParentCategory getApplicationParentCategoryFromDetails(ApplicationDetails applicationDetails) {

        QueryBuilder<ApplicationParentCategory> queryBuilder = DatabaseManager.getInstance().getDaoSession().getApplicationParentCategoryDao().queryBuilder();
        queryBuilder.join(ApplicationParentChildCategoriesMap.class, ApplicationParentChildCategoriesMapDao.Properties.ParentCategoryID)
                .where(ApplicationParentChildCategoriesMapDao.Properties.ChildCategoryID.eq(applicationDetails.getChildCategoryID()));

        // orderAsc() has no property here, so with several linked parents the one returned depends
        // on database row order.
        List<ApplicationParentCategory> parentFamilyList = queryBuilder.orderAsc().list();

        if (parentFamilyList.size() == 0) {

            return null;
        }

        return parentFamilyList.get(0);

    }

    /**
     * Quick access tool icons of one application, sorted by name and, for equal names, by
     * description. The seminar, toolbox and video queries below use the same AppDetailID filter
     * and the same two-key sort.
     */
    public List<ApplicationIconQAT> getApplicationQATs(ApplicationDetails applicationDetails) {

        return DatabaseManager.getInstance().getDaoSession().getApplicationIconQATDao().queryBuilder()
                .where(ApplicationIconQATDao.Properties.AppDetailID.eq(applicationDetails.getAppDetailID()))
            .orderAsc(ApplicationIconQATDao.Properties.AppIconName, ApplicationIconQATDao.Properties.AppIconDescription).list();

    }

    public List<ApplicationIconSeminar> getApplicationSeminars(ApplicationDetails applicationDetails) {

        return DatabaseManager.getInstance().getDaoSession().getApplicationIconSeminarDao().queryBuilder()
                .where(ApplicationIconSeminarDao.Properties.AppDetailID.eq(applicationDetails.getAppDetailID()))
            .orderAsc(ApplicationIconSeminarDao.Properties.AppIconName, ApplicationIconSeminarDao.Properties.AppIconDescription).list();

    }

    /**
     * Products are reached through ApplicationDetailsRelatedMap. Each map row whose AppDetailID
     * matches brings in the product whose key equals its ProductDetailID, and the products are
     * sorted by name.
     */
    public List<ProductDetails> getSupportingProducts(ApplicationDetails applicationDetails) {

        QueryBuilder<ProductDetails> queryBuilder = DatabaseManager.getInstance().getDaoSession().getProductDetailsDao().queryBuilder();
        queryBuilder.join(ApplicationDetailsRelatedMap.class, ApplicationDetailsRelatedMapDao.Properties.ProductDetailID)
                .where(ApplicationDetailsRelatedMapDao.Properties.AppDetailID.eq(applicationDetails.getAppDetailID()));

        return queryBuilder.orderAsc(ProductDetailsDao.Properties.ProductName).list();

    }

    public List<CampaignToolbox> getApplicationFeaturedToolboxes(ApplicationDetails applicationDetails) {

        return DatabaseManager.getInstance().getDaoSession().getCampaignToolboxDao().queryBuilder()
                .where(CampaignToolboxDao.Properties.AppDetailID.eq(applicationDetails.getAppDetailID()))
            .orderAsc(CampaignToolboxDao.Properties.CampaignName, CampaignToolboxDao.Properties.CampaignDescription).list();
    }

    public List<ApplicationIconYouTube> getApplicationVideos(ApplicationDetails applicationDetails) {

        return DatabaseManager.getInstance().getDaoSession().getApplicationIconYouTubeDao().queryBuilder()
                .where(ApplicationIconYouTubeDao.Properties.AppDetailID.eq(applicationDetails.getAppDetailID()))
            .orderAsc(ApplicationIconYouTubeDao.Properties.AppIconName, ApplicationIconYouTubeDao.Properties.AppIconDescription).list();

    }

    /**
     * Returns only the first website icon by name, then description. When the application has
     * none, get(0) throws IndexOutOfBoundsException.
     */
    public ApplicationIconWebsite getApplicationWebsite(ApplicationDetails applicationDetails) {

        // LOG_SQL and LOG_VALUES are static switches on QueryBuilder. Once this method runs, SQL
        // and bound values are logged for every query built afterwards in the process, not just
        // this one.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;

        return DatabaseManager.getInstance().getDaoSession().getApplicationIconWebsiteDao()
                .queryBuilder()
                .where(ApplicationIconWebsiteDao.Properties.AppDetailID.eq(applicationDetails.getAppDetailID()))
                .orderAsc(ApplicationIconWebsiteDao.Properties.AppIconName, ApplicationIconWebsiteDao.Properties.AppIconDescription)
                .list().get(0);

    }


    /**
     * Builds the section menu for one application. The description entry always comes first, then
     * one entry for each non-empty collection, in constant order 1 to 6.
     * APPLICATION_VIEW_COMPETITIVE_REFERENCE is not offered here. Example: an application with
     * QATs and videos but nothing else yields DEFAULT, QUICK_ACCESS_TOOLS, VIDEOS.
     */
    public ArrayList<DetailsOption> getApplicationDetailsOptions(Context context, ApplicationDetails applicationDetails) {

        // Tablet or landscape layouts switch to the _2 label variants. The description and videos
        // entries use one label in both layouts.
        final boolean isTabletOrLandscape = GenericHelper.getInstance().isTabletOrLandscape(context);

        ArrayList<DetailsOption> applicationDetailsOptions = new ArrayList<>();

        applicationDetailsOptions.add(new DetailsOption(
                KPAApplicationService.APPLICATION_VIEW_DEFAULT,
                R.drawable.ic_industries_technologies_red,
                R.string.description));

        // The checks use the collections held by the ApplicationDetails entity, not the query
        // methods of this class. A section appears only if its collection has at least one item.
        if (!applicationDetails.getQat().isEmpty()) {
            applicationDetailsOptions.add(new DetailsOption(
                    KPAApplicationService.APPLICATION_VIEW_QUICK_ACCESS_TOOLS,
                    R.drawable.ic_quick_access_tools_red,
                    isTabletOrLandscape ? R.string.quick_access_tools_2 : R.string.quick_access_tools));
        }

        if (!applicationDetails.getToolbox().isEmpty()) {

            applicationDetailsOptions.add(new DetailsOption(
                    KPAApplicationService.APPLICATION_VIEW_FEATURED_TOOLBOX,
                    R.drawable.ic_featured_toolboxes_red,
                    isTabletOrLandscape ? R.string.featured_toolboxes_2 : R.string.featured_toolboxes));
        }

        if (!applicationDetails.getSeminar().isEmpty()) {

            applicationDetailsOptions.add(new DetailsOption(
                    KPAApplicationService.APPLICATION_VIEW_SEMINAR_MARKETING_MATERIAL,
                    R.drawable.ic_seminar_marketing_red,
                    isTabletOrLandscape ? R.string.seminar_marketing_material_2 : R.string.seminar_marketing_material));
        }

        if (!applicationDetails.getYouTube().isEmpty()) {

            applicationDetailsOptions.add(new DetailsOption(
                    KPAApplicationService.APPLICATION_VIEW_VIDEOS,
                    R.drawable.ic_video_red,
                    R.string.videos));
        }

        if (!applicationDetails.getAllSupportingProduct().isEmpty()) {

            applicationDetailsOptions.add(new DetailsOption(
                    KPAApplicationService.APPLICATION_VIEW_ALL_SUPPORTING_PRODUCTS,
                    R.drawable.ic_related_products_red,
                    isTabletOrLandscape? R.string.all_supporting_products_2 :R.string.all_supporting_products));
        }

        if (!applicationDetails.getWebContent().isEmpty()) {

            applicationDetailsOptions.add(new DetailsOption(
                    KPAApplicationService.APPLICATION_VIEW_WEBSITE_RESOURCES,
                    R.drawable.ic_website_resources_red,
                    isTabletOrLandscape? R.string.website_resources_2 :R.string.website_resources));
        }

        // A new list is built on each call, so changing it affects no other caller.
        return applicationDetailsOptions;
    }
}

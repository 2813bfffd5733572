/*
 * Builds one database session that owns a data access object for every product, application and
 * miscellaneous entity table, and lets callers reach each one by getter or by entity class. The
 * constructor works in a fixed order: it copies the DaoConfig for each DAO class from the supplied
 * map and gives the copy an identity scope of the requested type, then builds each DAO on its copy
 * with this session, then registers each DAO under its entity class with the greenDAO base class.
 * clear() empties those same per-config identity scopes. The getters hand out DAO instances that
 * stay fixed for the session's life, and every DAO works against the one SQLiteDatabase given to
 * the constructor.
 */
package com.sylario.keysightpartnerapps.service.database;

import android.database.sqlite.SQLiteDatabase;

import com.sylario.keysightpartnerapps.model.application.ApplicationChildCategory;
import com.sylario.keysightpartnerapps.model.application.ApplicationDetails;
import com.sylario.keysightpartnerapps.model.application.ApplicationDetailsRelatedMap;
import com.sylario.keysightpartnerapps.model.application.ApplicationIconQAT;
import com.sylario.keysightpartnerapps.model.application.ApplicationIconSeminar;
import com.sylario.keysightpartnerapps.model.application.ApplicationIconWebsite;
import com.sylario.keysightpartnerapps.model.application.ApplicationIconYouTube;
import com.sylario.keysightpartnerapps.model.application.ApplicationParentCategory;
import com.sylario.keysightpartnerapps.model.application.ApplicationParentChildCategoriesMap;
import com.sylario.keysightpartnerapps.model.other.CampaignDetails;
import com.sylario.keysightpartnerapps.model.other.CampaignToolbox;
import com.sylario.keysightpartnerapps.model.other.Help;
import com.sylario.keysightpartnerapps.model.other.HelpDetails;
import com.sylario.keysightpartnerapps.model.other.NewPartner;
import com.sylario.keysightpartnerapps.model.other.Notification;
import com.sylario.keysightpartnerapps.model.other.PartnerCMS;
import com.sylario.keysightpartnerapps.model.other.Promotion;
import com.sylario.keysightpartnerapps.model.other.PushNotification;
import com.sylario.keysightpartnerapps.model.other.ReplacedProduct;
import com.sylario.keysightpartnerapps.model.other.SelectionQuestion;
import com.sylario.keysightpartnerapps.model.other.Timestamp;
import com.sylario.keysightpartnerapps.model.other.response.ChildCount;
import com.sylario.keysightpartnerapps.model.product.ProductApplicationMap;
import com.sylario.keysightpartnerapps.model.product.ProductChildFamily;
import com.sylario.keysightpartnerapps.model.product.ProductChildFamilyMap;
import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveAdvantage;
import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveAdvantageMap;
import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveCompany;
import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveCompanyModelMap;
import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveModel;
import com.sylario.keysightpartnerapps.model.product.ProductDetails;
import com.sylario.keysightpartnerapps.model.product.ProductIconDocLibrary;
import com.sylario.keysightpartnerapps.model.product.ProductIconYouTube;
import com.sylario.keysightpartnerapps.model.product.ProductOption;
import com.sylario.keysightpartnerapps.model.product.ProductOptionsMap;
import com.sylario.keysightpartnerapps.model.product.ProductParentChildFamiliesMap;
import com.sylario.keysightpartnerapps.model.product.ProductParentFamily;
import com.sylario.keysightpartnerapps.model.product.ProductPromotionsMap;
import com.sylario.keysightpartnerapps.model.product.ProductRelatedMap;
import com.sylario.keysightpartnerapps.service.database.dao.application.ApplicationChildCategoryDao;
import com.sylario.keysightpartnerapps.service.database.dao.application.ApplicationDetailsDao;
import com.sylario.keysightpartnerapps.service.database.dao.application.ApplicationDetailsRelatedMapDao;
import com.sylario.keysightpartnerapps.service.database.dao.application.ApplicationIconQATDao;
import com.sylario.keysightpartnerapps.service.database.dao.application.ApplicationIconSeminarDao;
import com.sylario.keysightpartnerapps.service.database.dao.application.ApplicationIconWebsiteDao;
import com.sylario.keysightpartnerapps.service.database.dao.application.ApplicationIconYouTubeDao;
import com.sylario.keysightpartnerapps.service.database.dao.application.ApplicationParentCategoryDao;
import com.sylario.keysightpartnerapps.service.database.dao.application.ApplicationParentChildCategoriesMapDao;
import com.sylario.keysightpartnerapps.service.database.dao.other.CampaignDetailsDao;
import com.sylario.keysightpartnerapps.service.database.dao.other.CampaignToolboxDao;
import com.sylario.keysightpartnerapps.service.database.dao.other.HelpDao;
import com.sylario.keysightpartnerapps.service.database.dao.other.HelpDetailsDao;
import com.sylario.keysightpartnerapps.service.database.dao.other.NewPartnerDao;
import com.sylario.keysightpartnerapps.service.database.dao.other.NotificationDao;
import com.sylario.keysightpartnerapps.service.database.dao.other.PartnerCMSDao;
import com.sylario.keysightpartnerapps.service.database.dao.other.ProductChildCountDao;
import com.sylario.keysightpartnerapps.service.database.dao.other.PromotionDao;
import com.sylario.keysightpartnerapps.service.database.dao.other.PushNotificationDao;
import com.sylario.keysightpartnerapps.service.database.dao.other.SelectionQuestionDao;
import com.sylario.keysightpartnerapps.service.database.dao.other.TimestampDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductApplicationMapDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductChildFamilyDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductChildFamilyMapDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductCompetitiveAdvantageDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductCompetitiveAdvantageMapDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductCompetitiveCompanyDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductCompetitiveCompanyModelMapDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductCompetitiveModelDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductDetailsDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductIconDocLibraryDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductIconYouTubeDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductOptionDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductOptionsMapDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductParentChildFamiliesMapDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductParentFamilyDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductPromotionsMapDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductRelatedMapDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ReplacedProductsDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * A greenDAO session: the base class keeps the database handle and the entity-class-to-DAO map
 * that registerDao fills, so generic calls such as insert(entity) or load(Class, key) on this
 * session go to the matching DAO below. Each DAO here is paired with its own DaoConfig field, and
 * the two must stay in step: adding a table means adding a config field, a DAO field, the clone
 * and initIdentityScope pair, the DAO construction, the registerDao call, a clear() line and a
 * getter.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session DaoConfig copies for the product tables; each holds the table metadata and the
     * identity scope that the DAO of the same name caches loaded entities in, so clearing a
     * config's scope empties that DAO's cache.
     */
    private final DaoConfig productParentFamilyDaoConfig;
    private final DaoConfig productChildFamilyDaoConfig;
    private final DaoConfig productParentChildFamiliesMapDaoConfig;
    private final DaoConfig productChildFamilyMapDaoConfig;
    private final DaoConfig productDetailsDaoConfig;
    private final DaoConfig replacedProductsDaoConfig;
    private final DaoConfig productApplicationMapDaoConfig;
    private final DaoConfig productIconDocLibraryDaoConfig;
    private final DaoConfig productRelatedMapDaoConfig;
    private final DaoConfig productIconYouTubeDaoConfig;
    private final DaoConfig productPromotionsMapDaoConfig;
    private final DaoConfig productOptionDaoConfig;
    private final DaoConfig productOptionsMapDaoConfig;
    private final DaoConfig productCompetitiveAdvantageDaoConfig;
    private final DaoConfig productCompetitiveCompanyModelMapDaoConfig;
    private final DaoConfig productCompetitiveCompanyDaoConfig;
    private final DaoConfig productCompetitiveAdvantageMapDaoConfig;
    private final DaoConfig productCompetitiveModelDaoConfig;

    /**
     * Per-session DaoConfig copies for the application category, details and icon tables, built
     * and cleared the same way as the product configs above.
     */
    private final DaoConfig applicationParentCategoryDaoConfig;
    private final DaoConfig applicationChildCategoryDaoConfig;
    private final DaoConfig applicationParentChildCategoriesMapDaoConfig;
    private final DaoConfig applicationDetailsDaoConfig;
    private final DaoConfig applicationDetailsRelatedMapDaoConfig;
    private final DaoConfig applicationIconYouTubeDaoConfig;
    private final DaoConfig applicationIconQATDaoConfig;
    private final DaoConfig applicationIconSeminarDaoConfig;
    private final DaoConfig applicationIconWebsiteDaoConfig;

    /**
     * Per-session DaoConfig copies for the remaining tables (questions, help, CMS, timestamps,
     * partners, promotions, campaigns and notifications).
     */
    private final DaoConfig selectionQuestionDaoConfig;
    private final DaoConfig helpDaoConfig;
    private final DaoConfig helpDetailsDaoConfig;
    private final DaoConfig partnerCMSDaoConfig;
    private final DaoConfig timestampDaoConfig;
    private final DaoConfig newPartnerDaoConfig;
    private final DaoConfig promotionDaoConfig;
    private final DaoConfig campaignToolboxDaoConfig;
    private final DaoConfig campaignDetailsDaoConfig;
    private final DaoConfig notificationDaoConfig;
    private final DaoConfig pushNotificationDaoConfig;
    /**
     * Config for ProductChildCountDao; it keeps this lowercase name, so code that looks for a
     * field named after the DAO class will not find it, and the DAO field below uses a different
     * name for the same table.
     */
    private final DaoConfig productchildDaoConfig;

    /**
     * DAO instances for the product tables; each is built once in the constructor on its config
     * copy and never reassigned, so every getter call for the same session returns the same
     * object.
     */
    private final ProductParentFamilyDao productParentFamilyDao;
    private final ProductChildFamilyDao productChildFamilyDao;
    private final ProductParentChildFamiliesMapDao productParentChildFamiliesMapDao;
    private final ProductChildFamilyMapDao productChildFamilyMapDao;
    private final ProductDetailsDao productDetailsDao;
    private final ReplacedProductsDao replacedProductsDao;
    private final ProductApplicationMapDao productApplicationMapDao;
    private final ProductIconDocLibraryDao productIconDocLibraryDao;
    private final ProductRelatedMapDao productRelatedMapDao;
    private final ProductIconYouTubeDao productIconYouTubeDao;
    private final ProductPromotionsMapDao productPromotionsMapDao;
    private final ProductOptionDao productOptionDao;
    private final ProductOptionsMapDao productOptionsMapDao;
    private final ProductCompetitiveAdvantageDao productCompetitiveAdvantageDao;
    private final ProductCompetitiveCompanyModelMapDao productCompetitiveCompanyModelMapDao;
    private final ProductCompetitiveCompanyDao productCompetitiveCompanyDao;
    private final ProductCompetitiveAdvantageMapDao productCompetitiveAdvantageMapDao;
    private final ProductCompetitiveModelDao productCompetitiveModelDao;

    /**
     * DAO instances for the application tables, constructed and registered alongside the product
     * DAOs.
     */
    private final ApplicationParentCategoryDao applicationParentCategoryDao;
    private final ApplicationChildCategoryDao applicationChildCategoryDao;
    private final ApplicationParentChildCategoriesMapDao applicationParentChildCategoriesMapDao;
    private final ApplicationDetailsDao applicationDetailsDao;
    private final ApplicationDetailsRelatedMapDao applicationDetailsRelatedMapDao;
    private final ApplicationIconYouTubeDao applicationIconYouTubeDao;
    private final ApplicationIconQATDao applicationIconQATDao;
    private final ApplicationIconSeminarDao applicationIconSeminarDao;
    private final ApplicationIconWebsiteDao applicationIconWebsiteDao;

    /**
     * DAO instances for the remaining tables; each of them is also reachable through the session's
     * generic methods after registerDao runs.
     */
    private final SelectionQuestionDao selectionQuestionDao;
    private final HelpDao helpDao;
    private final HelpDetailsDao helpDetailsDao;
    private final PartnerCMSDao partnerCMSDao;
    private final TimestampDao timestampDao;
    private final NewPartnerDao newPartnerDao;
    private final PromotionDao promotionDao;
    private final CampaignToolboxDao campaignToolboxDao;
    private final CampaignDetailsDao campaignDetailsDao;
    private final NotificationDao notificationDao;
    private final PushNotificationDao pushNotificationDao;
    /**
     * Registered under the ChildCount entity class from the response model package rather than an
     * entity named after the DAO, so generic session calls on a ChildCount object are served by
     * this DAO.
     */
    private final ProductChildCountDao productChildCountDao;


    /**
     * daoConfigMap must hold an entry for every DAO class cloned below: a missing key makes get
     * return null and the following clone() throw a NullPointerException, leaving no session. The
     * type argument decides caching for every DAO at once; for example, with
     * IdentityScopeType.Session two loads of the same ProductDetails key through productDetailsDao
     * return the same object until clear() is called, while IdentityScopeType.None sets up no
     * cache.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // Hands the shared database to the base class first, because the DAOs built below get this
        // session and every DAO works against the database it holds.
        super(db);
        // The config is cloned before the scope is set, so the identity scope created next lives
        // only on this session's copy; the config stored in daoConfigMap is left as it was, and
        // another session built from the same map gets a separate scope and does not see entities
        // cached here.
        productParentFamilyDaoConfig = daoConfigMap.get(ProductParentFamilyDao.class).clone();
        // Must run before the DAO is constructed on this config, since greenDAO reads the identity
        // scope from the config when the DAO is built; setting it afterwards would leave the DAO
        // without this scope.
        productParentFamilyDaoConfig.initIdentityScope(type);

        productChildFamilyDaoConfig = daoConfigMap.get(ProductChildFamilyDao.class).clone();
        productChildFamilyDaoConfig.initIdentityScope(type);

        productParentChildFamiliesMapDaoConfig = daoConfigMap.get(ProductParentChildFamiliesMapDao.class).clone();
        productParentChildFamiliesMapDaoConfig.initIdentityScope(type);

        productChildFamilyMapDaoConfig = daoConfigMap.get(ProductChildFamilyMapDao.class).clone();
        productChildFamilyMapDaoConfig.initIdentityScope(type);

        productDetailsDaoConfig = daoConfigMap.get(ProductDetailsDao.class).clone();
        productDetailsDaoConfig.initIdentityScope(type);

        // The config is looked up under ReplacedProductsDao while the entity registered for this
        // DAO below is ReplacedProduct, singular, so the key and the entity name differ on purpose
        // of the class names as they stand.
        replacedProductsDaoConfig = daoConfigMap.get(ReplacedProductsDao.class).clone();
        replacedProductsDaoConfig.initIdentityScope(type);

        productApplicationMapDaoConfig = daoConfigMap.get(ProductApplicationMapDao.class).clone();
        productApplicationMapDaoConfig.initIdentityScope(type);

        productIconDocLibraryDaoConfig = daoConfigMap.get(ProductIconDocLibraryDao.class).clone();
        productIconDocLibraryDaoConfig.initIdentityScope(type);

        productRelatedMapDaoConfig = daoConfigMap.get(ProductRelatedMapDao.class).clone();
        productRelatedMapDaoConfig.initIdentityScope(type);

        productIconYouTubeDaoConfig = daoConfigMap.get(ProductIconYouTubeDao.class).clone();
        productIconYouTubeDaoConfig.initIdentityScope(type);

        productPromotionsMapDaoConfig = daoConfigMap.get(ProductPromotionsMapDao.class).clone();
        productPromotionsMapDaoConfig.initIdentityScope(type);

        productOptionDaoConfig = daoConfigMap.get(ProductOptionDao.class).clone();
        productOptionDaoConfig.initIdentityScope(type);

        productOptionsMapDaoConfig = daoConfigMap.get(ProductOptionsMapDao.class).clone();
        productOptionsMapDaoConfig.initIdentityScope(type);

        productCompetitiveAdvantageDaoConfig = daoConfigMap.get(ProductCompetitiveAdvantageDao.class).clone();
        productCompetitiveAdvantageDaoConfig.initIdentityScope(type);

        productCompetitiveCompanyModelMapDaoConfig = daoConfigMap.get(ProductCompetitiveCompanyModelMapDao.class).clone();
        productCompetitiveCompanyModelMapDaoConfig.initIdentityScope(type);

        productCompetitiveCompanyDaoConfig = daoConfigMap.get(ProductCompetitiveCompanyDao.class).clone();
        productCompetitiveCompanyDaoConfig.initIdentityScope(type);

        productCompetitiveAdvantageMapDaoConfig = daoConfigMap.get(ProductCompetitiveAdvantageMapDao.class).clone();
        productCompetitiveAdvantageMapDaoConfig.initIdentityScope(type);

        productCompetitiveModelDaoConfig = daoConfigMap.get(ProductCompetitiveModelDao.class).clone();
        productCompetitiveModelDaoConfig.initIdentityScope(type);

        // The application table configs follow the same clone-then-scope pair as the product
        // configs, so each application DAO also gets a scope separate from the map's shared
        // config.
        applicationParentCategoryDaoConfig = daoConfigMap.get(ApplicationParentCategoryDao.class).clone();
        applicationParentCategoryDaoConfig.initIdentityScope(type);

        applicationChildCategoryDaoConfig = daoConfigMap.get(ApplicationChildCategoryDao.class).clone();
        applicationChildCategoryDaoConfig.initIdentityScope(type);

        applicationParentChildCategoriesMapDaoConfig = daoConfigMap.get(ApplicationParentChildCategoriesMapDao.class).clone();
        applicationParentChildCategoriesMapDaoConfig.initIdentityScope(type);

        applicationDetailsDaoConfig = daoConfigMap.get(ApplicationDetailsDao.class).clone();
        applicationDetailsDaoConfig.initIdentityScope(type);

        applicationDetailsRelatedMapDaoConfig = daoConfigMap.get(ApplicationDetailsRelatedMapDao.class).clone();
        applicationDetailsRelatedMapDaoConfig.initIdentityScope(type);

        applicationIconYouTubeDaoConfig = daoConfigMap.get(ApplicationIconYouTubeDao.class).clone();
        applicationIconYouTubeDaoConfig.initIdentityScope(type);

        applicationIconQATDaoConfig = daoConfigMap.get(ApplicationIconQATDao.class).clone();
        applicationIconQATDaoConfig.initIdentityScope(type);

        applicationIconSeminarDaoConfig = daoConfigMap.get(ApplicationIconSeminarDao.class).clone();
        applicationIconSeminarDaoConfig.initIdentityScope(type);

        applicationIconWebsiteDaoConfig = daoConfigMap.get(ApplicationIconWebsiteDao.class).clone();
        applicationIconWebsiteDaoConfig.initIdentityScope(type);

        // The remaining table configs use the same pattern; every one shares the single type
        // argument, so no table can be set to a different caching mode from the others.
        selectionQuestionDaoConfig = daoConfigMap.get(SelectionQuestionDao.class).clone();
        selectionQuestionDaoConfig.initIdentityScope(type);

        helpDaoConfig = daoConfigMap.get(HelpDao.class).clone();
        helpDaoConfig.initIdentityScope(type);

        helpDetailsDaoConfig = daoConfigMap.get(HelpDetailsDao.class).clone();
        helpDetailsDaoConfig.initIdentityScope(type);

        partnerCMSDaoConfig = daoConfigMap.get(PartnerCMSDao.class).clone();
        partnerCMSDaoConfig.initIdentityScope(type);

        timestampDaoConfig = daoConfigMap.get(TimestampDao.class).clone();
        timestampDaoConfig.initIdentityScope(type);

        newPartnerDaoConfig = daoConfigMap.get(NewPartnerDao.class).clone();
        newPartnerDaoConfig.initIdentityScope(type);

        promotionDaoConfig = daoConfigMap.get(PromotionDao.class).clone();
        promotionDaoConfig.initIdentityScope(type);

        campaignToolboxDaoConfig = daoConfigMap.get(CampaignToolboxDao.class).clone();
        campaignToolboxDaoConfig.initIdentityScope(type);

        campaignDetailsDaoConfig = daoConfigMap.get(CampaignDetailsDao.class).clone();
        campaignDetailsDaoConfig.initIdentityScope(type);

        notificationDaoConfig = daoConfigMap.get(NotificationDao.class).clone();
        notificationDaoConfig.initIdentityScope(type);

        pushNotificationDaoConfig = daoConfigMap.get(PushNotificationDao.class).clone();
        pushNotificationDaoConfig.initIdentityScope(type);

        // The config is fetched under ProductChildCountDao.class but stored in
        // productchildDaoConfig, which is the field both the DAO construction and clear() must use
        // for this table.
        productchildDaoConfig = daoConfigMap.get(ProductChildCountDao.class).clone();
        productchildDaoConfig.initIdentityScope(type);

        // DAO construction comes after all configs are ready; each DAO takes its own config copy
        // plus this session, which greenDAO DAOs keep so that relation getters on loaded entities
        // can reach other DAOs of the same session.
        productParentFamilyDao = new ProductParentFamilyDao(productParentFamilyDaoConfig, this);
        productChildFamilyDao = new ProductChildFamilyDao(productChildFamilyDaoConfig, this);
        productParentChildFamiliesMapDao = new ProductParentChildFamiliesMapDao(productParentChildFamiliesMapDaoConfig, this);
        productChildFamilyMapDao = new ProductChildFamilyMapDao(productChildFamilyMapDaoConfig, this);
        productDetailsDao = new ProductDetailsDao(productDetailsDaoConfig, this);
        // Built on replacedProductsDaoConfig, matching the ReplacedProductsDao key used when that
        // config was cloned.
        replacedProductsDao = new ReplacedProductsDao(replacedProductsDaoConfig, this);
        productApplicationMapDao = new ProductApplicationMapDao(productApplicationMapDaoConfig, this);
        productIconDocLibraryDao = new ProductIconDocLibraryDao(productIconDocLibraryDaoConfig, this);
        productRelatedMapDao = new ProductRelatedMapDao(productRelatedMapDaoConfig, this);
        productIconYouTubeDao = new ProductIconYouTubeDao(productIconYouTubeDaoConfig, this);
        productPromotionsMapDao = new ProductPromotionsMapDao(productPromotionsMapDaoConfig, this);
        productOptionDao = new ProductOptionDao(productOptionDaoConfig, this);
        productOptionsMapDao = new ProductOptionsMapDao(productOptionsMapDaoConfig, this);
        productCompetitiveAdvantageDao = new ProductCompetitiveAdvantageDao(productCompetitiveAdvantageDaoConfig, this);
        productCompetitiveCompanyModelMapDao = new ProductCompetitiveCompanyModelMapDao(productCompetitiveCompanyModelMapDaoConfig, this);
        productCompetitiveCompanyDao = new ProductCompetitiveCompanyDao(productCompetitiveCompanyDaoConfig, this);
        productCompetitiveAdvantageMapDao = new ProductCompetitiveAdvantageMapDao(productCompetitiveAdvantageMapDaoConfig, this);
        productCompetitiveModelDao = new ProductCompetitiveModelDao(productCompetitiveModelDaoConfig, this);

        // Application DAOs are built on the application config copies in the same order their
        // configs were cloned; the order between DAOs does not matter here, since each only needs
        // its own config and this session.
        applicationParentCategoryDao = new ApplicationParentCategoryDao(applicationParentCategoryDaoConfig, this);
        applicationChildCategoryDao = new ApplicationChildCategoryDao(applicationChildCategoryDaoConfig, this);
        applicationParentChildCategoriesMapDao = new ApplicationParentChildCategoriesMapDao(applicationParentChildCategoriesMapDaoConfig, this);
        applicationDetailsDao = new ApplicationDetailsDao(applicationDetailsDaoConfig, this);
        applicationDetailsRelatedMapDao = new ApplicationDetailsRelatedMapDao(applicationDetailsRelatedMapDaoConfig, this);
        applicationIconYouTubeDao = new ApplicationIconYouTubeDao(applicationIconYouTubeDaoConfig, this);
        applicationIconQATDao = new ApplicationIconQATDao(applicationIconQATDaoConfig, this);
        applicationIconSeminarDao = new ApplicationIconSeminarDao(applicationIconSeminarDaoConfig, this);
        applicationIconWebsiteDao = new ApplicationIconWebsiteDao(applicationIconWebsiteDaoConfig, this);

        // Remaining DAOs are built the same way; each one is paired by name with the config cloned
        // above for it.
        selectionQuestionDao = new SelectionQuestionDao(selectionQuestionDaoConfig, this);
        helpDao = new HelpDao(helpDaoConfig, this);
        helpDetailsDao = new HelpDetailsDao(helpDetailsDaoConfig, this);
        partnerCMSDao = new PartnerCMSDao(partnerCMSDaoConfig, this);
        timestampDao = new TimestampDao(timestampDaoConfig, this);
        newPartnerDao = new NewPartnerDao(newPartnerDaoConfig, this);
        promotionDao = new PromotionDao(promotionDaoConfig, this);
        campaignToolboxDao = new CampaignToolboxDao(campaignToolboxDaoConfig, this);
        campaignDetailsDao = new CampaignDetailsDao(campaignDetailsDaoConfig, this);
        notificationDao = new NotificationDao(notificationDaoConfig, this);
        pushNotificationDao = new PushNotificationDao(pushNotificationDaoConfig, this);
        // The one place where the DAO field and its config field carry different names:
        // productChildCountDao is built on productchildDaoConfig.
        productChildCountDao = new ProductChildCountDao(productchildDaoConfig, this);

        // Registration comes last, because registerDao stores the DAO object itself, so it has to
        // exist first; without registration for an entity class, generic session calls such as
        // insert(entity) for that class throw a DaoException reporting that no DAO is registered,
        // although the getters still work.
        registerDao(ProductParentFamily.class, productParentFamilyDao);
        registerDao(ProductChildFamily.class, productChildFamilyDao);
        registerDao(ProductParentChildFamiliesMap.class, productParentChildFamiliesMapDao);
        registerDao(ProductChildFamilyMap.class, productChildFamilyMapDao);
        registerDao(ProductDetails.class, productDetailsDao);
        // The session looks up the DAO by the entity's class, so a ReplacedProduct passed to a
        // generic session method goes to replacedProductsDao even though the DAO's name is plural.
        registerDao(ReplacedProduct.class, replacedProductsDao);
        registerDao(ProductApplicationMap.class, productApplicationMapDao);
        registerDao(ProductIconDocLibrary.class, productIconDocLibraryDao);
        registerDao(ProductRelatedMap.class, productRelatedMapDao);
        registerDao(ProductIconYouTube.class, productIconYouTubeDao);
        registerDao(ProductPromotionsMap.class, productPromotionsMapDao);
        registerDao(ProductOption.class, productOptionDao);
        registerDao(ProductOptionsMap.class, productOptionsMapDao);
        registerDao(ProductCompetitiveAdvantage.class, productCompetitiveAdvantageDao);
        registerDao(ProductCompetitiveCompanyModelMap.class, productCompetitiveCompanyModelMapDao);
        registerDao(ProductCompetitiveCompany.class, productCompetitiveCompanyDao);
        registerDao(ProductCompetitiveAdvantageMap.class, productCompetitiveAdvantageMapDao);
        registerDao(ProductCompetitiveModel.class, productCompetitiveModelDao);

        // Registers each application entity model with the DAO built for its table, so generic
        // session calls with those objects go straight to the matching application DAO.
        registerDao(ApplicationParentCategory.class, applicationParentCategoryDao);
        registerDao(ApplicationChildCategory.class, applicationChildCategoryDao);
        registerDao(ApplicationParentChildCategoriesMap.class, applicationParentChildCategoriesMapDao);
        registerDao(ApplicationDetails.class, applicationDetailsDao);
        registerDao(ApplicationDetailsRelatedMap.class, applicationDetailsRelatedMapDao);
        registerDao(ApplicationIconYouTube.class, applicationIconYouTubeDao);
        registerDao(ApplicationIconQAT.class, applicationIconQATDao);
        registerDao(ApplicationIconSeminar.class, applicationIconSeminarDao);
        registerDao(ApplicationIconWebsite.class, applicationIconWebsiteDao);

        // Registers the remaining entity classes; each class appears once in this block, so every
        // one maps to exactly one DAO.
        registerDao(SelectionQuestion.class, selectionQuestionDao);
        registerDao(Help.class, helpDao);
        registerDao(HelpDetails.class, helpDetailsDao);
        registerDao(PartnerCMS.class, partnerCMSDao);
        registerDao(Timestamp.class, timestampDao);
        registerDao(NewPartner.class, newPartnerDao);
        registerDao(Promotion.class, promotionDao);
        registerDao(CampaignToolbox.class, campaignToolboxDao);
        registerDao(CampaignDetails.class, campaignDetailsDao);
        registerDao(Notification.class, notificationDao);
        // Last of the miscellaneous registrations; PushNotification objects go to
        // pushNotificationDao through the session's generic methods.
        registerDao(PushNotification.class,pushNotificationDao);

        // Maps ChildCount, a class from the response model package, to productChildCountDao, so a
        // ChildCount object given to a generic session method is handled by this DAO.
        registerDao(ChildCount.class,productChildCountDao);
    }
    
    /**
     * Empties the entity cache of every DAO in this session by clearing the identity scope on each
     * per-session config; no database rows are touched. After this call a load returns a fresh
     * object read from the database, while objects callers still hold are no longer the ones the
     * DAOs return. Each config field gets one line here, so a newly added table needs its own line
     * to be cleared too.
     */
    public void clear() {
        // Each getIdentityScope() returns the scope created by initIdentityScope in the
        // constructor for that same config copy, so only this session's caches are emptied and
        // other sessions keep theirs.
        productParentFamilyDaoConfig.getIdentityScope().clear();
        productChildFamilyDaoConfig.getIdentityScope().clear();
        productParentChildFamiliesMapDaoConfig.getIdentityScope().clear();
        productChildFamilyMapDaoConfig.getIdentityScope().clear();
        productDetailsDaoConfig.getIdentityScope().clear();
        replacedProductsDaoConfig.getIdentityScope().clear();
        productApplicationMapDaoConfig.getIdentityScope().clear();
        productIconDocLibraryDaoConfig.getIdentityScope().clear();
        productRelatedMapDaoConfig.getIdentityScope().clear();
        productIconYouTubeDaoConfig.getIdentityScope().clear();
        productPromotionsMapDaoConfig.getIdentityScope().clear();
        productOptionDaoConfig.getIdentityScope().clear();
        productOptionsMapDaoConfig.getIdentityScope().clear();
        productCompetitiveAdvantageDaoConfig.getIdentityScope().clear();
        productCompetitiveCompanyModelMapDaoConfig.getIdentityScope().clear();
        productCompetitiveCompanyDaoConfig.getIdentityScope().clear();
        productCompetitiveAdvantageMapDaoConfig.getIdentityScope().clear();
        productCompetitiveModelDaoConfig.getIdentityScope().clear();

        // Clears the application DAO caches, in the same grouping the constructor used for their
        // configs.
        applicationParentCategoryDaoConfig.getIdentityScope().clear();
        applicationChildCategoryDaoConfig.getIdentityScope().clear();
        applicationParentChildCategoriesMapDaoConfig.getIdentityScope().clear();
        applicationDetailsDaoConfig.getIdentityScope().clear();
        applicationDetailsRelatedMapDaoConfig.getIdentityScope().clear();
        applicationIconYouTubeDaoConfig.getIdentityScope().clear();
        applicationIconQATDaoConfig.getIdentityScope().clear();
        applicationIconSeminarDaoConfig.getIdentityScope().clear();
        applicationIconWebsiteDaoConfig.getIdentityScope().clear();

        // Clears the caches of the remaining DAOs, one line per config field declared above.
        selectionQuestionDaoConfig.getIdentityScope().clear();
        helpDaoConfig.getIdentityScope().clear();
        helpDetailsDaoConfig.getIdentityScope().clear();
        partnerCMSDaoConfig.getIdentityScope().clear();
        timestampDaoConfig.getIdentityScope().clear();
        newPartnerDaoConfig.getIdentityScope().clear();
        promotionDaoConfig.getIdentityScope().clear();
        campaignToolboxDaoConfig.getIdentityScope().clear();
        campaignDetailsDaoConfig.getIdentityScope().clear();
        notificationDaoConfig.getIdentityScope().clear();
        pushNotificationDaoConfig.getIdentityScope().clear();
        // Uses productchildDaoConfig, the config that backs productChildCountDao, so the
        // ChildCount cache is emptied with the rest.
        productchildDaoConfig.getIdentityScope().clear();
    }

    /**
     * Getters return the DAO built in the constructor; they create nothing, so repeated calls on
     * one session share one DAO and its identity scope, while a different session returns its own
     * DAO with its own cache.
     */
    public ProductParentFamilyDao getProductParentFamilyDao() {
        return productParentFamilyDao;
    }

    public ProductChildFamilyDao getProductChildFamilyDao() {
        return productChildFamilyDao;
    }

    public ProductParentChildFamiliesMapDao getProductParentChildFamiliesMapDao() {
        return productParentChildFamiliesMapDao;
    }

    public ProductChildFamilyMapDao getProductChildFamilyMapDao() {
        return productChildFamilyMapDao;
    }

    public ProductDetailsDao getProductDetailsDao() {
        return productDetailsDao;
    }

    /**
     * Returns the DAO that is registered for the ReplacedProduct entity, so using it directly has
     * the same effect as passing a ReplacedProduct to the session's generic methods.
     */
    public ReplacedProductsDao getReplacedProductsDao() {
        return replacedProductsDao;
    }

    public ProductApplicationMapDao getProductApplicationMapDao() {
        return productApplicationMapDao;
    }

    public ProductIconDocLibraryDao getProductIconDocLibraryDao() {
        return productIconDocLibraryDao;
    }

    public ProductRelatedMapDao getProductRelatedMapDao() {
        return productRelatedMapDao;
    }

    public ProductIconYouTubeDao getProductIconYouTubeDao() {
        return productIconYouTubeDao;
    }

    public ProductPromotionsMapDao getProductPromotionsMapDao() {
        return productPromotionsMapDao;
    }

    public ProductOptionDao getProductOptionDao() {
        return productOptionDao;
    }

    public ProductOptionsMapDao getProductOptionsMapDao() {
        return productOptionsMapDao;
    }

    public ProductCompetitiveAdvantageDao getProductCompetitiveAdvantageDao() {
        return productCompetitiveAdvantageDao;
    }

    public ProductCompetitiveCompanyModelMapDao getProductCompetitiveCompanyModelMapDao() {
        return productCompetitiveCompanyModelMapDao;
    }

    public ProductCompetitiveCompanyDao getProductCompetitiveCompanyDao() {
        return productCompetitiveCompanyDao;
    }

    public ProductCompetitiveAdvantageMapDao getProductCompetitiveAdvantageMapDao() {
        return productCompetitiveAdvantageMapDao;
    }

    public ProductCompetitiveModelDao getProductCompetitiveModelDao() {
        return productCompetitiveModelDao;
    }

    /**
     * Application getters return the DAOs built on the application config copies; their caches are
     * emptied by clear() along with the product caches.
     */
    public ApplicationParentCategoryDao getApplicationParentCategoryDao() {
        return applicationParentCategoryDao;
    }

    public ApplicationChildCategoryDao getApplicationChildCategoryDao() {
        return applicationChildCategoryDao;
    }

    public ApplicationParentChildCategoriesMapDao getApplicationParentChildCategoriesMapDao() {
        return applicationParentChildCategoriesMapDao;
    }

    public ApplicationDetailsDao getApplicationDetailsDao() {
        return applicationDetailsDao;
    }

    public ApplicationDetailsRelatedMapDao getApplicationDetailsRelatedMapDao() {
        return applicationDetailsRelatedMapDao;
    }

    public ApplicationIconYouTubeDao getApplicationIconYouTubeDao() {
        return applicationIconYouTubeDao;
    }

    public ApplicationIconQATDao getApplicationIconQATDao() {
        return applicationIconQATDao;
    }

    public ApplicationIconSeminarDao getApplicationIconSeminarDao() {
        return applicationIconSeminarDao;
    }

    public ApplicationIconWebsiteDao getApplicationIconWebsiteDao() {
        return applicationIconWebsiteDao;
    }

    /**
     * Getters for the remaining tables return the DAOs registered in the last registration block.
     */
    public SelectionQuestionDao getSelectionQuestionDao() {
        return selectionQuestionDao;
    }

    public HelpDao getHelpDao() {
        return helpDao;
    }

    public HelpDetailsDao getHelpDetailsDao() {
        return helpDetailsDao;
    }

    public PartnerCMSDao getPartnerCMSDao() {
        return partnerCMSDao;
    }

    /**
     * Returns the DAO built on timestampDaoConfig and registered for the Timestamp entity class.
     */
    public TimestampDao getTimestampDao() {
        return timestampDao;
    }

    public NewPartnerDao getNewPartnerDao() {
        return newPartnerDao;
    }

    public PromotionDao getPromotionDao() {
        return promotionDao;
    }

    public CampaignToolboxDao getCampaignToolboxDao() {
        return campaignToolboxDao;
    }

    public CampaignDetailsDao getCampaignDetailsDao() {
        return campaignDetailsDao;
    }

    public NotificationDao getNotificationDao() {
        return notificationDao;
    }

    public PushNotificationDao getPushNotificationDao() {
        return pushNotificationDao;
    }

    /**
     * Returns the DAO built on productchildDaoConfig and registered for ChildCount; written on one
     * line, it otherwise matches the other getters.
     */
    public ProductChildCountDao getProductChildCountDao() {return productChildCountDao;}
}

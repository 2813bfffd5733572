/*
 * Defines the app's local greenDAO database schema and the helpers that open it. Three parallel
 * lists name the same thirty-nine DAO classes in the same order. createAllTables builds their
 * tables, dropAllTables removes them, and the constructor registers each class so that newSession
 * can give every session the shared config map. OpenHelper ties table creation to Android's
 * SQLiteOpenHelper lifecycle, and DevOpenHelper handles any version change by dropping and
 * rebuilding every table. A caller opens a database through a helper, wraps it in a DaoMaster, and
 * then opens sessions from it.
 */
package com.sylario.keysightpartnerapps.service.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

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

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1000): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The same number goes to AbstractDaoMaster and to SQLiteOpenHelper. Raising it makes Android
     * call onUpgrade on existing databases. With DevOpenHelper, a stored 999 against 1000 gives
     * onUpgrade(db, 999, 1000), which wipes every table and its rows.
     */
    public static final int SCHEMA_VERSION = 1000;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // The flag passes unchanged to each DAO's createTable. A DAO added to the constructor but
        // left out of this list would be registered with no table behind it, so its queries would
        // fail on a fresh database. Keep this list, dropAllTables and the constructor in step.
        ProductParentFamilyDao.createTable(db, ifNotExists);
        ProductChildFamilyDao.createTable(db, ifNotExists);
        ProductParentChildFamiliesMapDao.createTable(db, ifNotExists);
        ProductChildFamilyMapDao.createTable(db, ifNotExists);
        ProductDetailsDao.createTable(db, ifNotExists);
        ReplacedProductsDao.createTable(db, ifNotExists);
        ProductApplicationMapDao.createTable(db, ifNotExists);
        ProductIconDocLibraryDao.createTable(db, ifNotExists);
        ProductRelatedMapDao.createTable(db, ifNotExists);
        ProductIconYouTubeDao.createTable(db, ifNotExists);
        ProductPromotionsMapDao.createTable(db, ifNotExists);
        ProductOptionDao.createTable(db, ifNotExists);
        ProductOptionsMapDao.createTable(db, ifNotExists);
        ApplicationParentCategoryDao.createTable(db, ifNotExists);
        ApplicationChildCategoryDao.createTable(db, ifNotExists);
        ApplicationParentChildCategoriesMapDao.createTable(db, ifNotExists);
        ApplicationDetailsDao.createTable(db, ifNotExists);
        ApplicationDetailsRelatedMapDao.createTable(db, ifNotExists);
        ApplicationIconYouTubeDao.createTable(db, ifNotExists);
        ApplicationIconQATDao.createTable(db, ifNotExists);
        ApplicationIconSeminarDao.createTable(db, ifNotExists);
        ApplicationIconWebsiteDao.createTable(db, ifNotExists);
        SelectionQuestionDao.createTable(db, ifNotExists);
        HelpDao.createTable(db, ifNotExists);
        HelpDetailsDao.createTable(db, ifNotExists);
        PartnerCMSDao.createTable(db, ifNotExists);
        TimestampDao.createTable(db, ifNotExists);
        NewPartnerDao.createTable(db, ifNotExists);
        PromotionDao.createTable(db, ifNotExists);
        ProductCompetitiveAdvantageDao.createTable(db, ifNotExists);
        ProductCompetitiveCompanyModelMapDao.createTable(db, ifNotExists);
        ProductCompetitiveCompanyDao.createTable(db, ifNotExists);
        ProductCompetitiveAdvantageMapDao.createTable(db, ifNotExists);
        ProductCompetitiveModelDao.createTable(db, ifNotExists);
        CampaignToolboxDao.createTable(db, ifNotExists);
        CampaignDetailsDao.createTable(db, ifNotExists);
        NotificationDao.createTable(db, ifNotExists);
        PushNotificationDao.createTable(db, ifNotExists);
        ProductChildCountDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // This mirrors the creation list one for one. DevOpenHelper calls it with ifExists true so
        // that a table missing from an older schema does not stop the rest from being dropped. A
        // table left out of this list would survive an upgrade and could clash when onCreate
        // recreates it.
        ProductParentFamilyDao.dropTable(db, ifExists);
        ProductChildFamilyDao.dropTable(db, ifExists);
        ProductParentChildFamiliesMapDao.dropTable(db, ifExists);
        ProductChildFamilyMapDao.dropTable(db, ifExists);
        ProductDetailsDao.dropTable(db, ifExists);
        ReplacedProductsDao.dropTable(db, ifExists);
        ProductApplicationMapDao.dropTable(db, ifExists);
        ProductIconDocLibraryDao.dropTable(db, ifExists);
        ProductRelatedMapDao.dropTable(db, ifExists);
        ProductIconYouTubeDao.dropTable(db, ifExists);
        ProductPromotionsMapDao.dropTable(db, ifExists);
        ProductOptionDao.dropTable(db, ifExists);
        ProductOptionsMapDao.dropTable(db, ifExists);
        ApplicationParentCategoryDao.dropTable(db, ifExists);
        ApplicationChildCategoryDao.dropTable(db, ifExists);
        ApplicationParentChildCategoriesMapDao.dropTable(db, ifExists);
        ApplicationDetailsDao.dropTable(db, ifExists);
        ApplicationDetailsRelatedMapDao.dropTable(db, ifExists);
        ApplicationIconYouTubeDao.dropTable(db, ifExists);
        ApplicationIconQATDao.dropTable(db, ifExists);
        ApplicationIconSeminarDao.dropTable(db, ifExists);
        ApplicationIconWebsiteDao.dropTable(db, ifExists);
        SelectionQuestionDao.dropTable(db, ifExists);
        HelpDao.dropTable(db, ifExists);
        HelpDetailsDao.dropTable(db, ifExists);
        PartnerCMSDao.dropTable(db, ifExists);
        TimestampDao.dropTable(db, ifExists);
        NewPartnerDao.dropTable(db, ifExists);
        PromotionDao.dropTable(db, ifExists);
        ProductCompetitiveAdvantageDao.dropTable(db, ifExists);
        ProductCompetitiveCompanyModelMapDao.dropTable(db, ifExists);
        ProductCompetitiveCompanyDao.dropTable(db, ifExists);
        ProductCompetitiveAdvantageMapDao.dropTable(db, ifExists);
        ProductCompetitiveModelDao.dropTable(db, ifExists);
        CampaignToolboxDao.dropTable(db, ifExists);
        CampaignDetailsDao.dropTable(db, ifExists);
        NotificationDao.dropTable(db, ifExists);
        PushNotificationDao.dropTable(db, ifExists);
        ProductChildCountDao.dropTable(db, ifExists);
    }
    
    /**
     * The database handle is kept by the base class and later passed into every session. All DAO
     * classes must be registered here before newSession is called. Otherwise daoConfigMap lacks
     * their config and the session cannot serve them.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // In greenDAO, each registerDaoClass call builds a DaoConfig for that class against db and
        // stores it in daoConfigMap under the class. That map is what both newSession overloads
        // pass on.
        registerDaoClass(ProductParentFamilyDao.class);
        registerDaoClass(ProductChildFamilyDao.class);
        registerDaoClass(ProductParentChildFamiliesMapDao.class);
        registerDaoClass(ProductChildFamilyMapDao.class);
        registerDaoClass(ProductDetailsDao.class);
        registerDaoClass(ReplacedProductsDao.class);
        registerDaoClass(ProductApplicationMapDao.class);
        registerDaoClass(ProductIconDocLibraryDao.class);
        registerDaoClass(ProductRelatedMapDao.class);
        registerDaoClass(ProductIconYouTubeDao.class);
        registerDaoClass(ProductPromotionsMapDao.class);
        registerDaoClass(ProductOptionDao.class);
        registerDaoClass(ProductOptionsMapDao.class);
        registerDaoClass(ApplicationParentCategoryDao.class);
        registerDaoClass(ApplicationChildCategoryDao.class);
        registerDaoClass(ApplicationParentChildCategoriesMapDao.class);
        registerDaoClass(ApplicationDetailsDao.class);
        registerDaoClass(ApplicationDetailsRelatedMapDao.class);
        registerDaoClass(ApplicationIconYouTubeDao.class);
        registerDaoClass(ApplicationIconQATDao.class);
        registerDaoClass(ApplicationIconSeminarDao.class);
        registerDaoClass(ApplicationIconWebsiteDao.class);
        registerDaoClass(SelectionQuestionDao.class);
        registerDaoClass(HelpDao.class);
        registerDaoClass(HelpDetailsDao.class);
        registerDaoClass(PartnerCMSDao.class);
        registerDaoClass(TimestampDao.class);
        registerDaoClass(NewPartnerDao.class);
        registerDaoClass(PromotionDao.class);
        registerDaoClass(ProductCompetitiveAdvantageDao.class);
        registerDaoClass(ProductCompetitiveCompanyModelMapDao.class);
        registerDaoClass(ProductCompetitiveCompanyDao.class);
        registerDaoClass(ProductCompetitiveAdvantageMapDao.class);
        registerDaoClass(ProductCompetitiveModelDao.class);
        registerDaoClass(CampaignToolboxDao.class);
        registerDaoClass(CampaignDetailsDao.class);
        registerDaoClass(NotificationDao.class);
        registerDaoClass(PushNotificationDao.class);
        registerDaoClass(ProductChildCountDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The default uses session identity scope, so within one session, entities loaded with the
        // same key are cached and shared. A new session starts with an empty cache.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the identity scope, for example IdentityScopeType.None to skip
        // entity caching for bulk reads. The sessions still share this master's db and config map.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(SQLiteDatabase, boolean)} in {@link #onCreate(SQLiteDatabase)}.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {
        
        public OpenHelper(Context context, String name, CursorFactory factory) {
            // Handing SCHEMA_VERSION to SQLiteOpenHelper makes Android compare it with the version
            // stored in the database file. Android calls onCreate for a new file and onUpgrade
            // when the stored number is lower. onUpgrade is not defined here, so every concrete
            // helper must supply its own upgrade path.
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Android runs onCreate only when the database file has no version yet, so every table
            // should be absent at this point.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is passed because the database is new. If any table already existed, for
            // example a leftover from a failed upgrade, creation would not skip it quietly.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and recreates them. */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * Adds no state. It only fixes the upgrade policy to dropping and recreating every table.
         */
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Fires on any rise in the stored version, whatever the gap. Every row is lost,
            // including anything synced or saved locally.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping happens before recreation, and with ifExists true. A table that was never
            // created under the old schema then causes no error.
            dropAllTables(db, true);
            // Reuses the normal creation path, so the schema after an upgrade matches a fresh
            // install exactly. Passing false inside it is sound here, because the line above has
            // just removed every table in the list.
            onCreate(db);
        }
    }

}

/*
 * Maps PartnerCMS records, keyed by newCMSId, to and from the PARTNER_CMS SQLite table through
 * greenDAO. The records hold many text fields, a timestamp and an isUpdated text value. Four lists
 * must stay aligned: the 25 Properties ordinals, the createTable column order, the bindValues
 * indexes (ordinal + 1) and the readEntity offsets (offset + ordinal). A shift in one of them
 * silently puts values into the wrong fields. Data flows from the entity through bindValues into a
 * SQLiteStatement, and from a cursor back through one of the two readEntity methods. getKey and
 * readKey both supply newCMSId as the identity. Only the timestamp is converted, between Date and
 * epoch milliseconds.
 */
package com.sylario.keysightpartnerapps.service.database.dao.other;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.other.PartnerCMS;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "PARTNER_CMS".
*/
public class PartnerCMSDao extends AbstractDao<PartnerCMS, String> {
    String isUpdated;


	/**
	 * Written literally again in createTable and dropTable, not read from here.
	 */
	public static final String TABLENAME = "PARTNER_CMS";

    /**
     * Properties of entity PartnerCMS.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * newCMSId is the single primary-key property and the only value bindValues binds without
         * a null check, so a null newCMSId makes bindString throw.
         */
        public final static Property NewCMSId = new Property(0, String.class, "newCMSId", true, "newCMSId");
        /**
         * Ordinals 1 to 22 are all String properties on TEXT columns, each bound at ordinal + 1
         * and read at offset + ordinal. For example, helpTabTitle (ordinal 8) goes to parameter 9
         * and is read from column offset + 8.
         */
        public final static Property ProductButtonTitle = new Property(1, String.class, "productButtonTitle", false, "productButtonTitle");
        public final static Property IndustryComparisonButtonTitle = new Property(2, String.class, "industryComparisonButtonTitle", false, "industryComparisonButtonTitle");
        public final static Property NotificationButtonTitle = new Property(3, String.class, "notificationButtonTitle", false, "notificationButtonTitle");
        public final static Property ApplicationButtonTitle = new Property(4, String.class, "applicationButtonTitle", false, "applicationButtonTitle");
        public final static Property FeaturedToolBoxButtonTitle = new Property(5, String.class, "featuredToolBoxButtonTitle", false, "featuredToolBoxButtonTitle");
        public final static Property HomeTabTitle = new Property(6, String.class, "homeTabTitle", false, "homeTabTitle");
        public final static Property PromotionTabTitle = new Property(7, String.class, "promotionTabTitle", false, "promotionTabTitle");
        public final static Property HelpTabTitle = new Property(8, String.class, "helpTabTitle", false, "helpTabTitle");
        public final static Property SearchTabTitle = new Property(9, String.class, "searchTabTitle", false, "searchTabTitle");
        public final static Property AtpHomeDescription = new Property(10, String.class, "atpHomeDescription", false, "atpHomeDescription");
        public final static Property DistyHomeDescription = new Property(11, String.class, "distyHomeDescription", false, "distyHomeDescription");
        public final static Property PromotionDescription = new Property(12, String.class, "promotionDescription", false, "promotionDescription");
        public final static Property HelpDescription = new Property(13, String.class, "helpDescription", false, "helpDescription");
        public final static Property ViewPromotionButtonTitle = new Property(14, String.class, "viewPromotionButtonTitle", false, "viewPromotionButtonTitle");
        public final static Property ViewToolBoxButtonTitle = new Property(15, String.class, "viewToolBoxButtonTitle", false, "viewToolBoxButtonTitle");
        public final static Property ViewPromotionalURL = new Property(16, String.class, "viewPromotionalURL", false, "viewPromotionalURL");
        public final static Property ApplicationScreenText = new Property(17, String.class, "applicationScreenText", false, "applicationScreenText");
        public final static Property ProductScreenText = new Property(18, String.class, "productScreenText", false, "productScreenText");
        public final static Property OptionAccessoriesIntroText = new Property(19, String.class, "optionAccessoriesIntroText", false, "optionAccessoriesIntroText");
        public final static Property IndustryComparisonIntroText = new Property(20, String.class, "industryComparisonIntroText", false, "industryComparisonIntroText");
        public final static Property SpecialistApplicationDescription = new Property(21, String.class, "specialistApplicationDescription", false, "specialistApplicationDescription");
        public final static Property DistributionAppDescription = new Property(22, String.class, "distributionAppDescription", false, "distributionAppDescription");
        /**
         * Ordinal 23 is the only Date property; its INTEGER column holds Date.getTime()
         * milliseconds.
         */
        public final static Property Timestamp = new Property(23, java.util.Date.class, "timestamp", false, "timestamp");
        /**
         * isUpdated is kept as text rather than a boolean, so whatever string the entity holds is
         * stored and read back unchanged.
         */
        public final static Property IsUpdated = new Property(24, String.class, "isUpdated", false, "isUpdated");
    }


    /**
     * Both constructors only pass their arguments to AbstractDao; the second also hands over the
     * AbstractDaoSession.
     */
    public PartnerCMSDao(DaoConfig config) {
        super(config);
    }
    
    public PartnerCMSDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; without it, creating a table that
        // already exists makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in ordinal order 0 to 24, the same order the bind indexes and
        // cursor offsets in this class assume.
        db.execSQL("CREATE TABLE " + constraint + "\"PARTNER_CMS\" (" +
                "\"newCMSId\" TEXT PRIMARY KEY ," + // 0: newCMSId
                "\"productButtonTitle\" TEXT," + // 1: productButtonTitle
                "\"industryComparisonButtonTitle\" TEXT," + // 2: industryComparisonButtonTitle
                "\"notificationButtonTitle\" TEXT," + // 3: notificationButtonTitle
                "\"applicationButtonTitle\" TEXT," + // 4: applicationButtonTitle
                "\"featuredToolBoxButtonTitle\" TEXT," + // 5: featuredToolBoxButtonTitle
                "\"homeTabTitle\" TEXT," + // 6: homeTabTitle
                "\"promotionTabTitle\" TEXT," + // 7: promotionTabTitle
                "\"helpTabTitle\" TEXT," + // 8: helpTabTitle
                "\"searchTabTitle\" TEXT," + // 9: searchTabTitle
                "\"atpHomeDescription\" TEXT," + // 10: atpHomeDescription
                "\"distyHomeDescription\" TEXT," + // 11: distyHomeDescription
                "\"promotionDescription\" TEXT," + // 12: promotionDescription
                "\"helpDescription\" TEXT," + // 13: helpDescription
                "\"viewPromotionButtonTitle\" TEXT," + // 14: viewPromotionButtonTitle
                "\"viewToolBoxButtonTitle\" TEXT," + // 15: viewToolBoxButtonTitle
                "\"viewPromotionalURL\" TEXT," + // 16: viewPromotionalURL
                "\"applicationScreenText\" TEXT," + // 17: applicationScreenText
                "\"productScreenText\" TEXT," + // 18: productScreenText
                "\"optionAccessoriesIntroText\" TEXT," + // 19: optionAccessoriesIntroText
                "\"industryComparisonIntroText\" TEXT," + // 20: industryComparisonIntroText
                "\"specialistApplicationDescription\" TEXT," + // 21: specialistApplicationDescription
                "\"distributionAppDescription\" TEXT," + // 22: distributionAppDescription
                "\"timestamp\" INTEGER," + // 23: timestamp
                "\"isUpdated\" TEXT);"); // 24: isUpdated
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Example: dropTable(db, true) runs DROP TABLE IF EXISTS "PARTNER_CMS", which does nothing
        // when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PARTNER_CMS\"";
        db.execSQL(sql);
    }

    /**
     * Binds all 25 columns at index ordinal + 1, so timestamp (ordinal 23) goes to 24 and
     * isUpdated (ordinal 24) goes to 25. A null String other than notificationButtonTitle, and a
     * null timestamp, are left unbound and stored as NULL, because bindString rejects null.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, PartnerCMS entity) {
        // Clearing first resets every index to NULL, so the fields skipped below for being null
        // carry no value left from a previous entity.
        stmt.clearBindings();
 
        // No null check here, unlike every other column: a null newCMSId makes bindString throw
        // before the statement runs.
        stmt.bindString(1, entity.getNewCMSId());
 
        String productButtonTitle = entity.getProductButtonTitle();
        // Each optional text field follows this pattern of binding only when non-null and
        // otherwise relying on clearBindings above for NULL.
        if (productButtonTitle != null) stmt.bindString(2, productButtonTitle);
 
        String industryComparisonButtonTitle = entity.getIndustryComparisonButtonTitle();
        if (industryComparisonButtonTitle != null) stmt.bindString(3, industryComparisonButtonTitle);
 
        String notificationButtonTitle = entity.getNotificationButtonTitle();
        // This is the only column where null is replaced rather than left unbound. A
        // missing title is stored as an empty string, so readEntity hands back "" for it, not
        // null.
        stmt.bindString(4, notificationButtonTitle != null ? notificationButtonTitle : "");

        String applicationButtonTitle = entity.getApplicationButtonTitle();
        if (applicationButtonTitle != null) stmt.bindString(5, applicationButtonTitle);
 
        String featuredToolBoxButtonTitle = entity.getFeaturedToolBoxButtonTitle();
        if (featuredToolBoxButtonTitle != null) stmt.bindString(6, featuredToolBoxButtonTitle);
 
        String homeTabTitle = entity.getHomeTabTitle();
        if (homeTabTitle != null) stmt.bindString(7, homeTabTitle);
 
        String promotionTabTitle = entity.getPromotionTabTitle();
        if (promotionTabTitle != null) stmt.bindString(8, promotionTabTitle);
 
        String helpTabTitle = entity.getHelpTabTitle();
        if (helpTabTitle != null) stmt.bindString(9, helpTabTitle);
 
        String searchTabTitle = entity.getSearchTabTitle();
        if (searchTabTitle != null) stmt.bindString(10, searchTabTitle);
 
        String atpHomeDescription = entity.getAtpHomeDescription();
        if (atpHomeDescription != null) stmt.bindString(11, atpHomeDescription);
 
        String distyHomeDescription = entity.getDistyHomeDescription();
        if (distyHomeDescription != null) stmt.bindString(12, distyHomeDescription);
 
        String promotionDescription = entity.getPromotionDescription();
        if (promotionDescription != null) stmt.bindString(13, promotionDescription);
 
        String helpDescription = entity.getHelpDescription();
        if (helpDescription != null) stmt.bindString(14, helpDescription);
 
        String viewPromotionButtonTitle = entity.getViewPromotionButtonTitle();
        if (viewPromotionButtonTitle != null) stmt.bindString(15, viewPromotionButtonTitle);
 
        String viewToolBoxButtonTitle = entity.getViewToolBoxButtonTitle();
        if (viewToolBoxButtonTitle != null) stmt.bindString(16, viewToolBoxButtonTitle);
 
        String viewPromotionalURL = entity.getViewPromotionalURL();
        if (viewPromotionalURL != null) stmt.bindString(17, viewPromotionalURL);
 
        String applicationScreenText = entity.getApplicationScreenText();
        if (applicationScreenText != null) stmt.bindString(18, applicationScreenText);
 
        String productScreenText = entity.getProductScreenText();
        if (productScreenText != null) stmt.bindString(19, productScreenText);
 
        String optionAccessoriesIntroText = entity.getOptionAccessoriesIntroText();
        if (optionAccessoriesIntroText != null) stmt.bindString(20, optionAccessoriesIntroText);
 
        String industryComparisonIntroText = entity.getIndustryComparisonIntroText();
        if (industryComparisonIntroText != null) stmt.bindString(21, industryComparisonIntroText);
 
        String specialistApplicationDescription = entity.getSpecialistApplicationDescription();
        if (specialistApplicationDescription != null) stmt.bindString(22, specialistApplicationDescription);
 
        String distributionAppDescription = entity.getDistributionAppDescription();
        if (distributionAppDescription != null) stmt.bindString(23, distributionAppDescription);
 
        java.util.Date timestamp = entity.getTimestamp();
        // A missing timestamp is left unbound and stored as NULL. Otherwise it is stored as
        // milliseconds and rebuilt by readEntity into a Date with the same getTime() value.
        if (timestamp != null) {
            stmt.bindLong(24, timestamp.getTime());
        }
 
        String isUpdated = entity.getIsUpdated();
        // isUpdated, the last parameter, is treated like the other optional text fields: left
        // unbound when null and read back as null.
        if (isUpdated != null) stmt.bindString(25, isUpdated);
    }

    /** @inheritdoc */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        // Reads newCMSId from this table's first column at offset; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected PartnerCMS readEntity(Cursor cursor, int offset) {
        // Builds a PartnerCMS from 25 consecutive columns; with offset 0 the key is column 0, the
        // timestamp column 23 and isUpdated column 24. Text columns stored as NULL come back as
        // null from getString. The timestamp is checked with isNull first, because getLong would
        // turn NULL into 0 and yield new Date(0).
        PartnerCMS entity = new PartnerCMS(
            cursor.getString(offset + 0), // newCMSId
            cursor.getString(offset + 1), // productButtonTitle
            cursor.getString(offset + 2), // industryComparisonButtonTitle
            cursor.getString(offset + 3), // notificationButtonTitle
            cursor.getString(offset + 4), // applicationButtonTitle
            cursor.getString(offset + 5), // featuredToolBoxButtonTitle
            cursor.getString(offset + 6), // homeTabTitle
            cursor.getString(offset + 7), // promotionTabTitle
            cursor.getString(offset + 8), // helpTabTitle
            cursor.getString(offset + 9), // searchTabTitle
            cursor.getString(offset + 10), // atpHomeDescription
            cursor.getString(offset + 11), // distyHomeDescription
            cursor.getString(offset + 12), // promotionDescription
            cursor.getString(offset + 13), // helpDescription
            cursor.getString(offset + 14), // viewPromotionButtonTitle
            cursor.getString(offset + 15), // viewToolBoxButtonTitle
            cursor.getString(offset + 16), // viewPromotionalURL
            cursor.getString(offset + 17), // applicationScreenText
            cursor.getString(offset + 18), // productScreenText
            cursor.getString(offset + 19), // optionAccessoriesIntroText
            cursor.getString(offset + 20), // industryComparisonIntroText
            cursor.getString(offset + 21), // specialistApplicationDescription
            cursor.getString(offset + 22), // distributionAppDescription
            cursor.isNull(offset + 23) ? null : new java.util.Date(cursor.getLong(offset + 23)), // timestamp
            cursor.getString(offset + 24) // isUpdated
                );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, PartnerCMS entity, int offset) {
        // Overwrites every field of an existing entity, key included, using the same column
        // positions as the constructor version above; the two methods must change together.
        entity.setNewCMSId(cursor.getString(offset + 0));
        entity.setProductButtonTitle(cursor.getString(offset + 1));
        entity.setIndustryComparisonButtonTitle(cursor.getString(offset + 2));
        entity.setNotificationButtonTitle(cursor.getString(offset + 3));
        entity.setApplicationButtonTitle(cursor.getString(offset + 4));
        entity.setFeaturedToolBoxButtonTitle(cursor.getString(offset + 5));
        entity.setHomeTabTitle(cursor.getString(offset + 6));
        entity.setPromotionTabTitle(cursor.getString(offset + 7));
        entity.setHelpTabTitle(cursor.getString(offset + 8));
        entity.setSearchTabTitle(cursor.getString(offset + 9));
        entity.setAtpHomeDescription(cursor.getString(offset + 10));
        entity.setDistyHomeDescription(cursor.getString(offset + 11));
        entity.setPromotionDescription(cursor.getString(offset + 12));
        entity.setHelpDescription(cursor.getString(offset + 13));
        entity.setViewPromotionButtonTitle(cursor.getString(offset + 14));
        entity.setViewToolBoxButtonTitle(cursor.getString(offset + 15));
        entity.setViewPromotionalURL(cursor.getString(offset + 16));
        entity.setApplicationScreenText(cursor.getString(offset + 17));
        entity.setProductScreenText(cursor.getString(offset + 18));
        entity.setOptionAccessoriesIntroText(cursor.getString(offset + 19));
        entity.setIndustryComparisonIntroText(cursor.getString(offset + 20));
        entity.setSpecialistApplicationDescription(cursor.getString(offset + 21));
        entity.setDistributionAppDescription(cursor.getString(offset + 22));
        // new Date(cursor.getLong(...)) restores the exact stored millisecond value, e.g. 86400000
        // becomes a Date one day after the epoch.
        entity.setTimestamp(cursor.isNull(offset + 23) ? null : new java.util.Date(cursor.getLong(offset + 23)));
        entity.setIsUpdated(cursor.getString(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(PartnerCMS entity, long rowId) {
        // Returns null because newCMSId comes from the entity itself, so the rowId from the insert
        // is not used as the key.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(PartnerCMS entity) {
        // The same value that bindValues writes to parameter 1 and readKey returns for a loaded
        // row, so saved and loaded entities share one key.
        return entity.getNewCMSId();
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return false;
    }
    
}

/*
 * Maps CampaignToolbox objects to an eight-column SQLite table keyed by a text campaign ID,
 * through greenDAO's AbstractDao. Seven columns are text. The release date is an INTEGER holding
 * epoch milliseconds, converted to and from java.util.Date by hand in both readEntity overloads
 * and in bindValues. The Properties ordinals, the CREATE TABLE column order, the cursor offsets
 * and the one-based bind indices must stay aligned. On write, the first three fields are bound
 * without null checks and a null description becomes an empty string, so not every null field is
 * stored as NULL.
 */
package com.sylario.keysightpartnerapps.service.database.dao.other;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.other.CampaignToolbox;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * <h1>CampaignToolboxDao</h1>
 * <p>This class is used to perform the CRUD operation on CAMPAIGN_TOOLBOX table</p>
 */
public class CampaignToolboxDao extends AbstractDao<CampaignToolbox, String> {
    public final static String TABLENAME = "CAMPAIGN_TOOLBOX";

    /** <h1>Properties</h1>
     * <p>This class holds the column properties of the table</p>
     */
    public static class Properties {
        public final static Property CampaignID = new Property(0, String.class, "campaignID", true, "campaignID");
        public final static Property AppDetailID = new Property(1, String.class, "appDetailID", false, "appDetailID");
        public final static Property CampaignName = new Property(2, String.class, "campaignName", false, "campaignName");
        public final static Property CampaignDescription = new Property(3, String.class, "campaignDescription", false, "campaignDescription");
        /**
         * Declared as Date but stored in an INTEGER column; the millisecond conversion is done in
         * readEntity and bindValues, not by this property.
         */
        public final static Property CampaignReleaseDate = new Property(4, Date.class, "campaignReleaseDate", false, "campaignReleaseDate");
        public final static Property FeatureToolboxURL = new Property(5, String.class, "featureToolboxURL", false, "featureToolboxURL");
        public final static Property CampaignKeywords = new Property(6, String.class, "campaignKeywords", false, "campaignKeywords");
        public final static Property CampaignActive = new Property(7, String.class, "campaignActive", false, "campaignActive");
    }


    public CampaignToolboxDao(DaoConfig config) {
        super(config);
    }

    public CampaignToolboxDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is false the prefix is empty, and creating a table that already exists
        // then fails in SQLite.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CAMPAIGN_TOOLBOX\" (" + //
                "\"campaignID\" TEXT PRIMARY KEY ," + // 0: campaignID
                "\"appDetailID\" TEXT," + // 1: appDetailID
                "\"campaignName\" TEXT," + // 2: campaignName
                "\"campaignDescription\" TEXT," + // 3: campaignDescription
                "\"campaignReleaseDate\" INTEGER," + // 4: campaignReleaseDate
                "\"featureToolboxURL\" TEXT," + // 5: featureToolboxURL
                "\"campaignKeywords\" TEXT," + // 6: campaignKeywords
                "\"campaignActive\" TEXT);"); // 7: campaignActive
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAMPAIGN_TOOLBOX\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        // Only the key column is read, counted from offset, and a NULL key returns null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    protected CampaignToolbox readEntity(Cursor cursor, int offset) {
        // Columns are read in ordinal order from offset. Only offset + 4 is tested with isNull, so
        // a missing date stays null while a stored 0 becomes new Date(0), the epoch.
        CampaignToolbox entity = new CampaignToolbox( //
                cursor.getString(offset + 0), // campaignID
                cursor.getString(offset + 1), // appDetailID
                cursor.getString(offset + 2), // campaignName
                cursor.getString(offset + 3), // campaignDescription
                cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)), // campaignReleaseDate
                cursor.getString(offset + 5), // featureToolboxURL
                cursor.getString(offset + 6), // campaignKeywords
                cursor.getString(offset + 7) // campaignActive
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, CampaignToolbox entity, int offset) {
        // Fills an existing instance in place, with the same column order as the constructor path.
        entity.setCampaignID(cursor.getString(offset + 0));
        entity.setAppDetailID(cursor.getString(offset + 1));
        entity.setCampaignName(cursor.getString(offset + 2));
        entity.setCampaignDescription(cursor.getString(offset + 3));
        // Uses the same NULL test as the constructor path, so both overloads give identical
        // entities for the same row.
        entity.setCampaignReleaseDate(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
        entity.setFeatureToolboxURL(cursor.getString(offset + 5));
        entity.setCampaignKeywords(cursor.getString(offset + 6));
        entity.setCampaignActive(cursor.getString(offset + 7));
    }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(CampaignToolbox entity, long rowId) {
        // Returns null because the text campaign ID is the key; the insert's row id is not used as
        // the key.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected String getKey(CampaignToolbox entity) {
        // The base class uses the campaign ID as the entity's identity.
        return entity.getCampaignID();
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return false;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CampaignToolbox entity) {
        // Clears values left by an earlier entity on the reused statement; otherwise an unbound
        // optional slot below would keep the old value instead of NULL.
        stmt.clearBindings();
        stmt.bindString(1, entity.getCampaignID());
        stmt.bindString(2, entity.getAppDetailID());
        stmt.bindString(3, entity.getCampaignName());

        // Only the description falls back to an empty string, so a null description is stored and
        // read back as "". bindString rejects null, so the ID, app detail ID and name must be
        // non-null here; the other nullable fields are left unbound and stored as NULL.
        String campaignDescription = entity.getCampaignDescription() != null ? entity.getCampaignDescription() : "";
        stmt.bindString(4, campaignDescription);
        // Writes the date as milliseconds, so Date(86400000L) is stored as 86400000. A null
        // release date is left unbound and stored as NULL.
        Date campaignReleaseDate = entity.getCampaignReleaseDate();
        if (campaignReleaseDate != null) {
            stmt.bindLong(5, campaignReleaseDate.getTime());
        }
        // Each index here is the property ordinal plus one; for example, featureToolboxURL has
        // ordinal 5 and binds at 6.
        String featureToolboxURL = entity.getFeatureToolboxURL();
        if (featureToolboxURL != null) {
            stmt.bindString(6, featureToolboxURL);
        }
        String campaignKeywords = entity.getCampaignKeywords();
        if (campaignKeywords != null) {
            stmt.bindString(7, campaignKeywords);
        }
        String campaignActive = entity.getCampaignActive();
        if (campaignActive != null) {
            stmt.bindString(8, campaignActive);
        }
    }
    
}

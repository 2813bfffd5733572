/*
 * Maps CampaignDetails objects to rows of a five-column SQLite table keyed by a text ID, through
 * the greenDAO AbstractDao base class. The static createTable and dropTable manage the schema. The
 * base class calls readKey, readEntity, bindValues and getKey to move data between cursors, insert
 * statements and entities. One column order ties all of these together: the Properties ordinals,
 * the CREATE TABLE column list, the cursor offsets (offset + ordinal) and the bind indices
 * (ordinal + 1). Adding or reordering a column means changing all four in step.
 */
package com.sylario.keysightpartnerapps.service.database.dao.other;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.other.CampaignDetails;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * <h1>CampaignDetailsDao</h1>
 * <p>This class is used to perform the CRUD operation on CAMPAIGN_DETAILS table</p>
 */

public class CampaignDetailsDao extends AbstractDao<CampaignDetails, String> {

    /**
     * Must match the quoted table name that createTable and dropTable repeat as literals.
     */
    public static final String TABLENAME = "CAMPAIGN_DETAILS";

    /** <h1>Properties</h1>
     * <p>This class holds the column properties of the table</p>*/
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks this as the primary key; the String key type in the
         * class header and readKey's read of offset + 0 both depend on it.
         */
        public final static Property CampaignDetailID = new Property(0, String.class, "campaignDetailID", true, "campaignDetailID");
        public final static Property CampaignID = new Property(1, String.class, "campaignID", false, "campaignID");
        public final static Property CampaignDetailName = new Property(2, String.class, "campaignDetailName", false, "campaignDetailName");
        public final static Property CampaignDetailDescription = new Property(3, String.class, "campaignDetailDescription", false, "campaignDetailDescription");
        public final static Property CampaignDetailURL = new Property(4, String.class, "campaignDetailURL", false, "campaignDetailURL");
    }


    public CampaignDetailsDao(DaoConfig config) {
        super(config);
    }
    
    public CampaignDetailsDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is already there; with false, SQLite raises an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CAMPAIGN_DETAILS\" (" + //
                "\"campaignDetailID\" TEXT PRIMARY KEY ," + // 0: campaignDetailID
                "\"campaignID\" TEXT," + // 1: campaignID
                "\"campaignDetailName\" TEXT," + // 2: campaignDetailName
                "\"campaignDetailDescription\" TEXT," + // 3: campaignDetailDescription
                "\"campaignDetailURL\" TEXT);"); // 4: campaignDetailURL
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAMPAIGN_DETAILS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        // Reads only the key column, counted from offset so the entity's columns can sit after
        // other columns in a wider cursor; a NULL key yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected CampaignDetails readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the five consecutive columns offset through offset + 4, passed
        // in the constructor's parameter order.
        CampaignDetails entity = new CampaignDetails( //
            cursor.getString(offset + 0), // campaignDetailID
            cursor.getString(offset + 1), // campaignID
            cursor.getString(offset + 2), // campaignDetailName
            cursor.getString(offset + 3), // campaignDetailDescription
            cursor.getString(offset + 4) // campaignDetailURL
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, CampaignDetails entity, int offset) {
        // Fills an existing instance in place instead of allocating one, reading the same columns
        // as the overload above.
        entity.setCampaignDetailID(cursor.getString(offset + 0));
        entity.setCampaignID(cursor.getString(offset + 1));
        entity.setCampaignDetailName(cursor.getString(offset + 2));
        entity.setCampaignDetailDescription(cursor.getString(offset + 3));
        entity.setCampaignDetailURL(cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(CampaignDetails entity, long rowId) {
        // Returns null because the key is the text ID the entity already carries, so the SQLite
        // row id from the insert is not used as the key.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(CampaignDetails entity) {
        return entity.getCampaignDetailID();
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return false;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CampaignDetails entity) {
        // Earlier bindings are cleared first because the statement can be reused across entities;
        // without this, a null field would keep the previous entity's value.
        stmt.clearBindings();
        // Bind indices are one-based, one above the property ordinals. bindString does not accept
        // null, so a null field is left unbound and stored as NULL.
        if (entity.getCampaignDetailID() != null) stmt.bindString(1, entity.getCampaignDetailID());
        if (entity.getCampaignID() != null) stmt.bindString(2, entity.getCampaignID());
        if (entity.getCampaignDetailName() != null) stmt.bindString(3, entity.getCampaignDetailName());
        if (entity.getCampaignDetailDescription() != null) stmt.bindString(4, entity.getCampaignDetailDescription());
        if (entity.getCampaignDetailURL() != null) stmt.bindString(5, entity.getCampaignDetailURL());
    }

}

/*
 * Maps ApplicationIconWebsite objects to and from rows of one SQLite table through greenDAO's
 * AbstractDao, keyed by the String appIconID. createTable and dropTable manage the schema. The
 * base class calls bindValues to fill insert statements, and readKey or readEntity to turn cursor
 * rows back into objects. The SQL column order, Property ordinals, cursor offsets and bind indexes
 * all run appIconID, appDetailID, appIconName, appIconDescription, appIconURL, so adding or moving
 * a column means changing every one of them together.
 */
package com.sylario.keysightpartnerapps.service.database.dao.application;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.application.ApplicationIconWebsite;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "APPLICATION_ICON_WEBSITE".
 */
public class ApplicationIconWebsiteDao extends AbstractDao<ApplicationIconWebsite, String> {

    /**
     * The SQL in createTable and dropTable spells this name out instead of using the constant, so
     * a rename must change all three.
     */
    public static final String TABLENAME = "APPLICATION_ICON_WEBSITE";

    /**
     * Properties of entity ApplicationIconWebsite.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * Only AppIconID passes true, matching its PRIMARY KEY column.
         */
        public final static Property AppIconID = new Property(0, String.class, "appIconID", true, "appIconID");
        public final static Property AppDetailID = new Property(1, String.class, "appDetailID", false, "appDetailID");
        public final static Property AppIconName = new Property(2, String.class, "appIconName", false, "appIconName");
        public final static Property AppIconDescription = new Property(3, String.class, "appIconDescription", false, "appIconDescription");
        public final static Property AppIconURL = new Property(4, String.class, "appIconURL", false, "appIconURL");
    }


    public ApplicationIconWebsiteDao(DaoConfig config) {
        super(config);
    }
    
    public ApplicationIconWebsiteDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS
        // "APPLICATION_ICON_WEBSITE" (...) and does nothing on an existing table. With false,
        // execSQL throws if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"APPLICATION_ICON_WEBSITE\" (" +
                "\"appIconID\" TEXT PRIMARY KEY ," + // 0: appIconID
                "\"appDetailID\" TEXT," + // 1: appDetailID
                "\"appIconName\" TEXT," + // 2: appIconName
                "\"appIconDescription\" TEXT," + // 3: appIconDescription
                "\"appIconURL\" TEXT);"); // 4: appIconURL
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APPLICATION_ICON_WEBSITE\"";
        db.execSQL(sql);
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // A NULL key column yields null rather than going through getString.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected ApplicationIconWebsite readEntity(Cursor cursor, int offset) {
        // offset is where this entity's five columns begin in the cursor row. No isNull check is
        // made here, so each value is whatever Cursor.getString returns.
        ApplicationIconWebsite entity = new ApplicationIconWebsite(
            cursor.getString(offset + 0), // appIconID
            cursor.getString(offset + 1), // appDetailID
            cursor.getString(offset + 2), // appIconName
            cursor.getString(offset + 3), // appIconDescription
            cursor.getString(offset + 4) // appIconURL
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, ApplicationIconWebsite entity, int offset) {
        // Overwrites all five fields of an existing instance, so it keeps nothing from its earlier
        // state.
        entity.setAppIconID(cursor.getString(offset + 0));
        entity.setAppDetailID(cursor.getString(offset + 1));
        entity.setAppIconName(cursor.getString(offset + 2));
        entity.setAppIconDescription(cursor.getString(offset + 3));
        entity.setAppIconURL(cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ApplicationIconWebsite entity, long rowId) {
        // The String key is set by the caller and cannot be taken from the numeric SQLite row id,
        // so nothing is derived from rowId.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(ApplicationIconWebsite entity) {
        return entity.getAppIconID();
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return false;
    }
    
    @Override
    protected void bindValues(SQLiteStatement stmt, ApplicationIconWebsite entity) {
        // Clears values left from an earlier use of the statement, so a null field below cannot
        // carry over the previous entity's value.
        stmt.clearBindings();
 
        // SQLite parameters are 1-based, hence ordinal + 1. The key getter must return non-null,
        // because SQLiteStatement.bindString throws IllegalArgumentException for null; other null
        // values are left unbound and so stored as NULL.
        stmt.bindString(0 + 1, entity.getAppIconID());
 
        String appDetailID = entity.getAppDetailID();
        if (appDetailID != null) stmt.bindString(1 + 1, appDetailID);
 
        String appIconName = entity.getAppIconName();
        if (appIconName != null) stmt.bindString(2 + 1, appIconName);
 
        String appIconDescription = entity.getAppIconDescription();
        if (appIconDescription != null) stmt.bindString(3 + 1, appIconDescription);
 
        String appIconURL = entity.getAppIconURL();
        if (appIconURL != null) stmt.bindString(4 + 1, appIconURL);
    }

}

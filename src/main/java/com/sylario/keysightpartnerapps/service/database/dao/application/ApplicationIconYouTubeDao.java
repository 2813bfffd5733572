/*
 * Maps ApplicationIconYouTube objects to and from rows of one SQLite table through greenDAO's
 * AbstractDao, with the String appIconID as key. createTable and dropTable manage the schema. The
 * base class calls bindValues when writing and readKey or readEntity when reading rows back, all
 * using the same column order from appIconID to appIconURL. Although getKey treats appIconID as
 * the key, no column is declared PRIMARY KEY and no Property is flagged as one, so SQLite lets
 * several rows share an appIconID or have none.
 */
package com.sylario.keysightpartnerapps.service.database.dao.application;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.application.ApplicationIconYouTube;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "APPLICATION_ICON_YOUTUBE".
 */
public class ApplicationIconYouTubeDao extends AbstractDao<ApplicationIconYouTube, String> {

    public static final String TABLENAME = "APPLICATION_ICON_YOUTUBE";

    /**
     * Properties of entity ApplicationIconYouTube.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Every primary-key flag here is false, in step with the schema. Each ordinal is still the
         * column's position and one less than its bind index.
         */
        public final static Property AppIconID = new Property(0, String.class, "appIconID", false, "appIconID");
        public final static Property AppDetailID = new Property(1, String.class, "appDetailID", false, "appDetailID");
        public final static Property AppIconName = new Property(2, String.class, "appIconName", false, "appIconName");
        public final static Property AppIconDescription = new Property(3, String.class, "appIconDescription", false, "appIconDescription");
        public final static Property AppIconURL = new Property(4, String.class, "appIconURL", false, "appIconURL");
    }


    public ApplicationIconYouTubeDao(DaoConfig config) {
        super(config);
    }
    
    public ApplicationIconYouTubeDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }
 
    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With no PRIMARY KEY column the table has only SQLite's implicit rowid, so inserts with a
        // repeated or null appIconID are accepted. Passing ifNotExists as true makes the call a
        // no-op on an existing table.
        db.execSQL("CREATE TABLE " + constraint + "\"APPLICATION_ICON_YOUTUBE\" (" +
                "\"appIconID\" TEXT," + // 0: appIconID
                "\"appDetailID\" TEXT," + // 1: appDetailID
                "\"appIconName\" TEXT," + // 2: appIconName
                "\"appIconDescription\" TEXT," + // 3: appIconDescription
                "\"appIconURL\" TEXT);"); // 4: appIconURL
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APPLICATION_ICON_YOUTUBE\"";
        db.execSQL(sql);
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    protected ApplicationIconYouTube readEntity(Cursor cursor, int offset) {
        // Builds a new entity from five consecutive columns starting at offset, in constructor
        // argument order, without the isNull check that readKey makes.
        ApplicationIconYouTube entity = new ApplicationIconYouTube(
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
    protected void readEntity(Cursor cursor, ApplicationIconYouTube entity, int offset) {
        // Refills an existing instance from the same five columns, replacing every field.
        entity.setAppIconID(cursor.getString(offset + 0));
        entity.setAppDetailID(cursor.getString(offset + 1));
        entity.setAppIconName(cursor.getString(offset + 2));
        entity.setAppIconDescription(cursor.getString(offset + 3));
        entity.setAppIconURL(cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ApplicationIconYouTube entity, long rowId) {
        // Nothing is derived from the numeric row id, since the key is the caller-supplied String.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(ApplicationIconYouTube entity) {
        // appIconID is not unique in the table, so one key value may match more than one row.
        return entity.getAppIconID();
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return false;
    }
    
    @Override
    protected void bindValues(SQLiteStatement stmt, ApplicationIconYouTube entity) {
        // Clears earlier bindings first so that a field skipped below is NULL rather than a value
        // left from the previous entity.
        stmt.clearBindings();
 
        String appIconID = entity.getAppIconID();
        // Indexes are written 1-based, one above each Property ordinal. A null field is left
        // unbound, so it is stored as NULL.
        if (appIconID != null) {
            stmt.bindString(1, appIconID);
        }
 
        String appDetailID = entity.getAppDetailID();
        if (appDetailID != null) {
            stmt.bindString(2, appDetailID);
        }
 
        String appIconName = entity.getAppIconName();
        if (appIconName != null) {
            stmt.bindString(3, appIconName);
        }
 
        String appIconDescription = entity.getAppIconDescription();
        if (appIconDescription != null) {
            stmt.bindString(4, appIconDescription);
        }
 
        String appIconURL = entity.getAppIconURL();
        if (appIconURL != null) {
            stmt.bindString(5, appIconURL);
        }
    }

}

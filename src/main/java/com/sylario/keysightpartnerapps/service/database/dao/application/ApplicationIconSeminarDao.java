/*
 * Maps ApplicationIconSeminar entities to and from the APPLICATION_ICON_SEMINAR table through
 * greenDAO's AbstractDao. createTable and dropTable set up the schema. The base class calls
 * bindValues on insert, and readKey or readEntity on load; all of them address the six TEXT
 * columns by the same positions. appIconID is both the table's primary key and the value getKey
 * returns.
 */
package com.sylario.keysightpartnerapps.service.database.dao.application;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.application.ApplicationIconSeminar;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Keyed by the String appIconID, which getKey returns and the table declares as PRIMARY KEY.
 */
public class ApplicationIconSeminarDao extends AbstractDao<ApplicationIconSeminar, String> {

    public static final String TABLENAME = "APPLICATION_ICON_SEMINAR";


    public static class Properties {
        public final static Property AppIconID = new Property(0, String.class, "appIconID", true, "appIconID");
        public final static Property AppDetailID = new Property(1, String.class, "appDetailID", false, "appDetailID");
        public final static Property AppIconName = new Property(2, String.class, "appIconName", false, "appIconName");
        public final static Property AppIconDescription = new Property(3, String.class, "appIconDescription", false, "appIconDescription");
        public final static Property AppIconURL = new Property(4, String.class, "appIconURL", false, "appIconURL");
        /**
         * Priority is kept as TEXT, so any ordering by this column compares strings: "10" sorts
         * before "9".
         */
        public final static Property IPriority = new Property(5, String.class, "iPriority", false, "iPriority");
    }


    public ApplicationIconSeminarDao(DaoConfig config) {
        super(config);
    }

    public ApplicationIconSeminarDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only appIconID is constrained, so a plain INSERT of a second row with the same appIconID
        // violates the key. No column is declared NOT NULL, even where bindValues requires a
        // value.
        db.execSQL("CREATE TABLE " + constraint + "\"APPLICATION_ICON_SEMINAR\" (" + //
                "\"appIconID\" TEXT PRIMARY KEY ," + // 0: appIconID
                "\"appDetailID\" TEXT," + // 1: appDetailID
                "\"appIconName\" TEXT," + // 2: appIconName
                "\"appIconDescription\" TEXT," + // 3: appIconDescription
                "\"appIconURL\" TEXT," + // 4: appIconURL
                "\"iPriority\" TEXT);"); // 5: iPriority
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true adds IF EXISTS; without it, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }


    /** @inheritdoc */
    @Override
    protected ApplicationIconSeminar readEntity(Cursor cursor, int offset) {
        // Builds a new entity from six consecutive TEXT columns starting at offset, in ordinal
        // order, ending with iPriority at offset + 5.
        ApplicationIconSeminar entity = new ApplicationIconSeminar( //
                cursor.getString(offset + 0), // appIconID
                cursor.getString(offset + 1), // appDetailID
                cursor.getString(offset + 2), // appIconName
                cursor.getString(offset + 3), // appIconDescription
                cursor.getString(offset + 4), // appIconURL
                cursor.getString(offset + 5) // iPriority
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, ApplicationIconSeminar entity, int offset) {
        // Refills an existing entity in place from the same six columns.
        entity.setAppIconID(cursor.getString(offset + 0));
        entity.setAppDetailID(cursor.getString(offset + 1));
        entity.setAppIconName(cursor.getString(offset + 2));
        entity.setAppIconDescription(cursor.getString(offset + 3));
        entity.setAppIconURL(cursor.getString(offset + 4));
        entity.setiPriority(cursor.getString(offset + 5));
    }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ApplicationIconSeminar entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /** @inheritdoc */
    @Override
    protected String getKey(ApplicationIconSeminar entity) {
        return entity.getAppIconID();
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // With updateKeyAfterInsert returning null, no row id is written back into the entity
        // after insert.
        return false;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ApplicationIconSeminar entity) {
        // Clearing first makes a skipped description or priority bind NULL rather than a value
        // left from an earlier entity.
        stmt.clearBindings();

        // A null description or priority binds NULL; the other fields must be non-null, because
        // bindString rejects null. The bind index is the ordinal plus one, so iPriority binds at 6.
        stmt.bindString(1, entity.getAppIconID());

        stmt.bindString(2, entity.getAppDetailID());

        stmt.bindString(3, entity.getAppIconName());

        String appIconDescription = entity.getAppIconDescription();
        if (appIconDescription != null) {
            stmt.bindString(4, appIconDescription);
        }

        stmt.bindString(5, entity.getAppIconURL());

        String iPriority = entity.getiPriority();
        if (iPriority != null) {
            stmt.bindString(6, iPriority);
        }
    }
}

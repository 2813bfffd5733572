/*
 * Maps ApplicationChildCategory entities to and from the APPLICATION_CHILD_CATEGORY SQLite table
 * on top of greenDAO's AbstractDao. The static createTable and dropTable manage the schema. The
 * base class calls bindValues to fill insert statements, and readKey or readEntity to turn cursor
 * rows back into objects. The createTable column order, the Property ordinals, the cursor offsets
 * and the bind indices all line up, so a new column must go at the same position in each of them.
 */
package com.sylario.keysightpartnerapps.service.database.dao.application;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.application.ApplicationChildCategory;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * Typed on the String childCategoryID, which getKey returns as the entity's key.
 */
public class ApplicationChildCategoryDao extends AbstractDao<ApplicationChildCategory, String> {

    public static final String TABLENAME = "APPLICATION_CHILD_CATEGORY";


    /**
     * Each Property gives the ordinal, Java type, field name, primary-key flag and column name.
     * Ordinal N is read from cursor column offset + N and bound at statement index N + 1.
     */
    public static class Properties {
        public final static Property ChildCategoryID = new Property(0, String.class, "childCategoryID", true, "childCategoryID");
        public final static Property ChildCategoryName = new Property(1, String.class, "childCategoryName", false, "childCategoryName");
        public final static Property Status = new Property(2, String.class, "status", false, "status");
        /**
         * Held as a Date in Java but as INTEGER milliseconds in SQLite: a Date whose getTime() is
         * 5000 is stored as 5000 and read back as new Date(5000).
         */
        public final static Property ActiveDate = new Property(3, Date.class, "activeDate", false, "activeDate");
    }


    public ApplicationChildCategoryDao(DaoConfig config) {
        super(config);
    }

    public ApplicationChildCategoryDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, a repeat call leaves an existing table alone; with false, execSQL
        // throws when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"APPLICATION_CHILD_CATEGORY\" (" + //
                "\"childCategoryID\" TEXT PRIMARY KEY ," + // 0: childCategoryID
                "\"childCategoryName\" TEXT," + // 1: childCategoryName
                "\"status\" TEXT," + // 2: status
                "\"activeDate\" INTEGER);"); // 3: activeDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true this runs DROP TABLE IF EXISTS "APPLICATION_CHILD_CATEGORY"; with
        // false, execSQL throws if the table is not there.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }


    /** @inheritdoc */
    @Override
    protected ApplicationChildCategory readEntity(Cursor cursor, int offset) {
        // Only activeDate is checked for NULL, because getLong returns a primitive long that
        // cannot carry a missing value.
        ApplicationChildCategory entity = new ApplicationChildCategory( //
                cursor.getString(offset + 0), // childCategoryID
                cursor.getString(offset + 1), // childCategoryName
                cursor.getString(offset + 2), // status
                cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)) // activeDate
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, ApplicationChildCategory entity, int offset) {
        // Refills an existing entity in place from the same four columns, in the same order as the
        // constructor form above.
        entity.setChildCategoryID(cursor.getString(offset + 0));
        entity.setChildCategoryName(cursor.getString(offset + 1));
        entity.setStatus(cursor.getString(offset + 2));
        entity.setActiveDate(cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
    }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ApplicationChildCategory entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /** @inheritdoc */
    @Override
    protected String getKey(ApplicationChildCategory entity) {
        return entity.getChildCategoryID();
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Together with updateKeyAfterInsert returning null, no SQLite row id is put back into the
        // entity after insert; the key stays the string the caller set.
        return false;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ApplicationChildCategory entity) {
        // Resets every index to NULL first, so an index skipped below for a null field does not
        // keep a value bound for an earlier entity.
        stmt.clearBindings();

        // The key must be non-null here because bindString rejects null. Other null fields are
        // left unbound and stored as NULL.
        stmt.bindString(1, entity.getChildCategoryID());

        String childCategoryName = entity.getChildCategoryName();
        if (childCategoryName != null) {
            stmt.bindString(2, childCategoryName);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(3, status);
        }

        Date activeDate = entity.getActiveDate();
        if (activeDate != null) {
            stmt.bindLong(4, activeDate.getTime());
        }
    }


}

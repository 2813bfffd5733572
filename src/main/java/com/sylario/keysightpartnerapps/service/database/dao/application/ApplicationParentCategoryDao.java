/*
 * Stores ApplicationParentCategory objects, an ID and a name, in one SQLite table through
 * greenDAO's AbstractDao, keyed by the String parentCategoryID. createTable and dropTable handle
 * the schema. bindValues fills write statements, and readKey or readEntity read rows back. In the
 * SQL, the Property ordinals and the cursor offsets alike, parentCategoryID sits at position 0 and
 * parentCategoryName at 1.
 */
package com.sylario.keysightpartnerapps.service.database.dao.application;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.application.ApplicationParentCategory;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "APPLICATION_PARENT_CATEGORY".
 */
public class ApplicationParentCategoryDao extends AbstractDao<ApplicationParentCategory, String> {

    public static final String TABLENAME = "APPLICATION_PARENT_CATEGORY";

    /**
     * Properties of entity ApplicationParentCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks ParentCategoryID as the primary key, matching the PRIMARY KEY column
         * in createTable.
         */
        public final static Property ParentCategoryID = new Property(0, String.class, "parentCategoryID", true, "parentCategoryID");
        public final static Property ParentCategoryName = new Property(1, String.class, "parentCategoryName", false, "parentCategoryName");
    }


    public ApplicationParentCategoryDao(DaoConfig config) {
        super(config);
    }
    
    public ApplicationParentCategoryDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }
 
    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because parentCategoryID is the PRIMARY KEY, SQLite rejects a plain insert of a second
        // row with the same id. With ifNotExists false, execSQL throws if the table already
        // exists.
        db.execSQL("CREATE TABLE " + constraint + "\"APPLICATION_PARENT_CATEGORY\" (" +
                "\"parentCategoryID\" TEXT PRIMARY KEY ," + // 0: parentCategoryID
                "\"parentCategoryName\" TEXT);"); // 1: parentCategoryName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APPLICATION_PARENT_CATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin; a NULL key column gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    protected ApplicationParentCategory readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the two columns at offset and offset + 1, without an isNull
        // check.
        ApplicationParentCategory entity = new ApplicationParentCategory(
            cursor.getString(offset + 0), // parentCategoryID
            cursor.getString(offset + 1) // parentCategoryName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, ApplicationParentCategory entity, int offset) {
        entity.setParentCategoryID(cursor.getString(offset + 0));
        entity.setParentCategoryName(cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ApplicationParentCategory entity, long rowId) {
        // The key is the caller's String, so no value is taken from the numeric row id.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(ApplicationParentCategory entity) {
        // Must agree with the column that readKey reads, since both stand for the same key.
        return entity.getParentCategoryID();
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return false;
    }
    
    @Override
    protected void bindValues(SQLiteStatement stmt, ApplicationParentCategory entity) {
        // Clearing first keeps a skipped name from reusing the previous statement's value.
        stmt.clearBindings();
 
        // The bind index is ordinal + 1 because SQLite parameters start at 1. Both values must be
        // non-null when bound, since bindString throws IllegalArgumentException for null.
        stmt.bindString(0 + 1, entity.getParentCategoryID());
 
        String parentCategoryName = entity.getParentCategoryName();
        if (parentCategoryName != null) {
            stmt.bindString(1 + 1, parentCategoryName);
        }
    }

}

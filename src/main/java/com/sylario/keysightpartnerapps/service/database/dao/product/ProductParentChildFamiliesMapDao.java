/*
 * Stores parent-to-child category links in the PRODUCT_PARENT_CHILD_FAMILIES_MAP table through
 * greenDAO's AbstractDao, with each link identified by its own string parentChildID. The static
 * methods create and drop the table. bindValues turns a link into insert parameters, and readKey
 * and both readEntity methods turn a cursor row back into a ProductParentChildFamiliesMap.
 * Property ordinals, column order, cursor offsets and 1-based bind indexes all follow one order:
 * ID, parent, child.
 */
package com.sylario.keysightpartnerapps.service.database.dao.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.product.ProductParentChildFamiliesMap;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PRODUCT_PARENT_CHILD_FAMILIES_MAP".
 */
public class ProductParentChildFamiliesMapDao extends AbstractDao<ProductParentChildFamiliesMap, String> {

    public static final String TABLENAME = "PRODUCT_PARENT_CHILD_FAMILIES_MAP";

    /**
     * Properties of entity ProductParentChildFamiliesMap.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 maps to cursor offset 0 and bind index 1. parentCategoryID is ordinal 1 / bind
         * 2, and childCategoryID is ordinal 2 / bind 3.
         */
        public final static Property ParentChildID = new Property(0, String.class, "parentChildID", true, "parentChildID");
        public final static Property ParentCategoryID = new Property(1, String.class, "parentCategoryID", false, "parentCategoryID");
        public final static Property ChildCategoryID = new Property(2, String.class, "childCategoryID", false, "childCategoryID");
    }

    public ProductParentChildFamiliesMapDao(DaoConfig config) {
        super(config);
    }

    public ProductParentChildFamiliesMapDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The two category columns are plain TEXT without foreign keys, so a link may name a
        // category that has no row, and the same parent and child pair may appear under several
        // parentChildIDs.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_PARENT_CHILD_FAMILIES_MAP\" (" + //
                "\"parentChildID\" TEXT PRIMARY KEY ," + // 0: parentChildID
                "\"parentCategoryID\" TEXT," + // 1: parentCategoryID
                "\"childCategoryID\" TEXT);"); // 2: childCategoryID
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_PARENT_CHILD_FAMILIES_MAP\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        // offset lets the entity's columns start anywhere in the cursor row. The key is always the
        // first of the three.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected ProductParentChildFamiliesMap readEntity(Cursor cursor, int offset) {
        // A NULL parent or child column becomes a null field, the same value bindValues started
        // from when it left that slot unbound.
        ProductParentChildFamiliesMap entity = new ProductParentChildFamiliesMap( //
            cursor.getString(offset + 0), // parentChildID
            cursor.getString(offset + 1), // parentCategoryID
            cursor.getString(offset + 2) // childCategoryID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, ProductParentChildFamiliesMap entity, int offset) {
        entity.setParentChildID(cursor.getString(offset + 0));
        entity.setParentCategoryID(cursor.getString(offset + 1));
        entity.setChildCategoryID(cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ProductParentChildFamiliesMap entity, long rowId) {
        // The key is the caller-supplied parentChildID, so SQLite's numeric rowId is not turned
        // into a key and the entity is not changed.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(ProductParentChildFamiliesMap entity) {
        // The base class identifies the entity's row by this value, so it must be the same ID that
        // bindValues wrote into column 1.
        return entity.getParentChildID();
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return false;
    }
    
    @Override
    protected void bindValues(SQLiteStatement stmt, ProductParentChildFamiliesMap entity) {
        // Clearing first matters because the category slots are bound only when non-null. On a
        // reused statement, a skipped slot would otherwise keep the previous link's value.
        stmt.clearBindings();
        // bindString rejects null, so only the map ID must be set; null category IDs stay NULL.
        stmt.bindString(1, entity.getParentChildID());
        if (entity.getParentCategoryID() != null) stmt.bindString(2, entity.getParentCategoryID());
        if (entity.getChildCategoryID() != null) stmt.bindString(3, entity.getChildCategoryID());
    }

}

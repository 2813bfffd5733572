/*
 * Maps ProductChildFamilyMap objects to PRODUCT_CHILD_FAMILY_MAP for greenDAO's AbstractDao. Each
 * row links a childProductID key to a childCategoryID and a productDetailID. bindValues fills a
 * reused statement in column order, and readKey and both readEntity methods read the same three
 * columns back from a cursor at an offset. Properties, createTable, bindValues and the cursor
 * reads share the column positions, which must change together.
 */
package com.sylario.keysightpartnerapps.service.database.dao.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.product.ProductChildFamilyMap;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PRODUCT_CHILD_FAMILY_MAP".
 */
public class ProductChildFamilyMapDao extends AbstractDao<ProductChildFamilyMap, String> {

    public static final String TABLENAME = "PRODUCT_CHILD_FAMILY_MAP";

    /**
     * Properties of entity ProductChildFamilyMap.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag makes childProductID the primary key; the other two IDs are
         * plain columns.
         */
        public final static Property ChildProductID = new Property(0, String.class, "childProductID", true, "childProductID");
        public final static Property ChildCategoryID = new Property(1, String.class, "childCategoryID", false, "childCategoryID");
        public final static Property ProductDetailID = new Property(2, String.class, "productDetailID", false, "productDetailID");
    }


    public ProductChildFamilyMapDao(DaoConfig config) {
        super(config);
    }
    
    public ProductChildFamilyMapDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only childProductID is unique, so one childCategoryID or productDetailID can appear in
        // many rows.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_CHILD_FAMILY_MAP\" (" + //
                "\"childProductID\" TEXT PRIMARY KEY ," + // 0: childProductID
                "\"childCategoryID\" TEXT," + // 1: childCategoryID
                "\"productDetailID\" TEXT);"); // 2: productDetailID
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_CHILD_FAMILY_MAP\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ProductChildFamilyMap entity) {
        // The statement is reused, so bindings are cleared first; without this a skipped index
        // would keep the previous entity's value.
        stmt.clearBindings();
 
        // bindString rejects null, so childProductID must be set; the other null IDs stay NULL.
        stmt.bindString(1, entity.getChildProductID());
 
        if (entity.getChildCategoryID() != null) stmt.bindString(2, entity.getChildCategoryID());
 
        if (entity.getProductDetailID() != null) stmt.bindString(3, entity.getProductDetailID());
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // A NULL key gives null; otherwise it returns the text of the first column of this
        // entity's block in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    protected ProductChildFamilyMap readEntity(Cursor cursor, int offset) {
        // A NULL column comes back as a null field, so IDs that were null on write are null again
        // on read.
        ProductChildFamilyMap entity = new ProductChildFamilyMap( //
            cursor.getString(offset + 0), // childProductID
            cursor.getString(offset + 1), // childCategoryID
            cursor.getString(offset + 2) // productDetailID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, ProductChildFamilyMap entity, int offset) {
        // Refills an existing object in place, replacing all three fields.
        entity.setChildProductID(cursor.getString(offset + 0));
        entity.setChildCategoryID(cursor.getString(offset + 1));
        entity.setProductDetailID(cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ProductChildFamilyMap entity, long rowId) {
        // childProductID is set by the caller, so the insert rowId is not used as a key.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(ProductChildFamilyMap entity) {
        return entity.getChildProductID();
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // false, so the base class skips the post-insert key update step.
        return false;
    }
    
}

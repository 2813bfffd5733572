/*
 * Maps ProductApplicationMap objects to PRODUCT_APPLICATION_MAP rows for greenDAO's AbstractDao.
 * Each row pairs a productDetailID with an appDetailId under its own text key,
 * productApplicationMap. Writes pass through bindValues into a reused statement, and reads pass
 * through readKey and the two readEntity methods at a cursor offset. Properties, createTable,
 * bindValues and the cursor reads share the column positions, so a column that is added or moved
 * must change in all four.
 */
package com.sylario.keysightpartnerapps.service.database.dao.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.product.ProductApplicationMap;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PRODUCT_APPLICATION_MAP".
 */
public class ProductApplicationMapDao extends AbstractDao<ProductApplicationMap, String> {

    public static final String TABLENAME = "PRODUCT_APPLICATION_MAP";

    /**
     * Properties of entity ProductApplicationMap.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property has the same name as the entity class; ordinal 0 and the true flag make
         * it the primary key.
         */
        public final static Property ProductApplicationMap = new Property(0, String.class, "productApplicationMap", true, "productApplicationMap");
        public final static Property ProductDetailID = new Property(1, String.class, "productDetailID", false, "productDetailID");
        public final static Property AppDetailId = new Property(2, String.class, "appDetailId", false, "appDetailId");
    }


    public ProductApplicationMapDao(DaoConfig config) {
        super(config);
    }
    
    public ProductApplicationMapDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // productDetailID and appDetailId are plain TEXT with no uniqueness, so many rows may
        // share either value; only the key column is unique.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_APPLICATION_MAP\" (" + //
                "\"productApplicationMap\" TEXT PRIMARY KEY ," + // 0: productApplicationMap
                "\"productDetailID\" TEXT," + // 1: productDetailID
                "\"appDetailId\" TEXT);"); // 2: appDetailId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_APPLICATION_MAP\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ProductApplicationMap entity) {
        // Clearing first means an ID skipped below reaches SQLite as NULL instead of a value left
        // from the last bind.
        stmt.clearBindings();
 
        // bindString rejects null, so only the map key may not be missing; other nulls stay NULL.
        stmt.bindString(1, entity.getProductApplicationMap());
 
        if (entity.getProductDetailID() != null) stmt.bindString(2, entity.getProductDetailID());
 
        if (entity.getAppDetailId() != null) stmt.bindString(3, entity.getAppDetailId());
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column, else its text; offset is the cursor column where
        // this entity's first column sits.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    protected ProductApplicationMap readEntity(Cursor cursor, int offset) {
        ProductApplicationMap entity = new ProductApplicationMap( //
            cursor.getString(offset + 0), // productApplicationMap
            cursor.getString(offset + 1), // productDetailID
            cursor.getString(offset + 2) // appDetailId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, ProductApplicationMap entity, int offset) {
        // Refreshes an existing object in place, overwriting all three fields; NULL columns become
        // null.
        entity.setProductApplicationMap(cursor.getString(offset + 0));
        entity.setProductDetailID(cursor.getString(offset + 1));
        entity.setAppDetailId(cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ProductApplicationMap entity, long rowId) {
        // The key is text held by the entity, so the insert rowId is not used.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(ProductApplicationMap entity) {
        return entity.getProductApplicationMap();
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // false, so the base class skips the post-insert key update for this entity.
        return false;
    }
    
}

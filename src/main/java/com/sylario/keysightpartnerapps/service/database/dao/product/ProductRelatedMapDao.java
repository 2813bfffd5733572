/*
 * Maps ProductRelatedMap rows to the PRODUCT_RELATED_MAP table through greenDAO's AbstractDao,
 * each row linking a productRelatedId to a productDetailID under its own string key
 * productRelatedMapId. createTable and dropTable manage the schema. bindValues writes entities
 * into an insert statement, and readKey and the readEntity pair rebuild them from cursor rows.
 * Unlike the options and promotions maps, productDetailID is the last column here, so ordinal 2,
 * cursor offset 2 and bind index 3 all refer to it.
 */
package com.sylario.keysightpartnerapps.service.database.dao.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.product.ProductRelatedMap;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PRODUCT_RELATED_MAP".
 */
public class ProductRelatedMapDao extends AbstractDao<ProductRelatedMap, String> {

    public static final String TABLENAME = "PRODUCT_RELATED_MAP";

    /**
     * Properties of entity ProductRelatedMap.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals fix the position in both directions: key 0 (bind 1), productRelatedId 1 (bind
         * 2), productDetailID 2 (bind 3).
         */
        public final static Property ProductRelatedMapId = new Property(0, String.class, "productRelatedMapId", true, "productRelatedMapId");
        public final static Property ProductRelatedId = new Property(1, String.class, "productRelatedId", false, "productRelatedId");
        public final static Property ProductDetailID = new Property(2, String.class, "productDetailID", false, "productDetailID");
    }

    public ProductRelatedMapDao(DaoConfig config) {
        super(config);
    }
    
    public ProductRelatedMapDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the map ID is constrained. The two link columns are plain TEXT, so duplicate or
        // dangling links are stored as given.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_RELATED_MAP\" (" + //
                "\"productRelatedMapId\" TEXT PRIMARY KEY ," + // 0: productRelatedMapId
                "\"productRelatedId\" TEXT," + // 1: productRelatedId
                "\"productDetailID\" TEXT);"); // 2: productDetailID
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_RELATED_MAP\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column instead of reading it, and reads the first of the
        // entity's columns starting at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected ProductRelatedMap readEntity(Cursor cursor, int offset) {
        // A NULL link column becomes a null field, matching what bindValues leaves unbound when
        // either link ID is null.
        ProductRelatedMap entity = new ProductRelatedMap( //
            cursor.getString(offset + 0), // productRelatedMapId
            cursor.getString(offset + 1), // productRelatedId
            cursor.getString(offset + 2) // productDetailID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, ProductRelatedMap entity, int offset) {
        entity.setProductRelatedMapId(cursor.getString(offset + 0));
        entity.setProductRelatedId(cursor.getString(offset + 1));
        entity.setProductDetailID(cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ProductRelatedMap entity, long rowId) {
        // The key is the entity's own productRelatedMapId, so SQLite's rowId is ignored and
        // nothing is written back into the entity.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(ProductRelatedMap entity) {
        return entity.getProductRelatedMapId();
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return false;
    }
    
    @Override
    protected void bindValues(SQLiteStatement stmt, ProductRelatedMap entity) {
        // Both link slots are bound only when non-null. Clearing first keeps a reused statement
        // from writing the previous row's values into those skipped slots.
        stmt.clearBindings();
        // bindString rejects null, so the map ID must be set before insert; a null related ID or
        // detail ID is left unbound and stored as NULL.
        stmt.bindString(1, entity.getProductRelatedMapId());
        if (entity.getProductRelatedId() != null) stmt.bindString(2, entity.getProductRelatedId());
        if (entity.getProductDetailID() != null) stmt.bindString(3, entity.getProductDetailID());
    }

}

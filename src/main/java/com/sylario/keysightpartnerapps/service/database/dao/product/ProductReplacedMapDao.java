/*
 * Maps ProductReplacedMap rows to the table named PRODUCT_Replaced_MAP through greenDAO's
 * AbstractDao, each row linking a productReplacedId to a productDetailID under its own string key
 * productReplacedMapId. The static methods build and drop the schema. bindValues turns an entity
 * into insert parameters, and readKey and both readEntity methods turn a cursor row back into an
 * entity. Key, replaced ID and detail ID keep one order across Properties ordinals, schema, cursor
 * offsets and bind indexes.
 */
package com.sylario.keysightpartnerapps.service.database.dao.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.product.ProductReplacedMap;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PRODUCT_Replaced_MAP".
 */
public class ProductReplacedMapDao extends AbstractDao<ProductReplacedMap, String> {

    /**
     * The same mixed-case string is spelled out again in createTable and dropTable, so changing
     * the name means changing all three.
     */
    public static final String TABLENAME = "PRODUCT_Replaced_MAP";

    /**
     * Properties of entity ProductReplacedMap.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, read at cursor offset 0 and bound at index 1.
         * productDetailID is last, at ordinal 2 and bind index 3.
         */
        public final static Property ProductReplacedMapId = new Property(0, String.class, "productReplacedMapId", true, "productReplacedMapId");
        public final static Property ProductReplacedId = new Property(1, String.class, "productReplacedId", false, "productReplacedId");
        public final static Property ProductDetailID = new Property(2, String.class, "productDetailID", false, "productDetailID");
    }

    public ProductReplacedMapDao(DaoConfig config) {
        super(config);
    }
    
    public ProductReplacedMapDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No constraint ties productReplacedId or productDetailID to other tables, so their values
        // are stored as given.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_Replaced_MAP\" (" + //
                "\"productReplacedMapId\" TEXT PRIMARY KEY ," + // 0: productReplacedMapId
                "\"productReplacedId\" TEXT," + // 1: productReplacedId
                "\"productDetailID\" TEXT);"); // 2: productDetailID
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_Replaced_MAP\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected ProductReplacedMap readEntity(Cursor cursor, int offset) {
        // getString yields null for NULL columns, so a link ID that bindValues skipped comes back
        // null in the new entity.
        ProductReplacedMap entity = new ProductReplacedMap( //
            cursor.getString(offset + 0), // productReplacedMapId
            cursor.getString(offset + 1), // productReplacedId
            cursor.getString(offset + 2) // productDetailID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, ProductReplacedMap entity, int offset) {
        entity.setProductReplacedMapId(cursor.getString(offset + 0));
        entity.setProductReplacedId(cursor.getString(offset + 1));
        entity.setProductDetailID(cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ProductReplacedMap entity, long rowId) {
        // The caller supplies productReplacedMapId, so the rowId SQLite assigns on insert is not
        // used as a key and the entity stays unchanged.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(ProductReplacedMap entity) {
        return entity.getProductReplacedMapId();
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return false;
    }
    
    @Override
    protected void bindValues(SQLiteStatement stmt, ProductReplacedMap entity) {
        // The two link IDs are bound only when non-null. Clearing first makes each skipped slot
        // NULL instead of the value left from an earlier insert on the same statement.
        stmt.clearBindings();
        // bindString rejects null, so the map ID must be set before insert; a null replaced ID or
        // detail ID is left unbound and stored as NULL.
        stmt.bindString(1, entity.getProductReplacedMapId());
        if (entity.getProductReplacedId() != null) stmt.bindString(2, entity.getProductReplacedId());
        if (entity.getProductDetailID() != null) stmt.bindString(3, entity.getProductDetailID());
    }

}

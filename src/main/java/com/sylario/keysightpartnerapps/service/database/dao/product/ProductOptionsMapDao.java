/*
 * Maps ProductOptionsMap rows, which pair a productDetailID with an optionsID under their own
 * string key productOptionsID, to and from the PRODUCT_OPTIONS_MAP table via greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. bindValues fills an insert statement
 * from an entity, and readKey and the readEntity pair read a cursor row back into one. The
 * Properties ordinals, column order, cursor offsets and bind indexes (ordinal plus one) line up
 * and must be kept in step.
 */
package com.sylario.keysightpartnerapps.service.database.dao.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.product.ProductOptionsMap;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PRODUCT_OPTIONS_MAP".
 */
public class ProductOptionsMapDao extends AbstractDao<ProductOptionsMap, String> {

    public static final String TABLENAME = "PRODUCT_OPTIONS_MAP";

    /**
     * Properties of entity ProductOptionsMap.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only this column is flagged as the key. productDetailID and optionsID are plain columns,
         * so queries built from these Properties can filter on them, but nothing keeps them
         * unique.
         */
        public final static Property ProductOptionsID = new Property(0, String.class, "productOptionsID", true, "productOptionsID");
        public final static Property ProductDetailID = new Property(1, String.class, "productDetailID", false, "productDetailID");
        public final static Property OptionsID = new Property(2, String.class, "optionsID", false, "optionsID");
    }

    public ProductOptionsMapDao(DaoConfig config) {
        super(config);
    }

    public ProductOptionsMapDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only productOptionsID carries a constraint. Two rows may link the same detail and
        // option, and IDs that point at nothing are accepted, because no foreign key is declared.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_OPTIONS_MAP\" (" + //
                "\"productOptionsID\" TEXT PRIMARY KEY ," + // 0: productOptionsID
                "\"productDetailID\" TEXT," + // 1: productDetailID
                "\"optionsID\" TEXT);"); // 2: optionsID
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_OPTIONS_MAP\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        // Checks isNull before reading, so a row whose key column is NULL yields a null key rather
        // than a string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected ProductOptionsMap readEntity(Cursor cursor, int offset) {
        ProductOptionsMap entity = new ProductOptionsMap( //
            cursor.getString(offset + 0), // productOptionsID
            cursor.getString(offset + 1), // productDetailID
            cursor.getString(offset + 2) // optionsID
        );
        // The constructor receives null for any NULL column, which matches what bindValues leaves
        // unbound for a null productDetailID or optionsID.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, ProductOptionsMap entity, int offset) {
        entity.setProductOptionsID(cursor.getString(offset + 0));
        entity.setProductDetailID(cursor.getString(offset + 1));
        entity.setOptionsID(cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ProductOptionsMap entity, long rowId) {
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(ProductOptionsMap entity) {
        // The base class uses this value to identify the entity's row, so an entity whose
        // productOptionsID is null has no row it can be matched to.
        return entity.getProductOptionsID();
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return false;
    }
    
    @Override
    protected void bindValues(SQLiteStatement stmt, ProductOptionsMap entity) {
        // The statement can be reused across inserts. Without this clear, an unbound slot below
        // would keep the last entity's productDetailID or optionsID instead of becoming NULL.
        stmt.clearBindings();
        // bindString rejects null, so productOptionsID must be set before insert. No empty-string
        // fallback is used; a null productDetailID or optionsID is left unbound and stored as NULL.
        stmt.bindString(1, entity.getProductOptionsID());
        if (entity.getProductDetailID() != null) stmt.bindString(2, entity.getProductDetailID());
 
        String optionsID = entity.getOptionsID();
        if (optionsID != null) stmt.bindString(3, optionsID);
    }

}

/*
 * Maps ProductPromotionsMap rows, which link a productDetailID to a promotionsID under their own
 * string key productPromotionsID, to and from the PRODUCT_PROMOTIONS_MAP table via greenDAO's
 * AbstractDao. The static methods create and drop the table. bindValues fills an insert statement,
 * and readKey and the two readEntity methods read cursor rows back. The order key, detail ID,
 * promotion ID is shared by the Properties ordinals, the schema, the cursor offsets and the bind
 * indexes.
 */
package com.sylario.keysightpartnerapps.service.database.dao.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.product.ProductPromotionsMap;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PRODUCT_PROMOTIONS_MAP".
 */
public class ProductPromotionsMapDao extends AbstractDao<ProductPromotionsMap, String> {

    public static final String TABLENAME = "PRODUCT_PROMOTIONS_MAP";

    /**
     * Properties of entity ProductPromotionsMap.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is both the cursor offset and, plus one, the bind index of the key. The true
         * flag is the only primary-key marker among the three properties.
         */
        public final static Property ProductPromotionsID = new Property(0, String.class, "productPromotionsID", true, "productPromotionsID");
        public final static Property ProductDetailID = new Property(1, String.class, "productDetailID", false, "productDetailID");
        public final static Property PromotionsID = new Property(2, String.class, "promotionsID", false, "promotionsID");
    }

    public ProductPromotionsMapDao(DaoConfig config) {
        super(config);
    }

    public ProductPromotionsMapDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // productDetailID is a nullable TEXT column in the schema, even though bindValues always
        // binds it and so needs it non-null.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_PROMOTIONS_MAP\" (" + //
                "\"productPromotionsID\" TEXT PRIMARY KEY ," + // 0: productPromotionsID
                "\"productDetailID\" TEXT," + // 1: productDetailID
                "\"promotionsID\" TEXT);"); // 2: promotionsID
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_PROMOTIONS_MAP\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        // Reads the key column at the row's offset and yields null when it is NULL, so the caller
        // can tell a row with no key from an empty-string key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected ProductPromotionsMap readEntity(Cursor cursor, int offset) {
        // getString returns null for a NULL column. A promotionsID that bindValues left unbound
        // therefore comes back as a null field.
        ProductPromotionsMap entity = new ProductPromotionsMap( //
            cursor.getString(offset + 0), // productPromotionsID
            cursor.getString(offset + 1), // productDetailID
            cursor.getString(offset + 2) // promotionsID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, ProductPromotionsMap entity, int offset) {
        entity.setProductPromotionsID(cursor.getString(offset + 0));
        entity.setProductDetailID(cursor.getString(offset + 1));
        entity.setPromotionsID(cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ProductPromotionsMap entity, long rowId) {
        // Keys are caller-supplied strings, so the numeric rowId from the insert is not used and
        // the entity's productPromotionsID is not changed.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(ProductPromotionsMap entity) {
        return entity.getProductPromotionsID();
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return false;
    }
    
    @Override
    protected void bindValues(SQLiteStatement stmt, ProductPromotionsMap entity) {
        // The statement can serve several inserts. Clearing it keeps an unbound promotionsID slot
        // from holding the previous row's value.
        stmt.clearBindings();
        // bindString rejects null, so both leading IDs must be set before insert; a null
        // promotionsID is left unbound and stored as NULL.
        stmt.bindString(1, entity.getProductPromotionsID());
        stmt.bindString(2, entity.getProductDetailID());
 
        String promotionsID = entity.getPromotionsID();
        if (promotionsID != null) {
            stmt.bindString(3, promotionsID);
        }
    }

}

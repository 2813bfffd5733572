/*
 * Maps ProductIconYouTube entries to and from the five-text-column PRODUCT_ICON_YOUTUBE table for
 * greenDAO. Entries are keyed by productIconID text and also carry a productDetailID column. The
 * columns appear in one order in Properties, createTable, both readEntity methods and bindValues,
 * with each bind index equal to its ordinal plus one. productIconID and productDetailID are bound
 * without a null check, so saving an entity requires both to be set; the other three fields may be
 * null.
 */
package com.sylario.keysightpartnerapps.service.database.dao.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.product.ProductIconYouTube;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PRODUCT_ICON_YOUTUBE".
*/
public class ProductIconYouTubeDao extends AbstractDao<ProductIconYouTube, String> {

    public static final String TABLENAME = "PRODUCT_ICON_YOUTUBE";

    /**
     * Properties of entity ProductIconYouTube.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * getKey and readKey use this column as the entity key. It is not flagged as a primary
         * key, though, and the column has no PRIMARY KEY constraint, so the table can hold
         * repeated IDs.
         */
        public final static Property ProductIconID = new Property(0, String.class, "productIconID", false, "productIconID");
        /**
         * No foreign-key constraint is declared on this column, so the schema does not check its
         * value against PRODUCT_DETAILS.
         */
        public final static Property ProductDetailID = new Property(1, String.class, "productDetailID", false, "productDetailID");
        public final static Property ProductIconTitle = new Property(2, String.class, "productIconTitle", false, "productIconTitle");
        public final static Property ProductIconDescription = new Property(3, String.class, "productIconDescription", false, "productIconDescription");
        public final static Property ProductIconURL = new Property(4, String.class, "productIconURL", false, "productIconURL");
    }


    public ProductIconYouTubeDao(DaoConfig config) {
        super(config);
    }
    
    public ProductIconYouTubeDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With IF NOT EXISTS, a second call leaves the existing table in place. Without it,
        // creating an existing table throws from execSQL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_ICON_YOUTUBE\" (" +
                "\"productIconID\" TEXT," + // 0: productIconID
                "\"productDetailID\" TEXT," + // 1: productDetailID
                "\"productIconTitle\" TEXT," + // 2: productIconTitle
                "\"productIconDescription\" TEXT," + // 3: productIconDescription
                "\"productIconURL\" TEXT);"); // 4: productIconURL
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_ICON_YOUTUBE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        // The key is column offset+0, productIconID, and a NULL value yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected ProductIconYouTube readEntity(Cursor cursor, int offset) {
        // The arguments follow ordinals 0 to 4. getString gives null for a NULL column, so a
        // missing title, description or URL comes back as null.
        ProductIconYouTube entity = new ProductIconYouTube(
            cursor.getString(offset + 0), // productIconID
            cursor.getString(offset + 1), // productDetailID
            cursor.getString(offset + 2), // productIconTitle
            cursor.getString(offset + 3), // productIconDescription
            cursor.getString(offset + 4) // productIconURL
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, ProductIconYouTube entity, int offset) {
        // This overwrites all five fields of an existing entity from the row, in the same column
        // order as the constructor path.
        entity.setProductIconID(cursor.getString(offset + 0));
        entity.setProductDetailID(cursor.getString(offset + 1));
        entity.setProductIconTitle(cursor.getString(offset + 2));
        entity.setProductIconDescription(cursor.getString(offset + 3));
        entity.setProductIconURL(cursor.getString(offset + 4));
     }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ProductIconYouTube entity) {
        // Clears the previous entity's bindings. Without this, a null title, description or URL
        // would silently reuse an earlier entity's value instead of being written as NULL.
        stmt.clearBindings();
        // bindString rejects null, so the ID and detail ID must be non-null when saving; the
        // title, description and URL are bound only when present and are otherwise left NULL.
        stmt.bindString(1, entity.getProductIconID());
        // Index 2 is bound unconditionally, like index 1. A null productDetailID makes bindString
        // throw IllegalArgumentException during binding, before the insert runs.
        stmt.bindString(2, entity.getProductDetailID());
        // Each optional field is read into a local once and bound only when non-null. Index 3 is
        // the title, matching ordinal 2.
        String productIconTitle = entity.getProductIconTitle();
        if (productIconTitle != null) {
            stmt.bindString(3, productIconTitle);
        }
        String productIconDescription = entity.getProductIconDescription();
        if (productIconDescription != null) {
            stmt.bindString(4, productIconDescription);
        }
        String productIconURL = entity.getProductIconURL();
        if (productIconURL != null) {
            stmt.bindString(5, productIconURL);
        }
    }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ProductIconYouTube entity, long rowId) {
        // The key is the entity's productIconID text, not the SQLite row id, so rowId is ignored
        // and null is returned. bindValues already requires the ID to be set before saving.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(ProductIconYouTube entity) {
        // greenDAO uses this value whenever it needs the entity's key, for example when deleting
        // by entity.
        return entity.getProductIconID();
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return false;
    }
    
}

/*
 * Maps ProductParentFamily entities to the PRODUCT_PARENT_FAMILY table through greenDAO's
 * AbstractDao, keyed by the string parentCategoryID. createTable and dropTable manage a six-column
 * schema. bindValues writes an entity into an insert statement, and readKey and the readEntity
 * pair rebuild one from a cursor row. activeDate is the one non-text column: it is stored as a
 * millisecond INTEGER and turned back into a Date on read. Ordinals, column order, cursor offsets
 * and bind indexes (ordinal plus one) must stay aligned.
 */
package com.sylario.keysightpartnerapps.service.database.dao.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.product.ProductParentFamily;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "PRODUCT_PARENT_FAMILY".
 */
public class ProductParentFamilyDao extends AbstractDao<ProductParentFamily, String> {

    public static final String TABLENAME = "PRODUCT_PARENT_FAMILY";

    /**
     * Properties of entity ProductParentFamily.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property ParentCategoryID = new Property(0, String.class, "parentCategoryID", true, "parentCategoryID");
        public final static Property ParentCategoryName = new Property(1, String.class, "parentCategoryName", false, "parentCategoryName");
        public final static Property PartnerType = new Property(2, String.class, "partnerType", false, "partnerType");
        public final static Property Region = new Property(3, String.class, "region", false, "region");
        /**
         * Declared as Date in Java but stored as an INTEGER column; the conversion happens by hand
         * in bindValues and the readEntity methods.
         */
        public final static Property ActiveDate = new Property(4, Date.class, "activeDate", false, "activeDate");
        public final static Property ThumbnailImageUrl = new Property(5, String.class, "thumbnailImageUrl", false, "thumbnailImageUrl");
    }

    public ProductParentFamilyDao(DaoConfig config) {
        super(config);
    }
    
    public ProductParentFamilyDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // activeDate is INTEGER so it can hold the value of Date.getTime(). Every other column,
        // including the thumbnail URL, is TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_PARENT_FAMILY\" (" + //
                "\"parentCategoryID\" TEXT PRIMARY KEY ," + // 0: parentCategoryID
                "\"parentCategoryName\" TEXT," + // 1: parentCategoryName
                "\"partnerType\" TEXT," + // 2: partnerType
                "\"region\" TEXT," + // 3: region
                "\"activeDate\" INTEGER," + // 4: activeDate
                "\"thumbnailImageUrl\" TEXT);"); // 5: thumbnailImageUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_PARENT_FAMILY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected ProductParentFamily readEntity(Cursor cursor, int offset) {
        // Five columns are read straight as strings, with NULL becoming null. activeDate alone
        // needs an isNull check, because getLong would turn NULL into 0 and produce a Date at the
        // epoch.
        ProductParentFamily entity = new ProductParentFamily( //
            cursor.getString(offset + 0), // parentCategoryID
            cursor.getString(offset + 1), // parentCategoryName
            cursor.getString(offset + 2), // partnerType
            cursor.getString(offset + 3), // region
            cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)), // activeDate
            cursor.getString(offset + 5) // thumbnailImageUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, ProductParentFamily entity, int offset) {
        entity.setParentCategoryID(cursor.getString(offset + 0));
        entity.setParentCategoryName(cursor.getString(offset + 1));
        entity.setPartnerType(cursor.getString(offset + 2));
        entity.setRegion(cursor.getString(offset + 3));
        // Applies the same NULL check as the constructor form, so refreshing an existing entity
        // and building a new one give equal results.
        entity.setActiveDate(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
        entity.setThumbnailImageUrl(cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ProductParentFamily entity, long rowId) {
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(ProductParentFamily entity) {
        return entity.getParentCategoryID();
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return false;
    }
    
    @Override
    protected void bindValues(SQLiteStatement stmt, ProductParentFamily entity) {
        stmt.clearBindings();
        // bindString takes no null, so parentCategoryID, parentCategoryName, partnerType and
        // region must all be non-null before insert. These four have no null guard.
        stmt.bindString(1, entity.getParentCategoryID());
        stmt.bindString(2, entity.getParentCategoryName());
        stmt.bindString(3, entity.getPartnerType());
        stmt.bindString(4, entity.getRegion());
        // A null activeDate is left unbound, so it is stored as NULL.
        Date activeDate = entity.getActiveDate();
        if (activeDate != null) {
            // getTime gives milliseconds since the epoch. A Date of 1000 ms is bound as 1000, and
            // readEntity turns it back into an equal Date.
            stmt.bindLong(5, activeDate.getTime());
        }
 
        String thumbnailImageUrl = entity.getThumbnailImageUrl();
        // A null thumbnail URL is stored as "" and reads back as "", so after a round trip callers
        // see an empty string, not null.
        stmt.bindString(6, thumbnailImageUrl != null ? thumbnailImageUrl : "");
    }

}

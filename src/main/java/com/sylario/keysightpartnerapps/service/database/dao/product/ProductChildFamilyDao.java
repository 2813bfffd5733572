/*
 * Maps ProductChildFamily objects to PRODUCT_CHILD_FAMILY for greenDAO's AbstractDao, keyed by
 * childCategoryID. Its bindValues differs from the sibling DAOs: every text field, the key
 * included, is written as an empty string when null, and only activeDate may be stored as NULL.
 * readKey and the two readEntity methods read the seven columns back from a cursor at a given
 * offset and turn the INTEGER activeDate into a Date. The Properties ordinals, the createTable
 * order, the bind indexes and the cursor offsets must stay in step.
 */
package com.sylario.keysightpartnerapps.service.database.dao.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.product.ProductChildFamily;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "PRODUCT_CHILD_FAMILY".
 */
public class ProductChildFamilyDao extends AbstractDao<ProductChildFamily, String> {

    public static final String TABLENAME = "PRODUCT_CHILD_FAMILY";

    /**
     * Properties of entity ProductChildFamily.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property ChildCategoryID = new Property(0, String.class, "childCategoryID", true, "childCategoryID");
        public final static Property ChildCategoryName = new Property(1, String.class, "childCategoryName", false, "childCategoryName");
        public final static Property SelectionQuestions = new Property(2, String.class, "selectionQuestions", false, "selectionQuestions");
        public final static Property PartnerType = new Property(3, String.class, "partnerType", false, "partnerType");
        public final static Property Region = new Property(4, String.class, "region", false, "region");
        /**
         * activeDate is the only non-text property; it is held as a Date and stored in an INTEGER
         * column.
         */
        public final static Property ActiveDate = new Property(5, Date.class, "activeDate", false, "activeDate");
        public final static Property ThumbnailImageUrl = new Property(6, String.class, "thumbnailImageUrl", false, "thumbnailImageUrl");
    }


    public ProductChildFamilyDao(DaoConfig config) {
        super(config);
    }
    
    public ProductChildFamilyDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There are seven columns; activeDate is INTEGER because bindValues writes its millisecond
        // value with bindLong.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_CHILD_FAMILY\" (" + //
                "\"childCategoryID\" TEXT PRIMARY KEY ," + // 0: childCategoryID
                "\"childCategoryName\" TEXT," + // 1: childCategoryName
                "\"selectionQuestions\" TEXT," + // 2: selectionQuestions
                "\"partnerType\" TEXT," + // 3: partnerType
                "\"region\" TEXT," + // 4: region
                "\"activeDate\" INTEGER," + // 5: activeDate
                "\"thumbnailImageUrl\" TEXT);"); // 6: thumbnailImageUrl
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_CHILD_FAMILY\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ProductChildFamily entity) {
        // This is needed because the statement is reused: when activeDate is null, index 6 is
        // skipped and must not carry the previous entity's date.
        stmt.clearBindings();
 
        // A null childCategoryID is bound as an empty string rather than failing, so every entity
        // without an ID is stored under the same empty key.
        stmt.bindString(1, entity.getChildCategoryID()!=null?entity.getChildCategoryID():"");
 
        // Null names, selection questions, partner types and regions are stored as empty strings,
        // so they read back as empty strings, not null.
        stmt.bindString(2, entity.getChildCategoryName()!=null?entity.getChildCategoryName():"");
 
        stmt.bindString(3, entity.getSelectionQuestions()!=null?entity.getSelectionQuestions():"");
 
        stmt.bindString(4, entity.getPartnerType()!=null?entity.getPartnerType():"");
 
        stmt.bindString(5, entity.getRegion()!=null?entity.getRegion():"");
 
        // activeDate is left unbound, and so stored as NULL, when it is not set. A Date
        // one minute after the epoch is stored as 60000.
        Date activeDate = entity.getActiveDate();
        if (activeDate != null) {
            stmt.bindLong(6, activeDate.getTime());
        }
        // thumbnailImageUrl follows the same rule: a null value is stored as an empty string.
        stmt.bindString(7, entity.getThumbnailImageUrl()!=null?entity.getThumbnailImageUrl():"");
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // Returns null only for a NULL key column; a key that bindValues wrote from a null ID
        // reads back as an empty string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    protected ProductChildFamily readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the seven columns; the activeDate column is checked with isNull
        // first, so NULL becomes a null Date.
        ProductChildFamily entity = new ProductChildFamily( //
            cursor.getString(offset + 0), // childCategoryID
            cursor.getString(offset + 1), // childCategoryName
            cursor.getString(offset + 2), // selectionQuestions
            cursor.getString(offset + 3), // partnerType
            cursor.getString(offset + 4), // region
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // activeDate
            cursor.getString(offset + 6) // thumbnailImageUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, ProductChildFamily entity, int offset) {
        entity.setChildCategoryID(cursor.getString(offset + 0));
        entity.setChildCategoryName(cursor.getString(offset + 1));
        entity.setSelectionQuestions(cursor.getString(offset + 2));
        entity.setPartnerType(cursor.getString(offset + 3));
        entity.setRegion(cursor.getString(offset + 4));
        // The same NULL check as on the constructor path, so refreshing an object clears a date
        // that the row no longer has.
        entity.setActiveDate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setThumbnailImageUrl(cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ProductChildFamily entity, long rowId) {
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(ProductChildFamily entity) {
        return entity.getChildCategoryID();
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // false, so the base class skips updateKeyAfterInsert after an insert.
        return false;
    }
    
}

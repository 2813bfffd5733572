/*
 * Maps ProductOption entities to and from the PRODUCT_OPTION SQLite table through greenDAO's
 * AbstractDao, keyed by the string optionsID. createTable and dropTable manage the schema.
 * bindValues writes an entity into an insert statement, and readKey and the two readEntity forms
 * rebuild entities from a cursor row. Column order is shared by the Properties ordinals, the
 * CREATE TABLE list, the cursor offsets and the bind positions, so all four must change together.
 */
package com.sylario.keysightpartnerapps.service.database.dao.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.product.ProductOption;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PRODUCT_OPTION".
 */
public class ProductOptionDao extends AbstractDao<ProductOption, String> {

    public static final String TABLENAME = "PRODUCT_OPTION";

    /**
     * Properties of entity ProductOption.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset used in readEntity, and ordinal plus one is the 1-based
         * bind index in bindValues. The true flag marks this property as the primary key.
         */
        public final static Property OptionsID = new Property(0, String.class, "optionsID", true, "optionsID");
        public final static Property OptionsTitle = new Property(1, String.class, "optionsTitle", false, "optionsTitle");
        public final static Property OptionsDetailText = new Property(2, String.class, "optionsDetailText", false, "optionsDetailText");
    }

    public ProductOptionDao(DaoConfig config) {
        super(config);
    }

    public ProductOptionDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_OPTION\" (" + //
                "\"optionsID\" TEXT PRIMARY KEY ," + // 0: optionsID
                "\"optionsTitle\" TEXT," + // 1: optionsTitle
                "\"optionsDetailText\" TEXT);"); // 2: optionsDetailText
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_OPTION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected ProductOption readEntity(Cursor cursor, int offset) {
        // getString returns null for a NULL column, so a missing title arrives as null. A detail
        // text that bindValues stored as "" reads back as "", not null.
        ProductOption entity = new ProductOption( //
            cursor.getString(offset + 0), // optionsID
            cursor.getString(offset + 1), // optionsTitle
            cursor.getString(offset + 2) // optionsDetailText
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, ProductOption entity, int offset) {
        entity.setOptionsID(cursor.getString(offset + 0));
        entity.setOptionsTitle(cursor.getString(offset + 1));
        entity.setOptionsDetailText(cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ProductOption entity, long rowId) {
        // Keys come from the entity, not from SQLite's row id, so the insert's rowId is ignored
        // and the entity's optionsID is left as it was.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(ProductOption entity) {
        return entity.getOptionsID();
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return false;
    }
    
    @Override
    protected void bindValues(SQLiteStatement stmt, ProductOption entity) {
        // The statement can be reused for the next insert, so clearing it first keeps a slot
        // skipped below, such as a null title, from carrying over the previous entity's value.
        stmt.clearBindings();
        // bindString rejects null, so optionsID must be set before insert; a null title stays NULL.
        stmt.bindString(1, entity.getOptionsID());
        if (entity.getOptionsTitle() != null) stmt.bindString(2, entity.getOptionsTitle());
 
        String optionsDetailText = entity.getOptionsDetailText();
        // A null detail text is written as an empty string instead of NULL, so an IS NULL test on
        // optionsDetailText never matches a row written here.
        stmt.bindString(3, optionsDetailText != null ? optionsDetailText : "");
    }

}

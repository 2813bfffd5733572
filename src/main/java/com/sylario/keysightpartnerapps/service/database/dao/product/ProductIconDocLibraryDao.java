/*
 * Maps ProductIconDocLibrary entries to and from the six-text-column PRODUCT_ICON_DOC_LIBRARY
 * table for greenDAO. Each row has its own productIconDocLibraryID plus a productDetailID column.
 * The columns appear in one order in Properties, createTable, both readEntity methods and
 * bindValues, with each bind index equal to its ordinal plus one. Values pass through unchanged,
 * except that a null description is saved as an empty string.
 */
package com.sylario.keysightpartnerapps.service.database.dao.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.product.ProductIconDocLibrary;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PRODUCT_ICON_DOC_LIBRARY".
*/
public class ProductIconDocLibraryDao extends AbstractDao<ProductIconDocLibrary, String> {

    /**
     * Must equal the literal table name in createTable and dropTable, which do not read this
     * constant.
     */
    public static final String TABLENAME = "PRODUCT_ICON_DOC_LIBRARY";

    /**
     * Properties of entity ProductIconDocLibrary.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * No property here is flagged as a primary key, and the column has no PRIMARY KEY or
         * UNIQUE constraint, so the table accepts several rows with the same ID. getKey and
         * readKey still treat this column as the entity key.
         */
        public final static Property ProductIconDocLibraryID = new Property(0, String.class, "productIconDocLibraryID", false, "productIconDocLibraryID");
        /**
         * No foreign-key constraint is declared on this column, so the schema does not check its
         * value against PRODUCT_DETAILS.
         */
        public final static Property ProductDetailID = new Property(1, String.class, "productDetailID", false, "productDetailID");
        public final static Property ProductIconName = new Property(2, String.class, "productIconName", false, "productIconName");
        public final static Property ProductIconDescription = new Property(3, String.class, "productIconDescription", false, "productIconDescription");
        public final static Property ProductIconURL = new Property(4, String.class, "productIconURL", false, "productIconURL");
        public final static Property ProductIconSelectSection = new Property(5, String.class, "productIconSelectSection", false, "productIconSelectSection");
    }


    public ProductIconDocLibraryDao(DaoConfig config) {
        super(config);
    }
    
    public ProductIconDocLibraryDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true. Otherwise, creating a table that
        // already exists fails inside execSQL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_ICON_DOC_LIBRARY\" (" +
                "\"productIconDocLibraryID\" TEXT," + // 0: productIconDocLibraryID
                "\"productDetailID\" TEXT," + // 1: productDetailID
                "\"productIconName\" TEXT," + // 2: productIconName
                "\"productIconDescription\" TEXT," + // 3: productIconDescription
                "\"productIconURL\" TEXT," + // 4: productIconURL
                "\"productIconSelectSection\" TEXT);"); // 5: productIconSelectSection
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_ICON_DOC_LIBRARY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        // The key is column offset+0, and a NULL ID gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected ProductIconDocLibrary readEntity(Cursor cursor, int offset) {
        // The arguments follow ordinals 0 to 5. getString yields null for NULL columns, so absent
        // values stay null, except that a description saved as null comes back as an empty string.
        ProductIconDocLibrary entity = new ProductIconDocLibrary(
            cursor.getString(offset + 0), // productIconDocLibraryID
            cursor.getString(offset + 1), // productDetailID
            cursor.getString(offset + 2), // productIconName
            cursor.getString(offset + 3), // productIconDescription
            cursor.getString(offset + 4), // productIconURL
            cursor.getString(offset + 5) // productIconSelectSection
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, ProductIconDocLibrary entity, int offset) {
        // This overwrites every field of the given entity from the row, in the same order as the
        // constructor path.
        entity.setProductIconDocLibraryID(cursor.getString(offset + 0));
        entity.setProductDetailID(cursor.getString(offset + 1));
        entity.setProductIconName(cursor.getString(offset + 2));
        entity.setProductIconDescription(cursor.getString(offset + 3));
        entity.setProductIconURL(cursor.getString(offset + 4));
        entity.setProductIconSelectSection(cursor.getString(offset + 5));
     }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ProductIconDocLibrary entity) {
        // Resets the bindings left from the statement's previous use, so unbound fields are
        // written as NULL rather than as an earlier entity's values.
        stmt.clearBindings();
        // bindString rejects null, so a null field other than the description is left unbound and
        // stored as NULL when saving.
        if (entity.getProductIconDocLibraryID() != null) stmt.bindString(1, entity.getProductIconDocLibraryID());
        if (entity.getProductDetailID() != null) stmt.bindString(2, entity.getProductDetailID());
        if (entity.getProductIconName() != null) stmt.bindString(3, entity.getProductIconName());
        // The description is always bound. A null description is therefore saved as "" and later
        // reads return "" rather than null.
        stmt.bindString(4, entity.getProductIconDescription() != null ? entity.getProductIconDescription() : "");
        if (entity.getProductIconURL() != null) stmt.bindString(5, entity.getProductIconURL());
        if (entity.getProductIconSelectSection() != null) stmt.bindString(6, entity.getProductIconSelectSection());
    }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ProductIconDocLibrary entity, long rowId) {
        // The key is a text ID taken from the entity, not the SQLite row id, so rowId is ignored
        // and null is returned.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(ProductIconDocLibrary entity) {
        // greenDAO uses this value whenever it needs the entity's key, for example when deleting
        // by entity.
        return entity.getProductIconDocLibraryID();
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return false;
    }
    
}

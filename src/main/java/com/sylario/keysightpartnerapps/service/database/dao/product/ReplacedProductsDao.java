/*
 * Maps ReplacedProduct entities to the REPLACED_PRODUCTS SQLite table for greenDAO's AbstractDao,
 * which runs reads and writes through the hooks overridden here. Each Property ordinal must equal
 * the column's position in createTable and its cursor offset in both readEntity methods, and plus
 * one it gives the statement index in bindValues. The String key is the entity's own uniqueKey,
 * not SQLite's rowid, and the timestamp is kept as epoch milliseconds in an INTEGER column.
 */
package com.sylario.keysightpartnerapps.service.database.dao.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.other.ReplacedProduct;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "REPLACED_PRODUCTS".
*/
public class ReplacedProductsDao extends AbstractDao<ReplacedProduct, String> {

    /**
     * The same name is written out again, quoted, in createTable and dropTable, so a rename has to
     * change all three.
     */
    public static final String TABLENAME = "REPLACED_PRODUCTS";

    /**
     * Properties of entity ReplacedProduct.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal used as the cursor offset; the fourth argument
         * is true only here, which makes uniqueKey the primary key.
         */
        public final static Property UniqueKey = new Property(0, String.class, "uniqueKey", true, "uniqueKey");
        public final static Property ObsoleteProdNm = new Property(1, String.class, "obsoleteProdNm", false, "obsoleteProdNm");
        public final static Property NewProductID = new Property(2, String.class, "newProductID", false, "newProductID");
        public final static Property ProductName = new Property(3, String.class, "productName", false, "productName");
        public final static Property ProductShortDescription = new Property(4, String.class, "productShortDescription", false, "productShortDescription");
        public final static Property IsUpdated = new Property(5, String.class, "isUpdated", false, "isUpdated");
        public final static Property ProductreplaceMapID = new Property(6, String.class, "productreplaceMapID", false, "productreplaceMapID");
        public final static Property ReplacementProdID = new Property(7, String.class, "replacementProdID", false, "replacementProdID");
        public final static Property Timestamp = new Property(8, java.util.Date.class, "timestamp", false, "timestamp");
    }


    public ReplacedProductsDao(DaoConfig config) {
        super(config);
    }
    
    public ReplacedProductsDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so calling this on an
        // existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because the key is TEXT rather than INTEGER PRIMARY KEY, SQLite keeps a separate rowid;
        // a second row with the same uniqueKey violates the primary key constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"REPLACED_PRODUCTS\" (" + //
                "\"uniqueKey\" TEXT PRIMARY KEY ," + // 0: uniqueKey
                "\"obsoleteProdNm\" TEXT," + // 1: obsoleteProdNm
                "\"newProductID\" TEXT," + // 2: newProductID
                "\"productName\" TEXT," + // 3: productName
                "\"productShortDescription\" TEXT," + // 4: productShortDescription
                "\"isUpdated\" TEXT," + // 5: isUpdated
                "\"productreplaceMapID\" TEXT," + // 6: productreplaceMapID
                "\"replacementProdID\" TEXT," + // 7: replacementProdID
                "\"timestamp\" INTEGER);"); // 8: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPLACED_PRODUCTS\"";
        db.execSQL(sql);
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor, which can be above zero
        // when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    protected ReplacedProduct readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, ordinals 0 to 8; the isNull test
        // keeps a NULL timestamp as null instead of passing it through getLong, which has no way
        // to express a missing value.
        ReplacedProduct entity = new ReplacedProduct( //
            cursor.getString(offset + 0), // uniqueKey
            cursor.getString(offset + 1), // obsoleteProdNm
            cursor.getString(offset + 2), // newProductID
            cursor.getString(offset + 3), // productName
            cursor.getString(offset + 4), // productShortDescription
            cursor.getString(offset + 5), // isUpdated
            cursor.getString(offset + 6), // productreplaceMapID
            cursor.getString(offset + 7), // replacementProdID
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)) // timestamp
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, ReplacedProduct entity, int offset) {
        // Refills an instance the base class already holds, so the offsets here must stay in step
        // with the constructor path above.
        entity.uniqueKey = cursor.getString(offset + 0);
        entity.obsoleteProdNm = cursor.getString(offset + 1);
        entity.newProductID = cursor.getString(offset + 2);
        entity.productName = cursor.getString(offset + 3);
        entity.productShortDescription = cursor.getString(offset + 4);
        entity.isUpdated = cursor.getString(offset + 5);
        entity.productreplaceMapID = cursor.getString(offset + 6);
        entity.replacementProdID = cursor.getString(offset + 7);
        entity.timestamp = cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ReplacedProduct entity, long rowId) {
        // The key is the caller-supplied uniqueKey, so nothing is derived from SQLite's rowId and
        // the entity is left unchanged.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(ReplacedProduct entity) {
        return entity.uniqueKey;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return false;
    }
    
    /**
     * Statement indexes are 1-based while ordinals are 0-based, so each field binds at its ordinal
     * plus one; for example, timestamp with ordinal 8 binds at 9.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, ReplacedProduct entity) {
        // The compiled statement is reused from row to row, so the old bindings are cleared first;
        // a null field is then skipped and its parameter stays NULL instead of keeping the
        // previous row's value.
        stmt.clearBindings();
 
        if (entity.uniqueKey != null) { stmt.bindString(1, entity.uniqueKey); }
        if (entity.obsoleteProdNm != null) { stmt.bindString(2, entity.obsoleteProdNm); }
        if (entity.newProductID != null) { stmt.bindString(3, entity.newProductID); }
        if (entity.productName != null) { stmt.bindString(4, entity.productName); }
        if (entity.productShortDescription != null) { stmt.bindString(5, entity.productShortDescription); }
        if (entity.isUpdated != null) { stmt.bindString(6, entity.isUpdated); }
        if (entity.productreplaceMapID != null) { stmt.bindString(7, entity.productreplaceMapID); }
        if (entity.replacementProdID != null) { stmt.bindString(8, entity.replacementProdID); }
        // Stored as Date.getTime(), in milliseconds since the epoch, which readEntity turns back
        // into a Date with new Date(long).
        if (entity.timestamp != null) { stmt.bindLong(9, entity.timestamp.getTime()); }
    }    
}

/*
 * Stores ChildCount values in PRODUCT_CHILD_COUNT, a greenDAO table with a single TEXT column
 * named childcount. Writing converts the count to text with String.valueOf, reading passes the
 * column text to the ChildCount constructor, and getKey uses that same text as the entity's key.
 */
package com.sylario.keysightpartnerapps.service.database.dao.other;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.other.response.ChildCount;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PRODUCT_CHILD_COUNT".
*/
public class ProductChildCountDao extends AbstractDao<ChildCount, String> {

    public static final String TABLENAME = "PRODUCT_CHILD_COUNT";

    /**
     * Properties of entity ChildCount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Childcount = new Property(0, String.class, "childcount", true, "childcount");
    }


    public ProductChildCountDao(DaoConfig config) {
        super(config);
    }
    
    public ProductChildCountDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The whole table is this one TEXT column, read at offset + 0 by readKey and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_CHILD_COUNT\" (" +
                "\"childcount\" TEXT);"); // 0: childcount
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_CHILD_COUNT\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ChildCount entity) {
        // Clears any value left at index 1 from an earlier entity; both branches below then bind
        // it explicitly.
        stmt.clearBindings();
 
        // String.valueOf turns whatever non-null value getChildcount returns into the text that is
        // stored; a null count is stored as SQL NULL.
        Object childcount = entity.getChildcount();
        if (childcount != null) {
            stmt.bindString(1, String.valueOf(childcount));
        } else {
            stmt.bindNull(1);
        }
    }

    /** @inheritdoc */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        // The key is the childcount text itself; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected ChildCount readEntity(Cursor cursor, int offset) {
        // Passes the column text straight to the ChildCount constructor; a NULL column arrives
        // there as null.
        ChildCount entity = new ChildCount(
            cursor.getString(offset + 0) // childcount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, ChildCount entity, int offset) {
        entity.getChildcount();
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ChildCount entity, long rowId) {
        // Returns null because the key is the count text, not the rowId produced by the insert.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(ChildCount entity) {
        // Converts the count with String.valueOf, the same way bindValues does, so the key equals
        // the stored column text; a null count gives a null key.
        Object childcount = entity.getChildcount();
        return childcount != null ? String.valueOf(childcount) : null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return false;
    }
    
}

/*
 * Maps Timestamp objects to the TIMESTAMP table for greenDAO's AbstractDao, with one row per
 * tblName. Unlike the sibling DAOs the key is the second column, so readKey reads offset + 1 and
 * getKey returns tblName, while id stays an ordinary column. bindValues stores the timestamp Date
 * as INTEGER milliseconds, and both readEntity methods turn it back into a Date.
 */
package com.sylario.keysightpartnerapps.service.database.dao.other;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.other.Timestamp;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "TIMESTAMP".
 */
public class TimestampDao extends AbstractDao<Timestamp, String> {

    public static final String TABLENAME = "TIMESTAMP";

    /**
     * Properties of entity Timestamp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id comes first in column order but is not the key; TblName at ordinal 1 carries the
         * primary-key flag.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "id");
        public final static Property TblName = new Property(1, String.class, "tblName", true, "tblName");
        public final static Property Timestamp = new Property(2, Date.class, "timestamp", false, "timestamp");
    };
    String id;
    String tblName;
    Date timestamp;

    public TimestampDao(DaoConfig config) {
        super(config);
    }
    
    public TimestampDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TIMESTAMP\" (" + //
                "\"id\" TEXT," + // 0: id
                "\"tblName\" TEXT PRIMARY KEY," + // 1: tblName
                "\"timestamp\" INTEGER);"); // 2: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIMESTAMP\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Timestamp entity) {
        // All three values are bound unconditionally: bindString rejects null and
        // getTimestamp().getTime() needs a Date, so id, tblName and timestamp must all be set
        // before a write.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getId());
 
        stmt.bindString(2, entity.getTblName());
 
        // Stores milliseconds since the epoch; a Date at 1500 ms is written as 1500 and read back
        // as new Date(1500).
        stmt.bindLong(3, entity.getTimestamp().getTime());
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // Column 1, not 0, holds tblName, the primary key; a NULL there gives null.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    /** @inheritdoc */
    @Override
    protected Timestamp readEntity(Cursor cursor, int offset) {
        // Builds a new entity; the timestamp column is checked with isNull first, so a NULL there
        // becomes a null Date instead of a Date made from the column's long value.
        Timestamp entity = new Timestamp( //
            cursor.getString(offset + 0), // id
            cursor.getString(offset + 1), // tblName
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)) // timestamp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, Timestamp entity, int offset) {
        entity.setId(cursor.getString(offset + 0));
        entity.setTblName(cursor.getString(offset + 1));
        // Refreshes an existing object with the same NULL handling for the timestamp.
        entity.setTimestamp(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Timestamp entity, long rowId) {
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(Timestamp entity) {
        // The key is the table name, so each tblName has at most one row.
        return entity.getTblName();
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // false, so the base class does not call updateKeyAfterInsert after an insert.
        return false;
    }
    
}

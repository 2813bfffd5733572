/*
 * Persists NewPartner records in a three-column text table keyed by iPartnerAuthId, through
 * greenDAO's AbstractDao. The schema, the cursor offsets (offset + 0 to offset + 2) and the bind
 * indices (1 to 3) all follow the Properties ordinals. These must change together if a column is
 * added or moved. On write, any null field, the key included, is stored as NULL.
 */
package com.sylario.keysightpartnerapps.service.database.dao.other;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.other.NewPartner;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * <h1>NewPartnerDao</h1>
 * <p>This class is used to perform the CRUD operation on NEW_PARTNER table</p>
 */
public class NewPartnerDao extends AbstractDao<NewPartner, String> {

    public static final String TABLENAME = "NEW_PARTNER";

    /**
     * <h1>Properties</h1>
     * <p>This class holds the column properties of the table</p>
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag makes iPartnerAuthId the primary key used by readKey and
         * getKey.
         */
        public final static Property IPartnerAuthId = new Property(0, String.class, "iPartnerAuthId", true, "iPartnerAuthId");
        public final static Property VPartnerName = new Property(1, String.class, "vPartnerName", false, "vPartnerName");
        public final static Property VRole = new Property(2, String.class, "vRole", false, "vRole");
    }


    public NewPartnerDao(DaoConfig config) {
        super(config);
    }
    
    public NewPartnerDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false the prefix is empty, so creating an existing NEW_PARTNER table
        // fails in SQLite.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEW_PARTNER\" (" + //
                "\"iPartnerAuthId\" TEXT PRIMARY KEY ," + // 0: iPartnerAuthId
                "\"vPartnerName\" TEXT," + // 1: vPartnerName
                "\"vRole\" TEXT);"); // 2: vRole
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_PARTNER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        // Reads only the key column counted from offset; a NULL key returns null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected NewPartner readEntity(Cursor cursor, int offset) {
        // Reads three consecutive columns from offset, in the constructor's parameter order.
        NewPartner entity = new NewPartner( //
            cursor.getString(offset + 0), // iPartnerAuthId
            cursor.getString(offset + 1), // vPartnerName
            cursor.getString(offset + 2) // vRole
        );
        return entity;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, NewPartner entity) {
        // Clears values from a previous entity on the reused statement, so skipped null fields are
        // not filled with old data.
        stmt.clearBindings();
        // Indices are one-based. bindString rejects null, so a null field is left unbound (NULL).
        String iPartnerAuthId = entity.getiPartnerAuthId();
        if (iPartnerAuthId != null) {
            stmt.bindString(1, iPartnerAuthId);
        }
        String vPartnerName = entity.getvPartnerName();
        if (vPartnerName != null) {
            stmt.bindString(2, vPartnerName);
        }
        String vRole = entity.getvRole();
        if (vRole != null) {
            stmt.bindString(3, vRole);
        }
    }

    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, NewPartner entity, int offset) {
        // Fills an existing instance in place with the same three columns as the constructor path.
        entity.setiPartnerAuthId(cursor.getString(offset + 0));
        entity.setvPartnerName(cursor.getString(offset + 1));
        entity.setvRole(cursor.getString(offset + 2));
    }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(NewPartner entity, long rowId) {
        // Returns null because the text iPartnerAuthId is the key, not the row id from the insert.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(NewPartner entity) {
        return entity.getiPartnerAuthId();
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return false;
    }

}

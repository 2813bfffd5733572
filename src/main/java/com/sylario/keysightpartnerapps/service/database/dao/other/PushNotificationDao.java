/*
 * Maps PushNotification objects to rows of the PUSH_NOTIFICATION table for greenDAO's AbstractDao,
 * which runs inserts, loads and queries through the overrides here. bindValues writes an entity
 * into a prepared statement in column order. readKey and the two readEntity methods read the same
 * columns back from a cursor, starting at a given offset. The text primary key comes from the
 * entity itself, and createTable, the Properties ordinals, the bind indexes and the cursor offsets
 * must all agree.
 */
package com.sylario.keysightpartnerapps.service.database.dao.other;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.other.PushNotification;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PUSH_NOTIFICATION".
 */
public class PushNotificationDao extends AbstractDao<PushNotification, String> {

    public static final String TABLENAME = "PUSH_NOTIFICATION";

    /**
     * Properties of entity PushNotification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in createTable and its cursor offset; the true
         * flag marks iNotificationId as the primary key.
         */
        public final static Property INotificationId = new Property(0, String.class, "iNotificationId", true, "iNotificationId");
        public final static Property VMessage = new Property(1, String.class, "vMessage", false, "vMessage");
        public final static Property VTime = new Property(2, String.class, "vTime", false, "vTime");
    }


    public PushNotificationDao(DaoConfig config) {
        super(config);
    }
    
    public PushNotificationDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; with false SQLite
        // fails and execSQL throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PUSH_NOTIFICATION\" (" + //
                "\"iNotificationId\" TEXT PRIMARY KEY ," + // 0: iNotificationId
                "\"vMessage\" TEXT," + // 1: vMessage
                "\"vTime\" TEXT);"); // 2: vTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUSH_NOTIFICATION\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PushNotification entity) {
        // The base class reuses compiled statements, so old values are cleared first; any
        // parameter not bound afterwards then goes in as NULL rather than as the previous entity's
        // value.
        stmt.clearBindings();
 
        // bindString rejects null, so the ID must be set before insert or update; a null message or
        // time is left unbound and stored as NULL. Bind index 1 is column 0.
        stmt.bindString(1, entity.getiPushNotificationId());
 
        if (entity.getvMessage() != null) stmt.bindString(2, entity.getvMessage());
 
        if (entity.getvTime() != null) stmt.bindString(3, entity.getvTime());
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // A NULL key column yields null rather than a string; offset is where this entity's
        // columns begin in the cursor, so with offset 3 the key is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected PushNotification readEntity(Cursor cursor, int offset) {
        PushNotification entity = new PushNotification( //
            cursor.getString(offset + 0), // iNotificationId
            cursor.getString(offset + 1), // vMessage
            cursor.getString(offset + 2) // vTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, PushNotification entity, int offset) {
        // Overwrites every field of an existing object so no value from an earlier row survives; a
        // NULL column gives null.
        entity.setiPushNotificationId(cursor.getString(offset + 0));
        entity.setvMessage(cursor.getString(offset + 1));
        entity.setvTime(cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(PushNotification entity, long rowId) {
        // The key is text supplied by the entity, so the SQLite rowId is not turned into a key.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(PushNotification entity) {
        return entity.getiPushNotificationId();
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // greenDAO's AbstractDao checks this flag after an insert to decide whether to call
        // updateKeyAfterInsert; among the DAOs here only this one returns true.
        return true;
    }
    

    @Override
    public void deleteAll() {
        // Only delegates to AbstractDao.deleteAll, which empties the whole PUSH_NOTIFICATION
        // table.
        super.deleteAll();
    }
 
}

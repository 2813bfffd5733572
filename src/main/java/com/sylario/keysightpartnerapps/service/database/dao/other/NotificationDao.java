/*
 * Maps Notification objects to and from the NOTIFICATION SQLite table through greenDAO, keyed by
 * the notification id text. Four lists describe the same ten columns in the same order: the
 * Properties ordinals, the column order in createTable, the 1-based bind indexes in bindValues and
 * the cursor offsets in both readEntity methods. A column added or moved must change all four
 * together. Dates are stored as epoch milliseconds in INTEGER columns and read back as new Date
 * objects; text is stored as given.
 */
package com.sylario.keysightpartnerapps.service.database.dao.other;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.other.Notification;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "NOTIFICATION".
*/
public class NotificationDao extends AbstractDao<Notification, String> {

    /**
     * The same name is written literally inside createTable and dropTable rather than read from
     * this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "NOTIFICATION";

    /**
     * Properties of entity Notification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key (fourth argument true), matching
         * the PRIMARY KEY column in createTable.
         */
        public final static Property INotificationId = new Property(0, String.class, "iNotificationId", true, "iNotificationId");
        public final static Property VDevice = new Property(1, String.class, "vDevice", false, "vDevice");
        public final static Property VNotifications = new Property(2, String.class, "vNotifications", false, "vNotifications");
        /**
         * Ordinals 3, 4 and 8 are the Date properties; their INTEGER columns hold Date.getTime()
         * milliseconds.
         */
        public final static Property DtDeliveryDate = new Property(3, java.util.Date.class, "dtDeliveryDate", false, "dtDeliveryDate");
        public final static Property DtExpirationDate = new Property(4, java.util.Date.class, "dtExpirationDate", false, "dtExpirationDate");
        public final static Property EApp = new Property(5, String.class, "eApp", false, "eApp");
        public final static Property VDescription = new Property(6, String.class, "vDescription", false, "vDescription");
        public final static Property Status = new Property(7, String.class, "status", false, "status");
        public final static Property DtAdded = new Property(8, java.util.Date.class, "dtAdded", false, "dtAdded");
        public final static Property IsDuplicate = new Property(9, String.class, "isDuplicate", false, "isDuplicate");
    }


    public NotificationDao(DaoConfig config) {
        super(config);
    }
    
    public NotificationDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "NOTIFICATION"
        // (...), so running it on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION\" (" +
                "\"iNotificationId\" TEXT PRIMARY KEY ," + // 0: iNotificationId
                "\"vDevice\" TEXT," + // 1: vDevice
                "\"vNotifications\" TEXT," + // 2: vNotifications
                "\"dtDeliveryDate\" INTEGER," + // 3: dtDeliveryDate
                "\"dtExpirationDate\" INTEGER," + // 4: dtExpirationDate
                "\"eApp\" TEXT," + // 5: eApp
                "\"vDescription\" TEXT," + // 6: vDescription
                "\"status\" TEXT," + // 7: status
                "\"dtAdded\" INTEGER," + // 8: dtAdded
                "\"isDuplicate\" TEXT);"); // 9: isDuplicate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw; true turns
        // that case into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION\"";
        db.execSQL(sql);
    }

    /**
     * Binds every column by 1-based index, which is the property ordinal + 1. The key must be
     * non-null, because bindString rejects null. Any other null String or Date is left unbound, so
     * the column is stored as SQL NULL.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Notification entity) {
        // The statement may still hold values bound for an earlier entity. Clearing first is what
        // makes each null field skipped below come out as NULL instead of an old value.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getiNotificationId());
 
        String vDevice = entity.getvDevice();
        if (vDevice != null) stmt.bindString(2, vDevice);
 
        String vNotifications = entity.getvNotifications();
        if (vNotifications != null) stmt.bindString(3, vNotifications);
 
        java.util.Date dtDeliveryDate = entity.getDtDeliveryDate();
        if (dtDeliveryDate != null) {
            // Example: a delivery date of new Date(1500) is stored as 1500 and rebuilt by
            // readEntity as new Date(1500).
            stmt.bindLong(4, dtDeliveryDate.getTime());
        }
 
        java.util.Date dtExpirationDate = entity.getDtExpirationDate();
        if (dtExpirationDate != null) {
            stmt.bindLong(5, dtExpirationDate.getTime());
        }
 
        String eApp = entity.geteApp();
        if (eApp != null) stmt.bindString(6, eApp);
 
        String vDescription = entity.getvDescription();
        if (vDescription != null) stmt.bindString(7, vDescription);
 
        String status = entity.getStatus();
        if (status != null) stmt.bindString(8, status);
 
        java.util.Date dtAdded = entity.getDtAdded();
        if (dtAdded != null) {
            stmt.bindLong(9, dtAdded.getTime());
        }
 
        String isDuplicate = entity.getIsDuplicate();
        if (isDuplicate != null) stmt.bindString(10, isDuplicate);
    }

    /** @inheritdoc */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        // offset is where this table's first column sits in the cursor row; a NULL key comes back
        // as null without calling getString.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected Notification readEntity(Cursor cursor, int offset) {
        // Builds a new Notification from ten consecutive columns starting at offset, e.g. with
        // offset 2 the id comes from column 2 and isDuplicate from column 11. Date columns are
        // tested with isNull first, because getLong would turn NULL into 0 and give new Date(0)
        // instead of null.
        Notification entity = new Notification(
            cursor.getString(offset + 0), // iNotificationId
            cursor.getString(offset + 1), // vDevice
            cursor.getString(offset + 2), // vNotifications
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // dtDeliveryDate
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // dtExpirationDate
            cursor.getString(offset + 5), // eApp
            cursor.getString(offset + 6), // vDescription
            cursor.getString(offset + 7), // status
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // dtAdded
            cursor.getString(offset + 9) // isDuplicate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, Notification entity, int offset) {
        // Refills an existing Notification in place with the same column-to-field mapping as the
        // constructor version above, overwriting every field including the id; the two methods
        // must change together.
        entity.setiNotificationId(cursor.getString(offset + 0));
        entity.setvDevice(cursor.getString(offset + 1));
        entity.setvNotifications(cursor.getString(offset + 2));
        entity.setDtDeliveryDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setDtExpirationDate(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.seteApp(cursor.getString(offset + 5));
        entity.setvDescription(cursor.getString(offset + 6));
        entity.setStatus(cursor.getString(offset + 7));
        entity.setDtAdded(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setIsDuplicate(cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Notification entity, long rowId) {
        // Returns null because the key is the text id already set on the entity, not the SQLite
        // rowId produced by the insert.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(Notification entity) {
        // The same value that bindValues writes to parameter 1 and readKey returns for a loaded
        // row.
        return entity.getiNotificationId();
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return false;
    }
    
}

/*
 * Maps ApplicationDetailsRelatedMap rows to and from the APPLICATION_DETAILS_RELATED_MAP table
 * through greenDAO's AbstractDao; each row pairs a productDetailID with an appDetailID under its
 * own string id. The static createTable and dropTable manage the schema. The base class drives
 * bindValues, readKey and readEntity, which all address the three columns by the same positions.
 */
package com.sylario.keysightpartnerapps.service.database.dao.application;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.application.ApplicationDetailsRelatedMap;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Keyed by appDetailRelatedMapId, the link row's own id, not by either of the ids it pairs.
 */
public class ApplicationDetailsRelatedMapDao extends AbstractDao<ApplicationDetailsRelatedMap, String> {

    public static final String TABLENAME = "APPLICATION_DETAILS_RELATED_MAP";


    public static class Properties {
        public final static Property AppDetailRelatedMapId = new Property(0, String.class, "appDetailRelatedMapId", true, "appDetailRelatedMapId");
        /**
         * productDetailID and appDetailID are plain TEXT with no foreign key or unique constraint,
         * so the same pair can be stored under two different ids.
         */
        public final static Property ProductDetailID = new Property(1, String.class, "productDetailID", false, "productDetailID");
        public final static Property AppDetailID = new Property(2, String.class, "appDetailID", false, "appDetailID");
    }


    public ApplicationDetailsRelatedMapDao(DaoConfig config) {
        super(config);
    }

    public ApplicationDetailsRelatedMapDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Property ordinals, because readEntity reads by position.
        // ifNotExists true makes a repeat call harmless; false makes execSQL throw on an existing
        // table.
        db.execSQL("CREATE TABLE " + constraint + "\"APPLICATION_DETAILS_RELATED_MAP\" (" + //
                "\"appDetailRelatedMapId\" TEXT PRIMARY KEY ," + // 0: appDetailRelatedMapId
                "\"productDetailID\" TEXT," + // 1: productDetailID
                "\"appDetailID\" TEXT);"); // 2: appDetailID
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }


    /** @inheritdoc */
    @Override
    protected ApplicationDetailsRelatedMap readEntity(Cursor cursor, int offset) {
        // Reads three consecutive TEXT columns from offset; with an offset of 0 they are columns
        // 0, 1 and 2.
        ApplicationDetailsRelatedMap entity = new ApplicationDetailsRelatedMap( //
                cursor.getString(offset + 0), // appDetailRelatedMapId
                cursor.getString(offset + 1), // productDetailID
                cursor.getString(offset + 2) // appDetailID
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, ApplicationDetailsRelatedMap entity, int offset) {
        // Refills an existing entity in place from the same three columns.
        entity.setAppDetailRelatedMapId(cursor.getString(offset + 0));
        entity.setProductDetailID(cursor.getString(offset + 1));
        entity.setAppDetailID(cursor.getString(offset + 2));
    }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ApplicationDetailsRelatedMap entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /** @inheritdoc */
    @Override
    protected String getKey(ApplicationDetailsRelatedMap entity) {
        return entity.getAppDetailRelatedMapId();
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // With updateKeyAfterInsert returning null, no row id is written back into the entity
        // after insert.
        return false;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ApplicationDetailsRelatedMap entity) {
        // Resetting all bindings first means a skipped null field is stored as NULL, not as a
        // value from the previous entity.
        stmt.clearBindings();

        // The link id must be non-null, because bindString rejects null; a null productDetailID or
        // appDetailID is left unbound and stored as NULL. The bind index is the ordinal plus one.
        stmt.bindString(1, entity.getAppDetailRelatedMapId());

        if (entity.getProductDetailID() != null) stmt.bindString(2, entity.getProductDetailID());

        if (entity.getAppDetailID() != null) stmt.bindString(3, entity.getAppDetailID());
    }

}

/*
 * Maps ProductCompetitiveModel entities, a modelID key and a modelName, to and from the
 * COMPETITIVE_MODEL table for greenDAO's AbstractDao. createTable and dropTable manage the table.
 * Both readEntity overloads read modelID and then modelName from the cursor at a given offset, and
 * bindValues writes them back in that order for insert. The key is the entity's modelID string.
 */
package com.sylario.keysightpartnerapps.service.database.dao.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveModel;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "COMPETITIVE_MODEL".
 */
public class ProductCompetitiveModelDao extends AbstractDao<ProductCompetitiveModel, String> {

    public static final String TABLENAME = "COMPETITIVE_MODEL";

    /**
     * Properties of entity ProductCompetitiveModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * ModelName's ordinal 1 matches its position in createTable, its cursor offset of offset +
         * 1 and its bind index of 2.
         */
        public final static Property ModelID = new Property(0, String.class, "modelID", true, "modelID");
        public final static Property ModelName = new Property(1, String.class, "modelName", false, "modelName");
    }


    public ProductCompetitiveModelDao(DaoConfig config) {
        super(config);
    }

    public ProductCompetitiveModelDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // true yields CREATE TABLE IF NOT EXISTS; false yields a plain CREATE TABLE that fails on
        // an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMPETITIVE_MODEL\" (" + //
                "\"modelID\" TEXT PRIMARY KEY ," + // 0: modelID
                "\"modelName\" TEXT);"); // 1: modelName
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // A NULL modelID column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected ProductCompetitiveModel readEntity(Cursor cursor, int offset) {
        ProductCompetitiveModel entity = new ProductCompetitiveModel(
                cursor.getString(offset + 0), // modelID
                cursor.getString(offset + 1) // modelName
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void readEntity(Cursor cursor, ProductCompetitiveModel entity, int offset) {
        // Refills a given instance from the same two columns the constructor form reads.
        entity.setModelID(cursor.getString(offset + 0));
        entity.setModelName(cursor.getString(offset + 1));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected String updateKeyAfterInsert(ProductCompetitiveModel entity, long rowId) {
        // Nothing is written back after insert; the row id is ignored because modelID comes from
        // the entity.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected String getKey(ProductCompetitiveModel entity) {
        return entity.getModelID();
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        return false;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ProductCompetitiveModel entity) {
        // A null modelName skips slot 2, so clearing the reused statement keeps the previous
        // model's name from being stored in this row.
        stmt.clearBindings();

        // bindString rejects null, so modelID must be non-null when an entity is inserted; a null
        // modelName is left unbound and stored as NULL.
        stmt.bindString(1, entity.getModelID());
        if (entity.getModelName() != null) stmt.bindString(2, entity.getModelName());
    }

}

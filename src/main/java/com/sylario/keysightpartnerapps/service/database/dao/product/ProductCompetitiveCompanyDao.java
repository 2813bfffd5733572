/*
 * Maps ProductCompetitiveCompany entities, a companyID key and a companyName, to and from the
 * COMPETITIVE_COMPANY table for greenDAO's AbstractDao. The table schema, the Properties ordinals,
 * the cursor offsets in both readEntity overloads and the bind indexes in bindValues all share one
 * column order: companyID first, then companyName. The key is the entity's own companyID string,
 * not the SQLite row id.
 */
package com.sylario.keysightpartnerapps.service.database.dao.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveCompany;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "COMPETITIVE_COMPANY".
 */
public class ProductCompetitiveCompanyDao extends AbstractDao<ProductCompetitiveCompany, String> {

    public static final String TABLENAME = "COMPETITIVE_COMPANY";

    /**
     * Properties of entity ProductCompetitiveCompany.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key column. CompanyName's ordinal 1 means it is read at
         * offset + 1 and bound at index 2.
         */
        public final static Property CompanyID = new Property(0, String.class, "companyID", true, "companyID");
        public final static Property CompanyName = new Property(1, String.class, "companyName", false, "companyName");
    }


    public ProductCompetitiveCompanyDao(DaoConfig config) {
        super(config);
    }

    public ProductCompetitiveCompanyDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement gains IF NOT EXISTS, so the call does nothing when
        // the table is already present.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMPETITIVE_COMPANY\" (" + //
                "\"companyID\" TEXT PRIMARY KEY ," + // 0: companyID
                "\"companyName\" TEXT);"); // 1: companyName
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
        // offset lets this entity's columns start partway through the row; a NULL key column gives
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected ProductCompetitiveCompany readEntity(Cursor cursor, int offset) {
        ProductCompetitiveCompany entity = new ProductCompetitiveCompany(
                cursor.getString(offset + 0), // companyID
                cursor.getString(offset + 1) // companyName
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void readEntity(Cursor cursor, ProductCompetitiveCompany entity, int offset) {
        // Refills an existing instance from the same columns, in the same order, that the
        // constructor form reads.
        entity.setCompanyID(cursor.getString(offset + 0));
        entity.setCompanyName(cursor.getString(offset + 1));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected String updateKeyAfterInsert(ProductCompetitiveCompany entity, long rowId) {
        // No key is taken from the SQLite row id, because companyID is supplied by the entity
        // before insert.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected String getKey(ProductCompetitiveCompany entity) {
        return entity.getCompanyID();
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        return false;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ProductCompetitiveCompany entity) {
        // A null companyName leaves slot 2 unbound, so clearing first stops the previously
        // inserted company's name from leaking into this row.
        stmt.clearBindings();

        // bindString rejects null, so companyID must be non-null when an entity is inserted; a
        // null companyName is left unbound and stored as NULL.
        stmt.bindString(1, entity.getCompanyID());
        if (entity.getCompanyName() != null) stmt.bindString(2, entity.getCompanyName());
    }

}

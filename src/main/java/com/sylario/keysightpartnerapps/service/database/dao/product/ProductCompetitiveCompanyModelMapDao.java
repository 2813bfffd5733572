/*
 * Maps ProductCompetitiveCompanyModelMap entities to the COMPETITIVE_COMPANY_MODEL_MAP table for
 * greenDAO's AbstractDao; each row pairs a companyID with a modelID under its own companyModelID
 * key. Those two column names match the key columns of COMPETITIVE_COMPANY and COMPETITIVE_MODEL.
 * The schema, the Properties ordinals, the cursor offsets and the bind indexes all share the
 * column order companyModelID, companyID, modelID. The key is the entity's own string rather than
 * the SQLite row id.
 */
package com.sylario.keysightpartnerapps.service.database.dao.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveCompanyModelMap;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "COMPETITIVE_COMPANY_MODEL_MAP".
 */
public class ProductCompetitiveCompanyModelMapDao extends AbstractDao<ProductCompetitiveCompanyModelMap, String> {

    public static final String TABLENAME = "COMPETITIVE_COMPANY_MODEL_MAP";

    /**
     * Properties of entity ProductCompetitiveCompanyModelMap.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals must follow the CREATE TABLE column order. For example, ModelID's ordinal 2
         * means it is read at offset + 2 and bound at index 3.
         */
        public final static Property CompanyModelID = new Property(0, String.class, "companyModelID", true, "companyModelID");
        public final static Property CompanyID = new Property(1, String.class, "companyID", false, "companyID");
        public final static Property ModelID = new Property(2, String.class, "modelID", false, "modelID");
    }


    public ProductCompetitiveCompanyModelMapDao(DaoConfig config) {
        super(config);
    }

    public ProductCompetitiveCompanyModelMapDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Without IF NOT EXISTS the statement raises an error when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMPETITIVE_COMPANY_MODEL_MAP\" (" + //
                "\"companyModelID\" TEXT PRIMARY KEY ," + // 0: companyModelID
                "\"companyID\" TEXT," + // 1: companyID
                "\"modelID\" TEXT);"); // 2: modelID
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
        // Returns null when the key column is NULL; otherwise returns the companyModelID string at
        // the row offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected ProductCompetitiveCompanyModelMap readEntity(Cursor cursor, int offset) {
        ProductCompetitiveCompanyModelMap entity = new ProductCompetitiveCompanyModelMap(
                cursor.getString(offset + 0), // companyModelID
                cursor.getString(offset + 1), // companyID
                cursor.getString(offset + 2) // modelID
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void readEntity(Cursor cursor, ProductCompetitiveCompanyModelMap entity, int offset) {
        // Uses the same column-to-field order as the constructor form.
        entity.setCompanyModelID(cursor.getString(offset + 0));
        entity.setCompanyID(cursor.getString(offset + 1));
        entity.setModelID(cursor.getString(offset + 2));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected String updateKeyAfterInsert(ProductCompetitiveCompanyModelMap entity, long rowId) {
        // The row id from the insert is unused because the key is companyModelID, which the caller
        // sets.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected String getKey(ProductCompetitiveCompanyModelMap entity) {
        return entity.getCompanyModelID();
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        return false;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ProductCompetitiveCompanyModelMap entity) {
        // Slots 2 and 3 are each skipped when their value is null, so the reused statement is
        // cleared first. Without this, a map row with a null modelID would inherit the modelID
        // bound for the previous entity.
        stmt.clearBindings();

        // bindString rejects null, so companyModelID must be non-null here; a null companyID or
        // modelID is left unbound and stored as NULL.
        stmt.bindString(1, entity.getCompanyModelID());
        if (entity.getCompanyID() != null) stmt.bindString(2, entity.getCompanyID());
        if (entity.getModelID() != null) stmt.bindString(3, entity.getModelID());
    }

}

/*
 * Maps ProductCompetitiveAdvantageMap entities to and from the COMPETITIVE_ADVANTAGE_MAP table for
 * greenDAO's AbstractDao; each row is an advantageMapID key plus an advantageID and an
 * advantageText. createTable and dropTable manage the table. The readEntity overloads build or
 * refill entities from cursor columns 0 to 2 at a given offset, and bindValues writes them for
 * insert. The advantageID column has the same name as the key column of COMPETITIVE_ADVANTAGE.
 * Keys come from the entity rather than from the SQLite row id.
 */
package com.sylario.keysightpartnerapps.service.database.dao.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveAdvantageMap;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "COMPETITIVE_ADVANTAGE_MAP".
 */
public class ProductCompetitiveAdvantageMapDao extends AbstractDao<ProductCompetitiveAdvantageMap, String> {

    public static final String TABLENAME = "COMPETITIVE_ADVANTAGE_MAP";

    /**
     * Properties of entity ProductCompetitiveAdvantageMap.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals match the column order in createTable and the cursor offsets, and bind indexes
         * are one higher. For example, AdvantageText is ordinal 2, read at offset + 2 and bound at
         * index 3.
         */
        public final static Property AdvantageMapID = new Property(0, String.class, "advantageMapID", true, "advantageMapID");
        public final static Property AdvantageID = new Property(1, String.class, "advantageID", false, "advantageID");
        public final static Property AdvantageText = new Property(2, String.class, "advantageText", false, "advantageText");
    }


    public ProductCompetitiveAdvantageMapDao(DaoConfig config) {
        super(config);
    }

    public ProductCompetitiveAdvantageMapDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMPETITIVE_ADVANTAGE_MAP\" (" + //
                "\"advantageMapID\" TEXT PRIMARY KEY ," + // 0: advantageMapID
                "\"advantageID\" TEXT," + // 1: advantageID
                "\"advantageText\" TEXT);"); // 2: advantageText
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
        // Returns null for a NULL key column instead of reading it as a string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected ProductCompetitiveAdvantageMap readEntity(Cursor cursor, int offset) {
        ProductCompetitiveAdvantageMap entity = new ProductCompetitiveAdvantageMap(
                cursor.getString(offset + 0), // advantageMapID
                cursor.getString(offset + 1), // advantageID
                cursor.getString(offset + 2) // advantageText
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void readEntity(Cursor cursor, ProductCompetitiveAdvantageMap entity, int offset) {
        entity.setAdvantageMapID(cursor.getString(offset + 0));
        entity.setAdvantageID(cursor.getString(offset + 1));
        entity.setAdvantageText(cursor.getString(offset + 2));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected String updateKeyAfterInsert(ProductCompetitiveAdvantageMap entity, long rowId) {
        // The String key comes from the entity, so the row id produced by the insert is discarded.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected String getKey(ProductCompetitiveAdvantageMap entity) {
        return entity.getAdvantageMapID();
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        return false;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ProductCompetitiveAdvantageMap entity) {
        // Clearing matters here because a null advantageID skips slot 2; without it, that slot
        // could keep the previous entity's value.
        stmt.clearBindings();

        // bindString rejects null, so advantageMapID must be non-null here. A null advantageID is
        // left unbound and stored as NULL; only advantageText has a fallback.
        stmt.bindString(1, entity.getAdvantageMapID());
        if (entity.getAdvantageID() != null) stmt.bindString(2, entity.getAdvantageID());
        // For example, an entity with a null advantageText is stored as the empty string, so
        // reading it back yields "" rather than null.
        stmt.bindString(3, (entity.getAdvantageText() != null) ? entity.getAdvantageText() : "");
    }

}

/*
 * Maps ProductCompetitiveAdvantage entities to and from the COMPETITIVE_ADVANTAGE table for
 * greenDAO's AbstractDao, which calls these hooks when it inserts, loads and keys entities. Four
 * of the entity's fields are lists, but each is kept in a single TEXT column. bindValues turns
 * each list into one string through GenericHelper, and both readEntity overloads turn the column
 * back into a list with the matching GenericHelper method. The Properties ordinals, the CREATE
 * TABLE column order, the cursor offsets and the 1-based bind indexes all share one column order,
 * so they must change together. The key is the entity's own advantageID string.
 */
package com.sylario.keysightpartnerapps.service.database.dao.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveAdvantage;
import com.sylario.keysightpartnerapps.util.GenericHelper;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "COMPETITIVE_ADVANTAGE".
 */
public class ProductCompetitiveAdvantageDao extends AbstractDao<ProductCompetitiveAdvantage, String> {

    /**
     * Used by dropTable, while createTable spells the same name out literally, so a rename must
     * touch both.
     */
    public static final String TABLENAME = "COMPETITIVE_ADVANTAGE";

    /**
     * Properties of entity ProductCompetitiveAdvantage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is also the cursor offset delta in readEntity and is one less than the bind
         * index in bindValues. For example, ModelIDArrayAsString has ordinal 2, is read at offset
         * + 2 and is bound at index 3.
         */
        public final static Property AdvantageID = new Property(0, String.class, "advantageID", true, "advantageID");
        public final static Property CompanyIDArrayAsString = new Property(1, String.class, "companyID", false, "companyID");
        public final static Property ModelIDArrayAsString = new Property(2, String.class, "modelID", false, "modelID");
        public final static Property ChildCategoryIDAsString = new Property(3, String.class, "childCategoryID", false, "childCategoryID");
        public final static Property ProductDetailIDAsString = new Property(4, String.class, "productDetailID", false, "productDetailID");
    }
    List<String> companyID;
    List<String> modelID;
    List<String> childCategoryID;
    List<String> productDetailID;
    String advantageID;


    public ProductCompetitiveAdvantageDao(DaoConfig config) {
        super(config);
    }

    public ProductCompetitiveAdvantageDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "COMPETITIVE_ADVANTAGE" (...), so running it on an existing schema does nothing instead
        // of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMPETITIVE_ADVANTAGE\" (" + //
                "\"advantageID\" TEXT PRIMARY KEY ," + // 0: advantageID
                "\"companyID\" TEXT," + // 1: companyID
                "\"modelID\" TEXT," + // 2: modelID
                "\"childCategoryID\" TEXT," + // 3: childCategoryID
                "\"productDetailID\" TEXT);"); // 4: productDetailID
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
        // offset is where this entity's columns start in the cursor row; a NULL key column gives a
        // null key rather than a string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected ProductCompetitiveAdvantage readEntity(Cursor cursor, int offset) {
        // Columns 1 to 4 hold flattened lists, and each is rebuilt into a List<String> by
        // GenericHelper, so the stored text must be in the form bindValues writes.
        ProductCompetitiveAdvantage entity = new ProductCompetitiveAdvantage(
                cursor.getString(offset + 0), // advantageID
                GenericHelper.getInstance().getListFromStringSeparatedByComma(cursor.getString(offset + 1)), // companyID
                GenericHelper.getInstance().getListFromStringSeparatedByComma(cursor.getString(offset + 2)), // modelID
                GenericHelper.getInstance().getListFromStringSeparatedByComma(cursor.getString(offset + 3)), // childCategoryID
                GenericHelper.getInstance().getListFromStringSeparatedByComma(cursor.getString(offset + 4)) // productDetailID
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void readEntity(Cursor cursor, ProductCompetitiveAdvantage entity, int offset) {
        // Refills an existing instance using the same columns and conversions as the constructor
        // form, so the two paths must stay in step.
        entity.setAdvantageID(cursor.getString(offset + 0));
        entity.setCompanyID(GenericHelper.getInstance().getListFromStringSeparatedByComma(cursor.getString(offset + 1)));
        entity.setModelID(GenericHelper.getInstance().getListFromStringSeparatedByComma(cursor.getString(offset + 2)));
        entity.setChildCategoryID(GenericHelper.getInstance().getListFromStringSeparatedByComma(cursor.getString(offset + 3)));
        entity.setProductDetailID(GenericHelper.getInstance().getListFromStringSeparatedByComma(cursor.getString(offset + 4)));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected String updateKeyAfterInsert(ProductCompetitiveAdvantage entity, long rowId) {
        // The key is the advantageID string the entity already carries, so the SQLite row id from
        // the insert is ignored and no key is written back.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected String getKey(ProductCompetitiveAdvantage entity) {
        return entity.getAdvantageID();
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        return false;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ProductCompetitiveAdvantage entity) {
        // The statement is reused between inserts; clearing it first keeps values from the
        // previous entity out of this one.
        stmt.clearBindings();

        // All five values go through bindString with no null guard, and bindString rejects null.
        // So advantageID, and every string GenericHelper returns here, must be non-null.
        stmt.bindString(1, entity.getAdvantageID());
        stmt.bindString(2, GenericHelper.getInstance().getStringFromArraySeparatedByComma(entity.getCompanyID()));
        stmt.bindString(3, GenericHelper.getInstance().getStringFromArraySeparatedByComma(entity.getModelID()));
        stmt.bindString(4, GenericHelper.getInstance().getStringFromArraySeparatedByComma(entity.getChildCategoryID()));
        stmt.bindString(5, GenericHelper.getInstance().getStringFromArraySeparatedByComma(entity.getProductDetailID()));
    }

}

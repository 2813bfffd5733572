/*
 * Persists HelpDetails objects in a seven-column text table keyed by helpDetailID, through
 * greenDAO's AbstractDao. The helpID value is stored as an ordinary TEXT column; the schema
 * declares no constraint on it. Reads go through readKey and the two readEntity overloads. Writes
 * go through bindValues, which sends every field through one private helper that binds only
 * non-null values. Property ordinals, CREATE TABLE order, cursor offsets and bind indices (ordinal
 * + 1) must stay aligned.
 */
package com.sylario.keysightpartnerapps.service.database.dao.other;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.other.HelpDetails;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * <h1>HelpDetailsDao</h1>
 */
public class HelpDetailsDao extends AbstractDao<HelpDetails, String> {

    public static final String TABLENAME = "HELP_DETAILS";

    /** <h1>Properties</h1>
     * <p>This class holds the column properties of the table</p>*/
    public static class Properties {
        /**
         * Ordinal 0 with the true flag is the primary key used by readKey and getKey.
         */
        public final static Property HelpDetailID = new Property(0, String.class, "helpDetailID", true, "helpDetailID");
        /**
         * A plain TEXT column here; the CREATE TABLE statement gives it no foreign key or index.
         */
        public final static Property HelpID = new Property(1, String.class, "helpID", false, "helpID");
        public final static Property HelpParentTitle = new Property(2, String.class, "helpParentTitle", false, "helpParentTitle");
        public final static Property HelpChildTitle = new Property(3, String.class, "helpChildTitle", false, "helpChildTitle");
        public final static Property HelpMethod = new Property(4, String.class, "helpMethod", false, "helpMethod");
        public final static Property HelpURI = new Property(5, String.class, "helpURI", false, "helpURI");
        public final static Property HelpPDF = new Property(6, String.class, "helpPDF", false, "helpPDF");
    }


    public HelpDetailsDao(DaoConfig config) {
        super(config);
    }
    
    public HelpDetailsDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is false the prefix is empty, and the CREATE fails if HELP_DETAILS
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HELP_DETAILS\" (" + //
                "\"helpDetailID\" TEXT PRIMARY KEY ," + // 0: helpDetailID
                "\"helpID\" TEXT," + // 1: helpID
                "\"helpParentTitle\" TEXT," + // 2: helpParentTitle
                "\"helpChildTitle\" TEXT," + // 3: helpChildTitle
                "\"helpMethod\" TEXT," + // 4: helpMethod
                "\"helpURI\" TEXT," + // 5: helpURI
                "\"helpPDF\" TEXT);"); // 6: helpPDF
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HELP_DETAILS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        // Reads the key column counted from offset; a NULL key returns null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected HelpDetails readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset + 6 in the constructor's parameter order.
        HelpDetails entity = new HelpDetails( //
            cursor.getString(offset + 0), // helpDetailID
            cursor.getString(offset + 1), // helpID
            cursor.getString(offset + 2), // helpParentTitle
            cursor.getString(offset + 3), // helpChildTitle
            cursor.getString(offset + 4), // helpMethod
            cursor.getString(offset + 5), // helpURI
            cursor.getString(offset + 6) // helpPDF
        );
        return entity;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HelpDetails entity) {
        // Removes values bound for a previous entity on the reused statement; without this, a null
        // field skipped by the helper would inherit the old value.
        stmt.clearBindings();
        // Indices are one-based. Null fields are left unbound after clearBindings, so they are
        // stored as NULL.
        bindOptionalString(stmt, 1, entity.getHelpDetailID());
        bindOptionalString(stmt, 2, entity.getHelpID());
        bindOptionalString(stmt, 3, entity.getHelpParentTitle());
        bindOptionalString(stmt, 4, entity.getHelpChildTitle());
        bindOptionalString(stmt, 5, entity.getHelpMethod());
        bindOptionalString(stmt, 6, entity.getHelpURI());
        bindOptionalString(stmt, 7, entity.getHelpPDF());
    }

    /**
     * All seven binds go through this helper, so a change to its null handling applies to every
     * column at once.
     */
    private static void bindOptionalString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, HelpDetails entity, int offset) {
        // Fills an existing instance in place, reading the same columns as the constructor path.
        entity.setHelpDetailID(cursor.getString(offset + 0));
        entity.setHelpID(cursor.getString(offset + 1));
        entity.setHelpParentTitle(cursor.getString(offset + 2));
        entity.setHelpChildTitle(cursor.getString(offset + 3));
        entity.setHelpMethod(cursor.getString(offset + 4));
        entity.setHelpURI(cursor.getString(offset + 5));
        entity.setHelpPDF(cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(HelpDetails entity, long rowId) {
        // Returns null because helpDetailID, a text value on the entity, is the key rather than
        // the insert's row id.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(HelpDetails entity) {
        return entity.getHelpDetailID();
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return false;
    }

}

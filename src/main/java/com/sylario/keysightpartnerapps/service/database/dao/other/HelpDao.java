/*
 * Persists Help objects in an eight-column, all-text SQLite table keyed by helpID, using the
 * greenDAO AbstractDao base class. createTable and dropTable manage the schema. readKey and the
 * two readEntity overloads turn cursor rows into entities, and bindValues fills the insert
 * statement. Each column's position is shared by its Properties ordinal, its place in CREATE
 * TABLE, its cursor offset and its bind index minus one, so these must change together. Any field,
 * including the key, may be null on write and is then stored as NULL.
 */
package com.sylario.keysightpartnerapps.service.database.dao.other;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.other.Help;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * <h1>HelpDao</h1>
 */
public class HelpDao extends AbstractDao<Help, String> {

    public static final String TABLENAME = "HELP";

    /** <h1>Properties</h1>
     * <p>This class holds the column properties of the table</p>*/
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make helpID the primary key that readKey and getKey work
         * with.
         */
        public final static Property HelpID = new Property(0, String.class, "helpID", true, "helpID");
        public final static Property HelpTitle = new Property(1, String.class, "helpTitle", false, "helpTitle");
        public final static Property HelpIcon = new Property(2, String.class, "helpIcon", false, "helpIcon");
        public final static Property HelpMethod = new Property(3, String.class, "helpMethod", false, "helpMethod");
        public final static Property HelpPDF = new Property(4, String.class, "helpPDF", false, "helpPDF");
        public final static Property HelpURI = new Property(5, String.class, "helpURI", false, "helpURI");
        public final static Property EAppName = new Property(6, String.class, "eAppName", false, "eAppName");
        public final static Property EStatus = new Property(7, String.class, "eStatus", false, "eStatus");
    }


    public HelpDao(DaoConfig config) {
        super(config);
    }
    
    public HelpDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty prefix when ifNotExists is false makes the CREATE fail if HELP already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HELP\" (" + //
                "\"helpID\" TEXT PRIMARY KEY ," + // 0: helpID
                "\"helpTitle\" TEXT," + // 1: helpTitle
                "\"helpIcon\" TEXT," + // 2: helpIcon
                "\"helpMethod\" TEXT," + // 3: helpMethod
                "\"helpPDF\" TEXT," + // 4: helpPDF
                "\"helpURI\" TEXT," + // 5: helpURI
                "\"eAppName\" TEXT," + // 6: eAppName
                "\"eStatus\" TEXT);"); // 7: eStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HELP\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        // Reads the key column counted from offset, returning null for a NULL key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected Help readEntity(Cursor cursor, int offset) {
        // Columns offset through offset + 7 are passed in the constructor's parameter order, which
        // must match the column order above.
        Help entity = new Help( //
            cursor.getString(offset + 0), // helpID
            cursor.getString(offset + 1), // helpTitle
            cursor.getString(offset + 2), // helpIcon
            cursor.getString(offset + 3), // helpMethod
            cursor.getString(offset + 4), // helpPDF
            cursor.getString(offset + 5), // helpURI
            cursor.getString(offset + 6), // eAppName
            cursor.getString(offset + 7) // eStatus
        );
        return entity;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Help entity) {
        // Clearing first drops values bound for a previous entity on the reused statement, so
        // skipped null fields really end up NULL.
        stmt.clearBindings();
        // Indices are one-based. A null getter result is left unbound and stored as NULL,
        // because bindString rejects null.
        if (entity.getHelpID() != null) stmt.bindString(1, entity.getHelpID());
        if (entity.getHelpTitle() != null) stmt.bindString(2, entity.getHelpTitle());
        if (entity.getHelpIcon() != null) stmt.bindString(3, entity.getHelpIcon());
        if (entity.getHelpMethod() != null) stmt.bindString(4, entity.getHelpMethod());
        if (entity.getHelpPDF() != null) stmt.bindString(5, entity.getHelpPDF());
        if (entity.getHelpURI() != null) stmt.bindString(6, entity.getHelpURI());
        if (entity.geteAppName() != null) stmt.bindString(7, entity.geteAppName());
        if (entity.geteStatus() != null) stmt.bindString(8, entity.geteStatus());
    }

    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, Help entity, int offset) {
        // Fills an existing instance in place, reading the same eight columns as the constructor
        // path.
        entity.setHelpID(cursor.getString(offset + 0));
        entity.setHelpTitle(cursor.getString(offset + 1));
        entity.setHelpIcon(cursor.getString(offset + 2));
        entity.setHelpMethod(cursor.getString(offset + 3));
        entity.setHelpPDF(cursor.getString(offset + 4));
        entity.setHelpURI(cursor.getString(offset + 5));
        entity.seteAppName(cursor.getString(offset + 6));
        entity.seteStatus(cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Help entity, long rowId) {
        // Returns null because helpID is a text key supplied by the entity, not the row id from
        // the insert.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(Help entity) {
        // The base class uses helpID as the entity's identity.
        return entity.getHelpID();
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return false;
    }


}

/*
 * Maps ApplicationIconQAT entities to and from the APPLICATION_ICON_QAT table through greenDAO's
 * AbstractDao. createTable and dropTable handle the schema, while the base class calls bindValues,
 * readKey and readEntity. All seven columns are TEXT, and their positions are shared by the
 * Property ordinals, the CREATE TABLE column list, the cursor offsets and the bind indices. Unlike
 * the sibling tables, this one declares no PRIMARY KEY column, yet the DAO still treats appIconID
 * as each entity's key.
 */
package com.sylario.keysightpartnerapps.service.database.dao.application;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.application.ApplicationIconQAT;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Typed on String keys, which getKey takes from appIconID even though that column is not declared
 * unique.
 */
public class ApplicationIconQATDao extends AbstractDao<ApplicationIconQAT, String> {

    public static final String TABLENAME = "APPLICATION_ICON_QAT";


    public static class Properties {
        /**
         * Ordinal 0 has its primary-key flag false; SQLite enforces nothing on this column, so its
         * value can be NULL or repeat across rows.
         */
        public final static Property AppIconID = new Property(0, String.class, "appIconID", false, "appIconID");
        public final static Property AppDetailID = new Property(1, String.class, "appDetailID", false, "appDetailID");
        public final static Property AppIconName = new Property(2, String.class, "appIconName", false, "appIconName");
        public final static Property AppIconDescription = new Property(3, String.class, "appIconDescription", false, "appIconDescription");
        public final static Property AppIconURL = new Property(4, String.class, "appIconURL", false, "appIconURL");
        public final static Property AppIconAttachment = new Property(5, String.class, "appIconAttachment", false, "appIconAttachment");
        public final static Property AppIconMethod = new Property(6, String.class, "appIconMethod", false, "appIconMethod");
    }


    public ApplicationIconQATDao(DaoConfig config) {
        super(config);
    }

    public ApplicationIconQATDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column carries a constraint, so two rows may share an appIconID and any column may be
        // NULL. ifNotExists true makes a repeat call harmless; false makes execSQL throw if the
        // table exists.
        db.execSQL("CREATE TABLE " + constraint + "\"APPLICATION_ICON_QAT\" (" + //
                "\"appIconID\" TEXT," + // 0: appIconID
                "\"appDetailID\" TEXT," + // 1: appDetailID
                "\"appIconName\" TEXT," + // 2: appIconName
                "\"appIconDescription\" TEXT," + // 3: appIconDescription
                "\"appIconURL\" TEXT," + // 4: appIconURL
                "\"appIconAttachment\" TEXT," + // 5: appIconAttachment
                "\"appIconMethod\" TEXT);"); // 6: appIconMethod
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true adds IF EXISTS; without it, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        // Reads appIconID, the first column at offset, as the key; a NULL there gives null, which
        // bindValues allows to be stored.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }


    /** @inheritdoc */
    @Override
    protected ApplicationIconQAT readEntity(Cursor cursor, int offset) {
        // Builds a new entity from seven consecutive TEXT columns starting at offset; there is no
        // isNull check because no field is a primitive or a Date.
        ApplicationIconQAT entity = new ApplicationIconQAT( //
                cursor.getString(offset + 0), // appIconID
                cursor.getString(offset + 1), // appDetailID
                cursor.getString(offset + 2), // appIconName
                cursor.getString(offset + 3), // appIconDescription
                cursor.getString(offset + 4), // appIconURL
                cursor.getString(offset + 5), // appIconAttachment
                cursor.getString(offset + 6) // appIconMethod
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, ApplicationIconQAT entity, int offset) {
        // Refills an existing entity in place, column for column with the constructor form.
        entity.setAppIconID(cursor.getString(offset + 0));
        entity.setAppDetailID(cursor.getString(offset + 1));
        entity.setAppIconName(cursor.getString(offset + 2));
        entity.setAppIconDescription(cursor.getString(offset + 3));
        entity.setAppIconURL(cursor.getString(offset + 4));
        entity.setAppIconAttachment(cursor.getString(offset + 5));
        entity.setAppIconMethod(cursor.getString(offset + 6));
    }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ApplicationIconQAT entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /** @inheritdoc */
    @Override
    protected String getKey(ApplicationIconQAT entity) {
        return entity.getAppIconID();
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // With updateKeyAfterInsert returning null, no row id is written back after insert, so an
        // entity inserted with a null appIconID keeps a null key.
        return false;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ApplicationIconQAT entity) {
        // Clearing first turns every index skipped below into NULL instead of leaving a value
        // bound for an earlier entity.
        stmt.clearBindings();

        // A null field is left unbound, so it is stored as NULL, because bindString rejects null. Bind
        // indices are the ordinals plus one, from 1 to 7.
        if (entity.getAppIconID() != null) stmt.bindString(1, entity.getAppIconID());

        // For example, if appIconName is the only field set on an entity, just index 3 is bound
        // and the other six columns get NULL.
        if (entity.getAppDetailID() != null) stmt.bindString(2, entity.getAppDetailID());

        if (entity.getAppIconName() != null) stmt.bindString(3, entity.getAppIconName());

        if (entity.getAppIconDescription() != null) stmt.bindString(4, entity.getAppIconDescription());

        if (entity.getAppIconURL() != null) stmt.bindString(5, entity.getAppIconURL());

        if (entity.getAppIconAttachment() != null) stmt.bindString(6, entity.getAppIconAttachment());

        if (entity.getAppIconMethod() != null) stmt.bindString(7, entity.getAppIconMethod());
    }
}

/*
 * Maps ApplicationDetails entities, nineteen fields in all, to and from the APPLICATION_DETAILS
 * SQLite table through greenDAO's AbstractDao. createTable and dropTable manage the schema. The
 * base class then calls bindValues when writing, and readKey or readEntity when reading a row
 * back. Each field position is shared by four places: the Property ordinals, the createTable
 * column list, the cursor offsets in both readEntity methods, and the bind indices, which run one
 * higher. Apart from appDetailID and timestamp, every column is plain TEXT with no constraint.
 */
package com.sylario.keysightpartnerapps.service.database.dao.application;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.application.ApplicationDetails;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * Keyed by the String appDetailID, which getKey reads from the entity.
 */
public class ApplicationDetailsDao extends AbstractDao<ApplicationDetails, String> {

    public static final String TABLENAME = "APPLICATION_DETAILS";


    public static class Properties {
        public final static Property AppDetailID = new Property(0, String.class, "appDetailID", true, "appDetailID");
        /**
         * Holds a childCategoryID as plain TEXT; the table declares no foreign key, so SQLite does
         * not check that a matching APPLICATION_CHILD_CATEGORY row exists.
         */
        public final static Property ChildCategoryID = new Property(1, String.class, "childCategoryID", false, "childCategoryID");
        public final static Property AppDetailName = new Property(2, String.class, "appDetailName", false, "appDetailName");
        public final static Property AppDetailIntroduction = new Property(3, String.class, "appDetailIntroduction", false, "appDetailIntroduction");
        public final static Property AppDetailIconKeywords = new Property(4, String.class, "appDetailIconKeywords", false, "appDetailIconKeywords");
        public final static Property AppDetailSupportingProduct = new Property(5, String.class, "appDetailSupportingProduct", false, "appDetailSupportingProduct");
        public final static Property AppDetailIconQAT = new Property(6, String.class, "appDetailIconQAT", false, "appDetailIconQAT");
        public final static Property AppDetailIconToolbox = new Property(7, String.class, "appDetailIconToolbox", false, "appDetailIconToolbox");
        public final static Property AppDetailIconTraining = new Property(8, String.class, "appDetailIconTraining", false, "appDetailIconTraining");
        public final static Property AppDetailIconRelatedProducts = new Property(9, String.class, "appDetailIconRelatedProducts", false, "appDetailIconRelatedProducts");
        public final static Property AppDetailIconWebsite = new Property(10, String.class, "appDetailIconWebsite", false, "appDetailIconWebsite");
        public final static Property AppDetailIconYouTube = new Property(11, String.class, "appDetailIconYouTube", false, "appDetailIconYouTube");
        /**
         * The only non-String field is a Date kept as INTEGER milliseconds: a getTime() of
         * 86400000 is stored as 86400000 and read back as new Date(86400000).
         */
        public final static Property Timestamp = new Property(12, Date.class, "timestamp", false, "timestamp");
        public final static Property QAT = new Property(13, String.class, "qat", false, "qat");
        public final static Property Seminar = new Property(14, String.class, "seminar", false, "seminar");
        public final static Property Toolbox = new Property(15, String.class, "toolbox", false, "toolbox");
        public final static Property YouTube = new Property(16, String.class, "youTube", false, "youTube");
        public final static Property AllSupportingProduct = new Property(17, String.class, "allSupportingProduct", false, "allSupportingProduct");
        /**
         * This is the last ordinal, 18. A new field goes after it as ordinal 19, with a matching
         * column at the end of createTable and bind index 20.
         */
        public final static Property WebContent = new Property(18, String.class, "webContent", false, "webContent");
    }


    public ApplicationDetailsDao(DaoConfig config) {
        super(config);
    }

    public ApplicationDetailsDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Column order here must stay in step with the Property ordinals, because readEntity reads
        // by position (offset + ordinal), not by column name. ifNotExists true makes a repeat call
        // harmless; false makes execSQL throw on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"APPLICATION_DETAILS\" (" + //
                "\"appDetailID\" TEXT PRIMARY KEY ," + // 0: appDetailID
                "\"childCategoryID\" TEXT," + // 1: childCategoryID
                "\"appDetailName\" TEXT," + // 2: appDetailName
                "\"appDetailIntroduction\" TEXT," + // 3: appDetailIntroduction
                "\"appDetailIconKeywords\" TEXT," + // 4: appDetailIconKeywords
                "\"appDetailSupportingProduct\" TEXT," + // 5: appDetailSupportingProduct
                "\"appDetailIconQAT\" TEXT," + // 6: appDetailIconQAT
                "\"appDetailIconToolbox\" TEXT," + // 7: appDetailIconToolbox
                "\"appDetailIconTraining\" TEXT," + // 8: appDetailIconTraining
                "\"appDetailIconRelatedProducts\" TEXT," + // 9: appDetailIconRelatedProducts
                "\"appDetailIconWebsite\" TEXT," + // 10: appDetailIconWebsite
                "\"appDetailIconYouTube\" TEXT," + // 11: appDetailIconYouTube
                "\"timestamp\" INTEGER," + // 12: timestamp
                "\"qat\" TEXT," + // 13: qat
                "\"seminar\" TEXT," + // 14: seminar
                "\"toolbox\" TEXT," + // 15: toolbox
                "\"youTube\" TEXT," + // 16: youTube
                "\"allSupportingProduct\" TEXT," + // 17: allSupportingProduct
                "\"webContent\" TEXT);"); // 18: webContent
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Builds DROP TABLE IF EXISTS "APPLICATION_DETAILS" when ifExists is true; without IF
        // EXISTS, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is the first
        // of them; a NULL key column yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }


    /** @inheritdoc */
    @Override
    protected ApplicationDetails readEntity(Cursor cursor, int offset) {
        // Creates a new entity from nineteen consecutive columns starting at offset. Only
        // timestamp gets an isNull check, since getLong returns a primitive that cannot express
        // NULL.
        ApplicationDetails entity = new ApplicationDetails( //
                cursor.getString(offset + 0), // appDetailID
                cursor.getString(offset + 1), // childCategoryID
                cursor.getString(offset + 2), // appDetailName
                cursor.getString(offset + 3), // appDetailIntroduction
                cursor.getString(offset + 4), // appDetailIconKeywords
                cursor.getString(offset + 5), // appDetailSupportingProduct
                cursor.getString(offset + 6), // appDetailIconQAT
                cursor.getString(offset + 7), // appDetailIconToolbox
                cursor.getString(offset + 8), // appDetailIconTraining
                cursor.getString(offset + 9), // appDetailIconRelatedProducts
                cursor.getString(offset + 10), // appDetailIconWebsite
                cursor.getString(offset + 11), // appDetailIconYouTube
                cursor.isNull(offset + 12) ? null : new Date(cursor.getLong(offset + 12)), // timestamp
                cursor.getString(offset + 13), // qat
                cursor.getString(offset + 14), // seminar
                cursor.getString(offset + 15), // toolbox
                cursor.getString(offset + 16), // youTube
                cursor.getString(offset + 17), // allSupportingProduct
                cursor.getString(offset + 18) // webContent
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, ApplicationDetails entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructor form so
        // both read paths give the same values.
        entity.setAppDetailID(cursor.getString(offset + 0));
        entity.setChildCategoryID(cursor.getString(offset + 1));
        entity.setAppDetailName(cursor.getString(offset + 2));
        entity.setAppDetailIntroduction(cursor.getString(offset + 3));
        entity.setAppDetailIconKeywords(cursor.getString(offset + 4));
        entity.setAppDetailSupportingProduct(cursor.getString(offset + 5));
        entity.setAppDetailIconQAT(cursor.getString(offset + 6));
        entity.setAppDetailIconToolbox(cursor.getString(offset + 7));
        entity.setAppDetailIconTraining(cursor.getString(offset + 8));
        entity.setAppDetailIconRelatedProducts(cursor.getString(offset + 9));
        entity.setAppDetailIconWebsite(cursor.getString(offset + 10));
        entity.setAppDetailIconYouTube(cursor.getString(offset + 11));
        // Same NULL handling as the constructor form: a NULL column leaves timestamp null instead
        // of building a Date from a long.
        entity.setTimestamp(cursor.isNull(offset + 12) ? null : new Date(cursor.getLong(offset + 12)));
        entity.setQat(cursor.getString(offset + 13));
        entity.setSeminar(cursor.getString(offset + 14));
        entity.setToolbox(cursor.getString(offset + 15));
        entity.setYouTube(cursor.getString(offset + 16));
        entity.setAllSupportingProduct(cursor.getString(offset + 17));
        entity.setWebContent(cursor.getString(offset + 18));
    }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ApplicationDetails entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /** @inheritdoc */
    @Override
    protected String getKey(ApplicationDetails entity) {
        return entity.getAppDetailID();
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // With updateKeyAfterInsert returning null, nothing from the SQLite row id is written back
        // into the entity after insert.
        return false;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ApplicationDetails entity) {
        // Clears all bindings first, so an index skipped below for a null field becomes NULL
        // rather than keeping a value bound for an earlier entity.
        stmt.clearBindings();

        // Bind indices run one above the ordinals: appDetailID (ordinal 0) binds at 1, and
        // webContent (ordinal 18) binds at 19. bindString rejects null, so appDetailID must be
        // non-null; other null fields except the introduction are left unbound and stored as NULL.
        stmt.bindString(1, entity.getAppDetailID());

        // childCategoryID is optional here: a null leaves index 2 unbound, so the row stores NULL.
        if (entity.getChildCategoryID() != null) stmt.bindString(2, entity.getChildCategoryID());

        if (entity.getAppDetailName() != null) stmt.bindString(3, entity.getAppDetailName());

        // A null introduction is written as an empty string, so after a load this field holds ""
        // and never null; code that tests it for null after a load will not see that case.
        stmt.bindString(4, entity.getAppDetailIntroduction() != null ? entity.getAppDetailIntroduction() : "");

        // Indices 5 to 12 hold the eight icon fields, ordinals 4 to 11, in order; each is optional
        // and follows the same skip-if-null rule.
        if (entity.getAppDetailIconKeywords() != null) stmt.bindString(5, entity.getAppDetailIconKeywords());

        if (entity.getAppDetailSupportingProduct() != null) stmt.bindString(6, entity.getAppDetailSupportingProduct());

        if (entity.getAppDetailIconQAT() != null) stmt.bindString(7, entity.getAppDetailIconQAT());

        if (entity.getAppDetailIconToolbox() != null) stmt.bindString(8, entity.getAppDetailIconToolbox());

        if (entity.getAppDetailIconTraining() != null) stmt.bindString(9, entity.getAppDetailIconTraining());

        if (entity.getAppDetailIconRelatedProducts() != null) stmt.bindString(10, entity.getAppDetailIconRelatedProducts());

        if (entity.getAppDetailIconWebsite() != null) stmt.bindString(11, entity.getAppDetailIconWebsite());

        if (entity.getAppDetailIconYouTube() != null) stmt.bindString(12, entity.getAppDetailIconYouTube());

        // A null timestamp is stored as NULL. Bind index 13 corresponds to ordinal 12.
        if (entity.getTimestamp() != null) stmt.bindLong(13, entity.getTimestamp().getTime());

        // The six remaining TEXT fields bind at indices 14 to 19 (ordinals 13 to 18), each left
        // NULL when its getter returns null.
        if (entity.getQat() != null) stmt.bindString(14, entity.getQat());

        if (entity.getSeminar() != null) stmt.bindString(15, entity.getSeminar());

        if (entity.getToolbox() != null) stmt.bindString(16, entity.getToolbox());

        if (entity.getYouTube() != null) stmt.bindString(17, entity.getYouTube());

        if (entity.getAllSupportingProduct() != null) stmt.bindString(18, entity.getAllSupportingProduct());

        if (entity.getWebContent() != null) stmt.bindString(19, entity.getWebContent());
    }
}

/*
 * Maps SelectionQuestion objects to the six text columns of SELECTION_QUESTION for greenDAO's
 * AbstractDao, keyed by questionID. bindValues writes an entity into a reused statement by column
 * position. readKey and both readEntity methods read the same positions back from a cursor at a
 * given offset. The Properties ordinals, the column list in createTable, the bind indexes (ordinal
 * plus one) and the cursor offsets must all stay in step.
 */
package com.sylario.keysightpartnerapps.service.database.dao.other;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.other.SelectionQuestion;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SELECTION_QUESTION".
 */
public class SelectionQuestionDao extends AbstractDao<SelectionQuestion, String> {

    public static final String TABLENAME = "SELECTION_QUESTION";

    /**
     * Properties of entity SelectionQuestion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 match the createTable column order; only questionID carries the
         * primary-key flag.
         */
        public final static Property QuestionID = new Property(0, String.class, "questionID", true, "questionID");
        public final static Property ChildCategoryID = new Property(1, String.class, "childCategoryID", false, "childCategoryID");
        public final static Property ProductDetailID = new Property(2, String.class, "productDetailID", false, "productDetailID");
        public final static Property QuestionTitleID = new Property(3, String.class, "questionTitleID", false, "questionTitleID");
        public final static Property QuestionTitle = new Property(4, String.class, "questionTitle", false, "questionTitle");
        public final static Property QuestionsText = new Property(5, String.class, "questionsText", false, "questionsText");
    }


    public SelectionQuestionDao(DaoConfig config) {
        super(config);
    }
    
    public SelectionQuestionDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is TEXT; questionID is the primary key, so a second row with the same ID
        // conflicts with the first.
        db.execSQL("CREATE TABLE " + constraint + "\"SELECTION_QUESTION\" (" + //
                "\"questionID\" TEXT PRIMARY KEY ," + // 0: questionID
                "\"childCategoryID\" TEXT," + // 1: childCategoryID
                "\"productDetailID\" TEXT," + // 2: productDetailID
                "\"questionTitleID\" TEXT," + // 3: questionTitleID
                "\"questionTitle\" TEXT," + // 4: questionTitle
                "\"questionsText\" TEXT);"); // 5: questionsText
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SELECTION_QUESTION\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SelectionQuestion entity) {
        // Clearing first matters because the statement is reused: an index skipped below is sent
        // as NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        // bindString rejects null, so questionID must be set. A null childCategoryID,
        // productDetailID, questionTitleID or questionsText is left unbound and stored as NULL.
        stmt.bindString(1, entity.getQuestionID());
 
        if (entity.getChildCategoryID() != null) stmt.bindString(2, entity.getChildCategoryID());
 
        if (entity.getProductDetailID() != null) stmt.bindString(3, entity.getProductDetailID());
 
        if (entity.getQuestionTitleID() != null) stmt.bindString(4, entity.getQuestionTitleID());
        // Unlike the other optional columns, a null questionTitle is bound as an empty string, so
        // this DAO never writes NULL to column 4; such a row reads back with questionTitle equal
        // to an empty string, not null.
        String title = entity.getQuestionTitle()==null?"":entity.getQuestionTitle();
        stmt.bindString(5, title);
 
        if (entity.getQuestionsText() != null) stmt.bindString(6, entity.getQuestionsText());
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block in the cursor; a NULL there
        // gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    protected SelectionQuestion readEntity(Cursor cursor, int offset) {
        SelectionQuestion entity = new SelectionQuestion( //
            cursor.getString(offset + 0), // questionID
            cursor.getString(offset + 1), // childCategoryID
            cursor.getString(offset + 2), // productDetailID
            cursor.getString(offset + 3), // questionTitleID
            cursor.getString(offset + 4), // questionTitle
            cursor.getString(offset + 5) // questionsText
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, SelectionQuestion entity, int offset) {
        // Refills an existing object from the row, replacing every field; NULL columns become
        // null.
        entity.setQuestionID(cursor.getString(offset + 0));
        entity.setChildCategoryID(cursor.getString(offset + 1));
        entity.setProductDetailID(cursor.getString(offset + 2));
        entity.setQuestionTitleID(cursor.getString(offset + 3));
        entity.setQuestionTitle(cursor.getString(offset + 4));
        entity.setQuestionsText(cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(SelectionQuestion entity, long rowId) {
        // questionID is supplied by the caller, so the rowId from the insert is not used as a key.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(SelectionQuestion entity) {
        return entity.getQuestionID();
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // false, so greenDAO's base class skips the post-insert updateKeyAfterInsert step for this
        // entity.
        return false;
    }
    
}

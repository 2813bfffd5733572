/*
 * Stores ApplicationParentChildCategoriesMap objects in one SQLite table through greenDAO's
 * AbstractDao; each links a parentCategoryID to a childCategoryID under its own parentChildID key.
 * createTable and dropTable handle the schema. bindValues fills write statements, and readKey or
 * readEntity turn cursor rows back into objects, with columns always in the order parentChildID,
 * parentCategoryID, childCategoryID. The schema sets no uniqueness or foreign-key rule on the two
 * category columns, so one parent and child pair may appear under several keys.
 */
package com.sylario.keysightpartnerapps.service.database.dao.application;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.application.ApplicationParentChildCategoriesMap;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class ApplicationParentChildCategoriesMapDao extends AbstractDao<ApplicationParentChildCategoriesMap, String> {

	/**
	 * createTable and dropTable repeat this name as a literal, so a rename must change all three.
	 */
	public static final String TABLENAME = "APPLICATION_PARENT_CHILD_CATEGORIES_MAP";

	/**
	 * Properties of entity ApplicationParentChildCategoriesMap.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Only ParentChildID carries the primary-key flag, matching the PRIMARY KEY column in
		 * createTable.
		 */
		public final static Property ParentChildID = new Property(0, String.class, "parentChildID", true, "parentChildID");
		public final static Property ParentCategoryID = new Property(1, String.class, "parentCategoryID", false, "parentCategoryID");
		public final static Property ChildCategoryID = new Property(2, String.class, "childCategoryID", false, "childCategoryID");
	}

	public ApplicationParentChildCategoriesMapDao(DaoConfig config) {
		super(config);
	}

	public ApplicationParentChildCategoriesMapDao(DaoConfig config, AbstractDaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying db table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// With ifNotExists true a call on an existing table does nothing; with false, execSQL
		// throws.
		db.execSQL("CREATE TABLE " + constraint + "\"APPLICATION_PARENT_CHILD_CATEGORIES_MAP\" (" +
				"\"parentChildID\" TEXT PRIMARY KEY ," + // 0: parentChildID
				"\"parentCategoryID\" TEXT," + // 1: parentCategoryID
				"\"childCategoryID\" TEXT);"); // 2: childCategoryID
	}

	/** Drops the underlying db table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APPLICATION_PARENT_CHILD_CATEGORIES_MAP\"";
		db.execSQL(sql);
	}

	@Override
	protected boolean isEntityUpdateable() {
		return false;
	}

	@Override
	protected String getKey(ApplicationParentChildCategoriesMap entity) {
		return entity.getParentChildID();
	}

	@Override
	protected ApplicationParentChildCategoriesMap readEntity(Cursor cursor,  int offset) {
		// Builds a new entity from three consecutive columns beginning at offset, in constructor
		// order, without the isNull check that readKey makes.
		ApplicationParentChildCategoriesMap entity = new ApplicationParentChildCategoriesMap(
			cursor.getString(offset + 0), // parentChildID
			cursor.getString(offset + 1), // parentCategoryID
			cursor.getString(offset + 2) // childCategoryID
		);
		return entity;
	}

	@Override
	protected void readEntity(Cursor cursor, ApplicationParentChildCategoriesMap entity, int offset) {
		entity.setParentChildID(cursor.getString(offset + 0));
		entity.setParentCategoryID(cursor.getString(offset + 1));
		entity.setChildCategoryID(cursor.getString(offset + 2));
	}

	@Override
	protected String updateKeyAfterInsert(ApplicationParentChildCategoriesMap entity, long rowId) {
		// No key comes from the numeric row id, because the key is the caller-supplied
		// parentChildID String.
		return null;
	}

	@Override
	protected String readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, ApplicationParentChildCategoriesMap entity) {
		// Clearing first makes a skipped null category field NULL instead of a value bound for an
		// earlier entity.
		stmt.clearBindings();

		// Indexes are 1-based. The key must be non-null, because bindString throws
		// IllegalArgumentException for null.
		stmt.bindString(1, entity.getParentChildID());

		String parentCategoryID = entity.getParentCategoryID();
		if (parentCategoryID != null) {
			stmt.bindString(2, parentCategoryID);
		}

		String childCategoryID = entity.getChildCategoryID();
		if (childCategoryID != null) {
			stmt.bindString(3, childCategoryID);
		}
	}

}

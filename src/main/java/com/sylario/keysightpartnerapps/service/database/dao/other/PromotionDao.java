/*
 * Maps Promotion records to and from the PROMOTION SQLite table through greenDAO, keyed by the
 * promotionsID text. bindValues turns an entity into statement parameters, and the two readEntity
 * methods turn a cursor row back into an entity. getKey and readKey both yield promotionsID, so
 * saved and loaded objects share one key. The eight Properties ordinals, the createTable column
 * order, the bind indexes (ordinal + 1) and the cursor offsets (offset + ordinal) must stay in the
 * same order. The two dates travel as epoch milliseconds.
 */
package com.sylario.keysightpartnerapps.service.database.dao.other;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.other.Promotion;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "PROMOTION".
*/
public class PromotionDao extends AbstractDao<Promotion, String> {

    /**
     * The name is repeated literally in createTable and dropTable rather than taken from here.
     */
    public static final String TABLENAME = "PROMOTION";

    /**
     * Properties of entity Promotion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only primary-key property; bindValues binds it without a null check, so
         * a null id makes bindString throw.
         */
        public final static Property PromotionsID = new Property(0, String.class, "promotionsID", true, "promotionsID");
        public final static Property PromotionsTitle = new Property(1, String.class, "promotionsTitle", false, "promotionsTitle");
        public final static Property PromotionIntroductionText = new Property(2, String.class, "promotionIntroductionText", false, "promotionIntroductionText");
        public final static Property PromotionsURL = new Property(3, String.class, "promotionsURL", false, "promotionsURL");
        /**
         * activeDate and expiryDate (ordinals 4 and 5) are stored as Date.getTime() milliseconds
         * in INTEGER columns.
         */
        public final static Property ActiveDate = new Property(4, java.util.Date.class, "activeDate", false, "activeDate");
        public final static Property ExpiryDate = new Property(5, java.util.Date.class, "expiryDate", false, "expiryDate");
        public final static Property PartnerType = new Property(6, String.class, "partnerType", false, "partnerType");
        public final static Property Region = new Property(7, String.class, "region", false, "region");
    }


    public PromotionDao(DaoConfig config) {
        super(config);
    }
    
    public PromotionDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Adds IF NOT EXISTS only when asked; otherwise creating an existing table makes execSQL
        // throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PROMOTION\" (" +
                "\"promotionsID\" TEXT PRIMARY KEY ," + // 0: promotionsID
                "\"promotionsTitle\" TEXT," + // 1: promotionsTitle
                "\"promotionIntroductionText\" TEXT," + // 2: promotionIntroductionText
                "\"promotionsURL\" TEXT," + // 3: promotionsURL
                "\"activeDate\" INTEGER," + // 4: activeDate
                "\"expiryDate\" INTEGER," + // 5: expiryDate
                "\"partnerType\" TEXT," + // 6: partnerType
                "\"region\" TEXT);"); // 7: region
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping an absent table is a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROMOTION\"";
        db.execSQL(sql);
    }

    /**
     * Binds all eight columns at index ordinal + 1. A null text field or date is left unbound,
     * so it is stored as SQL NULL.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Promotion entity) {
        // Clearing first turns every index to NULL, so the null fields skipped below do not keep a
        // value bound for a previous entity.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getPromotionsID());
 
        String promotionsTitle = entity.getPromotionsTitle();
        if (promotionsTitle != null) {
            stmt.bindString(2, promotionsTitle);
        }
 
        String promotionIntroductionText = entity.getPromotionIntroductionText();
        if (promotionIntroductionText != null) {
            stmt.bindString(3, promotionIntroductionText);
        }
 
        String promotionsURL = entity.getPromotionsURL();
        if (promotionsURL != null) {
            stmt.bindString(4, promotionsURL);
        }
 
        java.util.Date activeDate = entity.getActiveDate();
        if (activeDate != null) {
            // Example: an active date of new Date(1000) is stored as 1000 and rebuilt by
            // readEntity as new Date(1000).
            stmt.bindLong(5, activeDate.getTime());
        }
 
        java.util.Date expiryDate = entity.getExpiryDate();
        if (expiryDate != null) {
            stmt.bindLong(6, expiryDate.getTime());
        }
 
        String partnerType = entity.getPartnerType();
        if (partnerType != null) {
            stmt.bindString(7, partnerType);
        }
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(8, region);
        }
    }

    /** @inheritdoc */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        // Reads promotionsID from this table's first column at offset; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected Promotion readEntity(Cursor cursor, int offset) {
        // Builds a Promotion from eight consecutive columns, e.g. with offset 3 the id comes from
        // column 3 and region from column 10. The dates are tested with isNull first, because
        // getLong would turn NULL into 0 and give new Date(0).
        Promotion entity = new Promotion(
            cursor.getString(offset + 0), // promotionsID
            cursor.getString(offset + 1), // promotionsTitle
            cursor.getString(offset + 2), // promotionIntroductionText
            cursor.getString(offset + 3), // promotionsURL
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // activeDate
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // expiryDate
            cursor.getString(offset + 6), // partnerType
            cursor.getString(offset + 7) // region
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, Promotion entity, int offset) {
        // Overwrites every field of an existing entity, id included, from the same positions as
        // the constructor version above; the two methods must change together.
        entity.setPromotionsID(cursor.getString(offset + 0));
        entity.setPromotionsTitle(cursor.getString(offset + 1));
        entity.setPromotionIntroductionText(cursor.getString(offset + 2));
        entity.setPromotionsURL(cursor.getString(offset + 3));
        entity.setActiveDate(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setExpiryDate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setPartnerType(cursor.getString(offset + 6));
        entity.setRegion(cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Promotion entity, long rowId) {
        // Returns null because the key is the text id already on the entity, not the insert's
        // rowId.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(Promotion entity) {
        // The same value that bindValues writes to parameter 1 and readKey returns for a loaded
        // row.
        return entity.getPromotionsID();
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return false;
    }
    
}

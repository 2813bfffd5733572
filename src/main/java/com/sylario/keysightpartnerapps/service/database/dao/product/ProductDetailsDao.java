/*
 * Maps ProductDetails objects to and from the PRODUCT_DETAILS SQLite table for greenDAO.
 * createTable and dropTable manage the schema, bindValues writes an entity's fields into a
 * prepared insert statement, and the two readEntity methods rebuild an entity from a cursor row.
 * Five things describe the same 34 columns in one order and must change together: the Property
 * ordinals, the createTable column list, the cursor offsets, the constructor arguments, and the
 * bind indices (ordinal plus one). The image list is converted through the KPAProductService
 * singleton on both read and write. Dates are stored as epoch-millisecond integers.
 */
package com.sylario.keysightpartnerapps.service.database.dao.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylario.keysightpartnerapps.model.product.ProductDetails;
import com.sylario.keysightpartnerapps.service.KPAProductService;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "PRODUCT_DETAILS".
 */
public class ProductDetailsDao extends AbstractDao<ProductDetails, String> {

    /**
     * Must equal the quoted table name in createTable and dropTable. Those methods write the name
     * as a literal instead of reading this constant, so renaming the table means editing all three
     * places.
     */
    public static final String TABLENAME = "PRODUCT_DETAILS";

    /**
     * Properties of entity ProductDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property whose primary-key flag (fourth argument) is true. This
         * matches TEXT PRIMARY KEY in createTable, and readKey and getKey both use this column.
         */
        public final static Property ProductDetailID = new Property(0, String.class, "productDetailID", true, "productDetailID");
        public final static Property ProductStatus = new Property(1, String.class, "productStatus", false, "productStatus");
        public final static Property ProductName = new Property(2, String.class, "productName", false, "productName");
        /**
         * bindValues writes an empty string when the keywords are null. Rows saved by this DAO
         * therefore never hold NULL here, and a query for NULL keywords will not match them.
         */
        public final static Property ProductKeywords = new Property(3, String.class, "productKeywords", false, "productKeywords");
        public final static Property ProductShortDescription = new Property(4, String.class, "productShortDescription", false, "productShortDescription");
        public final static Property ProductLongDescription = new Property(5, String.class, "productLongDescription", false, "productLongDescription");
        /**
         * Declared as String because the column holds the images joined by commas. The entity
         * field instead holds whatever KPAProductService parses from that string.
         */
        public final static Property ProductImages = new Property(6, String.class, "productImages", false, "productImages");
        public final static Property ProductDescSalesTips = new Property(7, String.class, "productDescSalesTips", false, "productDescSalesTips");
        public final static Property ProductWebsiteURL = new Property(8, String.class, "productWebsiteURL", false, "productWebsiteURL");
        public final static Property ProductGatewayURL = new Property(9, String.class, "productGatewayURL", false, "productGatewayURL");
        public final static Property PartnerType = new Property(10, String.class, "partnerType", false, "partnerType");
        public final static Property Region = new Property(11, String.class, "region", false, "region");
        public final static Property ProductType = new Property(12, String.class, "productType", false, "productType");
        public final static Property PromotionType = new Property(13, String.class, "promotionType", false, "promotionType");
        public final static Property ProductTopVolume = new Property(14, String.class, "productTopVolume", false, "productTopVolume");
        public final static Property ProductSalesTip = new Property(15, String.class, "productSalesTip", false, "productSalesTip");
        public final static Property ProductOptionAccessories = new Property(16, String.class, "productOptionAccessories", false, "productOptionAccessories");
        public final static Property ProductRelativeProducts = new Property(17, String.class, "productRelativeProducts", false, "productRelativeProducts");
        public final static Property ProductCompetitiveReference = new Property(18, String.class, "productCompetitiveReference", false, "productCompetitiveReference");
        /**
         * Ordinal 19 is a separate column from DocumentLibrary at ordinal 28. Each has its own
         * bind index (20 and 29), so setting one does not affect the other.
         */
        public final static Property ProductDocumentLibrary = new Property(19, String.class, "productDocumentLibrary", false, "productDocumentLibrary");
        public final static Property ProductRelatedApplication = new Property(20, String.class, "productRelatedApplication", false, "productRelatedApplication");
        public final static Property ProductAcomWebsite = new Property(21, String.class, "productAcomWebsite", false, "productAcomWebsite");
        public final static Property ProductPartnerGatewayWebsite = new Property(22, String.class, "productPartnerGatewayWebsite", false, "productPartnerGatewayWebsite");
        /**
         * Ordinal 23 is a separate column from Youtube at ordinal 27, bound at index 24 rather
         * than 28.
         */
        public final static Property ProductYouTube = new Property(23, String.class, "productYouTube", false, "productYouTube");
        /**
         * Ordinals 24 to 26 are the only Date properties. Their columns are INTEGER and hold
         * Date.getTime() milliseconds, so comparisons on these columns compare millisecond values.
         */
        public final static Property ActiveDate = new Property(24, Date.class, "activeDate", false, "activeDate");
        public final static Property Timestamp = new Property(25, Date.class, "timestamp", false, "timestamp");
        public final static Property DateAdded = new Property(26, Date.class, "dateAdded", false, "dateAdded");
        public final static Property Youtube = new Property(27, String.class, "youtube", false, "youtube");
        public final static Property DocumentLibrary = new Property(28, String.class, "documentLibrary", false, "documentLibrary");
        public final static Property OptionMap = new Property(29, String.class, "optionMap", false, "optionMap");
        public final static Property CompetitiveAdvantage = new Property(30, String.class, "competitiveAdvantage", false, "competitiveAdvantage");
        public final static Property RelatedMap = new Property(31, String.class, "relatedMap", false, "relatedMap");
        public final static Property ProductRelated = new Property(32, String.class, "productRelated", false, "productRelated");
        /**
         * This is the last ordinal, 33, bound at index 34. A new property would take ordinal 34
         * and needs matching edits in createTable, both readEntity methods and bindValues. Like
         * keywords, this column receives an empty string instead of NULL.
         */
        public final static Property ThumbnailImageUrl = new Property(33, String.class, "thumbnailImageUrl", false, "thumbnailImageUrl");
    }


    /**
     * Both constructors only pass their arguments to AbstractDao. The DaoConfig carries the
     * database and column metadata the inherited methods work with.
     */
    public ProductDetailsDao(DaoConfig config) {
        super(config);
    }
    
    public ProductDetailsDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS and repeated
        // calls leave an existing table alone. When it is false, execSQL fails if the table is
        // already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order. The final column is closed by the statement's
        // closing parenthesis, so a new column goes before it and keeps a trailing comma.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_DETAILS\" (" +
                "\"productDetailID\" TEXT PRIMARY KEY ," + // 0: productDetailID
                "\"productStatus\" TEXT," + // 1: productStatus
                "\"productName\" TEXT," + // 2: productName
                "\"productKeywords\" TEXT," + // 3: productKeywords
                "\"productShortDescription\" TEXT," + // 4: productShortDescription
                "\"productLongDescription\" TEXT," + // 5: productLongDescription
                "\"productImages\" TEXT," + // 6: productImages
                "\"productDescSalesTips\" TEXT," + // 7: productDescSalesTips
                "\"productWebsiteURL\" TEXT," + // 8: productWebsiteURL
                "\"productGatewayURL\" TEXT," + // 9: productGatewayURL
                "\"partnerType\" TEXT," + // 10: partnerType
                "\"region\" TEXT," + // 11: region
                "\"productType\" TEXT," + // 12: productType
                "\"promotionType\" TEXT," + // 13: promotionType
                "\"productTopVolume\" TEXT," + // 14: productTopVolume
                "\"productSalesTip\" TEXT," + // 15: productSalesTip
                "\"productOptionAccessories\" TEXT," + // 16: productOptionAccessories
                "\"productRelativeProducts\" TEXT," + // 17: productRelativeProducts
                "\"productCompetitiveReference\" TEXT," + // 18: productCompetitiveReference
                "\"productDocumentLibrary\" TEXT," + // 19: productDocumentLibrary
                "\"productRelatedApplication\" TEXT," + // 20: productRelatedApplication
                "\"productAcomWebsite\" TEXT," + // 21: productAcomWebsite
                "\"productPartnerGatewayWebsite\" TEXT," + // 22: productPartnerGatewayWebsite
                "\"productYouTube\" TEXT," + // 23: productYouTube
                "\"activeDate\" INTEGER," + // 24: activeDate
                "\"timestamp\" INTEGER," + // 25: timestamp
                "\"dateAdded\" INTEGER," + // 26: dateAdded
                "\"youtube\" TEXT," + // 27: youtube
                "\"documentLibrary\" TEXT," + // 28: documentLibrary
                "\"optionMap\" TEXT," + // 29: optionMap
                "\"competitiveAdvantage\" TEXT," + // 30: competitiveAdvantage
                "\"relatedMap\" TEXT," + // 31: relatedMap
                "\"productRelated\" TEXT," + // 32: productRelated
        
				"\"thumbnailImageUrl\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false, dropping a table that is not there makes execSQL raise an SQLite
        // error instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_DETAILS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, which allows rows joined
        // with other tables. Column offset+0 is productDetailID, and a NULL there yields a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected ProductDetails readEntity(Cursor cursor, int offset) {
        // The constructor arguments must follow the ordinals exactly. String columns come straight
        // from getString, which yields null for NULL. Column 6 goes through the comma-string
        // parser. The three date columns are tested with isNull first, because a primitive long
        // from getLong cannot represent a missing value.
        ProductDetails entity = new ProductDetails(
            cursor.getString(offset + 0), // productDetailID
            cursor.getString(offset + 1), // productStatus
            cursor.getString(offset + 2), // productName
            cursor.getString(offset + 3), // productKeywords
            cursor.getString(offset + 4), // productShortDescription
            cursor.getString(offset + 5), // productLongDescription
            KPAProductService.getInstance().getProductImageListFromStringSeparatedByComma(cursor.getString(offset + 6)), // productImages
            cursor.getString(offset + 7), // productDescSalesTips
            cursor.getString(offset + 8), // productWebsiteURL
            cursor.getString(offset + 9), // productGatewayURL
            cursor.getString(offset + 10), // partnerType
            cursor.getString(offset + 11), // region
            cursor.getString(offset + 12), // productType
            cursor.getString(offset + 13), // promotionType
            cursor.getString(offset + 14), // productTopVolume
            cursor.getString(offset + 15), // productSalesTip
            cursor.getString(offset + 16), // productOptionAccessories
            cursor.getString(offset + 17), // productRelativeProducts
            cursor.getString(offset + 18), // productCompetitiveReference
            cursor.getString(offset + 19), // productDocumentLibrary
            cursor.getString(offset + 20), // productRelatedApplication
            cursor.getString(offset + 21), // productAcomWebsite
            cursor.getString(offset + 22), // productPartnerGatewayWebsite
            cursor.getString(offset + 23), // productYouTube
            cursor.isNull(offset + 24) ? null : new java.util.Date(cursor.getLong(offset + 24)), // activeDate
            cursor.isNull(offset + 25) ? null : new java.util.Date(cursor.getLong(offset + 25)), // timestamp
            cursor.isNull(offset + 26) ? null : new java.util.Date(cursor.getLong(offset + 26)), // dateAdded
            cursor.getString(offset + 27), // youtube
            cursor.getString(offset + 28), // documentLibrary
            cursor.getString(offset + 29), // optionMap
            cursor.getString(offset + 30), // competitiveAdvantage
            cursor.getString(offset + 31), // relatedMap
            cursor.getString(offset + 32), // productRelated
            
            cursor.getString(offset + 33) // thumbnailImageUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, ProductDetails entity, int offset) {
        // This fills an existing entity instead of creating one. It uses the same columns and
        // conversions as the constructor path, and it overwrites every field, setting it to null
        // where the column is NULL.
        entity.setProductDetailID(cursor.getString(offset + 0));
        entity.setProductStatus(cursor.getString(offset + 1));
        entity.setProductName(cursor.getString(offset + 2));
        entity.setProductKeywords(cursor.getString(offset + 3));
        entity.setProductShortDescription(cursor.getString(offset + 4));
        entity.setProductLongDescription(cursor.getString(offset + 5));
       
        // This uses the same parser as the constructor path, so both read paths produce the same
        // image value for a given row.
        entity.setProductImages(KPAProductService.getInstance().getProductImageListFromStringSeparatedByComma(cursor.getString(offset + 6)));

        entity.setProductDescSalesTips(cursor.getString(offset + 7));
        entity.setProductWebsiteURL(cursor.getString(offset + 8));
        entity.setProductGatewayURL(cursor.getString(offset + 9));
        entity.setPartnerType(cursor.getString(offset + 10));
        entity.setRegion(cursor.getString(offset + 11));
        entity.setProductType(cursor.getString(offset + 12));
        entity.setPromotionType(cursor.getString(offset + 13));
        entity.setProductTopVolume(cursor.getString(offset + 14));
        entity.setProductSalesTip(cursor.getString(offset + 15));
        entity.setProductOptionAccessories(cursor.getString(offset + 16));
        entity.setProductRelativeProducts(cursor.getString(offset + 17));
        entity.setProductCompetitiveReference(cursor.getString(offset + 18));
        entity.setProductDocumentLibrary(cursor.getString(offset + 19));
        entity.setProductRelatedApplication(cursor.getString(offset + 20));
        entity.setProductAcomWebsite(cursor.getString(offset + 21));
        entity.setProductPartnerGatewayWebsite(cursor.getString(offset + 22));
        entity.setProductYouTube(cursor.getString(offset + 23));
        // Each date column is checked with isNull before getLong. A NULL column gives a null Date,
        // and a stored value of 1500 becomes new Date(1500).
        entity.setActiveDate(cursor.isNull(offset + 24) ? null : new java.util.Date(cursor.getLong(offset + 24)));
        entity.setTimestamp(cursor.isNull(offset + 25) ? null : new java.util.Date(cursor.getLong(offset + 25)));
        entity.setDateAdded(cursor.isNull(offset + 26) ? null : new java.util.Date(cursor.getLong(offset + 26)));
        entity.setYoutube(cursor.getString(offset + 27));
        entity.setDocumentLibrary(cursor.getString(offset + 28));
        entity.setOptionMap(cursor.getString(offset + 29));
        entity.setCompetitiveAdvantage(cursor.getString(offset + 30));
        entity.setRelatedMap(cursor.getString(offset + 31));
        entity.setProductRelated(cursor.getString(offset + 32));

        // Rows written by bindValues always have a non-null value here, at minimum an empty
        // string.
        entity.setThumbnailImageUrl(cursor.getString(offset + 33));
     }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ProductDetails entity) {
        // greenDAO reuses its prepared statements. Clearing first means every field left unbound
        // below is written as NULL rather than keeping the previous entity's value.
        stmt.clearBindings();
        // Bind indices are 1-based, so index = Property ordinal + 1. bindString rejects null, so
        // a null field is left unbound and is stored as NULL after clearBindings.
        if (entity.getProductDetailID() != null) stmt.bindString(1, entity.getProductDetailID());
        if (entity.getProductStatus() != null) stmt.bindString(2, entity.getProductStatus());
        if (entity.getProductName() != null) stmt.bindString(3, entity.getProductName());
        // Unlike its neighbours, this field is always bound. A null keyword value is saved as ""
        // and later reads return "" instead of null.
        stmt.bindString(4, entity.getProductKeywords() != null ? entity.getProductKeywords() : "");
        if (entity.getProductShortDescription() != null) stmt.bindString(5, entity.getProductShortDescription());
        if (entity.getProductLongDescription() != null) stmt.bindString(6, entity.getProductLongDescription());
        // images are stored as a comma separated string
        stmt.bindString(7, KPAProductService.getInstance().getStringFromProductImageArraySeparatedByComma(entity.getProductImages()));
        // The image binding just above runs unconditionally, so the service's conversion must
        // return a non-null string for every image value, including a null list. Otherwise
        // bindString throws before the row is written.
        if (entity.getProductDescSalesTips() != null) stmt.bindString(8, entity.getProductDescSalesTips());
        if (entity.getProductWebsiteURL() != null) stmt.bindString(9, entity.getProductWebsiteURL());
        if (entity.getProductGatewayURL() != null) stmt.bindString(10, entity.getProductGatewayURL());
        if (entity.getPartnerType() != null) stmt.bindString(11, entity.getPartnerType());
        if (entity.getRegion() != null) stmt.bindString(12, entity.getRegion());
        if (entity.getProductType() != null) stmt.bindString(13, entity.getProductType());
        if (entity.getPromotionType() != null) stmt.bindString(14, entity.getPromotionType());
        if (entity.getProductTopVolume() != null) stmt.bindString(15, entity.getProductTopVolume());
        if (entity.getProductSalesTip() != null) stmt.bindString(16, entity.getProductSalesTip());
        if (entity.getProductOptionAccessories() != null) stmt.bindString(17, entity.getProductOptionAccessories());
        if (entity.getProductRelativeProducts() != null) stmt.bindString(18, entity.getProductRelativeProducts());
        if (entity.getProductCompetitiveReference() != null) stmt.bindString(19, entity.getProductCompetitiveReference());
        if (entity.getProductDocumentLibrary() != null) stmt.bindString(20, entity.getProductDocumentLibrary());
        if (entity.getProductRelatedApplication() != null) stmt.bindString(21, entity.getProductRelatedApplication());
        if (entity.getProductAcomWebsite() != null) stmt.bindString(22, entity.getProductAcomWebsite());
        if (entity.getProductPartnerGatewayWebsite() != null) stmt.bindString(23, entity.getProductPartnerGatewayWebsite());
        if (entity.getProductYouTube() != null) stmt.bindString(24, entity.getProductYouTube());
        // A null date is left unbound and stored as NULL, which readEntity reads back as null.
        if (entity.getActiveDate() != null) stmt.bindLong(25, entity.getActiveDate().getTime());
        // Each date is stored as Date.getTime() milliseconds, the same number readEntity later
        // passes to new Date.
        if (entity.getTimestamp() != null) stmt.bindLong(26, entity.getTimestamp().getTime());
        if (entity.getDateAdded() != null) stmt.bindLong(27, entity.getDateAdded().getTime());
        // Indices 28 and 29 carry youtube and documentLibrary. These are distinct from
        // productYouTube at index 24 and productDocumentLibrary at index 20.
        if (entity.getYoutube() != null) stmt.bindString(28, entity.getYoutube());
        if (entity.getDocumentLibrary() != null) stmt.bindString(29, entity.getDocumentLibrary());
        if (entity.getOptionMap() != null) stmt.bindString(30, entity.getOptionMap());
        if (entity.getCompetitiveAdvantage() != null) stmt.bindString(31, entity.getCompetitiveAdvantage());
        if (entity.getRelatedMap() != null) stmt.bindString(32, entity.getRelatedMap());
        if (entity.getProductRelated() != null) stmt.bindString(33, entity.getProductRelated());
        // Like keywords, a null thumbnail URL is stored as an empty string, so it reads back as ""
        // rather than null.
        stmt.bindString(34, entity.getThumbnailImageUrl() != null ? entity.getThumbnailImageUrl() : "");
    }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ProductDetails entity, long rowId) {
        // The key is the entity's own productDetailID text, not the SQLite row id. Nothing is
        // derived from rowId, so the ID must be set on the entity before saving for the row to
        // have a key.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(ProductDetails entity) {
        // greenDAO calls this whenever it needs an entity's key, for example when deleting by
        // entity. A null productDetailID therefore means the entity has no key.
        return entity.getProductDetailID();
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return false;
    }
    
}

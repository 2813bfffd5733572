package com.sylario.keysightpartnerapps.model.product;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one piece of advantage text tied to an advantage through advantageID, with its own map id,
 * all read from JSON as strings. The advantageID here uses the same key as in
 * ProductCompetitiveAdvantage, which is how text is matched to an advantage record.
 */
public class ProductCompetitiveAdvantageMap {

    /**
     * This record's own id, kept apart from the advantageID it points to.
     */
    @SerializedName("advantageMapID")
    String advantageMapID;

    @SerializedName("advantageID")
    String advantageID;

    /**
     * Stored as given, with no trimming or formatting.
     */
    @SerializedName("advantageText")
    String advantageText;

    public ProductCompetitiveAdvantageMap(String advantageMapID, String advantageID, String advantageText) {
        this.advantageMapID = advantageMapID;
        this.advantageID = advantageID;
        this.advantageText = advantageText;
    }

    public String getAdvantageMapID() {
        return advantageMapID;
    }

    public void setAdvantageMapID(String advantageMapID) {
        this.advantageMapID = advantageMapID;
    }

    public String getAdvantageID() {
        return advantageID;
    }

    public void setAdvantageID(String advantageID) {
        this.advantageID = advantageID;
    }

    public String getAdvantageText() {
        return advantageText;
    }

    public void setAdvantageText(String advantageText) {
        this.advantageText = advantageText;
    }
}

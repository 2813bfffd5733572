/*
 * Holds one competitor company as Gson parses it: an id and a name.
 */
package com.sylario.keysightpartnerapps.model.product;

import com.google.gson.annotations.SerializedName;

public class ProductCompetitiveCompany {
    /**
     * The string that ProductCompetitiveCompanyModelMap.companyID holds for rows tying this
     * company to a model.
     */
    @SerializedName("companyID")
    String companyID;
    @SerializedName("companyName")
    String companyName;

    public ProductCompetitiveCompany(String companyID, String companyName) {
        this.companyID = companyID;
        this.companyName = companyName;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}

/*
 * One row linking a competitor company to a competitor model by their ids, with companyModelID as
 * the row's own id.
 */
package com.sylario.keysightpartnerapps.model.product;

import com.google.gson.annotations.SerializedName;

public class ProductCompetitiveCompanyModelMap {
    /**
     * All three ids are strings as sent in the JSON, so matching them against
     * ProductCompetitiveCompany.companyID or ProductCompetitiveModel.modelID is a string
     * comparison.
     */
    @SerializedName("companyModelID")
    String companyModelID;
    @SerializedName("companyID")
    String companyID;
    @SerializedName("modelID")
    String modelID;

    public ProductCompetitiveCompanyModelMap(String companyModelID, String companyID, String modelID) {
        this.companyModelID = companyModelID;
        this.companyID = companyID;
        this.modelID = modelID;
    }

    public String getCompanyModelID() {
        return companyModelID;
    }

    public void setCompanyModelID(String companyModelID) {
        this.companyModelID = companyModelID;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getModelID() {
        return modelID;
    }

    public void setModelID(String modelID) {
        this.modelID = modelID;
    }
}

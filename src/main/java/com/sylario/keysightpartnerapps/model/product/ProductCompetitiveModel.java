/*
 * Holds one competitor model as Gson parses it: an id and a display name.
 */
package com.sylario.keysightpartnerapps.model.product;

import com.google.gson.annotations.SerializedName;

public class ProductCompetitiveModel {
    /**
     * The value that ProductCompetitiveCompanyModelMap.modelID holds for rows linking this model
     * to a company.
     */
    @SerializedName("modelID")
    String modelID;
    @SerializedName("modelName")
    String modelName;

    public ProductCompetitiveModel(String modelID, String modelName) {
        this.modelID = modelID;
        this.modelName = modelName;
    }

    public String getModelID() {
        return modelID;
    }

    public void setModelID(String modelID) {
        this.modelID = modelID;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }
}

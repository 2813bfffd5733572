/*
 * Carries one partner record of three strings, an auth ID, a name and a role, which Gson maps from
 * the JSON keys in the annotations.
 */
package com.sylario.keysightpartnerapps.model.other;

import com.google.gson.annotations.SerializedName;

public class NewPartner {
    /**
     * The keys equal the field names, and the accessors keep the lower-case prefixes, as in
     * getiPartnerAuthId. The auth ID is held as a string, and Gson also reads a JSON number into
     * it as text.
     */
    @SerializedName("iPartnerAuthId")
    String iPartnerAuthId;
    @SerializedName("vPartnerName")
    String vPartnerName;
    @SerializedName("vRole")
    String vRole;

    public NewPartner(String iPartnerAuthId, String vPartnerName, String vRole) {
        this.iPartnerAuthId = iPartnerAuthId;
        this.vPartnerName = vPartnerName;
        this.vRole = vRole;
    }

    public String getiPartnerAuthId() {
        return iPartnerAuthId;
    }

    public void setiPartnerAuthId(String iPartnerAuthId) {
        this.iPartnerAuthId = iPartnerAuthId;
    }

    public String getvPartnerName() {
        return vPartnerName;
    }

    public void setvPartnerName(String vPartnerName) {
        this.vPartnerName = vPartnerName;
    }

    public String getvRole() {
        return vRole;
    }

    public void setvRole(String vRole) {
        this.vRole = vRole;
    }
}

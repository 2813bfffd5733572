/*
 * Holds one notification record that Gson reads from or writes to JSON. Each @SerializedName
 * string is the exact JSON key, so a Java field can be renamed freely but changing an annotation
 * string changes the wire format. Gson sets the package-private fields directly by reflection, so
 * neither the constructor nor the setters run during decoding.
 */
package com.sylario.keysightpartnerapps.model.other;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Description:  Model class to present Notification Details
 */
@SuppressWarnings("unused")
public class Notification {
    @SerializedName("iNotificationId")
    String iNotificationId;
    @SerializedName("vDevice")
    String vDevice;
    @SerializedName("vNotifications")
    String vNotifications;
    /**
     * Gson parses this Date with the date settings of the Gson instance in use. Text in another
     * format makes decoding fail, and a missing key leaves the field null.
     */
    @SerializedName("dtDeliveryDate")
    Date dtDeliveryDate;
    @SerializedName("dtExpirationDate")
    Date dtExpirationDate;
    @SerializedName("eApp")
    String eApp;
    @SerializedName("vDescription")
    String vDescription;
    @SerializedName("status")
    String status;
    @SerializedName("dtAdded")
    Date dtAdded;
    /**
     * Kept as a String, not a boolean, so any check on it must compare text.
     */
    @SerializedName("isDuplicate")
    String isDuplicate;

    /**
     * Arguments follow field order, and seven of the ten are Strings, so two swapped String
     * arguments still compile and put data in the wrong fields.
     */
    public Notification(String iNotificationId, String vDevice, String vNotifications, Date dtDeliveryDate, Date dtExpirationDate, String eApp, String vDescription, String status, Date dtAdded, String isDuplicate) {
        this.iNotificationId = iNotificationId;
        this.vDevice = vDevice;
        this.vNotifications = vNotifications;
        this.dtDeliveryDate = dtDeliveryDate;
        this.dtExpirationDate = dtExpirationDate;
        this.eApp = eApp;
        this.vDescription = vDescription;
        this.status = status;
        this.dtAdded = dtAdded;
        this.isDuplicate = isDuplicate;
    }

    /**
     * Accessor names keep the field's lowercase first letter, as in getiNotificationId and
     * getvDevice, so search for them with that exact spelling.
     */
    public String getiNotificationId() {
        return iNotificationId;
    }

    public void setiNotificationId(String iNotificationId) {
        this.iNotificationId = iNotificationId;
    }

    public String getvDevice() {
        return vDevice;
    }

    public void setvDevice(String vDevice) {
        this.vDevice = vDevice;
    }

    public String getvNotifications() {
        return vNotifications;
    }

    public void setvNotifications(String vNotifications) {
        this.vNotifications = vNotifications;
    }

    public Date getDtDeliveryDate() {
        return dtDeliveryDate;
    }

    public void setDtDeliveryDate(Date dtDeliveryDate) {
        this.dtDeliveryDate = dtDeliveryDate;
    }

    public Date getDtExpirationDate() {
        return dtExpirationDate;
    }

    public void setDtExpirationDate(Date dtExpirationDate) {
        this.dtExpirationDate = dtExpirationDate;
    }

    public String geteApp() {
        return eApp;
    }

    public void seteApp(String eApp) {
        this.eApp = eApp;
    }

    public String getvDescription() {
        return vDescription;
    }

    public void setvDescription(String vDescription) {
        this.vDescription = vDescription;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getDtAdded() {
        return dtAdded;
    }

    public void setDtAdded(Date dtAdded) {
        this.dtAdded = dtAdded;
    }

    public String getIsDuplicate() {
        return isDuplicate;
    }

    public void setIsDuplicate(String isDuplicate) {
        this.isDuplicate = isDuplicate;
    }
}

/*
 * Pairs a table name with a Date decoded by Gson. getDatabaseTableName derives a shorter name by
 * removing a given prefix, plus the one character after it, from tblName.
 */
package com.sylario.keysightpartnerapps.model.other;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Description: Model class to Timestamp Details
 */
@SuppressWarnings("unused")
public class Timestamp {

    @SerializedName("id")
    String id;
    @SerializedName("tblName")
    String tblName;
    @SerializedName("timestamp")
    Date timestamp;

    public Timestamp(String id, String tblName, Date timestamp) {
        this.id = id;
        this.tblName = tblName;
        this.timestamp = timestamp;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTblName() {
        return tblName;
    }

    /**
     * Example: with prefix "tbl" and tblName "tbl_promotion", startsWith succeeds and substring(4)
     * returns "promotion". A name without the prefix is returned unchanged. A name equal to the
     * prefix makes substring throw StringIndexOutOfBoundsException.
     */
    public String getDatabaseTableName(String tablePrefix) {
        String tableName = tblName;

        if (tableName.startsWith(tablePrefix)) {
            tableName = tableName.substring(tablePrefix.length() + 1);
        }
        return tableName;
    }

    public void setTblName(String tblName) {
        this.tblName = tblName;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }
}

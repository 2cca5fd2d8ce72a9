/*
 * Holds the result of an invite check: a union's id and name plus a country code and phone number,
 * filled from JSON through Gson and printable through toString.
 */
package com.galravex.mars.bis.user.viewmodel.data;

import com.google.gson.annotations.SerializedName;
import com.galravex.mars.lib.http.lib.request.GsonObj;

import java.io.Serializable;

public class InviteCheckResult implements GsonObj, Serializable {

    private String countryCode;

    /**
     * Gson reads the JSON key "id" into this field, so the field can be renamed freely but the key
     * must stay "id".
     */
    @SerializedName("id")
    private Long   unionId;

    private String phone;

    private String unionName;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Long getUnionId() {
        return unionId;
    }

    public void setUnionId(Long unionId) {
        this.unionId = unionId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUnionName() {
        return unionName;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    @Override
    public String toString() {
        // String fields are printed in single quotes and unionId is not, so a null id shows as
        // null and a null name shows as 'null'.
        return "InviteCheckResult{" +
                "countryCode='" + countryCode + '\'' +
                ", unionId=" + unionId +
                ", phone='" + phone + '\'' +
                ", unionName='" + unionName + '\'' +
                '}';
    }
}

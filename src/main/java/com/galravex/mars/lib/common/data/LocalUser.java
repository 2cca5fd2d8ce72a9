/*
 * The signed-in user. It extends User with account data: creation time, device details, login and
 * RTM tokens, coin balance and a new-user type. SerializedName maps the JSON keys createTime,
 * token and type onto fields with other names, so JSON parsing fills those fields by those keys.
 */
package com.galravex.mars.lib.common.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocalUser extends User implements Serializable {
    @SerializedName("createTime")
    private long create_time;

    private String deviceLanguageCode;

    private String deviceId;

    private int platformType;

    /**
     * The JSON key token fills loginToken. It is separate from token4Rtm, which has no
     * SerializedName override.
     */
    @SerializedName("token")
    private String loginToken;

    @SerializedName("userWorkloadSwitch")
    private String userWorkloadSwitch;

    private int coinBalance;

    @SerializedName("type")
    private int type;   //是否为新用户 0 为老用户，1为新用户，2为直充用户

    //rtm的token
    private String token4Rtm;

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getDeviceLanguageCode() {
        return deviceLanguageCode;
    }

    public void setDeviceLanguageCode(String deviceLanguageCode) {
        this.deviceLanguageCode = deviceLanguageCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getUserWorkloadSwitch() {
        return userWorkloadSwitch;
    }

    public void setUserWorkloadSwitch(String userWorkloadSwitch) {
        this.userWorkloadSwitch = userWorkloadSwitch;
    }

    /**
     * Only the exact, case-sensitive string OPEN counts as on; null or any other text, such as
     * open, gives false. Calling equals on the constant keeps a null field from throwing.
     */
    public boolean isUserWorkLoadSwitch() {
       return "OPEN".equals(userWorkloadSwitch);
    }

    public int getCoinBalance() {
        return coinBalance;
    }

    public void setCoinBalance(int coinBalance) {
        this.coinBalance = coinBalance;
    }

    public String getToken4Rtm() {
        return token4Rtm;
    }

    public void setToken4Rtm(String token4Rtm) {
        this.token4Rtm = token4Rtm;
    }
}

/*
 * Holds a user id plus online and work status as strings. isOnline and isWork turn the strings
 * into flags, so callers need not compare codes themselves.
 */
package com.galravex.mars.bis.main.data;

import android.text.TextUtils;

public class UserWorkStatusData {

    private String onlineStatus;
    private Long userId;
    private String workStatus;

    /**
     * TextUtils.equals is null-safe, so only exactly "1" yields true. Values such as null, "0" or
     * "01" all give false, which means the boxed Boolean is never null.
     */
    public Boolean isOnline() {
        return TextUtils.equals(onlineStatus, "1");
    }

    /**
     * Uses the same rule as isOnline, applied to workStatus.
     */
    public boolean isWork() {
        return TextUtils.equals(this.workStatus, "1");
    }


    public String getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "UserWorkStatusData{" +
                "onlineStatus='" + onlineStatus + '\'' +
                ", userId=" + userId +
                ", workStatus='" + workStatus + '\'' +
                '}';
    }
}

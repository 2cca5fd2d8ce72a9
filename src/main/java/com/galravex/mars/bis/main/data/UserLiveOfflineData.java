/*
 * Serializable bean holding one offline summary: call duration, call count, coins, working
 * duration, and online and offline times as strings. Every numeric field is a boxed Long, so an
 * unset value stays null rather than 0. Callers must null-check before unboxing. toString prints
 * every field, writing unset ones as "null".
 */
package com.galravex.mars.bis.main.data;

import java.io.Serializable;

public class UserLiveOfflineData implements Serializable {

    private Long callDuration;
    private Long callNumber;
    private Long coins;
    private String offlineTime;
    private String onlineTime;
    private Long wotkingDuration;

    public Long getCallDuration() {
        return callDuration;
    }

    public void setCallDuration(Long callDuration) {
        this.callDuration = callDuration;
    }

    public Long getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(Long callNumber) {
        this.callNumber = callNumber;
    }

    public Long getCoins() {
        return coins;
    }

    public void setCoins(Long coins) {
        this.coins = coins;
    }

    public String getOfflineTime() {
        return offlineTime;
    }

    public void setOfflineTime(String offlineTime) {
        this.offlineTime = offlineTime;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public Long getWotkingDuration() {
        return wotkingDuration;
    }

    public void setWotkingDuration(Long wotkingDuration) {
        this.wotkingDuration = wotkingDuration;
    }

    @Override
    public String toString() {
        // The two time strings are wrapped in single quotes, while the numbers are printed bare.
        return "UserLiveOfflineData{" +
                "callDuration=" + callDuration +
                ", callNumber=" + callNumber +
                ", coins=" + coins +
                ", offlineTime='" + offlineTime + '\'' +
                ", onlineTime='" + onlineTime + '\'' +
                ", wotkingDuration=" + wotkingDuration +
                '}';
    }
}

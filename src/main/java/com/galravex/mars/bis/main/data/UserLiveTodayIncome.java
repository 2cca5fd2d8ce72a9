/*
 * Holds today's income as call coins, gift coins and total coins, plus a time string. All are
 * boxed and null until set. totalCoins is stored as given; nothing here sums the others.
 */
package com.galravex.mars.bis.main.data;

public class UserLiveTodayIncome {

    private Long callCoins;
    private Long giftCoins;
    private String time;
    private Long totalCoins;

    public Long getCallCoins() {
        return callCoins;
    }

    public void setCallCoins(Long callCoins) {
        this.callCoins = callCoins;
    }

    public Long getGiftCoins() {
        return giftCoins;
    }

    public void setGiftCoins(Long giftCoins) {
        this.giftCoins = giftCoins;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Long getTotalCoins() {
        return totalCoins;
    }

    public void setTotalCoins(Long totalCoins) {
        this.totalCoins = totalCoins;
    }
}

/*
 * Carries a host's live earnings summary: today's and week's coin income, average call duration,
 * gift income share and call pickup rate, through plain getters and setters.
 */
package com.galravex.mars.bis.user.me;

public class UserLiveReport {
    /**
     * 主播今日金币收入
     */
    private Long   todayCoins;
    /**
     * 主播一周的金币收入
     */
    private Long   weekCoins;
    /**
     * 主播平均通话时间
     */
    private Long   averageCallDuration;
    /**
     * 主播礼物收入占比
     */
    private Double   giftIncomeRatio;
    /**
     * 主播通话接听率
     */
    private Double   callPickupRate;


    /**
     * Every field is a boxed type and starts null, so each getter returns null until its setter
     * runs; unboxing such a result into long or double throws NullPointerException.
     */
    public Long getAverageCallDuration() {
        return averageCallDuration;
    }

    public void setAverageCallDuration(Long averageCallDuration) {
        this.averageCallDuration = averageCallDuration;
    }

    public Double getCallPickupRate() {
        return callPickupRate;
    }

    public void setCallPickupRate(Double callPickupRate) {
        this.callPickupRate = callPickupRate;
    }

    public Double getGiftIncomeRatio() {
        return giftIncomeRatio;
    }

    public void setGiftIncomeRatio(Double giftIncomeRatio) {
        this.giftIncomeRatio = giftIncomeRatio;
    }

    public Long getTodayCoins() {
        return todayCoins;
    }

    public void setTodayCoins(Long todayCoins) {
        this.todayCoins = todayCoins;
    }

    public Long getWeekCoins() {
        return weekCoins;
    }

    public void setWeekCoins(Long weekCoins) {
        this.weekCoins = weekCoins;
    }
}

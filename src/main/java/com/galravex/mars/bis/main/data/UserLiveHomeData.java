/*
 * Groups offline stats, today's income and work status; each starts null.
 */
package com.galravex.mars.bis.main.data;

public class UserLiveHomeData {
    public UserLiveOfflineData offlineData = null;
    public UserLiveTodayIncome todayIncome = null;
    public UserWorkStatusData workStatusData = null;
}

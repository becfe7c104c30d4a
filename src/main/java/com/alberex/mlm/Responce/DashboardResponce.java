/*
 * The five dashboard figures as strings. Gson fills them through ApiClientnew's converter, and
 * DashBoardFragment puts them straight into text views.
 */
package com.alberex.mlm.Responce;

public class DashboardResponce {

    private String balance;
    private String todayIncome;
    private String totalIncome;
    private String teamCount;
    private String totalPoint;

    public String getBalance() {
        return balance;
    }

    public String getTodayIncome() {
        return todayIncome;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public String getTeamCount() {
        return teamCount;
    }

    public String getTotalPoint() {
        return totalPoint;
    }
}

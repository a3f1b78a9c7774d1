/*
 * Wallet reply holding the success flag, a minimum amount string, a nested inve_st_incmArry_gt
 * with the income breakdown, and a history list. The getters return the stored references
 * directly.
 */
package com.garberix.conioh.investinstocks.inve_st_gt;

import java.util.List;

public class inve_st_wllt_gt {

    private boolean success;
    private String min_amount;
    private inve_st_incmArry_gt income;
    private List<inve_st_hisArry_gt> history;

    public boolean isSuccess() {
        return success;
    }

    public String getMin_amount() {
        return min_amount;
    }

    public List<inve_st_hisArry_gt> getHistory() {
        return history;
    }

    public inve_st_incmArry_gt getIncome() {
        return income;
    }
}

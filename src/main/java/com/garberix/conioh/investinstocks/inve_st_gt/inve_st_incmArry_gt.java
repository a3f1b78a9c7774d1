/*
 * Read-only set of wallet amounts, all kept as strings. Callers must parse them before doing
 * arithmetic and must handle null or non-numeric values. There are no setters, so the values only
 * arrive through reflection.
 */
package com.garberix.conioh.investinstocks.inve_st_gt;

public class inve_st_incmArry_gt {

    private String available_balance;
    private String pending_amount;
    private String click_amount;
    /**
     * recharge has a getter like the others, placed after install_amount.
     */
    private String recharge;
    private String referral_amount;
    private String impression_amount;
    private String install_amount;

    public String getAvailable_balance() {
        return available_balance;
    }

    public String getPending_amount() {
        return pending_amount;
    }

    public String getClick_amount() {
        return click_amount;
    }

    public String getReferral_amount() {
        return referral_amount;
    }

    public String getImpression_amount() {
        return impression_amount;
    }

    public String getInstall_amount() {
        return install_amount;
    }

    public String getRecharge() {
        return recharge;
    }
}

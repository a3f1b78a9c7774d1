/*
 * Reply holder for the ads request: a success flag, two ad strings, a dataxx string and a telegram
 * flag. Only success has a setter, so the other fields stay null or false unless a reflective
 * reader fills them.
 */
package com.garberix.conioh.investinstocks.inve_st_gt;

public class inve_st_ad_gt {
    private String banner;
    private boolean success;
    private String inter;
    private String dataxx;
    private boolean telegram;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getBanner() {
        return banner;
    }

    public String getInter() {
        return inter;
    }

    public String getDataxx() {
        return dataxx;
    }

    public boolean isTelegram() {
        return telegram;
    }
}

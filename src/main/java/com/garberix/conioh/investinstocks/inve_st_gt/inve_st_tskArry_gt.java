/*
 * One task entry from the task list. It holds the task and impression values plus the impression
 * and click counts, all as strings, and two flags. All fields have plain getters and setters.
 */
package com.garberix.conioh.investinstocks.inve_st_gt;

public class inve_st_tskArry_gt {

    private String task;
    private String impression;
    /**
     * The counts are strings, so they must be parsed before any comparison or sum. A null or
     * non-numeric value makes parsing fail.
     */
    private String impression_count;
    private String click_count;
    private boolean isvalidclick;
    private boolean isclick;

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public String getImpression() {
        return impression;
    }

    public void setImpression(String impression) {
        this.impression = impression;
    }

    public String getImpression_count() {
        return impression_count;
    }

    public void setImpression_count(String impression_count) {
        this.impression_count = impression_count;
    }

    public String getClick_count() {
        return click_count;
    }

    public void setClick_count(String click_count) {
        this.click_count = click_count;
    }

    public boolean isIsvalidclick() {
        return isvalidclick;
    }

    public void setIsvalidclick(boolean isvalidclick) {
        this.isvalidclick = isvalidclick;
    }

    /**
     * The accessors are named isClick and setClick, although the field is isclick.
     */
    public boolean isClick() {
        return isclick;
    }

    public void setClick(boolean click) {
        isclick = click;
    }
}

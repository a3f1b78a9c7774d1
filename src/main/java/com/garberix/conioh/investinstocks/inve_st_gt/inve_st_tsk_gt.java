/*
 * Full reply for the task request. It carries the success, message and ad-block status, the
 * per-action impression, click and install values, total_interval, the counts for each action, and
 * the list of task entries. Every value has a plain getter and setter, and numeric data stays in
 * string form.
 */
package com.garberix.conioh.investinstocks.inve_st_gt;

import java.util.List;

public class inve_st_tsk_gt {

    private boolean success;
    private String message;
    /**
     * The getter and setter drop the field's "is" prefix: isAdBlock() and setAdBlock.
     */
    private boolean isAdBlock;
    private String impression;
    private String click;
    private String install;
    /**
     * Stored as text like the counts below, so it must be parsed before use as a number.
     */
    private String total_interval;
    private String impression_count;
    private String click_count;
    private String install_count;
    /**
     * getTask returns this same list reference, not a copy. A null list means no tasks were set.
     */
    private List<inve_st_tskArry_gt> task;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isAdBlock() {
        return isAdBlock;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setAdBlock(boolean adBlock) {
        isAdBlock = adBlock;
    }

    public String getImpression() {
        return impression;
    }

    public void setImpression(String impression) {
        this.impression = impression;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getInstall() {
        return install;
    }

    public void setInstall(String install) {
        this.install = install;
    }

    public String getTotal_interval() {
        return total_interval;
    }

    public void setTotal_interval(String total_interval) {
        this.total_interval = total_interval;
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

    public String getInstall_count() {
        return install_count;
    }

    public void setInstall_count(String install_count) {
        this.install_count = install_count;
    }

    public List<inve_st_tskArry_gt> getTask() {
        return task;
    }

    public void setTask(List<inve_st_tskArry_gt> task) {
        this.task = task;
    }
}

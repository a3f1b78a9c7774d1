/*
 * Mutable holder for one task's progress: its id, total and successful impression counts,
 * successful click count and two click flags. It has only plain getters and setters with no
 * checks, so any int value, including negative ones, is kept as given.
 */
package com.garberix.conioh.investinstocks.inve_st_func;

public class inve_st_gt_st_func {

    /**
     * Field names line up with the TSK_PREF keys in inve_st_prf_func, but nothing here reads or
     * writes preferences.
     */
    private int IdTask;
    private int TotalImpTask;
    private int SuccessImpTask;
    private int SuccessClickTask;
    private boolean isclickTask;
    private boolean isvalidclick;


    public int getIdTask() {
        return IdTask;
    }

    public void setIdTask(int idTask) {
        IdTask = idTask;
    }

    public int getTotalImpTask() {
        return TotalImpTask;
    }

    public void setTotalImpTask(int totalImpTask) {
        TotalImpTask = totalImpTask;
    }

    public int getSuccessImpTask() {
        return SuccessImpTask;
    }

    public void setSuccessImpTask(int successImpTask) {
        SuccessImpTask = successImpTask;
    }

    public int getSuccessClickTask() {
        return SuccessClickTask;
    }

    public void setSuccessClickTask(int successClickTask) {
        SuccessClickTask = successClickTask;
    }

    /**
     * The getter is named isIsclickTask because the boolean field itself starts with "is".
     */
    public boolean isIsclickTask() {
        return isclickTask;
    }

    public void setIsclickTask(boolean isclickTask) {
        this.isclickTask = isclickTask;
    }

    /**
     * Same naming pattern as isIsclickTask; the field keeps whatever the last setIsvalidclick call
     * stored, and false before that.
     */
    public boolean isIsvalidclick() {
        return isvalidclick;
    }

    public void setIsvalidclick(boolean isvalidclick) {
        this.isvalidclick = isvalidclick;
    }
}

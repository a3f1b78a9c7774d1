/*
 * Wraps a success flag and a list of inve_st_teleArry_gt entries. The list is returned as the same
 * reference and is null if it was never filled.
 */
package com.garberix.conioh.investinstocks.inve_st_gt;

import java.util.List;

public class inve_st_tele_gt {
    private boolean success;
    private List<inve_st_teleArry_gt> telegram;

    public boolean isSuccess() {
        return success;
    }

    public List<inve_st_teleArry_gt> getTelegram() {
        return telegram;
    }
}

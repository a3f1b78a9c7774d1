package com.garberix.conioh.investinstocks.inve_st_gt;

import java.util.List;

public class inve_st_grp_gt {

    private boolean success;
    private List<inve_st_grpArry_gt> users;

    public boolean isSuccess() {
        return success;
    }

    public List<inve_st_grpArry_gt> getUsers() {
        return users;
    }
}

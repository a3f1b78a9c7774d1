package com.garberix.conioh.investinstocks.inve_st_gt;

public class inve_st_rqst_gt {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}

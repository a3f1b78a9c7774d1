package com.garberix.conioh.investinstocks.inve_st_gt;

public class inve_st_lgn_gt {

    private int success;
    private String message;
    private String c_to_kn, c_na_me, c_rf_rl, c_ma_il;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getC_to_kn() {
        return c_to_kn;
    }

    public String getC_na_me() {
        return c_na_me;
    }

    public String getC_rf_rl() {
        return c_rf_rl;
    }

    public String getC_ma_il() {
        return c_ma_il;
    }
}

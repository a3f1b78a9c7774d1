package com.garberix.conioh.investinstocks.inve_st_gt;

public class inve_st_hisArry_gt {

    private String mobile;
    private String date;
    private String amount;
    private String transaction_status;

    public String getMobile() {
        return mobile;
    }

    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }

    public String getTransaction_status() {
        return transaction_status;
    }
}

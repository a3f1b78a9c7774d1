package com.garberix.conioh.investinstocks.inve_st_gt;

public class inve_st_notiArry_gt {

    private String title;
    private String message;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}

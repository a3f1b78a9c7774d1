package com.garberix.conioh.investinstocks.inve_st_gt;

public class inve_st_teleArry_gt {

    private String title;
    private String description;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }
}

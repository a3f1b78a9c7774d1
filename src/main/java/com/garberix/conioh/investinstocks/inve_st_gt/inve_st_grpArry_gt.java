/*
 * Read-only pair of a user_name and a mobile string for one group entry. With no setters, these
 * can only be filled by reflection.
 */
package com.garberix.conioh.investinstocks.inve_st_gt;

public class inve_st_grpArry_gt {

    private String user_name;
    private String mobile;

    public String getUser_name() {
        return user_name;
    }

    public String getMobile() {
        return mobile;
    }
}

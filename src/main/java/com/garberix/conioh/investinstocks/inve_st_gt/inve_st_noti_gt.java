package com.garberix.conioh.investinstocks.inve_st_gt;

import java.util.List;

public class inve_st_noti_gt {

    private boolean success;
    private List<inve_st_notiArry_gt> notifications;

    public boolean isSuccess() {
        return success;
    }

    public List<inve_st_notiArry_gt> getNotifications() {
        return notifications;
    }
}

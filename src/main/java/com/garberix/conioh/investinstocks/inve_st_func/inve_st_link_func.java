/*
 * Holds the server base address and the script names appended to it to form each request address.
 */
package com.garberix.conioh.investinstocks.inve_st_func;

public class inve_st_link_func {

    // PHP Page Links
    public static String API = "https://server.example/api/";
    public static String REGISTER_API = "c_reg_str.php";
    public static String LOGIN_API = "c_lo_gin.php";
    public static String ADS_API = "c_ads_id.php";
    public static String TASK_API = "c_tas_k.php";
    public static String IMPRESSION_API = "c_im_psn.php";
    public static String CLICK_API = "c_cl_ick.php";
    public static String WALLET_API = "c_ea_rn.php";
    /**
     * WALLET_API and HISTORY_API name the same script, so both requests go to one endpoint.
     */
    public static String HISTORY_API = "c_ea_rn.php";
    public static String GROUP_API = "c_refe_rral.php";
    public static String NOTIFICATION_API = "c_no_tic.php";
    public static String REQUEST_API = "c_pa_ytm.php";
    public static String TELEGRAM_API = "c_te_le.php";
}

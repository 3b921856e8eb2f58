package com.privotix.pro.connection;

/**
 * The backend's settings (data.php), copied into Constant by SplashActivity.
 */
public class CallInfo {
    public String user_status;
    public String info_message;
    public String info_link;
    public boolean show_pop;
    public String ads_type;
    public int vid_column_width;
    public String ads_reward;
    public String admob_banner;
    public String admob_inter;
    public String admob_rewarded;
    public String startapp_id;
}

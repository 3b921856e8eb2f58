/*
 * Holds mutable global settings: the server base URL and script paths, ad network identifiers and
 * layout numbers, and status and message fields that other code can overwrite. The static
 * initializer builds JSON_FOLDER and CHECK_URL when the class first loads, so MyApplication's
 * context must already exist then.
 */
package com.privotix.pro.utils;

import com.privotix.pro.application.MyApplication;

public class Constant {

    public static String JSON_FOLDER ;
    public static String CHECK_URL ;

    public static boolean firstRun = true;

    // YOU PHP SCRIPT LINK ------------------------
    public static String BASE_URL = "http://203.0.113.10/" ;
    public static String BASE_FOLDER = "appfiles/ml/" ;

    private static String TXT_NAME = "ml";

    //UPDATE ADS IDS HERE
    public static String ADMOB_ID_BANNER = "1";
    public static String ADMOB_ID_INTER = "1";
    public static String ADMOB_ID_REWARDED = "1";
    public static String STARTAPP_ID = "1";
    public static int STARTAPP_AGE = 25 ;
    public static int STARTAPP_NATIVE_FIRST = 1 ;
    public static int STARTAPP_NATIVE_INTERVAL = 8 ;

    // Change your video width
    public static int VID_WIDTH = 350 ;

    // DO NOT CHANGE ANY THING BELOW THIS LIKE
    static {
        // This runs after BASE_FOLDER and TXT_NAME are assigned because static initializers
        // execute in text order. Neither path includes BASE_URL, and changing BASE_FOLDER later
        // does not rebuild them; this one yields "appfiles/ml/script.php?ctr=ml".
        JSON_FOLDER = BASE_FOLDER + "script.php?ctr=" + TXT_NAME;
        CHECK_URL = BASE_FOLDER + "data.php?pkg="+ MyApplication.getContext().getPackageName();
    }

    public static String USER_STAT = "BLOCK";
    public static String ADS_TYPE = "ADMOB" ;
    public static String ADS_REWARD = "ADMOB" ;
    public static String ADMOB_TYPE_STRING = "admob" ;

    public static boolean SHOW_POP_MSG = false ;
    public static String INFO_LINK ;
    public static String INFO_MESSAGE = "God Bless You" ;



}

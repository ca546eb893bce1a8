package com.ixtenix.funnetworks;

/** Build settings, filled by ChinaAdApplication at start. */
public class AppConfig {
    public static boolean RC;
    public static boolean DEVEL;
    public static String BUILD_TYPE;
    public static String BUILD_VENDOR;
}

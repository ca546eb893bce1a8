/*
 * Holds ad placement IDs as mutable static strings that other code sets at run time and reads
 * back, either through accessors or directly from the public fields. It also holds two fixed
 * flags. Nothing here validates, copies or clears the IDs, so every ID stays null until its setter
 * runs.
 */
package com.ixtenix.talkingfriends.adapter;

/**
 * 常量
 *
 */
public final class Constans{
	//华为
 	public static final boolean IS_TEST = false; //是否是测试
 	public static final int DEVICE_TYPE = 4; // 设备类型
 	//华为Native广告
 	public static String banner_one_id;
 	public static String banner_bottom_id;
 	public static String banner_bang_id;
 	public static String inter_id; // 插屏广告
 	

 	public static void setNativePositionId_1001(String NATIVE_POSITION_ID) {
        NATIVE_POSITION_ID_1001 = NATIVE_POSITION_ID;
    }


	public static String getNativePositionId_Banner() {
		return NATIVE_POSITION_ID_BANNER;
	}
	
	public static void setNativePositionId_Banner(String bannerID) {
        NATIVE_POSITION_ID_BANNER = bannerID;
    }
	
	public static void setNativePositionId_1002(String interstitialID) {
        NATIVE_POSITION_ID_1002 = interstitialID;
    }
	

	public static String getBannerOneId() {
		return banner_one_id;
	}
	public static String getTopNativeBannerId() {
		return TopNativeBannerId;
	}
	
	public static void setBannerOneId(String bannerOneId) {
		banner_one_id = bannerOneId;
	}
	
	public static String getBannerBottomId() {
		return banner_bottom_id;
	}
	
	public static void setBannerBottomId(String bannerOneId) {
		banner_bottom_id = bannerOneId;
	}
	
	public static String getBannerBangId() {
		return banner_bang_id;
	}
	
	public static void setBannerBangId(String bannerOneId) {
		banner_bang_id = bannerOneId;
	}

	public static String getInterId() {
		return inter_id;
	}

	public static void setInterId(String interId) {
		inter_id = interId;
	}

	public static void setNativePositionId_1003(String zhuanpanID) {
	    NATIVE_POSITION_ID_1003 = zhuanpanID;
	}

    public static void setNativePositionId_1004(String shujiaoID) {
        NATIVE_POSITION_ID_1004 = shujiaoID;
    }
    /**
     * Private, unlike the other IDs, so it can only be reached through getTopNativeBannerId and
     * setTopNativeBannerId.
     */
    private static String TopNativeBannerId;

    /**
     * Of these numbered IDs and the banner ID, only NATIVE_POSITION_ID_BANNER has a getter; the
     * others are read directly from the public fields.
     */
    public static String NATIVE_POSITION_ID_1001;
    public static String NATIVE_POSITION_ID_BANNER;
	public static String NATIVE_POSITION_ID_1002;
	public static String NATIVE_POSITION_ID_1003;
	public static String NATIVE_POSITION_ID_1004;
	public static void setTopNativeBannerId(String topNativeBannerId) {
		TopNativeBannerId = topNativeBannerId;
	}
}

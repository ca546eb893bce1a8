package com.ixtenix.talkingtomcandyrun;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixtenix.mytalkingtomcandyrun.new.huawei";
  public static final String BUILD_TYPE = "rc";
  public static final String FLAVOR = "huaweiHuaweiadReleasebuildArmeabi";
  public static final String FLAVOR_architecture = "armeabi";
  public static final String FLAVOR_freePro = "huaweiad";
  public static final String FLAVOR_vendor = "huawei";
  public static final String FLAVOR_gameexport = "releasebuild";
  public static final int VERSION_CODE = 160;
  public static final String VERSION_NAME = "1.4.6.91";
  public static final boolean RC = true;
  public static final boolean USE_NATIVE_BILLING = true;
  public static final boolean BUILD_FLAVOUR_CHINA = true;
  public static final String END_POINT = "/playsoft/ttcr/v1/users";
  public static final String vendor = "huawei={dimension=vendor, versionCodeFactor=10, exportgroup=chinageneral, idExtension=.huawei}";
  public static final String VENDOR = "huawei";
  public static final String STORE_GROUP = "chinageneral";
  public static final String freePro = "huaweiad";
  public static final String ChannelAd = "huaweiad";
  public static final String SIGNATURE_MAGIC = "YOUR_SIGNATURE_MAGIC";
}

/*
 * Application subclass that, on start, writes fixed build values into static AppConfig fields and
 * picks an ad provider class from the freePro flavour value. It creates that provider by
 * reflection, then sets up the privacy-agreement SDK with permissions chosen by device maker. The
 * constructor must fill dimensionList before onCreate, because onCreate looks the provider name up
 * there. A failure in provider setup is caught and logged, so LitePal and the agreement SDK are
 * still set up. Initialization.init is held back until the agreement listener reports acceptance.
 */
package com.ixtenix.talkingtomcandyrun;

import android.os.Build;

import com.jinke.demand.agreement.JkPrivacyAgreement;
import com.jinke.demand.agreement.JkPrivacyAgreementSDK;
import com.jinke.demand.agreement.util.PrivacyAgreementBuild;
import com.jkjoy.Initialization;
import com.ixtenix.funnetworks.AppConfig;
import com.ixtenix.funnetworks.util.Log;
import com.ixtenix.talkingfriends.ad.BaseProvider;

import java.util.HashMap;
import java.util.Map;

import org.litepal.LitePal;

public class ChinaAdApplication extends PlaysoftApplication {
    private final String TAG = "LIBADS_" + ChinaAdApplication.class.getName();
    private BaseProvider provider;
    /**
     * The builder gets this pair on most devices. permissions_oppo drops READ_PHONE_STATE and is
     * used only when the lowercased manufacturer equals "oppo".
     */
    private String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};
    private String[] permissions_oppo = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    private String providerName;
    protected final Map<String, String> dimensionList = new HashMap<>();

    /**
     * Maps each freePro flavour value to a simple class name in com.ixtenix.talkingfriends.ad.
     * Several keys share ChinaAdProvider.
     */
    public ChinaAdApplication() {
        this.dimensionList.put("oppoad", "OppoAdProvider");
        this.dimensionList.put("oppoadtwo", "ChinaAdProvider");
        this.dimensionList.put("jinkead", "JinkeAdProvider");
        this.dimensionList.put("meizuad", "MeizuAdProvider");
        this.dimensionList.put("miad", "XiaomiAdProvider");
        this.dimensionList.put("baidad", "BaiduAdProvider");
        this.dimensionList.put("ad360", "Ad360Provider");
        this.dimensionList.put("gioneead", "GioneeadProvider");
        this.dimensionList.put("lenovoad", "LenovoProvider");
        this.dimensionList.put("ucad", "UcadProvider");
        this.dimensionList.put("noad", "ChinaAdProvider");
        this.dimensionList.put("vivoad", "VivoAdProvider");
        this.dimensionList.put("ucjinkead", "UcjinkeadProvider");
        this.dimensionList.put("vivoadtwo", "ChinaAdProvider");
        this.dimensionList.put("ad4399", "Ad4399Provider");
        this.dimensionList.put("ad4399jiumeng", "Ad4399JiumengAdProvider");
        this.dimensionList.put("ad360two", "Ad360TwoProvider");
        this.dimensionList.put("ad360twojinke", "Ad360twojinkeadProvider");
        this.dimensionList.put("ad360jinke", "Ad360jinkeadProvider");
        this.dimensionList.put("jiumengad", "JiumengAdProvider");
        this.dimensionList.put("lenovoadtwo", "LenovoTwoProvider");
        this.dimensionList.put("lenovotwojiumengad", "LenovoTwoJiumengProvider");
        this.dimensionList.put("meizujiumengad", "MeizuJiumengProvider");
        this.dimensionList.put("ad360twojiumeng", "Ad360twoJiumengAdProvider");
        this.dimensionList.put("huaweiad", "ChinaAdProvider");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the provider lookup, so AppConfig already holds its values when the provider
        // is created and registered.
        this.Initconfiguration();

        try {
            String dimension = BuildConfig.FLAVOR_freePro;
            // With the flavour value "huaweiad" the lookup gives "ChinaAdProvider", so the class
            // loaded is com.ixtenix.talkingfriends.ad.ChinaAdProvider. A key missing from the map
            // gives null, which becomes part of the class name, and the ClassNotFoundException
            // that follows is caught below.
            this.providerName = this.dimensionList.get(dimension);
            Log.i(this.TAG, "Application create dimension: " + dimension + " using provider: " + this.providerName);
            Class<?> clazz = Class.forName("com.ixtenix.talkingfriends.ad." + this.providerName);
            // newInstance needs an accessible no-argument constructor. If the loaded class does
            // not extend BaseProvider, the cast throws ClassCastException, which the catch
            // handles.
            this.provider = (BaseProvider) clazz.newInstance();
            this.provider.setAdType(true, true, true);
            this.provider.register(this);
        } catch (Exception e) {
            // When any step above fails, provider may be left null.
            Log.e(this.TAG, "Exception happen when set AD provider: " + e);
        }

        PrivacyAgreementBuild privacyAgreementBuild = new PrivacyAgreementBuild();
        privacyAgreementBuild.setDebug(true);
        privacyAgreementBuild.setDebug(true);
        // Lowercasing makes the "oppo" match ignore case, so "OPPO" becomes "oppo" and takes the
        // OPPO permission set.
        String phone_type = Build.MANUFACTURER;
        phone_type = phone_type.toLowerCase();

        Log.i(this.TAG, "Application phone_type: " + phone_type + " using provider: " + this.providerName);
        if (phone_type.equals("oppo")) {
            Log.d(this.TAG, "phone_type    为oppo");
            privacyAgreementBuild.setPermissions(this.permissions_oppo);
        } else {
            privacyAgreementBuild.setPermissions(this.permissions);
        }

        LitePal.initialize(this);
        privacyAgreementBuild.setToastText("应用缺少SDK运行必须的<手机设备信息>、<数据存储> 两个权限！请点击\"应用权限\"，打开所需要的权限。");
        // registerInit receives the builder with its permissions and toast text. The listener
        // registered next defers Initialization.init until the user accepts the agreement.
        JkPrivacyAgreementSDK.registerInit(this, privacyAgreementBuild);
        JkPrivacyAgreementSDK.registerApplicationListener(new JkPrivacyAgreement.ApplicationListener() {
            public void agreementAccept() {
                Initialization.init(ChinaAdApplication.this);
            }
        });
    }


    private void checkPhone_Type() {
    }

    /**
     * Sets fixed build values, then normalises BUILD_VENDOR: any "jinke" text is removed first.
     * The first three branches test whether a fixed word contains the vendor, so "360" or "sdk360"
     * both become "360". The later branches test whether the vendor contains a keyword. With
     * "huawei" no branch matches, and the value stays "huawei".
     */
    private void Initconfiguration() {
        AppConfig.RC = Boolean.parseBoolean("true");
        AppConfig.DEVEL = Boolean.parseBoolean("false");
        AppConfig.BUILD_TYPE = "rc";
        AppConfig.BUILD_VENDOR = "huawei";
        if (AppConfig.BUILD_VENDOR.contains("jinke")) {
            AppConfig.BUILD_VENDOR = AppConfig.BUILD_VENDOR.replace("jinke", "");
        }

        String tag = "Application";
        android.util.Log.e(tag, "vendor:  " + AppConfig.BUILD_VENDOR);
        if ("sdk360".contains(AppConfig.BUILD_VENDOR)) {
            AppConfig.BUILD_VENDOR = "360";
        } else if ("sdk4399".contains(AppConfig.BUILD_VENDOR)) {
            AppConfig.BUILD_VENDOR = "m4399";
        } else if ("wandoujia".contains(AppConfig.BUILD_VENDOR)) {
            AppConfig.BUILD_VENDOR = "uc";
        } else if (AppConfig.BUILD_VENDOR.contains("baidu")) {
            AppConfig.BUILD_VENDOR = "baidu";
        } else if (AppConfig.BUILD_VENDOR.contains("sougou")) {
            AppConfig.BUILD_VENDOR = "sougou";
        } else if (AppConfig.BUILD_VENDOR.contains("tencent")) {
            AppConfig.BUILD_VENDOR = "tencent";
        } else if (AppConfig.BUILD_VENDOR.contains("meizu")) {
            AppConfig.BUILD_VENDOR = "meizu";
        }

    }
}

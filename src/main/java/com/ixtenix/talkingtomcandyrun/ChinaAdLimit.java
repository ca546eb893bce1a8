/*
 * Singleton that keeps per-install ad-limit data in the private "ChinaAdLimit" SharedPreferences:
 * the first start time, a running pay total and a user-type string. Init must be called with an
 * Activity before getInstance, which returns null until then. The constructor reads the static
 * mActivity that Init sets. Later Init calls return the existing instance and ignore their
 * activity.
 */
package com.ixtenix.talkingtomcandyrun;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChinaAdLimit {
    private static String TAG = "LIBADS_" + ChinaAdLimit.class.getName();
    private static ChinaAdLimit mChinaAdLimit;
    private static Activity mActivity;
    private String UserTypes = "";
    public String PackageName;
    private int PayMoney;
    private long StartupTime;
    private String StartupDMTTime;
    private SharedPreferences mPreferences;
    private SimpleDateFormat simpleDateFormat;

    /**
     * When StartupTime is absent (stored as 0), the current time is written with commit, so later
     * runs keep the first start time. StartupDMTTime formats it as year-month-day in the default
     * time zone.
     */
    private ChinaAdLimit() {
        this.mPreferences = mActivity.getSharedPreferences("ChinaAdLimit", Context.MODE_PRIVATE);
        this.PayMoney = this.mPreferences.getInt("PayMoney", 0);
        this.StartupTime = this.mPreferences.getLong("StartupTime", 0L);
        if (this.StartupTime == 0L) {
            this.StartupTime = System.currentTimeMillis();
            SharedPreferences.Editor editor = this.mPreferences.edit();
            editor.putLong("StartupTime", this.StartupTime);
            editor.commit();
        }

        this.StartupDMTTime = this.conversionTime(this.StartupTime);
        this.PackageName = mActivity.getPackageName();
        this.setUserTypes("");
    }

    public static synchronized ChinaAdLimit Init(Activity activity) {
        if (mChinaAdLimit == null) {
            mActivity = activity;
            mChinaAdLimit = new ChinaAdLimit();
        }

        return mChinaAdLimit;
    }

    public static synchronized ChinaAdLimit getInstance() {
        return mChinaAdLimit;
    }

    public boolean isFetchAd(ChinaAdLimit.AdType adtype) {
        return true;
    }

    /**
     * The stored value wins. The argument is written only when nothing is stored yet and the
     * argument is non-empty, so the first non-empty user type sticks. The constructor's call with
     * "" only loads the stored value.
     */
    public void setUserTypes(String UserTypes) {
        this.UserTypes = this.mPreferences.getString("UserTypes", "");
        if ("".equals(this.UserTypes) && !"".equals(UserTypes)) {
            SharedPreferences.Editor editor = this.mPreferences.edit();
            editor.putString("UserTypes", UserTypes);
            editor.commit();
            this.UserTypes = UserTypes;
        }

    }

    private String conversionTime(long Time) {
        if (this.simpleDateFormat == null) {
            this.simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        }

        Date date = new Date(Time);
        return this.simpleDateFormat.format(date);
    }

    /**
     * Adds to the running total and persists it at once with commit. For example, a stored 30 plus
     * 20 leaves 50 both in memory and in preferences.
     */
    public void setAddPayMoney(int money) {
        this.PayMoney += money;
        SharedPreferences.Editor editor = this.mPreferences.edit();
        editor.putInt("PayMoney", this.PayMoney);
        editor.commit();
    }

    private void AdLimitLog(boolean allowed, ChinaAdLimit.AdType adtype) {
        if (allowed) {
            Log.e(TAG, "中国区域限制VIVO广告" + adtype + "，允许请求广告");
        } else {
            Log.e(TAG, "中国区域限制VIVO广告" + adtype + "，不允许请求广告");
        }

    }

    public enum AdType {
        ChinaBanner,
        ChinaInterstitial,
        ChinaNativeInterstitial,
        ChinaUnity
    }
}

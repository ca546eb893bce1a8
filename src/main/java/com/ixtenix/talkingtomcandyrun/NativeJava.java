/*
 * Base activity that announces each lifecycle step on EventBus as a negative code, always after
 * the platform's own handling: start -3, resume -1, pause -2, stop -4, restart -12, destroy -6,
 * new intent -13 with the intent, and window attach -50. It also exposes public bridge methods
 * that return build and SDK values as strings or booleans. Other bridge methods forward actions to
 * JinkeRealize, O7SDK and ChinaAdLimit, posting view work to the UI thread. banner_layout is
 * shared with subclasses, which assign it.
 */
package com.ixtenix.talkingtomcandyrun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.jinke.demand.JinkeRealize;
import com.ixtenix.funnetworks.AppConfig;
import com.ixtenix.o7sdk.O7SDK;
import com.ixtenix.talkingfriends.event.EventBus;
import com.ixtenix.talkingfriends.jinke.LimitUtils;

public class NativeJava extends Activity
{
    public FrameLayout banner_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the body of a subclass's onCreate, since subclasses call super first.
        JinkeRealize.Init(this);

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        EventBus.getInstance().fireEvent(-1);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        EventBus.getInstance().fireEvent(-2);
		LimitUtils.getInstance().onPause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getInstance().fireEvent(-6);
    }

    @Override
    protected void onStart()
    {
        super.onStart();  // Always call the superclass method first
        EventBus.getInstance().fireEvent(-3);
    }
    @Override
    protected void onStop() {
        super.onStop();  // Always call the superclass method first
        EventBus.getInstance().fireEvent(-4);
        // Activity being stopped
    }

    @Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Only this event carries a payload: the Intent itself.
		EventBus.getInstance().fireEvent(-13, intent);
	}

    @Override
    protected void onRestart()
    {
        super.onRestart();  // Always call the superclass method first
		EventBus.getInstance().fireEvent(-12);
        // Activity being restarted from stopped state
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getInstance().fireEvent(-50);
    }

	//------------------------------------------begin jinkerealize-----------------------------------------------------
	public String getVersion(){
		String mVarsion;
		// RC true gives "release"; otherwise the method returns "debug".
		if (AppConfig.RC) {
			mVarsion = "release";
		} else {
			Log.d("AppConfig.RC", "AppConfig.RC-release/debug");
			mVarsion = "debug";
		}
		return mVarsion;
	}
	public String getTrackSdkConfig(){
		// init runs on every call, before the keys are read.
		TrackSdkConfig.getInstance().init(this);
		return TrackSdkConfig.getInstance().getConfigKeys();
	}
	public String getChannel(){
		// For example, BUILD_VENDOR "abc" yields "abc|unknow".
		return AppConfig.BUILD_VENDOR + "|" + "unknow";
	}
	//获取手机的刘海数据
	public String getPhoneBang()
	{
		return JinkeRealize.mBangData;
	}
	//调用金科登录界面的openid
	public String getOpenID(){
		Log.d("getOpenID()","JinkeRealize.UnitygetOpenid()" + JinkeRealize.UnitygetOpenid());
		return JinkeRealize.UnitygetOpenid();
	}
	//获取金科APPkey的方法
	public String unitygetappkey(){
		return "YOUR_APP_KEY";
	}
	//-----------------------------back to unity code event begin-----------------
	//监听返回按钮执行Unity内的事件
	//这个方法是unity会调用
	public boolean getBackPress() {
		// Returns true at once; onBackPress runs later on the UI thread, so the result does not
		// reflect what the handler did.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				onBackPress();
			}
		});
		return true;
	}

	/**
	 * 覆写这个方法时,一定要保证fireEvent
	 *
	 */
	public void onBackPress(){

		EventBus.getInstance().fireEvent(-10);
	}
	public void showWebView(final String param){
		Log.d("showWebView","Unity已调用该方法");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d("showWebView","Run方法执行");
				JinkeRealize.showWebview(param);
			}
		});
	}
	public void ShowBanner(final boolean isShow) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				// Show or hide the Banner FrameLayout view
				if (NativeJava.this.banner_layout != null) {
					NativeJava.this.banner_layout.setVisibility(isShow ? View.VISIBLE : View.GONE);
				}
				// The banner itself is in the loaded adapter's own container.
				O7SDK.getBanners().ShowBanner(isShow);
			}
		});
	}

	//------------------------------------------end jinkerealize----------------------------------------------------

	//----------------------------------------begin vivo--------------------------------

	public boolean isShowAd() {
         
		// ChinaAdLimit.Init runs on every call, then isFetchAd decides for the ChinaUnity ad type.
		boolean limit = ChinaAdLimit.Init(this).isFetchAd(ChinaAdLimit.AdType.ChinaUnity);
        Log.e("vivoLimit", "unity call isShowAd: "+limit);
        return limit; 
	}

	//清除游戏应用的数据
	public void clearApplicationData()
	{
		O7SDK.clearApplicationData();
	}

	public void setUpPermissions()
	{
		O7SDK.OpenAndroidAuthority();
	}
	//---------------------------------------end vivo-------------------------------------------------
	//---------------------------------------public begin--------------------------------------------
	//时间结束标识
	public  boolean isPlayedTimerEnd()
	{
		Log.d("isPlayedTimerEnd()","isPlayedTimerEnd()调用");
		// Returns the O7SDK child-protection timer result unchanged.
		return O7SDK.ChildProtect_IsPlayedTimerEnd();
	}
	public  void showIDCardView()
	{

		Log.d("isPlayedTimerEnd()","showIDCardView()调用");
		O7SDK.ChildProtect_ShowIDCardView();
	}
	//---------------------------------------public end--------------------------------------------

	public  String getExtConfig()
	{
		return O7SDK.getExtConfig();
	}

}

/*
 * Builds a splash ad view from layout and drawable resources looked up by name, fills it with an
 * icon, title, description and optional download badge, and runs a once-per-second countdown that
 * updates the skip label and calls SplashClose when it runs out. All state is static and shared:
 * Init must run first, because it stores the activity and listener and inflates the view.
 * SetSplashView fills the view and ShowSplash starts the countdown and returns it. Recycling stops
 * the countdown and clears everything, so Init is needed again afterwards.
 */
package com.ixtenix.talkingfriends.ad.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class NativeSplashLayout {
	/**
	 * Non-null marks the class as initialised; every public method except Recycling checks it, and
	 * Recycling sets it back to null.
	 */
	private static NativeSplashLayout mNativeSplashLayout = null;
	private static NativeSplashInterface mSplashInterface = null;
	private static Activity mActivity = null;
	/**
	 * The countdown decrements this in place and never restores it, so one run leaves the value
	 * where the next ShowSplash starts; Recycling leaves it at 0.
	 */
	public static int SplashTime = 6; // 最大Splash时长
	private static Handler handlerCounter = null; // 倒计时Handler

	private static View SplashView = null;
	private static TextView native_splash_close = null;
	private static RelativeLayout native_splash_tv_top = null;
	private static RelativeLayout native_splash_tv_top_bottom = null;
	private static ImageView native_splash_icon = null;
	private static TextView native_splash_title = null;
	private static TextView native_splash_desc = null;
	private static ImageView native_splash_download = null;
	private static RelativeLayout native_splash_background = null;

	/**
	 * Set by a tap anywhere on the splash view and not cleared by Recycling; once true, the end of
	 * the countdown no longer calls SplashClose, though the skip label still does.
	 */
	private static boolean isClick = false;

	private NativeSplashLayout() {
	}

	public static void Init(Activity activity,
			NativeSplashInterface splashInterface) {
		// Only the first call takes effect; later calls keep the first activity and listener until
		// Recycling clears the instance.
		if (mNativeSplashLayout == null) {
			mActivity = activity;
			mSplashInterface = splashInterface;
			mNativeSplashLayout = new NativeSplashLayout();
			// Must follow the mActivity assignment, because the resource lookups in InitID read
			// it.
			InitID();
		}
	}

	public static void SetSplashView(String IconUrl, final String Title,
			final String desc, boolean IsDownload) {

		if (mNativeSplashLayout != null) {
			try {
				native_splash_title.setText(Title);
				native_splash_desc.setText(desc);
				// Picasso loads the icon asynchronously, so the image may appear after the view is
				// already on screen.
				Picasso.with(mActivity)
						.load(IconUrl)
						.transform(
								new RoundTransform(
								80)).into(native_splash_icon);
				if (IsDownload) {
					native_splash_download.setVisibility(View.VISIBLE);
				} else {
					native_splash_download.setVisibility(View.GONE);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			Log.e("LCAO_Splash", "请先初始化开屏接口");
		}
	}

	/**
	 * 获取自定义布局
	 * 
	 * @return
	 */
	public static View getSplashView() {
		if (mNativeSplashLayout != null) {
			return SplashView;
		} else {
			Log.e("LCAO_Splash", "请先初始化开屏接口");
			return null;
		}
	}

	public static View ShowSplash() {
		if (mNativeSplashLayout != null) {
			// Each call restarts the countdown from the current SplashTime, and the same inflated
			// view instance is returned every time.
			Time();
			return SplashView;
		} else {
			Log.e("LCAO_Splash", "请先初始化开屏接口");
			return null;
		}
	}

	private static void InitID() {
		// Names are resolved at run time; getIdentifier returns 0 for an unknown name, which makes
		// inflation or the view setup below fail.
		SplashView = LayoutInflater.from(mActivity).inflate(
				getLayoutId("native_splash_layout"), null);

		SplashView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isClick = true;
				if (mSplashInterface != null) {
					mSplashInterface.SplashClick(SplashView);
				}
			}
		});

		native_splash_background = (RelativeLayout) SplashView
				.findViewById(getViewId("native_splash_background"));
		native_splash_background
				.setBackgroundResource(getDrawableId("native_splash_background"));
		native_splash_close = (TextView) SplashView
				.findViewById(getViewId("native_splash_close"));
		native_splash_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mSplashInterface != null) {
					mSplashInterface.SplashClose();
				}
			}
		});
		native_splash_tv_top = (RelativeLayout) SplashView
				.findViewById(getViewId("native_splash_tv_top"));
		native_splash_tv_top
				.setBackgroundResource(getDrawableId("native_splash_tv_top"));
		native_splash_tv_top_bottom = (RelativeLayout) SplashView
				.findViewById(getViewId("native_splash_tv_top_bottom"));
		native_splash_tv_top_bottom
				.setBackgroundResource(getDrawableId("native_splash_tv_top_bottom"));
		native_splash_icon = (ImageView) SplashView
				.findViewById(getViewId("native_splash_icon"));
		native_splash_title = (TextView) SplashView
				.findViewById(getViewId("native_splash_title"));
		native_splash_desc = (TextView) SplashView
				.findViewById(getViewId("native_splash_desc"));
		native_splash_download = (ImageView) SplashView
				.findViewById(getViewId("native_splash_download"));
		// Hidden until SetSplashView is called with IsDownload true.
		native_splash_download.setVisibility(View.GONE);
	}

	// 倒计时
	private static void Time() {
		// Bound to the main looper, so the label update and SplashClose run on the UI thread
		// whatever thread called ShowSplash. A countdown still running is stopped first.
		if (handlerCounter != null) {
			handlerCounter.removeMessages(-1);
		}
		handlerCounter = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case -1:
					// Post-decrement: starting from 6, the label shows 5S down to 0S one second
					// apart, and the seventh message finds 0, leaves SplashTime at -1 and closes,
					// about six seconds after ShowSplash.
					if (SplashTime-- > 0) {
						handlerCounter.sendEmptyMessageDelayed(-1, 1000);
						native_splash_close.setText(SplashTime + "S | 跳过");
					} else {
						if (!isClick) {
							if (mSplashInterface != null) {
								mSplashInterface.SplashClose();
							}
						}
					}
					break;
				}
			}

		};
		handlerCounter.obtainMessage();
		handlerCounter.sendEmptyMessage(-1);
	}

	/**
	 * Stops the countdown, drops the activity and view references and zeroes SplashTime. Init must
	 * run again before the view is usable.
	 */
	public static void Recycling() {
		if (handlerCounter != null) {
			handlerCounter.removeMessages(-1);
		}
		mNativeSplashLayout = null;
		mSplashInterface = null;
		mActivity = null;
		SplashView = null;
		native_splash_close = null;
		native_splash_tv_top = null;
		native_splash_tv_top_bottom = null;
		native_splash_icon = null;
		native_splash_title = null;
		native_splash_desc = null;
		native_splash_download = null;
		native_splash_background = null;
		handlerCounter = null;
		SplashTime = 0;
	}

	/**
	 * These three helpers resolve names in the activity's own package and need Init to have set
	 * mActivity.
	 */
	private static int getLayoutId(String idName) {
		return mActivity.getResources().getIdentifier(idName, "layout",
				mActivity.getPackageName());
	}

	private static int getViewId(String idName) {
		return mActivity.getResources().getIdentifier(idName, "id",
				mActivity.getPackageName());
	}

	private static int getDrawableId(String idName) {
		return mActivity.getResources().getIdentifier(idName, "drawable",
				mActivity.getPackageName());
	}
}

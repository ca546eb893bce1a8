/*
 * Wraps the jkjoy Initialization SDK for login, payment reporting and activity lifecycle
 * forwarding. Init stores the activity and builds the instance once; the constructor initializes
 * the SDK, shows the login screen and installs a login listener. The static lifecycle methods and
 * PayState need no instance but expect that setup to have run first. mActivity is static state
 * that every Init or getInstance call overwrites. getInstance returns a separate lazily built
 * holder instance, so its first use runs the constructor again.
 */
package com.ixtenix.talkingfriends.china;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.jinke.demand.JinkeInterface;
import com.jkjoy.Initialization;
import com.jkjoy.LoginListener;
import com.ixtenix.talkingfriends.GetUserConfig;
import com.ixtenix.talkingfriends.jinke.LimitUtils;

public class JinkeUserCenter {
    private static Activity mActivity;
    private static JinkeUserCenter mJinkeUserCenter;

    /**
     * mActivity must be set before construction, since every step here reads it.
     * Initialization.init runs in both branches, so the preInit value changes only what is logged.
     */
    private JinkeUserCenter() {
        // isPreInit用于判断配置中是否要求预初始化，没有预初始化为false，预初始化为true

        boolean isPreInit = false;
        GetUserConfig.getInstance().init(mActivity);
        String preInit = GetUserConfig.getInstance().get("preInit");
        if (!TextUtils.isEmpty(preInit) && preInit.equals("1")) {
            isPreInit = true;

            Log.d("JinkeUserCenter", "!isPreInit----!TextUtils.isEmpty(preInit) && preInit.equals(\"1\")" + isPreInit);


            Initialization.init(mActivity);
        }

        if (!isPreInit) {

            Log.d("JinkeUserCenter", "!isPreInit+++++" + !isPreInit);
            Initialization.init(mActivity);
        }
        Initialization.onActivityCreate(mActivity);
        Initialization.showLogin(mActivity);
        UserLogin();
    }

    /**
     * Repeats the create, login and listener steps without calling Initialization.init, so the SDK
     * must already be initialized.
     */
    public void initSdk() {
        GetUserConfig.getInstance().init(mActivity);
        Initialization.onActivityCreate(mActivity);
        Initialization.showLogin(mActivity);
        UserLogin();
    }

    private static class SingletonInstance {
        private static final JinkeUserCenter INSTANCE = new JinkeUserCenter();
    }

    /**
     * mActivity is assigned before the holder class is touched, so the constructor sees this
     * activity on first use.
     */
    public static JinkeUserCenter getInstance(Activity activity) {
        mActivity = activity;
        return SingletonInstance.INSTANCE;
    }

    public static void Init(Activity activity) {
        mActivity = activity;
        if (mJinkeUserCenter == null) {
            mJinkeUserCenter = new JinkeUserCenter();
        }
    }

    /**
     * Created by reflection in UserLogin and stays null if that class cannot be loaded or
     * instantiated.
     */
    private JinkeInterface mJinkeInterface = null;

    private boolean login_success;

    private void UserLogin() {

        try {
            Class<?> cls = Class.forName("com.jinke.demand.JinkeRealize");
            mJinkeInterface = (JinkeInterface) cls.newInstance();
        } catch (Exception e) {
            Log.e("jkdev", "反射类出现异常 com.jinke.demand.JinkeRealize");
        }

        Initialization.setLoginListener(new LoginListener() {
            @Override
            public void onLoginSuccess(String mode, String accountName, int accountType, final String openId, String accessToken) {
                // With no interface object, a successful login changes nothing and login_success
                // stays false.
                if (mJinkeInterface != null) {
                    login_success = true;
                    mJinkeInterface.OpenId(openId);
                    mJinkeInterface.PhoneBang(getBangScreen());
                    // apply writes the OpenId to the "Jinke" preferences asynchronously.
                    mActivity.getSharedPreferences("Jinke", Context.MODE_PRIVATE).edit().putString("OpenId", openId).apply();//缓存到本地
                    // Only builds whose package name contains ".huawei" run the verification
                    // check, 5 seconds after login, on the looper of the thread that delivered the
                    // callback.
                    if (mActivity.getPackageName().contains(".huawei")) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LimitUtils.getInstance().checkIsVerify(openId);
                            }
                        }, 5 * 1000);

                    }
                }
            }

            @Override
            public void onLogoutSuccess() {
                login_success = false;
            }

            @Override
            public void onError(int code, String message) {
                login_success = false;
            }
        });

    }




    public boolean getLoginState(){

        return login_success;
    }


    /**
     * Converts the yuan amount to fen and forwards it to the SDK call chosen by State; a null or
     * empty amount skips the report entirely.
     */
    public static void PayState(String State,String iapId , String Amount , String OrderId, String Channel){

            Log.d("JinkeUserCenter","++"+Amount);
            if( !"".equals(Amount) && Amount != null){

                // 金额以分为单位
                int Amount_i = (int) Math.round(Double.parseDouble(Amount)*100);

                // Rounding absorbs floating-point error: "0.1" gives 0.1 × 100 =
                // 10.000000000000002, which rounds to 10 fen, and "6" gives 600.
                if("Reques".equals(State)){
                    //发起请求
                    Initialization.payRequest(1,"",0,0,0,iapId,Amount_i,"CNY" , OrderId,Channel,0);

                }else if("Success".equals(State)){
                    //支付成功
                    Initialization.paySuccess(1,"",0,0,0,iapId,Amount_i,"CNY" , OrderId,Channel,0);
                }
                else if("Fail".equals(State) ){
                    //支付失败
                    Initialization.payFail(1,"",0,0,0,iapId,Amount_i,"CNY" , OrderId,Channel,0);
                }
                else if("Cancel".equals(State)){
                    //支付取消
                    Initialization.payCancel(1,"",0,0,0,iapId,Amount_i,"CNY" , OrderId,Channel,0);
                }else{
                    // Reached for any State other than "Reques", "Success", "Fail" or "Cancel";
                    // nothing is sent to the SDK.
                    Log.e("jkdev","金科支付统计传参错误");
                }

            }
    }



    public static void onResume(){

        // Each static lifecycle method forwards directly to the SDK and is driven by
        // ChinaPurchaseManager's event handlers.
        Initialization.onActivityResume();
    }

    public static void onRestart(){
        Initialization.onActivityRestart();
    }

    public static void onPause(){
        Initialization.onActivityPause();
    }

    public static void onStop(){
        Initialization.onActivityStop();
    }

    public static void onDestroy(){
        Initialization.onActivityDestroy();
    }


    public JinkeInterface getJinkeInterface() {
        return mJinkeInterface;
    }

    public static String getBangScreen() {
        // Returns the SDK's notch information, which the login callback passes to PhoneBang.
        return Initialization.getPhoneNotchInfo();
    }


}

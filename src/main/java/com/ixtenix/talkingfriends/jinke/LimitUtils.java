package com.ixtenix.talkingfriends.jinke;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Minor protection. The limits are those of the 2019 notice of China's National Press and
 * Publication Administration on preventing minors' addiction to online games
 * (关于防止未成年人沉迷网络游戏的通知, 2019):
 * - minors get no service from 22:00 to 8:00, and 1.5 h a day (3 h on statutory holidays; there is
 *   no holiday calendar here, so every day counts as 1.5 h);
 * - guests (not verified) get 1 h (the notice counts it per device in 15 days; here per day);
 * - payments: under 8 none; 8 to under 16 at most 50 yuan a payment and 200 yuan a month; 16 to
 *   under 18 at most 100 yuan a payment and 400 yuan a month. Guests may not pay.
 * Play time, the verify state, the age and the month's total are kept in the prefs "LimitUtils".
 */
public class LimitUtils {
    private static final String TAG = "LimitUtils";
    private static final long MINUTE = 60 * 1000L;
    private static LimitUtils mInstance;

    private Activity mActivity;
    private ChannelVerifyInterface mChannelVerify;
    private long mResumedAt = -1;

    public interface ChannelVerifyInterface {
        void channelVerify();
    }

    public static synchronized LimitUtils getInstance() {
        if (mInstance == null) {
            mInstance = new LimitUtils();
        }
        return mInstance;
    }

    public void init(Activity activity, String vendor) {
        mActivity = activity;
        Log.d(TAG, "init vendor: " + vendor);
    }

    public SharedPreferences getSP() {
        return mActivity.getSharedPreferences("LimitUtils", Context.MODE_PRIVATE);
    }

    public void setChannelVerifyInterface(ChannelVerifyInterface channelVerifyInterface) {
        mChannelVerify = channelVerifyInterface;
    }

    public void onResume() {
        mResumedAt = SystemClock.elapsedRealtime();
    }

    /** Adds the time since onResume to today's play time; a second onPause adds nothing. */
    public void onPause() {
        if (mResumedAt < 0 || mActivity == null) {
            return;
        }
        long played = playedToday();
        mResumedAt = -1;
        getSP().edit().putString("playDay", today()).putLong("playTime", played).apply();
    }

    private String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    private long playedToday() {
        SharedPreferences sp = getSP();
        long played = today().equals(sp.getString("playDay", "")) ? sp.getLong("playTime", 0) : 0;
        if (mResumedAt >= 0) {
            played += SystemClock.elapsedRealtime() - mResumedAt;
        }
        return played;
    }

    public void saveVeriftStateAndAge(int age) {
        getSP().edit().putBoolean("verify", true).putInt("age", age).apply();
    }

    private boolean isVerified() {
        return getSP().getBoolean("verify", false);
    }

    public void checkIsVerify(String openId) {
        Log.d(TAG, "checkIsVerify " + openId);
        if (!isVerified() && mChannelVerify != null) {
            mChannelVerify.channelVerify();
        }
    }

    public boolean isPlayedTimerEnd() {
        int age = getSP().getInt("age", 0);
        if (isVerified() && age >= 18) {
            return false;
        }
        if (isVerified()) {
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            if (hour >= 22 || hour < 8) {
                return true;
            }
        }
        return playedToday() >= (isVerified() ? 90 : 60) * MINUTE;
    }

    private String month() {
        return new SimpleDateFormat("yyyyMM", Locale.US).format(new Date());
    }

    private int monthTotal() {
        SharedPreferences sp = getSP();
        return month().equals(sp.getString("payMonth", "")) ? sp.getInt("monthTotal", 0) : 0;
    }

    public boolean allowToCharge(int yuan) {
        if (!isVerified()) {
            return false;
        }
        int age = getSP().getInt("age", 0);
        if (age >= 18) {
            return true;
        }
        if (age < 8) {
            return false;
        }
        int single = age < 16 ? 50 : 100;
        int monthly = age < 16 ? 200 : 400;
        return yuan <= single && monthTotal() + yuan <= monthly;
    }

    public void updateMothTotalMoney(int yuan) {
        getSP().edit().putString("payMonth", month()).putInt("monthTotal", monthTotal() + yuan).apply();
    }

    /** Opens the dialog on the UI thread, as the game calls this from its own thread. */
    public void showIDCardView() {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                showIDCardDialog();
            }
        });
    }

    private void showIDCardDialog() {
        final EditText name = new EditText(mActivity);
        name.setHint("姓名");
        final EditText idNumber = new EditText(mActivity);
        idNumber.setHint("身份证号");
        LinearLayout layout = new LinearLayout(mActivity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(name);
        layout.addView(idNumber);
        new AlertDialog.Builder(mActivity).setTitle("实名认证").setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        int age = ageOf(idNumber.getText().toString().trim().toUpperCase(Locale.US));
                        if (name.getText().toString().trim().length() == 0 || age < 0) {
                            Toast.makeText(mActivity, "姓名或身份证号无效", Toast.LENGTH_LONG).show();
                        } else {
                            saveVeriftStateAndAge(age);
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }

    /** Age from an 18-character ID number, or -1 when its check digit or birth date is wrong. */
    private static int ageOf(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return -1;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        if ("10X98765432".charAt(sum % 11) != id.charAt(17)) {
            return -1;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        Calendar birth = Calendar.getInstance();
        try {
            birth.setTime(format.parse(id.substring(6, 14)));
        } catch (ParseException e) {
            return -1;
        }
        Calendar now = Calendar.getInstance();
        if (birth.after(now) || birth.get(Calendar.YEAR) < 1900) {
            return -1;
        }
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH)
                < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }
}

/* Stand-in for the publisher SDK's game bridge (not served by any registry): keeps the open id
 * and notch data it is handed, opens web addresses in the browser. */
package com.jinke.demand;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class JinkeRealize implements JinkeInterface {
    private static Activity sActivity;
    private static String sOpenId;
    public static String mBangData;

    public JinkeRealize() {
    }

    public static void Init(Activity activity) {
        sActivity = activity;
    }

    public static String UnitygetOpenid() {
        return sOpenId;
    }

    public static void showWebview(String url) {
        sActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void OpenId(String openId) {
        sOpenId = openId;
    }

    public void PhoneBang(String bangData) {
        mBangData = bangData;
    }
}

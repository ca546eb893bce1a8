/*
 * Activity that links Huawei real-name verification to the channel-verify callback of LimitUtils.
 * When channelVerify fires, a HuaweiApiClient with the game API is built and connected, and on
 * connection it asks for a certification intent. If that intent is returned, it is launched with
 * request code 1000. When that screen returns, onActivityResult sees 1000 and builds a new client
 * to query certification info. It then stores a value through saveVeriftStateAndAge according to
 * hasAdault. Both flows share mApiClient, and each replaces the client held before.
 */
package com.ixtenix.talkingtomcandyrun;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.game.CertificateIntentResult;
import com.huawei.hms.support.api.game.HuaweiGame;
import com.huawei.hms.support.api.game.PlayerCertificationInfo;
import com.ixtenix.funnetworks.util.Log;
import com.ixtenix.talkingfriends.jinke.LimitUtils;

public class Main extends MainActivity {
    private final static String TAG = "LIBADS_" + Main.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jinkeRealName();
    }

    private void jinkeRealName() {
        // Only registers the callback; nothing is verified until LimitUtils invokes channelVerify.
        LimitUtils.getInstance().setChannelVerifyInterface(new LimitUtils.ChannelVerifyInterface() {
            public void channelVerify() {
                Log.d(TAG, "调用渠道的防沉迷接口");
                huaweiIDCardActivity();
            }
        });
    }


    /**
     * The onConnected callbacks read this field, so it must be assigned before connect is called.
     * Each flow overwrites it.
     */
    private HuaweiApiClient mApiClient;

    private void huaweiIDCardActivity() { //实名认证
        mApiClient = new HuaweiApiClient.Builder(this).addApi(HuaweiGame.GAME_API).addConnectionCallbacks(new HuaweiApiClient.ConnectionCallbacks() {
            public void onConnected() {
                // Reads mApiClient when the callback runs, which is this method's client unless
                // another flow has replaced it since.
                PendingResult<CertificateIntentResult> pendingRst = HuaweiGame.HuaweiGameApi.getPlayerCertificationIntent(mApiClient);
                pendingRst.setResultCallback(new ResultCallback<CertificateIntentResult>() {
                    public void onResult(CertificateIntentResult result) {
                        if (result != null && result.getStatus() != null) {
                            int rstCode = result.getStatus().getStatusCode();
                            if (rstCode == 0) {
                                Intent intent = result.getCertificationIntent();
                                if (intent != null) {
                                    // Request code 1000 is the value onActivityResult checks
                                    // before starting the info query. A null intent is only
                                    // logged.
                                    startActivityForResult(intent, 1000);
                                } else {
                                    Log.e(TAG, "华为实名界面拉起失败1: " + rstCode);
                                }
                            } else if (rstCode == 7016) {
                                LimitUtils.getInstance().saveVeriftStateAndAge(17);
                                boolean verify = LimitUtils.getInstance().getSP().getBoolean("verify", false);
                                if (verify) {
                                    Toast.makeText(Main.this, "实名认证成功", Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            Log.e(TAG, "result is null");
                        }
                    }
                });
            }

            public void onConnectionSuspended(int i) {
                Log.e(TAG, "onConnectionSuspended : " + i);
            }
        }).addOnConnectionFailedListener(new HuaweiApiClient.OnConnectionFailedListener() {
            public void onConnectionFailed(ConnectionResult connectionResult) {
                Log.e(TAG, "onConnectionFailed : " + connectionResult);
            }
        }).build();

        // connect starts the connection asynchronously; the callbacks above run later, and failure
        // or suspension is only logged.
        mApiClient.connect(this);
    }

    /**
     * Runs after the certification screen returns. It builds its own client, replacing the one
     * held in mApiClient.
     */
    private void queryHuaweiVerifyInfo() { //查询实名认证信息
        mApiClient = new HuaweiApiClient.Builder(this).addApi(HuaweiGame.GAME_API).addConnectionCallbacks(new HuaweiApiClient.ConnectionCallbacks() {
            public void onConnected() {
                PendingResult<PlayerCertificationInfo> pendingRst = HuaweiGame.HuaweiGameApi.getPlayerCertificationInfo(mApiClient);
                pendingRst.setResultCallback(new ResultCallback<PlayerCertificationInfo>() {
                    public void onResult(PlayerCertificationInfo certificationInfo) {
                        if (certificationInfo != null && certificationInfo.getStatus() != null) {
                            int statusCode = certificationInfo.getStatus().getStatusCode();
                            if (statusCode == 0) {
                                Log.e(TAG, "huawei hasAdault  " + certificationInfo.hasAdault());
                                // hasAdault 1 saves 20 and 0 saves 17. Any other value, or a
                                // non-zero status code, leaves the stored state unchanged.
                                if (certificationInfo.hasAdault() == 1) {
                                    LimitUtils.getInstance().saveVeriftStateAndAge(20);
                                } else if (certificationInfo.hasAdault() == 0) {
                                    Log.e(TAG, "未实名");
                                    LimitUtils.getInstance().saveVeriftStateAndAge(17);
                                }
                            }
                        } else {
                            Log.e(TAG, "没有回调数据");
                        }
                    }
                });
            }

            public void onConnectionSuspended(int i) {
                Log.e(TAG, "onConnectionSuspended : " + i);
            }
        }).addOnConnectionFailedListener(new HuaweiApiClient.OnConnectionFailedListener() {
            public void onConnectionFailed(ConnectionResult connectionResult) {
                Log.e(TAG, "onConnectionFailed : " + connectionResult);
            }
        }).build();

        mApiClient.connect(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "libads_huawei  onActivityResult" + requestCode);
        // Only requestCode is checked, so any result code, including a cancelled screen, starts
        // the query.
        if (requestCode == 1000) {
            queryHuaweiVerifyInfo();
        }
    }
}

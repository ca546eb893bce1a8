/*
 * Extends the China ad application with Huawei setup. After the parent's onCreate, it initialises
 * LitePal again and registers an agreement listener. Once the user accepts the privacy agreement,
 * that listener hands the application to HMS and turns on HiAd logging.
 */
package com.ixtenix.talkingtomcandyrun;

import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.openalliance.ad.inter.HiAd;
import com.jinke.demand.agreement.JkPrivacyAgreement;
import com.jinke.demand.agreement.JkPrivacyAgreementSDK;

import org.litepal.LitePal;

public class HuaweiApplication extends ChinaAdApplication {


    public HuaweiApplication() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
        JkPrivacyAgreementSDK.registerApplicationListener(new JkPrivacyAgreement.ApplicationListener() {
            public void agreementAccept() {
                HuaweiMobileServicesUtil.setApplication(HuaweiApplication.this);
                HiAd.getInstance(HuaweiApplication.this).initLog(true, 4);
            }

        });
    }
}

/*
 * Full-page ad object; AdObject does all the work, and showing uses up the loaded ad.
 */
package com.ixtenix.ads;

import com.ixtenix.ads.interfaces.O7AdType;
import com.ixtenix.ads.interfaces.O7FullpageAd;

/** Interstitials or rewarded videos. */
public class FullpageAdObject extends AdObject implements O7FullpageAd {
    FullpageAdObject(O7AdType o7AdType) {
        super(o7AdType);
    }
}

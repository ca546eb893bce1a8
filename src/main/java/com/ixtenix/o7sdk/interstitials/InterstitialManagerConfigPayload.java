/*
 * Mirrors the JSON nesting ad, then aC, then the pacing fields, so Gson can fill it by field name.
 * A key missing from the JSON leaves its int at 0 and its array or object null.
 */
package com.ixtenix.o7sdk.interstitials;

import com.ixtenix.funnetworks.util.NonObfuscatable;

/** The grid's "ad" part that paces interstitials (read with Gson). */
public class InterstitialManagerConfigPayload implements NonObfuscatable {
    public Ad ad;

    public static class Ad implements NonObfuscatable {
        public AC aC;
    }

    public static class AC implements NonObfuscatable {
        public int interstitialInitialSilenceTime;
        public int interstitialInitialSilenceSessions;
        public ISTs[] transitions;
        public String[] interstitialPreloadTimeouts;
        public String[] interstitialTimeouts;
    }

    public static class ISTs implements NonObfuscatable {
        public String from;
        public String to;
    }
}

/*
 * Holds helpers shared by the ad tests. useGrid makes GridHelper load a given grid from a local
 * backend before a test runs O7Ads.setup. Recorder logs each ad callback as a short string, so a
 * test can check the whole sequence with one assertEquals.
 */
package com.ixtenix.ads;

import static org.junit.Assert.assertTrue;

import com.ixtenix.ads.interfaces.O7AdCallback;
import com.ixtenix.ads.interfaces.O7AdSoftCallback;
import com.ixtenix.ads.interfaces.O7AdType;
import com.ixtenix.ads.interfaces.O7LoadStatus;
import com.ixtenix.o7sdk.GridHelper;
import com.ixtenix.talkingfriends.event.EventBus;
import com.ixtenix.talkingfriends.event.EventListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** Test support: a grid served by the backend stand-in, and a record of what the ad objects report. */
public class AdsTesting {
    /** The backend serves json and GridHelper downloads and keeps it, as at app start. */
    public static void useGrid(String json) throws Exception {
        // The grid JSON goes to a temp file, and the backend finds it through the backend.grid
        // system property.
        File file = File.createTempFile("grid", ".json");
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        System.setProperty("backend.grid", file.getPath());
        final boolean[] ready = {false};
        // Any event posted under id -1100 sets the flag. The one-element array lets the anonymous
        // listener change it.
        EventBus.getInstance().addListener(-1100, new EventListener() {
            @Override
            public void onEvent(int id, Object data) {
                ready[0] = true;
            }
        });
        BackendServer backend = BackendServer.start(18765);
        try {
            GridHelper.getInstance().init(RuntimeEnvironment.getApplication());
            // Waits up to 500 passes of 10 ms, about 5 s of sleep. Each pass idles the main looper
            // so work posted to it runs.
            for (int i = 0; i < 500 && !ready[0]; i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            // The backend stops and the property is cleared even if init throws. The assert comes
            // after, so a timeout fails the test only once cleanup is done.
            backend.stop();
            System.clearProperty("backend.grid");
        }
        assertTrue(ready[0]);
    }

    public static class Recorder implements O7AdCallback, O7AdSoftCallback {
        public final List<String> events = new ArrayList<String>();

        public void onAdLoaded(O7AdType t) { events.add("loaded " + t); }

        public void onAdLoadFailed(O7AdType t, O7LoadStatus s) { events.add("loadFailed " + t); }

        public void onAdShown(O7AdType t) { events.add("shown " + t); }

        public void onAdClicked(O7AdType t) { events.add("clicked " + t); }

        public void onAdClosed(O7AdType t, boolean rewarded) { events.add("closed " + t + " " + rewarded); }

        public void onAdShowFail(O7AdType t) { events.add("showFail " + t); }
    }
}

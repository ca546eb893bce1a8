/*
 * Robolectric tests that O7Events sends recorded events to a local BackendServer on port 18765 as
 * JSON batches. Events whose send failed must be kept and go out with a later batch. firstBatch
 * waits for the first body posted to "/events" and returns its "events" array.
 */
package com.ixtenix.o7sdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class O7EventsTest {
    /**
     * Waits up to 500 × 10 ms, about 5 s of real time, because the send happens off the test
     * thread. If nothing has arrived by then, got.get(0) throws and the test fails.
     */
    private static JSONArray firstBatch(BackendServer backend) throws Exception {
        List<String> got = backend.received("/events");
        for (int i = 0; i < 500 && got.isEmpty(); i++) Thread.sleep(10);
        return new JSONObject(got.get(0)).getJSONArray("events");
    }

    @Test
    public void purchaseEventIsPublishedToTheBackend() throws Exception {
        BackendServer backend = BackendServer.start(18765);
        try {
            Activity a = Robolectric.buildActivity(Activity.class).setup().get();
            new O7Events(a).addEventInAppPurchase("gems", "Gems", "CNY", 2, 6);
            JSONObject e = firstBatch(backend).getJSONObject(0);
            assertEquals("in-app-purchase", e.getString("eventId"));
            assertEquals("iap", e.getString("groupId"));
            // The fourth argument, 2, is expected back as the string "2" under params.p3.
            assertEquals("2", e.getJSONObject("params").getString("p3"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void eventsAreKeptUntilTheBackendTookThem() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        O7Events events = new O7Events(a);
        events.addAndSendEvent("menu", "open", "p", null, null, null, null, null, null, true);
        Thread.sleep(300); // no backend yet: the send fails
        BackendServer backend = BackendServer.start(18765);
        try {
            // This send reaches a listening backend, so its single batch of 2 must carry the kept
            // "open" event first and "close" second.
            events.addAndSendEvent("menu", "close", null, null, null, null, null, null, null, false);
            JSONArray batch = firstBatch(backend);
            assertEquals(2, batch.length());
            assertEquals("open", batch.getJSONObject(0).getString("eventId"));
        } finally {
            backend.stop();
        }
    }
}

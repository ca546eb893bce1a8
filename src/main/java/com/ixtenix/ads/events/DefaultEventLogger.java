package com.ixtenix.ads.events;

import android.content.Context;
import android.util.Log;

import com.ixtenix.funnetworks.FunNetworks;
import com.ixtenix.funnetworks.tracker.EventTrackerCommonEvents;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps logged events until they are published: a JSON batch posted to the backend's /events,
 * dropped once the backend answered 200 (kept for the next publish otherwise).
 */
public class DefaultEventLogger {
    private static final String TAG = "DefaultEventLogger";
    private static final ExecutorService sender = Executors.newSingleThreadExecutor();

    private final Context context;
    private final List<JSONObject> events = new ArrayList<JSONObject>();

    public DefaultEventLogger(Context context) {
        this.context = context.getApplicationContext();
    }

    public void logEvent(String eventId, String groupId, String... params) {
        logEvent(eventId, groupId, true, params);
    }

    public void logEvent(EventTrackerCommonEvents event, String... params) {
        logEvent(event.eventId, event.groupId, true, params);
    }

    /** params are name, value pairs; a regular event is sent with regular ones, else on demand. */
    public void logEvent(String eventId, String groupId, boolean regular, String... params) {
        try {
            JSONObject p = new JSONObject();
            for (int i = 0; i + 1 < params.length; i += 2) {
                p.put(params[i], params[i + 1]);
            }
            JSONObject e = new JSONObject().put("eventId", eventId).put("groupId", groupId)
                    .put("regular", regular).put("time", System.currentTimeMillis()).put("params", p);
            synchronized (events) {
                events.add(e);
            }
        } catch (Exception ex) {
            Log.e(TAG, "event not kept: " + ex);
        }
    }

    /** Sends the kept events of the chosen kinds in the background. */
    public void publishEvents(final boolean regular, final boolean onDemand) {
        // Chosen on the single sender thread, so an event is not sent again while in flight.
        sender.execute(new Runnable() {
            @Override
            public void run() {
                List<JSONObject> batch = new ArrayList<JSONObject>();
                synchronized (events) {
                    for (JSONObject e : events) {
                        if (e.optBoolean("regular") ? regular : onDemand) batch.add(e);
                    }
                }
                if (batch.isEmpty()) return;
                try {
                    JSONObject body = new JSONObject().put("app", context.getPackageName())
                            .put("events", new JSONArray(batch));
                    HttpURLConnection c = FunNetworks.postToBackend(context, "/events", body.toString());
                    int code = c.getResponseCode();
                    c.disconnect();
                    if (code == 200) {
                        synchronized (events) {
                            events.removeAll(batch);
                        }
                    } else {
                        Log.e(TAG, "events not taken: " + code);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "events not sent: " + e);
                }
            }
        });
    }
}

/*
 * Keeps one shared grid. init downloads it on its own thread, stores it in the files dir only if
 * it parses as a JSON object, and then fires a result event on the main thread. Every read goes
 * back to storage. Reads and writes share the instance lock, so a read never sees a half-written
 * file. init must run first, because both reading and writing need the context it stores.
 */
package com.ixtenix.o7sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ixtenix.funnetworks.FunNetworks;
import com.ixtenix.funnetworks.util.Util;
import com.ixtenix.talkingfriends.event.EventBus;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The grid (the backend's settings for ads and more): the last one downloaded, kept in the app's
 * files, or the bundled asset grid.json until one was.
 */
public class GridHelper {
    private static final String TAG = "GridHelper";
    private static final String FILE = "grid.json";
    private static final GridHelper instance = new GridHelper();

    private Context context;

    public static GridHelper getInstance() {
        return instance;
    }

    /** Downloads the grid in the background; fires -1100 on the main thread when kept, -1101 on failure. */
    public void init(Context ctx) {
        context = ctx.getApplicationContext();
        // The url is built on the calling thread. It includes the install id, which is created and
        // saved on first use.
        final String url = FunNetworks.getGridUrl(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean kept = false;
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    // Fifteen-second connect and read limits stop a dead network from holding the
                    // thread indefinitely.
                    c.setConnectTimeout(15000);
                    c.setReadTimeout(15000);
                    if (c.getResponseCode() == 200) {
                        String grid = Util.readText(c.getInputStream());
                        new JSONObject(grid); // only a readable grid replaces the kept one
                        keep(grid);
                        kept = true;
                    }
                    c.disconnect();
                } catch (Exception e) {
                    Log.e(TAG, "grid download failed: " + e);
                }
                // The event reports whether a new grid was kept; a non-200 answer also gives
                // -1101.
                final int event = kept ? -1100 : -1101;
                // Posted to the main looper so that event listeners run on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getInstance().fireEvent(event);
                    }
                });
            }
        }, TAG).start();
    }

    public synchronized String getGridFileContents() {
        try {
            File file = new File(context.getFilesDir(), FILE);
            return Util.readText(file.exists() ? new FileInputStream(file) : context.getAssets().open(FILE));
        } catch (Exception e) {
            Log.e(TAG, "no grid: " + e);
            // Any failure, including a read made before init has set the context, gives an empty
            // object, which callers read as having no settings.
            return "{}";
        }
    }

    private synchronized void keep(String grid) throws Exception {
        // The file is overwritten whole, and the stream is closed even if the write fails.
        FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), FILE));
        try {
            out.write(grid.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}

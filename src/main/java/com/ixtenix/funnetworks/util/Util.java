/*
 * Small helpers: Gson parsing, immersive full-screen UI, reading a whole stream as UTF-8 text, and
 * loading a bundled properties file through that reader.
 */
package com.ixtenix.funnetworks.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Properties;

public class Util {
    public static <T> T JSONStringToObj(String json, Class<T> c) {
        return new Gson().fromJson(json, c);
    }

    public static void enableImmersiveMode(Activity activity) {
        // Sticky immersive mode hides the status and navigation bars, which return only briefly
        // after a swipe. The layout flags keep the content laid out full-screen, so it does not
        // jump when the bars appear.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** The whole stream as UTF-8 text; the stream is closed. */
    public static String readText(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read gives -1 at the end of the stream, and that ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /** The keys of a bundled properties file; none when it can't be read. */
    public static Properties readAssetProperties(Context context, String name) {
        Properties properties = new Properties();
        try {
            // The file is read whole and parsed through a StringReader. It is therefore taken as
            // UTF-8, not as the ISO-8859-1 that Properties.load assumes for a byte stream.
            properties.load(new StringReader(readText(context.getAssets().open(name))));
        } catch (IOException e) {
            // A missing or unreadable asset gives empty properties, so a lookup such as the
            // backend url returns null.
            Log.e("Util", name + ": " + e);
        }
        return properties;
    }
}

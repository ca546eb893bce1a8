package com.ixtenix.funnetworks;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtenix.funnetworks.util.Util;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

public class FunNetworks {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** One random id per install, made on first use and kept in the prefs. */
    public static synchronized String getUDID() {
        SharedPreferences sp = context.getSharedPreferences("funnetworks", Context.MODE_PRIVATE);
        String udid = sp.getString("udid", null);
        if (udid == null) {
            udid = UUID.randomUUID().toString();
            sp.edit().putString("udid", udid).commit();
        }
        return udid;
    }

    /** The `url` key of the asset backend.properties. */
    public static String getBackendUrl(Context ctx) {
        return Util.readAssetProperties(ctx, "backend.properties").getProperty("url");
    }

    public static String getGridUrl(Context ctx) {
        return getBackendUrl(ctx) + "/grid?udid=" + getUDID() + "&app=" + ctx.getPackageName();
    }

    /** Posts a JSON body to a path of the backend; the caller reads the answer from the connection. */
    public static HttpURLConnection postToBackend(Context ctx, String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(getBackendUrl(ctx) + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        OutputStream out = connection.getOutputStream();
        out.write(json.getBytes("UTF-8"));
        out.close();
        return connection;
    }
}

/*
 * Reads the price list asset into a new HashMap on every call, mapping each iap id to a small map
 * of its price and name strings.
 */
package com.ixtenix.talkingfriends.china;

import android.app.Activity;

import com.ixtenix.funnetworks.util.Log;
import com.ixtenix.funnetworks.util.Util;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IAPSample {
    private static final String TAG = IAPSample.class.getName();

    /** Asset iap_price_list.json: iap id -> {"price": yuan, "name": product name}. */
    public static Map<String, Map<String, String>> getPriceList(Activity activity) {
        Map<String, Map<String, String>> priceList = new HashMap<String, Map<String, String>>();
        // A missing asset, invalid JSON, or an entry lacking price or name stops the loop. The
        // error is logged, and whatever entries were read by then are returned, possibly none.
        try {
            JSONObject items = new JSONObject(Util.readText(activity.getAssets().open("iap_price_list.json")));
            Iterator<String> ids = items.keys();
            while (ids.hasNext()) {
                String id = ids.next();
                JSONObject item = items.getJSONObject(id);
                Map<String, String> entry = new HashMap<String, String>();
                // getString turns a numeric price such as 6 into the text "6", so callers get
                // strings either way.
                entry.put("price", item.getString("price"));
                entry.put("name", item.getString("name"));
                priceList.put(id, entry);
            }
        } catch (Exception e) {
            Log.e(TAG, "iap_price_list.json: " + e);
        }
        return priceList;
    }
}

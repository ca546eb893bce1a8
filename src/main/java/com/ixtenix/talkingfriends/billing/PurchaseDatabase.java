/*
 * SQLite store purchase.db, version 1, with two tables: history, keyed by order id, and purchased,
 * keyed by product id and holding a quantity. updatePurchase writes an order, then recomputes that
 * product's quantity from history. The quantity is rebuilt on each update rather than incremented.
 */
package com.ixtenix.talkingfriends.billing;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Purchase history (one row per order) and the purchased count of each item. */
public class PurchaseDatabase extends SQLiteOpenHelper {
    private static final String HISTORY = "history";
    private static final String PURCHASED = "purchased";

    public PurchaseDatabase(Context context) {
        super(context, "purchase.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The state column holds PurchaseState.ordinal(), so reordering the enum constants would
        // change the meaning of rows already stored.
        db.execSQL("CREATE TABLE " + HISTORY + " (_id TEXT PRIMARY KEY, productId TEXT, state INTEGER,"
                + " purchaseTime INTEGER, developerPayload TEXT)");
        db.execSQL("CREATE TABLE " + PURCHASED + " (_id TEXT PRIMARY KEY, quantity INTEGER)");
    }

    /**
     * Empty, and with the version fixed at 1 it is never called.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor queryAllHistoryItems() {
        // Rows come sorted by purchaseTime, oldest first. The caller owns the cursor and must
        // close it.
        return getReadableDatabase().query(HISTORY, null, null, null, null, null, "purchaseTime");
    }

    public Cursor queryAllPurchasedItems() {
        // Items whose count has fallen to 0 are left out.
        return getReadableDatabase().query(PURCHASED, null, "quantity > 0", null, null, null, null);
    }

    /** Keeps the order and returns how many times the item is now purchased. */
    public int updatePurchase(String orderId, String productId, PurchaseManager.PurchaseState state,
                              long purchaseTime, String developerPayload) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues order = new ContentValues();
        order.put("_id", orderId);
        order.put("productId", productId);
        order.put("state", state.ordinal());
        order.put("purchaseTime", purchaseTime);
        order.put("developerPayload", developerPayload);
        // replace works on the primary key, so a repeated order id overwrites its earlier row. For
        // example, order A saved as PURCHASED and later as CANCELED leaves one CANCELED row, and
        // the product's count drops by one.
        db.replace(HISTORY, null, order);

        int quantity;
        // Counts this product's PURCHASED rows. Orders A and B purchased and C canceled give 2.
        // The state is passed as the ordinal in text form, which SQLite compares as a number
        // because the column has INTEGER affinity.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + HISTORY + " WHERE productId = ? AND state = ?",
                new String[]{productId, String.valueOf(PurchaseManager.PurchaseState.PURCHASED.ordinal())});
        try {
            // COUNT(*) always yields exactly one row, so moveToFirst succeeds even with no
            // matching orders, giving 0.
            cursor.moveToFirst();
            quantity = cursor.getInt(0);
        } finally {
            cursor.close();
        }
        ContentValues item = new ContentValues();
        item.put("_id", productId);
        item.put("quantity", quantity);
        db.replace(PURCHASED, null, item);
        return quantity;
    }
}

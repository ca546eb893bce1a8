package com.ixtenix.ads.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtenix.ads.AdObject;
import com.ixtenix.ads.interfaces.O7AdType;
import com.ixtenix.ads.interfaces.O7LoadStatus;
import com.ixtenix.o7sdk.GridHelper;

/**
 * One ad network's way to get an ad of one kind. Its settings are the grid's "adapters" entry named
 * by gridName; what it reports goes to the ad object it is registered with.
 */
public abstract class BaseAdapter<T extends BaseAdapter.GridParams> {
    private static final String TAG = "BaseAdapter";

    private final String gridName;
    private final O7AdType o7AdType;
    private AdObject owner;

    public BaseAdapter(Context context, String gridName, O7AdType o7AdType) {
        this.gridName = gridName;
        this.o7AdType = o7AdType;
    }

    /** Called by the ad object the adapter is registered with. */
    public void setOwner(AdObject owner) {
        this.owner = owner;
    }

    public void setup(Activity activity) {
        Log.d(TAG, "setup " + gridName + " (" + o7AdType + ")");
    }

    public abstract void fetch(Activity activity);

    public abstract void show(Activity activity);

    public abstract String getPlacementId();

    protected abstract T newGridParams();

    /** Read from the current grid on each call, so a newly downloaded grid applies at once. */
    @SuppressWarnings("unchecked")
    protected T getGridParams() {
        T params = newGridParams();
        JsonObject entry = gridEntry();
        if (entry != null) {
            params = (T) new Gson().fromJson(entry, params.getClass());
        }
        return params;
    }

    /** Whether the current grid has settings for this adapter; the ad object skips one without. */
    public boolean isInGrid() {
        return gridEntry() != null;
    }

    private JsonObject gridEntry() {
        try {
            return JsonParser.parseString(GridHelper.getInstance().getGridFileContents())
                    .getAsJsonObject().getAsJsonObject("adapters").getAsJsonObject(gridName);
        } catch (Exception e) {
            Log.e(TAG, "no grid settings for " + gridName + ": " + e);
            return null;
        }
    }

    protected void onAdLoadSuccess() {
        if (owner != null) owner.adapterLoaded(this);
    }

    protected void onAdLoadFailed(O7LoadStatus status) {
        if (owner != null) owner.adapterLoadFailed(this, status);
    }

    protected void onAdShowSuccess() {
        if (owner != null) owner.adapterShown();
    }

    protected void onAdShowFail() {
        if (owner != null) owner.adapterShowFailed(this);
    }

    protected void onAdClicked() {
        if (owner != null) owner.adapterClicked();
    }

    protected void onAdClosed(boolean rewarded) {
        if (owner != null) owner.adapterClosed(this, rewarded);
    }

    public static abstract class GridParams {
        protected abstract String getParams();
    }
}

package com.ixtenix.ads;

import android.app.Activity;

import com.ixtenix.ads.adapters.BaseAdapter;
import com.ixtenix.ads.interfaces.O7AdCallback;
import com.ixtenix.ads.interfaces.O7AdSoftCallback;
import com.ixtenix.ads.interfaces.O7AdType;
import com.ixtenix.ads.interfaces.O7LoadStatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ads of one kind: the registered adapters in order, skipping those the grid has no settings
 * for. A fetch goes to the first adapter and a load failure moves on to the next; the adapter that
 * loaded is the one shown, and one that fails to show is no longer loaded. What the adapters
 * report reaches the callbacks with this kind.
 */
public class AdObject {
    private final O7AdType o7AdType;
    private final List<BaseAdapter<?>> adapters = new CopyOnWriteArrayList<BaseAdapter<?>>();
    private O7AdCallback callback;
    private O7AdSoftCallback softCallback;
    /** The last activity given, for fetching from the next adapter after a load failure. */
    private Activity activity;
    private volatile BaseAdapter<?> loaded;

    AdObject(O7AdType o7AdType) {
        this.o7AdType = o7AdType;
    }

    /** An adapter of a class already held replaces it in its place (the app registers once per process). */
    synchronized void add(BaseAdapter<?> adapter) {
        adapter.setOwner(this);
        for (int i = 0; i < adapters.size(); i++) {
            if (adapters.get(i).getClass() == adapter.getClass()) {
                adapters.set(i, adapter);
                return;
            }
        }
        adapters.add(adapter);
    }

    /** A new screen: the adapters set up anew, so none of them counts as loaded. */
    void setup(Activity activity) {
        loaded = null;
        for (BaseAdapter<?> adapter : adapters) {
            adapter.setup(activity);
        }
    }

    public void setCallback(O7AdCallback callback) {
        this.callback = callback;
    }

    public void setSoftCallback(O7AdSoftCallback softCallback) {
        this.softCallback = softCallback;
    }

    public void fetch(Activity activity) {
        this.activity = activity;
        loaded = null;
        fetchFrom(0, O7LoadStatus.OTHER);
    }

    private void fetchFrom(int index, O7LoadStatus status) {
        while (index < adapters.size() && !adapters.get(index).isInGrid()) {
            index++;
        }
        if (index < adapters.size()) {
            adapters.get(index).fetch(activity);
        } else if (callback != null) {
            callback.onAdLoadFailed(o7AdType, status);
        }
    }

    public boolean isLoaded() {
        return loaded != null;
    }

    /** A full-page ad is used up by showing it; a banner stays loaded until it fails or is closed. */
    public void show(Activity activity) {
        this.activity = activity;
        BaseAdapter<?> adapter = loaded;
        if (adapter == null) {
            adapterShowFailed(null);
            return;
        }
        if (o7AdType != O7AdType.BANNER) {
            loaded = null;
        }
        adapter.show(activity);
    }

    BaseAdapter<?> getLoaded() {
        return loaded;
    }

    public void adapterLoaded(BaseAdapter<?> adapter) {
        loaded = adapter;
        if (callback != null) callback.onAdLoaded(o7AdType);
    }

    public void adapterLoadFailed(BaseAdapter<?> adapter, O7LoadStatus status) {
        if (loaded == adapter) {
            loaded = null;
        }
        fetchFrom(adapters.indexOf(adapter) + 1, status);
    }

    public void adapterShown() {
        if (callback != null) callback.onAdShown(o7AdType);
    }

    public void adapterShowFailed(BaseAdapter<?> adapter) {
        if (loaded == adapter) {
            loaded = null;
        }
        if (softCallback != null) softCallback.onAdShowFail(o7AdType);
    }

    public void adapterClicked() {
        if (callback != null) callback.onAdClicked(o7AdType);
    }

    public void adapterClosed(BaseAdapter<?> adapter, boolean rewarded) {
        if (loaded == adapter) {
            loaded = null;
        }
        if (callback != null) callback.onAdClosed(o7AdType, rewarded);
    }
}

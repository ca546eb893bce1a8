/* Stand-in for the Unity engine's player view (the engine is not rebuilt here): a plain view with
   the label "Unity" that keeps and logs every message and input event it is sent, so a run can
   read them. */
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.InputEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";
    public static Activity currentActivity;
    /** Each entry is {object, method, arg}. */
    public static final List<String[]> sentMessages = new CopyOnWriteArrayList<String[]>();
    public static final List<InputEvent> injectedEvents = new CopyOnWriteArrayList<InputEvent>();

    private final Bundle settings = new Bundle();

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
        setBackgroundColor(Color.BLACK);
        TextView label = new TextView(activity);
        label.setText("Unity");
        label.setTextColor(Color.WHITE);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setFocusable(true);
    }

    public static void UnitySendMessage(String object, String method, String arg) {
        Log.d(TAG, "UnitySendMessage " + object + "." + method + "(" + arg + ")");
        sentMessages.add(new String[]{object, method, arg});
    }

    public Bundle getSettings() {
        return settings;
    }

    public View getView() {
        return this;
    }

    public void resume() {
        Log.d(TAG, "resume");
    }

    public void pause() {
        Log.d(TAG, "pause");
    }

    public void quit() {
        Log.d(TAG, "quit");
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.d(TAG, "windowFocusChanged " + hasFocus);
    }

    public void configurationChanged(Configuration config) {
        Log.d(TAG, "configurationChanged " + config);
    }

    public boolean injectEvent(InputEvent event) {
        Log.d(TAG, "injectEvent " + event);
        injectedEvents.add(event);
        return true;
    }
}

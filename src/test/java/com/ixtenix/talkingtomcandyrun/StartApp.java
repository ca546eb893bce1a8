/*
 * Each screen gets up to 30 simulated seconds, one second at a time, until it starts another
 * activity. Main ends its wait early once the grid message reaches Unity. Each screen's visible
 * texts are printed and its decor view saved as a PNG under target/screens. The old activity is
 * then stopped and the next is built from the started intent. At the end every message sent to
 * Unity is printed and the backend is stopped.
 */
package com.ixtenix.talkingtomcandyrun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtenix.talkingtomcandyrun.protocol.StartUpActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendServer;

/**
 * The start command (README): the host's part only. Robolectric creates the application from the
 * manifest; this starts the launcher on a device without HMS, then follows every activity the app
 * starts, running the main looper (the screens' timers) until the game screen is up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The backend is started before the first screen so that the grid request made later can
        // be answered.
        BackendServer backend = BackendServer.start(18765);
        // No HMS on this device: binding the exclusive-splash service fails.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.huawei.hms.ads.EXSPLASH_SERVICE");
        File screens = new File("target/screens");
        screens.mkdirs();

        ActivityController<? extends Activity> screen = Robolectric.buildActivity(StartUpActivity.class).setup();
        // The loop has no step limit; it ends only when a screen starts no activity within its 30
        // seconds.
        for (int step = 1; ; step++) {
            Activity activity = screen.get();
            Intent next = null;
            for (int second = 0; second < 30 && next == null; second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                next = shadowOf(activity).getNextStartedActivity();
                // Main normally starts nothing, so without this break it would wait the full 30
                // steps.
                if (activity instanceof Main && sentToUnity("SDKManager_O7GridIsDownloaded")) break;
                // Only on Main, each step also waits 200 ms of real time, up to 6 seconds in all,
                // so the HTTP reply can come in; simulated time alone does not deliver it.
                Thread.sleep(activity instanceof Main ? 200 : 0);   // the grid arrives over HTTP
            }
            StringBuilder texts = new StringBuilder();
            collectTexts(activity.getWindow().getDecorView(), texts);
            System.out.println("SCREEN " + step + ": " + activity.getClass().getName() + " shows [" + texts + "]");
            // Files are named by step and class, e.g. "1-StartUpActivity.png".
            save(activity, new File(screens, step + "-" + activity.getClass().getSimpleName() + ".png"));
            if (next == null) break;
            // The old screen is paused and stopped first, as happens when a new activity covers
            // it.
            screen.pause().stop();
            // The started intent is passed on so the new activity gets its extras.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        }
        for (String[] message : UnityPlayer.sentMessages) {
            System.out.println("TO UNITY: " + message[0] + "." + message[1] + "(" + message[2] + ")");
        }
        backend.stop();
    }

    /**
     * Matches only the method name, the second string of each message.
     */
    private static boolean sentToUnity(String method) {
        for (String[] message : UnityPlayer.sentMessages) {
            if (method.equals(message[1])) return true;
        }
        return false;
    }

    /**
     * Walks the tree depth first, appending each shown, non-empty TextView's text with " | "
     * between entries.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Width and height are at least 1, because createBitmap throws on a zero size, e.g. for a
        // view that was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

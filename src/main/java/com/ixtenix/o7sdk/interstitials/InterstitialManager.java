/*
 * Decides when an interstitial ad is fetched and when one is shown, using limits read from the
 * GRID configuration and usage figures kept in SharedPreferences. initialize must run first: it
 * counts the session, loads the configuration and, if the ad-limit check allows, starts a fetching
 * loop posted to a handler. That loop wakes every 5 seconds, asks O7Ads to fetch once the initial
 * silence and the current preload wait have passed, and stops itself once an ad is loaded.
 * showInterstitial shows a loaded ad only for a configured transition after the current show wait,
 * then restarts fetching. onResume and onPause add up the seconds spent in the app across
 * sessions.
 */
package com.ixtenix.o7sdk.interstitials;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.ixtenix.ads.O7Ads;
import com.ixtenix.ads.utils.HandlerFactory;
import com.ixtenix.funnetworks.util.Logger;
import com.ixtenix.funnetworks.util.Util;
import com.ixtenix.o7sdk.GridHelper;
import com.ixtenix.o7sdk.O7SDK;
import com.ixtenix.talkingtomcandyrun.ChinaAdLimit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Tracks when interstitials may be fetched and shown, based on the GRID configuration.
 */
public class InterstitialManager {

    // config from GRID
    private int mInterstitialInitialSilenceTime;
    /**
     * Sessions required before any fetch, compared with mSessionCount; reaching either this or the
     * time silence is enough.
     */
    private int mInterstitialInitialSilenceSessions;
    /**
     * Allowed from/to pairs; showInterstitial needs at least one match. Entries are only added,
     * and only once, since initialize configures a single time.
     */
    private List<InterstitialTransition> mTransitions = new ArrayList<InterstitialTransition>();
    /**
     * Preload waits in seconds, stored as strings and indexed by mInterstitialShownCount; once the
     * count runs past the end the last entry is reused. initialize accepts only non-empty arrays,
     * so that last index exists.
     */
    private String[] mInterstitialPreloadTimeouts;
    /**
     * Waits before showing, with the same indexing and last-entry fallback as the preload list.
     */
    private String[] mInterstitialTimeouts;
    /**
     * Set only when a complete configuration was loaded; without it showInterstitial shows and
     * fetches nothing.
     */
    private boolean mGotConfigurations = false;
    private int mSessionCount; // number of times user entered the app before the current session
    /**
     * Index into both timeout arrays. It grows by one on each actual show and is not saved, so
     * every new manager starts again at the first entry.
     */
    private int mInterstitialShownCount; // until now

    private static final String TAG = "InterstitialManager";
    /**
     * Written on the caller's thread and read by the fetching loop once per iteration, so it is
     * volatile. A stop can take up to one 5 second wait to take effect.
     */
    private volatile boolean mStopFetching;
    /**
     * Set to the initialization time when first configured, so the first preload and show waits
     * count from startup.
     */
    private long mInterstitialLastShownTime; // in milliseconds, use System.currentTimeMillis()
    /**
     * Makes initialize run once. It is set before the paying-user check, so a user marked as
     * paying at that moment leaves this manager unconfigured for its lifetime.
     */
    private boolean mIsInitialized;
    /**
     * True while the fetching loop runs; showInterstitial reads it to decide whether a new loop
     * must be started.
     */
    private volatile boolean mIsAdRollerRunning;
    private Activity mActivity;
    /**
     * The lock and condition only give the loop a timed 5 second wait between iterations.
     */
    private final Lock mLock = new ReentrantLock();
    private final Condition mSleepUntilNextIterationCondition = mLock.newCondition();
    /**
     * Wall-clock time of the last onResume, used by onPause to measure the session.
     */
    private long session_time_start = 0;
    /**
     * Total seconds spent in the app across sessions, loaded from and saved to preferences.
     */
    private long session_time_since_install = 0;
    /**
     * Point from which initialSilenceOrSessionsReached adds live elapsed time to the stored total.
     */
    private long last_update_time = 0;

    public void initialize(Activity activity) {

        if (!mIsInitialized) {
            mIsInitialized = true;

            if (O7SDK.getIsPayingUser()) {
                Logger.debug(TAG, "User is marked as paying user - will not fetch interstitials!");

                // bad - developer configured for paying user recognition, yet used Interstitial Manager as well
                // prefer to use state in your code to judge whether paying or not - otherwise Interstitial Manager
                // might not work just as you expect

            } else {

                mActivity = activity;

                // get session count
                readSessionTimeSinceInstall(activity);
                // Reads the number of earlier sessions and stores it plus one at once, so
                // mSessionCount excludes the current session; commit writes synchronously.
                SharedPreferences sp = activity.getSharedPreferences("prefs", Context.MODE_PRIVATE);
                mSessionCount = sp.getInt("m_session_count", 0);
                sp.edit().putInt("m_session_count", mSessionCount + 1).commit();

                Logger.debug(TAG, "InterstitialManager initialize() - mSessionCount=" + mSessionCount + " session_time_since_install=" + session_time_since_install + "s"  );

                // fetch configuration from GRID
                InterstitialManagerConfigPayload configs = null; // default value

                // A read or parse error is only logged and leaves configs null, which leads to the
                // incomplete-configuration branch below.
                try {
                    configs = Util.JSONStringToObj(GridHelper.getInstance().getGridFileContents(),
                            InterstitialManagerConfigPayload.class);

                } catch (Exception e) {
                    Logger.error(TAG, "Error acquiring the interstitial configuration from GRID: " + e.getMessage());
                }

                // Every nested part must be present and both timeout arrays non-empty, because the
                // timeout lookups read the last element without further checks.
                if (configs != null && configs.ad != null && configs.ad.aC != null
                        && configs.ad.aC.transitions != null
                        && configs.ad.aC.interstitialPreloadTimeouts != null
                        && configs.ad.aC.interstitialTimeouts != null
                        && configs.ad.aC.interstitialPreloadTimeouts.length > 0
                        && configs.ad.aC.interstitialTimeouts.length > 0) {

                    mInterstitialInitialSilenceTime = configs.ad.aC.interstitialInitialSilenceTime;
                    mInterstitialInitialSilenceSessions = configs.ad.aC.interstitialInitialSilenceSessions;
                    for (InterstitialManagerConfigPayload.ISTs ist : configs.ad.aC.transitions) {
                        InterstitialTransition t = new InterstitialTransition();
                        t.setTransitionFrom(ist.from);
                        t.setTransitionTo(ist.to);
                        mTransitions.add(t);
                    }
                    mInterstitialPreloadTimeouts = configs.ad.aC.interstitialPreloadTimeouts;
                    mInterstitialTimeouts = configs.ad.aC.interstitialTimeouts;

                    if (mInterstitialLastShownTime == 0) {
                        mInterstitialLastShownTime = System.currentTimeMillis();
                    }

                    // ready
                    mGotConfigurations = true;
                    Logger.debug(TAG, "Interstitial manager is now configured and ready.");
                    Log.e("devlog", "O7sdk\u81ea\u8bf7\u6c42\u63d2\u5c4f----true");
                    // start fetching only when the ad limit allows it
                    if (ChinaAdLimit.Init(mActivity).isFetchAd(ChinaAdLimit.AdType.ChinaInterstitial)) {
                        Log.e("devlog", "O7sdk\u81ea\u8bf7\u6c42\u63d2\u5c4f----false");
                        // Fetching starts here only when the ad-limit check passes; otherwise the
                        // first loop starts when showInterstitial finds no ad loaded and no loop
                        // running.
                        startFetchingInterstitials(0);
                    }

                } else {
                    Logger.error(TAG, "Configurations were incomplete. " +
                            "Will not fetch interstitials! Please use manual mode instead (O7Ads namespace - fetch & show)");
                }
            }
        }
    }

    public boolean showInterstitial(String from, String to) {

        // Ends true whenever an ad was already loaded, whether it was then shown or held back by
        // transition or wait; false in every other case.
        boolean ret = false;


        if (O7SDK.getIsPayingUser()) {
            Logger.debug(TAG, "User is marked as paying user - will not fetch interstitials!");

            // bad - developer configured for paying user recognition, yet used Interstitial Manager as well
            // prefer to use state in your code to judge whether paying or not - otherwise Interstitial Manager
            // might not work just as you expect

        } else if (!mGotConfigurations) {
            Logger.debug(TAG, "Configurations were incomplete. " +
                    "Will not fetch interstitials! Please use manual mode instead (O7Ads namespace - fetch & show)");

        } else if (haveInterstitial()) {
            boolean transitionAllowed = false;

            // The first matching pair allows the show; each pair checked before it logs a refusal.
            for (InterstitialTransition t : mTransitions) {
                if (t.transitionEqualsTo(from, to)) {
                    transitionAllowed = true;
                    break;
                }
                else {
                    Logger.debug(TAG, "Transition not allowed!");
                }
            }

            // Both the transition and the show wait must pass. Example: show waits ["60","120"],
            // nothing shown yet and 75 seconds since initialization give 75 > 60, so the ad is
            // shown.
            if (transitionAllowed && enoughTimeSinceLastInterstitialPassedToShow()){
                // Count and time are updated before showing, so the next check uses the next wait
                // entry and measures it from this moment.
                mInterstitialShownCount++;
                mInterstitialLastShownTime = System.currentTimeMillis();
                O7Ads.getInterstitials().show(mActivity);

                // Restarts the loop after half a second; it will not fetch until the preload wait
                // for the new count has passed.
                startFetchingInterstitials(500);
            } else {
                Logger.debug(TAG, "Interstitial not allowed on this transition or not enough time passed!");
            }
            ret = true;

        } else {
            // The loop is already polling, so the remaining preload wait is only worked out for
            // the log. Example: a wait of 30 and 12 seconds since the last show give 18; a wait
            // already past clamps to 0.
            if (mIsAdRollerRunning) {
                // ad roller is running, it will preload the next interstitial in a moment, do nothing
                int iPreloadTimeout = getTimeToWaitBeforePreloadingNext();
                int secondsPassed = (int) ((System.currentTimeMillis() - mInterstitialLastShownTime) / 1000);
                int secondsToPreload = iPreloadTimeout - secondsPassed;
                if (secondsToPreload < 0) {
                    secondsToPreload = 0;
                }

                if (!initialSilenceOrSessionsReached()) {
                    Logger.debug(TAG, "Interstitial initial silence time not reached! Will not show anything.");
                } else {
                    Logger.debug(TAG, "Interstitial will preload after " + secondsToPreload + " seconds, not doing anything now.");
                }
            } else {
                // no ad and ad roller isn't running - attempt to preload is needed
                Logger.debug(TAG, "No interstitial is currently available - not showing anything. Will retry fetching and will show on the next attempt.");

                // No ad and no loop, so one is started at once and a later call can show what it
                // fetches.
                startFetchingInterstitials(0);
            }
        }

        return ret;
    }

    private void startFetchingInterstitials(long delay) {
        // Cleared before posting, so a loop started after an earlier stop keeps running.
        mStopFetching = false;

        // The runnable occupies the handler's thread for as long as it loops.
        mFetchingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int rollerIteration = 0;
                mIsAdRollerRunning = true;

                Logger.debug(TAG, "Fetching interstitial started.");

                while (!mStopFetching) {
                    // A loaded ad sets the stop flag, but the loop still finishes this iteration,
                    // including its wait, before it exits.
                    boolean inters = haveInterstitial();
                    if (inters) {
                        Logger.debug(TAG, "Got an interstitial!");
                        stopFetchingInterstitials();
                    }

                    // Fetches only with no ad loaded, the initial silence reached and the preload
                    // wait past; otherwise the iteration just waits.
                    if (!inters && initialSilenceOrSessionsReached() && enoughTimeSinceLastInterstitialPassedToPreload()) {
                        Logger.debug(TAG, "Roller Fetching interstitial now. Iteration: " + rollerIteration);
                        O7Ads.getInterstitials().fetch(mActivity);
                    }

                    rollerIteration++;
                    mLock.lock();

                    try {
                        if (mStopFetching) {
                            // stopFetchingInterstitials() is called
                            Logger.debug(TAG, "Interstitial fetcher stopped");
                        }
                        // No method of this class signals the condition, so the wait ends only on
                        // its timeout or an interrupt.
                        mSleepUntilNextIterationCondition.await(5000, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        // An interrupt is only printed; the loop then checks the flag again and
                        // goes on.
                        e.printStackTrace();
                    } finally {
                        mLock.unlock();
                    }
                }
                // Cleared only after the loop exits, so showInterstitial still sees the loop as
                // running during its last wait.
                mIsAdRollerRunning = false;
            }
        }, delay);
    }

    /**
     * Created along with the object's other fields and first used when initialize starts fetching.
     */
    private Handler mFetchingHandler = HandlerFactory.createHandler(getClass());

    private boolean initialSilenceOrSessionsReached() {
        boolean reachedTimeSilence = false;
        boolean reachedSessionsSilence = false ;
        // Value in seconds: the stored total plus the time since the last resume or pause.
        // Example: 100 stored and resumed 20 seconds ago gives 120.
        long time_since_install = session_time_since_install + (int) ((System.currentTimeMillis() - last_update_time) / 1000);
        // Strictly greater: with a silence time of 60, exactly 60 seconds in the app is not enough
        // but 61 is.
        if( time_since_install > mInterstitialInitialSilenceTime ) {
            reachedTimeSilence = true;
        }

        // Counts sessions before this one, so with a requirement of 3 the fourth session is the
        // first to pass.
        if( mSessionCount >= mInterstitialInitialSilenceSessions) {
            reachedSessionsSilence = true;
        }

        // Either condition alone lifts the silence.
        return reachedSessionsSilence || reachedTimeSilence;
    }

    private boolean enoughTimeSinceLastInterstitialPassedToShow() {
        boolean enoughtimePassed = false;

        String show_timeout = null;
        // Picks the entry for the number of shows so far, or the last entry past the end. Example:
        // ["30","90"] gives 30 before the first show and 90 for every show after it.
        if ((mInterstitialTimeouts.length - 1) >= mInterstitialShownCount) {
            show_timeout = mInterstitialTimeouts[mInterstitialShownCount];
        } else { // just use the last one if there are no more
            show_timeout = mInterstitialTimeouts[mInterstitialTimeouts.length - 1];
        }

        if (show_timeout == null) {
            Logger.debug(TAG, "No show timeout for interstitial with index " + mInterstitialShownCount + " was found.");
        } else {
            // A non-numeric entry throws NumberFormatException out of this method.
            int iShowTimeout = Integer.parseInt(show_timeout);
            // Whole seconds since the last show, or since initialization when nothing has been
            // shown.
            int secondsPassed = (int) ((System.currentTimeMillis() - mInterstitialLastShownTime) / 1000);
            if (secondsPassed > iShowTimeout) {
                Logger.debug(TAG, "Enough time has passed since last interstitial show, can show a new one.");
                enoughtimePassed = true;
            } else {
                Logger.debug(TAG, "Not enough time has passed, wait for " + (iShowTimeout - secondsPassed) + " more seconds before showing interstitial.");
            }
        }
        return enoughtimePassed;
    }

    private int getTimeToWaitBeforePreloadingNext() {

        String preload_timeout = null;
        if ((mInterstitialPreloadTimeouts.length - 1) >= mInterstitialShownCount) {
            preload_timeout = mInterstitialPreloadTimeouts[mInterstitialShownCount];
        } else { // just use the last one if there are no more
            preload_timeout = mInterstitialPreloadTimeouts[mInterstitialPreloadTimeouts.length - 1];
        }

        // -1 marks a missing entry, and the preload check treats it as not enough time.
        int iPreloadTimeout = -1;
        if (preload_timeout == null) {
            Logger.debug(TAG, "No preload timeout for interstitial with index " + mInterstitialShownCount + " was found.");
        } else {
            // As with the show wait, a non-numeric entry throws NumberFormatException here.
            iPreloadTimeout = Integer.parseInt(preload_timeout);
        }
        return iPreloadTimeout;
    }

    private boolean enoughTimeSinceLastInterstitialPassedToPreload() {
        boolean enoughtimePassed = false;
        int iPreloadTimeout = getTimeToWaitBeforePreloadingNext();
        if (iPreloadTimeout == -1) {
            Logger.debug(TAG, "iPreloadTimeout == -1");
        } else {
            int secondsPassed = (int) ((System.currentTimeMillis() - mInterstitialLastShownTime) / 1000);
            if (secondsPassed > iPreloadTimeout) {
                Logger.debug(TAG, "Enough time has passed since last interstitial show. Allowing to preload a new one.");
                enoughtimePassed = true;
            } else {
                Logger.debug(TAG, "Not enough time passed to preload interstitial.");
            }
        }
        return enoughtimePassed;
    }

    private void stopFetchingInterstitials() {
        // Only the log message differs; the flag is set either way, and a running loop exits after
        // its current wait.
        if (mIsAdRollerRunning) {
            Logger.debug(TAG, "Interstitial fetcher stopping ");
        } else {
            Logger.debug(TAG, "Interstitial fetcher was not started. Doing nothing");
        }
        mStopFetching = true;
    }

    private boolean haveInterstitial() {
        return O7Ads.getInterstitials().isLoaded();
    }


    /**
     * Keeps the new activity for later fetch and show calls and starts timing the session.
     */
    public void onResume(Activity activity) {
        mActivity = activity;
        session_time_start = System.currentTimeMillis();
        last_update_time = session_time_start;
    }

    public void onPause(Activity activity) {
        long session_time_curr = System.currentTimeMillis();
        // Whole seconds since onResume, truncated, so onResume must have run before this.
        long timediff = (session_time_curr - session_time_start) / 1000 ;

        session_time_since_install += timediff;
        // The stored total now holds this session, so elapsed time is counted from here on.
        last_update_time = session_time_curr;
        // Saves the total on each pause so the time counted so far is kept across launches.
        writeSessionTimeSinceInstall(activity);
    }

    private void readSessionTimeSinceInstall(Activity activity) {
        SharedPreferences sp = activity.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // Defaults to 0 when nothing has been saved yet.
        session_time_since_install = sp.getLong("m_session_time_since_install", 0);
    }
    private void writeSessionTimeSinceInstall(Activity activity) {
        SharedPreferences sp = activity.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        sp.edit().putLong("m_session_time_since_install", session_time_since_install).commit();
    }

    /**
     * Only stops the loop; mGotConfigurations stays set, so showInterstitial relies on
     * O7SDK.getIsPayingUser to refuse later shows.
     */
    public void disableForPayingUser() {
        Logger.debug(TAG, "Disabling interstitial manager as the user is now a paying user.");

        // stop fetching interstitials if we were fetching
        stopFetchingInterstitials();

        // at this point there might still be an interstitial available in cache - not much we can do about it
    }
}

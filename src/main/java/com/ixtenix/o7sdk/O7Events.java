/*
 * Turns game-level calls into event-logger calls on one DefaultEventLogger, which each instance
 * builds from the activity it is given. Every call passes an action, a group and a flat list of
 * alternating parameter names and values. The generic addEvent overloads and addAndSendEvent build
 * that list from whichever optional arguments are non-null, always in the order res, p1, p2, p3,
 * p4, p5, data. The typed helpers fill fixed slots with fixed actions and groups. Only
 * addAndSendEvent and addEventInAppPurchase call publishEvents after logging; the others only log.
 */
package com.ixtenix.o7sdk;

import android.app.Activity;

import com.ixtenix.ads.events.DefaultEventLogger;
import com.ixtenix.funnetworks.tracker.EventTrackerCommonEvents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class O7Events {

    /**
     * Created once in the constructor and used by every method; getEventTracker returns this same
     * instance, so callers can log or publish through it directly.
     */
    private final DefaultEventLogger eventTracker;

    public O7Events(Activity activity) {
        eventTracker = new DefaultEventLogger(activity);
    }

    /** Add event to the event tracker*/
    public void addEvent(String groupId, String action, String p1, String p2, Long p3,
                         Long p4, String p5, String data, Long result) {
        // A null argument drops both its name and its value. If every optional argument is null,
        // the logger gets an empty array. Example: result=3, p3=7 and the rest null give
        // ["res","3","p3","7"].
        List<String> params = new ArrayList<String>();

        if(result!=null)
            params.addAll(Arrays.asList(new String[] { "res", String.valueOf(result)}));
        if(p1!=null)
            params.addAll(Arrays.asList(new String[] { "p1", p1}));
        if(p2!=null)
            params.addAll(Arrays.asList(new String[] { "p2", p2}));
        if(p3!=null)
            params.addAll(Arrays.asList(new String[] { "p3", String.valueOf(p3)}));
        if(p4!=null)
            params.addAll(Arrays.asList(new String[] { "p4", String.valueOf(p4)}));
        if(p5!=null)
            params.addAll(Arrays.asList(new String[] { "p5", p5 }));
        if(data!=null)
            params.addAll(Arrays.asList(new String[] { "data", data }));

        // The logger takes the action first and the group second, the reverse of this method's
        // parameter order.
        eventTracker.logEvent(action, groupId, params.toArray(new String[params.size()]));
    }

    /** Add on-demand or regular event to Event Tracking sub-system*/
    public void addEvent(String groupId, String action, String p1, String p2, Long p3,
                         Long p4, String p5, String data, Long result, boolean isOnDemandEvent) {
        // Builds the same name/value list as the first overload, with the same null skipping and
        // order.
        List<String> params = new ArrayList<String>();

        if(result!=null)
            params.addAll(Arrays.asList(new String[] { "res", String.valueOf(result)}));
        if(p1!=null)
            params.addAll(Arrays.asList(new String[] { "p1", p1}));
        if(p2!=null)
            params.addAll(Arrays.asList(new String[] { "p2", p2}));
        if(p3!=null)
            params.addAll(Arrays.asList(new String[] { "p3", String.valueOf(p3)}));
        if(p4!=null)
            params.addAll(Arrays.asList(new String[] { "p4", String.valueOf(p4)}));
        if(p5!=null)
            params.addAll(Arrays.asList(new String[] { "p5", p5 }));
        if(data!=null)
            params.addAll(Arrays.asList(new String[] { "data", data }));

        // The flag passed is the negation of isOnDemandEvent: an on-demand event goes in with
        // false and a regular one with true.
        eventTracker.logEvent(action, groupId, !isOnDemandEvent, params.toArray(new String[params.size()]));
    }

    /** Add and publish on-demand or regular event to Event Tracking sub-system*/
    public void addAndSendEvent(String groupId, String action, String p1, String p2, Long p3,
                                Long p4, String p5, String data, Long result, boolean isOnDemandEvent) {
        List<String> params = new ArrayList<String>();

        if(result!=null)
            params.addAll(Arrays.asList(new String[] { "res", String.valueOf(result)}));
        if(p1!=null)
            params.addAll(Arrays.asList(new String[] { "p1", p1}));
        if(p2!=null)
            params.addAll(Arrays.asList(new String[] { "p2", p2}));
        if(p3!=null)
            params.addAll(Arrays.asList(new String[] { "p3", String.valueOf(p3)}));
        if(p4!=null)
            params.addAll(Arrays.asList(new String[] { "p4", String.valueOf(p4)}));
        if(p5!=null)
            params.addAll(Arrays.asList(new String[] { "p5", p5 }));
        if(data!=null)
            params.addAll(Arrays.asList(new String[] { "data", data }));

        eventTracker.logEvent(action, groupId, !isOnDemandEvent, params.toArray(new String[params.size()]));

        // Publishes right after logging, so this event does not wait for a separate publishEvents
        // call; both flags are passed as true.
        eventTracker.publishEvents(true, true);
    }

    public void addEventInAppPurchase(String iapId, String iapName, String currency, int quantity, int value) {
        // Fixed slots: p1 currency, p2 id, p3 quantity, p4 value, p5 name; the ints become decimal
        // strings, so quantity 2 and value 199 are sent as "2" and "199".
        eventTracker.logEvent(EventTrackerCommonEvents.eventIap, "p1", currency, "p2", iapId, "p3",
                String.valueOf(quantity), "p4", String.valueOf(value), "p5", iapName);
        eventTracker.publishEvents(true, true);
    }

    public void addEventAchievementComplete(String achievementId) {
        eventTracker.logEvent("achievements-won", "game-features", "p2", achievementId);
    }

    public void addEventSelectContent(String contentId) {
        eventTracker.logEvent("screen-enter", "screen", "p2", contentId);
    }

    public void addEventTutorialBegin(String stepId) {
        // The step id is the action here, and begin and complete differ only in the p1 value, so
        // both land in the same "tutorial" group.
        eventTracker.logEvent(stepId, "tutorial", "p1", "start");
    }

    public void addEventTutorialComplete(String stepId) {
        eventTracker.logEvent(stepId, "tutorial", "p1", "complete");
    }

    public void addEventLevelUp(String levelId) {
        // Level up and level complete share the group "gc" with the level in p2; only the action
        // tells them apart.
        eventTracker.logEvent("level-up", "gc", "p2", levelId);
    }

    public void addEventLevelComplete(String level) {
        eventTracker.logEvent("level-complete", "gc", "p2", level);
    }

    public void addEventEarnCurrency(String currencyId, String gameplayId, int currencyChange, int currencyBalance) {
        // The gameplay id is the action and the group tells earning from spending; p3 carries the
        // change and p4 the balance, so a change of 50 with a balance of 250 is sent as "50" and
        // "250".
        eventTracker.logEvent(gameplayId, "gc-earn", "p1", currencyId, "p3", String.valueOf(currencyChange), "p4",
                String.valueOf(currencyBalance));
    }

    public void addEventSpendCurrency(String currencyId, String gameplayId, int currencyChange, int currencyBalance) {
        eventTracker.logEvent(gameplayId, "gc-spend", "p1", currencyId, "p3", String.valueOf(currencyChange), "p4",
                String.valueOf(currencyBalance));
    }
    
    public DefaultEventLogger getEventTracker() {
    	return eventTracker;
    }
	
}

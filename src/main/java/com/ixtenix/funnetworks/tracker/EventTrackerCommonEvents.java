package com.ixtenix.funnetworks.tracker;

/** An event kind known to the tracker: its id and group. */
public class EventTrackerCommonEvents {
    public static final EventTrackerCommonEvents eventIap = new EventTrackerCommonEvents("in-app-purchase", "iap");

    public final String eventId;
    public final String groupId;

    private EventTrackerCommonEvents(String eventId, String groupId) {
        this.eventId = eventId;
        this.groupId = groupId;
    }
}

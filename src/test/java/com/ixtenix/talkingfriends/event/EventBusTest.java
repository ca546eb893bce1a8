/*
 * Plain JUnit tests of the EventBus singleton: a listener receives only events fired with its id,
 * and constructing an ActivityResult delivers it as event -9.
 */
package com.ixtenix.talkingfriends.event;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class EventBusTest {
    /**
     * Each delivery adds two entries, the id and then the data.
     */
    private final List<Object> got = new ArrayList<>();
    private final EventListener listener = new EventListener() {
        @Override
        public void onEvent(int id, Object data) {
            got.add(id);
            got.add(data);
        }
    };

    @Test
    public void eventReachesListenersOfItsIdOnly() {
        // The same listener is added twice for one id, yet the expected list holds one id and data
        // pair, so it is called once.
        EventBus.getInstance().addListener(-7001, listener);
        EventBus.getInstance().addListener(-7001, listener);
        EventBus.getInstance().fireEvent(-7002, "other");
        EventBus.getInstance().fireEvent(-7001, "grid");
        assertEquals(Arrays.asList(-7001, "grid"), got);
    }

    @Test
    public void activityResultReachesResultListener() {
        EventBus.getInstance().addListener(-9, listener);
        // There is no fireEvent call here: constructing the result is what delivers it.
        ActivityResult result = new ActivityResult(4001, -1, null);
        assertEquals(Arrays.asList(-9, result), got);
        assertEquals(4001, ((ActivityResult) got.get(1)).getRequestCode());
    }
}

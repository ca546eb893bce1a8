/*
 * Robolectric tests of the purchase flow in PurchaseManagerImpl, read through static fields of
 * Iap, PlayersClientImpl and HuaweiIdAuthManager that the tests also reset. A Main activity starts
 * the SDK, and an EventBus listener records each purchase state change from event -202 as "STATE
 * itemId". The data of events -203 and -205 is recorded separately. Store and sign-in screens are
 * answered by constructing ActivityResult objects, which reach listeners as they are built. The
 * main looper is advanced in virtual time so posted and delayed work runs. Some tests start a
 * BackendServer on the port of FunNetworks' backend URL to see what the SDK posts.
 */
package com.ixtenix.talkingfriends.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.util.Pair;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.ixtenix.funnetworks.FunNetworks;
import com.ixtenix.o7sdk.O7SDK;
import com.ixtenix.talkingfriends.billing.PurchaseManager.PurchaseState;
import com.ixtenix.talkingfriends.billing.PurchaseStateChangeData;
import com.ixtenix.talkingfriends.billing.impl.PurchaseManagerImpl;
import com.ixtenix.talkingfriends.billing.impl.common.DeliveryUtils;
import com.ixtenix.talkingfriends.event.ActivityResult;
import com.ixtenix.talkingfriends.event.EventBus;
import com.ixtenix.talkingfriends.event.EventListener;
import com.ixtenix.talkingfriends.jinke.LimitUtils;
import com.ixtenix.talkingtomcandyrun.Main;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.URI;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BuyingTest {
    private Activity activity;
    private PurchaseManagerImpl iap;
    /**
     * Purchase state changes from event -202, as "STATE itemId" strings in arrival order.
     */
    private final List<String> states = new ArrayList<String>();
    /**
     * Data of events -203 and -205, stored as delivered.
     */
    private final List<Object> events = new ArrayList<Object>();
    /**
     * Started only by tests that call startBackend; tearDown stops it if it was set.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // EventBus.getInstance returns one shared bus, so its listener map is cleared by
        // reflection. Otherwise listeners added by earlier tests would also receive the events
        // fired here.
        Field listeners = EventBus.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((Map<?, ?>) listeners.get(EventBus.getInstance())).clear();
        Iap.orders.clear();
        PlayersClientImpl.events.clear();

        activity = Robolectric.buildActivity(Main.class).setup().get();
        // The cast gives access to members used below, such as preferences, dealIAPFailed and
        // readAllOrders.
        iap = (PurchaseManagerImpl) O7SDK.getIapManager();
        EventListener recorder = new EventListener() {
            @Override
            public void onEvent(int id, Object data) {
                if (id == -202) {
                    PurchaseStateChangeData change = (PurchaseStateChangeData) data;
                    states.add(change.getPurchaseState() + " " + change.getItemId());
                } else {
                    events.add(data);
                }
            }
        };
        // Only -202 carries PurchaseStateChangeData; the other two ids go to events as they are.
        for (int id : new int[]{-202, -203, -205}) {
            EventBus.getInstance().addListener(id, recorder);
        }
        idle(2200); // initSDK's delayed update check, sign-in and owned-purchase query
    }

    @After
    public void tearDown() {
        // These are static, so without resetting them here a signer or sign-in state would carry
        // into the next test.
        Iap.testSigner = null;
        HuaweiIdAuthManager.signedIn = null;
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * Runs main-looper tasks due within ms of virtual time; idle(0) runs only the tasks already
     * due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Answers a screen started for result. A null returnCode leaves the extra out of the intent
     * entirely, and constructing the ActivityResult is what delivers it to listeners.
     */
    private static void payResult(int requestCode, Integer returnCode) {
        Intent data = new Intent();
        if (returnCode != null) {
            data.putExtra("returnCode", returnCode.intValue());
        }
        new ActivityResult(requestCode, Activity.RESULT_OK, data);
        idle(0);
    }

    /**
     * A fresh RSA pair is made on each call. The private key goes to Iap.testSigner, and the
     * public key is set as Base64 PAY_PUBLIC, so only with both set does a purchase pass the
     * signature check.
     */
    private void makePaid() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Iap.testSigner = keys.getPrivate();
        iap.preferences.PAY_PUBLIC = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
    }

    private void startBackend() throws Exception {
        // Listens on the port of the backend URL that FunNetworks gives for this activity, so the
        // SDK's posts reach this server.
        backend = BackendServer.start(URI.create(FunNetworks.getBackendUrl(activity)).getPort());
    }

    /**
     * Polls for up to 250 × 20 ms = 5 s of real time, idling the main looper each pass so
     * callbacks posted from other threads run. It returns quietly if the list stays empty, leaving
     * the caller's get(0) to fail.
     */
    private void waitFor(List<?> list) throws InterruptedException {
        for (int i = 0; i < 250 && list.isEmpty(); i++) {
            Thread.sleep(20);
            idle(0);
        }
    }

    @Test
    public void buyStartsStoreOrderInFenOnlyWithinLimits() {
        iap.buy("gems_small"); // a guest may not pay
        idle(0);
        assertTrue(Iap.orders.isEmpty());

        // A verified age of 18 lets the next buy start an order.
        LimitUtils.getInstance().saveVeriftStateAndAge(18);
        assertTrue(iap.buy("gems_small"));
        idle(0);
        assertEquals(1, Iap.orders.size());
        // The amount is in fen: 600 fen are the 6 yuan that getPrice reports for gems_small in
        // pricesFromPriceList.
        assertEquals("600", Iap.orders.get(0).amount);
        assertEquals("60宝石", Iap.orders.get(0).productName);
        // The unpaid store signs nothing, so the pay screen is not opened.
        assertNull(shadowOf(activity).getLastIntentSenderRequest());
    }

    @Test
    public void iapFailureCodes() throws Exception {
        LimitUtils.getInstance().saveVeriftStateAndAge(18);
        iap.buy("gems_small");
        idle(0);
        shadowOf(activity).getNextStartedActivityForResult(); // the startup sign-in screen

        // 60050 records ERROR for the current item and opens the sign-in screen with request code
        // 40009.
        iap.dealIAPFailed(60050, null);
        idle(0);
        assertEquals("[ERROR gems_small]", states.toString());
        assertEquals(40009, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        // 60055 with a Status carrying a PendingIntent launches that intent for result with
        // request code 40011. Answering it with no returnCode starts a second store order, so
        // orders grows to 2.
        PendingIntent resume = PendingIntent.getActivity(activity, 0, new Intent("pay"), PendingIntent.FLAG_IMMUTABLE);
        iap.dealIAPFailed(60055, new Status(60055, resume));
        assertEquals(40011, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        payResult(40011, null);
        assertEquals(2, Iap.orders.size());

        // 60003 records CANCELED for the current item.
        iap.dealIAPFailed(60003, null);
        assertEquals("[ERROR gems_small, CANCELED gems_small]", states.toString());

        // 60051: the owned-purchase query delivers an order paid earlier.
        makePaid();
        // The gems_large order is created and completed with returnCode 0 directly on the store
        // client, bypassing buy, so it exists before 60051 is handled.
        PurchaseIntentWithPriceReq req = new PurchaseIntentWithPriceReq();
        req.setProductId("gems_large");
        Iap.getIapClient(activity).createPurchaseIntentWithPrice(req);
        Iap.getIapClient(activity).parsePurchaseResultInfoFromIntent(new Intent().putExtra("returnCode", 0));
        iap.dealIAPFailed(60051, null);
        idle(0);
        assertEquals("[ERROR gems_small, CANCELED gems_small, PURCHASED gems_large]", states.toString());
    }

    @Test
    public void payResults() {
        iap.buy("gems_small");
        // Five answers to request code 40012 yield only four recorded states, so one of these
        // codes changes nothing.
        payResult(40012, null); // the unpaid store's screen cancels
        payResult(40012, 0);    // and cannot report a payment
        payResult(40012, -1);
        payResult(40012, 60051);
        payResult(40012, 60020);
        assertEquals("[CANCELED gems_small, CANCELED gems_small, ERROR gems_small, ERROR gems_small]", states.toString());
    }

    @Test
    public void signedPurchaseIsDeliveredOnceAndKept() throws Exception {
        // The backend is started before buying so that the delivery's verification post reaches
        // it.
        startBackend();
        makePaid();
        LimitUtils.getInstance().saveVeriftStateAndAge(18);
        iap.buy("gems_small");
        idle(0);
        // With signing enabled, the order opens the pay screen through an intent sender with
        // request code 40012.
        assertEquals(40012, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        payResult(40012, 0);

        Iap.Order order = Iap.orders.get(0);
        assertEquals("[PURCHASED gems_small]", states.toString());
        // Delivery marks the purchase token as delivered and asks the store exactly once to
        // consume it.
        assertTrue(DeliveryUtils.isDelivered(activity, order.purchaseToken));
        assertEquals(1, order.consumeRequests);
        waitFor(events);
        assertEquals(Boolean.FALSE, events.get(0)); // the backend never calls it valid

        payResult(40012, 0); // the same token again: no new delivery, consumed again
        assertEquals(2, order.consumeRequests);
        // Only one stored order exists for the token, although its payment was reported twice.
        List<PurchaseStateChangeData> orders = iap.readAllOrders();
        assertEquals(1, orders.size());
        assertEquals("gems_small", orders.get(0).getItemId());
        assertEquals(PurchaseState.PURCHASED, orders.get(0).getPurchaseState());
        assertTrue(iap.getBoughtIapIds().contains("gems_small"));
        // A new manager built from the activity also lists gems_small, so bought ids are read from
        // storage and not only from this instance.
        assertTrue(new PurchaseManagerImpl(activity, EventBus.getInstance()).getBoughtIapIds().contains("gems_small"));
    }

    @Test
    public void badSignatureChangesNothing() throws Exception {
        makePaid();
        // PAY_PUBLIC is replaced by an unrelated key after makePaid, so the signature check fails.
        // There is then no state change, no delivery, no consume request and no stored order.
        iap.preferences.PAY_PUBLIC = Base64.encodeToString(
                KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP);
        LimitUtils.getInstance().saveVeriftStateAndAge(18);
        iap.buy("gems_small");
        payResult(40012, 0);
        assertTrue(states.isEmpty());
        assertFalse(DeliveryUtils.isDelivered(activity, Iap.orders.get(0).purchaseToken));
        assertEquals(0, Iap.orders.get(0).consumeRequests);
        assertTrue(iap.readAllOrders().isEmpty());
    }

    @Test
    public void pricesFromPriceList() {
        // getPrice gives a display string and getPricePair gives amount and currency from the same
        // price list; an unknown id gives null from both.
        assertEquals("6元", iap.getPrice("gems_small"));
        assertEquals(new Pair<Float, String>(98f, "rmb"), iap.getPricePair("gems_large"));
        assertNull(iap.getPrice("unknown"));
        assertNull(iap.getPricePair("unknown"));
    }

    @Test
    public void cancelIsReportedToBackend() throws Exception {
        startBackend();
        iap.buy("gems_medium");
        // No returnCode means a cancel, which is posted to /purchase-statistics as JSON with the
        // state and the item id.
        payResult(40012, null);
        List<String> received = backend.received("/purchase-statistics");
        waitFor(received);
        // The posted body is used as the failure message, so a mismatch shows what was sent.
        assertTrue(received.get(0), received.get(0).contains("\"state\":\"CANCELED\""));
        assertTrue(received.get(0).contains("\"itemId\":\"gems_medium\""));
    }

    @Test
    public void signInFallsBackToSignInScreen() {
        // The first screen started for result is the one opened by the sign-in that setUp
        // triggered.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.huawei.hms.account.SIGN_IN", signIn.getAction());
    }

    @Test
    public void gameBeginKeepsSessionForGameEnd() {
        // Request code 40009 answered with statusCode 0 completes the sign-in.
        new ActivityResult(40009, Activity.RESULT_OK,
                new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", "{\"statusCode\":0,\"displayName\":\"Tom\"}"));
        iap.dealIAPFailed(60050, null); // signs in again, silently now
        idle(0);
        // The sign-in starts one game session, logged as "GAMEBEGIN " followed by its session id.
        assertEquals(1, PlayersClientImpl.events.size());
        String session = PlayersClientImpl.events.get(0).substring("GAMEBEGIN ".length());
        // Event -4 must end that same session, so the GAMEEND entry carries the saved id.
        EventBus.getInstance().fireEvent(-4);
        idle(0);
        assertEquals("GAMEEND " + session, PlayersClientImpl.events.get(1));
    }
}

/*
 * Checks what ChinaAdLimit keeps in its "ChinaAdLimit" preferences: Init keeps an existing
 * StartupTime, the first user type set is never replaced, and paid money is added to the stored
 * total.
 */
package com.ixtenix.talkingtomcandyrun;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.SharedPreferences;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChinaAdLimitTest {
    @Test
    public void keepsFirstStartWriteOnceUserTypeAndAddsPayMoney() throws Exception {
        // Nulling the singleton makes Init build a new instance that reads the values seeded
        // below.
        Field single = ChinaAdLimit.class.getDeclaredField("mChinaAdLimit");
        single.setAccessible(true);
        single.set(null, null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences sp = activity.getSharedPreferences("ChinaAdLimit", 0);
        // StartupTime 1000 must survive Init, and the stored PayMoney of 4 plus 3 added below must
        // give 7.
        sp.edit().putLong("StartupTime", 1000L).putInt("PayMoney", 4).commit();

        ChinaAdLimit limit = ChinaAdLimit.Init(activity);
        limit.setUserTypes("vip");
        // This second call must not replace "vip".
        limit.setUserTypes("other");
        limit.setAddPayMoney(3);

        assertEquals(1000L, sp.getLong("StartupTime", 0));
        assertEquals("vip", sp.getString("UserTypes", ""));
        assertEquals(7, sp.getInt("PayMoney", 0));
    }
}

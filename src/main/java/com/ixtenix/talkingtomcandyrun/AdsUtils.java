/*
 * Builds a static list of screen identifiers on first use, then reuses it. Every screen id passed
 * to VerifyBanner is logged at debug level.
 */
package com.ixtenix.talkingtomcandyrun;

import android.util.Log;

import java.util.ArrayList;

public class AdsUtils {
    private static ArrayList<String> list;

    public AdsUtils() {
    }

    /**
     * Synchronized, so the null check and addName run only once even when several threads make the
     * first call together. Any exception is logged with its message rather than thrown to the
     * caller.
     */
    public static synchronized void VerifyBanner(String screenId) {
        if (list == null) {
            addName();
        }

        try {
            if (list.contains(screenId)) {
                ;
            }
            Log.d("Playsoft", "screenId: " + screenId);
        } catch (Exception e) {
            Log.e("Playsoft", "AdsUtils:-->   " + e.getMessage());
        }

    }

    private static void addName() {
        list = new ArrayList<>();
        list.add("Undefined");
        list.add("ShopScreen");
        list.add("CompSelectScreen");
        list.add("RestorePlayerPopup");
        list.add("CharSelectScreen");
        list.add("GiveUpConfirmationPopup");
        list.add("ExplanationPopup");
        list.add("QuitPopup");
        list.add("EndlessWinScreen");
        list.add("LoadingSpinnerPopup");
        list.add("PausePopup");
        list.add("LevelPreviewScreen");
        list.add("DailyMissionScreen");
        list.add("HomeScreen");
    }
}

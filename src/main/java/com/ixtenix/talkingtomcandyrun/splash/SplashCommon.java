package com.ixtenix.talkingtomcandyrun.splash;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the splash screens. next() is a two-call gate: a call while canJump is false only sets
 * it. Pausing clears canJump, so a jump asked for in the background only arms the gate; resuming
 * with the gate armed takes that jump, and a resumed screen is armed unless it has just left.
 */
public abstract class SplashCommon extends Activity {

    protected boolean canJump = false;

    public abstract void fetchSplashAD();

    public abstract void next();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen whose jump is already armed at creation fetches no ad.
        if (!canJump) {
            fetchSplashAD();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            next();
        }
        canJump = !isFinishing();
    }
}

// Part of the Facebook login stand-in (no com.facebook artifact is on the build's class path); see
// com.facebook.login.LoginManager for what it does and how a run names the account.
package com.facebook;

/**
 * Tracking begins only at startTracking here, while the SDK's constructor starts it.
 */
public abstract class ProfileTracker {

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void startTracking() {
        Profile.track(this, true);
    }

    public void stopTracking() {
        Profile.track(this, false);
    }
}

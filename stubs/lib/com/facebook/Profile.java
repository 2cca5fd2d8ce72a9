// Part of the Facebook login stand-in (no com.facebook artifact is on the build's class path); see
// com.facebook.login.LoginManager for what it does and how a run names the account.
package com.facebook;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class Profile {

    private static Profile current;
    private static final List<ProfileTracker> trackers = new ArrayList<>();

    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    /** Makes profile current and tells every tracking ProfileTracker. */
    public static void setCurrentProfile(Profile profile) {
        Profile old = current;
        current = profile;
        // Trackers run at once on this thread, and a new but equal Profile still counts as a
        // change, while the SDK broadcasts the change and skips equal profiles.
        if (old != profile) {
            for (ProfileTracker tracker : new ArrayList<>(trackers)) {
                tracker.onCurrentProfileChanged(old, profile);
            }
        }
    }

    static void track(ProfileTracker tracker, boolean tracking) {
        if (tracking) {
            if (!trackers.contains(tracker)) {
                trackers.add(tracker);
            }
        } else {
            trackers.remove(tracker);
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Uri getProfilePictureUri(int width, int height) {
        return Uri.parse("https://graph.facebook.com/" + id + "/picture?width=" + width + "&height=" + height);
    }

    @Override
    public String toString() {
        return "Profile{id=" + id + ", name=" + name + "}";
    }
}

// Stand-in for the Facebook SDK's Profile: the signed-in user's profile and the current one that
// the trackers follow.
package com.facebook;

public final class Profile {
    static Profile current;

    private final String id;

    public Profile(String id) {
        this.id = id;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    /** Makes the profile current and tells every tracking ProfileTracker. */
    public static void setCurrentProfile(Profile profile) {
        Profile old = current;
        current = profile;
        for (ProfileTracker tracker : ProfileTracker.tracking) {
            tracker.onCurrentProfileChanged(old, profile);
        }
    }

    public String getId() {
        return id;
    }
}

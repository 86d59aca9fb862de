// Stand-in for the rewarded-video ad service (not served by any registry): configure makes its
// videos ready; it plays none.
package com.jirbo.adcolony;

import android.app.Activity;

public class AdColony {

    static boolean configured;

    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
        configured = true;
    }

    public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
    }

    public static void removeAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
    }

    public static void resume(Activity activity) {
    }
}

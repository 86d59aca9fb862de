// Stand-in for the rewarded-video ad service's availability listener (not served by any registry).
package com.jirbo.adcolony;

public interface AdColonyAdAvailabilityListener {

    void onAdColonyAdAvailabilityChange(boolean available, String zoneId);
}

// Stand-in for the rewarded-video ad service's video (not served by any registry): it is ready
// once AdColony.configure has run; show() tells its listener that the video started, then that
// the attempt finished.
package com.jirbo.adcolony;

public class AdColonyVideoAd extends AdColonyAd {

    private AdColonyAdListener listener;

    public AdColonyVideoAd(String zoneId) {
    }

    public AdColonyVideoAd withListener(AdColonyAdListener listener) {
        this.listener = listener;
        return this;
    }

    public boolean isReady() {
        return AdColony.configured;
    }

    public void show() {
        if (!isReady() || listener == null) {
            return;
        }
        listener.onAdColonyAdStarted(this);
        listener.onAdColonyAdAttemptFinished(this);
    }
}

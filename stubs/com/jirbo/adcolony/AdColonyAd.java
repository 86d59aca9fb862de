// Stand-in for the rewarded-video ad service's ad (not served by any registry).
package com.jirbo.adcolony;

public class AdColonyAd {
}

/*
 * Stand-in for the outside ad SDK (com.hn.union), which no registry serves: the ad types.
 */
package com.hn.union.ad.sdk.api;

public enum HNAdType {
    BANNER, INTERSTITIAL, REWARDVIDEO, FULLVIDEO, FEED, SPLASH
}

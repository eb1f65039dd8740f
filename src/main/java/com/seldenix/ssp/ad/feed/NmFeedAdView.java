/*
 * Adds no members; it gives this source its own view type.
 */
package com.seldenix.ssp.ad.feed;

public class NmFeedAdView extends AdViewBase {
}

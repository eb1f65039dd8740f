package com.seldenix.ssp.ad.api;

/**
 * Marker for a loaded ad result handed to the media.
 */
public interface AdListener2 {
}

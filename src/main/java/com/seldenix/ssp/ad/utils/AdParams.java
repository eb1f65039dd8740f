/*
 * Mutable holder for a single public string value.
 */
package com.seldenix.ssp.ad.utils;

public class AdParams {
    public String value;
}

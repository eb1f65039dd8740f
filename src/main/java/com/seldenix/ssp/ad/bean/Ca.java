/*
 * Pairs one click monitor url with its sdkid. Both fields are read-only and null when never set.
 */
package com.seldenix.ssp.ad.bean;

import java.io.Serializable;

/**
 * Click monitor url.
 */
public class Ca implements Serializable {
    private String url;
    private String sdkid;

    public String getUrl() {
        return url;
    }

    public String getSdkid() {
        return sdkid;
    }
}

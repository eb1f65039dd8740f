/*
 * Pairs one show monitor url with its sdkid. Both are read-only and null when never set.
 */
package com.seldenix.ssp.ad.bean;

import java.io.Serializable;

/**
 * Show monitor url.
 */
public class Pa implements Serializable {
    private String url;
    private String sdkid;

    public String getUrl() {
        return url;
    }

    public String getSdkid() {
        return sdkid;
    }
}

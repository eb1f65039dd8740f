/*
 * Read-only guaranteed ad of one slot: the slot id and its default ad text.
 */
package com.seldenix.ssp.ad.bean;

import java.io.Serializable;

/**
 * Guaranteed (default) ad of one slot.
 */
public class SAAllianceGuaranteedData implements Serializable {
    private String posId;
    private String defaultAd;

    public String getPosId() {
        return posId;
    }

    public String getDefaultAd() {
        return defaultAd;
    }
}

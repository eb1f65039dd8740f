/*
 * Read-only description of one strategy unit: origin, platform, group, slot and code ids, sort
 * price, screen, head-bidding status and show limits. Every field, even the numeric-looking ones,
 * is a String returned unparsed, so callers must parse them and handle null.
 */
package com.seldenix.ssp.ad.bean;

import java.io.Serializable;

/**
 * One unit of a slot strategy: platform, code id, price and show limits.
 */
public class SAAllianceAdStrategyUnitData implements Serializable {
    private String originId;
    /**
     * limitTimes, limitInterval and limitHour are text with no unit or range enforced here.
     */
    private String limitTimes;
    private String limitInterval;
    private String limitHour;
    private String platformId;
    private String groupId;
    private String sortPrice;
    private String posId;
    private String screen;
    private String codeId;
    private String headBiddingStatus;

    public String getoriginId() {
        return originId;
    }

    public String getlimitTimes() {
        return limitTimes;
    }

    public String getlimitInterval() {
        return limitInterval;
    }

    public String getlimitHour() {
        return limitHour;
    }

    public String getplatformId() {
        return platformId;
    }

    public String getgroupId() {
        return groupId;
    }

    /**
     * Returned as raw text; unlike Sdkinfo, nothing here turns an unparsable price into 0.
     */
    public String getsortPrice() {
        return sortPrice;
    }

    public String getposId() {
        return posId;
    }

    public String getScreen() {
        return screen;
    }

    public String getcodeId() {
        return codeId;
    }

    public String getHeadBiddingStatus() {
        return headBiddingStatus;
    }
}

/*
 * Describes one ad source of an ad item with ids, price and head-bidding status. Its natural order
 * runs from highest to lowest sortPrice, so sorting a list puts the best-paying source first.
 */
package com.seldenix.ssp.ad.bean;

import java.io.Serializable;

/**
 * One SDK source of an ad item. Sorting puts the highest sortPrice first.
 */
public class Sdkinfo implements Serializable, Comparable<Sdkinfo> {
    public String posId;
    public String groupId;
    public String platformId;
    public String sortPrice;
    private String sdkid;
    private String ntagid;
    private String originid;
    private String headBiddingStatus;

    public String getSdkid() {
        return sdkid;
    }

    public void setSdkid(String sdkid) {
        this.sdkid = sdkid;
    }

    public String getNtagid() {
        return ntagid;
    }

    public void setNtagid(String ntagid) {
        this.ntagid = ntagid;
    }

    public String getOriginid() {
        return originid;
    }

    public void setOriginid(String originid) {
        this.originid = originid;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getheadBiddingStatus() {
        return headBiddingStatus;
    }

    public void setheadBiddingStatus(String headBiddingStatus) {
        this.headBiddingStatus = headBiddingStatus;
    }

    @Override
    public int compareTo(Sdkinfo other) {
        // Arguments are swapped to get descending order. Example: this "1.5", other "3.0" gives
        // compare(3.0, 1.5) = 1, so this source sorts after the other.
        return Float.compare(price(other.sortPrice), price(sortPrice));
    }

    /**
     * Any parse failure, including a null or non-numeric price, yields 0, so such sources tie with
     * "0" and sort last among positive prices.
     */
    private static float price(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return 0;
        }
    }
}

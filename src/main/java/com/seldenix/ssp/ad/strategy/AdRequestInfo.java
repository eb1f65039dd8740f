package com.seldenix.ssp.ad.strategy;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * State of one request to the sources of an ad slot: counters shared by its loaders, the
 * "already rendered" flag, and the ids of the strategy entry being loaded.
 */
public class AdRequestInfo {
    public String originId;
    public String groupId;
    public String platformId;
    public String sortPrice;
    public String lastAdId;
    public String appId;
    public String appKey;
    public String posId;
    private int adCount;
    private int sdkCount;
    private boolean finished;
    private boolean rendered;
    private final AtomicInteger errorCount = new AtomicInteger(0);
    private final AtomicInteger loadCount = new AtomicInteger(0);

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public int getAdResultCount() {
        return adCount;
    }

    public void setSdkCount(int sdkCount) {
        this.sdkCount = sdkCount;
    }

    public int getSdkAdCount() {
        return sdkCount;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public AtomicInteger getErrorCount() {
        return errorCount;
    }

    public AtomicInteger getLoadCount() {
        return loadCount;
    }

    public boolean isRendered() {
        return rendered;
    }

    public void setRendered(boolean rendered) {
        this.rendered = rendered;
    }
}

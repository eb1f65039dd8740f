package com.seldenix.ssp.ad.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One ad item of the engine answer: the slot type, how it is loaded, its own material or its SDK sources, and its monitor urls.
 */
public class SAAllianceAdData implements Serializable {
    public int spostype;
    public int loadtype;
    public int restype;
    private int serialflag;
    public String crequestid;
    public Material material;
    public List<Sdkinfo> sdkinfo;
    public List<String> originIds;
    private Monitor monitor;

    public SAAllianceAdData(String crequestid) {
        this.crequestid = crequestid;
    }

    public int getSpostype() {
        return spostype;
    }

    public int getLoadtype() {
        return loadtype;
    }

    public int getRestype() {
        return restype;
    }

    public int getSerialflag() {
        return serialflag;
    }

    public String getCrequestid() {
        return crequestid;
    }

    public Material getMaterial() {
        return material;
    }

    public List<Sdkinfo> getSdkinfo() {
        return sdkinfo;
    }

    public Monitor getMonitor() {
        return monitor;
    }
}

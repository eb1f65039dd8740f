/*
 * Engine answer to an ad request: a status code and the ad items, both read-only.
 */
package com.seldenix.ssp.ad.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Engine answer to an ad request.
 */
public class SAAllianceEngineData implements Serializable {
    private int code;
    private List<SAAllianceAdData> data;

    public int getCode() {
        return code;
    }

    public List<SAAllianceAdData> getData() {
        return data;
    }
}

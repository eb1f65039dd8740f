/*
 * Engine answer to a strategy request: status code and per-slot strategies, both read-only.
 */
package com.seldenix.ssp.ad.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Engine answer to a strategy request.
 */
public class SAAllianceEngineStartegyData implements Serializable {
    private int code;
    private List<SAAllianceAdStrategyData> data;

    public int getCode() {
        return code;
    }

    public List<SAAllianceAdStrategyData> getData() {
        return data;
    }
}

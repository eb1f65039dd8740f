/*
 * Engine answer holding the guaranteed ad of each slot, as a read-only list.
 */
package com.seldenix.ssp.ad.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Engine answer to a guaranteed-ad request.
 */
public class SAAllianceEngineGuaranteedData implements Serializable {
    private List<SAAllianceGuaranteedData> data;

    public List<SAAllianceGuaranteedData> getData() {
        return data;
    }
}

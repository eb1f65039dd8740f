/*
 * Read-only strategy of one slot: its id, its units, and user fields. Each getter returns null
 * when the field is absent.
 */
package com.seldenix.ssp.ad.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The strategy of one slot.
 */
public class SAAllianceAdStrategyData implements Serializable {
    private List<SAAllianceAdStrategyUnitData> strategyUnitdatas;
    private String sposid;
    private String isNewUser;
    private String registerTime;

    public List<SAAllianceAdStrategyUnitData> getStrategyUnitdatas() {
        return strategyUnitdatas;
    }

    public String getSposid() {
        return sposid;
    }

    /**
     * isNewUser and registerTime are kept as text, not boolean or time types.
     */
    public String getisNewUser() {
        return isNewUser;
    }

    public String getregisterTime() {
        return registerTime;
    }
}

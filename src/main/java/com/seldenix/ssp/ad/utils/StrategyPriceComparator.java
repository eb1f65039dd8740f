/*
 * Orders strategy units by getsortPrice parsed as an int, descending. For example, prices "30" and
 * "50" put the 50 unit first.
 */
package com.seldenix.ssp.ad.utils;

import com.seldenix.ssp.ad.bean.SAAllianceAdStrategyUnitData;

import java.util.Comparator;

public class StrategyPriceComparator implements Comparator<SAAllianceAdStrategyUnitData> {

    @Override
    public int compare(SAAllianceAdStrategyUnitData a, SAAllianceAdStrategyUnitData b) {
        int sort1 = Integer.parseInt(a.getsortPrice());
        int sort2 = Integer.parseInt(b.getsortPrice());
        return Integer.compare(sort2, sort1);
    }
}

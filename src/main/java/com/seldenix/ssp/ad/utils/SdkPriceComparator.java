/*
 * Orders Sdkinfo entries by sortPrice parsed as a float, highest first, because the two values are
 * compared in swapped order.
 */
package com.seldenix.ssp.ad.utils;

import com.seldenix.ssp.ad.bean.Sdkinfo;

import java.util.Comparator;

public class SdkPriceComparator implements Comparator<Sdkinfo> {

    @Override
    public int compare(Sdkinfo o1, Sdkinfo o2) {
        float sort1 = Float.parseFloat(o1.sortPrice);
        float sort2 = Float.parseFloat(o2.sortPrice);
        return Float.compare(sort2, sort1);
    }
}

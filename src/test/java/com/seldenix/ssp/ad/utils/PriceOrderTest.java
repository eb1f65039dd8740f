package com.seldenix.ssp.ad.utils;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.seldenix.ssp.ad.bean.SAAllianceAdStrategyUnitData;
import com.seldenix.ssp.ad.bean.SAAllianceEngineData;
import com.seldenix.ssp.ad.bean.SAAllianceEngineStartegyData;
import com.seldenix.ssp.ad.bean.Sdkinfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The waterfall tries the highest price first: strategy units and SDK entries are ordered by their price's value. */
public class PriceOrderTest {

    @Test
    public void highestPriceComesFirstByValue() {
        // Strategy units (dispatchAds sorts them with StrategyPriceComparator): whole prices by value, not as text.
        List<SAAllianceAdStrategyUnitData> units = new Gson().fromJson("{code:0,data:[{sposid:'p',strategyUnitdatas:["
                + "{originId:'a',sortPrice:'5'},{originId:'b',sortPrice:'100'},{originId:'c',sortPrice:'30'},{originId:'d',sortPrice:'9'}]}]}",
                SAAllianceEngineStartegyData.class).getData().get(0).getStrategyUnitdatas();
        Collections.sort(units, new StrategyPriceComparator());
        List<String> ids = new ArrayList<>();
        for (SAAllianceAdStrategyUnitData u : units) {
            ids.add(u.getoriginId());
        }
        assertEquals("[b, c, d, a]", ids.toString());

        // SDK entries of an engine answer: dispatchAds sorts with SdkPriceComparator, the deal* methods
        // by Sdkinfo's own order; both by value, decimals included.
        String answer = "{code:0,data:[{sdkinfo:[{originid:'a',sortPrice:'2.25'},{originid:'b',sortPrice:'10'},"
                + "{originid:'c',sortPrice:'2.5'},{originid:'d',sortPrice:'0.5'}]}]}";
        List<Sdkinfo> byComparator = new Gson().fromJson(answer, SAAllianceEngineData.class).getData().get(0).getSdkinfo();
        Collections.sort(byComparator, new SdkPriceComparator());
        List<Sdkinfo> natural = new Gson().fromJson(answer, SAAllianceEngineData.class).getData().get(0).getSdkinfo();
        Collections.sort(natural);
        for (List<Sdkinfo> sorted : List.of(byComparator, natural)) {
            List<String> origins = new ArrayList<>();
            for (Sdkinfo s : sorted) {
                origins.add(s.getOriginid());
            }
            assertEquals("[b, c, a, d]", origins.toString());
        }
    }
}

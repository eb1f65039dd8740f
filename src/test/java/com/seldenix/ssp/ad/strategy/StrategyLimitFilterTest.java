package com.seldenix.ssp.ad.strategy;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.bean.SAAllianceEngineStartegyData;
import com.seldenix.ssp.ad.bean.Sdkinfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The splash waterfall built from the strategy keeps only the units whose show limits allow
 * another show (times a day, seconds since the last show, shows within the hour).
 */
@RunWith(RobolectricTestRunner.class)
public class StrategyLimitFilterTest {

    @Test
    public void unitsOverTheirShowLimitsAreLeftOut() {
        AllianceSdk.getInstance().init(RuntimeEnvironment.getApplication());
        AdDispatcher.cachedStrategyUnits = new Gson().fromJson("{code:0,data:[{sposid:'splash',strategyUnitdatas:["
                + "{originId:'times',limitTimes:'2',platformId:'10002',codeId:'c1',sortPrice:'30',headBiddingStatus:'0'},"
                + "{originId:'gap',limitInterval:'60',platformId:'10003',codeId:'c2',sortPrice:'20',headBiddingStatus:'0'},"
                + "{originId:'hour',limitHour:'1',platformId:'10004',codeId:'c3',sortPrice:'10',headBiddingStatus:'0'},"
                + "{originId:'free',platformId:'10007',codeId:'c4',sortPrice:'5',headBiddingStatus:'0'}]}]}",
                SAAllianceEngineStartegyData.class).getData().get(0).getStrategyUnitdatas();
        AdDispatcher dispatcher = new AdDispatcher(null);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("adStrategy_Limit", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        prefs.edit().putString("gaplimitInterval_countTime", String.valueOf(now / 1000 - 120)).commit();

        // Nothing shown yet (the gap unit last shown two minutes ago): every unit, as the SDK entry of its platform.
        SAAllianceAdData data = dispatcher.buildAdDataList(1, "splash").get(0);
        assertEquals("[times, gap, hour, free]", data.originIds.toString());
        List<String> entries = new ArrayList<>();
        for (Sdkinfo s : data.getSdkinfo()) {
            entries.add(s.getSdkid() + ":" + s.getNtagid());
        }
        assertEquals("[10001:c1, 10003:c2, 10002:c3, 10007:c4]", entries.toString());

        // One show each: the gap unit waits its 60 s, the hour unit has had its one show; two a day allow a second.
        for (String unit : new String[]{"times", "gap", "hour"}) {
            AdDispatcher.recordPlayCount(unit, "code", "splash");
        }
        assertEquals("[times, free]", dispatcher.buildAdDataList(1, "splash").get(0).originIds.toString());

        // The second show of the day uses up the daily limit.
        AdDispatcher.recordPlayCount("times", "code", "splash");
        assertEquals("[free]", dispatcher.buildAdDataList(1, "splash").get(0).originIds.toString());

        // A new day, a new hour and a minute and more since the last show: every unit again.
        prefs.edit().putString("timeslimitTimes_countDay", "19991231")
                .putString("hourlimitHour_countHour", String.valueOf(now - 3_700_000))
                .putString("gaplimitInterval_countTime", String.valueOf(now / 1000 - 61)).commit();
        assertEquals("[times, gap, hour, free]", dispatcher.buildAdDataList(1, "splash").get(0).originIds.toString());
    }
}

package com.seldenix.ssp.ad.strategy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import com.seldenix.ssp.ad.api.AdEventListener;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.bean.SAAllianceAdStrategyUnitData;
import com.seldenix.ssp.ad.bean.Sdkinfo;
import com.beizi.fusion.SplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Dispatch state is held in static fields, so all instances share the unit lists, rotation indices
 * and default tags.
 */
public class AdDispatcher implements AdEventListener {
    /**
     * Rotation start offsets, read and written back by buildAdDataList, one per slot: index1 for
     * spostype 1, index6 for 6, indexL and indexM for 3, errorCount for 4, and clickCount and
     * frameCount for 5.
     */
    public static int index1 = 0;
    public static int indexL = 0;
    public static int indexM = 0;
    public static int errorCount = 0;
    public static int clickCount = 0;
    public static int frameCount = 0;
    public static int index6 = 0;

    /**
     * Strategy unit lists, one per slot as chosen in buildAdDataList. A null list is treated as
     * empty.
     */
    public static List<SAAllianceAdStrategyUnitData> cachedStrategyUnits, pendingStrategyUnits, loadedStrategyUnits, expiredStrategyUnits, retryStrategyUnits, sortedStrategyUnits, filteredStrategyUnits;
    public static SplashAD gdtSplashAdRef;
    public static SplashAd beiziSplashAd;
    public static String clickUrl;
    public static String brandName;
    public static String appName;
    public static String appPackage;
    public static String appVersion;

    public static String defaultTagIdSpos3;
    public static String defaultTagId6;
    public static String defaultTagId6Sdk1, defaultTagId6Sdk2;
    public static String defaultTagIdSpos1Sdk2, defaultTagIdSpos3Sdk2;
    public static String defaultScreenTagSdk2A, defaultScreenTagSdk2B;
    public static String defaultScreenTagA, defaultScreenTagB;
    public static String drawPosId;
    public static String bannerPosId;
    public static String drawEnabled;
    public static String bannerEnabled;
    public static String appKey2;
    public static String bidCurrency;
    public static String extraParamA, extraParamB, extraParamC, extraParamD;
    public static String adTypeFlag, adSourceName, adSourceId, adSourceType;
    public static String defaultPosKey;
    public static WindRewardVideoAd rewardVideoAd = null;
    WeakReference<Activity> activityRef = null;

    /**
     * Builds a one-element list holding a single SAAllianceAdData whose sdkinfo and originIds list
     * the platforms to try, in order. Units come from the static list chosen by spostype and
     * posKey. They are filtered by limits saved in SharedPreferences, rotated from the stored
     * index, and followed by fallback platforms when enabled. posKey must be non-null for spostype
     * 3 and 5, where equals is called outside any try.
     */
    final List<SAAllianceAdData> buildAdDataList(int spostype, String posKey) {
        List<SAAllianceAdData> data = new ArrayList<SAAllianceAdData>();

        List<SAAllianceAdStrategyUnitData> strategyUnits = new ArrayList<SAAllianceAdStrategyUnitData>();
        List<SAAllianceAdStrategyUnitData> strategyUnits_temp = new ArrayList<SAAllianceAdStrategyUnitData>();

        List<String> temp_platformIdList = new ArrayList<String>();
        List<String> temp_codeIdList = new ArrayList<String>();

        int temp_index = 0;

        // An unmatched spostype or posKey leaves an empty unit list and index 0, so only fallbacks
        // can follow.
        if (spostype == 1) {
            strategyUnits = cachedStrategyUnits;
            temp_index = index1;
        } else if (spostype == 6) {
            strategyUnits = pendingStrategyUnits;
            temp_index = index6;
        } else if (spostype == 3) {
            if (posKey.equals(drawPosId)) {
                strategyUnits = loadedStrategyUnits;
                temp_index = indexL;
            } else if (posKey.equals(bannerPosId)) {
                strategyUnits = expiredStrategyUnits;
                temp_index = indexM;
            }
        } else if (spostype == 4) {
            strategyUnits = retryStrategyUnits;
            temp_index = errorCount;
        } else if (spostype == 5) {
            if (posKey.equals(appKey2)) {
                strategyUnits = sortedStrategyUnits;
                temp_index = clickCount;
            } else if (posKey.equals(bidCurrency)) {
                strategyUnits = filteredStrategyUnits;
                temp_index = frameCount;
            }
        }
//*****************策略过滤**************************************
        //遍历
        if (strategyUnits != null && strategyUnits.size() > 0) {
            for (int i = 0; i < strategyUnits.size(); i++) {
                SAAllianceAdStrategyUnitData limitData = strategyUnits.get(i);
                String offerSdkId = limitData.getoriginId();
                boolean canPlay = true;

                //playcount存储在sp当中，记录每个offerSdkId 每天或者每小时的播放量
                long pub_limittime = System.currentTimeMillis();

                // All limit state lives in this preferences file as strings, under keys built from
                // offerSdkId plus a suffix. A non-numeric stored or configured value makes
                // Integer.parseInt throw NumberFormatException out of this method.
                SharedPreferences preferencesAd = AllianceSdk.getInstance().getContext().getSharedPreferences("adStrategy_Limit", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor_ad = preferencesAd.edit();
                Calendar cal = Calendar.getInstance();

                if (limitData.getlimitTimes() != null && !limitData.getlimitTimes().equals("")) {
                    int limit_time = Integer.parseInt(limitData.getlimitTimes());
                    String count_day = preferencesAd.getString(offerSdkId + "limitTimes_countDay", "");
                    int play_count = Integer.parseInt(preferencesAd.getString(offerSdkId + "limitTimes_playcount", "0"));
                    // The day key joins year, month and day without zero padding. It is only
                    // compared for equality with the stored key.
                    String today = String.valueOf(cal.get(Calendar.YEAR)) + String.valueOf(cal.get(Calendar.MONTH) + 1) + String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
                    if (count_day.equals("")) {
                        //默认为根据天计算
                        count_day = today;
                    } else {
                        // A new day resets the counter to 0, so the unit may play again.
                        if (!today.equals(count_day)) {
                            count_day = today;
                            play_count = 0;
                        }
                    }
                    // This method only reads and resets the daily counter; it never increments it.
                    if (play_count >= limit_time) {
                        canPlay = false;
                        Log.e("ADallianceLog", "次数限制不播了广告源Id" + offerSdkId);
                    }
                    // Written back even when the unit is blocked, so a first check or a day change
                    // is recorded.
                    editor_ad.putString(offerSdkId + "limitTimes_countDay", count_day);
                    editor_ad.putString(offerSdkId + "limitTimes_playcount", play_count + "");
                }
                if (limitData.getlimitInterval() != null && !limitData.getlimitInterval().equals("") && canPlay) {
                    int limit_seconds = Integer.parseInt(limitData.getlimitInterval());
                    int count_time = Integer.parseInt(preferencesAd.getString(offerSdkId + "limitInterval_countTime", "0"));
                    // A stored value of 0 means no time has been recorded yet. The current epoch
                    // seconds are stored and the unit passes. Once set, this method never changes
                    // the stored time.
                    if (count_time == 0) {
                        //默认下一次可以播
                        count_time = (int) (pub_limittime / 1000);
                        editor_ad.putString(offerSdkId + "limitInterval_countTime", count_time + "");
                    } else {
                        // Elapsed seconds since the stored time. With limit 30, stored 1000 and
                        // now 1020, the gap is 20, so the unit is blocked until 1030.
                        int inteval = (int) ((pub_limittime / 1000) - count_time);
                        if (limit_seconds > inteval) {
                            canPlay = false;
                            Log.e("ADallianceLog", "时间间隔限制不播了广告源Id" + offerSdkId);
                        }
                    }
                }
                if (limitData.getlimitHour() != null && !limitData.getlimitHour().equals("") && canPlay) {
                    int limit_time = Integer.parseInt(limitData.getlimitHour());
                    String count_hour = preferencesAd.getString(offerSdkId + "limitHour_countHour", "");
                    int play_count = Integer.parseInt(preferencesAd.getString(offerSdkId + "limitHour_playcount", "0"));

                    // The hourly window starts at the first check and is stored in milliseconds.
                    // On that first check, and whenever a window is reset, the count is not
                    // compared.
                    if (count_hour.equals("")) {
                        //默认为根据小时计算
                        count_hour = pub_limittime + "";
                    } else {
                        // Example: a window start of 1,000,000 ms and now at 4,700,000 ms give
                        // 3700 s. That is over 3600, so the window and the count restart.
                        int inteval = (int) ((pub_limittime - Long.parseLong(count_hour)) / 1000);
                        if (inteval > 3600) {
                            count_hour = pub_limittime + "";
                            play_count = 0;
                        } else {
                            // Within the window, the unit is blocked once the stored count reaches
                            // the limit.
                            if (play_count >= limit_time) {
                                canPlay = false;
                                Log.e("ADallianceLog", "次数限制不播了广告源Id" + offerSdkId);
                            }
                        }
                    }
                    editor_ad.putString(offerSdkId + "limitHour_countHour", count_hour);
                    editor_ad.putString(offerSdkId + "limitHour_playcount", play_count + "");
                }
                // commit writes synchronously on the calling thread, once per unit.
                editor_ad.commit();

                if (canPlay == true) {
                    strategyUnits_temp.add(strategyUnits.get(i));
                }
            }
        }

        // 1 means no configured unit passed the filters. Only fallback platforms, if enabled for
        // posKey, can then appear.
        int isUsePubStrategy = 0;
        if (strategyUnits_temp.size() == 0) {
            Log.e("ADallianceLog", "使用本地策略22");
            isUsePubStrategy = 1;
        } else {
            Log.e("ADallianceLog", "使用下发策略22");
        }
//***********************************************************
        if (strategyUnits_temp.size() > 0) {
            // The stored rotation index is applied to the filtered list, so it must be below
            // strategyUnits_temp.size(). An index left over from a longer list throws
            // IndexOutOfBoundsException here.
            SAAllianceAdStrategyUnitData strategyUnit = strategyUnits_temp.get(temp_index);
            // rotate the list so that it starts at the stored index
            for (int i = temp_index; i < strategyUnits_temp.size(); i++) {
                temp_platformIdList.add(strategyUnits_temp.get(i).getplatformId());
                temp_codeIdList.add(strategyUnits_temp.get(i).getoriginId());
            }
            for (int i = 0; i < temp_index; i++) {
                temp_platformIdList.add(strategyUnits_temp.get(i).getplatformId());
                temp_codeIdList.add(strategyUnits_temp.get(i).getoriginId());
            }
            String groupId = strategyUnit.getgroupId();
            String platformId = strategyUnit.getplatformId();
            String offerSdkId = strategyUnit.getoriginId();
            String spostype_ = "" + spostype;
            String sortPrice = strategyUnit.getsortPrice();
            String posId = strategyUnit.getposId();
            // adTypeFlag is static and is set from the first unit of the rotation. When no unit
            // passes, it keeps its value from an earlier call and still steers the spostype 5
            // default tags below.
            adTypeFlag = strategyUnit.getScreen();
        }

        // These are the only platform ids that have default tags in the loop below.
        String[] temp_platformIdList_GMTest = {"10002", "10003", "10004"};

        // Fallback platforms are appended after the strategy units, each with an empty code id
        // that is filled in later. Only the first matching posKey branch runs. Any exception, such
        // as a null flag field, is swallowed and no fallbacks are added.
        try {
            if (posKey.equals(adSourceName) && extraParamA.equals("1")) {
                for (int i = 0; i < temp_platformIdList_GMTest.length; i++) {
                    temp_platformIdList.add(temp_platformIdList_GMTest[i]);
                    temp_codeIdList.add("");
                }
            } else if (posKey.equals(adSourceId) && extraParamB.equals("1")) {
                for (int i = 0; i < temp_platformIdList_GMTest.length; i++) {
                    temp_platformIdList.add(temp_platformIdList_GMTest[i]);
                    temp_codeIdList.add("");
                }
            } else if (posKey.equals(appKey2) && extraParamC.equals("1")) {
                for (int i = 0; i < temp_platformIdList_GMTest.length; i++) {
                    temp_platformIdList.add(temp_platformIdList_GMTest[i]);
                    temp_codeIdList.add("");
                }
            } else if (posKey.equals(bidCurrency) && extraParamD.equals("1")) {
                for (int i = 0; i < temp_platformIdList_GMTest.length; i++) {
                    temp_platformIdList.add(temp_platformIdList_GMTest[i]);
                    temp_codeIdList.add("");
                }
            } else if (posKey.equals(drawPosId) && drawEnabled.equals("1")) {
                for (int i = 0; i < temp_platformIdList_GMTest.length; i++) {
                    temp_platformIdList.add(temp_platformIdList_GMTest[i]);
                    temp_codeIdList.add("");
                }
            } else if (posKey.equals(bannerPosId) && bannerEnabled.equals("1")) {
                for (int i = 0; i < temp_platformIdList_GMTest.length; i++) {
                    temp_platformIdList.add(temp_platformIdList_GMTest[i]);
                    temp_codeIdList.add("");
                }
            }
        } catch (Exception e) {

        }
        // Every result built here carries loadtype 0 and restype 5.
        SAAllianceAdData stAdRespInfo = new SAAllianceAdData(null);
        stAdRespInfo.spostype = spostype;
        stAdRespInfo.loadtype = 0;
        stAdRespInfo.restype = 5;
        stAdRespInfo.sdkinfo = new ArrayList<Sdkinfo>();
        stAdRespInfo.originIds = new ArrayList<String>();

        // Writes back the same index it read; nothing in this method advances it. When every unit
        // is filtered out, the stored index stays untouched.
        if (isUsePubStrategy == 0) {
            if (spostype == 1) {
                index1 = temp_index;
            } else if (spostype == 6) {
                index6 = temp_index;
            } else if (spostype == 3) {
                if (posKey.equals(drawPosId)) {
                    indexL = temp_index;
                } else if (posKey.equals(bannerPosId)) {
                    indexM = temp_index;
                }
            } else if (spostype == 4) {
                errorCount = temp_index;
            } else if (spostype == 5) {
                if (posKey.equals(appKey2)) {
                    clickCount = temp_index;
                } else if (posKey.equals(bidCurrency)) {
                    frameCount = temp_index;
                }
            }
        }


        for (int i = 0; i < strategyUnits_temp.size(); i++) {
            if (strategyUnits_temp.get(i).getplatformId().equals("10002")) {
                String codeId = strategyUnits_temp.get(i).getcodeId();
            } else if (strategyUnits_temp.get(i).getplatformId().equals("10003")) {
                String codeId = strategyUnits_temp.get(i).getcodeId();
            } else if (strategyUnits_temp.get(i).getplatformId().equals("10004")) {
                String codeId = strategyUnits_temp.get(i).getcodeId();
            }
        }

        // Positions below strategyUnits_temp.size() read their tag and metadata from
        // strategyUnits_temp at that same position, not the rotated one. Positions past it are the
        // appended fallback platforms, which get a default tag instead.
        for (int i = 0; i < temp_platformIdList.size(); i++) {
            Log.e("ADallianceLog", "temp_platformIdList__  " + temp_platformIdList.get(i));
            // Platform ids map to sdk ids here: 10003 stays 10003, 10004 becomes 10002, 10002
            // becomes 10001 and 10005 becomes 10004. 10007, 10006, 10009 and 10010 keep their ids.
            // Any other platform id yields no entry.
            if (temp_platformIdList.get(i).equals("10003")) {
                Sdkinfo sdkinfo = new Sdkinfo();
                sdkinfo.setSdkid("10003");
                if (spostype == 1) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo.setNtagid(defaultTagIdSpos3);
                    }
                } else if (spostype == 4) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        // Spostype 4 uses the same fixed tag for every fallback platform.
                        sdkinfo.setNtagid("945744937");
                    }
                } else if (spostype == 3) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo.setNtagid(clickUrl);
                    }
                } else if (spostype == 5) {
                    // For spostype 5 the default tag depends on adTypeFlag: "1" picks the first
                    // default, and any other value or null picks the second.
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else if(adTypeFlag!=null){
                        if(adTypeFlag.equals("1")){
                            sdkinfo.setNtagid(defaultScreenTagA);
                        }else{
                            sdkinfo.setNtagid(defaultScreenTagB);
                        }
                    }else{
                        sdkinfo.setNtagid(defaultScreenTagB);
                    }
                } else if (spostype == 6) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo.setNtagid(defaultTagId6);
                    }
                }
                // The entry is added before its metadata is filled. The list holds the same
                // object, so the setters below still show up in the result.
                stAdRespInfo.sdkinfo.add(sdkinfo);
                if (i < strategyUnits_temp.size()) {
                    sdkinfo.setheadBiddingStatus(strategyUnits_temp.get(i).getHeadBiddingStatus());
                    sdkinfo.posId = strategyUnits_temp.get(i).getposId();
                    sdkinfo.groupId = strategyUnits_temp.get(i).getgroupId();
                    sdkinfo.platformId = strategyUnits_temp.get(i).getplatformId();
                    sdkinfo.sortPrice = strategyUnits_temp.get(i).getsortPrice();
                } else {
                    // A fallback position holds an empty code id. Replacing it with the chosen
                    // default tag makes originIds carry that tag. The index is valid because the
                    // two id lists always grow together.
                    temp_codeIdList.set(i, sdkinfo.getNtagid());
                }
                sdkinfo.setOriginid(temp_codeIdList.get(i));
                stAdRespInfo.originIds.add(temp_codeIdList.get(i));
            } else if (temp_platformIdList.get(i).equals("10004")) {
                Sdkinfo sdkinfo = new Sdkinfo();
                sdkinfo.setSdkid("10002");
                if (spostype == 1) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo.setNtagid(defaultTagIdSpos1Sdk2);
                    }
                } else if (spostype == 4) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo.setNtagid("945744937");
                    }
                } else if (spostype == 3) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo.setNtagid(defaultTagIdSpos3Sdk2);
                    }
                } else if (spostype == 5) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else if(adTypeFlag!=null){
                        if(adTypeFlag.equals("1")){
                            sdkinfo.setNtagid(defaultScreenTagSdk2A);
                        }else{
                            sdkinfo.setNtagid(defaultScreenTagSdk2B);
                        }
                    }else{
                        sdkinfo.setNtagid(defaultScreenTagSdk2B);
                    }
                } else if (spostype == 6) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo.setNtagid(defaultTagId6Sdk2);
                    }
                }
                stAdRespInfo.sdkinfo.add(sdkinfo);
                if (i < strategyUnits_temp.size()) {
                    sdkinfo.setheadBiddingStatus(strategyUnits_temp.get(i).getHeadBiddingStatus());
                    sdkinfo.posId = strategyUnits_temp.get(i).getposId();
                    sdkinfo.groupId = strategyUnits_temp.get(i).getgroupId();
                    sdkinfo.platformId = strategyUnits_temp.get(i).getplatformId();
                    sdkinfo.sortPrice = strategyUnits_temp.get(i).getsortPrice();
                } else {
                    temp_codeIdList.set(i, sdkinfo.getNtagid());
                }
                sdkinfo.setOriginid(temp_codeIdList.get(i));
                stAdRespInfo.originIds.add(temp_codeIdList.get(i));
            } else if (temp_platformIdList.get(i).equals("10002")) {
                Sdkinfo sdkinfo = new Sdkinfo();
                sdkinfo.setSdkid("10001");
                if (spostype == 1) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo.setNtagid(brandName);
                    }
                } else if (spostype == 4) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo.setNtagid("945744937");
                    }
                } else if (spostype == 3) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo.setNtagid(appName);
                    }
                } else if (spostype == 5) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else if(adTypeFlag!=null){
                        if(adTypeFlag.equals("1")){
                            sdkinfo.setNtagid(appPackage);
                        }else{
                            sdkinfo.setNtagid(appVersion);
                        }
                    }else{
                        sdkinfo.setNtagid(appVersion);
                    }
                } else if (spostype == 6) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo.setNtagid(defaultTagId6Sdk1);
                    }
                }
                stAdRespInfo.sdkinfo.add(sdkinfo);
                if (i < strategyUnits_temp.size()) {
                    sdkinfo.setheadBiddingStatus(strategyUnits_temp.get(i).getHeadBiddingStatus());
                    sdkinfo.posId = strategyUnits_temp.get(i).getposId();
                    sdkinfo.groupId = strategyUnits_temp.get(i).getgroupId();
                    sdkinfo.platformId = strategyUnits_temp.get(i).getplatformId();
                    sdkinfo.sortPrice = strategyUnits_temp.get(i).getsortPrice();
                } else {
                    temp_codeIdList.set(i, sdkinfo.getNtagid());
                }
                sdkinfo.setOriginid(temp_codeIdList.get(i));
                stAdRespInfo.originIds.add(temp_codeIdList.get(i));
            } else if (temp_platformIdList.get(i).equals("10005")) {
                Sdkinfo sdkinfo = new Sdkinfo();
                // Platforms without a default tag are kept only when backed by a strategy unit. A
                // position past the filtered list drops its entry. For a spostype outside 1, 3, 4,
                // 5 and 6 the entry is kept with no tag set by this method.
                sdkinfo.setSdkid("10004");
                if (spostype == 1) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 4) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 3) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 5) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 6) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                }
                if (sdkinfo != null) {
                    stAdRespInfo.sdkinfo.add(sdkinfo);
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setheadBiddingStatus(strategyUnits_temp.get(i).getHeadBiddingStatus());
                        sdkinfo.posId = strategyUnits_temp.get(i).getposId();
                        sdkinfo.groupId = strategyUnits_temp.get(i).getgroupId();
                        sdkinfo.platformId = strategyUnits_temp.get(i).getplatformId();
                        sdkinfo.sortPrice = strategyUnits_temp.get(i).getsortPrice();
                    } else {
                        temp_codeIdList.set(i, sdkinfo.getNtagid());
                    }
                    sdkinfo.setOriginid(temp_codeIdList.get(i));
                    stAdRespInfo.originIds.add(temp_codeIdList.get(i));
                }
            } else if (temp_platformIdList.get(i).equals("10007")) {
                Sdkinfo sdkinfo = new Sdkinfo();
                sdkinfo.setSdkid("10007");
                if (spostype == 1) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 4) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 3) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 5) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 6) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                }
                if (sdkinfo != null) {
                    stAdRespInfo.sdkinfo.add(sdkinfo);
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setheadBiddingStatus(strategyUnits_temp.get(i).getHeadBiddingStatus());
                        sdkinfo.posId = strategyUnits_temp.get(i).getposId();
                        sdkinfo.groupId = strategyUnits_temp.get(i).getgroupId();
                        sdkinfo.platformId = strategyUnits_temp.get(i).getplatformId();
                        sdkinfo.sortPrice = strategyUnits_temp.get(i).getsortPrice();
                    } else {
                        temp_codeIdList.set(i, sdkinfo.getNtagid());
                    }
                    sdkinfo.setOriginid(temp_codeIdList.get(i));
                    stAdRespInfo.originIds.add(temp_codeIdList.get(i));
                }
            } else if (temp_platformIdList.get(i).equals("10006")) {
                Sdkinfo sdkinfo = new Sdkinfo();
                sdkinfo.setSdkid("10006");
                if (spostype == 1) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 4) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 3) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 5) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 6) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                }
                if (sdkinfo != null) {
                    stAdRespInfo.sdkinfo.add(sdkinfo);
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setheadBiddingStatus(strategyUnits_temp.get(i).getHeadBiddingStatus());
                        sdkinfo.posId = strategyUnits_temp.get(i).getposId();
                        sdkinfo.groupId = strategyUnits_temp.get(i).getgroupId();
                        sdkinfo.platformId = strategyUnits_temp.get(i).getplatformId();
                        sdkinfo.sortPrice = strategyUnits_temp.get(i).getsortPrice();
                    } else {
                        temp_codeIdList.set(i, sdkinfo.getNtagid());
                    }
                    sdkinfo.setOriginid(temp_codeIdList.get(i));
                    stAdRespInfo.originIds.add(temp_codeIdList.get(i));
                }
            } else if (temp_platformIdList.get(i).equals("10009")) {
                Sdkinfo sdkinfo = new Sdkinfo();
                sdkinfo.setSdkid("10009");
                if (spostype == 1) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 4) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 3) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 5) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 6) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                }
                if (sdkinfo != null) {
                    stAdRespInfo.sdkinfo.add(sdkinfo);
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setheadBiddingStatus(strategyUnits_temp.get(i).getHeadBiddingStatus());
                        sdkinfo.posId = strategyUnits_temp.get(i).getposId();
                        sdkinfo.groupId = strategyUnits_temp.get(i).getgroupId();
                        sdkinfo.platformId = strategyUnits_temp.get(i).getplatformId();
                        sdkinfo.sortPrice = strategyUnits_temp.get(i).getsortPrice();
                    } else {
                        temp_codeIdList.set(i, sdkinfo.getNtagid());
                    }
                    sdkinfo.setOriginid(temp_codeIdList.get(i));
                    stAdRespInfo.originIds.add(temp_codeIdList.get(i));
                }
            } else if (temp_platformIdList.get(i).equals("10010")) {
                Sdkinfo sdkinfo = new Sdkinfo();
                sdkinfo.setSdkid("10010");
                if (spostype == 1) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 4) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 3) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 5) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 6) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                }
                if (sdkinfo != null) {
                    stAdRespInfo.sdkinfo.add(sdkinfo);
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setheadBiddingStatus(strategyUnits_temp.get(i).getHeadBiddingStatus());
                        sdkinfo.posId = strategyUnits_temp.get(i).getposId();
                        sdkinfo.groupId = strategyUnits_temp.get(i).getgroupId();
                        sdkinfo.platformId = strategyUnits_temp.get(i).getplatformId();
                        sdkinfo.sortPrice = strategyUnits_temp.get(i).getsortPrice();
                    } else {
                        temp_codeIdList.set(i, sdkinfo.getNtagid());
                    }
                    sdkinfo.setOriginid(temp_codeIdList.get(i));
                    stAdRespInfo.originIds.add(temp_codeIdList.get(i));
                }
            }
        }
        // The list always has exactly one element, even when sdkinfo ends up empty.
        data.add(stAdRespInfo);
        return data;
    }
}

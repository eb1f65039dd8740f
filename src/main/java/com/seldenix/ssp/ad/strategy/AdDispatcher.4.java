package com.seldenix.ssp.ad.strategy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import com.seldenix.ssp.ad.api.IAdDispatcher;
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
 * Builds the load request for a placement from the strategy units, their local frequency limits
 * and fallback tag ids kept in static fields. Callers must set the static fields first, because
 * the default-platform checks call equals on them.
 */
public class AdDispatcher implements IAdDispatcher {

    public static String clickUrl;
    public static String configJson;
    public static String defaultTagId6;
    public static String defaultTagId6Sdk1;
    public static String defaultTagId6Sdk2;
    public static String defaultTagId1Sdk2;
    public static String defaultTagIdSpos3;
    public static String defaultScreenTagA;
    public static String defaultScreenTagB;
    /**
     * This list is read by reference at build time, so any change to it affects the next build.
     */
    public static List<SAAllianceAdStrategyUnitData> fallbackStrategyUnits;
    public static SplashAd beiziSplashAd;

    public static String brandName;
    public static String appName;
    public static String appPackage;
    public static String appVersion;

    public static String androidId;
    public static String macAddress;
    public static String ipAddress;

    public static String drawPosId;
    public static String bidCurrency;
    public static String appKey2;
    public static String bannerPosId;
    public static String adTag = "";
    public static String adSourceName;
    public static String adSourceId;

    public static String drawEnabled;
    public static String bannerEnabled;
    public static String expressEnabled;
    public static String extraParamA;
    public static String extraParamB;
    public static String extraParamC;
    public static String extraParamD;
    public static String adTypeFlag;

    public static String defaultPosKey;
    public static AdCache adCache;
    public static SplashAD gdtSplashAdRef;
    public static WindRewardVideoAd rewardVideoAd;

    WeakReference<Activity> activityRef = null;

    /**
     * Builds a single SAAllianceAdData for one placement. Strategy units that fail their daily,
     * interval or hourly limits are left out. The remaining units keep their order and come first.
     * When the switch for posid is on, a fixed default platform list follows them. Every accepted
     * entry adds one Sdkinfo and one originId, so sdkinfo and originIds always stay the same
     * length.
     */
    final List<SAAllianceAdData> buildAdList(final int spostype, String posid) {
        final List<SAAllianceAdData> list = new ArrayList<>();
        final List<String> platformArray = new ArrayList<>();
        final List<String> origninArray = new ArrayList<>();
        final List<String> adurlArray = new ArrayList<>();
        int tmplimit = 0;

        final List<SAAllianceAdStrategyUnitData> locationStrategyUnits = fallbackStrategyUnits;
        List<SAAllianceAdStrategyUnitData> strategyUnits = new ArrayList<>();
        if (locationStrategyUnits != null && locationStrategyUnits.size() > 0) {
            for (int i = 0; i < locationStrategyUnits.size(); i++) {
                SAAllianceAdStrategyUnitData data = locationStrategyUnits.get(i);
                String originid = data.getoriginId();
                // Each unit starts out eligible; any failing check below sets this to 0.
                tmplimit = 1;
                //开始策略判断

                //次数限制
                long nowTime = System.currentTimeMillis();
                // All counters sit in one preferences file, keyed by originId. Units that share an
                // originId therefore share their limits.
                SharedPreferences sp = AllianceSdk.getInstance().getContext().getSharedPreferences("adStrategy_Limit", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                Calendar ca = Calendar.getInstance();
                if (data.getlimitTimes() != null && !data.getlimitTimes().equals("")) {
                    // Integer.parseInt throws NumberFormatException on a non-numeric limit or
                    // stored value. That aborts the whole build, not just this unit.
                    int limitTimes = Integer.parseInt(data.getlimitTimes());
                    String countDay = sp.getString(originid + "limitTimes_countDay", "");
                    // This method only reads the stored play counts and resets them to 0; it never
                    // increments them.
                    int Playcount = Integer.parseInt(sp.getString(originid + "limitTimes_playcount", "0"));
                    String year = String.valueOf(ca.get(ca.YEAR));//获取年份
                    String month = String.valueOf(ca.get(ca.MONTH) + 1);//获取月份
                    String day = String.valueOf(ca.get(ca.DATE));//获取日
                    // The date key joins year, 1-based month and day with no zero padding. A
                    // change of this string is the only thing that resets the daily count.
                    final String times = year + month + day;
                    if (countDay.equals("")) {
                        countDay = times;
                    } else if (!times.equals(countDay)) {
                        countDay = times;
                        Playcount = 0;
                    }
                    if (Playcount >= limitTimes) {
                        Log.e("ADallianceLog", "次数限制不播了广告源Id" + originid);
                        tmplimit = 0;
                    }
                    // These keys are written even when the unit was just blocked, so a new day's
                    // reset is saved in any case.
                    editor.putString(originid + "limitTimes_countDay", countDay);
                    editor.putString(originid + "limitTimes_playcount", Playcount + "");
                }

                //时间间隔限制
                if (data.getlimitInterval() != null && !data.getlimitInterval().equals("") && tmplimit == 1) {
                    int limitInterval = Integer.parseInt(data.getlimitInterval());
                    int countTime = Integer.parseInt(sp.getString(originid + "limitInterval_countTime", "0"));
                    // A stored value of 0 means no start time yet. The first pass records the time
                    // and lets the unit through, and this method never moves the start time after
                    // that.
                    if (countTime == 0) {
                        // Epoch seconds fit in an int only while they stay below 2147483647.
                        countTime = (int) (nowTime / 1000);
                        editor.putString(originid + "limitInterval_countTime", countTime + "");
                    } else {
                        // Example: with limitInterval 30 and a stored time of 1000, at 1020
                        // seconds the gap is 20, which is less than 30, so the unit is skipped.
                        int disTime = (int) (nowTime / 1000) - countTime;
                        if (limitInterval > disTime) {
                            Log.e("ADallianceLog", "时间间隔限制不播了广告源Id" + originid);
                            tmplimit = 0;
                        }
                    }
                }

                //每小时次数限制
                if (data.getlimitHour() != null && !data.getlimitHour().equals("") && tmplimit == 1) {
                    int limitHour = Integer.parseInt(data.getlimitHour());
                    String countHour = sp.getString(originid + "limitHour_countHour", "");
                    int Playcount = Integer.parseInt(sp.getString(originid + "limitHour_playcount", "0"));
                    if (countHour.equals("")) {
                        // The hour window start is stored in milliseconds, while the interval
                        // start above is stored in seconds.
                        countHour = nowTime + "";
                    } else {
                        // Example: window start 1000000 ms and now 4700000 ms give 3700 s. That is
                        // more than 3600, so the window and count reset and the unit is allowed.
                        int disTime = (int) ((nowTime - Long.parseLong(countHour)) / 1000);
                        if (disTime > 3600) {
                            countHour = nowTime + "";
                            Playcount = 0;
                        } else {
                            // The count is checked only inside an existing window. A first use or
                            // a fresh window always lets the unit through.
                            if (Playcount >= limitHour) {
                                Log.e("ADallianceLog", "次数限制不播了广告源Id" + originid);
                                tmplimit = 0;
                            }
                        }
                    }
                    editor.putString(originid + "limitHour_countHour", countHour);
                    editor.putString(originid + "limitHour_playcount", Playcount + "");
                }
                // commit() writes synchronously, and it runs for every unit, even one with no
                // limits set.
                editor.commit();
                if (tmplimit == 1) {
                    strategyUnits.add(locationStrategyUnits.get(i));
                }
            }
        }

        if (strategyUnits.size() == 0) {
            Log.e("ADallianceLog", "使用本地策略");
        } else {
            Log.e("ADallianceLog", "使用下发策略");
        }

        if (strategyUnits.size() > 0) {
            SAAllianceAdStrategyUnitData strategyUnit = strategyUnits.get(0);
            for (int i = 0; i < strategyUnits.size(); i++) {
                platformArray.add(strategyUnits.get(i).getplatformId());
                origninArray.add(strategyUnits.get(i).getoriginId());
            }
            final String groupId = strategyUnit.getgroupId();
            final String platformId = strategyUnit.getplatformId();
            final String originId = strategyUnit.getoriginId();
            final String pos = spostype + "";
            String ecpmvaluce = strategyUnit.getsortPrice();
            // Only this assignment has an effect outside the block. The first accepted unit sets
            // adTypeFlag, which later picks the spostype 5 fallback tag. When no unit passes,
            // adTypeFlag keeps whatever value it had before.
            adTypeFlag = strategyUnit.getScreen();
            String posIdKey = strategyUnit.getposId();
        }
        //开关打开时追加默认平台
        String[] sdkid = {"10002", "10003", "10004"};
        // Only the first posid that matches counts, so the order of these checks matters. A
        // matching posid whose flag is not "1" ends the chain and no defaults are added. Default
        // platforms get an empty originId for now; it is replaced by their tag id further down.
        if (posid.equals(adSourceName) && extraParamA.equals("1")) {
            for (int i = 0; i < sdkid.length; i++) {
                platformArray.add(sdkid[i]);
                origninArray.add("");
            }
        } else if (posid.equals(adSourceId) && extraParamB.equals("1")) {
            for (int i = 0; i < sdkid.length; i++) {
                platformArray.add(sdkid[i]);
                origninArray.add("");
            }
        } else if (posid.equals(appKey2) && extraParamC.equals("1")) {
            for (int i = 0; i < sdkid.length; i++) {
                platformArray.add(sdkid[i]);
                origninArray.add("");
            }
        } else if (posid.equals(bidCurrency) && extraParamD.equals("1")) {
            for (int i = 0; i < sdkid.length; i++) {
                platformArray.add(sdkid[i]);
                origninArray.add("");
            }
        } else if (posid.equals(drawPosId) && drawEnabled.equals("1")) {
            for (int i = 0; i < sdkid.length; i++) {
                platformArray.add(sdkid[i]);
                origninArray.add("");
            }
        } else if (posid.equals(bannerPosId) && bannerEnabled.equals("1")) {
            for (int i = 0; i < sdkid.length; i++) {
                platformArray.add(sdkid[i]);
                origninArray.add("");
            }
        } else if (posid.equals(adTag) && expressEnabled.equals("1")) {
            for (int i = 0; i < sdkid.length; i++) {
                platformArray.add(sdkid[i]);
                origninArray.add("");
            }
        }

        SAAllianceAdData addata;
        addata = new SAAllianceAdData(null);
        addata.spostype = spostype;
        addata.loadtype = 0;
        addata.restype = 5;

        addata.sdkinfo = new ArrayList<>();
        addata.originIds = new ArrayList<>();
        // Invariant: the first strategyUnits.size() entries of platformArray come from the
        // filtered units in the same order, and only the appended defaults follow them. So "i <
        // strategyUnits.size()" below means "this entry has its own strategy unit", and anything
        // past that index is a default platform.
        for (int i = 0; i < platformArray.size(); i++) {

            // A platformId matching none of these branches is skipped, and it adds nothing to
            // sdkinfo or originIds.
            if (platformArray.get(i).equals("10003")) {
                Sdkinfo sdkInfo = new Sdkinfo();
                sdkInfo.setSdkid("10003");
                if (spostype == 1) {
                    // With no strategy unit at this index, the fallback tag for the spostype is
                    // used.
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo.setNtagid(defaultTagIdSpos3);
                    }
                } else if (spostype == 4) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo.setNtagid("945744937");
                    }
                } else if (spostype == 3) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo.setNtagid(clickUrl);
                    }
                } else if (spostype == 5) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        // When adTypeFlag is null or anything other than "1", the B tag is used.
                        if (adTypeFlag != null) {
                            if (adTypeFlag.equals("1")) {
                                sdkInfo.setNtagid(defaultScreenTagA);
                            } else {
                                sdkInfo.setNtagid(defaultScreenTagB);
                            }
                        } else {
                            sdkInfo.setNtagid(defaultScreenTagB);
                        }
                    }
                } else if (spostype == 6) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo.setNtagid(defaultTagId6);
                    }
                }
                // The object is added before its remaining fields are set. This works because the
                // list holds the same reference.
                addata.sdkinfo.add(sdkInfo);

                if (i < (strategyUnits.size())) {
                    sdkInfo.setheadBiddingStatus(strategyUnits.get(i).getHeadBiddingStatus());
                    sdkInfo.posId = strategyUnits.get(i).getposId();
                    sdkInfo.groupId = strategyUnits.get(i).getgroupId();
                    sdkInfo.platformId = strategyUnits.get(i).getplatformId();
                    sdkInfo.sortPrice = strategyUnits.get(i).getsortPrice();
                } else {
                    // Default entries have no strategy originId, so their tag id fills that slot
                    // and is then reported as the origin id.
                    origninArray.set(i, sdkInfo.getNtagid());
                }
                sdkInfo.setOriginid(origninArray.get(i));
                addata.originIds.add(origninArray.get(i));
            } else if (platformArray.get(i).equals("10004")) {
                Sdkinfo sdkInfo = new Sdkinfo();
                // Platform "10004" is sent with sdk id "10002", not its own id.
                sdkInfo.setSdkid("10002");
                if (spostype == 1) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo.setNtagid(defaultTagId1Sdk2);
                    }
                } else if (spostype == 4) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo.setNtagid("945744937");
                    }
                } else if (spostype == 3) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo.setNtagid(androidId);
                    }
                } else if (spostype == 5) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        if (adTypeFlag != null) {
                            if (adTypeFlag.equals("1")) {
                                sdkInfo.setNtagid(macAddress);
                            } else {
                                sdkInfo.setNtagid(ipAddress);
                            }
                        } else {
                            sdkInfo.setNtagid(ipAddress);
                        }
                    }
                } else if (spostype == 6) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo.setNtagid(defaultTagId6Sdk2);
                    }
                }
                addata.sdkinfo.add(sdkInfo);

                if (i < (strategyUnits.size())) {
                    sdkInfo.setheadBiddingStatus(strategyUnits.get(i).getHeadBiddingStatus());
                    sdkInfo.posId = strategyUnits.get(i).getposId();
                    sdkInfo.groupId = strategyUnits.get(i).getgroupId();
                    sdkInfo.platformId = strategyUnits.get(i).getplatformId();
                    sdkInfo.sortPrice = strategyUnits.get(i).getsortPrice();
                } else {
                    origninArray.set(i, sdkInfo.getNtagid());
                }
                sdkInfo.setOriginid(origninArray.get(i));
                addata.originIds.add(origninArray.get(i));
            } else if (platformArray.get(i).equals("10002")) {
                Sdkinfo sdkInfo = new Sdkinfo();
                // Platform "10002" is sent with sdk id "10001".
                sdkInfo.setSdkid("10001");
                if (spostype == 1) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo.setNtagid(brandName);
                    }
                } else if (spostype == 4) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo.setNtagid("945744937");
                    }
                } else if (spostype == 3) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo.setNtagid(appName);
                    }
                } else if (spostype == 5) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        if (adTypeFlag != null) {
                            if (adTypeFlag.equals("1")) {
                                sdkInfo.setNtagid(appPackage);
                            } else {
                                sdkInfo.setNtagid(appVersion);
                            }
                        } else {
                            sdkInfo.setNtagid(appVersion);
                        }
                    }
                } else if (spostype == 6) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo.setNtagid(defaultTagId6Sdk1);
                    }
                }
                addata.sdkinfo.add(sdkInfo);

                if (i < (strategyUnits.size())) {
                    sdkInfo.setheadBiddingStatus(strategyUnits.get(i).getHeadBiddingStatus());
                    sdkInfo.posId = strategyUnits.get(i).getposId();
                    sdkInfo.groupId = strategyUnits.get(i).getgroupId();
                    sdkInfo.platformId = strategyUnits.get(i).getplatformId();
                    sdkInfo.sortPrice = strategyUnits.get(i).getsortPrice();
                } else {
                    origninArray.set(i, sdkInfo.getNtagid());
                }
                sdkInfo.setOriginid(origninArray.get(i));
                addata.originIds.add(origninArray.get(i));
            } else if (platformArray.get(i).equals("10005")) {
                Sdkinfo sdkInfo = new Sdkinfo();
                // Platform "10005" is sent with sdk id "10004".
                sdkInfo.setSdkid("10004");
                if (spostype == 1) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        // This platform has no fallback tag, so without a strategy unit at this
                        // index the entry is dropped. It then adds nothing to sdkinfo or
                        // originIds.
                        sdkInfo = null;
                    }
                } else if (spostype == 4) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 3) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 5) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 6) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                }
                // A null here means the entry was dropped above. Anything else is added, even if
                // no branch matched spostype and no tag was set.
                if (sdkInfo != null) {
                    addata.sdkinfo.add(sdkInfo);
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setheadBiddingStatus(strategyUnits.get(i).getHeadBiddingStatus());
                        sdkInfo.posId = strategyUnits.get(i).getposId();
                        sdkInfo.groupId = strategyUnits.get(i).getgroupId();
                        sdkInfo.platformId = strategyUnits.get(i).getplatformId();
                        sdkInfo.sortPrice = strategyUnits.get(i).getsortPrice();
                    } else {
                        origninArray.set(i, sdkInfo.getNtagid());
                    }
                    sdkInfo.setOriginid(origninArray.get(i));
                    addata.originIds.add(origninArray.get(i));
                }
            } else if (platformArray.get(i).equals("10007")) {
                Sdkinfo sdkInfo = new Sdkinfo();
                sdkInfo.setSdkid("10007");
                if (spostype == 1) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 4) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 3) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 5) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 6) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                }
                if (sdkInfo != null) {
                    addata.sdkinfo.add(sdkInfo);
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setheadBiddingStatus(strategyUnits.get(i).getHeadBiddingStatus());
                        sdkInfo.posId = strategyUnits.get(i).getposId();
                        sdkInfo.groupId = strategyUnits.get(i).getgroupId();
                        sdkInfo.platformId = strategyUnits.get(i).getplatformId();
                        sdkInfo.sortPrice = strategyUnits.get(i).getsortPrice();
                    } else {
                        origninArray.set(i, sdkInfo.getNtagid());
                    }
                    sdkInfo.setOriginid(origninArray.get(i));
                    addata.originIds.add(origninArray.get(i));
                }
            } else if (platformArray.get(i).equals("10006")) {
                Sdkinfo sdkInfo = new Sdkinfo();
                sdkInfo.setSdkid("10006");
                if (spostype == 1) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 4) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 3) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 5) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 6) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                }
                if (sdkInfo != null) {
                    addata.sdkinfo.add(sdkInfo);
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setheadBiddingStatus(strategyUnits.get(i).getHeadBiddingStatus());
                        sdkInfo.posId = strategyUnits.get(i).getposId();
                        sdkInfo.groupId = strategyUnits.get(i).getgroupId();
                        sdkInfo.platformId = strategyUnits.get(i).getplatformId();
                        sdkInfo.sortPrice = strategyUnits.get(i).getsortPrice();
                    } else {
                        origninArray.set(i, sdkInfo.getNtagid());
                    }
                    sdkInfo.setOriginid(origninArray.get(i));
                    addata.originIds.add(origninArray.get(i));
                }
            } else if (platformArray.get(i).equals("10009")) {
                Sdkinfo sdkInfo = new Sdkinfo();
                sdkInfo.setSdkid("10009");
                if (spostype == 1) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 4) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 3) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 5) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 6) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                }
                if (sdkInfo != null) {
                    addata.sdkinfo.add(sdkInfo);
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setheadBiddingStatus(strategyUnits.get(i).getHeadBiddingStatus());
                        sdkInfo.posId = strategyUnits.get(i).getposId();
                        sdkInfo.groupId = strategyUnits.get(i).getgroupId();
                        sdkInfo.platformId = strategyUnits.get(i).getplatformId();
                        sdkInfo.sortPrice = strategyUnits.get(i).getsortPrice();
                    } else {
                        origninArray.set(i, sdkInfo.getNtagid());
                    }
                    sdkInfo.setOriginid(origninArray.get(i));
                    addata.originIds.add(origninArray.get(i));
                }
            } else if (platformArray.get(i).equals("10010")) {
                Sdkinfo sdkInfo = new Sdkinfo();
                sdkInfo.setSdkid("10010");
                if (spostype == 1) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 4) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 3) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 5) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 6) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                }
                if (sdkInfo != null) {
                    addata.sdkinfo.add(sdkInfo);
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setheadBiddingStatus(strategyUnits.get(i).getHeadBiddingStatus());
                        sdkInfo.posId = strategyUnits.get(i).getposId();
                        sdkInfo.groupId = strategyUnits.get(i).getgroupId();
                        sdkInfo.platformId = strategyUnits.get(i).getplatformId();
                        sdkInfo.sortPrice = strategyUnits.get(i).getsortPrice();
                    } else {
                        origninArray.set(i, sdkInfo.getNtagid());
                    }
                    sdkInfo.setOriginid(origninArray.get(i));
                    addata.originIds.add(origninArray.get(i));
                }
            }
        }
        // The result always holds exactly one element. Its sdkinfo can be empty when no unit
        // passes and no defaults apply.
        list.add(addata);
        return list;
    }


}

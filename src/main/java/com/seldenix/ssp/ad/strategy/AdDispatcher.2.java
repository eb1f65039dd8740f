package com.seldenix.ssp.ad.strategy;

import android.app.Activity;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.api.AdErrorListener;
import com.seldenix.ssp.ad.api.AdEventListener;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.draw.DrawAdListener;
import com.seldenix.ssp.ad.api.feed.AdLoadListener;
import com.seldenix.ssp.ad.api.splash.SplashAdListener;
import com.seldenix.ssp.ad.bean.Material;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.config.AdResTypeChecker;
import com.seldenix.ssp.ad.impl.draw.StreamAdHandler;
import com.seldenix.ssp.ad.feed.NmUnifiedFeedAd;
import com.seldenix.ssp.ad.splash.NmSplashAd;
import com.seldenix.ssp.ad.utils.AdLogger;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class AdDispatcher implements AdEventListener {
    WeakReference<Activity> activityRef = null;
    public static long lastRequestTime;
    public static String errorMessage;
    public static String sdkPackage;
    public static String adUnitId;
    public static String defaultTagId6;
    public static String appKey2;

    // Maps a server error code to an SDK error and reports it; returns false for unknown codes.
    final boolean dispatchErrorCode(int code, AdErrorListener adListener) {
        String msg = "";
        int error = -1;
        if (code == 50000) {
            error = 100007;
            msg = "解析失败";
        } else if (code == 50005) {
            error = 100008;
            msg = "广告位ID为空";
        } else if (code == 50010) {
            error = 100009;
            msg = "无效的广告位";
        } else if (code == 50020) {
            error = 100010;
            msg = "应用ID为空";
        } else if (code == 50030) {
            error = 100011;
            msg = "广告位ID与应用ID不匹配";
        } else if (code == 50040) {
            error = 100012;
            msg = "请求ID为空";
        } else if (code == 50050) {
            error = 100013;
            msg = "平台参数错误";
        } else if (code == 50060) {
            error = 100014;
            msg = "广告时长参数有误";
        } else if (code == 50070) {
            error = 100015;
            msg = "渲染方式与配置不匹配";
        }
        // -1 marks an unmapped code, e.g. 50005 becomes 100008 but 50001 returns false. Mapped
        // codes return true even when no listener is given.
        if (error != -1) {
            if (adListener != null) {
                adListener.onError(error, msg);
            }
            return true;
        } else {
            return false;
        }
    }

    final void dealSplashAd(int adType, int reqNum, int tout, AdRequestParams params,
                            SAAllianceAdData allianceData, ViewGroup viewGroup,
                            SplashAdListener listener) {
        AdLogger.logDebug(this, "deal splash ad, local ad type: " + adType + "; ad count: "
                + reqNum + "; time out: " + tout + "; params: " + params + "; data: "
                + allianceData + "; container: " + viewGroup + "; listener: " + listener);
        // Only the splash path guards against missing data; it reports 100002 and stops.
        if (allianceData == null) {
            if (listener != null) {
                listener.onError(100002, "广告数据为空");
            }
            return;
        }
        int resType = allianceData.getRestype();
        Material material = allianceData.getMaterial();
        List list = allianceData.getSdkinfo();
        // Each call gets its own request state, so concurrent requests never share counts or the
        // finished flag.
        AdRequestInfo requestInfo = new AdRequestInfo();
        requestInfo.setAdCount(reqNum);
        requestInfo.setFinished(false);
        int flag = allianceData.getSerialflag();
        AdLogger.logDebug(this, "deal splash ad, serial flag: " + flag + "; res type: "
                + resType + "; material: " + material + "; sdk info list: " + list);
        // Material and direct resource types share one path and both need a material; a type
        // matching no branch loads nothing and calls no listener.
        if (AdResTypeChecker.isMaterialType(resType) || AdResTypeChecker.isDirectType(resType)) {
            if (material == null) {
                if (listener != null) {
                    listener.onError(100003, "素材数据为空");
                }
                return;
            }
            // activityRef stays null unless assigned elsewhere, and the ad receives the reference
            // itself, not the activity.
            new NmSplashAd(activityRef, viewGroup, tout, params, allianceData,
                    requestInfo, listener);
        } else if (AdResTypeChecker.isSdkType(resType)) {
            // The SDK path needs at least one entry; an empty or null list reports 100004.
            if (list == null || list.isEmpty()) {
                if (listener != null) {
                    listener.onError(100004, "第三方信息数据为空");
                }
                return;
            }
            // The SDK count is recorded before loading starts, so every entry is counted before
            // any result arrives.
            requestInfo.setSdkCount(list.size());
            // Flag 1 loads all SDK entries in parallel and flag 0 loads them one at a time; any
            // other flag value loads nothing and reports no error.
            if (flag == 1) {
                this.loadParallelAds(adType, list, requestInfo, tout, params, allianceData,
                        viewGroup, listener);
            } else if (flag == 0) {
                // Sorting in place fixes the order in which serial loading tries the SDK entries,
                // starting at index 0; the raw list's elements must be mutually comparable or this
                // throws.
                Collections.sort(list);
                this.loadSerialAd(adType, 0, list, requestInfo, tout, params, allianceData,
                        viewGroup, listener);
            }
        }
    }

    final void dealUnifiedFeedAd(int adType, int reqNum, AdRequestParams params,
                                 SAAllianceAdData allianceData, AdLoadListener listener) {
        AdLogger.logDebug(this, "deal unified feed ad, local ad type: " + adType
                + "; ad count: " + reqNum + "; params: " + params + "; data: " + allianceData
                + "; listener: " + listener);
        // allianceData is dereferenced at once, so callers must pass non-null data.
        int resType = allianceData.getRestype();
        Material material = allianceData.getMaterial();
        List list = allianceData.getSdkinfo();
        AdRequestInfo requestInfo = new AdRequestInfo();
        requestInfo.setAdCount(reqNum);
        requestInfo.setFinished(false);
        int flag = allianceData.getSerialflag();
        AdLogger.logDebug(this, "deal unified feed ad, serial flag: " + flag + "; res type: "
                + resType + "; material: " + material + "; sdk info list: " + list);
        if (AdResTypeChecker.isMaterialType(resType) || AdResTypeChecker.isDirectType(resType)) {
            if (material == null) {
                if (listener != null) {
                    listener.onError(100003, "素材数据为空");
                }
                return;
            }
            new NmUnifiedFeedAd(activityRef, params, allianceData,
                    requestInfo, listener);
        } else if (AdResTypeChecker.isSdkType(resType)) {
            if (list == null || list.isEmpty()) {
                if (listener != null) {
                    listener.onError(100004, "第三方广告信息为空");
                }
                return;
            }
            requestInfo.setSdkCount(list.size());
            if (flag == 1) {
                // Feed ads pass -1 as the timeout and no container, unlike splash ads, which use
                // the caller's timeout and view group.
                this.loadParallelAds(adType, list, requestInfo, -1, params, allianceData,
                        null, listener);
            } else if (flag == 0) {
                Collections.sort(list);
                this.loadSerialAd(adType, 0, list, requestInfo, -1, params, allianceData,
                        null, listener);
            }
        }
    }

    final void dealStreamAd(int adType, int reqNum, AdRequestParams params,
                            SAAllianceAdData allianceData, DrawAdListener listener) {
        AdLogger.logDebug(this, "deal stream ad, local ad type: " + adType
                + "; ad count: " + reqNum + "; params: " + params + "; data: " + allianceData
                + "; listener: " + listener);
        int resType = allianceData.getRestype();
        Material material = allianceData.getMaterial();
        List list = allianceData.getSdkinfo();
        AdRequestInfo requestInfo = new AdRequestInfo();
        requestInfo.setAdCount(reqNum);
        requestInfo.setFinished(false);
        int flag = allianceData.getSerialflag();
        AdLogger.logDebug(this, "deal stream ad, serial flag: " + flag + "; res type: "
                + resType + "; material: " + material + "; sdk info list: " + list);
        if (AdResTypeChecker.isMaterialType(resType) || AdResTypeChecker.isDirectType(resType)) {
            if (material == null) {
                if (listener != null) {
                    listener.onError(100003, "素材数据为空");
                }
                return;
            }
            new StreamAdHandler(activityRef, params,
                    allianceData, requestInfo, listener);
        } else if (AdResTypeChecker.isSdkType(resType)) {
            if (list == null || list.isEmpty()) {
                if (listener != null) {
                    listener.onError(100004, "第三方广告信息为空");
                }
                return;
            }
            requestInfo.setSdkCount(list.size());
            if (flag == 1) {
                // As with feed ads, stream ads pass -1 as the timeout and no container.
                this.loadParallelAds(adType, list, requestInfo, -1, params, allianceData,
                        null, listener);
            } else if (flag == 0) {
                Collections.sort(list);
                this.loadSerialAd(adType, 0, list, requestInfo, -1, params, allianceData,
                        null, listener);
            }
        }
    }

}

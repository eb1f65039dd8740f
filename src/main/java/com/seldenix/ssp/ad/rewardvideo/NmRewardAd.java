/*
 * Plays a reward video whose material comes from adData. The constructor checks the request and
 * video URL, creates NmAdState, reports stage 0, and starts NMRewardVideoActivity after handing
 * itself over through that activity's static rewardAd field. The public methods forward show,
 * click, close, error and reward events to the callback in adState and report them; the finish and
 * close variants also finish the given activity. Show-time gesture coordinates and the start time
 * are kept in static AdRequestParams fields, which the click handler reads to compute duration.
 */
package com.seldenix.ssp.ad.rewardvideo;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.seldenix.ssp.ad.activity.NMRewardVideoActivity;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.AdLoadListener;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.seldenix.ssp.ad.utils.AdLogger;

import java.lang.ref.WeakReference;

public class NmRewardAd extends RewardVideoAdImpl {

    private NmAdState adState = null;

    /**
     * 构造函数
     * @param activityRef Activity弱引用
     * @param adRequest 广告请求参数
     * @param adModel 广告数据模型
     * @param adConfig 广告配置
     * @param internalListener 内部加载监听器
     */
    public NmRewardAd(WeakReference<Activity> activityRef,
                      AdRequestParams adRequest,
                      SAAllianceAdData adModel,
                      AdRequestInfo adConfig,
                      AdLoadListener internalListener){
        // The ids and source passed to the superclass are empty strings, and the callback is null.
        super(activityRef,"","","","",adRequest, adModel, adConfig, internalListener, null);
        loadNmVideo(adRequest);
    }

    /**
     * 加载NM广告
     * @param adRequest 广告请求参数
     */
    private void loadNmVideo(AdRequestParams adRequest) {
        AdLogger.logDebug(this, "load nm reward video ad, params: " + adRequest + "; third pos id: " + sdkId);
        // A null request is reported through onAdError2 with -1, and no activity is started.
        if (adRequest == null) {
            onAdError2(-1, "nm reward video ad params is null");
            return;
        }

        // 检查视频URL是否有效
        String videoUrl = adData.getMaterial().getVideourl();
        // Only null is rejected, so an empty URL still leads to the activity being started.
        if (videoUrl == null) {
            onAdError2(-1, "nm reward video ad url is null");
            return;
        }

        // adState is created and passed to onAdLoaded2 before the activity starts, so events fired
        // during display already have a state to route through.
        adState = new NmAdState();
        onAdLoaded2(adState);

        AdReporter.getInstance().reportStage(0, sdkId, thirdPosId, sessionId,
                String.valueOf(System.currentTimeMillis()), "", "", adData);

        // 启动NM广告展示Activity
        NMRewardVideoActivity.rewardAd = this;
        // The static handoff above must happen before the activity is launched. activityRef must
        // still hold a live activity here.
        Intent intent = new Intent(activityRef.get(), NMRewardVideoActivity.class);
        intent.putExtra("extra_name_land_page_ad_data", adData);
        activityRef.get().startActivity(intent);
    }

    /**
     * 点击后关闭广告
     * @param activity Activity实例
     */
    public void finishAfterClick(Activity activity) {
        if ( adState != null && adState.getCallback() != null ) {
            adState.getCallback().onAdClick();
        }
        // 点击上报
        long clickTimeStamp = System.currentTimeMillis();
        AdRequestParams.eventTime = clickTimeStamp + "";
        // Whole seconds since handleAdShow set startTime, truncated: a click 12500 ms after the
        // show gives "12".
        AdRequestParams.durationSeconds = (int) ((clickTimeStamp - AdRequestParams.startTime)/1000) + "";

        // 处理广告点击上报
        handleAdClick(adData.getMaterial());

        // The activity is finished only after the click callback and the click reporting are done.
        activity.finish();
    }

    /**
     * 因错误关闭广告
     * @param activity Activity实例
     */
    public void finishWithError(Activity activity) {
        if ( adState != null && adState.getCallback() != null ) {
            adState.getCallback().onVideoError();
        }
        activity.finish();
    }

    /**
     * 通知广告被关闭
     */
    public void notifyClosed() {
        // Closing passes code 2 to reportError, while notifyLoaded passes code 1.
        reportError(2, "");
    }

    /**
     * 通知广告已加载成功
     */
    public void notifyLoaded() {
        reportError(1, "");
    }

    /**
     * 处理广告展示
     */
    public void handleAdShow() {
        if ( adState != null && adState.getCallback() != null ) {
            adState.getCallback().onAdShow();
        }

        // The current gesture position is recorded as the down point, the up point is reset to
        // "0", and startTime is restarted for the click-duration calculation.
        AdRequestParams.downX = AdRequestParams.gestureX + "";
        AdRequestParams.downY = AdRequestParams.gestureY + "";
        AdRequestParams.upX = "0";
        AdRequestParams.upY = "0";
        AdRequestParams.startTime = System.currentTimeMillis();

        Log.e("myGestureListenerAdPara",  AdRequestParams.downX + "   " + AdRequestParams.downY);
        Log.e("myGestureListenerAdPara",  AdRequestParams.upX + "   " + AdRequestParams.upY);

        reportPaMonitorWithTimestamp("", "");

        // nm专有展示上报
        AdReporter.getInstance().reportEvent(7,1,0, String.valueOf(System.currentTimeMillis()),adData);
    }

    /**
     * Unlike finishAfterClick, this sends no report: it only calls onAdClose and finishes the
     * activity.
     */
    public void closeAd(Activity activity) {
        if ( adState != null && adState.getCallback() != null ) {
            adState.getCallback().onAdClose();
        }
        activity.finish();
    }

    public void closeWithError(Activity activity) {
        if ( adState != null && adState.getCallback() != null ) {
            adState.getCallback().onVideoError();
        }
        activity.finish();
    }

    /**
     * Only forwards the reward to the callback. It neither reports nor finishes anything.
     */
    public void onRewardVerified() {
        if ( adState != null && adState.getCallback() != null ) {
            adState.getCallback().onRewardVerify();
        }
    }
}

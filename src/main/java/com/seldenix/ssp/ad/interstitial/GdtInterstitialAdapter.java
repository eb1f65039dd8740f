/*
 * Loads a GDT unified interstitial ad and either shows it at once or leaves it in AdDispatcher's
 * shared static fields for later. Every lifecycle step is reported through AdReporter. The
 * constructor either consumes an ad cached earlier or copies the ids and calls loadAd. loadAd
 * reports the load start, builds a UnifiedInterstitialAD with this object as its listener, and
 * starts a full-screen load. The SDK then calls back: onADReceive decides between showing and
 * caching, onNoAD reports the failure, and closing or video completion clears the shared cached
 * ad.
 */
package com.seldenix.ssp.ad.interstitial;

import android.app.Activity;
import android.util.Log;

import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.InterstitialAdListener2;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.gdt.interstitial.GdtInterstitialAd2;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.seldenix.ssp.ad.utils.AdLogger;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;

/**
 * GDT interstitial adapter <br>
 */
public class GdtInterstitialAdapter extends FullScreenAdImpl implements
		UnifiedInterstitialADListener,UnifiedInterstitialMediaListener {
	/**
	 * Assigned only by loadAd; the constructor's cached-ad branch never calls loadAd, so there it
	 * stays null.
	 */
	private UnifiedInterstitialAD unifiedAd;
	/**
	 * Wraps unifiedAd so callbacks can forward events to its listener and state; each callback
	 * checks it for null because it exists only after loadAd.
	 */
	private GdtAdWrapper adWrapper = null;
	/**
	 * Set only in the constructor's load branch, and passed to every report together with
	 * sourceType, sdkAppId and groupId, which holds the appKey argument.
	 */
	public String gdtPosId;
	public String sourceType;
	public String sdkAppId;
	public String groupId;
	/**
	 * Its parallel flag decides the adSource reported by every callback and whether loadStrategy
	 * is notified directly.
	 */
	AdRequestParams loadParams;
	/**
	 * Used by getAdInfo only when the load is not parallel.
	 */
	AdRequestInfo requestInfo;
	/**
	 * constructor <br>
	 * @param ref Activity <br>
	 * @param posId ad position id <br>
	 * @param appId third appId <br>
	 * @param appKey third appKey <br>
	 * @param adConfig ad position config <br>
	 * @param listener full screen video ad listener <br>
	 * @param fallback fallback callback <br>
	 */
	public GdtInterstitialAdapter(WeakReference<Activity> ref, String posId, String appId, String appKey,
			AdRequestParams loadParams, SAAllianceAdData adConfig, AdRequestInfo requestInfo, InterstitialAdListener2 listener, AdCallback fallback) {
    	super(ref, posId, appId, appKey, AdSourceType.GDT, loadParams, adConfig, requestInfo, listener, fallback);

		// For this id nothing is loaded; a cached ad is consumed instead, under the pos id of the
		// GDT interstitial that the dispatcher cached last.
		if (posId.equals(AdDispatcher.mtgSplashId)) {
			GdtInterstitialAd2.loadBiddingAd(ref, AdDispatcher.defaultPosKey, this.thirdPosId, sessionId, this.adData, loadParams, this.adConfig);
		} else {
			this.requestInfo = requestInfo;
			// Each adapter reports with its own ids and source type.
			this.sourceType = "10003";
			this.loadParams = loadParams;
			this.gdtPosId = posId;
			this.sdkAppId = appId;
			this.groupId = appKey;
			// A fresh session id per load, so the load, show, click and close reports of this
			// request share one id.
			sessionId = AdCacheManager.generateSessionId();
			// Runs last because loadAd and the reports it makes read all the fields assigned
			// above.
			loadAd(loadParams);
		}
    }

	/**
	 * create new UnifiedInterstitialAD object<br>
	 * @return UnifiedInterstitialAD object <br>
	 */
    private UnifiedInterstitialAD createUnifiedAd() {
		// Passing this as listener makes the SDK deliver the onAD* callbacks of this class to this
		// adapter.
		UnifiedInterstitialAD ad = new UnifiedInterstitialAD(activityRef.get(), gdtPosId, this);

		ServerSideVerificationOptions option = new ServerSideVerificationOptions.Builder()
				.setCustomData("APP's custom data")
				.setUserId("APP's user id for server verify")
				.build();

		ad.setServerSideVerificationOptions(option);

        return ad;
    }

    /**
     * load video ad
     * 
     * @param params
     *            params for request
     */
    private void loadAd(AdRequestParams params) {
        AdLogger.logDebug(this, "load gdt interstitial ad, params: " + params + "; third pos id: " + gdtPosId);
        // A null params fails the load through loadStrategy, if one is set, and returns before any
        // report is made or any ad object is created.
        if (params == null) {
        	if (null != loadStrategy) {
        		loadStrategy.onLoadFailed();
        	}
            
            return;
        }

        // Non-parallel loads report under the configured pos id, parallel ones under
        // AdDispatcher.interstitialExtraK; every callback below repeats this choice.
        String adSource = this.adConfig.posId;
        if (params.parallel) {
    		adSource = AdDispatcher.interstitialExtraK;
    	}
		
        // Kept so onADReceive and onNoAD can compute the load duration, for example start 1000 ms
        // and receive 1850 ms gives 850; showCachedAd reuses it as well.
        loadStartTime = System.currentTimeMillis();
        // Start-of-load report with first argument 0; the finish reports in onADReceive and onNoAD
        // pass 1 and the duration.
        AdReporter.getInstance().reportLoad(0, gdtPosId, thirdPosId, sessionId,
        		String.valueOf(loadStartTime), "", "", adData, getAdInfo(), 0, adSource, sdkAppId, sourceType, groupId);
        
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(params.isAutoPlayMuted())                                // 设置初始化音频开关
                .setAutoPlayPolicy(params.getAutoPlayPolicy())                    // 设置自动播放
                .build();

        unifiedAd = createUnifiedAd();
        // Needs unifiedAd to be non-null, so it must come after createUnifiedAd; the option built
        // from params is set on the ad right after it.
        configureVideoOption();
        unifiedAd.setVideoOption(option);
        // Created before the load starts, so the callbacks that arrive after it can already reach
        // the wrapper.
        adWrapper = new GdtAdWrapper(unifiedAd);

        // The load completes asynchronously: the result arrives through onADReceive on success or
        // onNoAD on failure.
        unifiedAd.loadFullScreenAD();
    }

    private void configureVideoOption() {
		// video option of the gdt ad, set before the ad is loaded
		VideoOption option = new VideoOption.Builder().setAutoPlayMuted(false).build();
		unifiedAd.setVideoOption(option);
	}

    /**
     * Parallel loads track progress in the dispatcher's shared tracker, while serial loads use
     * this adapter's own request info.
     */
    AdRequestInfo getAdInfo() {
        return loadParams.parallel ? AdDispatcher.interstitialTracker : requestInfo;
    }

	@Override
	public void onADClicked() {
		AdLogger.logDebug(this, "gdt interstitial ad click, ad view: " + adWrapper + "; listener: "
				+ (null != adWrapper ? adWrapper.getListener() : null));

		// The click monitor is reported before the listener is told and before the event report.
		reportCaMonitor(AdSourceType.GDT, gdtPosId);

		if (null != adWrapper && adWrapper.getListener() != null) {
			adWrapper.getListener().onAdClick();
		}

		String adSource = adConfig.posId;
		if (loadParams.parallel) {
			adSource = AdDispatcher.interstitialExtraK;
		}

		AdReporter.getInstance().reportEvent(8, 1, 0,
				gdtPosId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "",
				adData, getAdInfo(), adSource, sdkAppId, sourceType, groupId);
	}

	@Override
	public void onADClosed() {
		// Clearing the shared cached ad and isRewardLoaded lets the next parallel round show an ad
		// first again; onVideoComplete does the same.
		if (AdDispatcher.gdtInterstitialAd != null) {
			AdDispatcher.gdtInterstitialAd = null;
			AdDispatcher.isRewardLoaded = false;
		}
		AdLogger.logDebug(this, "gdt interstitial ad close, ad view: " + adWrapper + "; listener: "
				+ (null != adWrapper ? adWrapper.getListener() : null));
		if (null != adWrapper && adWrapper.getListener() != null) {
			adWrapper.getListener().onAdDismiss();
		}

		String adSource = adConfig.posId;
		if (loadParams.parallel) {
			adSource = AdDispatcher.interstitialExtraK;
		}

		AdReporter.getInstance().reportEvent(8, 1, 2, gdtPosId, thirdPosId,
			String.valueOf(System.currentTimeMillis()), sessionId, "", adData, getAdInfo(), adSource, sdkAppId,
			sourceType, groupId);
	}

	@Override
	public void onADExposure() {
		String adSource = adConfig.posId;
		if (loadParams.parallel) {
			adSource = AdDispatcher.interstitialExtraK;
		}

		AdLogger.logDebug(this, "gdt interstitial ad exposure...");

		reportPaMonitorWithTimestamp(AdSourceType.GDT, gdtPosId);
		// Exposure and open both set the dispatcher's shared lastErrorCode to the same value 2.
		AdDispatcher.lastErrorCode = 2;
		AdReporter.getInstance().reportEvent(7, 2, 0,
				gdtPosId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "",
				adData, getAdInfo(), adSource, sdkAppId, sourceType, groupId);
	}

	@Override
	public void onADLeftApplication() {
		AdLogger.logDebug(this, "gdt interstitial ad receiver, interstitial ad NOT render ...");
	}

	@Override
	public void onADOpened() {
		AdLogger.logDebug(this, "gdt interstitial ad open, ad view: " + adWrapper + "; listener: "
				+ (null != adWrapper ? adWrapper.getListener() : null));

		if (null != adWrapper && adWrapper.getListener() != null) {
			adWrapper.getListener().onAdShow();
		}

		AdDispatcher.lastErrorCode = 2;
		String adSource = adConfig.posId;
		if (loadParams.parallel) {
			adSource = AdDispatcher.interstitialExtraK;
		}
		
		// Opening is reported through reportError with code 1 and an empty message, in addition to
		// the event report below.
		reportError(1, "");

		long loadFinishTime = System.currentTimeMillis();
		AdReporter.getInstance().reportEvent(7, 1, 0, gdtPosId, thirdPosId,
				String.valueOf(loadFinishTime), sessionId, "", adData, getAdInfo(), adSource,
				sdkAppId, sourceType, groupId);
	}

	@Override
	public void onADReceive() {
		AdLogger.logDebug(this, "gdt interstitial ad receive...");

		// The loaded notification goes out before the render checks below, so it fires even when
		// this ad is then discarded as already rendered.
		onAdLoaded2(adWrapper);
		
		String adSource = adConfig.posId;
		if (loadParams.parallel) {
			adSource = AdDispatcher.interstitialExtraK;
		}
		
		long loadFinishTime = System.currentTimeMillis();
        long loadDuration = loadFinishTime - loadStartTime;
        AdReporter.getInstance().reportLoad(1, gdtPosId, thirdPosId, sessionId, String.valueOf(loadFinishTime),
        		String.valueOf(loadDuration), "", adData, getAdInfo(), 0, adSource,
				sdkAppId, sourceType, groupId);

		// Only ads of pattern type 2 get the media listener, so the onVideo* callbacks below fire
		// only for those ads.
		if(unifiedAd.getAdPatternType()==2){ //判断当前是否为视频类型广告
			unifiedAd.setMediaListener(this);
		}

		if (getAdInfo() != null) {
			// A serial request whose info is already marked rendered is dropped: its cache entry
			// is removed by crequestid and nothing is shown or reported as success.
			if (getAdInfo().isRendered() && !loadParams.parallel) {//在这里判断interstitial客户端投放
				Log.d("ADallianceLog","gdt interstitial ad receiver, interstitial ad HAD render ...");
				String crequestId = adData.getCrequestid();
				AdCacheManager.remove(crequestId);
				return;
			}
			AdLogger.logDebug(this, "gdt interstitial ad receiver, interstitial ad NOT render ...");
			// Marks the shared info as rendered, so a later serial receive against the same info
			// is discarded by the check above.
			getAdInfo().setRendered(true);
		}

		if (null != loadStrategy && !loadParams.parallel) {
			loadStrategy.onLoadSuccess();
		}

		// Serial load with a strategy: shows at once, records the play, and reports the show with
		// adConfig instead of getAdInfo.
		if (loadStrategy != null && !loadParams.parallel) {
			unifiedAd.showFullScreenAD(activityRef.get());
			AdDispatcher.recordPlayCount(getAdInfo().posId, "优量汇", gdtPosId);

			AdReporter.getInstance().reportEvent(7, 0, 0,
					gdtPosId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, adSource, sdkAppId,
					sourceType, groupId);
		} else if (!AdDispatcher.isRewardLoaded){
			AdDispatcher.isRewardLoaded = true;
			AdDispatcher.gdtInterstitialAd = unifiedAd;
			AdDispatcher.defaultPosKey = gdtPosId;
			showCachedAd(gdtPosId, thirdPosId, sessionId, adData, activityRef.get());
			Log.e("ADallianceLog","并行策略：首先展示优量汇广告");
		} else {
			AdDispatcher.gdtInterstitialAd = unifiedAd;
			AdDispatcher.defaultPosKey = gdtPosId;
			Log.e("ADallianceLog","并行策略：优量汇广告加入缓存");
		}
	}

	@Override
	public void onNoAD(AdError adError) {
		if (null != loadStrategy && !loadParams.parallel) {
			loadStrategy.onLoadFailed();
		}

		// Parallel failures are counted across adapters; with rewardLoadCount 3, the third failure
		// brings rewardShowCount to 3 and fails the whole load.
		if (loadParams.parallel) {
			AdDispatcher.rewardShowCount++;
			if (AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount) {
				loadStrategy.onLoadFailed();
			}
		}

		
		// A null adError leaves the code at -1 and the message empty.
		int errorCode = -1;
        String errorMsg = "";
        if (null != adError) {
        	errorCode = adError.getErrorCode();
        	errorMsg = adError.getErrorMsg();
			Log.e("ADallianceLog","优量汇广告 " + errorMsg + errorCode);
        }
        
		AdLogger.logDebug(this, "gdt interstitial ad no ad, error code: " + errorCode + "; error message: " + errorMsg);

        // Error code 5011 goes only to reportError with code 2, so no finish reportLoad is sent
        // for it.
        if (errorCode == 5011) {
        	reportError(2, String.valueOf(errorCode));
        } else {    
			String adSource = adConfig.posId;
			if (loadParams.parallel) {
				adSource = AdDispatcher.interstitialExtraK;
			}

			long loadFinishTime = System.currentTimeMillis();
			long loadDuration = loadFinishTime - loadStartTime;
			AdReporter.getInstance().reportLoad(1, gdtPosId, thirdPosId, sessionId,
					String.valueOf(loadFinishTime), String.valueOf(loadDuration), String.valueOf(errorCode), adData, getAdInfo(),
					2, adSource, sdkAppId, sourceType, groupId);
        }
	}

	@Override
	public void onRenderFail() {
		AdLogger.logDebug(this, "gdt interstitial ad receiver, interstitial ad NOT render ...");
	}

	@Override
	public void onRenderSuccess() {
		AdLogger.logDebug(this, "gdt interstitial ad receiver, interstitial ad NOT render ...");
	}

	@Override
	public void onVideoCached() {
		AdLogger.logDebug(this, "gdt interstitial ad receiver, interstitial ad NOT render ...");
	}

	@Override
	public void onVideoComplete() {
		// Completion clears the shared cached ad and flag just as a close does.
		if (AdDispatcher.gdtInterstitialAd != null) {
			AdDispatcher.gdtInterstitialAd = null;
			AdDispatcher.isRewardLoaded = false;
		}
		AdLogger.logDebug(this, "gdt interstitial ad video complete, ad view: " + adWrapper + "; listener: "
				+ (null != adWrapper ? adWrapper.getState() : null));
		if (null != adWrapper && adWrapper.getState() != null) {
			adWrapper.getState().onVideoComplete();
		}
	}

	@Override
	public void onVideoError(AdError adError) {
		int errorCode = -1;
		String errorMsg = "";
		if (null != adError) {
			errorCode = adError.getErrorCode();
			errorMsg = adError.getErrorMsg();
		}

		AdLogger.logDebug(this, "gdt interstitial ad video error, error code: " + errorCode + "; error message: " + errorMsg
				+ "; ad view: " + adWrapper + "; listener: " + (null != adWrapper ? adWrapper.getState() : null));
		if (null != adWrapper && adWrapper.getState() != null) {
			adWrapper.getState().onVideoError(errorCode, errorMsg);

		}

		String adSource = adConfig.posId;
		if (loadParams.parallel) {
			adSource = AdDispatcher.interstitialExtraK;
		}

		AdReporter.getInstance().reportEvent(7, 3, 2, gdtPosId, thirdPosId,
				String.valueOf(System.currentTimeMillis()), sessionId, "", adData, getAdInfo(), adSource, sdkAppId, sourceType,
				groupId);
	}

	@Override
	public void onVideoInit() {
		AdLogger.logDebug(this, "gdt interstitial ad receiver, interstitial ad NOT render ...");
	}

	@Override
	public void onVideoLoading() {
		AdLogger.logDebug(this, "gdt interstitial ad receiver, interstitial ad NOT render ...");
	}

	@Override
	public void onVideoPageClose() {
		AdLogger.logDebug(this, "gdt interstitial ad receiver, interstitial ad NOT render ...");
	}

	@Override
	public void onVideoPageOpen() {
		AdLogger.logDebug(this, "gdt interstitial ad receiver, interstitial ad NOT render ...");
	}

	@Override
	public void onVideoPause() {
		AdLogger.logDebug(this, "gdt interstitial ad video pause, ad view: " + adWrapper + "; listener: "
				+ (null != adWrapper ? adWrapper.getState() : null));
		if (null != adWrapper && adWrapper.getState() != null) {
			adWrapper.getState().onVideoPause();
		}
	}

	@Override
	public void onVideoReady(long videoDuration) {
		AdLogger.logDebug(this, "gdt interstitial ad video ready, ad view: " + adWrapper + "; listener: "
				+ (null != adWrapper ? adWrapper.getState() : null));
		if (null != adWrapper && adWrapper.getState() != null) {
			adWrapper.getState().onVideoLoad();
			
		}
	}

	@Override
	public void onVideoStart() {
		AdLogger.logDebug(this, "gdt interstitial ad video start, ad view: " + adWrapper + "; listener: "
				+ (null != adWrapper ? adWrapper.getState() : null));
		if (null != adWrapper && adWrapper.getState() != null) {
			adWrapper.getState().onVideoStart();
		}
	}

	/**
	 * Shows AdDispatcher.gdtInterstitialAd rather than this.unifiedAd; onADReceive sets the two to
	 * the same object just before calling this. It then sends the show event followed by a
	 * load-start and a load-finish report back to back, both dated from loadStartTime.
	 */
	public void showCachedAd(String posId, String thirdPosId, String sessionId, SAAllianceAdData adData, Activity activity) {
		String adSource = this.getAdInfo().posId;
		if (loadParams.parallel) {
			adSource = AdDispatcher.interstitialExtraK;
		}
		AdDispatcher.recordPlayCount(adSource, "优量汇", posId);
		AdDispatcher.gdtInterstitialAd.showFullScreenAD(activity);
		AdReporter.getInstance().reportEvent(7, 0, 0,
				posId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, adSource, sdkAppId,
				sourceType, groupId);
		AdReporter.getInstance().reportLoad(0, posId, thirdPosId, sessionId,
				String.valueOf(loadStartTime), "", "", adData, getAdInfo(), 0, adSource, sdkAppId, sourceType, groupId);
		long loadFinishTime = System.currentTimeMillis();
		long loadDuration = loadFinishTime - loadStartTime;
		AdReporter.getInstance().reportLoad(1, posId, thirdPosId, sessionId, String.valueOf(loadFinishTime),
				String.valueOf(loadDuration), "", adData, getAdInfo(), 0, adSource,
				sdkAppId, sourceType, groupId);
	}
}

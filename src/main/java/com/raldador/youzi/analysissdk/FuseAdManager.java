/*
 * Sends each ad request of the app to one of three ad SDKs, chosen by the static platform value.
 * The singleton reads that value from MMKV while it is being constructed. initAdSdk then parses
 * ad_fuse_ids.json, keeps the position-id set for the platform and package in posIds, and
 * initializes the matching SDK. It has to run before any show method, because each of them reads
 * posIds. Each public show method picks the loader for the current platform and passes it that
 * slot's position id. Each loader turns its SDK's listener events into the shared AdCallback and
 * records currentPosId. The TopOn loaders also keep their latest native, reward and splash objects
 * in instance fields. The Lemon interstitial and reward video share the adLoading gate.
 */
package com.raldador.youzi.analysissdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.seldenix.ssp.ad.api.AdBidManager;
import com.seldenix.ssp.ad.api.AdEventListener;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.interstitial.AdCloseListener;
import com.seldenix.ssp.ad.api.interstitial.AdListenerOwner;
import com.seldenix.ssp.ad.api.listener.AdLoadListener;
import com.seldenix.ssp.ad.api.listener.InterstitialAdListener2;
import com.seldenix.ssp.ad.api.rewardvideo.AdCallbackHost;
import com.seldenix.ssp.ad.api.rewardvideo.AdInteractionListener;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.seldenix.ssp.ad.strategy.AllianceSdk;
import com.seldenix.ssp.ad.utils.AdLogger;
import com.seldenix.ssp.ad.utils.DeviceUtil;
import com.seldenix.ssp.ad.utils.DisplayUtils;
import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.raldador.youzi.bean.AdFuseIds;
import com.raldador.youzi.bean.JsonObjectLog;
import com.raldador.youzi.util.CommonUtils;
import com.google.gson.Gson;
import com.leyou.fusionsdk.FusionAdSDK;
import com.leyou.fusionsdk.IFusionAdSDKListener;
import com.leyou.fusionsdk.ads.banner.BannerAd;
import com.leyou.fusionsdk.ads.banner.BannerAdListener;
import com.leyou.fusionsdk.ads.interstitial.InterstitialAd;
import com.leyou.fusionsdk.ads.interstitial.InterstitialAdListener;
import com.leyou.fusionsdk.ads.nativ.NativeExpressAd;
import com.leyou.fusionsdk.ads.nativ.NativeExpressAdListener;
import com.leyou.fusionsdk.ads.rewardvideo.RewardVideoAd;
import com.leyou.fusionsdk.ads.rewardvideo.RewardVideoAdListener;
import com.leyou.fusionsdk.ads.splash.SplashAd2;
import com.leyou.fusionsdk.ads.splash.SplashAd2Listener;
import com.leyou.fusionsdk.model.AdCode;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告管理类：按平台（TopOn、Lemon、Fusion）加载各类广告
 */
public class FuseAdManager {

    /**
     * Each load method overwrites this before it requests; the Lemon interstitial and reward video
     * write it only once past the adLoading gate. It therefore names the latest request of any
     * kind, which need not be the ad on screen.
     */
    public static String currentPosId = ""; //当前加载的posId
    /**
     * Set only by loadPlatformConfig, which the constructor runs. If it equals none of the three
     * codes, every show method matches no branch and does nothing, and the callback is never
     * called.
     */
    public static int platform; //取值PLATFORM_LEMON、PLATFORM_TOPON、PLATFORM_FUSION
    /**
     * These codes are compared with the values stored in MMKV. They are declared above INSTANCE,
     * so static initialization assigns them before the constructor's loadPlatformConfig reads
     * PLATFORM_TOPON as its default. If INSTANCE were moved above them, that default would still
     * be 0.
     */
    public static int PLATFORM_LEMON = 205;
    public static int PLATFORM_TOPON = 208;
    public static int PLATFORM_FUSION = 207;
    /**
     * Created eagerly when the class is initialized, so the platform is read from MMKV on the
     * first use of FuseAdManager, whether that is getInstance or a static field.
     */
    private static final FuseAdManager INSTANCE = new FuseAdManager();
    /**
     * Counts the Fusion init attempts in the current retry chain. A success resets it to 0; a
     * failure retries only while it is below 3.
     */
    private int initRetryCount = 0;
    /**
     * The gate for the Lemon interstitial and the Lemon reward video. It is set when a request
     * starts, and cleared by a load error, by a null result, or by any interaction callback of the
     * loaded ad.
     */
    private boolean adLoading = false;
    boolean splashLoaded;
    /**
     * The latest TopOn native request. Each loadTopOnNative call replaces it, together with
     * nativeAdView, and replaces nativeAd once that request loads.
     */
    public ATNative atNative;
    public NativeAd nativeAd;
    public ATNativeAdView nativeAdView;
    /**
     * The latest TopOn reward video object, replaced on each loadTopOnRewardVideo call.
     */
    public ATRewardVideoAd rewardVideoAd;
    /**
     * The latest TopOn splash. The onAdLoaded listener reads this field when it runs, not the
     * object its own call created.
     */
    public ATSplashAd splashAd;
    /**
     * Created on the first TopOn native request with that request's activity, then reused by every
     * later one.
     */
    public NativeAdRender nativeViewHolder;
    /**
     * Left null until initAdSdk matches a platform and package. AdHelper.initAds checks it to
     * decide whether initAdSdk still has to run.
     */
    public AdFuseIds.PosIdBean posIds;

    public static FuseAdManager getInstance() {
        return INSTANCE;
    }


    /**
     * The listener each loader maps its SDK's events onto. Fusion and Lemon int error codes are
     * passed as strings, and TopOn codes are passed as they are. Local failures here use "-1" or
     * "-2", and a Lemon reward video error sends null for both arguments. onLoadSuccess receives
     * the ad view for native ads, and null when the SDK has already shown the ad itself.
     */
    public interface AdCallback {
        void onAdShow();
        void onAdClick();
        void onAdClose();
        void onAdSkip();
        void onError(String errorCode, String errorMsg);
        void onLoadSuccess(@Nullable View adView);
    }

    /**
     * Private, so INSTANCE is the only object. Running loadPlatformConfig here sets platform
     * before any other method can be called.
     */
    private FuseAdManager() {
        loadPlatformConfig();
    }

    /**
     * Common Lemon parameters for the interstitial (720x1080) and the banner (600x100): ad type 1,
     * muted auto play, and both play policies set to 1. The native and reward loaders build their
     * own parameters without these play settings.
     */
    private AdRequestParams createLemonRequest(String adPosId, int width, int height) {
        AdRequestParams params = new AdRequestParams();
        params.setAdType(1);
        params.setPosId(adPosId);
        params.setImageWidth(width);
        params.setImageHeight(height);
        params.setAutoPlayMuted(true);
        params.setAutoPlayPolicy(1);
        params.setVideoPlayPolicy(1);
        return params;
    }

    /**
     * Increments the count before each init. Trace from 0 with every attempt failing: 1 fails and
     * retries, 2 fails and retries, 3 fails and stops, which makes three attempts. The count stays
     * 3 afterwards. A later call raises it to 4, and if that call also fails, it does not retry.
     */
    private void initFusionSdk(Application application) {
        // Counted before the init call, so the failure callback sees the attempt already included.
        initRetryCount++;
        FusionAdSDK.init(application, "YOUR_FUSION_APP_ID", "", new IFusionAdSDKListener() {
            @Override
            public void onSdkInitFail() {
                if (initRetryCount < 3) {
                    initFusionSdk(application);
                }
            }
            @Override
            public void onSdkInitSuccess() {
                initRetryCount = 0;
            }
        });
    }


    /**
     * The first dialog banner. Like the other four dialog banner methods, it uses the
     * getBannerAdDialogBottom position. The Fusion branch re-runs initFusionSdk before every load,
     * as all the show methods here do.
     */
    public void showDialogBannerFirst(Activity activity, ViewGroup viewGroup, FuseAdManager.AdCallback adCallback) {
        if (platform == PLATFORM_TOPON) {
            loadTopOnBanner(activity, viewGroup, adCallback, posIds.getBannerAdDialogBottom());
        } else if (platform == PLATFORM_LEMON) {
            loadLemonBanner(activity, viewGroup, adCallback, posIds.getBannerAdDialogBottom());
        } else if (platform == PLATFORM_FUSION) {
            initFusionSdk(activity.getApplication());
            loadFusionBanner(activity, viewGroup, adCallback, posIds.getBannerAdDialogBottom());
        }
    }

    public void showDialogBannerSecond(Activity activity, ViewGroup viewGroup, FuseAdManager.AdCallback adCallback) {
        if (platform == PLATFORM_TOPON) {
            loadTopOnBanner(activity, viewGroup, adCallback, posIds.getBannerAdDialogBottom());
        } else if (platform == PLATFORM_LEMON) {
            loadLemonBanner(activity, viewGroup, adCallback, posIds.getBannerAdDialogBottom());
        } else if (platform == PLATFORM_FUSION) {
            initFusionSdk(activity.getApplication());
            loadFusionBanner(activity, viewGroup, adCallback, posIds.getBannerAdDialogBottom());
        }
    }

    /**
     * The interstitial for a finished game load, using the getInsertAdGamaLoadSuccess position on
     * every platform.
     */
    public void showInsertAd(Activity activity, FuseAdManager.AdCallback adCallback) {
        if (platform == PLATFORM_TOPON) {
            loadTopOnInterstitial(activity, adCallback, posIds.getInsertAdGamaLoadSuccess());
        } else if (platform == PLATFORM_LEMON) {
            loadLemonInterstitial(activity, adCallback, posIds.getInsertAdGamaLoadSuccess());
        } else if (platform == PLATFORM_FUSION) {
            initFusionSdk(activity.getApplication());
            loadFusionInterstitial(activity, adCallback, posIds.getInsertAdGamaLoadSuccess());
        }
    }

    /**
     * The game checkpoint interstitial. It takes the same loaders as showInsertAd, with the
     * getInsetAdGameCheckPoint position.
     */
    public void showCheckpointInsertAd(Activity activity, FuseAdManager.AdCallback adCallback) {
        if (platform == PLATFORM_TOPON) {
            loadTopOnInterstitial(activity, adCallback, posIds.getInsetAdGameCheckPoint());
        } else if (platform == PLATFORM_LEMON) {
            loadLemonInterstitial(activity, adCallback, posIds.getInsetAdGameCheckPoint());
        } else if (platform == PLATFORM_FUSION) {
            initFusionSdk(activity.getApplication());
            loadFusionInterstitial(activity, adCallback, posIds.getInsetAdGameCheckPoint());
        }
    }

    /**
     * Width and height -1 ask each native loader for its own default size. Only the Lemon branch
     * uses the container; the TopOn and Fusion branches hand the view to onLoadSuccess.
     */
    public void showChatRoomNativeAd(Activity activity, @Nullable ViewGroup nativeAdContainer, FuseAdManager.AdCallback adCallback) {
        if (platform == PLATFORM_TOPON) {
            loadTopOnNative(activity, adCallback, posIds.getNativeAdChatRoom(), -1, -1);
        } else if (platform == PLATFORM_LEMON) {
            loadLemonNative(activity, nativeAdContainer, adCallback, posIds.getNativeAdChatRoom(), -1, -1);
        } else if (platform == PLATFORM_FUSION) {
            initFusionSdk(activity.getApplication());
            loadFusionNative(activity, adCallback, posIds.getNativeAdChatRoom(), -1, -1);
        }
    }

    /**
     * Sizes are in dp for TopOn and Lemon, which convert them to pixels. Fusion passes them
     * unconverted as its accepted express size. Lemon gets a 260 height where TopOn and Fusion get
     * 0.
     */
    public void showFindPageNativeAd(Activity activity, @Nullable ViewGroup nativeAdContainer, FuseAdManager.AdCallback adCallback) {
        if (platform == PLATFORM_TOPON) {
            loadTopOnNative(activity, adCallback, posIds.getNativeAdFindPage(), 164, 0);
        } else if (platform == PLATFORM_LEMON) {
            loadLemonNative(activity, nativeAdContainer, adCallback, posIds.getNativeAdFindPage(), 164, 260);
        } else if (platform == PLATFORM_FUSION) {
            initFusionSdk(activity.getApplication());
            loadFusionNative(activity, adCallback, posIds.getNativeAdFindPage(), 164, 0);
        }
    }

    /**
     * The forum square native ad, at each loader's default size.
     */
    public void showForumNativeAd(Activity activity, @Nullable ViewGroup nativeAdContainer, FuseAdManager.AdCallback adCallback) {
        if (platform == PLATFORM_TOPON) {
            loadTopOnNative(activity, adCallback, posIds.getNativeAdForumSquare(), -1, -1);
        } else if (platform == PLATFORM_LEMON) {
            loadLemonNative(activity, nativeAdContainer, adCallback, posIds.getNativeAdForumSquare(), -1, -1);
        } else if (platform == PLATFORM_FUSION) {
            initFusionSdk(activity.getApplication());
            loadFusionNative(activity, adCallback, posIds.getNativeAdForumSquare(), -1, -1);
        }
    }

    /**
     * The native ad on the game loading screen, at each loader's default size.
     */
    public void showGameLoadingNativeAd(Activity activity, @Nullable ViewGroup nativeAdContainer, FuseAdManager.AdCallback adCallback) {
        if (platform == PLATFORM_TOPON) {
            loadTopOnNative(activity, adCallback, posIds.getNativeAdGameLoading(), -1, -1);
        } else if (platform == PLATFORM_LEMON) {
            loadLemonNative(activity, nativeAdContainer, adCallback, posIds.getNativeAdGameLoading(), -1, -1);
        } else if (platform == PLATFORM_FUSION) {
            initFusionSdk(activity.getApplication());
            loadFusionNative(activity, adCallback, posIds.getNativeAdGameLoading(), -1, -1);
        }
    }

    /**
     * The feed ad between the videos of the video list, loaded as a native ad at each loader's
     * default size. As with the other native slots, the container is used only by Lemon.
     */
    public void loadFlowAd(Activity activity, @Nullable ViewGroup nativeAdContainer, FuseAdManager.AdCallback adCallback) {
        if (platform == PLATFORM_TOPON) {
            loadTopOnNative(activity, adCallback, posIds.getNativeAdFlow(), -1, -1);
        } else if (platform == PLATFORM_LEMON) {
            loadLemonNative(activity, nativeAdContainer, adCallback, posIds.getNativeAdFlow(), -1, -1);
        } else if (platform == PLATFORM_FUSION) {
            initFusionSdk(activity.getApplication());
            loadFusionNative(activity, adCallback, posIds.getNativeAdFlow(), -1, -1);
        }
    }

    /**
     * A native ad for a container in a dialog; the caller attaches the view from onLoadSuccess.
     * As with the other native slots, the container is used only by Lemon.
     */
    public void showAdInContainer(Activity activity, @Nullable ViewGroup nativeAdContainer, FuseAdManager.AdCallback adCallback) {
        if (platform == PLATFORM_TOPON) {
            loadTopOnNative(activity, adCallback, posIds.getNativeAdContainer(), -1, -1);
        } else if (platform == PLATFORM_LEMON) {
            loadLemonNative(activity, nativeAdContainer, adCallback, posIds.getNativeAdContainer(), -1, -1);
        } else if (platform == PLATFORM_FUSION) {
            initFusionSdk(activity.getApplication());
            loadFusionNative(activity, adCallback, posIds.getNativeAdContainer(), -1, -1);
        }
    }

    /**
     * Each reward loader reads getRewardAd itself, so this method passes no position id.
     */
    public void showRewardVideo(Activity activity, FuseAdManager.AdCallback adCallback) {
        if (platform == PLATFORM_TOPON) {
            loadTopOnRewardVideo(activity, adCallback);
        } else if (platform == PLATFORM_LEMON) {
            loadLemonRewardVideo(activity, adCallback);
        } else if (platform == PLATFORM_FUSION) {
            initFusionSdk(activity.getApplication());
            loadFusionRewardVideo(activity, adCallback);
        }
    }

    /**
     * The splash ad on the given container. The TopOn and Fusion loaders resize that container to
     * the full screen first.
     */
    public void showSplashAd(Activity activity, ViewGroup adContainer, FuseAdManager.AdCallback adCallback) {
        if (platform == PLATFORM_TOPON) {
            loadTopOnSplash(activity, adContainer, adCallback);
        } else if (platform == PLATFORM_LEMON) {
            loadLemonSplash(activity, adContainer, adCallback);
        }else if (platform == PLATFORM_FUSION) {
            initFusionSdk(activity.getApplication());
            loadFusionSplash(activity, adContainer, adCallback);
        }
    }

    /**
     * Locks the activity to sensor portrait and sizes the container to the screen width by the
     * screen height plus the status bar and navigation bar heights. Example: 1080x2160 pixels, a
     * 72 px status bar and a 126 px navigation bar give 1080x2358. The container must already have
     * LayoutParams. getDimensionPixelSize throws if the system dimen is not found.
     */
    public void loadFusionSplash(Activity activity, ViewGroup adContainer, FuseAdManager.AdCallback adCallback) {
        ViewGroup.LayoutParams adContainerLp = adContainer.getLayoutParams();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusHeight = activity.getResources().getDimensionPixelSize(resourceId);
        int navigationBarHeight = getNavigationBarHeight(activity);
        // The LayoutParams object is changed in place, so the container's own params carry the new
        // size.
        adContainerLp.width = activity.getResources().getDisplayMetrics().widthPixels;
        adContainerLp.height = activity.getResources().getDisplayMetrics().heightPixels + statusHeight + navigationBarHeight;
        String posId = posIds.getSplashAd();
        // The request accepts an image of exactly the container size computed above.
        AdCode adCode = new AdCode.Builder()
                .setCodeId(posId)
                .setImgAcceptedSize(adContainerLp.width, adContainerLp.height)
                .build();
        currentPosId = posId;
        CommonUtils.logInfo(this, "FuseAdManager splashADFusion" + " posId=" + posId);

        FusionAdSDK.loadSplashAd2(activity, adCode, new SplashAd2Listener() {
            @Override
            public void onAdClicked() {
                if (adCallback != null) {
                    adCallback.onAdClick();
                }
            }
            @Override
            public void onAdClosed() {
                if (adCallback != null) {
                    adCallback.onAdClose();
                }
            }
            @Override
            public void onAdShow() {
                if(adCallback != null){
                    adCallback.onAdShow();
                }
            }
            @Override
            public void onError(int adType, int errorCode, String errorMsg) {
                if(adCallback != null){
                    adCallback.onError(String.valueOf(errorCode), errorMsg);
                }
            }
            @Override
            public void onSplashAdLoad(SplashAd2 splashAd) {
                // Shows into the container as soon as it loads. It then reports onLoadSuccess with
                // null, because the SDK has placed the view itself.
                splashAd.showAd(adContainer);
                if (adCallback != null) {
                    adCallback.onLoadSuccess(null);
                }
            }
        });

    }

    /**
     * The request size is fixed at 1440x3126 pixels whatever the screen size. The loader returned
     * by AdBidManager.getInstance().createLoader(activity) is stored in AdDispatcher.instance
     * before loadSplash is called, as the interstitial and reward paths also do.
     */
    public void loadLemonSplash(Activity activity, ViewGroup adContainer, FuseAdManager.AdCallback adCallback){
        String adPosId = posIds.getSplashAd();
        currentPosId = adPosId;
        AdRequestParams params = new AdRequestParams();
        params.setAdType(1);
        params.setImageWidth(1440);
        params.setImageHeight(3126);
        params.setExpressWidth(1440);
        params.setExpressHeight(3126);
        params.setPosId(adPosId);
        CommonUtils.logInfo(this, "FuseAdManager splashADLemon" + " posId=" + adPosId);
        AdEventListener listener = AdBidManager.getInstance().createLoader(activity);
        AdDispatcher.instance = (AdDispatcher) listener;
        // 3000 is handed to loadSplash as it is. LemonSplashListener gets this manager and the
        // callback, and does the mapping to AdCallback.
        listener.loadSplash(params, adContainer, 3000,new LemonSplashListener(this, adCallback));
    }

    /**
     * Same portrait lock and full-screen container sizing as the Fusion splash. The container size
     * also becomes the request size through the local extras below.
     */
    public void loadTopOnSplash(Activity activity, ViewGroup adContainer, FuseAdManager.AdCallback adCallback){
        ViewGroup.LayoutParams adContainerLp = adContainer.getLayoutParams();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusHeight = activity.getResources().getDimensionPixelSize(resourceId);
        int navigationBarHeight = getNavigationBarHeight(activity);
        adContainerLp.width = activity.getResources().getDisplayMetrics().widthPixels;
        adContainerLp.height = activity.getResources().getDisplayMetrics().heightPixels + statusHeight + navigationBarHeight;

        String settings = "";
        String subChannel = JsonObjectLog.getSubChannel();
        // The settings string is chosen by the sub channel. A sub channel containing "xtou" is
        // checked first, so one containing both "xtou" and "xks" gets the first string. Any other
        // sub channel, or a null one, sends an empty string.
        if (subChannel != null && subChannel.contains("xtou")){
            settings = "{\"unit_id\":1720587,\"ad_type\":-1,\"nw_firm_id\":46,\"adapter_class\":\"com.anythink.network.mobrain.MobrainATSplashAdapter\",\"content\":\"{\\\"slot_id\\\":\\\"101494773\\\",\\\"slot_info\\\":\\\"{\\\\\\\"common\\\\\\\":{\\\\\\\"btn_type\\\\\\\":\\\\\\\"0\\\\\\\",\\\\\\\"zoomoutad_sw\\\\\\\":\\\\\\\"\\\\\\\",\\\\\\\"dl_type\\\\\\\":\\\\\\\"0\\\\\\\"}}\\\",\\\"app_id\\\":\\\"YOUR_MEDIATION_APP_ID\\\"}\"}";
        } else if (subChannel != null && subChannel.contains("xks")){
            settings = "{\"unit_id\":1713218,\"ad_type\":-1,\"nw_firm_id\":46,\"adapter_class\":\"com.anythink.network.mobrain.MobrainATSplashAdapter\",\"content\":\"{\\\"slot_id\\\":\\\"100240971\\\",\\\"slot_info\\\":\\\"{\\\\\\\"common\\\\\\\":{\\\\\\\"btn_type\\\\\\\":\\\\\\\"0\\\\\\\",\\\\\\\"zoomoutad_sw\\\\\\\":\\\\\\\"\\\\\\\",\\\\\\\"dl_type\\\\\\\":\\\\\\\"0\\\\\\\"}}\\\",\\\"app_id\\\":\\\"YOUR_MEDIATION_APP_ID\\\"}\"}";
        }

        String posId =posIds.getSplashAd();
        currentPosId = posId;
        CommonUtils.logInfo(this, "FuseAdManager splashADTopOn" + " posId=" + posId);
        ATSplashExListener mSplashCoreExListener = new ATSplashExListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                // A load that finishes after the timeout is not shown. The timeout itself reaches
                // the caller as onError("-1", "超时") from onAdLoadTimeout.
                if (!isTimeout) {
                    splashLoaded = false;
                    // Shows through the splashAd field, which holds the splash of the latest call.
                    splashAd.show(activity, adContainer);
                }
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                if (adCallback != null) {
                    adCallback.onAdClick();
                }
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                if (adCallback != null) {
                    adCallback.onAdClose();
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                if (adCallback != null) {
                    adCallback.onError(adError.getCode(), adError.getDesc());
                }
            }

            @Override
            public void onAdLoadTimeout() {
                if (adCallback != null) {
                    adCallback.onError("-1", "超时");
                }
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                if (adCallback != null) {
                    adCallback.onAdShow();
                }

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isDeeplinkSuccess) {

            }
        };

        // A new splash object for every call, stored in the field that the listener above reads.
        splashAd = new ATSplashAd(activity, posId, mSplashCoreExListener, settings);
        Map<String, Object> map = new HashMap<>();
        map.put("key_width", adContainerLp.width);
        map.put("key_height", adContainerLp.height);
        // Asks for a confirmation on click; the width and height keys carry the container size in
        // pixels.
        map.put("ad_click_confirm_status", true);
        //设置开屏广告请求图片宽高
        splashAd.setLocalExtra(map);
        //判断开屏是否已缓存
        if (splashAd.isAdReady()) {
            // A splash already cached is shown at once, without loadAd. The caller then hears only
            // the show-time callbacks, since onAdLoaded does not run for this path.
            splashAd.show(activity, adContainer);
        } else {
            splashAd.loadAd();
        }
        //设置log级别
        ATSDK.setNetworkLogDebug(true);
        //检查开屏默认配置
        ATSplashAd.checkSplashDefaultConfigList(activity, "YOUR_TOPON_APP_ID_OC", null);

    }


    /**
     * No gate here, unlike the Lemon interstitial: each call loads and shows its own interstitial.
     * On load it is shown, then onLoadSuccess(null) is reported.
     */
    public void loadFusionInterstitial(Activity activity, FuseAdManager.AdCallback adCallback, String adPosId){
        AdCode adCode = new AdCode.Builder()
                .setCodeId(adPosId)
                .build();
        currentPosId = adPosId;
        CommonUtils.logInfo(this, "FuseAdManager allScreenADFusion" + " posId=" + adPosId);

        FusionAdSDK.loadInterstitialAd(activity, adCode, new InterstitialAdListener() {
            @Override
            public void onInterstitialAdLoad(InterstitialAd interstitialAd) {
                interstitialAd.show(activity);
                if (adCallback != null) {
                    adCallback.onLoadSuccess(null);
                }
            }

            @Override
            public void onAdClicked() {
                if (adCallback != null) {
                    adCallback.onAdClick();
                }
            }

            @Override
            public void onAdClosed() {
                if (adCallback != null) {
                    adCallback.onAdClose();
                }
            }

            @Override
            public void onAdShow() {
                if (adCallback != null) {
                    adCallback.onAdShow();
                }
            }

            @Override
            public void onError(int adType, int errorCode, String failReason) {
                if (adCallback != null) {
                    adCallback.onError(String.valueOf(errorCode), failReason);
                }
            }
        });
    }

    public void loadLemonInterstitial(Activity activity, FuseAdManager.AdCallback adCallback, String adPosId){
        // While another Lemon interstitial or reward video is pending, the call returns without
        // any callback. The flag is cleared only by the callbacks below, so until one of them
        // arrives every such request is dropped.
        if (adLoading) {
            return;
        }
        adLoading = true;
        currentPosId = adPosId;
        CommonUtils.logInfo(this, "FuseAdManager allScreenADLemon" + " posId=" + adPosId);
        AdRequestParams params = createLemonRequest(adPosId, 720,1080);
        AdEventListener listener = AdBidManager.getInstance().createLoader(activity);
        AdDispatcher.instance = (AdDispatcher) listener;
        listener.loadInterstitial(params, new InterstitialAdListener2() {
            @Override
            public void onAdLoaded(AdListenerOwner adListenerOwner) {
                // A null result clears the gate but tells the caller nothing.
                if (adListenerOwner == null){
                    adLoading = false;
                    return;
                }

                // Only the listener is attached in the shown code, which maps the ad's events onto
                // AdCallback. Every event clears the gate first.
                adListenerOwner.setListener(new AdCloseListener() {
                    @Override
                    public void onAdError(int code, String msg) {
                        adLoading = false;
                        if (adCallback != null) {
                            adCallback.onError(String.valueOf(code), msg);
                        }
                    }
                    @Override
                    public void onAdClick() {
                        adLoading = false;
                        if (adCallback != null) {
                            adCallback.onAdClick();
                        }
                    }
                    @Override
                    public void onAdDismiss() {
                        adLoading = false;
                        if (adCallback != null) {
                            adCallback.onAdClose();
                        }
                    }
                    @Override
                    public void onAdShow() {
                        adLoading = false;
                        if (adCallback != null) {
                            adCallback.onAdShow();
                        }
                    }
                    @Override
                    public void onSkippedVideo() {
                        // A skipped video is reported as onAdClose, the same as a dismissal.
                        adLoading = false;
                        if (adCallback != null) {
                            adCallback.onAdClose();
                        }
                    }
                });


            }

            @Override
            public void onError(int code, String msg) {
                adLoading = false;
                if (adCallback != null) {
                    adCallback.onError(String.valueOf(code), msg);
                }
            }
        });
    }

    /**
     * Builds a new interstitial object for the placement on every call. With a null callback it
     * only loads, without a listener, so that a later call with a callback can find isAdReady true
     * and show at once.
     */
    public void loadTopOnInterstitial(Activity activity, FuseAdManager.AdCallback adCallback, String adPosId){
        ATInterstitial interstitial = new ATInterstitial(activity, adPosId);
        currentPosId = adPosId;
        CommonUtils.logInfo(this, "FuseAdManager allScreenADTopOn" + " posId=" + adPosId);
        if (adCallback == null){
            interstitial.load();
            return;
        }

        interstitial.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // Shows as soon as a load triggered by this call finishes.
                interstitial.show(activity);
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                if (adCallback != null) {
                    adCallback.onError(adError.getCode(), adError.getDesc());
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                if (adCallback != null) {
                    adCallback.onAdClick();
                }
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                if (adCallback != null) {
                    adCallback.onAdShow();
                }
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                if (adCallback != null) {
                    adCallback.onAdClose();
                }
                // After a close, the listener is removed and the next ad is loaded in the
                // background. The reload then reports to no one, and a later call may find it
                // ready.
                interstitial.setAdListener(null);
                interstitial.load();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }

        });
        // A ready ad is shown immediately. Otherwise load is called, and onInterstitialAdLoaded
        // shows the ad.
        if (interstitial.isAdReady()){
            interstitial.show(activity);
        } else {
            interstitial.load();
        }
    }

    /**
     * Clears the container, then lets the SDK load the banner into it. onBannerAdLoad is empty, so
     * this path never calls onLoadSuccess; the caller hears only show, click, close and error.
     */
    public void loadFusionBanner(Activity activity, ViewGroup bannerContainer, FuseAdManager.AdCallback adCallback, String adPosId){
        bannerContainer.removeAllViews();
        AdCode adCode = new AdCode.Builder()
                .setCodeId(adPosId)
                .build();
        currentPosId = adPosId;
        CommonUtils.logInfo(this, "FuseAdManager bannerADFusion" + " posId=" + adPosId);

        FusionAdSDK.loadBannerAd(activity, adCode, bannerContainer, new BannerAdListener() {
            @Override
            public void onBannerAdLoad(BannerAd bannerAd) {

            }

            @Override
            public void onAdClicked(View view) {
                if (adCallback != null) {
                    adCallback.onAdClick();
                }
            }

            @Override
            public void onAdClosed() {
                // A closed banner leaves the container empty before the caller is told.
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                }
                if (adCallback != null) {
                    adCallback.onAdClose();
                }
            }

            @Override
            public void onAdShow() {
                if(adCallback != null) {
                    adCallback.onAdShow();
                }
            }

            @Override
            public void onError(int adType, int errorCode,  String errorMsg) {
                if(adCallback != null){
                    adCallback.onError(String.valueOf(errorCode), errorMsg);
                }
            }
        });
    }

    /**
     * Requests a 600x100 pixel banner. Unlike the splash, interstitial and reward paths, nothing
     * is stored in AdDispatcher.instance here.
     */
    public void loadLemonBanner(Activity activity, ViewGroup bannerContainer, FuseAdManager.AdCallback adCallback, String adPosId){
        // The container is emptied first. LemonBannerListener gets it as well, to handle what the
        // banner does there.
        bannerContainer.removeAllViews();
        AdRequestParams params = createLemonRequest(adPosId, 600, 100);
        currentPosId = adPosId;
        CommonUtils.logInfo(this, "FuseAdManager bannerADLemon" + " posId=" + adPosId);
        AdEventListener listener = AdBidManager.getInstance().createLoader(activity);
        listener.loadBanner(params, bannerContainer, new LemonBannerListener(this, adCallback, bannerContainer));
    }

    /**
     * Clears the container and adds a new banner view before loading, so the view sits in place
     * while the ad loads. The view is as wide as the screen, with content height, centred.
     */
    public void loadTopOnBanner(Activity activity, ViewGroup adContainer, FuseAdManager.AdCallback adCallback, String adPosId){
        adContainer.removeAllViews();
        ATBannerView bannerView = new ATBannerView(activity);
        bannerView.setPlacementId(adPosId);
        currentPosId = adPosId;
        CommonUtils.logInfo(this, "FuseAdManager bannerADTopOn" + " posId=" + adPosId);

        int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
        // FrameLayout params, sized in pixels from the display metrics, e.g. 1080 on a
        // 1080-pixel-wide screen.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        bannerView.setLayoutParams(params);

        adContainer.addView(bannerView);
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {

            }

            @Override
            public void onBannerFailed(AdError adError) {
                if (adCallback != null) {
                    adCallback.onError(adError.getCode(), adError.getDesc());
                }
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                if (adCallback != null) {
                    adCallback.onAdClick();
                }
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                if (adCallback != null) {
                    adCallback.onAdShow();
                }
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                // A closed banner removes its own view from whatever parent holds it, then tells
                // the caller.
                if (bannerView.getParent() != null) {
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                }
                if (adCallback != null) {
                    adCallback.onAdClose();
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {

            }
        });
        bannerView.loadAd();
    }

    /**
     * Rounds to the nearest pixel for positive input. Example: 10 dp at density 2.625 is 26.25,
     * plus 0.5 is 26.75, truncated to 26. 0 dp gives 0.
     */
    public int dpToPx(float dp, Activity activity){
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Returns the system's navigation_bar_height dimen, whether or not a navigation bar is on
     * screen. getDimensionPixelSize throws if the identifier is not found.
     */
    public int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * A positive server value wins; otherwise the value under "adPlateWalle" is used, which
     * defaults to PLATFORM_TOPON. Example: no server value stored reads -1, so with nothing else
     * stored the platform is 208. Any positive server value is taken as it is, even one matching
     * none of the three codes. Calling this again changes platform without re-running initAdSdk,
     * so posIds stays as initAdSdk last set it.
     */
    public void loadPlatformConfig() {
        int adPlateWalle = MMKV.defaultMMKV().decodeInt("adPlateWalle", PLATFORM_TOPON);
        int adPlateServer = MMKV.defaultMMKV().decodeInt("adPlateServer",-1);
        CommonUtils.logDebug(this, "FuseAdManager adPlateWalle=" + adPlateWalle + "  adPlateServer=" + adPlateServer);
        if (adPlateServer > 0) {
            platform = adPlateServer;
            CommonUtils.logInfo(this, "FuseAdManager 使用服务端 adPlateServer=" +adPlateServer);
        } else {
            platform = adPlateWalle;
            CommonUtils.logInfo(this, "FuseAdManager 使用瓦力 adPlateWalle=" +adPlateWalle);
        }
    }

    /**
     * posIds is assigned only for the six platform and package pairs below. Any other combination
     * leaves it null, and later show calls dereference it. ad_fuse_ids.json must parse to an
     * AdFuseIds object. Package names must match exactly.
     */
    public void initAdSdk(Application application) {
        // Reads the position-id sets for all platforms from the file. The matching branch below
        // picks one of them.
        String jsonStr = CommonUtils.readFile(application,"ad_fuse_ids.json");
        AdFuseIds adFuseIds = new Gson().fromJson(jsonStr,AdFuseIds.class);

        String subChannel = JsonObjectLog.getSubChannel();
        String channel = JsonObjectLog.getChannel();

        // "com.raldador.youzi.oc" appears in the TopOn, Lemon and Fusion branches, so its platform
        // decides which set it gets. "com.raldador.bjly" is matched only for Fusion.
        if (platform == PLATFORM_TOPON && application.getPackageName().equals("com.raldador.youzi")) {
            CommonUtils.logInfo(this, "FuseAdManager TopOnAdSdk-youzi.init");
            posIds = adFuseIds.getTopon_youzi();
            // The TopOn channel is the sub channel and channel joined by an underscore, e.g. "sub"
            // and "main" give "sub_main". It is set before ATSDK.init.
            ATSDK.setChannel(subChannel + "_" + channel);
            ATSDK.init(application, "YOUR_TOPON_APP_ID_YOUZI", "YOUR_TOPON_APP_KEY");
        } else if (platform == PLATFORM_TOPON && application.getPackageName().equals("com.raldador.youzi.oc")) {
            CommonUtils.logInfo(this, "FuseAdManager TopOnAdSdk-oc.init");
            posIds = adFuseIds.getTopon_oc();
            ATSDK.setChannel(subChannel + "_" + channel);
            ATSDK.init(application, "YOUR_TOPON_APP_ID_OC", "YOUR_TOPON_APP_KEY");
        } else if (platform == PLATFORM_LEMON && application.getPackageName().equals("com.raldador.youzi")) {
            CommonUtils.logInfo(this, "FuseAdManager SAAllianceAdSdk-youzi.init");
            posIds = adFuseIds.getLemon_youzi();
            // The OAID is handed to DeviceUtil, and the channel statics to AdDispatcher, before
            // the Lemon SDK is initialized.
            String oaid = JsonObjectLog.getOaid(application);
            // These statics and the oaid are set before AllianceSdk is initialized.
            AdDispatcher.subChannel = subChannel;
            AdDispatcher.channel = channel;
            DeviceUtil.setOaid(oaid);
            Log.e("FuseAdManager", oaid);
            Log.e("FuseAdManager", subChannel);
            Log.e("FuseAdManager", channel);
            AdLogger.debugEnabled = true;
            AllianceSdk.getInstance().init(application);
        } else if (platform == PLATFORM_LEMON && application.getPackageName().equals("com.raldador.youzi.oc")) {
            // Same steps as the youzi Lemon branch, with the Lemon set for the oc package.
            CommonUtils.logInfo(this, "FuseAdManager SAAllianceAdSdk-oc.init");
            posIds = adFuseIds.getLemon_oc();
            String oaid = JsonObjectLog.getOaid(application);
            AdDispatcher.subChannel = subChannel;
            AdDispatcher.channel = channel;
            DeviceUtil.setOaid(oaid);
            Log.e("FuseAdManager", oaid);
            Log.e("FuseAdManager", subChannel);
            Log.e("FuseAdManager", channel);
            AdLogger.debugEnabled = true;
            AllianceSdk.getInstance().init(application);
        } else if (platform == PLATFORM_FUSION && (application.getPackageName().equals("com.raldador.bjly") || application.getPackageName().equals("com.raldador.youzi.oc"))) {
            CommonUtils.logInfo(this, "FuseAdManager FusionADSDK-bjly.init");
            // Both packages share the Fusion bjly set. Init may retry up to three times in total
            // through initFusionSdk.
            posIds = adFuseIds.getFusion_bjly();
            initFusionSdk(application);
        }
    }


    /**
     * Asks for one express ad at the given size, which is passed without dp conversion; -1, -1
     * goes through as is. On load only the first ad is rendered, and its view reaches the caller
     * from onRenderSuccess. An empty or null list reports nothing.
     */
    public void loadFusionNative(Activity activity, FuseAdManager.AdCallback adCallback, String adPosId, int width, int height){
        AdCode code = new AdCode.Builder()
                .setCodeId(adPosId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .build();
        currentPosId = adPosId;
        CommonUtils.logInfo(this, "FuseAdManager nativeADFusion" + " posId=" + adPosId);
        FusionAdSDK.loadNativeExpressAd(activity, code, new NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(List<NativeExpressAd> list) {
                if(list != null && list.size()>0){
                    list.get(0).render();   //触发渲染回调
                }
            }

            @Override
            public void onRenderFail(NativeExpressAd nativeExpressAd) {
                if(adCallback !=null){
                    // A failed render is reported with the local code "-1".
                    adCallback.onError("-1","渲染失败");
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressAd nativeExpressAd) {
                if(adCallback !=null){
                    adCallback.onLoadSuccess(nativeExpressAd.getNativeExpressView());
                }
            }

            @Override
            public void onAdClicked(NativeExpressAd nativeExpressAd, View view) {
                if(adCallback!=null){
                    adCallback.onAdClick();
                }
            }

            @Override
            public void onAdShow(NativeExpressAd nativeExpressAd) {
                if(adCallback!=null){
                    adCallback.onAdShow();
                }
            }

            @Override
            public void onAdClosed(NativeExpressAd nativeExpressAd) {
                if(adCallback!=null){
                    adCallback.onAdClose();
                }
            }

            @Override
            public void onError(int adType,int errorCode,  String errorMsg) {
                if(adCallback != null){
                    adCallback.onError(String.valueOf(errorCode), errorMsg);
                }
            }
        });
    }

    /**
     * The default size -1, -1 becomes 640x320 pixels; any other size is converted from dp.
     * Example: 164x260 dp at density 3 gives 492x780. The container goes to the SDK, and
     * LemonNativeListener maps the result onto the callback.
     */
    public void loadLemonNative(Activity activity, ViewGroup nativeAdContainer, FuseAdManager.AdCallback adCallback, String adPosId, int width, int height){
        AdRequestParams params = new AdRequestParams();
        params.setAdType(1);
        params.setPosId(adPosId);
        currentPosId = adPosId;
        CommonUtils.logInfo(this, "FuseAdManager nativeADLemon" + " posId=" + adPosId);
        if (width == -1 && height == -1) {
            width = 640;
            height = 320;
        } else {
            width = this.dpToPx(width, activity);
            height = this.dpToPx(height, activity);
        }
        params.setImageWidth(width);
        params.setImageHeight(height);
        AdEventListener listener = AdBidManager.getInstance().createLoader(activity);
        listener.loadExpressFeed(params,nativeAdContainer, new LemonNativeListener(this, adCallback));
    }

    /**
     * Default size -1, -1: screen width minus two 10 dp margins, by 240 dp minus the same 20 dp.
     * Example at density 3 on a 1080-pixel screen: margin 30, width 1020, height 660. Other sizes
     * are converted from dp, so 164x0 gives 492x0 at density 3.
     */
    public void loadTopOnNative(Activity activity, FuseAdManager.AdCallback adCallback, String adPosId, int width, int height){
        final ATNativeAdView adView = new ATNativeAdView(activity);
        nativeAdView = adView;
        // A one-element array, so that the listener can reach the ATNative created in the same
        // statement that builds the listener.
        final ATNative[] request = new ATNative[1];
        if (nativeViewHolder == null) {
            nativeViewHolder = new NativeAdRender(activity);
        }
        currentPosId = adPosId;
        CommonUtils.logInfo(this, "FuseAdManager nativeADTopOn" + " posId=" + adPosId);
        if (width == -1 && height == -1) {
            int margin = dpToPx(10, activity);
            int pHeight = dpToPx(240, activity);
            int pWidth = activity.getResources().getDisplayMetrics().widthPixels - 2 * margin;
            pHeight -= 2 * margin;
            width = pWidth;
            height = pHeight;
        } else {
            width = dpToPx(width, activity);
            height = dpToPx(height, activity);
        }
        atNative = request[0] = new ATNative(activity, adPosId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                // This reads the instance created by this call.
                NativeAd NativeAd = request[0].getNativeAd();
                if(NativeAd != null){
                    // Kept in the field as well; the dislike listener below is set through it.
                    nativeAd = NativeAd;
                    NativeAd.setNativeEventListener(new ATNativeEventExListener() {
                        @Override
                        public void onAdImpressed(ATNativeAdView view, ATAdInfo atAdInfo) {

                        }

                        @Override
                        public void onAdClicked(ATNativeAdView view, ATAdInfo atAdInfo) {
                            if (adCallback != null) {
                                adCallback.onAdClick();
                            }
                        }

                        @Override
                        public void onAdVideoStart(ATNativeAdView view) {

                        }

                        @Override
                        public void onAdVideoEnd(ATNativeAdView view) {

                        }

                        @Override
                        public void onAdVideoProgress(ATNativeAdView view, int progress) {

                        }

                        @Override
                        public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo atAdInfo, boolean isSuccess) {

                        }
                    });
                    nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                        @Override
                        public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                            // The close button detaches the ad view and empties it, then reports
                            // onAdClose.
                            if (atNativeAdView.getParent() != null) {
                                ((ViewGroup) atNativeAdView.getParent()).removeView(atNativeAdView);
                                atNativeAdView.removeAllViews();
                            }

                            if (adCallback != null) {
                                adCallback.onAdClose();
                            }
                        }
                    });
                    // Render or prepare failures are reported as errors; the view is handed over
                    // only after it has been rendered.
                    try {
                        NativeAd.renderAdView(adView, nativeViewHolder);
                        NativeAd.prepare(adView, nativeViewHolder.getClickViews(), null);
                    } catch (Exception e) {
                        if (adCallback != null) {
                            adCallback.onError("-1", "渲染失败 " + e);
                        }
                        return;
                    }
                    // The view is handed over only after rendering and preparing succeed. The
                    // caller must add it to a layout, because this loader has no container.
                    adView.setVisibility(View.VISIBLE);
                    if (adCallback != null) {
                        adCallback.onLoadSuccess(adView);
                    }
                }else{
                    if (adCallback != null) {
                        // The request finished but gave no ad, reported with the local code "-2".
                        adCallback.onError("-2", "nativeAd is Empty");
                    }
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                if (adCallback != null) {
                    adCallback.onError(adError.getCode(), adError.getFullErrorInfo());
                }
            }
        });
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", width);
        localMap.put("key_height", height);
        // The size goes in as local extras before the request, so the ad is requested at the pixel
        // size computed above.
        atNative.setLocalExtra(localMap);
        atNative.makeAdRequest();
    }

    /**
     * A null callback only preloads through RewardVideoPreloader. Otherwise a preloaded ad is
     * shown if ready, and if not one is loaded live and shown when it arrives. Either way another
     * ad is preloaded after the close. Only the live path calls onLoadSuccess(null). onReward and
     * onVideoComplete are not forwarded, so the caller learns only show, click, close and error.
     */
    public void loadFusionRewardVideo(Activity activity, FuseAdManager.AdCallback adCallback){
        String adPosId = posIds.getRewardAd();
        AdCode adCode = new AdCode.Builder()
                .setCodeId(adPosId)
                .build();
        currentPosId = adPosId;
        CommonUtils.logDebug(this, "FuseAdManager rewardADFusion" + " posId=" + adPosId);
        // 预加载
        if (adCallback == null) {
            RewardVideoPreloader.getInstance().preload(activity,adPosId);
            CommonUtils.logDebug(this,"rewardADFusion: 激励视频预加载");
            return;
        } else {
            // The ready check is per position id, so a preload for another id does not count here.
            if (RewardVideoPreloader.getInstance().isReady(adPosId)) {
                CommonUtils.logDebug(this, "rewardADFusion: 展示预加载的--激励视频");
                RewardVideoPreloader.getInstance().show(activity,adPosId, new RewardVideoPreloader.RewardVideoListener() {
                    @Override
                    public void onAdShow() {
                        if(adCallback !=null){
                            adCallback.onAdShow();
                        }
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onAdClosed() {
                        if(adCallback !=null){
                            adCallback.onAdClose();
                        }
                        RewardVideoPreloader.getInstance().preload(activity,adPosId);
                        CommonUtils.logDebug(this,"rewardADFusion: 预加载的激励视频关闭后 再预加载一条激励视频");
                    }

                    @Override
                    public void onReward(String rewardInfo) {

                    }

                    @Override
                    public void onAdClicked() {
                        if(adCallback!=null){
                            adCallback.onAdClick();
                        }
                    }
                });

            } else {
                //实时加载并展示
                CommonUtils.logDebug(this,"rewardADFusion: 实时加载并展示--激励视频");
                FusionAdSDK.loadRewardVideoAd(activity, adCode, new RewardVideoAdListener() {
                    @Override
                    public void onRewardVideoAdLoad(RewardVideoAd rewardVideoAd) {
                        rewardVideoAd.show(activity);
                        if (adCallback != null) {
                            adCallback.onLoadSuccess(null);
                        }
                    }

                    @Override
                    public void onAdShow() {
                        if(adCallback != null){
                            adCallback.onAdShow();
                        }
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onReward(String rewardInfo) {

                    }

                    @Override
                    public void onAdClosed() {
                        if(adCallback != null){
                            adCallback.onAdClose();
                        }
                        RewardVideoPreloader.getInstance().preload(activity,adPosId);
                        CommonUtils.logDebug(this, "rewardADFusion: 实时加载的激励视频关闭后 再预加载一条激励视频");
                    }

                    @Override
                    public void onAdClicked() {
                        if(adCallback !=null){
                            adCallback.onAdClick();
                        }
                    }

                    @Override
                    public void onError(int adType, int errorCode, String errorMsg) {
                        if (adCallback != null) {
                            adCallback.onError(String.valueOf(errorCode), errorMsg);
                        }
                        CommonUtils.logDebug(this, "rewardADFusion: 实时加载激励视频失败：" + errorMsg);
                    }
                });
            }
        }
    }

    /**
     * Shares the adLoading gate with the Lemon interstitial, so either request blocks the other
     * until one of its callbacks clears the flag. The request size comes from
     * DisplayUtils.getScreenWidth and getScreenHeight applied to the application context.
     */
    public void loadLemonRewardVideo(Activity activity, FuseAdManager.AdCallback adCallback){
        // Past the gate, the request size is the application's screen size. AdDispatcher.instance
        // is set to the new loader before loadRewardVideo, as in the interstitial path.
        if (adLoading) {
            return;
        }
        adLoading = true;
        String adPosId = posIds.getRewardAd();
        currentPosId = adPosId;
        CommonUtils.logInfo(this, "FuseAdManager rewardADLemon" + " posId=" + adPosId);

        AdRequestParams params = new AdRequestParams();
        params.setAdType(1);
        params.setPosId(adPosId);
        params.setImageWidth(DisplayUtils.getScreenWidth(activity.getApplicationContext()));
        params.setImageHeight(DisplayUtils.getScreenHeight(activity.getApplicationContext()));
        AdEventListener listener = AdBidManager.getInstance().createLoader(activity);
        AdDispatcher.instance = (AdDispatcher) listener;
        listener.loadRewardVideo(params, new AdLoadListener() {
            @Override
            public void onAdLoaded(AdCallbackHost adCallbackHost) {
                // A null result clears the gate without telling the caller.
                if (adCallbackHost == null){
                    adLoading = false;
                    return;
                }
                adCallbackHost.setCallback(new AdInteractionListener() {

                    @Override
                    public void onVideoError() {
                        // The video error carries no code or message, so the caller gets
                        // onError(null, null).
                        adLoading = false;
                        if (adCallback != null) {
                            adCallback.onError(null, null);
                        }
                    }
                    @Override
                    public void onRewardVerify() {
                        // Reward verification and video completion only clear the gate; neither
                        // reaches the AdCallback.
                        adLoading = false;
                    }
                    @Override
                    public void onVideoComplete() {
                        adLoading = false;
                    }
                    @Override
                    public void onAdClick() {
                        adLoading = false;
                        if (adCallback != null) {
                            adCallback.onAdClick();
                        }
                    }
                    @Override
                    public void onAdShow() {
                        adLoading = false;
                        if (adCallback != null) {
                            adCallback.onAdShow();
                        }
                    }
                    @Override
                    public void onAdClose() {
                        adLoading = false;
                        if (adCallback != null) {
                            adCallback.onAdClose();
                        }
                    }
                });
            }
            @Override
            public void onError(int code, String message) {
                adLoading = false;
                if (adCallback != null) {
                    adCallback.onError(String.valueOf(code), message);
                }
            }
        });
    }

    /**
     * A new reward object on every call, stored in rewardVideoAd, with fixed user id and custom
     * data as local extras before load. A null callback only loads. Otherwise the ad shows when
     * ready, or after onRewardedVideoAdLoaded.
     */
    public void loadTopOnRewardVideo(Activity activity, FuseAdManager.AdCallback adCallback){
        String adPosId = posIds.getRewardAd();
        final ATRewardVideoAd ad = rewardVideoAd = new ATRewardVideoAd(activity, adPosId);
        currentPosId = adPosId;
        CommonUtils.logInfo(this, "FuseAdManager rewardADTopOn" + " posId=" + adPosId);
        Map<String, Object> rewardObj = new HashMap<>();
        rewardObj.put("user_id", "test_userid_001");
        rewardObj.put("user_custom_data", "test_userdata_001");
        rewardVideoAd.setLocalExtra(rewardObj);
        if (adCallback == null) {
            rewardVideoAd.load();
            return;
        }
        rewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // Shows the instance created by this call.
                ad.show(activity);
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                if (adCallback != null) {
                    adCallback.onAdShow();
                }
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                if (adCallback != null) {
                    adCallback.onError(adError.getCode(), adError.getDesc());
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                if (adCallback != null) {
                    adCallback.onError(adError.getCode(), adError.getDesc());
                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                if (adCallback != null) {
                    adCallback.onAdClick();
                }
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                // After a close, the listener is removed and the next ad is loaded in the
                // background, so a later call can show it at once through isAdReady. onReward
                // below is empty, so the caller gets no reward event from this path.
                if (adCallback != null) {
                    adCallback.onAdClose();
                }
                ad.setAdListener(null);
                ad.load();
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
            }
        });
        // Shows at once if a previous load left an ad ready; otherwise load, and the listener
        // above shows it.
        if (rewardVideoAd.isAdReady()) {
            rewardVideoAd.show(activity);
        } else {
            rewardVideoAd.load();
        }
    }


    /**
     * The third dialog banner, with the same position and the same loaders as the first and
     * second.
     */
    public void showDialogBannerThird(Activity activity, ViewGroup viewGroup, FuseAdManager.AdCallback adCallback) {
        if (platform == PLATFORM_TOPON) {
            loadTopOnBanner(activity, viewGroup, adCallback, posIds.getBannerAdDialogBottom());
        } else if (platform == PLATFORM_LEMON) {
            loadLemonBanner(activity, viewGroup, adCallback, posIds.getBannerAdDialogBottom());
        } else if (platform == PLATFORM_FUSION) {
            initFusionSdk(activity.getApplication());
            loadFusionBanner(activity, viewGroup, adCallback, posIds.getBannerAdDialogBottom());
        }
    }

    /**
     * The fourth dialog banner, again on the getBannerAdDialogBottom position.
     */
    public void showDialogBannerFourth(Activity activity, ViewGroup viewGroup, FuseAdManager.AdCallback adCallback) {
        if (platform == PLATFORM_TOPON) {
            loadTopOnBanner(activity, viewGroup, adCallback, posIds.getBannerAdDialogBottom());
        } else if (platform == PLATFORM_LEMON) {
            loadLemonBanner(activity, viewGroup, adCallback, posIds.getBannerAdDialogBottom());
        } else if (platform == PLATFORM_FUSION) {
            initFusionSdk(activity.getApplication());
            loadFusionBanner(activity, viewGroup, adCallback, posIds.getBannerAdDialogBottom());
        }
    }

    /**
     * The fifth dialog banner, on the same position as the other four.
     */
    public void showDialogBannerFifth(Activity activity, ViewGroup viewGroup, FuseAdManager.AdCallback adCallback) {
        if (platform == PLATFORM_TOPON) {
            loadTopOnBanner(activity, viewGroup, adCallback, posIds.getBannerAdDialogBottom());
        } else if (platform == PLATFORM_LEMON) {
            loadLemonBanner(activity, viewGroup, adCallback, posIds.getBannerAdDialogBottom());
        } else if (platform == PLATFORM_FUSION) {
            initFusionSdk(activity.getApplication());
            loadFusionBanner(activity, viewGroup, adCallback, posIds.getBannerAdDialogBottom());
        }
    }
}

/*
 * Maps each ad platform and app package to a PosIdBean of placement ids. A caller picks one of the
 * five sets by its getter and then reads the id for the slot it fills. The fields have getters
 * only, so the ids are exactly what was read in, and any set or id the data leaves out stays null.
 */
package com.raldador.youzi.bean;

/**
 * The ad position ids of assets/ad_fuse_ids.json: one set per ad platform and app package.
 */
public class AdFuseIds {
    /**
     * Each field is one platform-and-package set; this class does not choose between them, the
     * caller does.
     */
    private PosIdBean topon_youzi;
    private PosIdBean topon_oc;
    private PosIdBean lemon_youzi;
    private PosIdBean lemon_oc;
    private PosIdBean fusion_bjly;

    public PosIdBean getTopon_youzi() {
        return topon_youzi;
    }

    public PosIdBean getTopon_oc() {
        return topon_oc;
    }

    public PosIdBean getLemon_youzi() {
        return lemon_youzi;
    }

    public PosIdBean getLemon_oc() {
        return lemon_oc;
    }

    public PosIdBean getFusion_bjly() {
        return fusion_bjly;
    }

    /**
     * One id per ad slot; a null id means the data gave none for that slot in this set, so a
     * caller should check before requesting an ad with it.
     */
    public static class PosIdBean {
        private String splashAd;
        private String rewardAd;
        private String insertAdGamaLoadSuccess;
        private String insetAdGameCheckPoint;
        private String bannerAdDialogBottom;
        private String nativeAdChatRoom;
        private String nativeAdFindPage;
        private String nativeAdForumSquare;
        private String nativeAdGameLoading;
        private String nativeAdFlow;
        private String nativeAdContainer;

        public String getSplashAd() {
            return splashAd;
        }

        public String getRewardAd() {
            return rewardAd;
        }

        public String getInsertAdGamaLoadSuccess() {
            return insertAdGamaLoadSuccess;
        }

        public String getInsetAdGameCheckPoint() {
            return insetAdGameCheckPoint;
        }

        public String getBannerAdDialogBottom() {
            return bannerAdDialogBottom;
        }

        public String getNativeAdChatRoom() {
            return nativeAdChatRoom;
        }

        public String getNativeAdFindPage() {
            return nativeAdFindPage;
        }

        public String getNativeAdForumSquare() {
            return nativeAdForumSquare;
        }

        public String getNativeAdGameLoading() {
            return nativeAdGameLoading;
        }

        public String getNativeAdFlow() {
            return nativeAdFlow;
        }

        public String getNativeAdContainer() {
            return nativeAdContainer;
        }
    }
}

/*
 * Serves two roles. Its static fields are shared by every instance: most come in pairs of a value
 * and a placeholder token. Its instance fields describe one request: slot id, ad type, image and
 * express sizes, and autoplay settings. The instance fields are reached through getters and
 * setters. The static fields have no accessors and are read and written directly, so the last
 * write is what every later reader sees.
 */
package com.seldenix.ssp.ad.api;

/**
 * Parameters of one ad request, plus the values that replace the tracking-url macros
 * (static, set by the self-rendered ads when shown and clicked).
 */
public class AdRequestParams {
    /**
     * eventTime is the only value field that starts as "0"; every other String value starts empty.
     */
    public static String eventTime = "0";
    /**
     * Each value field is paired with a field ending in Macro that holds its token, e.g. eventTime
     * with "__EVENT_TIME__". The tokens are mutable statics, not final constants.
     */
    public static String eventTimeMacro = "__EVENT_TIME__";
    public static String adWidth = "";
    public static String adWidthMacro = "__WIDTH__";
    public static String adHeight = "";
    public static String adHeightMacro = "__HEIGHT__";
    /**
     * Two separate coordinate sets exist: downX/downY/upX/upY here and
     * clickDownX/clickDownY/clickUpX/clickUpY further on, each with its own tokens.
     */
    public static String downX = "";
    public static String downXMacro = "__DOWN_X__";
    public static String downY = "";
    public static String downYMacro = "__DOWN_Y__";
    public static String upX = "";
    public static String upXMacro = "__UP_X__";
    public static String upY = "";
    public static String upYMacro = "__UP_Y__";
    public static String screenWidth = "";
    public static String screenWidthMacro = "__SCREEN_WIDTH__";
    public static String screenHeight = "";
    public static String screenHeightMacro = "__SCREEN_HEIGHT__";
    public static String osType = "";
    public static String osTypeMacro = "__OS__";
    public static String deviceModel = "";
    public static String deviceModelMacro = "__MODEL__";
    public static String networkType = "";
    public static String networkTypeMacro = "__NETWORK__";
    public static String carrier = "";
    public static String carrierMacro = "__CARRIER__";
    public static String deviceId = "";
    public static String deviceIdMacro = "__DEVICE_ID__";
    public static String androidId = "";
    public static String androidIdMacro = "__ANDROID_ID__";
    /**
     * Start and event times each have a millisecond field and a second field, both stored as text
     * with separate tokens.
     */
    public static String startTimeMillis = "";
    public static String startTimeMillisMacro = "__START_TIME_MS__";
    public static String startTimeSeconds = "";
    public static String startTimeSecondsMacro = "__START_TIME_S__";
    public static String eventTimeMillis = "";
    public static String eventTimeMillisMacro = "__EVENT_TIME_MS__";
    public static String eventTimeSeconds = "";
    public static String eventTimeSecondsMacro = "__EVENT_TIME_S__";
    public static String durationSeconds = "";
    public static String durationSecondsMacro = "__DURATION_S__";
    public static String clickDownX = "";
    public static String clickDownXMacro = "__CLICK_DOWN_X__";
    public static String clickDownY = "";
    public static String clickDownYMacro = "__CLICK_DOWN_Y__";
    public static String clickUpX = "";
    public static String clickUpXMacro = "__CLICK_UP_X__";
    public static String clickUpY = "";
    public static String clickUpYMacro = "__CLICK_UP_Y__";
    public static String slideTrack = "";
    public static String slideTrackMacro = "__SLIDE_TRACK__";
    public static String slideSpeed = "";
    public static String slideSpeedMacro = "__SLIDE_SPEED__";
    public static String showDuration = "";
    public static String showDurationMacro = "__SHOW_DURATION__";
    public static String clickSource = "";
    public static String clickSourceMacro = "__CLICK_SOURCE__";
    public static String traceId = "";
    public static String traceIdMacro = "__TRACE_ID__";
    public static String appVersion = "";
    public static String appVersionMacro = "__APP_VERSION__";
    public static String clickType = "";
    public static String clickTypeMacro = "__CLICK_TYPE__";
    public static String userInfo = "";
    public static String userInfoMacro = "__USER_INFO__";
    /**
     * encodedUserInfo has its own token, distinct from userInfo, so both forms can be filled
     * independently.
     */
    public static String encodedUserInfo = "";
    public static String encodedUserInfoMacro = "__USER_INFO_ENC__";
    public static String sdkVersion = "";
    public static String sdkVersionMacro = "__SDK_VERSION__";
    /**
     * These four short tokens have no value field of their own in this class, unlike every other
     * Macro field.
     */
    public static String downXAltMacro = "__DX__";
    public static String downYAltMacro = "__DY__";
    public static String upXAltMacro = "__UX__";
    public static String upYAltMacro = "__UY__";
    /**
     * userAgent and encodedUserAgent are values with no paired Macro field.
     */
    public static String userAgent = "";
    public static String encodedUserAgent = "";
    /** Show time of the current self-rendered ad, in milliseconds. */
    public static long startTime = 0;
    /**
     * The gesture coordinates are ints defaulting to 0, unlike the String coordinate fields above.
     */
    public static int gestureX = 0;
    public static int gestureY = 0;

    /** True when the source loads in a parallel batch: the result is cached, not shown at once. */
    public boolean parallel = false;
    public boolean isTemporary = false;
    private String posId;
    private int adType;
    private int imageWidth;
    private int imageHeight;
    private int expressWidth;
    private int expressHeight;
    /**
     * autoPlayMuted is the only instance field with a non-default start value. posId stays null
     * and the int sizes stay 0 until their setters run.
     */
    private boolean autoPlayMuted = true;
    /** 0 wifi only, 1 always, 2 never. */
    private int autoPlayPolicy;
    private int videoPlayPolicy;

    /**
     * Returns null when setPosId was never called.
     */
    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    /**
     * Image size and express size are independent pairs, and no setter checks them for zero or
     * negative values.
     */
    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public int getExpressWidth() {
        return expressWidth;
    }

    public void setExpressWidth(int expressWidth) {
        this.expressWidth = expressWidth;
    }

    public int getExpressHeight() {
        return expressHeight;
    }

    public void setExpressHeight(int expressHeight) {
        this.expressHeight = expressHeight;
    }

    public boolean isAutoPlayMuted() {
        return autoPlayMuted;
    }

    public void setAutoPlayMuted(boolean autoPlayMuted) {
        this.autoPlayMuted = autoPlayMuted;
    }

    public int getAutoPlayPolicy() {
        return autoPlayPolicy;
    }

    /**
     * Any int is stored as given; values outside 0 to 2 are not rejected here.
     */
    public void setAutoPlayPolicy(int autoPlayPolicy) {
        this.autoPlayPolicy = autoPlayPolicy;
    }

    public void setVideoPlayPolicy(int videoPlayPolicy) {
        this.videoPlayPolicy = videoPlayPolicy;
    }
}

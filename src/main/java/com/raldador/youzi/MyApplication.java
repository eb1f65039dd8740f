/*
 * Holds process-wide state: it sets up MMKV storage and a device ID at start, keeps and persists a
 * list of recently played games, and tracks when the app enters or leaves the foreground. The
 * static getters and setters read and write MMKV keys, so they need onCreate to have run
 * MMKV.initialize first. A lifecycle callback counts started activities. The first counted start
 * reports a login event and may open a full-screen ad. The last counted stop reports a logout
 * event with the seconds spent online and broadcasts video-stop actions. backgroundTime, set when
 * the app leaves, is the value the ad check later measures against.
 */
package com.raldador.youzi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.raldador.youzi.activity.ForegroundAdActivity;
import com.raldador.youzi.activity.SplashActivity;
import com.raldador.youzi.activity.WebComActivity;
import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.bean.Game;
import com.raldador.youzi.bean.JsonObjectLog;
import com.raldador.youzi.util.CommonUtils;
import com.tencent.mmkv.MMKV;

import ad.sdk.core.AdCallbackHolder;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * app类，初始化数据和上报登录事件
 */

public class MyApplication extends Application {
    /**
     * True from the first counted activity start until the last counted stop; splash and web pages
     * never change it.
     */
    public boolean isForeground;

    static {
        // Runs once when the class is initialized, before onCreate. If the library cannot be
        // found, loading the class fails with UnsatisfiedLinkError.
        System.loadLibrary("wireless-security");
    }

    //私有手机id
    private String createDeviceId() {
        //初始化did
        return UUID.randomUUID().toString();
    }

    public static String getCity() {
        return MMKV.defaultMMKV().decodeString("city", "");
    }

    /**
     * 获取设备id
     * @return
     */
    public static String getDid() {
        return MMKV.defaultMMKV().decodeString("did", "");
    }

    /**
     * 保存登录返回的appfl
     * @param appfl
     */
    public static void saveAppfl(long appfl) {
        MMKV.defaultMMKV().encode("appfl", appfl);
    }

    /**
     * 获取保存的appfl，未保存时返回0
     * @return
     */
    public static long getAppFlag() {
        return MMKV.defaultMMKV().decodeLong("appfl", 0);
    }

    /**
     * 获取首次运行time字符串
     * @return
     */
    public static String getFirstRunTime() {
        long firstRunTime = MMKV.defaultMMKV().decodeLong("firstRunTime", 0);
        return firstRunTime != 0 ? CommonUtils.formatTime(firstRunTime) : "";
    }

    /**
     * 获取指定frid首次运行time字符串
     * @param frid
     * @return
     */
    public static String getFirstRunTimeFor(int frid) {
        // The key is built from the number, so frid 3 reads "3_firstRun", the same key
        // setFirstRunTimeFor writes.
        long firstRun = MMKV.defaultMMKV().decodeLong(frid + "_firstRun", 0);
        return firstRun != 0 ? CommonUtils.formatTime(firstRun) : "";
    }

    /**
     * 获取保存的frid值，未保存时返回-10
     * @param frid
     * @return
     */
    public static int getFrid(int frid) {
        // Reads the "<frid>_frid" key that setFrid writes; -10 means nothing has been stored yet.
        return MMKV.defaultMMKV().decodeInt(frid + "_frid", -10);
    }

    /**
     * 初始化设备id，判断是否第一次运行，并根据包名计算渠道
     */
    private void initDeviceAndFlavor() {
        // The flag defaults to true when the key is absent, so only storage with no isFirstRun
        // entry enters the block and gets a new random did.
        final boolean isFirstRun = MMKV.defaultMMKV().decodeBool("isFirstRun", true);

        if (isFirstRun) {
            //初始化did
            String did = createDeviceId();
            MMKV.defaultMMKV().encode("did", did);
            setFirstRunTime(System.currentTimeMillis());
            // The flag is cleared only after did and firstRunTime are written, so a crash before
            // this line repeats the whole block on the next start.
            MMKV.defaultMMKV().encode("isFirstRun", false);
            CommonUtils.log(this, "first run app " + "setDID: " + did);
        }

        try {
            String packageName = getPackageName();
            int raldadorFrid;
            switch (packageName) {
                case "com.raldador.youzi":
                    raldadorFrid = 0;
                    break;
                case "com.raldador.bjly":
                    raldadorFrid = 1;
                    break;
                case "com.raldador.viyouzi":
                    raldadorFrid = 3;
                    break;
                case "com.raldador.youzi.oc":
                    raldadorFrid = 2;
                    break;
                default:
                    raldadorFrid = -1;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存首次运行时间
     * @param currentTimeMillis
     */
    public static void setFirstRunTime(long currentTimeMillis) {
        MMKV.defaultMMKV().encode("firstRunTime", currentTimeMillis);
    }

    /**
     * 保存指定frid的首次运行时间
     * @param frid
     * @param currentTimeMillis
     */
    public static void setFirstRunTimeFor(int frid, long currentTimeMillis) {
        MMKV.defaultMMKV().encode(frid + "_firstRun", currentTimeMillis);
    }

    /**
     * 保存frid值
     * @param frid
     * @param type
     */
    public static void setFrid(int frid, int type) {
        MMKV.defaultMMKV().encode(frid + "_frid", type);
    }


    public void addRecentPlayGame(Game game) {
        // Membership uses Game.equals. A known game is moved to the front and a new one is
        // inserted there, so index 0 always holds the latest play.
        if (!recentPlayGames.contains(game)) {
            // Caps the list at 30: with 30 entries, the oldest one at the end is dropped before
            // the insert, leaving 30 again.
            if (this.recentPlayGames.size() >= 30) {
                this.recentPlayGames.remove(this.recentPlayGames.size() - 1);
            }
            this.recentPlayGames.add(0, game);
            CommonUtils.log(this, "addRecentPlayGame gameId= " + game.getGameId());
        } else {
            this.recentPlayGames.remove(game);
            this.recentPlayGames.add(0, game);
        }

        // Every call rewrites the whole list to the file and then broadcasts the refresh action.
        saveRecentPlayGames();

        sendBroadcast(new Intent().setAction("com.raldador.youzi.action.RefreshRecentPlayGameData"));


    }

    public List<Game> getRecentPlayGames() {
        // Returns the live list, not a copy, so changes made by callers are what
        // saveRecentPlayGames writes.
        return recentPlayGames;
    }

    private List<Game> recentPlayGames = new ArrayList<>();

    /**
     * Goes up on each counted start and down on each counted stop; the step from 0 to 1 marks
     * entering the foreground and the step from 1 to 0 marks leaving it.
     */
    private int startedActivityCount = 0;


    /**
     * Time in milliseconds when the app last went to the background. It stays 0 until the first
     * leave, which makes showForegroundAdIfAway return early.
     */
    public static long backgroundTime;

    private int randomId = -1;

    public int getRandomId() {
        // -1 marks the value as unset. nextInt(100000) gives 0 to 99999, so once drawn the value
        // stays until regenerateRandomId replaces it.
        if (randomId == -1) {
            randomId = new Random().nextInt(100000);
        }
        return randomId;
    }

    public static native String stringFromJNI();

    @Override
    @SuppressLint("HardwareIds")
    public void onCreate() {

        super.onCreate();
        // Gives CommonUtils the context its toasts need.
        CommonUtils.init(this);

        registerActivityLifecycleCallbacks(activityCallbacks);

        // Must come before initDeviceAndFlavor, which reads and writes through MMKV.defaultMMKV.
        MMKV.initialize(this);

        initDeviceAndFlavor();
        AdCallbackHolder.init(this);

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.get(this).clearMemory();
    }

    public void loadRecentPlayGames() {
        try (FileInputStream fileInputStream = openFileInput("recentPlayGames");
             ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream)) {
            // Replaces the list with the deserialized one. Any failure, such as a missing file on
            // first use, is printed and the previous list is kept.
            recentPlayGames = (List<Game>) objectInputStream.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }

        CommonUtils.log(this, "initRecentPlayGames gameListRecentPlay.size = " + recentPlayGames.size());
    }

    public int regenerateRandomId() {
        return this.randomId = new Random().nextInt(100000);

    }

    // 统计前台activity数量，用于上报在线时长
    Application.ActivityLifecycleCallbacks activityCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            // 闪屏页和网页不参与统计
            if (activity instanceof SplashActivity || activity instanceof WebComActivity) {
                return;
            }
            // Only the first counted start runs the foreground work. showForegroundAdIfAway still
            // sees the backgroundTime set by the last stop.
            if (startedActivityCount == 0) {
                isForeground = true;
                reportLoginEvent();
                showForegroundAdIfAway();
            }
            startedActivityCount++;
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {

        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {

        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            // 闪屏页和网页不参与统计
            if (activity instanceof SplashActivity || activity instanceof WebComActivity) {
                return;
            }
            // The skip above must match the one in onActivityStarted, or the count drifts and the
            // zero checks stop firing.
            startedActivityCount--;
            if (startedActivityCount == 0) {
                isForeground = false;
                // Also records backgroundTime, which the next foreground ad check measures
                // against.
                reportLogoutEvent();
                // 进入后台时停止视频播放
                sendBroadcast(new Intent().setAction("com.raldador.youzi.action.StopHorizontalVideoPlay"));
                sendBroadcast(new Intent().setAction("com.raldador.youzi.action.StopVerticalVideoPlay"));
            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {

        }
    };

    long onlineStartTime;

    public void reportLoginEvent() {
        onlineStartTime = System.currentTimeMillis();
        JSONObject jsonObject = JsonObjectLog.getInstance(this);
        try {
            jsonObject.put("ev", "in");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.getInstance(2).reportLog(jsonObject);
    }

    public void reportLogoutEvent() {
        // Set before the early return below, so even a sub-second session updates the away timer.
        backgroundTime = System.currentTimeMillis();
        // 在线时长，单位秒
        long onlineTime = (System.currentTimeMillis() - onlineStartTime) / 1000;
        // Integer division drops the remainder: 65,400 ms gives 65, and anything under 1,000 ms
        // gives 0, which skips the report.
        if (onlineTime <= 0) {
            CommonUtils.log(this, "logoutReport: onlineTime<=0,return logoutReport!");
            return;
        }
        JSONObject jsonObject = JsonObjectLog.getInstance(this);
        try {
            jsonObject.put("ev", "out");
            jsonObject.put("dr", onlineTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.getInstance(2).reportLog(jsonObject);
    }

    /**
     * 返回app，大于3分钟展示全屏广告activity
     */
    public void showForegroundAdIfAway() {
        if (backgroundTime == 0) {
            return;
        }
        long now = System.currentTimeMillis();
        long differ = (now - backgroundTime);
        long differSeconds = differ / 1000;
        // Only an absence of more than 180 seconds opens the ad: 240 s away qualifies, exactly 180
        // s does not.
        if (differSeconds > 3 * 60) {
            Intent intent = new Intent(this, ForegroundAdActivity.class);
            // Starting an activity from the Application context rather than from an Activity
            // requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    public void saveRecentPlayGames() {
        // Overwrites the private file each time. Java serialization needs every Game in the list
        // to be Serializable, and a failure is only printed.
        try (FileOutputStream fileOutputStream = openFileOutput("recentPlayGames", MODE_PRIVATE);
             ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream)) {
            objectOutputStream.writeObject(recentPlayGames);
        } catch (Exception e) {
            e.printStackTrace();
        }
        CommonUtils.log(this, "saveRecentPlayGamesToFile gameListRecentPlay.size = " + recentPlayGames.size());
    }
}

package com.raldador.youzi.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.raldador.youzi.MyApplication;
import com.raldador.youzi.analysissdk.AnalysisUtils;
import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.util.DeviceUtils;
import com.meituan.android.walle.WalleChannelReader;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;

import channel.apk.read.sdk.ApkChannelReader;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectLog extends JSONObject {
    public static String defaultChannel = "cw_01_19";
    private static volatile JsonObjectLog jsonObjectLog;
    public JsonObjectLog(Context context) {
        try {
            put("did", MyApplication.getDid());
            put("mac", DeviceUtils.getMacAddress());
            put("androidId", getAndroidId(context));
            put("UniqueId", AnalysisUtils.getUniqueId(context));
            put("package", context.getPackageName());
            put("carrier", DeviceUtils.getCarrier(context));
            put("versionCode", getVersionCode());
            put("versionName", getVersionName(context));
            put("cid", getChannel());
            put("scid", getSubChannel());
            put("dw", context.getResources().getDisplayMetrics().widthPixels);
            put("dh", context.getResources().getDisplayMetrics().heightPixels);
            put("pb", Build.BRAND.toLowerCase());
            put("pt", Build.MODEL.toLowerCase());
            put("st", "android");
            put("sv", Build.VERSION.RELEASE);
            put("nt", DeviceUtils.getNetworkType(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String getAndroidId(Context context){
        String ANDROID_ID = Settings.Secure.getString(context.getContentResolver(),

                Settings.Secure.ANDROID_ID);

        if (ANDROID_ID == null || "".equals(ANDROID_ID)) {
            return "";
        } else {
            return ANDROID_ID;
        }
    }

    public static String getChannel() {
        return MMKV.defaultMMKV().decodeString("mainChannel", "default");
    }

    public static JsonObjectLog getInstance(Context context) {
        try {
            if (jsonObjectLog == null) {
                //调用类对象的方法时，将第一个实例化对象的线程通过同步同程锁将其他线程拦在方法外面，只要第一个实例化的线程创建完毕，其他线程就不用进行实例化操作。这样就只有第一次实例化时是同步的，以后就不用同步了，而且由于此时的jsonobject不为空，直接返回，所以这样在多线程是提高了效率
                synchronized (JsonObjectLog.class) {
                    if (jsonObjectLog == null) {//jsonobject如果不为空则直接返回，不用重新创建新的实例化jsonobject
                        jsonObjectLog = new JsonObjectLog(context);//这里可以保证原子性，是因为，其他的线程来到这里的时候，先看另外一个线程的操作有没有结束，只有其结束了，才能进行，不然就一直等着。
                    }
                }
            }
            jsonObjectLog.put("oaid", getOaid(context));
            jsonObjectLog.put("umid", UMConfigure.getUMIDString(context));
            jsonObjectLog.put("logId", String.valueOf(System.currentTimeMillis()));
            jsonObjectLog.put("dt", CommonUtils.formatDate(System.currentTimeMillis()));
            jsonObjectLog.put("gid", "-1");
            jsonObjectLog.put("ip", MMKV.defaultMMKV().decodeString("ip", ""));
            jsonObjectLog.put("ct", MyApplication.getCity());
            jsonObjectLog.put("appfl", MyApplication.getAppFlag());
            jsonObjectLog.remove("pid");
            jsonObjectLog.remove("vid");
            jsonObjectLog.remove("frid");
            jsonObjectLog.remove("dr");
            jsonObjectLog.remove("adplat");
            jsonObjectLog.remove("adt");
            jsonObjectLog.remove("ada");
            jsonObjectLog.remove("adid");
            jsonObjectLog.remove("ids");
            jsonObjectLog.remove("tid");
            jsonObjectLog.remove("fl");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObjectLog;
    }

    public static String getOaid(Context context) {
        String oaid = MMKV.defaultMMKV().decodeString("oaid","");
        if ("".equals(oaid) || "null".equals(oaid)) {
            UMConfigure.getOaid(context, value -> {
                if (null != value && !value.equals("") && !value.equals("null")) {
                    MMKV.defaultMMKV().encode("oaid", value);
                }
            });
        }
        return oaid;
    }

    public static String getSubChannel() {
        return MMKV.defaultMMKV().decodeString("subChannel", "default");
    }

    public static String getVersionCode() {
        return MMKV.defaultMMKV().decodeString("versionCode", "-1");
    }


    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        String version = "";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = "v" + info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 初始化渠道
     */
    public static void initChannel(Context context) {
        try {
            String channel = WalleChannelReader.getChannel(context.getApplicationContext(), defaultChannel);
            if (channel == null || TextUtils.isEmpty(channel)) {
                channel = defaultChannel;
            }
            channel = channel.substring(channel.lastIndexOf("_") + 1);
            MMKV.defaultMMKV().encode("mainChannel", channel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化二级渠道
     */
    public static void initSubChannel(Context context) {
        try {
            String channel = WalleChannelReader.getChannel(context.getApplicationContext(), defaultChannel);
            if (channel == null || TextUtils.isEmpty(channel)) {
                channel = defaultChannel;
            }
            String subChannel = channel.substring(0, channel.lastIndexOf("_"));
            if (subChannel.contains("xtou_00")||subChannel.contains("bj_toutiao_00")) {
                subChannel = ApkChannelReader.getChannelName(context);
            }
            if (TextUtils.isEmpty(subChannel)) {
                subChannel = channel.substring(0, channel.lastIndexOf("_"));
            }
            CommonUtils.log("tracelog","MMKV save subChannel="+subChannel);
            MMKV.defaultMMKV().encode("subChannel", subChannel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            String versionCode = String.valueOf(info.versionCode);
            MMKV.defaultMMKV().encode("versionCode", versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}

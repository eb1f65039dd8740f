/*
 * Collects device, app and network attributes for the SDK from Build fields, Settings, system
 * services and the installed APK itself, and keeps a few caller-supplied identifiers in static
 * fields. The Android ID and the IMEI are read first from the "configuration" preferences file
 * through SharedPrefsUtil. The system is queried only when the stored value is empty, and the
 * result is then written back. Most getters catch exceptions and return an empty string, zero or a
 * default value instead of throwing. The class also launches installation of a downloaded APK and
 * checks whether any network is connected.
 */
package com.seldenix.ssp.ad.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.RequiresPermission;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 手机状态信息
 */

public class DeviceUtil {

    private static String adChannel = "";//应用查看的广告类型
    private static String userId = "";//用于区分的用户id
    private static String clientId = "";//客户端标识id
    private static String oaid = "";//设备OAID

    /**
     * The cached value wins. Only when it is empty is Settings.Secure queried and the result
     * stored, so an empty or failed lookup is simply retried on the next call.
     */
    public static String getAndroidId(Context context) {
        String android_id = SharedPrefsUtil.getString(context,"configuration", "ANDROID_ID");

        if (TextUtils.isEmpty(android_id)) {
            try {
                android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                SharedPrefsUtil.putString(context, "configuration", "ANDROID_ID", android_id);


            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        return android_id;
    }

    /**
     * 获取应用版本名
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        if (context == null) {
            return versionName;
        }
        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // A null PackageInfo gives an empty string, and a lookup exception falls through to
            // the empty string below.
            return packageInfo == null ? "" : packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getBrand() {
        try {
            return Build.BRAND;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取运营商
     */
    public static String getOperatorCode(Context context) {
        // Matches the operator display name by substring against four fixed carrier names and
        // returns that carrier's fixed code. An empty or unmatched name gives "0", while an
        // exception, for example from a null context, gives "", so callers can see two different
        // unknown values.
        String operatorName;
        try {
            //获取当前网络运营商名称
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            operatorName = telephonyManager.getNetworkOperatorName();
            if (TextUtils.isEmpty(operatorName)) {
                return "0";
            }
            if (operatorName.contains("中国移动")) {
                return "46000";
            } else if (operatorName.contains("中国联通")) {
                return "46001";
            } else if (operatorName.contains("中国电信")) {
                return "46003";
            } else if (operatorName.contains("中国铁通")) {
                return "46020";
            } else {
                return "0";
            }
        } catch (Exception ex) {
            Log.e("ADallianceLog", "获取运营商结果报错" + ex.getMessage());
        }
        return "";
    }


    /**
     * Reads the channel from the APK file itself, which the system copies unchanged at install. A
     * null context, a missing or empty entry, or an I/O error all give "dev".
     */
    public static String getChannelCode(Context context) {
        if (context == null) {
            return "dev";
        }
        String apkPath = context.getApplicationInfo().sourceDir;

        ZipFile zipFile = null;
        // All lines of the entry are joined with no separator, so a JSON object spread over
        // several lines still parses as one string.
        StringBuffer content = new StringBuffer();
        try {
            zipFile = new ZipFile(apkPath);
            Enumeration<?> enumeration = zipFile.entries();
            while (enumeration.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) enumeration.nextElement();
                String entryName = zipEntry.getName();

                if ("META-INF/config_channel.txt".equals(entryName)) {
                    String line = null;
                    BufferedReader bf;
                    InputStream in = zipFile.getInputStream(zipEntry);
                    bf = new BufferedReader(new InputStreamReader(in));
                    while ((line = bf.readLine()) != null) {
                        content.append(line);

                    }

                    bf.close();
                    // Stops scanning after the first matching entry, since only one channel file
                    // is read.
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs even after an I/O error, so the APK zip handle is closed on every path that
            // opened it.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (!TextUtils.isEmpty(content.toString())) {
            Gson gson = new Gson();
            // The joined text is parsed as JSON into AdParams, and only its value field is
            // returned.
            return gson.fromJson(content.toString(), AdParams.class).value;
        }
        return "dev";
    }

    /**
     * Returns 0 when the service is missing, there is no active network, the network is neither
     * connected nor connecting, or a lookup throws. Ethernet gives 1 and Wi-Fi gives 2. Mobile
     * networks map by subtype: 7 for 5G, 6 for LTE, 4 for the listed 2G types, 5 for the listed 3G
     * types and 3 for any other subtype. Other network types, such as Bluetooth, stay 0.
     */
    public static int getNetworkType(Context context) {
        int netType = 0;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return netType;
            }
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
                return netType;
            }
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_ETHERNET) {
                netType = 1;//有线
            } else if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = 2;//WIFI
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                int nSubType = networkInfo.getSubtype();
                switch (nSubType) {

                    case 20://TelephonyManager.NETWORK_TYPE_NR
                        netType = 7;//5G
                        break;

                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = 6;//4G
                        break;

                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        netType = 4;//2G
                        break;

                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        netType = 5;//3G
                        break;
                    default:
                        netType = 3;//未知移动网络
                }
            }
        } catch (SecurityException e) {
            AdLogger.logDebug("DeviceUtil", "权限错误，请添加权限android.permission.ACCESS_NETWORK_STATE");
            e.printStackTrace();
        } catch (Exception e) {
            AdLogger.logDebug("DeviceUtil", "获取网络状态发送异常");
            e.printStackTrace();
        }
        return netType;
    }


    /**
     * 获取设备IMEI，获取成功后缓存
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId2(Context context) {
        // Returns the stored IMEI whenever one is cached. Otherwise it returns "" without querying
        // on Android Q (API 29) and later, or when READ_PHONE_STATE is not granted. Only on
        // earlier versions with the permission is getDeviceId read, and only a non-empty result is
        // cached. Because the cache check runs first, a value stored before an OS upgrade is still
        // returned after it.
        String device_id = "";
        try {
            if (TextUtils.isEmpty(SharedPrefsUtil.getString(context,"configuration", "DEVICEID"))) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    return "";
                }
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return "";
                }
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                device_id = tm.getDeviceId();
                if (!TextUtils.isEmpty(device_id)) {
                    SharedPrefsUtil.putString(context, "configuration", "DEVICEID", device_id);
                }
            } else {
                device_id = SharedPrefsUtil.getString(context,"configuration", "DEVICEID");
            }
            // Turns a null device id into "", so callers never receive null from this path.
            return TextUtils.isEmpty(device_id) ? "" : device_id;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";

    }

    public static String getManufacturer() {
        try {
            return Build.MANUFACTURER;
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * 返回定位信息
     */
    public static double[] getLocation(Context context) {
        // Returns {latitude, longitude}. Both stay 0.0 when the context is null, neither location
        // permission is granted, or GPS has no last known fix.
        double[] geoValues = new double[2];
        if(context == null){
            return geoValues;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return geoValues;
        }
        // Only the GPS provider's cached last fix is read. No new location request is made, so on
        // a device that has not had a recent GPS fix the result is zeros.
        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location != null) {
            geoValues[0] = location.getLatitude();
            geoValues[1] = location.getLongitude();

        }
        return geoValues;
    }

    /**
     * On Android M and later the address is read from the wlan0 interface. Earlier versions ask
     * WifiManager instead. A non-empty result has its colons removed and is upper-cased, so
     * aa:bb:cc:dd:ee:ff becomes AABBCCDDEEFF.
     */
    public static String getMacAddress(Context context) {
        String macAddress = "";

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                macAddress = getWlanMacAddress();
            } else {
                macAddress = getWifiMacAddress(context);
            }
            if (!StringUtils.isEmpty(macAddress)) {
                macAddress = macAddress.replace(":", "").toUpperCase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;
    }

    @RequiresPermission(Manifest.permission.ACCESS_WIFI_STATE)
    private static String getWifiMacAddress(Context context) {

        try {
            // A null service or null connection info falls through to "".
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wm != null) {
                WifiInfo wifiInfo = wm.getConnectionInfo();
                if (wifiInfo != null) {
                    return wifiInfo.getMacAddress();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";

    }


    /**
     * 通过wlan0网络接口获取设备WLAN MAC地址
     */

    private static String getWlanMacAddress() {
        try {
            List<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface netWork : networkInterfaces) {
                if (netWork.getName().equalsIgnoreCase("wlan0")) {
                    byte[] addr = netWork.getHardwareAddress();
                    if (addr == null) {
                        return "";
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte b : addr) {
                        // Each byte is written as two lowercase hex digits plus a colon, so six
                        // bytes give 18 characters before the trailing colon is dropped.
                        buf.append(String.format("%02x:", b));
                    }
                    // Guards against an empty address array, where there is no trailing colon to
                    // delete.
                    if (buf.length() > 0)
                        buf.deleteCharAt(buf.length() - 1);
                    return buf.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 厂商机型
     */
    public static String getModel() {
        try {
            return Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取应用查看的广告类型
     */
    public static String getAdChannel() {
        // Returns whatever setAdChannel last stored, or "" before any call. The value lives only
        // in this static field and is not written to preferences, so it resets with the process.
        return adChannel;
    }

    /**
     * 设置应用查看的广告类型
     */
    public static void setAdChannel(String channel) {
        adChannel = channel;
    }

    /**
     * 设置设备OAID
     */
    public static void setOaid(String oaid) {
        DeviceUtil.oaid = oaid;
    }

    /**
     * 操作系统版本
     */
    public static String getOsVersion() {
        try {
            return android.os.Build.VERSION.RELEASE;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取屏幕分辨率
     *
     * @param context
     * @return 宽 X 高
     */
    public static String getScreenResolution(Context context) {
        // Formats the default display's pixel metrics as width x height, for example 1080x2340.
        // Any failure, including a null context, gives "".
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;

            return width + "x" + height;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取用户id
     */
    public static String getUserId() {
        return userId;
    }

    /**
     * 设置用户id
     */
    public static void setUserId(String user_Id) {
        // Like the ad channel, the user id is held only in memory and is shared by every caller in
        // the process.
        userId = user_Id;
    }

    /**
     * 获取客户端id
     */
    public static String getClientId() {
        return clientId;
    }

    /**
     * Returns a fixed version string built into the class, not read from the package manager.
     */
    public static String getSdkVersion() {
        return "1.1.2";
    }

    /**
     * Opens the system installer for apkDir/apkName and returns silently when either part or the
     * context is missing. NEW_TASK is added because the context may not be an Activity.
     */
    public static void installApk(Context context, String apkDir, String apkName) {
        if (TextUtils.isEmpty(apkDir) || TextUtils.isEmpty(apkName) || context == null) {
            return;
        }
        File file = new File(apkDir, apkName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android N a raw file URI cannot be handed to another app, so a FileProvider content
        // URI with a read grant is used instead. Its authority is the package name plus
        // .NMSSPFileProvider, and a provider with that authority must be declared in the manifest
        // or getUriForFile throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(
                    context
                    , context.getPackageName() + ".NMSSPFileProvider"
                    , file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }


    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED, whatever its
     * type. Unlike getNetworkType, a CONNECTING network does not count. A null context, a missing
     * service or an exception gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (mConnectivityManager == null) {
                    return false;
                }
                NetworkInfo[] mNetworkInfo = mConnectivityManager.getAllNetworkInfo();
                if (mNetworkInfo != null) {
                    for (int i = 0; i < mNetworkInfo.length; i++) {
                        if (mNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

}

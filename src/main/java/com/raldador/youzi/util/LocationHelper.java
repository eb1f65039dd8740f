package com.raldador.youzi.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 网络定位：取得所在城市并存入 MMKV "city"（MyApplication.getCity 读取）
 * <p>
 * Uses the network provider only and needs ACCESS_COARSE_LOCATION, which it does not ask for:
 * without it nothing happens.
 */
public class LocationHelper {

    /**
     * Takes the last known network location, or waits for one update, then looks up its city.
     * May be called from any thread.
     */
    @SuppressLint("MissingPermission")
    public static void requestLocation(Activity activity) {
        Context context = activity.getApplicationContext();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            CommonUtils.log("LocationHelper", "requestLocation: no location permission, return!");
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null || !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return;
        }
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            saveCity(context, location);
            return;
        }
        locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // The geocoder may go to the network, so the lookup leaves the main thread.
                new Thread(() -> saveCity(context, location)).start();
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        }, Looper.getMainLooper());
    }

    private static void saveCity(Context context, Location location) {
        try {
            List<Address> addresses = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && addresses.size() > 0 && addresses.get(0).getLocality() != null) {
                MMKV.defaultMMKV().encode("city", addresses.get(0).getLocality());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

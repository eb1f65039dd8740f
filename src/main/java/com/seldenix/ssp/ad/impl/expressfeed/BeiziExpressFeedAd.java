/*
 * Starts a Beizi native ad load sized to the screen width and keeps it in a shared static field.
 * loadNativeAd builds the NativeAd with a listener that ignores every event, then loads it at once
 * with the width from getDisplayWidthDp.
 */
package com.seldenix.ssp.ad.impl.expressfeed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.beizi.fusion.NativeAd;
import com.beizi.fusion.NativeAdListener;

public class BeiziExpressFeedAd extends ExpressFeedBaseAd {
	public static NativeAd nativeAd;

	//根据Resources获取显示宽度
	public static float getDisplayWidthDp() {
		// System resources give the whole display's metrics, and a density of 0 or less is treated
		// as 1. For example, 1080 px at density 3 is 360 dp, returned as 330.
		Resources resources = Resources.getSystem();
		float density = resources.getDisplayMetrics().density;
		float width = resources.getDisplayMetrics().widthPixels;
		width = width / (density <= 0 ? 1 : density);
		return width - 30;
	}

	public static void loadNativeAd(Context mContext, String posId) {
		nativeAd = new NativeAd(mContext, posId, new NativeAdListener() {
			@Override
			public void onAdLoaded(View view) {
			}

			@Override
			public void onAdShown() {
			}

			@Override
			public void onAdClick() {
			}

			@Override
			public void onAdFailed(int error) {
			}

			@Override
			public void onAdClosed() {
			}

			@Override
			public void onAdClosed(View view) {
			}
		}, 5000, 1);
		//代码位预加载初始化
		nativeAd.loadAd(getDisplayWidthDp(), 0);
	}

	protected BeiziExpressFeedAd() {
		super(null, null, null, null, null, null, null, null, null, null, null);
	}
}

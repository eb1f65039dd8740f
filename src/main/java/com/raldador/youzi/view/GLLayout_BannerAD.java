/*
 * initView inflates the card and makes the first ad request, and onResume repeats that request.
 * Each successful load moves the returned ad view into the card and makes the card visible, while
 * onAdClose hides it again. The stored context is needed because loadAd runs again later and casts
 * it to Activity. Exposure depends only on whether the card is visible.
 */
package com.raldador.youzi.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.raldador.youzi.analysissdk.FuseAdManager;
import com.raldador.youzi.bean.Plate;
import com.raldador.youzi.databinding.LayoutPlateBannerAdBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Plate style 779: an ad card. The ad comes from FuseAdManager's feed-ad slot (loadFlowAd), and is
 * loaded again on every onResume, which MainActivity calls when the home tab shows again. Closing
 * the ad hides the card; its exposure is the plate alone.
 */
@SuppressLint("ViewConstructor")
public class GLLayout_BannerAD extends GLLayout_Baase {

    CardView adContainer;
    Context context;

    public GLLayout_BannerAD(Context context, Plate plate) {
        super(context, plate);
    }

    @Override
    void initView(Context context, Plate plate) {
        // Kept for the later loadAd calls from onResume. A context that is not an Activity makes
        // the cast in loadAd throw ClassCastException.
        this.context = context;
        LayoutPlateBannerAdBinding binding = LayoutPlateBannerAdBinding.inflate(LayoutInflater.from(context));
        adContainer = binding.adContainer;
        addView(binding.getRoot());
        loadAd();
    }

    public void onResume() {
        loadAd();
    }

    void loadAd() {
        FuseAdManager.getInstance().loadFlowAd((Activity) context, adContainer, new FuseAdManager.AdCallback() {
            @Override
            public void onLoadSuccess(View adView) {
                if (adView == null) {
                    return;
                }
                // A View can have only one parent, so the card's addView would throw if the ad
                // view were still attached elsewhere.
                ViewGroup parent = (ViewGroup) adView.getParent();
                if (parent != null) {
                    parent.removeView(adView);
                }
                // Also undoes a GONE set by an earlier onAdClose.
                adContainer.setVisibility(View.VISIBLE);
                // Clears the previous ad so repeated resumes leave only one ad in the card.
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }

            // A failed load leaves the card as it was, either showing the previous ad or hidden.
            @Override
            public void onError(String errorCode, String errorMsg) {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdSkip() {
            }

            @Override
            public void onAdClose() {
                adContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public HashMap<Long, List<Integer>> getExposureData() {
        if (!isViewVisible(adContainer, 0.2f)) {
            return null;
        }
        HashMap<Long, List<Integer>> plateGroup = new HashMap<>();
        // The empty list marks exposure of the plate itself, with no game ids.
        plateGroup.put(currentPlate.getId(), new ArrayList<>());
        return plateGroup;
    }
}

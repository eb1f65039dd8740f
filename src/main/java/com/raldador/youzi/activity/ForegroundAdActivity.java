/*
 * Full-screen activity that shows a splash ad from FuseAdManager over the app's icon and closes
 * itself when the ad ends. initViewBefore sets full screen and obtains the FuseAdManager instance
 * that initView then uses, so it must run first. The AdCallback places the loaded ad view in
 * mSplashContainer, reports show and click events, and finishes on skip, close or error. onPause
 * and onResume share the static AdDispatcher.isTestMode flag to decide whether coming back to the
 * screen ends it.
 */
package com.raldador.youzi.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.raldador.youzi.analysissdk.FuseAdManager;
import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.oc.R;

public class ForegroundAdActivity extends BaseActivity {

    public ImageView ivLogo;
    public RelativeLayout mSplashContainer;
    private FuseAdManager mADAllianceSDK;

    @Override
    public int getContentId() {
        return R.layout.activity_foreground_ad;
    }

    @Override
    public void initView() {
        ivLogo = findViewById(R.id.ivLogo);
        mSplashContainer = findViewById(R.id.mSplashContainer);

        // The logo is the app's own icon, taken from its ApplicationInfo.
        ivLogo.setImageResource(getApplicationInfo().icon);

        FuseAdManager.AdCallback adCallback = new FuseAdManager.AdCallback() {
            @Override
            public void onLoadSuccess(View adContentView) {
                // The ad is added only while the activity is not finishing, and earlier content is
                // removed first so that a single ad fills the container.
                if (adContentView != null && mSplashContainer != null && !isFinishing()) {
                    mSplashContainer.removeAllViews();
                    adContentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    mSplashContainer.addView(adContentView);
                }
            }
            @Override
            public void onAdShow() {
                CommonUtils.reportAdEvent(ForegroundAdActivity.this, "s", "o", -1);
            }
            @Override
            public void onAdClick() {
                CommonUtils.reportAdEvent(ForegroundAdActivity.this, "s", "d", -1);
            }
            @Override
            public void onAdSkip() {
                finish();
            }
            @Override
            public void onAdClose() {
                finish();
            }
            @Override
            public void onError(String code, String msg) {
                finish();
            }
        };

        mADAllianceSDK.showSplashAd(this, mSplashContainer, adCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The ad SDK's splash ads end through this can-jump gate, as on SplashActivity: an ad that
        // ends while the screen is away only opens it, and the return then closes the screen.
        com.seldenix.ssp.ad.strategy.AdDispatcher.isTestMode = false;
    }

    /**
     * The screen finishes if the flag is already true on resume; otherwise the flag is raised.
     * Because onPause lowers it, this finish happens only if the flag is set true again while the
     * screen is paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (com.seldenix.ssp.ad.strategy.AdDispatcher.isTestMode) finish();
        com.seldenix.ssp.ad.strategy.AdDispatcher.isTestMode = true;
    }

    @Override
    public void initViewBefore() {
        setFullScreen();
        mADAllianceSDK = FuseAdManager.getInstance();
    }
}

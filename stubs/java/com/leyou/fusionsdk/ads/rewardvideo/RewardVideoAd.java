// Stand-in for the Fusion SDK's com.leyou.fusionsdk.ads.rewardvideo.RewardVideoAd: show puts a plain
// AD box over the activity; after FusionStandIn.SHOW_MILLIS the video completes, the reward is
// called back and the ad closes.
package com.leyou.fusionsdk.ads.rewardvideo;

import android.app.Activity;
import android.view.View;

import com.leyou.fusionsdk.FusionStandIn;

public class RewardVideoAd {
    private final RewardVideoAdListener listener;

    public RewardVideoAd(RewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        final View view = FusionStandIn.showFullScreen(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        FusionStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
        FusionStandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                FusionStandIn.remove(view);
                listener.onVideoComplete();
                listener.onReward("");
                listener.onAdClosed();
            }
        }, FusionStandIn.SHOW_MILLIS);
    }
}

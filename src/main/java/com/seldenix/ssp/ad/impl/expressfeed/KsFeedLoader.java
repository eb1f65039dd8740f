/*
 * Loads one KsAdSDK config feed ad and shows it as the single row of a LoadMoreListView inflated
 * for each load. The constructor stores its arguments in static fields, then loadListFeed sends a
 * start report, builds a FeedAdapter over a fresh list and requests the ad. The callback reports
 * the result, tells the strategy about failures of non-parallel requests, and places the first
 * usable ad into the adapter's list. FeedAdapter copies the static report values when it is
 * created and sends show and click reports from the ad's interaction listener. Because the state
 * is static, a later loader replaces what an earlier one stored, so the callbacks work through
 * locals captured at request time.
 */
package com.seldenix.ssp.ad.impl.expressfeed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.seldenix.ssp.ad.R;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.AdLoadCallback;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class KsFeedLoader extends ExpressFeedBaseAd {
    /**
     * Static, so each new loader replaces it; the load callbacks use the copy captured in
     * ownListView instead.
     */
    public static LoadMoreListView listView;
    public static FeedAdapter adapter;

    /**
     * Holds the raw list from loadFeedAd's callback, null entries included; loadListFeed never
     * writes it.
     */
    static List<KsFeedAd> ksAds;
    public static String ksPosId;
    public static String requestId;
    public static String pageKey;
    public static String placeKey;
    public static AdRequestParams requestParams;
    /**
     * Replaced by a new empty list at the start of both loadFeedAd and loadListFeed, so a reader
     * sees an empty list until a callback fills it.
     */
    public static List<KsFeedAd> feedItems;
    public static String adTypeCode;

    public static SAAllianceAdData feedAdData;
    public static AdRequestInfo requestInfo;
    /**
     * Set by each successful loadListFeed callback and handed to the adapter, so row clicks reach
     * the same listener.
     */
    static KsFeedHolder feedHolder;

    /**
     * Used both as the scene's ad count and as the number of null slots reserved before the ad is
     * stored; the ad itself is always written to index 0.
     */
    private static final int adNum = 1;

    /**
     * The static fields are assigned before loadListFeed runs because it and its callbacks read
     * ksPosId, requestId, placeKey, adTypeCode and pageKey.
     */
    public KsFeedLoader(WeakReference<Activity> weakReference,
                        String tradPosId,
                        String adSlot,
                        String pageKey,
                        AdRequestParams params,
                        SAAllianceAdData data,
                        AdRequestInfo request,
                        AdLoadCallback loadCallback,
                        AdCallback callback) {
        super(weakReference, tradPosId, adSlot, pageKey, null, AdSourceType.KUAISHOU, params, data, request, loadCallback, callback);

        // The same id goes into the start report and the result report, which lets the two be
        // matched; each new loader gets a new id.
        requestId = AdCacheManager.generateSessionId();
        ksPosId = tradPosId;
        KsFeedLoader.pageKey = pageKey;
        placeKey = adSlot;
        adTypeCode = "10004";
        requestParams = params;
        requestInfo = request;
        feedAdData = data;

        loadListFeed(params);
    }


    /**
     * Rounds to the nearest pixel: at density 2.75, 10 dp gives 27.5 + 0.5 = 28.0, so 28 px.
     */
    public static int dpToPx(float dpValue, Activity activity) {
        final float scale = activity.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Requests one feed ad for a numeric position id outside any adapter; a non-numeric id throws
     * NumberFormatException before any request. Errors are ignored, so feedItems stays empty; on
     * success it holds one entry, the first non-null ad, with sound off and no auto start on
     * mobile data. No adapter is notified.
     */
    public static void loadFeedAd(String tradPosId) {
        long posId = Long.parseLong(tradPosId);
        feedItems = new ArrayList<>();
        KsScene scene = new KsScene.Builder(posId).adNum(1).build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                // Stored even when null or empty, replacing any earlier list.
                ksAds = list;
                AdDispatcher.lastErrorCode = 3;
                if (list != null && !list.isEmpty()) {
                    // 添加一个null，给banner广告预留位置
                    for (int i = 0; i < adNum; i++) {
                        feedItems.add(null);
                    }
                    for (KsFeedAd ksFeedAd : list) {
                        if (ksFeedAd == null) continue;
                        ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                            }

                            @Override
                            public void onAdShow() {

                            }

                            @Override
                            public void onDislikeClicked() {
                            }

                            @Override
                            public void onDownloadTipsDialogShow() {
                            }

                            @Override
                            public void onDownloadTipsDialogDismiss() {
                            }
                        });

                        KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                                .videoSoundEnable(false)
                                .dataFlowAutoStart(false)
                                .build();
                        ksFeedAd.setVideoPlayConfig(videoPlayConfig);
                        // 添加广告到预留位置
                        feedItems.set(0, ksFeedAd);
                        // Only the first non-null ad is kept: for a list [null, a, b], feedItems
                        // ends as [a]. If every entry is null, the reserved null remains.
                        break;
                    }

                }
            }
        });
    }

    /**
     * Each failure before the request returns without a load report; after the start report, only
     * an SDK error sends a failure report, and an empty result sends none.
     */
    private void loadListFeed(AdRequestParams params) {
        // 初始化ListView
        listView = (LoadMoreListView) LayoutInflater.from(activityRef.get()).inflate(R.layout.ks_load_more_listview, null, false);
        if (listView == null) {
            // Parallel requests do not notify the strategy here; only non-parallel ones report the
            // failure.
            if (loadStrategy != null && !params.parallel) {
                loadStrategy.onLoadFailed();
            }
            return;
        }

        String posId = params.getPosId();
        if (feedItems != null && posId.equals(AdDispatcher.bannerPosId)) {
        }
        // ksPosId must parse as a long, or NumberFormatException is thrown out of the constructor.
        long scenePosId = Long.parseLong(ksPosId);

        // Recorded before the start report so the result reports can compute costTime as the time
        // since this point.
        loadStartTime=System.currentTimeMillis();
        AdReporter.getInstance().reportLoad(0,ksPosId,thirdPosId,requestId, String.valueOf(loadStartTime),"","",adData,KsFeedLoader.this.adConfig,0,"",placeKey,adTypeCode,pageKey);

        // A fresh list per load; the adapter keeps a reference to this list, so the callback's
        // edits through ownAdapter.items change what the adapter shows.
        feedItems = new ArrayList<>();

        adapter = new FeedAdapter(activityRef.get(), feedItems);
        // These local copies keep the callbacks bound to this load's adapter and view even if
        // another loader reassigns the static fields before the SDK answers.
        final FeedAdapter ownAdapter = adapter;
        final LoadMoreListView ownListView = listView;
        if (listView == null) {
            if (loadStrategy != null && !params.parallel) {
                loadStrategy.onLoadFailed();
            }
            return;
        }
        listView.setAdapter(adapter);
        // 获取快手SDK内置的广告Manager
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            if (loadStrategy != null && !params.parallel) {
                loadStrategy.onLoadFailed();
            }
            return;
        }
        // At density 3, margin is 30 px and height 720 px, so the scene asks for 720 - 60 = 660 px
        // of height and the full screen width.
        int margin =dpToPx(10f, activityRef.get());
        int height =dpToPx(240, activityRef.get());
        int screenWidth = activityRef.get().getResources().getDisplayMetrics().widthPixels;
        KsScene scene = new KsScene.Builder(scenePosId)
                .height(height-margin*2)
                .width(screenWidth)
                .adNum(adNum).build();
        loadManager.loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {

            @Override
            public void onError(int code, String msg) {
                if (loadStrategy != null && !params.parallel) {
                    loadStrategy.onLoadFailed();
                }
                Log.e("ADallianceLog", "快手广告 "+msg+code );

                long currentTimeMillis=System.currentTimeMillis();
                long costTime = currentTimeMillis - loadStartTime;
                // The SDK error code goes into the report, and the list is marked as failed.
                AdReporter.getInstance().reportLoad(1,ksPosId,thirdPosId,requestId, String.valueOf(currentTimeMillis), String.valueOf(costTime),String.valueOf(code),adData,KsFeedLoader.this.adConfig,1,"",placeKey,adTypeCode,pageKey);
                if (ownListView != null) {
                    ownListView.onLoadError();
                }
            }


            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                // A null or empty list counts as a failure but sends no result report.
                if (list == null || list.isEmpty()) {
                    if (loadStrategy != null && !params.parallel) {
                        loadStrategy.onLoadFailed();
                    }
                    if (ownListView != null) {
                        ownListView.onLoadError();
                    }
                    return;
                }
                long currentTimeMillis=System.currentTimeMillis();
                long costTime = currentTimeMillis - loadStartTime;
                // A new holder for each successful load; the adapter's evHolder points at it so
                // that row clicks reach its listener.
                feedHolder = new KsFeedHolder();
                ownAdapter.evHolder = feedHolder;
                onAdLoaded2(feedHolder);

                // Show, fill and load are reported as soon as a non-empty result arrives.
                reportPaMonitorWithTimestamp(AdSourceType.KUAISHOU, ksPosId);
                // The SDK's own onAdShow in getFeedAdView only sends a report, so this is where
                // the holder's listener hears of the show.
                if (feedHolder.getListener() != null) {
                    feedHolder.getListener().onAdShow();
                }

                AdDispatcher.lastErrorCode = 3;

                AdReporter.getInstance().reportLoad(1,ksPosId,thirdPosId,requestId, String.valueOf(currentTimeMillis), String.valueOf(costTime),"",adData,KsFeedLoader.this.adConfig,0,"",placeKey,adTypeCode,pageKey);
                if (ownListView != null) {
                    ownListView.onLoadComplete();
                }

                // After the slot is filled, notifyDataSetChanged makes the ListView re-read the
                // adapter; ListView expects this after its adapter's data changes and can show
                // stale rows or throw IllegalStateException without it. It also runs when every ad
                // was null, leaving one plain row.
                if (list != null && !list.isEmpty()) {
                    // 添加一个null，给banner广告预留位置
                    for (int i = 0; i < adNum; i++) {
                        // The list starts empty, so the reserved null lands at index 0, which
                        // set(0) below overwrites with the first usable ad.
                        ownAdapter.items.add(null);
                    }
                    // For a list [null, a, b] only a is configured and stored; b is never used.
                    for (KsFeedAd ksFeedAd : list) {
                        if (ksFeedAd == null) continue;
                        // This listener does nothing itself; getFeedAdView sets a reporting
                        // listener on the same ad each time it binds the row.
                        ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                            }

                            @Override
                            public void onAdShow() {

                            }

                            @Override
                            public void onDislikeClicked() {
                            }

                            @Override
                            public void onDownloadTipsDialogShow() {
                            }

                            @Override
                            public void onDownloadTipsDialogDismiss() {
                            }
                        });

                        KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                                .videoSoundEnable(false)
                                .dataFlowAutoStart(false)
                                .build();
                        ksFeedAd.setVideoPlayConfig(videoPlayConfig);
                        // 添加广告到预留位置
                        ownAdapter.items.set(0, ksFeedAd);
                        if (feedHolder != null && feedHolder.getListener() != null) {
                            // The listener receives the whole list view as the rendered view, not
                            // the ad's own view.
                            feedHolder.getListener().onRenderSuccess(ownListView);
                        }
                        // Counted once per load, since the loop breaks after the first non-null
                        // ad.
                        AdDispatcher.recordPlayCount(KsFeedLoader.this.adConfig.originId, "快手", ksPosId);
                        break;
                    }
                    // 刷新适配器
                    ownAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Turns items into list rows: a null entry becomes a plain row and a non-null KsFeedAd becomes
     * a row that hosts the ad's own view.
     */
    public static class FeedAdapter extends BaseAdapter {
        public Context context;
        public List<KsFeedAd> items;
        /**
         * These copies are taken from the static fields when the adapter is built, so its reports
         * keep this load's values after a later loader overwrites the statics.
         */
        private final String evPosId = ksPosId;
        private final String evRequestId = requestId;
        private final SAAllianceAdData evData = feedAdData;
        private final AdRequestInfo evRequest = requestInfo;
        private final String evPlaceKey = placeKey;
        private final String evTypeCode = adTypeCode;
        private final String evPageKey = pageKey;
        /**
         * Null until the load callback sets it; clicks before then are still reported but reach no
         * listener.
         */
        private KsFeedHolder evHolder;

        public FeedAdapter(Context context, List<KsFeedAd> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public KsFeedAd getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // With two types, ListView passes getView only a convertView of the same type, so the
            // tag casts in getNormalView and getFeedAdView match their holder classes.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 for an ad, 0 for a null placeholder.
            KsFeedAd ad = getItem(position);
            if (ad != null) {
                return 1;
            }
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            KsFeedAd data = getItem(position);
            int viewType = getItemViewType(position);
            View itemView;
            if (viewType != 1) {
                itemView = getNormalView(convertView, parent, position);
            } else {
                itemView = getFeedAdView(convertView, parent, data);
            }
            return itemView;
        }

        @SuppressLint("DefaultLocale")
        public View getNormalView(View convertView, ViewGroup parent, int position) {
            NormalViewHolder holder;
            View view;
            // A recycled view already carries its NormalViewHolder as tag; only a new view needs
            // inflating.
            if (convertView == null) {
                holder = new NormalViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.native_item_normal, parent, false);
                TextView tv = view.findViewById(R.id.tv);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (NormalViewHolder) view.getTag();
            }
            return view;
        }


        /**
         * Reached only for non-null ads, through getItemViewType; the listener is set again on
         * every bind, so the reporting listener is the last one set on the ad.
         */
        public View getFeedAdView(View convertView, ViewGroup parent, KsFeedAd feedAd) {
            FeedViewHolder holder;
            View view;
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(R.layout.feed_list_item_ad_container, parent, false);
                holder = new FeedViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (FeedViewHolder) view.getTag();
            }

            // 监听广告交互事件
            feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    Log.e("ADallianceLog", "onAdClicked ");
                    if (evHolder != null && evHolder.getListener() != null) {
                        evHolder.getListener().onAdClick();
                    }
                    AdReporter.getInstance().reportEvent(8,1,0,evPosId,"10004",String.valueOf(System.currentTimeMillis()),evRequestId,"",evData,evRequest,
                            "",evPlaceKey,evTypeCode,evPageKey);
                }

                @Override
                public void onAdShow() {

                    AdReporter.getInstance().reportEvent(7,1,0,evPosId,"10004",String.valueOf(System.currentTimeMillis()),evRequestId,"",evData,evRequest,
                            "",evPlaceKey,evTypeCode,evPageKey);
                }

                // Removing the ad from the shared list shrinks getCount; when it was the only ad
                // of a load, the list becomes empty.
                @Override
                public void onDislikeClicked() {
                    // 用户点击“不喜欢”时，移除掉这个ItemData
                    items.remove(feedAd);
                    // 刷新Adapter
                    notifyDataSetChanged();
                }

                @Override
                public void onDownloadTipsDialogShow() {
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                }
            });

            // 从广告数据中获取广告view并放入容器
            View ksView = feedAd.getFeedView(context);
            // A view that already has a parent is not added, and the row keeps its earlier
            // content; otherwise the container is cleared first so it holds only this ad's view.
            if (ksView != null && ksView.getParent() == null) {
                holder.feedContainer.removeAllViews();
                holder.feedContainer.addView(ksView);
            }
            return view;
        }

        /**
         * Caches the container lookup so that recycled rows skip findViewById.
         */
        public static class FeedViewHolder {
            FeedViewHolder(View view) {
                feedContainer = view.findViewById(R.id.feed_container);
            }

            FrameLayout feedContainer;
        }

        public static class NormalViewHolder {
        }
    }
}

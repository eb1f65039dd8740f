/*
 * Shows a list of Oneway feed ads inside the host's container and passes their load, show and
 * click events on to the host. The constructor stores the ids, makes a new session id and calls
 * loadAd. loadAd inflates a load-more list into listContainer, reports stage 0, attaches
 * FeedAdapter over feedItems and starts the SDK load. On success, a presenter is handed to
 * onAdLoaded2, the ads are appended through refreshAds, and the load, show and play count are
 * reported. On error, the list is still refreshed and the failure is reported. FeedAdapter binds
 * each ad row's clicks to event 8.
 */
package com.seldenix.ssp.ad.impl.expressfeed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import mobi.oneway.export.Ad.OWFeedAd;
import mobi.oneway.export.AdListener.feed.OWFeedAdEventListener;
import mobi.oneway.export.AdListener.feed.OWFeedAdListener;
import mobi.oneway.export.enums.OnewaySdkError;
import mobi.oneway.export.feed.IFeedAd;

/**
 * Express feed for the Oneway source. It inflates a load-more list into listContainer, loads feed ads
 * into it, and forwards show and click events to the holder's listener.
 */
public class OnewayExpressFeed extends ExpressFeedBaseAd {

    /**
     * Static, so every instance shares it, and each constructor assigns it again before any report
     * reads it.
     */
    public static String sourceCode;
    /**
     * Backing list that is shared with the adapter, so what refreshAds adds shows up once
     * notifyDataSetChanged runs. It holds Object because getItemViewType tells ads from plain
     * entries by type.
     */
    private List<Object> feedItems;
    /**
     * Static, so each call to loadAd replaces the feed ad held for every instance.
     */
    private static OWFeedAd feedAd;
    public String unitId;
    public String appKey;
    public String slotKey;
    /**
     * The inflated list is added here without a null check, so the caller must pass a container.
     */
    public ViewGroup listContainer;
    AdRequestParams requestParams;
    LoadMoreListView loadMoreListView = null;
    /**
     * Stays null until onAdLoad runs, which is why the click handler checks it before use.
     */
    OnewayFeedPresenter feedPresenter;
    public FeedAdapter adapter;

    /**
     * 加载图片
     */
    public static void loadImage(final ImageView imageView, String imageUrl) {
        // Glide is tied to the image view's own context, so the load follows that view's
        // lifecycle.
        Context context = imageView.getContext();
        com.bumptech.glide.Glide.with(context).load(imageUrl).into(imageView);
    }

    public OnewayExpressFeed(WeakReference<Activity> activityRef, String unitId, String appKey, String slotKey, ViewGroup listContainer,
                             AdRequestParams requestParams, SAAllianceAdData adInfo, AdRequestInfo adRequestInfo, AdLoadCallback adLoadCallback, AdCallback adCallback) {
        super(activityRef, unitId, appKey, slotKey, listContainer, AdSourceType.ONEWAY, requestParams, adInfo, adRequestInfo, adLoadCallback, adCallback);

        // These fields are set before loadAd runs at the end of the constructor, because loadAd
        // and its callbacks read unitId, appKey, slotKey, listContainer and requestParams.
        this.requestParams = requestParams;
        this.unitId = unitId;
        this.appKey = appKey;
        this.slotKey = slotKey;
        this.listContainer = listContainer;

        sourceCode = "10010";
        // Each instance gets its own session id, and every load and event report for it carries
        // that id.
        sessionId = AdCacheManager.generateSessionId();

        loadAd();
    }

    private void loadAd() {
        // Inflated with no parent and then added by hand on the next line, so the layout params
        // come from listContainer.
        loadMoreListView = (LoadMoreListView) LayoutInflater.from(activityRef.get()).inflate(R.layout.ow_load_more_listview, null, false);
        listContainer.addView(loadMoreListView);


        // Taken before the SDK load starts, so both callbacks measure their duration from this
        // moment.
        loadStartTime = System.currentTimeMillis();
        AdReporter.getInstance().reportLoad(0, unitId, thirdPosId,
                sessionId, String.valueOf(loadStartTime), "", "", adData, adConfig,
                0, "", appKey, sourceCode, slotKey);

        // 创建feed广告
        feedAd = new OWFeedAd(activityRef.get(), unitId);

        // A new list for each load, wrapped by the adapter, so the list starts empty.
        feedItems = new ArrayList<>();
        // simple adapter
        adapter = new FeedAdapter(activityRef.get(), feedItems);
        if (loadMoreListView == null) {
            if (loadStrategy != null) {
                // In parallel mode the failure is not forwarded to loadStrategy.
                if(!requestParams.parallel){
                    loadStrategy.onLoadFailed();
                }
            }
            return;
        }
        // The adapter is attached before load, so that refreshAds can notify a list that is
        // already bound.
        loadMoreListView.setAdapter(adapter);
        // 设置feed广告监听器
        feedAd.load(new OWFeedAdListener() {
            /**
             * Feed广告加载成功
             * @param ads feed广告列表
             */
            @Override
            public void onAdLoad(List<IFeedAd> ads) {

                // A new presenter for each successful load. It is passed to onAdLoaded2 before the
                // listener is checked below.
                feedPresenter = new OnewayFeedPresenter();
                onAdLoaded2(feedPresenter);

                // 刷新广告列表
                refreshAds(true, ads);

                long currentTimeMillis = System.currentTimeMillis();
                long duration = currentTimeMillis - loadStartTime;
                // Stage 1 is reported with the elapsed time. For example, a
                // start of 1000 and a current time of 1350 report "350".
                AdReporter.getInstance().reportLoad(1, unitId, thirdPosId,
                        sessionId, String.valueOf(currentTimeMillis), String.valueOf(duration), "", adData, adConfig,
                        0, "", appKey, sourceCode, slotKey);
                // Exposure is reported as soon as loading succeeds, because the SDK's onExposured
                // callback does nothing here.
                reportPaMonitorWithTimestamp(AdSourceType.ONEWAY, unitId);

                //广告显示回调
                if (feedPresenter.getListener() != null) {
                    feedPresenter.getListener().onAdShow();
                }

                // Records the play under the label "Oneway" for this unit.
                AdDispatcher.recordPlayCount(adConfig.originId, "Oneway", unitId);
                // Event 7 is sent right at load time, together with the onAdShow callback above.
                AdReporter.getInstance().reportEvent(7, 1, 0, unitId, thirdPosId,
                        String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, "", appKey, sourceCode, slotKey);
            }

            /**
             * Feed广告错误回调
             * @param feedSdkError 广告错误码
             */
            @Override
            public void onError(OnewaySdkError feedSdkError, String message) {
                // Logs the SDK error code and message under the shared ADallianceLog tag.
                Log.e("ADallianceLog", " feed onError " + feedSdkError + " :" + message);

                // Passing false stops the load-more indicator and refreshes the adapter without
                // touching the null list.
                refreshAds(false, null);
                if (loadStrategy != null) {
                    // As on the null-view path, only non-parallel requests report the failure to
                    // the strategy.
                    if(!requestParams.parallel){
                        loadStrategy.onLoadFailed();
                    }
                }

                long currentTimeMillis = System.currentTimeMillis();
                long duration = currentTimeMillis - loadStartTime;
                // The failure report sends the SDK message as text, with 2 in the result slot
                // where a success sends 0.
                AdReporter.getInstance().reportLoad(1, unitId, thirdPosId,
                        sessionId, String.valueOf(currentTimeMillis), String.valueOf(duration), String.valueOf(message),
                        adData, adConfig,
                        2, "", appKey, sourceCode, slotKey);

            }
        });
    }


    // 刷新广告列表
    public void refreshAds(boolean isSuc, List<IFeedAd> ownAdList) {
        //关闭loadmore
        loadMoreListView.onLoadComplete();
        // On success the list must not be null, because addAll is called on it directly.
        if (isSuc) {
            // 这里时将广告数据放到了列表中
            feedItems.addAll(ownAdList);
        }
        // Runs in both cases, so a failed load still refreshes the list after the indicator
        // closes.
        adapter.notifyDataSetChanged();
    }

    /**
     * List adapter with two row kinds: type 1 for IFeedAd entries, drawn as ad rows, and type 0
     * for anything else, drawn as plain text rows.
     */
    public class FeedAdapter extends BaseAdapter {
        private Context context;
        private List<Object> items;


        public FeedAdapter(Context c, List<Object> data) {
            this.context = c;
            this.items = data;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the list shows no rows instead of throwing.
            return null != items ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, so ids move whenever entries shift.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // An IFeedAd at position 3 gives type 1. A String there gives 0.
            return getItem(position) instanceof IFeedAd ? 1 : 0;
        }

        @Override
        public int getViewTypeCount() {
            // Must match the two values that getItemViewType returns, so that ListView only
            // recycles a row into a row of the same kind.
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int viewType = getItemViewType(position);
            // Chooses the row builder from the type, so each builder only gets a convertView of
            // its own kind.
            if (viewType == 0) {
                return getNormalItemView(position, convertView, parent);
            } else if (viewType == 1) {
                return getAdItemView(position, convertView, parent);
            }
            return null;
        }

        private View getNormalItemView(int position, View convertView, ViewGroup parent) {
            NormalViewHolder holder = null;
            // A new row inflates the layout and stores its holder in the tag. A recycled row reads
            // the holder back.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_feed_normal, parent, false);
                holder = new NormalViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (NormalViewHolder) convertView.getTag();
            }

            // Entries that are not IFeedAd are cast to String here.
            String title = (String) items.get(position);
            // A title of "5" is shown as "item 5".
            holder.textView.setText("item " + title);

            return convertView;
        }

        /**
         * 获取广告条目item
         */
        private View getAdItemView(int position, View convertView, ViewGroup parent) {
            AdViewHolder holder = null;
            // Only a new row is inflated and tagged. The holder is read back from the tag below in
            // both cases.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_feed_ad, parent, false);
                holder = new AdViewHolder(convertView);
                convertView.setTag(holder);
            }
            // The ad comes from the current position, so a recycled row is filled with the ad now
            // at that position.
            IFeedAd adObject = (IFeedAd) items.get(position);
            holder = (AdViewHolder) convertView.getTag();

            // 获取主标题
            holder.titleView.setText(adObject.getTitle());
            //图标
            loadImage(holder.iconView, adObject.getIconImage());
            //图文区域图片
            loadImage(holder.bgImageView, (String) adObject.getImages().get(0));
            // Binds the row to this ad on every getView. A click reports the click monitor, calls
            // onAdClick if a presenter listener exists, and sends event 8 with 0.
            adObject.handleAdEvent((ViewGroup) (convertView), new OWFeedAdEventListener() {
                @Override
                public void onClicked(IFeedAd owFeedAd) {
                    reportCaMonitor(AdSourceType.ONEWAY, unitId);
                    if (feedPresenter != null && feedPresenter.getListener() != null) {
                        feedPresenter.getListener().onAdClick();
                    }
                    AdReporter.getInstance().reportEvent(8, 1, 0, unitId, thirdPosId,
                            String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, "", appKey, sourceCode, slotKey);
                }

                // Left empty, because exposure is already reported in onAdLoad.
                @Override
                public void onExposured(IFeedAd owFeedAd) {
                }
            });

            return convertView;

        }


        /**
         * Caches the text view of a plain row, so that recycling skips findViewById.
         */
        class NormalViewHolder {
            TextView textView;
            View rootView;

            public NormalViewHolder(View convertView) {
                rootView = convertView;
                textView = (TextView) rootView.findViewById(R.id.item_tv);
            }

        }

        /**
         * Caches the title, icon and picture views of an ad row, so that rebinding a recycled row
         * skips the lookups.
         */
        class AdViewHolder {
            TextView titleView;
            ImageView bgImageView;
            ImageView iconView;
            View rootView;

            public AdViewHolder(View convertView) {
                rootView = convertView;
                titleView = (TextView) rootView.findViewById(R.id.item_tv_title);
                bgImageView = (ImageView) rootView.findViewById(R.id.item_img_bg);
                iconView = (ImageView) rootView.findViewById(R.id.item_img_icon);
            }

        }

    }


}

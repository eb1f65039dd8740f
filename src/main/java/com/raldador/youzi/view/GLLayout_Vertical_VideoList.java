/*
 * Shows one video plate as a two-column staggered grid, auto-plays the first almost fully visible
 * video muted and looping, reports which items stayed visible once scrolling rests, and pages
 * further videos in from the API when the list reaches the bottom. The plate's video list is the
 * single data source: index 0 is always a synthetic head item, and the adapter reads the list
 * directly for counts, view types and content. Playback is driven by the shared playingPosition
 * field: autoPlayVisibleVideo sets it, and payload-only item notifications make the adapter start
 * the player at that position or call t() on the others. The Handler turns delayed message codes
 * into autoplay, exposure reports and hiding the loading footer. A broadcast receiver registered
 * in initView and removed in onDestroy lets other screens stop playback.
 */
package com.raldador.youzi.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldador.youzi.MyApplication;
import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.analysissdk.FuseAdManager;
import com.raldador.youzi.api.DownloadListener;
import com.raldador.youzi.activity.BaseActivity;
import com.raldador.youzi.activity.WelfareActivity;
import com.raldador.youzi.net.ProgressSubscriber;
import com.raldador.youzi.net.SubscriberListener;
import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.bean.Ad;
import com.raldador.youzi.bean.Game;
import com.raldador.youzi.bean.JsonObjectLog;
import com.raldador.youzi.bean.PlateVideo;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.video.MyVideoController;
import com.raldador.youzi.widget.ZoomButton;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.yc.video.player.VideoPlayer;
import video.player.cache.proxy.VideoProxyCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements LifecycleCallback so a hosting BaseActivity, which the constructor registers this
 * view with, can forward resume and destroy events to it.
 */
public class GLLayout_Vertical_VideoList extends GLLayout_Baase implements LifecycleCallback {
    /**
     * Wall-clock milliseconds of the last full load; onResume reloads once more than 180000 ms
     * (three minutes) have passed. It is set in initView and on a stale reload, not on every
     * resume.
     */
    public long lastActiveTime;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    LinearLayout bottomLayout;
    TextView backToTopView;
    /**
     * The collapsing toolbar that hosts the recent-play header, so the header sits outside the
     * RecyclerView and is not one of its items.
     */
    CollapsingToolbarLayout appBarLayout;
    GLLayout_SingleLine_4_Big headerLayout;
    /**
     * Kept so onDestroy can unregister it; set to null afterwards so a second destroy does
     * nothing.
     */
    BroadcastReceiver stopPlayReceiver;

    Context context;

    VideoAdapter adapter;


    /**
     * Static, so every instance of this layout shares one counter. initView resets it to 0, a
     * reload adopts the page number from the response, and loadMoreVideos pre-increments it and
     * decrements it again on an empty or failed response. Example: at page 2 a load-more asks for
     * page 3; if it fails the counter returns to 2 and the next bottom scroll asks for 3 again.
     */
    public static int pageNumber = 0;
    /** Counts first-page loads; a later page asked for before the newest one is dropped. */
    int loadGeneration;
    /**
     * Items requested per call, used by both the first-page reload and load-more.
     */
    public static int pageSize = 10;

    /**
     * Message code for the delayed exposure report; held in a field so the scroll listener can
     * cancel pending reports by the same code.
     */
    int scrollStopWhat = 5;
    /**
     * Adapter position of the item that should be playing, or -1 for none; the payload bind
     * compares each position with it to decide between starting and the t() branch.
     */
    int playingPosition = -1;


    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * this view. Codes: 1 autoplays (queued 50 ms after each exposure scan), 2 stops playback,
     * scrollStopWhat (5) reports exposure, 3 hides the loading footer (queued 500 ms after a page
     * is appended).
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                autoPlayVisibleVideo();
            } else if (msg.what == 2) {
                adapter.stopVideoPlay();
            } else if (msg.what == GLLayout_Vertical_VideoList.this.scrollStopWhat) {
                //正式曝光,并上报
                GLLayout_Vertical_VideoList.this.reportExposure();
            } else if (msg.what == 3) {
                bottomLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Lifecycle registration happens only when the context is a BaseActivity; any other context
     * gives this view no onResume or onDestroy calls through this route.
     */
    public GLLayout_Vertical_VideoList(Context context, PlateVideo plateVideo) {
        super(context, plateVideo);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    void initView(Context context, PlateVideo plateVideo) {
        // Resets the shared page counter so the first load-more from this instance asks for page
        // 1.
        pageNumber = 0;

        // The list from getVideos is modified in place, so it must support add. The head item
        // (style 1) at index 0 makes adapter position 0 inflate HeadViewHolder, which is why the
        // autoplay and exposure loops begin at index 1.
        List<PlateVideo.Video> items = plate.getVideos();
        PlateVideo.Video head = new PlateVideo.Video();
        head.setStyleType(1);
        items.add(0, head);
        plate.setVideos(items);

        setPlate(plate);

        // Stored before anything else uses it; the receiver registered below and its
        // unregistration in onDestroy both go through this same context object.
        this.context = context;
        View view = View.inflate(context, R.layout.layout_plate_vertical_video_list, null);
        RelativeLayout findRelativeLayout = view.findViewById(R.id.findSwipeRefreshLayout);
        bottomLayout = view.findViewById(R.id.findBottomLayout);
        appBarLayout = view.findViewById(R.id.appbar);

        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Caps fling speed at 4000 through the shared helper, so a hard swipe does not race past
        // many video cells.
        CommonUtils.setMaxFlingVelocity(recyclerView, 4000);

        backToTopView = view.findViewById(R.id.backToTop);
        refreshLayout.setOnRefreshListener(this::reloadPlateList);

        backToTopView.setOnClickListener(this::onBackToTopClick);

        // On idle the list autoplays, schedules an exposure report 2000 ms later and checks for
        // the bottom; entering drag or settle removes every pending exposure message, so a report
        // only goes out after the list has rested for two full seconds.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //播放第一个完全可视的视频
                    GLLayout_Vertical_VideoList.this.autoPlayVisibleVideo();
                    //约束曝光，开始倒计时
                    Message message = Message.obtain();
                    message.what = GLLayout_Vertical_VideoList.this.scrollStopWhat;
                    GLLayout_Vertical_VideoList.this.handler.sendMessageDelayed(message, 2000);

                    // The footer's visibility acts as a lock: a load-more starts only while the
                    // footer is hidden, and every response path hides it again (message 3 after
                    // success, directly on empty, stale or failed results), so only one page
                    // request is in flight at a time.
                    if (CommonUtils.isSlideToBottom(recyclerView) && GLLayout_Vertical_VideoList.this.plate.getLastPage()) {
                        CommonUtils.showToast("已无更多数据");
                    } else if (CommonUtils.isSlideToBottom(recyclerView) && !GLLayout_Vertical_VideoList.this.plate.getLastPage() && bottomLayout.getVisibility() == View.GONE) {
                        bottomLayout.setVisibility(View.VISIBLE);
                        loadMoreVideos();
                    }

                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    //如果在约束曝光的时间，马上移动了，则取消约束曝光
                    GLLayout_Vertical_VideoList.this.handler.removeMessages(GLLayout_Vertical_VideoList.this.scrollStopWhat);
                }

            }
        });

        // A vertical fling faster than 1000 px/s reveals the back-to-top button; returning false
        // leaves RecyclerView to carry out the fling as usual. Nothing in this listener hides the
        // button again.
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if (Math.abs(velocityY) > 1000) {
                    backToTopView.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });

        // Two columns laid out vertically; cells of different heights are packed into the shorter
        // column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoAdapter(context);
        recyclerView.setAdapter(adapter);
        // The header is built after the adapter is set and goes into the app bar, not into the
        // list.
        addHeader();
        addView(view);
        // Must stay paired with the unregisterReceiver call in onDestroy.
        registerStopPlayReceive(context);

        // Starts the staleness timer that onResume checks.
        lastActiveTime = System.currentTimeMillis();
    }

    /**
     * Any broadcast with this action stops the current video through the adapter; onReceive runs
     * on the main thread because no Handler is passed to registerReceiver.
     */
    private void registerStopPlayReceive(Context context) {
        //注册停止播放的广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.raldador.youzi.action.StopVerticalVideoPlay");
        stopPlayReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals("com.raldador.youzi.action.StopVerticalVideoPlay")) {
                    adapter.stopVideoPlay();
                }

            }
        };
        context.registerReceiver(stopPlayReceiver, intentFilter);
    }


    /**
     * Each call also queues message 1, so an exposure scan is followed by an autoplay pass 50 ms
     * later. Returns null when there is no layout manager or no attached child, otherwise a map
     * holding at most one entry, plate id to the ids of videos that pass the 0.99 threshold of
     * isViewVisible; the map is empty when none do.
     */
    @Override
    public HashMap<Long, List<Integer>> getExposureData() {
        CommonUtils.logInfo("GLLayout_Baase", "exposureAndUpload plateVideo name: " + plate.getName());
        handler.sendEmptyMessageDelayed(1, 50);
        HashMap<Long, List<Integer>> plateExposure = new HashMap<>();
        List<Integer> exposureVideos = new ArrayList<>();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (null == layoutManager) {
            return null;
        }
        View view = layoutManager.getChildAt(0);
        if (view == null) {
            return null;
        }
        //recyclerView 屏幕上第一个可视item的位置
        int first = layoutManager.getPosition(view);
        // Position 0 is the head item, so seeing it sends the fixed head exposure code and moves
        // the scan to the first real video.
        if (first == 0) {
            //如果第一个视频可视，则上报福利赚钱
            GLLayout_Baase.reportExposure(context, "exp", "1901000089000000");
            first = 1;
        }
        // Scans at most ten positions and never past the list. Example: first is 0 and the list
        // holds 25 items; first becomes 1, count = min(11, 25) = 11, so positions 1 to 10 are
        // checked.
        int count = Math.min(first + 10, plate.getVideos().size());
        for (int i = first; i < count; i++) {
            if (GLLayout_Baase.isViewVisible(layoutManager.findViewByPosition(i), 0.99f)) {
                CommonUtils.logInfo("GLLayout_Baase", "exposureAndUpload: " + i + " 可视");
                exposureVideos.add(plate.getVideos().get(i).getVideoId());
            }
        }
        if (exposureVideos.size() > 0) {
            plateExposure.put((long) plate.getId(), exposureVideos);
        }
        return plateExposure;
    }

    /**
     * Walks the list from index 1 in adapter order and plays the first position that passes the
     * 0.99 visibility check; if none passes, the current video keeps its state. The stop must come
     * before playingPosition is set, because stopVideoPlay reads and clears that field: reversed,
     * it would notify the new position and reset it to -1. Any exception is printed and swallowed.
     */
    public void autoPlayVisibleVideo() {
        try {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            for (int i = 1; i < plate.getVideos().size(); i++) {
                if (GLLayout_Baase.isViewVisible(layoutManager.findViewByPosition(i), 0.99f)) {
                    //开始回收
                    adapter.stopVideoPlay();
                    //本循环播放该视频
                    playingPosition = i;
                    adapter.playVideoByPosition();
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the scan result into comma-terminated id strings and sends them as two events.
     * Example: plate 7 with visible videos 11 and 12 gives "7," for exp and "11,12," for exv. Only
     * the first map entry is read, which covers everything since getExposureData stores at most
     * one key; with a null or empty result both events still go out with empty strings.
     */
    public void reportExposure() {
        try {
            StringBuilder plateStringBuilder = new StringBuilder();
            StringBuilder videoStringBuilder = new StringBuilder();
            HashMap<Long, List<Integer>> plateExposure = getExposureData();
            if (plateExposure != null && plateExposure.size() > 0) {
                Iterator<Map.Entry<Long, List<Integer>>> iterator = plateExposure.entrySet().iterator();
                if (iterator.hasNext()) {
                    Map.Entry<Long, List<Integer>> entry = iterator.next();
                    Long plateId = entry.getKey();
                    List<Integer> exposureVideos = entry.getValue();
                    CommonUtils.logInfo("exposureReport", "onScrollStop2Sec: plateId= " + plateId + ", exposure num = " + exposureVideos.size());
                    plateStringBuilder.append(plateId).append(",");
                    for (Integer video : exposureVideos) {
                        CommonUtils.logInfo("exposureReport", "onScrollStop2Sec: video id: " + video);
                        videoStringBuilder.append(video).append(",");
                    }
                }
            }
            GLLayout_Baase.reportExposure(context, "exp", plateStringBuilder.toString());
            GLLayout_Baase.reportExposure(context, "exv", videoStringBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Scrolls 900 px up through nested scrolling, so the nested-scrolling parent also receives the
     * movement, then jumps to the top and reloads the first page.
     */
    private void onBackToTopClick(View view) {
        recyclerView.nestedScrollBy(0, -900);
        recyclerView.scrollToPosition(0);
        reloadPlateList();
    }

    /**
     * The header plate comes from the recent-play data held by CommonUtils.
     */
    private void addHeader() {
        headerLayout = new GLLayout_SingleLine_4_Big(context, CommonUtils.getRecentPlayPlate(context));
        appBarLayout.addView(headerLayout);
    }

    /**
     * Incrementing loadGeneration first makes any load-more already in flight see a mismatch and
     * discard its result, so a stale later page is never appended to the fresh first page. Page 0
     * is requested.
     */
    public void reloadPlateList() {
        loadGeneration++;
        ApiClient.getInstance(1).getPlateVideos(
                JsonObjectLog.getSubChannel(), 0, pageSize,
                ((MyApplication) context.getApplicationContext()).getRandomId(),
                String.valueOf(MyApplication.getAppFlag()), context.getPackageName(),
                new ProgressSubscriber<List<PlateVideo>>(context, new SubscriberListener<List<PlateVideo>>() {
                    @Override
                    public void onNext(List<PlateVideo> s) {
                        refreshLayout.setRefreshing(false);
                        // An empty response keeps the current plate and list untouched; only the
                        // refresh spinner is stopped.
                        if (s.size() <= 0) {
                            CommonUtils.logDebug(this, "reLoadFindPlateList_发现 onNext: plate == null,return!");
                            return;
                        }

                        setPlate(null);
                        // Only the first returned plate is used, and it gets the same synthetic
                        // head item as in initView so positions stay shifted by one.
                        PlateVideo p = s.get(0);
                        List<PlateVideo.Video> items = p.getVideos();
                        PlateVideo.Video head = new PlateVideo.Video();
                        head.setStyleType(1);
                        items.add(0, head);
                        p.setVideos(items);
                        setPlate(p);

                        // The counter follows the server's page number, so the next load-more asks
                        // for the page after it.
                        pageNumber = p.getPageNumber();

                        // Setting the adapter again makes RecyclerView drop its current views and
                        // bind every item from scratch, which shows the replaced list without a
                        // dataset-changed notification.
                        recyclerView.setAdapter(adapter);
                        // Queues an exposure report 100 ms later, and through getExposureData an
                        // autoplay pass as well.
                        GLLayout_Vertical_VideoList.this.handler.sendEmptyMessageDelayed(GLLayout_Vertical_VideoList.this.scrollStopWhat, 100);
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.setRefreshing(false);
                        CommonUtils.logDebug(this, "reLoadFindPlateList onError: " + e);
                    }
                }, false, true)
        );
    }

    /**
     * Captures the current generation and pre-increments the shared page counter before the
     * request. A response from an older generation only hides the footer and leaves the counter
     * alone, since the reload has already set it.
     */
    public void loadMoreVideos() {
        final int generation = loadGeneration;
        ApiClient.getInstance(1).getPlateVideos(
                JsonObjectLog.getSubChannel(), ++pageNumber, pageSize,
                ((MyApplication) context.getApplicationContext()).getRandomId(),
                String.valueOf(MyApplication.getAppFlag()), context.getPackageName(),
                new ProgressSubscriber<List<PlateVideo>>(context, new SubscriberListener<List<PlateVideo>>() {
                    @Override
                    public void onNext(List<PlateVideo> s) {
                        if (generation != loadGeneration) {
                            bottomLayout.setVisibility(View.GONE);
                            return;
                        }
                        if (s.size() <= 0) {
                            pageNumber--;
                            bottomLayout.setVisibility(View.GONE);
                            CommonUtils.logDebug(this, "requestFindPlateList_发现 onNext: plate == null,return!");
                            return;
                        }
                        // Example: the list holds 11 items (head plus 10); 10 new videos arrive on
                        // the last page, so 10 videos and 3 fillers are added, addSize is 13, and
                        // positions 11 to 23 are announced as inserted.
                        int oldSize = plate.getVideos().size();
                        PlateVideo p = s.get(0);
                        List<PlateVideo.Video> items = plate.getVideos();
                        // New videos are appended to the existing list object, so the head item
                        // and every earlier position keep their index.
                        items.addAll(p.getVideos());

                        // On the last page three references to one placeholder (style 2) are
                        // appended; they bind to EmptyViewHolder and carry no data.
                        if (p.getLastPage()) {
                            List<PlateVideo.Video> empties = new ArrayList<>();
                            PlateVideo.Video empty = new PlateVideo.Video();
                            empty.setStyleType(2);
                            empties.add(empty);
                            empties.add(empty);
                            empties.add(empty);
                            items.addAll(empties);
                        }
                        int addSize = items.size() - oldSize;

                        // The merged list is moved onto the plate from the response, so its
                        // lastPage flag is the one the scroll listener checks from now on.
                        p.setVideos(items);
                        setPlate(p);

                        // Announcing only the inserted range keeps existing cells, and a playing
                        // video, bound as they are.
                        adapter.notifyItemRangeInserted(oldSize, addSize);
                        GLLayout_Vertical_VideoList.this.handler.sendEmptyMessageDelayed(3, 500);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (generation != loadGeneration) {
                            bottomLayout.setVisibility(View.GONE);
                            return;
                        }
                        pageNumber--;
                        bottomLayout.setVisibility(View.GONE);
                        CommonUtils.logDebug(this, "requestFindPlateList onError: " + e);
                    }
                }, false, true)
        );
    }

    /**
     * Assumes the view is attached to a ViewGroup parent, since getParent is cast and
     * dereferenced. A stale list (over 180000 ms) is reloaded and the timer restarted; otherwise,
     * when the parent is visible, an exposure report, and the autoplay pass it queues, is
     * scheduled 100 ms later.
     */
    @Override
    public void onResume() {
        if (System.currentTimeMillis() - lastActiveTime > 180000L) {
            reloadPlateList();
            lastActiveTime = System.currentTimeMillis();
        } else {
            if (((ViewGroup) getParent()).getVisibility() == View.VISIBLE) {
                GLLayout_Vertical_VideoList.this.handler.sendEmptyMessageDelayed(GLLayout_Vertical_VideoList.this.scrollStopWhat, 100);
            }
        }

    }


    /**
     * Nothing is done on pause; stopping playback is left to stopVideoPlay callers such as the
     * stop broadcast.
     */
    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    /**
     * The null check makes repeated destroy calls harmless.
     */
    @Override
    public void onDestroy() {
        if (stopPlayReceiver != null) {
            context.unregisterReceiver(stopPlayReceiver);
            stopPlayReceiver = null;
        }
    }


    /**
     * Reads the outer plate and playingPosition directly. View types come from styleType: 1 head,
     * 2 filler, 3 ad video, 4 flow ad, and any other value, including a null style mapped to 0, is
     * a game video. The full bind fills in content; the payload bind, reached through
     * notifyItemChanged with payload 1, only deals with starting the player or calling t().
     */
    class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.BaseViewHolder> {

        final Context context;

        public VideoAdapter(Context context) {
            this.context = context;
        }


        /**
         * Positions are captured in the listeners at bind time; load-more only inserts after
         * existing items and a reload rebinds everything, so a captured position keeps pointing at
         * the same item.
         */
        private void onGameTapAt(int position) {
            if (position < plate.getVideos().size()) {
                openGame(plate.getVideos().get(position));
            }
        }

        /**
         * Looks up the tapped item's ad and passes it on with the item's video id.
         */
        private void onAdTapAt(int position) {
            jumpToAd(plate.getVideos().get(position).getVideoId(), (plate.getVideos().get(position).getAd()));
        }

        private void onGameSingleTapAt(int position) {
            if (position < plate.getVideos().size()) {
                openGame(plate.getVideos().get(position));
            }
        }

        /**
         * The button's view argument is not used; the tap opens the same game as tapping the
         * video.
         */
        private void onGameButtonClick(int position, View view) {
            if (position < plate.getVideos().size()) {
                openGame(plate.getVideos().get(position));
            }
        }

        private void onAdSingleTapAt(int position) {
            jumpToAd(plate.getVideos().get(position).getVideoId(), (plate.getVideos().get(position).getAd()));
        }


        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                return new HeadViewHolder(LayoutInflater.from(context).inflate(R.layout.item_plate_vertical_video_list_head, parent, false));
            } else if (viewType == 2) {
                return new EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_plate_vertical_video_list_null, parent, false));
            } else if (viewType == 3) {
                AdVideoViewHolder videoViewHolder = new AdVideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_plate_vertical_video_list_ad, parent, false));
                videoViewHolder.setMyVideoController(new MyVideoController(context));
                return videoViewHolder;
            } else if (viewType == 4) {
                return new AdFlowViewHolder(LayoutInflater.from(context).inflate(R.layout.item_plate_vertical_video_list_ad_flow, parent, false));
            } else {
                VideoViewHolder videoViewHolder = new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_plate_vertical_video_list, parent, false));
                videoViewHolder.setMyVideoController(new MyVideoController(context));
                return videoViewHolder;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // A null style becomes 0, which onCreateViewHolder handles in its final branch as a
            // game video.
            Integer type = plate.getVideos().get(position).getStyleType();
            if (type == null) return 0;
            return type;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            try {
                if (holder instanceof VideoViewHolder) {
                    VideoViewHolder videoViewHolder = (VideoViewHolder) holder;

                    videoViewHolder.videoPlayer.setController(videoViewHolder.videoController);

                    CommonUtils.loadImage(context,
                            plate.getVideos().get(position).getVideo().getImagePath(),
                            videoViewHolder.videoController.getThumb());

                    CommonUtils.loadImage(context,
                            plate.getVideos().get(position).getVideo().getGame().getRoundIcon(),
                            videoViewHolder.iconView);


                    videoViewHolder.nameView.setText(plate.getVideos().get(position).getVideo().getGame().getName());
                    // Selecting the name lets a marquee-ellipsized TextView scroll.
                    videoViewHolder.nameView.setSelected(true);


                    int max = plate.getVideos().get(position).getVideo().getGame().getMaxPlaying();
                    int min = plate.getVideos().get(position).getVideo().getGame().getMinPlaying();
                    int loginCode = ((MyApplication) context.getApplicationContext()).getRandomId();
                    // Picks a count in [min, max] from CommonUtils.getRandom seeded with the
                    // random id. Example: min 100, max 300 gives nextInt(201) + 100, a value from
                    // 100 to 300. If max is below min, nextInt throws IllegalArgumentException and
                    // the catch leaves the listeners below unset.
                    int playingNumInt = CommonUtils.getRandom(loginCode).nextInt(max - min + 1) + min;
                    String playNum = String.format(context.getString(R.string.playing_num), playingNumInt);
                    videoViewHolder.playNumView.setText(playNum);

                    videoViewHolder.videoController.setOnSingleTapListener(() -> onGameSingleTapAt(position));
                    videoViewHolder.playButton.setOnClickListener(v -> onGameButtonClick(position, v));
                } else if (holder instanceof AdVideoViewHolder) {
                    AdVideoViewHolder videoViewHolder = (AdVideoViewHolder) holder;
                    videoViewHolder.videoPlayer.setController(videoViewHolder.videoController);
                    CommonUtils.loadImage(context,
                            plate.getVideos().get(position).getAd().getMaterialPicture(),
                            videoViewHolder.videoController.getThumb());


                    videoViewHolder.videoController.setOnSingleTapListener(() -> onAdSingleTapAt(position));

                } else if (holder instanceof AdFlowViewHolder) {
                    AdFlowViewHolder videoViewHolder = (AdFlowViewHolder) holder;
                    // Loads a flow ad on every full bind; the context must be an Activity,
                    // otherwise the cast throws and the catch skips the ad.
                    FuseAdManager.getInstance().loadFlowAd((Activity) context, videoViewHolder.adContainer, new FuseAdManager.AdCallback() {

                        @Override
                        public void onLoadSuccess(View adView) {
                            if (adView == null) {
                                return;
                            }
                            // A View can have only one parent, so the ad view is detached from any
                            // previous container before it is added here.
                            ViewGroup parent = (ViewGroup) adView.getParent();
                            if (parent != null) {
                                parent.removeView(adView);
                            }
                            videoViewHolder.adContainer.setVisibility(View.VISIBLE);
                            videoViewHolder.adContainer.removeAllViews();
                            videoViewHolder.adContainer.addView(adView);
                            videoViewHolder.adContainer.bringToFront();
                        }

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
                            // A closed ad hides its container; the cell itself stays in the list.
                            videoViewHolder.adContainer.setVisibility(View.GONE);
                        }
                    });
                } else if (holder instanceof HeadViewHolder) {
                    ((HeadViewHolder) holder).itemView.setOnClickListener(V -> openWelfareCenter(V));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
                return;
            }
            try {
                if (holder instanceof VideoViewHolder) {
                    VideoViewHolder videoViewHolder = (VideoViewHolder) holder;

                    // Starts only the item at playingPosition and only when its player is not
                    // already running, so repeated notifications do not restart a video.
                    if (position == playingPosition && !videoViewHolder.videoPlayer.isPlaying()) {
                        videoViewHolder.videoPlayer.setController(videoViewHolder.videoController);
                        videoViewHolder.videoController.setOnSingleTapListener(() -> onGameTapAt(position));
                        // The player loads the URL that getPlayUrl returns for the fixed base
                        // prefix joined with the item's relative video path.
                        VideoProxyCache videoProxyCache = VideoProxyCache.getInstance(context);
                        String proxyUrl = videoProxyCache.getPlayUrl("http://cdn.video.example/" + plate.getVideos().get(position).getVideo().getVideoPath());

                        videoViewHolder.videoPlayer.setUrl(proxyUrl);
                        videoViewHolder.videoPlayer.setScreenScaleType(5);
                        videoViewHolder.videoPlayer.setLooping(true);
                        videoViewHolder.videoPlayer.start();
                        // Muting is applied after start, so every autoplayed video stays silent.
                        videoViewHolder.videoPlayer.setMute(true);

                        CommonUtils.logDebug(this, "onBindViewHolder: " + plate.getName() + "-- " + position + " video start play");

                        // Queues preloads for up to three following items: game videos (type 0) by
                        // video path, ad videos (type 3) by material video; other types are
                        // skipped. Example: playing position 5 with 20 items checks 6, 7 and 8,
                        // and 19 is never reached because next must be below getItemCount() - 1.
                        int preloadVideoCounts = 3;
                        for (int i = 1; i <= preloadVideoCounts; i++) {
                            int next = position + i;
                            if (next < getItemCount() - 1) {
                                if (getItemViewType(next) == 0) {
                                    videoProxyCache.addPreloadTask("http://cdn.video.example/" + plate.getVideos().get(next).getVideo().getVideoPath(), next);
                                } else if (getItemViewType(next) == 3) {
                                    //提前加载广告
                                    videoProxyCache.addPreloadTask("http://cdn.video.example/" + plate.getVideos().get(next).getAd().getMaterialVideo(), next);
                                }
                            }
                        }
                    } else if (position != playingPosition) {
                        //释放播放器
                        videoViewHolder.videoPlayer.t();

                        // This branch runs for every game cell bound with a payload whose position
                        // is not the playing one.
                        CommonUtils.logDebug(this, "onBindViewHolder: " + plate.getName() + "-- " + position + " video release");
                    }
                    // Re-selects the name after the partial bind.
                    videoViewHolder.nameView.setSelected(true);
                } else if (holder instanceof AdVideoViewHolder) {
                    AdVideoViewHolder videoViewHolder = (AdVideoViewHolder) holder;
                    // An ad additionally needs a non-empty material video; an ad without one never
                    // starts playing and only shows its thumbnail.
                    if (position == playingPosition && !videoViewHolder.videoPlayer.isPlaying() && !TextUtils.isEmpty(plate.getVideos().get(position).getAd().getMaterialVideo())) {
                        videoViewHolder.videoPlayer.setController(videoViewHolder.videoController);
                        videoViewHolder.videoController.setOnSingleTapListener(() -> onAdTapAt(position));

                        VideoProxyCache videoProxyCache = VideoProxyCache.getInstance(context);
                        String proxyUrl = videoProxyCache.getPlayUrl("http://cdn.video.example/" + plate.getVideos().get(position).getAd().getMaterialVideo());
                        videoViewHolder.videoPlayer.setUrl(proxyUrl);
                        videoViewHolder.videoPlayer.setScreenScaleType(5);
                        videoViewHolder.videoPlayer.setLooping(true);

                        videoViewHolder.videoPlayer.start();
                        videoViewHolder.videoPlayer.setMute(true);

                        CommonUtils.logDebug(this, "onBindViewHolder: " + plate.getName() + "-- " + position + " video start play");

                        int preloadVideoCounts = 3;
                        for (int i = 1; i <= preloadVideoCounts; i++) {
                            int next = position + i;
                            if (next < getItemCount() - 1) {
                                if (getItemViewType(next) == 0) {
                                    videoProxyCache.addPreloadTask("http://cdn.video.example/" + plate.getVideos().get(next).getVideo().getVideoPath(), next);
                                } else if (getItemViewType(next) == 3) {
                                    //提前加载广告
                                    videoProxyCache.addPreloadTask("http://cdn.video.example/" + plate.getVideos().get(next).getAd().getMaterialVideo(), next);
                                }
                            }
                        }
                    } else if (position != playingPosition) {
                        //释放播放器
                        videoViewHolder.videoPlayer.t();

                        CommonUtils.logDebug(this, "onBindViewHolder: " + plate.getName() + "-- " + position + " video release");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public int getItemCount() {
            // Counts the head item and any trailing fillers together with the videos.
            return plate.getVideos().size();
        }


        /**
         * Jump type 0 opens the URL with ACTION_VIEW; type 1 downloads it as an APK; type 2 opens
         * the link when some activity resolves it and otherwise downloads the start-failed URL.
         * Any other type navigates nowhere. In every case playback stops and both click events are
         * sent, with "-1" in place of a game id.
         */
        public void jumpToAd(int videoId, Ad ad) {
            if (ad.getMaterialJumpType() == 0) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri url = Uri.parse(ad.getMaterialJumpUrl());
                intent.setData(url);
                context.startActivity(intent);
            } else if (ad.getMaterialJumpType() == 1) {
                downloadApk(ad.getMaterialJumpUrl());
            } else if (ad.getMaterialJumpType() == 2) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri url = Uri.parse(ad.getMaterialJumpUrl());
                intent.setData(url);

                List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (resolveInfoList != null && resolveInfoList.size() > 0) {

                    context.startActivity(intent);
                } else {
                    downloadApk(ad.getStartFailedUrl());
                }
            }
            stopVideoPlay();
            GLLayout_Baase.reportEvent(context, "expo", String.valueOf(plate.getId()), null);
            GLLayout_Baase.uploadVideoClick(context, "exvo", String.valueOf(plate.getId()), "-1", String.valueOf(videoId));
        }

        /**
         * Returns early when the item, its video or its game is missing. The video is stopped
         * before the game starts, and the click report carries the plate, game and video ids.
         */
        public void openGame(PlateVideo.Video video) {
            if (video == null || video.getVideo() == null || video.getVideo().getGame() == null) {
                CommonUtils.logDebug(this, "clickGame: null  == video, return！");
                return;
            }

            Game game = new Game();
            game.setGameId(video.getVideo().getGame().getId());
            game.setGame(video.getVideo().getGame());

            stopVideoPlay();

            CommonUtils.startGame(context, -1, game);
            GLLayout_Baase.reportEvent(context, "expo", String.valueOf(plate.getId()), null);
            GLLayout_Baase.uploadVideoClick(context, "exvo", String.valueOf(plate.getId()), String.valueOf(game.getGameId()), String.valueOf(video.getVideoId()));
        }

        /**
         * Payload 1 routes the change through the payload bind, so thumbnails and texts are not
         * reloaded.
         */
        public void playVideoByPosition() {
            notifyItemChanged(playingPosition, 1);
        }

        /**
         * The field is cleared before the notification so the payload bind of the old position
         * sees it differ from playingPosition and takes the t() branch. Does nothing when no video
         * is set.
         */
        public void stopVideoPlay() {
            if (playingPosition != -1) {
                int old = playingPosition;
                playingPosition = -1;
                notifyItemChanged(old, 1);
            }
        }

        /**
         * Common holder type so onCreateViewHolder can return any of the item kinds.
         */
        class BaseViewHolder extends RecyclerView.ViewHolder {

            public BaseViewHolder(View view) {
                super(view);
            }
        }

        /**
         * The controller is injected after construction by onCreateViewHolder and must be set
         * before binding, since both bind paths dereference it.
         */
        class AdVideoViewHolder extends BaseViewHolder {

            MyVideoController videoController;
            VideoPlayer videoPlayer;

            public AdVideoViewHolder(View view) {
                super(view);

                ImageView videoImageView = view.findViewById(R.id.adVideoThum);
                videoPlayer = view.findViewById(R.id.videoPlayer);
                TextView nameView = view.findViewById(R.id.adTitle);
                TextView playNumView = view.findViewById(R.id.adSubTitle);
                ProgressBar progressBar = view.findViewById(R.id.progressBarVideoLoad);
            }

            public void setMyVideoController(MyVideoController videoController) {
                this.videoController = videoController;
            }
        }


        /**
         * Holds the card that the flow ad fills in asynchronously.
         */
        class AdFlowViewHolder extends BaseViewHolder {
            CardView adContainer;

            public AdFlowViewHolder(View view) {
                super(view);
                adContainer = view.findViewById(R.id.adContainer);
            }

        }


        /**
         * Holder for game video cells; the bind paths use the player, icon, name, play count and
         * play button kept here.
         */
        class VideoViewHolder extends BaseViewHolder {

            MyVideoController videoController;
            VideoPlayer videoPlayer;
            ImageView iconView;
            TextView nameView;
            TextView playNumView;
            ZoomButton playButton;

            public VideoViewHolder(View view) {
                super(view);

                videoPlayer = view.findViewById(R.id.videoPlayer);
                iconView = view.findViewById(R.id.appIcon);
                nameView = view.findViewById(R.id.appName);
                playNumView = view.findViewById(R.id.appPlayNum);
                playButton = view.findViewById(R.id.appPlayButton);
                ProgressBar progressBar = view.findViewById(R.id.progressBarVideoLoad);
            }

            public void setMyVideoController(MyVideoController videoController) {
                this.videoController = videoController;
            }
        }


        /**
         * Bound to the style-2 fillers appended after the last page; binding leaves it as
         * inflated.
         */
        class EmptyViewHolder extends BaseViewHolder {

            public EmptyViewHolder(View view) {
                super(view);
            }
        }

        /**
         * Holder for the synthetic item at position 0; its click listener is set during the full
         * bind.
         */
        class HeadViewHolder extends BaseViewHolder {
            public HeadViewHolder(View view) {
                super(view);
                ImageView headImage = view.findViewById(R.id.headViewImage);
            }
        }

        /**
         * Null or empty URLs are ignored. The file name is the URL tail from the last slash, slash
         * included, so it joins straight onto the cache directory path. Example: a URL ending in
         * /app.apk saves to the external cache directory as app.apk. Progress is ignored; success
         * hands the path to the installer and failure shows a toast.
         */
        public void downloadApk(String apkDownLoadUrl) {
            if (TextUtils.isEmpty(apkDownLoadUrl)) {
                CommonUtils.logDebug(this, "startDownloadLatestApk: apkDownLoadUrl isEmpty return!");
                return;
            }

            int index = apkDownLoadUrl.lastIndexOf("/");
            String apkName = "未知应用";
            if (index > -1) {
                apkName = apkDownLoadUrl.substring(index);
            }

            CommonUtils.showToast("开始下载");

            ApiClient.getInstance(3)
                    .download(apkDownLoadUrl, context.getExternalCacheDir().getAbsolutePath() + apkName,
                            new DownloadListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onProgress(int progress) {

                                }

                                @Override
                                public void onSuccess(String path) {
                                    CommonUtils.installApk(context, path);
                                }

                                @Override
                                public void onFail(String errorInfo) {
                                    CommonUtils.showToast("下载失败");
                                }
                            });
        }

        /**
         * Launches the welfare screen and reports the same fixed code that getExposureData sends
         * when the head item is visible.
         */
        private void openWelfareCenter(View view) {
            context.startActivity(new Intent(context, WelfareActivity.class));
            GLLayout_Baase.reportEvent(context, "expo", "1901000089000000", null);
        }
    }


}

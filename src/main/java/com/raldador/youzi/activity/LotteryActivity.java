/*
 * Hosts a lottery page in a Tencent X5 WebView. The page calls back into the activity through the
 * "admanager" JavaScript bridge, and the activity answers by running the page's setClickNum
 * function. getClickNum fetches the current activity into actIndex and pushes its remaining draw
 * count to the page. onLottery requests a ticket, lowers the local count, claims a pending task
 * reward when one is known, then shows the ticket dialog. The actIndex field is set only by
 * getActCurrent, and both the ticket and record requests need it. taskType follows TaskInfo events
 * posted on RxBus, and onDestroy releases the WebView and that subscription.
 */
package com.raldador.youzi.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.net.ProgressSubscriber;
import com.raldador.youzi.net.SubscriberListener;
import com.raldador.youzi.util.RxBus;
import com.raldador.youzi.util.TaskManager;
import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.bean.ActIndex;
import com.raldador.youzi.bean.LotteryNoRecord;
import com.raldador.youzi.bean.TaskInfo;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.view.GLLayout_Baase;
import com.raldador.youzi.widget.MyAlertDialog;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import rx.Subscription;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class LotteryActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView recyclerView;
    private TaskManager mTaskUtil;
    /**
     * Created in initView and cancelled in onDestroy; while it is active, every TaskInfo event
     * rewrites taskType.
     */
    private Subscription mSubscription;
    /**
     * -1 means no pending task, and getALotteryTicket claims a reward only when this is 0 or more.
     */
    private int taskType = -1;

    /**
     * Runs for each TaskInfo posted on RxBus and overwrites any earlier value with the result for
     * this event.
     */
    private void updateTaskType(TaskInfo taskInfo) {
        taskType = mTaskUtil.getPendingTaskType(taskInfo, 9);
    }

    /**
     * Dispatches on the four button ids registered in initView; clicks from any other view fall
     * through and do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btBack) {
            finish();
        } else if (v.getId() == R.id.btLotteryRecord) {
            showLotteryRecordDialog();
        } else if (v.getId() == R.id.btLotteryRules) {
            showLotteryRulesDialog();
        } else if (v.getId() == R.id.btAwardArea) {
            startActivity(new Intent(this, AwardAreaActivity.class));
        }
    }

    private void showLotteryRecordDialog() {
        // A record request needs an activity id, so nothing opens until getActCurrent has stored
        // actIndex.
        if (actIndex == null || actIndex.getActivityId() == null) {
            CommonUtils.showToast("未查询到活动信息");
            CommonUtils.logDebug(this, "showLotteryRecordDialog: actId == null return!");
            return;
        }
        // The request starts before the dialog and adapter exist; its onNext refreshes
        // provinceAdapter, which this method assigns further down.
        getLotteryRecord();
        contentView = LayoutInflater.from(this).inflate(R.layout.dialog_lottery_record, null);
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this, R.style.LotteryRecordDialogStyle);
        builder.setView(contentView);
        // Back and outside touches are ignored, so the close button wired at the end is the only
        // way to dismiss.
        builder.setCancelable(false);
        MyAlertDialog mAlertDialog = builder.create();
        mAlertDialog.show();
        recyclerView = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter reads the activity's list field directly, so replacing that field and
        // notifying is enough to show new rows.
        provinceAdapter = new LotteryRecordAdapter(LotteryActivity.this);
        recyclerView.setAdapter(provinceAdapter);
        contentView.findViewById(R.id.close).setOnClickListener(v -> mAlertDialog.dismiss());
    }

    /**
     * Starts empty, so the record dialog shows no rows until a record response arrives.
     */
    List<LotteryNoRecord.LotteryNo> list = new ArrayList<>();
    LotteryNoRecord.LotteryNo listDTO, listDTO1, listDTO2, listDTO3;
    LotteryRecordAdapter provinceAdapter;
    View contentView;

    public void getLotteryRecord() {
        ApiClient.getInstance(4).requestLotteryRecord(actIndex.getActivityId(), new ProgressSubscriber<>(this, new SubscriberListener<LotteryNoRecord>() {
            @Override
            public void onNext(LotteryNoRecord lotteryNoRecord) {
                // A null response or null list keeps whatever list was shown before.
                if (lotteryNoRecord != null && lotteryNoRecord.getLotteryNoList() != null) {
                    // The field is replaced rather than filled, which works because the adapter
                    // always reads the current field.
                    list = lotteryNoRecord.getLotteryNoList();
                    provinceAdapter.notifyDataSetChanged();
                }
            }

            // A failed request is dropped and the dialog keeps its previous rows.
            @Override
            public void onError(Throwable e) {
            }
        }, false, true));
    }

    WebView webView;
    RelativeLayout webViewContainer;
    TextView tvPhase;
    ActIndex actIndex;

    /**
     * Reached from the page's getClickNum call; stores the activity, sends its draw count back to
     * the page and shows its name in tvPhase.
     */
    public void getActCurrent() {
        ApiClient.getInstance(4).requestCurrentActivity(false, new ProgressSubscriber<>(this, new SubscriberListener<ActIndex>() {
            @Override
            public void onNext(ActIndex activityIndex) {
                LotteryActivity.this.actIndex = activityIndex;
                setClickMun(actIndex.getLotteryNumber());
                tvPhase.setText(actIndex.getName());
            }

            @Override
            public void onError(Throwable e) {
            }
        }, false, true));
    }

    @Override
    public int getContentId() {
        return R.layout.activity_lottery;
    }

    @Override
    public void initViewBefore() {

    }

    /**
     * The bridge is added before initSettingAndData loads the page, so page scripts can call it
     * once loaded; the WebView uses the application context.
     */
    @Override
    public void initView() {
        findViewById(R.id.btBack).setOnClickListener(this);
        findViewById(R.id.btLotteryRecord).setOnClickListener(this);
        findViewById(R.id.btLotteryRules).setOnClickListener(this);
        findViewById(R.id.btAwardArea).setOnClickListener(this);
        tvPhase = findViewById(R.id.tvPhase);
        webViewContainer = findViewById(R.id.webViewContainer);
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.addJavascriptInterface(new LotteryJsInterface(), "admanager");
        webViewContainer.addView(webView);
        initSettingAndData();

        mTaskUtil = new TaskManager(this);
        // Subscribed before loadTasks is called; this is the subscription onDestroy cancels.
        mSubscription = RxBus.getInstance().toObservable(TaskInfo.class).subscribe(taskInfo -> updateTaskType(taskInfo));
        mTaskUtil.loadTasks();
    }

    /**
     * JavaScript and DOM storage are turned on for the page, and the plain WebViewClient keeps
     * navigation inside this view.
     */
    public void initSettingAndData() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient());

        try {
            // The setting is reached by reflection inside a try, so if the call fails the stack
            // trace is printed and loading goes on.
            Method m = webView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", new Class[]{boolean.class});
            if (m != null) {
                m.invoke(webView.getSettings(), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The d parameter carries the formatted current time, so each load asks for a different
        // URL and does not reuse a cached page.
        webView.loadUrl("https://cdn.example/gc/lottery1/index.html?d=" + CommonUtils.formatCacheParam(System.currentTimeMillis()));
    }

    public void getALotteryTicket() {
        // Nothing is sent until an activity has been loaded.
        if (actIndex == null) {
            return;
        }
        // Reuses the stored serial if one exists, else the current time; a new value is stored
        // only after success, so a retry after failure sends the same serial.
        String snLotteryTicket = MMKV.defaultMMKV().decodeString("snLotteryTicket", String.valueOf(System.currentTimeMillis()));
        ApiClient.getInstance(4).requestLotteryTicket(actIndex.getActivityId(), snLotteryTicket, new ProgressSubscriber<>(this, new SubscriberListener<LotteryNoRecord.LotteryNo>() {
            @Override
            public void onNext(LotteryNoRecord.LotteryNo lotteryNo) {
                if (actIndex != null) {
                    Integer lotteryNumber = actIndex.getLotteryNumber();
                    // The count is updated locally instead of refetched, e.g. 3 becomes 2 and
                    // setClickNum(2) is sent to the page.
                    actIndex.setLotteryNumber(lotteryNumber - 1);
                    setClickMun(actIndex.getLotteryNumber());
                }
                // A reward is claimed only when a RxBus event reported a pending task type.
                if (taskType >= 0) {
                    mTaskUtil.claimReward(taskType, -1, 0L);
                }
                // Rotates the serial so the next draw sends a fresh one.
                MMKV.defaultMMKV().encode("snLotteryTicket", String.valueOf(System.currentTimeMillis()));
                showTicketDialog(lotteryNo);
            }

            @Override
            public void onError(Throwable e) {
            }
        }, false, true));
    }

    /**
     * Builds a javascript: URL, e.g. 2 gives "javascript:setClickNum(2)", which runs that page
     * function; it relies on webView not yet being released.
     */
    public void setClickMun(int num) {
        webView.loadUrl("javascript:setClickNum(" + num + ")");
    }

    class LotteryJsInterface {
        @JavascriptInterface
        public void getClickNum() {
            System.out.println("JS调用了Android的getClickNum");
            GLLayout_Baase.reportExposure(LotteryActivity.this, "exp", "800000016000000");
            getActCurrent();
        }

        @JavascriptInterface
        public void hideloading() {
            System.out.println("JS调用了Android的hideloading方法");
        }

        @JavascriptInterface
        public void onLottery() {
            System.out.println("JS调用了Android的onLottery");
            GLLayout_Baase.reportEvent(LotteryActivity.this, "expo", "800000016000000", null);
            getALotteryTicket();
        }
    }

    /**
     * Each opening builds its own WebView with a fully transparent background; the dismiss
     * listener stops and destroys it, so none outlive the dialog.
     */
    public void showLotteryRulesDialog() {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_award_ruler, null);
        RelativeLayout webViewContainer = view.findViewById(R.id.rulerContainer);
        WebView webView = new WebView(getApplicationContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setBackgroundColor(0); //ARGB
        webView.loadUrl(CommonUtils.getLotteryRulesUrl());
        webViewContainer.addView(webView);
        builder.setView(view);
        MyAlertDialog mAlertDialog = builder.create();
        view.findViewById(R.id.btClose).setOnClickListener(v -> mAlertDialog.dismiss());
        mAlertDialog.setOnDismissListener(dialog -> {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        });
        mAlertDialog.show();
    }

    /**
     * Picks the largest whole unit with truncating division: 90000 gives 1500 minutes, 25 hours, 1
     * day, so "1天"; 7200 gives "2小时"; anything under 60, including negatives, gives "0分钟".
     */
    public String getTimeBySeconds(long times) {
        long hours = 0;
        long days = 0;
        long minutes = 0;
        if (times >= 60) {
            minutes = times / 60;
            if (minutes >= 60) {
                hours = minutes / 60;
                if (hours >= 24) {
                    days = hours / 24;
                }
            }
        }
        if (days > 0) {
            return days + "天";
        } else if (hours > 0) {
            return hours + "小时";
        }
        return minutes + "分钟";
    }

    public void showTicketDialog(LotteryNoRecord.LotteryNo lotteryNoListDTO) {
        final View view = View.inflate(this, R.layout.dialog_award_result, null);
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setView(view);
        builder.setGravity(Gravity.CENTER);
        MyAlertDialog mAlertDialog = builder.create();
        mAlertDialog.show();
        long date = lotteryNoListDTO.getPrizeDt();
        TextView tvDayNum = view.findViewById(R.id.tvDayNum);
        // getPrizeDt is compared with currentTimeMillis, so it is read as epoch milliseconds; e.g.
        // a draw 10800000 ms away becomes 10800 s and shows "3小时后".
        tvDayNum.setText(getTimeBySeconds((date - System.currentTimeMillis()) / 1000) + "后");
        TextView tvOpenDate = view.findViewById(R.id.tvOpenDate);
        tvOpenDate.setText("(" + CommonUtils.formatDate(date) + ")");
        TextView tvTicketNum = view.findViewById(R.id.tvTicketNum);
        tvTicketNum.setText(lotteryNoListDTO.getLotteryNo());
        view.findViewById(R.id.btClose).setOnClickListener(v -> {
            if (mAlertDialog != null && mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
        });
        view.findViewById(R.id.btShare).setOnClickListener(v -> {
        });
    }

    /**
     * Loads an empty page, stops, detaches from its container and clears before destroy; nulling
     * the field makes later calls do nothing.
     */
    public void destroyWebView() {
        if (null != webView) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.stopLoading();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();

            webView.destroy();
            webView = null;
        }
    }

    /**
     * Row count and contents come from the activity's list field, not from a copy.
     */
    class LotteryRecordAdapter extends RecyclerView.Adapter<LotteryRecordAdapter.LotteryRecordViewHolder> {
        Context context;

        public LotteryRecordAdapter(Context context) {
            this.context = context;
            CommonUtils.log("lotteryRecordSize", "lotteryRecordSize: " + list.size());
        }

        class LotteryRecordViewHolder extends RecyclerView.ViewHolder {

            private TextView numberText;
            private TextView priceDateText;
            private LinearLayout parentLayout;

            public LotteryRecordViewHolder(View itemView) {
                super(itemView);
                numberText = itemView.findViewById(R.id.number_plate);
                priceDateText = itemView.findViewById(R.id.price_date);
                parentLayout = itemView.findViewById(R.id.parentLayout);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull LotteryRecordViewHolder holder, int position) {
            holder.numberText.setText(list.get(position).getLotteryNo());
            holder.priceDateText.setText(CommonUtils.formatDate(list.get(position).getPrizeDt()));
            // Alternates row backgrounds: even positions gray, odd positions white.
            if (position % 2 == 0) {
                holder.parentLayout.setBackgroundResource(R.color.colorGrayDisable);
            } else {
                holder.parentLayout.setBackgroundResource(R.color.colorWhite);
            }
        }

        @NonNull
        @Override
        public LotteryRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_lottery_record, parent, false);
            return new LotteryRecordViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is freed, then the RxBus subscription is cancelled if it is still active, so
        // updateTaskType stops running.
        super.onDestroy();
        destroyWebView();
        if (!mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}

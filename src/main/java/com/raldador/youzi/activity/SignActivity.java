/*
 * Shows a daily sign-in reward screen with ten prize slots, three progress bars, a
 * calendar-reminder toggle, a one-off task button and a bottom banner ad. init binds the views,
 * subscribes to TaskInfo events on RxBus and then asks TaskManager to fetch tasks. Each TaskInfo
 * that arrives goes through handleTaskInfo, which shows reward dialogs, picks the sign task and
 * the one-off task, and redraws the screen with setData and setOnceTask. The fields step, taskVos
 * and onceTaskType hold what those redraws compute, and the click handlers read them later.
 * Depending on onceTaskType, the complete button adds a calendar event, plays a rewarded video or
 * closes the screen; the first two can claim a reward through TaskManager.
 */
package com.raldador.youzi.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.raldador.youzi.analysissdk.FuseAdManager;
import com.raldador.youzi.util.CalendarReminder;
import com.raldador.youzi.util.RxBus;
import com.raldador.youzi.util.TaskManager;
import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.bean.TaskInfo;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.view.GLLayout_Baase;
import com.raldador.youzi.widget.MyAlertDialog;
import com.raldador.youzi.widget.ZoomButton;
import com.tencent.mmkv.MMKV;

import rx.Subscription;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Sign-in screen activity; its state is rebuilt from scratch on every TaskInfo received from the
 * bus.
 */
public class SignActivity extends AppCompatActivity {
    private TaskInfo.TasksBean mSignTask;   //签到任务
    private TaskInfo.TasksBean mOnceTask;   //一次性任务
    /**
     * Slot i of these arrays is sign-in day slot i+1, filled in init; slots 0–5 are normal prizes,
     * 6–8 grand prizes and 9 the ultimate prize.
     */
    private TextView[] prizeCounts = new TextView[10];
    private TextView[] prizeDays = new TextView[10];
    /**
     * Holds view ids rather than views; resetPrizeIcon resolves them with findViewById, and
     * resetNotifyStyle uses them as constraint anchors.
     */
    private int[] prizeImgIds = new int[10];
    private ProgressBar signProgress1;
    private ProgressBar signProgress2;
    private ProgressBar signProgress3;
    private TextView singCurrencyCount;
    private TextView singDayText;
    private TextView notifyText;
    private Group currencyGroup;
    private FrameLayout adContainerSignAct;
    private View calendarView;
    private int step;   //签到完成步骤
    private ImageView closeBtn;
    private ZoomButton completeBtn;
    private TaskManager taskUtil;

    private Subscription mSubscription;
    /**
     * Per-day sub-tasks of the sign task, copied from the first entry of its taskVos; index step-1
     * is the slot for the current step.
     */
    private List<TaskInfo.TaskVosBean> taskVos = new ArrayList<>();
    // 4：签到提醒任务，5：视频任务
    private int onceTaskType = 0;
    private FuseAdManager mADAllianceSDK = FuseAdManager.getInstance();

    /**
     * Starts at construction time, so calendar clicks in the first second after the activity is
     * created are ignored by the debounce in onCalendarClick.
     */
    private long clickTime = System.currentTimeMillis();//记录时间

    /**
     *  view点击事件：签到框关闭
     */
    private void onCloseClick(View view) {
        // Closing only finishes the activity; nothing is claimed here.
        exit();
    }

    /**
     *  开启日历提醒
     */
    private void addCalendarReminder() {
        // Builds today's date at 10:00:00.000 in the device's default time zone as the reminder
        // time.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long alertTime = calendar.getTimeInMillis();
        // 添加日历事件
        boolean success = CalendarReminder.addCalendarEvent(
                SignActivity.this,
                "【" + getResources().getString(getApplication().getApplicationInfo().labelRes) + "】",
                "【" + getResources().getString(getApplication().getApplicationInfo().labelRes) + "】快来签到领红包啦~",
                alertTime, 0);
        // The title passed above must stay identical to the one in deleteCalendarReminder, which
        // finds the event by that same bracketed app label.
        if (success) {
            CommonUtils.showToast("签到提醒已打开");
            calendarView.setSelected(true);
            // Persisted so that init can restore the toggle's selected state on the next launch.
            MMKV.defaultMMKV().encode("hasOpenCalendar", true);
            // The reward is claimed only when the pending one-off task is the reminder task; a
            // plain toggle from onCalendarClick with any other task type just adds the event.
            if (onceTaskType == 4){
                taskUtil.claimReward(onceTaskType, -1, 0L);
                GLLayout_Baase.reportEvent(this, "expo", "1400000027000000", null);//埋点
            }
        }
    }

    /**
     *  view点击事件：一次性任务完成
     */
    private void onCompleteClick(View view) {
        // Dispatches on the type that setOnceTask chose; 0 or any other value just closes the
        // screen.
        if (onceTaskType == 4) {
            addCalendarReminder();
        } else if (onceTaskType == 5) {
            showRewardAD();
        }else{
            exit();
        }
    }

    /**
     *  关闭日历提醒
     */
    private void deleteCalendarReminder() {
        // 删除日历事件
        boolean success = CalendarReminder.deleteCalendarEvent(this, "【" + getResources().getString(getApplication().getApplicationInfo().labelRes) + "】");
        // On failure nothing changes: the toggle stays selected and the stored flag keeps its
        // value.
        if (success) {
            CommonUtils.showToast("签到提醒已关闭");
            calendarView.setSelected(false);
            MMKV.defaultMMKV().encode("hasOpenCalendar", false);
        }
    }

    /**
     * 点击 签到提醒
     */
    private void onCalendarClick(View view) {
        // Debounce: a second tap within 1000 ms of the last accepted tap is dropped, and only
        // accepted taps move clickTime.
        if (System.currentTimeMillis() - clickTime < 1000) return;//防重复点击
        clickTime = System.currentTimeMillis();
        // Selected means a reminder is on, so turning it off goes through a confirmation dialog
        // first; turning it on needs no confirmation.
        if (calendarView.isSelected()) {
            showConfirmDialog();
        } else {
            addCalendarReminder();
        }
    }

    /**
     * Handles each TaskInfo posted on the bus: it clears both tasks first, so a TaskInfo lacking a
     * task leaves that field null. On a null TaskInfo or null task list it returns before
     * redrawing, so the views keep their previous content.
     */
    private void handleTaskInfo(TaskInfo taskInfo) {
        mSignTask = null;
        mOnceTask = null;
        if (taskInfo == null || taskInfo.getTasks() == null) {
            return;
        }
        // Offered prizes are summed per category, and one currency dialog is shown per category
        // with a positive total, in the order sign, reminder, video.
        if (taskInfo.getOfferPrizes() != null
                && taskInfo.getOfferPrizes().size() > 0) {
            int signPrize = 0;
            int calendarPrize = 0;
            int videoPrize = 0;
            for (TaskInfo.OfferPrizeBean bean : taskInfo.getOfferPrizes()) {
                // activityType 2 is checked first, so a bean with activityType 2 counts as a sign
                // prize even if its taskType is 4 or 5. Example: parameters 10 (activityType 2)
                // and 20 (taskType 5) give signPrize 10 and videoPrize 20, and two dialogs.
                if (bean.getActivityType() == 2) {
                    signPrize += bean.getParameter();
                } else if (bean.getTaskType() == 4) {
                    calendarPrize += bean.getParameter();
                } else if (bean.getTaskType() == 5) {
                    videoPrize += bean.getParameter();
                }
            }
            if (signPrize > 0) {
                taskUtil.showGetCurrencyDialog(signPrize, "签到奖励");
            }
            if (calendarPrize > 0) {
                taskUtil.showGetCurrencyDialog(calendarPrize, "开启签到提醒");
            }
            if (videoPrize > 0) {
                taskUtil.showGetCurrencyDialog(videoPrize, "观看广告视频");
            }
        }
        // Null entries are skipped; if several tasks share a type, the last one in the list wins.
        for (TaskInfo.TasksBean tasksBean : taskInfo.getTasks()) {
            if (tasksBean == null) {
                continue;
            }
            if (tasksBean.getActivityType() == 2) {
                mSignTask = tasksBean;
            } else if (tasksBean.getActivityType() == 5) {
                mOnceTask = tasksBean;
            }
        }
        // Order matters: setData recomputes step and taskVos from mSignTask, and setOnceTask sets
        // onceTaskType, which the click handlers read.
        setData();
        setOnceTask();
    }

    /**
     *  view点击事件：取消日历提醒
     */
    private void onCancelReminderClick(View view){
        deleteCalendarReminder();
    }

    /**
     * Binds views, restores the reminder toggle, wires the click listeners, then subscribes and
     * fetches tasks.
     */
    private void init() {
        singCurrencyCount = findViewById(R.id.singCurrencyCount);
        currencyGroup = findViewById(R.id.currencyGroup);
        singDayText = findViewById(R.id.singDayText);
        calendarView = findViewById(R.id.calendarView);
        closeBtn = findViewById(R.id.closeBtn);
        completeBtn = findViewById(R.id.completeBtn);
        signProgress1 = findViewById(R.id.signProgress1);
        signProgress2 = findViewById(R.id.signProgress2);
        signProgress3 = findViewById(R.id.signProgress3);
        notifyText = findViewById(R.id.notifyText);

        adContainerSignAct = findViewById(R.id.adContainerSignAct);

        TextView prizeCount1 = findViewById(R.id.prizeCount1);
        TextView prizeCount2 = findViewById(R.id.prizeCount2);
        TextView prizeCount3 = findViewById(R.id.prizeCount3);
        TextView prizeCount4 = findViewById(R.id.prizeCount4);
        TextView prizeCount5 = findViewById(R.id.prizeCount5);
        TextView prizeCount6 = findViewById(R.id.prizeCount6);
        TextView prizeCount7 = findViewById(R.id.prizeCount7);
        TextView prizeCount8 = findViewById(R.id.prizeCount8);
        TextView prizeCount9 = findViewById(R.id.prizeCount9);
        TextView prizeCount10 = findViewById(R.id.prizeCount10);

        TextView prizeDay1 = findViewById(R.id.prizeDay1);
        TextView prizeDay2 = findViewById(R.id.prizeDay2);
        TextView prizeDay3 = findViewById(R.id.prizeDay3);
        TextView prizeDay4 = findViewById(R.id.prizeDay4);
        TextView prizeDay5 = findViewById(R.id.prizeDay5);
        TextView prizeDay6 = findViewById(R.id.prizeDay6);
        TextView prizeDay7 = findViewById(R.id.prizeDay7);
        TextView prizeDay8 = findViewById(R.id.prizeDay8);
        TextView prizeDay9 = findViewById(R.id.prizeDay9);
        TextView prizeDay10 = findViewById(R.id.prizeDay10);

        // The arrays are filled in slot order, so array index and day slot stay aligned for the
        // loop in setData.
        prizeCounts[0] = prizeCount1;
        prizeCounts[1] = prizeCount2;
        prizeCounts[2] = prizeCount3;
        prizeCounts[3] = prizeCount4;
        prizeCounts[4] = prizeCount5;
        prizeCounts[5] = prizeCount6;
        prizeCounts[6] = prizeCount7;
        prizeCounts[7] = prizeCount8;
        prizeCounts[8] = prizeCount9;
        prizeCounts[9] = prizeCount10;

        prizeDays[0] = prizeDay1;
        prizeDays[1] = prizeDay2;
        prizeDays[2] = prizeDay3;
        prizeDays[3] = prizeDay4;
        prizeDays[4] = prizeDay5;
        prizeDays[5] = prizeDay6;
        prizeDays[6] = prizeDay7;
        prizeDays[7] = prizeDay8;
        prizeDays[8] = prizeDay9;
        prizeDays[9] = prizeDay10;

        prizeImgIds[0] = R.id.normalPrize1;
        prizeImgIds[1] = R.id.normalPrize2;
        prizeImgIds[2] = R.id.normalPrize3;
        prizeImgIds[3] = R.id.normalPrize4;
        prizeImgIds[4] = R.id.normalPrize5;
        prizeImgIds[5] = R.id.normalPrize6;
        prizeImgIds[6] = R.id.grandPrize1;
        prizeImgIds[7] = R.id.grandPrize2;
        prizeImgIds[8] = R.id.grandPrize3;
        prizeImgIds[9] = R.id.ultimatePrize;

        // The toggle state comes from the locally stored flag, not from the calendar itself.
        calendarView.setSelected(MMKV.defaultMMKV().decodeBool("hasOpenCalendar", false));
        closeBtn.setOnClickListener(v -> onCloseClick(v));
        completeBtn.setOnClickListener(v -> onCompleteClick(v));
        calendarView.setOnClickListener(v -> onCalendarClick(v));

        taskUtil = new TaskManager(this);
        // The subscription is made before fetchTasks so that any TaskInfo posted on the bus
        // afterwards reaches handleTaskInfo; it is released in onDestroy.
        mSubscription = RxBus.getInstance()
                .toObservable(TaskInfo.class)
                .subscribe((TaskInfo taskInfo) -> {
                    handleTaskInfo(taskInfo);
                });
        taskUtil.fetchTasks(true);
    }

    /**
     * 设置领取提示文字
     *
     * @param index 显示在的数据位置
     */
    private void resetNotifyStyle(int index, int day) {
        // Only the slot whose index equals step gets the hint, so the hint marks the next slot to
        // be earned; when step is 10 or more, no slot matches and the hint is never shown.
        if (index >= prizeImgIds.length) return;
        if (index == step) {
            // Moves the hint above the target prize image by re-anchoring its bottom, start and
            // end constraints to that image's id.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) notifyText.getLayoutParams();
            layoutParams.bottomToTop = prizeImgIds[index];
            layoutParams.startToStart = prizeImgIds[index];
            layoutParams.endToEnd = prizeImgIds[index];
            notifyText.setLayoutParams(layoutParams);
            String str;
            // Under 7 days the next prize comes tomorrow. From 7 to 20 the hint counts down to the
            // next multiple of 7, e.g. day 10 gives 7 - 3 = 4 more days. From 21 on it counts down
            // to 30, e.g. day 25 gives 5.
            if (day < 7) {
                str = "明日领取";
            } else if (day < 21) {
                str = "再登录" + (7 - day % 7) + "天领取";
            } else {
                str = "再登录" + (30 - day) + "天领取";
            }
            notifyText.setText(str);
            notifyText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置图标数量显示
     *
     * @param index 显示在的数据位置
     */
    private void resetPrizeCountStyle(int index, int day) {
        // The text is set only when the slot has a sub-task with at least one prize; otherwise the
        // slot keeps its previous text and colour.
        if (index < prizeCounts.length && prizeCounts[index] != null){
            if (taskVos != null && index < taskVos.size()
                    && taskVos.get(index).getPrizes() != null && taskVos.get(index).getPrizes().size() > 0
            ) {
                prizeCounts[index].setText(String.valueOf(
                        taskVos.get(index).getPrizes().get(0).getParameter()));
                // Slots before step-1 are already claimed and shown in orange. The slot at step-1
                // is today's and stays visible only on the days that give a reward (1–7, 14, 21,
                // 30). Later slots are grey.
                if (index < step - 1) {
                    prizeCounts[index].setTextColor(getResources().getColor(R.color.colorOrange));
                } else if (index == step - 1) {
                    if ((day <= 7 && day > 0) || day == 14 || day == 21 || day == 30) {
                        prizeCounts[index].setVisibility(View.VISIBLE);
                        prizeCounts[index].setTextColor(getResources().getColor(R.color.colorOrange));
                    } else {
                        prizeCounts[index].setVisibility(View.INVISIBLE);
                    }
                } else {
                    prizeCounts[index].setTextColor(getResources().getColor(R.color.colorGrey2));
                }
            }
        }

    }

    /**
     * 设置任务日期
     *
     * @param index 显示在的数据位置
     */
    private void resetPrizeDayStyle(int index) {
        // Only today's slot (step-1) is relabelled as signed today; other slots keep their layout
        // text and only change colour.
        if (index < prizeDays.length && prizeDays[index] != null){
            if (index == (step - 1)) {
                prizeDays[index].setText("今日已签");
                prizeDays[index].setTextColor(getResources().getColor(R.color.colorOrange));
            } else {
                prizeDays[index].setTextColor(getResources().getColor(R.color.colorGrey2));
            }
        }

    }

    /**
     * 设置显示不同图标
     *
     * @param index 显示在的数据位置
     */
    private void resetPrizeIcon(int index) {
        // Any slot below step shows the success icon; the rest show the normal, grand or ultimate
        // icon by slot range.
        if (index >= prizeImgIds.length) return;
        ImageView prizeImage = findViewById(prizeImgIds[index]);
        if (index < step) {
            prizeImage.setImageResource(R.mipmap.icon_sign_success);
        } else if (index < 6) {
            prizeImage.setImageResource(R.mipmap.icon_normal_prize);
        } else if (index < 9) {
            prizeImage.setImageResource(R.mipmap.icon_grand_prize);
        } else {
            prizeImage.setImageResource(R.mipmap.icon_ultimate_prize);
        }
    }

    /**
     * 重置进度条
     */
    private void resetProgressStyle(){
        // signProgress1 covers the first six steps and signProgress2 the steps after them. For
        // example, step 8 sets signProgress1 to 6, signProgress3 to 2 and signProgress2 to 2; step
        // 6 fills signProgress1 and sets signProgress3 to 0.
        if (step < 6) {
            signProgress1.setProgress(step);
        } else if (step == 6) {
            signProgress1.setProgress(step);
            signProgress3.setProgress(0);
        } else {
            signProgress1.setProgress(6);
            signProgress3.setProgress(2);
            signProgress2.setProgress(step - 6);
        }
    }

    /**
     *  view数据的初始化
     */
    private void setData() {
        // Returns without touching the views when no sign task was found in the last TaskInfo.
        if (mSignTask == null) return;
        // taskVos is replaced only when the nested list exists; otherwise the previous contents
        // are kept and drive the slots below.
        if (mSignTask.getTaskVos() != null
                && mSignTask.getTaskVos().size() > 0
                && mSignTask.getTaskVos().get(0).getTaskVos() != null){
            taskVos.clear();
            taskVos.addAll(mSignTask.getTaskVos().get(0).getTaskVos());
        }

        // step counts completed steps from 1, so the current slot is index step-1. This differs
        // from setOnceTask, where step is used directly as an index.
        step = mSignTask.getStep();//获取能领奖励的日期
        int day = mSignTask.getLoginTimes();//获取已登陆的天数
        int prize = 0;
        // With step 0 or too few sub-tasks, prize stays 0. Example: step 3 reads the first prize
        // of taskVos[2].
        if (taskVos != null && step > 0 && taskVos.size() > step - 1) {
            if (taskVos.get(step - 1).getPrizes() != null
                    && taskVos.get(step - 1).getPrizes().size() > 0){
                prize = taskVos.get(step - 1).getPrizes().get(0).getParameter();
            }
        }
        // The currency gain is shown only on reward days: login days 1–7, 14, 21 or 30. On other
        // days, such as day 9, the group is hidden.
        if ((day <= 7 && day > 0) || day == 14 || day == 21 || day == 30) {
            currencyGroup.setVisibility(View.VISIBLE);
            singCurrencyCount.setText("+" + prize);
        } else {
            currencyGroup.setVisibility(View.GONE);
        }

        singDayText.setText(String.valueOf(day));

        resetProgressStyle();
        // Redraws all ten slots; every helper checks its own array bounds.
        for (int i = 0; i < 10; i++) {
            resetPrizeCountStyle(i, day);
            resetPrizeIcon(i);
            resetPrizeDayStyle(i);
            resetNotifyStyle(i, mSignTask.getLoginTimes());
        }
    }

    /**
     *  一次性任务按钮的初始化
     */
    private void setOnceTask() {
        // The sub-task at index step of the one-off task decides the button, as long as that
        // sub-task has its own non-empty taskVos; anything else falls back to type 0 and a plain
        // OK button.
        int prize = 0;
        if (mOnceTask != null
                && mOnceTask.getTaskVos() != null
                && mOnceTask.getTaskVos().size() > mOnceTask.getStep()
                && mOnceTask.getTaskVos().get(mOnceTask.getStep()).getTaskVos() != null
                && mOnceTask.getTaskVos().get(mOnceTask.getStep()).getTaskVos().size() > 0) {
            // Example: step 0 with taskVos[0] of type 4 and a first prize of 50 labels the button
            // with a reminder offer for 50 coins, and sets type 4 for onCompleteClick.
            onceTaskType = mOnceTask.getTaskVos().get(mOnceTask.getStep()).getTaskType();
            List<TaskInfo.PrizesBean> prizesBeans = mOnceTask.getTaskVos().get(mOnceTask.getStep()).getTaskVos().get(0).getPrizes();
            if (prizesBeans != null && prizesBeans.size() > 0) {
                prize = prizesBeans.get(0).getParameter();
            }
            if (onceTaskType == 4) {
                completeBtn.setText("打开签到提醒+" + prize + "红包币");
            } else if (onceTaskType == 5) {
                completeBtn.setText("看视频再领" + prize + "红包币");
            } else {
                completeBtn.setText("好的");
            }
        } else {
            onceTaskType = 0;
            completeBtn.setText("好的");
        }
    }

    /**
     * 显示底部横幅广告
     */
    private void showBannerADSignDialogBottom() {
        // Called from onResume, so the banner is requested again each time the screen resumes.
        FuseAdManager.getInstance().showDialogBannerSecond(this, adContainerSignAct, new FuseAdManager.AdCallback() {
            @Override
            public void onLoadSuccess(View view) {
            }

            @Override
            public void onError(String code, String message) {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {
                // Removal is posted to the container's message queue, so it runs on the UI thread
                // after the current callback returns.
                if (adContainerSignAct != null){
                    adContainerSignAct.post(() -> removeAdViews());
                }
            }

            private void removeAdViews(){
                adContainerSignAct.removeAllViews();
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdSkip() {
            }
        });
    }

    /**
     * 弹出确认
     */
    private void showConfirmDialog() {
        // Non-cancelable: the user must pick one of the two buttons. Only the positive button
        // removes the reminder; the negative one just dismisses the dialog.
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("温馨提示");
        builder.setMessage("关闭后，不能提醒您来领取红包币奖励啦 ，确认吗？");
        builder.setPositiveButton("关闭", view->onCancelReminderClick(view));
        builder.setNegativeButton("再想想", null);
        builder.create().show();
    }

    /**
     * 观看激励视频
     */
    private void showRewardAD() {
        // Each callback reports an ad event with a one-letter code; the reward is claimed in
        // onAdClose, not in onAdShow.
        mADAllianceSDK.showRewardVideo(this, new FuseAdManager.AdCallback() {
            @Override
            public void onLoadSuccess(View view) {

            }

            @Override
            public void onError(String code, String message) {
                CommonUtils.reportAdEvent(SignActivity.this, "v", "e", -2);
            }

            @Override
            public void onAdClick() {
                CommonUtils.reportAdEvent(SignActivity.this, "v", "d", -2);
            }

            @Override
            public void onAdClose() {
                // Claims using the onceTaskType current when the video closes, with the same -1
                // and 0L arguments as the reminder claim.
                taskUtil.claimReward(onceTaskType, -1, 0L);
                GLLayout_Baase.reportEvent(SignActivity.this, "expo", "1400000026000000", null);//埋点
                CommonUtils.reportAdEvent(SignActivity.this, "v", "f", -2);//f ： 关闭
            }

            @Override
            public void onAdShow() {
                CommonUtils.reportAdEvent(SignActivity.this, "v","o", -2);//o : 广告展示
            }

            @Override
            public void onAdSkip() {
                CommonUtils.reportAdEvent(SignActivity.this, "v","c", -2);//c ： 放弃奖励
            }
        });
        // The request event is reported right after showRewardVideo returns, so it may be reported
        // after events from callbacks that ran synchronously.
        CommonUtils.reportAdEvent(SignActivity.this, "v", "r", -2);//r : 广告请求
    }

    /**
     * Single exit point shared by the close button, the complete button's fallback and the back
     * key.
     */
    public void exit() {
        finish();
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        // Translucent system bars let the layout draw behind the status and navigation bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the bus subscription stops handleTaskInfo from touching views after the
        // activity is destroyed.
        if (!mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty permission array returns early, without a toast or a retry.
        if (permissions.length <= 0) {
            return;
        }
        // A single denied permission shows the toast and skips the retry.
        boolean hasPermissionDismiss = false;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                //有权限没有通过
                hasPermissionDismiss = true;
                break;
            }
        }
        if (hasPermissionDismiss) {
            CommonUtils.showToast("请开启权限");
        } else {
            //权限都允许了：201 添加日历提醒，202 删除日历提醒
            switch (requestCode) {
                // When every permission is granted, the request code selects whether to retry
                // adding (201) or deleting (202) the calendar reminder.
                case 201:
                    addCalendarReminder();
                    break;
                case 202:
                    deleteCalendarReminder();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Exposure is reported on every resume, not only on first display, and the banner request
        // follows it.
        GLLayout_Baase.reportExposure(this, "exp", "1400000028000000");//埋点：签到弹窗展示
        showBannerADSignDialogBottom();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}

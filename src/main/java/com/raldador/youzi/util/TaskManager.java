/*
 * Fetches task and account data and runs the reward flows built on them. Task fetches reuse a copy
 * cached in MMKV under "TaskInfo3" when it was fetched today; otherwise they go to the server. A
 * successful fetch, progress submission or completion then stores the result, recounts unfinished
 * tasks, refreshes the account and posts the TaskInfo on RxBus. The treasure chest flow chooses
 * between a finished dialog, a direct claim, or a rewarded ad whose close triggers the claim. One
 * Handler serves both the delayed fetch retries and the timed dismissal of the currency dialog.
 */
package com.raldador.youzi.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldador.youzi.MyApplication;
import com.raldador.youzi.analysissdk.FuseAdManager;
import com.raldador.youzi.bean.Account;
import com.raldador.youzi.bean.TaskInfo;
import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.net.ProgressSubscriber;
import com.raldador.youzi.net.SubscriberListener;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.view.GLLayout_Baase;
import com.raldador.youzi.widget.MyAlertDialog;
import com.raldador.youzi.widget.TreasureChestDialog;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * TaskManager
 * <p>
 * 任务管理器，负责：
 * 1. 任务数据拉取与解析
 * 2. 账户信息同步
 * 3. 奖励领取流程（含广告播放）
 * 4. 宝箱弹窗显示
 */
public class TaskManager {

    /**
     * Used for subscribers, broadcasts and inflation; showGetCurrencyDialog and dismissSafely only
     * work when it is an Activity.
     */
    private Context context;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so an instance must
     * be created on a thread that has one.
     */
    private Handler handler = new Handler();
    /**
     * Starts at 1 and is only ever incremented, so one instance makes at most two fetch retries
     * over its whole life, shared by every fetchTasks call.
     */
    private int retryCount = 1;
    /**
     * Time in milliseconds of the last accepted ad request; the initial 0 lets the first request
     * through.
     */
    private long lastAdTime = 0;

    public TaskManager(Context context) {
        this.context = context;
    }

    /**
     * 拉取账户信息
     */
    public void fetchAccount() {
        // Account errors are only logged, so the stored account and the on-screen currency keep
        // their previous values.
        ApiClient.getInstance(4)
                .getAccount(new ProgressSubscriber<Account>(context
                        , new SubscriberListener<Account>() {
                    @Override
                    public void onNext(Account account) {
                        // The account is saved before the broadcast so receivers that reread MMKV
                        // see the new values.
                        MMKV.defaultMMKV().encode("account", account);
                        context.sendBroadcast(new Intent().setAction("com.raldador.youzi.action.RefreshCurrencyData"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.logError(this, "getAccount onError: " + e);
                    }
                }, false, false));
    }

    /**
     * 加载任务数据（先检查缓存，无缓存再拉取）
     */
    public void loadTasks() {
        fetchTasks(false);
    }

    /**
     * 拉取任务数据
     *
     * @param isFetchApi true 强制拉取服务器，false 优先使用缓存
     */
    public void fetchTasks(boolean isFetchApi) {
        // The cache is used only when the call is not forced, a cached TaskInfo exists and
        // getTaskTime falls on today; cached data is then posted without any network call.
        TaskInfo taskInfo = MMKV.defaultMMKV().decodeParcelable("TaskInfo3", TaskInfo.class);
        if (!isFetchApi && taskInfo != null
                && CommonUtils.isToday(MMKV.defaultMMKV().decodeLong("getTaskTime", 0))) {
            RxBus.getInstance().post(taskInfo);
            return;
        }
        // Requests task types 1 through 6.
        List<Integer> typeList = new ArrayList<>();
        typeList.add(1);
        typeList.add(2);
        typeList.add(3);
        typeList.add(4);
        typeList.add(5);
        typeList.add(6);
        ApiClient.getInstance(4)
                .getTasks(typeList, isFetchApi, new ProgressSubscriber<TaskInfo>(context
                        , new SubscriberListener<TaskInfo>() {

                    // Retries reenter fetchTasks with the same flag, so a non-forced retry can
                    // still be answered from today's cache.
                    private void refetch(boolean isFetchApi) {
                        fetchTasks(isFetchApi);
                    }

                    @Override
                    public void onNext(TaskInfo taskInfo) {
                        // A response without tasks is dropped: nothing is cached or posted, and no
                        // retry is made.
                        if (taskInfo == null || taskInfo.getTasks() == null) return;
                        // The cache, the fetch time and the count are written before posting, so
                        // subscribers reading MMKV see the same data as the posted object.
                        MMKV.defaultMMKV().encode("TaskInfo3", taskInfo);
                        MMKV.defaultMMKV().encode("getTaskTime", System.currentTimeMillis());
                        MMKV.defaultMMKV().encode("unCompleteTaskNum", countUncompleteTasks(taskInfo));
                        fetchAccount();
                        RxBus.getInstance().post(taskInfo);
                        CommonUtils.updateCommon(taskInfo.getCommon());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 失败后延时重试，最多重试两次
                        if (retryCount < 3) {
                            retryCount++;
                            // With retryCount at 1, the first failure raises it to 2 and the
                            // second to 3, each retrying after 3000 ms; a third failure stops
                            // retrying.
                            handler.postDelayed(() -> refetch(isFetchApi), 3000);
                        }
                    }

                }, true, false));
    }

    /**
     * 查找指定类型的任务，未完成时返回该类型，否则返回 -1
     */
    public int getPendingTaskType(TaskInfo taskInfo, int taskType) {
        // Stops at the first entry whose type matches, even if later entries share that type; for
        // example step 2 with number 5 returns taskType, while step 5 with number 5 returns -1.
        for (TaskInfo.TasksBean tasksBean : taskInfo.getTasks()) {
            List<TaskInfo.TaskItem> taskVos = tasksBean.getTaskVos();
            for (TaskInfo.TaskItem taskItem : taskVos) {
                if (taskItem.getTaskVos() == null) continue;
                for (TaskInfo.TaskVosBean taskVo : taskItem.getTaskVos()) {
                    if (taskVo.getType() != taskType) continue;
                    // 判断是否未完成
                    if (taskVo.getStep() < taskVo.getNumber()) {
                        return taskType;
                    } else {
                        return -1;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * 统计未完成任务数量
     */
    public int countUncompleteTasks(TaskInfo taskInfo) {
        // Counts only activity types 3 and 4; for type 0, step is integer-divided by 60 first, so
        // step 125 against number 3 gives 2 and is counted as unfinished.
        int count = 0;
        for (TaskInfo.TasksBean tasksBean : taskInfo.getTasks()) {
            if (tasksBean.getActivityType() == 4 || tasksBean.getActivityType() == 3) {
                List<TaskInfo.TaskItem> taskVos = tasksBean.getTaskVos();
                for (TaskInfo.TaskItem taskItem : taskVos) {
                    if (taskItem.getTaskVos() == null) continue;
                    for (TaskInfo.TaskVosBean taskVo : taskItem.getTaskVos()) {
                        int value = taskVo.getType() == 0 ? taskVo.getStep() / 60 : taskVo.getStep();
                        if (value < taskVo.getNumber()) {
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }

    /**
     * 领取任务奖励
     */
    public void claimReward(int type, int taskId, long number) {
        // Index -1 is passed for claims that have no index.
        claimTaskReward(type, taskId, number, -1);
    }


    /**
     * 提交任务进度并刷新任务数据
     */
    public void claimTaskReward(int type, int taskId, long number, int index) {
        // On success this stores the fl value for the task id and updates the cache and count, but
        // leaves getTaskTime unchanged, so the today check still uses the last full fetch.
        ApiClient.getInstance(4)
                .submitTaskProgress(type, taskId, number, index, new ProgressSubscriber<TaskInfo>(context
                        , new SubscriberListener<TaskInfo>() {
                    @Override
                    public void onNext(TaskInfo taskInfo) {
                        if (taskInfo != null) {
                            MyApplication.setFirstRunTimeFor(taskId, taskInfo.getFl());
                            MMKV.defaultMMKV().encode("TaskInfo3", taskInfo);
                            MMKV.defaultMMKV().encode("unCompleteTaskNum", countUncompleteTasks(taskInfo));
                            fetchAccount();
                            RxBus.getInstance().post(taskInfo);
                            CommonUtils.updateCommon(taskInfo.getCommon());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.logError(this, "submitTaskProgress onError: " + e);
                        // Unlike the other requests, a failed claim also informs the user with a
                        // toast.
                        CommonUtils.showToast("领取失败，请稍后再试~");
                    }
                }, false, false));
    }

    /**
     * 完成任务并刷新任务数据
     */
    public void completeTask(int taskId) {
        // Mirrors claimTaskReward without recording fl and without the toast on failure.
        ApiClient.getInstance(4)
                .submitTaskComplete( taskId, new ProgressSubscriber<TaskInfo>(context
                        , new SubscriberListener<TaskInfo>() {
                    @Override
                    public void onNext(TaskInfo taskInfo) {
                        if (taskInfo != null) {
                            MMKV.defaultMMKV().encode("TaskInfo3", taskInfo);
                            MMKV.defaultMMKV().encode("unCompleteTaskNum", countUncompleteTasks(taskInfo));
                            fetchAccount();
                            RxBus.getInstance().post(taskInfo);
                            CommonUtils.updateCommon(taskInfo.getCommon());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.logError(this, "submitTaskComplete onError: " + e);
                    }
                }, false, true));
    }

    /**
     * 处理宝箱任务：根据进度显示结束弹窗、直接领取或播放广告后领取
     */
    public void handleTaskReward(Activity activity, TaskInfo.TasksBean tasksBean) {
        // The exposure event is reported before any checks, so it is sent even when the finished
        // dialog follows.
        GLLayout_Baase.reportEvent(activity, "expo", "1901000091000000", null);
        // Any missing level down to the first task's prize list leads to the finished dialog.
        if (tasksBean != null
                && tasksBean.getTaskVos() != null
                && tasksBean.getTaskVos().size() > 0
                && tasksBean.getTaskVos().get(0).getTaskVos() != null
                && tasksBean.getTaskVos().get(0).getTaskVos().size() > 0
                && tasksBean.getTaskVos().get(0).getTaskVos().get(0) != null
                && tasksBean.getTaskVos().get(0).getTaskVos().get(0).getPrizes() != null
                && tasksBean.getTaskVos().get(0).getTaskVos().get(0).getPrizes().size() > 0) {

            ArrayList<TaskInfo.PrizesBean> prizes = tasksBean.getTaskVos().get(0).getTaskVos().get(0).getPrizes();
            // With 3 prizes, step 3 or more shows the finished dialog, step 0 claims type 17
            // directly, and step 1 or 2 plays an ad that claims after it closes.
            if (tasksBean.getStep() >= prizes.size()) {
                showBoxOverDialog(activity);
            } else if (tasksBean.getStep() == 0) {
                claimReward(17, -1, 0);
            } else {
                showRewardAd(activity);
            }
        } else {
            showBoxOverDialog(activity);
        }
    }

    /**
     * 显示宝箱结束弹窗
     */
    private void showBoxOverDialog(Context context) {
        // Uses the passed context, not the field.
        new TreasureChestDialog
                .Builder(context, TreasureChestDialog.TYPE_BOX_OVER)
                .build()
                .show();
    }

    /**
     * 播放激励广告
     */
    private void showRewardAd(Activity activity) {
        // A second request within 3000 ms only shows a toast; lastAdTime is set before the ad
        // starts, so an ad that fails still blocks requests for that window.
        if (System.currentTimeMillis() - lastAdTime > 3000) {
            lastAdTime = System.currentTimeMillis();
            FuseAdManager.getInstance().showRewardVideo(activity, new FuseAdManager.AdCallback() {
                @Override
                public void onAdShow() {
                    CommonUtils.reportAdEvent(activity, "v", "o", -3);
                }

                @Override
                public void onAdClick() {
                    CommonUtils.reportAdEvent(activity, "v", "d", -3);
                }

                @Override
                public void onAdClose() {
                    // The claim happens only on close; a skip reports an event but claims nothing.
                    claimReward(17, -1, 0);
                    CommonUtils.reportAdEvent(activity, "v", "f", -3);
                }

                @Override
                public void onAdSkip() {
                    CommonUtils.reportAdEvent(activity, "v", "c", -3);
                }

                @Override
                public void onLoadSuccess(View adView) {
                }

                @Override
                public void onError(String stage, String msg) {
                    CommonUtils.reportAdEvent(activity, "v", "e", -3);
                }
            });
        } else {
            CommonUtils.showToast("已点过广告啦，请稍后再试~");
        }
    }

    /**
     * 显示获得的宝箱弹窗
     */
    public void showBoxReceiveDialog(Context context, int currencyNum) {
        // Uses the passed context rather than the field, so it does not need the field to be an
        // Activity.
        GLLayout_Baase.reportExposure(context, "exp", "1901000092000000");
        TreasureChestDialog.Builder builder = new TreasureChestDialog
                .Builder(context, TreasureChestDialog.TYPE_BOX_RECEIVE);
        builder.currencyNum(currencyNum);
        builder.build().show();
    }


    /**
     * 显示获得货币数量弹窗
     * @param number    获得的货币数量
     * @param typeName  获得原因
     */
    public void showGetCurrencyDialog(int number, String typeName) {
        // The Activity casts below need an Activity context; any other context silently shows
        // nothing.
        if(!(context instanceof Activity)){
            return;
        }
        View view = LayoutInflater.from(context).
                inflate(R.layout.dialog_get_currency, null);
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(context, R.style.GetDebrisDialogStyle);
        builder.setView(view);
        builder.setGravity(Gravity.CENTER);
        builder.setCancelable(false);
        MyAlertDialog alertDialog = builder.create();
        ConstraintLayout parent = view.findViewById(R.id.parent);
        // Sizes the dialog root to the full screen width and height in pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels,context.getResources().getDisplayMetrics().heightPixels);
        parent.setLayoutParams(params);
        TextView getCurrencyCount = view.findViewById(R.id.getCurrencyCount);
        TextView getCurrencyReason = view.findViewById(R.id.getCurrencyReason);

        getCurrencyCount.setText("+"+number);
        getCurrencyReason.setText(typeName);
        // The dismissal is scheduled even when the dialog was not shown, and dismissSafely then
        // runs on a dialog that never appeared.
        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()){
            alertDialog.show();
        }
        handler.postDelayed(() -> {
            dismissSafely(alertDialog);
        }, 2000);
    }

    private void dismissSafely(MyAlertDialog dialog) {
        // Rechecks the Activity state because it may finish during the 2000 ms delay.
        if (dialog != null && !((Activity) context).isFinishing()&&!((Activity) context).isDestroyed()) {
            dialog.dismiss();
        }
    }
}

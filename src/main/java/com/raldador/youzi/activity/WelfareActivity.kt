/*
 * Runs the welfare screen: the coin balance, a sign-in strip, a novice task panel, a daily task
 * list, a four-item goods preview, a treasure box and a calendar reminder toggle. initView wires
 * the clicks and adapters, registers a broadcast receiver that refreshes the balance, subscribes
 * to TaskInfo posts on RxBus and then calls taskUtil.loadTasks(). Each TaskInfo that arrives
 * resets the five task slots, sorts its tasks into them by activityType, may show reward dialogs
 * while the screen is resumed, and then rebuilds the strip, the novice panel, the daily list and
 * onceTaskType, in that order. TaskAdapter clicks write currentTaskId and prizesBeanSupp on this
 * activity, and the next TaskInfo handler reads currentTaskId to choose between the video reward
 * dialog and the plain one. Whether the calendar reminder is on is stored in MMKV under
 * "hasOpenCalendar" and read back on each resume.
 */
package com.raldador.youzi.activity

import android.animation.AnimatorSet
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.bumptech.glide.Glide
import com.raldador.youzi.analysissdk.FuseAdManager
import com.raldador.youzi.bean.Account
import com.raldador.youzi.bean.OfferPrizeIDList
import com.raldador.youzi.bean.ShoppingInfo
import com.raldador.youzi.bean.ShoppingInfo.ExchangeSelectorVosBean
import com.raldador.youzi.bean.ShoppingInfo.GoodsBean
import com.raldador.youzi.bean.TaskInfo
import com.raldador.youzi.bean.TaskInfo.TaskItem
import com.raldador.youzi.bean.TaskInfo.TaskVosBean
import com.raldador.youzi.bean.TaskInfo.TasksBean
import com.raldador.youzi.net.ApiClient
import com.raldador.youzi.net.ProgressSubscriber
import com.raldador.youzi.net.SubscriberListener
import com.raldador.youzi.oc.R
import com.raldador.youzi.util.CalendarReminder
import com.raldador.youzi.util.CommonUtils
import com.raldador.youzi.util.RxBus
import com.raldador.youzi.util.TaskManager
import com.raldador.youzi.view.GLLayout_Baase
import com.raldador.youzi.view.ScrollGridLayoutManager
import com.raldador.youzi.widget.CustomProgressBar
import com.raldador.youzi.widget.MyAlertDialog
import com.raldador.youzi.widget.MyAlertDialog.Builder
import com.raldador.youzi.widget.ZoomButton
import com.tencent.mmkv.MMKV

import rx.Subscription
import rx.functions.Action1

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

/**
 * 福利中心
 */
class WelfareActivity : BaseActivity(), View.OnClickListener {
    // The views of activity_welfare by id, as kotlinx.android.synthetic gave them.
    private val backGroup get() = findViewById<View>(R.id.backGroup)
    /**
     * Each of these properties is a getter, so every use runs findViewById again; no view is
     * cached between calls.
     */
    private val bgBoxView get() = findViewById<View>(R.id.bgBoxView)
    private val receive get() = findViewById<View>(R.id.receive)
    private val boxImg get() = findViewById<ImageView>(R.id.boxImg)
    private val debrisBtn get() = findViewById<View>(R.id.debrisBtn)
    private val debrisCardView get() = findViewById<View>(R.id.debrisCardView)
    private val toolView get() = findViewById<View>(R.id.toolView)
    private val btFinish get() = findViewById<View>(R.id.btFinish)
    private val btBack get() = findViewById<View>(R.id.btBack)
    private val label get() = findViewById<View>(R.id.label)
    private val shoppingBg get() = findViewById<View>(R.id.shoppingBg)
    private val exchange get() = findViewById<View>(R.id.exchange)
    private val currencyText get() = findViewById<TextView>(R.id.currencyText)
    private val serialText get() = findViewById<TextView>(R.id.serialText)
    private val calendarView get() = findViewById<View>(R.id.calendarView)
    private val dailyTitle get() = findViewById<View>(R.id.dailyTitle)
    private val noviceGroup get() = findViewById<View>(R.id.noviceGroup)
    private val progressGroup get() = findViewById<View>(R.id.progressGroup)
    private val listGroup get() = findViewById<View>(R.id.listGroup)
    private val currencyGroup get() = findViewById<View>(R.id.currencyGroup)
    private val customProgressBar get() = findViewById<CustomProgressBar>(R.id.customProgressBar)
    private val progressText get() = findViewById<TextView>(R.id.progressText)
    private val limitedTime get() = findViewById<TextView>(R.id.limitedTime)
    private val getCurrencyCount get() = findViewById<TextView>(R.id.getCurrencyCount)
    private val noviceDoubleImg get() = findViewById<View>(R.id.noviceDoubleImg)
    private val debrisLabel get() = findViewById<View>(R.id.debrisLabel)
    /**
     * The four lists below get their adapters and layout managers in initView, except
     * signRecyclerView, whose adapter and layout manager setData replaces on every TaskInfo.
     */
    private val noviceRecyclerView get() = findViewById<RecyclerView>(R.id.noviceRecyclerView)
    private val dailyRecyclerView get() = findViewById<RecyclerView>(R.id.dailyRecyclerView)
    private val goodsRecyclerView get() = findViewById<RecyclerView>(R.id.goodsRecyclerView)
    private val signRecyclerView get() = findViewById<RecyclerView>(R.id.signRecyclerView)
    /**
     * The RxBus handler fills these slots by activityType: 2 goes here and feeds setData, 3 goes
     * to mDailyTask, 4 to mNoviceTask, 5 to mOnceTask and 6 to mBoxTask. The handler nulls all
     * five before it reads each TaskInfo, so a type that is missing from the latest post leaves
     * its slot null.
     */
    private var mTasksBean: TaskInfo.TasksBean? = null
    private var mOnceTask: TaskInfo.TasksBean? = null
    private var mNoviceTask: TaskInfo.TasksBean? = null
    private var mDailyTask: TaskInfo.TasksBean? = null
    private var mBoxTask: TaskInfo.TasksBean? = null
    /**
     * Registered in initView and unregistered in onDestroy; it listens only for the
     * RefreshCurrencyData action.
     */
    private var mReceiver: BroadcastReceiver? = null
    /**
     * Written by expandList and collapseList. setNoviceTask reads it so the novice list stays open
     * across task refreshes once the user has opened it.
     */
    private var isOpenNoviceList = false
    /**
     * The RxBus subscription made in initView; onDestroy ends it so the handler stops touching
     * views after the screen is gone.
     */
    private var mSubscription: Subscription? = null
    private lateinit var noviceAdapter: TaskAdapter
    /**
     * setData builds a new instance on every call, so no sign-in state from an earlier TaskInfo is
     * carried over.
     */
    private var mAdapter: MyAdapter? = null
    private lateinit var  dailyAdapter: TaskAdapter
    private lateinit var goodsAdapter: GoodsAdapter
    /**
     * The sign-in days currently shown: either the first seven entries or entries six to nine of
     * the first sign-in item, as chosen by setData.
     */
    private var taskVos: ArrayList<TaskInfo.TaskVosBean> = ArrayList()
    /**
     * The signed-day count relative to the visible window. MyAdapter marks positions below it as
     * signed, position step-1 as today and position step as the next day to claim.
     */
    private var step = 0
    /**
     * The taskType of the next once-task, worked out by setOnceTask; 0 means none. A value of 4
     * makes a successful addCalendarReminder also claim a reward.
     */
    private var onceTaskType = 0
    lateinit var taskUtil: TaskManager
    /**
     * Recomputed by setNoviceTask: true when any novice step has reached its target but is not yet
     * isOffer. It keeps the list expanded and lets btFinish expand it.
     */
    private var hasNotReceivePrize = false
    /**
     * True only when the latest TaskInfo is non-null and not isAfter7; it is passed to the daily
     * adapter and toggles noviceDoubleImg.
     */
    private var showDouble = false
    /**
     * Used by the one-second debounce on calendarView. It starts at construction time, so a tap in
     * the first second after the activity object is created is also ignored.
     */
    private var clickTime = System.currentTimeMillis()
    /**
     * The id of the task whose supplementary prize the next reward dialog should offer; -1 means
     * none. TaskAdapter clicks set it, and showRewardDialog reads it and resets it.
     */
    var currentTaskId = -1
    /**
     * The first prizesSupp entry of that task; showRewardDialog puts its parameter in the video
     * button text. Nothing here clears it.
     */
    private var prizesBeanSupp: TaskInfo.PrizesBean? = null
    val mADAllianceSDK = FuseAdManager.getInstance()
    /**
     * Gates the reward dialogs in the RxBus handler. initView and onResume set it to true, and
     * onPause sets it to false, so rewards posted while paused update the lists but pop no dialog.
     */
    private var isResume = false

    /**
     * 添加日历提醒
     */
    private fun addCalendarReminder() {
        // The event time is today at 10:00:00.000 local time, whatever the current hour, so after
        // ten in the morning it lies earlier in the same day.
        val currentTime = Calendar.getInstance()
        currentTime[Calendar.HOUR_OF_DAY] = 10
        currentTime[Calendar.MINUTE] = 0
        currentTime[Calendar.SECOND] = 0
        currentTime[Calendar.MILLISECOND] = 0
        val calendarTime = currentTime.timeInMillis
        // The app label is read from its string resource and wrapped in 【】. deleteCalendarReminder
        // rebuilds the same title to find the event.
        val labelResource: Int = application.applicationInfo.labelRes
        val app_name = resources.getString(labelResource)
        val calendar = CalendarReminder.addCalendarEvent(
            this@WelfareActivity, "【$app_name】",
            "【$app_name】快来签到领红包啦~", calendarTime, 0
        )
        // The toast, the selected state and the persisted flag change only when the calendar call
        // reports success; on failure the toggle keeps its old state.
        if (calendar) {
            CommonUtils.showToast("签到提醒已打开")
            calendarView.isSelected = true
            val mmkv = MMKV.defaultMMKV()
            mmkv.encode("hasOpenCalendar", true)
            // When the pending once-task is type 4, turning the reminder on also claims that
            // task's reward through taskUtil and reports an event.
            if (onceTaskType == 4) {
                taskUtil.claimReward(onceTaskType, -1, 0)
                GLLayout_Baase.reportEvent(this@WelfareActivity, "expo", "1400000027000000", null)
            }
        }
    }

    /**
     * Shows the compact novice summary (progress bar and button), hides the step list and anchors
     * the daily title under noviceBg.
     */
    private fun collapseList() {
        // Reassigning layoutParams through the property setter makes the view request a new
        // layout; changing the params object alone would not move the daily title.
        val layoutParams = dailyTitle.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topToBottom = R.id.noviceBg
        dailyTitle.layoutParams = layoutParams
        noviceGroup.visibility = View.VISIBLE
        progressGroup.visibility = View.VISIBLE
        listGroup.visibility = View.GONE
        isOpenNoviceList = false
    }

    /**
     * 删除日历提醒
     */
    private fun deleteCalendarReminder() {
        // Finds the event by the same 【app name】 title that addCalendarReminder used, so renaming
        // either title breaks deletion.
        val labelResource: Int = application.applicationInfo.labelRes
        val app_name = resources.getString(labelResource)
        val calendar = CalendarReminder.deleteCalendarEvent(this@WelfareActivity, "【$app_name】")
        // Only a successful delete clears the toggle and the stored flag.
        if (calendar) {
            CommonUtils.showToast("签到提醒已关闭")
            calendarView.isSelected = false
            val mmkv = MMKV.defaultMMKV()
            mmkv.encode("hasOpenCalendar", false)
        }
    }

    /**
     * The reverse of collapseList: hides the progress summary, shows the step list and anchors the
     * daily title below toolView, which collapses the list again when tapped.
     */
    private fun expandList() {
        val layoutParams = dailyTitle.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topToBottom = R.id.toolView
        dailyTitle.layoutParams = layoutParams
        noviceGroup.visibility = View.VISIBLE
        progressGroup.visibility = View.GONE
        listGroup.visibility = View.VISIBLE
        isOpenNoviceList = true
    }

    /**
     * Fetches the shop catalogue through the ProgressSubscriber; a network error is ignored and
     * the goods list keeps whatever it held before.
     */
    private fun getGoodsList() {
        ApiClient.getInstance(4)
            .getShoppingInfo(ProgressSubscriber<ShoppingInfo>(
                this@WelfareActivity,
                object : SubscriberListener<ShoppingInfo> {
                    override fun onError(e: Throwable?) {}
                    override fun onNext(t: ShoppingInfo?) {
                        // Only the first ListBean is shown; a null or empty list leaves the
                        // adapter untouched.
                        if (t?.list != null && t.list.size > 0) {
                            val listBean: ShoppingInfo.ListBean? = t.list[0]
                            goodsAdapter.setGoodsList(listBean?.exchangeSelectorVos)
                            goodsAdapter.notifyDataSetChanged()
                        }
                    }
                }))
    }

    override fun getContentId(): Int =
        R.layout.activity_welfare

    /**
     * Used when there is no novice task: hides the whole novice group and moves the daily title up
     * under shoppingBg.
     */
    private fun hideNovice() {
        noviceGroup.visibility = View.GONE
        val layoutParams = dailyTitle.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topToBottom = R.id.shoppingBg
        dailyTitle.layoutParams = layoutParams
    }

    /**
     * The order matters: listeners and adapters first, then the balance and the calendar state.
     * taskUtil is created before the RxBus subscription because the handler calls it, and the
     * subscription is made before loadTasks so that any TaskInfo posted from then on reaches the
     * handler.
     */
    override fun initView() {
        backGroup.visibility = View.VISIBLE
        bgBoxView.setOnClickListener(this@WelfareActivity)
        receive.setOnClickListener(this@WelfareActivity)
        boxImg.setOnClickListener(this@WelfareActivity)
        debrisBtn.setOnClickListener(this@WelfareActivity)
        debrisCardView.setOnClickListener(this@WelfareActivity)
        toolView.setOnClickListener(this@WelfareActivity)
        btFinish.setOnClickListener(this@WelfareActivity)
        btBack.setOnClickListener(this@WelfareActivity)
        label.setOnClickListener(this@WelfareActivity)
        shoppingBg.setOnClickListener(this@WelfareActivity)
        exchange.setOnClickListener(this@WelfareActivity)
        currencyText.setOnClickListener(this@WelfareActivity)
        serialText.setOnClickListener(this@WelfareActivity)
        // setFlags replaces every paint flag with the underline flag alone, clearing
        // anti-aliasing, which is why the next line turns anti-aliasing back on.
        serialText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG) //下划线
        serialText.getPaint().setAntiAlias(true) //设置抗锯齿

        noviceAdapter = TaskAdapter(this@WelfareActivity)
        noviceRecyclerView.adapter = noviceAdapter
        noviceRecyclerView.layoutManager = ScrollGridLayoutManager(
            this@WelfareActivity,
            1, false
        )

        dailyAdapter = TaskAdapter(this@WelfareActivity)
        dailyRecyclerView.adapter = dailyAdapter
        dailyRecyclerView.layoutManager = ScrollGridLayoutManager(
            this@WelfareActivity,
            1, false
        )

        goodsAdapter = GoodsAdapter(this@WelfareActivity)
        goodsRecyclerView.adapter = goodsAdapter
        // The 4 passed here matches GoodsAdapter, which never reports more than four items.
        goodsRecyclerView.layoutManager = ScrollGridLayoutManager(
            this@WelfareActivity,
            4, false
        )

        // Glide plays the box animation resource in boxImg; tapping boxImg, bgBoxView or receive
        // goes to the box task reward.
        Glide.with(this@WelfareActivity).load(R.mipmap.icon_box_animation)
            .into(boxImg)
        uploadUI()
        refreshAccount()
        // Shows the stored reminder state before any tap; onResume reads it again.
        calendarView.isSelected =
            MMKV.defaultMMKV().decodeBool("hasOpenCalendar", false)
        calendarView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Taps less than 1000 ms after the previous accepted tap are dropped. Without
                // this, a double tap could add and then delete the event.
                if (System.currentTimeMillis() - clickTime < 1000) {
                    return
                }
                clickTime = System.currentTimeMillis()
                // Turning the reminder off asks for confirmation first; turning it on happens at
                // once.
                if (calendarView.isSelected) {
                    showConfirmDialog()
                } else {
                    addCalendarReminder()
                }
            }
        })

        val filter = IntentFilter()
        filter.addAction("com.raldador.youzi.action.RefreshCurrencyData")
        // Another screen can broadcast RefreshCurrencyData to make this one re-read the cached
        // account balance.
        mReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "com.raldador.youzi.action.RefreshCurrencyData") {
                    refreshAccount()
                }
            }
        }
        registerReceiver(mReceiver, filter)

        taskUtil = TaskManager(this@WelfareActivity)
        mSubscription = RxBus.getInstance().toObservable(TaskInfo::class.java)
            .subscribe(object : Action1<TaskInfo> {
                override fun call(info: TaskInfo?) {
                    // All slots are cleared first, so a TaskInfo without, for example, a type 6
                    // task leaves mBoxTask null and box taps pass null to handleTaskReward.
                    mTasksBean = null
                    mOnceTask = null
                    mNoviceTask = null
                    mDailyTask = null
                    mBoxTask = null
                    showDouble = info != null && !info.isAfter7
                    // A TaskInfo with null tasks resets the slots but runs none of the set methods
                    // below, so the screen keeps showing the previous data.
                    if (info != null) {
                        if (info.tasks != null) {
                            // Rewards pop up only while resumed. Entries with a null parameter or
                            // activityType 2 are skipped, type 6 adds to boxCount and all others
                            // add to prizeCount. Example: entries (3, 50), (6, 1), (2, 20) give
                            // prizeCount 50 and boxCount 1.
                            if (isResume && info.offerPrizes != null && info.offerPrizes.size > 0) {
                                var prizeCount = 0
                                var boxCount = 0
                                for (offerPrizesBean in info.offerPrizes) {
                                    if (offerPrizesBean.parameter == null) {
                                        continue
                                    }
                                    if (offerPrizesBean.activityType == 2) {
                                        continue
                                    }

                                    if (offerPrizesBean.activityType == 6) {
                                        boxCount += offerPrizesBean.parameter
                                    } else {
                                        prizeCount += offerPrizesBean.parameter
                                    }
                                }
                                if (prizeCount > 0) {
                                    // A non-negative currentTaskId means a finished task with a
                                    // supplementary prize was just tapped, so the dialog with the
                                    // video offer is shown; otherwise the plain currency dialog is
                                    // used.
                                    if (currentTaskId >= 0) {
                                        showRewardDialog(prizeCount)
                                    } else {
                                        taskUtil.showGetCurrencyDialog(prizeCount, "领取成功")
                                    }
                                }
                                // The box dialog is independent of the currency dialog, so one
                                // post can open both.
                                if (boxCount > 0) {
                                    taskUtil.showBoxReceiveDialog(this@WelfareActivity, boxCount)
                                }
                            }
                            for (item in info.tasks) {
                                if (item != null) {
                                    // If two tasks share an activityType, the later one in the
                                    // list overwrites the earlier one.
                                    when (item.getActivityType()) {
                                        2 -> {
                                            mTasksBean = item
                                        }
                                        3 -> {
                                            mDailyTask = item
                                        }
                                        4 -> {
                                            mNoviceTask = item
                                        }
                                        5 -> {
                                            mOnceTask = item
                                        }
                                        6 -> {
                                            mBoxTask = item
                                        }
                                    }
                                }
                            }
                            // setOnceTask runs last so onceTaskType reflects this TaskInfo before
                            // the next calendar tap.
                            setData()
                            setNoviceTask()
                            setDailyTask()
                            setOnceTask()
                        }
                    }
                }
            })
        taskUtil.loadTasks()
        dailyAdapter.taskUtil = taskUtil
        noviceAdapter.taskUtil = taskUtil
        // This is set only after loadTasks returns, so a TaskInfo delivered synchronously during
        // that call still finds isResume false and shows no reward dialog.
        isResume = true
    }

    /**
     * The goods request is started from the base class's pre-view hook.
     */
    override fun initViewBefore() = getGoodsList()

    override fun onClick(v: View) {
        // Clicks are routed by view id, and ids that share a branch do the same thing.
        if (v.id == R.id.debrisBtn || v.id == R.id.debrisCardView) {
            GLLayout_Baase.reportEvent(this@WelfareActivity, "expo", "999900000025000000", null)
            startActivity(Intent(this@WelfareActivity, DebrisActivity::class.java))
        } else if (v.id == R.id.toolView) {
            collapseList()
        } else if (v.id == R.id.btFinish) {
            val noviceTask = mNoviceTask
            // The button expands the list only when something is left to do, either steps below
            // total or a prize still to claim. With step 5 of 5 and every prize offered, the tap
            // does nothing.
            if (noviceTask != null && (noviceTask.step < noviceTask.total || hasNotReceivePrize)) {
                expandList()
            }
        } else if (v.id == R.id.btBack || v.id == R.id.label) {
            finish()
        } else if (v.id == R.id.shoppingBg || v.id == R.id.exchange) {
            startActivity(Intent(this@WelfareActivity, ShoppingActivity::class.java))
        } else if (v.id == R.id.currencyText || v.id == R.id.serialText) {
            startActivity(Intent(this@WelfareActivity, AccountSerialActivity::class.java))
        } else if (v.id == R.id.bgBoxView || v.id == R.id.receive || v.id == R.id.boxImg) {
            // The reward handler receives mBoxTask as it stands, which is null when the last
            // TaskInfo had no type 6 task.
            taskUtil.handleTaskReward(this@WelfareActivity, mBoxTask)
        }
    }

    override fun onDestroy() {
        // The receiver and subscription are released after super.onDestroy; each is skipped if it
        // was never created.
        super.onDestroy()
        if (mReceiver != null) {
            unregisterReceiver(mReceiver)
        }
        if (mSubscription != null) {
            if (!mSubscription!!.isUnsubscribed) {
                mSubscription!!.unsubscribe()
            }
        }
    }

    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty permissions array is how Android reports a cancelled request, so nothing is
        // done.
        val length = permissions.size
        if (length == 0) {
            return
        }
        var hasDenied = false
        // A single denied permission stops the whole request with a toast.
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                hasDenied = true
                break
            }
        }
        if (hasDenied) {
            CommonUtils.showToast("请开启权限")
            return
        }
        // Request code 201 retries adding the reminder and 202 retries deleting it, once all
        // permissions are granted.
        when (requestCode) {
            201 -> addCalendarReminder()
            202 -> deleteCalendarReminder()
        }
    }

    override fun onResume() {
        super.onResume()
        GLLayout_Baase.reportExposure(this@WelfareActivity, "exp", "1901000087000000")
        // The toggle is re-read from MMKV every time the screen comes back to the front.
        calendarView.isSelected =
            MMKV.defaultMMKV().decodeBool("hasOpenCalendar", false)
        isResume = true
    }

    override fun onPause() {
        super.onPause()
        isResume = false
    }

    /**
     * Reads the cached Account parcelable from MMKV and shows its currency converted with toInt();
     * no cached account shows 0.
     */
    fun refreshAccount() {
        val mmkv = MMKV.defaultMMKV()
        val account = mmkv.decodeParcelable("account", Account::class.java)
        if (account != null) {
            currencyText.text = account.currency.toInt().toString()
        } else {
            currencyText.text = "0"
        }
    }

    /**
     * Builds the sign-in strip. It needs at least ten days in the first sign-in item: while step
     * and loginTimes are both 7 or less it shows days 0–6, and otherwise it shows days 6–9 with
     * step shifted down by 6. Example: step 9 and loginTimes 9 give step 3 and four entries, which
     * MyAdapter labels 7, 14, 21 and 30 days, with the first three marked signed.
     */
    private fun setData() {
        taskVos = ArrayList<TaskInfo.TaskVosBean>()
        val tasksBean = mTasksBean
        if (tasksBean != null && tasksBean.taskVos != null && tasksBean.taskVos.size > 0) {
            val taskItem = tasksBean.taskVos[0]
            // With fewer than ten days the strip stays empty and step keeps its value from the
            // previous call.
            if (taskItem != null && taskItem.taskVos != null && taskItem.taskVos.size >= 10 ){
                if (tasksBean.step <= 7 && tasksBean.loginTimes <= 7) {
                    step = tasksBean.step
                    taskVos.addAll(taskItem.taskVos.subList(0, 7))
                } else {
                    step = tasksBean.step - 6
                    taskVos.addAll(taskItem.taskVos.subList(6, 10))
                }
            }
        }
        mAdapter = MyAdapter(this@WelfareActivity)
        val adapter = mAdapter
        adapter!!.setTaskVosBeans(taskVos)
        adapter.step = step
        adapter.mTasksBean = mTasksBean
        val recyclerView = signRecyclerView
        // The 4 or 7 passed here matches the entry count, 4 for the later window and 7 for the
        // first week; an empty strip also gets 4.
        val manager = ScrollGridLayoutManager(
            this@WelfareActivity,
            if (taskVos.size <= 4) 4 else 7, false
        )
        recyclerView.layoutManager = manager
        signRecyclerView.adapter = adapter
    }

    /**
     * Recomputes hasNotReceivePrize and the prize total, then refreshes the progress bar, the date
     * window, the button image and the step list, and finally decides whether the list is
     * expanded.
     */
    private fun setNoviceTask() {
        val mNoviceTask = mNoviceTask
        if (mNoviceTask != null) {
            hasNotReceivePrize = false

            //总奖励
            var totalReward = 0
            if (mNoviceTask.taskVos != null && mNoviceTask.taskVos.size > 0) {
                for (taskItem in mNoviceTask.taskVos) {
                    if (taskItem.taskVos == null) {
                        continue
                    }
                    for (taskVosBean in taskItem.taskVos) {
                        // Type 0 progress is divided by 60 before comparing, matching
                        // TaskStepAdapter, which labels type 0 targets in 分钟. Example: step 1830
                        // becomes 30, which meets a number of 30.
                        val step =
                            if (taskVosBean.type == 0) taskVosBean.step / 60 else taskVosBean.step
                        if (step >= taskVosBean.number) {
                            if (!taskVosBean.isOffer) {
                                hasNotReceivePrize = true
                            }
                        }
                        // totalReward adds every prize of every step, whether finished or not, so
                        // it is the most the whole novice set can pay.
                        if (taskVosBean.prizes != null && taskVosBean.prizes.size > 0) {
                            for (prizesBean in taskVosBean.prizes) {
                                totalReward += prizesBean.parameter
                            }
                        }
                    }
                }
            }
            customProgressBar.max = mNoviceTask.total
            customProgressBar.progress = mNoviceTask.step
            progressText.text = "(" + mNoviceTask.step + "/" + mNoviceTask.total + ")"
            val mmkv = MMKV.defaultMMKV()
            // The window runs from the stored first-run time, or from now if none is stored, to
            // six days later: 6 * 24 * 3600 * 1000 is 518,400,000 ms, which still fits in an Int
            // before it is added to the Long.
            val startDayTime = mmkv.decodeLong("firstRunTime", System.currentTimeMillis()).toLong()
            val startTime = CommonUtils.formatDate(startDayTime)
            val endTime = CommonUtils.formatDate(startDayTime + 6 * 24 * 3600 * 1000)
            limitedTime.text = "限$startTime—$endTime" + "期间"
            // The button has three images: unfinished while step < total, receive when every step
            // is done but a prize is unclaimed, and finished otherwise.
            if (mNoviceTask.step < mNoviceTask.total) {
                btFinish.setBackgroundResource(R.mipmap.icon_novice_task_unfinished)
            } else if (hasNotReceivePrize) {
                btFinish.setBackgroundResource(R.mipmap.icon_daily_task_receive)
            } else {
                btFinish.setBackgroundResource(R.mipmap.icon_novice_task_finish)
            }
            noviceAdapter.setTaskVosBeans(mNoviceTask.taskVos)
            noviceAdapter.showDouble = false
            // Running animations are cancelled before the rebind because animatorMap is keyed by
            // position and the new list can differ.
            noviceAdapter.clearAnimator()
            noviceAdapter.notifyDataSetChanged()
            // An unclaimed prize forces the list open even if the user collapsed it.
            if (isOpenNoviceList || hasNotReceivePrize) {
                expandList()
            } else {
                collapseList()
            }
            if (totalReward > 0) {
                getCurrencyCount.text = "+$totalReward"
                currencyGroup.visibility = View.VISIBLE
            } else {
                currencyGroup.visibility = View.GONE
            }
        } else {
            // Without a novice task the whole panel is hidden and the flag is cleared, so btFinish
            // has nothing to expand.
            hasNotReceivePrize = false
            hideNovice()
        }
    }

    /**
     * With no daily task, or one with null taskVos, the daily list keeps its previous items and
     * the double badge keeps its last visibility.
     */
    private fun setDailyTask() {
        val task = mDailyTask
        if (task != null) {
            if (task.taskVos != null) {
                dailyAdapter.setTaskVosBeans(task.taskVos)
                noviceDoubleImg.visibility = if (showDouble) View.VISIBLE else View.GONE
                dailyAdapter.showDouble = showDouble
                dailyAdapter.clearAnimator()
                dailyAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun setOnceTask() {
        // onceTask.step is used as the index of the next once-task. Example: three entries and
        // step 1 give taskVos[1].taskType; a step of 3 or more leaves the type at 0.
        onceTaskType = 0
        val onceTask = mOnceTask
        if (onceTask != null) {
            if (onceTask.taskVos != null) {
                val maxStep = onceTask.taskVos.size
                if (maxStep > onceTask.step) {
                    onceTaskType = onceTask.taskVos[onceTask.step].taskType
                }
            }
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside taps; only the 关闭 button deletes the
     * reminder.
     */
    private fun showConfirmDialog() {
        val builder: MyAlertDialog.Builder = MyAlertDialog.Builder(this@WelfareActivity)
        builder.setCancelable(false)
        builder.setTitle("温馨提示")
        builder.setMessage("关闭后，不能提醒您来领取红包币奖励啦 ，确认吗？")
        builder.setPositiveButton("关闭", object : View.OnClickListener {
            override fun onClick(view: View?) = deleteCalendarReminder()
        })
        builder.setNegativeButton("再想想", null)
        builder.create().show()
    }

    private fun showRewardDialog(rewardParameter: Int) {
        // The video offer is for the task just claimed; later rewards get the plain dialog.
        val taskId = currentTaskId
        // The id is copied to a local first so the ad callbacks below still claim for this task
        // after the field has been cleared.
        currentTaskId = -1
        val inflater = LayoutInflater.from(this@WelfareActivity)
        // The dialog layout is inflated with no parent because MyAlertDialog takes it as its
        // content view.
        val view: View = inflater.inflate(R.layout.dialog_receive_reward, null)
        val builder: MyAlertDialog.Builder = MyAlertDialog.Builder(this@WelfareActivity)
        builder.setCancelable(false)
        builder.setView(view)
        val dialog = builder.create()
        val rewardParameterText = view.findViewById<TextView>(R.id.rewardParameterText)
        val closeBtn = view.findViewById<ImageView>(R.id.closeBtn)
        val playAd = view.findViewById<ZoomButton>(R.id.playAd)
        val adContainerHonBaoDialog = view.findViewById<FrameLayout>(R.id.adContainerHonBaoDialog)
        rewardParameterText.text = "+$rewardParameter 红包币"
        playAd.text = "看视频再领" + prizesBeanSupp?.parameter + "红包币"
        // The video button pulses with the same scale animation helper that TaskAdapter uses for
        // receive buttons.
        CommonUtils.startPropertyScaleAnimation(playAd, 1500, 1.2f, 1.1f)
        closeBtn.setOnClickListener { dialog.dismiss() }
        // The dialog closes when the video loads. Both closing the video and an ad error call
        // claimReward with type 2 for the captured task id.
        playAd.setOnClickListener {
            FuseAdManager.getInstance().showRewardVideo(
                this@WelfareActivity,
                object : FuseAdManager.AdCallback {
                    override fun onLoadSuccess(view: View?) {
                        dialog.dismiss()
                    }

                    override fun onAdShow() {}

                    override fun onAdSkip() {}

                    override fun onAdClose() {
                        // Claims type 2 for the task the dialog was shown for; onError makes the
                        // same call and also shows a toast.
                        taskUtil.claimReward(2, taskId, 0)
                    }

                    override fun onAdClick() {}

                    override fun onError(code: String?, msg: String?) {
                        taskUtil.claimReward(2, taskId, 0)
                        CommonUtils.showToast("暂无广告，请稍后再试")
                    }
                })
        }
        dialog.show()
        // A native ad is requested into the dialog's container after the dialog is shown; a loaded
        // view replaces any child already there.
        FuseAdManager.getInstance().showAdInContainer(
            this,
            adContainerHonBaoDialog,
            object : FuseAdManager.AdCallback {
                override fun onLoadSuccess(view: View?) {
                    if (adContainerHonBaoDialog.childCount > 0) {
                        adContainerHonBaoDialog.removeAllViews()
                    }
                    adContainerHonBaoDialog.addView(view)
                }

                override fun onAdShow() {}

                override fun onAdSkip() {}

                override fun onAdClose() {}

                override fun onAdClick() {}

                override fun onError(code: String?, msg: String?) {}
            }
        )
    }

    /**
     * Adds up the counts in the cached recentDebrisIdMap and shows debrisLabel only when the total
     * is above zero; no cached list counts as zero.
     */
    private fun uploadUI() {
        val offerPrizeIDList = MMKV.defaultMMKV()
            .decodeParcelable("offerPrizeIDList", OfferPrizeIDList::class.java)
        var prizeCount = 0
        if (offerPrizeIDList != null) {
            if (offerPrizeIDList.recentDebrisIdMap != null) {
                for (value in offerPrizeIDList.recentDebrisIdMap.values) {
                    prizeCount += value
                }
            }
        }
        if (prizeCount > 0) {
            debrisLabel.visibility = View.VISIBLE
        } else {
            debrisLabel.visibility = View.GONE
        }
    }

    /**
     * Shows up to four exchange items from the catalogue. A tap opens the exchange confirmation,
     * or a dialog explaining why the item cannot be exchanged.
     */
    private class GoodsAdapter(private val mContext: Context) :
        RecyclerView.Adapter<GoodsAdapter.MyViewHolder>() {
        private var mExchangeSelectorVosList: ArrayList<ExchangeSelectorVosBean> =
            ArrayList<ExchangeSelectorVosBean>()

        /**
         * The GoodsBean goes into the intent under the key "goods" for ExConfirmActivity to read.
         */
        private fun gotoGoodsDetail(goods: GoodsBean?) {
            val intent = Intent(mContext, ExConfirmActivity::class.java)
            intent.putExtra("goods", goods)
            mContext.startActivity(intent)
        }

        private fun showLimitDialog(limitNum: Int?) {
            val builder: Builder = Builder(mContext)
            builder.setTitle("温馨提示")
            builder.setMessage("      该商品每人限购" + limitNum + "次，您已兑换过，不能重复兑换，请选择其他商品吧~")
            builder.setNegativeButton("看看其他商品", null)
            builder.create().show()
        }

        private fun showSellOutDialog() {
            val builder: Builder = Builder(mContext)
            builder.setTitle("温馨提示")
            builder.setMessage("      今日该商品已被抢完了，请选择其他商品吧~")
            builder.setNegativeButton("看看其他商品", null)
            builder.create().show()
        }

        override fun getItemCount(): Int {
            // The list may hold more items, but at most the first four are shown.
            return Math.min(mExchangeSelectorVosList.size, 4)
        }

        fun setGoodsList(exchangeSelectorVos: List<ExchangeSelectorVosBean>?) {
            // The list is copied rather than kept, so later changes to the caller's list are not
            // seen until the next call.
            mExchangeSelectorVosList.clear()
            if (exchangeSelectorVos != null) {
                mExchangeSelectorVosList.addAll(exchangeSelectorVos)
            }
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val item: ExchangeSelectorVosBean? = mExchangeSelectorVosList[position]
            val goods: GoodsBean? = item?.goods
            CommonUtils.loadImage(mContext, goods?.goodImg, holder.img)
            val status: Int

            // 0:可兑换  1:已兑完  2:您已兑换过
            if (item == null || goods == null) {
                // A missing item or goods entry is treated as sold out, so a tap shows the
                // sold-out dialog.
                status = 1
            } else if (goods.limitDay != 0 && item.dayCount >= goods.limitDay) {
                status = 1
            } else if (goods.limitPerson != 0 && item.personCount >= goods.limitPerson) {
                status = 2
            } else {
                status = 0
            }
            // The listener closes over this bind's status and goods, and the next bind of the
            // holder replaces it.
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (status == 0) {
                        gotoGoodsDetail(goods)
                    } else if (status == 1) {
                        showSellOutDialog()
                    } else if (status == 2) {
                        showLimitDialog(goods?.limitPerson)
                    }
                }
            })
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val view: View = LayoutInflater.from(mContext)
                .inflate(R.layout.item_goods_welfare, parent, false)
            return MyViewHolder(view)
        }

        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val img: ImageView

            init {
                img = itemView.findViewById<ImageView>(R.id.img)
            }
        }
    }

    /**
     * Draws the sign-in strip. More than four entries are the first week (days 1–7, with the last
     * shown as the grand prize); four or fewer are the later milestones labelled 7, 14, 21 and 30
     * days.
     */
    private class MyAdapter(private val mContext: Context) :
        RecyclerView.Adapter<MyAdapter.MyViewHolder>() {
        private val mTaskVosBeans = ArrayList<TaskInfo.TaskVosBean>()
        var step = 0
        var mTasksBean: TasksBean? = null
        override fun getItemCount(): Int = mTaskVosBeans.size

        fun setTaskVosBeans(taskVosBeans: List<TaskInfo.TaskVosBean>?) {
            mTaskVosBeans.clear()
            if (taskVosBeans != null) {
                mTaskVosBeans.addAll(taskVosBeans)
            }
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            if (mTaskVosBeans.size > position) {
                if (mTaskVosBeans.size > 4) {
                    // In the weekly layout positions below step show the signed icon; the rest
                    // show the normal prize, except position 6, which shows the ultimate prize.
                    if (position < step) {
                        holder.normalPrize.setImageResource(R.mipmap.icon_sign_success)
                    } else {
                        if (position < 6) {
                            holder.normalPrize.setImageResource(R.mipmap.icon_normal_prize)
                        } else {
                            holder.normalPrize.setImageResource(R.mipmap.icon_ultimate_prize)
                        }
                    }
                    holder.prizeDay.text = (position + 1).toString() + "天"
                } else {
                    // In the milestone layout position 3 is always labelled 30 days and the others
                    // (position + 1) × 7. Example: position 1 is 14天.
                    if (position < step) {
                        holder.normalPrize.setImageResource(R.mipmap.icon_sign_success)
                        holder.prizeDay.text =
                            if (position == 3) "30天" else ((position + 1) * 7).toString() + "天"
                    } else {
                        if (position < 3) {
                            holder.normalPrize.setImageResource(R.mipmap.icon_grand_prize)
                            holder.prizeDay.text = ((position + 1) * 7).toString() + "天"
                        } else {
                            holder.normalPrize.setImageResource(R.mipmap.icon_ultimate_prize)
                            holder.prizeDay.text = "30天"
                        }
                    }
                }
                val item = mTaskVosBeans[position]
                // The count shows the first prize's parameter; with no prizes the text keeps what
                // the recycled view last held.
                if (item.prizes != null && item.prizes.size > 0) {
                    val prizesBean = item.prizes[0]
                    holder.prizeCount.text = prizesBean.parameter.toString()
                }
                holder.prizeCount.visibility = View.VISIBLE
                if (position < step - 1) {
                    holder.prizeCount.setTextColor(mContext.resources.getColor(R.color.colorOrange))
                    holder.notifyText.visibility = View.GONE
                } else if (position == step - 1) {
                    holder.prizeCount.setTextColor(mContext.resources.getColor(R.color.colorOrange))
                    if (mTasksBean != null) {
                        val loginTimes = mTasksBean!!.loginTimes
                        if ((1 <= loginTimes && 7 >= loginTimes) || loginTimes == 14 || loginTimes == 21 || loginTimes == 30) {
                            holder.prizeCount.visibility = View.VISIBLE
                        } else {
                            holder.prizeCount.visibility=View.INVISIBLE
                        }
                    } else {
                        holder.prizeCount.visibility=View.INVISIBLE
                    }
                    holder.prizeDay.setText("今日已签")
                    holder.prizeDay.setTextColor(mContext.resources.getColor(R.color.colorOrange))
                    holder.prizeDay.setBackgroundResource(R.color.colorOrange2)
                    holder.notifyText.visibility = View.GONE
                } else if (position == step) {
                    holder.prizeCount.setTextColor(mContext.resources.getColor(R.color.colorGrey2))
                    holder.notifyText.setText("待领取")
                    holder.notifyText.visibility = View.VISIBLE
                } else {
                    holder.prizeCount.setTextColor(mContext.resources.getColor(R.color.colorGrey2))
                    holder.notifyText.visibility=View.GONE
                }
                // Any tap opens SignActivity for a result with request code 1661; the cast holds
                // because this adapter is only built with WelfareActivity.
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) =
                        (mContext as BaseActivity).startActivityForResult(
                            Intent(
                                mContext,
                                SignActivity::class.java
                            ), 1661
                        )
                }
                )
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val itemView: View =
                LayoutInflater.from(mContext).inflate(R.layout
                .item_sign, parent, false);
            return MyViewHolder(itemView)
        }

        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val prizeDay: TextView
            val prizeCount: TextView
            val notifyText: TextView
            val normalPrize: ImageView

            init {
                prizeDay = itemView.findViewById<TextView>(R.id.prizeDay)
                prizeCount = itemView.findViewById<TextView>(R.id.prizeCount)
                notifyText = itemView.findViewById<TextView>(R.id.notifyText)
                normalPrize = itemView.findViewById<ImageView>(R.id.normalPrize)
            }
        }
    }

    /**
     * Lists task items for the novice and daily sections. An item with one step uses the single
     * layout with its own progress bar, and an item with several steps uses a nested
     * TaskStepAdapter. Receive buttons pulse, and their animators are kept by position.
     */
    private class TaskAdapter(private val mContext: Context) :
        RecyclerView.Adapter<ViewHolder>() {
        private val mTaskItemList: MutableList<TaskItem> = ArrayList<TaskItem>()
        /**
         * Maps a position to the pulse animator on that position's button, so a later bind or
         * clearAnimator can cancel it.
         */
        private val animatorMap = HashMap<Int, AnimatorSet?>()
        private val TYPE_NORMAL = 0
        private val TYPE_LIST = 1
        var showDouble = false
        var taskUtil: TaskManager? = null

        /**
         * Cancels every stored animator and empties the map; the owning activity calls it before
         * notifyDataSetChanged.
         */
        fun clearAnimator() {
            val iterator: Iterator<Int> = animatorMap.keys.iterator()
            while (iterator.hasNext()) {
                val animatorSet = animatorMap[iterator.next()]
                animatorSet?.cancel()
            }
            animatorMap.clear()
        }

        override fun getItemCount(): Int {
            return mTaskItemList.size
        }

        /**
         * More than one step means the list layout; null or single-step items, and positions past
         * the end, use the normal layout.
         */
        override fun getItemViewType(position: Int): Int {
            if (mTaskItemList.size > position) {
                val item = mTaskItemList[position]
                val taskVosBeans: List<TaskInfo.TaskVosBean?>? = item.taskVos
                val size = taskVosBeans?.size ?: 0
                if (size > 1) {
                    return TYPE_LIST
                }
            }
            return TYPE_NORMAL
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (holder is MyViewHolder) {
                val item: TaskItem = mTaskItemList[position]!!
                // Items with no steps are left unbound, showing whatever the recycled view last
                // held.
                if (item == null || item.taskVos == null || item.taskVos.isEmpty()) {
                    return
                }
                val taskVosBean = item.taskVos[0]
                val step =
                    if (taskVosBean.type == 0) taskVosBean.step / 60 else taskVosBean.step
                // Example title: a type 0 step with step 1200 and number 30 shows name(20/30).
                holder.taskTitle.text = (taskVosBean.name + "(" + step + "/" + taskVosBean.number
                        + ")")
                holder.customProgressBar.max = taskVosBean.number
                holder.customProgressBar.progress = step
                holder.doubleText.visibility = if (showDouble) View.VISIBLE else View.GONE
                if (taskVosBean.prizes != null && taskVosBean.prizes.size > 0) {
                    val prizesBean = taskVosBean.prizes[0]
                    holder.currencyGroup.visibility = View.VISIBLE
                    holder.getCurrencyCount.text = "" + prizesBean.parameter
                } else {
                    holder.currencyGroup.visibility = View.GONE
                }
                // An unfinished task cancels any pulse, a finished and offered task shows the done
                // image, and a finished but unclaimed task starts a pulse and stores it by
                // position.
                if (step < taskVosBean.number) {
                    holder.btFinish.setImageResource(R.mipmap.icon_daily_task_unfinished)
                    val animatorSet = animatorMap[position]
                    animatorSet?.cancel()
                } else {
                    if (taskVosBean.isOffer) {
                        holder.btFinish.setImageResource(R.mipmap.icon_daily_task_finish)
                        val animatorSet = animatorMap[position]
                        animatorSet?.cancel()
                    } else {
                        holder.btFinish.setImageResource(R.mipmap.icon_daily_task_receive)
                        animatorMap[position] =
                            CommonUtils.startPropertyScaleAnimation(
                                holder.btFinish,
                                1500,
                                1.2f,
                                1.1f
                            )
                    }
                }
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // Unfinished taps send the user to where the task is done, chosen by type;
                        // types with no branch do nothing.
                        if (step < taskVosBean.number) {
                            when (taskVosBean.type) {
                                1 -> {
                                    showRewardAd()
                                }
                                2 -> {
                                    mContext.startActivity(
                                        Intent(
                                            mContext,
                                            SignActivity::class.java
                                        )
                                    )
                                }
                                3, 0, 10, 11 -> {
                                    // Types 3, 0, 10 and 11 go to WebActivity when lastPageMode is
                                    // 1, and to MainActivity otherwise, including when nothing is
                                    // stored (default 2).
                                    val lastPageMode =
                                        MMKV.defaultMMKV().decodeInt("lastPageMode", 2)
                                    if (lastPageMode == 1) {
                                        mContext.startActivity(
                                            Intent(
                                                mContext,
                                                WebActivity::class.java
                                            )
                                        )
                                    } else {
                                        mContext.startActivity(
                                            Intent(
                                                mContext,
                                                MainActivity::class.java
                                            )
                                        )
                                    }
                                }
                                9 -> {
                                    val intent =
                                        Intent(mContext, LotteryActivity::class.java)
                                    mContext.startActivity(intent)
                                }
                                12 -> {
                                    val intent =
                                        Intent(mContext, UserRankActivity::class.java)
                                    mContext.startActivity(intent)
                                }
                                14 -> {
                                    val intent = Intent(mContext, PostActivity::class.java)
                                    mContext.startActivity(intent)
                                }
                                15 -> {
                                    // Type 15 opens MainActivity with extra type 7 and also
                                    // finishes the host activity.
                                    val intent =
                                        Intent(mContext, MainActivity::class.java)
                                    intent.putExtra("type", 7)
                                    mContext.startActivity(intent)
                                    (mContext as Activity).finish()
                                }
                            }
                        } else {
                            // A finished but unclaimed task claims through completeTask. If its
                            // supplementary prize is still open, the activity first records the
                            // task id and prize, so the reward dialog that follows offers the
                            // video.
                            if (!taskVosBean.isOffer) {
                                if (!taskVosBean.isSuppIsComplete) {
                                    if (taskVosBean.prizesSupp != null && taskVosBean.prizesSupp.size > 0) {
                                        (mContext as WelfareActivity).currentTaskId =
                                            taskVosBean.id
                                        (mContext as WelfareActivity).prizesBeanSupp =
                                            taskVosBean.prizesSupp[0]
                                    }
                                }
                                if (taskUtil != null) {
                                    taskUtil!!.completeTask(taskVosBean.id)
                                }
                            }
                        }
                    }
                })
            } else if (holder is ListViewHolder) {
                val item: TaskItem = mTaskItemList[position]!!
                if (item == null || item.taskVos == null) {
                    return
                }
                var taskVosBean: TaskVosBean? = null
                var offer: TaskVosBean? = null
                // The loop stops at the first incomplete step, which becomes taskVosBean, while
                // offer is the first complete but unclaimed step before it. Example: (done and
                // offered, done, not done) gives offer = the second step and taskVosBean = the
                // third. If every step is complete, taskVosBean is the last.
                for (tempBean in item.taskVos) {
                    taskVosBean = tempBean
                    if (offer == null && tempBean.isComplete && !tempBean.isOffer) {
                        offer = tempBean
                    }
                    if (!tempBean.isComplete) {
                        break
                    }
                }
                // step stays null only when taskVos is empty; type 0 steps are converted to
                // minutes as in the single layout.
                var step: Int? = null
                if (taskVosBean != null) {
                    step =
                        if (taskVosBean.type == 0) taskVosBean.step / 60 else taskVosBean.step
                }
                holder.taskTitle.text = (item.taskName + "(" + step + '/' + taskVosBean?.number + ')')
                val size = item.taskVos.size
                // One to four steps use the vertical step layout (type 0) in a grid sized to the
                // step count; more steps use the horizontal layout (type 1) in a side-scrolling
                // list.
                if (1 <= size && 4 >= size) {
                    holder.taskRecyclerView.layoutManager = ScrollGridLayoutManager(
                        mContext, size, false
                    )
                    val adapter =
                        TaskStepAdapter(
                            mContext,
                            0
                        )
                    holder.taskRecyclerView.adapter = adapter
                } else {
                    holder.taskRecyclerView.layoutManager =
                        LinearLayoutManager(
                            mContext,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                    val adapter =
                        TaskStepAdapter(
                            mContext, 1
                        )
                    holder.taskRecyclerView.adapter = adapter
                }
                if (holder.taskRecyclerView.adapter is TaskStepAdapter) {
                    val adapter =
                        holder.taskRecyclerView.adapter as TaskStepAdapter
                    // The nested adapter gets taskUtil, the steps and showDouble on each bind,
                    // because a new adapter instance was just created.
                    adapter.taskUtil = taskUtil
                    adapter.setTaskVosBeans(item.taskVos)
                    adapter.showDouble = showDouble
                    adapter.notifyDataSetChanged()
                }
                // A step waiting to be claimed takes priority and pulses the button. Otherwise the
                // button shows unfinished while the current step is below its target, and finished
                // when all steps are done.
                if (offer != null) {
                    holder.btFinish.setImageResource(R.mipmap.icon_daily_task_receive)
                    animatorMap[position] = CommonUtils.startPropertyScaleAnimation(
                        holder.btFinish, 1500, 1.2f,
                        1.1f
                    )
                } else {
                    if (step != null && taskVosBean != null && step < taskVosBean.number) {
                        holder.btFinish.setImageResource(R.mipmap.icon_daily_task_unfinished)
                        val animatorSet = animatorMap[position]
                        animatorSet?.cancel()
                    } else {
                        holder.btFinish.setImageResource(R.mipmap.icon_daily_task_finish)
                        val animatorSet = animatorMap[position]
                        animatorSet?.cancel()
                    }
                }
                // step is a var captured by the listener, and Kotlin does not smart-cast a
                // captured var, so a val copy is made for the null check and comparison.
                val stepValue = step
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // A tap claims the waiting step if there is one, recording its
                        // supplementary prize as in the single layout; otherwise an unfinished
                        // current step navigates by type, with the same routes as the single
                        // layout.
                        if (offer != null) {
                            if (!offer.isSuppIsComplete && offer.prizesSupp != null && offer.prizesSupp.size > 0) {
                                (mContext as WelfareActivity).currentTaskId =
                                    offer.id
                                (mContext as WelfareActivity).prizesBeanSupp =
                                    offer.prizesSupp[0]
                            }
                            if (taskUtil != null) {
                                taskUtil!!.completeTask(offer.id)
                            }
                        } else if (stepValue != null && taskVosBean != null && stepValue < taskVosBean.number) {
                            when (taskVosBean.type) {
                                1 -> {
                                    showRewardAd()
                                }
                                2 -> {
                                    mContext.startActivity(
                                        Intent(
                                            mContext,
                                            SignActivity::class.java
                                        )
                                    )
                                }
                                3, 0, 10, 11 -> {
                                    val lastPageMode =
                                        MMKV.defaultMMKV().decodeInt("lastPageMode", 2)
                                    if (lastPageMode == 1) {
                                        mContext.startActivity(
                                            Intent(
                                                mContext,
                                                WebActivity::class.java
                                            )
                                        )
                                    } else {
                                        mContext.startActivity(
                                            Intent(
                                                mContext,
                                                MainActivity::class.java
                                            )
                                        )
                                    }
                                }
                                9 -> {
                                    val intent =
                                        Intent(mContext, LotteryActivity::class.java)
                                    mContext.startActivity(intent)
                                }
                                12 -> {
                                    val intent = Intent(
                                        mContext,
                                        UserRankActivity::class.java
                                    )
                                    mContext.startActivity(intent)
                                }
                                14 -> {
                                    val intent = Intent(mContext, PostActivity::class.java)
                                    mContext.startActivity(intent)
                                }
                                15 -> {
                                    val intent = Intent(mContext, MainActivity::class.java)
                                    intent.putExtra("type", 7)
                                    mContext.startActivity(intent)
                                    (mContext as Activity).finish()
                                }
                            }
                        }
                    }
                }
                )
            }
        }

        /**
         * View types map to layouts: TYPE_LIST inflates the list row and anything else the single
         * task row.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            if (viewType == TYPE_LIST) {
                val view: View = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_daily_task_list, parent, false)
                return ListViewHolder(view)
            }
            val view: View = LayoutInflater.from(mContext).inflate(R.layout
            .item_daily_task, parent, false)
            return MyViewHolder(view)
        }

        /**
         * Copies the items; the caller must still call notifyDataSetChanged.
         */
        fun setTaskVosBeans(taskItemList: List<TaskItem>?) {
            mTaskItemList.clear()
            if (taskItemList != null) {
                mTaskItemList.addAll(taskItemList)
            }
        }

        /**
         * Plays a rewarded video from the host activity. It reports an event for each callback,
         * tagged with -3, and closing the video claims reward type 1 with no task id.
         */
        fun showRewardAd() {
            // Without an Activity context no video is shown.
            if (mContext !is Activity) {
                return
            }

            FuseAdManager.getInstance()!!
                .showRewardVideo(mContext as Activity, object : FuseAdManager.AdCallback {
                    override fun onLoadSuccess(view: View?) {}
                    override fun onError(code: String?, msg: String?) {
                        CommonUtils.showToast("暂无广告，请稍后再试")
                        CommonUtils.reportAdEvent(
                            mContext,
                            "v",
                            "e",
                            -3
                        )
                    }

                    override fun onAdShow() {
                        CommonUtils.reportAdEvent(
                            mContext,
                            "v",
                            "o",
                            -3
                        )
                    }

                    override fun onAdSkip() {
                        CommonUtils.reportAdEvent(
                            mContext,
                            "v",
                            "c",
                            -3
                        )
                    }

                    override fun onAdClose() {
                        taskUtil?.claimReward(1, -1, 0)
                        CommonUtils.reportAdEvent(
                            mContext,
                            "v",
                            "f",
                            -3
                        )
                    }

                    override fun onAdClick() {
                        CommonUtils.reportAdEvent(
                            mContext,
                            "v",
                            "d",
                            -3
                        )
                    }
                })
        }

        inner class ListViewHolder(itemView: View) :
            ViewHolder(itemView) {
            val taskTitle: TextView = itemView.findViewById<TextView>(R.id.taskTitle)
            val btFinish: ImageView = itemView.findViewById<ImageView>(R.id.btFinish)
            val taskRecyclerView: RecyclerView =
                itemView.findViewById<RecyclerView>(R.id.taskRecyclerView)
        }

        inner class MyViewHolder(itemView: View) : ViewHolder(itemView) {
            val taskTitle: TextView = itemView.findViewById<TextView>(R.id.taskTitle)
            val customProgressBar: CustomProgressBar =
                itemView.findViewById<CustomProgressBar>(R.id.customProgressBar)
            val getCurrencyCount: TextView = itemView.findViewById<TextView>(R.id.getCurrencyCount)
            val doubleText: TextView = itemView.findViewById<TextView>(R.id.doubleText)
            val currencyGroup: Group = itemView.findViewById<Group>(R.id.currencyGroup)
            val btFinish: ImageView = itemView.findViewById<ImageView>(R.id.btFinish)
        }
    }

    /**
     * Draws the steps of one multi-step task. type picks the layout (0 vertical, 1 horizontal),
     * and each step shows its target, its reward and its link to the next step on a progress bar.
     */
    private class TaskStepAdapter(
        private val mContext: Context,
        val type: Int
    ) : RecyclerView.Adapter<TaskStepAdapter.MyViewHolder>() {
        private val mTaskVosBeans: MutableList<TaskInfo.TaskVosBean> =
            ArrayList<TaskInfo.TaskVosBean>()
        var showDouble = false
        var taskUtil: TaskManager? = null

        override fun getItemCount(): Int {
            return mTaskVosBeans.size
        }

        /**
         * All rows use the adapter's fixed type, so onCreateViewHolder can choose the layout from
         * type alone.
         */
        override fun getItemViewType(position: Int): Int = type

        fun setTaskVosBeans(taskVosBeans: List<TaskInfo.TaskVosBean>?) {
            mTaskVosBeans.clear()
            if (taskVosBeans != null) {
                mTaskVosBeans.addAll(taskVosBeans)
            }
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val taskVosBean = mTaskVosBeans[position]
            // As in TaskAdapter, type 0 progress is divided by 60 before comparing with number.
            val step = if (taskVosBean.type == 0) taskVosBean.step / 60 else taskVosBean.step
            if (taskVosBean.prizes != null && taskVosBean.prizes.size > 0) {
                val prizesBean = taskVosBean.prizes[0]
                // With no prizes the count text is left as the recycled view last had it.
                holder.taskCurrencyCount.text = "" + prizesBean.parameter
            }
            // The unit suffix depends on type: 0 is 分钟, 15 is 秒, 14 is 次 and every other type is
            // 个.
            if (taskVosBean.type == 0) {
                holder.taskNum.text = taskVosBean.number.toString() + "分钟"
            } else if (taskVosBean.type == 15) {
                holder.taskNum.text = taskVosBean.number.toString() + "秒"
            } else if (taskVosBean.type == 14) {
                holder.taskNum.text = taskVosBean.number.toString() + "次"
            } else {
                holder.taskNum.text = taskVosBean.number.toString() + "个"
            }
            holder.doubleText.visibility = if (showDouble) View.VISIBLE else View.GONE
            // The bar drawable depends on position: the first step uses the left-end drawable (or
            // the plain one when it is the only step), middle steps the null drawable and the last
            // step the right-end drawable.
            if (position == 0) {
                if (mTaskVosBeans.size > 1) {
                    holder.taskProgress.progressDrawable = ContextCompat.getDrawable(
                        mContext,
                        R.drawable.progressbar_task_step_load_horizontal_left
                    )
                } else {
                    holder.taskProgress.progressDrawable = ContextCompat.getDrawable(
                        mContext,
                        R.drawable.progressbar_task_step_load_horizontal
                    )
                }
            } else {
                if (position < mTaskVosBeans.size - 1) {
                    holder.taskProgress.progressDrawable =
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.progressbar_task_step_load_horizontal_null
                        )
                } else {
                    holder.taskProgress.progressDrawable = ContextCompat.getDrawable(
                        mContext,
                        R.drawable.progressbar_task_step_load_horizontal_right
                    )
                }
            }
            // An unfinished step shows the incomplete group with bar progress 0.
            if (step < taskVosBean.number) {
                holder.receiveSuccessGroup.visibility = View.GONE
                holder.unReceiveGroup.visibility = View.GONE
                holder.unCompleteGroup.visibility = View.VISIBLE
                holder.taskCurrencyDialogBg
                    .setBackgroundResource(R.mipmap.bg_task_unreceive)
                holder.doubleText.setTextColor(
                    ContextCompat.getColor(
                        mContext, R
                            .color.colorOrange
                    )
                )
                holder.taskProgress.progress = 0
            } else {
                // A finished step shows bar progress 1 when the next step is unfinished and 2 when
                // the next step is finished or there is none. Example with three steps and two
                // done: positions 0, 1 and 2 get 2, 1 and 0.
                if (taskVosBean.isOffer) {
                    holder.receiveSuccessGroup.visibility = View.VISIBLE
                    holder.unReceiveGroup.visibility = View.GONE
                    holder.unCompleteGroup.visibility = View.GONE
                    holder.taskCurrencyDialogBg
                        .setBackgroundResource(R.mipmap.bg_task_receive)
                    holder.doubleText.setTextColor(
                        ContextCompat.getColor(
                            mContext, R
                                .color.colorGrey6
                        )
                    )
                    if (mTaskVosBeans.size > position + 1) {
                        val item = mTaskVosBeans[position + 1]
                        val nextStep =
                            if (item.type == 0) item.step / 60 else item.step
                        if (nextStep < item.number) {
                            holder.taskProgress.progress = 1
                        } else {
                            holder.taskProgress.progress = 2
                        }
                    } else {
                        holder.taskProgress.progress = 2
                    }
                } else {
                    // A finished but unclaimed step shows the receive group with orange badge
                    // text; its bar follows the same next-step rule as a claimed step.
                    holder.receiveSuccessGroup.visibility = View.GONE
                    holder.unReceiveGroup.visibility = View.VISIBLE
                    holder.unCompleteGroup.visibility = View.GONE
                    holder.taskCurrencyDialogBg
                        .setBackgroundResource(R.mipmap.bg_task_unreceive)
                    holder.doubleText.setTextColor(
                        ContextCompat.getColor(
                            mContext, R
                                .color.colorOrange
                        )
                    )
                    holder.taskProgress.progress = 1
                    if (mTaskVosBeans.size > position + 1) {
                        val item = mTaskVosBeans[position + 1]
                        val nextStep =
                            if (item.type == 0) item.step / 60 else item.step
                        if (nextStep < item.number) {
                            holder.taskProgress.progress = 1
                        } else {
                            holder.taskProgress.progress = 2
                        }
                    } else {
                        holder.taskProgress.progress = 2
                    }
                }
            }
        }

        /**
         * The layout comes from the adapter's type rather than viewType, which is the same value.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val itemView: View? =
                if (type == 0) LayoutInflater.from(mContext)
                    .inflate(R.layout.item_task_step_vertical, parent, false) else {
                    LayoutInflater.from(mContext).inflate(R.layout
                        .item_task_step, parent, false)
                }
            return MyViewHolder(itemView!!)
        }

        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val taskCurrencyDialogBg: View =
                itemView.findViewById(R.id.taskCurrencyDialogBg)
            val receiveSuccessGroup: Group =
                itemView.findViewById(R.id.receiveSuccessGroup)
            val unReceiveGroup: Group = itemView.findViewById(R.id.unReceiveGroup)
            val unCompleteGroup: Group = itemView.findViewById(R.id.unCompleteGroup)
            val taskCurrencyCount: TextView = itemView.findViewById(R.id.taskCurrencyCount)
            val doubleText: TextView = itemView.findViewById(R.id.doubleText)
            val taskProgress: ProgressBar = itemView.findViewById(R.id.taskProgress)
            val unReceive: TextView = itemView.findViewById(R.id.unReceive)
            val taskNum: TextView = itemView.findViewById(R.id.taskNum)
        }
    }
}

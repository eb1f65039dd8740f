/*
 * Shows one player's profile, fetched by the "playerId" intent extra, with a two-column grid of
 * that player's games and a follow toggle. initViewBefore starts the fetch, and bindPlayerInfoUI
 * fills the views and seeds both follow flags from the server's followFlag. Each successful follow
 * request flips outFocusState and swaps the two buttons. A task bus subscription keeps the pending
 * follow task type, so a later successful follow can claim its reward. On leaving, the player id
 * is returned with result code 1663 only when the follow state differs from the one first loaded.
 */
package com.raldador.youzi.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldador.youzi.MyApplication
import com.raldador.youzi.oc.R
import com.raldador.youzi.bean.Game
import com.raldador.youzi.bean.PlayerInfo
import com.raldador.youzi.bean.ResultOnly
import com.raldador.youzi.bean.TaskInfo
import com.raldador.youzi.net.ApiClient
import com.raldador.youzi.net.ProgressSubscriber
import com.raldador.youzi.net.SubscriberListener
import com.raldador.youzi.oc.R as OcR
import com.raldador.youzi.util.CommonUtils
import com.raldador.youzi.util.RxBus
import com.raldador.youzi.util.TaskManager
import com.raldador.youzi.view.ScrollGridLayoutManager
import com.raldador.youzi.widget.RoundImageView
import com.raldador.youzi.widget.ZoomButton
import com.tencent.mmkv.MMKV
import rx.Subscription

class PlayerInfoActivity : BaseActivity() {
    /**
     * inFocusState keeps the follow flag as loaded, while outFocusState tracks it through later
     * toggles; exit compares the two to decide whether to report a change.
     */
    private var inFocusState = false
    private var outFocusState = false
    private var playerId: String? = ""
    var adapter: PlayerGamesAdapter? = null
    var gameList: List<PlayerInfo.PlayerGame>? = null

    lateinit var taskUtil: TaskManager
    lateinit var subscription: Subscription
    /**
     * -1 means no pending follow task is known yet; only the RxBus handler in initView overwrites
     * it.
     */
    var taskType = -1

    override fun getContentId(): Int {
        return OcR.layout.activity_player_info
    }

    /**
     * A null or empty id skips the fetch, so gameList stays null and the grid shows zero items.
     */
    override fun initViewBefore() {
        playerId = intent.getStringExtra("playerId")
        if (playerId != null && playerId!!.isNotEmpty()) {
            getPlayerInfo()
        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "玩家详情动态"
        findViewById<RecyclerView>(R.id.playerGamesRecycler).layoutManager = ScrollGridLayoutManager(this, 2, true)
        adapter = PlayerGamesAdapter(this)
        findViewById<RecyclerView>(R.id.playerGamesRecycler).adapter = adapter
        findViewById<ImageView>(R.id.btBack).setOnClickListener { exit() }
        findViewById<ZoomButton>(R.id.btFocus).setOnClickListener { focusPlayerSwitch() }
        findViewById<ZoomButton>(R.id.btCancelFocus).setOnClickListener { focusPlayerSwitch() }

        taskUtil = TaskManager(this)
        // Each TaskInfo event overwrites taskType, so the latest event wins, including one that
        // reports no pending task.
        subscription = RxBus.getInstance().toObservable(TaskInfo::class.java)
            .subscribe { info ->
                taskType = taskUtil.getPendingTaskType(info, 13) //13是关注功能
            }
        // Tasks are loaded after the subscription exists, so results posted on the bus during
        // loading can reach the handler above.
        taskUtil.loadTasks()
    }

    override fun onBackPressed() {
        exit()
    }

    override fun onDestroy() {
        // The isInitialized check covers destruction before initView assigned the subscription;
        // unsubscribing stops later bus events from touching this finished activity.
        if (::subscription.isInitialized && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }
        super.onDestroy()
    }

    private fun exit() {
        // Example: loaded as followed (true), then unfollowed once, so outFocusState is false and
        // the result is set; following again makes both true and no result is sent.
        if (inFocusState != outFocusState) {
            val resultIntent = Intent()
            resultIntent.putExtra("playerId", playerId)
            setResult(1663, resultIntent)
        }
        finish()
    }

    /**
     * Follow and unfollow both send the same follow request, so the request flips the
     * relation rather than setting a value.
     */
    private fun focusPlayerSwitch() {
        val subscriber = ProgressSubscriber<ResultOnly>(
            this,
            object : SubscriberListener<ResultOnly> {
                override fun onNext(resultOnly: ResultOnly?) {
                    CommonUtils.showToast("操作成功")
                    // The response body is not read; the flag is flipped on the assumption that
                    // the request toggled the relation.
                    outFocusState = !outFocusState
                    // switchFocusBt swaps by reading btFocus's current visibility, so it stays in
                    // step with outFocusState only because bindPlayerInfoUI set visibility from
                    // the same flag.
                    switchFocusBt()

                    // A reward is claimed after a follow, only if the task subscription has already
                    // reported a pending follow task. Until then taskType stays -1 and nothing is claimed.
                    if (taskType != -1 && outFocusState) {
                        taskUtil.claimReward(taskType, -1, 0L)
                    }
                }

                // Failures are ignored: flags, buttons and reward stay unchanged.
                override fun onError(e: Throwable) {
                }
            },
            false,
            true
        )
        ApiClient.getInstance(4).follow(playerId, subscriber)
    }

    private fun getPlayerInfo() {
        val subscriber = ProgressSubscriber<PlayerInfo>(
            this,
            object : SubscriberListener<PlayerInfo> {
                // A null body leaves the screen as laid out and both flags false.
                override fun onNext(info: PlayerInfo?) {
                    info?.let {
                        bindPlayerInfoUI(it)
                    }
                }

                override fun onError(e: Throwable?) {

                }
            })
        ApiClient.getInstance(4).fetchPlayerInfo(playerId, subscriber)
    }

    private fun switchFocusBt() {
        if (findViewById<Button>(R.id.btFocus).visibility == View.VISIBLE) {
            findViewById<Button>(R.id.btFocus).visibility = View.GONE
            findViewById<Button>(R.id.btCancelFocus).visibility = View.VISIBLE
        } else {
            findViewById<Button>(R.id.btFocus).visibility = View.VISIBLE
            findViewById<Button>(R.id.btCancelFocus).visibility = View.GONE
        }
    }

    fun bindPlayerInfoUI(playerInfo: PlayerInfo) {
        CommonUtils.loadImage(this, playerInfo.head, findViewById<RoundImageView>(R.id.playerHeadImg))
        // Selecting the TextView is what lets a marquee-style name scroll when it is too long.
        findViewById<TextView>(R.id.playerName).isSelected = true
        findViewById<TextView>(R.id.playerName).text = playerInfo.nickName
        findViewById<TextView>(R.id.totalTimeNum).text = CommonUtils.formatTime(playerInfo.second)
        findViewById<TextView>(R.id.lastPointNum).text = playerInfo.points.toString()
        findViewById<TextView>(R.id.totalAdNum).text = playerInfo.ad.toString()

        inFocusState = playerInfo.followFlag
        outFocusState = playerInfo.followFlag

        // The id is compared, case-sensitively, with the device id and with the "umid" string
        // stored in MMKV; a match hides both buttons, so no follow request can start from this
        // screen.
        if (playerId != null && (
                    playerId?.equals(MyApplication.getDid(), ignoreCase = false) == true ||
                            playerId?.equals(
                                MMKV.defaultMMKV().decodeString("umid", ""),
                                ignoreCase = false
                            ) == true)
        ) {
            findViewById<ZoomButton>(R.id.btFocus).visibility = View.GONE
            findViewById<ZoomButton>(R.id.btCancelFocus).visibility = View.GONE
        } else {
            if (playerInfo.followFlag) {
                findViewById<ZoomButton>(R.id.btFocus).visibility = View.GONE
                findViewById<ZoomButton>(R.id.btCancelFocus).visibility = View.VISIBLE
            } else {
                findViewById<ZoomButton>(R.id.btFocus).visibility = View.VISIBLE
                findViewById<ZoomButton>(R.id.btCancelFocus).visibility = View.GONE
            }
        }

        // The same time and points values are also shown in a second set of views, with the ad
        // count suffixed by 个 there.
        findViewById<TextView>(R.id.time).text = CommonUtils.formatTime(playerInfo.second)
        findViewById<TextView>(R.id.point).text = playerInfo.points.toString()
        findViewById<TextView>(R.id.ad).text = "${playerInfo.ad}个"

        // The whole list is replaced, so a full notifyDataSetChanged rebinds every holder; if
        // adapter is still null, the list is simply read once the adapter is attached.
        gameList = playerInfo.list
        adapter?.notifyDataSetChanged()
    }

    inner class PlayerGamesAdapter(val context: Context) :
        RecyclerView.Adapter<PlayerGamesAdapter.MyViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val view = MyViewHolder(
                LayoutInflater.from(context)
                    .inflate(OcR.layout.item_player_games, parent, false)
            )
            return view
        }

        override fun getItemCount(): Int {
            // A missing list counts as empty rather than failing.
            return gameList?.size ?: 0
        }

        /**
         * position is captured by the click listener below; this stays valid because the list only
         * changes wholesale with a full rebind.
         */
        override fun onBindViewHolder(holder: MyViewHolder, @SuppressLint("RecyclerView") position: Int) {
            CommonUtils.loadImage(context, gameList?.get(position)?.game?.squareIcon, holder.appIcon)
            holder.appName.text = gameList?.get(position)?.game?.name
            holder.gamePointNum.text = " ${gameList?.get(position)?.points}"
            // A null playtime is formatted as 0; the leading spaces pad the text after its label.
            holder.gameTimeNum.text = "   ${CommonUtils.formatTime(gameList?.get(position)?.second ?: 0)}"
            holder.gameAdNum.text = "   ${gameList?.get(position)?.ad}"
            holder.appPlayButton.setOnClickListener {
                // A fresh Game is built from the list entry, with gameId falling back to -1 when
                // the entry has no game.
                val game = Game()
                game.game = gameList?.get(position)?.game
                game.gameId = gameList?.get(position)?.game?.id ?: -1
                CommonUtils.startGame(context, -1, game)
            }
        }

        /**
         * Each holder looks up its views once at creation so binding only sets values.
         */
        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val appIcon: RoundImageView = itemView.findViewById(OcR.id.appIcon)
            val appName: TextView = itemView.findViewById(OcR.id.appName)
            val gamePointNum: TextView = itemView.findViewById(OcR.id.gamePointNum)
            val gameTimeNum: TextView = itemView.findViewById(OcR.id.gameTimeNum)
            val gameAdNum: TextView = itemView.findViewById(OcR.id.gameAdNum)
            val appPlayButton: ZoomButton = itemView.findViewById(OcR.id.appPlayButton)
        }
    }
}

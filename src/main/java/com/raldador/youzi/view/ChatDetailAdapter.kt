/*
 * Adapts a chat room's message list for a RecyclerView, mixing ad placeholders into it and
 * choosing one of seven row layouts per item. Callers load data through appendFirstMessageList,
 * appendMessageList or setMessageList; the first two splice ad entries in, so mMessageList, which
 * backs every position, holds ads and messages while mRealMessageList keeps only the messages.
 * getItemViewType maps each entry to a code, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it, sharing helpers for sender headers, quoted replies, a highlight flash
 * and muted video playback. Two position fields drive rebinding: startAnimation marks a row to
 * flash, and playVideoPosition, followed by playVideoByPosition or stopVideoPlay, picks which game
 * row's video starts. Taps open a player profile or a game, and long presses hand the message to
 * the GLLayout_Chat_Detail given at construction.
 */
package com.raldador.youzi.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldador.youzi.MyApplication
import com.raldador.youzi.activity.PlayerInfoActivity
import com.raldador.youzi.activity.VideoActivity
import com.raldador.youzi.analysissdk.FuseAdManager
import com.raldador.youzi.bean.ChatDetail
import com.raldador.youzi.bean.Game
import com.raldador.youzi.oc.R
import com.raldador.youzi.util.CommonUtils
import com.raldador.youzi.video.MyVideoController
import com.raldador.youzi.widget.RoundImageView
import com.raldador.youzi.widget.ZoomButton
import com.tencent.mmkv.MMKV
import com.yc.kernel.c.a_2
import com.yc.video.player.VideoPlayer
import d.f.a.s.c_2

/**
 * 聊天详情的adapter
 */
class ChatDetailAdapter(
    private val mContext: Context,
    detail: GLLayout_Chat_Detail?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 数据对象
     * 若有插入广告，该对象包含广告和非广告的数据
     */
    val mMessageList = ArrayList<ChatDetail.MessagesBean>()

    /**
     * 广告管理对象
     */
    private val mADAllianceSDK: FuseAdManager

    /**
     * 动画的执行位置
     */
    private var animationPosition = -1

    /**
     * 设置的播放视频位置
     */
    var playVideoPosition = -1

    /**
     * 这是一个数据对象，不会被插入广告影响
     * 只负责记录真实的数据内容
     */
    val mRealMessageList = ArrayList<ChatDetail.MessagesBean>()

    /**
     * Receiver for reply and @-mention requests from long presses; when it is null those presses
     * do nothing.
     */
    private val mDetail: GLLayout_Chat_Detail?

    private fun animation(view: View) {
        // Alpha keyframes 1.0, 0.2, 0.2, 1.0 dim the highlight view, hold it, then restore it
        // within each pass.
        val animator = ObjectAnimator.ofFloat(view, "alpha",
            1.0f, 0.2f, 0.2f, 1.0f)
        animator.repeatMode = ObjectAnimator.REVERSE //设置重复模式
        animator.duration = 1000 //时间
        // The first pass plus two repeats gives three 1000 ms passes. REVERSE runs every second
        // pass backwards, which looks the same because the keyframes are symmetric.
        animator.repeatCount = 2 //次数
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                view.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.colorPink
                    )
                )
                // Clearing the marker as soon as the flash starts means a later rebind of the same
                // position does not flash again.
                animationPosition = -1
            }

            override fun onAnimationEnd(animation: Animator) {
                // Removing the pink background leaves the highlight view transparent once all
                // passes finish.
                view.background = null
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }

    /**
     * 插入广告
     * @param messageList
     */
    private fun insertAd(messageList: ArrayList<ChatDetail.MessagesBean>) {
        //用于查询有没有广告
        var lastAdEnd = 0

        //查询有没有广告
        for (i in mMessageList.size - 1 downTo 0) {
            // Scans backwards so that the first ad found is the last one in the list.
            val chatMessage = mMessageList[i]
            if (chatMessage != null && chatMessage.isAd) {
                // lastAdEnd is the index just after that ad. With no ad it stays 0, so every
                // existing row counts as following an ad.
                lastAdEnd = i + 1
                break
            }
        }


        //获取广告类
        val chatMessage = ChatDetail.MessagesBean()
        // This single instance is inserted at every ad slot in the batch, so all those slots refer
        // to the same object.
        chatMessage.isAd = true


        // Counts the rows already shown after the last ad. Example: list size 32 with the last ad
        // at index 27 gives lastAdEnd 28 and (32 - 28) % 21 = 4.
        val oldLineAfterAdLine = (mMessageList.size - lastAdEnd) % (INSERT_AD_INTERVAL + 1)

        //添加广告
        if (messageList.size < (INSERT_AD_INTERVAL - oldLineAfterAdLine)) {
            // The new batch is too short to reach the next slot, so it is appended with no ad. The
            // next call recounts from mMessageList, so the gap carries over.
            return
        }
        // The first ad goes where old and new rows together reach 20. With 4 old rows it goes at
        // index 16, after 16 new rows.
        messageList.add(INSERT_AD_INTERVAL - oldLineAfterAdLine, chatMessage)

        // Counts the further ads that fit after the first one. Example: a batch of 50 grows to 51
        // with the first ad, so (51 - 16 - 1) / 20 = 1.
        val num = (messageList.size - (INSERT_AD_INTERVAL - oldLineAfterAdLine) - 1) / INSERT_AD_INTERVAL
        for (i in 1..num) {
            // The i-th later ad follows i*20 more messages plus the i ads inserted before it.
            // Example: i = 1 gives 20 + 1 + 16 = 37, which leaves indices 17 to 36, twenty
            // messages, between the two ads.
            messageList.add(i * INSERT_AD_INTERVAL + i + INSERT_AD_INTERVAL - oldLineAfterAdLine, chatMessage)
        }
    }

    //首次加载时从列表末尾倒数插入广告
    private fun insertBeforeAd() {
        // With fewer than 4 rows no slot exists, so nothing is inserted.
        if (mMessageList.size < INSERT_AD_FIRST) {
            return
        }
        val chatMessage = ChatDetail.MessagesBean()
        chatMessage.isAd = true
        // Slots are counted back from the end: one 4 rows from the end, then one every 20 rows
        // before it. Going from the farthest slot to the nearest, each index is read from the
        // current size, so it already counts the ads inserted before it.
        for (i in (mMessageList.size - INSERT_AD_FIRST) / INSERT_AD_INTERVAL downTo 0) {
            // Example with 30 rows: i = 1 inserts at 30 - 4 - 20 = 6, making 31 rows, then i = 0
            // inserts at 31 - 4 = 27. That leaves 6 rows before the first ad, 20 between the two
            // ads and 4 after the last.
            mMessageList.add(mMessageList.size - INSERT_AD_FIRST - INSERT_AD_INTERVAL * i, chatMessage)
        }
    }

    /**
     * 播放视频
     * @param videoPlayer
     * @param videoUrl
     * @param position
     */
    private fun playVideo(videoPlayer: VideoPlayer<a_2>, videoUrl: String?, position: Int) {
        // Only the selected position starts playback, and only when its player is idle, so
        // rebinding a row that is already playing does not restart it.
        if (position == playVideoPosition && !videoPlayer.isPlaying()) {
            videoPlayer.setUrl(
                c_2.a(mContext)
                    .j("http://cdn.example/$videoUrl")
            )
            videoPlayer.setScreenScaleType(5)
            videoPlayer.setLooping(true)
            videoPlayer.start()
            // Sound is turned off after start, so every autoplayed preview runs silent and loops.
            videoPlayer.setMute(true)
        } else if (position != playVideoPosition) {
            // Any row other than the selected position takes this branch. A selected row that is
            // already playing takes neither branch and keeps running.
            videoPlayer.t()
        }
    }


    /**
     * 预览在线视频
     */
    private fun previewVideo(videoPath: String) {
        val intent = Intent(mContext, VideoActivity::class.java)
        intent.putExtra("videoUrl", videoPath)
        // The intent carries both the explicit VideoActivity target and a custom action. The URL
        // goes in the "videoUrl" extra.
        intent.action = "youzi.action.view.OnLineVideo"
        mContext.startActivity(intent)
    }

    /**
     * 设置用户信息
     * @param showUserInfo
     * @param userHeadImg
     * @param userName
     * @param time
     * @param message
     */
    private fun setUserInfo(
        showUserInfo: Boolean,
        userHeadImg: RoundImageView, userName: TextView, time: TextView,
        message: ChatDetail.MessagesBean
    ) {


        // When the sender matches the previous row, the avatar, name and time are hidden so
        // consecutive messages group under one header.
        if (!showUserInfo) {
            userHeadImg.visibility = View.GONE
            userName.visibility = View.GONE
            time.visibility = View.GONE
            return
        } else {
            userHeadImg.visibility = View.VISIBLE
            userName.visibility = View.VISIBLE
            time.visibility = View.VISIBLE
        }
        // Visibility is reset in both branches because recycled holders may carry the other state
        // from an earlier row.
        CommonUtils.loadImage(mContext, message.head, userHeadImg)
        userName.text = message.nickname
        time.text = CommonUtils.formatTime(message.dt)

        userName.setOnClickListener {
            // Robot messages have no profile to open, so taps on the name and avatar do nothing
            // for them.
            if (!message.isIsRobot) startPlayerInfoActivity(message.did)
        }
        userHeadImg.setOnClickListener {
            if (!message.isIsRobot) startPlayerInfoActivity(message.did)
        }
        userHeadImg.setOnLongClickListener {
            // A long press on the avatar passes a non-robot message to mDetail as an @-mention
            // target. Returning true consumes the press.
            if (!message.isIsRobot) mDetail?.setAtUser(message)
            true
        }
    }

    /**
     * 回复items的信息
     * @param replyContent
     * @param message
     */
    private fun showReplyContent(replyContent: TextView, message: ChatDetail.MessagesBean) {
        // Without a quoted message the reply line is hidden and nothing else is set.
        if (message.returnMsg == null) {
            replyContent.visibility = View.GONE
            return
        }
        replyContent.visibility = View.VISIBLE
        // The quote preview checks text first, then images, then videos, and falls back to an
        // unknown-message label. Each label is prefixed with the quoted sender's nickname.
        if (message.returnMsg.text != null && message.returnMsg.text.isNotEmpty()) {
            replyContent.text = message.returnMsg.nickname + ":" + message.returnMsg.text
        } else if (message.returnMsg.images != null && message.returnMsg.images.isNotEmpty()) {
            replyContent.text = message.returnMsg.nickname + ":" + "[图片]"
        } else if (message.returnMsg.videos != null && message.returnMsg.videos?.isNotEmpty() == true) {
            replyContent.text = message.returnMsg.nickname + ":" + "[视频]"
        } else {
            replyContent.text = message.returnMsg.nickname + ":" + "[未知消息]"
        }
    }

    private fun startPlayerInfoActivity(did: String?) {
        val intent = Intent(
            mContext,
            PlayerInfoActivity::class.java
        )
        // The profile screen receives the sender id under the "playerId" extra, which may be null.
        intent.putExtra("playerId", did)
        mContext.startActivity(intent)
    }

    /**
     * 设置第一次加载信息
     * @param messageList
     */
    fun appendFirstMessageList(messageList: ArrayList<ChatDetail.MessagesBean>?) {
        if (messageList != null) {
            // Both lists get the same rows. insertBeforeAd then runs even when the argument is
            // null, and it works over all of mMessageList, not just the new rows.
            mRealMessageList.addAll(messageList)
            mMessageList.addAll(messageList)
        }
        insertBeforeAd()
    }

    /**
     * 附加信息
     * @param messageList
     */
    fun appendMessageList(messageList: ArrayList<ChatDetail.MessagesBean>?) {
        if (messageList != null) {
            // The copy to mRealMessageList must come before insertAd, which inserts ads into the
            // caller's list. insertAd must also run before addAll, because it measures the gap
            // from the ads already in mMessageList.
            mRealMessageList.addAll(messageList)
            insertAd(messageList)
            mMessageList.addAll(messageList)
        }
    }

    override fun getItemCount(): Int {
        return mMessageList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Ads map to 100. Robot or null entries map by robotType, with 0 becoming -2 for the
        // welcome row. Other messages map to -1 when sent by this user and to 0 otherwise.
        return if (mMessageList[position]?.isAd == true) {
            100
        } else if (mMessageList[position] == null || mMessageList[position]?.isIsRobot == true) {
            //机器人消息按robotType区分类型
            if (mMessageList[position]?.robotType != null && mMessageList[position]!!.robotType == 0) {
                -2
            } else {
                // robotType values 1, 2 and 3 select the game, card and lucky layouts. A null
                // robotType, or a null entry, falls back to 0, the ordinary incoming layout.
                mMessageList[position]?.robotType ?: 0
            }
        } else {
            //0为普通信息，-1为我发出的信息
            val did = mMessageList[position]?.did
            // A message counts as this user's own when its did equals the application's id or the
            // "umid" string stored in the default MMKV instance. The default of "" never matches a
            // non-null did that has content.
            if (did != null && (did == MyApplication.getDid() || did == MMKV.defaultMMKV().decodeString("umid", ""))) {
                -1
            } else {
                0
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Any code not matched here, including 0 and robotType values other than 1 to 3, gets the
        // ordinary incoming layout.
        return if (viewType == -2) {
            //欢迎信息
            val view: View =
                LayoutInflater.from(mContext).inflate(R.layout.item_chat_welcome_message, parent, false)
            WelComeViewHolder(view)
        } else if (viewType == 100) {
            val view: View =
                LayoutInflater.from(mContext).inflate(R.layout.item_post_ad, parent, false)
            AdViewHolder(view)
        } else if (viewType == 1) {
            //游戏视频消息
            val view: View =
                LayoutInflater.from(mContext).inflate(R.layout.item_chat_game_message, parent, false)
            val holder = GameViewHolder(view)
            // Assigning the controller runs its setter, which attaches it to the holder's player.
            // This happens once per holder, at creation.
            holder.mController = MyVideoController(mContext)
            holder
        } else if (viewType == 3) {
            val view: View =
                LayoutInflater.from(mContext).inflate(R.layout.item_chat_lucky_message, parent, false)
            LuckyViewHolder(view)
        } else if (viewType == 2) {
            val view: View =
                LayoutInflater.from(mContext).inflate(R.layout.item_chat_card_message, parent, false)
            CardViewHolder(view)
        } else if (viewType == -1) {
            val view: View =
                LayoutInflater.from(mContext).inflate(R.layout.item_chat_normal_mine_message, parent, false)
            NormalViewHolder(view)
        } else {
            //普通消息
            val view: View =
                LayoutInflater.from(mContext).inflate(R.layout.item_chat_normal_message, parent, false)
            NormalViewHolder(view)
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Null entries bind nothing, so their recycled views keep whatever content was bound
        // before.
        val message = mMessageList[position]
        if (message == null) {
            return
        }

        /**
         * 是否显示用户信息：与上一条消息的发送者不同时显示
         * true 显示，false不显示
         */
        val showUserInfo = position <= 0 || mMessageList.size <= position - 1 || mMessageList[position - 1]?.did?.equals(message.did) != true

        if (holder is WelComeViewHolder) {

            holder.chatContent.visibility = View.VISIBLE
            holder.chatContent.text = message.text

        } else if (holder is NormalViewHolder) {
            // Matches the position set by startAnimation. The flash clears that marker once it
            // begins.
            if (position == animationPosition) {
                animation(holder.bgAnimation)
            }
            setUserInfo(showUserInfo, holder.userHeadImg, holder.userName, holder.time, message)

            //回复对方消息
            showReplyContent(holder.replyContent, message)

            //文本消息
            if (message.text.isNullOrEmpty()) {
                holder.chatContent.visibility = View.GONE
            } else {
                holder.chatContent.visibility = View.VISIBLE
                holder.chatContent.text = message.text
            }

            //图片集合消息图片
            if (message.images.isNullOrEmpty()) {
                holder.recyclerView.visibility = View.GONE
            } else {
                holder.recyclerView.visibility = View.VISIBLE

                // The nested list's layout manager and adapter are created once per holder and
                // reused when the holder is recycled.
                if (holder.recyclerView.layoutManager == null) {
                    val linearLayoutManager = LinearLayoutManager(mContext)
                    holder.recyclerView.layoutManager = linearLayoutManager
                }

                if (holder.recyclerView.adapter == null) {
                    val postImgAdapter = PostImgAdapter(mContext, R.layout.item_message_img)
                    holder.recyclerView.adapter = postImgAdapter
                }

                if (holder.recyclerView.adapter is PostImgAdapter) {

                    val postImgAdapter = holder.recyclerView.adapter as PostImgAdapter
                    //解析图片
                    val imagePaths = message.images!!.split("，").toTypedArray()
                    postImgAdapter.imgPathList.clear()
                    for (item in imagePaths) {
                        if (item.isNotEmpty()) {
                            postImgAdapter.imgPathList.add(item)
                        }
                    }
                    // The nested adapter's list is replaced wholesale, so a full refresh redraws
                    // every image.
                    postImgAdapter.notifyDataSetChanged()
                }
            }

            //游戏消息
            if (message.gameVo != null) {
                holder.gameGroup.visibility = View.VISIBLE
                holder.gameInfo.text = "【" + message.gameVo?.name + "】去玩玩>>"
                CommonUtils.loadImage(mContext, message.gameVo?.squareIcon, holder.gameImg)
                holder.gameBg.setOnClickListener {
                    val game = Game()
                    game.game = message.gameVo
                    // The game's id is copied from gameVo because startGame receives a Game
                    // wrapper, not the gameVo itself.
                    game.gameId = message.gameVo!!.id
                    CommonUtils.startGame(mContext, -1, game)
                }
            } else {
                holder.gameGroup.visibility = View.GONE
            }

            //长按事件处理
            holder.itemView.setOnLongClickListener {
                // A long press offers this message to mDetail as the reply target. Returning false
                // leaves the press unconsumed.
                mDetail?.setReplyInfo(message)
                false
            }
        } else if (holder is GameViewHolder) {
            if (position == animationPosition) {
                animation(holder.bgAnimation)
            }
            setUserInfo(showUserInfo, holder.userHeadImg, holder.userName, holder.time, message)

            //回复对方消息
            showReplyContent(holder.replyContent, message)

            holder.chatContent.text = message.text

            // The video card, player and game strip appear only when the video has an attached
            // game.
            if (message.videoVo?.game != null) {
                holder.videoCardView.visibility = View.VISIBLE
                holder.appName.text = message.videoVo?.game!!.name
                holder.appName.isSelected = true
                CommonUtils.loadImage(mContext, message.videoVo!!.game?.roundIcon, holder.appIcon)
                val maxPlaying = message.videoVo?.game!!.maxPlaying
                val min = message.videoVo?.game!!.minPlaying
                // Gives a count from minPlaying to maxPlaying inclusive. For example, min 100 and
                // max 200 give nextInt(101) + 100, a value from 100 to 200.
                val number = (CommonUtils.getRandom((mContext.applicationContext as MyApplication).getRandomId()).nextInt(
                        maxPlaying - min + 1) + min)
                holder.appPlayNum.text = String.format(mContext.getString(R.string.playing_num), number)

                // The thumbnail loads only when the controller provides an image view for it.
                if (holder.mController?.getThumb() != null) {
                    CommonUtils.loadImage(mContext,  message.videoVo!!.videoPath, holder.mController!!.getThumb())
                }
                // Starts or leaves alone this row's preview depending on playVideoPosition.
                playVideo(holder.videoPlayer, message.videoVo!!.videoPath, position)

                // A single tap on the video opens the same game as the play button below.
                holder.mController?.setOnSingleTapListener(object :
                    MyVideoController.OnSingleTapListener {
                    override fun onSingleTap() {
                        val game = Game()
                        game.game = message.videoVo!!.game
                        game.gameId = message.videoVo!!.game!!.id
                        CommonUtils.startGame(mContext, -1, game)
                    }
                })
                holder.appPlayButton.setOnClickListener {
                    val game = Game()
                    game.game = message.videoVo!!.game
                    game.gameId = message.videoVo!!.game!!.id
                    CommonUtils.startGame(mContext, -1, game)
                }
            } else {
                holder.videoCardView.visibility = View.GONE
            }

            //长按事件处理
            holder.itemView.setOnLongClickListener {
                // Long press behaves as on ordinary rows and hands the message over as a reply
                // target.
                mDetail?.setReplyInfo(message)
                false
            }
        } else if (holder is LuckyViewHolder) {
            if (position == animationPosition) {
                animation(holder.bgAnimation)
            }
            setUserInfo(showUserInfo, holder.userHeadImg, holder.userName, holder.time, message)

            //回复对方消息
            showReplyContent(holder.replyContent, message)

            holder.chatContent.text = message.text

            // Without chatLucky data the fortune card is hidden. The sender header, reply line and
            // text are still shown.
            if (message.chatLucky != null) {
                holder.luckyCardView.visibility = View.VISIBLE

                CommonUtils.loadImage(mContext, message.chatLucky?.img, holder.luckyBg)

                holder.luckyPoint.text = "整体运势：" + message.chatLucky?.base
                holder.luckyColor.text = "幸运颜色：" + message.chatLucky?.color
                holder.luckyNum.text = "幸运数字：" + message.chatLucky?.number
                holder.shouldDo.text = "${message.chatLucky?.story}"
            } else {
                holder.luckyCardView.visibility = View.GONE
            }

            //长按事件处理
            holder.itemView.setOnLongClickListener {
                mDetail?.setReplyInfo(message)
                false
            }
        } else if (holder is CardViewHolder) {
            if (position == animationPosition) {
                animation(holder.bgAnimation)
            }
            setUserInfo(showUserInfo, holder.userHeadImg, holder.userName, holder.time, message)

            //回复对方消息
            showReplyContent(holder.replyContent, message)
            holder.chatContent.text = message.text

            // The prize card shows the name and quantity as "name * number" with the large image.
            // Without chatPrize data it is hidden.
            if (message.chatPrize != null) {
                holder.cardView.visibility = View.VISIBLE
                holder.cardContent.text =
                    message.chatPrize?.name + " * " + message.chatPrize?.number
                CommonUtils.loadImage(mContext, message.chatPrize?.bigImage, holder.cardReward)
            } else {
                holder.cardView.visibility = View.GONE
            }

            //长按事件处理
            holder.itemView.setOnLongClickListener {
                mDetail?.setReplyInfo(message)
                false
            }
        } else if (holder is AdViewHolder) {
            //展示广告
            mADAllianceSDK.showChatRoomNativeAd(mContext as Activity, holder.patchAdContainer,
                object : FuseAdManager.AdCallback {
                    // The ad call above casts mContext to Activity, so ad rows need the adapter
                    // built with an Activity context. Close, skip and error all empty the
                    // container, so a recycled ad row shows nothing stale.
                    override fun onAdClose() {
                        holder.patchAdContainer.removeAllViews()
                    }

                    override fun onAdSkip() {
                        holder.patchAdContainer.removeAllViews()
                    }

                    override fun onError(code: String?, msg: String?) {
                        holder.patchAdContainer.removeAllViews()
                    }

                    override fun onAdShow() {}
                    override fun onAdClick() {}
                    override fun onLoadSuccess(view: View?) {
                        try {
                            if (view == null) {
                                holder.patchAdContainer.removeAllViews()
                                return
                            }
                            // An Android View can have only one parent, so a delivered view still
                            // attached elsewhere is detached before it is added here.
                            val parent = view.parent as ViewGroup?
                            if (parent != null) {
                                parent.removeView(view)
                            }
                            // The container is emptied before adding so it holds at most one ad
                            // view. bringToFront then raises the container above its siblings.
                            holder.patchAdContainer.removeAllViews()
                            holder.patchAdContainer.addView(view)
                            holder.patchAdContainer.bringToFront()
                        } catch (e: Exception) {
                        }
                    }
                })
        }
    }

    /**
     * 欢迎信息
     */
    private inner class WelComeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * The welcome row shows only the message text, with no sender header.
         */
        val chatContent: TextView = itemView.findViewById(R.id.chatContent)
    }

    /**
     * 普通信息
     */
    private inner class NormalViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Views for ordinary rows, used for both the incoming and the own-message layouts. Text,
         * image grid and game strip are each shown or hidden per message.
         */
        val userHeadImg: RoundImageView = itemView.findViewById(R.id.userHeadImg)
        val userName: TextView = itemView.findViewById(R.id.userName)
        val time: TextView = itemView.findViewById(R.id.time)
        val replyContent: TextView = itemView.findViewById(R.id.replyContent)
        val chatContent: TextView = itemView.findViewById(R.id.chatContent)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
        val gameBg: View = itemView.findViewById(R.id.gameBg)
        val gameImg: ImageView = itemView.findViewById(R.id.gameImg)
        val gameInfo: TextView = itemView.findViewById(R.id.gameInfo)
        val gameGroup: Group = itemView.findViewById(R.id.gameGroup)
        val bgAnimation:View = itemView.findViewById(R.id.bgAnimation)
    }

    /**
     * 视频信息
     */
    private inner class GameViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Views for a game-video row. The player's type argument comes from the video kernel
         * package.
         */
        val userHeadImg: RoundImageView = itemView.findViewById(R.id.userHeadImg)
        val userName: TextView = itemView.findViewById(R.id.userName)
        val time: TextView = itemView.findViewById(R.id.time)
        val replyContent: TextView = itemView.findViewById(R.id.replyContent)
        val chatContent: TextView = itemView.findViewById(R.id.chatContent)
        val videoCardView: CardView = itemView.findViewById(R.id.videoCardView)
        val videoPlayer: VideoPlayer<a_2> = itemView.findViewById(R.id.videoPlayer)
        val appIcon: ImageView = itemView.findViewById(R.id.appIcon)
        val appName: TextView = itemView.findViewById(R.id.appName)
        val appPlayNum: TextView = itemView.findViewById(R.id.appPlayNum)
        val appPlayButton: ZoomButton = itemView.findViewById(R.id.appPlayButton)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBarVideoLoad)
        val bgAnimation:View = itemView.findViewById(R.id.bgAnimation)
        var mController: MyVideoController? = null
            set(value) {
                // The controller is attached to the player before the field is stored, so the
                // field and the player's controller stay in step.
                videoPlayer.setController(value)
                field = value
            }

    }

    /**
     * 运势信息
     */
    private inner class LuckyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Views for a fortune row: the sender header plus a card with the score, color, number and
         * story.
         */
        val userHeadImg: RoundImageView = itemView.findViewById(R.id.userHeadImg)
        val userName: TextView = itemView.findViewById(R.id.userName)
        val time: TextView = itemView.findViewById(R.id.time)
        val replyContent: TextView = itemView.findViewById(R.id.replyContent)
        val chatContent: TextView = itemView.findViewById(R.id.chatContent)

        val luckyCardView: CardView = itemView.findViewById(R.id.luckyCardView)
        val luckyBg: ImageView = itemView.findViewById(R.id.luckyBg)
        val luckyPoint: TextView = itemView.findViewById(R.id.luckyPoint)
        val luckyColor: TextView = itemView.findViewById(R.id.luckyColor)
        val luckyNum: TextView = itemView.findViewById(R.id.luckyNum)
        val shouldDo: TextView = itemView.findViewById(R.id.shouldDo)
        val bgAnimation:View = itemView.findViewById(R.id.bgAnimation)
    }

    /**
     * 卡片信息
     */
    private inner class CardViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Views for a prize row: the sender header plus a card with the reward text and image.
         */
        val userHeadImg: RoundImageView = itemView.findViewById(R.id.userHeadImg)
        val userName: TextView = itemView.findViewById(R.id.userName)
        val time: TextView = itemView.findViewById(R.id.time)
        val replyContent: TextView = itemView.findViewById(R.id.replyContent)
        val chatContent: TextView = itemView.findViewById(R.id.chatContent)
        val receiveTitle: ImageView = itemView.findViewById(R.id.receiveTitle)

        val cardView: CardView = itemView.findViewById(R.id.cardView)
        val cardContent: TextView = itemView.findViewById(R.id.cardContent)
        val cardReward: ImageView = itemView.findViewById(R.id.cardReward)
        val bgAnimation:View = itemView.findViewById(R.id.bgAnimation)
    }

    inner class AdViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Ad rows hold one container that the ad manager fills through the callbacks in
         * onBindViewHolder.
         */
        val patchAdContainer: FrameLayout = itemView.findViewById(R.id.patchAdContainer)
    }

    /**
     * 清除播放的视频
     */
    fun stopVideoPlay() {
        // Does nothing when no row is selected. -1 means no video is chosen.
        if (playVideoPosition != -1) {
            val last = playVideoPosition
            //没有这句话notifyItemChanged 执行的时候会触发onBindViewHolder导致再次播放
            playVideoPosition = -1
            //刷新上一个播放项以停止播放
            notifyItemChanged(last, 1)
        }
    }

    /**
     * 播放列表指定项的视频
     */
    fun playVideoByPosition() {
        // playVideoPosition must be set first. The rebind then reaches playVideo with a matching
        // position and starts that row.
        notifyItemChanged(playVideoPosition, 1)
    }

    /**
     * 设置信息列表
     * @param messageList
     */
    fun setMessageList(messageList: ArrayList<ChatDetail.MessagesBean>?) {
        // Replaces both lists with the same rows and inserts no ads, so after this call
        // mMessageList and mRealMessageList are equal.
        mRealMessageList.clear()
        mMessageList.clear()
        if (messageList != null) {
            mRealMessageList.addAll(messageList)
            mMessageList.addAll(messageList)
        }
    }

    /**
     * 开启动画设置
     * @param position
     */
    fun startAnimation(position: Int) {
        // Only records the position. The flash appears the next time that row is bound, so callers
        // follow this with a notify or a scroll.
        animationPosition = position
    }

    init {
        // The ad manager is a shared instance, fetched once per adapter.
        this.mADAllianceSDK = FuseAdManager.getInstance()
        mDetail = detail
    }

    /**
     * INSERT_AD_FIRST places the newest ad that many rows from the end on first load.
     * INSERT_AD_INTERVAL is the number of messages between neighbouring ads, which is why the gap
     * arithmetic above uses a modulus of INTERVAL + 1.
     */
    companion object {
        /**
         * 刚进入插入广告的位置
         */
        private const val INSERT_AD_FIRST = 4

        /**
         * 刚进入插入广告后的广告间隔
         */
        private const val INSERT_AD_INTERVAL = 20
    }
}

/*
 * Builds and drives a forum header view with a top-three user ranking and follow buttons, square
 * and interaction tabs, a style toggle, a sort popup and a button that relaunches the most
 * recently played game. createLayout must run first, because it stores the context, inflates the
 * binding and fills the per-slot view arrays that every other method reads. All clicks go through
 * one onClick, which either updates this view or calls back into the owning GLLayout_Game_Forum to
 * change what the forum shows. The ranking list in gameForum is the shared state: showRankInfo
 * renders it, follow flips its follow flags and onResume replaces it.
 */
package com.raldador.youzi.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.raldador.youzi.MyApplication
import com.raldador.youzi.net.ApiClient
import com.raldador.youzi.activity.PlayerInfoActivity
import com.raldador.youzi.activity.UserRankActivity
import com.raldador.youzi.bean.Game
import com.raldador.youzi.bean.GameForum
import com.raldador.youzi.bean.Plate
import com.raldador.youzi.bean.ResultOnly
import com.raldador.youzi.databinding.LayoutPlateUserRankBinding
import com.raldador.youzi.net.ProgressSubscriber
import com.raldador.youzi.net.SubscriberListener
import com.raldador.youzi.oc.R
import com.raldador.youzi.util.CommonUtils
import com.raldador.youzi.widget.RoundImageView
import com.raldador.youzi.widget.ZoomButton
import com.tencent.mmkv.MMKV

/**
 * A squareType of 1 starts the style button selected; any other value leaves it unselected.
 */
class GLLayout_User_Rank(
    val gllayoutGameForum: GLLayout_Game_Forum,
    var gameForum: GameForum?,
    var squareType: Int): View.OnClickListener {

    /**
     * These lateinit fields are assigned only in createLayout, so calling onResume, showRankInfo,
     * showOrHideTab or updateRedPointStatus before it throws UninitializedPropertyAccessException.
     */
    private lateinit var context:Context
    private lateinit var binding: LayoutPlateUserRankBinding
    /**
     * The six arrays are parallel: index 0, 1 and 2 are the first, second and third slots, so
     * index i in each array belongs to ranking[i].
     */
    private lateinit var groupList:Array<Group>
    private lateinit var headImgList:Array<RoundImageView>
    private lateinit var userNameList:Array<TextView>
    private lateinit var pointTextList:Array<TextView>
    private lateinit var followList:Array<ZoomButton>
    private lateinit var alreadyFollowList:Array<ZoomButton>

    fun createLayout(context: Context): View {
        this.context = context
        binding = LayoutPlateUserRankBinding.inflate(LayoutInflater.from(context))
        // Every clickable child shares this listener, and onClick tells them apart by view id.
        binding.rankView.setOnClickListener(this)
        binding.square.setOnClickListener(this)
        binding.squareLine.setOnClickListener(this)
        binding.interaction.setOnClickListener(this)
        binding.interactionLine.setOnClickListener(this)
        binding.startRecent.setOnClickListener(this)
        binding.followFirst.setOnClickListener(this)
        binding.followSecond.setOnClickListener(this)
        binding.followThird.setOnClickListener(this)
        binding.alreadyFollowFirst.setOnClickListener(this)
        binding.alreadyFollowSecond.setOnClickListener(this)
        binding.alreadyFollowThird.setOnClickListener(this)
        binding.btMore.setOnClickListener(this)
        binding.firstBg.setOnClickListener(this)
        binding.secondBg.setOnClickListener(this)
        binding.thirdBg.setOnClickListener(this)
        binding.squareStyle.setOnClickListener(this)
        binding.postSort.setOnClickListener(this)
        // 设置样式按钮选中情况
        binding.squareStyle.isSelected = squareType == 1
        groupList = arrayOf(
            binding.first,
            binding.second,
            binding.third
        )
        headImgList = arrayOf(
            binding.firstHeadImg,
            binding.secondHeadImg,
            binding.thirdHeadImg
        )
        userNameList = arrayOf(
            binding.firstUserName,
            binding.secondUserName,
            binding.thirdUserName
        )
        pointTextList = arrayOf(
            binding.firstPointText,
            binding.secondPointText,
            binding.thirdPointText
        )
        followList = arrayOf(
            binding.followFirst,
            binding.followSecond,
            binding.followThird
        )
        alreadyFollowList = arrayOf(
            binding.alreadyFollowFirst,
            binding.alreadyFollowSecond,
            binding.alreadyFollowThird
        )
        // The cast requires the application to be a MyApplication; any other application class
        // throws ClassCastException here.
        val myApplicationContext = context.applicationContext as MyApplication

        // 玩过的最近一款游戏
        var playList = myApplicationContext.getRecentPlayGames()
        // The button is shown only when at least one recent game exists; INVISIBLE rather than
        // GONE keeps its space in the layout.
        if(playList != null && !playList.isEmpty()) {
            binding.startRecent.visibility = View.VISIBLE
        } else {
            binding.startRecent.visibility = View.INVISIBLE
        }

        // This runs after the arrays are filled because showRankInfo indexes into them.
        showRankInfo()
        return binding.root
    }

    /**
     * The guard skips slots past the list end, so with two ranked users, position 2 does nothing.
     * The follow and already-follow buttons of a slot both call this same request with the user's
     * did. On success the local flag is inverted and the two buttons are swapped, without reading
     * the state back from the server.
     */
    private fun follow(position:Int) {
        if(gameForum?.ranking != null && gameForum!!.ranking!!.size > position) {
            ApiClient.getInstance(4)
                .follow(gameForum!!.ranking!![position].did,
                    ProgressSubscriber(context, object : SubscriberListener<ResultOnly> {
                        override fun onNext(t: ResultOnly?) {
                            CommonUtils.showToast("操作成功")
                            // The flag changes only in onNext, so a failed request leaves the flag
                            // and buttons as they were, and onError just logs the message.
                            gameForum!!.ranking!![position].isFollowFlag = !gameForum!!.ranking!![position].isFollowFlag
                            if(gameForum!!.ranking!![position].isFollowFlag) {
                                // 已关注，显示取消关注按钮
                                alreadyFollowList[position].visibility = View.VISIBLE
                                followList[position].visibility = View.GONE
                            } else {
                                // 未关注，显示关注按钮
                                alreadyFollowList[position].visibility = View.GONE
                                followList[position].visibility = View.VISIBLE
                            }
                        }

                        override fun onError(e: Throwable) {
                            CommonUtils.log(this, "follow onError " + e.message)
                        }
                    }, false, true))

        }
    }

    /**
     * Opens the ranked user's profile, passing their did as "playerId". The context must be an
     * Activity, and the result returns to that Activity's onActivityResult with request code 1663.
     */
    private fun startPlayerInfoActivity(position:Int) {
        if(gameForum?.ranking != null && gameForum!!.ranking!!.size > position) {
            val intent = Intent(context, PlayerInfoActivity::class.java)
            intent.putExtra("playerId", gameForum!!.ranking!![position].did)
            (context as Activity).startActivityForResult(intent, 1663)
        }
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.firstBg ->
                startPlayerInfoActivity(0)
            R.id.secondBg ->
                startPlayerInfoActivity(1)
            R.id.thirdBg ->
                startPlayerInfoActivity(2)
            // Both the label and its underline switch tabs. The underline's visibility is the only
            // record of the active tab, so clicking the tab that is already active does nothing
            // and showSquareView is not called again.
            R.id.square, R.id.squareLine -> {
                if(binding.squareLine.visibility != View.VISIBLE) {
                    binding.square.setTextColor(context.resources.getColor(R.color.colorGrey5))
                    binding.square.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    binding.squareLine.visibility = View.VISIBLE

                    binding.interaction.setTextColor(context.resources.getColor(R.color.colorMainTabTextUncheck))
                    binding.interaction.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    binding.interactionLine.visibility = View.GONE
                    gllayoutGameForum.showSquareView()
                }
            }
            R.id.interaction, R.id.interactionLine -> {
                if(binding.interactionLine.visibility != View.VISIBLE) {
                    binding.square.setTextColor(context.resources.getColor(R.color.colorMainTabTextUncheck))
                    binding.square.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    binding.squareLine.visibility = View.GONE

                    binding.interaction.setTextColor(context.resources.getColor(R.color.colorGrey5))
                    binding.interaction.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    binding.interactionLine.visibility = View.VISIBLE
                    gllayoutGameForum.showInteractionView()
                }
            }

            R.id.alreadyFollowFirst, R.id.followFirst ->
                follow(0)
            R.id.alreadyFollowSecond, R.id.followSecond ->
                follow(1)
            R.id.alreadyFollowThird, R.id.followThird ->
                follow(2)
            // The ranking area and the more button both open the full ranking screen.
            R.id.rankView, R.id.btMore ->
                context.startActivity(Intent(context, UserRankActivity::class.java))
            R.id.squareStyle -> {
                // 切换样式
                gllayoutGameForum.changeSquareView()
                // The selected state flips on each click, so it stays in step with the style
                // changes made by changeSquareView, starting from the value set from squareType.
                binding.squareStyle.isSelected = !binding.squareStyle.isSelected
            }
            R.id.startRecent -> {
                // The plate is read from CommonUtils instead of the list checked in createLayout.
                // If the plate or its games are null or empty, the click does nothing; otherwise
                // the first game is started.
                var plate: Plate? = CommonUtils.getRecentPlayPlate(context)
                if(plate?.games != null && !plate.games.isEmpty()) {
                    CommonUtils.startGame(
                        context,
                        -1,
                        plate.games!![0] as Game
                    )
                }
            }
            R.id.postSort -> {
                // The view is dimmed before the popup opens; the popup's dismiss listener undoes
                // it.
                gllayoutGameForum.showOrHideAlphaView(true)
                showPopupWindow()
            }
        }
    }

    /**
     * Each call inflates a new popup. The three options send sort index 0 for newest reply, 1 for
     * newest post and 2 for recommended, then dismiss.
     */
    private fun showPopupWindow() {
        var contentView = LayoutInflater.from(context)
            .inflate(R.layout.layout_post_sort, null)
        var popupWindow = PopupWindow()
        popupWindow.contentView = contentView
        // 最新回复
        var newReply =
            contentView.findViewById<TextView>(R.id.newReply)
        // 最新发表
        var newSave =
            contentView.findViewById<TextView>(R.id.newSave)
        // 最新推荐
        var newRecommend =
            contentView.findViewById<TextView>(R.id.newRecommend)

        newReply.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                gllayoutGameForum.changePostSort(0)
                popupWindow.dismiss()
            }
        })
        newSave.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                gllayoutGameForum.changePostSort(1)
                popupWindow.dismiss()
            }
        })
        newRecommend.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                gllayoutGameForum.changePostSort(2)
                popupWindow.dismiss()
            }
        })

        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Outside touch and focus let a tap outside or the back key close the popup; older Android
        // versions also need the background drawable set below before outside touches dismiss a
        // PopupWindow.
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.shape_corner_color_black_alpah5
            )
        )
        popupWindow.isFocusable = true
        popupWindow.isTouchable = true

        popupWindow.showAsDropDown(binding.postSort, 0, 0, Gravity.BOTTOM)
        // The listener runs on every kind of dismissal, including a sort choice, so the dimming is
        // always removed.
        popupWindow.setOnDismissListener(object :
            PopupWindow.OnDismissListener {
            override fun onDismiss() {
                gllayoutGameForum.showOrHideAlphaView(false)
            }
        })
    }

    /**
     * Refreshes the recent-game button every time, but re-renders the ranking only when a non-null
     * forum is passed; null keeps the previous data on screen.
     */
    fun onResume(gameForum: GameForum?) {
        // 玩过的最近一款游戏
        val myApplicationContext = context.applicationContext as MyApplication
        var playList = myApplicationContext.getRecentPlayGames()
        if(playList != null && !playList.isEmpty()) {
            binding.startRecent.visibility = View.VISIBLE
        } else {
            binding.startRecent.visibility = View.INVISIBLE
        }

        if(gameForum != null) {
            this.gameForum = gameForum
            showRankInfo()
        }

    }

    // 样式按钮以及排序的显示隐藏
    fun showOrHideTab(isShow:Boolean){
        // INVISIBLE keeps the hidden controls' space so the header does not shift when they are
        // toggled.
        if(isShow) {
            binding.squareStyle.visibility = View.VISIBLE
            binding.sortGroup.visibility = View.VISIBLE
        } else {
            binding.squareStyle.visibility = View.INVISIBLE
            binding.sortGroup.visibility = View.INVISIBLE
        }
    }

    // 显示前三名
    fun showRankInfo() {
        // length stays 0 when the forum or its ranking is null, so the loop renders nothing and
        // all three slots stay hidden.
        var length = 0
        if(gameForum!=null && gameForum?.ranking != null) {
            length = gameForum?.ranking!!.size
        }
        // All slots are reset first so a shorter list leaves no stale entries; if the ranking
        // shrinks from 3 to 1, slots two and three become hidden.
        for(i in groupList.indices) {
            groupList[i].visibility = View.INVISIBLE
            followList[i].visibility = View.INVISIBLE
            alreadyFollowList[i].visibility = View.INVISIBLE
        }
        // coerceAtMost(3) caps the loop at the three slots, so a ranking of 10 fills only indices
        // 0 to 2; the break stops early if the ranking turns null.
        for(i in 0.until(length.coerceAtMost(3))) {
            val bean = gameForum?.ranking?.get(i) ?: break
            // The ranking area is shown once any entry renders; nothing in this method hides it
            // again.
            binding.rankView.visibility = View.VISIBLE
            groupList[i].visibility = View.VISIBLE
            CommonUtils.loadImage(context, bean.head, headImgList[i])
            userNameList[i].text = bean.nickName
            // Points are shown with two leading spaces.
            pointTextList[i].text = "  " + bean.points
            userNameList[i].isSelected = true
            // An entry counts as the current user when its did equals MyApplication.getDid() or
            // the "umid" string in the default MMKV, and then both buttons are hidden. A null did
            // skips this check and falls through to the follow flag.
            if(bean.did != null && (bean.did == MyApplication.getDid() || bean.did == MMKV.defaultMMKV().decodeString("umid",""))) {
                // 自己，不显示关注按钮
                alreadyFollowList[i].visibility = View.GONE
                followList[i].visibility = View.GONE
            } else if(bean.isFollowFlag) {
                // 已关注，显示取消关注按钮
                alreadyFollowList[i].visibility = View.VISIBLE
                followList[i].visibility = View.GONE
            } else {
                // 未关注，显示关注按钮
                alreadyFollowList[i].visibility = View.GONE
                followList[i].visibility = View.VISIBLE
            }
        }
    }

    // 互动列表未读消息状态
    fun updateRedPointStatus() {
        // Reads the "hasNewInteraction" flag from the default MMKV, defaulting to false so the red
        // point stays hidden when the key is missing; it refreshes only when a caller invokes
        // this.
        if(MMKV.defaultMMKV().decodeBool("hasNewInteraction", false)) {
            binding.redPoint.visibility = View.VISIBLE
        } else {
            binding.redPoint.visibility = View.GONE
        }
    }
}

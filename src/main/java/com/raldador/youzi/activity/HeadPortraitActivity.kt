/*
 * Lets the user pick either a preset head image or a head frame, then saves the choice through the
 * user update request. The "tagPage" extra picks the mode: at 1, the head images are fetched from
 * the server into HeadPortraitAdapter; at any other value, HeadAvaterFrameAdp gets three drawable
 * ids built in code. Both inner adapters write their selection back into activity fields:
 * tempString for head images and headFrame for frames. They then redraw every item so the
 * highlight follows the tap. The confirm button sends only tempString, and the screen closes once
 * the server accepts it.
 */
package com.raldador.youzi.activity

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.raldador.youzi.oc.R.id
import com.raldador.youzi.net.ApiClient
import com.raldador.youzi.net.ProgressSubscriber
import com.raldador.youzi.net.SubscriberListener
import com.raldador.youzi.util.CommonUtils
import com.raldador.youzi.bean.HeadImg
import com.raldador.youzi.bean.UserInfo
import com.raldador.youzi.oc.R
import com.raldador.youzi.widget.ZoomButton
import com.tencent.mmkv.MMKV
import org.json.JSONObject

class HeadPortraitActivity : BaseActivity() {
    /**
     * Reloaded from MMKV here and again on every item bind in both adapters.
     */
    var mUserInfo: UserInfo? = null
    var headPortraitAdapter: HeadPortraitAdapter? = null

    var headFrameAdp: HeadAvaterFrameAdp? = null //头像头像框适配器

    /**
     * Stays 1 when the intent has no extras. A value of 1 shows the head image list, and any other
     * value shows the frame grid.
     */
    var tagPage: Int = 1
    /**
     * Holds the selected head value. It starts from the stored user's head so that image shows as
     * selected, and HeadPortraitAdapter taps replace it.
     */
    private var tempString: String? = null
    private var isWeChatLogin: Boolean = false
    /**
     * Drawable id of the last tapped frame. At 0, no frame item is highlighted.
     */
    private var headFrame = 0 //头像头像框

    /**
     * Passes a tapped frame's drawable resource id from HeadAvaterFrameAdp back to the activity.
     */
    interface OnClickInt {
        fun click(value: Int)
    }

    override fun getContentId(): Int {
        return R.layout.activity_head_portrait
    }

    override fun initViewBefore() {
    }

    override fun initView() {
        val intent = intent
        val bundle = intent.extras
        if (bundle != null) {
            // getInt gives 0 for a missing key, which leads to the frame branch and leaves all
            // four views below GONE.
            tagPage = bundle.getInt("tagPage")
            findViewById<TextView>(id.text_head_explain).visibility = if (tagPage == 1) View.VISIBLE else View.GONE
            findViewById<FrameLayout>(id.fl_avatar).visibility = if (tagPage == 2) View.VISIBLE else View.GONE
            findViewById<TextView>(id.text_explain).visibility = if (tagPage == 2) View.VISIBLE else View.GONE
            findViewById<TextView>(id.text_relationship).visibility = if (tagPage == 2) View.VISIBLE else View.GONE
        }
        mUserInfo = MMKV.defaultMMKV().decodeParcelable("userInfo", UserInfo::class.java)
        tempString = mUserInfo?.head ?: ""
        isWeChatLogin = MMKV.defaultMMKV().decodeBool("wechatLogin", false)

        // Three columns line up with the position % 3 background colours in HeadPortraitAdapter,
        // so each column keeps one colour.
        findViewById<RecyclerView>(id.recycler_view).layoutManager = GridLayoutManager(this, 3)
        if (tagPage == 1) {
            getSystemHeadImgs()
            headPortraitAdapter = HeadPortraitAdapter(this)
            findViewById<RecyclerView>(id.recycler_view).adapter = headPortraitAdapter
        } else {
            // The frame list is fixed: three drawables added in order, then one full refresh.
            headFrameAdp = HeadAvaterFrameAdp(this).apply {
                addData(R.mipmap.icon_avatar_frame)
            }
            headFrameAdp?.addData(R.mipmap.icon_age_appropriate)
            headFrameAdp?.addData(R.mipmap.icon_arrow_up)
            findViewById<RecyclerView>(id.recycler_view).adapter = headFrameAdp
            headFrameAdp?.notifyDataSetChanged()
            // Previews the tapped frame by drawing its id into image_frame_top.
            headFrameAdp?.onClickInt = object : OnClickInt {
                override fun click(value: Int) {
                    findViewById<ImageView>(id.image_frame_top).setImageResource(value)
                }
            }
        }

        // Sends the update in both modes. The request body carries only tempString.
        findViewById<ZoomButton>(id.sure).setOnClickListener {
            updateUserInfo()
        }
        findViewById<ImageView>(id.image_back).setOnClickListener {
            finish()
        }


    }

    /**
     * 获取系统预设头像
     */
    private fun getSystemHeadImgs() {
        ApiClient.getInstance(1).getSystemHeadImgs(
            ProgressSubscriber(this, object : SubscriberListener<List<HeadImg?>> {
                override fun onError(e: Throwable) {
                    CommonUtils.log(this, "getSystemHeadImgs onError: ${e.message}")
                }

                // Null entries are skipped. Items are appended, not replaced, so each response
                // adds to what is already shown.
                override fun onNext(listHeader: List<HeadImg?>?) {
                    if (listHeader != null) {
                        for (i in listHeader) {
                            if (i != null) {
                                headPortraitAdapter?.addData(i)
                            }
                        }
                    }
                    // Runs even when the response list is null.
                    headPortraitAdapter?.notifyDataSetChanged()
                }
            }, false, true)
        )
    }

    /**
     * Builds {"head": tempString}. If put throws, jsonString stays empty and the request is still
     * sent with it.
     */
    private fun updateUserInfo() {
        val jsonObject = JSONObject()
        var jsonString = ""
        try {
            jsonObject.put("head", tempString)
            jsonString = jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ApiClient.getInstance(4).updateUser(
            jsonString,
            ProgressSubscriber(this, object : SubscriberListener<UserInfo> {
                override fun onError(e: Throwable) {
                    CommonUtils.log(this, "updateUserInfo onError: ${e.message}")
                    CommonUtils.showToast(e.message.toString())
                }

                // The returned user is not stored. On success the screen only shows a toast and
                // closes.
                override fun onNext(userInfo: UserInfo?) {
                    CommonUtils.showToast("更换成功")
                    finish()
                }
            }, true, true)
        )
    }

    //头像头像框适配器
    @SuppressLint("NotifyDataSetChanged")
    inner class HeadAvaterFrameAdp(
        var context: Context,
        var listInt: MutableList<Int> = ArrayList(),
        var onClickInt: OnClickInt? = null
    ) : RecyclerView.Adapter<HeadAvaterFrameAdp.MyViewHolder>() {

        /**
         * Does not notify the RecyclerView, so the caller must call notifyDataSetChanged.
         */
        fun addData(item: Int) {
            listInt.add(item)
        }

        //设置数据
        fun setNewData(listheadimg: MutableList<Int>) {
            // Swaps the list reference without notifying the RecyclerView.
            listInt = listheadimg
        }

        //加个回调接口
        fun setOnClick(onClickInt: OnClickInt) {
            this.onClickInt = onClickInt
        }

        override fun getItemCount() = listInt.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_head_img, parent, false)
            return MyViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            // Without stored user info the bind returns early, so a recycled holder keeps its
            // previous image and listener.
            mUserInfo = MMKV.defaultMMKV().decodeParcelable("userInfo", UserInfo::class.java)
            if (mUserInfo == null) {
                CommonUtils.log(this, "onBindViewHolder: mmkv get userInfo == null return!")
                return
            }
            //添加图片背景
            if (headFrame != 0 && headFrame == listInt[position]) {
                holder.image_frame_bg.visibility = View.VISIBLE
            } else {
                holder.image_frame_bg.visibility = View.INVISIBLE
            }

            Glide.with(context).load(listInt[position]).into(holder.image_frame)
            // The listener captures the position at bind time. notifyDataSetChanged re-binds every
            // item, so each item gets a fresh listener.
            holder.image_frame.setOnClickListener {
                headFrame = listInt[position]
                onClickInt?.click(listInt[position])
                notifyDataSetChanged()
            }
        }

        /**
         * Reuses item_head_img by showing image_frame and hiding userHeadImg, so that one layout
         * also serves frame items.
         */
        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var image_frame_bg: View
            var image_frame: ImageView
            var parentLayout: ConstraintLayout
            var userHeadImg: ImageView


            init {
                image_frame_bg = itemView.findViewById(R.id.image_frame_bg)
                image_frame = itemView.findViewById(R.id.image_frame)
                parentLayout = itemView.findViewById(R.id.parentLayout)
                image_frame.visibility = View.VISIBLE
                userHeadImg = itemView.findViewById(R.id.userHeadImg)
                userHeadImg.visibility = View.GONE
            }
        }

    }

    //头像列表适配器
    @SuppressLint("NotifyDataSetChanged")
    inner class HeadPortraitAdapter(
        var context: Context,
        var listheadimg: MutableList<HeadImg> = ArrayList()
    ) : RecyclerView.Adapter<HeadPortraitAdapter.MyViewHolder>() {

        /**
         * Does not notify the RecyclerView. getSystemHeadImgs calls notifyDataSetChanged after
         * adding.
         */
        fun addData(item: HeadImg) {
            listheadimg.add(item)
        }

        //设置数据
        fun setNewData(listheadimg: MutableList<HeadImg>) {
            this.listheadimg = listheadimg
        }

        override fun getItemCount() = listheadimg.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val itemView =
                LayoutInflater.from(context).inflate(R.layout.item_head_img, parent, false)
            return MyViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            // Same early return as the frame adapter: with no stored user, the holder keeps its
            // stale state.
            mUserInfo = MMKV.defaultMMKV().decodeParcelable("userInfo", UserInfo::class.java)
            if (mUserInfo == null) {
                CommonUtils.log(this, "onBindViewHolder: mmkv get userInfo == null return!")
                return
            }

            //添加图片背景
            if (tempString != null && tempString == listheadimg[position].head) {
                holder.select.visibility = View.VISIBLE
            } else {
                holder.select.visibility = View.INVISIBLE
            }

            CommonUtils.loadImage(context, listheadimg[position].head, holder.userHeadImg)
            // Colour cycles by position. For example, position 4 gives 4 % 3 = 1, which is light
            // blue.
            when (position % 3) {
                0 -> holder.parentLayout.setBackgroundResource(R.drawable.shape_corner_color_skin_colour)
                1 -> holder.parentLayout.setBackgroundResource(R.drawable.shape_corner_color_light_blue)
                2 -> holder.parentLayout.setBackgroundResource(R.drawable.shape_corner_color_light_pink)
                else -> {}
            }
            // Stores the tapped head value, which the confirm button later sends.
            holder.userHeadImg.setOnClickListener {
                tempString = listheadimg[position].head
                notifyDataSetChanged()
            }
        }

        /**
         * Holds the selection mark, the head image and the container whose background follows the
         * column colour.
         */
        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var select: ImageView
            var userHeadImg: ImageView
            var parentLayout: ConstraintLayout


            init {
                select = itemView.findViewById(R.id.select)
                userHeadImg = itemView.findViewById(R.id.userHeadImg)
                parentLayout = itemView.findViewById(R.id.parentLayout)
            }
        }

    }
}

/*
 * Shows the user's messages, cached in MMKV under "msgList" and merged with messages fetched from
 * the server. initViewBefore loads the cache, prunes old entries at most once a week, then
 * requests messages using the stored "maxMessageId". mMsgList is shared by the request callback,
 * the adapter and the click handler, and each of them writes it back to MMKV when it changes.
 * Clicking a message marks it read and opens a detail, activity, fragment or web screen by its
 * type.
 */
package com.raldador.youzi.activity;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.net.ProgressSubscriber;
import com.raldador.youzi.net.SubscriberListener;
import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.bean.MsgList;
import com.raldador.youzi.oc.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.Map;

public class MessageListActivity extends BaseActivity {
    /**
     * Age in days handed to removeOldMsg; the once-a-week check uses WEEK_IN_MILLIS separately.
     */
    private static final int DAY_REMOVE_OLD_MESSAGE = 7;
    private RecyclerView messageRecyclerView;
    private MessageAdapter mAdapter;
    /**
     * Null until the cache or a response provides a list; the adapter treats null as no rows.
     */
    private MsgList mMsgList;

    private void onBackClicked(View v) {
        finish();
    }


    /**
     * 删除一个星期前的通知
     */
    private void deleteOldMessage() {
        // A missing deleteTime reads as 0, so the first run prunes; e.g. a last prune 8 days ago
        // also passes the check.
        long deleteTime = MMKV.defaultMMKV().decodeLong("deleteTime", 0);
        long currentTime = System.currentTimeMillis();
        if ((currentTime - deleteTime) > DateUtils.WEEK_IN_MILLIS) {
            if (mMsgList != null) {
                mMsgList.removeOldMsg(DAY_REMOVE_OLD_MESSAGE);
                // The time is stored only when a list was pruned, so with no cached list the check
                // runs again on the next visit.
                MMKV.defaultMMKV().encode("deleteTime", currentTime);
            }
        }
    }

    /**
     * 读取本地消息
     */
    private void getLocalMessage() {
        // Stays null when nothing has been cached yet.
        mMsgList = MMKV.defaultMMKV().decodeParcelable("msgList", MsgList.class);
    }

    /**
     * 请求消息列表
     */
    private void getMessageList() {
        // 0 is sent when no id has been stored; the value is replaced from each response's
        // commonDTO.
        long maxId = MMKV.defaultMMKV().decodeLong("maxMessageId",0);
        ApiClient.getInstance(4).requestMessageList(maxId, new ProgressSubscriber<>(this, new SubscriberListener<MsgList>() {
            @Override
            public void onNext(MsgList msgList) {
                if (msgList != null && msgList.getList() != null) {
                    //判断本地与远程是否有数据
                    if (mMsgList == null || mMsgList.getList() == null) {
                        mMsgList = new MsgList();
                        mMsgList.setCommonDTO(msgList.getCommonDTO());
                        mMsgList.setList(msgList.getList());
                    } else {
                        mMsgList.setCommonDTO(msgList.getCommonDTO());
                        //更新消息列表
                        mMsgList.getList().addAll(0, msgList.getList());
                    }
                    //缓存本地数据
                    MMKV.defaultMMKV().encode("msgList", mMsgList);
                    // If the response has no commonDTO, the stored id is kept as it is.
                    if (msgList.getCommonDTO() != null) {
                        MMKV.defaultMMKV().encode("maxMessageId", msgList.getCommonDTO().getMaxMessageId().longValue());
                    }
                    // Any non-null response clears the new-message flag.
                    MMKV.defaultMMKV().encode("hasNewMessage", false);
                    // A full refresh is used because rows were inserted at the front.
                    mAdapter.notifyDataSetChanged();
                }
            }

            // Errors leave the cached list on screen.
            @Override
            public void onError(Throwable e) {

            }
        }));
    }


    class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyViewHolder> {
        final Context context;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private ImageView messageImg;
            private ImageView isNewMessage;
            private TextView timeText;
            private TextView titleText;
            private TextView contentText;

            public MyViewHolder(View itemView) {
                super(itemView);
                messageImg = itemView.findViewById(R.id.messageImg);
                isNewMessage = itemView.findViewById(R.id.isNewMessage);
                timeText = itemView.findViewById(R.id.timeText);
                titleText = itemView.findViewById(R.id.titleText);
                contentText = itemView.findViewById(R.id.contentText);
            }
        }

        public MessageAdapter(Context context) {
            this.context = context;
        }

        /**
         * 处理信息点击的是
         * @param msg 消息
         */
        private void handleMessageClick(MsgList.Msg msg){
            Gson gson = new Gson();
            if (msg.getType() == 0) {//文本消息
                Intent intent = new Intent(context, MessageDetailsActivity.class);
                intent.putExtra("msg", msg);
                context.startActivity(intent);
            } else if (msg.getType() == 1) {//活动/碎片消息
                if (msg.getBusinessType() == 0) {//活动消息
                    // businessParams is JSON; e.g. {"id":12} gives actId 12 for
                    // AwardDetailsActivity.
                    Map<String, Integer> params = gson.fromJson(msg.getBusinessParams(), new TypeToken<Map<String, Integer>>() {
                    }.getType());
                    // actId stays 0 when businessParams is null, parses to nothing or has no id.
                    int actId = 0;
                    if (params != null && params.get("id") != null) {
                        actId = params.get("id");
                    }
                    Intent intent = new Intent(MessageListActivity.this, AwardDetailsActivity.class);
                    intent.putExtra("actId", actId);
                    MessageListActivity.this.startActivity(intent);
                } else if (msg.getBusinessType() == 1) {//碎片消息
                    context.startActivity(new Intent(context, DebrisActivity.class));
                }
            } else if (msg.getType() == 2) {//跳转链接消息
                // The "url" entry becomes PageUrl; with no params or no entry, null is passed on.
                Map<String, String> params = gson.fromJson(msg.getBusinessParams(), new TypeToken<Map<String, String>>() {
                }.getType());
                String pageUrl = null;
                if (params != null) {
                    pageUrl = params.get("url");
                }
                Intent intent = new Intent(context, WebComActivity.class);
                intent.putExtra("PageUrl", pageUrl);
                context.startActivity(intent);
            }
        }

        /**
         * 消息点击时只需要改变已读未读状态，并进行消息跳转
         * @param msg 消息对象
         * @param holder 创建的ViewHolder
         * @param v 点击的View
         */
        private void onItemClick(MsgList.Msg msg,MyViewHolder holder,View v){
            if(!msg.isRead()){
                msg.setRead(true);
                //MMKV数据库保存
                MMKV.defaultMMKV().encode("msgList",mMsgList);
                // Uses the holder's current position, so the right row loses its unread dot even
                // if rows moved since binding.
                notifyItemChanged(holder.getAbsoluteAdapterPosition());
            }
            handleMessageClick(msg);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            //判断是否有消息
            if (mMsgList != null && mMsgList.getList() != null && mMsgList.getList().size() > position) {
                MsgList.Msg msg = mMsgList.getList().get(position);
                if (!msg.isRead()) {
                    holder.isNewMessage.setVisibility(View.VISIBLE);
                } else {
                    holder.isNewMessage.setVisibility(View.GONE);
                }
                holder.timeText.setText(CommonUtils.formatMessageTime(msg.getCreateDt()));
                holder.titleText.setText(msg.getTitle());
                holder.contentText.setText(msg.getIntro());
                // Set on every bind so a recycled holder opens the message it now shows.
                holder.itemView.setOnClickListener(v -> onItemClick(msg, holder, v));
            }
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public int getItemCount() {
            if (mMsgList != null && mMsgList.getList() != null) {
                return mMsgList.getList().size();
            }
            return 0;
        }

    }

    @Override
    public void initView() {
        findViewById(R.id.btBack).setOnClickListener(this::onBackClicked);
        TextView title = ((TextView) findViewById(R.id.tvTitle));
        title.setText("我的消息");
        messageRecyclerView = findViewById(R.id.messageRecyclerView);
        mAdapter = new MessageAdapter(this);
        messageRecyclerView.setAdapter(mAdapter);
        messageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initViewBefore() {
        // The cache is loaded first so pruning and the merge in getMessageList work on the stored
        // list.
        getLocalMessage();
        deleteOldMessage();
        getMessageList();
    }

    @Override
    public int getContentId() {
        return R.layout.activity_message_list;
    }

}

package com.raldador.youzi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.activity.BaseActivity;
import com.raldador.youzi.bean.ChatDetail;
import com.raldador.youzi.bean.ChetRoomsIdMap;
import com.raldador.youzi.bean.ChetRoomsInfo;
import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.net.ProgressSubscriber;
import com.raldador.youzi.net.SubscriberListener;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.util.CommonUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 聊天室的聊天页 (ChatDetailActivity's first page): the room's notice, its messages through
 * ChatDetailAdapter, and an input line to send. It shows the newest page of messages, loads older
 * pages when scrolled to the top, and asks for new messages every few seconds while its activity
 * is resumed. Each newest message id shown is kept as the room's seen id (MMKV "ChetRoomsIdMap"),
 * so ChetRoomsInfoService counts only later ones as unread. The adapter calls back setAtUser (an
 * avatar long-press) and setReplyInfo (a message long-press).
 */
@SuppressLint("ViewConstructor")
public class GLLayout_Chat_Detail extends FrameLayout implements LifecycleCallback {

    private static final int PAGE_SIZE = 20;
    private static final long RECEIVE_INTERVAL = 5000;

    private final Context context;
    private final ChetRoomsInfo.ChatRootsBean room;
    private final ChatDetailAdapter adapter;
    private final LinearLayoutManager layoutManager;
    private final RecyclerView recyclerView;
    private final EditText replyContent;
    private final CharSequence defaultHint;
    private final LinearLayout replyBottomLayout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable receiveTask = this::receiveMessages;

    /**
     * The message the next send replies to, or null.
     */
    private ChatDetail.MessagesBean replyMessage;
    // 已显示的最新消息 id, 新消息从它之后取
    private long maxMessageId;
    // 已显示的最早消息 id, 更早的消息从它之前取
    private long minMessageId;
    private boolean lastPage;
    // 首屏消息到达后才开始轮询新消息
    private boolean loaded;
    // 首屏请求失败, 轮询时重新请求首屏
    private boolean loadFailed;
    private boolean resumed;

    public GLLayout_Chat_Detail(Context context, ChetRoomsInfo.ChatRootsBean room) {
        super(context);
        this.context = context;
        this.room = room;
        View root = LayoutInflater.from(context).inflate(R.layout.activity_comment, this, false);
        TextView tvTitle = root.findViewById(R.id.tvTitle);
        tvTitle.setText(TextUtils.isEmpty(room.getDetail()) ? room.getRule() : room.getDetail());
        replyContent = root.findViewById(R.id.replyContent);
        defaultHint = replyContent.getHint();
        replyBottomLayout = root.findViewById(R.id.replyBottomLayout);
        root.findViewById(R.id.send).setOnClickListener(v -> sendMessage());

        recyclerView = root.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChatDetailAdapter(context, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                playVisibleVideo();
                // replyBottomLayout marks an older page in flight, so idle events at the top ask once.
                if (!recyclerView.canScrollVertically(-1) && loaded && !lastPage
                        && replyBottomLayout.getVisibility() == View.GONE) {
                    loadOlderMessages();
                }
            }
        });
        addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (context instanceof BaseActivity) {
            ((BaseActivity) context).registerActivityLifecycleCallbacks(this);
        }
        loadMessages(true);
    }

    /**
     * Puts text in the input, e.g. a robot's keyword to send.
     */
    public void setInputText(String text) {
        replyContent.setText(text);
        replyContent.setSelection(replyContent.length());
    }

    /**
     * 艾特用户: adds "@nickname " at the cursor.
     */
    public void setAtUser(ChatDetail.MessagesBean message) {
        replyContent.getText().insert(replyContent.getSelectionStart(), "@" + message.getNickname() + " ");
        replyContent.requestFocus();
    }

    /**
     * 回复消息: the next send quotes this message.
     */
    public void setReplyInfo(ChatDetail.MessagesBean message) {
        replyMessage = message;
        replyContent.setHint("回复 " + message.getNickname() + "：");
        replyContent.requestFocus();
    }

    /**
     * The newest page; the list then starts at its end. A retry shows no progress dialog and no
     * error toast.
     */
    private void loadMessages(boolean firstTry) {
        ApiClient.getInstance(6).getChatMessages(room.getId(), 0, PAGE_SIZE, new ProgressSubscriber<ChatDetail>(context, new SubscriberListener<ChatDetail>() {
            @Override
            public void onNext(ChatDetail chatDetail) {
                if (chatDetail == null) {
                    return;
                }
                ArrayList<ChatDetail.MessagesBean> messages = chatDetail.getMessages();
                if (messages != null && messages.size() > 0) {
                    minMessageId = messages.get(0).getId();
                    maxMessageId = messages.get(messages.size() - 1).getId();
                }
                lastPage = chatDetail.isLastPage();
                adapter.appendFirstMessageList(messages);
                adapter.notifyDataSetChanged();
                if (adapter.getItemCount() > 0) {
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                }
                saveSeenMessageId();
                loaded = true;
                if (resumed) {
                    handler.postDelayed(receiveTask, RECEIVE_INTERVAL);
                }
            }

            @Override
            public void onError(Throwable e) {
                loadFailed = true;
                if (resumed) {
                    handler.postDelayed(receiveTask, RECEIVE_INTERVAL);
                }
            }
        }, firstTry, firstTry));
    }

    /**
     * The page before the oldest shown. The adapter has no way to put rows in front, so the list
     * is set again (older + shown, without the inserted ads) and kept at the row that was on top.
     */
    private void loadOlderMessages() {
        replyBottomLayout.setVisibility(View.VISIBLE);
        ApiClient.getInstance(6).getChatMessages(room.getId(), minMessageId, PAGE_SIZE, new ProgressSubscriber<ChatDetail>(context, new SubscriberListener<ChatDetail>() {
            @Override
            public void onNext(ChatDetail chatDetail) {
                replyBottomLayout.setVisibility(View.GONE);
                if (chatDetail == null) {
                    return;
                }
                lastPage = chatDetail.isLastPage();
                ArrayList<ChatDetail.MessagesBean> older = chatDetail.getMessages();
                if (older == null || older.isEmpty()) {
                    return;
                }
                minMessageId = older.get(0).getId();
                ArrayList<ChatDetail.MessagesBean> all = new ArrayList<>(older);
                all.addAll(adapter.getMRealMessageList());
                adapter.stopVideoPlay();
                adapter.setMessageList(all);
                adapter.notifyDataSetChanged();
                layoutManager.scrollToPositionWithOffset(older.size(), 0);
            }

            @Override
            public void onError(Throwable e) {
                replyBottomLayout.setVisibility(View.GONE);
            }
        }, false, true));
    }

    /**
     * Asks for the messages after the newest shown, then asks again after RECEIVE_INTERVAL.
     * Before the newest page has arrived, asks for that page again instead.
     */
    private void receiveMessages() {
        handler.removeCallbacks(receiveTask);
        if (!loaded) {
            loadFailed = false;
            loadMessages(false);
            return;
        }
        ApiClient.getInstance(6).receiveChatMessage(room.getId(), maxMessageId, null, null, new ProgressSubscriber<ChatDetail>(context, new SubscriberListener<ChatDetail>() {
            @Override
            public void onNext(ChatDetail chatDetail) {
                appendNewMessages(chatDetail, false);
                next();
            }

            @Override
            public void onError(Throwable e) {
                next();
            }

            private void next() {
                if (resumed) {
                    handler.postDelayed(receiveTask, RECEIVE_INTERVAL);
                }
            }
        }, false, false));
    }

    private void sendMessage() {
        String text = replyContent.getText().toString().trim();
        if (text.isEmpty()) {
            CommonUtils.showToast("请输入内容");
            return;
        }
        Long returnMsgId = replyMessage == null ? null : replyMessage.getId();
        ApiClient.getInstance(6).receiveChatMessage(room.getId(), maxMessageId, text, returnMsgId, new ProgressSubscriber<ChatDetail>(context, new SubscriberListener<ChatDetail>() {
            @Override
            public void onNext(ChatDetail chatDetail) {
                replyContent.setText("");
                replyMessage = null;
                replyContent.setHint(defaultHint);
                appendNewMessages(chatDetail, true);
            }

            // The text stays in the input; ProgressSubscriber toasts the reason (e.g. muted).
            @Override
            public void onError(Throwable e) {
            }
        }, false, true));
    }

    /**
     * Adds the messages newer than the newest shown (a send and a poll may answer the same ones)
     * and follows them when the list was at its end or the user sent them.
     */
    private void appendNewMessages(ChatDetail chatDetail, boolean scroll) {
        if (chatDetail == null || chatDetail.getMessages() == null) {
            return;
        }
        ArrayList<ChatDetail.MessagesBean> fresh = new ArrayList<>();
        for (ChatDetail.MessagesBean message : chatDetail.getMessages()) {
            if (message.getId() > maxMessageId) {
                fresh.add(message);
            }
        }
        if (fresh.isEmpty()) {
            return;
        }
        maxMessageId = fresh.get(fresh.size() - 1).getId();
        boolean atEnd = !recyclerView.canScrollVertically(1);
        adapter.appendMessageList(fresh);
        adapter.notifyDataSetChanged();
        if (scroll || atEnd) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
        saveSeenMessageId();
    }

    private void saveSeenMessageId() {
        ChetRoomsIdMap idMap = MMKV.defaultMMKV().decodeParcelable("ChetRoomsIdMap", ChetRoomsIdMap.class);
        if (idMap == null || idMap.getRoomsIdMap() == null) {
            idMap = new ChetRoomsIdMap();
            idMap.setRoomsIdMap(new HashMap<>());
        }
        idMap.getRoomsIdMap().put(room.getId(), maxMessageId);
        MMKV.defaultMMKV().encode("ChetRoomsIdMap", idMap);
    }

    /**
     * Plays the video of the first fully shown game-video row (view type 1), muted; none when no
     * such row is shown.
     */
    private void playVisibleVideo() {
        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
        int last = layoutManager.findLastCompletelyVisibleItemPosition();
        for (int i = first; i >= 0 && i <= last; i++) {
            if (adapter.getItemViewType(i) == 1) {
                if (i != adapter.getPlayVideoPosition()) {
                    adapter.stopVideoPlay();
                    adapter.setPlayVideoPosition(i);
                    adapter.playVideoByPosition();
                }
                return;
            }
        }
        adapter.stopVideoPlay();
    }

    @Override
    public void onResume() {
        resumed = true;
        if (loaded || loadFailed) {
            receiveMessages();
        }
    }

    @Override
    public void onPause() {
        resumed = false;
        handler.removeCallbacks(receiveTask);
        adapter.stopVideoPlay();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        resumed = false;
        handler.removeCallbacks(receiveTask);
    }
}

package com.raldador.youzi.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.activity.ChatDetailActivity;
import com.raldador.youzi.activity.PostActivity;
import com.raldador.youzi.bean.ChetRoomsInfo;
import com.raldador.youzi.bean.GameForum;
import com.raldador.youzi.bean.PostBean;
import com.raldador.youzi.databinding.LayoutPlateGameForumBinding;
import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.net.ProgressSubscriber;
import com.raldador.youzi.net.SubscriberListener;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.util.RxBus;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import rx.Subscription;

/**
 * The forum tab: the user-rank header (GLLayout_User_Rank, with the square/interaction tabs, the
 * square style and the post sort) above the square (the forum's posts) or the interaction entry.
 * Not a View itself: createLayout builds the content, which the host adds. The posts and the top
 * ranking come from one /post/list request for the first page, made again on every onResume and
 * sort change; scrolling to the end of the square asks for the next page while fewer than the
 * forum's total are listed. A post opens in PostActivity, which answers its new comment count
 * through the host (updateComment); the write button and the interaction entry open PostActivity
 * too. The chat-room tab lists the rooms ChetRoomsInfoService syncs (MMKV "ChetRoomsInfo", again on
 * each sync it posts on RxBus) with their unread counts; a room opens in ChatDetailActivity.
 */
public class GLLayout_Game_Forum {

    final Context context;
    LayoutPlateGameForumBinding binding;
    GLLayout_User_Rank userRank;
    RecyclerView postList;
    PostAdapter adapter;
    ArrayList<PostBean> posts = new ArrayList<>();
    /** 0 newest reply, 1 newest post, 2 recommended. */
    int postSort;
    /** 0 one post a row, 1 the compact style, two a row. */
    int squareType;
    /** The last page listed, the forum's post count, and a next page on its way. */
    int pageNumber;
    int total;
    boolean loadingMore;
    /** Counts first-page loads; an answer from an older one is dropped. */
    int loadGeneration;
    Subscription chatRoomsSubscription;

    public GLLayout_Game_Forum(Context context) {
        this.context = context;
    }

    public View createLayout() {
        binding = LayoutPlateGameForumBinding.inflate(LayoutInflater.from(context));
        userRank = new GLLayout_User_Rank(this, null, squareType);
        binding.appbar.addView(userRank.createLayout(context));
        postList = new RecyclerView(context);
        postList.setLayoutManager(new ScrollGridLayoutManager(context, 1, true));
        adapter = new PostAdapter();
        postList.setAdapter(adapter);
        postList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && CommonUtils.isSlideToBottom(recyclerView)
                        && posts.size() < total && !loadingMore) {
                    loadingMore = true;
                    loadPosts(pageNumber + 1);
                }
            }
        });
        binding.squareLayout.addView(postList);
        binding.writePostBtn.setOnClickListener(v -> context.startActivity(new Intent(context, PostActivity.class)));
        binding.chatRoomTab.setOnClickListener(v -> showChatRoomView());
        binding.squareTab.setOnClickListener(v -> showSquareView());
        chatRoomsSubscription = RxBus.getInstance().toObservable(ChetRoomsInfo.class)
                .subscribe(chetRoomsInfo -> showChatRooms(chetRoomsInfo));
        binding.interactionTitle.setOnClickListener(v -> {
            Intent intent = new Intent(context, PostActivity.class);
            intent.putExtra("type", PostActivity.TYPE_INTERACT);
            context.startActivity(intent);
        });
        showSquareView();
        return binding.getRoot();
    }

    public void onResume() {
        userRank.updateRedPointStatus();
        loadPosts(0);
    }

    /**
     * Nothing here runs in the background (no player, no receiver), so there is nothing to pause.
     */
    public void onStop() {
    }

    public void onDestroy() {
        chatRoomsSubscription.unsubscribe();
    }

    void loadPosts(int page) {
        if (page == 0) {
            loadGeneration++;
            loadingMore = true;
        }
        final int generation = loadGeneration;
        ApiClient.getInstance(4).getPostList(postSort, page, new ProgressSubscriber<GameForum>(context, new SubscriberListener<GameForum>() {
            @Override
            public void onNext(GameForum forum) {
                if (generation != loadGeneration) {
                    return;
                }
                if (page == 0) {
                    posts = forum.getList();
                } else {
                    posts.addAll(forum.getList());
                }
                pageNumber = page;
                total = forum.getTotal();
                loadingMore = false;
                adapter.notifyDataSetChanged();
                userRank.onResume(forum);
            }

            @Override
            public void onError(Throwable e) {
                if (generation == loadGeneration) {
                    loadingMore = false;
                }
                CommonUtils.log(this, "loadPosts onError " + e.getMessage());
            }
        }, false, true));
    }

    public void showSquareView() {
        binding.chatGroup.setVisibility(View.GONE);
        binding.squareGroup.setVisibility(View.VISIBLE);
        binding.interactionTitle.setVisibility(View.GONE);
        binding.interactionLayout.setVisibility(View.GONE);
        userRank.showOrHideTab(true);
    }

    public void showInteractionView() {
        binding.chatGroup.setVisibility(View.GONE);
        binding.squareGroup.setVisibility(View.GONE);
        binding.interactionTitle.setVisibility(View.VISIBLE);
        binding.interactionLayout.setVisibility(View.VISIBLE);
        userRank.showOrHideTab(false);
        MMKV.defaultMMKV().encode("hasNewInteraction", false);
        userRank.updateRedPointStatus();
    }

    public void showChatRoomView() {
        binding.squareGroup.setVisibility(View.GONE);
        binding.interactionTitle.setVisibility(View.GONE);
        binding.interactionLayout.setVisibility(View.GONE);
        binding.chatGroup.setVisibility(View.VISIBLE);
        userRank.showOrHideTab(false);
        showChatRooms(MMKV.defaultMMKV().decodeParcelable("ChetRoomsInfo", ChetRoomsInfo.class));
    }

    /**
     * One row a room, its name and unread count; a row opens the room as TreasureChestDialog does.
     */
    void showChatRooms(ChetRoomsInfo chetRoomsInfo) {
        binding.chatRoomLayout.removeAllViews();
        if (chetRoomsInfo == null || chetRoomsInfo.getChatRoots() == null) {
            return;
        }
        for (ChetRoomsInfo.ChatRootsBean room : chetRoomsInfo.getChatRoots()) {
            TextView row = new TextView(context, null, 0, R.style.PlainText);
            row.setText(room.getName() + "  未读 " + room.getUnreadMessageCount());
            row.setOnClickListener(v -> {
                Intent intent = new Intent(context, ChatDetailActivity.class);
                intent.putExtra("ChatRootsBean", room);
                context.startActivity(intent);
            });
            binding.chatRoomLayout.addView(row);
        }
    }

    public void changeSquareView() {
        squareType = squareType == 0 ? 1 : 0;
        ((ScrollGridLayoutManager) postList.getLayoutManager()).setSpanCount(squareType == 1 ? 2 : 1);
    }

    public void changeToSquare() {
        showSquareView();
    }

    public void showOrHideAlphaView(boolean isShow) {
        binding.alphaView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void changePostSort(int sort) {
        postSort = sort;
        loadPosts(0);
    }

    /**
     * A post just written (PostActivity via MainActivity) goes to the top of the square.
     */
    public void addPost(PostBean postBean) {
        posts.add(0, postBean);
        adapter.notifyItemInserted(0);
    }

    /**
     * The post at position now has commentNum comments (answered by its PostActivity).
     */
    public void updateComment(int commentNum, int position) {
        posts.get(position).setCommentCount(commentNum);
        adapter.notifyItemChanged(position);
    }

    class PostAdapter extends RecyclerView.Adapter<PostAdapter.PostViewHolder> {

        @NonNull
        @Override
        public PostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PostViewHolder(LayoutInflater.from(context).inflate(R.layout.item_forum_post_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PostViewHolder holder, int position) {
            PostBean post = posts.get(position);
            CommonUtils.loadImage(context, post.getHead(), holder.headImg);
            holder.nameText.setText(post.getNickName());
            holder.titleText.setText(post.getTitle());
            holder.contentText.setText(post.getContent());
            holder.countsText.setText("赞 " + post.getUpCount() + "  评论 " + post.getCommentCount());
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, PostActivity.class);
                intent.putExtra("postId", post.getId());
                intent.putExtra("position", holder.getAdapterPosition());
                ((Activity) context).startActivityForResult(intent, PostActivity.RESULT_COMMENT);
            });
        }

        @Override
        public int getItemCount() {
            return posts.size();
        }

        class PostViewHolder extends RecyclerView.ViewHolder {
            ImageView headImg;
            TextView nameText;
            TextView titleText;
            TextView contentText;
            TextView countsText;

            PostViewHolder(View root) {
                super(root);
                headImg = root.findViewById(R.id.userHeadImg);
                nameText = root.findViewById(R.id.userName);
                titleText = root.findViewById(R.id.postTitle);
                contentText = root.findViewById(R.id.postContent);
                countsText = root.findViewById(R.id.postCounts);
            }
        }
    }
}

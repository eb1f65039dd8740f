/*
 * initViewBefore picks one of three modes from the extras, and the mode does not change
 * afterwards. A positive postId wins over interact mode, and interact mode wins over writing. In
 * detail mode, getPostDetail fills post and comments. A comment reloads the whole detail, while a
 * like refetches only the counts through appendPost. Both paths end in showCounts, which sets the
 * result the caller receives. In interact mode, getInteracts appends pages to interacts, and the
 * reply bar's bottom layout serves as the loading footer. RowAdapter reads the list that belongs
 * to the current mode.
 */
package com.raldador.youzi.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.bean.Interact;
import com.raldador.youzi.bean.PostBean;
import com.raldador.youzi.bean.PostDetail;
import com.raldador.youzi.bean.PostMore;
import com.raldador.youzi.bean.ResultOnly;
import com.raldador.youzi.databinding.ActivityCommentBinding;
import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.net.ProgressSubscriber;
import com.raldador.youzi.net.SubscriberListener;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Forum posts, in one of three modes chosen by the extras:
 * <ul>
 * <li>"postId" (int): the post with its comments. The reply bar comments on it, the like line
 * likes it. While open it answers result code 1666 with "commentNum" (the post's comment count)
 * and "position" (the int extra it was given, the post's place in the caller's list).</li>
 * <li>"type" TYPE_INTERACT: the likes and comments others left on the player's posts, a page at a
 * time; a row opens that post.</li>
 * <li>otherwise: write a new post ("gameId" int, optional, the game it is about). The saved post
 * goes to MainActivity as "postBean" with "type" 7, which shows it in the forum.</li>
 * </ul>
 */
public class PostActivity extends BaseActivity {

    /**
     * The value of the "type" extra that selects the interaction list.
     */
    public static final int TYPE_INTERACT = 2;
    /**
     * showCounts sets this code on every refresh, so the caller gets the latest count even when
     * the user leaves with back.
     */
    public static final int RESULT_COMMENT = 1666;

    private ActivityCommentBinding binding;
    private RowAdapter rowAdapter;

    /**
     * A missing extra gives 0, which means no post is shown; any positive id selects detail mode.
     */
    private int postId;
    /**
     * Only echoed back in the result; nothing here indexes with it.
     */
    private int position;
    /**
     * Passed to savePost unchanged, 0 when the extra is absent.
     */
    private int gameId;
    private boolean interactMode;

    /**
     * The post shown in detail mode, null until loaded.
     */
    private PostBean post;
    /**
     * Comments in server order, shown as rows 1..n after the post at row 0.
     */
    private final List<PostDetail.CommentBean> comments = new ArrayList<>();

    private final List<Interact.InteractBean> interacts = new ArrayList<>();
    /**
     * Zero-based number of the next page to request. It advances only after a page arrives, so a
     * failed request retries the same page.
     */
    private int interactPage = 0;
    /**
     * Copied from the server's last-page flag; once it is true, the scroll listener requests
     * nothing more.
     */
    private boolean interactLastPage = false;

    @Override
    public int getContentId() {
        return R.layout.activity_comment;
    }

    @Override
    public void initViewBefore() {
        Intent intent = getIntent();
        postId = intent.getIntExtra("postId", 0);
        position = intent.getIntExtra("position", 0);
        gameId = intent.getIntExtra("gameId", 0);
        interactMode = intent.getIntExtra("type", 0) == TYPE_INTERACT;
    }

    @Override
    public void initView() {
        binding = ActivityCommentBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        // Tapping the blank background closes the screen.
        binding.blankBg.setOnClickListener(v -> finish());
        binding.send.setOnClickListener(v -> onSendClick());
        rowAdapter = new RowAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(rowAdapter);

        // A postId takes precedence over "type", so interaction rows, which pass only postId, open
        // in detail mode.
        if (postId > 0) {
            // Shows a count of 0 until the detail arrives and showCounts replaces the title.
            binding.tvTitle.setText(getString(R.string.post_title_detail, 0));
            getPostDetail();
        } else if (interactMode) {
            binding.tvTitle.setText(R.string.post_title_interact);
            // The interaction list is read-only, so the whole reply bar is hidden.
            binding.replyBg.setVisibility(View.GONE);
            binding.replyContent.setVisibility(View.GONE);
            binding.send.setVisibility(View.GONE);
            binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The footer doubles as the in-flight marker, as in the search list.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && CommonUtils.isSlideToBottom(recyclerView)
                            && !interactLastPage && binding.replyBottomLayout.getVisibility() == View.GONE) {
                        // Showing the footer before the request marks it as loading. It also
                        // blocks a second request until onNext or onError hides the footer again.
                        binding.replyBottomLayout.setVisibility(View.VISIBLE);
                        getInteracts();
                    }
                }
            });
            // The first page loads at once; later pages load only on scroll.
            getInteracts();
        } else {
            binding.tvTitle.setText(R.string.post_title_write);
            binding.replyContent.setHint(R.string.post_hint_write);
            // Writing a post needs only the text box, so the list is hidden.
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    private void onSendClick() {
        String content = binding.replyContent.getText().toString().trim();
        // Trimming first makes whitespace-only text count as empty, so it is never sent.
        if (TextUtils.isEmpty(content)) {
            CommonUtils.showToast(R.string.post_empty);
            return;
        }
        // Uses the same test as initView: detail mode comments, and any other mode writes a post.
        // The send button is hidden in interact mode, so that mode never gets here.
        if (postId > 0) {
            commentPost(content);
        } else {
            savePost(content);
        }
    }

    /**
     * 发帖
     */
    private void savePost(String content) {
        ApiClient.getInstance(4).savePost(gameId, content, new ProgressSubscriber<>(this, new SubscriberListener<PostBean>() {
            @Override
            public void onNext(PostBean postBean) {
                // Hands the new post to MainActivity with "type" 7, then closes this screen.
                Intent intent = new Intent(PostActivity.this, MainActivity.class);
                intent.putExtra("type", 7);
                intent.putExtra("postBean", postBean);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged; the typed text stays in the box.
                CommonUtils.logError(this, "savePost onError: " + e);
            }
        }));
    }

    /**
     * 评论
     */
    private void commentPost(String content) {
        ApiClient.getInstance(4).commentPost(postId, content, new ProgressSubscriber<>(this, new SubscriberListener<PostBean>() {
            @Override
            public void onNext(PostBean postBean) {
                // Clears the box, then reloads the whole detail so the new comment and the new
                // counts both appear.
                binding.replyContent.setText("");
                getPostDetail();
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.logError(this, "commentPost onError: " + e);
            }
        }));
    }

    private void getPostDetail() {
        ApiClient.getInstance(4).getPostDetail(postId, new ProgressSubscriber<>(this, new SubscriberListener<PostDetail>() {
            @Override
            public void onNext(PostDetail postDetail) {
                // The post and comments are replaced wholesale, so a reload after commenting does
                // not duplicate rows.
                post = postDetail.getPost();
                comments.clear();
                // A null comment list counts as no comments.
                if (postDetail.getComments() != null) {
                    comments.addAll(postDetail.getComments());
                }
                // showCounts reads post, so it runs only after post is assigned.
                showCounts();
                rowAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.logError(this, "getPostDetail onError: " + e);
            }
        }));
    }

    /**
     * 点赞, then the post's counts again.
     */
    private void likePost() {
        ApiClient.getInstance(4).likePost(postId, new ProgressSubscriber<>(this, new SubscriberListener<ResultOnly>() {
            @Override
            public void onNext(ResultOnly resultOnly) {
                // A like refetches only the counts, not the comment list.
                appendPost();
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.logError(this, "likePost onError: " + e);
            }
        }, false, true));
    }

    private void appendPost() {
        // Asks for the counts of this one post. Only the entry whose id matches postId is copied
        // into post; any other entry is ignored.
        ApiClient.getInstance(4).appendPost(Collections.singletonList(postId), new ProgressSubscriber<>(this, new SubscriberListener<PostMore>() {
            @Override
            public void onNext(PostMore postMore) {
                if (postMore.getList() == null) {
                    return;
                }
                for (PostMore.CountBean count : postMore.getList()) {
                    if (count.getId() == postId) {
                        post.setUpCount(count.getUpCount());
                        post.setCommentCount(count.getCommentCount());
                        post.setUp(count.isUp());
                    }
                }
                // Updates the title and the result, and redraws row 0, whose like line reads isUp
                // and getUpCount.
                showCounts();
                rowAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.logError(this, "appendPost onError: " + e);
            }
        }, false, false));
    }

    /**
     * The title shows the comment count, and the caller gets it back with the post's position.
     */
    private void showCounts() {
        // For example, with 3 comments the title is formatted with 3, and the result carries
        // commentNum 3 plus the position extra.
        binding.tvTitle.setText(getString(R.string.post_title_detail, post.getCommentCount()));
        Intent data = new Intent();
        data.putExtra("commentNum", post.getCommentCount());
        data.putExtra("position", position);
        // Each call overwrites the earlier result, so the caller sees the counts from the latest
        // refresh.
        setResult(RESULT_COMMENT, data);
    }

    private void getInteracts() {
        // Requests page interactPage with 20 rows per page.
        ApiClient.getInstance(4).interactPost(interactPage, 20, new ProgressSubscriber<>(this, new SubscriberListener<Interact>() {
            @Override
            public void onNext(Interact interact) {
                // The footer is hidden on both success and error, so the scroll listener can ask
                // again.
                binding.replyBottomLayout.setVisibility(View.GONE);
                // For example, after pages 0 and 1 have arrived, the next request asks for page 2.
                interactPage++;
                interactLastPage = interact.isLastPage();
                if (interact.getList() != null) {
                    interacts.addAll(interact.getList());
                }
                rowAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                binding.replyBottomLayout.setVisibility(View.GONE);
                CommonUtils.logError(this, "interactPost onError: " + e);
            }
        }, interactPage == 0, true));
    }

    /**
     * Rows of text: in detail mode the post (with its like line) and then its comments, in
     * interaction mode one row per like or comment.
     */
    private class RowAdapter extends RecyclerView.Adapter<RowAdapter.RowViewHolder> {
        private final Context context;

        RowAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is built in code: a vertical layout holding a text line and, below it, a
            // like line that only the post row shows.
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = getResources().getDimensionPixelSize(R.dimen.plain_gap);
            row.setPadding(padding, padding, padding, padding);
            TextView text = new TextView(context);
            text.setTextColor(getResources().getColor(R.color.plain_text));
            row.addView(text);
            TextView like = new TextView(context);
            like.setTextColor(getResources().getColor(R.color.plain_button));
            row.addView(like);
            return new RowViewHolder(row, text, like);
        }

        @Override
        public void onBindViewHolder(@NonNull RowViewHolder holder, int position) {
            // Holders are recycled, so both are reset here. Without this, a comment row reused
            // from row 0 would keep the like line, and a row would keep an old click listener.
            holder.like.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            if (interactMode) {
                Interact.InteractBean bean = interacts.get(position);
                // Type 1 is a like; any other type is shown as a comment, together with its text.
                String what = bean.getType() == 1
                        ? getString(R.string.post_interact_like, bean.getNickName(), bean.getPostTitle())
                        : getString(R.string.post_interact_comment, bean.getNickName(), bean.getPostTitle(), bean.getText());
                holder.text.setText(CommonUtils.formatMessageTime(bean.getCreateDt()) + "\n" + what);
                // Opens a new PostActivity with only postId, which selects detail mode. Its result
                // is not read here.
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(context, PostActivity.class);
                    intent.putExtra("postId", bean.getPostId());
                    startActivity(intent);
                });
            } else if (position == 0) {
                holder.text.setText(getString(R.string.post_row, post.getNickName(),
                        CommonUtils.formatMessageTime(post.getCreateDt()), post.getTitle() + "\n" + post.getContent()));
                holder.like.setVisibility(View.VISIBLE);
                holder.like.setText(getString(post.isUp() ? R.string.post_liked : R.string.post_like, post.getUpCount()));
                // Once the post is liked, the like line has no listener, so it cannot be liked
                // again from here.
                holder.like.setOnClickListener(post.isUp() ? null : v -> likePost());
            } else {
                // Subtracts one so row 1 shows the first comment.
                PostDetail.CommentBean comment = comments.get(position - 1);
                holder.text.setText(getString(R.string.post_row, comment.getNickName(),
                        CommonUtils.formatMessageTime(comment.getCreateDt()), comment.getText()));
            }
        }

        @Override
        public int getItemCount() {
            if (interactMode) {
                return interacts.size();
            }
            // Until the detail arrives, post is null and the list has no rows, so row 0 never
            // binds without a post. Afterwards there are comments plus one rows; for example, 4
            // comments give 5 rows.
            return post == null ? 0 : comments.size() + 1;
        }

        class RowViewHolder extends RecyclerView.ViewHolder {
            final TextView text;
            final TextView like;

            RowViewHolder(@NonNull View itemView, TextView text, TextView like) {
                super(itemView);
                this.text = text;
                this.like = like;
            }
        }
    }
}

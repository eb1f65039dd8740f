package com.raldador.youzi.bean;

import java.util.List;

/**
 * Interactions on posts (/post/interact): one page of likes and comments by others on the user's
 * posts, newest first.
 */
public class Interact {
    private List<InteractBean> list;
    private boolean lastPage;

    public List<InteractBean> getList() {
        return list;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public static class InteractBean {
        // 0 评论, 1 点赞
        private int type;
        private int postId;
        private String postTitle;
        private String nickName;
        private String text;
        private long createDt;

        public int getType() {
            return type;
        }

        public int getPostId() {
            return postId;
        }

        public String getPostTitle() {
            return postTitle;
        }

        public String getNickName() {
            return nickName;
        }

        public String getText() {
            return text;
        }

        public long getCreateDt() {
            return createDt;
        }
    }
}

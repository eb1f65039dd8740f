/*
 * Pairs one post with the list of its comments; each comment has the commenter's id and name, the
 * text and a creation time, readable only through getters.
 */
package com.raldador.youzi.bean;

import java.util.List;

/**
 * A post with its comments (/post/detail), shown by PostActivity.
 */
public class PostDetail {
    private PostBean post;
    private List<CommentBean> comments;

    public PostBean getPost() {
        return post;
    }

    public List<CommentBean> getComments() {
        return comments;
    }

    /**
     * Unlike PostBean, a comment is neither Parcelable nor Serializable, so it cannot be put in an
     * Intent extra as it is.
     */
    public static class CommentBean {
        private String did;
        private String nickName;
        private String text;
        private long createDt;

        public String getDid() {
            return did;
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

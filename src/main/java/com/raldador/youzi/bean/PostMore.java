package com.raldador.youzi.bean;

import java.util.List;

/**
 * Extra data appended to a post list (/post/append): the current counts of the posts asked for.
 */
public class PostMore {
    private List<CountBean> list;

    public List<CountBean> getList() {
        return list;
    }

    public static class CountBean {
        private int id;
        private int upCount;
        private int commentCount;
        private boolean up;

        public int getId() {
            return id;
        }

        public int getUpCount() {
            return upCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public boolean isUp() {
            return up;
        }
    }
}

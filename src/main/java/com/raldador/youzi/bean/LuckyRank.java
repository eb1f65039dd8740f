/*
 * Keeps the ranking rows in the order the server sends them; each row names a player by did,
 * nickname and head.
 */
package com.raldador.youzi.bean;

import java.util.List;

/**
 * Chat-room lucky ranking (/chatroom/ranking): players by the prizes robots gave them, most first.
 */
public class LuckyRank {
    private List<RankBean> list;

    public List<RankBean> getList() {
        return list;
    }

    public static class RankBean {
        private String did;
        private String nickName;
        private String head;
        /**
         * The count the ranking is ordered by; nothing here sorts the list, so the order is the
         * server's.
         */
        private int number;

        public String getDid() {
            return did;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHead() {
            return head;
        }

        public int getNumber() {
            return number;
        }
    }
}

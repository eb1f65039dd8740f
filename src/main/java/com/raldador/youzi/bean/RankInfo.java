/*
 * Holds one page of ranked users, the current user's own entry kept apart from that page, and a
 * flag telling whether no further page follows. Each entry carries rank, id, avatar, nickname,
 * points and a follow flag; only the follow flag has a setter, so a follow change can be marked on
 * the entry in place.
 */
package com.raldador.youzi.bean;

import java.util.List;

/**
 * Forum user ranking (/ranking/list: one page and the user's own entry); GameForum carries its
 * entries.
 */
public class RankInfo {
    private List<RankingBean> ranking;
    private RankingBean self;
    private boolean lastPage;

    public List<RankingBean> getRanking() {
        return ranking;
    }

    public RankingBean getSelf() {
        return self;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public static class RankingBean {
        private int rank;
        private String did;
        private String head;
        private String nickName;
        private int points;
        private boolean followFlag;

        public int getRank() {
            return rank;
        }

        public String getDid() {
            return did;
        }

        public String getHead() {
            return head;
        }

        public String getNickName() {
            return nickName;
        }

        public int getPoints() {
            return points;
        }

        public boolean isFollowFlag() {
            return followFlag;
        }

        public void setFollowFlag(boolean followFlag) {
            this.followFlag = followFlag;
        }
    }
}

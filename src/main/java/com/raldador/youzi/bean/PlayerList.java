/*
 * Holds a list of players, each with an id, avatar, nickname and follow flag. getList returns the
 * held list itself, and only the follow flag has a setter, so a follow change is marked on the
 * entry in place.
 */
package com.raldador.youzi.bean;

import java.util.List;

public class PlayerList {
    private List<Player> list;

    public List<Player> getList() {
        return list;
    }

    public static class Player {
        private String did;
        private String head;
        private String nickName;
        private boolean followFlag;

        public String getDid() {
            return did;
        }

        public String getHead() {
            return head;
        }

        public String getNickName() {
            return nickName;
        }

        public boolean isFollowFlag() {
            return followFlag;
        }

        public void setFollowFlag(boolean followFlag) {
            this.followFlag = followFlag;
        }
    }
}

/*
 * Holds a player's display fields, follow flags and point totals, plus a list of per-game entries.
 * Each entry pairs a game record with its own ad, points and second counts. Both types are plain
 * getter and setter beans with boxed fields, so unset values stay null. PlayerGame entries can be
 * Java-serialized on their own, but PlayerInfo itself does not implement Serializable.
 */
package com.raldador.youzi.bean;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class PlayerInfo {
    private Integer ad;
    private Boolean followFlag;
    private String head;
    /**
     * Kept and returned by reference with no copy and no empty-list default, so getList returns
     * null until setList is called.
     */
    private List<PlayerGame> list;
    private Boolean mutuallyFlag;
    private String nickName;
    private Integer points;
    private Integer second;

    public Integer getAd() {
        return ad;
    }

    public Boolean getFollowFlag() {
        return followFlag;
    }

    public String getHead() {
        return head;
    }

    public List<PlayerGame> getList() {
        return list;
    }

    public Boolean getMutuallyFlag() {
        return mutuallyFlag;
    }

    public String getNickName() {
        return nickName;
    }

    public Integer getPoints() {
        return points;
    }

    public Integer getSecond() {
        return second;
    }

    public void setAd(Integer ad) {
        this.ad = ad;
    }

    public void setFollowFlag(Boolean followFlag) {
        this.followFlag = followFlag;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setList(List<PlayerGame> list) {
        this.list = list;
    }

    public void setMutuallyFlag(Boolean mutuallyFlag) {
        this.mutuallyFlag = mutuallyFlag;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public void setSecond(Integer second) {
        this.second = second;
    }

    @SuppressWarnings("unused")
    public static class PlayerGame implements Serializable {
        private Integer ad;
        private Game.GameDTO game;
        /**
         * Stored apart from game, and nothing in this class keeps the two in agreement.
         */
        private Integer gameId;
        private Integer points;
        private Integer second;

        public Integer getAd() {
            return ad;
        }

        public Game.GameDTO getGame() {
            return game;
        }

        public Integer getGameId() {
            return gameId;
        }

        public Integer getPoints() {
            return points;
        }

        public Integer getSecond() {
            return second;
        }

        public void setAd(Integer ad) {
            this.ad = ad;
        }

        public void setGame(Game.GameDTO game) {
            this.game = game;
        }

        public void setGameId(Integer gameId) {
            this.gameId = gameId;
        }

        public void setPoints(Integer points) {
            this.points = points;
        }

        public void setSecond(Integer second) {
            this.second = second;
        }
    }
}

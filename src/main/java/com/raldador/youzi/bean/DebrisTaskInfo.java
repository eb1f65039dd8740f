/*
 * Holds the user's debris progress in one activity: pieceNumber against pieceNeed, so 3 of 5
 * leaves 2 pieces to collect, plus the lottery count.
 */
package com.raldador.youzi.bean;

/**
 * Debris (piece) tasks of the current activity (activity/piece).
 */
public class DebrisTaskInfo {
    private int activityId;
    private String name;
    // 已有碎片
    private int pieceNumber;
    // 集齐所需碎片
    private int pieceNeed;
    // 可抽幸运号次数
    private int lotteryNumber;

    public int getActivityId() {
        return activityId;
    }

    public String getName() {
        return name;
    }

    public int getPieceNumber() {
        return pieceNumber;
    }

    public int getPieceNeed() {
        return pieceNeed;
    }

    public int getLotteryNumber() {
        return lotteryNumber;
    }
}

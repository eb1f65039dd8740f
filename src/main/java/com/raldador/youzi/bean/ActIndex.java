/*
 * Holds one activity's id and name plus the remaining lottery count; only the count can be changed
 * after the object is filled.
 */
package com.raldador.youzi.bean;

public class ActIndex {
    private Integer activityId;
    private String name;
    // 剩余抽奖次数
    private Integer lotteryNumber;

    public Integer getActivityId() {
        return activityId;
    }

    public String getName() {
        return name;
    }

    public Integer getLotteryNumber() {
        return lotteryNumber;
    }

    /**
     * The only setter, so the remaining count is the one value a caller can update on an existing
     * object.
     */
    public void setLotteryNumber(Integer lotteryNumber) {
        this.lotteryNumber = lotteryNumber;
    }
}

package com.raldador.youzi.bean;

import java.io.Serializable;

public class CommonDTO implements Serializable {
    private String shutUp;
    private Long sysDt;
    private int adNumber;
    private Long maxMessageId;
    private int loginTimes;

    public Long getInteractUpdateDt() {
        return interactUpdateDt;
    }

    public void setInteractUpdateDt(Long interactUpdateDt) {
        this.interactUpdateDt = interactUpdateDt;
    }

    private Long interactUpdateDt;

    public int getLoginTimes() {
        return loginTimes;
    }

    public void setLoginTimes(int loginTimes) {
        this.loginTimes = loginTimes;
    }
    // 抽奖券
    private int lotteryNumber;

    public int getAdNumber() {
        return adNumber;
    }

    public Long getMaxMessageId() {
        return maxMessageId;
    }

    public void setAdNumber(int adNumber) {
        this.adNumber = adNumber;
    }

    public void setMaxMessageId(Long maxMessageId) {
        this.maxMessageId = maxMessageId;
    }

    public int getLotteryNumber() {
        return lotteryNumber;
    }

    public void setLotteryNumber(int lotteryNumber) {
        this.lotteryNumber = lotteryNumber;
    }

    public String getShutUp() {
        return shutUp;
    }

    public void setShutUp(String shutUp) {
        this.shutUp = shutUp;
    }

    public Long getSysDt() {
        return sysDt;
    }

    public void setSysDt(Long sysDt) {
        this.sysDt = sysDt;
    }
}

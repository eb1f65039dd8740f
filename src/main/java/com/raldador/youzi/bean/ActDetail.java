/*
 * Holds one lottery activity, with fields that only getters expose: its status, name, two win
 * counts and a list of lottery entries, each with a number, a prize and two times. Nothing in the
 * class sets a value.
 */
package com.raldador.youzi.bean;

import java.util.List;

public class ActDetail {
    // -1 未中奖, 0 进行中, 1 未开始, 2 已中奖
    private int status;
    private String name;
    private int winNumber;
    private int winUserNumber;
    private List<LotteryListDTO> lotteryList;

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public int getWinNumber() {
        return winNumber;
    }

    public int getWinUserNumber() {
        return winUserNumber;
    }

    public List<LotteryListDTO> getLotteryList() {
        return lotteryList;
    }

    public static class LotteryListDTO {
        private String lotteryNo;
        private String winPrizeName;
        // -1 未中奖, 0 特等奖, 1-4 一至四等奖
        private int winPrizeLevel;
        private long lotteryDt;
        private String source;
        private long prizeDt;

        public String getLotteryNo() {
            return lotteryNo;
        }

        public String getWinPrizeName() {
            return winPrizeName;
        }

        /**
         * Since 0 means the top prize and -1 means no prize, a winning check must test for a level
         * of 0 or more, not above 0.
         */
        public int getWinPrizeLevel() {
            return winPrizeLevel;
        }

        public long getLotteryDt() {
            return lotteryDt;
        }

        public String getSource() {
            return source;
        }

        public long getPrizeDt() {
            return prizeDt;
        }
    }
}

/*
 * Lists the lucky numbers the user holds, each with its number string and prize time.
 */
package com.raldador.youzi.bean;

import java.util.List;

public class LotteryNoRecord {
    private List<LotteryNo> lotteryNoList;

    public List<LotteryNo> getLotteryNoList() {
        return lotteryNoList;
    }

    public static class LotteryNo {
        /**
         * Kept as a string, so leading zeros stay as sent.
         */
        private String lotteryNo;
        private long prizeDt;

        public String getLotteryNo() {
            return lotteryNo;
        }

        public long getPrizeDt() {
            return prizeDt;
        }
    }
}

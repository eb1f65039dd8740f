package com.raldador.youzi.bean;

import java.util.List;

/**
 * Answer of cash/out/serial: one page of the coin records, newest first, and the balance.
 */
public class AccountSerial {
    // 红包币余额
    private Double currency;
    private List<SerialBean> list;
    private boolean lastPage;

    public Double getCurrency() {
        return currency;
    }

    public List<SerialBean> getList() {
        return list;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public static class SerialBean {
        private String title;
        // 变动数量, 支出为负
        private int amount;
        private long createDt;

        public String getTitle() {
            return title;
        }

        public int getAmount() {
            return amount;
        }

        public long getCreateDt() {
            return createDt;
        }
    }
}

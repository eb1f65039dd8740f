/*
 * Describes an exchange shop as named groups of items, where each item pairs its goods record with
 * today's and this user's exchange counts. Goods carry code, name, image, value, description, coin
 * price, type, origin and the two limits. Only GoodsBean implements Serializable, so a goods
 * record can be passed on alone, but the wrapper types holding the counts and groups cannot.
 */
package com.raldador.youzi.bean;

import java.io.Serializable;
import java.util.List;

public class ShoppingInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        // 分组名
        private String name;
        private List<ExchangeSelectorVosBean> exchangeSelectorVos;

        public String getName() {
            return name;
        }

        public List<ExchangeSelectorVosBean> getExchangeSelectorVos() {
            return exchangeSelectorVos;
        }
    }

    public static class ExchangeSelectorVosBean {
        private GoodsBean goods;
        // 今日已兑换数
        private int dayCount;
        // 本人已兑换数
        private int personCount;

        public GoodsBean getGoods() {
            return goods;
        }

        public int getDayCount() {
            return dayCount;
        }

        public int getPersonCount() {
            return personCount;
        }
    }

    /**
     * No serialVersionUID is declared, so the runtime computes one from the class shape; adding or
     * renaming fields changes it and makes goods serialized by the older shape fail to read.
     */
    public static class GoodsBean implements Serializable {
        private String goodCode;
        private String name;
        private String goodImg;
        private String goodValue;
        private String goodDesc;
        private int coinNumber;
        // 0/1 充值账号, 2 实物, 3 支付宝, 4 虚拟物品
        private int goodsType;
        private int origin;
        // 每日限量, 0 不限
        private int limitDay;
        // 每人限兑, 0 不限
        private int limitPerson;

        public String getGoodCode() {
            return goodCode;
        }

        public String getName() {
            return name;
        }

        public String getGoodImg() {
            return goodImg;
        }

        public String getGoodValue() {
            return goodValue;
        }

        public String getGoodDesc() {
            return goodDesc;
        }

        public int getCoinNumber() {
            return coinNumber;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public int getOrigin() {
            return origin;
        }

        public int getLimitDay() {
            return limitDay;
        }

        public int getLimitPerson() {
            return limitPerson;
        }
    }
}

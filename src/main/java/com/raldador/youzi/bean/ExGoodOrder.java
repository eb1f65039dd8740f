/*
 * Wraps the order that an exchange returns. OrderInfo carries the good's name, image and value,
 * the coin number, the delivery contact and address, and the creation time. It is handed on whole
 * as a Serializable object.
 */
package com.raldador.youzi.bean;

import java.io.Serializable;

public class ExGoodOrder {
    private OrderInfo orderInfo;

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    /**
     * The placed order, handed to ExDetailActivity as an Intent extra.
     */
    public static class OrderInfo implements Serializable {
        /**
         * Java serialization writes all ten fields into the Intent extra, phone and address
         * included, and the receiver gets its own copy.
         */
        private long orderId;
        private String name;
        private String goodImg;
        private String goodValue;
        private int coinNumber;
        private String phone;
        private String userName;
        private String province;
        private String address;
        private long createDt;

        public long getOrderId() {
            return orderId;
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

        public int getCoinNumber() {
            return coinNumber;
        }

        public String getPhone() {
            return phone;
        }

        public String getUserName() {
            return userName;
        }

        public String getProvince() {
            return province;
        }

        public String getAddress() {
            return address;
        }

        public long getCreateDt() {
            return createDt;
        }
    }
}

package com.raldador.youzi.bean;

import java.util.List;

/**
 * Exchange order records (/exchange/order/record), newest first.
 */
public class ExGoodOrderList {
    private List<ExGoodOrder.OrderInfo> list;

    public List<ExGoodOrder.OrderInfo> getList() {
        return list;
    }
}

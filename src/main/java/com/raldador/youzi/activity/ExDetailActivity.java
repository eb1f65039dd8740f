package com.raldador.youzi.activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.raldador.youzi.bean.ExGoodOrder;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.util.CommonUtils;

/**
 * 兑换详情: one exchange order, extra "orderInfo" (ExGoodOrder.OrderInfo), as ExConfirmActivity
 * gets it back from the server or ExHistoryActivity lists it. Needs no request.
 */
public class ExDetailActivity extends BaseActivity {

    private ExGoodOrder.OrderInfo orderInfo;

    @Override
    public int getContentId() {
        return R.layout.activity_cash_result;
    }

    @Override
    public void initViewBefore() {
        // initView reads the order; the cast throws if the extra is not an OrderInfo.
        orderInfo = (ExGoodOrder.OrderInfo) getIntent().getSerializableExtra("orderInfo");
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tvTitle)).setText("兑换详情");
        findViewById(R.id.btBack).setOnClickListener(v -> finish());
        findViewById(R.id.btFinish).setOnClickListener(v -> finish());

        CommonUtils.loadImage(this, orderInfo.getGoodImg(), findViewById(R.id.ivCashOutResult));
        ((TextView) findViewById(R.id.tvCashOutResult)).setText("兑换成功：" + orderInfo.getName() + " " + orderInfo.getGoodValue());
        // At most four lines (the view shows four), e.g. "订单号：12　花费：300红包币\n兑换时间：
        // 2024-05-01 10:00:00", then the contact and the address when the order's form asked for them.
        StringBuilder message = new StringBuilder()
                .append("订单号：").append(orderInfo.getOrderId())
                .append("　花费：").append(orderInfo.getCoinNumber()).append("红包币")
                .append("\n兑换时间：").append(CommonUtils.formatTime(orderInfo.getCreateDt()));
        String contact = (TextUtils.isEmpty(orderInfo.getUserName()) ? "" : orderInfo.getUserName() + " ")
                + (TextUtils.isEmpty(orderInfo.getPhone()) ? "" : orderInfo.getPhone());
        if (!contact.isEmpty()) {
            message.append("\n联系信息：").append(contact.trim());
        }
        if (!TextUtils.isEmpty(orderInfo.getAddress())) {
            message.append("\n收货地址：").append(orderInfo.getProvince()).append(" ").append(orderInfo.getAddress());
        }
        ((TextView) findViewById(R.id.tvCashOutMessage)).setText(message);
    }
}

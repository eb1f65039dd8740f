/*
 * Shows one message by reusing the cash-out result layout. initViewBefore reads the "msg" extra
 * before initView binds and fills the views, so the message must be in the intent when the screen
 * opens.
 */
package com.raldador.youzi.activity;

import android.view.View;
import android.view.ViewGroup;

import com.raldador.youzi.bean.MsgList;
import com.raldador.youzi.databinding.ActivityCashResultBinding;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.util.CommonUtils;

/**
 * One text message from the message list (Serializable extra "msg"): its title, time and full
 * text. Back and the done button close it.
 */
public class MessageDetailsActivity extends BaseActivity {

    private ActivityCashResultBinding binding;
    private MsgList.Msg msg;

    @Override
    public int getContentId() {
        return R.layout.activity_cash_result;
    }

    @Override
    public void initViewBefore() {
        msg = (MsgList.Msg) getIntent().getSerializableExtra("msg");
    }

    @Override
    public void initView() {
        // Binds to the view already inflated from getContentId, the first child of the content
        // frame, instead of inflating a second copy.
        binding = ActivityCashResultBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        binding.activityTitleLayout.tvTitle.setText(R.string.message_details_title);
        binding.activityTitleLayout.btBack.setOnClickListener(v -> finish());
        binding.btFinish.setText(R.string.message_details_done);
        binding.btFinish.setOnClickListener(v -> finish());
        // The result icon belongs to the cash-out screen and has no use here.
        binding.ivCashOutResult.setVisibility(View.GONE);
        binding.tvCashOutResult.setText(msg.getTitle());
        // Lifting the line cap lets a long message show in full rather than being cut at whatever
        // limit the layout sets.
        binding.tvCashOutMessage.setMaxLines(Integer.MAX_VALUE);
        binding.tvCashOutMessage.setText(CommonUtils.formatMessageTime(msg.getCreateDt()) + "\n" + msg.getIntro());
    }
}

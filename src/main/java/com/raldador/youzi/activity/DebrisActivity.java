package com.raldador.youzi.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.raldador.youzi.bean.DebrisTaskInfo;
import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.net.ProgressSubscriber;
import com.raldador.youzi.net.SubscriberListener;
import com.raldador.youzi.oc.R;

/**
 * 碎片: the pieces collected for the current award activity against the pieces it needs, and the
 * lucky-number draws left; the button goes to LotteryActivity to draw.
 */
public class DebrisActivity extends BaseActivity implements View.OnClickListener {

    private TextView debrisText;
    private TextView debrisNumText;

    @Override
    public int getContentId() {
        return R.layout.dialog_debris;
    }

    @Override
    public void initViewBefore() {
        getDebrisTaskInfo();
    }

    @Override
    public void initView() {
        debrisText = findViewById(R.id.debrisText);
        debrisNumText = findViewById(R.id.debrisNumText);
        ((TextView) findViewById(R.id.switchButton)).setText("去抽奖");
        findViewById(R.id.closeDebrisImg).setOnClickListener(this);
        findViewById(R.id.switchButton).setOnClickListener(this);
    }

    /**
     * Without a current activity the server answers an error, whose toast ProgressSubscriber
     * shows; the screen then keeps its empty labels.
     */
    private void getDebrisTaskInfo() {
        ApiClient.getInstance(4).getDebrisTaskInfo(new ProgressSubscriber<DebrisTaskInfo>(this, new SubscriberListener<DebrisTaskInfo>() {
            @Override
            public void onNext(DebrisTaskInfo info) {
                if (info == null) {
                    return;
                }
                // e.g. "第14期 平板电脑 碎片（可抽奖 1 次）" and "2/5"
                debrisText.setText(info.getName() + " 碎片（可抽奖 " + info.getLotteryNumber() + " 次）");
                debrisNumText.setText(info.getPieceNumber() + "/" + info.getPieceNeed());
            }

            @Override
            public void onError(Throwable e) {
            }
        }, true, true));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.closeDebrisImg) {
            finish();
        } else if (view.getId() == R.id.switchButton) {
            startActivity(new Intent(this, LotteryActivity.class));
            finish();
        }
    }
}

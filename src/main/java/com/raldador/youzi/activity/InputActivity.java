package com.raldador.youzi.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raldador.youzi.bean.UserInfo;
import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.net.ProgressSubscriber;
import com.raldador.youzi.net.SubscriberListener;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits one profile text: the nickname (extra "tagPage" 1) or the signature ("tagPage" 2), starting
 * from extra "value". Saving sends only that field and closes the screen; PersonalInformationActivity
 * shows the saved value when it fetches the profile again on resume.
 */
public class InputActivity extends BaseActivity implements View.OnClickListener {

    private EditText userName;
    private int tagPage;
    private String value;

    @Override
    public int getContentId() {
        return R.layout.activity_input;
    }

    @Override
    public void initViewBefore() {
        tagPage = getIntent().getIntExtra("tagPage", 1);
        value = getIntent().getStringExtra("value");
    }

    @Override
    public void initView() {
        userName = findViewById(R.id.user_name);
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView textTipName = findViewById(R.id.text_tip_name);
        if (tagPage == 2) {
            tvTitle.setText("编辑签名");
            textTipName.setText("签名");
            userName.setHint("设置我的签名");
        } else {
            tvTitle.setText("编辑昵称");
            textTipName.setText("昵称");
        }
        if (value != null) {
            userName.setText(value);
            userName.setSelection(value.length());
        }
        findViewById(R.id.image_back).setOnClickListener(this);
        findViewById(R.id.sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.image_back) {
            finish();
        } else if (view.getId() == R.id.sure) {
            save();
        }
    }

    /**
     * 保存: {"nickName": ...} or {"sign": ...}. An empty signature clears it; an empty nickname is
     * not sent.
     */
    private void save() {
        String text = userName.getText().toString().trim();
        if (tagPage != 2 && text.isEmpty()) {
            CommonUtils.showToast("昵称不能为空");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put(tagPage == 2 ? "sign" : "nickName", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.getInstance(4).updateUser(json.toString(), new ProgressSubscriber<UserInfo>(this, new SubscriberListener<UserInfo>() {
            @Override
            public void onNext(UserInfo userInfo) {
                CommonUtils.showToast("更新成功");
                finish();
            }

            // The error toast comes from ProgressSubscriber; the screen stays open for another try.
            @Override
            public void onError(Throwable e) {
            }
        }, true, true));
    }
}

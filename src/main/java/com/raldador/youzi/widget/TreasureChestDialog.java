/*
 * Shows one of eight reward-related layouts inside a full-screen, dimmed AlertDialog, chosen by
 * the type number passed to the Builder. The constructor inflates the layout for that type at once
 * and wires its buttons, and each button dismisses the dialog, some after opening another activity
 * or sending a tracking event. Builder setters fill in text or data, and each one acts only when
 * the dialog's type is the one whose layout holds its target view. On each show, onShow stretches
 * the window to the screen and, for two types, records an exposure event and a timestamp in MMKV.
 */
package com.raldador.youzi.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.raldador.youzi.activity.BagListActivity;
import com.raldador.youzi.activity.ChatDetailActivity;
import com.raldador.youzi.activity.DebrisActivity;
import com.raldador.youzi.bean.ChatDetail;
import com.raldador.youzi.bean.ChetRoomsInfo;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.view.GLLayout_Baase;
import com.tencent.mmkv.MMKV;

import java.util.Objects;

public class TreasureChestDialog extends AlertDialog implements DialogInterface.OnShowListener {

    private View view;
    private Context context;

    /**
     * Chooses the layout in initView and gates every setter and both onShow branches. Its values
     * are the TYPE_ constants below.
     */
    private int type;
    public static int TYPE_OPEN_TREASURE_CHEST = 0;
    public static int TYPE_DEBRIS = 1;
    public static int TYPE_AWARD = 2;
    public static int TYPE_RECEIVE_AWARD = 3;

    public static int TYPE_RECEIVE_ICON = 4;

    public static int TYPE_TEST_LUCKY = 5;
    private ChetRoomsInfo.ChatRootsBean mChatRootsBean;
    private ChatDetail.RobotsBean mRobotsBean;

    // 盒子已经领取完毕 dialog
    public static int TYPE_BOX_OVER = 6;

    // 收到盒子 （3秒自动关闭）
    public static int TYPE_BOX_RECEIVE = 7;

    /**
     * The only debris kind that setDebrisType maps to an image; any other value leaves the
     * layout's own image.
     */
    public static int DEBRIS_TYPE_RED_ENVELOPES = 0;



    public static class Builder {

        private final TreasureChestDialog dialog;

        /**
         * The dialog, and so its layout, is created right here. The default window background is
         * replaced with a transparent one, and the window must exist or requireNonNull throws.
         */
        public Builder(Context context, int type) {
            dialog = new TreasureChestDialog(context, type);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        }

        public TreasureChestDialog build() {
            return dialog;
        }

        public Builder currencyNum(int num) {
            dialog.setCurrencyNum(num);
            return this;
        }

        /**
         * The values are stored only when the type is TYPE_TEST_LUCKY, and both are read when the
         * chat-room button is tapped.
         */
        public Builder chatRoomsInfo(ChetRoomsInfo.ChatRootsBean chatRootsBean, ChatDetail.RobotsBean robotsBean) {
            dialog.setChatRoomsInfo(chatRootsBean,robotsBean);
            return this;
        }

        public Builder iconDialogText(String giftText) {
            dialog.setIconDialogText(giftText);
            return this;
        }
    }

    /**
     * These two constructors take a ready view instead of a type, so type keeps its default 0.
     */
    private TreasureChestDialog(@NonNull Context context, View view) {
        super(context);
        initView(context, view);
    }

    private TreasureChestDialog(@NonNull Context context, int themeResId, View view) {
        super(context, themeResId);
        initView(context, view);
    }

    private TreasureChestDialog(@NonNull Context context, int type) {
        super(context);
        initView(context, type);
    }

    private TreasureChestDialog(@NonNull Context context, int themeResId, int type) {
        super(context, themeResId);
        initView(context, type);
    }

    private void initView(Context context, View view) {
        this.context = context;
        setOnShowListener(this);
        setView(view);
    }

    /**
     * A type with no branch here sets no view and leaves view null. The setters then skip it,
     * because none of their type checks match.
     */
    private void initView(Context context, int type) {
        this.context = context;
        this.type = type;
        setOnShowListener(this);
        if (type == TYPE_OPEN_TREASURE_CHEST) {
            showOpenTreasureChestGroup();
        } else if (type == TYPE_DEBRIS) {
            showDebrisGroup();
        } else if (type == TYPE_AWARD) {
            showAwardGroup();
        } else if (type == TYPE_RECEIVE_AWARD) {
            showReceiveAwardGroup();
        } else if (type == TYPE_RECEIVE_ICON) {
            showReceiveIconGroup();
        } else if (type == TYPE_TEST_LUCKY) {
            showTestLucky();
        }else if (type == TYPE_BOX_OVER) {
            showOverBox();
        }else if (type == TYPE_BOX_RECEIVE) {
            showReceiveBox();
        }
    }

    private void showOpenTreasureChestGroup() {
        view = View.inflate(context, R.layout.dialog_treasure_chest, null);
        setView(view);

        ZoomButton openButton = view.findViewById(R.id.openButton);
        openButton.setOnClickListener(this::onOpenClick);
    }

    private void showDebrisGroup() {
        view = View.inflate(context, R.layout.dialog_debris, null);
        setView(view);

        ZoomButton switchButton = view.findViewById(R.id.switchButton);
        ImageView closeDebrisImg = view.findViewById(R.id.closeDebrisImg);

        switchButton.setOnClickListener(this::onDebrisClick);
        closeDebrisImg.setOnClickListener(this::onCloseDebrisClick);

        MMKV.defaultMMKV().decodeLong("lastShowDebrisTime", 0L);
        closeDebrisImg.setVisibility(View.VISIBLE);
    }

    private void showAwardGroup() {
        view = View.inflate(context, R.layout.dialog_award, null);
        setView(view);

        ImageView closeAwardImg = view.findViewById(R.id.closeAwardImg);
        TextView awardText3 = view.findViewById(R.id.awardText3);
        // setFlags replaces all paint flags, so anti-aliasing is turned back on after the
        // underline flag is set.
        awardText3.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        awardText3.getPaint().setAntiAlias(true);

        closeAwardImg.setOnClickListener(this::onCloseAwardClick);
        awardText3.setOnClickListener(this::onBagClick);
    }

    private void showTestLucky() {
        view = View.inflate(context, R.layout.dialog_test_lucky, null);
        setView(view);

        ImageView closeAwardImg = view.findViewById(R.id.closeAwardImg);
        ZoomButton button = view.findViewById(R.id.gotoChatRoom);
        button.setOnClickListener(this::onChatRoomClick);
        closeAwardImg.setOnClickListener(this::onCloseLuckyClick);
    }

    @SuppressLint("SetTextI18n")
    private void showReceiveAwardGroup() {
        view = View.inflate(context, R.layout.dialog_receive_award, null);
        setView(view);

        ZoomButton openButton = view.findViewById(R.id.openButton);
        TextView openText2 = view.findViewById(R.id.openText2);
        String QQ = "1234567890";
        SpannableString spannableString = new SpannableString(QQ);

        // Tapping the number copies it to the clipboard, shows a toast, then tries to open a chat
        // through the mqqwpa URI. If no app handles that URI, the exception is caught and printed,
        // and the dialog is dismissed in every case.
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("qq", QQ);
                cm.setPrimaryClip(clip);
                CommonUtils.showToast("QQ号复制成功");
                try {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + QQ;
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }catch (Exception e){
                    e.printStackTrace();
                }
                dismiss();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the span in the accent color with an underline, so the number reads as a
                // link.
                ds.setColor(ContextCompat.getColor(context, com.beizi.fusion.R.color.colorAccent));
                ds.setUnderlineText(true);
            }
        };
        spannableString.setSpan(span, 0, QQ.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        openText2.append(spannableString);
        // LinkMovementMethod routes taps on the TextView to the ClickableSpan; without it the span
        // would not respond.
        openText2.setMovementMethod(LinkMovementMethod.getInstance());

        openButton.setOnClickListener(this::onBagReceiveClick);
    }

    private void showReceiveIconGroup() {
        view = View.inflate(context, R.layout.dialog_receive_icon, null);
        setView(view);

        ImageView btClose = view.findViewById(R.id.btClose);
        btClose.setOnClickListener(this::onCloseIconClick);
    }

    private void showReceiveBox() {
        view = View.inflate(context, R.layout.dialog_box_receive, null);
        setView(view);
        //3秒自动关闭
        Handler handler=  new Handler();
        handler.postDelayed(() -> dismissIfAlive(),3000);
    }

    private void dismissIfAlive(){
        // Casts context to Activity, so this type must be built from an Activity context. The
        // dismiss is skipped once that activity is finishing or destroyed, since its window is
        // going away.
        if(!((Activity) context).isFinishing()&&!((Activity) context).isDestroyed()){
            dismiss();
        }
    }

    //盒子已经领取结束
    private void showOverBox() {
        view = View.inflate(context, R.layout.dialog_box_over, null);
        setView(view);

        ZoomButton btClose = view.findViewById(R.id.knowButton);
        btClose.setOnClickListener(this::onKnowClick);
    }

    private void onOpenClick(View view) {
        CommonUtils.showToast("领取成功");
        dismiss();
    }
    private void onKnowClick(View view) {
        dismiss();
    }

    private void onDebrisClick(View view) {
        // Sends a tracking event before opening DebrisActivity; onShow sends this type's exposure
        // event with the same code.
        GLLayout_Baase.reportEvent(context, "expo", "1100000023000000", null);
        context.startActivity(new Intent(context, DebrisActivity.class));
        dismiss();
    }

    private void onBagClick(View view) {
        context.startActivity(new Intent(context, BagListActivity.class));
        dismiss();
    }

    private void onBagReceiveClick(View view) {
        context.startActivity(new Intent(context, BagListActivity.class));
        dismiss();
    }

    private void onCloseDebrisClick(View view) {
        dismiss();
    }

    private void onCloseAwardClick(View view) {
        dismiss();
    }

    private void onCloseIconClick(View view) {
        dismiss();
    }

    private void onCloseLuckyClick(View view) {
        dismiss();
    }

    private void onChatRoomClick(View view) {
        GLLayout_Baase.reportEvent(context, "expo", "1400000047000000", null);
        Intent mIntent = new Intent(context, ChatDetailActivity.class);
        // mChatRootsBean is null unless chatRoomsInfo was set on a TYPE_TEST_LUCKY dialog. The
        // keyword extra is added only when a robot was given.
        mIntent.putExtra("ChatRootsBean", mChatRootsBean);
        if ( mRobotsBean !=null ) {
            mIntent.putExtra("keyWord", mRobotsBean.getInteractKeyword());
        }
        context.startActivity(mIntent);

        dismiss();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (type == TYPE_DEBRIS) {
            GLLayout_Baase.reportExposure(context, "exp", "1100000023000000");
            MMKV.defaultMMKV().encode("lastShowDebrisTime", System.currentTimeMillis());
        } else if (type == TYPE_TEST_LUCKY) {
            GLLayout_Baase.reportExposure(context, "exp", "1400000047000000");
            MMKV.defaultMMKV().encode("lastShowLuckyTime", System.currentTimeMillis());
        }

        // Sizes the window to the full display in pixels and dims what is behind it to 0.8.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = context.getResources().getDisplayMetrics().heightPixels;
        layoutParams.dimAmount = 0.8f;
        getWindow().setAttributes(layoutParams);
    }

    @SuppressLint("SetTextI18n")
    private void setDebrisNum(int debrisNum) {
        if (type == TYPE_DEBRIS) {
            TextView debrisNumText = view.findViewById(R.id.debrisNumText);
            debrisNumText.setText(String.valueOf(debrisNum));
        }
    }

    private void setDebrisType(int debrisType) {
        if (type == TYPE_DEBRIS) {
            ImageView debrisImg = view.findViewById(R.id.debrisImg);
            if (debrisType == DEBRIS_TYPE_RED_ENVELOPES) {
                debrisImg.setImageResource(R.mipmap.icon_debris_red_envelopes);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void setCurrencyNum(int gold) {
        // Acts only for TYPE_BOX_RECEIVE; for example, 50 is shown as +50.
        if (type == TYPE_BOX_RECEIVE) {
            TextView currencyText = view.findViewById(R.id.currencyText);
            currencyText.setText("+"+String.valueOf(gold));
        }
    }
    private void setChatRoomsInfo(ChetRoomsInfo.ChatRootsBean chatRootsBean,ChatDetail.RobotsBean robotsBean) {
        if (type == TYPE_TEST_LUCKY) {
            mChatRootsBean = chatRootsBean;
            mRobotsBean = robotsBean;
        }
    }



    @SuppressLint("SetTextI18n")
    private void setIconDialogText(String giftText) {
        // Acts only for TYPE_RECEIVE_ICON. String.valueOf turns a null text into the four
        // characters "null".
        if (type == TYPE_RECEIVE_ICON) {
            TextView tvIconDes = view.findViewById(R.id.tvIconDes);
            tvIconDes.setText(String.valueOf(giftText));
        }
    }

}

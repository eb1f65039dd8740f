/*
 * Draws the top bar of the home plate. It holds the box entry, message and search buttons, a
 * currency label and a horizontal row of up to 15 recent games. State comes from MMKV: the
 * unread-message flag, the stored account's currency and a flag that records whether the
 * recent-game tip was used. initView registers a receiver that refreshes the recent games or the
 * currency on broadcast, and onDestroy unregisters it. onDestroy and onResume arrive through
 * BaseActivity lifecycle callbacks. A pulsing hand points at the recent games until the user taps
 * one, and getExposureData reports which games are visible.
 */
package com.raldador.youzi.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.raldador.youzi.activity.BaseActivity;
import com.raldador.youzi.activity.MainActivity;
import com.raldador.youzi.activity.MessageListActivity;
import com.raldador.youzi.activity.SearchActivity;
import com.raldador.youzi.activity.ShoppingActivity;
import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.bean.Account;
import com.raldador.youzi.bean.Game;
import com.raldador.youzi.bean.Plate;
import com.raldador.youzi.oc.R;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ViewConstructor")
public class GLLayout_SingleLine_4_Big extends GLLayout_Baase implements LifecycleCallback {

    RecyclerView recyclerView;
    Context context;

    View rootView;
    ImageView newMessageDot;
    TextView currencyText;
    LinearLayout recentPlayContainer;

    /**
     * The pulsing hint image, shown only while recent games exist and the tip flag is unset.
     */
    ImageView tipHand;

    PlateGameAdapter adapter;
    private BroadcastReceiver receiver;

    public GLLayout_SingleLine_4_Big(@NonNull Context context, Plate plate) {
        super(context,plate);
        // Lifecycle callbacks, and so onResume and onDestroy, run only when the host is a
        // BaseActivity.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    void initView(Context context,Plate plate) {
        this.context = context;
        rootView = View.inflate(context, R.layout.layout_plate_singleline_4_big, null);
 
        rootView.findViewById(R.id.bgBoxView).setOnClickListener(view -> {
            if(context instanceof MainActivity){
                ((MainActivity) context).doBoxTask();
            }
        });

        rootView.findViewById(R.id.receive).setOnClickListener(view -> {
            if(context instanceof MainActivity){
                ((MainActivity) context).doBoxTask();
            }
        });

        rootView.findViewById(R.id.boxImg).setOnClickListener(view -> {
            if(context instanceof MainActivity){
                ((MainActivity) context).doBoxTask();
            }
        });

        ImageView boxImg = rootView.findViewById(R.id.boxImg);
        Glide.with(this).load(R.mipmap.icon_box_animation).into(boxImg);

        newMessageDot = rootView.findViewById(R.id.isNewMessage);
        ImageView ivLogo = rootView.findViewById(R.id.ivLogo);
        rootView.findViewById(R.id.btMessage).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, MessageListActivity.class);
                context.startActivity(i);
            }
        });
        rootView.findViewById(R.id.btSearch).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, SearchActivity.class);
                context.startActivity(i);
            }
        });
        currencyText =rootView.findViewById(R.id.withdrawText);
        currencyText.setOnClickListener(v -> {
            Intent i = new Intent(context,ShoppingActivity.class);
            context.startActivity(i);
        });
        tipHand = rootView.findViewById(R.id.ivPopTipHand);
        recentPlayContainer = rootView.findViewById(R.id.recentPlayCont);
        // plate.getGames() must not be null. An empty list hides the recent row and switches to
        // the shorter background.
        if(plate.getGames().size()<=0){
            recentPlayContainer.setVisibility(GONE);
            rootView.setBackgroundResource(R.mipmap.bg_tittlebar_low);
        }else {
            rootView.setBackgroundResource(R.mipmap.bg_tittlebar);
            recentPlayContainer.setVisibility(VISIBLE);
        }
        recyclerView = rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new PlateGameAdapter(plate);
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is set, because playTipAnimation reads adapter.getItemCount.
        playTipAnimation();

        addView(rootView);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.raldador.youzi.action.RefreshRecentPlayGameData");
        filter.addAction("com.raldador.youzi.action.RefreshCurrencyData");
        // Handles both actions: recent-play refreshes rebuild the plate through
        // CommonUtils.getRecentPlayPlate, and currency refreshes reread the stored account.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent.getAction().equals("com.raldador.youzi.action.RefreshRecentPlayGameData")){
                    refreshRecentPlays(CommonUtils.getRecentPlayPlate(context));
                }else if(intent.getAction().equals("com.raldador.youzi.action.RefreshCurrencyData")){
                    GLLayout_SingleLine_4_Big.this.refreshCurrency();
                }
            }
        };
        // Registered with the context right away; onDestroy unregisters it.
        context.registerReceiver(receiver,filter);

        // A missing "hasNewMessage" key counts as false, so the dot stays hidden.
        if(MMKV.defaultMMKV().decodeBool("hasNewMessage",false)){
            newMessageDot.setVisibility(VISIBLE);
        }else {
            newMessageDot.setVisibility(GONE);
        }

        refreshCurrency();
    }

    @Override
    public HashMap<Long,List<Integer>> getExposureData() {
        try {
            // Works only when at least the 0.2 fraction of this plate is visible, and checks each
            // item at 0.3. It returns null when the plate is not visible or any exception is
            // thrown. When no item is visible, it returns an empty map.
            if(isViewVisible(this,0.2f)){
                CommonUtils.logInfo("GLLayout_Baase", "exposureAndUpload plate name: "+ currentPlate.getName());
                HashMap<Long,List<Integer>> gameGroup = new HashMap<>();
                List<Integer> gameIds = new ArrayList<>();
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                // Example: 8 games with indexNum 5 gives length 5, so positions 0 to 4 are
                // checked.
                int length = Math.min(currentPlate.getGames().size(), currentPlate.getIndexNum());
                for(int i=0;i<length;i++){
                    View itemView =layoutManager.findViewByPosition(i);
                    if(isViewVisible(itemView,0.3f)){
                        CommonUtils.logInfo("GLLayout_Baase", "exposureAndUpload: "+i+" 可视");
                        gameIds.add(currentPlate.getGames().get(i).getGameId());
                    }
                }

                // A plate id is added only with a non-empty id list.
                if(gameIds.size()>0){
                    gameGroup.put(currentPlate.getId(),gameIds);
                }

                return gameGroup;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {
        if(MMKV.defaultMMKV().decodeBool("hasNewMessage",false)){
            newMessageDot.setVisibility(VISIBLE);
        }else {
            newMessageDot.setVisibility(GONE);
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        if(receiver!=null){
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * Reads the Account parcelable saved under "account", and shows "0" when none is stored.
     */
    public void refreshCurrency(){
        Account account = MMKV.defaultMMKV().decodeParcelable("account", Account.class);
        if(account!=null){
            currencyText.setText(account.getCurrency().toString());
        }else{
            currencyText.setText("0");
        }
    }

    public void refreshRecentPlays(Plate plate){
        // The adapter takes currentPlate after the base update. This keeps it in step with
        // getExposureData, which also reads currentPlate.
        super.updatePlate(plate);
        adapter.setPlate(currentPlate);
        if(currentPlate.getGames().size()<=0){
            recentPlayContainer.setVisibility(GONE);
            rootView.setBackgroundResource(R.mipmap.bg_tittlebar_low);
        }else {
            rootView.setBackgroundResource(R.mipmap.bg_tittlebar);
            recentPlayContainer.setVisibility(VISIBLE);
            // The tip is replayed only when the refreshed list has games; otherwise the row is
            // hidden and the hand keeps its state.
            playTipAnimation();
        }
    }

    /**
     * Example: each axis scales 1.0 → 1.6 → 1.3 → 1.0 over 1400 ms and repeats 1000 times, so 1001
     * runs last about 1401 seconds. Each call starts a new AnimatorSet and keeps no reference to
     * it.
     */
    public void playTipAnimation(){
        if(adapter.getItemCount()>0 && !MMKV.defaultMMKV().decodeBool("tip_click_recent_done",false)){
            tipHand.setVisibility(VISIBLE);
            ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(tipHand,"scaleX",1.0f,1.6f,1.3f,1.0f);
            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(tipHand,"scaleY",1.0f,1.6f,1.3f,1.0f);
            objectAnimatorX.setDuration(1400);
            objectAnimatorX.setRepeatCount(1000);
            objectAnimatorY.setDuration(1400);
            objectAnimatorY.setRepeatCount(1000);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(objectAnimatorX,objectAnimatorY);
            animatorSet.start();
        }else {
            // The hand is hidden once the tip flag is set or the row is empty. Any animator
            // already running is not stopped here.
            tipHand.setVisibility(GONE);
        }
    }

    class PlateGameAdapter extends RecyclerView.Adapter<PlateGameAdapter.PlateGameViewHolder> {
        Plate plate;

        public PlateGameAdapter(Plate plate) {
            this.plate = plate;
        }

        @Override
        public void onBindViewHolder(@NonNull PlateGameViewHolder holder, int position) {
            CommonUtils.loadImage(context, plate.getGames().get(position).getGame().getRoundIcon(),holder.icon);
            holder.nameText.setText(plate.getGames().get(position).getGame().getName());
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set before playTipAnimation, so this call hides the hand for
                    // good. After that the game starts and both events are reported, with no check
                    // on the plate id.
                    MMKV.defaultMMKV().encode("tip_click_recent_done",true);
                    playTipAnimation();
                    CommonUtils.startGame(context, -1, plate.getGames().get(position));
                    GLLayout_Baase.reportEvent(context, "expo", String.valueOf(plate.getId()),null);
                    GLLayout_Baase.reportEvent(context, "exgo", String.valueOf(plate.getId()),String.valueOf(plate.getGames().get(position).getGameId()));
                }
            });
        }

        @NonNull
        @Override
        public PlateGameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_plate_singleline_4_big, parent, false);
            PlateGameViewHolder holder = new PlateGameViewHolder(v);
            return holder;
        }

        /**
         * Unlike the vertical list's adapter, this one notifies by itself.
         */
        public void setPlate(Plate plate) {
            this.plate = plate;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return Math.min(Math.min(plate.getGames().size(), plate.getIndexNum()),15);
        }

        class PlateGameViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView nameText;

            public PlateGameViewHolder(View root) {
                super(root);
                icon = root.findViewById(R.id.appIcon);
                nameText = root.findViewById(R.id.appName);
            }
        }
    }
}

/*
 * Shows a plate's recently played games as a single-column list with an empty-state text, and
 * keeps it current through a broadcast. initView builds the list and creates a receiver; the
 * receiver is registered while the view is attached to a window and unregistered when it is
 * detached. On each refresh broadcast, the receiver copies the application's recent-game list into
 * the shared plate, toggles the empty text and rebinds the adapter. Each row shows the icon, an
 * optional label, the name and the play time in minutes. Tapping a row or its play button starts
 * the game and, for a plate with a nonzero id, reports two events.
 */
package com.raldador.youzi.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.MyApplication;
import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.bean.Game;
import com.raldador.youzi.bean.Plate;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.ZoomButton;

import java.util.HashMap;
import java.util.List;

public class GLLayout_Recent_Vertical extends GLLayout_Baase {

    /**
     * Backed by a one-column ScrollGridLayoutManager, so the games stack vertically.
     */
    RecyclerView recyclerView;
    /**
     * The plate that the receiver updates in place; it is the same object the adapter was given.
     */
    Plate plate;
    BroadcastReceiver refreshReceiver;
    IntentFilter refreshFilter;

    public GLLayout_Recent_Vertical(Context context, Plate plate) {
        super(context,plate);

    }

    /**
     * The plate's module title is hidden, and the noRecord text is shown only when the plate has
     * no games.
     */
    @Override
    void initView(Context context,Plate plate) {
        this.plate = plate;
        View root = View.inflate(context, R.layout.layout_a_plate_base_view, null);
        root.findViewById(R.id.moduleTitleLayout).setVisibility(GONE);
        TextView noRecord = root.findViewById(R.id.noRecord);
        recyclerView = root.findViewById(R.id.recyclerView);
        ScrollGridLayoutManager gridLayoutManager = new ScrollGridLayoutManager(context,1,false);
        recyclerView.setLayoutManager(gridLayoutManager);
        RecentGameAdapter adapter = new RecentGameAdapter(context, plate);
        recyclerView.setAdapter(new RecentGameAdapter(context, plate));
        recyclerView.setAdapter(adapter);

        // A null plate, a null game list and an empty list all count as no record.
        if(plate!=null && plate.getGames()!=null && plate.getGames().size()>0){
            noRecord.setVisibility(GONE);
        }else {
            noRecord.setVisibility(VISIBLE);
        }

        addView(root);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.raldador.youzi.action.RefreshRecentPlayGameData");
        refreshFilter = filter;
        // The noRecord and adapter locals are captured here, so refreshes act on the views built
        // in this call.
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent.getAction().equals("com.raldador.youzi.action.RefreshRecentPlayGameData")){
                    MyApplication myApplication = (MyApplication) context.getApplicationContext();
                    List<Game> myGameList = myApplication.getRecentPlayGames();
                    // Without a plate there is nothing to store the new list in, so the refresh is
                    // dropped and the view keeps its old rows.
                    if (GLLayout_Recent_Vertical.this.plate == null) {
                        return;
                    }
                    GLLayout_Recent_Vertical.this.plate.setGames(myGameList);

                    if(myGameList!=null && myGameList.size()>0){
                        noRecord.setVisibility(GONE);
                    }else {
                        noRecord.setVisibility(VISIBLE);
                    }

                    // setPlate does not notify, so notifyDataSetChanged must follow it for the
                    // rows to redraw.
                    adapter.setPlate(GLLayout_Recent_Vertical.this.plate);
                    adapter.notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to window attachment, and onDetachedFromWindow undoes it. Each
        // attach is paired with one detach.
        getContext().registerReceiver(refreshReceiver, refreshFilter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(refreshReceiver);
    }

    /**
     * This list reports no exposure data and returns null.
     */
    @Override
    public HashMap<Long,List<Integer>> getExposureData() {
        return null;
    }

    /**
     * Binds rows from plate.getGames() by position, so the list must not change without a notify.
     */
    class RecentGameAdapter extends RecyclerView.Adapter<RecentGameAdapter.RecentGameViewHolder> {

        Plate plate;
        final Context context;

        public RecentGameAdapter(Context context, Plate plate) {
            this.context = context;
            this.plate = plate;
        }



        @Override
        public void onBindViewHolder(@NonNull RecentGameViewHolder holder, int position) {
            Game game = plate.getGames().get(position);
            CommonUtils.loadImage(context,game.getGame().getRoundIcon(),holder.icon);
            // Labels 1, 2 and 3 pick the new, creativity and hot images, and 0 hides the image.
            // Any other value leaves the visibility that the recycled holder had before.
            switch (game.getLabel()){
                case 0:
                    holder.labelImage.setVisibility(GONE);
                    break;
                case 1:
                    holder.labelImage.setVisibility(VISIBLE);
                    holder.labelImage.setImageResource(R.mipmap.label_new);
                    break;
                case 2:
                    holder.labelImage.setVisibility(VISIBLE);
                    holder.labelImage.setImageResource(R.mipmap.label_creativity);
                    break;
                case 3:
                    holder.labelImage.setVisibility(VISIBLE);
                    holder.labelImage.setImageResource(R.mipmap.label_hot);
                    break;
            }
            holder.nameText.setText(game.getGame().getName());
            // round the play time in seconds up to whole minutes
            long t = game.getRecentPlayTime() / 60;
            // Example: 125 seconds gives 125 / 60 = 2, and 125 % 60 = 5 is greater than 0, so 3
            // minutes is shown. Exactly 120 seconds shows 2.
            if (game.getRecentPlayTime() % 60 > 0) {
                t = t + 1;
            }
            holder.playTimeText.setText("最近玩了" + (int)t + "分钟");

            // The row and the play button run the same action: start the game with -1, then report
            // events.
            holder.contentLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.startGame(context, -1, game);
                    // Events are skipped for a plate id of 0. Otherwise an "expo" event carries
                    // only the plate id, and an "exgo" event adds the game id.
                    if (plate.getId() != 0) {
                        GLLayout_Baase.reportEvent(context, "expo", String.valueOf(plate.getId()), null);
                        GLLayout_Baase.reportEvent(context, "exgo", String.valueOf(plate.getId()), String.valueOf(game.getGameId()));
                    }
                }
            });

            holder.playButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.startGame(context, -1, game);
                    if (plate.getId() != 0) {
                        GLLayout_Baase.reportEvent(context, "expo", String.valueOf(plate.getId()), null);
                        GLLayout_Baase.reportEvent(context, "exgo", String.valueOf(plate.getId()), String.valueOf(game.getGameId()));
                    }
                }
            });
        }

        @NonNull
        @Override
        public RecentGameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_recent_vertical_list, parent, false);
            RecentGameViewHolder holder = new RecentGameViewHolder(v);
            return holder;
        }

        class RecentGameViewHolder extends RecyclerView.ViewHolder {

            ImageView icon;
            ImageView labelImage;
            TextView nameText;
            TextView playTimeText;
            ZoomButton playButton;
            RelativeLayout contentLayout;

            public RecentGameViewHolder(View root) {
                super(root);
                icon = root.findViewById(R.id.appIcon);
                labelImage = root.findViewById(R.id.appLabel);
                nameText = root.findViewById(R.id.appName);
                playTimeText = root.findViewById(R.id.playTime);
                playButton = root.findViewById(R.id.appPlayButton);
                contentLayout  = root.findViewById(R.id.itemContentLayout);
            }
        }


        /**
         * Only swaps the reference; the caller must call notifyDataSetChanged afterwards.
         */
        public void setPlate(Plate plate) {
            this.plate = plate;
        }

        @Override
        public int getItemCount() {
            return (plate == null || plate.getGames() == null) ? 0 : plate.getGames().size();
        }
    }
}

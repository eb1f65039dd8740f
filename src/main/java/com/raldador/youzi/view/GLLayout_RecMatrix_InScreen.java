/*
 * Shows a closable grid of recommended games in three columns, with the game currently being
 * played filtered out of the plate's list. initView builds the layout and the adapter. setData
 * then filters the list, stores the plate and current game, and refreshes the grid. The adapter
 * reads the plate's list directly on every bind and count, so each cell shows an icon, an optional
 * badge, an optional highlight background and a name. Tapping an icon reports the click, finishes
 * the hosting activity if there is one, and starts the tapped game.
 */
package com.raldador.youzi.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.bean.Game;
import com.raldador.youzi.bean.Plate;
import com.raldador.youzi.oc.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@SuppressLint("ViewConstructor")
public class GLLayout_RecMatrix_InScreen extends GLLayout_Baase {

    Plate plate;
    GameListAdapter adapter;
    Game game;
    RecyclerView recyclerView;

    /**
     * The plate goes only to the base constructor. This class's plate field is assigned by
     * setData.
     */
    public GLLayout_RecMatrix_InScreen(Context context, Plate plate) {
        super(context, plate);
    }

    @Override
    void initView(Context context, Plate plate) {
        // The close button hides the whole layout with GONE instead of removing it.
        View view = View.inflate(context, R.layout.layout_rec_matrix_inscreen, null);
        view.findViewById(R.id.closeInScreen).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GLLayout_RecMatrix_InScreen.this.setVisibility(GONE);
            }
        });
        recyclerView = view.findViewById(R.id.recyclerView);

        ScrollGridLayoutManager scrollGridLayoutManager = new ScrollGridLayoutManager(context, 3, true);
        recyclerView.setLayoutManager(scrollGridLayoutManager);
        adapter = new GameListAdapter(context);
        recyclerView.setAdapter(adapter);
        addView(view);
    }

    /**
     * Counts the games left after setData filtered the list, or 0 when no plate with a list has
     * been set.
     */
    public int getDataSize() {
        if (plate != null && plate.getGames() != null) {
            return plate.getGames().size();
        }
        return 0;
    }

    /**
     * Filters the list in place the same way as the banner layout, dropping every entry with the
     * current game's id. It calls notifyDataSetChanged, so the adapter must already exist from
     * initView. The current game must be non-null when the list has entries.
     */
    public void setData(Plate plate, Game game) {
        if (plate == null || plate.getGames() == null) {
            CommonUtils.logInfo("GLLayout_RecMatrix_InScreen", "setData: pl == null,return!");
            return;
        }
        List<Game> games = plate.getGames();
        Iterator<Game> iterator = games.iterator();
        while (iterator.hasNext()) {
            Game next = iterator.next();
            if (next.getGameId() == game.getGameId()) {
                iterator.remove();
            }
        }
        plate.setGames(games);
        this.plate = plate;
        this.game = game;//当前玩的游戏 用于打点
        adapter.notifyDataSetChanged();
    }

    @Override
    public HashMap<Long, List<Integer>> getExposureData() {
        return null;
    }

    /**
     * Holds no copy of the data and reads plate.getGames() on each call, so it always shows the
     * list as setData left it.
     */
    class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.GameItemHolder> {

        final Context context;

        public GameListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void onBindViewHolder(@NonNull GameItemHolder holder, int position) {
            CommonUtils.loadImage(context, plate.getGames().get(position).getGame().getRoundIcon(), holder.icon);
            // Labels 1 to 3 show a badge image and 0 hides it. Any other value leaves the badge's
            // visibility and image as a recycled holder last had them.
            switch (plate.getGames().get(position).getLabel()) {
                case 0:
                    holder.label.setVisibility(GONE);
                    break;
                case 1:
                    holder.label.setVisibility(VISIBLE);
                    holder.label.setImageResource(R.mipmap.label_new);
                    break;
                case 2:
                    holder.label.setVisibility(VISIBLE);
                    holder.label.setImageResource(R.mipmap.label_creativity);
                    break;
                case 3:
                    holder.label.setVisibility(VISIBLE);
                    holder.label.setImageResource(R.mipmap.label_hot);
                    break;
            }
            // The background is cleared when highlight is not 1, so a recycled cell does not keep
            // the highlight drawable.
            if (plate.getGames().get(position).getHighLight() == 1) {
                holder.foreground.setBackgroundResource(R.mipmap.liuguang_square);
            } else {
                holder.foreground.setBackground(null);
            }
            holder.name.setText(plate.getGames().get(position).getGame().getName());
            holder.name.setSelected(true);
            // The bound position is captured here and used at tap time to look up the game in the
            // current list.
            holder.icon.setOnClickListener(view -> {

                onItemClick(position, view);
            });
        }

        /**
         * Reports with the game being played as the source and the tapped entry as the target,
         * then finishes the activity before starting the new game.
         */
        private void onItemClick(int position, View view) {
            reportGameClick(context, "600000014000000", game.getGameId(), plate.getGames().get(position).getGameId());
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            CommonUtils.startGame(context, game.getGameId(), plate.getGames().get(position));
        }

        @NonNull
        @Override
        public GameItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rec_matrix_inscreen, parent, false);
            return new GameItemHolder(view);
        }

        @Override
        public int getItemCount() {
            // Dereferences plate without a null check, so setData must have stored a plate before
            // the RecyclerView asks for its item count.
            return plate.getGames().size();
        }

        class GameItemHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            ImageView label;
            TextView name;
            FrameLayout foreground;

            public GameItemHolder(View view) {
                super(view);
                icon = view.findViewById(R.id.appIcon);
                label = view.findViewById(R.id.appLabel);
                name = view.findViewById(R.id.appName);
                foreground = view.findViewById(R.id.foregroundLayout);
            }
        }
    }
}

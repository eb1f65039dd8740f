/*
 * Shows a paged grid of up to six games from a plate, leaving out the current game, and launches
 * the game that is tapped. setData removes the current game from the plate's list, splits the rest
 * into groups of six and shows group 0. showNextPage moves to the next group and wraps around at
 * the end. MatrixAdapter binds the active group. Tapping an icon reports the click, finishes the
 * hosting Activity if there is one, and starts the chosen game.
 */
package com.raldador.youzi.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.bean.Game;
import com.raldador.youzi.bean.Plate;
import com.raldador.youzi.oc.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("ViewConstructor")
public class GLLayout_RecMatrix_Back_Hor extends LinearLayout {
    RecyclerView recyclerView;
    MatrixAdapter adapter;
    /**
     * Groups of at most six games from setData. games is the group now shown; pageIndex only
     * grows, and the shown group is pageIndex modulo the group count.
     */
    List<List<Game>> gameGroups = new ArrayList<>();

    List<Game> games = new ArrayList<>();
    Plate plate;
    Game currentGame;
    int pageIndex = 0;
    Context context;

    public GLLayout_RecMatrix_Back_Hor(Context context) {
        this(context, null);
    }

    /**
     * Does nothing until setData has produced groups. With 3 groups and pageIndex 2, the index
     * becomes 3 and 3 % 3 = 0, so the view wraps to the first group.
     */
    public void showNextPage(){
        if (gameGroups.size()>0){
            pageIndex++;
            games = gameGroups.get(pageIndex % gameGroups.size());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * currentGame must not be null, since its id is read for every game. Games with the same id
     * are removed through the iterator of the list that pl.getGames() returns, so removing them
     * during the loop throws no ConcurrentModificationException.
     */
    public void setData(Plate pl, Game currentGame) {
        if (pl == null || pl.getGames() == null) {
            CommonUtils.logInfo("GLLayout_RecMatrix_Back_Hor", "setData: pl == null,return!");
            return;
        }
        this.plate = pl;
        this.currentGame = currentGame;
        List<Game> temp = pl.getGames();
        for (Iterator<Game> it = temp.iterator(); it.hasNext(); ) {
            Game game = it.next();
            if (game.getGameId() == this.currentGame.getGameId()) {
                it.remove();
            }
        }

        // Each setData call starts over at the first group.
        pageIndex = 0;

        gameGroups = CommonUtils.splitList(temp, 6);
        games = gameGroups.get(pageIndex);
        adapter.notifyDataSetChanged();
    }

    public GLLayout_RecMatrix_Back_Hor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here. The adapter is created here, before any setData or
     * showNextPage call can need it, and the base view's title row is hidden.
     */
    public GLLayout_RecMatrix_Back_Hor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        setOrientation(VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View view = View.inflate(this.context, R.layout.layout_a_plate_base_view, null);
        view.findViewById(R.id.moduleTitleLayout).setVisibility(View.GONE);

        recyclerView = view.findViewById(R.id.recyclerView);
        ScrollGridLayoutManager layoutManager = new ScrollGridLayoutManager(this.context, 6, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MatrixAdapter(this.context);
        recyclerView.setAdapter(adapter);

        addView(view);
    }

    class MatrixAdapter extends RecyclerView.Adapter<MatrixAdapter.MatrixViewHolder> {

        final Context context;

        public MatrixAdapter(Context context) {
            this.context = context;
        }

        /**
         * Reports the click with the current and chosen game ids and finishes the hosting Activity
         * when the context is one. It then still starts the chosen game from that context, passing
         * the current game's id as the first argument.
         */
        private void onItemClicked(int position, View view) {
            GLLayout_Baase.reportGameClick(context, "300000011000000", currentGame.getGameId(), games.get(position).getGameId());
            if (context instanceof Activity){
                ((Activity) context).finish();
            }
            CommonUtils.startGame(context, currentGame.getGameId(), games.get(position));
        }

        @Override
        public void onBindViewHolder(@NonNull MatrixViewHolder holder, int position) {
            CommonUtils.loadImage(context, games.get(position).getGame().getRoundIcon(), holder.appIcon);

            int label = games.get(position).getLabel();
            switch (label) {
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

            holder.nameView.setText(games.get(position).getGame().getName());

            // The position captured at bind time is used when the icon is tapped.
            holder.appIcon.setOnClickListener(v -> onItemClicked(position, v));
        }

        @NonNull
        @Override
        public MatrixViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rec_matrix_back_hor, parent, false);
            return new MatrixViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Caps the grid at six items even if a group were longer.
            return Math.min(games.size(),6);
        }

        class MatrixViewHolder extends RecyclerView.ViewHolder {

            ImageView appIcon;
            TextView nameView;
            ImageView labelImage;

            public MatrixViewHolder(View view) {
                super(view);

                appIcon = view.findViewById(R.id.appIcon);
                labelImage = view.findViewById(R.id.appLabel);
                nameView = view.findViewById(R.id.appName);
            }
        }
    }
}

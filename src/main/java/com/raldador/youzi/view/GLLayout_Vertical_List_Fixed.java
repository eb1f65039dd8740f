/*
 * Shows a capped number of a plate's games as a non-scrolling vertical list and reports the games
 * on screen through getExposureData. initView builds the frame, then hands the plate and a row
 * count to VerticalListAdapter. The adapter binds each row from plate.getGames() by position and
 * sends taps to onGameClick with the same plate and game. GLLayout_Vertical_List_Unfixed reuses
 * this adapter with a different count.
 */
package com.raldador.youzi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.bean.Game;
import com.raldador.youzi.bean.Plate;
import com.raldador.youzi.databinding.ItemPlateVerticalListBinding;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.util.CommonUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Plate style 1: a vertical list of the plate's first indexNum games (icon, name, label, category,
 * players now, intro, play button).
 */
@SuppressLint("ViewConstructor")
public class GLLayout_Vertical_List_Fixed extends GLLayout_Baase {

    RecyclerView recyclerView;

    public GLLayout_Vertical_List_Fixed(Context context, Plate plate) {
        super(context, plate);
    }

    @Override
    void initView(Context context, Plate plate) {
        recyclerView = addPlateFrame(context, plate);
        recyclerView.setLayoutManager(new ScrollGridLayoutManager(context, 1, false));
        // The count is the smaller of list size and indexNum, so binding never reads past the
        // list: 10 games with indexNum 6 give 6 rows, 3 games with indexNum 6 give 3.
        recyclerView.setAdapter(new VerticalListAdapter(context, plate, Math.min(plate.getGames().size(), plate.getIndexNum())));
    }

    @Override
    public HashMap<Long, List<Integer>> getExposureData() {
        return getVisibleGames(currentPlate, recyclerView);
    }

    /**
     * The first count games of the plate in item_plate_vertical_list. The row and its play button
     * both start the game. The players-now figure is drawn between the game's min and max playing,
     * the same for a game on every bind.
     */
    static class VerticalListAdapter extends RecyclerView.Adapter<VerticalListAdapter.VerticalListViewHolder> {
        final Context context;
        final Plate plate;
        /**
         * Fixed at construction; later changes to the plate's game list do not change the row
         * count.
         */
        final int count;

        VerticalListAdapter(Context context, Plate plate, int count) {
            this.context = context;
            this.plate = plate;
            this.count = count;
        }

        @NonNull
        @Override
        public VerticalListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself; parent only
            // supplies layout params.
            return new VerticalListViewHolder(ItemPlateVerticalListBinding.inflate(LayoutInflater.from(context), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VerticalListViewHolder holder, int position) {
            // Relies on count being no more than the list size.
            Game game = plate.getGames().get(position);
            ItemPlateVerticalListBinding binding = holder.binding;
            CommonUtils.loadImage(context, game.getGame().getRoundIcon(), binding.appIcon);
            binding.appName.setText(game.getGame().getName());
            showLabel(binding.appLabel, game.getLabel());
            binding.appClass.setText(game.getGame().getSubCategoryName());
            int max = game.getGame().getMaxPlaying();
            int min = game.getGame().getMinPlaying();
            // max must be at least min, or the bound passed to nextInt is zero or less. With min
            // 100 and max 200, nextInt(101) gives 0 to 100, plus 100 gives 100 to 200 inclusive.
            int playing = CommonUtils.getRandom(game.getGameId()).nextInt(max - min + 1) + min;
            binding.appPlayNum.setText(String.format(context.getString(R.string.playing_num), playing));
            binding.appIntro.setText(game.getGame().getSimpleDesc());
            binding.itemContentLayout.setOnClickListener(v -> onGameClick(context, plate, game));
            // Both click targets get the same listener, so a tap on either does the same thing.
            binding.appPlayButton.setOnClickListener(v -> onGameClick(context, plate, game));
        }

        @Override
        public int getItemCount() {
            return count;
        }

        static class VerticalListViewHolder extends RecyclerView.ViewHolder {
            final ItemPlateVerticalListBinding binding;

            VerticalListViewHolder(ItemPlateVerticalListBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}

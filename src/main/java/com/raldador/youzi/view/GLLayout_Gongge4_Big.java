/*
 * Shows one plate as a two-column grid of picture items inside the frame that addPlateFrame
 * builds, and reports the plate's games now on screen through getExposureData.
 */
package com.raldador.youzi.view;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.bean.Plate;
import com.raldador.youzi.oc.R;

import java.util.HashMap;
import java.util.List;

/**
 * Plate style 18: the plate's games (4 by its indexNum) as big square pictures, 2 a row.
 */
@SuppressLint("ViewConstructor")
public class GLLayout_Gongge4_Big extends GLLayout_Baase {

    RecyclerView recyclerView;

    public GLLayout_Gongge4_Big(Context context, Plate plate) {
        super(context, plate);
    }

    @Override
    void initView(Context context, Plate plate) {
        recyclerView = addPlateFrame(context, plate);
        // false turns off the grid's own vertical scrolling; 2 is the column count.
        recyclerView.setLayoutManager(new ScrollGridLayoutManager(context, 2, false));
        recyclerView.setAdapter(new GameAdapter(context, plate, R.layout.item_plate_game_picture, true));
    }

    @Override
    public HashMap<Long, List<Integer>> getExposureData() {
        // Reads the recyclerView set in initView, so initView must have run first.
        return getVisibleGames(currentPlate, recyclerView);
    }
}

/*
 * Shows one plate as a four-column grid of icon items inside the frame that addPlateFrame builds,
 * and reports the plate's games now on screen through getExposureData.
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
 * Plate style 5: the plate's games (8 by its indexNum) as small icons with names, 4 a row.
 */
@SuppressLint("ViewConstructor")
public class GLLayout_Gongge_8_Small extends GLLayout_Baase {

    RecyclerView recyclerView;

    public GLLayout_Gongge_8_Small(Context context, Plate plate) {
        super(context, plate);
    }

    @Override
    void initView(Context context, Plate plate) {
        recyclerView = addPlateFrame(context, plate);
        // false turns off the grid's own vertical scrolling; 4 is the column count.
        recyclerView.setLayoutManager(new ScrollGridLayoutManager(context, 4, false));
        recyclerView.setAdapter(new GameAdapter(context, plate, R.layout.item_plate_game_icon, false));
    }

    @Override
    public HashMap<Long, List<Integer>> getExposureData() {
        // Reads the recyclerView set in initView, so initView must have run first.
        return getVisibleGames(currentPlate, recyclerView);
    }
}

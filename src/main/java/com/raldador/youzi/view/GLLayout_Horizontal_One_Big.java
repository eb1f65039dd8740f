/*
 * Shows one plate as a horizontally scrolling row of picture items inside the frame that
 * addPlateFrame builds, and reports the plate's games now on screen through getExposureData.
 */
package com.raldador.youzi.view;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.bean.Plate;
import com.raldador.youzi.oc.R;

import java.util.HashMap;
import java.util.List;

/**
 * Plate style 3: the plate's games as big square pictures in a horizontal strip, one a screen.
 */
@SuppressLint("ViewConstructor")
public class GLLayout_Horizontal_One_Big extends GLLayout_Baase {

    RecyclerView recyclerView;

    public GLLayout_Horizontal_One_Big(Context context, Plate plate) {
        super(context, plate);
    }

    @Override
    void initView(Context context, Plate plate) {
        recyclerView = addPlateFrame(context, plate);
        // Unlike the grid styles, this LinearLayoutManager keeps its own scrolling, and false
        // keeps items in list order from the left.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new GameAdapter(context, plate, R.layout.item_plate_game_picture, true));
    }

    @Override
    public HashMap<Long, List<Integer>> getExposureData() {
        // Reads the recyclerView set in initView, so initView must have run first.
        return getVisibleGames(currentPlate, recyclerView);
    }
}

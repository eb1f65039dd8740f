/*
 * Shows one plate as a five-column grid of small icon items inside the frame that addPlateFrame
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
 * Plate style 4: the plate's games (5 by its indexNum) as small icons in one row.
 */
@SuppressLint("ViewConstructor")
public class GLLayout_SingleLine_5_Small extends GLLayout_Baase {

    RecyclerView recyclerView;

    public GLLayout_SingleLine_5_Small(Context context, Plate plate) {
        super(context, plate);
    }

    @Override
    void initView(Context context, Plate plate) {
        recyclerView = addPlateFrame(context, plate);
        // false turns off the grid's own vertical scrolling; 5 is the column count, so five games
        // fill one row.
        recyclerView.setLayoutManager(new ScrollGridLayoutManager(context, 5, false));
        recyclerView.setAdapter(new GameAdapter(context, plate, R.layout.item_plate_singleline_5_small, false));
    }

    @Override
    public HashMap<Long, List<Integer>> getExposureData() {
        // Reads the recyclerView set in initView, so initView must have run first.
        return getVisibleGames(currentPlate, recyclerView);
    }
}

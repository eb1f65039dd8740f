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
 * Plate style 10: the plate's game videos as a horizontal strip of covers (the games' square
 * pictures; the plate's games carry no video address).
 */
@SuppressLint("ViewConstructor")
public class GLLayout_Horizontal_Video extends GLLayout_Baase {

    RecyclerView recyclerView;

    public GLLayout_Horizontal_Video(Context context, Plate plate) {
        super(context, plate);
    }

    @Override
    void initView(Context context, Plate plate) {
        recyclerView = addPlateFrame(context, plate);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new GameAdapter(context, plate, R.layout.item_plate_game_picture, true));
    }

    @Override
    public HashMap<Long, List<Integer>> getExposureData() {
        return getVisibleGames(currentPlate, recyclerView);
    }
}

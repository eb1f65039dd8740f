/*
 * Shows every game of a plate as a vertical list in the plate frame, using
 * GLLayout_Vertical_List_Fixed's adapter, and reports the games on screen through getExposureData.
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
 * The whole plate as a vertical list (MoreInfoActivity): every game, rows as in
 * GLLayout_Vertical_List_Fixed, and no "more".
 */
@SuppressLint("ViewConstructor")
public class GLLayout_Vertical_List_Unfixed extends GLLayout_Baase {

    RecyclerView recyclerView;

    public GLLayout_Vertical_List_Unfixed(Context context, Plate plate) {
        super(context, plate);
    }

    @Override
    void initView(Context context, Plate plate) {
        recyclerView = addPlateFrame(context, plate);
        // Must follow addPlateFrame, since btMore is looked up among the views it adds.
        findViewById(R.id.btMore).setVisibility(GONE);
        recyclerView.setLayoutManager(new ScrollGridLayoutManager(context, 1, false));
        // The count is the whole list size, so no game is cut off.
        recyclerView.setAdapter(new GLLayout_Vertical_List_Fixed.VerticalListAdapter(context, plate, plate.getGames().size()));
    }

    @Override
    public HashMap<Long, List<Integer>> getExposureData() {
        return getVisibleGames(currentPlate, recyclerView);
    }
}

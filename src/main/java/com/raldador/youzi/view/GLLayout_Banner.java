/*
 * initView fills the banner and adds its root view to this layout, and getExposureData later reads
 * the banner field that initView set. Exposure is reported as a map from this plate's id to a list
 * holding the one game id the banner shows.
 */
package com.raldador.youzi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.lifecycle.LifecycleOwner;

import com.raldador.youzi.bean.Game;
import com.raldador.youzi.bean.Plate;
import com.raldador.youzi.databinding.LayoutPlateBannerBinding;
import com.raldador.youzi.util.CommonUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Plate style 2: an auto-looping banner of the plate's first indexNum games, one square picture a
 * page. A tap on a page starts that game. Only the page on screen counts as exposed.
 */
@SuppressLint("ViewConstructor")
public class GLLayout_Banner extends GLLayout_Baase {

    Banner banner;

    public GLLayout_Banner(Context context, Plate plate) {
        super(context, plate);
    }

    @Override
    void initView(Context context, Plate plate) {
        LayoutPlateBannerBinding binding = LayoutPlateBannerBinding.inflate(LayoutInflater.from(context));
        banner = binding.singleBanner;
        // Caps the list at indexNum games. For example, 7 games with indexNum 5 give the first 5,
        // and 3 games with indexNum 5 give all 3.
        List<Game> games = plate.getGames().subList(0, Math.min(plate.getGames().size(), plate.getIndexNum()));
        // The chain casts context to LifecycleOwner, so a context that is not one throws
        // ClassCastException here.
        banner.setAdapter(new BannerImageAdapter<Game>(games) {
            @Override
            public void onBindView(BannerImageHolder holder, Game game, int position, int size) {
                CommonUtils.loadImage(context, game.getGame().getSquareIcon(), holder.imageView);
            }
        }).isAutoLoop(true)
                .setOnBannerListener((game, position) -> onGameClick(context, plate, (Game) game))
                .addBannerLifecycleObserver((LifecycleOwner) context);
        addView(binding.getRoot());
    }

    @Override
    public HashMap<Long, List<Integer>> getExposureData() {
        // Reports nothing when the banner is hidden past the 0.2 ratio isViewVisible checks, or
        // when the banner has no real pages to read.
        if (!isViewVisible(banner, 0.2f) || banner.getRealCount() <= 0) {
            return null;
        }
        List<Integer> gameIds = new ArrayList<>();
        // getRealData turns the banner's current item position into an entry of the games list
        // before the id is read.
        gameIds.add(((Game) banner.getAdapter().getRealData(banner.getCurrentItem())).getGameId());
        HashMap<Long, List<Integer>> gameGroup = new HashMap<>();
        gameGroup.put(currentPlate.getId(), gameIds);
        return gameGroup;
    }
}

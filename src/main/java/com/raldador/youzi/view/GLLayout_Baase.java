package com.raldador.youzi.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.activity.MoreInfoActivity;
import com.raldador.youzi.bean.Game;
import com.raldador.youzi.bean.JsonObjectLog;
import com.raldador.youzi.bean.Plate;
import com.raldador.youzi.bean.PlateVideo;
import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base of the plate views: a vertical LinearLayout that builds itself in initView, called from the
 * constructor (so before the subclass's own field initializers and constructor body run), and that
 * tells its host which of its games are on screen through getExposureData (plate id → game or
 * video ids). The static reporters send one log each ("ev" plus its ids) through
 * ApiClient.getInstance(2).reportLog.
 */
public abstract class GLLayout_Baase extends LinearLayout {

    PlateVideo plate;
    List<Plate> plates;
    Plate currentPlate;

    public GLLayout_Baase(Context context, Plate plate) {
        super(context);
        setOrientation(VERTICAL);
        currentPlate = plate;
        initView(context, plate);
    }

    public GLLayout_Baase(Context context, List<Plate> plates) {
        super(context);
        setOrientation(VERTICAL);
        this.plates = plates;
        initView(context, plates);
    }

    public GLLayout_Baase(Context context, PlateVideo plate) {
        super(context);
        setOrientation(VERTICAL);
        this.plate = plate;
        initView(context, plate);
    }

    public GLLayout_Baase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        initView(context);
    }

    void initView(Context context, Plate plate) {
    }

    void initView(Context context, List<Plate> plates) {
    }

    void initView(Context context, PlateVideo plate) {
    }

    void initView(Context context) {
    }

    /**
     * Plate id → ids of its items now on screen; null or empty when nothing is to be reported.
     */
    public abstract HashMap<Long, List<Integer>> getExposureData();

    void setPlate(PlateVideo plate) {
        this.plate = plate;
    }

    void updatePlate(Plate plate) {
        currentPlate = plate;
    }

    /**
     * True when the view is shown and at least ratio of its area is on screen.
     */
    public static boolean isViewVisible(View view, float ratio) {
        if (view == null || !view.isShown()) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        return (float) rect.width() * rect.height() >= ratio * view.getWidth() * view.getHeight();
    }

    /**
     * Adds the plate frame (the plate's name, "more" when the plate holds more games than it shows,
     * and the list) to this layout and returns the list. "More" opens the whole plate in
     * MoreInfoActivity.
     */
    RecyclerView addPlateFrame(Context context, Plate plate) {
        View root = View.inflate(context, R.layout.layout_plate_games, null);
        ((TextView) root.findViewById(R.id.plateName)).setText(plate.getName());
        View more = root.findViewById(R.id.btMore);
        if (plate.getGames().size() > plate.getIndexNum()) {
            more.setOnClickListener(v -> {
                Intent intent = new Intent(context, MoreInfoActivity.class);
                intent.putExtra("plate", plate);
                context.startActivity(intent);
            });
        } else {
            more.setVisibility(GONE);
        }
        addView(root);
        return root.findViewById(R.id.recyclerView);
    }

    /**
     * The games of the list that are at least 30% on screen, under the plate's id; null when this
     * layout is less than 20% on screen.
     */
    HashMap<Long, List<Integer>> getVisibleGames(Plate plate, RecyclerView recyclerView) {
        if (!isViewVisible(this, 0.2f)) {
            return null;
        }
        HashMap<Long, List<Integer>> gameGroup = new HashMap<>();
        List<Integer> gameIds = new ArrayList<>();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
            if (isViewVisible(layoutManager.findViewByPosition(i), 0.3f)) {
                gameIds.add(plate.getGames().get(i).getGameId());
            }
        }
        if (gameIds.size() > 0) {
            gameGroup.put(plate.getId(), gameIds);
        }
        return gameGroup;
    }

    /**
     * A tap on a plate's game: starts it, then reports the plate click and the game click.
     */
    static void onGameClick(Context context, Plate plate, Game game) {
        CommonUtils.startGame(context, -1, game);
        reportEvent(context, "expo", String.valueOf(plate.getId()), null);
        reportEvent(context, "exgo", String.valueOf(plate.getId()), String.valueOf(game.getGameId()));
    }

    /**
     * Label codes 0 to 3: no badge, new, creativity, hot.
     */
    static void showLabel(ImageView labelImage, int label) {
        switch (label) {
            case 1:
                labelImage.setVisibility(VISIBLE);
                labelImage.setImageResource(R.mipmap.label_new);
                break;
            case 2:
                labelImage.setVisibility(VISIBLE);
                labelImage.setImageResource(R.mipmap.label_creativity);
                break;
            case 3:
                labelImage.setVisibility(VISIBLE);
                labelImage.setImageResource(R.mipmap.label_hot);
                break;
            default:
                labelImage.setVisibility(GONE);
                break;
        }
    }

    /**
     * Exposure: ev is exp (plates), exg (games) or exv (videos); ids a comma-separated list.
     */
    public static void reportExposure(Context context, String ev, String ids) {
        JSONObject log = JsonObjectLog.getInstance(context);
        try {
            log.put("ev", ev);
            log.put("ids", ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.getInstance(2).reportLog(log);
    }

    /**
     * Click: ev is expo (a plate or entry, gameId null) or exgo (a game of that plate).
     */
    public static void reportEvent(Context context, String ev, String plateId, String gameId) {
        JSONObject log = JsonObjectLog.getInstance(context);
        try {
            log.put("ev", ev);
            log.put("pid", plateId);
            if (gameId != null) {
                log.put("gid", gameId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.getInstance(2).reportLog(log);
    }

    /**
     * Click on a video (exvo) of a plate, with the game it shows ("-1" for none).
     */
    public static void uploadVideoClick(Context context, String ev, String plateId, String gameId, String videoId) {
        JSONObject log = JsonObjectLog.getInstance(context);
        try {
            log.put("ev", ev);
            log.put("pid", plateId);
            log.put("gid", gameId);
            log.put("vid", videoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.getInstance(2).reportLog(log);
    }

    /**
     * Click in a recommend matrix: from the game being played to the tapped one, under the matrix's
     * event id.
     */
    public static void reportGameClick(Context context, String plateId, int fromGameId, int toGameId) {
        JSONObject log = JsonObjectLog.getInstance(context);
        try {
            log.put("ev", "exgo");
            log.put("pid", plateId);
            log.put("frid", fromGameId);
            log.put("tid", toGameId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.getInstance(2).reportLog(log);
    }

    /**
     * The plate's first indexNum games in the item layout given (appIcon, appLabel and, where the
     * layout has one, appName); a tap goes to onGameClick; an ad slot (styleType 3) shows its picture.
     * squareIcon picks the game's square icon (big pictures) over its round one.
     */
    static class GameAdapter extends RecyclerView.Adapter<GameAdapter.GameViewHolder> {
        final Context context;
        final Plate plate;
        final int layoutRes;
        final boolean squareIcon;

        GameAdapter(Context context, Plate plate, int layoutRes, boolean squareIcon) {
            this.context = context;
            this.plate = plate;
            this.layoutRes = layoutRes;
            this.squareIcon = squareIcon;
        }

        @NonNull
        @Override
        public GameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GameViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GameViewHolder holder, int position) {
            Game game = plate.getGames().get(position);
            if (game.getStyleType() == 3) {
                // An ad slot has no game: its picture only, as the matrix views show one.
                CommonUtils.loadImage(context, game.getAd().getMaterialPicture(), holder.icon);
                showLabel(holder.labelImage, 0);
                if (holder.nameText != null) {
                    holder.nameText.setText("");
                }
                holder.itemView.setOnClickListener(null);
                return;
            }
            CommonUtils.loadImage(context, squareIcon ? game.getGame().getSquareIcon() : game.getGame().getRoundIcon(), holder.icon);
            if (holder.nameText != null) {
                holder.nameText.setText(game.getGame().getName());
            }
            showLabel(holder.labelImage, game.getLabel());
            holder.itemView.setOnClickListener(v -> onGameClick(context, plate, game));
        }

        @Override
        public int getItemCount() {
            return Math.min(plate.getGames().size(), plate.getIndexNum());
        }

        static class GameViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            ImageView labelImage;
            TextView nameText;

            GameViewHolder(View root) {
                super(root);
                icon = root.findViewById(R.id.appIcon);
                labelImage = root.findViewById(R.id.appLabel);
                nameText = root.findViewById(R.id.appName);
            }
        }
    }
}

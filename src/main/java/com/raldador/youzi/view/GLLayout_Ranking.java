/*
 * Shows one plate's games as a ranked list under a row of tabs, one tab per plate, and reports
 * which plate and games were on screen. initView builds the tabs and the list. Picking a tab swaps
 * the adapter's plate, picks one of three rank styles from the tab index, and after 500 ms runs
 * reportExposure on a Timer. reportExposure takes the map from getExposureData, turns the plate id
 * and the visible game ids into comma-ended strings, and passes them to the inherited
 * reportExposure overload. RankingAdapter styles the first three rows with medals and top
 * backgrounds and numbers the rest, while RankingItemDecoration spaces those three rows apart.
 */
package com.raldador.youzi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.bean.Game;
import com.raldador.youzi.bean.Plate;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.ZoomButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Extends GLLayout_Baase and uses its plates list, isViewVisible and the reportExposure and
 * reportEvent helpers; this class supplies initView and getExposureData.
 */
@SuppressLint("ViewConstructor")
public class GLLayout_Ranking  extends GLLayout_Baase {

    TabLayout tabLayout;
    RecyclerView recyclerView;

    /**
     * Runs on the main looper and holds the delayed scroll and tab messages; a removeMessages call
     * on drag or settle cancels a pending scroll message.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Message codes for the delayed messages posted after the list goes idle and after a tab
     * change.
     */
    int scrollMessageWhat;
    int tabMessageWhat;

    /**
     * Kept from initView so that reportExposure can pass it to the reporting overload.
     */
    Context context;

    /**
     * Builds the view tree: one tab per plate in list order, a list showing plate 0, and the
     * scroll and tab listeners. The list must hold at least one plate, because plate 0 is read
     * without a check, and tab i maps to pl.get(i).
     */
    @Override
    void initView(Context context, List<Plate> pl) {

        this.context = context;

        View view = View.inflate(context, R.layout.layout_plate_ranking, null);
        tabLayout = view.findViewById(R.id.tabLayout);
        for (Plate plate : pl) {
            tabLayout.addTab(tabLayout.newTab().setText(plate.getName()));
        }

        recyclerView = view.findViewById(R.id.recyclerView);
        ScrollGridLayoutManager layoutManager = new ScrollGridLayoutManager(context, 1, true);
        recyclerView.setLayoutManager(layoutManager);
        // The spacing unit is dp_1 converted to pixels; RankingItemDecoration multiplies it for
        // the top three rows.
        recyclerView.addItemDecoration(new RankingItemDecoration((int) getResources().getDimension(R.dimen.dp_1)));

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Going idle posts a message for 2 s later. A new drag or settle before then
                // cancels it, so the message survives only after a 2 s rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Message message = Message.obtain();
                    message.what = scrollMessageWhat;
                    handler.sendMessageDelayed(message, 2000L);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    handler.removeMessages(scrollMessageWhat);
                }
            }
        });

        // TabLayout selects the first added tab on its own, before the listener below exists. For
        // that reason the initial plate and rankType 0 (0 % 3) are set here rather than in
        // onTabSelected.
        RankingAdapter rankingAdapter = new RankingAdapter(context, pl.get(0), 0);
        recyclerView.setAdapter(rankingAdapter);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int p = tab.getPosition();
                // Styles repeat every three tabs: tab 0 uses style 0, tab 2 uses style 2, and tab
                // 4 uses style 1 (4 % 3).
                int rankType = p % 3;

                CommonUtils.log(this,"onTabSelected: " + p + "  rankType: " + rankType);

                // Swapping the plate and style and then scrolling to position 0 makes each newly
                // picked plate start from its first rank.
                rankingAdapter.updateData(pl.get(p), rankType);
                recyclerView.smoothScrollToPosition(0);

                Message message = Message.obtain();
                message.what = tabMessageWhat;
                handler.sendMessageDelayed(message, 500L);

                // A new Timer for each tab change runs reportExposure once, 500 ms later, on the
                // Timer's own thread, so that the list has had that time to rebind the new plate
                // before rows are measured.
                Timer timer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        reportExposure();
                    }
                };
                timer.schedule(timerTask, 500L);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        addView(view);
    }

    /**
     * When this layout passes isViewVisible at 0.01, returns a map from the selected plate's id to
     * the ids of its games whose rows pass at 0.3. For example, with rows 0 to 2 on screen the
     * result is {plateId=[id0, id1, id2]}. The map is empty when no row qualifies, and the result
     * is null when the layout fails its check or anything throws.
     */
    @Override
    public HashMap<Long, List<Integer>> getExposureData() {
        try {
            if (isViewVisible(this, .01f)) {
                // The plate is looked up in the inherited plates list by the selected tab index.
                Plate plate = plates.get(tabLayout.getSelectedTabPosition());

                CommonUtils.logInfo("GLLayout_Baase", "exposureAndUpload plate name: " + plate.getName());

                HashMap<Long, List<Integer>> eiMap = new HashMap<>();
                List<Integer> ids = new ArrayList<>();
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Every game index is probed. findViewByPosition gives null for rows the layout
                // manager has not laid out, and that null is passed to isViewVisible unchanged.
                for (int i = 0; i < plate.getGames().size(); i++) {
                    View view = layoutManager.findViewByPosition(i);
                    if (isViewVisible(view, .3f)) {
                        CommonUtils.logInfo("GLLayout_Baase", "exposureAndUpload: " + i + " 可视");
                        ids.add(plate.getGames().get(i).getGameId());
                    }
                }
                // A plate with no qualifying rows is left out, so callers get an empty map rather
                // than a key with an empty list.
                if (ids.size() > 0)
                    eiMap.put(plate.getId(), ids);

                return eiMap;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Builds two comma-ended strings from getExposureData; for example, plate 12 with games 5 and
     * 9 gives "12," and "5,9,". Both inherited reportExposure calls still run when the map is null
     * or empty, and they then receive empty strings.
     */
    public void reportExposure() {
        StringBuilder plateIds = new StringBuilder();
        StringBuilder gameIds = new StringBuilder();

        HashMap<Long, List<Integer>> exp = getExposureData();
        if (exp != null && exp.size() > 0) {
            Iterator iterator = exp.entrySet().iterator();
            // Only the first entry is read. getExposureData puts at most one entry in the map.
            if (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                Long plateId = (Long) entry.getKey();
                List<Integer> games = (List<Integer>) entry.getValue();

                CommonUtils.logInfo("exposureReport", "onScrollStop2Sec: plateId= " + plateId + ", exposure num = " + games.size());

                plateIds.append(plateId);
                plateIds.append(",");

                for (Integer game : games) {
                    CommonUtils.logInfo("exposureReport", "onScrollStop2Sec: game id: " + game);
                    gameIds.append(game);
                    gameIds.append(",");
                }
            }
        }

        reportExposure(context, "exp", plateIds.toString());
        reportExposure(context, "exg", gameIds.toString());
    }

    /**
     * Hands the context and plates to GLLayout_Baase; the view tree itself is built in initView.
     */
    public GLLayout_Ranking(Context context, List<Plate> plates) {
        super(context, plates);
    }

    /**
     * Adapter over the current plate's games. updateData swaps plate and rankType in place, and
     * every bind reads them again, so any rebind shows the latest plate and style.
     */
    class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.RankingViewHolder> {

        final Context context;
        Plate plate;
        int rankType;

        public RankingAdapter(Context context, Plate plate, int rankType) {
            this.rankType = rankType;
            this.context = context;
            this.plate = plate;
        }

        /**
         * notifyDataSetChanged rebinds all rows, because both the item list and the style can
         * change in one call.
         */
        public void updateData(Plate plate, int rankType) {
            this.plate = plate;
            this.rankType = rankType;
            notifyDataSetChanged();
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        public void onBindViewHolder(@NonNull RankingViewHolder holder, int position) {
            CommonUtils.loadImage(context, plate.getGames().get(position).getGame().getRoundIcon(), holder.appIcon);

            int label = plate.getGames().get(position).getLabel();
            // Labels 0 to 3 each set the label image. Any other value matches no case and leaves
            // the image as the recycled holder had it.
            switch (label) {
                case 0:
                    holder.labelImage.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.labelImage.setVisibility(View.VISIBLE);
                    holder.labelImage.setImageResource(R.mipmap.label_new);
                    break;
                case 2:
                    holder.labelImage.setVisibility(View.VISIBLE);
                    holder.labelImage.setImageResource(R.mipmap.label_creativity);
                    break;
                case 3:
                    holder.labelImage.setVisibility(View.VISIBLE);
                    holder.labelImage.setImageResource(R.mipmap.label_hot);
                    break;
            }

            // rankType comes from the tab index % 3, so only 0, 1 and 2 occur. The three cases
            // differ only in the top-three backgrounds: case 0 uses the hot set, case 1 the new
            // set and case 2 the jingpin set.
            switch (rankType) {
                case 1:
                    // Positions 0, 1 and 2 get the gold, silver and bronze medals, a white play
                    // button with accent-coloured text, and the matching top background.
                    if (position == 0) {
                        holder.rankIcon.setVisibility(View.VISIBLE);
                        holder.rankText.setVisibility(View.GONE);
                        holder.rankIcon.setImageResource(R.mipmap.icon_medal_lgold);
                        holder.playButton.setTextColor(getResources().getColor(com.beizi.fusion.R.color.colorAccent));
                        holder.playButton.setBackground(getResources().getDrawable(R.drawable.shape_corner_color_white));
                        holder.parentLayout.setBackground(getResources().getDrawable(R.drawable.shap_ranking_new_top1));
                    } else if (position == 1) {
                        holder.rankIcon.setVisibility(View.VISIBLE);
                        holder.rankText.setVisibility(View.GONE);
                        holder.rankIcon.setImageResource(R.mipmap.icon_medal_silver);
                        holder.playButton.setTextColor(getResources().getColor(com.beizi.fusion.R.color.colorAccent));
                        holder.playButton.setBackground(getResources().getDrawable(R.drawable.shape_corner_color_white));
                        holder.parentLayout.setBackground(getResources().getDrawable(R.drawable.shap_ranking_new_top2));
                    } else if (position == 2) {
                        holder.rankIcon.setVisibility(View.VISIBLE);
                        holder.rankText.setVisibility(View.GONE);
                        holder.rankIcon.setImageResource(R.mipmap.icon_medal_bronze);
                        holder.playButton.setTextColor(getResources().getColor(com.beizi.fusion.R.color.colorAccent));
                        holder.playButton.setBackground(getResources().getDrawable(R.drawable.shape_corner_color_white));
                        holder.parentLayout.setBackground(getResources().getDrawable(R.drawable.shap_ranking_new_top3));
                    } else {
                        // From the fourth row on, the background is cleared, the medal is hidden
                        // and the rank shown is position + 1; for example, position 3 shows "4".
                        holder.parentLayout.setBackground(null);
                        holder.rankIcon.setVisibility(View.GONE);
                        holder.rankText.setVisibility(View.VISIBLE);
                        holder.rankText.setText(String.valueOf(position + 1));
                        holder.playButton.setTextColor(getResources().getColor(R.color.colorWhite));
                        holder.playButton.setBackground(getResources().getDrawable(R.drawable.shap_bg_play_button_orange));
                    }
                    break;

                case 0:
                    if (position == 0) {
                        holder.rankIcon.setVisibility(View.VISIBLE);
                        holder.rankText.setVisibility(View.GONE);
                        holder.rankIcon.setImageResource(R.mipmap.icon_medal_lgold);
                        holder.playButton.setTextColor(getResources().getColor(com.beizi.fusion.R.color.colorAccent));
                        holder.playButton.setBackground(getResources().getDrawable(R.drawable.shape_corner_color_white));
                        holder.parentLayout.setBackground(getResources().getDrawable(R.drawable.shap_ranking_hot_top1));
                    } else if (position == 1) {
                        holder.rankIcon.setVisibility(View.VISIBLE);
                        holder.rankText.setVisibility(View.GONE);
                        holder.rankIcon.setImageResource(R.mipmap.icon_medal_silver);
                        holder.playButton.setTextColor(getResources().getColor(com.beizi.fusion.R.color.colorAccent));
                        holder.playButton.setBackground(getResources().getDrawable(R.drawable.shape_corner_color_white));
                        holder.parentLayout.setBackground(getResources().getDrawable(R.drawable.shap_ranking_hot_top2));
                    } else if (position == 2) {
                        holder.rankIcon.setVisibility(View.VISIBLE);
                        holder.rankText.setVisibility(View.GONE);
                        holder.rankIcon.setImageResource(R.mipmap.icon_medal_bronze);
                        holder.playButton.setTextColor(getResources().getColor(com.beizi.fusion.R.color.colorAccent));
                        holder.playButton.setBackground(getResources().getDrawable(R.drawable.shape_corner_color_white));
                        holder.parentLayout.setBackground(getResources().getDrawable(R.drawable.shap_ranking_hot_top3));
                    } else {
                        holder.parentLayout.setBackground(null);
                        holder.rankIcon.setVisibility(View.GONE);
                        holder.rankText.setVisibility(View.VISIBLE);
                        holder.playButton.setTextColor(getResources().getColor(R.color.colorWhite));
                        holder.playButton.setBackground(getResources().getDrawable(R.drawable.shap_bg_play_button_orange));
                        holder.rankText.setText(String.valueOf(position + 1));
                    }
                    break;

                case 2:
                    if (position == 0) {
                        holder.rankIcon.setVisibility(View.VISIBLE);
                        holder.rankText.setVisibility(View.GONE);
                        holder.rankIcon.setImageResource(R.mipmap.icon_medal_lgold);
                        holder.playButton.setTextColor(getResources().getColor(com.beizi.fusion.R.color.colorAccent));
                        holder.playButton.setBackground(getResources().getDrawable(R.drawable.shape_corner_color_white));
                        holder.parentLayout.setBackground(getResources().getDrawable(R.drawable.shap_ranking_jingpin_top1));
                    } else if (position == 1) {
                        holder.rankIcon.setVisibility(View.VISIBLE);
                        holder.rankText.setVisibility(View.GONE);
                        holder.rankIcon.setImageResource(R.mipmap.icon_medal_silver);
                        holder.playButton.setTextColor(getResources().getColor(com.beizi.fusion.R.color.colorAccent));
                        holder.playButton.setBackground(getResources().getDrawable(R.drawable.shape_corner_color_white));
                        holder.parentLayout.setBackground(getResources().getDrawable(R.drawable.shap_ranking_jingpin_top2));
                    } else if (position == 2) {
                        holder.rankIcon.setVisibility(View.VISIBLE);
                        holder.rankText.setVisibility(View.GONE);
                        holder.rankIcon.setImageResource(R.mipmap.icon_medal_bronze);
                        holder.playButton.setTextColor(getResources().getColor(com.beizi.fusion.R.color.colorAccent));
                        holder.playButton.setBackground(getResources().getDrawable(R.drawable.shape_corner_color_white));
                        holder.parentLayout.setBackground(getResources().getDrawable(R.drawable.shap_ranking_jingpin_top3));
                    } else {
                        holder.parentLayout.setBackground(null);
                        holder.rankIcon.setVisibility(View.GONE);
                        holder.rankText.setVisibility(View.VISIBLE);
                        holder.rankText.setText(String.valueOf(position + 1));
                        holder.playButton.setTextColor(getResources().getColor(R.color.colorWhite));
                        holder.playButton.setBackground(getResources().getDrawable(R.drawable.shap_bg_play_button_orange));
                    }
                    break;
            }

            holder.nameView.setText(plate.getGames().get(position).getGame().getName());
            holder.introView.setText(plate.getGames().get(position).getGame().getSimpleDesc());
            // Selecting the intro view lets a TextView set to marquee ellipsizing run its marquee.
            holder.introView.setSelected(true);
            holder.classView.setText(plate.getGames().get(position).getGame().getSubCategoryName());

            // The row and the play button do the same thing. Each starts the game with -1 as the
            // first id argument, then reports "expo" with the plate id and "exgo" with the plate
            // id and game id.
            holder.parentLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // plate is read when the click happens, while position is the value captured
                    // at bind time.
                    CommonUtils.startGame(context, -1, plate.getGames().get(position));

                    reportEvent(context, "expo", String.valueOf(plate.getId()), null);

                    reportEvent(context, "exgo", String.valueOf(plate.getId()),
                            String.valueOf(plate.getGames().get(position).getGameId()));
                }
            });

            holder.playButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.startGame(context, -1, plate.getGames().get(position));

                    reportEvent(context, "expo", String.valueOf(plate.getId()), null);

                    reportEvent(context, "exgo", String.valueOf(plate.getId()),
                            String.valueOf(plate.getGames().get(position).getGameId()));
                }
            });
        }

        @NonNull
        @Override
        public RankingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_plate_ranking, parent, false);
            return new RankingViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // The row count is the current plate's game count, so a plate with no games shows an
            // empty list.
            return plate.getGames().size();
        }

        /**
         * Looks up the row's views once per inflated item, so that binds reuse them.
         */
        class RankingViewHolder extends RecyclerView.ViewHolder {

            ImageView appIcon;
            ImageView labelImage;
            TextView nameView;
            TextView classView;
            TextView introView;
            ImageView rankIcon;
            TextView rankText;
            RelativeLayout parentLayout;
            ZoomButton playButton;

            public RankingViewHolder(View view) {
                super(view);

                appIcon = view.findViewById(R.id.appIcon);
                labelImage = view.findViewById(R.id.appLabel);
                nameView = view.findViewById(R.id.appName);
                classView = view.findViewById(R.id.appClass);
                introView = view.findViewById(R.id.appIntro);
                rankIcon = view.findViewById(R.id.appRankIcon);
                parentLayout = view.findViewById(R.id.parentLayout);
                playButton = view.findViewById(R.id.appPlayButton);
                rankText = view.findViewById(R.id.appRankTextView);
            }
        }
    }

    /**
     * Adds extra space around the first three rows only. With spacing 3 px, row 0 gets 54 px above
     * and 18 px below, row 1 gets 18 px above and below, row 2 gets 18 px above and none below,
     * and later rows get none.
     */
    static class RankingItemDecoration extends RecyclerView.ItemDecoration {

        int spacing;

        RankingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = outRect.top = spacing;
            // getChildAdapterPosition returns NO_POSITION (-1) for a view no longer tied to an
            // adapter item; that view falls to the last branch and gets zero offsets.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = spacing * 18;
                outRect.bottom = spacing * 6;
            } else if (parent.getChildAdapterPosition(view) == 1) {
                outRect.top = spacing * 6;
                outRect.bottom = spacing * 6;
            } else if (parent.getChildAdapterPosition(view) == 2) {
                outRect.top = spacing * 6;
                outRect.bottom = 0;
            } else {
                outRect.top = 0;
                outRect.bottom = 0;
            }
        }
    }
}

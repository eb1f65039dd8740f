/*
 * Shows recommended games other than the one just played, in one of two layouts picked by the
 * plate's style. Styles 12 and 1003 use a three-column grid fed by AppListAdapter with up to six
 * games per page, and style 1002 uses three fixed slots filled by bindApps. setData must run
 * first: it filters out the current game, splits the rest into pages held in gameGroups, inflates
 * the matching layout and shows page pageIndex. refreshPage then advances pageIndex and swaps
 * currentGames, which both the adapter and the fixed slots read. Every click handler ends in
 * launchGame, which stores a flag, reports the click, finishes the hosting activity and starts the
 * chosen game.
 */
package com.raldador.youzi.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.bean.Game;
import com.raldador.youzi.bean.Plate;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.ZoomButton;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

@SuppressLint("ViewConstructor")
public class GLLayout_RecMatrix_Back_Ver extends LinearLayout {
    
    ImageView          app1Icon;
    TextView           app1Name;
    TextView           app1Class;
    ZoomButton         app1PlayButton;
    /**
     * Page now on screen. refreshPage replaces it whole, and the adapter, bindApps and the slot
     * click handlers read it by index.
     */
    List<Game>         currentGames = new ArrayList<>();
    View               contentView;
    /**
     * Game the user is coming from. setData drops its id from the recommendations and launchGame
     * sends it as the source id, so it must be non-null before setData filters.
     */
    Game               game;
    ImageView          app2Icon;
    TextView           app2Name;
    TextView           app2Class;
    ZoomButton         app2PlayButton;
    ImageView          app3Icon;
    TextView           app3Name;
    Context            context;
    TextView           app3Class;
    ZoomButton         app3PlayButton;
    RecyclerView       recyclerView;
    AppListAdapter     adapter;
    /**
     * Counts refreshes since setData. It grows without bound and is reduced modulo
     * gameGroups.size() only when a page is picked.
     */
    int                pageIndex = 0;
    /**
     * Games per page for style 1002, matching its three fixed slots.
     */
    int                pageSize  = 3;
    /**
     * Games per page for the grid styles; getItemCount also caps the visible count at this value.
     */
    int                maxItems  = 6;
    Plate              plate;
    /**
     * Pages built by CommonUtils.splitList in setData. It stays empty when style 1002 has fewer
     * than pageSize games, and that makes refreshPage do nothing.
     */
    List<List<Game>>   gameGroups = new ArrayList<>();
    
    public GLLayout_RecMatrix_Back_Ver(Context context) {
        this(context, null);
    }
    
    public GLLayout_RecMatrix_Back_Ver(Context context,
                                       AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    /**
     * Fills the parent's width, wraps its height and stacks children vertically and centred. The
     * context is kept for inflation, image loading and launching games.
     */
    public GLLayout_RecMatrix_Back_Ver(Context context,
                                       AttributeSet attrs,
                                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.context = context;
    }
    
    class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {
        
        final Context context;
        
        public AppListAdapter(Context context) {
            this.context = context;
        }
        
        @NonNull
        @Override
        public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_plate_gongge_6_small, parent, false);
            return new AppViewHolder(view);
        }
        
        private void onItemClick(int position,
                                 View v) {
            launchGame(currentGames.get(position));
        }
        
        @Override
        public void onBindViewHolder(@NonNull AppViewHolder holder,
                                     int position) {
            // Binds the icon and name from currentGames at this position. After refreshPage
            // notifies the adapter, every visible cell rebinds from the new page.
            CommonUtils.loadImage(context, currentGames.get(position).getGame().getRoundIcon(), holder.appIcon);
            holder.appName.setText(currentGames.get(position).getGame().getName());
            // Selecting the name lets the TextView scroll it as a marquee when its layout sets
            // marquee ellipsizing.
            holder.appName.setSelected(true);
            // Only the icon is clickable. The captured position indexes currentGames when the
            // click happens, so it resolves against whichever page is current then.
            holder.appIcon.setOnClickListener(view -> {
                onItemClick(position, view);
            });
        }
        
        @Override
        public int getItemCount() {
            // Caps the grid at maxItems: a page of 8 games shows 6, and a page of 4 shows 4.
            return Math.min(currentGames.size(), maxItems);
        }
        
        class AppViewHolder extends RecyclerView.ViewHolder {
            
            ImageView appIcon;
            TextView  appName;
            
            public AppViewHolder(@NonNull View itemView) {
                super(itemView);
                LinearLayout contentLayout = itemView.findViewById(R.id.contentLayout);
                CardView  container   = itemView.findViewById(R.id.appContentLayout);
                appIcon = itemView.findViewById(R.id.appIcon);
                appName = itemView.findViewById(R.id.appName);
            }
        }
    }
    
    /**
     * Each slot handler launches the game at its fixed index in currentGames, so slots 1, 2 and 3
     * map to indices 0, 1 and 2.
     */
    private void onApp1IconClick(View view) {
        launchGame(currentGames.get(0));
    }
    
    private void onApp1PlayClick(View view) {
        launchGame(currentGames.get(0));
    }
    
    private void onApp2IconClick(View view) {
        launchGame(currentGames.get(1));
    }
    
    private void onApp2PlayClick(View view) {
        launchGame(currentGames.get(1));
    }
    
    private void onApp3IconClick(View view) {
        launchGame(currentGames.get(2));
    }
    
    private void onApp3PlayClick(View view) {
        launchGame(currentGames.get(2));
    }
    
    /**
     * Fills the three fixed slots from currentGames indices 0 to 2 and makes contentView visible,
     * so bindViews must have run first. With fewer than three games, the first missing index
     * throws and the catch prints it. That slot and any later ones keep their earlier content and
     * listeners.
     */
    public void bindApps() {
        try {
            contentView.setVisibility(View.VISIBLE);
            CommonUtils.loadImage(context, currentGames.get(0).getGame().getRoundIcon(), app1Icon);
            app1Name.setText(currentGames.get(0).getGame().getName());
            app1Class.setText(currentGames.get(0).getGame().getSubCategoryName());
            app1Icon.setOnClickListener(v -> {
                onApp1IconClick(v);
            });
            app1PlayButton.setOnClickListener(v -> {
                onApp1PlayClick(v);
            });
            CommonUtils.loadImage(context, currentGames.get(1).getGame().getRoundIcon(), app2Icon);
            app2Name.setText(currentGames.get(1).getGame().getName());
            app2Class.setText(currentGames.get(1).getGame().getSubCategoryName());
            app2Icon.setOnClickListener(v -> {
                onApp2IconClick(v);
            });
            app2PlayButton.setOnClickListener(v -> {
                onApp2PlayClick(v);
            });
            CommonUtils.loadImage(context, currentGames.get(2).getGame().getRoundIcon(), app3Icon);
            app3Name.setText(currentGames.get(2).getGame().getName());
            app3Class.setText(currentGames.get(2).getGame().getSubCategoryName());
            app3Icon.setOnClickListener(v -> {
                onApp3IconClick(v);
            });
            app3PlayButton.setOnClickListener(v -> {
                onApp3PlayClick(v);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Stores true under a fixed MMKV key and reports the click with this.game as source and the
     * chosen game as target. It then finishes the hosting Activity when the context is one and
     * starts the game from the same context. this.game must have been set by setData.
     */
    public void launchGame(Game game) {
        MMKV.defaultMMKV().encode("tip_click_back_rec_done", true);
        String SDKEventID = "300000011000000";
        GLLayout_Baase.reportGameClick(context, SDKEventID, this.game.getGameId(), game.getGameId());
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        CommonUtils.startGame(context, this.game.getGameId(), game);
    }
    
    /**
     * Resolves the twelve slot views from contentView. It must run after contentView is inflated
     * and before bindApps or the style-1002 branch of getPopTipClickBackRecLocation.
     */
    public void bindViews() {
        app1Icon = contentView.findViewById(R.id.app1Icon);
        app1Name = contentView.findViewById(R.id.app1Name);
        app1Class = contentView.findViewById(R.id.app1Class);
        app1PlayButton = contentView.findViewById(R.id.app1PlayButton);
        app2Icon = contentView.findViewById(R.id.app2Icon);
        app2Name = contentView.findViewById(R.id.app2Name);
        app2Class = contentView.findViewById(R.id.app2Class);
        app2PlayButton = contentView.findViewById(R.id.app2PlayButton);
        app3Icon = contentView.findViewById(R.id.app3Icon);
        app3Name = contentView.findViewById(R.id.app3Name);
        app3Class = contentView.findViewById(R.id.app3Class);
        app3PlayButton = contentView.findViewById(R.id.app3PlayButton);
    }
    
    /**
     * Returns window coordinates of a point centred horizontally and one third down the first
     * recommended item. Example: a cell at window (100, 400) sized 90×120 gives (145, 440). It
     * returns null for no plate, no games, an unlisted style, or a first grid cell that is not
     * laid out.
     */
    public int[] getPopTipClickBackRecLocation() {
        if (plate == null) {
            return null;
        }
        int[] popEventLocation = new int[2];
        if (plate.getPlateStyle() == 12 || plate.getPlateStyle() == 1003) {
            if (currentGames.size() > 0) {
                RecyclerView.LayoutManager  lm = recyclerView.getLayoutManager();
                Objects.requireNonNull(lm);
                // findViewByPosition returns null while position 0 has no laid-out child, so
                // callers get null before the grid's first layout.
                View view = lm.findViewByPosition(0);
                if (view == null) {
                    return null;
                }
                int w = view.getWidth(); // 获取宽度
                int h = view.getHeight(); // 获取高度
                view.getLocationInWindow(popEventLocation);
                popEventLocation[0] += w / 2;
                popEventLocation[1] += h / 3;
                return popEventLocation;
            } else {
                return null;
            }
        } else if (plate.getPlateStyle() == 1002) {
            if (currentGames.size() > 0) {
                app1Icon.getLocationInWindow(popEventLocation);
                popEventLocation[0] += app1Icon.getWidth() / 2;
                popEventLocation[1] += app1Icon.getHeight() / 3;
                return popEventLocation;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }
    
    /**
     * Advances to the next page and wraps with the modulo: with 3 pages and pageIndex 2, it moves
     * to 3 % 3 = 0.
     */
    public void refreshPage() {
        if (plate == null) {
            CommonUtils.log("reChange", "null == plate");
        } else {
            if (plate.getPlateStyle() == 1002) {
                if (gameGroups.size() > 0) {
                    pageIndex++;
                    // pageIndex advances even when a page is skipped. With pages sized 3, 3 and 1,
                    // the short third page is passed over and the following refresh shows page 0.
                    int newCount = gameGroups.get(pageIndex % gameGroups.size()).size();
                    if (newCount != pageSize) {
                        return;
                    }
                    currentGames = gameGroups.get(pageIndex % gameGroups.size());
                    bindApps();
                    
                }
            } else if (plate.getPlateStyle() == 12 || plate.getPlateStyle() == 1003) {
                if (gameGroups.size() > 0) {
                    pageIndex++;
                    currentGames = gameGroups.get(pageIndex % gameGroups.size());
                    // The adapter reads currentGames directly, so notifying it is enough to show
                    // the new page.
                    adapter.notifyDataSetChanged();
                }
            } else {
                CommonUtils.log("plate.getPlateStyle", "is other number");
            }
        }
    }
    
    /**
     * Meant to run before refreshPage or launchGame. A null plate or game list returns early and
     * leaves plate and game unset.
     */
    public void setData(Plate plate,
                        Game game) {
        if (plate == null || plate.getGames() == null) {
            CommonUtils.log("GLLayout_RecMatrix_Back_Ver", "setData: pl == null,return!");
            return;
        }
        this.plate = plate;
        this.game = game;
        List<Game> gameList = plate.getGames();
        // Removes the current game in place from the list returned by plate.getGames(). Removing
        // through the iterator avoids a ConcurrentModificationException, and every entry with the
        // same id is removed.
        Iterator<Game> itr = gameList.iterator();
        while (itr.hasNext()) {
            Game recAd = itr.next();
            if (recAd.getGameId() == this.game.getGameId()) {
                itr.remove();
            }
        }
        CommonUtils.log("plate.getPlateStyle", plate.getPlateStyle());
        if (plate.getPlateStyle() == 12 || plate.getPlateStyle() == 1003) {
            View view = View.inflate(context, R.layout.layout_a_plate_base_view, null);
            view.findViewById(R.id.moduleTitleLayout).setVisibility(GONE);
            recyclerView = view.findViewById(R.id.recyclerView);
            // Sets dp_15 padding on both sides and dp_5 on top, read from dimension resources as
            // pixel values.
            recyclerView.setPadding((int) context.getResources().getDimension(R.dimen.dp_15), (int) context.getResources().getDimension(R.dimen.dp_5), (int) context.getResources().getDimension(R.dimen.dp_15), 0);
            // Three columns per row, so a full page of six games fills two rows.
            ScrollGridLayoutManager layoutManager = new ScrollGridLayoutManager(context, 3, false);
            recyclerView.setLayoutManager(layoutManager);
            gameGroups = CommonUtils.splitList(gameList, maxItems);
            CommonUtils.log("listsize", gameGroups.size() + "");
            // pageIndex is still 0 on the first call, so the first page is shown.
            currentGames = gameGroups.get(pageIndex);
            adapter = new AppListAdapter(context);
            recyclerView.setAdapter(adapter);
            addView(view);
        } else if (plate.getPlateStyle() == 1002) {
            contentView = View.inflate(context, R.layout.layout_rec_matrix_back, null);
            bindViews();
            addView(contentView);
            // With fewer than pageSize games, the slots stay unbound and gameGroups stays empty,
            // so refreshPage does nothing for this plate.
            if (gameList.size() < pageSize) {
                return;
            }
            gameGroups = CommonUtils.splitList(gameList, pageSize);
            currentGames = gameGroups.get(pageIndex);
            bindApps();
        } else {
            CommonUtils.log("plate.getPlateStyle", "is other number");
        }
    }
}

/*
 * Shows one tab per game category and pages through the chosen category's games, PAGE_SIZE at a
 * time. The categories come from the intent or from getCategoryList. selectClassify clears games,
 * bumps selectionSerial and asks for page 0. requestGames captures the category id and serial, so
 * answers for an earlier choice are dropped. games is shared by the request callbacks and
 * GameAdapter. The scroll listener fetches further pages, with loadMoreLayout showing while a
 * request is out.
 */
package com.raldador.youzi.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.MyApplication;
import com.raldador.youzi.bean.ClassifyGameList;
import com.raldador.youzi.bean.Game;
import com.raldador.youzi.bean.GameClassify;
import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.net.ProgressSubscriber;
import com.raldador.youzi.net.SubscriberListener;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.widget.ZoomButton;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.VerticalTabLayout;

/**
 * 分类: the categories as a vertical tab strip and the chosen category's games, a page at a time.
 * Opens at extra "clickPosition" of extra "classifyList" (List&lt;GameClassify&gt;) as
 * GLLayout_SearchClassify sends them; without the list (its "more" entry) it fetches the categories
 * and opens at the first. A game tap launches the game.
 */
public class ClassifyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sent as the page size of every games request.
     */
    private static final int PAGE_SIZE = 10;

    private List<GameClassify> classifyList;
    private int currentPosition;
    private VerticalTabLayout tabLayout;
    private TextView title;
    private LinearLayout loadMoreLayout;
    private GameAdapter adapter;
    private final List<Game> games = new ArrayList<>();
    /**
     * The last page accepted for the current category. It is set only by an accepted answer.
     */
    private int pageNumber;
    private boolean lastPage;
    /**
     * Incremented on every selection, including a repeat tap on the same tab. Each request keeps
     * the value it was sent with.
     */
    private int selectionSerial;

    @Override
    public int getContentId() {
        return R.layout.activity_classfiy;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initViewBefore() {
        // The cast is unchecked, and the value is null when the extra is absent, which initView
        // treats like an empty list.
        classifyList = (List<GameClassify>) getIntent().getSerializableExtra("classifyList");
        // Defaults to 0. showTabs falls back to 0 if this is past the list.
        currentPosition = getIntent().getIntExtra("clickPosition", 0);
    }

    @Override
    public void initView() {
        tabLayout = findViewById(R.id.tabLayout);
        title = findViewById(R.id.title);
        loadMoreLayout = findViewById(R.id.loadMoreLayout);
        findViewById(R.id.btBack).setOnClickListener(this);
        findViewById(R.id.btSearch).setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.recyclerViewClass);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GameAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // loadMoreLayout marks a page in flight, so idle events at the bottom ask once.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && CommonUtils.isSlideToBottom(recyclerView)) {
                    // Once lastPage is set, every idle stop at the bottom shows the toast again.
                    if (lastPage) {
                        CommonUtils.showToast("已无更多数据");
                    } else if (loadMoreLayout.getVisibility() == View.GONE) {
                        loadMoreLayout.setVisibility(View.VISIBLE);
                        requestGames(pageNumber + 1);
                    }
                }
            }
        });

        // A missing or empty list fetches the categories instead.
        if (classifyList != null && classifyList.size() > 0) {
            showTabs();
        } else {
            getAllCategory();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btBack) {
            finish();
        } else if (view.getId() == R.id.btSearch) {
            startActivity(new Intent(this, SearchActivity.class));
        }
    }

    private void getAllCategory() {
        ApiClient.getInstance(1).getCategoryList(new ProgressSubscriber<List<GameClassify>>(this, new SubscriberListener<List<GameClassify>>() {
            @Override
            public void onNext(List<GameClassify> list) {
                // An empty or null answer leaves the screen with no tabs and no games.
                if (list != null && list.size() > 0) {
                    classifyList = list;
                    currentPosition = 0;
                    showTabs();
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        }, true, true));
    }

    /**
     * One text tab per category, added straight into the tab strip (a vertical LinearLayout); the
     * chosen one is drawn selected.
     */
    private void showTabs() {
        // Cleared first, so a repeated call does not leave duplicate tabs.
        tabLayout.removeAllViews();
        for (int i = 0; i < classifyList.size(); i++) {
            TextView tab = new TextView(this, null, 0, R.style.PlainText);
            tab.setText(classifyList.get(i).getName());
            tab.setGravity(Gravity.CENTER);
            tab.setBackgroundResource(R.drawable.bg_tab);
            // A copy of i for the lambda, because i keeps changing.
            int position = i;
            tab.setOnClickListener(v -> selectClassify(position));
            tabLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.plain_row)));
        }
        // A position past the list (a changed category list) falls back to the first category.
        selectClassify(currentPosition < classifyList.size() ? currentPosition : 0);
    }

    private void selectClassify(int position) {
        currentPosition = position;
        // Relies on the strip's children being exactly the tabs showTabs added, in classifyList
        // order.
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setSelected(i == position);
        }
        title.setText(classifyList.get(position).getName());
        // Bumped before the page-0 request, so that request carries the new serial and any answer
        // still out for the old choice is dropped.
        selectionSerial++;
        games.clear();
        adapter.notifyDataSetChanged();
        // Reset here because stale callbacks return early and would not hide loadMoreLayout.
        // Without this, a request from the old category would block paging in the new one.
        lastPage = false;
        loadMoreLayout.setVisibility(View.GONE);
        requestGames(0);
    }

    private void requestGames(int page) {
        // Read when the request is sent, so the later check compares against the category that was
        // current then.
        int categoryId = classifyList.get(currentPosition).getId();
        int serial = selectionSerial;
        ApiClient.getInstance(1).getClassifyList(categoryId, page, PAGE_SIZE, new ProgressSubscriber<ClassifyGameList>(this, new SubscriberListener<ClassifyGameList>() {
            @Override
            public void onNext(ClassifyGameList gameList) {
                // An answer for a category that is no longer chosen, or was chosen again since, is dropped.
                if (serial != selectionSerial || categoryId != classifyList.get(currentPosition).getId()) {
                    return;
                }
                loadMoreLayout.setVisibility(View.GONE);
                if (gameList == null || gameList.getPageList() == null) {
                    return;
                }
                pageNumber = page;
                lastPage = gameList.isLastPage();
                // Each item is wrapped in a Game with its id copied, because openGame passes Game
                // objects to CommonUtils.startGame.
                for (Game.GameDTO dto : gameList.getPageList()) {
                    Game game = new Game();
                    game.setGameId(dto.getId());
                    game.setGame(dto);
                    games.add(game);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // A stale error leaves loadMoreLayout alone, because it now belongs to the new
                // selection's request.
                if (serial != selectionSerial) {
                    return;
                }
                loadMoreLayout.setVisibility(View.GONE);
            }
        }, page == 0, true));
    }

    class GameAdapter extends RecyclerView.Adapter<GameAdapter.GameViewHolder> {

        Context context;

        public GameAdapter(Context context) {
            this.context = context;
        }

        private void openGame(int position) {
            // Looks up the position captured at bind time. notifyDataSetChanged rebinds rows, so
            // it matches games after each change.
            CommonUtils.startGame(context, -1, games.get(position));
        }

        @NonNull
        @Override
        public GameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_plate_vertical_list, parent, false);
            return new GameViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull GameViewHolder holder, int position) {
            Game.GameDTO game = games.get(position).getGame();
            CommonUtils.loadImage(context, game.getRoundIcon(), holder.icon);
            // This list hides the item layout's label image on every row.
            holder.label.setVisibility(View.GONE);
            holder.nameText.setText(game.getName());
            holder.introText.setText(game.getSimpleDesc());
            holder.categoryText.setText(game.getSubCategoryName());
            // Random player count in [minPlaying, maxPlaying], the same for one random id.
            int playing = game.getMinPlaying() + CommonUtils.getRandom(((MyApplication) context.getApplicationContext()).getRandomId())
                    .nextInt(game.getMaxPlaying() - game.getMinPlaying() + 1);
            // For example, with min 100 and max 300, nextInt(201) gives 0 to 200, so the text
            // reads from "100人在玩" to "300人在玩".
            holder.playNumText.setText(playing + "人在玩");
            // The row body and the play button launch the same game.
            holder.contentLayout.setOnClickListener(v -> openGame(position));
            holder.playButton.setOnClickListener(v -> openGame(position));
        }

        @Override
        public int getItemCount() {
            return games.size();
        }

        class GameViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout contentLayout;
            ImageView icon;
            ImageView label;
            TextView nameText;
            TextView introText;
            TextView categoryText;
            TextView playNumText;
            ZoomButton playButton;

            public GameViewHolder(View itemView) {
                super(itemView);
                contentLayout = itemView.findViewById(R.id.itemContentLayout);
                icon = itemView.findViewById(R.id.appIcon);
                label = itemView.findViewById(R.id.appLabel);
                nameText = itemView.findViewById(R.id.appName);
                introText = itemView.findViewById(R.id.appIntro);
                categoryText = itemView.findViewById(R.id.appClass);
                playNumText = itemView.findViewById(R.id.appPlayNum);
                playButton = itemView.findViewById(R.id.appPlayButton);
            }
        }
    }
}

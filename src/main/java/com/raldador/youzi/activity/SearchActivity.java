/*
 * Drives a game search screen that switches between a pre-search panel and a results list. The
 * panel shows up to eight past keywords kept as JSON in MMKV and hot-search tags loaded from the
 * server; the first hot plate also fills a four-column recommendation grid. search() records the
 * keyword, resets paging and loads page 0. Scrolling the results to the bottom calls
 * requestMoreResult, which appends later pages to the shared games list. showBeforeSearch tracks
 * which view is up, so back and the delete icon return to the panel before the activity closes,
 * and searchSerial lets page responses from an older search be dropped.
 */
package com.raldador.youzi.activity;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.MyApplication;
import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.net.ProgressSubscriber;
import com.raldador.youzi.net.SubscriberListener;
import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.bean.Game;
import com.raldador.youzi.bean.JsonObjectLog;
import com.raldador.youzi.bean.Plate;
import com.raldador.youzi.bean.SearchResult;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.view.GLLayout_Baase;
import com.raldador.youzi.widget.HistoryFlowLayout;
import com.raldador.youzi.widget.ZoomButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    private EditText searchContentEdit;
    private ImageView deleteIcon;
    private TextView searchText;

    private Group beforeSearchGroup;
    private Group nullResultGroup;
    private Group recommendGroup;

    private TextView clearHistoryText;
    private HistoryFlowLayout historyLayout;
    private HistoryFlowLayout hotSearchLayout;
    private HistoryFlowLayout hotTypeLayout;

    private RecyclerView resultRecyclerView;
    private RecyclerView recommendRecyclerView;

    private LinearLayout findBottomLayout;

    private ResultAdapter mAdapter;
    private RecommendAdapter mRecommendAdapter;

    private Gson gson = new Gson();
    /**
     * Newest keyword first, at most eight entries, mirrored to MMKV under "historyListJson". It
     * stays null until history is loaded or the first search runs.
     */
    private ArrayList<String> historyList;
    /**
     * Latest page response, whose page list is grown to hold every loaded page; the scroll
     * listener reads its isLastPage flag.
     */
    private SearchResult mSearchResult;
    /**
     * Accumulated results for the current search: replaced by search() and appended to by
     * requestMoreResult. The adapter receives copies through replaceGames.
     */
    private List<Game> games;

    /**
     * True while the history and hot-search panel is shown; backPressed and the delete icon use it
     * to decide whether to close or go back to the panel.
     */
    private boolean showBeforeSearch = true;

    /**
     * Keyword of the latest search, reused for later pages so that edits to the text field don't
     * change the query being paged.
     */
    private String currentSearch;

    /**
     * Zero-based page index sent with each request. search() resets it to 0, requestMoreResult
     * pre-increments it, and an empty or failed page rolls it back. Being static, it is shared by
     * every instance.
     */
    public static int pageNum = 0;
    /** Counts searches; a later page asked for before the newest search is dropped. */
    private int searchSerial;
    public static int pageSize = 10;

    /**
     * Created when the activity is constructed, so it posts to the main thread; it is used to hide
     * the loading footer after a delay.
     */
    private Handler handler = new Handler();


    @Override
    public int getContentId() {
        return R.layout.activity_search;
    }

    @Override
    public void initViewBefore() {

    }

    @Override
    public void initView() {
        searchContentEdit = findViewById(R.id.searchContentEdit);
        deleteIcon = findViewById(R.id.deleteIcon);
        searchText = findViewById(R.id.searchText);

        beforeSearchGroup = findViewById(R.id.beforeSearchGroup);
        nullResultGroup = findViewById(R.id.nullResultGroup);
        recommendGroup = findViewById(R.id.recommendGroup);

        clearHistoryText = findViewById(R.id.clearHistoryText);
        historyLayout = findViewById(R.id.historyLayout);
        hotSearchLayout = findViewById(R.id.hotSearchLayout);
        hotTypeLayout = findViewById(R.id.hotTypeLayout);

        resultRecyclerView = findViewById(R.id.resultRecyclerView);
        recommendRecyclerView = findViewById(R.id.recommendRecyclerView);
        findBottomLayout = findViewById(R.id.findBottomLayout);


        findViewById(R.id.btBack).setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
        searchText.setOnClickListener(this);
        clearHistoryText.setOnClickListener(this);

        mAdapter = new ResultAdapter(this);
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        resultRecyclerView.setAdapter(mAdapter);

        mRecommendAdapter = new RecommendAdapter(this);
        // Four recommendation cells per row.
        recommendRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recommendRecyclerView.setAdapter(mRecommendAdapter);

        resultRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Acts only when scrolling stops. At the bottom of a last page it just shows a
                // toast. Otherwise, the footer being GONE doubles as a guard: it is shown before
                // the request and hidden only when the request ends, so repeated bottom scrolls
                // can't start a second page load while one is pending.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (CommonUtils.isSlideToBottom(recyclerView) && mSearchResult.isLastPage()) {
                        // at bottom
                        CommonUtils.showToast("已无更多数据");
                    } else if (CommonUtils.isSlideToBottom(recyclerView) && !mSearchResult.isLastPage()) {
                        // at bottom
                        if (findBottomLayout.getVisibility() == View.GONE) {
                            findBottomLayout.setVisibility(View.VISIBLE);
                            requestMoreResult();
                        }

                    }
                }
            }
        });

        // Lets the keyboard's action key or Enter start a search, the same as tapping the search
        // text.
        searchContentEdit.setOnEditorActionListener((v, actionId, event) -> {
            return onSearchAction(v, actionId, event);
        });

        searchContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon is shown only when the trimmed text is non-empty, so input made
                // only of spaces keeps it hidden.
                if (TextUtils.isEmpty(searchContentEdit.getText().toString().trim())) {
                    deleteIcon.setVisibility(View.GONE);
                } else {
                    deleteIcon.setVisibility(View.VISIBLE);
                }
            }
        });

        showSoftKeyboard(searchContentEdit);

        // Starting state: no text to clear, the panel visible and no results shown.
        deleteIcon.setVisibility(View.GONE);
        gson = new Gson();
        showBeforeSearch = true;
        beforeSearchGroup.setVisibility(View.VISIBLE);

        // History comes from local storage right away; hot-search tags and recommendations arrive
        // later from the server.
        getHistoryList();
        getHotSearchInfo();
    }

    @Override
    public void onBackPressed() {
        backPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btBack) {
            backPressed();
        } else if (v.getId() == R.id.searchText) {
            search();
        } else if (v.getId() == R.id.deleteIcon) {
            // Clears the text and, if results are showing, goes back to the panel.
            searchContentEdit.setText("");
            if (!showBeforeSearch) {
                resultRecyclerView.setVisibility(View.GONE);
                nullResultGroup.setVisibility(View.GONE);
                recommendGroup.setVisibility(View.GONE);
                beforeSearchGroup.setVisibility(View.VISIBLE);
                showBeforeSearch = true;
            }
        } else if (v.getId() == R.id.clearHistoryText) {
            // Stores an empty string, which getHistoryList treats as no history. The chips are
            // removed here because getHistoryList returns early on empty input.
            MMKV.defaultMMKV().encode("historyListJson", "");
            historyList = new ArrayList<>();
            historyLayout.removeAllViews();
        }

    }

    /**
     * First back press on the results view returns to the panel; only a back press on the panel
     * closes the activity.
     */
    private void backPressed() {
        if (showBeforeSearch) {
            finish();
        } else {
            resultRecyclerView.setVisibility(View.GONE);
            nullResultGroup.setVisibility(View.GONE);
            recommendGroup.setVisibility(View.GONE);
            beforeSearchGroup.setVisibility(View.VISIBLE);
            showBeforeSearch = true;
        }
    }

    /**
     * Returns true to consume send, next or done actions and Enter key-down events; Enter key-up
     * and other actions return false and are left to the system.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if ((actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_DONE)
                || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                && KeyEvent.ACTION_DOWN == event.getAction())) {
            search();
            return true;
        }
        return false;
    }

    private void openGameDetail(Game gameInfo, View view) {
        CommonUtils.startGame(this, -1, gameInfo);
    }

    /**
     * Four-column grid fed by the first hot-search plate; shown below missing or short search
     * results.
     */
    class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {

        final List<Game> games = new ArrayList<>();
        final Context context;

        public RecommendAdapter(Context context) {
            this.context = context;
        }


        @androidx.annotation.NonNull
        @org.jetbrains.annotations.NotNull
        @Override
        public RecommendViewHolder onCreateViewHolder(@androidx.annotation.NonNull @org.jetbrains.annotations.NotNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_plate_gongge_6_small, parent, false);
            return (new RecommendViewHolder(view));
        }

        @Override
        public void onBindViewHolder(@androidx.annotation.NonNull @org.jetbrains.annotations.NotNull RecommendViewHolder holder, int position) {
            CommonUtils.loadImage(context, games.get(position).getGame().getRoundIcon(), holder.icon);
            holder.nameText.setText(games.get(position).getGame().getName());
            holder.nameText.setSelected(true);

            // The click lambda captures the position at bind time, which stays correct only
            // because the list is rebuilt with notifyDataSetChanged.
            holder.icon.setOnClickListener(v -> {
                openGame(position, v);
            });
        }

        private void openGame(int position, View view) {
            CommonUtils.startGame(context, -1, games.get(position));
        }

        @Override
        public int getItemCount() {
            return games.size();
        }

        class RecommendViewHolder extends RecyclerView.ViewHolder {

            ImageView icon;
            TextView nameText;

            public RecommendViewHolder(View itemView) {
                super(itemView);

                LinearLayout contentLayout = itemView.findViewById(R.id.contentLayout);
                CardView appContentLayout = itemView.findViewById(R.id.appContentLayout);
                icon = itemView.findViewById(R.id.appIcon);
                nameText = itemView.findViewById(R.id.appName);

            }
        }

        /**
         * Copies the list into the adapter's own storage, and null just empties it; callers must
         * call notifyDataSetChanged afterwards.
         */
        public void replaceGames(List<Game> list) {
            games.clear();
            if (list != null) {
                games.addAll(list);
            }
        }
    }

    class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ResultViewHolder> {
        final List<Game> games = new ArrayList<>();
        final Context context;

        public ResultAdapter(Context context) {
            this.context = context;
        }

        @androidx.annotation.NonNull
        @org.jetbrains.annotations.NotNull
        @Override
        public ResultViewHolder onCreateViewHolder(@androidx.annotation.NonNull @org.jetbrains.annotations.NotNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_plate_vertical_list, parent, false);
            return (new ResultViewHolder(view));
        }

        @Override
        public void onBindViewHolder(@androidx.annotation.NonNull @org.jetbrains.annotations.NotNull ResultViewHolder holder, int position) {
            CommonUtils.loadImage(context, games.get(position).getGame().getRoundIcon(), holder.icon);
            // The label image is always hidden in search results.
            holder.label.setVisibility(View.GONE);
            holder.nameText.setText(games.get(position).getGame().getName());
            holder.introText.setText(games.get(position).getGame().getSimpleDesc());
            holder.categoryText.setText(games.get(position).getGame().getSubCategoryName());
            int maxNum = games.get(position).getGame().getMaxPlaying();
            int minNum = games.get(position).getGame().getMinPlaying();
            // Random player count in [minNum, maxNum]
            int realNum = minNum + CommonUtils.getRandom(((MyApplication) (context.getApplicationContext())).getRandomId()).nextInt(maxNum - minNum + 1);
            holder.playNumText.setText(String.format(context.getString(R.string.playing_num), realNum));

            holder.contentLayout.setOnClickListener(v -> {
                openGame(position, v);
            });

            holder.playButton.setOnClickListener(view -> {
                openGameFromButton(position, view);
            });
        }

        private void openGame(int position, View view) {
            CommonUtils.startGame(context, -1, games.get(position));
        }

        private void openGameFromButton(int position, View view) {
            CommonUtils.startGame(context, -1, games.get(position));
        }


        @Override
        public int getItemCount() {
            return games.size();
        }

        class ResultViewHolder extends RecyclerView.ViewHolder {

            RelativeLayout contentLayout;

            ImageView icon;
            ImageView label;
            TextView nameText;
            TextView introText;
            TextView categoryText;
            TextView playNumText;
            ZoomButton playButton;


            public ResultViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.appIcon);
                label = itemView.findViewById(R.id.appLabel);
                nameText = itemView.findViewById(R.id.appName);
                introText = itemView.findViewById(R.id.appIntro);
                categoryText = itemView.findViewById(R.id.appClass);
                playNumText = itemView.findViewById(R.id.appPlayNum);
                playButton = itemView.findViewById(R.id.appPlayButton);
                contentLayout = itemView.findViewById(R.id.itemContentLayout);

            }
        }

        /**
         * Same copy semantics as RecommendAdapter.replaceGames: null clears, and the caller
         * notifies.
         */
        public void replaceGames(List<Game> list) {
            games.clear();
            if (list != null) {
                games.addAll(list);
            }
        }
    }


    /**
     * No-op for a null field or when the input service is unavailable.
     */
    public void hideKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private void showSoftKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }

        // The focus and keyboard request runs 100 ms later rather than inside initView, so it
        // takes place after the screen has been laid out.
        editText.postDelayed(() -> focusAndShowKeyboard(editText), 100);

    }

    private void focusAndShowKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }


    /**
     * Reads stored history and rebuilds the chips. An empty or unparsable value returns before
     * removeAllViews, leaving the current chips as they are. Empty keywords are skipped, and
     * tapping a chip fills the field and searches again.
     */
    private void getHistoryList() {
        String historyJson = MMKV.defaultMMKV().decodeString("historyListJson");
        if (TextUtils.isEmpty(historyJson)) {
            return;
        }
        historyList = gson.fromJson(historyJson, new TypeToken<ArrayList<String>>() {
        }.getType());
        if (historyList == null) {
            return;
        }
        historyLayout.removeAllViews();

        for (String tag : historyList) {
            if (TextUtils.isEmpty(tag)) {
                continue;
            }
            final ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Right margin of 10 dp and bottom margin of 12 dp space the chips inside the flow
            // layout.
            params.setMargins(0, 0,
                    (int) getResources().getDimension(R.dimen.dp_10),
                    (int) getResources().getDimension(R.dimen.dp_12));

            View item = getLayoutInflater().inflate(R.layout.item_history_search, null);
            TextView tvLabel = (TextView) item.findViewById(R.id.tv_content);
            tvLabel.setText(tag);

            historyLayout.addView(item, params);

            tvLabel.setOnClickListener(v -> {
                applyHistoryKeyword(tag, v);
            });
        }
    }

    private void applyHistoryKeyword(String keyword, View view) {
        searchContentEdit.setText(keyword);
        // Puts the cursor after the keyword before searching.
        searchContentEdit.setSelection(keyword.length());
        search();
    }

    /**
     * Rejects blank input with a toast. Otherwise it hides the keyboard, records the keyword,
     * leaves the panel and requests page 0. The response decides the view: no items show the empty
     * notice plus recommendations; one to three items show the results plus recommendations; four
     * or more show only results. For example, two hits show both the list and the grid.
     */
    private void search() {
        String inputKeyword = searchContentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(inputKeyword)) {
            CommonUtils.showToast("搜索内容不能为空");
            return;
        }

        hideKeyboard(searchContentEdit);
        currentSearch = inputKeyword;
        setHistoryList(inputKeyword);

        beforeSearchGroup.setVisibility(View.GONE);
        showBeforeSearch = false;

        // Bumping the serial marks any page request still in flight from the previous search as
        // stale, so its response is dropped.
        searchSerial++;
        pageNum = 0;

        ApiClient.getInstance(1).searchGames(inputKeyword, pageNum, pageSize, new ProgressSubscriber<SearchResult>(this, new SubscriberListener<SearchResult>() {
            @Override
            public void onNext(SearchResult searchResult) {
                mSearchResult = searchResult;
                // A fresh list, so earlier pages are discarded even when the response is empty.
                games = new ArrayList<>();

                if (searchResult == null || searchResult.getPageList() == null || searchResult.getPageList().size() <= 0) {
                    resultRecyclerView.setVisibility(View.GONE);
                    nullResultGroup.setVisibility(View.VISIBLE);
                    recommendGroup.setVisibility(View.VISIBLE);
                } else {
                    // Each GameDTO is wrapped in a Game carrying its id, the shape both adapters
                    // and CommonUtils.startGame use.
                    for (Game.GameDTO mGame : searchResult.getPageList()) {
                        Game game = new Game();
                        game.setGameId(mGame.getId());
                        game.setGame(mGame);
                        games.add(game);
                    }

                    if (games.size() <= 3) {
                        resultRecyclerView.setVisibility(View.VISIBLE);
                        nullResultGroup.setVisibility(View.GONE);
                        recommendGroup.setVisibility(View.VISIBLE);
                    } else {
                        resultRecyclerView.setVisibility(View.VISIBLE);
                        nullResultGroup.setVisibility(View.GONE);
                        recommendGroup.setVisibility(View.GONE);
                    }

                }

                mAdapter.replaceGames(games);
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Throwable e) {
                // On failure the screen goes back to the panel rather than showing an empty
                // result.
                CommonUtils.log(this, "getSearchResult onError: " + e);
                resultRecyclerView.setVisibility(View.GONE);
                nullResultGroup.setVisibility(View.GONE);
                recommendGroup.setVisibility(View.GONE);
                beforeSearchGroup.setVisibility(View.VISIBLE);
                showBeforeSearch = true;
            }
        }, false, true));
    }

    /**
     * Moves the keyword to the front, removing an existing equal string first, then trims to eight
     * entries. Example: with eight entries, searching a new word makes nine and drops the oldest;
     * searching an existing word only reorders. The list is then saved and the chips rebuilt.
     */
    private void setHistoryList(String inputKeyword) {
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        historyList.remove(inputKeyword);//去重
        historyList.add(0, inputKeyword);
        if (historyList.size() > 8) {//超过8个去除最旧的
            historyList.remove(historyList.size() - 1);
        }

        String historyListJson = gson.toJson(historyList);
        MMKV.defaultMMKV().encode("historyListJson", historyListJson);

        getHistoryList();//更新历史记录
    }

    /**
     * Only the first plate is used, feeding both the hot-search tags and the recommendation grid;
     * an empty or null response leaves both unchanged.
     */
    private void getHotSearchInfo() {
        ApiClient.getInstance(1).getHotSearch(JsonObjectLog.getSubChannel(), new ProgressSubscriber<List<Plate>>(SearchActivity.this, new SubscriberListener<List<Plate>>() {
            @Override
            public void onNext(List<Plate> plates) {
                if (plates == null || plates.size() <= 0) {
                    CommonUtils.log(this, "getHotSearchInfo_搜索 onNext: plates == null,return!");
                    return;
                }

                showHotSearchGames(plates.get(0).getGames());

                mRecommendAdapter.replaceGames(plates.get(0).getGames());
                mRecommendAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.log(this, "getHotSearchInfo onError: " + e);
            }
        }, false, true));

    }

    /**
     * Games that are null, lack details or have an empty name are skipped; tapping a tag opens
     * that game directly instead of searching.
     */
    private void showHotSearchGames(List<Game> games) {
        if (games == null) {
            return;
        }
        hotSearchLayout.removeAllViews();

        for (Game game : games) {
            if (game == null || game.getGame() == null || TextUtils.isEmpty(game.getGame().getName())) {
                continue;
            }
            final ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            params.setMargins(0, 0,
                    (int) getResources().getDimension(R.dimen.dp_10),
                    (int) getResources().getDimension(R.dimen.dp_12));

            View item = getLayoutInflater().inflate(R.layout.item_history_search, null);
            TextView tvLabel = (TextView) item.findViewById(R.id.tv_content);
            tvLabel.setText(game.getGame().getName());

            hotSearchLayout.addView(item, params);

            tvLabel.setOnClickListener(v -> {
                openGameDetail(game, v);
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports an exposure event on every resume, not only the first display.
        GLLayout_Baase.reportExposure(this, "exp", "1600000034000000");
    }

    private void requestMoreResult() {
        // Captures the search this page belongs to, for comparison when the response arrives.
        final int serial = searchSerial;
        // pageNum is advanced before the request; the empty and error branches undo this so the
        // next bottom scroll asks for the same page again.
        ApiClient.getInstance(1).searchGames(currentSearch, ++pageNum, pageSize, new ProgressSubscriber<SearchResult>(this, new SubscriberListener<SearchResult>() {
            @Override
            public void onNext(SearchResult searchResult) {
                // A response for an older search only hides the footer and leaves the current list
                // and page number alone.
                if (serial != searchSerial) {
                    findBottomLayout.setVisibility(View.GONE);
                    return;
                }
                if (searchResult == null || searchResult.getPageList() == null || searchResult.getPageList().size() <= 0) {
                    pageNum--;
                    findBottomLayout.setVisibility(View.GONE);
                    CommonUtils.log(this, "requestMoreResult_搜索 onNext: searchResult == null,return!");
                } else {
                    for (Game.GameDTO mGame : searchResult.getPageList()) {
                        Game game = new Game();
                        game.setGameId(mGame.getId());
                        game.setGame(mGame);
                        games.add(game);
                    }
                    // Appends the new page to the accumulated list and then keeps the new
                    // response, so isLastPage reflects the latest page while getPageList covers
                    // all pages.
                    mSearchResult.getPageList().addAll(searchResult.getPageList());
                    searchResult.setPageList(mSearchResult.getPageList());

                    mSearchResult = searchResult;

                    mAdapter.replaceGames(games);
                    mAdapter.notifyDataSetChanged();

                    // The footer stays visible for another 500 ms, during which the scroll guard
                    // still blocks a further page request.
                    handler.postDelayed(() -> {
                        hideBottomLayout();
                    }, 500);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (serial != searchSerial) {
                    findBottomLayout.setVisibility(View.GONE);
                    return;
                }
                // Rolls back the pre-incremented page and hides the footer so that scrolling to
                // the bottom can retry.
                pageNum--;
                findBottomLayout.setVisibility(View.GONE);
                CommonUtils.log(this, "requestMoreResult onError: " + e);
            }

            private void hideBottomLayout() {
                findBottomLayout.setVisibility(View.GONE);
            }
        }, false, true));
    }
}

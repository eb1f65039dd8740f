package com.raldador.youzi.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.MyApplication;
import com.raldador.youzi.bean.Game;
import com.raldador.youzi.databinding.ActivityWebBinding;
import com.raldador.youzi.databinding.ItemPlateSingleline4BigBinding;
import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.util.CommonUtils;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The game page: the game's H5 page in an X5 WebView under a loading cover. The float menu and the
 * back key open the close panel (portrait or landscape, by the current orientation), which offers
 * the other recently played games and the exit button; the side list behind the "more games"
 * switch offers the same games.
 * <p>
 * Extras: "game" (Serializable Game) and "fromGameId" (int, the game whose page this launch comes
 * from, -1 from anywhere else), as CommonUtils.startGame puts them. Without "game" the most recent
 * played game is opened again; with no recent game the page closes.
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {

    private ActivityWebBinding binding;
    private WebView webView;
    private Game game;
    private int fromGameId;
    private final List<Game> otherGames = new ArrayList<>();
    /**
     * Set by a load error, so that onPageFinished, which follows the error, leaves the error shown.
     */
    private boolean loadFailed;

    /**
     * 游戏页地址
     */
    public static String getGameUrl(Game game) {
        return ApiClient.baseUrl + "gc/" + game.getGameId() + "/index.html";
    }

    @Override
    public int getContentId() {
        return R.layout.activity_web;
    }

    @Override
    public void initViewBefore() {
        setFullScreen();
        Intent intent = getIntent();
        game = (Game) intent.getSerializableExtra("game");
        fromGameId = intent.getIntExtra("fromGameId", -1);
        List<Game> recentPlayGames = ((MyApplication) getApplicationContext()).getRecentPlayGames();
        if (game == null && recentPlayGames.size() > 0) {
            game = recentPlayGames.get(0);
        }
        for (Game recent : recentPlayGames) {
            if (game != null && recent.getGameId() != game.getGameId()) {
                otherGames.add(recent);
            }
        }
    }

    @Override
    public void initView() {
        binding = ActivityWebBinding.bind(findViewById(R.id.webRootView));
        if (game == null) {
            finish();
            return;
        }
        CommonUtils.log(this, "open game " + game.getGameId() + " from " + fromGameId);

        // Red packets, lucky bags, the ad strip, favourites, screenshots and screen recording have no
        // data or service behind them here.
        binding.layoutNewHongBao.setVisibility(View.GONE);
        binding.fuDaiProgressBar.setVisibility(View.GONE);
        binding.fuDaiDoneNumTv.setVisibility(View.GONE);
        binding.shakeRedPoint.setVisibility(View.GONE);
        binding.expressContainer.setVisibility(View.GONE);
        binding.gamemenuBackground.groupHongbao1.setVisibility(View.GONE);
        binding.gamemenuBackground.recordBtGroup.setVisibility(View.GONE);
        binding.gamemenuBackground.recordTimeGroup.setVisibility(View.GONE);
        binding.gamemenuBackground.privacyMenu.setVisibility(View.GONE);
        binding.gamemenuBackground.newMessage.setVisibility(View.GONE);
        binding.gamemenuBackground.favorite2.setVisibility(View.GONE);
        // The menu group keeps only the forum entry, so that hiding the others holds.
        binding.gamemenuBackground.gameMenu.setReferencedIds(new int[]{R.id.btGameForum, R.id.tvGameForum});
        binding.gamemenuBackground.btStartCapture.setVisibility(View.GONE);
        binding.gamemenuBackground.tvStartCapture.setVisibility(View.GONE);
        binding.gamemenuBackground.btStartRecord.setVisibility(View.GONE);
        binding.gamemenuBackground.tvStartRecord.setVisibility(View.GONE);
        binding.gamemenuBackground.recordTipBg.setVisibility(View.GONE);
        binding.gamemenuBackground.recordTipImg.setVisibility(View.GONE);
        binding.gamemenuBackground.recordTipTv.setVisibility(View.GONE);

        binding.gamemenuBackground.exitbtn.setOnClickListener(this);
        binding.gamemenuBackground.btGameForum.setOnClickListener(this);
        binding.gamemenuBackground.tvGameForum.setOnClickListener(this);
        binding.loadingUI.tvRetry.setOnClickListener(this);
        binding.closeUI.exitBtn.setOnClickListener(this);
        binding.closeUIHor.exitBtn.setOnClickListener(this);

        // The side list of other games, shown while the switch is checked.
        binding.recMatrixContainer.getRoot().setVisibility(View.GONE);
        binding.recMatrixBgView.setVisibility(View.GONE);
        binding.recMatrixContainer.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recMatrixContainer.recyclerView.setAdapter(new GameAdapter(this));
        binding.recMatrixSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int visibility = isChecked ? View.VISIBLE : View.GONE;
            binding.recMatrixContainer.getRoot().setVisibility(visibility);
            binding.recMatrixBgView.setVisibility(visibility);
        });
        if (otherGames.isEmpty()) {
            binding.recMatrixSwitchLayout.setVisibility(View.GONE);
        }

        binding.closeUI.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.closeUI.recyclerView.setAdapter(new GameAdapter(this));
        binding.closeUIHor.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.closeUIHor.recyclerView.setAdapter(new GameAdapter(this));
        int lookOther = otherGames.isEmpty() ? View.GONE : View.VISIBLE;
        binding.closeUI.tvLookOtherGame.setVisibility(lookOther);
        binding.closeUIHor.tvLookOtherGame.setVisibility(lookOther);

        // Built with the application context and added here rather than from the layout, so it
        // holds no reference to this activity.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        binding.webViewContainer.addView(webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!loadFailed) {
                    binding.loadingUI.getRoot().setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                loadFailed = true;
                showLoading(true);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                binding.loadingUI.progressBar.setProgress(newProgress);
                binding.loadingUI.progressTv.setText(getString(R.string.web_game_loading, newProgress));
            }
        });
        loadGame();
    }

    private void loadGame() {
        loadFailed = false;
        showLoading(false);
        webView.loadUrl(getGameUrl(game));
    }

    /**
     * The loading cover, with the progress while loading or the error text and retry button after
     * a failed load.
     */
    private void showLoading(boolean failed) {
        binding.loadingUI.getRoot().setVisibility(View.VISIBLE);
        binding.loadingUI.progressBar.setVisibility(failed ? View.GONE : View.VISIBLE);
        binding.loadingUI.progressTv.setVisibility(failed ? View.GONE : View.VISIBLE);
        binding.loadingUI.tvLoadingError.setVisibility(failed ? View.VISIBLE : View.GONE);
        binding.loadingUI.tvRetry.setVisibility(failed ? View.VISIBLE : View.GONE);
        if (!failed) {
            binding.loadingUI.progressBar.setProgress(0);
            binding.loadingUI.progressTv.setText(getString(R.string.web_game_loading, 0));
        }
    }

    /**
     * The close panel for the current orientation.
     */
    private void showCloseUI() {
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        binding.closeUI.getRoot().setVisibility(landscape ? View.GONE : View.VISIBLE);
        binding.closeUIHor.getRoot().setVisibility(landscape ? View.VISIBLE : View.GONE);
    }

    private boolean hideCloseUI() {
        boolean shown = binding.closeUI.getRoot().getVisibility() == View.VISIBLE
                || binding.closeUIHor.getRoot().getVisibility() == View.VISIBLE;
        binding.closeUI.getRoot().setVisibility(View.GONE);
        binding.closeUIHor.getRoot().setVisibility(View.GONE);
        return shown;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.exitbtn) {
            showCloseUI();
        } else if (id == R.id.exitBtn) {
            finish();
        } else if (id == R.id.tvRetry) {
            loadGame();
        } else if (id == R.id.btGameForum || id == R.id.tvGameForum) {
            // 发帖 about this game
            Intent intent = new Intent(this, PostActivity.class);
            intent.putExtra("gameId", game.getGameId());
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // The first back opens the close panel, the next one closes it again.
        if (!hideCloseUI()) {
            showCloseUI();
        }
    }

    /**
     * Opens another game in place of this one.
     */
    private void openOtherGame(Game other) {
        CommonUtils.startGame(this, game.getGameId(), other);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Remembered so that "play a game" tasks can bring the player back to the game page.
        MMKV.defaultMMKV().encode("lastPageMode", 1);
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    public void destroyWebView() {
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.stopLoading();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyWebView();
    }

    /**
     * The other recently played games; a click opens one.
     */
    private class GameAdapter extends RecyclerView.Adapter<GameAdapter.GameViewHolder> {
        private final Context context;

        GameAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public GameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GameViewHolder(ItemPlateSingleline4BigBinding.inflate(LayoutInflater.from(context), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GameViewHolder holder, int position) {
            Game other = otherGames.get(position);
            if (other.getGame() != null) {
                CommonUtils.loadImage(context, other.getGame().getRoundIcon(), holder.binding.appIcon);
                holder.binding.appName.setText(other.getGame().getName());
            }
            holder.binding.adText.setVisibility(View.GONE);
            holder.binding.prizeImg.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> openOtherGame(other));
        }

        @Override
        public int getItemCount() {
            return otherGames.size();
        }

        class GameViewHolder extends RecyclerView.ViewHolder {
            final ItemPlateSingleline4BigBinding binding;

            GameViewHolder(ItemPlateSingleline4BigBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}

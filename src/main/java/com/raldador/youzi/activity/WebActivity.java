package com.raldador.youzi.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.raldador.youzi.MyApplication;
import com.raldador.youzi.bean.Game;
import com.raldador.youzi.bean.JsonObjectLog;
import com.raldador.youzi.bean.Plate;
import com.raldador.youzi.databinding.ActivityWebBinding;
import com.raldador.youzi.databinding.LayoutLeftMatrixGameBinding;
import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.net.ProgressSubscriber;
import com.raldador.youzi.net.SubscriberListener;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.view.GLLayout_Ranking;
import com.raldador.youzi.view.GLLayout_RecMatrix_Banner;
import com.raldador.youzi.view.GLLayout_RecMatrix_Float;
import com.raldador.youzi.view.GLLayout_RecMatrix_InScreen;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

/**
 * The game page: the game's H5 page in an X5 WebView under a loading cover. The float menu and the
 * back key open the close panel (portrait or landscape, by the current orientation), which offers
 * the games of the plates matching this game and the exit button; the left matrix behind the "more
 * games" switch shows the matching plates too.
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
    private LayoutLeftMatrixGameBinding leftMatrix;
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

        // The left matrix of the matching plates, shown while the switch is checked.
        binding.recMatrixContainer.getRoot().setVisibility(View.GONE);
        binding.recMatrixBgView.setVisibility(View.GONE);
        leftMatrix = LayoutLeftMatrixGameBinding.inflate(getLayoutInflater(), binding.recMatrixContainer.getRoot());
        leftMatrix.fudaiRootLayout.getRoot().setVisibility(View.GONE);
        binding.recMatrixSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int visibility = isChecked ? View.VISIBLE : View.GONE;
            binding.recMatrixContainer.getRoot().setVisibility(visibility);
            binding.recMatrixBgView.setVisibility(visibility);
        });
        binding.recMatrixSwitchLayout.setVisibility(View.GONE);
        binding.closeUI.tvLookOtherGame.setVisibility(View.GONE);
        binding.closeUIHor.tvLookOtherGame.setVisibility(View.GONE);
        requestLeftRecMatrixData();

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

    /**
     * 匹配版块: the plates matching this game.
     */
    private void requestLeftRecMatrixData() {
        ApiClient.getInstance(1).getGameMatchPlates(game.getGameId(), game.getGame().getSubCategoryId(),
                JsonObjectLog.getSubChannel(), MyApplication.getDid(),
                new ProgressSubscriber<>(this, new SubscriberListener<List<Plate>>() {
                    @Override
                    public void onNext(List<Plate> plates) {
                        if (plates.size() <= 0) {
                            CommonUtils.log(this, "requestLeftRecMatrixData onNext: plates empty,return!");
                            return;
                        }
                        addRecMatrixViews(plates);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.log(this, "requestLeftRecMatrixData onError " + e.getMessage());
                    }
                }, false, false));
    }

    /**
     * Each plate in the view of its style: the back styles in the close panels, the others in the
     * left matrix, above the ranking of all the plates. A game tapped there opens from this one.
     */
    public void addRecMatrixViews(List<Plate> plates) {
        for (Plate plate : plates) {
            switch (plate.getPlateStyle()) {
                case 12:
                case 1002:
                case 1003:
                    binding.closeUI.backRecVer.setData(plate, game);
                    binding.closeUIHor.backRecHor.setData(plate, game);
                    binding.closeUI.tvLookOtherGame.setVisibility(View.VISIBLE);
                    binding.closeUIHor.tvLookOtherGame.setVisibility(View.VISIBLE);
                    break;
                case 1004:
                    GLLayout_RecMatrix_Banner glLayout_recMatrix_banner = new GLLayout_RecMatrix_Banner(this, plate);
                    glLayout_recMatrix_banner.setData(plate, game);
                    leftMatrix.lyContentLeftMatrix.addView(glLayout_recMatrix_banner);
                    break;
                case 1005:
                    GLLayout_RecMatrix_Float glLayout_recMatrix_float = new GLLayout_RecMatrix_Float(this, plate, game);
                    leftMatrix.lyContentLeftMatrix.addView(glLayout_recMatrix_float);
                    break;
                case 1006:
                    GLLayout_RecMatrix_InScreen glLayout_recMatrix_inScreen = new GLLayout_RecMatrix_InScreen(this, plate);
                    glLayout_recMatrix_inScreen.setData(plate, game);
                    leftMatrix.lyContentLeftMatrix.addView(glLayout_recMatrix_inScreen);
                    break;
                default:
                    break;
            }
        }
        leftMatrix.lyContentLeftMatrix.addView(new GLLayout_Ranking(this, plates));
        binding.recMatrixSwitchLayout.setVisibility(View.VISIBLE);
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
}

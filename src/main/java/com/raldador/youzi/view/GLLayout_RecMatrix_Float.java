/*
 * Shows an auto-rotating banner of recommended games from a plate, with the game currently being
 * played filtered out. The constructor runs setData to filter the plate's list, then inflates the
 * layout and gives the filtered list to a GameBannerAdapter. The Banner loops through that list
 * and is tied to the context's lifecycle. Each entry is bound either as an ad or as a game, and
 * clicks either start another game or act on the ad's jump type. An ad click opens a URL,
 * downloads an APK, or tries a deep link and falls back to a download.
 */
package com.raldador.youzi.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.api.DownloadListener;
import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.bean.Ad;
import com.raldador.youzi.bean.Game;
import com.raldador.youzi.bean.Plate;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.RoundImageView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@SuppressLint("ViewConstructor")
public class GLLayout_RecMatrix_Float extends GLLayout_Baase {

    Plate plate;
    Game game;

    /**
     * Counts the entries left after setData filtered the list; returns 0 when setData never
     * received a plate with a list.
     */
    public int getDataSize() {

        if (plate != null && plate.getGames() != null) {
            return plate.getGames().size();
        }

        return 0;
    }

    private Context context;

    public GLLayout_RecMatrix_Float(Context context, Plate plate, Game game) {
        this(context, null, plate, game);
    }

    /**
     * The list handed to the banner adapter. It starts empty, so the adapter still gets a non-null
     * list when setData returns early.
     */
    private List<Game> games = new ArrayList<>();

    /**
     * Removes, in place, every entry whose id equals the current game's id, duplicates included;
     * e.g. ids [5, 7, 5] with current id 5 leave [7]. A null plate or list leaves all fields
     * untouched. The current game must be non-null whenever the list has entries, because its id
     * is read for each element.
     */
    public void setData(Plate plate, Game game) {
        if (plate == null || plate.getGames() == null) {
            CommonUtils.logInfo("GLLayout_RecMatrix_Float", "setData: pl == null,return!");
            return;
        }
        List<Game> games = plate.getGames();
        Iterator<Game> iterator = games.iterator();
        while (iterator.hasNext()) {
            Game next = iterator.next();
            if (next.getGameId() == game.getGameId()) {
                iterator.remove();
            }
        }
        plate.setGames(games);
        this.plate = plate;
        this.games = games;
        this.game = game;//当前玩的游戏 用于打点
    }

    public GLLayout_RecMatrix_Float(Context context, AttributeSet attrs, Plate plate, Game game) {
        this(context, attrs, 0, plate, game);
    }

    private GameBannerAdapter adapter;

    /**
     * setData has to run before the adapter is built, because the adapter is created from
     * this.games. The context must also implement LifecycleOwner, or the cast in the banner setup
     * throws ClassCastException.
     */
    public GLLayout_RecMatrix_Float(Context context, AttributeSet attrs, int defStyleAttr, Plate plate, Game game) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setData(plate, game);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        View view = View.inflate(context, R.layout.layout_rec_matrix_float, null);

        Banner banner = view.findViewById(R.id.gameBanner);
        adapter = new GameBannerAdapter(games);
        // Advances to the next item every 5000 ms, and each slide animation takes 1000 ms.
        banner.setAdapter(adapter)
                .setLoopTime(5000)
                .setScrollTime(1000)
                .isAutoLoop(true)
                .addBannerLifecycleObserver((LifecycleOwner) context);

        addView(view);

    }

    @Override
    public HashMap<Long, List<Integer>> getExposureData() {
        // Returns null, so callers get no exposure map from this layout.
        return null;
    }

    class GameBannerAdapter extends BannerAdapter<Game, GameBannerAdapter.BannerViewHolder> {
        public GameBannerAdapter(List<Game> list) {
            super(list);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rec_matrix_float, parent, false);
            return new BannerViewHolder(view);
        }

        @Override
        public void onBindView(BannerViewHolder holder, Game data, int position, int size) {

            // A styleType of 3 marks an ad entry; any other value is bound as a game.
            if (data.getStyleType() == 3) {
                bindAdItem(holder, data, position, size);
            } else {
                bindGameItem(holder, data, position, size);
            }
        }

        /**
         * An entry with no nested game returns before touching the holder. Otherwise only the icon
         * starts the game, and the item-view listener is cleared so a holder recycled from an ad
         * no longer opens that ad.
         */
        private void bindGameItem(BannerViewHolder holder, Game data, int position, int size) {
            if (data.getGame() == null) {
                return;
            }
            CommonUtils.loadImage(context, data.getGame().getRoundIcon(), holder.icon);
            holder.adText.setVisibility(GONE);
            holder.text.setVisibility(VISIBLE);
            holder.icon.setOnClickListener(view -> onGameClick(data, view));
            holder.itemView.setOnClickListener(null);
        }

        /**
         * 绑定广告条目.
         */
        private void bindAdItem(BannerViewHolder holder, Game data, int position, int size) {
            if (data.getAd() == null) {
                return;
            }
            Ad ad = data.getAd();
            CommonUtils.loadImage(context, ad.getMaterialPicture(), holder.icon);
            holder.adText.setVisibility(VISIBLE);
            holder.text.setVisibility(GONE);
            holder.icon.setOnClickListener(view -> onAdClick(ad, view));
            // For ads, both the icon and the whole item open the ad.
            holder.itemView.setOnClickListener(view -> onAdClick(ad, view)
            );
        }

        /**
         * The click is reported with the game being played as the source and the tapped entry as
         * the target. The hosting activity, if there is one, is finished before the new game is
         * started.
         */
        private void onGameClick(Game data, View view) {
            reportGameClick(context, "500000013000000", game.getGameId(), data.getGameId());
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            CommonUtils.startGame(context, game.getGameId(), data);
        }

        /**
         * Jump type 0 opens the URL in a VIEW intent, and type 1 downloads it. Type 2 starts the
         * intent only when at least one activity resolves it with MATCH_DEFAULT_ONLY; otherwise it
         * downloads from the start-failed URL. Any other type does nothing.
         */
        private void onAdClick(Ad ad, View view) {
            if (ad.getMaterialJumpType() == 0) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(ad.getMaterialJumpUrl());
                intent.setData(content_url);
                context.startActivity(intent);
            } else if (ad.getMaterialJumpType() == 1) {
                downloadApk(ad.getMaterialJumpUrl());
            } else if (ad.getMaterialJumpType() == 2) {
                Intent action = new Intent();
                action.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(ad.getMaterialJumpUrl());
                action.setData(content_url);
                List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(action
                        , PackageManager.MATCH_DEFAULT_ONLY);
                if (resolveInfos != null && resolveInfos.size() > 0) {
                    context.startActivity(action);
                } else {
                    downloadApk(ad.getStartFailedUrl());
                }
            }
        }

        /**
         * The file name is the substring from the last slash inclusive, so it already begins with
         * "/" and is appended straight to the external cache directory path; e.g. "a/b/app.apk"
         * gives "/app.apk". With no slash, a fixed name is appended with no separator. An empty
         * URL is logged and nothing is downloaded.
         */
        public void downloadApk(String apkDownLoadUrl) {
            if (TextUtils.isEmpty(apkDownLoadUrl)) {
                CommonUtils.log(this, "startDownloadLatestApk: apkDownLoadUrl isEmpty return!");
                return;
            }
            String appName = "";
            int lastIndex = apkDownLoadUrl.lastIndexOf("/");
            if (lastIndex > -1) {
                appName = apkDownLoadUrl.substring(lastIndex);
            } else {
                appName = "未知应用";
            }
            CommonUtils.showToast("开始下载");

            // A successful download hands the saved path to the installer, and a failure shows a
            // toast. Start and progress events are ignored.
            ApiClient.getInstance(3).download(apkDownLoadUrl, context.getExternalCacheDir().getAbsolutePath()+ appName, new DownloadListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onSuccess(String apkPath) {
                    CommonUtils.installApk(context, apkPath);
                }

                @Override
                public void onFail(String err) {
                    CommonUtils.showToast("下载失败");
                }
            });
        }

        /**
         * The text view's id is looked up in a different package's R class than the other two
         * views.
         */
        class BannerViewHolder extends RecyclerView.ViewHolder {
            RoundImageView icon;
            TextView text;
            TextView adText;

            public BannerViewHolder(View view) {
                super(view);
                icon = view.findViewById(R.id.appIcon);
                text = view.findViewById(com.beizi.ad.R.id.text);
                adText = view.findViewById(R.id.adText);
            }
        }
    }
}

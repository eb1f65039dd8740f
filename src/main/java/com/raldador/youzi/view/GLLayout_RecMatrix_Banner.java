/*
 * Shows a horizontal, scrollable row of recommended entries beside a title image; each entry's
 * style type decides whether it binds as a game or an ad. initView builds the row and its
 * BannerAdapter2 once. setData then filters the current game out of the plate's list, stores the
 * rest in games and refreshes the adapter. A tap on a game reports the click, closes the hosting
 * activity and starts the game. A tap on an ad opens a link, downloads an APK, or opens a link
 * with a download fallback, depending on the ad's jump type.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.api.DownloadListener;
import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.bean.Ad;
import com.raldador.youzi.bean.Game;
import com.raldador.youzi.bean.Plate;
import com.raldador.youzi.oc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@SuppressLint("ViewConstructor")
public class GLLayout_RecMatrix_Banner extends GLLayout_Baase {
    Plate          plate;
    /**
     * Game the user is coming from. setData drops it from games, and a tap on a game sends it as
     * the source id.
     */
    Game currentGame;
    RecyclerView   recyclerView;
    /**
     * Entries the adapter shows; setData replaces the list whole. It starts empty, so getItemCount
     * is 0 until data arrives.
     */
    List<Game> games = new ArrayList<>();
    BannerAdapter2 adapter;

    public GLLayout_RecMatrix_Banner(Context context,
                                     Plate pl) {
        super(context, pl);
    }

    /**
     * Puts the title image on the left and the recycler row after it; the padding values are raw
     * pixels, not dp. It creates the adapter here, so setData can notify it.
     */
    @Override
    void initView(Context context,
                     Plate pl) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.shap_bg_rec_matrix_banner);
        setPadding(50, 0, 10, 0);
        View view = View.inflate(context, R.layout.layout_a_plate_base_view, null);
        view.setPadding(20, 0, 20, 0);
        view.findViewById(R.id.moduleTitleLayout).setVisibility(GONE);
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BannerAdapter2(context);
        recyclerView.setAdapter(adapter);
        ImageView titleImageView = new ImageView(context);
        titleImageView.setImageResource(R.mipmap.icon_guess_you_like);
        addView(titleImageView);
        addView(view);
    }

    @Override
    public HashMap<Long, java.util.List<Integer>> getExposureData() {
        return null;
    }

    /**
     * Counts the entries left after setData removed the current game.
     */
    public int getDataSize() {
        return games.size();
    }
    
    /**
     * A null plate or game list returns early. Otherwise game must be non-null, because its id is
     * read for every entry.
     */
    public void setData(Plate plate, Game game) {
        if (plate == null || plate.getGames() == null) {
            CommonUtils.log("GLLayout_RecMatrix_Banner", "setData: pl == null,return!");
            return;
        }
        this.plate = plate;
        this.currentGame = game;
        List<Game> gameList = plate.getGames();
        // Filters in place on the list returned by plate.getGames(), so afterwards games refers to
        // that same list object.
        Iterator<Game> itr = gameList.iterator();
        while (itr.hasNext()) {
            Game recAd = itr.next();
            if (recAd.getGameId() == this.currentGame.getGameId()) {
                itr.remove();
            }
        }
        games = gameList;
        adapter.notifyDataSetChanged();
    }
    
    class BannerAdapter2 extends RecyclerView.Adapter<BannerAdapter2.BannerViewHolder> {
        final Context context;
        
        public BannerAdapter2(Context context) {
            this.context = context;
        }
        
        @NonNull
        @Override
        public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                   int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rec_matrix_banner, parent, false);
            return new BannerViewHolder(view);
        }

        /**
         * Dispatches on the jump type; any value other than 0, 1 or 2 does nothing. Type 2 looks
         * for a handler before starting the link and otherwise downloads getStartFailedUrl.
         */
        private void onAdClick(Ad ad, View v) {
            // A(2) 打开链接 B(1) 下载app C(0) 链接
            if(ad.getMaterialJumpType() == 0) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(ad.getMaterialJumpUrl()));
                context.startActivity(intent);
            } else if(ad.getMaterialJumpType() == 1) {
                downloadApk(ad.getMaterialJumpUrl());
            } else if(ad.getMaterialJumpType() == 2) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(ad.getMaterialJumpUrl()));
                // 判断是否安装有具有前面定义的过滤器的程序
                PackageManager manager = context.getPackageManager();
                // MATCH_DEFAULT_ONLY limits the query to activities that accept the default
                // category, which are the ones this implicit intent reaches through startActivity.
                @SuppressLint("QueryPermissionsNeeded") List<ResolveInfo> infos = manager.queryIntentActivities(intent,PackageManager.MATCH_DEFAULT_ONLY);
                if(null != infos && infos.size() >0){
                    context.startActivity(intent);
                }else{
                    downloadApk(ad.getStartFailedUrl());
                }
            }
        }

        /**
         * Reports the click with currentGame as source and the tapped entry as target. It then
         * finishes the hosting Activity when the context is one and starts the game from that
         * context.
         */
        private void onGameItemClick(int position, View v) {
            String SDKEventID = "400000012000000";
            GLLayout_Baase.reportGameClick(context, SDKEventID, currentGame.getGameId(), games.get(position).getGameId());
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            CommonUtils.startGame(context, currentGame.getGameId(), games.get(position));
        }
        
        @Override
        public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
            // Entries with style type 3 use the ad binding; all others use the game binding.
            if(games.get(position).getStyleType() == 3) {
                bindAdItem(holder, position);
            } else {
                bindGameItem(holder, position);
            }
        }

        private void bindGameItem(BannerViewHolder holder, int position) {
            // If the entry or its game is null, nothing is bound, so a recycled holder keeps the
            // image, badge and click listener of its previous entry.
            if(games.get(position) != null && games.get(position).getGame() != null) {
                CommonUtils.loadImage(context, games.get(position).getGame().getRoundIcon(), holder.appIcon);
                // Label 0 hides the badge, and labels 1 to 3 show one of three badges. Any other
                // value leaves the badge as the recycled holder last had it.
                switch (games.get(position).getLabel()) {
                    case 0:
                        holder.labelIcon.setVisibility(GONE);
                        break;
                    case 1:
                        holder.labelIcon.setVisibility(VISIBLE);
                        holder.labelIcon.setImageResource(R.mipmap.label_new);
                        break;
                    case 2:
                        holder.labelIcon.setVisibility(VISIBLE);
                        holder.labelIcon.setImageResource(R.mipmap.label_creativity);
                        break;
                    case 3:
                        holder.labelIcon.setVisibility(VISIBLE);
                        holder.labelIcon.setImageResource(R.mipmap.label_hot);
                        break;
                }
                // The ad marker is hidden here because a holder recycled from an ad entry would
                // still show it.
                holder.adLabel.setVisibility(GONE);
                holder.itemView.setOnClickListener(v -> {
                    onGameItemClick(position, v);
                });
            }
        }

        private void bindAdItem(BannerViewHolder holder, int position) {
            // Same null guard as for games. The ad's picture replaces the icon and the game badge
            // is hidden.
            if(games.get(position) != null && games.get(position).getAd() != null) {
                Ad ad = games.get(position).getAd();
                CommonUtils.loadImage(context, ad.getMaterialPicture(), holder.appIcon);
                holder.labelIcon.setVisibility(GONE);
                holder.adLabel.setVisibility(VISIBLE);
                // The lambda captures this Ad, so a later click acts on the ad bound here.
                holder.itemView.setOnClickListener(v -> {
                    onAdClick(ad, v);
                });
            }
        }
        
        @Override
        public int getItemCount() {
            return games.size();
        }
        
        class BannerViewHolder extends RecyclerView.ViewHolder {
            ImageView appIcon;
            ImageView labelIcon;
            TextView  adLabel;
            
            public BannerViewHolder(@NonNull View itemView) {
                super(itemView);
                appIcon = itemView.findViewById(R.id.appIcon);
                labelIcon = itemView.findViewById(R.id.appLabel);
                adLabel = itemView.findViewById(R.id.adLabel);
            }
        }
        /**
         * Downloads an APK into the external cache directory and installs it on success. The file
         * name is the URL's tail from the last slash, slash included, so a URL ending in "a/b.apk"
         * saves to the cache path plus "/b.apk". A URL with no slash uses a fixed fallback name,
         * and an empty or null URL is logged and ignored.
         */
        public void downloadApk(String apkDownLoadUrl) {
            if (TextUtils.isEmpty(apkDownLoadUrl)) {
                CommonUtils.log(this, "startDownloadLatestApk: apkDownLoadUrl isEmpty return!");
                return;
            }
            int lastIndex = apkDownLoadUrl.lastIndexOf("/");
            String appName;
            if (lastIndex > -1) {
                appName = apkDownLoadUrl.substring(lastIndex);
            } else {
                appName = "未知应用";
            }
            CommonUtils.showToast("开始下载");
            // The start and progress callbacks do nothing. Success hands the saved path to
            // CommonUtils.installApk, and failure shows a toast.
            ApiClient.getInstance(3).download(apkDownLoadUrl, context.getExternalCacheDir().getAbsolutePath() + appName, new DownloadListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(int percent) {
                }

                @Override
                public void onSuccess(String filePath) {
                    CommonUtils.installApk(context, filePath);
                }

                @Override
                public void onFail(String message) {
                    CommonUtils.showToast("下载失败");
                }
            });
        }
    }
}

/*
 * getRankingList loads the pages. The first page starts in initViewBefore and the rest come from
 * the scroll listener; each successful page is appended to rankingList and advances pageNumber.
 * The loading flag keeps requests from overlapping, and lastPage stops paging. showRankRow fills
 * both the pinned row for the player and each list row from the same bean type, so the two rows
 * look alike. The pinned row and the empty note are updated from each response.
 */
package com.raldador.youzi.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.bean.RankInfo;
import com.raldador.youzi.databinding.ActivityUserRankBinding;
import com.raldador.youzi.databinding.LayoutMyRankInfo2Binding;
import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.net.ProgressSubscriber;
import com.raldador.youzi.net.SubscriberListener;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The forum's player ranking by points: the player's own row on top, then the ranking a page at a
 * time as the list reaches its end. A row opens that player's page. The server keeps no
 * last-week ranking, so only this week's is shown.
 */
public class UserRankActivity extends BaseActivity {

    private ActivityUserRankBinding binding;
    private RankAdapter rankAdapter;
    private final List<RankInfo.RankingBean> rankingList = new ArrayList<>();
    /**
     * Zero-based number of the next page. It stays the same after a failure, so the next scroll
     * retries that page.
     */
    private int pageNumber = 0;
    private static final int pageSize = 20;
    private boolean lastPage = false;
    /**
     * True from the start of a request until onNext or onError; while it is set, the scroll
     * listener asks for nothing.
     */
    private boolean loading = false;

    @Override
    public int getContentId() {
        return R.layout.activity_user_rank;
    }

    @Override
    public void initViewBefore() {
        // The first page is requested before the views exist. Its response uses the binding and
        // adapter that initView creates.
        getRankingList();
    }

    @Override
    public void initView() {
        binding = ActivityUserRankBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        binding.goBack.setOnClickListener(v -> finish());
        // The last-week views stay hidden for good.
        binding.lastWeekRank.setVisibility(View.GONE);
        binding.lastWeekLine.setVisibility(View.GONE);
        binding.lastWeekGroup.setVisibility(View.GONE);
        // The empty note stays hidden until a response leaves the ranking empty.
        binding.noRankGroup.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the row's space reserved until the player's own entry
        // arrives.
        binding.infoLayout.getRoot().setVisibility(View.INVISIBLE);

        rankAdapter = new RankAdapter(this);
        binding.rankRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.rankRecyclerView.setAdapter(rankAdapter);
        binding.rankRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Asks for a page only when scrolling stops at the bottom, more pages remain and
                // no request is in flight.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && CommonUtils.isSlideToBottom(recyclerView)
                        && !lastPage && !loading) {
                    getRankingList();
                }
            }
        });
    }

    private void getRankingList() {
        // Set before the call so a scroll during the request cannot send a duplicate.
        loading = true;
        ApiClient.getInstance(4).getRankingList(0, pageNumber, pageSize, new ProgressSubscriber<>(this, new SubscriberListener<RankInfo>() {
            @Override
            public void onNext(RankInfo rankInfo) {
                loading = false;
                lastPage = rankInfo.isLastPage();
                // For example, after pages 0 and 1 have arrived, the next request asks for page 2,
                // with 20 rows per page.
                pageNumber++;
                if (rankInfo.getRanking() != null) {
                    rankingList.addAll(rankInfo.getRanking());
                }
                rankAdapter.notifyDataSetChanged();
                // Checked against all pages loaded so far, so the note shows only while no page
                // has returned any rows.
                binding.noRankGroup.setVisibility(rankingList.isEmpty() ? View.VISIBLE : View.GONE);
                // Without a self entry in the response, the pinned row keeps its earlier state,
                // invisible if it was never filled.
                if (rankInfo.getSelf() != null) {
                    binding.infoLayout.getRoot().setVisibility(View.VISIBLE);
                    showRankRow(binding.infoLayout, rankInfo.getSelf());
                }
            }

            @Override
            public void onError(Throwable e) {
                loading = false;
                CommonUtils.logError(this, "getRankingList onError: " + e);
            }
        }, pageNumber == 0, true));
    }

    private void showRankRow(LayoutMyRankInfo2Binding row, RankInfo.RankingBean bean) {
        // The rank number is shown as plain text.
        row.rankNum.setText(String.valueOf(bean.getRank()));
        CommonUtils.loadImage(this, bean.getHead(), row.headImg);
        row.userName.setText(bean.getNickName());
        row.pointNum.setText(getString(R.string.user_rank_points, bean.getPoints()));
        // The ranking answers points only.
        row.timeNum.setVisibility(View.GONE);
        row.adNum.setVisibility(View.GONE);
    }

    private class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankViewHolder> {
        private final Context context;

        RankAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RankViewHolder(LayoutMyRankInfo2Binding.inflate(LayoutInflater.from(context), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RankViewHolder holder, int position) {
            RankInfo.RankingBean bean = rankingList.get(position);
            showRankRow(holder.binding, bean);
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, PlayerInfoActivity.class);
                // Opens that player's page, passing the row's getDid value as "playerId".
                intent.putExtra("playerId", bean.getDid());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return rankingList.size();
        }

        class RankViewHolder extends RecyclerView.ViewHolder {
            final LayoutMyRankInfo2Binding binding;

            RankViewHolder(LayoutMyRankInfo2Binding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}

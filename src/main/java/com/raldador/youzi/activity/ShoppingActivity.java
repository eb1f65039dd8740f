/*
 * initViewBefore starts the goods request and a TaskManager account fetch before any view exists.
 * When the goods arrive they fill groups, and selectGroup(0) redraws both lists using the adapters
 * that initView built. selectedGroup is the state both adapters share: the tab adapter highlights
 * it, and the goods adapter reads that group's goods through selectedGoods. The balance is read
 * from the stored "account" on start and again on each RefreshCurrencyData broadcast. The receiver
 * is registered in initView and unregistered in onDestroy.
 */
package com.raldador.youzi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.bean.Account;
import com.raldador.youzi.bean.ShoppingInfo;
import com.raldador.youzi.bean.UserInfo;
import com.raldador.youzi.databinding.ActivityShoppingBinding;
import com.raldador.youzi.databinding.ItemPlateSingleline4BigBinding;
import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.net.ProgressSubscriber;
import com.raldador.youzi.net.SubscriberListener;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.util.TaskManager;
import com.raldador.youzi.widget.MyAlertDialog;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * The coin shop: the balance and avatar on top, one tab per goods group and the group's goods
 * below. A goods item opens ExConfirmActivity ("goods") unless it is sold out today or the
 * player's limit is reached; the record link opens the exchange history, the task button the
 * welfare centre. The balance follows the RefreshCurrencyData broadcast.
 */
public class ShoppingActivity extends BaseActivity implements View.OnClickListener {

    private ActivityShoppingBinding binding;
    /**
     * Goods groups in tab order; each load replaces them whole.
     */
    private final List<ShoppingInfo.ListBean> groups = new ArrayList<>();
    /**
     * An index into groups. It can point past the end while groups is empty, and selectedGoods
     * guards that case.
     */
    private int selectedGroup = 0;
    private TabAdapter tabAdapter;
    private GoodsAdapter goodsAdapter;

    /**
     * Any matching broadcast re-reads the stored balance; the intent's contents are ignored.
     */
    private final BroadcastReceiver currencyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshAccount();
        }
    };

    @Override
    public int getContentId() {
        return R.layout.activity_shopping;
    }

    @Override
    public void initViewBefore() {
        // The goods response calls selectGroup, which uses the adapters that initView creates.
        getGoodsList();
        new TaskManager(this).fetchAccount();
    }

    @Override
    public void initView() {
        binding = ActivityShoppingBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        binding.btBack.setOnClickListener(this);
        binding.tvRecord.setOnClickListener(this);
        binding.taskBtn.setOnClickListener(this);

        tabAdapter = new TabAdapter(this);
        binding.tabRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.tabRecyclerView.setAdapter(tabAdapter);
        goodsAdapter = new GoodsAdapter(this);
        // Goods are shown three per row.
        binding.goodsRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.goodsRecyclerView.setAdapter(goodsAdapter);

        // The avatar comes from the stored "userInfo". With none stored, the image keeps its
        // layout default.
        UserInfo userInfo = MMKV.defaultMMKV().decodeParcelable("userInfo", UserInfo.class);
        if (userInfo != null) {
            CommonUtils.loadImage(this, userInfo.getHead(), binding.userHeadImg);
        }
        // Shows the stored balance at once, without waiting for a broadcast.
        refreshAccount();
        // Paired with the unregisterReceiver call in onDestroy.
        registerReceiver(currencyReceiver, new IntentFilter("com.raldador.youzi.action.RefreshCurrencyData"));
    }

    private void getGoodsList() {
        ApiClient.getInstance(4).getShoppingInfo(new ProgressSubscriber<>(this, new SubscriberListener<ShoppingInfo>() {
            @Override
            public void onNext(ShoppingInfo shoppingInfo) {
                // Clearing first keeps a reload from duplicating tabs.
                groups.clear();
                if (shoppingInfo.getList() != null) {
                    groups.addAll(shoppingInfo.getList());
                }
                // Every load returns to the first tab.
                selectGroup(0);
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.logError(this, "getShoppingInfo onError: " + e);
            }
        }));
    }

    private void selectGroup(int position) {
        selectedGroup = position;
        // Both lists are redrawn: the tabs so the old highlight clears and the new one shows, and
        // the goods so they switch to the new group.
        tabAdapter.notifyDataSetChanged();
        goodsAdapter.notifyDataSetChanged();
    }

    private void refreshAccount() {
        Account account = MMKV.defaultMMKV().decodeParcelable("account", Account.class);
        // The balance is shown as a whole number; with no stored account it shows 0.
        if (account != null && account.getCurrency() != null) {
            // intValue drops any fractional part, so 12.9 shows as 12.
            binding.accountNum.setText(String.valueOf(account.getCurrency().intValue()));
        } else {
            binding.accountNum.setText("0");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btBack) {
            finish();
        } else if (v.getId() == R.id.tvRecord) {
            startActivity(ExHistoryActivity.class);
        } else if (v.getId() == R.id.taskBtn) {
            startActivity(WelfareActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(currencyReceiver);
    }

    private List<ShoppingInfo.ExchangeSelectorVosBean> selectedGoods() {
        // With no groups yet, or a group whose goods list is null, an empty list is returned, so
        // both adapters show nothing instead of failing.
        if (selectedGroup < groups.size() && groups.get(selectedGroup).getExchangeSelectorVos() != null) {
            return groups.get(selectedGroup).getExchangeSelectorVos();
        }
        // A new empty list on each call; callers only read it.
        return new ArrayList<>();
    }

    private void showTipDialog(String message) {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage(message);
        // The dialog's only button, given no listener of its own.
        builder.setNegativeButton("看看其他商品", null);
        builder.create().show();
    }

    private class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {
        private final Context context;

        TabAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Tabs are plain text views built in code.
            TextView textView = new TextView(context);
            textView.setTextColor(getResources().getColor(R.color.plain_text));
            int padding = getResources().getDimensionPixelSize(R.dimen.plain_gap);
            textView.setPadding(padding, padding, padding, padding);
            return new TabViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            textView.setText(groups.get(position).getName());
            textView.setSelected(position == selectedGroup);
            // The selected state and the background both follow selectedGroup, so a single redraw
            // moves the highlight.
            textView.setBackgroundResource(position == selectedGroup ? R.color.plain_tab_selected : R.color.plain_tab);
            // Reads the holder's position at click time, so a recycled holder selects the tab it
            // currently shows.
            textView.setOnClickListener(v -> selectGroup(holder.getAbsoluteAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return groups.size();
        }

        class TabViewHolder extends RecyclerView.ViewHolder {
            TabViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

    private class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder> {
        private final Context context;

        GoodsAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GoodsViewHolder(ItemPlateSingleline4BigBinding.inflate(LayoutInflater.from(context), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {
            // The current group is looked up again on every bind, and position indexes that
            // group's goods.
            ShoppingInfo.ExchangeSelectorVosBean item = selectedGoods().get(position);
            ShoppingInfo.GoodsBean goods = item.getGoods();
            CommonUtils.loadImage(context, goods.getGoodImg(), holder.binding.appIcon);
            holder.binding.appName.setText(goods.getName());
            holder.binding.adText.setText(getString(R.string.shopping_coin_price, goods.getCoinNumber()));
            // The prize badge of the shared item layout is hidden.
            holder.binding.prizeImg.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                // Checked as of this bind: sold out today first, then the player's own limit.
                if (goods.getLimitDay() != 0 && item.getDayCount() >= goods.getLimitDay()) {
                    // A limit of 0 means no limit. For example, limitDay 50 with dayCount 50 shows
                    // this tip.
                    showTipDialog("      今日该商品已被抢完了，请选择其他商品吧~");
                } else if (goods.getLimitPerson() != 0 && item.getPersonCount() >= goods.getLimitPerson()) {
                    // For example, limitPerson 1 with personCount 1 blocks the exchange; the tip
                    // names the limit.
                    showTipDialog("      该商品每人限购" + goods.getLimitPerson() + "次，您已兑换过，不能重复兑换，请选择其他商品吧~");
                } else {
                    // The goods reach the confirm screen only when both limit checks pass.
                    Intent intent = new Intent(context, ExConfirmActivity.class);
                    intent.putExtra("goods", goods);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the same list that onBindViewHolder reads, so positions always match.
            return selectedGoods().size();
        }

        class GoodsViewHolder extends RecyclerView.ViewHolder {
            final ItemPlateSingleline4BigBinding binding;

            GoodsViewHolder(ItemPlateSingleline4BigBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}

/*
 * Lists previously opened bus lines on the home screen and checks for updates once, on creation.
 * onCreate sets up the list and then constructs HistoryPresenterImpl with this view. The adapter
 * is built from the presenter field right after that, so the construction must already have called
 * setPresenter. Each onResume asks the presenter to reload, and results arrive through showHistory
 * or showEmpty; rows call back into the presenter to open or delete a line. On each data refresh
 * the adapter reads usage counts from the cache manager to decide how strongly each row is faded.
 */
package com.dalrerix.app.bus.module.history;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dalrerix.app.bus.R;
import com.dalrerix.app.bus.analytics.BusTracker;
import com.dalrerix.app.bus.analytics.PageTracker;
import com.dalrerix.app.bus.base.BaseActivity;
import com.dalrerix.app.bus.base.BaseAdapter;
import com.dalrerix.app.bus.base.ListItem;
import com.dalrerix.app.bus.base.ViewHolder;
import com.dalrerix.app.bus.cache.CacheManager;
import com.dalrerix.app.bus.databinding.ActivityHistoryBinding;
import com.dalrerix.app.bus.databinding.ItemListHistoryBinding;
import com.dalrerix.app.bus.model.BusInfo;
import com.dalrerix.app.bus.model.CacheHistoryItem;
import com.dalrerix.app.bus.model.HistoryItemViewModel;
import com.dalrerix.app.bus.model.UpdateInfo;
import com.dalrerix.app.bus.module.SettingActivity;
import com.dalrerix.app.bus.module.bus.BusActivity;
import com.dalrerix.app.bus.module.search.SearchActivity;
import com.dalrerix.app.bus.update.UpdateChecker;
import com.dalrerix.app.bus.util.AppUtils;
import com.dalrerix.app.bus.widget.MessageDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Home screen listing recently used bus lines, fading each row by how often it was used.
 *
 * @description 首页
 */
public class HistoryActivity extends BaseActivity implements HistoryContract.HistoryView {
    private ActivityHistoryBinding binding;
    private HistoryContract.HistoryPresenter presenter;
    private HistoryAdapter adapter;
    private MessageDialog dialog;

    /**
     * Records the opened line by bus name before starting the bus screen.
     */
    @Override
    public void openBus(BusInfo busInfo) {
        BusTracker.trackBus(this, busInfo.getBusName());
        BusActivity.start(this, busInfo);
    }

    @Override
    public void setPresenter(HistoryContract.HistoryPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Swaps the empty view for the list and wraps each BusInfo as a type 0 item. The adapter adds
     * its own header, so an empty list still yields one row.
     */
    @Override
    public void showHistory(List<BusInfo> historyList) {
        binding.emptyView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        List<ListItem<BusInfo>> datas = new ArrayList<>(historyList.size());
        for (BusInfo item : historyList) {
            datas.add(new ListItem<BusInfo>().set(0, item));
        }
        adapter.setData(datas);
    }

    @Override
    public void showEmpty() {
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_history);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The new presenter is not kept here; the field is filled only through setPresenter.
        new HistoryPresenterImpl(this);
        adapter = new HistoryAdapter(presenter);
        binding.recyclerView.setAdapter(adapter);
        dialog = new MessageDialog(this);
        final UpdateChecker checker = new UpdateChecker();
        // The trailing false differs from the settings screen's manual check, and onNoUpdate is
        // left empty, so nothing appears when there is no update.
        checker.checkUpdate(new UpdateChecker.UpdateListener() {
            @Override
            public void onNoUpdate() {
            }

            @Override
            public void onUpdate(final UpdateInfo info, final boolean forceUpdate) {
                dialog.withTitle(info.getTitle())
                        .withContent(info.getContent())
                        .withConfirm(R.string.update, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!forceUpdate) {
                                    checker.ignoreVersion(info);
                                }
                                AppUtils.openUrl(v.getContext(), info.getUrl());
                            }
                        });
                //非强制更新
                if (!forceUpdate) {
                    //匆匆关闭后本次忽略更新
                    dialog.withCancel(getString(R.string.cancel), new View.OnClickListener() {
                        // A cancel action exists only for optional updates and, like confirm,
                        // marks the version ignored; a forced update gets no cancel action from
                        // this code.
                        @Override
                        public void onClick(View v) {
                            checker.ignoreVersion(info);
                        }
                    });
                }
                dialog.show(binding.recyclerView);
            }
        }, false);
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Reloading on every resume means that returning from another screen, such as settings after
     * clearing, shows current history and fade levels.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadHistory();
        PageTracker.trackPage(this, "main");
    }

    public void showSearch(View v) {
        SearchActivity.start(this);
    }

    public void showSetting(View v) {
        SettingActivity.start(this);
    }

    /**
     * Static, so it holds its own presenter reference instead of reaching the activity. Position 0
     * is always a header row of type -1, followed by the lines.
     */
    private static class HistoryAdapter extends BaseAdapter<ListItem<BusInfo>> {
        private HistoryContract.HistoryPresenter presenter;
        /**
         * Three fade levels, from faint to opaque; usage counts are split into as many equal
         * bands.
         */
        private static final float[] ALPHA_STEPS = {0.1F, 0.5F, 1.0F};
        private float countScale;
        /**
         * The largest usage count among all cached items; at 6 or less, every row keeps alpha 0.5.
         */
        private long maxCount = 0;
        /**
         * Usage records, looked up by the key passed to get, which here is the bus name.
         */
        private Map<String, CacheHistoryItem> cacheItems;

        /**
         * Adds the header up front so the list has its first row before any setData call.
         */
        private HistoryAdapter(HistoryContract.HistoryPresenter presenter) {
            this.presenter = presenter;
            // view type -1 is the header row
            items.add(new ListItem().set(-1, "header"));
        }

        /**
         * The item type doubles as the view type: -1 selects the header layout, and any other
         * value selects the row layout.
         */
        @Override
        public int getItemViewType(int position) {
            return getItem(position).getType();
        }

        @Override
        protected void onBindItem(ViewHolder holder, int position, ListItem<BusInfo> itemView) {
            // The header row has no BusInfo to bind, so only data rows are filled.
            if (itemView.getType() != -1) {
                final BusInfo item = itemView.getData();
                if (item == null) return;
                float alpha = 0.5F;
                if (maxCount > 6) {
                    CacheHistoryItem cacheItem = cacheItems.get(item.getBusName());
                    if (cacheItem != null && countScale != 0) {
                        // The row's count picks a band, clamped to the last step. With maxCount 9,
                        // countScale is 3, so count 2 gives ceil(0.67)=1 and alpha 0.1, count 5
                        // gives 2 and 0.5, and count 9 gives 3 and 1.0.
                        int alphaIndex = (int) Math.ceil(cacheItem.getCount() / countScale);
                        if (alphaIndex > ALPHA_STEPS.length) {
                            alphaIndex = ALPHA_STEPS.length;
                        }
                        alpha = ALPHA_STEPS[alphaIndex - 1];
                    }else {
                        // Once fading is active, a line with no usage record is drawn at the
                        // faintest level.
                        alpha = ALPHA_STEPS[0];
                    }
                }
                HistoryItemViewModel vm = new HistoryItemViewModel()
                        .setAlpha(alpha)
                        .setLineId(item.getBusId())
                        .setBusName(item.getBusName());
                holder.bind(vm);
                ItemListHistoryBinding binding = (ItemListHistoryBinding) holder.getBinding();
                // Listeners are reset on each bind, so a recycled row acts on its current line,
                // which is captured as the final item.
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.selectBus(item);
                    }
                });
                binding.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.deleteHistory(item);
                    }
                });
            }
        }

        @Override
        public void setData(List<ListItem<BusInfo>> datas) {
            // Reset first so that a lower maximum, after deletion or clearing, takes effect.
            maxCount = 0;
            cacheItems = CacheManager.getInstance().getHistoryItems();
            for (Map.Entry<String, CacheHistoryItem> entry : cacheItems.entrySet()) {
                long count = entry.getValue().getCount();
                if (count > maxCount) {
                    maxCount = count;
                }
            }
            // Float division keeps fractional band widths; for example, maxCount 7 gives about
            // 2.33.
            countScale = (float) maxCount / ALPHA_STEPS.length;
            items.clear();
            // The header is re-added after clearing so it stays at position 0; a null list leaves
            // only the header.
            items.add(new ListItem().set(-1, "header"));
            if (datas != null) items.addAll(datas);
            notifyDataSetChanged();
        }

        @Override
        protected int getLayoutId(int viewType) {
            if (viewType != -1) {
                return R.layout.item_list_history;
            }
            return R.layout.item_list_history_header;
        }
    }
}

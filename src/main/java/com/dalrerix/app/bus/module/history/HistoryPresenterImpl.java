/*
 * Drives the history screen from HistoryStore. Loading shows either the list or the empty state;
 * selecting a line moves it to the front, raises its usage count and opens it; deleting reloads so
 * the view matches the store. The store is built from BusApp, so the application must have started
 * first.
 */
package com.dalrerix.app.bus.module.history;

import com.dalrerix.app.bus.BusApp;
import com.dalrerix.app.bus.cache.CacheManager;
import com.dalrerix.app.bus.cache.HistoryStore;
import com.dalrerix.app.bus.model.BusInfo;

import java.util.List;

public class HistoryPresenterImpl implements HistoryContract.HistoryPresenter {
    private final HistoryContract.HistoryView view;
    private final HistoryStore store = new HistoryStore(BusApp.getInstance());

    public HistoryPresenterImpl(HistoryContract.HistoryView view) {
        this.view = view;
        // Registering from the constructor means creating the presenter is enough to connect the
        // two.
        view.setPresenter(this);
    }

    @Override
    public void loadHistory() {
        List<BusInfo> history = store.getHistory();
        if (history.isEmpty()) {
            view.showEmpty();
        } else {
            view.showHistory(history);
        }
    }

    @Override
    public void selectBus(BusInfo busInfo) {
        // History and count are saved before the view opens the line, so a reload on return shows
        // the new order.
        store.add(busInfo);
        CacheManager.getInstance().addCount(busInfo);
        view.openBus(busInfo);
    }

    @Override
    public void deleteHistory(BusInfo busInfo) {
        store.delete(busInfo);
        // Reloading after the delete makes the empty view appear when the last line is removed.
        loadHistory();
    }
}

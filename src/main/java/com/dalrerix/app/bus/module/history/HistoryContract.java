/*
 * Pairs the history screen with its presenter: the view wires itself to a presenter, shows a list
 * or an empty state and opens a line, while the presenter loads, selects and deletes entries.
 */
package com.dalrerix.app.bus.module.history;

import com.dalrerix.app.bus.model.BusInfo;

import java.util.List;

public interface HistoryContract {
    interface HistoryView {
        void setPresenter(HistoryPresenter presenter);

        void showHistory(List<BusInfo> historyList);

        void showEmpty();

        void openBus(BusInfo busInfo);
    }

    interface HistoryPresenter {
        void loadHistory();

        void selectBus(BusInfo busInfo);

        void deleteHistory(BusInfo busInfo);
    }
}

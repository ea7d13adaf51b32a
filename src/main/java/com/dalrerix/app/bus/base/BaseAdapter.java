/*
 * Generic RecyclerView adapter over an in-memory list. Subclasses choose a layout for each view
 * type and bind each item, while this class inflates the layout through data binding and wraps the
 * binding in a ViewHolder. setData replaces the whole list and redraws every row.
 */
package com.dalrerix.app.bus.base;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected List<T> items = new ArrayList<>();

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null list empties the adapter rather than failing; the elements are copied into items, so
     * later changes to the argument list do not show.
     */
    public void setData(List<T> datas) {
        items.clear();
        if (datas != null) items.addAll(datas);
        notifyDataSetChanged();
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract void onBindItem(ViewHolder holder, int position, T item);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        onBindItem(holder, position, getItem(position));
    }
}

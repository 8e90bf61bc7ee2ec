package com.syroto.hobbysocial.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syroto.hobbysocial.network.ErrorCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list adapter shown by PullListView. Subclasses start requests in load() and hand each
 * page to append(); a failed request is reported with notifyError(). While the list is empty,
 * PullListView shows getEmptyView() for the state EMPTY_LOADING, EMPTY_ERROR or EMPTY_NONE.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public static final int EMPTY_LOADING = 0;
    public static final int EMPTY_ERROR = 1;
    public static final int EMPTY_NONE = 2;

    public List<T> mItems = new ArrayList<T>();
    public boolean hasMore;

    /** Set by PullListView.setAdapter. */
    PullListView pullListView;
    /**
     * Starts at EMPTY_LOADING, so the empty view shows the loading state before any page arrives.
     */
    int emptyState = EMPTY_LOADING;

    public BaseListAdapter(Context context) {
    }

    /** View shown in place of the rows while the list is empty. */
    public abstract View getEmptyView(ViewGroup parent, View convertView, int state);

    /** True when scrolling to the end may request the next page. */
    public abstract boolean isBackwardLoadEnable();

    /** Starts a request: loadMore true for the next page, false for the first one. */
    public abstract void load(boolean loadMore, boolean refresh);

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when rows are removed.
        return position;
    }

    public int size() {
        return mItems.size();
    }

    /** Adds a received page and ends the running load. */
    public void append(List<T> items) {
        // A null page still ends the load and moves the empty state to EMPTY_NONE.
        if (items != null) {
            mItems.addAll(items);
        }
        // Set before notifying so the empty row is rebuilt for the new state.
        emptyState = EMPTY_NONE;
        notifyDataSetChanged();
        if (pullListView != null) {
            pullListView.onLoadFinished();
        }
    }

    /** Ends the running load with an error; code is null when there is no network. */
    public void notifyError(ErrorCode code) {
        // Rows already loaded stay; the state matters only while the list is empty.
        emptyState = EMPTY_ERROR;
        notifyDataSetChanged();
        if (pullListView != null) {
            pullListView.onLoadFinished();
        }
    }

    /** Drops all rows and returns to the loading state, before a first-page load. */
    public void reset() {
        mItems.clear();
        // Unlike clear, this also resets hasMore and the empty state.
        hasMore = false;
        emptyState = EMPTY_LOADING;
        notifyDataSetChanged();
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public void clearAllItems() {
        reset();
    }

    public void remove(int position) {
        // A position out of range throws IndexOutOfBoundsException.
        mItems.remove(position);
        notifyDataSetChanged();
    }

    public void delete(int position) {
        remove(position);
    }
}

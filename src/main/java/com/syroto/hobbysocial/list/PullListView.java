/*
 * Every row goes through the inner RowAdapter, which wraps the BaseListAdapter and puts one
 * full-height empty row in place of items while there are none. A load runs as a loop: onRefresh
 * or onScroll calls the adapter's load, the adapter answers with append or notifyError, and both
 * of those call onLoadFinished, which completes the header refresh and updates the footer.
 */
package com.syroto.hobbysocial.list;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.Date;

/**
 * PullDownView around a ListView of a BaseListAdapter. Pulling down reloads the first page,
 * scrolling to the end loads the next one while the adapter allows it, and an empty list shows
 * the adapter's empty view.
 */
public class PullListView extends PullDownView implements UpdateHandler, AbsListView.OnScrollListener {

    private ListView listView;
    private BaseListAdapter<?> adapter;
    private final RowAdapter rowAdapter = new RowAdapter();
    private FrameLayout emptyLayout;
    /**
     * -1 matches none of the adapter's empty states (0 to 2), so the first getEmptyRow call always
     * builds the empty view.
     */
    private int shownEmptyState = -1;
    private View footerView;
    private LoadingFooter footer;
    /**
     * This mirrors setEnable and also stops end-of-list loading in onScroll.
     */
    private boolean pullEnabled = true;

    public PullListView(Context context) {
        super(context);
        initList();
    }

    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initList();
    }

    private void initList() {
        listView = new ListView(getContext());
        listView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setOnScrollListener(this);
        // Child 1, after the header added by PullDownView.
        addView(listView);
        emptyLayout = new FrameLayout(getContext());
        // AbsListView.LayoutParams are used because this layout is returned from getView as a list
        // row.
        emptyLayout.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setUpdateHandle(this);
    }

    public ListView getListView() {
        return listView;
    }

    public void setAdapter(BaseListAdapter<?> adapter) {
        this.adapter = adapter;
        // This lets the adapter's append and notifyError reach onLoadFinished.
        adapter.pullListView = this;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // ListView observes only rowAdapter, so without this forwarding new pages and
                // state changes would not be redrawn.
                rowAdapter.notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                rowAdapter.notifyDataSetInvalidated();
            }
        });
        listView.setAdapter(rowAdapter);
    }

    public void setLoadFooterView(View footerView, LoadingFooter footer) {
        this.footerView = footerView;
        this.footer = footer;
        // The footer is not selectable and stays hidden until a load finishes with rows.
        listView.addFooterView(footerView, null, false);
        footerView.setVisibility(View.GONE);
    }

    @Override
    public void setEnable(boolean enable) {
        super.setEnable(enable);
        pullEnabled = enable;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        listView.setOnItemLongClickListener(listener);
    }

    /** Called by the adapter when a page or an error arrived. */
    void onLoadFinished() {
        onRefreshComplete(new Date());
        if (footer != null) {
            // isAll is true once the adapter refuses further pages. The footer shows only while
            // rows exist, so an empty or failed first load leaves just the empty view.
            footer.setLoadingDone(!adapter.isBackwardLoadEnable());
            footerView.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        if (adapter != null) {
            // A pull reloads the first page: loadMore is false and refresh is true.
            adapter.load(false, true);
        }
    }

    @Override
    public void onRefreshFinished() {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loading starts only when the last row is on screen, and totalItemCount counts the footer
        // too. For example, 20 rows plus the footer give 21: first 12 with 9 visible reaches 21
        // and loads, while 8 visible does not.
        if (adapter == null || !pullEnabled || adapter.getCount() == 0
                || firstVisibleItem + visibleItemCount < totalItemCount || !adapter.isBackwardLoadEnable()) {
            return;
        }
        if (footer != null) {
            footer.showLoading();
        }
        adapter.load(true, false);
    }

    private View getEmptyRow() {
        // The empty view is rebuilt only when the state has changed since the last build;
        // otherwise the cached view is reused.
        if (shownEmptyState != adapter.emptyState) {
            emptyLayout.removeAllViews();
            View view = adapter.getEmptyView(emptyLayout, null, adapter.emptyState);
            if (view != null) {
                emptyLayout.addView(view);
            }
            shownEmptyState = adapter.emptyState;
        }
        // The minimum height matches the list's current height, so the empty view fills the list
        // area instead of sitting at the top.
        emptyLayout.setMinimumHeight(listView.getHeight());
        return emptyLayout;
    }

    /** Rows of the adapter, or one empty-view row while it has none. */
    private class RowAdapter extends BaseAdapter {

        private boolean empty() {
            return adapter.getCount() == 0;
        }

        @Override
        public int getCount() {
            // With no adapter set the list has no rows; with zero items it has exactly one, the
            // empty row.
            return adapter == null ? 0 : empty() ? 1 : adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return empty() ? null : adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // One extra type is added for the empty row: an adapter with types 0 and 1 reports 3
            // here, and the empty row takes type 2.
            return adapter.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return empty() ? adapter.getViewTypeCount() : adapter.getItemViewType(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            // This returns false because the empty row is disabled through isEnabled.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return !empty() && adapter.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return empty() ? getEmptyRow() : adapter.getView(position, convertView, parent);
        }
    }
}
